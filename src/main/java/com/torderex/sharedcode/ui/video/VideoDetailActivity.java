/*
 * Shows one video in an embedded player above a collapsing header and an episodes/clips playlist,
 * and plays it either locally or on a cast device. Locked videos must first pass TV-provider
 * authorization. handleIncomingIntent reads the launching intent, and handleLoading picks one
 * loader that fills currentVideo, show, collection and the playlists; the hasLoaded flags stop
 * repeated replies from loading twice. initVideoPlay checks connectivity, region and lock status,
 * and unlocked videos pass through handleVideoPlaying to casting or to loadVideoUrlFromVmsId and
 * loadVideoIntoPlayer. Locked videos go through checkAutorizationFlow, whose answers arrive at the
 * EventBus onEvent handlers, and all status overlays share the single noAuthFrame slot in
 * videoFrame.
 */
package com.torderex.sharedcode.ui.video;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import androidx.core.view.WindowInsetsCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.ixdenor.analytics.mobile.IMATrackerManager;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.BaseCastActivity;
import com.torderex.sharedcode.ui.show.MultiPlaylistAdapter;
import com.torderex.sharedcode.ui.video.heroview.PhoneHero;
import com.torderex.sharedcode.utils.analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.utils.cast.CastMarginInterface;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ui.TempPassCounterDialog;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;
import java.util.ArrayList;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.analytics.ConvivaManager;
import com.torderex.sharedcode.utils.Exoplayer.PlayerHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import timber.log.Timber;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.hardware.SensorManager;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixdenor.analytics.mobile.IMAMoatPlugin;
import com.ixdenor.analytics.mobile.MoatFactory;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import android.content.Context;
import android.util.Pair;
import com.apptimize.Apptimize;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import retrofit2.Response;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.models.Collection_Table;
import okhttp3.Headers;
import rx.Subscriber;
import android.graphics.Color;
import android.view.LayoutInflater;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import de.greenrobot.event.EventBus;
import java.util.LinkedHashMap;
import java.util.Map;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import com.cocosw.bottomsheet.BottomSheet;
import com.conviva.api.Client;
import com.conviva.api.ContentMetadata;
import com.torderex.sharedcode.networking.vms.VmsApiWrapper;
import com.torderex.sharedcode.networking.vms.VmsResponseData;
import com.torderex.sharedcode.networking.vms.VmsSubtitleURL;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.utils.analytics.FacebookEventLogger;
import com.torderex.sharedcode.utils.cast.CustomCastButtonFactory;
import com.torderex.sharedcode.utils.cast.CustomMediaRouteActionProvider;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.Toast;
import com.comscore.analytics.comScore;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ConcurrencySessionEvent;
import com.torderex.sharedcode.utils.viewwidgets.SnackBarSingleton;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;
import com.torderex.sharedcode.utils.auth.ui.MvpdSelectorActivity;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.utils.auth.ap.concurrency.ConcurrencyUtil;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.app.ActivityManager;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.EventBus.WakelockEvent;
import com.torderex.sharedcode.utils.PickProcFormatter;
/**
 * Hosts the whole video screen. As CastMarginInterface it moves content above the cast mini
 * controller in bumpMarginForMiniController, and as a CastSessionListener, registered in onCreate,
 * it moves the current video to a new cast session in onSessionStarted.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface,BaseCastActivity.CastSessionListener {
    private static final String NO_CONNECTION_TAG = "no_connection";
    private static final String VICELAND_REDIRECT_TAG = "viceland_redirect";
    private static final String AUTH_ERROR_TAG = "auth_error";
    private static final String NO_AUTH_TAG = "no_auth";
    private static final String AUTH_Z_ERROR_TAG = "auth_z_error";
    private static final String PLAYER_CAST_TAG = "player_cast";

    @BindView(R.id.content_layout)
    FrameLayout contentLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout contentScrollView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    @BindView(R.id.video_detail_hero_view)
    PhoneHero heroView;

    @BindView(R.id.tablayout_playlist_tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;

    @BindView(R.id.playlist_spinner)
    ProgressBar progressBarPlaylist;

    @BindView(R.id.playlist_custom_spinner)
    ImageView customProgressBarPlaylist;

    @BindView(R.id.api_calls_log)
    TextView apiCallsLogTextView;

    @BindView(R.id.tab_divider)
    View tabDivider;

    @BindView(R.id.bottom_border)
    View bottomBorder;

    /**
     * Index into the collection's items chosen by the feed that opened the screen. -1 means no
     * selection, and collectionSuccess then keeps the first item.
     */
    private int collectionSelectedChildIndex = -1;
    /**
     * Identifiers read from the intent by handleIncomingIntent; whichever of them is set decides
     * the loader that handleLoading calls.
     */
    private String contentId;
    private String contentSlug;
    /**
     * Resource id built by checkAutorizationFlow and reused when the "AuthInitiated" event asks
     * the delegate to check authorization.
     */
    private String resourceId;
    private String collectionOriginalId;
    private String showId;
    private String collectionId;
    /**
     * Lowercased labels of the previously and currently selected playlist tabs, e.g. a tab showing
     * "EPISODES" is stored as "episodes".
     */
    private String previousTab;
    private String currentTab;
    /**
     * Ad tag URL and subtitle list taken from the last VMS reply and handed to
     * PlayerManager.preparePlayer along with the play URL.
     */
    private String imaUrl;
    private ArrayList<VmsSubtitleURL> subtitleURLs;
    /**
     * Context passed to the playlist adapter and to the companion-app intent. handleIncomingIntent
     * guarantees it is non-null, so the loaders can write flags into it.
     */
    private Bundle feedContextBundle;


    /**
     * Rotation the toolbar margins were last set for, holding Surface values 0, 1 or 3, i.e.
     * ROTATION_0, ROTATION_90 or ROTATION_270.
     */
    private int currRotation = 0;
    /**
     * Stays -1 until some tab has been unselected. The tab listener skips the toggle analytics
     * while it is -1, so the first selection made while building tabs is not reported.
     */
    private int prevTabPosition = -1;
    /**
     * Guards that keep a second successful reply for the same content from loading it again.
     * hasLoadedVideo is reset on network recovery and in onResume so a reload can happen.
     */
    private boolean hasLoadedCollection = false;
    private boolean hasLoadedShow = false;
    private boolean hasLoadedVideo = false;

    /**
     * networkDown tracks connectivity from onCreate, onResume and the network broadcasts.
     * isFromNetworkDown makes setPlaylists build a new adapter rather than update the old one.
     */
    private boolean networkDown = false;
    private boolean isFromNetworkDown = false;

    /**
     * True when the screen was opened for the free-episodes list; autoPlayNextVideo then advances
     * through episodesPlaylist whatever the video's type.
     */
    private boolean isFreeEpisodes = false;
    /**
     * Read from the "fromContentFeeds" extra. When set, the Up button returns to
     * ContentFeedsActivity instead of calling closeActivity.
     */
    private boolean fromContentFeeds = false;
    /**
     * Make the landscape toolbar-margin adjustments run once per rotation. At most one of the two
     * is true, and both are cleared when the device returns to portrait or the player leaves
     * fullscreen.
     */
    private boolean isRotation90handled = false;
    private boolean isRotation270handled = false;

    /**
     * Last window insets seen by the coordinator layout; the app bar offset listener reads the top
     * inset from it.
     */
    private WindowInsetsCompat mLastInsets;
    /**
     * Whether the app bar was fully collapsed in portrait. It is used to collapse the header again
     * after leaving fullscreen or rotating back.
     */
    private boolean isCollapsed = false;
    /**
     * Set by the collection loaders so that a later handleLoading does not load by show id
     * instead.
     */
    private boolean iscollection = false;
    /**
     * Makes trackScreenEvent report only once per activity instance, however many videos load.
     */
    private boolean isScreenTracked = false;
    /**
     * Set by tabOnTouchListener when a finger lifts over a tab, and cleared again by the tab
     * selection listener.
     */
    private boolean isTabClick = false;
    private String playUrl;
    /**
     * Token delivered with the "Authorized" event and sent with the VMS request in
     * handlePlayingAuthorizedVideo.
     */
    private String currentShortMediaToken;
    private boolean createdCMSessionFromOnResume = false;

    /**
     * Videos behind the EPISODES and CLIPS tabs. autoPlayNextVideo walks these lists to pick the
     * next video.
     */
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();

    /**
     * Video being shown. previousVideo keeps the one it replaced.
     */
    private Video currentVideo;
    private Video previousVideo;
    private Collection collection;
    private Show show;

    /**
     * Created lazily by loadVideoIntoPlayer and released and nulled in onDestroy, so callers check
     * it for null first.
     */
    public PlayerManager playerManager;
    public IMATrackerManager moatTracker;
    public IAuthDelegate adobePassDelegate;
    /**
     * Registered in onStart and unregistered in onStop.
     */
    public BroadcastReceiver receiver;
    public OrientationEventListener mOrientationListener;

    Menu menu;
    /**
     * Shared OK handler for "content not found" dialogs: it dismisses the dialog and goes back.
     */
    DialogInterface.OnClickListener contentNotFoundDialog;

    /**
     * Dismissed in onResume if it was set.
     */
    DialogFragment dialogFragment;
    private TempPassCounterDialog tempPassCounterDialog;

    /**
     * Created on the first setPlaylists call and updated in place afterwards. onDestroy empties it
     * and drops the reference.
     */
    private MultiPlaylistAdapter adapter;
    private ApiWrapper apiWrapper;
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;
    /**
     * Glide manager tied to this activity, used for the hero, the loader animation and the overlay
     * thumbnails.
     */
    private RequestManager requestManager;


    public FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();
    /**
     * Seasons gathered across pages by fetchSeasonsData and passed to the season episode query in
     * processSeasonsData.
     */
    ArrayList<Season> seasons = new ArrayList<>();


    /**
     * The one overlay slot on top of the player. Every display method detaches and replaces it,
     * and retryConnection or successful auth removes it.
     */
    FrameLayout noAuthFrame = null;
    /**
     * Total count of seasons from the X-Total-Count header. It stays -1 while unknown, which stops
     * further paging.
     */
    int totalCount = -1;
    boolean isSeasonsCachedData = false;


    // Marks that the tab change was caused by a user tap rather than a swipe
    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    isTabClick = true;
            }
            // Returning false leaves the event unconsumed, so the tab itself still receives the
            // tap.
            return false;
        }
    };


    /**
     * Set first in onDestroy so callbacks that arrive later skip dialogs, retries and image loads.
     */
    boolean isDestroyed = false;
    /**
     * True between onGoToFullscreen and onReturnFromFullscreen. While it is set, Back and Up leave
     * fullscreen instead of closing the screen.
     */
    boolean videoIsFullscreen = false;
    boolean captionsEnabled = false;

    /**
     * Callbacks PlayerManager makes into the screen: errors, toolbar visibility, captions, ads,
     * fullscreen changes and autoplay of the next video.
     */
    PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {

        @Override
        public boolean isCaptionsEnabled() {
            return playerManager.captionsEnabled;
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            // The error may be reported off the main thread, so the dialog is built and shown on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Neither cancelable nor closed by outside taps: the user must pick OK, which
                    // dismisses and runs onBackPressed, or press Back, which finishes the
                    // activity.
                    AlertDialog dialog = new AlertDialog.Builder(VideoDetailActivity.this)
                            .setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                            .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                            .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    onBackPressed();
                                }
                            })
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK
                                            && event.getAction() == KeyEvent.ACTION_UP) { // Back key released
                                        finish(); // Exit the activity
                                    }
                                    return false; // Pass the button press event to other handlers
                                }
                            })
                            .setCancelable(false).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // No dialog is attached once onDestroy has run.
                    if (!isDestroyed) {
                        dialog.show();
                    }
                }
            });
        }

        @Override
        public void showToolbar() {
            // If no action bar is attached yet, the toolbar is installed as the action bar on the
            // UI thread instead of being shown.
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            } else if (toolbar != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSupportActionBar(toolbar);
                    }
                });
            }
        }

        @Override
        public void hideToolbar() {
            // Does nothing until a player exists. With no action bar attached, it installs the
            // toolbar rather than hiding anything.
            if (playerManager != null
                    && playerManager.getPlayer() != null) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                } else if (toolbar != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setSupportActionBar(toolbar);
                        }
                    });
                }
            }
        }

        @Override
        public void onClosedCaptionsClicked() {
            Typeface typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");

            if ("viceland".equals("vicenews")) {
                typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf");
            }
            // Passes the picker layout, selector colour and typeface for the subtitle language
            // dialog the player manager shows.
            playerManager.showClosedCaptionsDialog(VideoDetailActivity.this, R.layout.language_subtitle_picker, R.color.language_selector, typeface);
        }

        // Advances currentVideo to the next video of its playlist and starts it. Episodes are used
        // when isFreeEpisodes is set or the video is an episode, otherwise clips. Authenticated
        // users wrap from the last entry to the first; others skip locked entries. Afterwards the
        // menu, hero and adapter are refreshed, the Conviva session is ended, and the new video is
        // authorized, cast or loaded.
        @Override
        public void autoPlayNextVideo() {
            // Proceeds unless both lists exist and are empty.
            if (episodesPlaylist == null ||
                    episodesPlaylist.size() != 0 ||
                    clipsPlaylist == null ||
                    clipsPlaylist.size() != 0) {
                // The screen may sleep again until loadVideoIntoPlayer sets the keep-on flag for
                // the next video.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // indexOf returns -1 when currentVideo is not in the list, which makes the next
                // index 0.
                int currentPlaylistPosition = 0;

                if (isFreeEpisodes) {
                    if (episodesPlaylist != null) {
                        currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                    }
                } else {
                    if ("viceland".equals("vicenews")) {
                        if (episodesPlaylist != null) {
                            currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                        }
                    } else if (currentVideo.isEpisode()) {
                        if (episodesPlaylist != null) {
                            currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                        }
                    } else {
                        if (clipsPlaylist != null) {
                            currentPlaylistPosition = clipsPlaylist.indexOf(currentVideo);
                        }
                    }
                }

                // Kept before currentVideo is replaced below.
                previousVideo = currentVideo;

                // Authenticated users get a plain wrap-around. With four entries, position 3 is
                // the last, so index 0 plays next; position 1 gives index 2.
                if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
                    if (isFreeEpisodes) {
                        if (episodesPlaylist != null) {
                            if (currentPlaylistPosition == episodesPlaylist.size() - 1) {
                                currentVideo = episodesPlaylist.get(0);
                            } else {
                                currentVideo = episodesPlaylist.get(currentPlaylistPosition + 1);
                            }
                        }
                    } else {
                        if (currentVideo.isEpisode()) {
                            if (episodesPlaylist != null) {
                                if (currentPlaylistPosition == episodesPlaylist.size() - 1) {
                                    currentVideo = episodesPlaylist.get(0);
                                } else {
                                    currentVideo = episodesPlaylist.get(currentPlaylistPosition + 1);
                                }
                            }
                        } else {
                            if (clipsPlaylist != null) {
                                if (currentPlaylistPosition == clipsPlaylist.size() - 1) {
                                    currentVideo = clipsPlaylist.get(0);
                                } else {
                                    currentVideo = clipsPlaylist.get(currentPlaylistPosition + 1);
                                }
                            }
                        }
                    }
                } else {
                    // Unauthenticated users start one past the current entry and step over locked
                    // ones. With [A current, B locked, C open], pos starts at 1; B is locked and
                    // index 2 is in range, so pos becomes 2 and C plays. If the locked run reaches
                    // the last index, pos resets to 0 and the first entry is taken as it is.
                    int pos = currentPlaylistPosition + 1;

                    if (isFreeEpisodes) {
                        if (episodesPlaylist != null) {
                            // Stepping past the end wraps to the first entry before the lock
                            // check.
                            if (pos >= episodesPlaylist.size()) {
                                pos = 0;
                            }

                            while (episodesPlaylist.get(pos).locked) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                    break;
                                }
                                if (pos + 1 >= episodesPlaylist.size()) {
                                    pos = 0;
                                    break;
                                }
                                pos++;
                            }

                            currentVideo = episodesPlaylist.get(pos);
                        }
                    } else {
                        if ("viceland".equals("vicenews")) {
                            if (episodesPlaylist != null) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                }
                                while (episodesPlaylist.get(pos).locked) {
                                    if (pos >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = episodesPlaylist.get(pos);
                            }
                        } else if (currentVideo.isEpisode()) {
                            if (episodesPlaylist != null) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                }
                                while (episodesPlaylist.get(pos).locked) {
                                    if (pos >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = episodesPlaylist.get(pos);
                            }
                        } else {
                            // Needs at least two clips; with one, currentVideo remains that same
                            // clip.
                            if (clipsPlaylist != null && clipsPlaylist.size() > 1) {
                                if (pos >= clipsPlaylist.size()) {
                                    pos = 0;
                                }

                                while (clipsPlaylist.get(pos).locked) {
                                    if (pos >= clipsPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= clipsPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = clipsPlaylist.get(pos);
                            }
                        }
                    }
                }

                // Refresh the menu and the show data
                showMenu();
                // The hero is refreshed for the new currentVideo before playback starts.
                handleShowData();

                // Clean up any Conviva session
                ConvivaManager.getInstance().cleanUpSession(null);

                // The adapter is touched on the UI thread; autoplay is also started from the
                // broadcast receiver and from the cast status listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set the video on the playlist adapter
                        if (adapter != null) {
                            adapter.setVideo(currentVideo);
                        }
                    }
                });

                // Locked videos go through the authorization flow, others are cast or loaded
                if (currentVideo != null) {
                    // The VMS id is preferred, with the record id as fallback. Locked videos are
                    // authorized first and play once the "Authorized" event arrives.
                    if (currentVideo.locked) {
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
                    } else {
                        // With a connected cast session, the next video goes to the receiver
                        // instead of the local player.
                        if (getCastSession() != null && getCastSession().isConnected()) {
                            handleNextVideoCasting();
                        } else {
                            loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                        }
                    }
                }

            }
        }

        // Forward foreground pause and resume to the player view's comScore hooks.
        public void resumeEventForComscore() {
            playerManager.getPlayerView().resumeEventForComscore();
        }

        public void pauseEventForComscore() {
            playerManager.getPlayerView().pauseEventForComscore();
        }

        // Zeroes the side and top toolbar margins while an ad plays; the bottom margin is left as
        // it is.
        @Override
        public void onAdStarted() {
            // Clear the toolbar margins while the ad plays
            FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            toolBarLayoutParams_1.leftMargin = 0;
            toolBarLayoutParams_1.rightMargin = 0;
            toolBarLayoutParams_1.topMargin = 0;
        }

        // Reapplies the landscape margins after an ad for whichever rotation was last handled. On
        // phones with the ad flag still set, the top margin becomes the status bar height and the
        // navigation bar height goes to the right margin at 90 and the left at 270. Otherwise only
        // the bottom margin gets the navigation bar height.
        @Override
        public void onAdEnded() {
            // Ad ended and on 90
            if (isRotation90handled) {
                // If not tablet makes other adjustments
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    // Making sure the top margin is safely set on the top of the screen
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
                    toolBarLayoutParams.bottomMargin = 0;
                    toolBarLayoutParams.leftMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                        FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams_1.rightMargin = ViewHelper.getNavigationBarHeight();
                    }
                } else {
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                }
                // Ad ended and on 270
            } else if (isRotation270handled) {
                // If not tablet makes other adjustments
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    // Making sure the top margin is safely set on the top of the screen
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
                    toolBarLayoutParams.bottomMargin = 0;
                    toolBarLayoutParams.rightMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                        FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams_1.leftMargin = ViewHelper.getNavigationBarHeight();
                    }
                } else {
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                }
            }
        }

        @Override
        public void onAdClicked() {

        }

        // Hides the content below the player and, once per landscape rotation, moves the toolbar
        // margins off the system bars. The handled flags make repeated calls for the same rotation
        // no-ops.
        @Override
        public void onGoToFullscreen() {
            Timber.d("onGoToFullscreen");
            // During an ad, the toolbar moves below the status bar.
            if (playerManager != null && playerManager.getPlayer().isPlayingAd()) {
                FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
            }

            contentScrollView.setVisibility(View.GONE); // Hide the content part
            videoIsFullscreen = true;

            playerManager.handleClosedCaptionsButtonVisibility();

            // Adjust the toolbar margins to the display rotation, once per rotation
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // Example: a first call at ROTATION_90 sets isRotation90handled and currRotation 1. A
            // second call at 90 changes nothing, while a call at 270 applies the 270 margins and
            // clears the 90 flag.
            if (rotation == Surface.ROTATION_90) {
                if (!isRotation90handled) {
                    // If not tablet makes other adjustments
                    if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {
                        if (playerManager.getPlayer().isPlayingAd()) {
                            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                            toolBarLayoutParams.bottomMargin = 0;
                            toolBarLayoutParams.leftMargin = 0;
                            if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                                toolBarLayoutParams_1.rightMargin = ViewHelper.getNavigationBarHeight();
                            }
                        }
                    } else {
                        FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                    }
                    isRotation90handled = true;
                    isRotation270handled = false;
                    currRotation = rotation;
                }
            } else if (rotation == Surface.ROTATION_270) {
                if (!isRotation270handled) {
                    // If not tablet makes other adjustments
                    if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {
                        if (playerManager.getPlayer().isPlayingAd()) {
                            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                            toolBarLayoutParams.bottomMargin = 0;
                            toolBarLayoutParams.rightMargin = 0;
                            if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                                toolBarLayoutParams_1.leftMargin = ViewHelper.getNavigationBarHeight();
                            }
                        }
                    } else {
                        FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                    }
                    isRotation90handled = false;
                    isRotation270handled = true;
                    currRotation = rotation;
                }
            }
        }

        // Starts playback as soon as the player reports it is prepared.
        @Override
        public void onReadyToPlay() {
            playerManager.getPlayer().setPlayWhenReady(true);
        }

        // Restores the portrait layout: collapsed header if it was collapsed, player height,
        // system UI flags, visible content and zero toolbar margins. Clearing both handled flags
        // lets the next landscape rotation apply its margins again.
        @Override
        public void onReturnFromFullscreen() {
            if (isCollapsed) {
                appBarLayout.setExpanded(false);
            }

            playerManager.handleClosedCaptionsButtonVisibility();

            //set the height of the videoFrame back to actual player height
            videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();

            // Visibility 0 clears the fullscreen system UI flags, so the status and navigation
            // bars return.
            getWindow().getDecorView().setSystemUiVisibility(0);
            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            toolBarLayoutParams.topMargin = 0;
            contentScrollView.setVisibility(View.VISIBLE);
            videoIsFullscreen = false;

            FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            toolBarLayoutParams_1.bottomMargin = 0;
            toolBarLayoutParams_1.rightMargin = 0;
            toolBarLayoutParams_1.leftMargin = 0;
            isRotation90handled = false;
            isRotation270handled = false;
        }
    };
    /**
     * When false, onCreateOptionsMenu hides every item and toolbar touches are forwarded to the
     * player.
     */
    boolean menuShouldShow = true;
    /**
     * Set when the last clips or episodes reply came from the local cache. onResume and the
     * NETWORK_UP broadcast then reload from the network.
     */
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;

    View.OnTouchListener menuLearnMoreTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Forwarded events reach the player frame; returning true keeps the toolbar from
            // handling them as well.
            if (!menuShouldShow) {
                // While the menu is hidden, touches go to the player
                videoFrame.dispatchTouchEvent(event);
                return true;
            }
            return false;
        }
    };

    /**
     * The adapter reports videos it loads on its own. Only episode batches from shows with several
     * seasons are added to the autoplay list; clip batches are ignored.
     */
    private MultiPlaylistAdapter.PlaylistCallback playlistCallback = new MultiPlaylistAdapter.PlaylistCallback() {
        @Override
        public void addToEpisodePlaylist(ArrayList<Video> videos, boolean multipleSeasons) {
            if (multipleSeasons) {
                episodesPlaylist.addAll(videos);
            }
        }

        @Override
        public void addToClipsPlaylist(ArrayList<Video> videos) {
        }
    };

    /**
     * View setup must come before loading: the bindings, Glide manager, action bar, network state
     * and not-found handler are all used by handleIncomingIntent's loaders and their callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_new);
        // Fills the @BindView fields; everything below uses them.
        ButterKnife.bind(this);
        // Registers this activity for cast session callbacks, which arrive in onSessionStarted.
        setCastSessionListener(this, true);

        requestManager = Glide.with(this);

        if(!"channelone".equals("channeltwo")){
            progressBarPlaylist.setVisibility(View.VISIBLE);
            progressBarPlaylist.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ViceApplication.getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
        } else {
            customProgressBarPlaylist.setVisibility(View.VISIBLE);
            requestManager.asGif()
                    .load(R.drawable.loader_vicenews)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(customProgressBarPlaylist);
        }

        contentScrollView.setFocusableInTouchMode(true);
        contentScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // Toolbar becomes the action bar with a white back arrow and no title.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
            getSupportActionBar().setTitle("");
        }
        // Initial state; the receiver and onResume keep it current afterwards.
        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
        } else {
            networkDown = true;
        }

        // Moat tracker for the IMA ads
        MoatFactory mFac = MoatFactory.create(this);
        // Tracker built with a plugin configured from an app setting value.
        moatTracker = mFac.createCustomTracker(
                new IMAMoatPlugin(ViceAppSettings.getInstance().valueOf("g/9XQhCuLSDqGZ9vxRUNyoZUMJaUMTjDLGadJtrnC+A="))
        );

        // The player frame gets the computed player height, and the content is pushed down by the
        // same amount so the list starts just below the player.
        videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();
        ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).topMargin = PlayerHelper.getPlayerHeight();

        apiWrapper = ApiWrapper.getInstance();
        // Shared by every "content not found" message on this screen.
        contentNotFoundDialog = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onBackPressed();
            }
        };
        // Cast setup runs before loading, since handleLoading and handleVideoPlaying consult the
        // cast session.
        prepareCast();
        handleIncomingIntent();

        /* **************************************************************************************
         * Switches the player in and out of fullscreen and adjusts the toolbar margins
         * as the device rotates, when auto-rotation is enabled.
         */
            mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Reacts only when system auto-rotate is on (ACCELEROMETER_ROTATION equal to
                    // 1); a missing setting reads as 0.
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {

                        if(playerManager != null) {
                            switch (getWindowManager().getDefaultDisplay().getRotation()) {

                                // Back to portrait. A manual fullscreen is ended only when the
                                // sensor reports the device held near upright, 0 to 19 degrees,
                                // and the orientation is then handed back to the sensor.
                                case Surface.ROTATION_0:
                                    if (playerManager.getPlayerView().getController().isFullScreenManual() && orientation >=  0 && orientation < 20) {
                                        playerManager.getPlayerView().getController().setFullScreenManual(false);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    }

                                    // Without manual fullscreen: restore the collapsed header
                                    // after a rotation change, zero the toolbar margins, and leave
                                    // fullscreen with both handled flags cleared.
                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        if (currRotation != getWindowManager().getDefaultDisplay().getRotation()) {
                                            if (isCollapsed) {
                                                appBarLayout.setExpanded(false);
                                            }
                                        }

                                        currRotation = 0;

                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;

                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = 0;

                                        if (playerManager.getPlayerView().getController().isFullscreen()){
                                            isRotation90handled = false;
                                            isRotation270handled = false;
                                            playerManager.getPlayerView().getController().setFullscreen(false);
                                        }
                                    }
                                    break;

                                // Landscape at 90, handled once per rotation. Phones playing an ad
                                // get margins clear of the navigation bar on the right; tablets
                                // get a bottom margin instead. Fullscreen is then made sure of.
                                case Surface.ROTATION_90:
                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        if (!isRotation90handled) {
                                            if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {

                                                if (playerManager.getPlayer().isPlayingAd()) {
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = ViewHelper.getNavigationBarHeight();
                                                    }

                                                    playerManager.getPlayerView().getController().setFullscreen(true);
                                                }
                                            } else {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                                            }

                                            isRotation90handled = true;
                                            isRotation270handled = false;
                                            // 1 is the value of Surface.ROTATION_90.
                                            currRotation = 1;

                                            // During an ad, the toolbar also moves below the
                                            // status bar.
                                            if (playerManager.getPlayer().isPlayingAd()) {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = ViewHelper.getStatusBarHeight();
                                            }

                                            if (!playerManager.getPlayerView().getController().isFullscreen()){
                                                playerManager.getPlayerView().getController().setFullscreen(true);
                                            }
                                        }
                                    }
                                    break;

                                // Landscape at 270, handled once per rotation. Phones get margins
                                // with the navigation bar height on the left and enter fullscreen
                                // here, whether or not an ad plays; tablets only get the bottom
                                // margin.
                                case Surface.ROTATION_270:
                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        if (!isRotation270handled) {
                                            if (playerManager != null) {
                                                if (!ViewHelper.isTablet() && playerManager.getPlayer() != null) {
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
                                                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = ViewHelper.getNavigationBarHeight();
                                                    }

                                                    playerManager.getPlayerView().getController().setFullscreen(true);
                                                } else {
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                                                }
                                            }
                                            isRotation90handled = false;
                                            isRotation270handled = true;
                                            // 3 is the value of Surface.ROTATION_270.
                                            currRotation = 3;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            };

            // The listener only runs where the device can report orientation.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }

        View container = findViewById(R.id.coordinator_layout);
        ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v,
                                                          WindowInsetsCompat insets) {
                // The insets are returned unchanged, so child views still receive them.
                mLastInsets = insets;
                return insets;
            }
        });

        // Tracks whether the app bar is fully collapsed: with a total scroll range of 600, an
        // offset of -600 counts as collapsed and -599 does not.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int mTopInset;
                if (mLastInsets != null) {
                    mTopInset = mLastInsets.getSystemWindowInsetTop();
                } else {
                    mTopInset = 0;
                }
                // Height the header can still expand, leaving out its minimum height and the
                // status bar inset.
                final int expandRange = collapsingToolbarLayout.getHeight() - ViewCompat.getMinimumHeight(collapsingToolbarLayout) - mTopInset;
                if (expandRange + verticalOffset <= toolbar.getHeight() / 2) {
                }
                // Only portrait rotations update isCollapsed, so the landscape fullscreen layout
                // does not overwrite the portrait state.
                if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
                    if(Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()){
                        isCollapsed = true;
                    } else {
                        isCollapsed = false;
                    }
                }
            }
        });
    }

    /**
     * Reads what to show from the current intent. A parcelled video model comes first, then
     * contentId, then contentSlug, then collectionOriginalId. Feed context comes from the
     * "feedContextBundle" extra, nested under "EXTRA_DATA" when that key exists, and
     * isFreeEpisodes is only read from the outer bundle. It is also called again after network
     * recovery, from onResume and from onNewIntent; identifiers missing from the intent keep the
     * value an earlier call gave them.
     */
    private void handleIncomingIntent() {
        Timber.d("handleIncomingIntent");
        fromContentFeeds = getIntent().getBooleanExtra("fromContentFeeds", false);
        Bundle videoBundle = getIntent().getExtras();

        // With a model, its record id becomes contentId, so handleLoading takes a content-id path.
        if (videoBundle.getParcelable("videoModel") != null) {
            previousVideo = currentVideo;
            currentVideo = videoBundle.getParcelable("videoModel");

            contentId = currentVideo.id;
        } else {
            if(!videoBundle.getString("contentId", "").isEmpty()) {
                contentId = videoBundle.getString("contentId");
                // Position handed over from a cast session; -1 means none, otherwise
                // loadVideoIntoPlayer seeks to it once.
                setCastPosition(videoBundle.getInt("castPosition", -1));
            } else if(!videoBundle.getString("contentSlug", "").isEmpty() ){
                contentSlug = videoBundle.getString("contentSlug");
            } else if(!videoBundle.getString("collectionOriginalId", "").isEmpty()){
                collectionOriginalId = videoBundle.getString("collectionOriginalId");
            }
        }


        feedContextBundle = videoBundle.getBundle("feedContextBundle");
        if(feedContextBundle != null && feedContextBundle.containsKey("EXTRA_DATA")){
            Bundle detailedContextBundle = feedContextBundle.getBundle("EXTRA_DATA");
            if(detailedContextBundle != null){
                showId = detailedContextBundle.getString("showId", "");
                collectionSelectedChildIndex = detailedContextBundle.getInt("collectionItemSelectedChildIndex", -1);
                collectionId = detailedContextBundle.getString("collectionId", "");
            }
        } else if (feedContextBundle != null){
            showId = feedContextBundle.getString("showId", "");
            collectionSelectedChildIndex = feedContextBundle.getInt("collectionItemSelectedChildIndex", -1);
            collectionId = feedContextBundle.getString("collectionId", "");
            isFreeEpisodes = feedContextBundle.getBoolean("freeEpisodes");
        }

        // The loaders below write flags into the bundle, so it must exist.
        if(feedContextBundle == null){
            feedContextBundle = new Bundle();
        }

        // The auth delegate is fetched before loading, since locked videos go straight to
        // authorization.
        adobePassDelegate = AdobePassDelegate.getInstance();
        handleLoading();
    }

    /**
     * Picks exactly one loader. Without contentId or slug, it tries collectionId, then showId
     * (unless a collection load already ran), then collectionOriginalId, then free episodes, then
     * the content id saved for a connected cast session. With contentId, it tries free episodes,
     * then content within a collection, then the plain record. Example: only showId "x" in the
     * feed context leads to loadContentFromShowId("x").
     */
    private void handleLoading(){
        Timber.d("handleLoading");
        if(contentId==null && contentSlug==null) {
            if (collectionId != null && !collectionId.equals("")){
                loadContentFromCollectionId(collectionId);
            } else if (showId != null && !showId.equals("") && !iscollection) {
                loadContentFromShowId(showId);
            } else if (collectionOriginalId != null && !collectionOriginalId.isEmpty()) {
                loadContentFromCollectionOriginalId(collectionOriginalId);
            } else if (isFreeEpisodes) {
                // The en_us API locale uses the free-episodes collection; other locales build the
                // list from the latest videos.
                if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                    loadFreeEpisodesContentFromCollection();
                } else {
                    loadFreeEpisodesContentFromLatest();
                }
            } else if(getCastSession()!=null && getCastSession().isConnected()){
                // The content id last sent to the cast device. Without a contentModel extra, an
                // empty value makes loadVideoByRecordId return without loading.
                contentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId","");
                if(feedContextBundle == null){
                    feedContextBundle = new Bundle();
                }
                loadFromContentId(contentId);
            }
        } else {

            if(contentId!=null) {
                if(isFreeEpisodes) {
                    if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                        loadFreeEpisodesContentFromCollection();
                    } else {
                        loadFreeEpisodesContentFromLatest();
                    }
                } else if (collectionId != null && !collectionId.equals("")){
                    loadFromContentIdWithCollectionId(contentId, collectionId);
                } else {
                    loadFromContentId(contentId);
                }
            } else {
                loadContentFromSlug(contentSlug);
            }
        }
    }

    /**
     * Reports one screen view for the first non-null video, with video, show and channel details
     * as custom dimensions.
     */
    public void trackScreenEvent(Video video) {

        if (!isScreenTracked) {
            if ( video != null ) {

                isScreenTracked = true;

                // Screen views are always reported with the "auto" play type.
                String playType = "auto";


                String eventTitle = "VICELAND - Video Screen";

                StringBuilder contributorStringBuilder = ViewHelper.getContributorsString(video.getContributions(), " | ");
                StringBuilder topicStringBuilder = ViewHelper.getTopicsString(video.getTopics(), " | ");

                // Publish time formatted in UTC to the minute, with a literal Z suffix.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                String publishedDate = df.format(new Date(video.publish_date));
                AnalyticsManager.getInstance().trackScreenView(eventTitle,
                        new AnalyticsDataBuilder()
                                .setScreeName(eventTitle)
                                .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                .setCustomDimension(new Pair<>("vertical", video.getChannel().name))
                                .setCustomDimension(new Pair<>("contributorArray", ViewHelper.getContributorsNameArray(video.getContributions()).toArray()))
                                .setCustomDimension(new Pair<>("topicArray", ViewHelper.getTopicsNameArray(video.getTopics()).toArray()))
                                .setCustomDimension(new Pair<>("playType", playType))
                                .setCustomDimension(new Pair<>("topicList", topicStringBuilder.toString()))
                                .setCustomDimension(new Pair<>("contributorList", contributorStringBuilder.toString()))
                                .setCustomDimension(new Pair<>("network", "viceland".equals("viceland") ? "VICELAND" : "VICE"))
                                .setCustomDimension(new Pair<>("videoLength", video.duration))
                                .setCustomDimension(new Pair<>("rating", video.rating))
                                .setCustomDimension(new Pair<>("firstDigitalDate", publishedDate))
                                .setCustomDimension(new Pair<>("episodeType", video.video_type))
                                .setCustomDimension(new Pair<>("seasonNumber", video.getShow() != null ? video.getEpisode().getSeason().season_number : null))
                                .setCustomDimension(new Pair<>("episodeNumber", video.getEpisode() != null ? video.getEpisode().episode_number : null))
                                .setCustomDimension(new Pair<>("videoUrl", video.url))
                                .setCustomDimension(new Pair<>("requiresAuthentication", video.locked))
                                .setCustomDimension(new Pair<>("showName", video.getShow() != null ? video.getShow().getTitle() : null))
                                .setCustomDimension(new Pair<>("contentChannel", video.getChannel().name))
                                .setCustomDimension(new Pair<>("contentType", video.isLive() ? "LIVE" : "VOD"))
                                .setCustomDimension(new Pair<>("videoTitle", video.title))
                                .setCustomDimension(new Pair<>("vmsId", video.getVms_id()))
                                .setCustomDimension(new Pair<>("subtitleLanguage", "off"))
                                .build());

                // Apptimize receives the watch event only for users whose physical locale is
                // neither "us" nor "ca".
                String userCountry = LocaleHelper.getInstance().getUserPhysicalLocale();
                if(!userCountry.equals("us") && !userCountry.equals("ca")){
                    Apptimize.track("VideoWatched");
                }

            }
        }
    }

    /**
     * Reports the failed deep link and clears the "deepLinkUrl" extra. Later checks then no longer
     * treat this screen as deep-linked, and loadVideoIntoPlayer reports no success for it. Finally
     * the not-found message is shown.
     */
    public void deepLinkFailure(Context context) {
        Timber.d("deepLinkFailure");
        // Analytics
        // Deep Link Urls
        HashMap<String, Object> deepLinkData = new HashMap<>();
        deepLinkData.put("url", getIntent().getStringExtra("deepLinkUrl"));
        deepLinkData.put("successful", false);
        AnalyticsManager.getInstance().trackEvent("deep_link", deepLinkData);
        getIntent().putExtra("deepLinkUrl", (String) null);
        ErrorMessageFactory.getInstance().showErrorMessage(context, "content_not_found", contentNotFoundDialog);
    }

    /**
     * Loads a collection and plays the item whose record id equals contentId, filling
     * episodesPlaylist with every video item. If no item matches, currentVideo keeps whatever the
     * intent gave it.
     */
    public void loadFromContentIdWithCollectionId(final String contentId, String collectionId) {
        Timber.d("loadFromContentIdWithCollectionId");
        final VideoDetailActivity activity = this;
        // Collection playback clears any show id left in the feed context bundle.
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        DataFetcher.getInstance().getRecordById(Collection.class, collectionId, false, true,
                new ViceCallback<Response<Collection>>() {
                    @Override
                    public void success(Response<Collection> collectionRecord, ViceResponse successResponse) {
                        // Ignore cached data while online; fall back on the cache otherwise
                        if (successResponse.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                            isEpisodesCachedData = false;
                        } else {

                            // Offline, the cached collection is used but flagged, so a later
                            // reconnect reloads from the network.
                            if (successResponse.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            // If there was an issue parsing the collection give a good user error message
                            collection = collectionRecord.body();
                            // A null body means the collection could not be read; the error is
                            // only shown while online.
                            if (collection == null) {
                                if (ApiHelper.isInternetAvailable()) {
                                    VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                                // this is from a deep link
                                                deepLinkFailure(activity);
                                            } else {
                                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                            }
                                        }
                                    });
                                }
                                return;
                            }

                            // Without this guard, a second successful reply would append the items
                            // to episodesPlaylist again.
                            if (!hasLoadedCollection) {
                                hasLoadedCollection = true;
                                List<CollectionItem> collectionItems = collection.getCollectionItems();

                                for (CollectionItem item : collectionItems) {
                                    if (item.getRecord().id.equals(contentId)) {
                                        previousVideo = currentVideo;
                                        currentVideo = item.getVideo();
                                        break;
                                    }
                                }

                                // Every video item joins the playlist, including the one now
                                // playing.
                                collectionItems = collection.getCollectionItems();
                                for (CollectionItem item : collectionItems) {
                                    if (item.getRecord() instanceof Video) {
                                        episodesPlaylist.add((Video) item.getRecord());
                                    }
                                }

                                // Load data on the ui thread
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    // UI work follows the data choice in order: track, play, hero,
                                    // playlist, then reveal the content.
                                    public void run() {
                                        trackScreenEvent(currentVideo);
                                        initVideoPlay(currentVideo);
                                        handleShowData();
                                        loadPlaylist();
                                        contentScrollView.setVisibility(View.VISIBLE);

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadFromContentIdWithCollectionId fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        // Offline and cache failures stay silent. An unauthorized reply sends the
                        // same request again; any other error shows not-found or the deep-link
                        // failure.
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                loadFromContentIdWithCollectionId(contentId, collectionId);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Uses a Video passed as "contentModel" in the intent when there is one, skipping the network.
     */
    public void loadFromContentId(String contentId) {
        Timber.d("loadFromContentId");


        Video video = null;
        // The extra is read twice: once for the null check and once for the type check.
        if(getIntent().getExtras().getParcelable("contentModel") != null && getIntent().getExtras().getParcelable("contentModel") instanceof Video){
            video =  getIntent().getExtras().getParcelable("contentModel");
        }

        // If this is launched from an intent we should already have a video model
        if(video != null){
            fetchVideoSuccess(video);
        } else {
            loadVideoByRecordId(contentId);
        }
    }

    /**
     * Fetches one video by record id; null or empty ids are ignored. A cached reply while online
     * is dropped and the network reply is used; offline, the cache is used.
     */
    private void loadVideoByRecordId(final String contentId) {

        if (contentId == null || contentId.isEmpty()){
            return;
        }
        final VideoDetailActivity activity = this;
        DataFetcher.getInstance().getRecordById(Video.class, contentId, false, false,
                new ViceCallback<Response<Video>>() {
                    @Override
                    public void success(Response<Video> videoRecord, ViceResponse successResponse) {
                        // Fallback on cache during network fail
                        if (!successResponse.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {
                            // A null body is reported as not found rather than played.
                            Video video = videoRecord.body();

                            // If there was an issue parsing the video give a good user error message
                            if (video == null) {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                                return;
                            }
                            fetchVideoSuccess(video);
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadVideoByRecordId fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                loadVideoByRecordId(contentId);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Looks up videos by slug and plays the first one. An empty list or a null first entry is
     * reported as not found.
     */
    public void loadContentFromSlug(String contentSlug) {
        final VideoDetailActivity activity = this;
        DataFetcher.getInstance().getRecordListBySlug(Video.class, contentSlug, 1, 4, true,
                new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(Response<ArrayList<Video>> videos, ViceResponse successResponse) {

                        // Fallback on cache during network fail
                        if (!successResponse.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                            ArrayList<Video> videosResponse = videos.body();

                            // If there was an issue parsing the videos give a good user error message
                            if (videosResponse == null || videosResponse.size() == 0 || videosResponse.get(0) == null) {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                                return;
                            }
                            Video video = videosResponse.get(0);
                            fetchVideoSuccess(video);
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadContentFromSlug fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                loadContentFromSlug(contentSlug);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

    }


    /**
     * Common entry for a loaded video. It records the screen view, then, for the first video only,
     * sets it, starts playback and loads its show's episodes. A video without a show shows
     * not-found.
     */
    public void fetchVideoSuccess(Video video) {
        if (video != null) {

            trackScreenEvent(video);

            // Later calls only reach trackScreenEvent, which itself reports once.
            if (!hasLoadedVideo) {

                hasLoadedVideo = true;
                setCurrentVideo(video);
                initVideoPlay(currentVideo);

                // Show data fills the hero first, then the episode list is loaded through the
                // show's seasons.
                if (video.getShow() != null) {
                    show = video.getShow();
                    processShowData();
                    // Only the vicenews network loads the show's videos directly; the others use seasons
                    if (!"viceland".equals("vicenews")) {
                        fetchSeasonsData(video.getShow().id, 1);
                    } else {
                        getVideosFromShow(video.getShow().id);
                    }
                } else {
                    ErrorMessageFactory.getInstance().showErrorMessage(this, "content_not_found", contentNotFoundDialog);
                }
            }
        }
    }

    /**
     * Loads the first page of the show's videos of the listed types, ordered by episode display
     * mode, and replaces episodesPlaylist with them. Failures are retried only on "network-fail"
     * while online and not destroyed.
     */
    private void getVideosFromShow(String showId) {
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Show.class, null, null, showId, null, 1, 10, false, "full_length,part,trailer,excerpt,extra_scene,promo,variant,web_only", "episode_display_mode", false, null, false, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> record, final ViceResponse response) {
                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A cached reply while online is skipped so the network reply decides.
                        if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                            isEpisodesCachedData = false;
                        } else {

                            if (response.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            if (record.body().size() >= 1 && record.body().get(0) != null) {
                                episodesPlaylist.clear();
                                // The reply's list object replaces the field, so later additions
                                // from the adapter callback go into it.
                                episodesPlaylist = record.body();
                            }
                            Timber.d("getVideosFromShow response url: " + response.getUrl());
                            populatePlaylist();
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse errorResponse) {
                if (!isDestroyed && ApiHelper.isInternetAvailable()) {
                    // Only handle network errors
                    if (errorResponse.getUrl().equals("network-fail")) {
                        getVideosFromShow(showId);
                    }
                }
            }
        });
    }

    /**
     * Loads episodes for the gathered seasons, replaces episodesPlaylist with them sorted highest
     * episode first, and picks the first one if nothing plays yet. Clips are requested only after
     * this reply has been accepted.
     */
    private void processSeasonsData(String showId) {
        Timber.d("processSeasonsData");
        DataFetcher.getInstance().getRecordListBySeasonAtPage(Show.class, seasons, showId, 1, 10, "full_length,part", "-episode_number", new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> record, final ViceResponse response) {
                // Load data on the ui thread
                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                            isEpisodesCachedData = false;
                        } else {

                            if (response.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            if (record.body().size() >= 1 && record.body().get(0) != null) {

                                // Replace the playlist with the season's episodes, highest episode number first
                                episodesPlaylist.clear();
                                // addAll copies the reply into the existing list, unlike
                                // getVideosFromShow, which swaps in the reply's list.
                                episodesPlaylist.addAll(record.body());
                                // Sorts by episode number, highest first: with episodes 3 and 5,
                                // compare(3, 5) returns 5 - 3 = 2, so 5 comes before 3. Videos
                                // without an episode are placed after all the others.
                                Collections.sort(episodesPlaylist, new Comparator<Video>() {
                                    @Override
                                    public int compare(final Video lhs, final Video rhs) {
                                        if (lhs.getEpisode() == null || rhs.getEpisode() == null) {
                                            return (lhs.getEpisode() == null ? 1 : 0) - (rhs.getEpisode() == null ? 1 : 0);
                                        }
                                        return rhs.getEpisode().episode_number - lhs.getEpisode().episode_number;
                                    }
                                });
                                // Set first episode data if we dont have a previously loaded video
                                if (currentVideo == null) {
                                    // With episodes 5, 4 and 3, episode 5 is chosen.
                                    setCurrentVideo(episodesPlaylist.get(0));
                                    initVideoPlay(currentVideo);
                                }

                            }
                            Timber.d("processSeasonsData season response url: " + response.getUrl());
                            // Clips follow episodes, and populatePlaylist runs once they arrive.
                            processClipsData(showId);
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse errorResponse) {
                if (!isDestroyed && ApiHelper.isInternetAvailable()) {
                    // Only handle network errors
                    if (errorResponse.getUrl().equals("network-fail")) {
                        // A 404 shows the server's message; other network failures retry.
                        if(errorResponse.code == 404){
                            // no episodes
                            ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, errorResponse.e.getMessage(), contentNotFoundDialog);

                        } else {
                            processSeasonsData(showId);
                        }
                    }
                }
            }
        });

    }

    /**
     * Marks a video as loaded so fetchVideoSuccess ignores later replies, and keeps the replaced
     * video in previousVideo.
     */
    private void setCurrentVideo(Video newVideo) {
        hasLoadedVideo = true;
        previousVideo = currentVideo;
        currentVideo = newVideo;
    }

    /**
     * Loads the show's clips of the listed types, replaces clipsPlaylist with them, and plays the
     * first clip when no video was chosen from the episodes.
     */
    private void processClipsData(final String showId) {
        Timber.d("processClipsData");
        DataFetcher.getInstance().getClipsByShow(Show.class, showId, 1, 24, "trailer,excerpt,extra_scene,promo,variant,web_only", new ViceCallback<Response<ArrayList<Video>>>() {

            @Override
            public void success(final Response<ArrayList<Video>> successResponse, final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A cached reply while online is skipped without touching the playlist.
                        if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                            isClipsCachedData = false;
                            return;
                        }
                        if(r.getUrl().equals("cache-data")){
                            isClipsCachedData = true;
                        }
                        if (successResponse.body().size() >= 1 && successResponse.body().get(0) != null) {
                            clipsPlaylist.clear();
                            clipsPlaylist.addAll(successResponse.body());
                            if(currentVideo == null) {
                                setCurrentVideo(clipsPlaylist.get(0));
                                initVideoPlay(currentVideo);
                            }
                        }

                        Timber.d("clips response url: " + r.getUrl());
                        populatePlaylist();
                    }
                });
            }

            @Override
            public void failure(ViceResponse r) {
                // Only network failures while online and not destroyed are handled: 404 shows the
                // message, anything else retries.
                if (isDestroyed || !ApiHelper.isInternetAvailable() || !r.getUrl().equals("network-fail"))
                    return;

                if (r.code == 404) {
                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                } else {
                    processClipsData(showId);
                }
            }
        });
    }



    /**
     * Hides the playlist container when both lists are empty, instead of showing an empty pager.
     */
    private void populatePlaylist() {
        if (episodesPlaylist.isEmpty() && clipsPlaylist.isEmpty()) {
            findViewById(R.id.frame).setVisibility(View.GONE);
        } else {
            loadPlaylist();
        }
    }

    /**
     * Fills the hero from show once. A missing show shows not-found, or the deep-link failure,
     * only while online.
     */
    private void processShowData() {
        Timber.d("processShowData");
        if (show == null) {
            if (ApiHelper.isInternetAvailable()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(getIntent().getStringExtra("deepLinkUrl") != null){
                            deepLinkFailure(VideoDetailActivity.this);
                        } else {
                            ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, "content_not_found", contentNotFoundDialog);
                        }
                    }
                });
            }
        } else {
            if (!hasLoadedShow) {
                hasLoadedShow = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        handleShowData();
                        contentScrollView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Plays a Video passed as "contentModel" if there is one. Otherwise the show is fetched and
     * processSeasonsData picks its first episode.
     */
    public void loadContentFromShowId(final String showId){

        Bundle args = getIntent().getExtras();
        Video video = args.getParcelable("contentModel");

        if (video != null) {
            fetchVideoSuccess(video);
        }else {
            fetchShowData(showId);
        }

    }

    /**
     * Pages through the show's seasons 24 at a time, then loads the episodes. Paging goes on while
     * a page is full and the known total exceeds what has been gathered: with a total of 30, page
     * 1 gives 24, 30 > 24 so page 2 is fetched, it gives 6, and processSeasonsData runs.
     */
    private void fetchSeasonsData(final String showId, final int page) {
        final DataFetcher fetcher = DataFetcher.getInstance();
        ViceCallback seasonCallback = new ViceCallback<Response<ArrayList<Season>>>(){
            @Override
            public void success(Response<ArrayList<Season>> successRecord, ViceResponse r) {
                if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                    isSeasonsCachedData = false;
                } else {
                    int currentPage = page;
                    Headers headers = successRecord.headers();
                    // The total is only read from network replies; a cache reply keeps the
                    // previous value.
                    if(r.getUrl().equals("network-data")) {
                        if (headers.get("X-Total-Count") != null) {
                            String count = headers.get("X-Total-Count");
                            totalCount = Integer.parseInt(count);
                        }
                    }

                    // Page 1 restarts the list, so a reload does not duplicate seasons.
                    if (currentPage == 1 && seasons.size() >= 1) {
                        seasons.clear();
                    }
                    seasons.addAll(successRecord.body());

                    if (successRecord.body().size() == 24 && totalCount != -1 && totalCount > seasons.size()) {
                        currentPage++;
                        fetchSeasonsData(showId, currentPage);
                    } else {
                        processSeasonsData(showId);
                    }
                }
            }

            @Override
            public void failure(final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ignored when destroyed, offline or after a cache failure. Unauthorized
                        // replies retry the same page; 404 and other errors show a message.
                        if (isDestroyed || !ApiHelper.isInternetAvailable() || r.getUrl().equals("cache-fail"))
                            return;

                        if (AuthHelper.isUnauthorized(r)) {
                            fetchSeasonsData(showId, page);
                        } else {
                            if (r.code == 404) {
                                ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                            } else {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure(VideoDetailActivity.this);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                                }
                            }

                        }
                    }
                });
            }
        };
        fetcher.getRecordListByRelationalIdAtPage(Season.class, Show.class, null, null, showId, null, page, 24, false, null, null, false, null, false, seasonCallback);
    }

    /**
     * Fetches the show and attaches it to the current video's season when that video has none. It
     * then fills the hero and loads the episodes.
     */
    private void fetchShowData(final String showId){
        final DataFetcher fetcher = DataFetcher.getInstance();
        ViceCallback showCallback = new ViceCallback<Response<Show>>() {
            @Override
            public void success(Response<Show> successRecord, ViceResponse r) {
                // A cached reply while online is skipped so that the network reply is used.
                if(ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data"))
                    return;

                show = successRecord.body();

                if (currentVideo != null && currentVideo.getShow() == null) {
                    currentVideo.episode.season.show = show;
                }

                processShowData();

                if(!"viceland".equals("vicenews")) {
                    fetchSeasonsData(showId, 1);
                } else {
                    getVideosFromShow(showId);
                }
            }

            @Override
            public void failure(final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isDestroyed || !ApiHelper.isInternetAvailable() || r.getUrl().equals("cache-fail"))
                            return;

                        if (AuthHelper.isUnauthorized(r)) {
                            fetchShowData(showId);
                        } else {
                            if(r.code == 404){
                                ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                            } else {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure(VideoDetailActivity.this);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                                }
                            }
                        }
                    }
                });
            }
        };
        fetcher.getRecordById(Show.class, showId, false, false, showCallback);
    }

    /**
     * Loads collections by original id and shows the first one. Online errors report not-found.
     * Offline, it reads the stored collection with that original id from the local database and
     * uses it when it has items.
     */
    public void loadContentFromCollectionOriginalId(final String originalId){
        Timber.d("loadContentFromCollectionOriginalId");
        iscollection = true;

        final VideoDetailActivity activity = this;

        if (feedContextBundle != null) {
            feedContextBundle.putBoolean("fromLatestVideos", false);
            feedContextBundle.putString("showId", null);
        }

        // Rx request: onNext carries the reply, and onError covers failures.
        ApiWrapper.getInstance().collectionsByOriginalId(originalId, 1, 5).subscribe(new Subscriber<Response<ArrayList<Collection>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (ApiHelper.isInternetAvailable()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                } else {
                    // Offline, this falls back to the locally stored collection with this original
                    // id. A missing or empty one is reported as not found; a stored one is shown.
                    collection = SQLite.select().from(Collection.class).where(Collection_Table.original_id.is(originalId)).querySingle();
                    if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
                                    deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    } else {
                        collectionSuccess(collection);
                    }
                }
            }

            @Override
            public void onNext(Response<ArrayList<Collection>> arrayListResponse) {
                ArrayList<Collection> collectionsResponse = arrayListResponse.body();
                if (collectionsResponse == null || (collectionsResponse.size() == 0)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                    return;
                }

                // Only the first matching collection is used.
                collection = collectionsResponse.get(0);
                if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                    return;
                }
                collectionSuccess(collection);
            }
        });
    }

    /**
     * Chooses the video and playlist for a collection, once. Without a current video, the first
     * item is taken. A selected index overrides that; if the selected item is locked and the user
     * is not authenticated, the first unlocked item at or after the index is used, e.g. items [A,
     * B locked, C] with index 1 give C. If none is unlocked, the locked selection stays.
     */
    public void collectionSuccess(Collection collection){

        if (collection == null || hasLoadedCollection)
            return;

        hasLoadedCollection = true;

        // this is hit from loadContentFromCollectionOriginalId or loadContentFromCollectionId.
        // if no video was provided from the feed context, set it to the first video item in the collection.
        if (currentVideo == null) {
            previousVideo = currentVideo;
            currentVideo = collection.getCollectionItems().get(0).getVideo();
        }

        // this is hit from loadContentFromCollectionOriginalId or loadContentFromCollectionId.
        // if there is a selected content id set the current video to the selected one.
        if (collectionSelectedChildIndex != -1) { // we have a selected video
            currentVideo = collection.getCollectionItems().get(collectionSelectedChildIndex).getVideo();

            if (currentVideo.locked && (adobePassDelegate == null || !adobePassDelegate.isAuthenticated())) {
                // the selected video was locked, so set the current video to the next unlocked video in the collection
                final ArrayList<CollectionItem> items = (ArrayList<CollectionItem>) collection.getCollectionItems();
                for (int i = collectionSelectedChildIndex; i < items.size(); i++) {
                    final CollectionItem item = items.get(i);
                    if (!item.getVideo().locked) {
                        currentVideo = item.getVideo();
                        break;
                    }
                }
            }
        } else if (currentVideo == null) { // no video selected, just set the first unlocked video we find
            if (adobePassDelegate == null || !adobePassDelegate.isAuthenticated()) {
                for (CollectionItem item : collection.getCollectionItems()) {
                    if (!item.getVideo().locked) {
                        currentVideo = item.getVideo();
                        break;
                    }
                }
            }
        }

        // Every video item of the collection feeds the playlist and autoplay.
        List<CollectionItem> collectionItems = collection.getCollectionItems();
        for (CollectionItem item : collectionItems) {
            if (item.getRecord() instanceof Video)
                episodesPlaylist.add((Video) item.getRecord());
        }

        // The UI steps run on the main thread, since this is reached from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackScreenEvent(currentVideo);
                initVideoPlay(currentVideo);
                handleShowData();
                loadPlaylist();
                contentScrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads a collection by id and hands it to collectionSuccess; an empty or unreadable
     * collection is reported as not found.
     */
    public void loadContentFromCollectionId(final String collectionId){
        Timber.d("loadContentFromCollectionId");
        iscollection = true;
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        final VideoDetailActivity activity = this;

        DataFetcher.getInstance().getRecordById(Collection.class, collectionId, false, true, new ViceCallback<Response<Collection>>() {


            @Override
            public void success(final Response<Collection> successResponse, final ViceResponse r) {
                // A cached reply while online sets the cache flag and is otherwise dropped.
                if (r.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    isEpisodesCachedData = true;
                    return;
                }
                if(r.getUrl().equals("cache-data")){
                    isEpisodesCachedData = true;
                }
                collection = successResponse.body();
                if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                } else {
                    collectionSuccess(collection);
                }
            }

            @Override
            public void failure(ViceResponse r) {
                Throwable e = r.e;
                Timber.d("loadContentFromCollectionId fail: " + e.getMessage() + " : " + e.getCause());
                if(ApiHelper.isInternetAvailable() && !r.getUrl().equals("cache-fail")) {

                    if(AuthHelper.isUnauthorized(r)){
                        loadContentFromCollectionId(collectionId);
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
                                    deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the free-episodes screen from the collection with the fixed slug used here. The
     * collection is retitled "Free Episodes" and given the first item's square thumbnail; a
     * missing or empty collection is reported as not found.
     */
    public void loadFreeEpisodesContentFromCollection() {
        Timber.d("loadFreeEpisodesContentFromCollection");
        iscollection = true;
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        Context activity = this;

        DataFetcher.getInstance().getRecordListBySlug(Collection.class, "viceland-free", 1, 10, false, new ViceCallback<Response<ArrayList<Collection>>>() {
            @Override
            public void success(Response<ArrayList<Collection>> successRecord, ViceResponse r) {

                if (!r.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                    if (successRecord.body() != null && successRecord.body().size() > 0 &&
                            successRecord.body().get(0).getCollectionItems() != null && successRecord.body().get(0).getCollectionItems().size() > 0) {

                        collection = successRecord.body().get(0);
                        collection.title = "Free Episodes";
                        collection.thumbnail_url = collection.getCollectionItems().get(0).video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                        collectionSuccess(collection);

                    } else {
                        runOnUiThread(() -> {
                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }

            }

            @Override
            public void failure(ViceResponse e) {
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if(AuthHelper.isUnauthorized(e)){
                        loadFreeEpisodesContentFromCollection();
                    } else {
                        runOnUiThread(() -> {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds an in-memory "Free Episodes" collection from the latest featured videos, one
     * CollectionItem per LatestVideo, and hands it to collectionSuccess.
     */
    public void loadFreeEpisodesContentFromLatest(){
        Timber.d("loadFreeEpisodesContentFromLatest");
        iscollection = true;
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        Context activity = this;
        DataFetcher.getInstance().getLatestVideos(LatestVideo.class,  1, 10, "videos", "false", "viceland-featured", new ViceCallback<Response<ArrayList<LatestVideo>>>() {
            @Override
            public void success(Response<ArrayList<LatestVideo>> successRecord, ViceResponse r) {
                if (!r.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                    ArrayList<LatestVideo> latestVideos =  successRecord.body();
                    // A null body is treated as an empty list, which ends in the not-found
                    // message.
                    if (latestVideos == null) {
                        latestVideos = new ArrayList<>();
                    }
                    Collection latestCollection = new Collection();
                    latestCollection.title = "Free Episodes";
                    ArrayList<CollectionItem> collectionItemArrayList = new ArrayList<>();

                    for (int j = 0; j < latestVideos.size(); j++) {

                        LatestVideo latestVideo = latestVideos.get(j);
                        CollectionItem collectionItem = new CollectionItem();
                        collectionItem.video = latestVideo.data;
                        collectionItemArrayList.add(collectionItem);
                    }
                    // An empty result falls through to the "content not found" handling below
                    if (!latestVideos.isEmpty()) {
                        // The first latest video's square thumbnail becomes the collection
                        // thumbnail.
                        latestCollection.thumbnail_url = latestVideos.get(0).data.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                    }
                    latestCollection.collection_items = collectionItemArrayList;
                    collection = latestCollection;
                    // The collection was built just above, so this effectively checks that it has
                    // items.
                    if (collection != null && collection.getCollectionItems() != null && !collection.getCollectionItems().isEmpty()) {
                        collectionSuccess(collection);
                    }
                    else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
                                    VideoDetailActivity.this.deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void failure(ViceResponse e) {
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if(AuthHelper.isUnauthorized(e)){
                        loadFreeEpisodesContentFromLatest();
                    } else {
                        runOnUiThread(() -> {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Decides how a video may be shown. Offline shows the no-connection overlay. Videos whose
     * channel slug matches the checked value are gated on the user's physical locale; videos from
     * any other channel play directly.
     */
    public void initVideoPlay(Video video) {

        Timber.d("initVideoPlay");

        if(!ApiHelper.isInternetAvailable()) {
            displayNoConnection();
        } else {

            if (video.channel.slug.equals("viceland")) {

                String userPhysicalLocale = LocaleHelper.getInstance().getUserPhysicalLocale();

                switch (userPhysicalLocale.toLowerCase()){
                    // "ca": locked videos go to authorization with autoPlay, others play.
                    case "ca":
                        if ("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                            displayNotAllowedLayout();
                        } else {
                            if (video.locked) {
                                checkAutorizationFlow(video.getTitle(), video.vms_id != null ? video.vms_id : video.id, video.rating, true);
                            } else {
                                handleVideoPlaying(video);
                            }
                        }
                        break;
                    // "us": an fr_ca API locale gets the redirect overlay without free videos;
                    // otherwise locked videos need a stored requestor id via handleAuthCheck.
                    case "us":
                        if (("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_ca")) || LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("fr_ca")) {
                            displayVicelandRedirect(false);

                        } else {
                            if (video.locked) {
                                handleAuthCheck(false);
                            } else {
                                handleVideoPlaying(video);
                            }
                        }
                        break;
                    // Any other country gets the region restriction overlay.
                    default:
                        displayNotAllowedLayout();
                        break;

                }
            } else {
                handleVideoPlaying(video);
            }
        }
    }

    /**
     * With a connected cast session: if the receiver already holds this video and reports a media
     * status, only the casting overlay is shown; otherwise the video is sent to it. Without
     * casting, the stream is fetched for the local player and any overlay is removed.
     */
    private void handleVideoPlaying(Video video){

        Timber.d("handleVideoPlaying");

        if ((getCastSession() != null) && (getCastSession().isConnected())) {
            String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
            // Compared with currentVideo, which callers have already set to video.
            if (castingContentId != null && castingContentId.equals(currentVideo.id)){
                if(getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null){
                    displayCast();
                }
                else {
                    playCurrentVideoInCast();
                }
            } else {
                playCurrentVideoInCast();
            }
        } else {
            loadVideoUrlFromVmsId(video.vms_id != null ? video.vms_id : video.id, null);
            videoFrame.removeView(noAuthFrame);
        }
    }

    ///BEGIN PLAYLISTS

    public void loadPlaylist() {
        // Marks the bundle for playlist use; collections also show show titles on items.
        // setPlaylists then builds the tabs.
        if (collection != null) {
            feedContextBundle.putBoolean("playlistVideo", true);
            feedContextBundle.putBoolean("displayShowTitles", true);
            setPlaylists(true);
        }
        else {
            feedContextBundle.putBoolean("playlistVideo", true);
            setPlaylists(false);
        }
    }

    /**
     * Fills the pager with one page per non-empty playlist and builds matching tabs. A
     * LinkedHashMap keeps EPISODES before CLIPS, so page and tab order match. The adapter is
     * reused and updated unless the screen is recovering from a network loss; in that case a new
     * one is created.
     */
    public void setPlaylists(boolean isCollection) {

        feedContextBundle.putBoolean("hideShowTitle", isCollection);
        feedContextBundle.putBoolean("isCollection", isCollection);
        feedContextBundle.putBoolean("isVideoDetailPlaylist", true);
        feedContextBundle.putBoolean("isForContentFeed", true);

        Map<String, ArrayList<Video>> playlistMap = new LinkedHashMap<>();
        if (!episodesPlaylist.isEmpty()) {
            playlistMap.put(ViceApplication.getContext().getString(R.string.episodes).toUpperCase(), episodesPlaylist);
        }
        if (!clipsPlaylist.isEmpty()) {
            playlistMap.put(ViceApplication.getContext().getString(R.string.clips).toUpperCase(), clipsPlaylist);
        }

        // The data is ready, so both loading spinners give way to the tabs.
        progressBarPlaylist.setVisibility(View.GONE);
        customProgressBarPlaylist.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Indicator height in pixels.
        tabLayout.setSelectedTabIndicatorHeight(7);
        if ("viceland".equals("vicenews")) {
            tabLayout.setSelectedTabIndicatorColor(Color.GREEN);
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        }


        if (adapter == null) {
            adapter = new MultiPlaylistAdapter(playlistMap,  currentVideo,feedContextBundle, true, requestManager, playlistCallback);
            viewPager.setAdapter(adapter);
        } else {
            if (isFromNetworkDown) {
                adapter = new MultiPlaylistAdapter(playlistMap, currentVideo, feedContextBundle, true, requestManager, playlistCallback);
                viewPager.setAdapter(adapter);
            } else
                adapter.updatePlaylists(playlistMap);
        }
        // Swiping the pager selects the matching tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are rebuilt from scratch on each call.
        tabLayout.removeAllTabs();

        // A single playlist needs no tabs, so the tabs and divider are hidden; tabs are only
        // created when there are two playlists.
        if (playlistMap.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        } else {
            tabDivider.setVisibility(View.VISIBLE);
        }

        if (playlistMap.size() > 1) {
            List<String> keySet= new ArrayList<>(playlistMap.keySet());
            for (int i= 0; i < keySet.size(); i++) {
                TabLayout.Tab tabPos = tabLayout.newTab();
                // Each tab uses a custom view whose label also carries the touch listener, so taps
                // on the text set isTabClick.
                View v = LayoutInflater.from(this).inflate(R.layout.playlist_tab_layout_reverse_colors, null );
                TextView textView = (TextView) v.findViewById(R.id.textview_tab_name);
                textView.setText(keySet.get(i));
                textView.setOnTouchListener(tabOnTouchListener);
                tabPos.setCustomView(v);
                tabLayout.addTab(tabPos);
            }
            // The listener is attached to the tab views themselves as well.
            addTabViewGroupOnTouchListener();
        }

        // Selecting a tab moves the pager through the ViewPagerOnTabSelectedListener base and,
        // after any earlier unselect, posts a "Videos and Clips Toggle" analytics event.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                currentTab =  ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                if (prevTabPosition != -1) {
                    final HashMap<String, String> extraData = new HashMap<>();
                    extraData.put("pageModuleName", String.valueOf(currentTab));
                    extraData.put("pageModuleIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemName", String.valueOf(currentTab));
                    extraData.put("linkType", "Video");
                    extraData.put("vmsId", currentVideo.getVms_id());
                    extraData.put("videoTitle", currentVideo.getTitle());
                    extraData.put("showName", currentVideo.getShow().getTitle());
                    EventBus.getDefault().post(new AnalyticsEvent("Videos and Clips Toggle", "click", extraData));
                    isTabClick = false;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Recording the outgoing tab enables analytics for later selections.
                prevTabPosition = tab.getPosition();
                previousTab =  ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab only clears isTabClick.
                String currTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                if(currentTab != null) {
                    if (currentTab.toLowerCase().equals(currTab)) {
                        isTabClick = false;
                    }
                }
            }
        });
        // The adapter is told which video is current after it is created or updated.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setVideo(currentVideo);
                }
            }
        });
    }

    /**
     * The TabLayout's first child holds one view per tab. The touch listener goes on each tab view
     * and its text children, so any tap over a tab sets isTabClick.
     */
    private void addTabViewGroupOnTouchListener(){
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);

        if(vg != null) {
            for (int j = 0; j < vg.getChildCount(); j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setOnTouchListener(tabOnTouchListener);

                for (int i = 0; i < vgTab.getChildCount(); i++) {
                    if (vgTab.getChildAt(i) instanceof TextView) {
                        vgTab.getChildAt(i).setOnTouchListener(tabOnTouchListener);
                    }
                }
            }
        }
    }

    /**
     * Fetches a video by id and authorizes or plays it, then refreshes the hero. retryConnection
     * uses it when there is no current video; errors are only logged.
     */
    public void loadVideoFromNetwork(String contentId) {
        apiWrapper.video(contentId).subscribe(new Subscriber<Response<Video>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("onError - " + e.getMessage());
            }

            @Override
            public void onNext(Response<Video> videoResponse) {
                Video video = videoResponse.body();
                if (video != null) {
                    previousVideo = currentVideo;
                    currentVideo = video;
                    if (currentVideo.locked) {
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : video.id, currentVideo.rating, true);
                    } else {
                        handleVideoPlaying(currentVideo);
                    }
                    handleShowData();
                }
            }
        });
    }

    /**
     * A playlist item was tapped. The running player is paused and detached, the Conviva session
     * ended and the frame cleared. The tapped video is then set and run through initVideoPlay,
     * followed by a "Playlist" click event and a visible menu and toolbar.
     */
    public void onEvent(ListItemOnClickEvent event) {
        Timber.d("onEvent - ListItemOnClickEvent");
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
            playerManager.removeListener();
        }

        // Cleared until the next video starts in loadVideoIntoPlayer.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BaseViceModel video = event.model;
        if (video != null) {
            //need to cleup for previous video
            ConvivaManager.getInstance().cleanUpSession(null);

            videoFrame.removeAllViews();
            previousVideo = currentVideo;
            currentVideo = (Video) video;
            handleShowData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setVideo(currentVideo);
                    }
                }
            });

            initVideoPlay((Video)video);

            HashMap<String, String> extraData = new HashMap<>();
            // Episodes report module "Episode" at index "0"; clips report "Clip" at index "1".
            extraData.put("pageModuleName", currentVideo.isEpisode() ? "Episode" : "Clip");
            extraData.put("pageModuleIndex", currentVideo.isEpisode() ? "0" : "1");
            extraData.put("itemName", currentVideo.getTitle());
            extraData.put("itemIndex", String.valueOf(currentVideo.indexPosition));
            extraData.put("linkType", "Video");
            extraData.put("vmsId", currentVideo.getVms_id());
            extraData.put("videoTitle", currentVideo.getTitle());
            extraData.put("showName", currentVideo.getShow().getTitle());
            EventBus.getDefault().post(new AnalyticsEvent("Playlist", "click", extraData));

            showMenu();
            playerListener.showToolbar();
        }
    }

    /**
     * Locked videos need a stored TV requestor id. Without one, the redirect overlay with free
     * videos is shown, or the region restriction overlay for the old variant outside "us". With
     * one, authorization starts and any overlay is removed.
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
            checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
            videoFrame.removeView(noAuthFrame);
        }
    }

    /**
     * Locks the screen to portrait and shows the region restriction overlay over the player. The
     * sign-in button is hidden and the logo replaces the lock icon.
     */
    private void displayNotAllowedLayout() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        final VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A previous overlay is detached from its parent and emptied before a fresh layout
                // takes the slot.
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_layout, null);
                noAuthFrame.setTag("no_auth");

                ImageView videoImage = (ImageView)noAuthFrame.findViewById(R.id.background_image);
                // Multiplying by rgb(75, 75, 75) darkens the thumbnail so the text on top stays
                // readable.
                videoImage.setColorFilter(Color.rgb(75,75,75), PorterDuff.Mode.MULTIPLY);

                noAuthFrame.findViewById(R.id.signin_button).setVisibility(View.GONE);

                ImageView lockImage = (ImageView) noAuthFrame.findViewById(R.id.lock_image);
                TextView noAuthTitle = (TextView) noAuthFrame.findViewById(R.id.no_auth_title);
                noAuthTitle.setText(ViceApplication.getContext().getString(R.string.you_are_not_allowed_to_watch_this_in_your_region));

                lockImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lockImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                Drawable lockedContent = ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.viceland_logo_white);
                lockImage.setImageDrawable(lockedContent);

                // Phones use a 16sp title.
                if (!ViewHelper.isTablet())
                    noAuthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // The thumbnail is only requested while the activity is alive and a video exists.
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl((BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1)));
                }
                videoFrame.addView(noAuthFrame, videoLp);
                // Keeps the overlay above the player view in the frame.
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Sends currentVideo to the cast device and saves its ids, images and an episode label to
     * preferences. It then shows the casting overlay.
     */
    private void handleNextVideoCasting() {

        Timber.d("handleNextVideoCasting");

        playCurrentVideoInCast();

        final SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
        editor.putString("castingContentId", currentVideo.id);
        editor.putString("castingShowId", currentVideo.getShow().id);
        editor.putString("showImageUrl", currentVideo.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
        editor.putString("episodeImageUrl", currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));

        // Example: show "Foo", season 2, episode 5 give "Foo / S2 EP5".
        String episodeMeta = currentVideo.getShow().getTitle() + " / S" + currentVideo.getEpisode().getSeason().season_number + " EP" + currentVideo.getEpisode().episode_number;
        editor.putString("episodeMeta", episodeMeta);
        editor.apply();

        displayCast();
        playerListener.showToolbar();
    }

    /**
     * Fetches stream data for a VMS id, with the short media token from authorization or null for
     * open videos. A Conviva session is opened first so the stream URL can be added to its
     * metadata. The reply's play, ad and subtitle URLs are stored in fields, and the player is
     * loaded on the UI thread.
     */
    public void loadVideoUrlFromVmsId(String vmsId, String shortMediaToken) {

        ConvivaManager.getInstance().createSession(currentVideo, ContentMetadata.StreamType.VOD);

        VmsApiWrapper.getInstance().videoInfo(vmsId, shortMediaToken)
            .subscribe(new Subscriber<VmsResponseData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d("VMS API Error: " + e.getMessage());
                    // Offline shows the no-connection overlay. Otherwise the failure is reported
                    // to Conviva as fatal and a blocking dialog is shown, where OK goes back and
                    // Back finishes.
                    if (!ApiHelper.isInternetAvailable()) {
                        displayNoConnection();
                    } else {
                        ConvivaManager.getInstance().reportError("VMS API Error - " + e.getMessage(), Client.ErrorSeverity.FATAL);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoDetailActivity.this);
                                AlertDialog alertDialog = alertDialogBuilder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                                    .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                                    .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    })
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                            if((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP)){
                                                finish();
                                            }
                                            return false;
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                if (!isDestroyed) {
                                    alertDialog.show();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onNext(VmsResponseData vmsResponseData) {
                    // Kept in fields so that the player and the caption handling work from the
                    // same reply.
                    playUrl = vmsResponseData.playURL;

                    ContentMetadata contentMetadata = new ContentMetadata();
                    contentMetadata.streamUrl = playUrl;
                    ConvivaManager.getInstance().updateConvivaContentMetadata(contentMetadata);

                    imaUrl = vmsResponseData.imaURL;
                    subtitleURLs = vmsResponseData.subtitleURLs;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadVideoIntoPlayer(playUrl, imaUrl);
                        }
                    });
                }
            });
    }

    /**
     *
     * <dp>
     *     show the bottom border if needed
     *     pass the current video, show and playlist to the hero view
     * </dp>
     *
     */
    public void handleShowData() {
        if ("viceland".equals("vicenews")) {
            bottomBorder.setVisibility(View.VISIBLE);
        }

        // The hero receives the context and Glide manager on every call, before the video, show
        // and collection.
        heroView.setContext(this);
        heroView.setRequestManager(requestManager);

        heroView.setVideo(currentVideo, show);
        heroView.setPlaylist(collection);
    }

    /**
     *
     * <dp>
     *     start loading the video in the player
     *         based on the configuration
     * </dp>
     *
     * @param playUrl the play url from VMS response
     * @param imaUrl the imaUrl from VMS response
     */
    public void loadVideoIntoPlayer(String playUrl, String imaUrl) {
        Timber.d("loadVideoIntoPlayer");

        Typeface typeface = null;
        if ("viceland".equals("vicenews")) {
            typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf");
        } else {
            typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");
        }

        // One PlayerManager is reused for every video. The heartbeat provider is created with it
        // and destroyed in onDestroy.
        if (playerManager == null) {
            playerManager = new PlayerManager(this, videoFrame, typeface, true, false, true);

            heartbeatAnalyticsProvider = new HeartbeatAnalyticsProvider(playerManager);
        }


        // Removes overlays and the old player view before the new one is added.
        videoFrame.removeAllViews();

        // Passes currentVideo, stream, ad tag, subtitles and the listener that drives this
        // screen's reactions.
        playerManager.preparePlayer(currentVideo, playUrl, imaUrl, subtitleURLs, true, 1, playerListener);
        videoFrame.addView(playerManager.getPlayerView());

        //Hide loader screen
        playerManager.getPlayerView().getController().hideBaseView();

        playerManager.getPlayerView().setMoatTrackingInfo(currentVideo);

        playerManager.handleClosedCaptionsButtonVisibility();

        // A position handed over from casting is applied once, then reset so that later loads
        // start from the beginning.
        if (getCastPosition() != -1) {
            playerManager.getPlayer().seekTo(getCastPosition());
            setCastPosition(-1);
        }

        // The screen stays on while this video plays; autoplay and playlist taps clear the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Start in fullscreen when already in landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            playerManager.getPlayerView().getController().setFullscreen(true);

        fbEventBuilder.setShowName(currentVideo.getShow().getTitle());
        if ("viceland".equals("viceland")) {
            fbEventBuilder.setContentType("Show");
        } else {
            fbEventBuilder.setContentType("Video");
            fbEventBuilder.setChannelName(currentVideo.channel == null ? "" : currentVideo.channel.name);
        }
        FacebookEventLogger.logContentViewed(fbEventBuilder.build());
        // A deep link that reached playback is reported as successful once, then cleared.
        if (getIntent().getStringExtra("deepLinkUrl") != null) {
            HashMap<String, Object> deepLinkData = new HashMap<>();
            deepLinkData.put("url", getIntent().getStringExtra("deepLinkUrl"));
            deepLinkData.put("successful", true);
            AnalyticsManager.getInstance().trackEvent("deep_link", deepLinkData);
            getIntent().putExtra("deepLinkUrl", (String)null);
        }
    }

    /**
     * <dp>
     *     If the video is played in FullScreen - Go back to normal size
     * </dp>
     */
    @Override
    public void onBackPressed() {
        if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
            playerManager.getPlayerView().getController().setFullscreen(false);
        } else {
            closeActivity();
        }
    }

    /**
     * <dp>
     *     Release the player
     *     Clean up the tabLayout, videoFrame and the heroView
     *     Remove all playlist tabs
     *     Unbind all the drawables
     *
     * </dp>
     */
    @Override
    protected void onDestroy() {
        // Set before any cleanup so that pending callbacks stop touching the screen.
        isDestroyed = true;
        ConvivaManager.getInstance().cleanUpSession(null);
        // The player is paused and released, and the field nulled so later callbacks see no
        // player.
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
            playerManager.release();
            playerManager = null;
        }

        tabLayout.removeAllTabs();
        videoFrame.removeAllViews();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        heroView.clear();

        // Adapter pages are removed and the references dropped.
        if(viewPager != null && adapter != null) {
            adapter.removeAll();
            adapter = null;
            viewPager = null;
        }

        // Releases drawables held under the content layout.
        ViewHelper.unbindDrawables(findViewById(R.id.content_layout));
        EventBus.getDefault().unregister(this);

        //Adobe
        if (heartbeatAnalyticsProvider != null) {
            heartbeatAnalyticsProvider.destroy();
            heartbeatAnalyticsProvider = null;
        }
        // Stops the orientation callbacks started in onCreate.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        super.onDestroy();
    }

    /**
     * Keeps the menu, hides every item while menuShouldShow is false, and hands the cast button's
     * action provider to the base activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_detail, menu);

        if (!menuShouldShow) {
            for (int i = 0; i < menu.size(); i++)
                menu.getItem(i).setVisible(false);
        }

        CustomCastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        setMediaRouteActionProvider((CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem));
        mediaRouteMenuItem.setTitle(getString(R.string.media_route_menu_title));

        return true;
    }

    /**
     * Share opens the share sheet. Up leaves fullscreen first; otherwise it returns to
     * ContentFeedsActivity when the screen was opened from it, or calls closeActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        if (item.getItemId() == R.id.action_share) {
            onShareClicked();

        } else if (item.getItemId() == android.R.id.home) {
            if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView() != null) {
                playerManager.getPlayerView().getController().setFullscreen(false);
            } else {
                if (fromContentFeeds) {
                    Intent intent = new Intent(this, ContentFeedsActivity.class);
                    // CLEAR_TOP returns to an existing ContentFeedsActivity in the task instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    closeActivity();
                }
            }
        } else {
            success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    /**
     * Pauses playback and offers a grid of apps that can take a plain-text share of the current
     * video; nothing opens without a current video.
     */
    public void onShareClicked() {
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
        }

        // The subject starts as a fixed string and becomes the title with HTML stripped. The text
        // is the suggested tweet and URL, or the title and URL: tweet "Watch" with url "u" gives
        // "Watch: u".
        String subject = "VICELAND";
        String text = "";
        if (currentVideo != null) {
            if(currentVideo.getTitle() != null) {
                subject = Html.fromHtml(currentVideo.getTitle()).toString();
            }

            if (currentVideo.suggested_tweet != null && !currentVideo.suggested_tweet.equals("")) {
                text = String.format("%s: %s", Html.fromHtml(currentVideo.suggested_tweet), currentVideo.url);
            } else if(currentVideo.getTitle() != null) {
                text = Html.fromHtml(currentVideo.getTitle()) + (currentVideo.url == null ? "" : ": " + currentVideo.url);
            }

            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            BottomSheet.Builder builder = new BottomSheet.Builder(VideoDetailActivity.this).grid();

            final PackageManager pm = getPackageManager();
            // Each matching activity becomes a sheet item whose id is its list index, which the
            // click listener uses to find it again.
            final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < list.size(); i++) {
                builder.sheet(
                    i,
                    list.get(i).loadIcon(pm),
                    list.get(i).loadLabel(pm)
                );

            }
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    ActivityInfo activity = list.get(which).activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    AnalyticsManager.getInstance().trackKruxEvent("Share", null);
                    Timber.d("Share Action - activityInfo.packageName: " + activity.packageName + " " + name);
                    // A copy of the intent is aimed at the chosen component so that app opens
                    // directly.
                    Intent i = (Intent)shareIntent.clone();
                    i.setComponent(name);
                    startActivity(i);
                }
            };
            builder.listener(listener);
            builder.limit(R.integer.bs_initial_grid_row).build().show();
        }

    }


    /**
     * Registers one receiver for network changes and cast controller commands; onStop unregisters
     * it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter networkDownFilter = new IntentFilter("NETWORK_DOWN");
        IntentFilter networkUpFilter = new IntentFilter("NETWORK_UP");
        IntentFilter chromecastControllerFilter = new IntentFilter("CHROMECAST_CONTROLLER");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A network loss sets the flag and shows the snackbar over the toolbar.
                if (intent.getAction().equals("NETWORK_DOWN")) {
                    // Handle network down
                    networkDown = true;
                    SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
                } else if (intent.getAction().equals("NETWORK_UP")) {
                    // Handle network up
                    Timber.d("onReceive - NETWORK_UP");
                    // Recovery after a loss reloads only if cached data was shown, forcing a fresh
                    // adapter and letting the video load again.
                    if (networkDown) {
                        // Recovering from a previous network loss
                        networkDown = false;
                        if (isEpisodesCachedData || isClipsCachedData) {
                            isFromNetworkDown = true;
                            hasLoadedVideo = false;
                            handleIncomingIntent();
                            retryConnection();
                        }
                        SnackBarSingleton.getInstance().dismissSnackbar();
                    }
                } else if (intent.getAction().equals("CHROMECAST_CONTROLLER")) {
                    // The cast controller asks for the next video; three seconds later the
                    // "autoPlayFromCast" preference is cleared.
                    playerListener.autoPlayNextVideo(); // next video

                    // Allow time for auto play before turning off
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                            editor.putBoolean("autoPlayFromCast", false);
                            editor.apply();
                        }
                    }, 3000);
                }
            }
        };
        registerReceiver(receiver, networkDownFilter);
        registerReceiver(receiver, networkUpFilter);
        registerReceiver(receiver, chromecastControllerFilter);
    }


    /**
     * Dismisses a leftover dialog fragment and registers for EventBus events, which onPause
     * unregisters. It reloads cached content when online, updates the snackbar and cast button
     * tint, and half a second later makes room for a visible mini controller.
     */
    @Override
    protected void onResume() {
        Timber.d("onResume");
        if(dialogFragment != null){
            dialogFragment.dismiss();
        }

        EventBus.getDefault().register(this);
        comScore.onEnterForeground();

        if (ApiHelper.isInternetAvailable()) {
            if (isEpisodesCachedData || isClipsCachedData) {
                // Reload content that was shown from cache
                hasLoadedVideo = false;
                // Re-reads the intent to run the loader again, then restarts playback through
                // retryConnection.
                handleIncomingIntent();
                retryConnection();

            }
            networkDown = false;
            SnackBarSingleton.getInstance().dismissSnackbar();
        } else {
            networkDown = true;
            SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
        }

        super.onResume();

        // Tint cast button blue if session active
        if (getCastSession() != null) {
            // Blue when connected, white otherwise.
            if (getCastSession().isConnected()) {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            } else {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            }
        }

        // Bump video margin if miniController is visible
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked 500 ms after resume, once the mini controller may have become visible.
                if (getMiniController() != null && getMiniController().isVisible()) {
                    bumpMarginForMiniController(getMiniController().isVisible());
                }
            }
        }, 500);

        Timber.d("VideoSession Start");
    }

    /**
     * Ends the Conviva session, stops EventBus events and comScore foreground tracking, and stores
     * a screen name such as "Video - News" for a channel named "News".
     */
    @Override
    protected void onPause() {
        super.onPause();

        ConvivaManager.getInstance().cleanUpSession(null);
        EventBus.getDefault().unregister(this);
        comScore.onExitForeground();

        Timber.d("VideoSession end");

        // Reset screenName
        String screenName = "Video - {channel_name}";
        screenName = screenName.replace("{channel_name}", currentVideo != null ? currentVideo.getChannel().name : "");
        // commit writes synchronously, unlike the apply calls used elsewhere in this class.
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("screenName", screenName).commit();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; playback is paused while the activity is not
        // visible.
        unregisterReceiver(receiver);
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
        }
    }

    /* TV Provider authentication */

    public void onEvent(ConcurrencySessionEvent concurrencySessionEvent) {
        // Result of the concurrency session check started for authorized playback.
        Timber.d("ConcurrencySessionEvent - onEvent: " + concurrencySessionEvent.eventType);

        switch (concurrencySessionEvent.eventType) {
            case "session_created":
                // If a session was created for a paused existing player, that player resumes;
                // otherwise the authorized video is loaded.
                if (playerManager != null && playerManager.getPlayer() != null && playerManager.createdCMSession && !playerManager.getPlayerView().getController().isPlaying()) {
                    playerManager.createdCMSession = false;
                    playerManager.playVideo(true);
                } else {
                    handlePlayingAuthorizedVideo();
                }
                break;

            case "session_error":
            case "session_conflict":
                String errorTitle = ViceApplication.getContext().getString(R.string.shit_sorry);
                String errorMessage = ViceApplication.getContext().getString(R.string.we_are_unable_to_play_this_video_right_now);
                // Event data replaces the default title and message. displayAuthError falls back
                // again if the message ends up null or empty.
                if (concurrencySessionEvent.eventData != null) {
                    errorTitle = (String) concurrencySessionEvent.eventData.get("error_title");
                    errorMessage = (String) concurrencySessionEvent.eventData.get("error_message");
                }
                displayAuthError(errorTitle, errorMessage);
                if (playerManager != null) {
                    playerManager.pauseVideo(true);
                }
                break;
        }
    }

    /**
     * Plays the authorized currentVideo on the UI thread unless finishing. On cast, only the
     * overlay is shown if the receiver already has the video; otherwise the video is sent.
     * Locally, the stream is fetched with the short media token.
     */
    private void handlePlayingAuthorizedVideo() {
        Timber.d("handlePlayingAuthorizedVideo");
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (getCastSession() != null && getCastSession().isConnected()) {
                    // play on Cast
                    String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
                    if (castingContentId != null && castingContentId.equals(currentVideo.id)) {
                        displayCast();

                    } else {
                        playCurrentVideoInCast();
                    }
                } else {
                    // play locally
                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentShortMediaToken);
                }
            }
        });
    }

    /**
     * Reacts to TV-provider authentication events by event type string; the flow usually starts in
     * checkAutorizationFlow.
     */
    public void onEvent(AdobePassEvent adobePassEvent) {

        String eventType = adobePassEvent.eventType;
        Map<String, Object> eventData = adobePassEvent.eventData;
        IProvider provider = null;

        switch (eventType) {
            // The delegate finished initializing, so authorization is checked for the resourceId
            // built earlier.
            case "AuthInitiated":
                adobePassDelegate.checkAuthorization(resourceId);
                break;

            // Confirms sign-in with a toast, logs it and closes the temp pass dialog. With a temp
            // pass login and an overlay showing, the overlay is removed and the stream loaded
            // unless the player has already started, i.e. when there is no player or its position
            // is 0.
            case "Authenticated":
                Timber.d("AUTHENTICATED");
                provider = (IProvider) eventData.get("provider");
                IProvider finalProvider = provider;

                VideoDetailActivity activity = this;

                runOnUiThread(new Runnable() {
                    public void run() {

                        if (finalProvider != null) {
                            Toast.makeText(activity, ViceApplication.getContext().getString(R.string.authenticated) + ": " + finalProvider.getName(), Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(new AnalyticsEvent("Sign In", "MVPD", (HashMap) null));

                            if(tempPassCounterDialog != null && tempPassCounterDialog.isShowing()){
                                tempPassCounterDialog.dismiss();
                            }

                            if (TempPassManager.getInstance().isLoggedIn() && noAuthFrame != null) {
                                videoFrame.removeView(noAuthFrame);
                                if(playerManager == null || playerManager.getPlayer().getContentPosition() == 0) {
                                    // Only load if player not started
                                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                                }
                            }
                        }
                    }
                });

                break;
            case "Authorized":
                Timber.d("AdobePassDelegate - AUTHORIZED");

                // The token goes with the VMS request for this video.
                currentShortMediaToken = (String) eventData.get("shortMediaToken");

                // Concurrency is checked only when it is enabled, the user is not on a temp pass,
                // the provider is supported, an upstream user id exists and metadata is present.
                // The metadata fetch then starts a session, answered by a ConcurrencySessionEvent;
                // otherwise playback starts directly.
                runOnUiThread(() -> {
                    // Check concurrency as needed:
                    if (!isFinishing() && ConcurrencyManager.INSTANCE.isEnabled() && !TempPassManager.getInstance().isLoggedIn()
                            && ConcurrencyUtil.FACTORY
                            .isValidMVPD(AdobePassDelegate.getInstance().getProvider())
                            && AdobePassDelegate.getInstance().isUpstreamUserIDAvailable()
                            && ConcurrencyManager.INSTANCE.getMetadata() != null) {
                        // Fetch user session metadata to start Concurrency session
                        AdobePassDelegate.getInstance().fetchUserMetadata(ConcurrencyManager.INSTANCE.getMetadata());

                    } else {
                        // Otherwise play normally
                        handlePlayingAuthorizedVideo();

                    }
                });
                break;

            case "NotAuthorized":
                // Ignored while a temp pass activation is in progress. Signed-in users get the
                // authorization error overlay; others get the sign-in overlay.
                if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
                    String errorCode = (String) eventData.get("errorCode");
                    String errorDetails = (String) eventData.get("errorDetails");

                    if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
                        displayAuthZError(errorCode, errorDetails);
                    } else {
                        displayNoAuth();
                    }
                }

                break;

            // Opens the provider picker with request code 33; the result arrives in
            // onActivityResult.
            case "DisplayProviderSelector":
                ArrayList<IProvider> providers = (ArrayList<IProvider>) eventData.get("providers");
                Intent mvpdSigninIntent = new Intent(this, MvpdSelectorActivity.class);
                mvpdSigninIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mvpdSigninIntent.putExtra("providers", providers);
                // 33: TV provider selector request
                startActivityForResult(mvpdSigninIntent, 33);
                break;

            case "NotAuthenticated":
            case "Logout":

                // The signed-out state shows the sign-in overlay unless a temp pass activation is
                // running, and any open temp pass dialog is closed.
                if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
                    displayNoAuth();
                }
                if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                    tempPassCounterDialog.dismiss();
                }
                break;

            // Offline shows the no-connection overlay, a requestor setup error shows the timeout
            // message, and any other error shows a dialog with the message and details. Each case
            // posts an "Error"/"MVPD" analytics event with the error type.
            case "AuthError":
                String currentProvider = (String) eventData.get("currentProvider");
                Integer authErrorType = (Integer) eventData.get("errorType");
                String authErrorMessage = (String) eventData.get("errorMessage");
                String authErrorDetails = (String) eventData.get("errorDetails");
                Timber.d("authErrorMessage: " + authErrorMessage);
                Timber.d("authErrorDetails: " + authErrorDetails);

                VideoDetailActivity currentActivity = this;
                if (!ApiHelper.isInternetAvailable()) {
                    displayNoConnection();
                } else if (authErrorMessage.equals(AdobePassDelegate.setRequestorError)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ErrorMessageFactory.getInstance().showErrorMessage(currentActivity, "timeout", null);
                        }
                    });

                } else {
                    // show error popup
                    showError(authErrorMessage, authErrorDetails);
                }
                HashMap<String, String> extraData = new HashMap<String, String>();
                extraData.put("errorCode", String.valueOf(authErrorType));
                extraData.put("errorMessage", authErrorMessage);
                EventBus.getDefault().post(new AnalyticsEvent("Error", "MVPD", extraData));
                break;
        }
    }

    /**
     * Plain alert on the UI thread with an OK button that only closes it.
     */
    private void showError(String title, String message) {
        VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            public void run() {
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Only request 33, the provider picker, is handled. On success with an overlay showing, the
     * overlay is removed and the stream loaded; any other result cancels the authentication.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 33: // TV provider selector request
                if (resultCode == RESULT_OK) {
                    // Reset and check auth - after coming back from TV provider selector
                    if (noAuthFrame != null) {
                        videoFrame.removeView(noAuthFrame);
                        loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                    }
                } else {
                    if (adobePassDelegate != null) {
                        adobePassDelegate.cancelAuthentication();
                    }
                }
                break;
        }
    }

    /**
     * Authorization failure overlay with a tap-to-retry message. Empty details become a generic
     * message, and the text "null" is replaced by the error code when one exists: details "null"
     * with code "E1" show "E1".
     */
    public void displayAuthZError(String errorCode, String errorDetails) {
        if (errorDetails == null || errorDetails.isEmpty()) {
            errorDetails = ViceApplication.getContext().getString(R.string.something_went_wrong);
        } else if (errorDetails.equals("null") && errorCode != null && !errorCode.isEmpty()) {
            errorDetails = errorCode;
        }

        final String errorDetailFinal = errorDetails;

        VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            public void run() {

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_z_error_layout, null);
                noAuthFrame.setTag("auth_z_error");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


                ImageView warningImage = (ImageView) noAuthFrame.findViewById(R.id.warning_image);
                warningImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.caution_icon));

                ViceTextView noAuthZText = (ViceTextView) noAuthFrame.findViewById(R.id.auth_z_error_message);
                noAuthZText.setText(errorDetailFinal);

                // Tap the message to try again
                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDetailActivity.this.retryConnection();
                    }
                });

                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                FrameLayout.LayoutParams authZErrorFrameLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, authZErrorFrameLP);
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Full-player error overlay with tap to retry. An empty message resets both title and message
     * to the defaults, and the player is paused and detached first.
     */
    public void displayAuthError(String title, String errorMessage) {
        if (errorMessage == null || errorMessage.isEmpty()) {
            title = ViceApplication.getContext().getString(R.string.shit_sorry);
            errorMessage = ViceApplication.getContext().getString(R.string.something_went_wrong);
        }

        final String finalTitle = title;
        final String finalErrorMessage = errorMessage;
        final Activity activity = this;

        runOnUiThread(() -> {
            if (playerManager != null && playerManager.getPlayer() != null) {
                playerManager.pauseVideo(true);
                playerManager.removeListener();
            }
            if (noAuthFrame == null) {
                noAuthFrame = new FrameLayout(activity);
            } else {

                // detach the old overlay before it is replaced
                if (noAuthFrame.getParent() != null)
                    ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                noAuthFrame.removeAllViews();
            }
            noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_error_layout, null);
            noAuthFrame.setTag("auth_error");

            ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
            videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


            ViceTextView authErrorTitle = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_title);
            ViceTextView authErrorMessage = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_message);

            authErrorTitle.setText(finalTitle);
            authErrorMessage.setText(finalErrorMessage);

            View textLayout = noAuthFrame.findViewById(R.id.text_layout);
            textLayout.setOnClickListener(v -> retryConnection());

            if (!isDestroyed && currentVideo != null) {
                loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
            }

            FrameLayout.LayoutParams authErrorLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            videoFrame.addView(noAuthFrame, authErrorLp);
            noAuthFrame.bringToFront();

        });
    }

    /**
     * Turns the current overlay's retry icon once clockwise around its centre over one second;
     * overlays without that icon are left alone.
     */
    public void spinNoConnection() {
        if (noAuthFrame != null) {
            ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
            if (retryImage != null) {
                RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(1000);
                retryImage.startAnimation(rotation);
            }
        }
    }

    /**
     * No-connection overlay with a static background and a retry icon. Tapping the text runs
     * retryConnection, which spins the icon while still offline.
     */
    public void displayNoConnection() {
        final Activity activity = this;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_connection_layout, null);
                noAuthFrame.setTag("no_connection");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);

                ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
                retryImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_refresh_white_48dp));

                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryConnection();
                    }
                });
                videoImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.whitenoise));

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();

            }
        });
    }

    /**
     * Locks portrait, stops the player and shows the sign-in overlay. With temp passes available,
     * the temp pass button opens the counter dialog. Without them it becomes the only button,
     * labelled for TV-provider sign-in, and starts authorization.
     */
    public void displayNoAuth() {

        Timber.d("displayNoAuth");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playerManager != null && playerManager.getPlayer() != null) {
                    playerManager.pauseVideo(true);
                    playerManager.removeListener();
                }
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_with_temppass_layout, null);
                noAuthFrame.setTag("no_auth");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


                ViceTextView temppassButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_temppass);
                ViceTextView signinButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_provider);

                // Without temp passes, the temp pass button becomes the sole sign-in button.
                if (!TempPassManager.getInstance().isPassesAvailable()) {
                    // Relabels the temp pass button and hides the provider button.
                    temppassButton.setText(ViceApplication.getContext().getString(R.string.sign_in_with_a_tv_provider));
                    signinButton.setVisibility(View.GONE);
                }

                temppassButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TempPassManager.getInstance().isPassesAvailable()) {
                            if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                                tempPassCounterDialog.dismiss();
                            }

                            tempPassCounterDialog = new TempPassCounterDialog(VideoDetailActivity.this);
                            tempPassCounterDialog.show();

                            EventBus.getDefault().post(new AnalyticsEvent("click",
                                    "MVPD_CLICK", (HashMap) null));
                        } else {
                            // autoPlay false makes checkAutorizationFlow call authorize instead of
                            // checkAuthorization.
                            checkAutorizationFlow(currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);
                        }
                    }
                });

                signinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("authZ, retryConnection");
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);

                        EventBus.getDefault().post(new AnalyticsEvent("click",
                                "MVPD_CLICK", (HashMap) null));

                    }
                });

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Portrait overlay telling the user the video plays on the cast device, with the device name.
     * The menu is shown again so the cast button stays reachable.
     */
    public void displayCast() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!menuShouldShow) {
                    showMenu();
                }

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.player_cast_layout, null);
                noAuthFrame.setTag("player_cast");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);

                ViceTextView castingTo = (ViceTextView) noAuthFrame.findViewById(R.id.casting_to);

                if (getCastContext() != null && getCastSession() != null) {
                    // The device's friendly name is shown when it is present.
                    if (getCastSession().getCastDevice().getFriendlyName() != null && !getCastSession().getCastDevice().getFriendlyName().isEmpty()) {
                        castingTo.setText(getCastSession().getCastDevice().getFriendlyName());
                    } else {
                        castingTo.setText("WibbleWopple");
                    }
                }

                if (!isDestroyed) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();
            }
        });
    }


    /**
     * Opens the companion app for the current video through its custom scheme. It passes the
     * content id, the source extras, a navigation depth one higher and the feed bundle without
     * collection keys. If the package is missing, its store page opens; if it is installed but the
     * link cannot be handled, an update prompt offers the store page.
     */
    public void deeplinkToViceland() {
        Uri uri = Uri.parse("vicelandapp://lockedcontent");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (currentVideo.getShow() != null) {
            feedContextBundle.putString("showId", currentVideo.getShow().id);
        }

        intent.putExtra("contentId", currentVideo.id);
        intent.putExtra("source_subsection", getIntent().getStringExtra("source_subsection"));
        intent.putExtra("source_section", getIntent().getStringExtra("source_section"));
        // Example: depth 2 here is sent as 3, and a missing extra counts as 0 and becomes 1.
        intent.putExtra("navigation_depth", getIntent().getIntExtra("navigation_depth", 0) + 1);
        // Collection keys are removed, leaving the show id added above.
        feedContextBundle.remove("collectionId");
        feedContextBundle.remove("collectionSlug");
        intent.putExtra("feedContextBundle", feedContextBundle);


        if (ViewHelper.isPackageInstalled("com.torderex.viceland")) {
            try {

                startActivityForResult(intent, 0);
                Toast.makeText(this, ViceApplication.getContext().getString(R.string.launching_viceland), Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torderex.viceland"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 0);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle(ViceApplication.getContext().getString(R.string.update_required))
                        .setMessage(ViceApplication.getContext().getString(R.string.update_required_message))
                        .setNegativeButton(ViceApplication.getContext().getString(R.string.no_thanks), dialogClickListener)
                        .setPositiveButton(ViceApplication.getContext().getString(R.string.update), dialogClickListener)
                        .show();
            }
        } else {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torderex.viceland"));
            playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(playStoreIntent, 0);
        }
    }

    /**
     * Redirect overlay pointing to the companion app. The free-videos variant adds a button that
     * finishes this screen and starts a new one in free-episodes mode; the other variant only has
     * the app link.
     */
    public void displayVicelandRedirect(final boolean showFreeVideos) {
        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                if (showFreeVideos) {
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout, null);

                    ViceTextView freeEpisodes = (ViceTextView) noAuthFrame.findViewById(R.id.free_videos);
                    freeEpisodes.setText(ViceApplication.getContext().getString(R.string.free_videos));
                    freeEpisodes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, VideoDetailActivity.class);
                            Bundle feedContextBundle = new Bundle();
                            feedContextBundle.putBoolean("freeEpisodes", true);
                            intent.putExtra("feedContextBundle", feedContextBundle);
                            // This screen finishes, and a new one starts whose feed context holds
                            // only the freeEpisodes flag.
                            finish();
                            startActivity(intent);
                        }
                    });
                } else {
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout_alt, null);
                }

                noAuthFrame.setTag("viceland_redirect");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);
                if (!isDestroyed) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }
                ViceTextView viceland = (ViceTextView) noAuthFrame.findViewById(R.id.viceland);
                viceland.setText(ViceApplication.getContext().getString(R.string.viceland_caps));
                viceland.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deeplinkToViceland();
                    }
                });


                FrameLayout.LayoutParams vicelandLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, vicelandLp);
                noAuthFrame.bringToFront();

            }
        });
    }


    /**
     * Called from overlay taps, network recovery and onResume. Offline it only spins the retry
     * icon. Online it removes the overlay, restarts the video (a fetch when none is set,
     * authorization when locked, the stream otherwise) and refreshes the hero.
     */
    public void retryConnection() {
        if (!ApiHelper.isInternetAvailable()) {
            spinNoConnection();
        } else {
            videoFrame.removeView(noAuthFrame);
            if (currentVideo == null) {
                loadVideoFromNetwork(contentId);
            } else if (currentVideo.locked) {
                checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
            } else {
                loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
            }

            handleShowData();
        }
    }

    /*
    Helper functions for hiding/unhiding the options menu
     */
    public void hideMenu() {
        // Hides the menu items and forwards toolbar touches to the player through
        // menuLearnMoreTouchListener. Invalidating the menu makes onCreateOptionsMenu apply the
        // hidden state.
        menuShouldShow = false;
        playerListener.showToolbar();
        toolbar.setOnTouchListener(menuLearnMoreTouchListener);
        invalidateOptionsMenu();
    }

    public void showMenu() {
        // Restores the menu items and normal toolbar touch handling.
        menuShouldShow = true;
        toolbar.setOnTouchListener(null);
        invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onConfigurationChanged");
        // A cast intro that is showing is drawn again for the new configuration, sized by the
        // number of visible menu items.
        if (ViewHelper.castIntroShowing) {
            Menu menu = toolbar.getMenu();
            int numItemsVisible = ViewHelper.getVisibleMenuItemCount(menu);
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), numItemsVisible);
        }
    }

    /**
     * Adds player details to analytics events and tracks them against the current video. The
     * category follows the event type: "playback" or "action" give "Video Player", "MVPD" or
     * "MVPD_CLICK" give "MVPD", "state" gives "App", and anything else gives "VideoScreen". Events
     * that arrive with no current video are dropped.
     */
    public void onEvent(AnalyticsEvent event) {
        if (currentVideo != null) {
            if (playerManager != null) {
                event.customDimensions.put("playType", playerManager.playType);
                // A subtitle language of "off" is sent as an empty string.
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
     * Sets or clears keep-screen-on as the event requests.
     */
    public void onEvent(WakelockEvent event) {
        if (event.stayAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sends currentVideo to the cast device. It fetches the VMS stream by record id, captures the
     * local position, releases the local player and shows the casting overlay. The cast load then
     * starts from that position with a 16:9 thumbnail; errors are only logged.
     */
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 0 when there was no local player, so casting starts from the
                            // beginning.
                            long playerPosition = 0;
                            if (playerManager != null && playerManager.getPlayer() != null) {
                                playerPosition = playerManager.getPlayer().getContentPosition();
                                playerManager.setIsAutoPlayingNow(false);
                                playerManager.release();
                                playerManager.getPlayerView().getController().stayHidden();
                            }
                            playerListener.showToolbar();
                            videoFrame.removeAllViews();
                            displayCast();
                            playerListener.showToolbar();
                            new CastHelper.CastMediaInfoTask(getRemoteMediaClient(), currentVideo, vmsResponseData.playURL, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9), 1, playerPosition).execute();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected Class getActivityClass() {
        return getClass();
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the content's bottom margin to the mini controller height when the controller shows, or
     * to 0 when it hides. If the controller has not been laid out yet (height 0), the height is
     * read 800 ms later.
     */
    @Override
    public void bumpMarginForMiniController(boolean hide) {

        if (hide && getMiniController().getView().getHeight() == 0) {
            // The mini controller has not been laid out yet, so wait before reading its height
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).bottomMargin = getMiniController().getView().getHeight();
                    contentScrollView.requestLayout();
                }
            }, 800);
        }
        else {
            ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).bottomMargin = hide ? getMiniController().getView().getHeight() : 0;
            contentScrollView.requestLayout();
        }
    }

    /**
     * setIntent must come first, since handleIncomingIntent and the loaders read getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIncomingIntent();
    }

    /**
     * Starts the TV-provider check for a video. With an initialized delegate it builds resourceId
     * and either checks authorization (autoPlay) or runs the interactive authorize. Otherwise a
     * stored requestor id leads to init, whose "AuthInitiated" event checks the same resourceId;
     * without one the sign-in overlay is shown. Results arrive as AdobePassEvents.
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
            // The requestor id must be present and non-empty.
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
     * Returns to the home screen on leaving. If no running task has HomeFeedsActivity as its base,
     * a new cleared task with the home activity starts before this one finishes; otherwise the
     * activity just finishes.
     */
    public void closeActivity() {
        Timber.d("closeActivity");


        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system will report.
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
                intent.setComponent(new ComponentName("com.torderex.viceland","com.torderex.sharedcode.ui.feed.HomeFeedsActivity"));
            }
            else if ("viceland".equals("viceallverts")) {
                intent.setComponent(new ComponentName("com.torderex.viceforandroid","com.torderex.sharedcode.ui.feed.HomeFeedsActivity"));
            }

            // "isFromNavigateUp" is added only when a cast session exists but is not connected.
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
     * Appends a call line to the on-screen log when the "api_calls_log_enabled" preference is on;
     * lines are joined with HTML line breaks.
     */
    private void handleApiCallLogs(String callString) {
        if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("api_calls_log_enabled", false)) {
            apiCallsLogTextView.setText(Html.fromHtml(apiCallsLogTextView.getText().toString() + "<br>" + callString));
        }
    }

    /**
     * Extends the base cast setup with two listeners when Play Services and a cast context are
     * present. One autoplays when the receiver finishes a video; the other shows the cast intro
     * the first time devices appear.
     */
    @Override
    protected void prepareCast()
    {
        super.prepareCast();

        if (CastHelper.checkGooglePlayServices(this)) {
            if (getCastContext() != null) {
                setRemoteMediaClientListener(new RemoteMediaClient.Listener() {

                    @Override
                    public void onStatusUpdated() {
                        // When the receiver goes idle because the video finished, the saved
                        // casting ids are cleared. The next video then plays, unless the
                        // autoPlayFromCast preference is set, an autoplay is already running, or
                        // the activity is finishing.
                        if (getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null && getRemoteMediaClient().getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
                            if (getRemoteMediaClient().getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                                SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                                sharedPrefsEditor.putString("castingContentId", null);
                                sharedPrefsEditor.putString("castingShowId", null);
                                sharedPrefsEditor.apply();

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
                        // The first time any cast device is available, the action bar is shown and
                        // the intro overlay drawn; a stored preference keeps it from showing
                        // again.
                        if (state != CastState.NO_DEVICES_AVAILABLE)
                        {
                            boolean hasShownCastOverlay = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("HasShownCastOverlay", false);
                            if (!hasShownCastOverlay) {
                                Menu menu = toolbar.getMenu();
                                int numItemsVisible = ViewHelper.getVisibleMenuItemCount(menu);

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
     * Loads the URL formatted by PickProcFormatter with the view's current width and height,
     * cross-fading it in, center-cropping it and caching the result on disk.
     */
    public void loadImage(ImageView imageView, String url) {
        requestManager.load(PickProcFormatter.formatImageUrlForWidthAndHeight(url, imageView.getWidth(), imageView.getHeight()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                .into(imageView);
    }

    /**
     * Gives the base cast activity access to the player.
     */
    @Override
    protected PlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * Moves the current video to a newly started cast session. Fullscreen is left; locked videos
     * go through authorization, and handlePlayingAuthorizedVideo casts them while the session
     * stays connected. Open videos are cast directly, and the local player view is removed.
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
                    checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
                }
                else {
                    playCurrentVideoInCast();
                }
                videoFrame.removeAllViews();
                playerListener.showToolbar();
            }
        }
    }}
