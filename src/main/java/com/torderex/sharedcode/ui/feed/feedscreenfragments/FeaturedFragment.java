/*
 * Shows a feed of display modules in a RecyclerView, fetched page 1 by slug through DataFetcher,
 * with swipe-to-refresh and an error panel that takes the list's place. onCreateView binds the
 * views and builds the grid, whose span lookup reads the adapter's list. onViewCreated either
 * reuses a live adapter or starts getDisplayModule. Its callback filters, formats and sorts the
 * modules, then creates the adapter once or updates it, and posts every view change to the UI
 * thread. The flags isLoading, isCachedData and isShowingErrorConnection are shared by the fetch,
 * the error panel, networkAction and onResume, which refetch after a cached result, after an
 * error, or after more than 600000 ms (ten minutes) in the background.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.ActivityForShow;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleAdapter;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleListFormatter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.GridMarginDecoration;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import timber.log.Timber;

public class FeaturedFragment extends Fragment implements TaggedFragment {

    /**
     * Only the latest and watch slugs are ever requested from this class; the plain featured slug
     * is only compared against in getDisplayModule.
     */
    private static final String VICE_SCREENS_ENDPOINT_SLUG = "vice-watch-featured";
    private static final String VICELAND_SCREENS_ENDPOINT_SLUG = "viceland-featured";
    private static final String VICELAND_LATEST_SCREENS_ENDPOINT_SLUG = "viceland-latest";
    /**
     * TAG and TAB_NAME are set only by the newInstance factories and are not stored in the
     * arguments, so a fragment made by the no-arg constructor keeps both empty.
     */
    public String TAG = "";
    public String TAB_NAME = "";
    /**
     * Returned by getFragmentType and passed to the adapter as "fragmentType".
     */
    public int feedType = FeedFragment.WATCH;
    /**
     * Set by showErrorMessage and cleared just before networkAction or onResume refetch.
     */
    boolean isShowingErrorConnection = false;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.container_display_module)
    RecyclerView recyclerView;
    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;
    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;
    @BindView(R.id.display_module_spinner)
    ProgressBar progressBar;
    @BindView(R.id.error_view_scrollview)
    NestedScrollView errorViewScrollView;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    View viewRoot;
    /**
     * Holds the largest vertical scroll offset seen; the scroll listener only ever raises it.
     */
    int yScrollPos = 0;
    /**
     * Set when a fetch starts and cleared after a non-empty success or by showErrorMessage; while
     * it is set, onViewCreated does not start another fetch.
     */
    boolean isLoading = false;
    GridMarginDecoration mDecoration;
    /**
     * Starts from the arguments, but getDisplayModule rewrites it from the slug it is given.
     */
    boolean displayViceland;
    /**
     * After each non-empty success this holds the position field, not the index, of the first
     * "single_item" module, or 0 if there is none.
     */
    int startPos = -1;
    GridLayoutManager layoutManager;
    DisplayModuleAdapter displayModuleAdapter;
    /**
     * The last filtered and sorted list; onViewCreated refetches when it is null or empty.
     */
    ArrayList<DisplayModule> modulesDisplayed;
    /**
     * True after a "cache-data" success while offline, so a later reconnect or resume fetches
     * again.
     */
    private boolean isCachedData = false;
    public boolean isVisible = false;
    /**
     * Wall-clock milliseconds of the last onPause; -1 means unset.
     */
    long toBackgroundTimestamp = -1l;

    public FeaturedFragment() {
    }

    /**
     * Argument order here is (tabName, tag), the reverse of the four-argument factory. No
     * arguments bundle is set, so onCreate leaves isVisible false.
     */
    public static Fragment newInstance(String tabName, String tag) {
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        fragment.displayViceland = false;
        return fragment;
    }

    /**
     * arguments must be non-null because it is read before being attached; a missing
     * "displayViceland" key counts as false.
     */
    public static Fragment newInstance(String tag, String tabName, Bundle arguments, int frType) {
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        fragment.displayViceland = arguments.getBoolean("displayViceland", false);
        fragment.feedType = frType;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without the "firstInTabs" key also marks the fragment visible, since the
        // default is true.
        if (getArguments() != null && getArguments().getBoolean("firstInTabs", true)) {
            this.isVisible = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.display_module_adapter_layout, container, false);
        ButterKnife.bind(this, viewRoot);
        // Tints the spinner black with MULTIPLY.
        this.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ViceApplication.getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

        // On tablets a 15dp grid margin decoration is added; onConfigurationChanged swaps it for a
        // fresh one.
        if (ViewHelper.isTablet()) {
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15.0F), false);
            recyclerView.addItemDecoration(mDecoration);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = recyclerView.computeVerticalScrollOffset();

                if (scrollY > yScrollPos) {
                    yScrollPos = scrollY;
                }

            }
        });
        recyclerView.setItemAnimator(new FadeInAnimator());

        // On tablets the grid has 6 spans. A "single_item" takes 3 in portrait (two per row) or 2
        // in landscape (three per row); any other module type takes all 6 and fills its row.
        if (ViewHelper.isTablet()) {
            if (displayViceland) {
                layoutManager = new GridLayoutManager(getContext(), 6);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {
                        // The lookup reads the adapter's list by position, so it depends on
                        // displayModuleAdapter being the adapter that is set; a RecyclerView lays
                        // out no items before an adapter is set.
                        switch (displayModuleAdapter.mDisplayModuleList.get(pos).module_type) {
                            case "single_item":
                                if (!ViewHelper.isTablet()) {
                                    return 6;
                                } else {
                                    if (ViewHelper.isPortrait()) {
                                        return 3;
                                    } else {
                                        return 2;
                                    }
                                }

                            default:
                                return 6;
                        }
                    }
                });
            } else {
                layoutManager = new GridLayoutManager(getContext(), 6);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {
                        switch (displayModuleAdapter.mDisplayModuleList.get(pos).module_type) {
                            case "single_item":
                                if (!ViewHelper.isTablet()) {
                                    return 6;
                                } else {
                                    if (ViewHelper.isPortrait()) {
                                        return 3;
                                    } else {
                                        return 2;
                                    }
                                }

                            default:
                                return 6;
                        }
                    }
                });
            }
        } else {
            // Phones use a single column, so no span lookup is needed.
            layoutManager = new GridLayoutManager(getContext(), 1);
        }

        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection the refresh spinner is stopped at once and a "timeout"
                // message is shown instead of fetching.
                if (!ApiHelper.isInternetAvailable()) {
                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), "timeout");
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    onSwipeToRefresh();
                }
            }
        });
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the list itself must not take focus from its descendants
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // only load the data if there is no adapter or no list of display modules
        if (displayModuleAdapter == null || modulesDisplayed == null || modulesDisplayed.isEmpty()) {
            // fetch the data unless a request is already running
            if (!isLoading) {
                // Only page 1 is loaded here.
                getDisplayModule(1, displayViceland ? VICELAND_LATEST_SCREENS_ENDPOINT_SLUG : VICE_SCREENS_ENDPOINT_SLUG);
            }
            // else continue with the data that's already associated with the adapter
        } else {
            // The view was recreated while the adapter and list survived, so the old data is shown
            // again with no request.
            recyclerView.setAdapter(displayModuleAdapter);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void onSwipeToRefresh() {
        getDisplayModule(1, displayViceland ? VICELAND_LATEST_SCREENS_ENDPOINT_SLUG : VICE_SCREENS_ENDPOINT_SLUG);
    }

    /**
     * Asks DataFetcher for page records of DisplayModule under "videos" for the slug, 5 per page.
     * The callback may report a cached result and then a network result, and success and failure
     * both post their view changes to the UI thread.
     */
    public void getDisplayModule(int page, String slug) {
        isLoading = true;

        // Keeps displayViceland in line with the slug, so a retry or refresh chooses the same hero
        // type and slug again.
        displayViceland = slug.equals(VICELAND_LATEST_SCREENS_ENDPOINT_SLUG) || slug.equals(VICELAND_SCREENS_ENDPOINT_SLUG);

        DataFetcher.getInstance().getScreenRecordListBySlug(DisplayModule.class, "videos", slug, page, 5, false, new ViceCallback<List<?>>() {
            @Override
            public void success(List<?> objects, ViceResponse response) {
                // getActivity() is null once the fragment is detached, and each UI post is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }

                // A "cache-data" result while online is dropped without touching the list; only a
                // network result or an offline cache result is shown, and the offline one sets
                // isCachedData so a later reconnect refetches.
                if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                    isCachedData = false;
                } else {
                    if (response.getUrl().equals("cache-data")) {
                        isCachedData = true;
                    }

                    if (objects.size() >= 1) {
                        // Unchecked cast: the fetcher's list must really be an ArrayList of
                        // DisplayModule, or this throws ClassCastException.
                        ArrayList<DisplayModule> displayModules = (ArrayList<DisplayModule>) objects;

                        ArrayList<DisplayModule> filteredModules = ViewHelper.sanitazeDisplayModuleList(displayModules);

                        filteredModules = DisplayModuleListFormatter.formatListFromDisplayModules(filteredModules);

                        // sort all the modules according to their position tag
                        Collections.sort(filteredModules, new Comparator<DisplayModule>() {
                            @Override
                            public int compare(final DisplayModule o1, final DisplayModule o2) {
                                // Ascending by position; Collections.sort is stable, so equal
                                // positions keep their formatted order. Example: positions 3, 1, 2
                                // become 1, 2, 3.
                                if (o1.position < o2.position) {
                                    return -1;
                                } else if (o1.position == o2.position) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                        Bundle feedBundle = new Bundle();
                        // This bundle is used only when the adapter is first created; later loads
                        // pass only the new list, so changes here do not reach an existing
                        // adapter.
                        feedBundle.putInt("hero_display_type", displayViceland ? -25 : -10);
                        feedBundle.putBoolean("contentDisplayCondensed", false);
                        feedBundle.putBoolean("usesFooter",false);
                        feedBundle.putBoolean("showDek",true);
                        feedBundle.putBoolean("showItemCarouselDisplay",true);
                        feedBundle.putInt("fragmentType",getFragmentType());
                        feedBundle.putString("fragmentTag",TAG);
                        // Only phones get "shouldInsetPlayWidget".
                        if (!ViewHelper.isTablet()) {
                            feedBundle.putBoolean("shouldInsetPlayWidget", true);
                        }

                        // An empty filtered list shows the no-data panel (when online) but still
                        // flows on to create or update the adapter with that empty list.
                        if (filteredModules.size() == 0) {
                            displayNoDataErrorMessage();
                        }

                        // The first success creates the adapter; later ones replace its list in
                        // place, which keeps the adapter instance the span lookup reads from.
                        if (displayModuleAdapter == null) {
                            displayModuleAdapter = new DisplayModuleAdapter(filteredModules, feedBundle, new Actionable.ActionListener() {
                                @Override
                                public void onAction(int actionId) {
                                    // Action 1 opens the all-shows screen: from HomeFeedsActivity
                                    // it starts ContentFeedsActivity, from ContentFeedsActivity it
                                    // starts ActivityForShow, and in any other host it does
                                    // nothing.
                                    if(actionId == 1){
                                        Intent i = null;
                                        if( getActivity() instanceof HomeFeedsActivity) {
                                            i = new Intent(getContext(), ContentFeedsActivity.class);
                                        } else if (getActivity() instanceof ContentFeedsActivity) {
                                            i = new Intent(getContext(), ActivityForShow.class);
                                        }
                                        if(i != null) {
                                            i.putExtra("displayAllShows", true);
                                            startActivity(i);
                                        }
                                    }
                                }
                            });
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Re-checked inside the posted runnable because the fields
                                        // can change between posting and running.
                                        if (recyclerView != null && displayModuleAdapter != null) {
                                            recyclerView.setAdapter(displayModuleAdapter);
                                        }
                                    }
                                });
                            }
                        } else if (getActivity() != null) {
                            final ArrayList<DisplayModule> finalFilteredModules = filteredModules;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (displayModuleAdapter != null) {
                                        displayModuleAdapter.updateDisplayModules(finalFilteredModules);
                                    }
                                }
                            });
                        }

                        // In the no-records branch below, isLoading is cleared only if
                        // displayNoDataErrorMessage actually shows the panel.
                        isLoading = false;

                        modulesDisplayed = filteredModules;

                        // Example: modules [carousel position 0, list position 1, single_item
                        // position 4] give startPos 4; with no "single_item" it stays 0.
                        startPos = 0;
                        for (int i = 0; i < displayModuleAdapter.mDisplayModuleList.size(); i++) {
                            if (displayModuleAdapter.mDisplayModuleList.get(i).module_type.equals("single_item")) {
                                startPos = displayModuleAdapter.mDisplayModuleList.get(i).position;
                                break;
                            }
                        }
                    } else {
                        displayNoDataErrorMessage();
                    }
                }
            }

            @Override
            public void failure(ViceResponse response) {
                // The response URL acts as a marker: "cache-fail" or "network-fail".
                Timber.d("DisplayModule fetching error: %s", response.getUrl());
                Timber.d("DisplayModule fetching error: %s", response.e.getMessage());
                // A cache failure shows the connection error only when offline, then returns
                // before the refresh spinner is stopped below.
                if (response.getUrl().equals("cache-fail")) {
                    if (!ApiHelper.isInternetAvailable() && getActivity() != null && !getActivity().isFinishing()) {
                        /* Hide the progress */
                        showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
                    }
                    return;
                } else if (response.getUrl().equals("network-fail")) {
                    if (ApiHelper.isInternetAvailable()) {
                        // check if the call was unauthorized
                        if (AuthHelper.isUnauthorized(response)) {
                            // Each unauthorized failure repeats the request at once with the same
                            // page and slug.
                            getDisplayModule(page, slug);
                        } else if (getActivity() != null && !getActivity().isFinishing()) {
                            // 404 and 500 get their own messages; other codes show the no-data
                            // panel only on a socket timeout and otherwise leave the screen as it
                            // is.
                            switch (response.code) {
                                case 404:
                                    showErrorMessage(getString(R.string.error_404_title_msg), getString(R.string.error_404_desc_msg));
                                    break;

                                case 500:
                                    showErrorMessage(getString(R.string.error_500_title_msg), getString(R.string.error_500_desc_msg));
                                    break;

                                default:
                                    if (response.e instanceof SocketTimeoutException) {
                                        displayNoDataErrorMessage();
                                    }
                                    break;
                            }
                        }
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Displays the error that occurs when there is no data to present.
     */
    private void displayNoDataErrorMessage() {
        // When offline this shows nothing, leaving the current view and isLoading unchanged.
        if (ApiHelper.isInternetAvailable() && getActivity() != null && !getActivity().isFinishing()) {
            showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
        }
    }

    /**
     * Shows the given title and description like the error message
     */
    private void showErrorMessage(final String title, final String description) {
        // Runs on the UI thread. It swaps the list and spinner for the error panel, clears
        // isLoading so a new fetch can start, and sets the flag that networkAction and onResume
        // use to retry.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = true;
                    recyclerView.setVisibility(View.GONE);
                    errorViewScrollView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    errorTitleTextView.setText(title);
                    errorDescTextView.setText(description);
                }
            });
        }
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
    public void networkAction(final boolean isConnected) {
        // Acts only when isConnected is true and cached data or an error is showing. It then
        // restores the list and fetches again.
        if (isConnected && (isCachedData || isShowingErrorConnection)) {
            // Posted to the refresh layout so the views are changed on the UI thread. The list and
            // spinner are restored before the refetch that may replace them.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    errorViewScrollView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        }
    }

    @Override
    public void onLiveStateChange() {
        // Only the first item is rebound, and only when the adapter has at least one item.
        Timber.d("onLiveStateChange");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (displayModuleAdapter != null && displayModuleAdapter.getItemCount() > 0) {
                        displayModuleAdapter.notifyItemChanged(0);
                    }
                }
            });
        }
    }


    @Override
    public int getFragmentType() {
        return feedType;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Timber.d("setUserVisibleHint - isVisibleToUser: " + isVisibleToUser);
        // Visible only when the hint is true and the fragment is attached to an activity.
        if (isVisibleToUser && getActivity() != null) {
            this.isVisible = true;
        } else {
            this.isVisible = false;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The first branch matches networkAction. Otherwise a pause of more than 600000 ms
        // refreshes; for example, paused at t and resumed at t + 700000 gives 700000 > 600000, so
        // it refreshes. A shorter pause resets the timestamp to -1.
        if (ApiHelper.isInternetAvailable() && (isCachedData || isShowingErrorConnection)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    errorViewScrollView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        } else if (toBackgroundTimestamp != -1 && (System.currentTimeMillis() - toBackgroundTimestamp > 600000)) {
            Timber.d("TenMinutesPassed");
            // Called directly rather than posted, since onResume already runs on the UI thread.
            swipeRefreshLayout.setRefreshing(true);
            onSwipeToRefresh();
        } else {
            toBackgroundTimestamp = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");
        // Read back by onResume to measure the time spent in the background.
        toBackgroundTimestamp = System.currentTimeMillis();
    }



    @Override
    public void onDestroy() {
        Timber.d("onDestroyFeaturedFragment");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the drawables of the swipe layout's views before the root is dropped; the
        // adapter, module list and view fields stay set.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.swipe_to_refresh));
        viewRoot = null;
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the adapter from the old adapter's list, bundle and listener. Setting a
        // different adapter discards the old view holders, so every item is bound again under the
        // new configuration, and the first visible position is restored afterwards.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        DisplayModuleAdapter tempAdapter = displayModuleAdapter;
        if (tempAdapter != null) {
            List<DisplayModule> temp_modules = tempAdapter.mDisplayModuleList;
            Bundle temp_feedBundler = tempAdapter.mFeedContextBundle;
            Actionable.ActionListener temp_action_listener = tempAdapter.mActionListener;
            displayModuleAdapter = new DisplayModuleAdapter(temp_modules,temp_feedBundler, temp_action_listener);
            recyclerView.setAdapter(displayModuleAdapter);
            recyclerView.scrollToPosition(pos);
        }
        // The decoration is removed and built again so the 15dp margin is converted by dpToPx anew
        // under the new configuration.
        if (ViewHelper.isTablet()) {
            recyclerView.removeItemDecoration(mDecoration);
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15.0F), false);
            recyclerView.addItemDecoration(mDecoration);
        }
    }
}
