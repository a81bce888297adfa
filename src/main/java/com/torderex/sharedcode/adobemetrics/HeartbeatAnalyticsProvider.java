/*
 * Bridges a video player to an Adobe MediaHeartbeat session. It registers itself as an Observer on
 * the player mixin and turns each HeartbeatEventObject it is notified with into the matching
 * heartbeat tracking call. It is also the heartbeat delegate: it answers the library's requests
 * for playhead time and quality-of-service data by asking the same mixin. The constructor sets up
 * both links, and destroy() ends the session and unregisters from the mixin. trackAction sends
 * standalone Adobe Analytics actions outside the heartbeat session.
 */
package com.torderex.sharedcode.adobemetrics;

import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaObject;
import com.google.ads.interactivemedia.v3.api.Ad;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * This functions as both a wrapper around the Heartbeat library and as an event handler that
 * receives/calls Heartbeat methods every time a Heartbeat-related event happens
 * (such as a video starting or pausing).
 * <p/>
 * The HeartbeatAnalyticsProvider only needs to be given an AdobeMetricsVideoPlayerMixin to
 * create a fully-working Heartbeat tracking object.
 */
public class HeartbeatAnalyticsProvider implements Observer, MediaHeartbeat.MediaHeartbeatDelegate {

    private static final String LOG_TAG = "HeartbeatAnalyticsProvider";
    /**
     * Instance of the Heartbeat library that communicates with Adobe.
     */
    private MediaHeartbeat heartbeat;

    /**
     * Set by the constructor and cleared by destroy(), which is why the delegate callback checks
     * it for null before use.
     */
    private AdobeMetricsVideoPlayerMixin playerMixin;


    /**
     * Used to construct a HeartbeatAnalyticsProvider with a non-null player mixin.
     *
     * @param mixin the player to observe
     */
    public HeartbeatAnalyticsProvider(final AdobeMetricsVideoPlayerMixin mixin) {
        playerMixin = mixin;
        // Passing this as the Observer makes the events the mixin publishes arrive in update().
        mixin.addObserver(HeartbeatAnalyticsProvider.this);

        // This object is also the delegate, so the heartbeat reads playhead and QoS through the
        // two overrides below. The config comes from the fixed values in the mixin's
        // HeartbeatParams.
        heartbeat = new MediaHeartbeat(HeartbeatAnalyticsProvider.this, AdobeMetricsVideoPlayerMixin.HeartbeatParams.generateHeartbeatConfig());
    }

