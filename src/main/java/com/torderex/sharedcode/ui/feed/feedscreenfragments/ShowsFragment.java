/*
 * Shows a grid of shows for one fixed channel id, fetched in pages of 24 until the X-Total-Count
 * header is reached, with a sort header that switches the grid between title order, fetch order,
 * topic groups and channel groups. getAllShows gathers pages into showsFromNetwork, builds
 * allShowsModules, and passes a title-sorted copy to initShowsScreenLayout. That method builds the
 * grid layout manager, spacing decoration and a new DisplayModuleAdapter on the UI thread. The
 * adapter reports sort choices to requestRefreshDataSet, which swaps the adapter's list.
 * Cached-data and error flags set by the fetch callbacks let onResume and networkAction reset the
 * views and refetch from page 1 through onSwipeToRefresh.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleAdapter;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleListFormatter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.RefreshDisplayModuleInterface;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowSortItem;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as both the tab fragment (TaggedFragment) and the adapter's refresh callback
 * (RefreshDisplayModuleInterface), so sort taps from the adapter come back to
 * requestRefreshDataSet on this instance.
 */
public class ShowsFragment extends Fragment implements TaggedFragment, RefreshDisplayModuleInterface {

    /**
     * Returned by getFragmentTag; newInstance(tabName, tag) overwrites it, while
     * newInstance(Bundle) leaves it at "SHOWS".
     */
    public String TAG = "SHOWS";
    public String TAB_NAME = "";

