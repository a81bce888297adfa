/*
 * Plays one video at a time through ExoPlayer with IMA ads, and turns player and ad callbacks into
 * analytics. preparePlayer builds a data source backed by a shared on-disk cache, a new player,
 * and a media item that carries side-loaded subtitles and an optional ad tag, then binds them to a
 * CustomPlayerView. The player listener and ad listener sort ads into pre-, mid- and post-roll,
 * post AnalyticsEvents on the EventBus, and push HeartbeatEventObject instances to Observable
 * observers. A one-second handler loop reports quartile progress while content plays. Caption
 * support finds the text renderer, lists its WebVTT tracks, and lets a dialog pick one through
 * TrackSelectionHelper. release tears everything down, after which getApplicationContext returns
 * null.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.adobe.mobile.Analytics;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.adobemetrics.AdobeMetricsVideoPlayerMixin;
import com.torderex.sharedcode.adobemetrics.AppMeasurementHelper;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;
import com.torderex.sharedcode.adobemetrics.HeartbeatEventObject;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.vms.VmsSubtitleURL;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.EventBus.WakelockEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyUtil;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

import timber.log.Timber;

/**
 * Class to help manage playing video using ExoPlayer
 */
public class PlayerManager extends Observable implements AdobeMetricsVideoPlayerMixin, CustomPlayerControlView.ControlsListener {

    /**
     * Subdirectory of the download directory that holds the SimpleCache files.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    /**
     * Media source types accepted by createMediaSource; any other value makes it throw
     * IllegalStateException.
     */
    public static final int TYPE_HLS = 1;
    public static final int TYPE_DASH = 2;

    /**
     * Set once when the class loads. getHttpDataSourceFactory sends it as the HTTP user agent, and
     * init passes it to Util.getUserAgent for the media data source factory.
     */
    public static final String USER_AGENT = getUserAgent();

    /**
     * Process-wide singletons created lazily by the synchronized static getters and shared by
     * every PlayerManager. ExoPlayer's SimpleCache allows only one instance per directory, so the
     * cache must be opened once.
     */
    private static DatabaseProvider databaseProvider;
    private static File downloadDirectory;
    private static Cache downloadCache;

    /**
     * Set when an IMA STARTED event arrives and read again on COMPLETED and LOG events to decide
     * whether content tracking starts.
     */
    public enum AdPosition {
        PREROLL,
        MIDROLL,
        POSTROLL
    }

    /**
     * Host callbacks supplied to preparePlayer. onPlayerError, onReadyToPlay, autoPlayNextVideo
     * and the fullscreen and caption callbacks are called without a null check, so a listener must
     * be set before player events or control clicks arrive.
     */
    public interface PlayerListener {
        void showToolbar();
        void hideToolbar();
        default void showPlaylist() {}
        default void hidePlaylist() {}
        default void showInfoWindow() {}
        default void hideInfoWindow() {}
        default void hideClosedCaptions() {}
        void onPlayerError(ExoPlaybackException error);
        void onAdClicked();
        void onAdStarted();
        void onAdEnded();
        void onGoToFullscreen();
        void onReturnFromFullscreen();
        void autoPlayNextVideo();
        void onReadyToPlay();
        default void playbackStateEnded() {}
        void onClosedCaptionsClicked();
        default void loadClosedCaptionsTabletLayout() {}
        default boolean isInfoWindowShowing() {
            return false;
        }
        boolean isCaptionsEnabled();
        default boolean isTabletDisplay() {
            return false;
        }
        default boolean isPlaylistShowing() {
            return false;
        }
        default boolean isClosedCaptionsShowing() {
            return false;
        }
    }

    /**
     * Weak references, so this manager does not keep the activity or its frame alive. release sets
     * the references themselves to null, which makes getActivity and getApplicationContext return
     * null.
     */
    WeakReference<Activity> activity;
    WeakReference<FrameLayout> videoFrame;

    private CustomPlayerView customPlayerView;
    private SimpleExoPlayer player;
    private ImaAdsLoader imaAdsLoader;
    private PlayerListener playerListener;
    /**
     * Holds a single extra listener. addListener replaces it, and removeListener detaches only
     * this one.
     */
    private Player.EventListener contentEventList;
    Typeface typeface;

    /**
     * Passed to every CustomPlayerView that preparePlayer creates.
     */
    boolean controllerHideDuringAds;

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the manager. It runs the trackPlayBackPosition loop, and release clears every
     * pending callback on it.
     */
    private Handler positionHandler = new Handler();
    private final int VAST_LOAD_TIMEOUT_MS = 3000; // 3 seconds
    private final int MEDIA_LOAD_TIMEOUT_MS = 15000; // 15 seconds

    /**
     * Highest quartile already reported for this pass (0, 25, 50 or 75). It is reset to 0 on a
     * seek and when content ends, so quartiles can be reported again.
     */
    private int trackingPercent = 0;
    private boolean trackedPartialComplete = false;
    private boolean trackedComplete = false;

    /**
     * init builds the media and manifest factories, which createMediaSource uses. preparePlayer
     * builds the cache-backed factory for each video and hands it to DefaultMediaSourceFactory.
     * release nulls all three.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private DataSource.Factory manifestDataSourceFactory;
    private DataSource.Factory dataSourceFactory;

    private BandwidthMeter bandwidthMeter;
    private DefaultRenderersFactory renderersFactory;
    private Video currentVideo;
    private Ad currentAd;
    private AdPosition currentAdTypePlaying;

    /**
     * The caption choice outlives a single video. currentTrackLanguage holds the chosen language's
     * display name in its own locale, lowercased, or "off". handleClosedCaptionsButtonVisibility
     * re-enables the track whose name matches it.
     */
    public boolean captionsEnabled = false;
    private String currentTrackLanguage = "off";
    public String playType = "auto";
    /**
     * Tag of the last chosen dialog row: the row index plus its track, where index 0 is the Off
     * row with a null track.
     */
    private Pair<Integer, SubtitleTrackInfo> currentSubtitleTrackInfoTagPair;

