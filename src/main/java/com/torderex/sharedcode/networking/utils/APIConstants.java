/*
 * Defines six role names as lowercase string constants, each equal to the first word of its
 * constant's name; for example, EDITOR_ROLE is "editor".
 */
package com.torderex.sharedcode.networking.utils;

public class APIConstants {
  public static final String AUTHOR_ROLE = "author";
  public static final String EDITOR_ROLE = "editor";
  public static final String TRANSLATOR_ROLE = "translator";
  public static final String PRODUCER_ROLE = "producer";
  public static final String DIRECTOR_ROLE = "director";
  public static final String HOST_ROLE = "host";
}
