/*
 * onCreate builds the four tab fragments once, clears any fragments restored into the content
 * frame, and then shows the Watch tab through showTab, which the bottom bar also drives.
 * currentFragment is the state that links showTab and handleVicelandToolbarIcon. Between onStart
 * and onStop, a broadcast receiver keeps networkDown, the snackbar and the Watch container in
 * step, and EventBus delivers item taps to onEvent. openDeepLink runs on the launch intent and on
 * each new intent, and it clears the intent's data once it has been read.
 */
package com.torderex.sharedcode.ui.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.AccountFragment;
import com.torderex.sharedcode.ui.BaseCastActivity;
import com.torderex.sharedcode.ui.OnboardingActivity;
import com.torderex.sharedcode.ui.article.ArticleDetailActivity;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.ExploreFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeaturedFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.MustReadFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.ShowsFragment;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.TabbedContainerFragment;
import com.torderex.sharedcode.ui.show.ShowDetailActivity;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.BottomNavigationViewHelper;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.analytics.FacebookAnalyticsManager;
import com.torderex.sharedcode.utils.consent.ConsentManager;
import com.torderex.sharedcode.utils.viewwidgets.SnackBarSingleton;

import java.util.ArrayList;
import java.util.List;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeedFragment;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Home: a bottom bar switches between Read (MustReadFragment), Watch (the feed fragments in
 * tabbedContainerFragment), Explore and Account. It shows the network-down snackbar, hands a
 * first run on to OnboardingActivity until onboarding has been completed once, and hands a deep
 * link on to the show, video or article screen.
 */
public class HomeFeedsActivity extends BaseCastActivity {

    /**
     * Read with a default of false, so an install with no stored value counts as not yet
     * onboarded.
     */
    public static final String ONBOARDING_DONE = "onboarding_done";

