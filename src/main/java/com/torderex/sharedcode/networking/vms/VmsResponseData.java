package com.torderex.sharedcode.networking.vms;

import java.util.ArrayList;

/**
 * Filled by Gson from the videoInfo response. Field names must match the JSON keys.
 */
public class VmsResponseData {
  public String imaURL;
  public String playURL;
  public ArrayList<VmsSubtitleURL> subtitleURLs;
}
