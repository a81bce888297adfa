// Stand-in for the Cast SDK (com.google.android.gms.cast): a load request for RemoteMediaClient.load.
package com.google.android.gms.cast;

/**
 * Builder's build returns the builder's one instance, so later setters alter built requests; the
 * Cast SDK's build makes a new one.
 */
public class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    // null: the receiver's default, which is to play
    private Boolean autoplay;
    private double playbackRate = 1.0;
    private long currentTime;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            data.playbackRate = playbackRate;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
