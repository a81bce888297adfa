package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.FeedsPagerAdapter;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.viewwidgets.LockableViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Hosts feed fragments in a LockableViewPager with a TabLayout. The tab row is hidden when there
 * is exactly one feed. Network and live-state notifications are forwarded to the pages.
 */
public class TabbedContainerFragment extends Fragment implements NetworkNotification, LiveStateNotification {

    public static final String TAG = "TabbedContainerFragment";

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    LockableViewPager fragmentPager;

    FeedsPagerAdapter feedFragmentsAdapter;
    List<Fragment> feedList = new ArrayList<>();
    boolean isFromContentFeeds = false;
    /**
     * -1 means no tab has been unselected since setup or the last feed update. While it is -1,
     * onTabSelected skips analytics, so the initial selection is never tracked.
     */
    int prevTabPosition = -1;

    View viewRoot;

    boolean isTabClick = false; //to know if change of fragment happened via swipe or click on tab.
    boolean canSwipe = true;

    /**
     * The adapter is created only in onViewCreated. Until then the feeds wait in feedList, which
     * that method hands to the adapter.
     */
    public static TabbedContainerFragment newInstance(List<Fragment> feeds, boolean isFromContentFeeds) {
        TabbedContainerFragment fragment = new TabbedContainerFragment();
        fragment.isFromContentFeeds = isFromContentFeeds;
        if (fragment.feedFragmentsAdapter != null) {
            fragment.feedFragmentsAdapter.setFeeds(feeds);
        } else {
            fragment.feedList = feeds;
        }
        return fragment;
    }

