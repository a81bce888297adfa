package com.torderex.sharedcode.UI.Video;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixdenor.analytics.mobile.IMAMoatPlugin;
import com.ixdenor.analytics.mobile.IMATrackerManager;
import com.ixdenor.analytics.mobile.MoatFactory;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerHelper;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViceAppSettings;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;
import java.util.ArrayList;

import timber.log.Timber;

/*
 * Detail screen for a video: sets up the player area, handles orientation changes
 * and routes incoming intents to the right content loader.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout contentScrollView;
    @BindView(R.id.playlist_spinner)
    ProgressBar progressBarPlaylist;
    @BindView(R.id.playlist_custom_spinner)
    ImageView customProgressBarPlaylist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    private int collectionSelectedChildIndex = -1;
    private String showId;
    private String collectionId;
    private String collectionOriginalId;
    public PlayerManager playerManager;
    private int currRotation = 0;
    private boolean networkDown = false;
    private boolean isFreeEpisodes = false;
    private boolean fromContentFeeds = false;
    private boolean isRotation90handled = false;
    private boolean isRotation270handled = false;
    private RequestManager requestManager;
    private String contentId;
    private String contentSlug;
    private ApiWrapper apiWrapper;
    public OrientationEventListener mOrientationListener;
    private boolean isCollapsed = false;
    private Video currentVideo;
    private Video previousVideo;
    private Bundle feedContextBundle;
    private boolean iscollection = false;
    public IAuthDelegate adobePassDelegate;
    private WindowInsetsCompat mLastInsets;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    boolean isDestroyed = false;
    boolean videoIsFullscreen = false;
    boolean menuShouldShow = true;
    boolean captionsEnabled = false;
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;
    DialogInterface.OnClickListener contentNotFoundDialog;
    public IMATrackerManager moatTracker;

    View.OnTouchListener menuLearnMoreTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the menu is hidden, touches are forwarded to the video frame and consumed
            // here.
            if (!menuShouldShow) {
                // While the menu is hidden, touches go to the player
                videoFrame.dispatchTouchEvent(event);
                return true;
            }
            return false;
        }
    };

    private MultiPlaylistAdapter.PlaylistCallback playlistCallback = new MultiPlaylistAdapter.PlaylistCallback() {
        @Override
        public void addToEpisodePlaylist(ArrayList<Video> videos, boolean multipleSeasons) {
            // Only multi-season episode lists are collected. Each call appends to earlier ones,
            // and nothing here removes duplicates.
            if (multipleSeasons) {
                episodesPlaylist.addAll(videos);
            }
        }

        // Clips are not collected.
        @Override
        public void addToClipsPlaylist(ArrayList<Video> videos) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_new);
        ButterKnife.bind(this);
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
        // The coordinator layout takes focus before its children.
        contentScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
            getSupportActionBar().setTitle("");
        }
        // networkDown reflects connectivity only at creation time.
        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
        } else {
            networkDown = true;
        }

        // Moat tracker for the IMA ads
        MoatFactory mFac = MoatFactory.create(this);
        moatTracker = mFac.createCustomTracker(
                new IMAMoatPlugin(ViceAppSettings.getInstance().valueOf("g/9XQhCuLSDqGZ9vxRUNyoZUMJaUMTjDLGadJtrnC+A="))
        );

        // The player frame and the content's top margin use the same height, so the content starts
        // right below the player.
        videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();
        ((FrameLayout.LayoutParams) contentScrollView.getLayoutParams()).topMargin = PlayerHelper.getPlayerHeight();

        apiWrapper = ApiWrapper.getInstance();
        // Dismissing the dialog also leaves this screen through the back action.
        contentNotFoundDialog = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onBackPressed();
            }
        };
        // Cast is prepared before the intent is handled, because handleLoading may read the cast
        // session to resume the casting content.
        prepareCast();
        handleIncomingIntent();

        /* **************************************************************************************
         * Switches the player in and out of fullscreen and adjusts the toolbar margins
         * as the device rotates, when auto-rotation is enabled.
         */
            mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // This only reacts when system auto-rotate is on. A missing setting reads as
                    // 0, so nothing happens.
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {

                        if(playerManager != null) {
                            // This branches on the display's current rotation. The raw sensor
                            // angle is only used to leave manual fullscreen in portrait.
                            switch (getWindowManager().getDefaultDisplay().getRotation()) {

                                case Surface.ROTATION_0:
                                    // Manual fullscreen is released only when the sensor reads the
                                    // device as near upright (0 to 19 degrees). The requested
                                    // orientation then goes back to following the sensor.
                                    if (playerManager.getPlayerView().getController().isFullScreenManual() && orientation >=  0 && orientation < 20) {
                                        playerManager.getPlayerView().getController().setFullScreenManual(false);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    }

                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        // currRotation still holds the previous rotation here. On
                                        // the way back from landscape, an app bar that was
                                        // collapsed in portrait is collapsed again.
                                        if (currRotation != getWindowManager().getDefaultDisplay().getRotation()) {
                                            if (isCollapsed) {
                                                appBarLayout.setExpanded(false);
                                            }
                                        }

                                        // currRotation holds Surface rotation codes: 0 for
                                        // portrait, 1 for ROTATION_90, 3 for ROTATION_270.
                                        currRotation = 0;

                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;

                                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = 0;

                                        // Clearing both handled flags lets the next turn into
                                        // landscape enter fullscreen again.
                                        if (playerManager.getPlayerView().getController().isFullscreen()){
                                            isRotation90handled = false;
                                            isRotation270handled = false;
                                            playerManager.getPlayerView().getController().setFullscreen(false);
                                        }
                                    }
                                    break;

                                case Surface.ROTATION_90:
                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        // The listener fires continuously while the device stays
                                        // in landscape. This flag makes the landscape setup run
                                        // only once per turn into this rotation.
                                        if (!isRotation90handled) {
                                            if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {

                                                // On phones the toolbar margins move only while an
                                                // ad plays. The right margin equals the navigation
                                                // bar height when the device has a navigation bar.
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

                                            // Marking this side handled while clearing the other
                                            // means a direct flip between the two landscape sides
                                            // still runs that side's setup.
                                            isRotation90handled = true;
                                            isRotation270handled = false;
                                            currRotation = 1;

                                            if (playerManager.getPlayer().isPlayingAd()) {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = ViewHelper.getStatusBarHeight();
                                            }

                                            // Fullscreen is set here even when the phone branch
                                            // above did not set it.
                                            if (!playerManager.getPlayerView().getController().isFullscreen()){
                                                playerManager.getPlayerView().getController().setFullscreen(true);
                                            }
                                        }
                                    }
                                    break;

                                case Surface.ROTATION_270:
                                    if (!playerManager.getPlayerView().getController().isFullScreenManual()) {
                                        if (!isRotation270handled) {
                                            if (playerManager != null) {
                                                // This mirrors ROTATION_90 with the navigation bar
                                                // margin on the left. Here the phone margins are set
                                                // whether or not an ad is playing.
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
                                            currRotation = 3;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            };

            // When no orientation sensor is usable, the listener stays disabled and rotation never
            // toggles fullscreen.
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
                // Keeps the latest insets for the app bar offset listener. The insets are passed
                // on unchanged.
                mLastInsets = insets;
                return insets;
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int mTopInset;
                if (mLastInsets != null) {
                    mTopInset = mLastInsets.getSystemWindowInsetTop();
                } else {
                    mTopInset = 0;
                }
                final int expandRange = collapsingToolbarLayout.getHeight() - ViewCompat.getMinimumHeight(collapsingToolbarLayout) - mTopInset;
                if (expandRange + verticalOffset <= toolbar.getHeight() / 2) {
                }
                // The collapsed state is recorded only in portrait. The portrait value survives
                // landscape and is used to restore the app bar on return.
                if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
                    // Collapsed means scrolled by the full range. For example, an offset of -300
                    // with a total scroll range of 300 counts as collapsed.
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
     * A parcelled video takes priority. Otherwise the first non-empty value of contentId,
     * contentSlug or collectionOriginalId is used. Context then comes from feedContextBundle,
     * where a nested EXTRA_DATA bundle replaces the top-level keys. freeEpisodes is read only from
     * the top level.
     */
    private void handleIncomingIntent() {
        Timber.d("handleIncomingIntent");
        fromContentFeeds = getIntent().getBooleanExtra("fromContentFeeds", false);
        Bundle videoBundle = getIntent().getExtras();

        if (videoBundle.getParcelable("videoModel") != null) {
            // The video shown before is kept in previousVideo before currentVideo is replaced.
            previousVideo = currentVideo;
            currentVideo = videoBundle.getParcelable("videoModel");

            contentId = currentVideo.id;
        } else {
            if(!videoBundle.getString("contentId", "").isEmpty()) {
                contentId = videoBundle.getString("contentId");
                // The cast position defaults to -1 when the extra is absent.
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

        // feedContextBundle is never null after this point.
        if(feedContextBundle == null){
            feedContextBundle = new Bundle();
        }

        // handleLoading must run last, because it reads every field set above.
        adobePassDelegate = AdobePassDelegate.getInstance();
        handleLoading();
    }

    private void handleLoading(){
        Timber.d("handleLoading");
        // With neither an id nor a slug, this tries collectionId, then showId (skipped for
        // collections), then collectionOriginalId, then free episodes, then an active cast
        // session. If none applies, nothing loads.
        if(contentId==null && contentSlug==null) {
            if (collectionId != null && !collectionId.equals("")){
                loadContentFromCollectionId(collectionId);
            } else if (showId != null && !showId.equals("") && !iscollection) {
                loadContentFromShowId(showId);
            } else if (collectionOriginalId != null && !collectionOriginalId.isEmpty()) {
                loadContentFromCollectionOriginalId(collectionOriginalId);
            } else if (isFreeEpisodes) {
                // The locale is lowercased before comparing, so "en_US" matches. That locale loads
                // free episodes from a collection; every other locale loads them from the latest
                // content.
                if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                    loadFreeEpisodesContentFromCollection();
                } else {
                    loadFreeEpisodesContentFromLatest();
                }
            } else if(getCastSession()!=null && getCastSession().isConnected()){
                contentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId","");
                if(feedContextBundle == null){
                    feedContextBundle = new Bundle();
                }
                loadFromContentId(contentId);
            }
        } else {

            // A content id takes precedence over a slug. Free episodes still override the id.
            if(contentId!=null) {
                if(isFreeEpisodes) {
                    if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                        loadFreeEpisodesContentFromCollection();
                    } else {
                        loadFreeEpisodesContentFromLatest();
                    }
                } else {
                    loadFromContentId(contentId);
                }
            } else if (collectionId != null && !collectionId.equals("")){
                loadFromContentIdWithCollectionId(contentId, collectionId);
            } else {
                loadContentFromSlug(contentSlug);
            }
        }
    }

}
