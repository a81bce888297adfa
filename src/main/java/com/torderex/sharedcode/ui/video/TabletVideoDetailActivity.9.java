package com.torderex.sharedcode.UI.Video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.gms.cast.MediaLoadOptions;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Vms.VmsApiWrapper;
import com.torderex.sharedcode.Networking.Vms.VmsResponseData;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.WakelockEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;
import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Tablet video screen: plays the video locally through PlayerManager or on a cast device, and runs
 * the locked-content authorization flow before playback.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    public PlayerManager playerManager;
    public IAuthDelegate adobePassDelegate;

    private String contentId;
    private Video currentVideo;
    private String resourceId;
    private Show show;

    @BindView(R.id.spinner)
    ProgressBar spinner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    boolean isAutoPlayingNow = false;
    boolean isDestroyed = false;

    /**
     * Without connectivity only the no-connection state is shown. Otherwise the overlay is removed
     * and loading resumes from the first step not yet done: fetch the video, authorize it, or
     * resolve its play URL.
     */
    public void retryConnection() {
        if (!ApiHelper.isInternetAvailable()) {
            spinNoConnection();
        } else {
            videoFrame.removeView(noAuthFrame);

            if (currentVideo == null) {
                loadVideoFromNetwork(contentId);
            } else {
                if (currentVideo.locked) {
                    checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id,currentVideo.rating, true);
                } else {
                    // Falls back to the video id when no vms_id is set.
                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id,null);
                }
            }

            handleShowData();
        }
    }

    /**
     * Does nothing; this layout is not adjusted for the mini controller.
     */
    @Override
    public void bumpMarginForMiniController(boolean currentControllersVisible) {
    }

    /**
     * If the delegate is ready, the resource id is checked (checkAuth true) or authorized (false).
     * Otherwise the delegate is created and initialized, keeping resourceId for later, but only
     * when a requestor id is stored; without one the no-auth layout is shown.
     */
    public void checkAutorizationFlow(String videoTitle, String videoId, String rating, boolean checkAuth) {
        if (adobePassDelegate != null && adobePassDelegate.isInitiated()) {
            resourceId = adobePassDelegate.generateResourceId(videoTitle, videoId, rating);
            if (checkAuth) {
                adobePassDelegate.checkAuthorization(resourceId);
            } else {
                adobePassDelegate.authorize(resourceId);
            }
        } else {
            String providerId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
            if (providerId != null && !providerId.isEmpty() && !providerId.equals("")) {
                adobePassDelegate = AdobePassDelegate.getInstance();
                resourceId = adobePassDelegate.generateResourceId(videoTitle, videoId, rating);
                adobePassDelegate.init();
            } else {
                displayNoAuth();
            }
        }
    }

    boolean isSeekbarDragging = false;

    TextView mStart;
    TextView mEnd;
    SeekBar mSeekbar;
    FrameLayout noAuthFrame;

    /**
     * Shows the casting overlay in videoFrame and wires its controls to the remote media client.
     * It can be called again and replaces the previous overlay.
     */
    public void displayCast() {
        spinner.setVisibility(View.GONE);

        final TabletVideoDetailActivity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playerManager != null && playerManager.getPlayer() != null) {
                    playerManager.getPlayerView().getController().show();
                }

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    // Detach the previous overlay from whatever parent holds it before it is
                    // replaced, so videoFrame keeps at most one cast overlay.
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                // Every call inflates a fresh overlay, so the previous frame must already be
                // detached above; otherwise repeated calls would stack cast overlays inside
                // videoFrame.
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.player_cast_layout_tablet, null);

                ImageView tabletCastBackgroundImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                tabletCastBackgroundImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);

                ViceTextView castingTo = (ViceTextView) noAuthFrame.findViewById(R.id.casting_to);

                if (getCastSession().getCastDevice().getFriendlyName() != null && !getCastSession().getCastDevice().getFriendlyName().isEmpty()) {
                    castingTo.setText(getCastSession().getCastDevice().getFriendlyName());
                } else {
                    castingTo.setText("WibbleWopple");
                }

                // The posted runnable can run after the activity is destroyed, so the thumbnail
                // load is skipped then.
                if (!isDestroyed) {
                    loadImage(tabletCastBackgroundImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                ImageView tabletCastInfo = (ImageView) noAuthFrame.findViewById(R.id.info);
                ImageView tabletCastPlaylist = (ImageView) noAuthFrame.findViewById(R.id.playlist);
                ImageView tabletCastRewind = (ImageView) noAuthFrame.findViewById(R.id.rewind);

                mSeekbar = (SeekBar) noAuthFrame.findViewById(R.id.mediacontroller_progress);
                mEnd = (TextView) noAuthFrame.findViewById(R.id.time_duration);
                mStart = (TextView) noAuthFrame.findViewById(R.id.time_current);

                final ImageView tabletCastPauseButton = (ImageView) noAuthFrame.findViewById(R.id.pause);
                // The icon shows the action the next tap will perform: play while paused, pause
                // while playing.
                tabletCastPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (getCastSession().getRemoteMediaClient().isPlaying()) {
                                getCastSession().getRemoteMediaClient().pause();
                                tabletCastPauseButton.setImageDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this, R.drawable.ic_play_arrow_white_48dp));
                            } else {
                                getCastSession().getRemoteMediaClient().play();
                                tabletCastPauseButton.setImageDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this, R.drawable.ic_pause_white_48dp));
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                final FrameLayout bottomChrome = (FrameLayout) noAuthFrame.findViewById(R.id.bottom_chrome);

                // Tapping the frame closes whichever overlay is open and brings the controls back
                noAuthFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("BottomChromeOnClick");

                        // At most one open overlay is closed per tap, checked in the order
                        // playlist, info, captions. If none is open, the tap does nothing.
                        if (playerListener.isPlaylistShowing()) {
                            playerListener.hidePlaylist();
                            // The bottom chrome comes back 500 ms after the overlay is hidden, not
                            // at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomChrome.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        } else if (playerListener.isInfoWindowShowing()) {
                            playerListener.hideInfoWindow();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomChrome.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        } else if (playerListener.isClosedCaptionsShowing()) {
                            playerListener.hideClosedCaptions();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomChrome.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        }
                    }
                });

                // Info and playlist hide the bottom chrome while they are open. Tapping the cast
                // frame restores it.
                tabletCastInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChrome.setVisibility(View.INVISIBLE);

                        playerListener.showInfoWindow();
                    }
                });

                tabletCastPlaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChrome.setVisibility(View.INVISIBLE);

                        playerListener.showPlaylist();
                    }
                });

                // Rewinds the cast stream by 15 seconds
                tabletCastRewind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception, including one from a missing session, is swallowed,
                            // so the button silently does nothing.
                            getCastSession().getRemoteMediaClient().seek((int) (getCastSession().getRemoteMediaClient().getApproximateStreamPosition() - 15000));
                        } catch (Exception e) {

                        }
                    }
                });

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                videoFrame.addView(noAuthFrame, layoutParams);

                // When the overlay is rebuilt while info or playlist is open, the chrome stays
                // hidden to match.
                if (playerListener.isInfoWindowShowing() || playerListener.isPlaylistShowing()) {
                    bottomChrome.setVisibility(View.INVISIBLE);
                }

                // Keep the cast overlay above the other children of videoFrame.
                noAuthFrame.bringToFront();

                // Progress values on this bar run from 0 to 1000.
                mSeekbar.setMax(1000);

                // A StateListDrawable is resolved to its current state's LayerDrawable before
                // swapping layers. Layers 0, 1 and 2 become background, secondary fill and primary
                // fill. The drawable must have at least three layers with ids.
                if (mSeekbar.getProgressDrawable() instanceof StateListDrawable) {
                    LayerDrawable stateListDrawable = (LayerDrawable) ((StateListDrawable) mSeekbar.getProgressDrawable()).getCurrent();
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(0), ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seekbar_progress_bg));
                    // The fills are wrapped in left-anchored horizontal ClipDrawables, so each one
                    // shows only the fraction given by its level and grows from the left.
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(1), new ClipDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seek_bar_secondary_progress_fill), Gravity.LEFT, ClipDrawable.HORIZONTAL));
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(2), new ClipDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seek_bar_progress_fill), Gravity.LEFT, ClipDrawable.HORIZONTAL));
                    mSeekbar.setProgressDrawable(stateListDrawable);
                } else if (mSeekbar.getProgressDrawable() instanceof LayerDrawable) {
                    LayerDrawable stateListDrawable = (LayerDrawable) mSeekbar.getProgressDrawable();
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(0), ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seekbar_progress_bg));
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(1), new ClipDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seek_bar_secondary_progress_fill), Gravity.LEFT, ClipDrawable.HORIZONTAL));
                    stateListDrawable.setDrawableByLayerId(stateListDrawable.getId(2), new ClipDrawable(ContextCompat.getDrawable(TabletVideoDetailActivity.this,R.drawable.seek_bar_progress_fill), Gravity.LEFT, ClipDrawable.HORIZONTAL));
                    mSeekbar.setProgressDrawable(stateListDrawable);
                }

                mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Stays -1 until the user moves the thumb; onStopTrackingTouch sends whatever
                    // value is held here to seek().
                    int newPositionToSet = -1;

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            try {
                                long duration = getCastSession().getRemoteMediaClient().getStreamDuration();
                                // The raw progress value is kept and later passed unchanged to
                                // seek(); the duration is only logged.
                                newPositionToSet = progress;

                                Timber.d("CastPosition progress: " + progress);
                                Timber.d("CastPosition position: " + getCastSession().getRemoteMediaClient().getApproximateStreamPosition());
                                Timber.d("CastPosition duration: " + duration);
                                Timber.d("CastPosition newPositionToSet: " + newPositionToSet);

                                if (mStart != null) {
                                    mStart.setText(ViewHelper.formatMillis(progress));
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // True only between the start and end of a touch drag.
                        isSeekbarDragging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekbarDragging = false;

                        try {
                            getCastSession().getRemoteMediaClient().seek(newPositionToSet);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView().getController() != null) {
            // Landscape rotations (90 and 270) force the player controller into fullscreen.
            if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90 ||
                getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                if (!playerManager.getPlayerView().getController().isFullscreen()) {
                    playerManager.getPlayerView().getController().setFullscreen(true);
                }
            } else {
                if ((getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 ||
                    getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180)
                    && playerManager.getPlayerView().getController().isFullscreen()) {
                    playerManager.getPlayerView().getController().setFullscreen(true);
                }
            }
        }

        // The cast intro is redrawn after a configuration change, positioned by the number of
        // visible toolbar items.
        if (ViewHelper.castIntroShowing) {
            Menu menu = toolbar.getMenu();
            int visibleItemCount = ViewHelper.getVisibleMenuItemCount(menu);
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), visibleItemCount);
        }
    }

    Menu menu;

    public void onEvent(AnalyticsEvent event) {
        if (adobePassDelegate != null && adobePassDelegate.isInitiated() && adobePassDelegate.getProvider() != null) {
            adobePassDelegate.getProvider().getName();
        }

        if (playerManager != null) {
            event.customDimensions.put("playType",playerManager.playType);
            // A subtitle track of "off" is reported as an empty string.
            event.customDimensions.put("subtitleLanguage",playerManager.getCurrentTrackLanguage().equals("off") ? "" : playerManager.getCurrentTrackLanguage());
        }

        // Category defaults to "VideoScreen"; only playback/action, MVPD/MVPD_CLICK and state
        // events are remapped.
        String category = "VideoScreen";

        if (event.eventType.equals("playback") || event.eventType.equals("action")) {
            category = "Video Player";
        } else if (event.eventType.equals("MVPD") || event.eventType.equals("MVPD_CLICK")) {
            category = "MVPD";
        } else if (event.eventType.equals("state")) {
            category = "App";
        }

        event.customDimensions.put("category",category);

        // Requires currentVideo to be loaded: its channel is read without a null check.
        AnalyticsManager.getInstance().trackEventByType(event.eventType,
                                                        "VICELAND - Video Screen",
                                                        currentVideo.getChannel().name,
                                                        event.module,
                                                        currentVideo,
                                                        event.customDimensions);
    }

    /**
     * Keeps the screen on only while the event asks to stay awake.
     */
    public void onEvent(WakelockEvent event) {
        if (event.stayAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void playCurrentVideoInCast() {
        Timber.d("playCurrentVideoInCast");

        // Does nothing when no video is loaded yet.
        if (currentVideo != null) {
            VmsApiWrapper.getInstance().videoInfo(currentVideo.id, null).subscribe(new Subscriber<VmsResponseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.d("vms error: " + e.getMessage());
                }

                @Override
                public void onNext(final VmsResponseData vmsResponseData) {
                    // Subscriber callbacks may arrive off the main thread, so all view work is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long position = 0;

                            if (playerManager != null && playerManager.getPlayer() != null) {
                                // Read the local position before release(), so the cast load below
                                // resumes from the same point.
                                position = playerManager.getPlayer().getContentPosition();
                                playerManager.setIsAutoPlayingNow(false);
                                playerManager.release();
                                playerManager.getPlayerView().getController().stayHidden();
                            }

                            playerListener.showToolbar();
                            videoFrame.removeAllViews();

                            // The auto-play flag is cleared 3000 ms after the switch to cast, not
                            // immediately.
                            if (isAutoPlayingNow) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isAutoPlayingNow = false;
                                    }
                                }, 3000);
                            }

                            displayCast();

                            playerListener.showToolbar();

                            // Cast playback starts at once from the captured position at normal
                            // rate; a position of 0 means no local player existed.
                            getRemoteMediaClient().load(CastHelper.getCastMediaInfo(currentVideo,vmsResponseData.playURL,currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9),1),new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(position).setPlaybackRate(1.0d).setCustomData(null).build());

                            EventBus.getDefault().post(new AnalyticsEvent("Video Casted", "action", (HashMap) null));
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * A reused activity handles the new intent the same way as the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent();
    }

    /**
     * With no stored requestor id, a call from the old variant outside the "us" locale gets the
     * not-allowed layout, and every other case gets the redirect. With an id, authorization is
     * checked and the no-auth overlay removed.
     */
    private void handleAuthCheck(boolean isFromOldVariant) {
        String tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        if (tvRequestorId == null || tvRequestorId.isEmpty()) {
            if (isFromOldVariant && !LocaleHelper.getInstance().getUserPhysicalLocale().equals("us")) {
                displayNotAllowedLayout();
            } else {
                displayVicelandRedirect(true);
            }
        } else {
            checkAutorizationFlow(currentVideo.getTitle(),currentVideo.vms_id,currentVideo.rating,true);
            videoFrame.removeView(noAuthFrame);
        }
    }
}
