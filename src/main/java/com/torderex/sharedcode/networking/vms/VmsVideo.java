package com.torderex.sharedcode.Networking.Vms;

import com.torderex.sharedcode.Database.Models.Video;

/**
 * Pairs the preplay URLs with the Video they were requested for.
 */
public class VmsVideo {
    public String playURL;
    public String imaURL;
    public Video video;
}
