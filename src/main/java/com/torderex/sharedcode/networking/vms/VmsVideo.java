/*
 * Plain data holder pairing a Video record with two URL strings.
 */
package com.torderex.sharedcode.networking.vms;

import com.torderex.sharedcode.database.models.Video;

public class VmsVideo {
    public String playURL;
    public String imaURL;
    public Video video;
}
