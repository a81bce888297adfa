/*
 * Lists the tracks of one renderer whose sample MIME type matches a given string, and switches the
 * player between one of those tracks and none. getSubtitleTracksByMimeType must run first, because
 * it records the renderer index, the track groups and the current override that
 * disableSubtitleTracks and enableSubtitleTrack then use. Each change passes the selector a
 * parameter set built from a new builder, not from the selector's current parameters, so settings
 * made earlier on the selector are not carried over.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;

import timber.log.Timber;

public class TrackSelectionHelper {

    private final DefaultTrackSelector selector;
    private TrackGroupArray trackGroups;
    private DefaultTrackSelector.SelectionOverride override;
    private boolean isDisabled;
    /**
     * Zero until getSubtitleTracksByMimeType sets it, so disabling tracks before that call targets
     * renderer 0.
     */
    private int rendererIndex;

    public TrackSelectionHelper(DefaultTrackSelector selector) {
        this.selector = selector;
    }

    public ArrayList<SubtitleTrackInfo> getSubtitleTracksByMimeType(String mimeType, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        this.rendererIndex = rendererIndex;
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        // Reads the renderer's current disabled flag and override from the selector's present
        // parameters.
        isDisabled = selector.getParameters().getRendererDisabled(rendererIndex);
        override = selector.getParameters().getSelectionOverride(rendererIndex, trackGroups);
        ArrayList<SubtitleTrackInfo> subtitleTracks = new ArrayList<>();

        // Visits every track in every group and records each match with its (group, track) pair.
        // For example, the third track of group 1 gets the pair (1, 2).
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                SubtitleTrackInfo subtitleTrackInfo = new SubtitleTrackInfo(group.getFormat(trackIndex), Pair.create(groupIndex, trackIndex));
                // A null sample MIME type becomes an empty string, so equals never runs on null. A
                // null mimeType argument matches no track.
                if (buildSampleMimeTypeString(group.getFormat(trackIndex)).equals(mimeType)) {
                    subtitleTracks.add(subtitleTrackInfo);
                }
            }
        }

        return subtitleTracks;
    }

    /**
     * Returns the override last read from the selector or last set by enableSubtitleTrack, or null
     * when none applies.
     */
    public DefaultTrackSelector.SelectionOverride getOverride() {
        return override;
    }

    private static String buildSampleMimeTypeString(Format format) {
        return format.sampleMimeType == null ? "" : format.sampleMimeType;
    }

    public void disableSubtitleTracks() {
        isDisabled = true;

        // Disables the renderer and clears its overrides in a new parameter set.
        selector.setParameters(new DefaultTrackSelector.ParametersBuilder()
                .setRendererDisabled(rendererIndex, true)
                .clearSelectionOverrides(rendererIndex)
                .build());
    }

    /**
     * Expects an info object from the latest getSubtitleTracksByMimeType call, because its indexes
     * are applied against the trackGroups stored by that call. A null indexes pair or a null
     * format throws below.
     */
    public void enableSubtitleTrack(SubtitleTrackInfo subtitleTrackInfo) {
        Timber.d("enableSubtitleTrack");
        Pair<Integer, Integer> indexesPair = subtitleTrackInfo.getIndexesPair();

        int groupIndex = indexesPair.first;
        int trackIndex = indexesPair.second;

        Timber.d("enableSubtitleTrack - subtitleTrackInfo language: " + subtitleTrackInfo.getFormat().language);
        Timber.d("enableSubtitleTrack - subtitleTrackInfo groupIndex: " + groupIndex);
        Timber.d("enableSubtitleTrack - subtitleTrackInfo trackIndex: " + trackIndex);

        if(override != null) {
            Timber.d("enableSubtitleTrack - override.groupIndex: " + override.groupIndex);
        }
        // The override selects exactly one track, given by the group index and that single track
        // index.
        override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);

        // Re-enables the renderer in the same build that sets the override, so the chosen track
        // takes effect even after disableSubtitleTracks.
        selector.setParameters(new DefaultTrackSelector.ParametersBuilder()
                .setRendererDisabled(rendererIndex, false)
                .setSelectionOverride(rendererIndex, trackGroups, override)
                .build());
    }
}
