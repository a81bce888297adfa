/*
 * Gives each data-binding property name an integer id, with 0 meaning every property.
 */
package com.torderex.sharedcode;

public class BR {
  public static final int _all = 0;

  public static final int contentItem = 1;

  public static final int locked = 2;

  public static final int thumbnailUrl = 3;
}
