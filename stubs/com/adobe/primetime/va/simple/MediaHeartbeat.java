// Stand-in for Adobe Media Heartbeat (com.adobe.primetime.va.simple), not served: plain, sends no
// heartbeat pings. Only the members the project calls.
package com.adobe.primetime.va.simple;

import java.util.Map;

/**
 * The create methods ignore their arguments and return an empty MediaObject, unlike Media
 * Heartbeat, which fills it with the values passed; the constructor keeps no delegate, so the
 * delegate is never called.
 */
public class MediaHeartbeat {

    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, ChapterComplete,
        SeekStart, SeekComplete, BufferStart, BufferComplete
    }

    public enum MediaType {
        Video
    }

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
    }

    public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType,
                                                MediaType mediaType) {
        return new MediaObject();
    }

    public static MediaObject createAdBreakObject(String name, Long position, Double startTime) {
        return new MediaObject();
    }

    public static MediaObject createAdObject(String name, String adId, Long position, Double length) {
        return new MediaObject();
    }

    public static MediaObject createQoSObject(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
        return new MediaObject();
    }

    public void trackSessionStart(MediaObject mediaInfo, Map<String, String> contextData) {
    }

    public void trackSessionEnd() {
    }

    public void trackPlay() {
    }

    public void trackPause() {
    }

    public void trackComplete() {
    }

    public void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
    }
}
