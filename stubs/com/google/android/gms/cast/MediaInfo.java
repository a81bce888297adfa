// Stand-in for the Cast SDK (com.google.android.gms.cast): the media item sent to the receiver.
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private String contentType;
    private JSONObject customData;
    private MediaMetadata metadata;
    private int streamType = STREAM_TYPE_NONE;
    private List<MediaTrack> mediaTracks = new ArrayList<>();
    private String hlsSegmentFormat;
    // -1: unknown (live streams)
    private long streamDuration = -1;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        /**
         * contentType, customData and hlsSegmentFormat are stored but have no getter here, unlike
         * the Cast SDK's MediaInfo.
         */
        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            info.customData = customData;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        /**
         * Any int is kept; the Cast SDK throws IllegalArgumentException for a value that is not
         * one of its stream type constants.
         */
        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> mediaTracks) {
            info.mediaTracks = mediaTracks;
            return this;
        }

        public Builder setHlsSegmentFormat(String hlsSegmentFormat) {
            info.hlsSegmentFormat = hlsSegmentFormat;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            info.streamDuration = streamDuration;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
