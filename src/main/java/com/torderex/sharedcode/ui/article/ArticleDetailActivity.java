/*
 * Runs the article detail screen. It attaches an ArticleDetailFragment for the body and drives the
 * collapsing app bar above it, which holds either a hero image or, for "video-lede" articles, an
 * inline video area. onCreate reads the intent extras, attaches the fragment and sets up casting.
 * Overridden callbacks such as setArticleModel, setHeroImage, handleVideoLede and
 * setShareIconVisible then update the header. Tapping the video thumbnail calls preparePlayer,
 * which either loads a native player through loadVideoFromNetwork, loadVideoUrlFromVmsId and
 * prepareNativePlayer, or renders the embed in a WebView; with a connected cast session the video
 * goes to the cast device instead. A "castingContentId" preference links this screen to cast
 * playback, and analytics events posted on EventBus come back to the onEvent handlers while the
 * bus registration made in onStart is active.
 */
package com.torderex.sharedcode.ui.article;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.networking.vms.VmsApiWrapper;
import com.torderex.sharedcode.networking.vms.VmsResponseData;
import com.torderex.sharedcode.ui.BaseCastActivity;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.EventBus.FacebookEventLoggerEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.Exoplayer.PlayerHelper;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.FileReaderHelper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.analytics.FacebookAnalyticsManager;
import com.torderex.sharedcode.utils.analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.cast.CastMarginInterface;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.ChannelBadgeFloatingButton;
import com.torderex.sharedcode.utils.viewwidgets.SnackBarSingleton;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Implements the cast margin, article listener and cast session interfaces, so it is both the
 * fragment's host and the receiver of cast session start and end notices. Much of its state is
 * shared between UI callbacks, network callbacks and the player listener, and nearly all of it is
 * reached through mArticleModel.
 */
