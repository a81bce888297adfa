// Stand-in for the Cast SDK (com.google.android.gms.cast): a text, audio or video track of a media item.
package com.google.android.gms.cast;

public class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int SUBTYPE_SUBTITLES = 1;

    private final long id;
    private final int type;
    private int subtype;
    private String name;
    private String contentId;
    private String language;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Any type is accepted; the Cast SDK's builder throws IllegalArgumentException for an
         * invalid track type.
         */
        public Builder(long id, int type) {
            track = new MediaTrack(id, type);
        }

        public Builder setName(String name) {
            track.name = name;
            return this;
        }

        public Builder setSubtype(int subtype) {
            track.subtype = subtype;
            return this;
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setLanguage(String language) {
            track.language = language;
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