    /**
     * Index of the first text renderer that has track groups; it stays -1 until one is found.
     */
    private int subtitlesRendererIndex = -1;
    /**
     * Compared by reference in onTracksChanged, so caption handling reruns only when the player
     * reports a new TrackGroupArray instance.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private TrackSelectionHelper trackSelectionHelper;
    private DefaultTrackSelector trackSelector;
    /**
     * Refilled in place by handleClosedCaptionsButtonVisibility. The getter returns this same
     * list, and dialog row i maps to entry i - 1.
     */
    private List<SubtitleTrackInfo> subtitleTrackInfoArray = new ArrayList<>();

    private boolean isLiveStream = false;
    private boolean shouldTrackPosition = false;
    /**
     * Set true for each prepared video. It is cleared on the first READY state outside an ad, or
     * when a pre-roll pod completes, so the first-view signals fire only once.
     */
    private boolean isFirstTimePlaying = false;
    private boolean trackedVideoComplete = false;
    /**
     * Keeps the autoplay callback to one per ended video. preparePlayer or setIsAutoPlayingNow
     * resets it.
     */
    private boolean isAutoPlayingNow = false;
    private boolean shouldAutoPlayNextVideo = false;
    /**
     * True from an ad's STARTED event until its COMPLETED event. While true, an automatic period
     * transition does not report a content start.
     */
    private boolean adPlayed = false;
    private boolean playerReleased = false;
    /**
     * Copied from video.duration, and -1 before any video is loaded. The ad classification
     * compares it with the content position in whole seconds.
     */
    private long contentDuration = -1;
    /**
     * Wall-clock time of the last content start reported from STATE_READY; used to throttle those
     * reports to one per second.
     */
    private long trackedContentTimeMillis = 0;
    private boolean playerStartedPlaying = false;
    /**
     * Set true when onPlay starts a concurrency session, and false when pauseVideo ends one.
     */
    public boolean createdCMSession = false;

    /**
     * Reset to -1 when an ad or the content ends.
     */
    private long previousAdHeadPostion = -1;
    private long previousContentHeadPostion = -1;
    private String playUrl;
    float previousAdProgressTime = -1;
    long lastAdPlayingTrackedTime = 0;

    /**
     * init creates a new provider with this manager on every call. release destroys the current
     * one and nulls it, after which trackHeartBeatAction does nothing.
     */
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;