    View viewRoot;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.container_display_module)
    RecyclerView recyclerView;
    /**
     * Rebuilt on every layout and configuration change, because the column count is fixed when a
     * GridLayoutManager is constructed.
     */
    GridLayoutManager layoutManager;
    @BindView(R.id.display_module_spinner)
    ProgressBar progressBar;
    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;
    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;
    @BindView(R.id.error_view_scrollview)
    NestedScrollView errorViewScrollView;

    /**
     * Recreated by each initShowsScreenLayout call; onViewCreated reuses it only when it already
     * holds items, which avoids a refetch when the view is rebuilt.
     */
    DisplayModuleAdapter displayModuleAdapter;

    // flags and variables for handling network state change
    boolean mIsLastPage = false;
    /**
     * Set at the start of each page request and cleared when paging ends or fails; onViewCreated
     * checks it to avoid starting a second fetch chain.
     */
    boolean mIsLoading = false;
    /**
     * Set when the full-screen error view is shown; onResume and networkAction use it to decide
     * whether to refetch.
     */
    boolean isShowingErrorConnection = false;
    /**
     * Holds the last parsed X-Total-Count header value.
     */
    int totalCount = 0;
    int feedPage = 1;
    /**
     * Collects shows across all pages of one fetch chain. Page 1 clears it, and each later page
     * appends to it.
     */
    ArrayList<Show> showsFromNetwork = new ArrayList<>();
    /**
     * Deepest vertical scroll offset reached; the scroll listener only ever raises it.
     */
    int yScrollPos = 0;
    /**
     * Set by onSwipeToRefresh.
     */
    boolean refreshing = false;

    /**
     * Grid modules for the shows in fetch order; the title-sorted views are built from copies, so
     * this list keeps that order for SORT_BY_TIME_ACTION.
     */
    ArrayList<DisplayModule> allShowsModules = new ArrayList<>();
    /**
     * Sort header module followed by topic groups, ordered by position; requestRefreshDataSet
     * needs it non-empty for SORT_BY_TOPIC_ACTION.
     */
    ArrayList<DisplayModule> topicModules = new ArrayList<>();
    /**
     * Channel-grouped modules shown for SORT_BY_CHANNEL_ACTION; replaced as a whole by
     * formatChannelsShowsLists.
     */
    ArrayList<DisplayModule> channelModules = new ArrayList<>();

    /**
     * True once a fetch chain ends with at least one show, so onViewCreated can lay out straight
     * from allShowsModules.
     */
    boolean retrievedAllShows = false;
    /**
     * True when the last shows result came from cache while offline; triggers a refetch once a
     * connection is available.
     */
    boolean isShowsCachedData = false;
    /**
     * Same as isShowsCachedData, for the featured-topics request.
     */
    private boolean isTopicsCachedData = false;
    /**
     * True after a layout pass completes on the UI thread; reset when the view is destroyed or a
     * refetch begins.
     */
    boolean hasLaidOutScreen = false;

    /**
     * Grid column count: 2 on phones, 4 on tablets in portrait, 6 on tablets in landscape. The
     * item decoration and span lookups read it when they run, not when they are created.
     */
    int spanCount = 2;
    private boolean isCachedData = false;

    boolean isVisible = false;

    /**
     * Creates the fragment with its tag and tab name set directly on fields, which getFragmentTag
     * and getTabName return.
     */
    public static Fragment newInstance(String tabName, String tag){
        ShowsFragment fragment = new ShowsFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        return fragment;
    }

    /**
     * Switches to the full-screen error view, hiding the grid and the spinner. The work runs
     * through runOnUiThread so fetch callbacks can call it; nothing happens once the activity is
     * finishing.
     */
    private void showErrorMessage(final String errorTitle, final String errorMessage) {

        if (getActivity() != null && !getActivity().isFinishing()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    isShowingErrorConnection = true;
                    recyclerView.setVisibility(View.GONE);
                    errorViewScrollView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorTitleTextView.setText(errorTitle);
                    // onDestroyView nulls this field, so a late callback may find it gone.
                    if (errorDescTextView != null) {
                        errorDescTextView.setText(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Creates the fragment with arguments only; TAG and TAB_NAME keep their defaults.
     */
    public static Fragment newInstance(Bundle bundle) {
        ShowsFragment fragment = new ShowsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ShowsFragment() { }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared display-module layout; ButterKnife then fills every @BindView field
        // from it, so those fields are usable only after this line.
        viewRoot = inflater.inflate(R.layout.display_module_adapter_layout , container, false);
        ButterKnife.bind(this, viewRoot);
        // Tints the loading spinner black using MULTIPLY on its indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ViceApplication.getContext(), R.color.black), android.graphics.PorterDuff.Mode.MULTIPLY);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the maximum offset, so scrolling back up does not lower yScrollPos.
                // Example: scrolling down to 800 and back to 300 leaves it at 800.
                if (recyclerView.computeVerticalScrollOffset() > yScrollPos) {
                    yScrollPos = recyclerView.computeVerticalScrollOffset();
                }
            }
        });

        Timber.d("onCreateView");
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");

        // A view rebuilt while the fragment survives (for example, on return from the back stack)
        // reattaches the existing adapter instead of fetching again.
        if (displayModuleAdapter != null && displayModuleAdapter.getItemCount()>0) {
            recyclerView.setAdapter(displayModuleAdapter);
            progressBar.setVisibility(View.GONE);
        } else if (!mIsLoading) {
            getAllShows(1, Channel.class, "57a204098cb727dec794c6a3");
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!ApiHelper.isInternetAvailable()) {
                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), "timeout");
                    return;
                }

                onSwipeToRefresh();
            }
        });

        // Turns off the pull gesture right after the listener is attached, so refreshes come from
        // onResume, networkAction or the sort flow rather than a user swipe.
        swipeRefreshLayout.setEnabled(false);

        // Tablets get 30dp side margins around the grid; requestRefreshDataSet restores or zeroes
        // them when the sort view changes.
        if (ViewHelper.isTablet()) {
            ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
            ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(30);
        }

        // Lays out from allShowsModules in fetch order. The title sort is applied only at the end
        // of a fetch chain.
        if (retrievedAllShows) {
            Timber.d("layoutShows viceland onCreate");
            initShowsScreenLayout(allShowsModules);
        }
    }

    @Override
    public void onDestroyView() {
        // Marks the screen as not laid out before the view goes away, so later checks don't treat
        // the old grid as current.
        hasLaidOutScreen = false;
        super.onDestroyView();
        // Must run before viewRoot is nulled two lines below, since the lookup goes through it.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.swipe_to_refresh));
        errorDescTextView = null;
        viewRoot = null;
    }

    public void onSwipeToRefresh() {
        // Empties the collected lists before restarting from page 1, so old shows and groups don't
        // mix with the new results.
        if(showsFromNetwork!=null){
            showsFromNetwork.clear();
        }
        if(topicModules!=null){
            topicModules.clear();
        }
        if(allShowsModules!=null){
            // Replaced rather than cleared because the adapter may hold this same list after
            // SORT_BY_TIME_ACTION; clearing it would empty the grid still on screen before new
            // data arrives.
            allShowsModules = new ArrayList<>();
        }
        if(channelModules!=null){
            channelModules.clear();
        }
        refreshing = true;
        getAllShows(1, Channel.class, "57a204098cb727dec794c6a3");
    }

    /**
     * Requests one page of 24 shows related to relationalId and, from the callback, requests the
     * next page until the total is reached. When the last page arrives it builds the grid modules
     * and lays out a title-sorted copy. Each callback may fire for a cache result and a network
     * result, told apart by vr.getUrl().
     */
    public void getAllShows(final int page, Class relationalClass, String relationalId) {
        // Cleared only in the success branch that ends paging, and in failure.
        mIsLoading = true;

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(
                Show.class,
                relationalClass,
                null,
                null,
                relationalId,
                null,
                page,
                24,
                false,
                null,
                null,
                false,
                null,
                false,
                new ViceCallback<Response<ArrayList<Show>>>() {
                    @Override
                    public void success(Response<ArrayList<Show>> response, ViceResponse vr) {
                        // Captured from the enclosing call so each callback knows which page it
                        // answers.
                        int currentPage = page;
                        ArrayList<Show> shows = response.body();
                        // When online, a cache result is ignored and the network result for the
                        // same page is awaited; the flag is cleared so the screen is not treated
                        // as stale.
                        if (ApiHelper.isInternetAvailable() && vr.getUrl().equals("cache-data")) {
                            isShowsCachedData = false;
                        } else {
                            // Reaching here with cache data means the device is offline, so the
                            // screen is marked stale for onResume and networkAction.
                            if (vr.getUrl().equals("cache-data")) {
                                isShowsCachedData = true;
                            }

                            Headers headers = response.headers();
                            // A page-1 result starts a fresh list, so a network page 1 arriving
                            // after a cache page 1 replaces it rather than duplicating it.
                            if (currentPage == 1 && showsFromNetwork.size() >= 1) {
                                showsFromNetwork.clear();
                            }
                            String headerValue = headers.get("X-Total-Count");

                            // With a total header only network results are added, and without one
                            // only cache results are added. So each page is added once per source.
                            if (headerValue != null) {
                                totalCount = Integer.parseInt(headerValue);
                                // Guarded by the header check above, so a malformed header value
                                // makes parseInt throw here.
                                if(vr.getUrl().equals("network-data")) {
                                    for (Show injectedShow : shows) {
                                        showsFromNetwork.add(injectedShow);
                                    }
                                }
                            } else {
                                if(vr.getUrl().equals("cache-data")) {
                                    for (Show injectedShow : shows) {
                                        showsFromNetwork.add(injectedShow);
                                    }
                                }
                            }

                            // keep paging until every show has been fetched
                            if (response.body().size() == 24 && headerValue != null && Integer.parseInt(headerValue) > showsFromNetwork.size()) {
                                // Example with X-Total-Count 50: page 1 adds 24 (24 < 50, go on),
                                // page 2 reaches 48 (48 < 50, go on), and page 3 returns 2. Since
                                // 2 is not 24, paging stops with 50 shows.
                                currentPage = currentPage + 1;
                                getAllShows(currentPage, Channel.class, relationalId);
                            } else {
                                // Paging has ended; the loading flag is cleared before layout so
                                // onViewCreated may start a new chain later.
                                mIsLoading = false;
                                if (showsFromNetwork.size() >= 1) {
                                    retrievedAllShows = true;
                                    // Rebuilt from the full show list in fetch order; this is the
                                    // list that SORT_BY_TIME_ACTION shows.
                                    allShowsModules = DisplayModuleListFormatter.formatListFromShowsForGrid(showsFromNetwork);
                                    if (retrievedAllShows) {
                                        ArrayList<DisplayModule> list = new ArrayList<>();
                                        list.addAll(allShowsModules);
                                        // Sorts a copy by lowercased title so allShowsModules
                                        // keeps fetch order. Modules whose records are not both
                                        // Shows compare as equal, keeping their relative order
                                        // because Collections.sort is stable.
                                        Collections.sort(list, new Comparator<DisplayModule>() {
                                            @Override
                                            public int compare(DisplayModule m1, DisplayModule m2) {
                                                if (m1.getRecord() instanceof Show && m2.getRecord() instanceof Show) {
                                                    return ((Show) m1.getRecord()).getTitle().toLowerCase().compareTo(((Show) m2.getRecord()).getTitle().toLowerCase());
                                                }
                                                return 0;
                                            }
                                        });
                                        // The first layout after fetching always shows the title
                                        // order.
                                        initShowsScreenLayout(list);
                                    }
                                } else {
                                    // Paging ended with no shows, so the no-data error is shown
                                    // when online.
                                    displayNoDataErrorMessage();
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(ViceResponse error) {
                        mIsLoading = false;
                        // A failed cache read only shows the connection error when offline. When
                        // online, the network result is still pending, so the method returns
                        // quietly.
                        if (error.getUrl().equals("cache-fail")) {
                            if (!ApiHelper.isInternetAvailable() && getActivity() != null && !getActivity().isFinishing()) {
                                showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
                            }
                            return;
                        }
                        // Network failures while offline skip these specific messages and fall
                        // through to the generic message below.
                        if (error.getUrl().equals("network-fail")) {
                            if (ApiHelper.isInternetAvailable()){
                                // An unauthorized response retries the same page. The status-code
                                // handling below still runs for this failure.
                                if (AuthHelper.isUnauthorized(error)) {
                                    getAllShows(page, Channel.class, relationalId);
                                }

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    switch(error.code) {
                                        case 500:
                                            showErrorMessage(getString(R.string.error_500_title_msg), getString(R.string.error_500_desc_msg));
                                            break;
                                        case 404:
                                            showErrorMessage(getString(R.string.error_404_title_msg), getString(R.string.error_404_desc_msg));
                                            break;
                                        // Codes other than 500 and 404 show the full-screen
                                        // no-data message only for socket timeouts; other errors
                                        // get only the generic message below.
                                        default:
                                            if (error.e instanceof SocketTimeoutException) {
                                                displayNoDataErrorMessage();
                                            }
                                    }
                                }
                            }
                        }

                        Timber.d("getShowsGrid failure");

                        // Each failure that reaches here, including a handled network error, stops
                        // the refresh spinner and passes the exception message to
                        // ErrorMessageFactory.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.d("DataFetchFail: " + error.getUrl());
                                    swipeRefreshLayout.setRefreshing(false);
                                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), error.e.getMessage());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Shows the no-data error only when online and the activity is alive. When offline, the
     * connection error from the cache-failure path is shown instead.
     */
    private void displayNoDataErrorMessage() {

        if (ApiHelper.isInternetAvailable() && getActivity() != null && !getActivity().isFinishing()) {
            showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
        }
    }

    /**
     * Fetches the "featured-topics" record list and groups showsFromNetwork by those topics into
     * topicModules, led by a sort header. It must run after getAllShows has filled
     * showsFromNetwork, and it then chains into formatChannelsShowsLists.
     */
    public void formatTopicsShowsLists() {
        Timber.d("getShowsWithTopicsFromNetwork");

        DataFetcher.getInstance().getRecordListBySlug(
                Topic.class,
                "featured-topics",
                1,
                1,
                false,
                new ViceCallback<Response<ArrayList<Topic>>>() {
                    @Override
                    public void success(Response<ArrayList<Topic>> response, ViceResponse vr) {
                        if (ApiHelper.isInternetAvailable() && vr.getUrl().equals("cache-data")) {
                            isTopicsCachedData = false;
                        } else {
                            if (vr.getUrl().equals("cache-data")) {
                                isTopicsCachedData = true;
                            }
                            ArrayList<Topic> topics = new ArrayList<>();
                            if (response.body() != null) {
                                topics.addAll(response.body());
                            }
                            // The sort header has position 0, so the position sort below puts it
                            // first, where the span lookup gives it full width.
                            DisplayModule sortHeader = new DisplayModule();
                            sortHeader.module_type = "show_sort";
                            sortHeader.actionType = "shows_sort";
                            sortHeader.position = 0;
                            topicModules.add(sortHeader);
                            // Appends to topicModules without clearing it, so the list is emptied
                            // only by onSwipeToRefresh.
                            topicModules.addAll(DisplayModuleListFormatter.formatListFromShowsWithTopics(showsFromNetwork, topics));
                            // Started before the sort below, and its result lands asynchronously;
                            // the sort here orders topicModules only.
                            formatChannelsShowsLists();

                            // Orders ascending by position. Example: positions 0 and 3 give 0 - 3
                            // = -3, so the header comes first.
                            Collections.sort(topicModules, new Comparator<DisplayModule>() {
                                @Override
                                public int compare(DisplayModule m1, DisplayModule m2) {
                                    return m1.position - m2.position;
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(ViceResponse error) {
                        // Cache failures are ignored; the network result is still to come.
                        if (error.getUrl().equals("cache-fail")) {
                            return;
                        }
                        if (error.getUrl().equals("network-fail")) {
                            // Retries the whole topics request only on an unauthorized response
                            // while online; other failures leave topicModules as it was.
                            if (ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(error)){
                                formatTopicsShowsLists();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the first 24 channels and groups showsFromNetwork by them into channelModules. It
     * then relays out the grid from allShowsModules on the UI thread.
     */
    public void formatChannelsShowsLists() {
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(
                Channel.class,
                null,
                null,
                null,
                null,
                null,
                1,
                24,
                false,
                null,
                null,
                false,
                null,
                false,
                new ViceCallback<Response<ArrayList<Channel>>>() {
                    @Override
                    public void success(Response<ArrayList<Channel>> response, ViceResponse vr) {
                        // Online cache results are skipped so the network result alone builds
                        // channelModules.
                        if (ApiHelper.isInternetAvailable() && vr.getUrl().equals("cache-data")) {
                            return;
                        }

                        ArrayList<Channel> channels = response.body();
                        // Replaces the list as a whole, so earlier channel groups are dropped.
                        channelModules = DisplayModuleListFormatter.formatListFromShowsWithChannels(showsFromNetwork, channels);

                        // The relayout uses allShowsModules in fetch order, not the title-sorted
                        // copy from getAllShows.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initShowsScreenLayout(allShowsModules);
                                }
                            });
                        }

                    }

                    @Override
                    public void failure(ViceResponse error) {
                        if (error.getUrl().equals("cache-fail")) {
                            return;
                        }
                        if (error.getUrl().equals("network-fail")) {
                            if (ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(error)){
                                formatChannelsShowsLists();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the grid for showsModules: it picks the column count, then on the UI thread creates a
     * new layout manager, spacing decoration, span lookup and adapter. An empty or null list shows
     * the no-data error instead.
     */
    public void initShowsScreenLayout(ArrayList<DisplayModule> showsModules) {

        if (showsModules == null || showsModules.size() == 0) {
            displayNoDataErrorMessage();
            return;
        }

        boolean isTablet = ViewHelper.isTablet();

        // Column count: phones 2, tablets 4 in portrait and 6 otherwise; onConfigurationChanged
        // repeats this rule.
        if (!isTablet) {
            spanCount = 2;
        } else {
            // getActivity is checked first because getResources needs an attached fragment.
            if (getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 4;
            } else {
                spanCount = 6;
            }
        }

        if (getActivity() != null) {

            // Captured here because inside the Runnable, this refers to the Runnable and not the
            // fragment.
            ShowsFragment refreshInterface = this;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle feedContextBundle = new Bundle();

                    ArrayList<DisplayModule> list = showsModules;

                    // A new manager picks up the current spanCount.
                    layoutManager = new GridLayoutManager(getContext(), spanCount);

                    // Removes every old decoration first, since each layout pass adds one and
                    // stacked decorations would add their offsets together.
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    // Adds 10dp spacing around grid items and none around the item at layout
                    // position 0.
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Layout position 0 holds the full-width first item, such as the sort
                            // header; it gets no offsets.
                            int position = parent.getChildLayoutPosition(view);
                            if (position == 0) {
                                return;
                            }

                            int spacing = ViewHelper.dpToPx(10);
                            // Numbered from 1 by adapter position. With 2 columns, positions 1 and
                            // 2 become rowIndex 2 and 3, which is the first row of tiles after the
                            // header.
                            int rowIndex = parent.getChildAdapterPosition(view) + 1;

                            // Top spacing goes only on the first row of tiles. Example with 4
                            // columns: rowIndex 2 to 5, which is positions 1 to 4, get a top
                            // offset.
                            switch (spanCount) {
                                case 1:
                                    if (rowIndex == 1) {
                                        outRect.top = spacing;
                                    }
                                    break;
                                case 2:
                                    if (rowIndex <= 3) {
                                        outRect.top = spacing;
                                    }
                                    break;
                                case 4:
                                    if (rowIndex <= 5) {
                                        outRect.top = spacing;
                                    }
                                    break;
                                case 6:
                                    if (rowIndex <= 7) {
                                        outRect.top = spacing;
                                    }
                                    break;
                            }
                            // With 2 columns, position 1 (rowIndex 2, 2 % 2 == 0) gets left and
                            // right spacing, and position 2 (rowIndex 3) gets right spacing only.
                            if (spanCount > 1) {
                                if (rowIndex % spanCount == 0) { // last in row
                                    outRect.right = spacing;
                                    outRect.left = spacing;
                                } else {
                                    outRect.right = spacing;
                                }
                            } else {
                                outRect.left = spacing;
                                outRect.right = spacing;
                            }
                            outRect.bottom = spacing;
                        }
                    });

                    // Modules of type "single_item" take one column and all others take the full
                    // row. Example with 4 columns: a header spans 4, and show tiles sit 4 per row.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            // Reads displayModuleAdapter, which is assigned later in this
                            // Runnable. The lookup runs only during layout, after the adapter is
                            // set.
                            if (displayModuleAdapter.mDisplayModuleList != null && displayModuleAdapter.mDisplayModuleList.size() >= 1) {
                                if (displayModuleAdapter.mDisplayModuleList.get(position).module_type.equals("single_item")) {
                                    return 1;
                                }

                                return spanCount;
                            }
                            return spanCount;
                        }
                    });

                    recyclerView.setLayoutManager(layoutManager);

                    // Flags read by DisplayModuleAdapter through the feed context bundle; -11 is
                    // passed unchanged as hero_display_type.
                    boolean usesFooter = false;
                    boolean shouldShowMeta = true;
                    boolean vicelandSort = true;
                    int carouselType = -11;
                    feedContextBundle.putBoolean("usesFooter", usesFooter);
                    feedContextBundle.putBoolean("vicelandSort", vicelandSort);
                    feedContextBundle.putBoolean("shouldShowMeta", shouldShowMeta);
                    feedContextBundle.putInt("hero_display_type", carouselType);

                    // The adapter gets showsModules itself, not a copy, so a later sort that swaps
                    // its list does not change the caller's list.
                    displayModuleAdapter = new DisplayModuleAdapter(list, feedContextBundle, null);
                    // Lets the sort header inside the adapter call requestRefreshDataSet on this
                    // fragment.
                    displayModuleAdapter.refreshDataSetinterface = refreshInterface;
                    recyclerView.setAdapter(displayModuleAdapter);
                    // Ends any pull-to-refresh spinner and the loading spinner once the new
                    // adapter is attached.
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    hasLaidOutScreen = true;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getTabName() {
        return TAB_NAME;
    }

    @Override
    public void networkAction(boolean connectedOrConnecting) {
        // Acts only when the reported state is connected and the screen shows cached data or
        // an error. It then resets the views to the loading state and restarts from page 1.
        if (connectedOrConnecting) {
            if (isTopicsCachedData || isShowsCachedData || isShowingErrorConnection) {
                Timber.d("networkAction - networkDown");
                // Posted to the swipe layout so the view changes run on its thread after pending
                // layout work.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowingErrorConnection = false;
                        hasLaidOutScreen = false;
                        recyclerView.setVisibility(View.VISIBLE);
                        errorViewScrollView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(true);
                        onSwipeToRefresh();
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Timber.e("setUserVisibleHint - isVisibleToUser: " + isVisibleToUser );
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes when online. A stale or error screen refetches at once; otherwise a long
        // enough stay in the background triggers a refetch.
        if (ApiHelper.isInternetAvailable()) {
            if (isTopicsCachedData || isShowsCachedData || isShowingErrorConnection) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowingErrorConnection = false;
                        hasLaidOutScreen = false;
                        recyclerView.setVisibility(View.VISIBLE);
                        errorViewScrollView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(true);
                        onSwipeToRefresh();
                    }
                });
                // Cleared so the background-time check below does not also fire on this resume.
                toBackgroundTimestamp = -1;
            } else if (toBackgroundTimestamp != -1) {
                // refresh when the app has been in the background for more than ten minutes
                if ((System.currentTimeMillis() - toBackgroundTimestamp) > 600000L) {
                    // Example: paused at t and resumed at t plus 660000 ms; 660000 > 600000, so
                    // page 1 is fetched again with the spinner shown.
                    hasLaidOutScreen = false;
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
                // Reset after each check so only the time since the latest onPause counts.
                toBackgroundTimestamp = -1;
            }
        }
    }

    // time the app went to background, -1 when in foreground
    long toBackgroundTimestamp = -1;

    @Override
    public int getFragmentType() {
        return FeedFragment.WATCH;
    }

    @Override
    public void onLiveStateChange() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the next onResume to measure time spent in the background.
        toBackgroundTimestamp = System.currentTimeMillis();
    }

    /**
     * Handles a sort choice from the adapter's sort header: it swaps the adapter's module list,
     * sets the carousel display flag in its context bundle, adjusts side margins, and logs an
     * analytics click for the two grid sorts. It needs displayModuleAdapter to exist.
     */
    @Override
    public void requestRefreshDataSet(int interfaceAction) {

        Timber.d("requestRefreshDataSet");
        
        // Only the name and time sorts set this, so topic and channel sorts send no analytics
        // event.
        String filterName = "";

        switch(interfaceAction) {
            case ShowSortItem.SORT_BY_NAME_ACTION:
                displayModuleAdapter.mFeedContextBundle.putBoolean("showItemCarouselDisplay", false);
                ArrayList<DisplayModule> list = new ArrayList<>();
                list.addAll(allShowsModules);
                // Sort order is by title, ignoring case by lowercasing. Any pair that is not two
                // Shows compares as equal. The sort runs on a copy, so allShowsModules keeps its
                // fetch order for SORT_BY_TIME_ACTION.
                Collections.sort(list, new Comparator<DisplayModule>() {
                    @Override
                    public int compare(DisplayModule m1, DisplayModule m2) {
                        if (m1.getRecord() instanceof Show && m2.getRecord() instanceof Show) {
                            return ((Show) m1.getRecord()).getTitle().toLowerCase().compareTo(((Show) m2.getRecord()).getTitle().toLowerCase());
                        }
                        return 0;
                    }
                });
                displayModuleAdapter.mDisplayModuleList = list;
                // Starts at 1 so the sort header at position 0 is not rebound while the rows below
                // refresh.
                displayModuleAdapter.notifyItemRangeChanged(1, displayModuleAdapter.mDisplayModuleList.size());
                // reset padding for allShowsModules view
                if (ViewHelper.isTablet()) {
                    ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
                    ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(30);
                }
                filterName = "A-Z";
                break;
            case ShowSortItem.SORT_BY_TIME_ACTION:
                displayModuleAdapter.mFeedContextBundle.putBoolean("showItemCarouselDisplay", false);
                // Shares the list itself, which is why onSwipeToRefresh replaces allShowsModules
                // instead of clearing it.
                displayModuleAdapter.mDisplayModuleList = allShowsModules;
                displayModuleAdapter.notifyItemRangeChanged(1, displayModuleAdapter.mDisplayModuleList.size());
                // reset padding for allShowsModules view
                if (ViewHelper.isTablet()) {
                    ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
                    ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(30);
                }
                filterName = "Latest";
                break;
            case ShowSortItem.SORT_BY_TOPIC_ACTION:
                displayModuleAdapter.mFeedContextBundle.putBoolean("showItemCarouselDisplay", true);
                // The chosen action is stored in the first module's displayData, so topicModules
                // must not be empty here. The same applies to channelModules in SORT_BY_CHANNEL_ACTION.
                topicModules.get(0).displayData.putInt("sortAction", 102);
                // Topic and channel views drop the side margins on every device, while the name
                // and time views restore 30dp only on tablets.
                displayModuleAdapter.updateDisplayModules(topicModules);
                // adjust padding for topic view
                ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(0);
                ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(0);
                break;
            case ShowSortItem.SORT_BY_CHANNEL_ACTION:
                displayModuleAdapter.mFeedContextBundle.putBoolean("showItemCarouselDisplay", true);
                // Uses channelModules as filled by formatChannelsShowsLists, with 103 stored in
                // its first module.
                channelModules.get(0).displayData.putInt("sortAction", 103);
                displayModuleAdapter.updateDisplayModules(channelModules);
                // adjust padding for channels view
                ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(0);
                ((FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(0);
                break;
            default:
                break;
        }

        // Sends one click event with the chosen sort ("A-Z" or "Latest") as the module name, at
        // module index 0.
        if (!filterName.isEmpty()) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("pageModuleIndex", String.valueOf(0));
            eventProperties.put("category", "AllShows");
            eventProperties.put("pageModuleName", filterName);
            AnalyticsManager.getInstance().trackEventByType("click", "VICE TV - All Shows", "VICE TV", "Sort Filter", null, eventProperties);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Recomputes the column count from the new orientation and installs a new layout manager.
        // The item decoration stays as set by the last initShowsScreenLayout, and
        // displayModuleAdapter must already exist.
        super.onConfigurationChanged(newConfig);

        boolean isTablet = ViewHelper.isTablet();

        // Uses newConfig rather than getResources, since the new orientation is given directly.
        if (!isTablet) {
            spanCount = 2;
        } else {
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 4;
            }else {
                spanCount = 6;
            }
        }
        // A new manager is needed because the column count is fixed at construction.
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount;

                // Positions past the end of the adapter's list get the full row instead of causing
                // an index error.
                if(position >= displayModuleAdapter.mDisplayModuleList.size()) {
                    return ShowsFragment.this.spanCount;
                }

                // Only "single_item" takes one column; every other type, listed or not, falls to
                // default and spans the full row.
                switch(displayModuleAdapter.mDisplayModuleList.get(position).module_type) {
                    case "single_item":
                        spanCount = 1;
                        break;
                    case "hero":
                    case "header":
                    case "carousel":
                    case "shows_sort":
                    default:
                        spanCount = ShowsFragment.this.spanCount;
                        break;
                }

                return spanCount;
            }
        });
        // Setting the manager makes the RecyclerView lay out again with the new column count.
        recyclerView.setLayoutManager(layoutManager);
    }
}