    @BindView(R.id.container_onboarding_overlay)
    FrameLayout container;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.content_frame_layout)
    FrameLayout contentFrameLayout;
    @BindView(R.id.imageview_viceland_toolbar)
    ImageView toolbarImage;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Nullable because the layout may lack a bottom bar; onCreate then calls showTab directly.
     */
    @Nullable
    @BindView(R.id.bottomBar)
    BottomNavigationView mBottomBar;

    /**
     * Each tab fragment is made once in onCreate and reused by showTab; currentFragment is the one
     * on screen and stays null until the first showTab.
     */
    public TabbedContainerFragment tabbedContainerFragment;
    private Fragment mustReadFragment;
    private Fragment exploreFragment;
    private Fragment accountFragment;
    private Fragment currentFragment;

    BroadcastReceiver receiver;
    /**
     * Set first in onCreate from ApiHelper.isInternetAvailable, then by each NETWORK_DOWN or
     * NETWORK_UP broadcast.
     */
    boolean networkDown = false;

    @Override
    protected PlayerManager getPlayerManager() {
        return null;
    }

    @Override
    protected Class getActivityClass() {
        return getClass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feeds);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        // The analytics managers wait for the consent update that the consent run posts (or that
        // its banner posts once answered) before they set up their SDKs.
        AnalyticsManager.getInstance().init();
        FacebookAnalyticsManager.INSTANCE.init();
        ConsentManager.INSTANCE.runConsent(this, findViewById(android.R.id.content), false);

        // After a recreate, the fragment manager restores the old tab fragments into
        // content_frame_layout. New instances are created below and added by showTab, so the old
        // ones are removed first; otherwise a tab would appear twice.
        if (savedInstanceState != null) {
            androidx.fragment.app.FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.content_frame_layout) {
                    restoredTransaction.remove(restored);
                }
            }
            // commitNow finishes the removal before any new fragment is added.
            restoredTransaction.commitNowAllowingStateLoss();
        }

        // The Watch tab: the latest videos built from the server's screens, then all shows.
        List<Fragment> watchFeeds = new ArrayList<>();
        watchFeeds.add(FeaturedFragment.newInstance("LATEST", getString(R.string.latest).toUpperCase(), new Bundle(), FeedFragment.WATCH));
        watchFeeds.add(ShowsFragment.newInstance(getString(R.string.shows).toUpperCase(), "SHOWS"));
        tabbedContainerFragment = TabbedContainerFragment.newInstance(watchFeeds, false);
        mustReadFragment = MustReadFragment.newInstance();
        exploreFragment = ExploreFragment.newInstance();
        accountFragment = AccountFragment.newInstance();

        // With a bar, the Watch tab is chosen through setSelectedItemId and the listener; without
        // one, showTab is called directly.
        if (mBottomBar != null) {
            BottomNavigationViewHelper.disableShiftMode(mBottomBar);
            mBottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    showTab(item.getItemId());
                    // Returning true lets the bar mark the item as selected.
                    return true;
                }
            });
            mBottomBar.setSelectedItemId(R.id.nav_watch);
        } else {
            showTab(R.id.nav_watch);
        }

        // A first run goes through OnboardingActivity, which opens Home again when it ends.
        if (!PreferenceManager.getInstance(this).getPrefs().getBoolean(ONBOARDING_DONE, false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            // finish() takes Home off the back stack, but the rest of onCreate still runs after
            // it.
            finish();
        } else {
            // The overlay container is hidden only once onboarding is done.
            container.setVisibility(View.GONE);
        }

        // The snackbar is not shown here; onStart shows it from this value.
        networkDown = !ApiHelper.isInternetAvailable();
        prepareCast();
        // The launch intent's link is handled here; a link that arrives while the activity exists
        // comes through onNewIntent.
        openDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDeepLink(intent);
    }

    /**
     * Shows the fragment of a bottom bar item. Fragments are added once and then shown or hidden,
     * so each tab keeps its state.
     */
    void showTab(int itemId) {
        Fragment fragment;
        // Any id other than read, explore or account falls through to the Watch container, and
        // that includes nav_watch.
        if (itemId == R.id.nav_read) {
            fragment = mustReadFragment;
        } else if (itemId == R.id.nav_explore) {
            fragment = exploreFragment;
        } else if (itemId == R.id.nav_account) {
            fragment = accountFragment;
        } else {
            fragment = tabbedContainerFragment;
        }
        // Picking the tab already on screen does nothing, so the fragment is not hidden and shown
        // again.
        if (fragment == currentFragment) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentFragment is null on the first call, so nothing is hidden then.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // The first visit adds the fragment to content_frame_layout and later visits only show it.
        // For example, Read, then Watch, then Read adds Read once and shows it the second time.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_frame_layout, fragment);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved, though that switch is then missing from the saved state.
        transaction.commitAllowingStateLoss();
        // Set at once, so handleVicelandToolbarIcon and the next showTab both see the new tab.
        currentFragment = fragment;
        handleVicelandToolbarIcon();
    }

    /**
     * The logo shows in the toolbar on every tab; Account has no logo.
     */
    public void handleVicelandToolbarIcon() {
        if (currentFragment == accountFragment) {
            toolbarImage.setVisibility(View.GONE);
        } else {
            toolbarImage.setImageResource(R.drawable.vice_thick_white1);
            toolbarImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onStart and from the receiver, and it only reads networkDown, so that field must
     * be updated before the call.
     */
    public void initNetworkDownSnackbar() {
        if (networkDown) {
            SnackBarSingleton.getInstance().showSnackbarFor(coordinatorLayout);
        } else {
            SnackBarSingleton.getInstance().dismissSnackbar();
        }
    }

    /**
     * A deep link (the data URI LaunchActivity forwards) names a show, video or article by the path
     * segment before its slug, e.g. vicelandapp://host/en_us/show/some-show.
     */
    void openDeepLink(Intent source) {
        Uri data = source.getData();
        if (data == null) {
            return;
        }
        // Each segment except the last is tested as a type, with the next segment as its slug, and
        // the loop stops at the first match. For example, en_us/show/some-show gives [en_us, show,
        // some-show]: i=0 matches nothing, and i=1 matches show with the slug some-show. A path
        // that ends in "show" has no slug and opens nothing.
        List<String> segments = data.getPathSegments();
        Intent intent = null;
        for (int i = 0; i < segments.size() - 1 && intent == null; i++) {
            String slug = segments.get(i + 1);
            switch (segments.get(i)) {
                case "show":
                    intent = new Intent(this, ShowDetailActivity.class).putExtra("showSlug", slug);
                    break;
                case "video":
                    intent = new Intent(this, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class)
                            .putExtra("contentSlug", slug);
                    break;
                case "article":
                    intent = new Intent(this, ArticleDetailActivity.class).putExtra("articleSlug", slug);
                    break;
            }
        }
        if (intent != null) {
            Timber.d("deep link to " + intent.getComponent());
            intent.putExtra("deepLinkUrl", data.toString());
            startActivity(intent);
        }
        // The data is cleared even when nothing matched, so a later openDeepLink call on the same
        // intent finds no data and returns.
        source.setData(null);
    }

    /**
     * A tap on a feed item opens its screen with the extras ActivityForShow sets for it. The hero
     * and carousel tiles post their CollectionItem (HeroVideoItem tags its record "hero"), so the
     * screen is the record's. A collection or no model opens video detail with the feed context only.
     */
    public void onEvent(ListItemOnClickEvent event) {
        // The bundle is copied, so the showId added below does not change the event's own bundle.
        Bundle bundle = new Bundle(event.feedContextBundle);
        BaseViceModel model = event.model instanceof CollectionItem ? ((CollectionItem) event.model).getRecord() : event.model;
        Intent intent = null;
        // getClass().equals is an exact match, so a subclass of Article would not take this
        // branch.
        if (model != null && model.getClass().equals(Article.class)) {
            intent = new Intent(this, ArticleDetailActivity.class).putExtra("articleModel", model).putExtra("contentId", model.id);
        } else if (event.model == null || model != null && (model.getClass().equals(Video.class) || model.getClass().equals(Collection.class))) {
            intent = new Intent(this, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
            if (model instanceof Video) {
                // The show id goes into the copied bundle, not the intent, so it reaches the
                // screen inside feedContextBundle.
                if (((Video) model).getShow() != null) {
                    bundle.putString("showId", ((Video) model).getShow().id);
                }
                intent.putExtra("contentModel", model).putExtra("contentId", model.id);
            }
            intent.putExtra("feedContextBundle", bundle);
        } else if (model instanceof Show) {
            intent = new Intent(this, ShowDetailActivity.class)
                    .putExtra("showModel", model).putExtra("contentId", model.id).putExtra("feedContextBundle", bundle);
        }
        if (intent != null) {
            launchActivity(intent, true, 0);
        }
    }

    @Override
    public void onStart() {
        // Each start makes a new receiver, and onStop unregisters that same one.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filters let in only NETWORK_DOWN and NETWORK_UP, so any action other than
                // NETWORK_DOWN counts as up.
                networkDown = "NETWORK_DOWN".equals(intent.getAction());
                initNetworkDownSnackbar();
                if (tabbedContainerFragment != null) {
                    tabbedContainerFragment.notifyNetworkToChildFragment(!networkDown);
                }
            }
        };
        // The receiver is registered twice, once per filter; the single unregisterReceiver in
        // onStop removes both registrations.
        registerReceiver(receiver, new IntentFilter("NETWORK_DOWN"));
        registerReceiver(receiver, new IntentFilter("NETWORK_UP"));
        // Broadcasts sent while the activity was stopped were missed, so the snackbar is brought
        // back in line with networkDown here.
        initNetworkDownSnackbar();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(receiver);
        // While the activity is stopped, onEvent gets no item taps.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The cast-only menu is added after whatever super put in, and returning true shows the
        // menu.
        getMenuInflater().inflate(R.menu.menu_cast_only, menu);
        setupCastButton(menu, R.id.media_route_menu_item, -1);
        return true;
    }
}
