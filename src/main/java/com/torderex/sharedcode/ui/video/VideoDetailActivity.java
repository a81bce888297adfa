package com.torderex.sharedcode.UI.Video;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.Toolbar;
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
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.Season;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.UI.Video.HeroView.PhoneHero;
import com.torderex.sharedcode.Utils.Analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.UI.TempPassCounterDialog;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;
import java.util.ArrayList;

/**
 * The video detail screen holds a hero view, playlist tabs and a pager. It also takes part in cast
 * sessions through the two interfaces it implements.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface,BaseCastActivity.CastSessionListener {
    /**
     * Each dialog kind gets its own tag. If two tags shared a value, a lookup by tag could not
     * tell those dialogs apart.
     */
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
     * -1 means no child of the collection is selected. Real indexes start at 0.
     */
    private int collectionSelectedChildIndex = -1;
    private String contentId;
    private String contentSlug;
    private String resourceId;
    private String collectionOriginalId;
    private String showId;
    private String collectionId;
    private String previousTab;
    private String currentTab;
    private String imaUrl;
    private Bundle feedContextBundle;


    private int currRotation = 0;
    /**
     * -1 means no tab has been selected yet, so the first selection can never equal a previous
     * position.
     */
    private int prevTabPosition = -1;
    private boolean hasLoadedCollection = false;
    private boolean hasLoadedShow = false;
    private boolean hasLoadedVideo = false;

    private boolean networkDown = false;
    private boolean isFromNetworkDown = false;

    private boolean isFreeEpisodes = false;
    private boolean fromContentFeeds = false;
    /**
     * One flag per landscape direction, so handling a turn one way does not count as handling the
     * opposite turn. Both start false.
     */
    private boolean isRotation90handled = false;
    private boolean isRotation270handled = false;

    private WindowInsetsCompat mLastInsets;
    private boolean isCollapsed = false;
    private boolean iscollection = false;
    private boolean isScreenTracked = false;
    private boolean isTabClick = false;
    private String playUrl;
    private String currentShortMediaToken;
    private boolean createdCMSessionFromOnResume = false;

    /**
     * The playlists start empty rather than null, so they can be read or added to before any
     * content loads.
     */
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();

    private Video currentVideo;
    private Video previousVideo;
    private Collection collection;
    private Show show;

    public PlayerManager playerManager;
    public IMATrackerManager moatTracker;
    public IAuthDelegate adobePassDelegate;
    public BroadcastReceiver receiver;
    public OrientationEventListener mOrientationListener;

    Menu menu;
    DialogInterface.OnClickListener contentNotFoundDialog;

    DialogFragment dialogFragment;
    private TempPassCounterDialog tempPassCounterDialog;

    private MultiPlaylistAdapter adapter;
    private ApiWrapper apiWrapper;
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;
    private RequestManager requestManager;


    public FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();
    ArrayList<Season> seasons = new ArrayList<>();


    FrameLayout noAuthFrame = null;
    /**
     * -1 means the count is not known yet, which keeps "unknown" apart from a real count of zero.
     */
    int totalCount = -1;
    boolean isSeasonsCachedData = false;


    // Marks that the tab change was caused by a user tap rather than a swipe
    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release of a touch sets the flag. This listener never clears it, so it
            // stays true until other code resets it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    isTabClick = true;
            }
            // Returning false leaves the touch unconsumed, so the tab layout still handles the tap
            // and changes the selection as usual.
            return false;
        }
    };
}