    /**
     * Receives IMA ad events through the loader that getAdsLoader builds. STARTED decides the ad
     * type from the ad group index, the ad's place in its pod and the content position. COMPLETED
     * ends the ad and, for the last ad of a pod, runs handleAdComplete.
     */
    private final AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {

        @Override
        public void onAdEvent(AdEvent adEvent) {

            Timber.d("onAdEvent - AdEvent: " + adEvent.getType());

            // The content position is converted from milliseconds to whole seconds so it can be
            // compared with contentDuration below. getPlayer() must be non-null when any ad event
            // arrives.
            long contentDurationInSeconds = getContentDuration();
            long currentPlayerPositionInSeconds = getPlayer().getContentPosition() / 1000;

            switch (adEvent.getType()) {
                case LOADED:
                    Timber.d("onAdEvent - LOADED");
                    break;
                case CLICKED:
                    Timber.d("onAdEvent - CLICKED");
                    if (playerListener != null) {
                        playerListener.onAdClicked();
                    }

                    EventBus.getDefault().post(new AnalyticsEvent("Ad Click", "playback", (HashMap) null));

                    break;
                case STARTED:
                    Timber.d("onAdEvent - STARTED");
                    Timber.d("onAdEvent - STARTED - currentPlayerPosition: " + currentPlayerPositionInSeconds);
                    Timber.d("onAdEvent - STARTED - contentDuration: " + contentDurationInSeconds);

                    // Only the first ad of a pod (ad position 1) is classified; later ads in the
                    // same pod keep the type it set. In the first ad group, a content position of
                    // 0 means pre-roll.
                    if (player.getCurrentAdGroupIndex() == 0) {

                        // b. PRE-ROLL VS. MID-ROLL CHECK //
                        if (adEvent.getAd().getAdPodInfo().getAdPosition() == 1) {
                            if (currentPlayerPositionInSeconds == 0) {

                                Timber.d("onAdEvent - STARTED - playing PRE-ROLL - 1");
                                currentAdTypePlaying = AdPosition.PREROLL;

                            } else {

                                // IMA reports pod index -1 for post-roll pods. Example: content
                                // position 120, duration 1800, pod index 1 gives MIDROLL; pod
                                // index -1 or a position at or past the duration gives POSTROLL.
                                if (currentPlayerPositionInSeconds < contentDurationInSeconds && adEvent.getAd().getAdPodInfo().getPodIndex() != -1) {

                                    Timber.d("onAdEvent - STARTED - playing MID-ROLL - 1");
                                    currentAdTypePlaying = AdPosition.MIDROLL;

                                } else {

                                    Timber.d("onAdEvent - STARTED - playing POST-ROLL - 1");
                                    currentAdTypePlaying = AdPosition.POSTROLL;

                                }
                            }
                        }
                    } else {

                        // b. MID-ROLL VS. POST-ROLL CHECK //
                        if (adEvent.getAd().getAdPodInfo().getAdPosition() == 1) {
                            if (currentPlayerPositionInSeconds < contentDurationInSeconds && adEvent.getAd().getAdPodInfo().getPodIndex() != -1) {

                                Timber.d("onAdEvent - STARTED - playing MID-ROLL - 2");
                                currentAdTypePlaying = AdPosition.MIDROLL;

                            } else {

                                Timber.d("onAdEvent - STARTED - playing POST-ROLL - 2");
                                currentAdTypePlaying = AdPosition.POSTROLL;

                            }
                        }
                    }


                    // Runs for every ad in a pod, using the type set by the pod's first ad, which
                    // may still be null if no pod has been classified yet.
                    adPlayed = true;
                    onAdStart(currentAdTypePlaying, adEvent.getAd());
                    break;

                case COMPLETED:
                    Timber.d("onAdEvent - COMPLETED");

                    // onAdEnded runs for every completed ad, but handleAdComplete runs only when
                    // this ad is the last of its pod and a type was set. Example: in a pod of 3
                    // ads, only the third completion gets past the check below; the first two
                    // return early.
                    boolean didTrackFirstTimeAdComplete = false;
                    boolean isPrerollAd = false;

                    if (adPlayed) {
                        adPlayed = false;
                    }

                    onAdEnded(currentAdTypePlaying, adEvent.getAd());

                    // c. AD COMPLETE //
                    if (currentAdTypePlaying != null && adEvent.getAd().getAdPodInfo().getAdPosition() == adEvent.getAd().getAdPodInfo().getTotalAds()) {
                        // handleAdComplete acts only on the pre-roll flag, so mid- and post-roll
                        // completions have no effect beyond onAdEnded.
                        switch (currentAdTypePlaying) {
                            case PREROLL:

                                // a. FIRST TIME AD //
                                Timber.d("onAdEvent - COMPLETED - PRE-ROLL");
                                didTrackFirstTimeAdComplete = true;
                                isPrerollAd = true;

                                break;
                            case MIDROLL:

                                // b. MID-ROLL //
                                Timber.d("onAdEvent - COMPLETED - MID-ROLL");

                                didTrackFirstTimeAdComplete = true;

                                break;
                            case POSTROLL:

                                // c. POST-ROLL //
                                Timber.d("onAdEvent - COMPLETED - POST-ROLL");
                                break;
                            default:
                                break;
                        }
                    } else {
                        return;
                    }

                    handleAdComplete(didTrackFirstTimeAdComplete, isPrerollAd);
                    break;
                case ALL_ADS_COMPLETED:
                    Timber.d("onAdEvent - ALL_ADS_COMPLETED");
                    break;
                // IMA log events carry a data map. When its errorCode is one of the two listed
                // values and the current type is not PREROLL (including null), handleAdComplete is
                // called as a non-pre-roll completion.
                case LOG:
                    Timber.d("onAdEvent - LOG");
                    // d. HANDLE FAILED LOAD //
                    Map<String, String> logData = adEvent.getAdData();
                    String logMessage = "AdEvent: " + logData;
                    if ("402".equals(logData.get("errorCode")) || "403".equals(logData.get("errorCode"))) {
                        Timber.d("onAdEvent - LOG: ERROR: " + logData.get("errorCode").equals("402"));
                        if (currentAdTypePlaying != AdPosition.PREROLL) {
                            handleAdComplete(true, false);
                        }
                    }
                    Timber.d("onAdEvent - LOG - " + logMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Main player listener, added in preparePlayer. It drives the position loop, the first-play
     * signals, content start and end reporting, and autoplay of the next video.
     */
    Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Timber.d("Player.EventListener - onTracksChanged");

            // Reference comparison; see lastSeenTrackGroupArray.
            if (trackGroups != null && trackGroups != getLastSeenTrackGroupArray()) {
                setLastSeenTrackGroupArray(trackGroups);

                // update closed caption visibility
                if (handleClosedCaptionsButtonVisibility() && ViewHelper.isTablet()) {
                    playerListener.loadClosedCaptionsTabletLayout();
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Timber.d("Player.EventListener - onLoadingChanged isLoading:" + isLoading);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Timber.d("Player.EventListener - onRepeatModeChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Timber.d("Player.EventListener - onShuffleModeEnabledChanged");
        }

        /**
         * Called when an error occurs. The playback state will transition to {@link Player#STATE_IDLE}
         * immediately after this method is called. The player instance can still be used, and {@link
         * Player#release()} must still be called on the player should it no longer be required.
         *
         * @param error The error.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Timber.d("Player.EventListener - onPlayerError");

            String errorMessage = "";

            Timber.d("Player.EventListener - onPlayerError - type: " + error.type);

            // The message comes from the underlying exception for each listed type; any other type
            // leaves it empty.
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    errorMessage = error.getSourceException().getMessage();
                    break;

                case ExoPlaybackException.TYPE_RENDERER:
                    errorMessage = error.getRendererException().getMessage();
                    break;

                case ExoPlaybackException.TYPE_UNEXPECTED:
                    errorMessage = error.getUnexpectedException().getMessage();
                    break;
            }

            Timber.d("Player.EventListener - onPlayerError - errormessage: " + errorMessage);

            // Observers receive a video_load heartbeat that carries the error before the host and
            // app measurement hear about it.
            notifyObservers(new HeartbeatEventObject(currentVideo, "video_load", error));
            playerListener.onPlayerError(error);
            AppMeasurementHelper.trackPlayerError(errorMessage);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // An automatic transition moves to the next period, for example from an ad to content.
            // The position loop is restarted afterwards; since each trackPlayBackPosition call
            // starts its own chain, this adds a loop even if one is already running.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                Timber.d("Player.EventListener - onPositionDiscontinuity: " + reason);

                // content resumes after a period transition, unless an ad has just been played
                if (getPlayer().getPlayWhenReady() && !getPlayer().isPlayingAd() && !adPlayed) {
                    onContentStart();
                }

                shouldTrackPosition = true;
                trackPlayBackPosition();

            } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                // reset quartile tracking after a seek
                setTrackingPercent(0);
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Timber.d("Player.EventListener - onPlaybackParametersChanged");
        }

        @Override
        public void onSeekProcessed() {
            Timber.d("Player.EventListener - onSeekProcessed");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Timber.d("Player.EventListener - onPlayerStateChanged STATE_IDLE");
                    break;

                case Player.STATE_BUFFERING:
                    Timber.d("Player.EventListener - onPlayerStateChanged STATE_BUFFERING");
                    // Clearing the flag stops the position loop: at its next tick the runnable
                    // sees false and does not reschedule.
                    shouldTrackPosition = false;
                    break;

                case Player.STATE_READY:
                    Timber.d("Player.EventListener - onPlayerStateChanged STATE_READY");

                    // The loop is restarted only if it was stopped, which avoids a second chain on
                    // repeated READY states.
                    if (!shouldTrackPosition) {
                        shouldTrackPosition = true;
                        trackPlayBackPosition();
                    }

                    // playerStartedPlaying makes the controls appear and "Video Play" post once
                    // per prepared video, even if the first READY happens during a pre-roll. The
                    // three-second action and the video_load heartbeat wait for a READY state
                    // outside an ad; after a pre-roll, handleAdComplete sends them instead.
                    if (isFirstTimePlaying) {
                        // send the play signal only once per loaded video
                        if (!playerStartedPlaying) {
                            playerStartedPlaying = true;
                            getPlayerView().getController().showBaseView();
                            EventBus.getDefault().post(new AnalyticsEvent("Video Play", "playback", (HashMap) null));
                            playerListener.onReadyToPlay();

                            // update closed caption visibility
                            if (handleClosedCaptionsButtonVisibility() && ViewHelper.isTablet()) {
                                playerListener.loadClosedCaptionsTabletLayout();
                            }
                        }

                        if (!getPlayer().isPlayingAd()) {
                            // The three-second action is posted on the main looper and fires after
                            // 3000 ms whether or not playback continues.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(() -> Analytics.trackAction("3 seconds video view", null), 3 * 1000);

                            notifyObservers(new HeartbeatEventObject(currentVideo, "video_load"));

                            isFirstTimePlaying = false;
                        }

                    }

                    // track content start at most once per second, and only outside of ads
                    if (getPlayer().getPlayWhenReady() && !getPlayer().isPlayingAd() && System.currentTimeMillis() - trackedContentTimeMillis >= 1000) {
                        trackedContentTimeMillis = System.currentTimeMillis();
                        onContentStart();
                    }
                    break;

                case Player.STATE_ENDED:
                    Timber.d("Player.EventListener - onPlayerStateChanged STATE_ENDED");

                    // trackedVideoComplete limits onContentEnded to once per prepared video. The
                    // same step stops the position loop and resets the quartiles.
                    if (!trackedVideoComplete) {
                        trackedVideoComplete = true;
                        shouldTrackPosition = false;
                        setTrackingPercent(0);
                        onContentEnded();
                    }

                    // Autoplay is requested once per ended video, 300 ms later, on a Handler bound
                    // to the calling thread's looper.
                    if (shouldAutoPlayNextVideo && !isAutoPlayingNow) {
                        isAutoPlayingNow = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playerListener.autoPlayNextVideo();
                            }
                        }, 300);
                    }
                    break;
            }
        }
    };

    /**
     * Only stores references and runs init; no player exists until preparePlayer.
     */
    public PlayerManager(Activity activity, FrameLayout videoFrame, Typeface typeface, boolean controllerHideDuringAds, boolean isLiveStream, boolean shouldAutoPlayNextVideo) {
        this.activity = new WeakReference<>(activity);
        this.videoFrame = new WeakReference<>(videoFrame);
        this.typeface = typeface;
        this.controllerHideDuringAds = controllerHideDuringAds;
        this.isLiveStream = isLiveStream;
        this.shouldAutoPlayNextVideo = shouldAutoPlayNextVideo;

        init();
    }

    /**
     * Builds the track selector, track selection helper, data source factories, renderers factory
     * and heartbeat provider. It returns early, keeping the previous objects, when the activity is
     * gone or finishing. preparePlayer calls it again, so each video gets a fresh selector and
     * helper.
     */
    private void init() {
        Timber.d("init");

        if (activity == null || getApplicationContext() == null) {
            return;
        }

        lastSeenTrackGroupArray = null;
        // The same selector is given to the player builder and to the helper, so caption choices
        // made through the helper act on this player.
        trackSelector = new DefaultTrackSelector(getApplicationContext());
        trackSelectionHelper = new TrackSelectionHelper(trackSelector);
        manifestDataSourceFactory = new DefaultDataSourceFactory(activity.get(), Util.getUserAgent(activity.get(), "VICE TV"));

        bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();
        // The bandwidth meter is attached as a transfer listener, so it measures transfers made
        // through this factory.
        mediaDataSourceFactory = new DefaultDataSourceFactory(activity.get(), Util.getUserAgent(activity.get(), USER_AGENT), (TransferListener) bandwidthMeter);

        renderersFactory =
                new DefaultRenderersFactory(activity.get());
        // Extension renderers are turned off, so only the built-in renderers are used.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        heartbeatAnalyticsProvider = new HeartbeatAnalyticsProvider(this);
    }

    /**
     * Attaches the listener only to the current player. A player made later by preparePlayer does
     * not receive it unless addListener is called again.
     */
    public void addListener(Player.EventListener contentEventList) {
        this.contentEventList = contentEventList;

        if (this.player != null && contentEventList != null) {
            this.player.addListener(contentEventList);
        }
    }

    public void removeListener() {
        if (this.player != null && this.contentEventList != null) {
            this.player.removeListener(this.contentEventList);
        }
    }

    /**
     * Prepares the existing player with a given source; does nothing when no player exists.
     */
    public void preparePlayer(MediaSource source) {
        if (player != null) {
            player.prepare(source);
        }
    }

    /**
     * The order matters: init, then store the video and listener, build the cache-backed factory
     * and the view, release the old ads loader and player, build and wire the new player, add the
     * media item, prepare, and finally reset the per-video flags.
     */
    public void preparePlayer(Video video, String url, String adsUrl, ArrayList<VmsSubtitleURL> subtitleTracks, boolean adAvailable, final int mediaSourceType, PlayerListener listener) {
        init();
        // init has already run at this point, but a null url leaves the previous player, video and
        // listener untouched.
        if (url == null) return;

        currentVideo = video;
        playUrl = url;
        // video must be non-null; its duration becomes contentDuration.
        contentDuration = video.duration;
        playerListener = listener;
        setChanged();

        DefaultDataSourceFactory upstreamDataSourceFactory = new DefaultDataSourceFactory(
                getApplicationContext(), getHttpDataSourceFactory(getApplicationContext())
        );

        // A null cache write sink makes the cache read-only: data is served from the cache when
        // present and otherwise read upstream without being stored. FLAG_IGNORE_CACHE_ON_ERROR
        // bypasses the cache for the rest of a request after a cache read error.
        dataSourceFactory = new CacheDataSource.Factory()
                .setCache(getDownloadCache(getApplicationContext()))
                .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // The view receives the host listener and this manager as its controls listener. It also
        // serves as the ad view provider that IMA draws its overlay into.
        customPlayerView = new CustomPlayerView(activity.get(), playerListener, this, videoFrame.get(), typeface, controllerHideDuringAds, isLiveStream);
        final DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider(this::getAdsLoader)
                        .setAdViewProvider(customPlayerView);

        // The old ads loader is released and nulled before the old player is released, so
        // getImaAdsLoader never returns a released loader tied to the new player.
        if (this.player != null) {
            if (imaAdsLoader != null) {
                imaAdsLoader.release();
                imaAdsLoader = null;
            }
            this.player.release();
        }
        // The per-video selector from init and the renderers factory are reused here, so this
        // player shares state with trackSelectionHelper.
        this.player = new SimpleExoPlayer.Builder(getApplicationContext(), renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build();
        // The player buffers but stays paused until playVideo or the controller starts it.
        getPlayer().setPlayWhenReady(false);

        getPlayer().addListener(eventListener);

        getPlayer().addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
            }


        });

        final MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                .setUri(playUrl);

        if (subtitleTracks != null && subtitleTracks.size() > 0) {
            final ArrayList<MediaItem.Subtitle> subtitles = new ArrayList<>();

            // Each entry becomes a side-loaded WebVTT subtitle tagged with the code of its first
            // language, so each entry needs a non-empty languages list. Example: entries for en
            // and es give two subtitle tracks.
            for (VmsSubtitleURL subtitleTrack : subtitleTracks) {
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(
                        Uri.parse(subtitleTrack.url), MimeTypes.TEXT_VTT, subtitleTrack.languages.get(0).language_code);

                subtitles.add(subtitle);
            }

            mediaItemBuilder.setSubtitles(subtitles);
        }

        // The ad tag is set only when adAvailable is true; otherwise adsUrl is ignored and the
        // media source factory never asks for an ads loader.
        if (adAvailable) {
            mediaItemBuilder.setAdTagUri(adsUrl);
        }

        MediaItem mediaItem = mediaItemBuilder
                .build();

        getPlayer().addMediaItem(mediaItem);
        // The view is bound to the new player after the item is added and before prepare.
        customPlayerView.setPlayer(player);

        getPlayer().prepare();

        // The per-video flags are reset after prepare so the next set of player callbacks starts
        // from a clean state.
        isFirstTimePlaying = true;
        playerStartedPlaying = false;
        trackedVideoComplete = false;
        trackedPartialComplete = false;
        trackedComplete = false;
        isAutoPlayingNow = false;
    }

    /**
     * Called by DefaultMediaSourceFactory when a media item carries an ad tag; the configuration
     * argument is not read. Because this happens during addMediaItem, this.player already holds
     * the new player, and the loader binds to it.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        imaAdsLoader =
                new ImaAdsLoader.Builder(getApplicationContext())
                        .setAdEventListener(adEventListener)
                        .build();
        imaAdsLoader.setPlayer(player);

        return imaAdsLoader;
    }

    @Override
    public Video getCurrentVideo() {
        return currentVideo;
    }

    //****************************************************************************
    // Analytics Behavior
    //****************************************************************************

    private void handleAdComplete(boolean didTrackFirstTimeAdComplete, boolean isPrerollAd) {
        Timber.d("onAdEvent - COMPLETED - handle adEnded()");

        if (isPrerollAd) {
            // FIRST AD VIEW
            new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    Analytics.trackAction("3 seconds video view", null);
                    EventBus.getDefault().post(new AnalyticsEvent("3 Second Video View", "playback", (HashMap) null));
                }, 3 * 1000);

            notifyObservers(new HeartbeatEventObject(currentVideo, "video_load"));

            isFirstTimePlaying = false;
            onContentStart();
        }
    }

    /**
     * Stores the ad and its type, tells the host, and posts "Ad Start". The heartbeat gets
     * getCurrentPosition, which during an ad is the position within the ad.
     */
    private void onAdStart(AdPosition adPositionType, Ad ad) {
        currentAd = ad;
        currentAdTypePlaying = adPositionType;

        if (playerListener != null) {
            playerListener.onAdStarted();
        }

        EventBus.getDefault().post(new AnalyticsEvent("Ad Start", "playback", (HashMap) null));
        notifyObservers(new HeartbeatEventObject(currentVideo, currentAd, getPlayer().getCurrentPosition(), "ad_start"));
    }

    /**
     * Does nothing when there is no player. Otherwise it tells the host, posts "Ad Complete",
     * resets the ad head position, and sends an ad_complete heartbeat.
     */
    private void onAdEnded(AdPosition adPositionType, Ad ad) {
        if (getPlayer() == null) return;

        if (playerListener != null) {
            playerListener.onAdEnded();
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("currentVideo", currentVideo);
        data.put("adType", adPositionType);
        data.put("currentPlayerPosition", getPlayer().getContentPosition());
        data.put("ad", ad);

        EventBus.getDefault().post(new AnalyticsEvent("Ad Complete", "playback", (HashMap) null));

        previousAdHeadPostion = -1;

        notifyObservers(new HeartbeatEventObject(currentVideo, "ad_complete"));
    }

    /**
     * Reached from period transitions, throttled READY states and pre-roll completion. Each call
     * posts "Content Start" and a play heartbeat.
     */
    private void onContentStart() {
        Timber.d("onContentStart");
        if (getPlayer() == null) return;

        EventBus.getDefault().post(new AnalyticsEvent("Content Start", "playback", (HashMap) null));
        notifyObservers(new HeartbeatEventObject(currentVideo, "play"));
    }

    /**
     * Tells the host first, then posts "Video Complete" and sends a COMPLETE heartbeat;
     * getPlayer() must be non-null.
     */
    private void onContentEnded() {
        if (playerListener != null) {
            playerListener.playbackStateEnded();
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("currentVideo", currentVideo);
        data.put("currentPlayerPosition", getPlayer().getContentPosition());

        EventBus.getDefault().post(new AnalyticsEvent("Video Complete", "playback", (HashMap) null));

        previousContentHeadPostion = -1;

        notifyObservers(new HeartbeatEventObject(currentVideo, "COMPLETE"));
    }

    /**
     * Handles the controller's play action; currentVideo must be non-null. A locked video with
     * concurrency enabled, a valid provider, no session being created, no valid session and an
     * upstream user ID available gets a new concurrency session instead of playing here. Otherwise
     * the controller plays, the wakelock is requested and "Play" is posted.
     */
    @Override
    public void onPlay(boolean initiatedByUser) {
        Timber.d("onPlay");
        if (getPlayer() == null) return;
        Timber.e("onPlay - currentVideo.locked: " + currentVideo.locked);

        // All six conditions must hold to take the session branch. Example: with a session that is
        // already valid, the fourth-from-last check fails and playback starts directly.
        if (currentVideo.locked
            && ConcurrencyManager.INSTANCE.isEnabled()
            && ConcurrencyUtil.FACTORY.isValidMVPD(AdobePassDelegate.getInstance().getProvider())
            && !ConcurrencyManager.INSTANCE.isCreatingSession()
            && !ConcurrencyManager.INSTANCE.isCurrentSessionValid()
            && AdobePassDelegate.getInstance().isUpstreamUserIDAvailable()) {
            createdCMSession = true;
            ConcurrencyManager.INSTANCE.createSession();
        } else {
            getPlayerView().getController().play();
            EventBus.getDefault().post(new WakelockEvent(true));
            EventBus.getDefault().post(new AnalyticsEvent("Play", "action", (HashMap) null));
        }
    }

    /**
     * Releases the wakelock, posts "Pause" and sends a pause heartbeat; it returns early when
     * there is no player.
     */
    @Override
    public void onPause() {
        if (getPlayer() == null) return;

        EventBus.getDefault().post(new WakelockEvent(false));
        EventBus.getDefault().post(new AnalyticsEvent("Pause", "action", (HashMap) null));
        notifyObservers(new HeartbeatEventObject(currentVideo, "pause"));
    }

    /**
     * Records the rewind for analytics only.
     */
    @Override
    public void onRewind15Secs() {
        heartbeatAnalyticsProvider.trackAction("buttonClick", "rewind 15 seconds");
        EventBus.getDefault().post(new AnalyticsEvent("Rewind 15 secs", "action", (HashMap) null));
    }

    @Override
    public void onGoToFullScreen() {
        playerListener.onGoToFullscreen();
        EventBus.getDefault().post(new AnalyticsEvent("Full Screen", "action", (HashMap) null));
    }

    @Override
    public void onReturnFromFullScreen() {
        playerListener.onReturnFromFullscreen();
    }

    @Override
    public void onClosedCaptionsClicked() {
        playerListener.onClosedCaptionsClicked();
        EventBus.getDefault().post(new AnalyticsEvent("Subtitles", "action", (HashMap) null));
    }

    /**
     * Acts only when there is a player and a view and the controller is not already playing. For
     * live streams, seeking to C.TIME_UNSET moves to the default position of the current window
     * before play resumes.
     */
    public void playVideo(boolean skipToLive) {
        if (getPlayer() != null) {
            if (getPlayerView() != null && !getPlayerView().getController().isPlaying()) {
                if (isLiveStream) {
                    getPlayer().seekTo(C.TIME_UNSET);
                }

                getPlayerView().getController().setPlayPause(true, skipToLive);
            }
        }
    }

    /**
     * A user-initiated pause (clickPause) ends a valid concurrency session before pausing. A
     * programmatic pause keeps the session.
     */
    public void pauseVideo(boolean clickPause) {
        if (getPlayerView() != null  && getPlayerView().getController().isPlaying()) {
            // end the concurrency session when the user pauses
            if (ConcurrencyManager.INSTANCE.isEnabled()
                && clickPause
                && AdobePassDelegate.getInstance() != null
                && ConcurrencyUtil.FACTORY.isValidMVPD(AdobePassDelegate.getInstance().getProvider())
                && ConcurrencyManager.INSTANCE.isCurrentSessionValid()) {
                createdCMSession = false;
                ConcurrencyManager.INSTANCE.terminateSession();
            }

            getPlayerView().getController().setPlayPause(false, false);
        }
    }

    /**
     * Marks the manager released and drops the activity and frame references, so init turns into a
     * no-op. It then stops the position loop, releases the ads loader and player, drops the
     * factories and destroys the heartbeat provider. The player field is not cleared, so getPlayer
     * still returns the released instance; isPlayerReleased tells the two states apart.
     */
    public void release() {
        playerReleased = true;
        activity = null;
        videoFrame = null;

        shouldTrackPosition = false;
        // Passing null removes every pending runnable on this handler, which ends the position
        // loop. Delayed posts made on other Handler instances are not affected.
        positionHandler.removeCallbacksAndMessages(null);

        if (imaAdsLoader != null) {
            imaAdsLoader.release();
        }

        if (player != null) {
            player.release();
        }

        dataSourceFactory = null;
        renderersFactory = null;
        manifestDataSourceFactory = null;
        mediaDataSourceFactory = null;

        if (heartbeatAnalyticsProvider != null) {
            heartbeatAnalyticsProvider.destroy();
            heartbeatAnalyticsProvider = null;
        }
    }


    public TrackGroupArray getLastSeenTrackGroupArray() {
        return lastSeenTrackGroupArray;
    }

    public void setLastSeenTrackGroupArray(TrackGroupArray lastSeenTrackGroupArray) {
        this.lastSeenTrackGroupArray = lastSeenTrackGroupArray;
    }

    public CustomPlayerView getPlayerView() {
        return customPlayerView;
    }

    /**
     * Returns null after release or once the activity has been garbage-collected.
     */
    @Override
    public Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    @Override
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public ImaAdsLoader getImaAdsLoader() {
        return imaAdsLoader;
    }

    public TrackSelectionHelper getTrackSelectionHelper() {
        return trackSelectionHelper;
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * Returns video.duration as stored, or -1 before any video is prepared.
     */
    public long getContentDuration() {
        return contentDuration;
    }

    /**
     * Builds an HLS or DASH source using the factories from init and the retrying load policy.
     * DASH loads manifests through the manifest factory and chunks through the media factory. Any
     * other type throws.
     */
    private MediaSource createMediaSource(Uri uri, int type) {
        MediaSource mediaSource;
        switch (type) {
            case PlayerManager.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setLoadErrorHandlingPolicy(new CustomLoadErrorHandlingPolicy())
                        .createMediaSource(uri);

                break;
            case PlayerManager.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory)
                        .setLoadErrorHandlingPolicy(new CustomLoadErrorHandlingPolicy())
                        .createMediaSource(uri);

                break;
            default: {
                throw new IllegalStateException("media source type not supported: " + type);
            }
        }

        return mediaSource;
    }

    public HeartbeatAnalyticsProvider getHeartbeatProvider() {
        return heartbeatAnalyticsProvider;
    }

    public void trackHeartBeatAction(String actionType, String actionName) {
        if (heartbeatAnalyticsProvider != null) {
            heartbeatAnalyticsProvider.trackAction(actionType, actionName);
        }
    }

    public String getCurrentTrackLanguage() {
        return currentTrackLanguage;
    }

    /**
     * Callers should pass a lowercased display name or "off", because the comparisons in this
     * class expect that form.
     */
    public void setCurrentTrackLanguage(String currentTrackLanguage) {
        this.currentTrackLanguage = currentTrackLanguage;
    }

    public List<SubtitleTrackInfo> getSubtitleTrackInfoArray() {
        return subtitleTrackInfoArray;
    }

    /**
     * Only HeartbeatEventObject payloads reach observers; any other data is dropped. setChanged
     * runs each time because Observable clears the changed flag after notifying, so every
     * heartbeat notifies.
     */
    @Override
    public void notifyObservers(Object data) {
        if (data instanceof HeartbeatEventObject) {
            setChanged();
            super.notifyObservers(data);
        }
    }

    /**
     * Returns null when the activity is gone or finishing; init relies on this to skip setup.
     */
    @Override
    public Context getApplicationContext() {
        Activity currentActivity = getActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            return currentActivity.getApplicationContext();
        }

        return null;
    }

    /**
     * Posts a runnable one second later. While shouldTrackPosition is true it reports the position
     * when non-live content is playing and not an ad, then reschedules itself every second.
     * Clearing the flag ends the chain at its next tick, and each call starts a separate chain.
     */
    public void trackPlayBackPosition() {
        positionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldTrackPosition) {
                    if (getPlayer() != null && getPlayer().getPlayWhenReady() && !isLiveStream && !getPlayer().isPlayingAd()) {
                        // Position and duration are passed in whole seconds.
                        onPlayBackPositionChanged(
                                getPlayer().getCurrentPosition() / 1000,
                                getPlayer().getDuration() / 1000
                        );
                    }

                    positionHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    public void setTrackingPercent(int percent) {
        trackingPercent = percent;
    }

    /**
     * Rounds position/duration to a percent and reports each quartile once, when the percent first
     * lands in its band. Example: 450 of 1800 gives 25, trackingPercent is below 25, so "25pct"
     * posts. Jumping from 20% to 60% reports only 50. At 90% and above nothing posts. A zero or
     * negative duration yields a percent outside every band, so nothing posts.
     */
    public void onPlayBackPositionChanged(long position, long duration) {
        boolean shouldTrack = false;
        int percent = (int) Math.round(((double) position / (float) duration) * 100);

        if (percent >= 25 && percent < 50) {

            if (trackingPercent < 25) {
                shouldTrack = true;
                trackingPercent = 25;
            }

        } else if (percent >= 50 && percent < 75) {

            if (trackingPercent < 50) {
                shouldTrack = true;
                trackingPercent = 50;
            }

        } else if (percent >= 75 && percent < 90) {

            if (trackingPercent < 75) {
                shouldTrack = true;
                trackingPercent = 75;
            }

        }

        if (shouldTrack) {
            // The placeholder is replaced by the quartile, for example "50pct".
            EventBus.getDefault().post(new AnalyticsEvent("{quartile}pct".replace("{quartile}", String.valueOf(trackingPercent)), "playback", (HashMap) null));
        }
    }

    /**
     * Returns false without touching the button when there is no player or no mapped track info.
     * Otherwise it uses the first text renderer that has track groups, refills the subtitle list
     * with its WebVTT tracks, and shows the button only when some exist. If captions are enabled
     * it re-enables the track whose language matches currentTrackLanguage.
     */
    public boolean handleClosedCaptionsButtonVisibility() {
        Timber.d("handleClosedCaptionsButtonVisibility");
        if (getPlayer() == null) return false;

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = getTrackSelector().getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return false;

        // find the captions renderer
        boolean captionsAdded = false;
        for (int i = 0, len = mappedTrackInfo.getRendererCount(); i < len; i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0 && getPlayer().getRendererType(i) == C.TRACK_TYPE_TEXT) {
                subtitlesRendererIndex = i;

                subtitleTrackInfoArray.clear();
                subtitleTrackInfoArray.addAll(
                        getTrackSelectionHelper().getSubtitleTracksByMimeType(MimeTypes.TEXT_VTT, mappedTrackInfo, subtitlesRendererIndex)
                );

                if (subtitleTrackInfoArray.size() >= 1) {
                    captionsAdded = true;
                }
                break;
            }
        }

        // decide whether or not to show the captions button
        if (captionsAdded) {
            getPlayerView().getController().setClosedCaptionsButtonVisibility(View.VISIBLE);

            if (captionsEnabled) {
                // find current track language
                for (int i = 0; i < subtitleTrackInfoArray.size(); i++) {

                    // Example: "es" gives the display name "español", which is compared with the
                    // lowercased name the dialog stored.
                    Locale locale = new Locale(subtitleTrackInfoArray.get(i).getFormat().language);
                    String displayName = locale.getDisplayLanguage(locale);

                    if (displayName.toLowerCase().equals(currentTrackLanguage)) {
                        // enable subtitle track, and break
                        getTrackSelectionHelper().enableSubtitleTrack(subtitleTrackInfoArray.get(i));
                        break;
                    }
                }
            }
        } else {
            getPlayerView().getController().setClosedCaptionsButtonVisibility(View.GONE);
        }

        return captionsAdded;
    }

    /**
     * Needs a layout containing a RadioGroup with id radio_group. The dialog builds an Off row at
     * index 0 plus one row per track in getSubtitleTrackInfoArray, checks the row matching the
     * current language, and applies a tapped row's choice.
     */
    public void showClosedCaptionsDialog(Context context, int dialogViewId, int textColorStateListId, Typeface typeface) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogViewId);

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        for (int i = 0; i < getSubtitleTrackInfoArray().size() + 1; i++) {

            LinearLayout radioLinearLayout = new LinearLayout(context);
            radioLinearLayout.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
            TypedValue outValue = new TypedValue();
            // Rows get the theme's selectable background. The radio button itself is not
            // clickable, so taps go to the row's listener.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
            radioLinearLayout.setBackgroundResource(outValue.resourceId);
            radioLinearLayout.setClickable(true);

            final AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            LinearLayout.LayoutParams radioBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            // Unchecked buttons are tinted gray and checked buttons black.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            ContextCompat.getColor(context, R.color.text_gray),
                            ContextCompat.getColor(context, R.color.black)
                    }
            );

            CompoundButtonCompat.setButtonTintList(radioButton, colorStateList);

            radioButton.setLayoutParams(radioBtnParams);
            radioButton.setTypeface(typeface);

            if (i == 0) {
                radioButton.setText("Off");
                // The tag pairs the row index with its track; the Off row carries a null track.
                radioButton.setTag(Pair.create(i, null));
            } else {

                Locale locale = new Locale(getSubtitleTrackInfoArray().get(i - 1).getFormat().language);
                String displayName = locale.getDisplayLanguage(locale);
                radioButton.setText(displayName);
                radioButton.setTag(Pair.create(i, getSubtitleTrackInfoArray().get(i - 1)));
            }

            radioButton.setClickable(false);
            radioButton.setBackgroundResource(0);
            radioButton.setTextColor(ContextCompat.getColorStateList(context, textColorStateListId));

            radioLinearLayout.addView(radioButton);
            radioLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final RadioButton btn = (RadioButton) ((LinearLayout) v).getChildAt(0);
                    final Pair<Integer, SubtitleTrackInfo> tag = (Pair<Integer, SubtitleTrackInfo>) btn.getTag();

                    // Tapping the row that is already selected only dismisses the dialog.
                    if (currentSubtitleTrackInfoTagPair == null || currentSubtitleTrackInfoTagPair.first != tag.first) {
                        currentSubtitleTrackInfoTagPair = tag;

                        // RadioGroup only manages RadioButtons that are its direct children. These
                        // buttons sit inside LinearLayouts, so every row is unchecked by hand
                        // before the chosen one is checked.
                        int count = radioGroup.getChildCount();
                        for (int j = 0; j < count; j++) {
                            ((RadioButton) ((LinearLayout) radioGroup.getChildAt(j)).getChildAt(0)).setChecked(false);
                        }

                        if (tag.first == 0) {
                            captionsEnabled = false;
                            getTrackSelectionHelper().disableSubtitleTracks();
                            setCurrentTrackLanguage("off");
                        } else {
                            captionsEnabled = true;
                            final SubtitleTrackInfo subtitleTrackInfo = tag.second;
                            getTrackSelectionHelper().enableSubtitleTrack(subtitleTrackInfo);

                            // The stored language is the row's display text, lowercased to match
                            // handleClosedCaptionsButtonVisibility.
                            String trackLanguage = radioButton.getText().toString();
                            setCurrentTrackLanguage(trackLanguage.toLowerCase());
                        }

                        heartbeatAnalyticsProvider.trackAction("buttonClick", "subtitle");

                        btn.setChecked(true);
                    }

                    dialog.dismiss();
                }
            });

