/*
 * Contract through which callers ask for the favourites screen, or for another screen chosen by
 * menu item id.
 */
package com.telvomex.himachalisongs.navigation;

public interface NavigationManager {
  void favouriteFragment();
  void defaultFragment(int itemId, boolean infromDrawerMenu);
}
