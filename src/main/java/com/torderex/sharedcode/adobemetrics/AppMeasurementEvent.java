package com.torderex.sharedcode.adobemetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Individual Adobe Analytics (AA) events represented by a button being tapped or a message being
 * sent. These are distinct from Heartbeat events such as CHAPTER_COMPLETE.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppMeasurementEvent {

    String VIDEOPLAYER_READY = "videoPlayerReady";
    /**
     * Unlike the other values, this one contains spaces, and it is sent exactly as written.
     */
    String THREE_SECOND_VIDEO_VIEW = "3 seconds video view";

    String BUTTON_CLICK = "buttonClick";
    String BUTTON_NAME = "buttonName";
    String ERROR_MESSAGE = "errorMessage";

    /**
     * These strings are the buttonName values sent with BUTTON_CLICK. SOURCE retention keeps the
     * annotation out of the class file, but the constants still compile into callers.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonNames {
        // Text strings for the button-click events that are sent to AA.

        String VICE_LOGO = "vice logo";
        String AUDIO_LEVEL = "audio level";
        String REWIND15 = "rewind 15 seconds";
        String SHARE = "share/embed";
        String SUBTITLE = "subtitle";
        String FULLSCREEN = "full screen";
        String VIDEO_QUALITY = "video quality";
        String EPISODE_INFO = "episode info";
    }

}
