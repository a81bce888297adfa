/*
 * Carries one player event to the heartbeat observer: the event name, the video and, depending on
 * the constructor used, a load error or an ad together with the playhead where it began. Fields
 * are set only in constructors and have no setters, so each object keeps its values once built.
 */
package com.torderex.sharedcode.adobemetrics;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.torderex.sharedcode.database.models.Video;

public class HeartbeatEventObject {

    private String event;
    private Video video;
    private Ad ad;
    private Throwable error;

    private Long playheadPosition;


    private HeartbeatEventObject() {
    }

    public HeartbeatEventObject(Video video, String event) {
        this.video = video;
        this.event = event;
    }

    public HeartbeatEventObject(Video video, String event, Throwable error) {
        this.video = video;
        this.event = event;
        this.error = error;
    }

    public HeartbeatEventObject(final Video video, final Ad ad, final Long playheadPosition, final String event) {
        this.video = video;
        this.ad = ad;
        this.event = event;
        this.playheadPosition = playheadPosition;
    }

    public Video getVideo() {
        return video;
    }

    public String getEvent() {
        return event;
    }

    public Throwable getError() {
        return error;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * A missing playhead reads as 0, so callers never unbox a null Long.
     */
    public Long getPlayheadPosition() {
        return playheadPosition != null ? playheadPosition : 0;
    }


}
