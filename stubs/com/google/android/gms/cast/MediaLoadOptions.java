// Stand-in for the Cast SDK (com.google.android.gms.cast): options of the older load(MediaInfo, MediaLoadOptions).
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadOptions {
    boolean autoplay = true;
    long playPosition;
    double playbackRate = 1.0;
    JSONObject customData;

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) {
            options.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            options.playPosition = playPosition;
            return this;
        }

        /**
         * Any rate is kept; the Cast SDK throws IllegalArgumentException outside 0.5 to 2.0.
         */
        public Builder setPlaybackRate(double playbackRate) {
            options.playbackRate = playbackRate;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            options.customData = customData;
            return this;
        }

        public MediaLoadOptions build() {
            return options;
        }
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }
}
