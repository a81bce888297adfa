package com.torderex.sharedcode.adobemetrics;

import android.app.Activity;
import android.content.Context;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.adobe.primetime.va.simple.MediaObject;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.LiveStateManager;

import java.util.Observer;

/**
 * Implemented by video player classes that need to track video playback analytics
 */
public interface AdobeMetricsVideoPlayerMixin {

    void addObserver(Observer heartbeatEventHandler);

    void deleteObserver(Observer heartbeatEventHandler);

    Video getCurrentVideo();

    SimpleExoPlayer getPlayer();

    Activity getActivity();

    Context getApplicationContext();

    /**
     * For a live video whose current state event is live, playtime is whole seconds since that
     * event's start_time. Otherwise it is the player's content position, converted from the
     * milliseconds ExoPlayer gives into seconds.
     */
    default Double getCurrentPlaybackTime() {
        ShowStateEventModel event = LiveStateManager.getInstance().getCurrentStateEvent();
        Double currentPlaytime;
        if (getCurrentVideo().video_type.equals("live")
                && event.getEventState() == LiveStateManager.STATE_LIVE
        ) {
            // The long division runs before the cast, so the fraction is dropped: 12,345 ms since
            // start gives 12.0.
            currentPlaytime = (double)((System.currentTimeMillis() - event.start_time) / 1000);
        } else {
            currentPlaytime = getPlayer().getContentPosition() / 1000.0;
        }
        return currentPlaytime;
    }

    default MediaObject getQoSInfo() throws Exception {

        Format videoFormat = this.getPlayer().getVideoFormat();
        // A player with no video format yet yields no QoS object, and callers receive null.
        if (videoFormat == null) return null;
        // Bitrate and frame rate come from the current format. Startup time and dropped frames are
        // always sent as zero.
        return MediaHeartbeat.createQoSObject((long) videoFormat.bitrate, 0.0,
                (double)videoFormat.frameRate, 0L);
    }

    /**
     * Fixed values that feed generateHeartbeatConfig(). Each call builds a new config object.
     */
    class HeartbeatParams {
        /**
         * The environment to send data to.
         */
        static final String HEARTBEAT_TRACKING_SERVER = "vice.hb.omtrdc.net";
        /**
         * The Heartbeat channel.
         */
        static final String HEARTBEAT_CHANNEL = "vice";
        /**
         * Unused.
         */
        static final String VERSION_ERROR_STRING = "error";
        /**
         * The Heartbeat OVP.
         */
        static final String HEARTBEAT_OVP = "Uplink";
        /**
         * The Heartbeat playerName.
         */
        static final String HEARTBEAT_PLAYER_NAME = String.format("Android_%s_Player", "VICE TV");

        /**
         * Use the above to generate a Heartbeat configuration object.
         */
        static MediaHeartbeatConfig generateHeartbeatConfig() {
            MediaHeartbeatConfig heartbeatConfig = new MediaHeartbeatConfig();
            heartbeatConfig.trackingServer = AdobeMetricsVideoPlayerMixin.HeartbeatParams.HEARTBEAT_TRACKING_SERVER;
            heartbeatConfig.channel = AdobeMetricsVideoPlayerMixin.HeartbeatParams.HEARTBEAT_CHANNEL;
            heartbeatConfig.appVersion = "1.10.3";
            heartbeatConfig.ovp = AdobeMetricsVideoPlayerMixin.HeartbeatParams.HEARTBEAT_OVP;
            heartbeatConfig.playerName = HEARTBEAT_PLAYER_NAME;
            heartbeatConfig.debugLogging = false;
            heartbeatConfig.ssl = true;
            return heartbeatConfig;
        }
    }
}
