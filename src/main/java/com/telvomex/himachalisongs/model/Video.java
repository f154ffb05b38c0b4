/*
 * Holds a video title that Gson fills from the JSON "title" key, read through a getter.
 */
package com.telvomex.himachalisongs.model;

public class Video {
  private String title;

  public String getTitle() {
    return title;
  }
}