public class ArticleDetailActivity extends BaseCastActivity
        implements CastMarginInterface, ArticleDetailListener, BaseCastActivity.CastSessionListener {

    /**
     * Also used as the fragment tag in loadArticleFragment, so a fragment restored after
     * recreation can be found by this name and removed before a new one is added.
     */
    private static final String TAG = ArticleDetailActivity.class.getSimpleName();
    /**
     * Tag set on the no-connection overlay placed inside videoFrame; PLAYER_CAST_TAG below marks
     * the cast overlay that is built into the same noAuthFrame field.
     */
    private static final String NO_CONNECTION_TAG = "no_connection";
    private static final String PLAYER_CAST_TAG = "player_cast";

    @BindView(R.id.api_calls_log)
    TextView apiCallsLogTextView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_image)
    ImageView toolbarImage;
    @BindView(R.id.fab_share)
    FloatingActionButton mShareIcon;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.hero_image_view)
    ImageView mHeroImageView;
    @BindView(R.id.hero_image_view_gradient)
    ImageView mHeroGradientImageView;

    @BindView(R.id.fragment_frame)
    FrameLayout fragmentFrame;
    @BindView(R.id.fab_channel_badge)
    ChannelBadgeFloatingButton mChannelBadge;

    @BindView(R.id.hero_container)
    FrameLayout heroContainer;
    @BindView(R.id.video_webplayer_container)
    LinearLayout videoWebPlayerContainer;
    @BindView(R.id.video_player_webview)
    WebView webView;
    @BindView(R.id.video_frame_container)
    FrameLayout videoFrameContainer;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.hero_image_frame_container)
    FrameLayout heroImageFrameContainer;
    @BindView(R.id.video_thumbnail)
    ImageView videoThumbnail;
    @BindView(R.id.video_thumbnail_play)
    ImageView videoThumbnailPlay;
    @BindView(R.id.video_thumbnail_container)
    FrameLayout videoThumbnailContainer;
    // Hero image url
    String mHeroImageUrl;
    // image url
    String mChannelBadgeUrl;
    // article title
    String mArticleTitle;
    // article slug
    String mArticleSlug;
    /**
     * Passed into the fragment's bundle together with the slug when no parcelled Article came with
     * the intent.
     */
    String contentId;
    /**
     * Comes from the "articleModel" extra or from setArticleModel; the analytics, share, cast and
     * video paths all read it, and most of them dereference it without a null check.
     */
    Article mArticleModel;
    ArticleDetailFragment detailFragment;
    /**
     * Last insets seen by the coordinator layout's listener; the app bar offset listener reads the
     * top inset from it and uses 0 while no insets have arrived yet.
     */
    private WindowInsetsCompat mLastInsets;
    /**
     * Request code used when opening a related article; onActivityResult matches it to track this
     * screen again once the user comes back.
     */
    private final int ARTICLE_SCREEN_REQUEST_CODE = 30;
    public FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();
    /**
     * Created once, in prepareNativePlayer, and then reused; it stays null until native playback
     * starts, which is why so many paths check it first.
     */
    private PlayerManager playerManager;
    /**
     * Set and cleared by the player listener's fullscreen callbacks; while true, Back and the home
     * button leave fullscreen instead of leaving the screen.
     */
    private boolean videoIsFullscreen;
    private long trackedContentTimeMillis = 0;
    private boolean shouldTrackPosition = false;
    private boolean adPlayed = false;
    private boolean trackedVideoComplete = false;
    /**
     * Together with the next flag, records which landscape rotation has already had its toolbar
     * margins applied, so the orientation listener does the work once per rotation and not on
     * every sensor event; the flags are reset on return to ROTATION_0 or when fullscreen ends.
     */
    private boolean isRotation90handled = false;
    private boolean isRotation270handled = false;
    /**
     * Mirrors the toolbar title state so the offset listener acts only when the state flips.
     */
    private boolean isToolbarTitleVisible = false;
    private boolean fromContentFeeds = false;
    private RequestManager requestManager;
    /**
     * Set by handleVideoLede; onDestroy reads it to decide which image views still hold Glide
     * requests that must be cleared.
     */
    private boolean isVideoLede;
    /**
     * Set by NETWORK_DOWN broadcasts; a later NETWORK_UP acts only when this is true, so repeated
     * UP broadcasts do nothing.
     */
    private boolean networkDown = false;
    private BroadcastReceiver receiver;
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;
    /**
     * Makes the first touch on the web player post a single "Video Play" event; later touches are
     * not tracked.
     */
    private boolean videoEventPlayHandled = false;
    /**
     * Allows at most one automatic retry of an unauthorized video request; it is cleared on
     * success and on any other failure.
     */
    private boolean unauthorizedRetried = false;
    /**
     * Video loaded by loadVideoFromNetwork; casting, the native player and Facebook events read
     * it, and onSessionEnded clears it.
     */
    private Video currentVideo;
    private String currentVideoPlayUrl;
    private String currentVideoImaUrl;
    /**
     * Only one listener is kept; prepareNativePlayer disables the previous one before it creates a
     * new one, and onDestroy disables it.
     */
    public OrientationEventListener mOrientationListener;
    private boolean captionsEnabled = false;
    /**
     * Remembers that the share button was visible when fullscreen began, so onReturnFromFullscreen
     * can show it again.
     */
    private boolean shouldShowShareIcon = false;
    /**
     * Overlay frame inside videoFrame that holds either the cast layout or the no-connection
     * layout; each time it is shown it is detached and inflated again.
     */
    FrameLayout noAuthFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait here; tablets keep their rotation, and video playback
        // later relaxes the lock through displayCast and the orientation listener.
        super.onCreate(savedInstanceState);

        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.materialized_article_detail_activity);
        // Must run before any bound view field is used; everything below depends on these fields
        // being filled.
        ButterKnife.bind(this);
        setCastSessionListener(this, false);

        requestManager = Glide.with(this);

        // Sizes the scroll view to the whole screen in pixels; handleVideoLede and
        // bumpMarginForMiniController later shrink its usable area through the bottom margin.
        mScrollView.getLayoutParams().width = ViewHelper.getScreenWidth();
        mScrollView.getLayoutParams().height = ViewHelper.getScreenHeight();

        // Below Lollipop the badge button loses its elevation and gets a transparent tint, so only
        // the loaded badge image is visible.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            mChannelBadge.setCompatElevation(0);
            mChannelBadge.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        }

        fromContentFeeds = getIntent().getBooleanExtra("fromContentFeeds", false);
        mArticleSlug = getIntent().getStringExtra("articleSlug");
        getIntent().getStringExtra("sharedElementImageUrl");
        mArticleTitle = getIntent().getStringExtra("articleTitle");
        mChannelBadgeUrl = getIntent().getStringExtra("channelBadgeUrl");

        // May be null when the screen is opened with only a slug; in that case the fragment loads
        // the article and hands it back through setArticleModel.
        mArticleModel = getIntent().getParcelableExtra("articleModel");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back_white);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        contentId = getIntent().getStringExtra("contentId");

        // Only records the insets and returns them unchanged, so normal inset dispatch still goes
        // on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinator_layout), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                mLastInsets = insets;
                return insets;
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Works out how far the app bar must scroll before the title appears. Example:
                // collapsing layout 600 px, minimum height 168, top inset 72 gives scrimInsetTop
                // 360; with a 168 px toolbar, isShow becomes true once 360 + verticalOffset <= 84,
                // that is once verticalOffset reaches -276.
                final int mInsetTop = mLastInsets != null ? mLastInsets.getSystemWindowInsetTop() : 0;
                // Initialize the size of the scrim.
                final int scrimInsetTop = mCollapsingToolbarLayout.getHeight() -
                        ViewCompat.getMinimumHeight(mCollapsingToolbarLayout) - mInsetTop;
                boolean isShow = scrimInsetTop + verticalOffset <= toolbar.getHeight() / 2;
                // Add statement to check if the view is already visible
                if (isToolbarTitleVisible != isShow) {
                    final boolean shouldBeVisible = isShow;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setToolbarTitleVisible(shouldBeVisible);
                            isToolbarTitleVisible = shouldBeVisible;
                        }
                    });
                }
            }
        });

        // The fragment is attached before casting is prepared and before the header images load,
        // so the body starts loading as early as possible.
        loadArticleFragment();
        prepareCast();

        mChannelBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Track channel badge click.
                EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Click | {channel_name} Logo".replace("{channel_name}", mArticleModel.getChannel().name),
                        "{channel_name} Logo".replace("{channel_name}", mArticleModel.getChannel().name), (Pair) null));
                Intent intent = new Intent(ArticleDetailActivity.this, ContentFeedsActivity.class);
                // Opens the feed for this article's channel; the extra tells ContentFeedsActivity
                // that the badge was the entry point.
                intent.putExtra("channel", mArticleModel.channel);
                intent.putExtra("fromChannelBadge", true);
                launchActivity(intent);
            }
        });

        mShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });

        setToolbarImage(mChannelBadgeUrl);
        if (mArticleModel != null) {
            // A video-lede article with a non-empty embed thumbnail gets the video header; every
            // other article with a model gets the badge and hero image. Without a model neither
            // runs here, and the header waits for the listener callbacks.
            if (mArticleModel.display_type.equals("video-lede") && mArticleModel.embed_data != null && mArticleModel.embed_data.thumbnail_url != null && !mArticleModel.embed_data.thumbnail_url.isEmpty()) {
                handleVideoLede(mArticleModel.embed_data.thumbnail_url);
            } else {
                loadChannelBadge(mChannelBadgeUrl);
                loadHeroImage();
            }
        }
    }

    @Override
    public void handleVideoLede(String thumbnalUrl) {
        Timber.d("handleVideoLede");
        isVideoLede = true;

        heroContainer.setFitsSystemWindows(false);
        heroContainer.requestFitSystemWindows();
        heroImageFrameContainer.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mChannelBadge.hide();
        mChannelBadge.setVisibility(View.INVISIBLE);
        lockExpandedToolbarLayout();

        if (getCastSession() != null && getCastSession().isConnected()) {
            String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
            // The last 24 characters of the embed URL are taken as the video's content id. Only
            // when the URL is on one of the two supported hosts and this id equals the stored
            // castingContentId does the screen show the cast overlay instead of the thumbnail.
            String trimmed = mArticleModel.embed_data.url.substring(mArticleModel.embed_data.url.length() - 24, mArticleModel.embed_data.url.length());
            if (castingContentId != null && (mArticleModel.embed_data.url.contains("video.torderex.com") || mArticleModel.embed_data.url.contains("viceland.com")) && castingContentId.equals(trimmed)) {
                displayCast();
            } else {
                setVideoThumbnailImage(thumbnalUrl);
            }
        } else {
            setVideoThumbnailImage(thumbnalUrl);
        }

        // Reserves space at the bottom equal to the player height; bumpMarginForMiniController
        // later recalculates the same margin.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mScrollView.getLayoutParams();
        params.bottomMargin = PlayerHelper.getPlayerHeight();
        mScrollView.setLayoutParams(params);
    }

    @Override
    public void setArticleModel(Article article) {
        // Lets the fragment supply the model when the screen was opened by slug; later analytics,
        // sharing and video code then read it from here.
        mArticleModel = article;
    }

    private void lockExpandedToolbarLayout() {
        // Expands the app bar without animation and installs a fresh behavior whose drag callback
        // always refuses. With nested scrolling turned off on the scroll view as well, the header
        // can be collapsed neither by dragging nor by scrolling the content.
        mAppBarLayout.setExpanded(true, false);
        mAppBarLayout.setActivated(false);
        mCollapsingToolbarLayout.setActivated(false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);
        ViewCompat.setNestedScrollingEnabled(mScrollView, false);
    }

    private void loadArticleFragment() {
        // The fragment is built from the full model when there is one, from a slug plus contentId
        // bundle when only a slug came in, and otherwise empty. An existing detailFragment is
        // reused.
        if (detailFragment == null) {
            if (mArticleModel != null) {
                detailFragment = ArticleDetailFragment.newInstance(mArticleModel);
            } else if (mArticleSlug != null && !mArticleSlug.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("articleSlug", mArticleSlug);
                bundle.putString("contentId", contentId);
                detailFragment = (ArticleDetailFragment) ArticleDetailFragment.newInstance(bundle);
            } else {
                detailFragment = new ArticleDetailFragment();
            }
        }

        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // After recreation the fragment manager may already hold a fragment under TAG;
            // removing it in the same transaction keeps only one detail fragment in fragmentFrame.
            androidx.fragment.app.Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG);
            if (restored != null) {
                fragmentTransaction.remove(restored);
            }
            fragmentTransaction.add(fragmentFrame.getId(), detailFragment, TAG);
            // Allowing state loss lets the commit go through even when the activity state has
            // already been saved, at the cost of the transaction not being kept in that saved
            // state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Cast
     */
    @Override
    protected void prepareCast() {
        // Listeners are attached only when Play services check out and a cast context exists;
        // otherwise the screen runs without cast callbacks.
        super.prepareCast();
        if (CastHelper.checkGooglePlayServices(this) && getCastContext() != null) {
            setRemoteMediaClientListener(new RemoteMediaClient.Listener() {
                @Override
                public void onStatusUpdated() {
                    Timber.d("onStatusUpdated");
                    // Reacts only when the remote player has gone idle because the media finished.
                    // It clears castingContentId so nothing counts as casting, brings back the
                    // thumbnail for the lede or the current video, hides the video frame and
                    // resets the bottom margin.
                    if (getRemoteMediaClient() != null && getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && getRemoteMediaClient().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                        editor.putString("castingContentId", null);
                        editor.commit();
                        if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")) {
                            setVideoThumbnailImage(mArticleModel.embed_data.thumbnail_url);
                            videoFrameContainer.setVisibility(View.GONE);
                        } else if (currentVideo != null) {
                            setVideoThumbnailImage(currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9));
                            videoFrameContainer.setVisibility(View.GONE);
                        }
                        bumpMarginForMiniController(false);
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
                public void onCastStateChanged(int newState) {
                    // The cast introduction overlay appears once per install: on the first state
                    // other than NO_DEVICES_AVAILABLE it shows the action bar, draws the intro
                    // over the decor view and stores HasShownCastOverlay so it does not appear
                    // again.
                    if (newState != CastState.NO_DEVICES_AVAILABLE && !PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("HasShownCastOverlay", false)) {
                        int visibleCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), visibleCount);
                        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                        editor.putBoolean("HasShownCastOverlay", true);
                        editor.commit();
                    }
                }
            });
        }
    }

    @Override
    protected Class getActivityClass() {
        // Returns the runtime class, so a subclass of this activity reports itself and not
        // ArticleDetailActivity.
        return getClass();
    }

    /**
     * Moves currentVideo to the cast device. It asks the VMS API for the play URL, and on the UI
     * thread it takes the local playback position, releases the local player, shows the cast
     * overlay and starts CastMediaInfoTask with that position, so casting resumes where local
     * playback stopped.
     */
    public void playCurrentVideoInCast() {
        Timber.d("playCurrentVideoInCast");
        VmsApiWrapper.getInstance().videoInfo(currentVideo.id, null).subscribe(new Subscriber<VmsResponseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged here; the screen keeps whatever it was showing.
                Timber.d("vms error: " + e.getMessage());
            }

            @Override
            public void onNext(final VmsResponseData vmsResponseData) {
                Timber.d("playCurrentVideoInCast");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays 0 when no local player exists, so casting then starts from the
                        // beginning.
                        long currentPosition = 0;
                        if (playerManager != null && playerManager.getPlayer() != null) {
                            currentPosition = playerManager.getPlayer().getContentPosition();
                            // The player is released before its view is cleared from videoFrame,
                            // which leaves the frame free for the cast overlay.
                            playerManager.release();
                            playerManager.getPlayerView().getController().stayHidden();
                        }
                        videoFrame.removeAllViews();
                        displayCast();
                        playerListener.showToolbar();
                        CastHelper.CastMediaInfoTask castMediaInfoTask = new CastHelper.CastMediaInfoTask(getRemoteMediaClient(), currentVideo, vmsResponseData.playURL, mArticleModel.embed_data.thumbnail_url, 1, currentPosition);
                        castMediaInfoTask.execute();
                        bumpMarginForMiniController(true);
                    }
                });
            }
        });
    }

    /**
     * Shows the cast placeholder in the video area: the frame gets the player height and becomes
     * visible, and rotation follows the sensor but only between portrait orientations. The overlay
     * itself is built on the UI thread.
     */
    public void displayCast() {
        videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();
        videoFrameContainer.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        final Context context = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!menuShouldShow) {
                    showMenu();
                }
                // Any earlier overlay, whether cast or no-connection, is detached from its parent
                // and emptied, then replaced by a freshly inflated cast layout; this keeps two
                // overlays from stacking in videoFrame.
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(context);
                } else {
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.player_cast_layout, null);
                noAuthFrame.setTag(PLAYER_CAST_TAG);
                //set media data
                ImageView bgImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                // Multiplying by rgb(75, 75, 75) scales each colour channel to about 29 percent
                // (75/255), which darkens the thumbnail behind the text.
                bgImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);
                ViceTextView friendlyNameTV = (ViceTextView) noAuthFrame.findViewById(R.id.casting_to);
                if ((getCastContext() != null) && (getCastSession() != null)) {
                    // Shows the device's friendly name, or the fixed fallback label when the name
                    // is null or empty; without a context and a session the text stays as
                    // inflated.
                    if (getCastSession().getCastDevice().getFriendlyName() != null && !getCastSession().getCastDevice().getFriendlyName().isEmpty()) {
                        friendlyNameTV.setText(getCastSession().getCastDevice().getFriendlyName());
                    } else {
                        friendlyNameTV.setText("WibbleWopple");
                    }
                }
                // Glide is not started once onDestroy has run, because this runnable can run after
                // the activity is gone.
                if (!isDestroyed) {
                    GlideHelper.loadIntoImageView(requestManager, mArticleModel.embed_data.thumbnail_url, bgImage, bgImage.getWidth(), bgImage.getHeight(), "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG", new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop(), false);
                }

                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
                // FILL_PARENT with CENTER gravity makes the overlay cover the whole video frame;
                // bringToFront puts it above any views still in the frame.
                videoFrame.addView(noAuthFrame, layout);
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Loads channel logo directly from network using Glide
     * if there is no channel, hide the image view completely.
     */
    private void loadChannelBadge(String url) {
        if (url != null) {
            // Loads the badge into the floating button, showing it only when the drawable arrives
            // and removing it with GONE when loading fails. A null url instead leaves it
            // INVISIBLE, so it still takes up layout space.
            requestManager.load(url)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter())
                    .into(new DrawableImageViewTarget(mChannelBadge) {
                        @Override
                        protected void setResource(Drawable resource) {
                            super.setResource(resource);
                            mChannelBadge.setImageDrawable(resource);
                            mChannelBadge.show();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mChannelBadge.setVisibility(View.GONE);
                        }
                    });

            // On tablets the badge is moved right: 100 dp in portrait when the smallest width is
            // at least 720, and 230 dp in landscape. Other portrait tablets keep the layout margin
            // until onConfigurationChanged sets one.
            if (ViewHelper.isTablet()) {
                if (ViewHelper.isPortrait()) {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    if (ViewHelper.getScreenSmallestWidth(displaymetrics) >= 720) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                        layoutParams.leftMargin = ViewHelper.dpToPx(100);
                    }
                } else {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                    layoutParams.leftMargin = ViewHelper.dpToPx(230);
                }
            }
        } else {
            mChannelBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing for a null url. Otherwise it loads the thumbnail at the view's current size,
     * sizes both views to the player height and makes the thumbnail and play icon start playback
     * when tapped.
     */
    private void setVideoThumbnailImage(String url) {
        if (url != null) {
            GlideHelper.loadIntoImageView(requestManager, url, videoThumbnail, videoThumbnail.getWidth(), videoThumbnail.getHeight(), "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG", new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE), false);
            videoThumbnailContainer.setVisibility(View.VISIBLE);
            videoThumbnail.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            videoThumbnailContainer.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            videoThumbnail.setOnClickListener(videoThumbnailclickListener);
            videoThumbnailPlay.setOnClickListener(videoThumbnailclickListener);
        }
    }

    private void setToolbarImage(String url) {
        if (url != null) {
            // Loads the image into toolbarImage while leaving the view GONE in both branches, so
            // the toolbar image does not show from this call.
            GlideHelper.loadIntoImageView(requestManager, url, toolbarImage, new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE), false);
            toolbarImage.setVisibility(View.GONE);
        } else {
            toolbarImage.setVisibility(View.GONE);
        }

    }

    protected void setToolbarTitleVisible(boolean isVisible) {
        // Showing needs a non-empty title and a title that is not already visible; it fades the
        // title in over 150 ms and turns toolbar and status bar black. Hiding fades the title out
        // over 150 ms, makes both bars transparent and fades the toolbar in over 200 ms.
        if (isVisible) {
            if (mArticleTitle != null && !mArticleTitle.isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                animation.setDuration(150);
                if (toolbarTitle.getVisibility() == View.GONE || toolbarTitle.getVisibility() == View.INVISIBLE) {
                    toolbarTitle.setText(mArticleTitle);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarTitle.startAnimation(animation);
                    updateBackground(ContextCompat.getColor(this, R.color.black),
                            ContextCompat.getColor(this, R.color.black));
                }
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setDuration(150);
            if (toolbarTitle.getVisibility() == View.VISIBLE) {
                toolbarTitle.setVisibility(View.GONE);
                toolbarTitle.startAnimation(animation);
                Animation slideInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                slideInAnimation.setDuration(200);
                updateBackground(ContextCompat.getColor(this, R.color.transparent),
                        ContextCompat.getColor(this, R.color.transparent));

                toolbar.startAnimation(slideInAnimation);
            }
        }
    }

    private boolean screenEventTracked = false;

    public void handleScreenCall() {
        // Tracks the article screen view at most once per activity instance; onActivityResult
        // calls it after a related article returns, and the flag stops a second return from
        // tracking again.
        if (!screenEventTracked) {
            screenEventTracked = true;
            // For a channel named "News" the screen name becomes "Article - News"; it is used both
            // as the event name and as the screen name attribute.
            String screenName = "Article - {channel_name}".replace("{channel_name}", mArticleModel.getChannel().name);
            AnalyticsManager.getInstance().trackScreenView(screenName,
                    new AnalyticsDataBuilder()
                            .setScreeName(screenName)
                            .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                            .setMvpd(AnalyticsHelper.getProvider())
                            .setChannel(mArticleModel.getChannel().name)
                            .setContributors(ViewHelper.getContributorsString(mArticleModel.getContributions(), ", ").toString())
                            .setTopics(ViewHelper.getTopicsString(mArticleModel.getTopics(), ", ").toString())
                            .setArticleUID(mArticleModel.id)
                            .setDisplayType(mArticleModel.display_type)
                            .setDeepLinkUrl(AnalyticsHelper.getDeepLinkUrl(getIntent()))
                            .setTitle(mArticleModel.title)
                            .build()
            );
        }
    }

    /**
     * Set at the start of onDestroy; the asynchronous UI callbacks check it before they load
     * images or show dialogs.
     */
    boolean isDestroyed = false;

    private void loadHeroImage() {
        // Header height keeps a 16:9 shape, since 9/16 = 0.5625. Example: a 1080 px wide screen
        // gives (int) 607.5 = 607 px for the app bar, the hero image and its gradient.
        int maxHeight = (int) (ViewHelper.getScreenWidth() * 0.5625f);

        mAppBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, maxHeight));
        mHeroImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight));
        mHeroGradientImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight));

        String heroImageUrl = mHeroImageUrl;
        // The URL comes from setHeroImage when one was given, otherwise from the model's 16:9
        // thumbnail, otherwise it is "". An empty result shows the channel placeholder drawable,
        // which needs a model with a channel.
        if (heroImageUrl == null) {
            heroImageUrl = mArticleModel != null
                    && mArticleModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null
                    && !mArticleModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9).isEmpty()
                    ? mArticleModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) : "";
        }

        if (!heroImageUrl.isEmpty()) {
            // Requests the image at screen width by maxHeight with a loading-colour placeholder,
            // skipping the memory cache but keeping resized results on disk.
            GlideHelper.loadIntoImageView(requestManager, heroImageUrl, mHeroImageView, ViewHelper.getScreenWidth(), maxHeight, "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE",
                    new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(ViewHelper.getScreenWidth(), maxHeight).placeholder(new ColorDrawable(getResources().getColor(R.color.image_loading_background))),
                    true);
        } else {
            mHeroImageView.setImageDrawable(ViewHelper.getChannelPlaceHolder(this, mArticleModel.getChannel().slug, true));
        }
    }

    /**
     * Passes the current's scroll position.
     */
    public int currentScrollPosition() {
        return mScrollView.getScrollY();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the cast button is inflated; setupCastButton wires it to the media route item.
        getMenuInflater().inflate(R.menu.menu_detail_cast_only, menu);
        setupCastButton(menu, R.id.media_route_menu_item, -1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home first leaves video fullscreen, then returns to an existing feed screen when the
        // article came from one, and otherwise behaves like Back.
        if (id == android.R.id.home) {
            if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
                playerManager.getPlayerView().getController().setFullscreen(false);
                return true;
            } else if (fromContentFeeds) {
                Intent intent = new Intent(this, ContentFeedsActivity.class);
                // CLEAR_TOP brings an existing ContentFeedsActivity back by closing the activities
                // above it, so repeated article hops do not pile up feed screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(intent);
                return true;
            } else {
                this.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /*
    * share intent
    */
    public void onShareClicked() {
        // Without a loaded fragment article the share goes out with the default subject and empty
        // text.
        String subject = "VICE TV", text = "";

        if (detailFragment != null && detailFragment.mArticle != null) {
            // Pre-populate the subject line for email messages.
            if (detailFragment.mArticle.title != null)
                subject = Html.fromHtml(detailFragment.mArticle.title).toString();

            // Pre-populate the suggested tweet text.
            if (detailFragment.mArticle.suggested_tweet != null && !detailFragment.mArticle.suggested_tweet.equals(""))
                text = String.format("%s: %s", Html.fromHtml(detailFragment.mArticle.suggested_tweet), detailFragment.mArticle.url);
            else if (detailFragment.mArticle.title != null)
                text = "" + Html.fromHtml(detailFragment.mArticle.title) + ((detailFragment.mArticle != null) ? ": " + detailFragment.mArticle.url : "");
        }


        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        BottomSheet.Builder builder = new BottomSheet.Builder(ArticleDetailActivity.this).grid();
        final PackageManager pm = getPackageManager();
        // Builds the share sheet from the apps that can handle a plain-text ACTION_SEND, instead
        // of using the system chooser.
        final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);

        for (int i = 0; i < list.size(); i++) {
            // Skip the Maps copy-to-clipboard share target.
            if ("com.google.android.apps.maps".equalsIgnoreCase(list.get(i).activityInfo.packageName)
                    && "com.google.android.apps.gmm.sharing.SendTextToClipboardActivity"
                    .equalsIgnoreCase(list.get(i).activityInfo.name))
                continue;
            // Each sheet item's id is its index in list, the same value the click listener uses to
            // look up list, so entries skipped above do not shift the others.
            builder.sheet(i, list.get(i).loadIcon(pm), list.get(i).loadLabel(pm));
        }

        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityInfo ai = list.get(which).activityInfo;
                ComponentName cn = new ComponentName(ai.applicationInfo.packageName, ai.name);

                // Track chosen share option
                EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Share | {type_of_share}".replace("{type_of_share}", ai.packageName),
                        ai.packageName, "", (Pair) null));
                Timber.d("Share Action - activityInfo.packageName: " + ai.packageName);

                // The click works on a clone so the prepared intent stays unchanged; the clone is
                // aimed at exactly the chosen package and activity.
                Intent shareIntent1 = (Intent) shareIntent.clone();
                shareIntent1.setComponent(cn);

                launchActivity(shareIntent1);
            }
        });
        builder.limit(R.integer.bs_initial_grid_row).build().show();
    }

    /**
     * Receive item click events from the event Bus.
     *
     * @param listItemOnClickEvent, contains the clicked model.
     */
    public void onEvent(ListItemOnClickEvent listItemOnClickEvent) {

        Timber.d("EventBusSend receiveEvent");
        // Only Article models from the related module are handled; other clicked models are
        // ignored by this screen.
        if (listItemOnClickEvent.model != null && listItemOnClickEvent.model.getClass().equals(Article.class)) {
            // Track chosen related module item
            EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Click | Related Module",
                    "Related Module", "",
                    new Pair<>("itemIndex", String.valueOf((((Article) listItemOnClickEvent.model).indexPosition)))));

            Intent intent = new Intent(this, ArticleDetailActivity.class);
            // Depth grows by one per related-article hop; a first article with no extra counts as
            // 1, so the next screen gets 2.
            intent.putExtra("navigation_depth", (getIntent().getIntExtra("navigation_depth", 1) + 1));
            intent.putExtra("source_section", getIntent().getStringExtra("source_section"));
            intent.putExtra("source_subsection", getIntent().getStringExtra("source_subsection"));
            // Passes the full model so the new screen can draw its header at once; the source
            // section extras are carried over unchanged.
            intent.putExtra("articleModel", listItemOnClickEvent.model);
            intent.putExtra("contentId", listItemOnClickEvent.model.id);
            intent.putExtra("fromContentFeeds", fromContentFeeds);
            intent.putExtra("sharedElementImageUrl", listItemOnClickEvent.imageUrl);
            intent.putExtra("channelBadgeUrl", ((Article) listItemOnClickEvent.model).channel.badge_url);
            intent.putExtra("articleTitle", listItemOnClickEvent.title);
            // Opened for a result so that Back there (which sets RESULT_OK) makes onActivityResult
            // here track the screen again.
            launchActivity(intent, true, ARTICLE_SCREEN_REQUEST_CODE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is checked first because onStart runs again after every onStop, while the
        // bus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final IntentFilter networkDownFilter = new IntentFilter("NETWORK_DOWN");
        IntentFilter networkUpFilter = new IntentFilter("NETWORK_UP");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // DOWN only records the outage. UP after a recorded outage reloads the video lede,
                // but only when the no-connection overlay is the thing on screen.
                if (intent.getAction().equals("NETWORK_DOWN")) {
                    networkDown = true;
                } else if (intent.getAction().equals("NETWORK_UP")) {
                    Timber.d("onReceive - NETWORK_UP");
                    if (networkDown) {
                        networkDown = false;
                        if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")
                                && mArticleModel.embed_data != null && mArticleModel.embed_data.url != null) {
                            if (isShowingNoConnection) {
                                isShowingNoConnection = false;
                                preparePlayer(mArticleModel.embed_data.url);
                            } else {
                                videoWebPlayerContainer.getVisibility();
                            }
                        }
                    }
                }
            }
        };
        // One receiver is registered under two filters; the single unregisterReceiver in onStop
        // removes both registrations.
        registerReceiver(receiver, networkUpFilter);
        registerReceiver(receiver, networkDownFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so events posted while the activity is stopped
        // are not delivered to it.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses native playback; it does not resume by itself on return.
        if (playerManager != null && playerManager.getPlayer() != null) {
            if (playerManager.getPlayerView().getController().isPlaying()) {
                playerManager.getPlayerView().getController().setPlayPause(false, false);
            }
        }

        // Stores the screen name, e.g. "Article - News" for a channel named News. Skipped while
        // mArticleModel or its channel is not yet loaded.
        if (mArticleModel != null && mArticleModel.channel != null) {
            // Another component reads this stored name through the preference store.
            PreferenceManager.getInstance(this).getPrefs().edit().putString("screenName", "Article - {channel_name}".replace("{channel_name}", mArticleModel.channel.name)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A connected session tints the cast button blue; otherwise it is tinted white.
        if (getCastSession() != null) {
            if (getCastSession().isConnected()) {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            } else {
                int color = isToolbarTitleVisible ? R.color.black : R.color.white;
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            }
        }
        // Recalculates the bottom margin on every resume, since the mini controller may have
        // appeared or disappeared while the screen was away.
        bumpMarginForMiniController(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void bumpMarginForMiniController(final boolean singleVideoCast) {
        Timber.e("bumpMarginForMiniController");
        // Waits 3000 ms so the mini controller has time to be laid out before its height is read.
        // Example for a video lede with a visible 64 px controller and a 607 px player: the margin
        // becomes 671; with no visible controller it is 607; for other articles it is 64 or 0.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getMiniController() != null) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mScrollView.getLayoutParams();
                    int miniControllerHeight = 0;
                    if (getMiniController().isVisible() && getMiniController().getView().getHeight() > 0) {
                        miniControllerHeight = getMiniController().getView().findViewById(R.id.container_current).getHeight();
                        if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")) {
                            Timber.e("bumpMarginForMiniController - set player height + mini controller height");
                            miniControllerHeight += PlayerHelper.getPlayerHeight();
                        }
                    } else if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")) {
                        Timber.e("bumpMarginForMiniController - just set player height");
                        miniControllerHeight = PlayerHelper.getPlayerHeight();
                    }

                    params.bottomMargin = miniControllerHeight;
                    mScrollView.setLayoutParams(params);
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Set first so callbacks that are still pending see the activity as gone before its views
        // are unbound.
        isDestroyed = true;
        if (requestManager != null) {
            // Clears only the views that took Glide requests in the chosen header mode: badge and
            // hero for normal articles, the thumbnail for video ledes.
            if (!isVideoLede) {
                requestManager.clear(mChannelBadge);
                requestManager.clear(mHeroImageView);
            } else {
                requestManager.clear(videoThumbnail);
            }
        }
        EventBus.getDefault().unregister(this);
        ViewHelper.unbindDrawables(findViewById(R.id.coordinator_layout));
        if (heartbeatAnalyticsProvider != null) {
            heartbeatAnalyticsProvider.destroy();
            heartbeatAnalyticsProvider = null;
        }
        if (mOrientationListener != null) {
            // Stops sensor callbacks, which would otherwise keep reaching the player and toolbar
            // after destruction.
            mOrientationListener.disable();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The intro overlay is drawn again so it lines up with the toolbar in the new
        // configuration.
        if (ViewHelper.castIntroShowing) {
            int visibleCount = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), visibleCount);
        }

        // Tablet badge margins by orientation and smallest width: portrait 100 dp at 720 or more,
        // otherwise 10 dp; landscape 230 dp at 720 or more, otherwise 200 dp.
        if (ViewHelper.isTablet()) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            if (ViewHelper.isPortrait()) {
                if (ViewHelper.getScreenSmallestWidth(displaymetrics) >= 720) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                    layoutParams.leftMargin = ViewHelper.dpToPx(100);
                } else {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                    layoutParams.leftMargin = ViewHelper.dpToPx(10);
                }
            } else {
                if (ViewHelper.getScreenSmallestWidth(displaymetrics) >= 720) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                    layoutParams.leftMargin = ViewHelper.dpToPx(230);
                } else {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mChannelBadge.getLayoutParams();
                    layoutParams.leftMargin = ViewHelper.dpToPx(200);
                }
            }
        }
    }

    @Override
    public void setShareIconVisible(boolean isVisible) {
        // Uses the button's own show and hide, which animate instead of switching visibility at
        // once.
        if (isVisible) {
            mShareIcon.show();
        } else {
            mShareIcon.hide();
        }
    }

    //API Display Listener method
    @Override
    public void apiCallLog(String logText) {
        // Appends a line to the debug log view. The old text is read back as plain text and joined
        // with "<br>" before the whole string is parsed as HTML again, so earlier entries lose
        // their markup after the first round.
        apiCallsLogTextView.setText(Html.fromHtml(apiCallsLogTextView.getText().toString() + "<br>" + logText));
    }

    /**
     * Shared by the thumbnail and its play icon. With no connection it only shows the snackbar,
     * otherwise it starts the player for the embed URL.
     */
    View.OnClickListener videoThumbnailclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ApiHelper.isInternetAvailable()) {
                SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
            } else {
                preparePlayer(mArticleModel.embed_data.url);
            }
        }
    };

    @Override
    public void setHeroImage(String heroImageUrl) {
        // Stores the URL before reloading so loadHeroImage prefers it over the model thumbnail.
        mHeroImageUrl = heroImageUrl;
        loadHeroImage();
    }

    private void preparePlayer(String url) {
        // The thumbnail is hidden in both branches; the video then appears either in the native
        // frame or in the web player container.
        videoThumbnailContainer.setVisibility(View.GONE);
        // URLs on the two supported hosts go to the native player, using their last 24 characters
        // as the content id; any other or null URL is rendered as an HTML embed in the WebView.
        if (url != null && (url.contains("video.torderex.com") || url.contains("viceland.com"))) {
            videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            videoFrameContainer.setVisibility(View.VISIBLE);
            loadVideoFromNetwork(url.substring(url.length() - 24, url.length()));
        } else {
            webView.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            videoWebPlayerContainer.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            videoWebPlayerContainer.setVisibility(View.VISIBLE);
            // The embed markup needs JavaScript and DOM storage, and autoplay is allowed without a
            // user gesture so the embed can start on its own.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setDomStorageEnabled(true);

            // Wide viewport with overview mode scales the embed page to fit the player width.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each finished page load posts a "Video View" event tagged with the embed
                    // source and the video-lede placement.
                    super.onPageFinished(view, url);

                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Embed Source", mArticleModel.embed_data.url);
                    params.put("Placement", "video-lede");
                    EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Video View", "", "", params));
                }
            });
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!videoEventPlayHandled) {
                        videoEventPlayHandled = true;
                        WebView webView = (WebView) v;
                        WebView.HitTestResult hr = webView.getHitTestResult();
                        Timber.d("HitTestResult getType: " + hr.getType());
                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("Embed Source", mArticleModel.embed_data.url);
                        params.put("Placement", "video-lede");
                        EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Video Play", "", "", params));
                    }
                    // Returning false lets the WebView handle the touch normally, so tracking
                    // never blocks taps on the embed.
                    return false;
                }
            });
            // The HTML template's {article-body} placeholder is replaced with the model's embed
            // code, and every iframe then gets an onload handler that calls loadIframelyEmbedJs.
            String fileContent = FileReaderHelper.readHtmlFromFile("web/article_video_content.html", this);
            String media = addOnloadToIframes(fileContent.replace("{article-body}", mArticleModel.embed_code));

            String domain;
            // The base URL is the channel's host over https, or the fixed default when the channel
            // or its URL is missing; relative URLs in the embed resolve against it.
            if (mArticleModel.getChannel() != null &&
                    mArticleModel.getChannel().url != null)
                domain = "https://" + mArticleModel.getChannel().url + "/";
            else
                domain = "https://www.torderex.com/";

            String mime = "text/html";
            String encoding = "utf-8";

            // The mime type, a charset string and the encoding are passed separately; the history
            // URL argument holds the charset string.
            webView.loadDataWithBaseURL(domain, media, mime, "charset=utf-8", encoding);
        }
    }

    private String addOnloadToIframes(String article) {
        // Jsoup wraps the fragment in html, head and body, and doc.html() returns that whole
        // document. Turning pretty printing off keeps the original whitespace, and attr replaces
        // any onload the iframe already had.
        Document doc = Jsoup.parse(article);
        doc.outputSettings().prettyPrint(false);
        for (Element iframe : doc.getElementsByTag("iframe")) {
            // You can also check parent elements at this point.
            iframe.attr("onload", "loadIframelyEmbedJs()");
        }
        return doc.html();
    }

    public void loadVideoFromNetwork(final String contentId) {
        Timber.d("loadVideoFromNetwork");
        // Fetches the Video record by content id. On success it either hands the video to the cast
        // flow or resolves its play URL for the local player.
        DataFetcher.getInstance().makeSingleRecordCall(contentId, Video.class, false, false, new ViceCallback<Response<Video>>() {


            @Override
            public void success(Response<Video> response, ViceResponse viceResponse) {
                Video video = response.body();
                unauthorizedRetried = false;
                if (video != null) {
                    currentVideo = video;

                    // With a connected session the video is either already casting (the stored id
                    // matches, so only the overlay is shown) or is sent to the cast device;
                    // without one it is played locally.
                    if (getCastSession() != null && getCastSession().isConnected()) {
                        String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
                        if (castingContentId != null && castingContentId.equals(currentVideo.id)) {
                            displayCast();
                        } else {
                            playCurrentVideoInCast();
                        }
                    } else {
                        // The VMS lookup uses vms_id when present and falls back to the record id.
                        loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                    }
                }
            }

            @Override
            public void failure(ViceResponse viceResponse) {
                Timber.d("loadVideoFromNetwork - failure: " + viceResponse.message);
                // Offline failures show the retry overlay; an unauthorized reply while online
                // retries the same id once, guarded by unauthorizedRetried.
                if (!ApiHelper.isInternetAvailable()) {
                    displayNoConnection();
                } else if (AuthHelper.isUnauthorized(viceResponse) && !unauthorizedRetried) {
                    // An unauthorized response retries the same request once. Any other
                    // failure while online does nothing.
                    unauthorizedRetried = true;
                    loadVideoFromNetwork(contentId);
                } else {
                    unauthorizedRetried = false;
                }
            }
        });
    }

    public void loadVideoUrlFromVmsId(String id, String contentAttribute) {
        Timber.d("loadVideoUrlFromVmsId");
        // Resolves the play and ad URLs for a VMS id, then builds the native player with them.
        VmsApiWrapper.getInstance().videoInfo(id, contentAttribute).subscribe(new Subscriber<VmsResponseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("VMS API Error: " + e.getMessage());
                // Offline errors show the retry overlay in the video frame. Other errors show a
                // non-cancelable dialog whose OK button goes back, and releasing the Back key
                // finishes the activity.
                if (!ApiHelper.isInternetAvailable()) {
                    displayNoConnection();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog alertDialog = new AlertDialog.Builder(ArticleDetailActivity.this)
                                    .setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                                    .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                                    .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    })
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                                finish();
                                            }
                                            // Returning false lets the dialog go on handling the
                                            // key after finish has been requested.
                                            return false;
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            // The dialog is not shown once the activity is destroyed, since the
                            // error can arrive after that.
                            if (!isDestroyed) {
                                alertDialog.show();
                            }
                        }
                    });

                }
            }

            @Override
            public void onNext(VmsResponseData detail) {
                // Both URLs are kept in fields before switching threads so the UI-thread runnable
                // reads the latest values.
                currentVideoPlayUrl = detail.playURL;
                currentVideoImaUrl = detail.imaURL;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareNativePlayer(currentVideoPlayUrl, currentVideoImaUrl);
                    }
                });
            }
        });
    }

    /**
     * Set when the no-connection overlay is shown and cleared by the NETWORK_UP receiver, which
     * uses it to decide whether to reload the player.
     */
    boolean isShowingNoConnection = false;

    public void displayNoConnection() {
        // The flag is set before the UI work is posted, so a NETWORK_UP that arrives in between
        // already sees the overlay as active.
        isShowingNoConnection = true;

        final Context context = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same replace-the-overlay steps as displayCast: the old frame is detached and
                // emptied, then the no-connection layout is inflated and tagged.
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(context);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_connection_layout, null);
                noAuthFrame.setTag(NO_CONNECTION_TAG);

                //set media data
                ImageView bgImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
                retryImage.setImageDrawable(ContextCompat.getDrawable(ArticleDetailActivity.this, R.drawable.ic_refresh_white_48dp));
                // Tapping the text area retries; the overlay stays until the connection is back.
                noAuthFrame.findViewById(R.id.text_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View clickedView) {
                        retryConnection();
                    }
                });

                bgImage.setImageDrawable(ContextCompat.getDrawable(ArticleDetailActivity.this, R.drawable.whitenoise));
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, layout);
                noAuthFrame.bringToFront();
            }
        });
    }

    public void retryConnection() {
        // While still offline it only spins the retry icon as feedback; once online it removes the
        // overlay and prepares the player again from the embed URL.
        if (!ApiHelper.isInternetAvailable()) {
            spinNoConnection();
        } else {
            // reload stuff
            videoFrame.removeView(noAuthFrame);
            if (mArticleModel != null && mArticleModel.embed_data != null) {
                preparePlayer(mArticleModel.embed_data.url);
            }
        }
    }

    public void spinNoConnection() {
        if (noAuthFrame != null) {
            ImageView retryImageView = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
            if (retryImageView != null) {
                // One full turn around the icon's centre (pivot 0.5, 0.5 of its own size) lasting
                // 1000 ms.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                retryImageView.startAnimation(rotate);
            }
        }
    }

    /**
     * Starts native playback. It posts a Video View event, replaces the orientation listener,
     * shows the video frame and creates or reuses the PlayerManager. It then prepares playback
     * with playerListener, resumes any stored cast position, keeps the screen on and logs
     * content-view and deep-link analytics.
     */
    public void prepareNativePlayer(final String playUrl, final String imaUrl) {
        Timber.d("prepareNativePlayer");
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Embed Source", mArticleModel.embed_data.url);
        params.put("Placement", "video-lede");
        EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Video View", "", "", params));

        // The old listener is disabled before the field is overwritten so two sensor listeners
        // never drive the player at once.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                // only if auto-rotation is enabled
                if (Settings.System.getInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {


                    if (playerManager != null) {

                        switch (getWindowManager().getDefaultDisplay().getRotation()) {
                            case Surface.ROTATION_0:

                                if (playerManager.getPlayerView()
                                        .getController().isFullScreenManual()) {
                                    // After a manual fullscreen, turning the device back to within
                                    // 0–19 degrees of upright ends manual mode and returns the
                                    // orientation request to the sensor.
                                    if (orientation >= 0 && orientation < 20) {
                                        playerManager.getPlayerView()
                                                .getController().setFullScreenManual(false);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    }

                                }
                                // Upright and not in manual mode: toolbar margins are cleared and
                                // any automatic fullscreen ends, which resets both rotation flags
                                // so the next landscape turn is handled again.
                                if (!playerManager.getPlayerView()
                                        .getController().isFullScreenManual()) {
                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = 0;

                                    if (playerManager.getPlayerView()
                                            .getController().isFullscreen()) {

                                        isRotation90handled = false;
                                        isRotation270handled = false;

                                        playerManager.getPlayerView()
                                                .getController().setFullscreen(false);
                                    }
                                }
                                break;
                            case Surface.ROTATION_270:
                                // Rotation 270 on a phone with a player enters fullscreen and pads
                                // the toolbar's left side by the navigation bar height when a bar
                                // exists. Tablets, or a missing player, only get a bottom margin
                                // of that height.
                                if (!playerManager.getPlayerView()
                                        .getController().isFullScreenManual()) {
                                    if (!isRotation270handled) {
                                        if (playerManager != null) {
                                            if (ViewHelper.isTablet() || playerManager.getPlayer() == null) {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                                            } else {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
                                                if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = ViewHelper.getNavigationBarHeight();
                                                playerManager.getPlayerView()
                                                        .getController().setFullscreen(true);
                                            }
                                        }
                                        isRotation90handled = false;
                                        isRotation270handled = true;
                                    }
                                }
                                break;
                            case Surface.ROTATION_90:

                                // Rotation 90 on a phone pads the right side during ads only; in
                                // every case the flags are updated and fullscreen is entered if it
                                // is not already on.
                                if (!playerManager.getPlayerView()
                                        .getController().isFullScreenManual()) {
                                    if (!isRotation90handled) {
                                        if (ViewHelper.isTablet() || playerManager == null || playerManager.getPlayer() == null) {
                                            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                                        } else {
                                            if (playerManager.getPlayer().isPlayingAd()) {
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                                if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = ViewHelper.getNavigationBarHeight();
                                                playerManager.getPlayerView()
                                                        .getController().setFullscreen(true);
                                            }

                                        }
                                        isRotation90handled = true;
                                        isRotation270handled = false;

                                        if (!playerManager.getPlayerView()
                                                .getController().isFullscreen()) {
                                            playerManager.getPlayerView()
                                                    .getController().setFullscreen(true);
                                        }

                                    }
                                }

                                break;

                            default:
                                break;
                        }
                    }


                }
            }
        };

        // Sensors that cannot report orientation leave the listener disabled, so rotation then
        // never toggles fullscreen.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

        heroImageFrameContainer.setVisibility(View.GONE);
        videoFrameContainer.setVisibility(View.VISIBLE);


        Typeface typeface = TypefaceManager.obtaintTypefaceByName(this, "fonts/HelveticaNeue-Bold.ttf");
        // The player and its heartbeat analytics provider are created together, once; later calls
        // reuse both.
        if (playerManager == null) {
            playerManager = new PlayerManager(this, videoFrame, typeface, true, false, false);
            heartbeatAnalyticsProvider = new HeartbeatAnalyticsProvider(playerManager);
        }
        // Clears the frame of any overlay before the player view is added, so the player is the
        // only child.
        videoFrame.removeAllViews();
        trackedVideoComplete = false;

        playerManager.preparePlayer(currentVideo, playUrl, imaUrl, null, true, 1, playerListener);


        videoFrame.addView(playerManager.getPlayerView());
        playerManager.getPlayerView().getController().hideBaseView();
        playerManager.getPlayerView().setMoatTrackingInfo(currentVideo);
        playerManager.handleClosedCaptionsButtonVisibility();
        // -1 means no stored cast position; a real value seeks the local player there and is then
        // reset so it is applied only once.
        if (getCastPosition() != -1) {
            playerManager.getPlayer().seekTo(getCastPosition());
            setCastPosition(-1);
        }
        // Keeps the display awake while the native player is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starting in landscape goes straight to fullscreen without waiting for the orientation
        // listener.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerManager.getPlayerView().getController().setFullscreen(true);
        }

        fbEventBuilder.setShowName(currentVideo.getShow().title);
        fbEventBuilder.setContentType("Show");

        EventBus.getDefault().post(new FacebookEventLoggerEvent("fb_mobile_content_view", fbEventBuilder.build()));

        // The deep link is reported as a successful "deep_link" event once, then removed from the
        // intent so a later prepareNativePlayer call does not report it again.
        if (getIntent().getStringExtra("deepLinkUrl") != null) {
            HashMap<String, Object> attr = new HashMap<String, Object>();
            attr.put("url", getIntent().getStringExtra("deepLinkUrl"));
            attr.put("successful", true);
            AnalyticsManager.getInstance().trackEvent("deep_link", attr);
            getIntent().putExtra("deepLinkUrl", (String) null);
        }
    }


    /**
     * false means the toolbar menu is hidden and toolbar touches are passed through to the video
     * frame; showMenu and hideMenu switch it.
     */
    private boolean menuShouldShow = false;
    /**
     * Receives the player's callbacks. It swaps the layout between inline and fullscreen, adjusts
     * toolbar margins around ads, shows the error dialog and returns to the thumbnail when
     * playback ends.
     */
    PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {
        @Override
        public void onReturnFromFullscreen() {
            // Reverses onGoToFullscreen: the share button comes back if it was visible then, the
            // frame returns to player height, the app bar wraps its content, system UI flags are
            // cleared, the content shows again and the rotation flags reset.
            if (shouldShowShareIcon) {
                shouldShowShareIcon = false;
                mShareIcon.show();
            }
            heroContainer.setFitsSystemWindows(false);
            toolbar.setFitsSystemWindows(false);
            videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            mAppBarLayout.setLayoutParams(params);
            getWindow().getDecorView().setSystemUiVisibility(0);
            mScrollView.setVisibility(View.VISIBLE);
            videoIsFullscreen = false;
            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
            isRotation90handled = false;
            isRotation270handled = false;
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            // Same dialog as for VMS errors; OK goes back and the Back key finishes, and nothing
            // is shown after destruction.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(ArticleDetailActivity.this)
                            .setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                            .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                            .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            })
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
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


        @Override
        public void onAdClicked() {
            EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Ad Click | Ad", "", "", new Pair<String, String>("videoAdClick", "1")));
        }

        @Override
        public void hideToolbar() {
            // Hides the action bar only while a player exists. If no action bar is set yet, the
            // toolbar is installed as it instead.
            if (playerManager != null && playerManager.getPlayer() != null) {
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
        public void showToolbar() {
            // Shows the action bar, or installs the toolbar as the action bar when none is set.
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
        public void autoPlayNextVideo() {

        }

        @Override
        public void onAdStarted() {
            // Ads start with no side margins on the toolbar; onAdEnded picks margins again from
            // the last handled rotation.
            adPlayed = true;
            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
        }

        @Override
        public void onAdEnded() {
            // After an ad, the margins follow the last handled landscape side: on phones still
            // playing an ad the navigation bar padding goes on the right for 90 and on the left
            // for 270; otherwise only a bottom margin of the navigation bar height is used.
            if (isRotation90handled) {
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = ViewHelper.getNavigationBarHeight();
                } else {
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                }
            } else if (isRotation270handled) {
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                        ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = ViewHelper.getNavigationBarHeight();
                } else {
                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                }
            }
            if (adPlayed) {
                adPlayed = false;
            }
        }

        @Override
        public void playbackStateEnded() {
            // When the lede finishes, the player view is removed and handleVideoLede shows the
            // thumbnail again, so tapping it starts playback anew.
            if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")
                    && mArticleModel.embed_data != null && mArticleModel.embed_data.thumbnail_url != null && !mArticleModel.embed_data.thumbnail_url.isEmpty()) {
                videoFrame.removeAllViews();
                videoFrameContainer.setVisibility(View.GONE);
                handleVideoLede(mArticleModel.embed_data.thumbnail_url);
            }
        }

        @Override
        public void onReadyToPlay() {
            // Starts playback as soon as the player is ready, with no extra tap.
            playerManager.getPlayer().setPlayWhenReady(true);
        }

        @Override
        public boolean isCaptionsEnabled() {
            return captionsEnabled;
        }

        @Override
        public void onClosedCaptionsClicked() {
            Typeface typeface = TypefaceManager.obtaintTypefaceByName(ArticleDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");
            // Opens the captions picker with the bold typeface; captionsEnabled itself is not
            // changed here.
            playerManager.showClosedCaptionsDialog(ArticleDetailActivity.this, R.layout.language_subtitle_picker, R.color.language_selector, typeface);
        }

        @Override
        public void onGoToFullscreen() {
            Timber.d("onGoToFullscreen");
            // Enters fullscreen by fitting system windows, hiding the share button (remembered for
            // later) and the scroll content, and stretching the app bar and hero container to fill
            // the parent. It then applies rotation margins once per side and locks the header
            // open.
            heroContainer.setFitsSystemWindows(true);
            toolbar.setFitsSystemWindows(true);
            if (mShareIcon.getVisibility() == View.VISIBLE) {
                shouldShowShareIcon = true;
                mShareIcon.hide();
            }
            mScrollView.setVisibility(View.GONE);

            videoIsFullscreen = true;

            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
            mAppBarLayout.setLayoutParams(params);

            CollapsingToolbarLayout.LayoutParams params2 = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
            heroContainer.setLayoutParams(params2);


            // Mirrors the orientation listener's margin rules so fullscreen entered from the
            // player button gets the same padding; rotations other than 90 and 270 leave the
            // margins alone.
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_270:
                    if (!isRotation270handled) {

                        if (ViewHelper.isTablet() || playerManager == null || playerManager.getPlayer() == null) {
                            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                        } else {
                            if (playerManager.getPlayer().isPlayingAd()) {
                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = 0;
                                if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = ViewHelper.getNavigationBarHeight();
                            }
                        }
                        isRotation90handled = false;
                        isRotation270handled = true;

                    }

                    break;
                case Surface.ROTATION_90:
                    if (!isRotation90handled) {


                        if (ViewHelper.isTablet() || playerManager == null || playerManager.getPlayer() == null) {
                            ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();
                        } else {
                            if (playerManager.getPlayer().isPlayingAd()) {
                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = 0;
                                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).leftMargin = 0;
                                if (ViewHelper.hasNavBar(ViceApplication.getContext()))
                                    ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).rightMargin = ViewHelper.getNavigationBarHeight();
                            }

                        }
                        isRotation90handled = true;
                        isRotation270handled = false;

                    }

                    break;
            }

            // Locking after the resize keeps the stretched app bar from being collapsed while
            // fullscreen.
            lockExpandedToolbarLayout();

        }
    };

    public void showMenu() {
        // Removing the touch listener returns toolbar touches to the toolbar;
        // invalidateOptionsMenu redraws the menu.
        menuShouldShow = true;
        toolbar.setOnTouchListener(null);
        invalidateOptionsMenu();
    }

    public void hideMenu() {
        menuShouldShow = false;
        // With the menu hidden, toolbar touches are sent to videoFrame and consumed, so taps on
        // the toolbar reach the player controls.
        playerListener.showToolbar();
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!menuShouldShow) {
                    videoFrame.dispatchTouchEvent(event);
                    return true;
                }
                return false;
            }
        });
        invalidateOptionsMenu();
    }

    @Override
    public AssetManager getAssets() {
        // Assets are always fetched through the current Resources object.
        return getResources().getAssets();
    }

    /**
     * Colors the toolbar and, from API 21, the status bar. From API 23 it picks dark or light
     * status bar icons from the colour's luminance: black (0) clears the light flag, white (1.0)
     * sets it, with 0.4 as the cutoff.
     */
    private void updateBackground(int toolbarColor, int statusBarColor) {
        toolbar.setBackgroundColor(toolbarColor);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (ColorUtils.calculateLuminance(statusBarColor) > 0.4) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // A related article opened from here returned with RESULT_OK; the screen view is tracked
        // again, guarded by handleScreenCall's once-only flag.
        if (requestCode == ARTICLE_SCREEN_REQUEST_CODE && responseCode == RESULT_OK && mArticleModel != null) {
            handleScreenCall();
        }
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, Back only leaves fullscreen and the screen stays.
        if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
            playerManager.getPlayerView().getController().setFullscreen(false);
            return;
        }
        // The result is set before finishing so the previous article, if it opened this one for a
        // result, gets RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        // Track back button click.
        EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Click | Back Button",
                "Back Button", "", (Pair) null));
    }


    public void onEvent(FacebookEventLoggerEvent event) {
        // A content-view event logs both the content view and an app activation, because its case
        // falls through; an app-activate event logs only the activation, and other types are
        // ignored.
        switch (event.eventType) {
            case "fb_mobile_content_view":
                FacebookAnalyticsManager.INSTANCE.logContentViewed(event.eventData);
                // falls through
            case "fb_mobile_activate_app":
                FacebookAnalyticsManager.INSTANCE.logAppActivatedEvent();
                break;
        }
    }

    /**
     * Tracks analytics events received from the event Bus.
     *
     * @param analyticsEvent, the event to track.
     */
    public void onEvent(AnalyticsEvent analyticsEvent) {
        // Enriches every bus event with article details. A missing or empty deep link is reported
        // as "none", and the name's placeholder is filled with "ArticleScreen", so "{screen_name}
        // | Click | Back Button" becomes "ArticleScreen | Click | Back Button". This needs
        // mArticleModel with a channel.
        String deepLink = getIntent().getStringExtra("deepLinkUrl");
        if (deepLink == null || deepLink.isEmpty()) {
            deepLink = "none";
        }

        StringBuilder contributors = ViewHelper.getContributorsString(mArticleModel.getContributions(), ", ");

        StringBuilder topics = ViewHelper.getTopicsString(mArticleModel.getTopics(), ", ");

        AnalyticsManager.getInstance().trackEvent(analyticsEvent.eventName.replace("{screen_name}", "ArticleScreen"),
                new AnalyticsDataBuilder()
                        .setScreeName("Article - " + "{channel_name}".replace("{channel_name}", mArticleModel.getChannel().name))
                        .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                        .setMvpd(AnalyticsHelper.getProvider())
                        .setChannel(mArticleModel.getChannel().name)
                        .setTopics(topics.toString())
                        .setContributors(contributors.toString())
                        .setTitle(mArticleModel.title)
                        .setArticleUID(mArticleModel.id)
                        .setDisplayType(mArticleModel.display_type)
                        .setDeepLinkUrl(deepLink)
                        .setCategory("ArticleScreen")
                        .setLabel(analyticsEvent.label)
                        .setValue(analyticsEvent.value)
                        .setCustomDimensions(analyticsEvent.customDimensions)
                        .build()
        );
    }

    private void clearChecks(RadioGroup radioGroup) {
        // Expects each child of the group to be a LinearLayout whose first child is a RadioButton,
        // and unchecks every such button.
        int radioGroupActiveButtonCount = radioGroup.getChildCount();
        for (int radioButtonIndex = 0; radioButtonIndex < radioGroupActiveButtonCount; radioButtonIndex++) {
            RadioButton radioButton = (RadioButton) ((LinearLayout) radioGroup.getChildAt(radioButtonIndex)).getChildAt(0);
            radioButton.setChecked(false);
        }
    }

    @Override
    public PlayerManager getPlayerManager() {
        // Null until prepareNativePlayer has run for the first time.
        return playerManager;
    }

    @Override
    public void onSessionStarted(CastSession castSession, String s) {
        Timber.d("onSessionStarted");
        EventBus.getDefault().post(new AnalyticsEvent("Chromecast Enabled",
                "action",
                (HashMap<String, String>) null));

        // Records the device's friendly name as a trait of the cast device for analytics.
        AnalyticsManager.getInstance().identifyCastDeviceTraits(castSession.getCastDevice().getFriendlyName());

        // Only video-lede articles move playback to the cast device. Fullscreen is left first,
        // then currentVideo, when loaded, is cast, the local player view is removed and the
        // toolbar is shown.
        if (!isFinishing() && mArticleModel != null && mArticleModel.display_type.equals("video-lede")) {
            if(videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView() != null ) {
                playerManager.getPlayerView().getController().setFullscreen(false);
            }
            if (currentVideo != null) {
                playCurrentVideoInCast();
                videoFrame.removeAllViews();
                playerListener.showToolbar();
            }
        }
    }

    @Override
    public void onSessionEnded(CastSession castSession, int i) {
        // The ended flag ignores repeat end callbacks for 3000 ms. In that window the cast button
        // is tinted white, castingContentId is cleared, the thumbnail is shown again, currentVideo
        // is dropped and the bottom margin is recalculated.
        if (!isSessionEnded()) {
            setSessionEnded(true);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSessionEnded(false);
                }
            }, 3000);
            String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
            ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
            editor.putString("castingContentId", null);
            editor.commit();
            Timber.d("castPosition: " + getCastPosition());
            Timber.d("castId: " + castingContentId);
            if (mArticleModel != null && mArticleModel.display_type.equals("video-lede")) {
                setVideoThumbnailImage(mArticleModel.embed_data.thumbnail_url);
                videoFrameContainer.setVisibility(View.GONE);
            } else if (currentVideo != null) {
                setVideoThumbnailImage(currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9));
                videoFrameContainer.setVisibility(View.GONE);
            }
            // Clearing the video means a new session does not auto-cast it until it is loaded
            // again.
            currentVideo = null;
            bumpMarginForMiniController(false);
        }
    }
}
