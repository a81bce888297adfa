/*
 * Shows one show's detail screen: a banner with title, summary and lock notice above tabbed
 * playlists of episodes and clips, with cast support taken from the base activity. Loading starts
 * from the intent: a passed show model, else a slug lookup, else an id lookup, while videos load
 * through a chain of calls, seasons page by page, then those seasons' episodes, then the show's
 * clips, ending in populatePlaylist and setPlaylists. Each network callback is told apart by its
 * response URL as cached or network data; cached data is dropped while online and otherwise
 * flagged, so onResume and the NETWORK_UP broadcast can load it again. Click events posted to
 * EventBus, including those from the banner and play button, are handled between onStart and
 * onStop and open a video detail screen, while app bar scrolling drives the status bar colour and
 * the fading toolbar title.
 */
package com.torderex.sharedcode.ui.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.BaseCastActivity;
import com.torderex.sharedcode.ui.SettingsActivity;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.cast.CastMarginInterface;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.SnackBarSingleton;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;
import com.torderex.sharedcode.utils.viewwidgets.playlistwidgets.VideoPlaylistWidget;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

/**
 * Implements CastMarginInterface so the cast code can call bumpMarginForMiniController, and
 * CastSessionListener so onSessionEnded can reset the cast button tint; setCastSessionListener in
 * onCreate registers this instance for those callbacks.
 */
