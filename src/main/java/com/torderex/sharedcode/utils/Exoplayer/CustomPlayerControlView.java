package com.torderex.sharedcode.utils.Exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Video;

import timber.log.Timber;

/**
 * Control bar laid over the video: play/pause, rewind 15 seconds, captions and full screen, and on
 * a tablet the playlist and info panels. The buttons report to a ControlsListener (the
 * PlayerManager), which decides whether play goes on.
 * hide() and show() toggle the bar's base view; this view itself stays in place so that click
 * listeners set on it keep getting taps.
 */
public class CustomPlayerControlView extends FrameLayout {

    public interface ControlsListener {
        void onPlay(boolean initiatedByUser);
        void onPause();
        void onRewind15Secs();
        void onGoToFullScreen();
        void onReturnFromFullScreen();
        void onClosedCaptionsClicked();
        Activity getActivity();
        SimpleExoPlayer getPlayer();
        Video getCurrentVideo();
        Context getApplicationContext();
        void notifyObservers(Object data);
    }

    private static final long REWIND_MS = 15 * 1000;
    private static final long HIDE_AFTER_MS = 3 * 1000;

    private final ControlsListener controlsListener;
    private final PlayerManager.PlayerListener playerListener;
    private final boolean hideDuringAds;
    private final boolean isLiveStream;

    private final View baseView;
    private final View bottomChrome;
    private final ImageButton playPauseButton;
    private final ImageButton fullscreenButton;
    private final ImageButton captionsButton;

    private boolean fullscreen;
    private boolean fullScreenManual;
    // Set by hideBaseView until playback is ready; show() does nothing meanwhile.
    private boolean baseHidden;

    private final Runnable hideRunnable = this::hide;

    private final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            updatePlayPause();
            // With hideDuringAds the whole view steps aside during ads, so taps reach the ad.
            setVisibility(hideDuringAds && player.isPlayingAd() ? GONE : VISIBLE);
        }
    };

    CustomPlayerControlView(Context context, ControlsListener controlsListener, PlayerManager.PlayerListener playerListener,
                            boolean hideDuringAds, boolean isLiveStream) {
        super(context);
        this.controlsListener = controlsListener;
        this.playerListener = playerListener;
        this.hideDuringAds = hideDuringAds;
        this.isLiveStream = isLiveStream;

        LayoutInflater.from(context).inflate(R.layout.custom_player_control_view, this, true);
        baseView = findViewById(R.id.player_control_base);
        bottomChrome = findViewById(R.id.player_control_bottom_chrome);
        playPauseButton = findViewById(R.id.player_control_play_pause);
        fullscreenButton = findViewById(R.id.player_control_fullscreen);
        captionsButton = findViewById(R.id.player_control_captions);

        playPauseButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                controlsListener.onPlay(true);
            }
            show();
        });
        findViewById(R.id.player_control_rewind).setOnClickListener(v -> {
            SimpleExoPlayer player = controlsListener.getPlayer();
            if (player != null) {
                player.seekTo(Math.max(player.getCurrentPosition() - REWIND_MS, 0));
                controlsListener.onRewind15Secs();
            }
            show();
        });
        // A tap on the button locks the orientation to match; the screens drop the lock (and
        // the manual flag) once the device is held upright again.
        fullscreenButton.setOnClickListener(v -> {
            fullScreenManual = true;
            Activity activity = controlsListener.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(fullscreen
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            setFullscreen(!fullscreen);
        });
        captionsButton.setOnClickListener(v -> controlsListener.onClosedCaptionsClicked());
        // On a tablet the screen's playlist and info panels open from here, as from its cast controls.
        if (playerListener.isTabletDisplay()) {
            View playlistButton = findViewById(R.id.player_control_playlist);
            View infoButton = findViewById(R.id.player_control_info);
            playlistButton.setVisibility(VISIBLE);
            infoButton.setVisibility(VISIBLE);
            playlistButton.setOnClickListener(v -> playerListener.showPlaylist());
            infoButton.setOnClickListener(v -> playerListener.showInfoWindow());
        }
    }

    void setPlayer(SimpleExoPlayer player) {
        player.addListener(playerEventListener);
        updatePlayPause();
    }

    public boolean isPlaying() {
        SimpleExoPlayer player = controlsListener.getPlayer();
        return player != null && player.getPlayWhenReady();
    }

    public void play() {
        SimpleExoPlayer player = controlsListener.getPlayer();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        updatePlayPause();
    }

    /**
     * Same as the button: play asks the listener first (which calls play() when allowed); pause
     * stops at once. skipToLive moves a live stream to its live edge first.
     */
    public void setPlayPause(boolean play, boolean skipToLive) {
        SimpleExoPlayer player = controlsListener.getPlayer();
        if (play) {
            if (skipToLive && isLiveStream && player != null) {
                player.seekToDefaultPosition();
            }
            controlsListener.onPlay(false);
        } else {
            pause();
        }
    }

    private void pause() {
        SimpleExoPlayer player = controlsListener.getPlayer();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        controlsListener.onPause();
        updatePlayPause();
    }

    private void updatePlayPause() {
        boolean playing = isPlaying();
        playPauseButton.setImageResource(playing ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
        playPauseButton.setContentDescription(playing ? "Pause" : "Play");
    }

    public void setFullscreen(boolean fullscreen) {
        Timber.d("setFullscreen: " + fullscreen);
        this.fullscreen = fullscreen;
        fullscreenButton.setImageResource(fullscreen ? R.drawable.exo_icon_fullscreen_exit : R.drawable.exo_icon_fullscreen_enter);
        if (fullscreen) {
            controlsListener.onGoToFullScreen();
        } else {
            controlsListener.onReturnFromFullScreen();
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullScreenManual(boolean fullScreenManual) {
        this.fullScreenManual = fullScreenManual;
    }

    public boolean isFullScreenManual() {
        return fullScreenManual;
    }

    public void setClosedCaptionsButtonVisibility(int visibility) {
        captionsButton.setVisibility(visibility);
    }

    public View getBottomChrome() {
        return bottomChrome;
    }

    public boolean isVisible() {
        return baseView.getVisibility() == VISIBLE;
    }

    /** Shows the controls and the toolbar; while playing they hide again after 3 seconds. */
    public void show() {
        if (baseHidden) return;
        baseView.setVisibility(VISIBLE);
        playerListener.showToolbar();
        removeCallbacks(hideRunnable);
        if (isPlaying()) {
            postDelayed(hideRunnable, HIDE_AFTER_MS);
        }
    }

    public void hide() {
        stayHidden();
        playerListener.hideToolbar();
    }

    /** Hides the controls, leaving the toolbar as it is. */
    public void stayHidden() {
        removeCallbacks(hideRunnable);
        baseView.setVisibility(INVISIBLE);
    }

    /** Hides the controls until showBaseView, which the manager calls once playback is ready. */
    public void hideBaseView() {
        baseHidden = true;
        stayHidden();
    }

    public void showBaseView() {
        baseHidden = false;
        show();
    }
}
