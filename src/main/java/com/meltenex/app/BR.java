package com.meltenex.app;

/**
 * Ids of the app's bindable properties. The data-binding compiler generates this class per app;
 * here it is written by hand. The bindings notify their variables by number, so only the id of
 * "every property" is named.
 */
public class BR {
  public static final int _all = 0;
}