    public void updateFeeds(List<Fragment> newFragmentList) {
        // Also stored in feedList, so a view created later builds its adapter from the new list.
        feedList = newFragmentList;
        // We set the previous tab position to -1 because after updating the feeds, the ViewPager resets to position 0.
        prevTabPosition = -1;
        // With no attached activity nothing is posted. The new list then reaches the pager only
        // when the view is next created.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because it touches the adapter, pager and tabs. It
                    // requires a live view, since onDestroyView nulls the adapter and pager.
                    if (feedFragmentsAdapter == null || fragmentPager == null) return;
                    feedFragmentsAdapter.setFeeds(feedList);
                    fragmentPager.destroyDrawingCache();
                    if(feedList.size() == 1){
                        tabLayout.setVisibility(View.GONE);
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    fragmentPager.setCurrentItem(0);
                    // setupWithViewPager rebuilds the tab views from the adapter, so the custom
                    // font has to be applied again after it.
                    tabLayout.setupWithViewPager(fragmentPager);
                    addTabOnTouchListener();
                    changeFont();
                    Timber.d("updateFeeds");
                }
            });
        }
    }

    // ------ Lifecycle ------ //

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds the fragment to the layout via butterknife after inflating
        viewRoot = inflater.inflate(R.layout.fragment_tabbed_container, container, false);
        // Fills tabLayout and fragmentPager. Everything below dereferences them.
        ButterKnife.bind(this, viewRoot);

        // Sets TabLayout colors, used when creating tab layout.
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Unselected tab text is gray; the selected tab text is white.
        tabLayout.setTabTextColors(Color.GRAY, Color.WHITE);

        // Sets LockableViewPager layout animation
        fragmentPager.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0.0f, 1.0f)));

        // For tablet, add left and right margin
        if (ViewHelper.isTablet()) {
            ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(80);
            ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(80);
        }

        // Sets the behavior for when a tab is selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Get tab position (where the tab is located inside of the nav bar)
                int position = tab.getPosition();
                Fragment fragment = feedFragmentsAdapter.getItem(position);

                //Do not go into analytics when first initialized
                if(prevTabPosition != -1 && feedFragmentsAdapter.getCount() > 1) {
                    // Gets variables needed for analytics' tag and screen name
                    TaggedFragment taggedFragment = (TaggedFragment) fragment;
                    // The cast above requires every page to implement TaggedFragment. The
                    // upper-cased tag is what the screen-name lookup receives.
                    String tag = taggedFragment.getFragmentTag().toUpperCase();
                    int feedType = taggedFragment.getFragmentType();

                    String topicName = "";
                    String channelName = "";
                    Channel channel = null;

                    // Gets channel and/or topic info from the arguments of the selected fragment and
                    // defines the channel and/or topic name used for analytics.
                    if (fragment.getArguments() != null) {
                        // The page's arguments must use these exact keys for topic and channel
                        // names to be reported.
                        Topic topic = fragment.getArguments().getParcelable("topic");
                        channel = fragment.getArguments().getParcelable("channel");

                        // Topic and channel names are reported only for content feeds; otherwise
                        // both stay empty. The channel still feeds the screen-name lookup either
                        // way.
                        if (isFromContentFeeds) {
                            if (topic != null) {
                                //Topic takes priority over Channel
                                //"none" is the default name when there is no channel or topic
                                topicName = topic.name;
                                channelName = "none";
                            } else if (channel != null) {
                                channelName =  channel.name;
                                topicName = "none";
                            }
                        }
                    }

                    // Gets the interaction type and class to use later when sending the click event
                    String interactionType = "";
                    String interactionClass =  "";
                    String readSectionPrefix = "ReadSection | ";
                    String watchSectionPrefix = "WatchSection | ";


                    // Feed type 1 gets the ReadSection prefix and every other type gets
                    // WatchSection. For example, a swipe to a type-1 feed gives "ReadSection |
                    // Swipe | {from} to {to}".
                    if (fragment instanceof FeedFragment) {
                        // Checks for what functionality to use to define the channel used in the click analytics
                        if(((FeedFragment) fragment).getFragmentType() == FeedFragment.READ) {
                            interactionType = "Click";
                            // isTabClick is set only when a touch on a tab ends. Any other page
                            // change counts as a swipe.
                            if(!isTabClick) interactionType = "Swipe";
                            interactionClass = readSectionPrefix + interactionType + " | {from} to {to}";
                        }
                        else {
                            interactionType = "Click";
                            if(!isTabClick) interactionType = "Swipe";
                            interactionClass = watchSectionPrefix + interactionType + " | {from} to {to}";
                        }
                    } else if (fragment instanceof ContentFeedFragment || fragment instanceof FeaturedFragment || fragment instanceof ShowsFragment) {
                        interactionType = "Click";
                        if(!isTabClick) interactionType = "Swipe";
                        // Pages of any other type leave interactionClass empty, which suppresses
                        // both events below.
                        interactionClass = watchSectionPrefix + interactionType + " | {from} to {to}";
                    } else if (fragment instanceof MustReadFragment) {
                        interactionType = "Click";
                        if(!isTabClick) interactionType = "Swipe";
                        interactionClass = readSectionPrefix + interactionType + " | {from} to {to}";
                    }

                    // Get the screen name for analytics
                    String screenName = AnalyticsHelper.getScreenNameFromTag(
                            tag, feedType, isFromContentFeeds, (channel != null) ? channel.name : null);

                    // Only Home has the toolbar logo to update; the topic and channel screens host
                    // this fragment too.
                    if (getActivity() instanceof HomeFeedsActivity) {
                        ((HomeFeedsActivity) getActivity()).handleVicelandToolbarIcon();
                    }


                    // Both the click event and the screen view need a non-empty interaction class
                    // and screen name.
                    if (!interactionClass.isEmpty() && !screenName.isEmpty()) {
                        String label;
                        ((TaggedFragment) feedFragmentsAdapter.getItem(prevTabPosition)).getFragmentTag();

                        // Compares the raw tag, not the upper-cased copy. Only LATEST and SHOWS
                        // get a navName; other tags send an empty label.
                        switch (taggedFragment.getFragmentTag()) {
                            case "LATEST":
                                label = "Latest";
                                break;
                            case "SHOWS":
                                label = "Shows";
                                break;
                            default:
                                label = "";
                        }
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("navName", label);
                        data.put("category", "Navigation");

                        AnalyticsManager.getInstance().trackEventByType(
                                "click",
                                screenName,
                                "VICE TV".toLowerCase(),
                                null, null,
                                data
                        );

                        AnalyticsManager.getInstance().trackScreenView(
                                screenName,
                                new AnalyticsDataBuilder()
                                .setScreeName(screenName)
                                .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                .setChannel(channelName)
                                .setTopics(topicName)
                                .setCustomDimension(new Pair<>("vertical", "VICE TV".toLowerCase()))
                                .build());
                    }
                    // Cleared only on this tracked path. The next change therefore counts as a
                    // swipe unless a tab is touched again.
                    isTabClick = false;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A position beyond the adapter's count, such as a tab left over from a longer
                // list, resets to -1. The next selection is then not tracked against a page that
                // no longer exists.
                if (position < feedFragmentsAdapter.getCount()) {
                    prevTabPosition = tab.getPosition();
                } else {
                    prevTabPosition = -1;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting does not change the page. The flag is cleared so the next swipe is
                // not labelled a click.
                isTabClick = false;
            }
        });

        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from feedList, so feeds given to newInstance take effect only once the view
        // exists.
        feedFragmentsAdapter = new FeedsPagerAdapter(getChildFragmentManager(), feedList);
        // Keeps two pages on each side of the current one alive, so nearby feeds are not rebuilt
        // on every swipe.
        fragmentPager.setOffscreenPageLimit(2);
        fragmentPager.setAdapter(feedFragmentsAdapter);
        // Creates one tab per adapter page. The touch listeners and changeFont walk these tab
        // views, so they must run after this call.
        tabLayout.setupWithViewPager(fragmentPager);

        if(feedList.size() == 1){
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        //setOnTouchListener for know when user swipe or click in a tab
        // we use swipe by default and when we touch a tab then we turn the flag isTabClick=true
        addTabOnTouchListener();

        changeFont();
    }

    private void addTabOnTouchListener(){
        // Child 0 of the TabLayout is the strip holding one view per tab. This traversal depends
        // on that hierarchy and on each tab being a ViewGroup.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabContainer = (ViewGroup) tabStrip.getChildAt(i);

            // Set on the tab and on its TextViews, so a touch on either one marks the change as a
            // click.
            tabContainer.setOnTouchListener(tabOnTouchListener);
            for (int j = 0; j < tabContainer.getChildCount(); j++) {
                if ( tabContainer.getChildAt(j) instanceof TextView) {
                    tabContainer.getChildAt(j).setOnTouchListener(tabOnTouchListener);
                }
            }
        }
    }

    /**
     * An OnTouchListener runs before the view's own touch handling, so the flag is set before the
     * tap selects the tab. Returning false leaves that normal handling in place.
     */
    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() ==  MotionEvent.ACTION_UP) isTabClick=true;
            return false;
        }
    };

    public void changeFont(){
        // Change fonts of the tabs
        Timber.d("changeFont");
        // Walks the same strip-then-tab hierarchy as addTabOnTouchListener and applies the font
        // only to TextViews.
        Typeface font = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Bold.ttf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font);
                }
            }
        }
    }



    @Override
    public void onDestroyView() {
        // Clears the pager's views and drops the adapter and pager. After this, setSelectedTab,
        // getSelectedTab, getTabAt and the other pager calls throw until the view is recreated.
        fragmentPager.removeAllViews();
        fragmentPager.removeAllViewsInLayout();
        fragmentPager.destroyDrawingCache();
        feedFragmentsAdapter = null;
        fragmentPager = null;
        tabLayout.clearOnTabSelectedListeners();
        tabLayout = null;
        // viewRoot is still needed here. It is nulled only after its drawables have been released.
        View fragmentRootView = viewRoot.findViewById(R.id.tabbed_main_layout);
        ViewHelper.unbindDrawables(fragmentRootView);
        viewRoot = null;
        super.onDestroyView();
    }

    // ------ Public Functions ------ //

    /**
     * Method to set the selected tab when you use it like a pager in the main Activity.
     *
     * @param position of the tab to be positioned in the Fragments, starting at 0.
     */
    public void setSelectedTab(int position) {
        // The tabs are linked to the pager, so this also fires onTabSelected. Unless a tab was
        // touched, the change is tracked as a swipe.
        fragmentPager.setCurrentItem(position);
    }

    /**
     * Method to get the Fragment that is currently selected, be it by swiping or by clicking the tab
     *
     * @return Fragment that is currently displayed/selected.
     */
    public Fragment getSelectedTab() {
        int position = fragmentPager.getCurrentItem();
        // Returns null when the adapter has no pages.
        if (feedFragmentsAdapter.getCount() != 0) {
            return feedFragmentsAdapter.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Method to get the Fragment at a specific position in the TabbedContainerFragment, Fragments
     * start with 0.
     *
     * @param position (after given value of 0) of Fragment to return
     * @return Fragment that is in the specified position.
     */
    public Fragment getTabAt(int position) {
        if (feedFragmentsAdapter.getCount() != 0) {
            // The position is not range-checked. Only an empty adapter yields null.
            return feedFragmentsAdapter.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Method to get the current tab position
     *
     * @return currentTabPosition of the Fragment
     */
    public int getCurrentTabPosition() {
        return fragmentPager.getCurrentItem();
    }

    /**
     * Get the passed argument String for this instance of a Fragment (should be fragment tag)
     *
     * @return String value of the Fragment tag
     */
    public String getSelectedTabTag() {
        int position = fragmentPager.getCurrentItem();
        if (feedFragmentsAdapter.getCount() != 0) {
            return ((TaggedFragment) feedFragmentsAdapter.getItem(position)).getFragmentTag();
        } else {
            // Returns an empty string, not null, when there are no pages.
            return "";
        }
    }

    /**
     * Method that sets the Tab as selected that requested by the user
     *
     * @param position of the tab to select
     */
    public void setTabSelected(int position) {
        // Does nothing before the view is bound, or when the position yields no tab.
        if(tabLayout != null && tabLayout.getTabCount() >= position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            //Set the Tab
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Method that handles when the network state changes, and passes that notification to the children fragments accordingly
     *
     * @param isNetworkAvilable whether the network is available
     */
    @Override
    public void notifyNetworkToChildFragment(boolean isNetworkAvilable) {
        // Skipped when there is no adapter, i.e. before onViewCreated or after onDestroyView.
        // Every page receives the state, not just the visible one.
        if(feedFragmentsAdapter != null) {
            for (int i = 0; i < feedFragmentsAdapter.getCount(); i++) {
                ((TaggedFragment) feedFragmentsAdapter.getItem(i)).networkAction(isNetworkAvilable);
            }
        }
    }

    /**
     * Method that handles when the Live tab state changes, and passes that notification to the
     * appropriate fragment accordingly
     */
    @Override
    public void notifyLiveStateChange() {
        if(feedFragmentsAdapter != null) {
            for (int i = 0; i < feedFragmentsAdapter.getCount(); i++) {
                TaggedFragment fragment = (TaggedFragment) feedFragmentsAdapter.getItem(i);
                // Only pages whose tag is exactly "LATEST" are notified. If several pages match,
                // all of them are.
                if (fragment.getFragmentTag().equals("LATEST")) {
                    fragment.onLiveStateChange();
                }
            }
        }
    }



    public LockableViewPager getFragmentPager() {
        return fragmentPager;
    }

    // ------ Methods that prevents swipe ------ //

    public void setPagerSwipeEnabled(boolean pagingEnabled) {
        // Throws after onDestroyView, since fragmentPager is then null.
        fragmentPager.setPagingEnabled(pagingEnabled);
    }

    public void setTabLayoutVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }
}