            radioGroup.addView(radioLinearLayout);

            // The initial selection compares lowercased texts, so "Off" matches the stored "off".
            String trackLanguage = radioButton.getText().toString();
            if (getCurrentTrackLanguage().equals(trackLanguage.toLowerCase())) {
                radioButton.setChecked(true);
            }
        }

        dialog.show();
    }

    public void setIsAutoPlayingNow(boolean autoPlay) {
        isAutoPlayingNow = autoPlay;
    }

    public boolean isAutoPlayingNow() {
        return isAutoPlayingNow;
    }

    public boolean isPlayerReleased() {
        return playerReleased;
    }

    /**
     * Returns false when there is no view or no controller.
     */
    public boolean isFullScreen() {
        return getPlayerView() != null && getPlayerView().getController() != null ? getPlayerView().getController().isFullscreen() : false;
    }

    /**
     * The heartbeat action is recorded even when there is no controller to change.
     */
    public void setFullscreen(boolean fullscreen) {
        if (getPlayerView() != null && getPlayerView().getController() != null) {
            getPlayerView().getController().setFullscreen(fullscreen);
        }

        heartbeatAnalyticsProvider.trackAction("buttonClick", "full screen");
    }

    private static String getUserAgent() {
        return "VICE TV Android Native Player";
    }

    /**
     * Each call installs a new CookieManager as the JVM-wide default CookieHandler, accepting
     * cookies only from the original server. DefaultHttpDataSource uses HttpURLConnection, which
     * consults that default handler.
     */
    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        final CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(PlayerManager.USER_AGENT);
    }

    /**
     * Lazily opens one SimpleCache in the downloads subdirectory. It never evicts, and its index
     * is kept in the shared database provider. The method is synchronized so concurrent first
     * calls cannot open two caches on the same directory.
     */
    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadContentDirectory =
                    new File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory,
                            new NoOpCacheEvictor(),
                            getDatabaseProvider(context));
        }
        return downloadCache;
    }

    /**
     * Prefers the app's external files directory and falls back to internal storage when
     * getExternalFilesDir returns null, for example when external storage is unavailable.
     */
    private static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * A minimum retry count of Integer.MAX_VALUE keeps failed loads retrying. HTTP data source
     * errors retry after 5000 ms. Any other error returns C.TIME_UNSET, which ExoPlayer treats as
     * not retryable, so the error surfaces to the player.
     */
    public class CustomLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
        @Override
        public int getMinimumLoadableRetryCount(int dataType) {
            return Integer.MAX_VALUE;
        }

        @Override
        public long getRetryDelayMsFor(int dataType, long loadDurationMs, IOException exception,
                                       int errorCount) {
            if (exception instanceof HttpDataSource.HttpDataSourceException) {
                return 5000;
            }

            return C.TIME_UNSET;
        }
    }

} //class PlayerManager
