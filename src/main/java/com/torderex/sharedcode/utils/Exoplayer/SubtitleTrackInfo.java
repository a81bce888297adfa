/*
 * Holder that pairs an ExoPlayer track Format with the indexes that locate the track. It is filled
 * either by the constructor or by the setters.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import android.util.Pair;

import com.google.android.exoplayer2.Format;

public class SubtitleTrackInfo {
    private Format format;
    /**
     * first is the track group index and second is the track index within that group, as
     * TrackSelectionHelper builds the pair and reads it back.
     */
    private Pair<Integer, Integer> indexesPair;

    public SubtitleTrackInfo() {}

    public SubtitleTrackInfo(Format format, Pair<Integer, Integer> indexesPair) {
        this.format = format;
        this.indexesPair = indexesPair;
    }

    public Format getFormat() {
        return format;
    }

    public Pair<Integer, Integer> getIndexesPair() {
        return indexesPair;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public void setIndexesPair(Pair<Integer, Integer> indexesPair) {
        this.indexesPair = indexesPair;
    }
}
