/*
 * Holds the shared preference file names and the immersive-mode key as public static strings, so
 * other code can open the same preference stores.
 */
package com.torderex.sharedcode.utils;

public class GlobalPreferences {
  public static String PREFS_KEY_IMMERSIVE_MODE = "key_immersive_mode";
  public static String GLOBAL_PREFERENCES = "global";

  public static String READ_PREFERENCES = "articles_read";
  public static String WATCH_PREFERENCES = "videos_watched";
  public static String CHANNEL_PREFERENCES = "channels";
  public static String SESSION_PREFERENCES = "sessions";

}
