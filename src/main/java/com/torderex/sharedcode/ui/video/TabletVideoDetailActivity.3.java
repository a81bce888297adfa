package com.torderex.sharedcode.UI.Video;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apptimize.Apptimize;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.ixdenor.analytics.mobile.IMAMoatPlugin;
import com.ixdenor.analytics.mobile.IMATrackerManager;
import com.ixdenor.analytics.mobile.MoatFactory;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.Networking.Vms.VmsVideo;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.UI.Video.HeroView.PhoneHero;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViceAppSettings;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Tablet video detail screen. It resolves what to load from the intent, keeps cast controls in
 * step with the remote player and reports screen analytics once.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    private ApiWrapper apiWrapper;

    private RequestManager requestManager;

    // Key Params
    private String contentId;
    private String contentSlug;
    private String showId;
    private String collectionId;
    /**
     * -1 means no child of a collection has been selected.
     */
    private int collectionSelectedChildIndex = -1;
    private String collectionOriginalId;

    private boolean networkDown = false;
    private boolean isFreeEpisodes = false;
    private boolean fromContentFeeds = false;
    private boolean iscollection = false;
    private boolean isScreenTracked = false;


    // Data
    private Show show;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();

    // Our Player Manager
    public PlayerManager playerManager;

    private Video currentVideo;
    private Video previousVideo;

    // Autoplay
    boolean isAutoPlayingNow = false;

    boolean isDestroyed = false;
    boolean videoIsFullscreen = false;

    // Overflow
    boolean menuShouldShow = true;

    // Sharing
    boolean sharing = false;
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;

    //  Cast
    boolean isSeekbarDragging = false;

    // Cast Handler
    String castStreamingUrl = "";
    /**
     * -1 means no cast playback offset has been set.
     */
    int castPlaybackOffset = -1;

    private Bundle feedContextBundle;

    public IAuthDelegate adobePassDelegate;

    public IMATrackerManager moatTracker;

    /**
     * Views
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner)
    ProgressBar spinner;
    @BindView(R.id.closed_captions_layout)
    LinearLayout closedCaptionsLayout;
    @BindView(R.id.playlist_layout)
    LinearLayout playlistLayout;
    @BindView(R.id.video_detail_hero_view)
    PhoneHero heroView;

    @BindView(R.id.video_detail_hero_view_frame)
    NestedScrollView heroViewFrame;

    TextView mStart;
    TextView mEnd;
    SeekBar mSeekbar;

    /**
     * Animation
     **/
    public boolean infoIsShowing = false;
    public boolean playlistIsShowing = false;
    public boolean closedCaptionsIsShowing = false;
    private boolean isTabClick = false;
    /**
     * Returning false lets the touch continue to the view's normal handling; the listener only
     * records that a tap finished.
     */
    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTabClick = true;
            }
            return false;
        }
    };
    DialogInterface.OnClickListener contentNotFoundDialog;

    /**
     * VMS API Data
     **/
    ArrayList<VmsVideo> vmsEpisodesVideoArrayList = new ArrayList<>();

    /**
     * Menu
     **/
    Menu menu;

    /*
     * MultiPlaylistAdapter.PlaylistCallback
     */
    private MultiPlaylistAdapter.PlaylistCallback playlistCallback = new MultiPlaylistAdapter.PlaylistCallback() {
        @Override
        public void addToEpisodePlaylist(ArrayList<Video> arrayList, boolean isInitialLoad) {
            // Get our Playlist
            if (isInitialLoad) {
                // Only the first batch is kept; later additions to the episode playlist are
                // ignored, as are clip additions.
                episodesPlaylist.addAll(arrayList);
            }
        }

        @Override
        public void addToClipsPlaylist(ArrayList<Video> arrayList) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablet_video_detail);
        ButterKnife.bind(this);
        setCastSessionListener(this, true);
        requestManager = Glide.with(this);

        heroView.setTabletView(true);

        spinner.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);


        // The side panels start 600dp to the left so they stay off screen until moved in.
        heroViewFrame.setX(-ViewHelper.dpToPx(600.0F));
        playlistLayout.setX(-ViewHelper.dpToPx(600.0F));
        closedCaptionsLayout.setX(-ViewHelper.dpToPx(600.0F));

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playlistLayout.getLayoutParams();
        // The bottom margin matches the navigation bar height because the layout flags below let
        // content draw behind the navigation bar.
        layoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();

        // Immersive flags require API 19; status and navigation bar colours additionally require
        // Lollipop.
        if (Build.VERSION.SDK_INT >= 19) {
            //Immersive mode setup when activity is created
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

            // Update Navbar/Status bar color if available for this version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.player_widget_grey));
                getWindow().setStatusBarColor(getResources().getColor(R.color.player_widget_grey));
            }
        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
            getSupportActionBar().setTitle("");
        }

        // Network availability is sampled once, at creation.
        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
        } else {
            networkDown = true;
        }

        //region Moat tracking init
        MoatFactory mFac = MoatFactory.create(TabletVideoDetailActivity.this);
        // The tracker is configured from an app settings value looked up by key.
        moatTracker = mFac.createCustomTracker(
                new IMAMoatPlugin(ViceAppSettings
                        .getInstance()
                        .valueOf("g/9XQhCuLSDqGZ9vxRUNyoZUMJaUMTjDLGadJtrnC+A=")));
        //endregion

        apiWrapper = ApiWrapper.getInstance();

        // Cast listeners are registered before handleIncomingIntent starts loading, so they are in
        // place when loading begins.
        prepareCast();

        // handleIncomingIntent
        handleIncomingIntent();

    }

    private void handleIncomingIntent() {
        fromContentFeeds = getIntent().getBooleanExtra("fromContentFeeds", false);

        // Check our Intent
        Bundle bundle = getIntent().getExtras();

        // Intent keys are checked in a fixed order: a video model wins over a content id, which
        // wins over a slug, which wins over a collection original id. Only the first one found is
        // used.
        if (bundle.getParcelable("videoModel") != null) {
            // Video Object, use the ID
            previousVideo = currentVideo;
            currentVideo = bundle.getParcelable("videoModel");
            contentId = currentVideo.id;

        } else if (!bundle.getString("contentId", "").isEmpty()) {

            // Content ID was passed
            contentId = bundle.getString("contentId");
            // -1 is the default when no cast position was passed.
            setCastPosition(bundle.getInt("castPosition", -1));

        } else if (!bundle.getString("contentSlug", "").isEmpty()) {

            // Content Slug was passed
            contentSlug = bundle.getString("contentSlug");

        } else if (!bundle.getString("collectionOriginalId", "").isEmpty()) {

            collectionOriginalId = bundle.getString("collectionOriginalId");

        }

        // Log that stuff
        Timber.d("contentId: " + contentId);
        Timber.d("contentSlug: " + contentSlug);

        // Grab our context details from the feed
        feedContextBundle = bundle.getBundle("feedContextBundle");
        // Ids nested under "EXTRA_DATA" take precedence over top-level ones; "freeEpisodes" is
        // read only from the top-level form.
        if (feedContextBundle != null && feedContextBundle.containsKey("EXTRA_DATA")) {
            Bundle extras = feedContextBundle.getBundle("EXTRA_DATA");
            if (extras != null) {
                showId = extras.getString("showId", "");
                // getInt without a default returns 0 when the key is absent, so the -1 initial
                // value survives only when no feed context bundle was passed.
                collectionSelectedChildIndex = extras.getInt("collectionItemSelectedChildIndex");
                collectionId = extras.getString("collectionId", "");
            }
        } else {
            if (feedContextBundle != null) {
                showId = feedContextBundle.getString("showId", "");
                collectionSelectedChildIndex = feedContextBundle.getInt("collectionItemSelectedChildIndex");
                collectionId = feedContextBundle.getString("collectionId", "");
                isFreeEpisodes = feedContextBundle.getBoolean("freeEpisodes");
            } else {
                // Guarantees feedContextBundle is non-null for the rest of the activity.
                feedContextBundle = new Bundle();
            }
        }

        adobePassDelegate = AdobePassDelegate.getInstance();
        // The auth delegate is initialised only when a requestor id is stored, and only if it has
        // not been initiated already.
        String requestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        if(requestorId != null && !requestorId.isEmpty()) {
            if (adobePassDelegate == null || !adobePassDelegate.isInitiated()) {
                adobePassDelegate = AdobePassDelegate.getInstance();
                adobePassDelegate.init();
            }
        }

        // Loading runs only after every id above has been resolved, because handleLoading picks
        // its path from them.
        handleLoading();

        contentNotFoundDialog = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the content-not-found dialog and leaves the screen.
                dialog.dismiss();
                onBackPressed();
            }
        };

    }

    /***************************************************************************
     *  Cast Wrapper Overrides
     ***************************************************************************/

    @Override
    protected void prepareCast() {
        super.prepareCast();

        // Setup up the Progress Listener
        if (CastHelper.checkGooglePlayServices(this) && getCastContext() != null) {

            setProgressListener(new RemoteMediaClient.ProgressListener() {
                @Override
                public void onProgressUpdated(long currentMs, long totalMs) {
                    // Progress is drawn when there is no session or the session is connected; a
                    // session that exists but is not connected is skipped.
                    if (getCastSession() == null || getCastSession().isConnected()) {
                        // A zero total means the receiver has no duration yet, so the seek bar and
                        // labels are left as they are rather than set to a max of zero.
                        if (totalMs > 0) {
                            try {
                                // Long.intValue keeps only the low 32 bits, so a duration above
                                // Integer.MAX_VALUE ms (2,147,483,647 ms, about 24.8 days) would
                                // wrap to a negative value.
                                int intTotalMs = Long.valueOf(totalMs).intValue();
                                int intCurrentMs = Long.valueOf(currentMs).intValue();
                                mSeekbar.setProgress(intCurrentMs);
                                mSeekbar.setMax(intTotalMs);
                                mStart.setText(ViewHelper.formatMillis(intCurrentMs));
                                mEnd.setText(ViewHelper.formatMillis(intTotalMs));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });

            // Add the Listeners to Handle Statuses, Metadata, etc.
            setRemoteMediaClientListener(new RemoteMediaClient.Listener() {
                @Override
                public void onStatusUpdated() {
                    if (getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null && getRemoteMediaClient().getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
                        // Only a natural end of playback clears the stored casting ids; an error
                        // idle is just logged.
                        if (getRemoteMediaClient().getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                            editor.putString("castingContentId", null);
                            editor.putString("castingShowId", null);
                            editor.apply();

                            boolean autoPlayNow = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("autoPlayFromCast", false);

                            // Autoplay of the next video happens only when the "autoPlayFromCast"
                            // preference is false, no autoplay is already running and the activity
                            // is not finishing.
                            if (autoPlayNow == false && playerManager != null && !playerManager.isAutoPlayingNow() && !isFinishing()) {
                                // The flag is set before the call so that another idle status
                                // update arriving meanwhile does not start a second autoplay.
                                playerManager.setIsAutoPlayingNow(true);
                                playerListener.autoPlayNextVideo();
                            }
                        } else if (getRemoteMediaClient().getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_ERROR) {
                            Timber.d("onStatusUpdated - IDLE_REASON_ERROR");
                        }
                    }
                }

                @Override
                public void onMetadataUpdated() {
                    Timber.d("onMetadataUpdated");
                }

                @Override
                public void onQueueStatusUpdated() {
                    Timber.d("onMetadataUpdated");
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

            // Handle Cast State Listener for Discoverable/Connecting/Connected
            setCastStateListener(new CastStateListener() {
                @Override
                public void onCastStateChanged(int i) {
                    // Any state other than NO_DEVICES_AVAILABLE means a cast device was seen,
                    // which is when the intro overlay is worth showing.
                    if (i != CastState.NO_DEVICES_AVAILABLE) {
                        boolean hasShownCastOverlay = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("HasShownCastOverlay", false);
                        if (hasShownCastOverlay == false) {
                            Menu menu = toolbar.getMenu();
                            // The count of visible menu items is passed on so the overlay can be
                            // placed relative to the toolbar icons.
                            int count = ViewHelper.getVisibleMenuItemCount(menu);

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().show();
                            }

                            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), count);

                            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                            // Persisted so the cast intro appears at most once across launches.
                            editor.putBoolean("HasShownCastOverlay", true);
                            editor.apply();
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks exactly one load path. A content id or slug always wins; otherwise collection id, show
     * id (skipped when iscollection is set), collection original id, free episodes and finally the
     * content being cast are tried in that order. Empty strings count as absent.
     */
    private void handleLoading() {

        // Content ID ***************************************************************
        if (contentId != null || contentSlug != null) {

            if (contentId != null) {
                if (collectionId != null && !collectionId.equals("")) {
                    loadFromContentIdWithCollectionId(contentId, collectionId);
                } else {
                    loadFromContentId(contentId);
                }
            } else {
                loadContentFromSlug(contentSlug);
            }
        } else {
            if (collectionId != null && !collectionId.equals("")) {
                loadContentFromCollectionId(collectionId);
            } else if (showId != null && !showId.equals("") && !iscollection) {
                loadContentFromShowId(showId);
            } else if (collectionOriginalId != null && !collectionOriginalId.isEmpty()) {
                loadContentFromCollectionOriginalId(collectionOriginalId);
            } else if (isFreeEpisodes) {
                // Compared against the lower-cased locale string, so "en_US" also matches.
                if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                    // Init free episodes
                    loadFreeEpisodesContentFromCollection();
                } else {
                    loadFreeEpisodesContentFromLatest();
                }
            } else if (getCastSession() != null && getCastSession().isConnected()) {
                // Tried to load content while casting
                // Get the content id we are currently loading
                contentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", "");
                Timber.d("Casting content id: " + contentId);
                if (feedContextBundle == null) {
                    feedContextBundle = new Bundle();
                }
                loadFromContentId(contentId);
            }
        }
    }


    /***************************************************************************
     * Other Crap
     ***************************************************************************/

    public void trackScreenEvent(Video video) {
        // The screen view is reported at most once per activity instance; a null video is ignored
        // and does not consume that one report.
        if (!isScreenTracked && video != null) {
            isScreenTracked = true;

            // Get Contributors, topics and daily date
            StringBuilder contributorStringBuilder = ViewHelper.getContributorsString(video.getContributions(), " | ");
            StringBuilder topicStringBuilder = ViewHelper.getTopicsString(video.getTopics(), " | ");

            // Dates go out in UTC at minute precision with a literal 'Z'; publish_date is read as
            // epoch milliseconds.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            String publishedDate = df.format(new Date(video.publish_date));

            AnalyticsManager.getInstance().trackScreenView("VICELAND - Video Screen", new AnalyticsDataBuilder()
                    .setScreeName("VICELAND - Video Screen")
                    .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                    .setCustomDimension(new Pair<>("vertical", video.getChannel().name))
                    .setCustomDimension(new Pair<>("contributorArray", ViewHelper.getContributorsNameArray(video.getContributions()).toArray()))
                    .setCustomDimension(new Pair<>("topicArray", ViewHelper.getTopicsNameArray(video.getTopics()).toArray()))
                    .setCustomDimension(new Pair<>("playType", "auto"))
                    .setCustomDimension(new Pair<>("topicList", topicStringBuilder.toString()))
                    .setCustomDimension(new Pair<>("contributorList", contributorStringBuilder.toString()))
                    .setCustomDimension(new Pair<>("network", "viceland".equals("viceland") ? "VICELAND" : "VICE"))
                    .setCustomDimension(new Pair<>("videoLength", video.duration))
                    .setCustomDimension(new Pair<>("rating", video.rating))
                    .setCustomDimension(new Pair<>("firstDigitalDate", publishedDate))
                    .setCustomDimension(new Pair<>("episodeType", video.video_type))
                    .setCustomDimension(new Pair<>("seasonNumber", video.getEpisode().getSeason().season_number))
                    .setCustomDimension(new Pair<>("episodeNumber", video.getEpisode().episode_number))
                    .setCustomDimension(new Pair<>("videoUrl", video.url))
                    .setCustomDimension(new Pair<>("requiresAuthentication", video.locked))
                    .setCustomDimension(new Pair<>("showName", video.getShow().getTitle()))
                    .setCustomDimension(new Pair<>("contentChannel", video.getChannel().name))
                    .setCustomDimension(new Pair<>("contentType", video.isLive() ? "LIVE" : "VOD"))
                    .setCustomDimension(new Pair<>("videoTitle", video.title))
                    .setCustomDimension(new Pair<>("vmsId", video.getVms_id()))
                    .setCustomDimension(new Pair<>("subtitleLanguage", "off"))
                    .build());

            // Do Apptimize Stuff now if we are in the right locale

            String userPhysicalLocale = LocaleHelper.getInstance().getUserPhysicalLocale();
            // The watched event goes to Apptimize only when the user's physical locale is neither
            // "us" nor "ca".
            if (!userPhysicalLocale.equals("us") && !userPhysicalLocale.equals("ca")) {
                Apptimize.track("VideoWatched");
            }
        }
    }

    /**
     * Reports the failed deep link with its url, then shows the content-not-found message, whose
     * button dismisses and goes back.
     */
    public void deepLinkFailure(Context context) {
        Timber.d("deepLinkFailure");

        HashMap<String, Object> data = new HashMap<>();
        data.put("url", getIntent().getStringExtra("deepLinkUrl"));
        data.put("successful", false);
        AnalyticsManager.getInstance().trackEvent("deep_link", data);

        // The cast to String selects the putExtra(String, String) overload; a bare null would
        // match several overloads and not compile. Clearing the extra means a later failure on
        // this intent reports a null url.
        getIntent().putExtra("deepLinkUrl", (String) null);

        ErrorMessageFactory.getInstance().showErrorMessage(context, "content_not_found", contentNotFoundDialog);
    }

}