public class ShowDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    /**
     * Filled by populateShowMetaData; within this class imageUrl keeps its empty default and is
     * only written to the log there.
     */
    public String imageUrl = "";
    /**
     * Set by populateShowMetaData from the show's promotional text with its HTML removed and
     * upper-cased; it stays empty when the show has no such text.
     */
    public String promoText = "";
    /**
     * Title and dek are plain-text copies of the show's HTML fields; dekText decides whether the
     * summary view is filled or hidden.
     */
    public String titleText = "";
    public String dekText = "";
    /**
     * Set true by setPlaylists when a loaded episode is locked, and read by populateShowMetaData
     * to show the cable login frame; the frame reflects the value at the moment
     * populateShowMetaData runs, which can be before the playlists arrive.
     */
    public boolean hasLockedContent = false;

    /**
     * Guards handleScreenCall so the show screen view is tracked once per activity instance, and
     * only after the show's title is known.
     */
    boolean hasSentAnalytics = false;

    @BindView(R.id.tablayout_playlist_tabs)
    TabLayout	tabLayout;
    @BindView(R.id.toolbar_image)
    ImageView toolbarImage;
    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;

    @BindView(R.id.tab_divider)
    View tabDivider;
    @BindView(R.id.tab_layout_styling)
    View tabLayoutStylingView;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.parent_layout) FrameLayout parentLayout;
    @BindView(R.id.container_show_banner) FrameLayout containerShowBanner;

    @BindView(R.id.show_banner_constraint_layout) ConstraintLayout showImageConstraintLayout;

    @BindView(R.id.imageview_show_play_icon) FloatingActionButton showPlayIcon;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;

    @BindView(R.id.show_spinner) ProgressBar showSpinner;
    @BindView(R.id.imageview_show_banner)
    ImageView showImage;
    @BindView(R.id.hero_image_view_gradient)
    ImageView showImageGradient;

    @BindView(R.id.textview_show_title)
    ViceTextView textViewShowTitle;

    @BindView(R.id.textview_show_summary)
    ViceTextView textViewShowSummary;

    @BindView(R.id.show_meta)
    LinearLayout showMetaLayout;

    @BindView(R.id.show_channel_text)
    ViceTextView showChannelText;

    @BindView(R.id.custom_show_spinner) ImageView customShowSpinner;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.empty_state)
    TextView emptyState;
    @BindView(R.id.api_calls_log)
    TextView apiCallsLogTextView;

    @BindView(R.id.cable_login_required_frame)
    LinearLayout cableLoginRequiredFrame;
    @BindView(R.id.cable_login_required_frame_tablet) LinearLayout cableLoginRequiredFrameTablet;

    @BindView(R.id.textview_cable_login_required) ViceTextView textviewCableLoginRequired;
    @BindView(R.id.textview_cable_login_required_tablet) ViceTextView textviewCableLoginRequiredTablet;

    @BindView(R.id.pager_frame)
    LinearLayout pagerFrame;

    @BindView(R.id.bottom_border) View bottomBorder;

    /**
     * Glide request manager tied to this activity's lifecycle; it loads the banner and channel
     * badge and is handed to the playlist adapter.
     */
    private RequestManager requestManager;
    /**
     * Either the parcelable from the intent or the record returned by the slug or id request; it
     * stays null until then, and a null after a request makes processShowData report the show as
     * not found.
     */
    Show show;
    Video video;
    /**
     * Optional bundle from the screen that opened this one; setPlaylists writes its playlist flags
     * into this same object when it exists and passes it to the adapter.
     */
    Bundle feedContextBundle;

    /**
     * Taken from the "contentId" extra and possibly empty; loadShowFromSlug replaces it with the
     * fetched show's id, and the season, episode and clip requests read this field.
     */
    String showId;
    String showSlug;
    String showName;
    /**
     * Set once after both the header and the playlists were filled and a later network response
     * for episodes or clips returns items.
     */
    boolean networkHasSucceeded;

    SharedPreferences preferences;

    /**
     * Lower-cased titles of the selected and the last unselected tab, kept up to date by the tab
     * listeners built in setPlaylists.
     */
    private String currentTab;
    private String previousTab;

    /**
     * Mirrors connectivity: set in onCreate and onResume from ApiHelper and by the broadcast
     * receiver. NETWORK_UP reloads only when this was true, so repeated up broadcasts do not start
     * repeated reloads.
     */
    boolean networkDown = false;
    /**
     * Becomes true at the end of populateShowMetaData and keeps processShowData from filling the
     * header a second time; onResume clears it before reloading cached data.
     */
    boolean dataPopulated = false;
    /**
     * True once clips arrived from the network rather than from the cache; onResume clears it
     * together with dataPopulated.
     */
    boolean playlistPopulated = false;
    /**
     * From the "fromContentFeeds" extra; it decides where the up button leads and is forwarded to
     * the video detail screen.
     */
    boolean fromContentFeeds = false;
    /**
     * True while the banner is scrolled out of view and the status bar is black; the offset
     * listener flips it so the window colour changes only on a transition.
     */
    boolean isShowImageVisible = false;
    /**
     * Episodes accumulate here across season responses and adapter callbacks, while clips are
     * replaced as a whole by processClipsData; both lists feed setPlaylists and the video choice
     * in onEvent.
     */
    ArrayList<Video> episodesPlaylist = new ArrayList<>();
    ArrayList<Video> clipsPlaylist = new ArrayList<>();
    /**
     * Last state given to setToolbarTitleVisible, so the fade runs only when the wanted state
     * changes.
     */
    boolean isToolbarTitleVisible = false;
    DialogFragment dialogFragment;
    /**
     * Stays -1 until a tab is unselected; tab analytics are sent only when it is not -1, so the
     * selection made while the tabs are being built is not tracked.
     */
    int prevTabPosition = -1;
    /**
     * Set true when a finger lifts on a tab view and set back to false by the tab selected and
     * reselected callbacks.
     */
    private boolean isTabClick = false;

    /**
     * Most recent insets seen by the coordinator layout; it is null until the first dispatch, and
     * the title calculation then uses a top inset of 0.
     */
    WindowInsetsCompat mLastInsets;

    /**
     * Forwards each toolbar touch to the banner container and consumes it, so a tap on the toolbar
     * area reaches the banner's click listener set in populateShowMetaData.
     */
    View.OnTouchListener menuLearnMoreTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Timber.d("toolbar touched");
            containerShowBanner.dispatchTouchEvent(event);
            return true;
        }
    };

    /**
     * Created by the first setPlaylists call and updated by later ones; onDestroy drops it, and
     * the scroll listener and onTabUnselected read it.
     */
    MultiPlaylistAdapter adapter;
    /**
     * A new receiver is created in each onStart and unregistered in onStop, so network broadcasts
     * are handled only while the screen is started.
     */
    BroadcastReceiver receiver;
    /**
     * Seasons gathered over the paged requests; a page 1 response clears it, so a reload starts
     * from an empty list.
     */
    ArrayList<Season> seasons = new ArrayList<>();
    /**
     * Total number of seasons from the X-Total-Count header of a network response; while it is -1
     * paging stops after the first page.
     */
    int totalCount = -1;
    /**
     * Cache flags for the last applied seasons, episodes and clips; onResume and the NETWORK_UP
     * handler reload when the episodes or clips came from the cache.
     */
    boolean isSeasonsCachedData = false;
    /**
     * True once a season episodes response returned items; the NETWORK_UP handler also reloads
     * while it is still false.
     */
    boolean loadedEpisodes = false;
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;
    /**
     * Set first thing in onDestroy; failure callbacks and processShowData check it so no dialog is
     * opened or retry started for a destroyed screen.
     */
    boolean isDestroyed = false;
    int yScrollPos;
    /**
     * Dismisses the error dialog and leaves the screen through onBackPressed; the load calls pass
     * it with their content-not-found and error messages.
     */
    DialogInterface.OnClickListener contentNotFoundDialog;



    ////////////////////////////////////////////////////////////////////////////////////////
    // #region LifeCycle
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Phones are locked to portrait before super.onCreate; tablets may rotate, which is why
        // the banner ratio is chosen from orientation here, in populateShowMetaData and in
        // onConfigurationChanged.
        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);

        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // every view access below depends on it.
        ButterKnife.bind(this);

        setCastSessionListener(this, true);
        requestManager = Glide.with(this);
        // The loading indicator stays visible until populatePlaylist or setPlaylists hides it at
        // the end of the load chain.
        showSpinner.setVisibility(View.VISIBLE);

        // Records the insets and returns them unchanged so the children still receive them; the
        // app bar offset listener reads them through getWindowsInsets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinator_layout), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                mLastInsets = insets;
                return insets;
            }
        });


        ///////////////////////////////////////////////////////////////////////////////
        // Padding for PlayerIcon
        ///////////////////////////////////////////////////////////////////////////////

        showPlayIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the first layout, when the button's height is known, and gives it a
                // bottom margin of minus half that height so it sits across the banner's lower
                // edge; a 56 px button gets -28 px, plus 15 dp on the right.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) showPlayIcon.getLayoutParams();
                layoutParams.setMargins(0, 0, ViewHelper.dpToPx(15f), -(showPlayIcon.getHeight()/2));
                showPlayIcon.setLayoutParams(layoutParams);

                // Removing the listener makes the margin change run once; otherwise every later
                // layout pass, including the one set off by setLayoutParams, would run it again.
                showPlayIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // On tablets the title and summary block gets 15 dp side margins.
        if (ViewHelper.isTablet()) {
            ((RelativeLayout.LayoutParams) showMetaLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15f);
            ((RelativeLayout.LayoutParams) showMetaLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(15f);
        }

        ///////////////////////////////////////////////////////////////////////////////
        // Track the largest vertical scroll offset of the playlist widgets
        ///////////////////////////////////////////////////////////////////////////////
        coordinatorLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = coordinatorLayout.getScrollY();
                if(adapter != null && adapter.widgetMap != null) {
                    for (int i = 0; i < adapter.widgetMap.size(); i++) {
                        VideoPlaylistWidget widget = adapter.widgetMap.get(i);
                        if (yScrollPos < widget.playlistListView.computeVerticalScrollOffset()) {
                            yScrollPos = widget.playlistListView.computeVerticalScrollOffset();
                        }
                    }
                }

                int maxAppBarHeight = appBarLayout.getHeight();
            }
        });


        // The collapsing layout's own expanded title is made transparent; the custom toolbarTitle
        // view fades in instead, and the action bar title is set empty further down.
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(
                getApplicationContext(), R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getLocalVisibleRect tells whether any part of the banner is still on screen;
                // together with isShowImageVisible the status bar turns transparent when the
                // banner comes back and black when it leaves, once per transition.
                Rect scrollBounds = new Rect();
                coordinatorLayout.getHitRect(scrollBounds);
                if (containerShowBanner.getLocalVisibleRect(scrollBounds) && isShowImageVisible) {
                    changeStatusBarVisibility(false);
                    isShowImageVisible = false;
                }
                else if (!containerShowBanner.getLocalVisibleRect(scrollBounds) && !isShowImageVisible) {
                    changeStatusBarVisibility(true);
                    isShowImageVisible = true;
                }

                // insetTop stays 0 until insets arrive. In the test below, with a 600 px
                // collapsing layout, 200 px minimum height, 60 px inset and 160 px toolbar, the
                // remaining height is 340 plus the negative offset: at -250 it is 90, more than
                // 80, so the title stays hidden; at -270 it is 70 and the title shows.
                int insetTop = 0;
                if (getWindowsInsets() != null) {
                    insetTop = getWindowsInsets().getSystemWindowInsetTop();
                }

                // Show the toolbar title once the banner has collapsed past half the toolbar height
                final boolean titleShouldBeVisible = !((          collapsingToolbarLayout.getHeight()
                        - ViewCompat.getMinimumHeight(collapsingToolbarLayout)
                        - insetTop
                        + verticalOffset)
                    > (      toolbar.getHeight() / 2)
                    );

                // Acts only when the wanted state differs from the last one; runOnUiThread runs
                // the block at once here because offset callbacks arrive on the UI thread.
                if (isToolbarTitleVisible != titleShouldBeVisible) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setToolbarTitleVisible(titleShouldBeVisible);
                            isToolbarTitleVisible = titleShouldBeVisible;
                        }
                    });
                }
            }
        });


        // The toolbar becomes the action bar with an up arrow and an empty title, since the show
        // title is drawn by toolbarTitle.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        ///////////////////////////////////////////////////////////////////////////////
        // Ensure photo has correct aspect ratio
        ///////////////////////////////////////////////////////////////////////////////
        if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
            // On a landscape tablet the banner and its gradient take a 10:3 ratio in place of the
            // layout's default, matching the 10:3 crop picked in populateShowMetaData.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(showImageConstraintLayout);
            constraintSet.setDimensionRatio(showImage.getId(), "10:3");
            constraintSet.setDimensionRatio(showImageGradient.getId(), "10:3");
            constraintSet.applyTo(showImageConstraintLayout);
        }

        ///////////////////////////////////////////////////////////////////////////////
        // Get show id
        ///////////////////////////////////////////////////////////////////////////////
        fromContentFeeds = getIntent().getBooleanExtra("fromContentFeeds", false);
        // The intent must carry extras; each string falls back to empty, and handleLoading picks
        // its path from which of the show model, showId and showSlug are present.
        Bundle extras = getIntent().getExtras();
        showId = extras.getString("contentId", "");
        showSlug = extras.getString("showSlug", "");
        showName = extras.getString("showName", "");
        show = extras.getParcelable("showModel");

        // The feed bundle is optional; when present it may hold the video model that led here.
        feedContextBundle = extras.getBundle("feedContextBundle");

        if (feedContextBundle != null) {
            video = feedContextBundle.getParcelable("videoModel");
        }

        Timber.d("showId: " + showId);
        Timber.d("showSlug: " + showSlug);

        // Loading starts before the connectivity check below, so requests go out even while
        // offline and can be answered from the cache.
        handleLoading();

        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
        }
        else {
            networkDown = true;
        }

        // Cast listeners are installed after the views are bound because the cast state listener
        // reads the toolbar's menu.
        prepareCast();

        contentNotFoundDialog = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                onBackPressed();
            }
        };

        // From here on, toolbar touches are handed to the banner container.
        toolbar.setOnTouchListener(menuLearnMoreTouchListener);
    }

    /**
     * A passed show model wins: its header is filled at once and videos load for showId from the
     * intent. Otherwise a slug is resolved only when no id was given, and an id loads show and
     * videos together. With no model and both strings empty nothing is requested and the spinner
     * stays visible.
     */
    private void handleLoading() {
        if (show != null) {
            processShowData();
            loadVideos();
        } else if (showId.isEmpty() && !showSlug.isEmpty()) {
            loadShowFromSlug(showSlug);
        } else if (!showId.isEmpty()) {
            loadShowFromId();
        }
    }

    /**
     * Called from processShowData once the show is known; it needs a non-null title and sends one
     * screen view with the API locale lower-cased and the show's title as a custom dimension.
     */
    private void handleScreenCall() {
        if (!hasSentAnalytics && show != null && show.getTitle() != null) {

            AnalyticsManager.getInstance().trackScreenView(
                "VICE TV - Show Screen",
                new AnalyticsDataBuilder()
                    .setScreeName("VICE TV - Show Screen")
                    .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                    .setCustomDimension(
                        Pair.create(
                            "vertical",
                            "VICE TV".toLowerCase()
                        )
                    )
                    .setCustomDimension(
                        Pair.create(
                            "showName",
                            show.title
                        )
                    )
                    .build()
            );
            hasSentAnalytics = true;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // #region Cast
    ////////////////////////////////////////////////////////////////////////////////////////



    @Override
    protected Class getActivityClass() {
        // Gives the cast base class the runtime class of this screen.
        return this.getClass();
    }

    @Override
    protected void prepareCast() {
        // The base setup runs first; this screen's listeners are added only when Play services are
        // available and a cast context exists.
        super.prepareCast();

        if (CastHelper.checkGooglePlayServices(this) && getCastContext() != null) {

            setRemoteMediaClientListener(new RemoteMediaClient.Listener() {
                @Override
                public void onStatusUpdated() {
                    Timber.d("onStatusUpdated");
                    // When the remote player goes idle because playback finished, the stored
                    // castingContentId is cleared and the pager margin is recomputed from the mini
                    // controller's visibility.
                    if (getRemoteMediaClient() != null && getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                            && getRemoteMediaClient().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                        SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("castingContentId", null);
                        editor.commit();
                        bumpMarginForMiniController(getMiniController().isVisible());
                    }
                }
                @Override
                public void onMetadataUpdated() { }
                @Override
                public void onQueueStatusUpdated() { }
                @Override
                public void onPreloadStatusUpdated() { }
                @Override
                public void onSendingRemoteMediaRequest() { }
                @Override
                public void onAdBreakStatusUpdated() { }
            });

            setCastStateListener(new CastStateListener() {
                @Override
                public void onCastStateChanged(int newState) {
                    // Any state other than no devices means a cast device is reachable; the intro
                    // overlay appears the first time that happens, and HasShownCastOverlay keeps
                    // it from appearing again.
                    if (newState != CastState.NO_DEVICES_AVAILABLE) {
                        SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
                        boolean hasSeenCastIntro = prefs.getBoolean("HasShownCastOverlay", false);

                        if (!hasSeenCastIntro) {
                            // The overlay is placed from the number of visible menu items, and the
                            // action bar is shown first so the cast button it points at is on
                            // screen.
                            int visibleMenuItemCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().show();
                            }
                            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), visibleMenuItemCount);

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("HasShownCastOverlay", true);
                            editor.commit();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null until the listener set in onCreate has received insets.
     */
    protected WindowInsetsCompat getWindowsInsets() {
        return mLastInsets;
    }

    /**
     * Fading in needs a non-empty show title and a hidden view, and sets the text each time it
     * runs; fading out acts on a visible view. Both fades last 200 ms.
     */
    protected void setToolbarTitleVisible(boolean visible) {
        if (visible) {
            if (show != null && show.getTitle() != null && !show.getTitle().isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(ShowDetailActivity.this, android.R.anim.fade_in);
                animation.setDuration(200);

                if (toolbarTitle.getVisibility() == View.GONE || toolbarTitle.getVisibility() == View.INVISIBLE) {
                    toolbarTitle.setText(show.getTitle());
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarTitle.startAnimation(animation);
                }
            }
        }
        else {
            Animation animation = AnimationUtils.loadAnimation(ShowDetailActivity.this, android.R.anim.fade_out);
            animation.setDuration(200);

            if (toolbarTitle.getVisibility() == View.VISIBLE) {
                toolbarTitle.setVisibility(View.GONE);
                toolbarTitle.startAnimation(animation);
            }
        }
    }

    private void setSpinnerVisibility(int visibility) {
        showSpinner.setVisibility(visibility);
    }

    /**
     * From Lollipop the window must draw system bar backgrounds for setStatusBarColor to apply;
     * black is used while the banner is off screen and transparent while it shows. Below Lollipop
     * nothing changes.
     */
    private void changeStatusBarVisibility(boolean showBlackStatusBar) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (showBlackStatusBar) {
                window.setStatusBarColor(Color.BLACK);
            }
            else {
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
            }
        }
    }

    /**
     * Requests the shows matching the slug and keeps the first one. While online a cached answer
     * is dropped so the network answer decides; offline the cached answer is used. An empty result
     * leaves show null and processShowData reports not found; a found show supplies showId and
     * starts loadVideos.
     */
    public void loadShowFromSlug(final String showSlug) {
        Timber.d("loadShowFromSlug");
        DataFetcher.getInstance()
                .getRecordListBySlug(Show.class, showSlug, 1, 3, true, new ViceCallback<Response<ArrayList<Show>>>() {

                    @Override
                    public void success(Response<ArrayList<Show>> successRecord, ViceResponse viceResponse) {
                        if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                            return;
                        }
                        show = successRecord.body() != null && !successRecord.body().isEmpty() ? successRecord.body().get(0) : null;
                        processShowData();
                        if (show != null) {
                            showId = show.id;
                            loadVideos();
                        }
                    }

                    @Override
                    public void failure(final ViceResponse vResponse) {

                        // Failures are logged by type. Nothing is shown once destroyed, while
                        // offline, or for a cache failure; an unauthorized response repeats the
                        // slug request, and other failures show a not-found message, through
                        // deepLinkFailure when a deep link opened this screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (vResponse.e instanceof UnknownHostException) {
                                    Timber.d("ViceResponse Error: %s, UnknownHost", vResponse.e.getMessage());
                                }
                                else if (vResponse.e instanceof HttpException) {
                                    Timber.d("ViceResponse Error: %s, Error Code: %d", vResponse.e.getMessage(), ((HttpException) vResponse.e).code());
                                }

                                if (!isDestroyed && ApiHelper.isInternetAvailable() && !vResponse.getUrl().equals("cache-fail")) {
                                    if (ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(vResponse)) {
                                        loadShowFromSlug(showSlug);
                                    }
                                    else {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            deepLinkFailure(ShowDetailActivity.this);
                                        }
                                        else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, vResponse.e.getMessage(), contentNotFoundDialog);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Clears the deepLinkUrl extra before showing the message, so later failures in this activity
     * take the regular error path instead of the deep-link one.
     */
    public void deepLinkFailure(Context context) {
        Timber.d("deepLinkFailure");
        getIntent().putExtra("deepLinkUrl", (String) null);
        ErrorMessageFactory.getInstance().showErrorMessage(context, "content_not_found", contentNotFoundDialog);
    }

    /**
     * The show request and the video chain start together, since the videos need only showId,
     * which is already known on this path.
     */
    public void loadShowFromId() {
        Timber.e("loadShowFromId");
        fetchShowDataById(showId);
        loadVideos();
    }

    /**
     * While online a cached copy is dropped and the screen waits for the network copy; a null body
     * is ignored without a message. Failures follow the same rules as loadShowFromSlug, repeating
     * this request on an unauthorized response.
     */
    private void fetchShowDataById(final String showId) {
        DataFetcher.getInstance().getRecordById(Show.class, showId, false, false,
                new ViceCallback<Response<Show>>() {
                    @Override
                    public void success(Response<Show> successRecord, ViceResponse vCall) {

                        if (ApiHelper.isInternetAvailable() && vCall.getUrl().equals("cache-data")) {
                            // Ignore cached data while online
                        }
                        else {
                            if (successRecord.body() != null) {
                                show = successRecord.body();
                                processShowData();
                            }
                        }
                    }

                    @Override
                    public void failure(final ViceResponse vResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (vResponse.e instanceof UnknownHostException) {
                                    Timber.d("ViceResponse Error: %s, UnknownHost", vResponse.e.getMessage());
                                }
                                else if (vResponse.e instanceof HttpException) {
                                    Timber.d("ViceResponse Error: %s, Error Code: %d", vResponse.e.getMessage(), ((HttpException) vResponse.e).code());
                                }

                                if (!isDestroyed && ApiHelper.isInternetAvailable() && !vResponse.getUrl().equals("cache-fail")) {
                                    if (ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(vResponse)) {
                                        fetchShowDataById(showId);
                                    }
                                    else {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            deepLinkFailure(ShowDetailActivity.this);
                                        }
                                        else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, vResponse.e.getMessage(), contentNotFoundDialog);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////

    private void loadVideos() {
        Timber.d("loadVideos");
        // The chain starts at season page 1, which clears seasons gathered by an earlier load.
        fetchSeasonsData(showId, 1);
    }

    private void getVideosFromShow(final String showId) {
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Show.class,
                null, null, showId, null, 1, 10, false,
                "full_length,part,trailer,excerpt,extra_scene,promo,variant,web_only", "episode_display_mode",
                false, null, false, new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(final Response<ArrayList<Video>> successRecord, final ViceResponse vCall) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ApiHelper.isInternetAvailable() && vCall.getUrl().equals("cache-data")) {
                                    isEpisodesCachedData = false;
                                } else {
                                    if (vCall.getUrl().equals("cache-data")) {
                                        isEpisodesCachedData = true;
                                    }

                                    if (successRecord.body().size() >= 1 && successRecord.body().get(0) != null) {
                                        episodesPlaylist.clear();
                                        episodesPlaylist.addAll(successRecord.body());
                                    }
                                    Timber.d("processSeasonsData season response url: " + vCall.getUrl());
                                    populatePlaylist();
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ViceResponse vResponse) {
                        if (!isDestroyed && ApiHelper.isInternetAvailable() && vResponse.getUrl().equals("network-fail")) {
                            getVideosFromShow(showId);
                        }
                    }
                });
    }

    /**
     * Example: with X-Total-Count 30, page 1 returns 24 seasons and 30 exceeds 24, so page 2 is
     * requested; it returns 6, fewer than 24, so processSeasonsData runs with all 30. Without the
     * header, as with cached data, totalCount stays -1 unless an earlier network answer set it,
     * and the first page is the last.
     */
    private void fetchSeasonsData(final String showId, final int page) {
        // Seasons are fetched 24 per page until X-Total-Count is reached
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Season.class, Show.class,
            null, null, showId, null, page, 24, false,
            null, null, false, null, false,
            new ViceCallback<Response<ArrayList<Season>>>() {
                @Override
                public void success(final Response<ArrayList<Season>> successRecord, final ViceResponse vCall) {

                    // A cached answer while online is dropped and the chain waits for the network
                    // answer; offline the cached seasons are used.
                    if (ApiHelper.isInternetAvailable() && vCall.getUrl().equals("cache-data")) {
                        isSeasonsCachedData = false;
                    }
                    else {

                        int finalPage = page;
                        Headers respHeaders = successRecord.headers();
                        // Only network responses update totalCount; parseInt expects the header to
                        // be a plain integer.
                        if (vCall.getUrl().equals("network-data") && respHeaders.get("X-Total-Count") != null) {
                            String totalCountString = respHeaders.get("X-Total-Count");
                            totalCount = Integer.parseInt(totalCountString);
                        }

                        // Page 1 clears earlier seasons so a reload does not duplicate them; later
                        // pages append.
                        if (page == 1 && seasons.size() >= 1) {
                            seasons.clear();
                        }

                        // The response body must be non-null here, as addAll reads it directly.
                        seasons.addAll(successRecord.body());

                        // Another page is requested only when this page was full, the total is
                        // known, and more seasons remain than have been collected.
                        if (successRecord.body().size() == 24 && totalCount != -1 && totalCount > seasons.size()) {
                            fetchSeasonsData(showId, finalPage + 1);
                        }
                        else {
                            processSeasonsData(showId);
                        }
                    }
                }

                @Override
                public void failure(final ViceResponse vResponse) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is shown once destroyed, offline or for a cache failure. An
                            // unauthorized response repeats the same page; a 404 shows the
                            // not-found message directly, and other failures use the deep-link
                            // message when a deep link opened this screen.
                            if (!isDestroyed && ApiHelper.isInternetAvailable() && !vResponse.getUrl().equals("cache-fail")) {
                                if (AuthHelper.isUnauthorized(vResponse)) {
                                    fetchSeasonsData(showId, page);
                                }
                                else if (vResponse.code == 404) {
                                    ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, vResponse.e.getMessage(), contentNotFoundDialog);
                                }
                                else {
                                    if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                        deepLinkFailure(ShowDetailActivity.this);
                                    }
                                    else {
                                        ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, vResponse.e.getMessage(), contentNotFoundDialog);
                                    }
                                }
                            }
                        }
                    });
                }
            });
    }



    /**
     * Fetches the "full_length,part" videos of every collected season, ordered by
     * "-episode_number". It then chains to processClipsData, so clips are requested only after
     * episodes return. Results are appended to episodesPlaylist without clearing it; onResume
     * and the NETWORK_UP handler clear the list before a reload.
     */
    private void processSeasonsData(final String showId) {
        Timber.d("processSeasonsData");
        DataFetcher.getInstance().getRecordListBySeasonAtPage(Show.class,
            seasons, showId, 1, 10, "full_length,part", "-episode_number",
            new ViceCallback<Response<ArrayList<Video>>>() {
                @Override
                public void success(final Response<ArrayList<Video>> successRecord, final ViceResponse vCall) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ApiHelper.isInternetAvailable() && vCall.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = false;
                            } else {
                                if (vCall.getUrl().equals("cache-data")) {
                                    isEpisodesCachedData = true;
                                }

                                // A non-empty response marks episodes as loaded even if its first
                                // element is null; items are appended only when that element is
                                // non-null. The clips request follows in both cases.
                                if (successRecord.body().size() >= 1) {
                                    loadedEpisodes = true;
                                    if (successRecord.body().get(0) != null)
                                        episodesPlaylist.addAll(successRecord.body());
                                }
                                Timber.d("season response url: " + vCall.getUrl());
                                processClipsData();
                            }
                        }
                    });

                    // This check runs outside the posted runnable, using the flags as they stand
                    // when the response arrives.
                    if (playlistPopulated && dataPopulated && !successRecord.body().isEmpty() && !networkHasSucceeded && vCall.getUrl().equals("network-data")) {
                        networkHasSucceeded = true;
                    }
                }

                @Override
                public void failure(ViceResponse vResponse) {
                    Timber.d("processSeasonsData - failure: " + vResponse.message);
                    // Only network failures are acted on. A 404 shows the content-not-found
                    // dialog; an unauthorized response repeats the request, and any other
                    // failure goes on to the clips.
                    if (!isDestroyed && ApiHelper.isInternetAvailable() && vResponse.getUrl().equals("network-fail")) {
                        if (vResponse.code == 404) {
                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, vResponse.e.getMessage(), contentNotFoundDialog);
                        }
                        else if (AuthHelper.isUnauthorized(vResponse)) {
                            processSeasonsData(showId);
                        }
                        else {
                            processClipsData();
                        }
                    }
                }
            });
    }

    /**
     * Last step of the chain. Clip results replace clipsPlaylist by reference rather than being
     * merged, and an empty result keeps the previous clips; populatePlaylist runs for each applied
     * response, so the playlists appear even when the show has no clips.
     */
    private void processClipsData() {
        Timber.d("processClipsData");
        DataFetcher.getInstance().getClipsByShow(Show.class, showId, 1, 24,
                "trailer,excerpt,extra_scene,promo,variant,web_only",

            new ViceCallback<Response<ArrayList<Video>>>() {
                @Override
                public void success(final Response<ArrayList<Video>> successRecord, final ViceResponse vCall) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ApiHelper.isInternetAvailable() && vCall.getUrl().equals("cache-data")) {
                                isClipsCachedData = false;
                            }
                            else {
                                if (vCall.getUrl().equals("cache-data")) {
                                    isClipsCachedData = true;
                                }

                                if (successRecord.body().size() >= 1 && successRecord.body().get(0) != null) {
                                    clipsPlaylist = successRecord.body();
                                }
                                populatePlaylist();
                                // Only a network answer marks the playlists as populated, so
                                // onResume can still treat cached clips as needing a reload.
                                if (vCall.getUrl().equals("network-data")) {
                                    playlistPopulated = true;
                                }
                            }
                        }
                    });

                    if (playlistPopulated && dataPopulated && !successRecord.body().isEmpty() && !networkHasSucceeded && vCall.getUrl().equals("network-data")) {
                        networkHasSucceeded = true;
                    }
                }

                @Override
                public void failure(ViceResponse vResponse) {
                    Timber.d("processClipsData failure - here: " + vResponse.message);

                    // The clips are not requested again; the playlists are shown with what is
                    // already loaded.
                    if (!isDestroyed && ApiHelper.isInternetAvailable() && !vResponse.getUrl().equals("cache-fail")) {
                        populatePlaylist();
                    }
                }
            });
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // region Populate show and video data
    ////////////////////////////////////////////////////////////////////////////////////////


    private void processShowData() {
        // Called from network callbacks as well as from onCreate, so its UI work is posted with
        // runOnUiThread. A null show means the lookup found nothing: while online and alive a
        // not-found message appears, in its deep-link form when a deep link opened the screen.
        Timber.d("processShowData");

        if (show == null) {
            if (!isDestroyed && ApiHelper.isInternetAvailable()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                            deepLinkFailure(ShowDetailActivity.this);
                        }
                        else {
                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, "", contentNotFoundDialog);
                        }
                    }
                });
            }
            return;
        }

        // A known show sends the screen view, and the header is filled once per load, guarded by
        // dataPopulated.
        handleScreenCall();
        if (!dataPopulated) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    populateShowMetaData(show);
                }
            });
        }
    }

    /**
     * Fills the header from the show. The banner uses the 16:9 crop, or the 10:3 crop with
     * matching constraints on a landscape tablet, loaded at screen width and the banner's current
     * height while skipping the memory cache; with no URL the channel placeholder appears if the
     * show has a channel.
     */
    public void populateShowMetaData(final Show show) {
        // Handle image loading
        if (!isDestroyed) {
            String showUrl = getShowThumbnailUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);

            if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(showImageConstraintLayout);
                constraintSet.setDimensionRatio(showImage.getId(), "10:3");
                constraintSet.setDimensionRatio(showImageGradient.getId(), "10:3");
                constraintSet.applyTo(showImageConstraintLayout);

                showUrl = getShowThumbnailUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3);
            }

            if (showUrl != null && !showUrl.isEmpty()) {
                GlideHelper.loadIntoImageView(requestManager, showUrl, showImage,
                        ViewHelper.getScreenWidth(), showImage.getHeight(),
                        "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE",
                        new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(
                                        new ColorDrawable(getResources().getColor(R.color.image_loading_background))),
                        false);

            } else {
                if (show.getChannel() != null) {
                    showImage.setImageDrawable(
                            ViewHelper.getChannelPlaceHolder(this, show.getChannel().slug, true));
                }
            }
        }

        Timber.d("imageUrl: " + imageUrl);

        // HTML in the promotional text, title and dek is reduced to plain text; a missing field
        // keeps the previous value, which starts out empty.
        if (show.promotional_text != null && !show.promotional_text.isEmpty()) {
            promoText = Html.fromHtml(show.promotional_text).toString().toUpperCase();
        }
        if (show.getTitle() != null) {
            titleText = Html.fromHtml(show.getTitle()).toString();
        }
        if (show.getDek() != null) {
            dekText = Html.fromHtml(show.getDek()).toString();
        }

        initPromoBar(show);

        // The banner and the play button both post a click event with no model and the show's id,
        // which onEvent turns into opening a picked video.
        containerShowBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("showId", show.id);

                EventBus.getDefault().post(new ListItemOnClickEvent(null, extras));
            }
        });

        if (dekText != null && !dekText.isEmpty()) {
            textViewShowSummary.setText(dekText);
        }
        else {
            textViewShowSummary.setVisibility(View.GONE);
        }

        textViewShowTitle.setText(titleText);

        // The lock notice shows when a locked episode was known at this point and the user is not
        // authenticated; with a stored tvRequestorId the text asks the user to sign in, otherwise
        // it is the locked-content text.
        boolean isAuthenticated = (AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated());
        String tvProviderId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);

        // Tablets use their own frame, upper-case the sign-in text and limit the title to half the
        // screen width.
        if (ViewHelper.isTablet())
        {
            cableLoginRequiredFrameTablet.setVisibility(hasLockedContent && !isAuthenticated ? View.VISIBLE : View.GONE);

            if (tvProviderId != null && !tvProviderId.isEmpty()) {
                textviewCableLoginRequiredTablet.setText(ViceApplication.getContext().getString(R.string.sign_in_header).toUpperCase());
            }
            else {
                textviewCableLoginRequiredTablet.setText(ViceApplication.getContext().getString(R.string.locked_content_text));
            }
            ((RelativeLayout.LayoutParams) textViewShowTitle.getLayoutParams()).width = ViewHelper.getScreenWidth() / 2;
        }
        else
        {
            cableLoginRequiredFrame.setVisibility(hasLockedContent && !isAuthenticated ? View.VISIBLE : View.GONE);

            if (tvProviderId != null && !tvProviderId.isEmpty()) {
                textviewCableLoginRequired.setText(ViceApplication.getContext().getString(R.string.sign_in_header));
            }
            else {
                textviewCableLoginRequired.setText(ViceApplication.getContext().getString(R.string.locked_content_text));
            }
        }
        showPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                extras.putString("showId", show.id);
                EventBus.getDefault().post(new ListItemOnClickEvent(null, extras));
            }
        });

        // Set last, once every view above has been filled.
        dataPopulated = true;
    }



    /**
     * A lede, when present, supplies the URL even if it has none for that crop, and the show's own
     * thumbnail is then not tried; otherwise the show's thumbnail is used when non-empty. A null
     * result makes callers fall back to the channel placeholder.
     */
    private String getShowThumbnailUrl(BaseViceModel.ThumbnalCrop cropKey) {
        String url;

        if (show == null) {
            url = null;
        }
        else if (show.lede != null) {
            url = show.lede.getThumbnalUrl(cropKey);
        }
        else if (show.getThumbnalUrl(cropKey) != null && !show.getThumbnalUrl(cropKey).isEmpty()) {
            url = show.getThumbnalUrl(cropKey);
        }
        else {
            url = null;
        }

        return url;
    }

    private void initPromoBar(Show show) {
        // The channel line starts hidden whatever show is passed.
        showChannelText.setVisibility(View.GONE);
    }

    /**
     * Builds the channel line from the localized "from" prefix followed by the formatted channel
     * name, then hands the channel to setToolbarImage; a null channel changes nothing.
     */
    public void setChannel(Channel show) {
        if (show != null) {
            showChannelText.setText(ViceApplication.getContext().getString(R.string.from_) + ViewHelper.formatChannel(show.getName()));
            setToolbarImage(show);
        }
    }

    private void setToolbarImage(Channel channel) {
        if (isFinishing()) {
            toolbarImage.setVisibility(View.GONE);
        }
        else if (requestManager != null) {
            GlideHelper.loadIntoImageView(requestManager, channel.getBadgeUrl(), toolbarImage,
                    toolbarImage.getWidth(), toolbarImage.getHeight(),
                    "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE),
                    false);

            toolbarImage.setVisibility(View.GONE);
        }
    }

    /**
     * End of the load chain. With no episodes and no clips the spinner and R.id.frame are hidden
     * and the empty-playlist text shown, a state onEvent later reads to choose its message;
     * otherwise setPlaylists builds the tabs.
     */
    public void populatePlaylist() {
        Timber.d("populatePlaylist");

        if (episodesPlaylist.isEmpty() && clipsPlaylist.isEmpty()) {
            setSpinnerVisibility(View.GONE);
            findViewById(R.id.frame).setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            emptyState.setText(ViceApplication.getContext().getString(R.string.empty_playlist));
        }
        else {
            setPlaylists();
        }
    }

    /**
     * EventBus delivers this while the screen is registered, from onStart to onStop. A Video model
     * opens that video. Any other model, such as the null model posted by the banner, opens a
     * video picked from episodesPlaylist, or from clipsPlaylist when there are no episodes.
     */
    public void onEvent(ListItemOnClickEvent event) {
        BaseViceModel baseVModel = event.model;
        // The event's bundle is copied, so the showId written below does not change the sender's
        // bundle.
        Bundle extras = new Bundle(event.feedContextBundle);

        Intent videoDetailIntent = new Intent(this,
                ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
        videoDetailIntent.putExtra("fromContentFeeds", fromContentFeeds);
        // Navigation depth grows by one from the incoming value, which defaults to 1, so a screen
        // opened without it sends 2.
        videoDetailIntent.putExtra("navigation_depth", getIntent().getIntExtra("navigation_depth", 1)+1);
        videoDetailIntent.putExtra("source_section", getIntent().getStringExtra("source_section"));
        videoDetailIntent.putExtra("source_subsection", getIntent().getStringExtra("source_subsection"));

        Video v = null;
        String linkType = "";
        String module = "";
        String index = "0";
        String clickName = "";

        // A tapped video is opened directly and tracked as an Episode at index 0 or a Clip at
        // index 1.
        if (baseVModel instanceof Video) {
            v = (Video) baseVModel;

            if (v.getShow() != null) {
                extras.putString("showId", v.getShow().id);
            }

            videoDetailIntent.putExtra("contentModel", baseVModel);
            videoDetailIntent.putExtra("showModel", v.getShow());
            videoDetailIntent.putExtra("contentId", baseVModel.id);
            module = v.isEpisode() ? "Episode" : "Clip";
            index = v.isEpisode() ? "0" : "1";
            clickName = "Playlist";
            linkType = "Video";
        }
        else {
            extras.putString("showId", showId);
            // With nothing loaded, a visible empty state means the show has no playable videos, so
            // the region message appears; otherwise loading has not finished and the timeout
            // message appears.
            if (episodesPlaylist.size() == 0 && clipsPlaylist.size() == 0 && !isDestroyed) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyState.getVisibility() == View.VISIBLE) {
                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, "not_available_in_region", null);
                        }
                        else {
                            ErrorMessageFactory.getInstance().showErrorMessage(ShowDetailActivity.this, "timeout", null);
                        }
                    }
                });
                return;
            }

            // Among equal video types, season 0 videos go after other seasons, then higher episode
            // numbers come first; a full_length video goes before other types, and two different
            // non-full-length types fall back to descending episode number. For episodes 3 and 5
            // of season 1, episode 5 comes first.
            Collections.sort(episodesPlaylist, new Comparator<Video>() {
                @Override
                public int compare(Video o1, Video o2) {
                    int result;

                    if (o1.video_type.equals(o2.video_type)) {
                        if ( o1.getEpisode().getSeason().season_number == 0 && o2.getEpisode().getSeason().season_number != 0) {
                            return 1;
                        }
                        else if (o2.getEpisode().getSeason().season_number == 0 && o1.getEpisode().getSeason().season_number != 0) {
                            return -1;
                        }
                        result = o2.getEpisode().episode_number - o1.getEpisode().episode_number;
                    }
                    else{
                        if (o1.video_type.equals("full_length")) {
                            result =  -1;
                        }
                        else if (o2.video_type.equals("full_length")) {
                            result = 1;
                        }
                        else {
                            result = o2.getEpisode().episode_number - o1.getEpisode().episode_number;
                        }
                    }

                    return result;
                }
            });

            boolean isAuthenticated = AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated();

            // Episodes are preferred and clips are used when there are no episodes. An
            // authenticated user gets the first candidate; others get the first unlocked one, or
            // the first candidate when every candidate is locked.
            List<Video> candidates = episodesPlaylist.isEmpty() ? clipsPlaylist : episodesPlaylist;
            Video firstVideo = candidates.get(0);
            Video videoDetail = firstVideo;

            if (AdobePassDelegate.getInstance() != null && isAuthenticated) {
                videoDetail = firstVideo;
            }
            else {
                // Unauthenticated users get the first unlocked video
                for (Video tempVideo : candidates) {
                    if (!tempVideo.locked) {
                        videoDetail = tempVideo;
                        break;
                    }
                }
            }

            videoDetailIntent.putExtra("contentModel", videoDetail);
            videoDetailIntent.putExtra("contentId", videoDetail.id);
            videoDetailIntent.putExtra("showModel", videoDetail.getShow());
            v = videoDetail;
            // Banner clicks are tracked with the show's title as the module, which needs show to
            // be loaded.
            module = show.getTitle();
            clickName = "Show Lede";
            linkType = "Show";
        }

        // Analytics fields come from the tapped or chosen video; the event reaches
        // onEvent(AnalyticsEvent) below while this activity is registered.
        HashMap<String, String> extraData = new HashMap<>();

        extraData.put("pageModuleName", module);
        extraData.put("pageModuleIndex", index);
        extraData.put("itemName", v.getTitle());
        extraData.put("itemIndex", String.valueOf(v.indexPosition));
        extraData.put("linkType", linkType);
        extraData.put("vmsId", v.getVms_id());
        extraData.put("videoUrl", v.url);
        extraData.put("videoTitle", v.getTitle());
        extraData.put("showName", v.getShow().getTitle());

        EventBus.getDefault().post(
            new AnalyticsEvent(clickName, "click", extraData)
        );
        videoDetailIntent.putExtra("feedContextBundle", extras);
        // The copied bundle, now carrying showId, travels with the intent to the video detail
        // screen.
        launchActivity(videoDetailIntent, true, 0);

    }

    /**
     * Tags each delivered event with the ShowScreen category and tracks it under the show's
     * channel name, so show and its channel must be set whenever an AnalyticsEvent is posted while
     * this screen is registered.
     */
    public void onEvent(AnalyticsEvent event) {

        event.customDimensions.put("category", "ShowScreen");

        AnalyticsManager.getInstance().trackEventByType(event.eventType, "VICE TV - Show Screen", show.getChannel().name, event.module, null, event.customDimensions);
    }


    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter failureFilter = new IntentFilter("NETWORK_DOWN");
        IntentFilter succefulFilter = new IntentFilter("NETWORK_UP");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // NETWORK_DOWN shows the offline snackbar on the toolbar. NETWORK_UP after a down
                // dismisses it and reloads when episodes or clips came from the cache or no
                // episodes loaded; episodes are cleared first because processSeasonsData appends.
                // The reload follows handleLoading's slug and id paths but not its model path.
                if (intent.getAction().equals("NETWORK_DOWN")) {
                    networkDown = true;
                    SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
                } else if (intent.getAction().equals("NETWORK_UP")) {
                    if (networkDown) {
                        networkDown = false;
                        SnackBarSingleton.getInstance().dismissSnackbar();
                        if (isEpisodesCachedData || isClipsCachedData || !loadedEpisodes) {
                            episodesPlaylist.clear();
                            if (showId.isEmpty() && !showSlug.isEmpty()) {
                                loadShowFromSlug(showSlug);
                            } else if (!showId.isEmpty()) {
                                loadShowFromId();
                            }
                        }
                    }
                }
            }
        };

        registerReceiver(receiver, failureFilter);
        registerReceiver(receiver, succefulFilter);

        // EventBus throws when an already registered subscriber registers again, so the
        // registration is checked first; onStop unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Brings the snackbar in line with networkDown once onResume has refreshed it.
     */
    private void initNetworkDownSnackbar() {
        if (networkDown) {
            SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
        } else {
            SnackBarSingleton.getInstance().dismissSnackbar();
        }
    }

    @Override
    protected void onStop() {
        // The receiver and the EventBus subscription are released together, matching the
        // registrations made in onStart.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_account, menu);

        // Attaches the cast route button to its menu item in the inflated menu.
        setupCastButton(menu, R.id.media_route_menu_item, -1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Coming from content feeds, up reopens the feeds screen with CLEAR_TOP, which brings
            // an existing instance forward and removes the screens above it; otherwise up behaves
            // like back.
            if (fromContentFeeds) {
                Timber.d("fromContentFeeds: " + fromContentFeeds);
                Intent videoContentIntent = new Intent(ShowDetailActivity.this, ContentFeedsActivity.class);
                videoContentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(videoContentIntent);
            } else {
                onBackPressed();
            }
            return true;
        }

        if (item.getItemId() == R.id.action_account) {
            Intent account_intent = new Intent(ShowDetailActivity.this, SettingsActivity.class);
            launchActivity(account_intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // #region Lifecycle Continued
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onPause() {
        super.onPause();

        // When leaving a screen with a loaded show, the screen name with {show_name} replaced by
        // the show's title is stored under screenName.
        if (show != null) {
            String name = "Shows Page - {show_name}";

            name = name.replace("{show_name}", show.title);

            PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().
                    putString("screenName", name).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Online with cached episodes or clips on screen, both lists and the populated flags are
        // cleared and the show is fetched again by slug or id, so network data replaces the cached
        // copy.
        if (ApiHelper.isInternetAvailable()) {
            if (isEpisodesCachedData || isClipsCachedData) {
                playlistPopulated = false;
                dataPopulated = false;
                if (isEpisodesCachedData || isClipsCachedData) {
                    // Reload from the network in place of cached data
                    if (episodesPlaylist != null) {
                        episodesPlaylist.clear();
                    }
                    if (clipsPlaylist != null) {
                        clipsPlaylist.clear();
                    }
                    if (showId.isEmpty() && !showSlug.isEmpty()) {
                        loadShowFromSlug(showSlug);
                    } else if (!showId.isEmpty()) {
                        loadShowFromId();
                    }
                }
            }
            networkDown = false;
        } else {
            networkDown = true;
        }

        // Show or dismiss the network snackbar for the current network status
        initNetworkDownSnackbar();

        // The cast button is tinted blue while a session is connected and white otherwise.
        if (getCastSession() != null) {
            if (getCastSession().isConnected()) {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(
                        getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            }
            else {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(
                        getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            }
        }

        // The mini controller margin is applied 500 ms after resuming, using the controller's
        // visibility at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getMiniController() != null) {
                    bumpMarginForMiniController(getMiniController().isVisible());
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // isDestroyed is set before teardown so callbacks that arrive later skip their dialogs and
        // retries.
        isDestroyed = true;
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        viewPager.destroyDrawingCache();
        adapter = null;

        ViewHelper.unbindDrawables(findViewById(R.id.coordinator_layout));
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void bumpMarginForMiniController(boolean isVisible) {
        // Lifts the pager frame above the cast mini controller: the bottom margin equals the
        // controller view's height when it is visible, for example 64 px, and 0 when hidden.
        if (findViewById(R.id.pager_frame) != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) findViewById(R.id.pager_frame).getLayoutParams();
            layoutParams.bottomMargin = isVisible ? getMiniController().getView().getHeight() : 0;
            findViewById(R.id.pager_frame).setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the banner for the new orientation: 10:3 ratio and crop on a landscape
        // tablet, 16:9 otherwise. The image is reloaded, or the channel placeholder shown, before
        // the constraints are applied, and both views are invalidated to redraw.
        super.onConfigurationChanged(newConfig);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(showImageConstraintLayout);

        String showUrl = getShowThumbnailUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
        if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
            constraintSet.setDimensionRatio(showImage.getId(), "10:3");
            constraintSet.setDimensionRatio(showImageGradient.getId(), "10:3");

            showUrl = getShowThumbnailUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3);
        }
        else {
            constraintSet.setDimensionRatio(showImage.getId(), "16:9");
            constraintSet.setDimensionRatio(showImageGradient.getId(), "16:9");
        }
        if ( showUrl != null && !showUrl.isEmpty() ) {
            GlideHelper.loadIntoImageView(requestManager, showUrl, showImage,
                    ViewHelper.getScreenWidth(), showImage.getHeight(),
                    "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE",
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(new ColorDrawable(getResources().getColor(R.color.image_loading_background)))
                            .centerCrop(),
                    true);

        } else if (show != null && show.getChannel() != null) {
            showImage.setImageDrawable(
                    ViewHelper.getChannelPlaceHolder(this, show.getChannel().slug, true));
        }

        constraintSet.applyTo(showImageConstraintLayout);

        showImage.invalidate();
        showImageGradient.invalidate();

        // A cast intro overlay that is on screen is shown again so it is laid out against the new
        // window and menu.
        if (ViewHelper.castIntroShowing) {
            int visibleMenuItemCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), visibleMenuItemCount);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // #region Tab management
    ////////////////////////////////////////////////////////////////////////////////////////

    private void init(Context context) {
        // Returns early when the bound views are missing. Tabs fill the width, the pager keeps up
        // to 3 pages off screen, and the black indicator is 5 px on tablets and 7 px on phones;
        // tablets also size the tab bar to its content and show the styling view.
        if (viewPager == null || tabLayout == null) return;

        if (ViewHelper.isTablet()) {
            tabLayout.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.WRAP_CONTENT, AppBarLayout.LayoutParams.WRAP_CONTENT));
            tabLayoutStylingView.setVisibility(View.VISIBLE);
        }

        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        if (ViewHelper.isTablet()) {
            tabLayout.setSelectedTabIndicatorHeight(5);
        }
        else {
            tabLayout.setSelectedTabIndicatorHeight(7);
        }

        tabLayout.setSelectedTabIndicatorColor(Color.BLACK);
    }

    /**
     * Runs again for each applied clips response through populatePlaylist, so the adapter is
     * reused and the tabs and tab listeners are rebuilt each time.
     */
    public void setPlaylists() {
        Timber.d("setPlaylists");
        setSpinnerVisibility(View.GONE);

        // A locked episode turns hasLockedContent on; nothing here turns it off again.
        for (Video v : episodesPlaylist) {
            if (v.locked) {
                hasLockedContent = true;
                break;
            }
        }
        // A LinkedHashMap keeps Episodes before Clips, which fixes the tab and page order; an
        // empty list gets no entry.
        Map<String, ArrayList<Video>> playlistMap = new LinkedHashMap<>();
        if (!episodesPlaylist.isEmpty()) {
            // Episodes are shown in descending episode number, so episode 5 comes before episode
            // 3.
            Collections.sort(episodesPlaylist, new Comparator<Video>() {
                @Override
                public int compare(Video o1, Video o2) {
                    int result;

                    result = o2.getEpisode().episode_number - o1.getEpisode().episode_number;
                    return result;
                }
            });
            playlistMap.put(ViceApplication.getContext().getString(R.string.episodes_caps), episodesPlaylist);
        }
        if (!clipsPlaylist.isEmpty()) {
            playlistMap.put(ViceApplication.getContext().getString(R.string.clips), clipsPlaylist);
        }

        init(ShowDetailActivity.this);

        // When the intent carried a feed bundle, the flags below are written into that same
        // bundle.
        Bundle extras = feedContextBundle == null ? new Bundle() : feedContextBundle;
        extras.putString("showId", showId);
        extras.putBoolean("isForContentFeed", true);
        extras.putBoolean("hideShowTitle", true);
        extras.putBoolean("isVideoDetailPlaylist", false);

        if (ViewHelper.isTablet()) {
            extras.putBoolean("condensePicker", true);
        }
        if (adapter == null) {
            adapter = new MultiPlaylistAdapter(playlistMap, null, extras, false, requestManager, playlistCallback);
            viewPager.setAdapter(adapter);
        }
        else {
            adapter.updatePlaylists(playlistMap);
        }
        // Swiping the pager selects the matching tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) { }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }
        });

        // Tabs are rebuilt from scratch; a single playlist hides the tab bar, and the divider
        // shows in both cases.
        tabLayout.removeAllTabs();
        if (playlistMap.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.VISIBLE);
        } else {
            tabDivider.setVisibility(View.VISIBLE);
        }

        if (playlistMap.size() > 1) {
            List<String> playlistTitles = new ArrayList<>(playlistMap.keySet());
            for (int i = 0; i < playlistTitles.size(); i++) {
                TabLayout.Tab newTab = tabLayout.newTab();
                View layout = LayoutInflater.from(this).inflate(R.layout.playlist_tab_layout, null);
                TextView tv = (TextView) layout.findViewById(R.id.textview_tab_name);
                String title = playlistTitles.get(i);
                tv.setText(title);
                if (ViewHelper.isTablet()) {
                    layout.setPadding(ViewHelper.dpToPx(15f), 0, ViewHelper.dpToPx(15f), 0);
                }

                tv.setOnTouchListener(tabOnTouchListener);
                newTab.setCustomView(layout);
                tabLayout.addTab(newTab);
            }

            addTabViewGroupOnTouchListener();

            // Clearing first keeps listeners from piling up across calls; the
            // ViewPagerOnTabSelectedListener base moves the pager to the selected tab.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    Timber.d("TabSelected");
                    currentTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();

                    // Tab switches are tracked only after a tab was unselected, with the
                    // lower-cased tab title as both module and item name.
                    if (prevTabPosition != -1) {
                        HashMap<String, String> extraData = new HashMap<>();

                        extraData.put("pageModuleName", String.valueOf(currentTab));
                        extraData.put("pageModuleIndex", String.valueOf(tab.getPosition()));
                        extraData.put("itemIndex", String.valueOf(tab.getPosition()));
                        extraData.put("itemName", String.valueOf(currentTab));
                        extraData.put("linkType", "Video");
                        extraData.put("showName", show.getTitle());

                        EventBus.getDefault().post(
                            new AnalyticsEvent("Videos and Clips Toggle",
                                "click", extraData)
                        );
                        isTabClick = false;
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    String title = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                    if ((currentTab != null && !currentTab.isEmpty()) && currentTab.toLowerCase().equals(title)) {
                        isTabClick = false;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Records the left tab's position, or -1 when it lies beyond the adapter's
                    // page count, together with its title.
                    prevTabPosition = (tab.getPosition() < adapter.getCount()) ? tab.getPosition() : -1;
                    previousTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                }
            });
        }
    }

    /**
     * Marks a tab tap when the finger lifts and returns false, so the tab still handles the touch
     * and gets selected.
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

    /**
     * TabLayout's first child holds the tab views; the listener goes on each tab view and its
     * direct TextView children, in addition to the custom text views given it in setPlaylists.
     */
    private void addTabViewGroupOnTouchListener() {
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        for (int i =0; i < tabs.getChildCount(); i++) {
            ViewGroup tab =  (ViewGroup) tabs.getChildAt(i);
            tab.setOnTouchListener(tabOnTouchListener);
            // Also attach the listener to the tab's text views
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView) {
                    tab.getChildAt(j).setOnTouchListener(tabOnTouchListener);
                }
            }
        }
    }

    /**
     * Episode lists reported by the adapter are appended to episodesPlaylist so onEvent can pick
     * from them; clip lists are not kept.
     */
    private MultiPlaylistAdapter.PlaylistCallback playlistCallback = new MultiPlaylistAdapter.PlaylistCallback() {
        @Override
        public void addToEpisodePlaylist(ArrayList<Video> list, boolean isEpisode) {
            if (isEpisode) {
                episodesPlaylist.addAll(list);
            }
        }

        @Override
        public void addToClipsPlaylist(ArrayList<Video> list) {
        }
    };

    private void updateBackground(int vibrantColor, int darkDarkMutedColor) {
        toolbar.setBackgroundColor(vibrantColor);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setStatusBarColor(darkDarkMutedColor);
        }

        // Light status bar icons are only supported from Android 6
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            // Update the status bar
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if( ColorUtils.calculateLuminance(darkDarkMutedColor) > 0.4 ) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    private void handleApiCallLogs(String log) {
        SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();

        if (prefs.getBoolean("api_calls_log_enabled", false)) {
            String strLog = apiCallsLogTextView.getText().toString() + "<br>" + log;
            apiCallsLogTextView.setText(Html.fromHtml(strLog));
        }
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // When a cast session ends the button goes back to the white tint used while no session is
        // connected.
        ViewHelper.tintMediaRouteButton(ContextCompat.getColor(
                getApplicationContext(), R.color.white), getMediaRouteActionProvider());
    }

    /**
     * This activity has no video player.
     *
     * @return null
     */
    @Override
    protected PlayerManager getPlayerManager() {
        return null;
    }
}
