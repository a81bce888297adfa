/*
 * Stacks two full-size children in one FrameLayout: a PlayerView with its own controller turned
 * off, and a CustomPlayerControlView added after it, so the controls draw above the video and get
 * touches first. setPlayer hands the same SimpleExoPlayer to both, so the picture and the controls
 * follow one player. Requests for an ad container are answered by the inner PlayerView, and the
 * three measurement hooks only log.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AdOverlayInfo;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torderex.sharedcode.database.models.Video;

import java.util.List;

import timber.log.Timber;

/**
 * The video surface (ExoPlayer's PlayerView, without its own controller) with a
 * CustomPlayerControlView on top. The screens add it to their video frame themselves.
 */
public class CustomPlayerView extends FrameLayout implements AdViewProvider {

    private final PlayerView playerView;
    private final CustomPlayerControlView controller;

    public CustomPlayerView(Activity activity, PlayerManager.PlayerListener playerListener, PlayerManager playerManager,
                            FrameLayout videoFrame, Typeface typeface, boolean controllerHideDuringAds, boolean isLiveStream) {
        super(activity);
        // The view fills its parent in both directions, so the surface and the controls take the
        // whole area they are added to.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playerView = new PlayerView(activity);
        // The built-in controller is off because CustomPlayerControlView supplies the controls;
        // with both on, two sets of controls would be drawn.
        playerView.setUseController(false);
        // The buffering spinner appears only while playback is meant to run (play-when-ready), not
        // while paused and loading.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        // Captions are drawn in the screen's typeface.
        if (typeface != null && playerView.getSubtitleView() != null) {
            CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;
            // CaptionStyleCompat has no setter for the typeface, so a new style is built from the
            // default's colours and edge type with only the typeface replaced.
            playerView.getSubtitleView().setStyle(new CaptionStyleCompat(style.foregroundColor, style.backgroundColor,
                    style.windowColor, style.edgeType, style.edgeColor, typeface));
        }
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controller = new CustomPlayerControlView(activity, playerManager, playerListener, controllerHideDuringAds, isLiveStream);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Call this after construction and whenever the player instance changes; until a player is set
     * the surface shows nothing.
     */
    public void setPlayer(SimpleExoPlayer player) {
        playerView.setPlayer(player);
        controller.setPlayer(player);
    }

    public CustomPlayerControlView getController() {
        return controller;
    }

    /** The ad-viewability SDK is not part of this build; the video is only logged. */
    public void setMoatTrackingInfo(Video video) {
        // A null video is logged as null rather than failing.
        Timber.d("setMoatTrackingInfo: " + (video != null ? video.getTitle() : null));
    }

    /** No streaming-measurement SDK is part of this build; the events are only logged. */
    public void resumeEventForComscore() {
        Timber.d("resumeEventForComscore");
    }

    public void pauseEventForComscore() {
        Timber.d("pauseEventForComscore");
    }

    @Override
    public ViewGroup getAdViewGroup() {
        // Ad overlays go into the inner PlayerView's ad container, which lies below the custom
        // controls in this stack.
        return playerView.getAdViewGroup();
    }

    @Override
    public List<AdOverlayInfo> getAdOverlayInfos() {
        return playerView.getAdOverlayInfos();
    }
}