    @Override
    public MediaObject getQoSObject() {
        MediaObject qoS = null;
        try {
            // Null when the player has no video format yet. Any exception is printed and null is
            // returned as well.
            qoS = playerMixin.getQoSInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qoS;
    }

    @Override
    public Double getCurrentPlaybackTime() {
        // Stays 0.0 when the mixin, player or activity is gone, when the activity is finishing, or
        // when the UI-thread task fails.
        Double currentPlaybackTime = 0.0;
        if(playerMixin != null &&
                playerMixin.getPlayer() != null &&
                playerMixin.getActivity() != null &&
                !playerMixin.getActivity().isFinishing()) {
            // The read is posted to the UI thread so that player state is queried there rather
            // than on the thread the heartbeat library calls from.
            FutureTask<Double> playTimeFutureTask = new FutureTask<Double>(() -> {
                    return playerMixin.getCurrentPlaybackTime();
                }
            );
            playerMixin.getActivity().runOnUiThread(playTimeFutureTask);
            try {
                // If the caller is already on the UI thread, runOnUiThread runs the task at once
                // and get() returns without waiting. Otherwise get() blocks until the UI thread
                // has run it.
                currentPlaybackTime = playTimeFutureTask.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            
        }
        
        return currentPlaybackTime;
    }

    public void destroy() {
        // The null checks make a second call a no-op, because the first call clears both fields.
        if (playerMixin != null && heartbeat != null) {
            // The session is ended while the heartbeat reference is still held. The reference is
            // then dropped and the observer removed.
            heartbeat.trackSessionEnd();
            heartbeat = null;
            playerMixin.deleteObserver(HeartbeatAnalyticsProvider.this);
            playerMixin = null;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Each notification is cast to HeartbeatEventObject, so publishers must pass one. Another
        // type throws ClassCastException, and a null argument fails on getEvent().
        HeartbeatEventObject object = (HeartbeatEventObject) o;
        String event = object.getEvent();

        // Matching is case-sensitive. The completion event is the upper-case COMPLETE, while the
        // others are lower snake case. Unknown names are only logged.
        switch (event) {
            case "video_load":
                Log.d(LOG_TAG, "Video loaded.");
                // The helper ends any open session and then starts a new one, so switching videos
                // needs no separate unload event.
                HeartbeatEventHelper.trackVideoLoadEvent(heartbeat,
                        object.getVideo(),
                        playerMixin,
                        object.getError());
                break;
            case "video_unload":
                Log.d(LOG_TAG, "Video unloaded.");
                heartbeat.trackSessionEnd();
                break;
            case "play":
                Log.d(LOG_TAG, "Playback started.");
                heartbeat.trackPlay();
                break;
            case "pause":
                Log.d(LOG_TAG, "Playback paused.");
                heartbeat.trackPause();
                break;
            case "chapter_start":
                break;
            case "chapter_complete":
                Log.d(LOG_TAG, "Chapter completed.");
                heartbeat.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null);
                break;
            case "COMPLETE":
                Log.d(LOG_TAG, "Playback completed.");
                heartbeat.trackComplete();
                break;
            case "seek_start":
                Log.d(LOG_TAG, "Seek started.");
                heartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null);
                break;
            case "seek_complete":
                Log.d(LOG_TAG, "Seek completed.");
                heartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null);
                break;
            case "buffer_start":
                Log.d(LOG_TAG, "Buffer started.");
                heartbeat.trackEvent(MediaHeartbeat.Event.BufferStart, null, null);
                break;
            case "buffer_complete":
                Log.d(LOG_TAG, "Buffer completed.");
                heartbeat.trackEvent(MediaHeartbeat.Event.BufferComplete, null, null);
                break;
            case "ad_start":
                Log.d(LOG_TAG, "Ad started.");
                // Only the four-argument HeartbeatEventObject constructor sets the ad, so ad_start
                // must be published in that form.
                Ad ad = object.getAd();
                Map<String, String> contextDataAd = new HashMap<>();
                contextDataAd.put("affiliate", ad.getAdvertiserName());
                contextDataAd.put("campaign", ad.getCreativeAdId());
                // The break and the ad share the ad's title. The playhead comes from the event and
                // reads as 0 when none was given.
                MediaObject adBreak = MediaHeartbeat.createAdBreakObject(ad.getTitle(), object.getPlayheadPosition(), (double) System.currentTimeMillis());
                MediaObject adObj = MediaHeartbeat.createAdObject(ad.getTitle(), ad.getAdId(), object.getPlayheadPosition(), ad.getDuration());

                Map<String, String> mediaMetadataAd = new HashMap<>();
                mediaMetadataAd.put("a.media.ad.advertiser", ad.getAdvertiserName());
                mediaMetadataAd.put("a.media.ad.campaign", ad.getCreativeAdId());

                adObj.setValue("media_standard_ad_metadata", mediaMetadataAd);
                // Order matters here: the ad break is opened before the ad starts, and ad_complete
                // closes them in the reverse order.
                heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreak, null);
                heartbeat.trackEvent(MediaHeartbeat.Event.AdStart, adObj, contextDataAd);
                break;
            case "ad_complete":
                Log.d(LOG_TAG, "Ad completed.");
                heartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null);
                heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null);
                break;
            default:
                Log.d(LOG_TAG, "Unhandled playerMixin event: " + event.toString());
                break;
        }
    }

    /**
     * @param action the action to track
     * @param value typically used as errorMessage
     */
    public void trackAction(final String action, final String value) {
        // Only buttonClick and errorMessage put value into the map. Any other action is sent with
        // an empty map.
        Map<String, Object> data = new HashMap<>();
        switch (action) {
            case AppMeasurementEvent.BUTTON_CLICK:
                data.put(AppMeasurementEvent.BUTTON_NAME, value);
                break;
            case AppMeasurementEvent.ERROR_MESSAGE:
                data.put(AppMeasurementEvent.ERROR_MESSAGE, value);
                break;
        }
        Analytics.trackAction(action, data);
    }


}
