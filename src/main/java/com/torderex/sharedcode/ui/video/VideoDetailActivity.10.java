package com.torderex.sharedcode.UI.Video;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Vms.VmsApiWrapper;
import com.torderex.sharedcode.Networking.Vms.VmsResponseData;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Feed.HomeFeedsActivity;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.Cast.CastHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.WakelockEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.PickProcFormatter;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import timber.log.Timber;

public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.video_frame) FrameLayout videoFrame;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.coordinator_layout) CoordinatorLayout contentScrollView;
    @BindView(R.id.api_calls_log) TextView apiCallsLogTextView;
    private Video currentVideo;
    Menu menu;
    public IAuthDelegate adobePassDelegate;
    private RequestManager requestManager;
    public PlayerManager playerManager;
    private String resourceId;
    private Show show;
    boolean videoIsFullscreen = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onConfigurationChanged");
        // Orientation or size changes alter the toolbar, so the cast intro is redrawn with the
        // current visible menu item count.
        if (ViewHelper.castIntroShowing) {
            Menu menu = toolbar.getMenu();
            int numItemsVisible = ViewHelper.getVisibleMenuItemCount(menu);
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), numItemsVisible);
        }
    }

    /**
     * Analytics events are dropped while no video is set. Category defaults to VideoScreen.
     * Playback and action map to Video Player, the two MVPD types map to MVPD, and state maps to
     * App.
     */
    public void onEvent(AnalyticsEvent event) {
        if (currentVideo != null) {
            if (playerManager != null) {
                event.customDimensions.put("playType", playerManager.playType);
                // A subtitle language of "off" is reported as an empty string.
                event.customDimensions.put("subtitleLanguage", playerManager.getCurrentTrackLanguage().equals("off") ? "" : playerManager.getCurrentTrackLanguage());
            }

            String category = "VideoScreen";

            if (event.eventType.equals("playback") || event.eventType.equals("action")) {
                category = "Video Player";
            }
            else if (event.eventType.equals("MVPD") || event.eventType.equals("MVPD_CLICK")) {
                category = "MVPD";
            }
            else if (event.eventType.equals("state")) {
                category = "App";
            }

            event.customDimensions.put("category", category);

            AnalyticsManager.getInstance().trackEventByType(event.eventType, "VICELAND - Video Screen", currentVideo.getChannel().name, event.module, currentVideo, event.customDimensions);
        }
    }

    /**
     * Keeps the screen on while playback asks for it and releases the flag otherwise.
     */
    public void onEvent(WakelockEvent event) {
        if (event.stayAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void playCurrentVideoInCast() {
        Timber.d("playCurrentVideoInCast");
        if (currentVideo != null) {

            VmsApiWrapper.getInstance().videoInfo(currentVideo.id, null).subscribe(new Subscriber<VmsResponseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.d("vms error: " +e.getMessage());
                }

                @Override
                public void onNext(final VmsResponseData vmsResponseData) {
                    // The response handler touches views and the player, so all of this work is
                    // moved to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stays 0 when there is no local player, so the cast load then starts
                            // from the beginning.
                            long playerPosition = 0;
                            if (playerManager != null && playerManager.getPlayer() != null) {
                                // The position must be read before release() discards the player,
                                // so the cast device resumes where local playback stopped.
                                playerPosition = playerManager.getPlayer().getContentPosition();
                                // Cleared so that a stale auto-play flag cannot block the next
                                // finished-playback handoff in onStatusUpdated.
                                playerManager.setIsAutoPlayingNow(false);
                                playerManager.release();
                                playerManager.getPlayerView().getController().stayHidden();
                            }
                            playerListener.showToolbar();
                            videoFrame.removeAllViews();
                            displayCast();
                            playerListener.showToolbar();
                            // Loads the VMS play URL with the 16:9 thumbnail and autoplay on,
                            // seeking to the captured local position at normal speed.
                            getRemoteMediaClient().load(CastHelper.getCastMediaInfo(currentVideo, vmsResponseData.playURL, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9), 1), new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(playerPosition).setPlaybackRate(1).setCustomData(null).build());
                            EventBus.getDefault().post(new AnalyticsEvent("Video Casted", "action", (HashMap) null));
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void bumpMarginForMiniController(boolean hide) {

        if (hide && getMiniController().getView().getHeight() == 0) {
            // The mini controller has not been laid out yet, so wait before reading its height
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).bottomMargin = getMiniController().getView().getHeight();
                }
            }, 800);
        }
        else {
            ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).bottomMargin = hide ? getMiniController().getView().getHeight() : 0;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent();
    }

    /**
     * With an initiated delegate, autoPlay true only checks authorization for the resource, and
     * false calls authorize. Otherwise a delegate is created and initialised only when a non-empty
     * tvRequestorId preference exists. The resource id is kept in the field while init runs.
     * Without that preference the no-auth screen is shown.
     */
    public void checkAutorizationFlow(String video_title, String video_id, String rating, boolean autoPlay) {
        Timber.d("checkAutorizationFlow");

        if (adobePassDelegate != null && adobePassDelegate.isInitiated()) {
            resourceId = adobePassDelegate.generateResourceId(video_title, video_id, rating);

            if (autoPlay) {
                adobePassDelegate.checkAuthorization(resourceId);
            }
            else {
                adobePassDelegate.authorize(resourceId);
            }
        }
        else {
            if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null) != null && !PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null).isEmpty() && !PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null).equals("")) {
                adobePassDelegate = AdobePassDelegate.getInstance();
                resourceId = adobePassDelegate.generateResourceId(video_title, video_id, rating);
                adobePassDelegate.init();
            }
            else {
                Timber.d("checkAutorizationFlow -> displayNoAuth");
                displayNoAuth();
            }
        }
    }

    /**
     * Looks for a running task whose base activity is HomeFeedsActivity. If one exists, finishing
     * returns the user there. Otherwise the home feed is started in a new task that clears the
     * current one.
     */
    public void closeActivity() {
        Timber.d("closeActivity");


        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> listInfo = mngr.getRunningTasks(Integer.MAX_VALUE);

        Timber.d("castNav - listInfo.size: " + listInfo.size());
        boolean backToMainActivity = true;

        for(int i = 0; i<listInfo.size(); i++) {
            Timber.d("castNav - listInfo.get(i).baseActivity.toShortString(): " + listInfo.get(i).baseActivity.toShortString());
            Timber.d("castNav - listInfo.get(i).topActivity.toShortString(): " + listInfo.get(i).topActivity.toShortString());

            if (listInfo.get(i).baseActivity.toShortString().indexOf(HomeFeedsActivity.class.getName()) > -1) {
                backToMainActivity = false;
                break;
            }
        }

        if (backToMainActivity) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if ("viceland".equals("viceland")) {
                intent.setComponent(new ComponentName("com.torderex.viceland","com.torderex.sharedcode.UI.Feed.HomeFeedsActivity"));
            }
            else if ("viceland".equals("viceallverts")) {
                intent.setComponent(new ComponentName("com.torderex.viceforandroid","com.torderex.sharedcode.UI.Feed.HomeFeedsActivity"));
            }

            // The extra is added only when a cast session object exists but is not connected. With
            // no session at all it is omitted.
            if (getCastSession() != null && !getCastSession().isConnected()) {
                intent.putExtra("isFromNavigateUp", true);
            }
            startActivity(intent);
            finish();
        }
        else {
            finish();
        }
    }

    /**
     * Only writes when the api_calls_log_enabled preference is true. The existing text is taken as
     * a plain string and re-parsed as HTML, with each call on a new <br> line.
     */
    private void handleApiCallLogs(String callString) {
        if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("api_calls_log_enabled", false)) {
            apiCallsLogTextView.setText(Html.fromHtml(apiCallsLogTextView.getText().toString() + "<br>" + callString));
        }
    }

    @Override
    protected void prepareCast()
    {
        super.prepareCast();

        if (CastHelper.checkGooglePlayServices(this)) {
            if (getCastContext() != null) {
                setRemoteMediaClientListener(new RemoteMediaClient.Listener() {

                    @Override
                    public void onStatusUpdated() {
                        if (getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null && getRemoteMediaClient().getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
                            if (getRemoteMediaClient().getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                                // A finished cast clears the stored casting ids so nothing treats
                                // this item as still casting.
                                SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                                sharedPrefsEditor.putString("castingContentId", null);
                                sharedPrefsEditor.putString("castingShowId", null);
                                sharedPrefsEditor.apply();

                                // The flag is set before auto-play starts so that repeated idle
                                // status updates for the same finish start the next video only
                                // once. Skipped when the autoPlayFromCast preference is set or the
                                // screen is closing.
                                if (!PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("autoPlayFromCast", false) && playerManager != null && !playerManager.isAutoPlayingNow() && !isFinishing()) {
                                    playerManager.setIsAutoPlayingNow(true);
                                    playerListener.autoPlayNextVideo();
                                }
                            }
                            else if (getRemoteMediaClient().getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_ERROR) {
                                if (!isFinishing()) {
                                    Timber.d("onStatusUpdated - IDLE_REASON_ERROR");
                                }

                            }

                        }

                    }

                    @Override
                    public void onMetadataUpdated() {
                    }

                    @Override
                    public void onQueueStatusUpdated() {
                    }

                    @Override
                    public void onPreloadStatusUpdated() {
                    }

                    @Override
                    public void onSendingRemoteMediaRequest() {
                    }

                    @Override
                    public void onAdBreakStatusUpdated() {
                    }

                });


                setCastStateListener(new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int state) {
                        // The overlay is shown at most once per install: on the first state change
                        // that reports a device, the persisted HasShownCastOverlay flag is set.
                        if (state != CastState.NO_DEVICES_AVAILABLE)
                        {
                            boolean hasShownCastOverlay = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("HasShownCastOverlay", false);
                            if (!hasShownCastOverlay) {
                                Menu menu = toolbar.getMenu();
                                int numItemsVisible = ViewHelper.getVisibleMenuItemCount(menu);

                                // The action bar is shown before the overlay is drawn, since the
                                // overlay is placed using the visible menu item count.
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().show();
                                }

                                ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), numItemsVisible);

                                SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                                sharedPrefsEditor.putBoolean("HasShownCastOverlay", true);
                                sharedPrefsEditor.apply();
                            }
                        }
                    }
                });


            }
        }
    }

    /**
     * The image URL is sized from the view's width and height at call time. They are 0 if the view
     * has not been laid out yet.
     */
    public void loadImage(ImageView imageView, String url) {
        requestManager.load(PickProcFormatter.formatImageUrlForWidthAndHeight(url, imageView.getWidth(), imageView.getHeight()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                .into(imageView);
    }

    @Override
    protected PlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * Fullscreen is exited first so the screen returns to the normal layout while playback moves
     * to the cast device.
     */
    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        Timber.d("onSessionStarted");
        if (!isFinishing()) {
            if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView() != null) {
                playerManager.getPlayerView().getController().setFullscreen(false);
            }
            if (currentVideo != null) {
                if (currentVideo.locked) {
                    // Locked videos go through authorization with autoPlay true. The VMS id is
                    // preferred and id is the fallback.
                    checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
                }
                else {
                    playCurrentVideoInCast();
                }
                // The local player view is removed as soon as the session starts, without waiting
                // for the cast load or authorization result.
                videoFrame.removeAllViews();
                playerListener.showToolbar();
            }
        }
    }
}
