/*
 * Shows a feed screen in one of three modes chosen from the launch intent's extras: a topic, a
 * channel, or the all-shows list. For a topic or a non-viceland channel it starts an article query
 * and a video query together. Shared readiness flags make it wait for both callbacks before
 * handing the gathered fragments to setFeeds, which adds either a lone fragment or a tabbed
 * container. List-item clicks arrive over EventBus and open a detail activity chosen by model
 * class. Network broadcasts toggle a snackbar, and cast state drives the route-button tint, a
 * bottom margin for the mini controller and a one-time cast intro overlay.
 */
package com.torderex.sharedcode.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.article.ArticleDetailActivity;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.ContentFeedFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeaturedFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeedFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.ShowsFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.TabbedContainerFragment;
import com.torderex.sharedcode.ui.show.ShowDetailActivity;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.cast.CastMarginInterface;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.SnackBarSingleton;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class ActivityForShow extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.spinner)
    public ProgressBar spinner;
    @BindView(R.id.parent_container)
    public FrameLayout parentLayout;
    @BindView(R.id.imageview_viceland_toolbar)
    public ImageView toolbarImage;
    @BindView(R.id.textview_viceland_toolbar)
    public ViceTextView toolbarTitle;

    /**
     * Built anew in each onStart, registered for both network actions, and unregistered in onStop,
     * so no network broadcasts reach this screen while it is stopped.
     */
    BroadcastReceiver receiver;
    /**
     * Set from a direct connectivity check in onCreate and onResume, and by the NETWORK_DOWN and
     * NETWORK_UP broadcasts. initNetworkDownSnackbar reads it to show or hide the shared snackbar.
     */
    boolean networkDown = false;

    /**
     * Assigned only when setFeeds builds a multi-tab container. While it is non-null, later
     * setFeeds calls pass the new fragments to it instead of adding another container.
     */
    TabbedContainerFragment tabbedContainerFragment;
    DialogFragment dialogFragment;

    /**
     * Glide request manager tied to this activity, created in onCreate and used only to load the
     * channel logo into the toolbar.
     */
    private RequestManager requestManager;

    /**
     * Set at the start of onDestroy. setFeeds and setToolbarIconByChannel check it and skip their
     * work once teardown has begun.
     */
    boolean isDestroyed = false;
    int count = 1;
    /**
     * articlesReady and videosReady are set by the article and video callbacks, and setFeeds runs
     * only once both are true and hasSetFeeds is still false. After that, both flags are reset to
     * false.
     */
    boolean articlesReady = false;
    boolean videosReady = false;
    /**
     * Set by setFeeds for any non-null list. A callback that completes the pair later will not
     * pass the setFeeds gate again.
     */
    boolean hasSetFeeds = false;

    int castPosition = -1;

    /**
     * This screen supplies no player manager to the base cast activity.
     */
    @Override
    protected PlayerManager getPlayerManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait. Tablets can still rotate, and rotation reaches
        // onConfigurationChanged, which re-shows the cast intro if it is up.
        if (!ViewHelper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // Inflate base activity
        setContentView(R.layout.agnostic_feeds_activity_layout);
        // Binding has to follow setContentView because the @BindView fields resolve from the
        // inflated layout. Until then the toolbar, spinner and other views are null.
        ButterKnife.bind(this);

        // Registers this activity for cast session callbacks, so onSessionEnded below is invoked.
        setCastSessionListener(this, true);

        requestManager = Glide.with(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The default title is cleared because the toolbar's own image view or text view shows
            // the heading for the chosen mode.
            getSupportActionBar().setTitle("");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        Topic topic = null;
        Channel channel = null;
        boolean displayShows = false;

        // The precedence is topic, then channel, then displayAllShows. If none is present, nothing
        // calls setFeeds, so the spinner stays visible, since only setFeeds hides it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topic = bundle.getParcelable("topic");
            channel = bundle.getParcelable("channel");
            displayShows = bundle.getBoolean("displayAllShows", false);
        }

        if (topic != null) { // Topic
            setupForTopic(topic);
        } else if (channel != null) { // Channel
            setupForChannel(channel);
        } else if (displayShows) { // Show Landing Screen
            setupForAllShows();
        }

        // This seeds networkDown so the initNetworkDownSnackbar call in onStart starts from the
        // real connection state.
        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
        } else {
            networkDown = true;
        }

        prepareCast();
    }

    @Override
    protected void prepareCast() {
        // Does the base cast setup first. It then returns early, with no listeners attached, when
        // Google Play Services is unavailable or there is no cast context.
        super.prepareCast();

        if (!CastHelper.checkGooglePlayServices(this)) {
            return;
        }
        if (getCastContext() == null) return;

        setRemoteMediaClientListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                // Acts only when remote playback has gone idle because the media finished, not on
                // other idle reasons such as a stop or an error.
                if (getRemoteMediaClient() != null && getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE &&
                    getRemoteMediaClient().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                    // Clear cast contentId
                    SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                    editor.putString("castingContentId", null);
                    // commit() writes the cleared "castingContentId" synchronously. The
                    // mini-controller margin is then re-applied from its current visibility.
                    editor.commit();

                    bumpMarginForMiniController(getMiniController().isVisible());
                }
            }

            @Override
            public void onAdBreakStatusUpdated() {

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

        });

        setCastStateListener(new CastStateListener() {
            @Override
            public void onCastStateChanged(int castState) {
                // Any state other than NO_DEVICES_AVAILABLE means a cast device can be found. The
                // intro is then shown once, and the persisted "HasShownCastOverlay" flag keeps it
                // from showing on later launches.
                if (castState != CastState.NO_DEVICES_AVAILABLE) {
                    SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
                    boolean alreadyShown = prefs.getBoolean("HasShownCastOverlay", false);

                    if (!alreadyShown) {
                        // Only show if user hasn't been shown before
                        int numVisibleItems = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }

                        // The overlay is given the count of visible toolbar menu items. The action
                        // bar is shown first so the toolbar that count comes from is on screen.
                        ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), numVisibleItems);

                        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                        editor.putBoolean("HasShownCastOverlay", true);
                        editor.commit();
                    }
                }
            }
        });
    }

    @Override
    protected Class getActivityClass() {
        // Returns the runtime class, so a subclass reports itself rather than this class.
        return getClass();
    }

    // EVENTBUS

    // This method will be called when a list item is clicked
    public void onEvent(ListItemOnClickEvent event) {
        Timber.d("EventBusSend receiveEvent");

        // The context bundle is copied so that adding showId below does not change the bundle held
        // by the event. Article, Video and Collection are matched by exact class, so a subclass of
        // these falls through and nothing opens. Show uses instanceof, so its subclasses match. A
        // null model opens video detail with only the feed context. For example, a Video whose
        // show has id "s1" adds showId "s1" to the copy before it is sent as feedContextBundle.
        Bundle bundle = new Bundle(event.feedContextBundle);
        BaseViceModel viceModel = event.model;

        Timber.d("EventBusSend model null? " + (viceModel == null) + "");

        if (viceModel != null) {

            Timber.d("EventBusSend model class: " + (viceModel.getClass() + ""));

            if (viceModel.getClass().equals(Article.class)) {
                Intent intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("articleModel", viceModel);
                intent.putExtra("contentId", viceModel.id);

                launchActivity(intent, true, 0);
            } else if (viceModel.getClass().equals(Video.class)) {
                // Tablets get the tablet video layout. Either activity receives the model, its id
                // and the feed context, with showId added when the video has a show.
                Intent intent = new Intent(this, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);

                Video video = (Video) viceModel;
                if (video.getShow() != null) {
                    bundle.putString("showId", video.getShow().id);
                }
                intent.putExtra("contentModel", viceModel);
                intent.putExtra("contentId", viceModel.id);
                intent.putExtra("feedContextBundle", bundle);

                launchActivity(intent, true, 0);
            } else if (viceModel.getClass().equals(Collection.class)) {
                // A Collection opens video detail with only the feed context bundle. No model and
                // no contentId are passed.
                Intent intent = new Intent(this, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
                intent.putExtra("feedContextBundle", bundle);

                launchActivity(intent, true, 0);
            } else if (viceModel instanceof Show) {
                Intent intent = new Intent(this, ShowDetailActivity.class);
                intent.putExtra("showModel", viceModel);
                intent.putExtra("contentId", viceModel.id);
                intent.putExtra("feedContextBundle", bundle);

                launchActivity(intent, true, 0);
            }
        } else {
            // With no model, the feed context bundle is all the video detail screen receives.
            Intent intent = new Intent(this, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
            intent.putExtra("feedContextBundle", bundle);

            launchActivity(intent, true, 0);
        }
    }


    @Override
    public void onStart() {
        // Broadcast receivers
        IntentFilter filterDown = new IntentFilter("NETWORK_DOWN");
        IntentFilter filterUp = new IntentFilter("NETWORK_UP");

        // One receiver handles both actions. Network-down shows the snackbar on the parent layout,
        // and network-up dismisses it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("NETWORK_DOWN")) {
                    networkDown = true;
                    SnackBarSingleton.getInstance().showSnackbarFor(parentLayout);
                } else if (intent.getAction().equals("NETWORK_UP")) {
                    networkDown = false;
                    SnackBarSingleton.getInstance().dismissSnackbar();
                }
            }
        };

        // The same receiver is registered twice, once per filter, so the single unregisterReceiver
        // call in onStop removes both registrations.
        registerReceiver(receiver, filterDown);
        registerReceiver(receiver, filterUp);

        // The registration is guarded so a start that follows an earlier registration does not
        // register this subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Applies the current networkDown value at once instead of waiting for the next broadcast.
        initNetworkDownSnackbar();

        super.onStart();
    }

    public void initNetworkDownSnackbar() {
        // The snackbar is shared, so this shows it on parentLayout or dismisses it from whichever
        // screen currently holds it.
        if (networkDown) {
            SnackBarSingleton.getInstance().showSnackbarFor(parentLayout);
        } else {
            SnackBarSingleton.getInstance().dismissSnackbar();
        }
    }

    @Override
    public void onStop() {
        // Undoes both registrations made in onStart, so broadcasts and list-click events are not
        // delivered while the screen is stopped.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that fetch callbacks arriving after this point skip
        // setFeeds and the Glide logo load.
        isDestroyed = true;

        Timber.d("HEAPDEBUG ContentFeedsActivity onDestroy");

        //EventBus
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Initialize network down snackbar
        if (ApiHelper.isInternetAvailable()) {
            networkDown = false;
            SnackBarSingleton.getInstance().dismissSnackbar();
        } else {
            networkDown = true;
            SnackBarSingleton.getInstance().showSnackbarFor(parentLayout);
        }
        super.onResume();

        // The route button is tinted cast-blue while a session is connected and white otherwise,
        // the same white that onSessionEnded applies.
        if (getCastSession() != null) {
            if (getCastSession().isConnected()) {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            } else {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            }
        }

        // The margin update is posted 500 ms later on a new Handler, so the mini controller's
        // visibility and height are read after resume has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bumpMarginForMiniController(getMiniController().isVisible());
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cast_only, menu);
        // The inflated menu holds the cast button, which setupCastButton wires to the media route
        // menu item.
        setupCastButton(menu, R.id.media_route_menu_item, -1);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_account) {
            launchActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so fragment back-stack entries are not
        // popped first.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only redraws the cast intro if it is already showing, recounting the visible menu items
        // for the new configuration's toolbar.
        if (ViewHelper.castIntroShowing) {
            int numMenuItems = ViewHelper.getVisibleMenuItemCount(toolbar.getMenu());
            ViewHelper.showCastIntro((ViewGroup) getWindow().getDecorView(), numMenuItems);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void bumpMarginForMiniController(boolean isVisible) {
        // Assumes the coordinator layout's parent is a FrameLayout, otherwise the cast fails. The
        // bottom margin matches the mini controller's height when it is visible and is 0
        // otherwise. For example, a 150px controller gives a 150px margin, so the feed is not
        // hidden behind it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        params.bottomMargin = isVisible ? getMiniController().getView().getHeight() : 0;
        coordinatorLayout.setLayoutParams(params);
    }

    // HELPER METHODS

    public void setFeeds(final ArrayList<Fragment> fragments) {
        Timber.d("setFeeds");
        // A null list returns before hasSetFeeds is set, so a later call can still install feeds.
        if (fragments == null) return;

        hasSetFeeds = true;

        // This can be called from a background thread (the viceland branch) or from fetch
        // callbacks. All fragment and view work is therefore posted to the UI thread.
        if (!isDestroyed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tabbedContainerFragment != null) {
                        tabbedContainerFragment.updateFeeds(fragments);
                    } else {
                        // A fragment left under the container tag, for example one restored after
                        // recreation, is removed with commitNow so it is gone before the new one
                        // is added under the same tag.
                        Fragment restored = getSupportFragmentManager().findFragmentByTag(TabbedContainerFragment.TAG);
                        if (restored != null) {
                            getSupportFragmentManager().beginTransaction().remove(restored).commitNowAllowingStateLoss();
                        }
                        // A list of one is added directly, without tabs. tabbedContainerFragment
                        // then stays null, so the next call goes through this add path again. Any
                        // other size, including an empty list, goes into a new tabbed container.
                        if (fragments.size() == 1) {
                            getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.layout_fragment_container, fragments.get(0), TabbedContainerFragment.TAG)
                                .commitAllowingStateLoss();
                        } else {
                            tabbedContainerFragment = TabbedContainerFragment.newInstance(fragments, false);
                            getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.layout_fragment_container, tabbedContainerFragment, TabbedContainerFragment.TAG)
                                .commitAllowingStateLoss();
                        }
                    }
                    // The spinner is hidden after the fragment is placed or updated, on the UI
                    // thread.
                    spinner.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setupForAllShows() {
        // Shows the logo drawable in the toolbar. A single ShowsFragment goes to setFeeds, so it
        // is shown without tabs.
        if (!isFinishing()) {
            setToolbarIconByChannelDrawable(ContextCompat.getDrawable(this, R.drawable.vice_thick_white1));

            List<Fragment> fragments = new ArrayList<>();

            fragments.add(ShowsFragment.newInstance("", "SHOWS"));

            setFeeds((ArrayList<Fragment>) fragments);
        }
    }

    public void setupForTopic(final Topic topic) {
        // This list is shared by both callbacks. READ is inserted at index 0 and WATCH is
        // appended, so READ comes first whichever response lands first. For example, articles then
        // videos give [READ] and then [READ, WATCH], which becomes a tabbed container. If only
        // videos are found, the list is [WATCH], which is added as a single fragment.
        final ArrayList<Fragment> fragments = new ArrayList<>();

        // Only whether the response list is empty matters. The results are used just to decide
        // whether the topic gets a READ tab.
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Article.class, Topic.class, null, null, topic.id, null,
                1, 1, false, null, null, false, null, false, new ViceCallback<Response<ArrayList<Article>>>() {
            boolean shouldShowReadFragment = false;

            @Override
            public void success(Response<ArrayList<Article>> response, ViceResponse viceResponse) {
                // When online, a cached result is ignored and the callback waits for the network
                // response. When offline, the cached data decides the tab.
                if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                    return;
                }

                ArrayList<Article> articleArrayList = response.body();

                // A non-empty result adds the READ feed for this topic. An empty one adds nothing,
                // but still marks the article side as ready.
                if (articleArrayList.size() > 0) {
                    Fragment topicFeedFragments = FeedFragment.newInstanceTopic(topic,
                            ViceApplication.getContext().getString(R.string.read).toUpperCase(),
                            "READ", FeedFragment.READ, true, false);
                    fragments.add(0, topicFeedFragments);

                    shouldShowReadFragment = true;

                    articlesReady = true;

                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("1");
                        setFeeds(fragments);
                    }

                } else {
                    shouldShowReadFragment = false;

                    articlesReady = true;
                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("2");
                        setFeeds(fragments);
                    }
                }
            }

            @Override
            public void failure(ViceResponse response) {
                // A cache miss is not treated as a result and leaves articlesReady unchanged. Any
                // other failure marks the article side ready with no READ tab.
                if (response.getUrl().equals("cache-fail")) {
                    return;
                }

                shouldShowReadFragment = false;

                articlesReady = true;
                if (articlesReady && videosReady && !hasSetFeeds) {
                    articlesReady = false;
                    videosReady = false;
                    Timber.d("3");
                    setFeeds(fragments);
                }
            }
        });

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Topic.class, null, null, topic.id, null,
                1, 1, false, null, null, false, null, false, new ViceCallback<Response<ArrayList<Video>>>() {
            boolean shouldShowWatchFragment = false;

            @Override
            public void success(Response<ArrayList<Video>> response, ViceResponse viceResponse) {
                // The same cache rule as the article callback applies: cached data is used only
                // when there is no connection.
                if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                    return;
                }

                ArrayList<Video> videoArrayList = response.body();

                // A non-empty result appends the WATCH feed after any READ tab. An empty result
                // still marks the video side as ready, so the article side is not left waiting.
                if (videoArrayList.size() > 0) {
                    Fragment topicFeedFragment = FeedFragment.newInstanceTopic(topic,
                            ViceApplication.getContext().getString(R.string.watch).toUpperCase(),
                            "WATCH", FeedFragment.WATCH, true, false);
                    fragments.add(topicFeedFragment);

                    shouldShowWatchFragment = true;

                    videosReady = true;
                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("4");
                        setFeeds(fragments);
                    }
                } else {
                    shouldShowWatchFragment = false;

                    videosReady = true;
                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("5");
                        setFeeds(fragments);
                    }
                }
            }

            @Override
            public void failure(ViceResponse response) {
                // A cache miss is ignored. A real failure marks the video side ready without a
                // WATCH tab, so setFeeds can still run with whatever the article side produced.
                if (response.getUrl().equals("cache-fail")) {
                    return;
                }

                shouldShowWatchFragment = false;

                videosReady = true;
                if (articlesReady && videosReady && !hasSetFeeds) {
                    articlesReady = false;
                    videosReady = false;
                    Timber.d("6");
                    setFeeds(fragments);
                }
            }
        });

        // display_name is used when it is non-empty, and otherwise the upper-cased name.
        // setToolbarTitle upper-cases the text again.
        final String topicTitle = topic.display_name != null && !topic.display_name.isEmpty() ? topic.display_name : topic.name.toUpperCase();
        setToolbarTitle(topicTitle);
    }

    public void setupForChannel(final Channel channel) {
        final ArrayList<Fragment> fragments = new ArrayList<>();

        // Check if it's viceland (so we can show different tabs)
        if (channel.name.toLowerCase().equals("viceland")) {
            Timber.d("VicelandChannelFragment");

            Bundle bundle = new Bundle();
            bundle.putBoolean("displayViceland", true);

            // This branch holds one FeaturedFragment with displayViceland set, so setFeeds adds it
            // without tabs. This branch does not set the toolbar title or logo.
            Fragment latestFragment = FeaturedFragment.newInstance("LATEST".toUpperCase(),
                    ViceApplication.getContext().getString(R.string.latest).toUpperCase(), bundle, FeedFragment.WATCH);

            fragments.add(latestFragment);

            // setFeeds is called from a new thread. setFeeds moves its fragment work onto the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!hasSetFeeds) {
                        setFeeds(fragments);
                    }
                }
            }).start();

        } else {
            // Other channels use the same paired article/video gating as topics, with the same
            // cache-data and cache-fail rules.
            DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Article.class, Channel.class, null, null, channel.id, null,
                    1, 1, false, null, null, false, null, false, new ViceCallback<Response<ArrayList<Article>>>() {
                boolean shouldShowReadFragment = false;

                @Override
                public void success(Response<ArrayList<Article>> response, ViceResponse viceResponse) {

                    if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                        return;
                    }

                    ArrayList<Article> articleArrayList = response.body();

                    // A non-empty article result inserts the channel's READ feed at index 0, ahead
                    // of any WATCH tab already added.
                    if (articleArrayList.size() > 0) {
                        Fragment channelFeedFragments = FeedFragment.newInstanceChannel(channel,
                                ViceApplication.getContext().getString(R.string.read).toUpperCase(),
                                "READ", FeedFragment.READ, true, false);
                        fragments.add(0, channelFeedFragments);

                        shouldShowReadFragment = true;

                        articlesReady = true;

                        if (articlesReady && videosReady && !hasSetFeeds) {
                            articlesReady = false;
                            videosReady = false;
                            Timber.d("1");
                            setFeeds(fragments);
                        }

                    } else {
                        shouldShowReadFragment = false;

                        articlesReady = true;
                        if (articlesReady && videosReady && !hasSetFeeds) {
                            articlesReady = false;
                            videosReady = false;
                            Timber.d("2");
                            setFeeds(fragments);
                        }
                    }
                }

                @Override
                public void failure(ViceResponse response) {
                    if (response.getUrl().equals("cache-fail")) {
                        return;
                    }

                    shouldShowReadFragment = false;

                    articlesReady = true;
                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("3");
                        setFeeds(fragments);
                    }
                }
            });

            DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Channel.class, null, null, channel.id,
                    null, 1, 1, false, null, null, false, null, false, new ViceCallback<Response<ArrayList<Video>>>() {
                boolean shouldShowWatchFragment = false;

                @Override
                public void success(Response<ArrayList<Video>> response, ViceResponse viceResponse) {
                    if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                        return;
                    }

                    ArrayList<Video> videoArrayList = response.body();

                    // The channel WATCH tab uses ContentFeedFragment, not the FeedFragment used
                    // for topics. It is appended after any READ tab.
                    if (videoArrayList.size() > 0) {
                        Fragment channelFeedFragment = ContentFeedFragment.newInstanceChannel(channel,
                                ViceApplication.getContext().getString(R.string.watch).toUpperCase(),
                                "WATCH");
                        fragments.add(channelFeedFragment);

                        shouldShowWatchFragment = true;

                        videosReady = true;
                        if (articlesReady && videosReady && !hasSetFeeds) {
                            articlesReady = false;
                            videosReady = false;
                            Timber.d("4");
                            setFeeds(fragments);
                        }

                    } else {
                        shouldShowWatchFragment = false;

                        videosReady = true;
                        if (articlesReady && videosReady && !hasSetFeeds) {
                            articlesReady = false;
                            videosReady = false;
                            Timber.d("5");
                            setFeeds(fragments);

                        }
                    }
                }

                @Override
                public void failure(ViceResponse response) {
                    // A cache miss is ignored. A real failure marks videos ready so the pair can
                    // complete without a WATCH tab.
                    if (response.getUrl().equals("cache-fail")) {
                        return;
                    }

                    shouldShowWatchFragment = false;

                    videosReady = true;
                    if (articlesReady && videosReady && !hasSetFeeds) {
                        articlesReady = false;
                        videosReady = false;
                        Timber.d("6");
                        setFeeds(fragments);
                    }
                }
            });
            // Only non-viceland channels get the logo loaded from the channel model.
            setToolbarIconByChannel(channel);

        }
    }

    public void setToolbarTitle(String titleText) {
        // Switches the toolbar to text mode and shows the title upper-cased.
        toolbarImage.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(titleText.toUpperCase());
    }

    public void setToolbarIconByChannelDrawable(Drawable drawable) {

        // Switches the toolbar to image mode even when the drawable is null. A null drawable keeps
        // whatever image the view already had.
        toolbarImage.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);

        if (drawable != null) {
            toolbarImage.setImageDrawable(drawable);
        }
    }

    public void setToolbarIconByChannel(Channel channel) {

        toolbarImage.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);

        // The view's width and height are passed as read now. When called from onCreate, before
        // layout, both are 0. Integer.MIN_VALUE in override is Glide's original-size marker, and
        // the memory cache is skipped in favour of the decoded resource on disk.
        if (!isDestroyed) {
            GlideHelper.loadIntoImageView(
                    requestManager,
                    channel.getLightLogoUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_DEFAULT),
                    toolbarImage,
                    toolbarImage.getWidth(),
                    toolbarImage.getHeight(),
                    "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .fitCenter()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE),
                    false);
        }
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        Timber.d("VicelandFeeds disconnected");
        // When a session ends, the route button goes back to the white tint that onResume uses for
        // no connection.
        ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
    }

}
