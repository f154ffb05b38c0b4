/*
 * Category declares no fields or methods, so an instance carries no data.
 */
package com.telvomex.himachalisongs.model;

public class Category {
}
