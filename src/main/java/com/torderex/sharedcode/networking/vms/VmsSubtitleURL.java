package com.torderex.sharedcode.networking.vms;

import java.util.ArrayList;

/**
 * Filled by Gson as an element of subtitleURLs. Field names, including those of the inner class,
 * must match the JSON keys.
 */
public class VmsSubtitleURL {
  public String _id;
  public String created;
  public String path;
  public String updated;
  public String url;
  public ArrayList<SubtitleLanguages> languages;

  public class SubtitleLanguages {
    public String _id;
    public String created;
    public String language_code;
    public String name;
    public String updated;
  }
}
