/*
 * Builds a channel screen from three remote lists stacked in one vertical container: a hero module
 * from a fixed-slug collection, a "SHOWS" carousel of the channel's shows, and a "LATEST VIDEOS"
 * list of its videos fetched 15 per page. populateData starts all three requests; it runs when the
 * view is created, on swipe-to-refresh, and on resume after more than ten minutes in the
 * background. The scroll listener calls getVideosAtPage for later pages. Each callback moves to
 * the UI thread through the activity and removes its earlier module before adding a new one.
 * mIsLoading, mIsLastPage, feedPage and paging are shared by the scroll listener and the video
 * callbacks: they decide whether a response replaces the list or appends to it, and they stop the
 * scroll listener from asking for another page while one is loading.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleCoordinator;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.VerticalGridPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.utils.ApiHelper;

import java.util.ArrayList;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

public class VicelandChannelFragment extends Fragment implements TaggedFragment {

    /**
     * These four views are null until ButterKnife.bind runs in onCreateView, so they must not be
     * touched before then.
     */
    @Bind(R.id.container_display_module) LinearLayout contentContainer;
    @Bind(R.id.spinner) ProgressBar spinner;
    @Bind(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.content_scroll_container) NestedScrollView scrollContainer;

    /**
     * Each of these fields holds the module view that is currently placed. A later response for
     * the same module uses it to find and remove that view before adding the rebuilt one.
     */
    ItemPresenter showGridItemPresenter;
    ItemPresenter videosListItemPresenter;
    ItemPresenter collectionPresenter;

    /**
     * Empty until onCreate reads "tab_name" from the arguments; getFragmentTag returns it.
     */
    public String TAG = "";

    /**
     * mIsLastPage is recomputed after each video success whose presenter is a
     * VerticalGridPresenter. mIsLoading is set when a video request starts.
     */
    boolean mIsLastPage = false;
    boolean mIsLoading = false;
    /**
     * Taken from the X-Total-Count header of network responses. While it stays 0, any data count
     * makes mIsLastPage true: for example, 0 <= 15 after the first page, so no further page is
     * requested.
     */
    int totalCount = 0;
    /**
     * feedPage is the 1-based number of the last requested video page. paging is true while a page
     * requested by scrolling is pending, and it decides between appending and replacing.
     */
    int feedPage = 1;
    boolean paging = false;

    /**
     * Wall-clock milliseconds of the last onPause, or -1 when there is none.
     */
    long toBackgroundTimestamp = -1;

    /**
     * contentId is the channel id used by the show and video requests. tab_name becomes TAG.
     * onCreate and populateData read these arguments, so the fragment must be created here.
     */
    public static VicelandChannelFragment newInstance(String contentId, String tabName) {
        VicelandChannelFragment newFragment = new VicelandChannelFragment();
        Bundle args = new Bundle();
        args.putString("contentId", contentId);
        args.putString("tab_name", tabName);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate: " + TAG);
        TAG = getArguments().getString("tab_name", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.display_module_layout, container, false);
        ButterKnife.bind(this, viewRoot);
        // With the pull gesture off, refreshes come from onViewCreated and onResume; setRefreshing
        // is still called to show or hide the indicator.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeToRefresh();
            }
        });

        scrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // if diff is zero, then the bottom has been reached
                View view = v.getChildAt(v.getChildCount() - 1);
                // Worked example: last child bottom 3000, viewport height 1000, scrollY 2000 gives
                // diff 0. Only exact equality triggers a load, not a value below zero.
                int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));
                if (diff == 0) {
                    Timber.d("NestedScrollView at bottom");
                    Timber.d("lastPage :" + feedPage);
                    if (!mIsLoading) {
                        if (!mIsLastPage) {
                            // The page number is advanced before the request. The failure callback
                            // steps it back if paging is still true.
                            feedPage++;
                            paging = true;
                            getVideosAtPage(feedPage);
                        }
                    }
                }
            }
        });

        return viewRoot;
    }

    public void onSwipeToRefresh() {
        populateData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");
        // Runs on each view creation, so returning from the back stack with a new view fetches all
        // three lists again.
        populateData();

    }

    public void populateData() {

        final String channelContentId = getArguments().getString("contentId");
        // Expects at least one collection for the slug; an empty or missing body is skipped below.
        DataFetcher.getInstance().getRecordListBySlug(Collection.class, "viceland-free-episodes", 0, 1, false, new ViceCallback<Response<ArrayList<Collection>>>() {
            @Override
            public void success(Response<ArrayList<Collection>> successRecord, ViceResponse response) {

                // ignore cached results while the network is available
                if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                    return;
                }

                if (successRecord.body() == null || successRecord.body().isEmpty()) {
                    return;
                }

                // Only the first collection of the one-record request is shown.
                final Collection collection = successRecord.body().get(0);
                final ArrayList<CollectionItem> collectionItemList = (ArrayList<CollectionItem>)collection.getCollectionItems();

                // A null activity means the fragment is detached, and the response is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            swipeRefreshLayout.setRefreshing(false);
                            // The indexOfChild check removes the old hero only while it is still
                            // in this container.
                            if (collectionPresenter != null && contentContainer.indexOfChild((View)collectionPresenter) != -1) {
                                contentContainer.removeView((View)collectionPresenter);
                            }

                            Bundle mFeedContextBundle = new Bundle();

                            mFeedContextBundle.putString("collectionId", collection.id);

                            // Built with TYPE_HERO but laid out with TYPE_DEFAULT; the bundle
                            // passes the collection id on to the presenter.
                            collectionPresenter = DisplayModulePresenter.build(getContext(), DisplayModuleCoordinator.TYPE_HERO);
                            collectionPresenter.layoutViews(DisplayModuleCoordinator.TYPE_DEFAULT, collectionItemList, mFeedContextBundle);
                            // Index 0 keeps the hero first, whichever order the three responses
                            // arrive in.
                            contentContainer.addView((View)collectionPresenter, 0);
                            // Whichever module callback succeeds first hides the spinner; the
                            // failure callbacks here and for shows leave it as it is.
                            spinner.setVisibility(View.GONE);

                        }
                    });
                }
            }

            @Override
            public void failure(ViceResponse response) {
                // A "cache-fail" result is ignored, so only a network failure clears the refresh
                // indicator.
                if (response.getUrl().equals("cache-fail") || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
            }
        });

        // Shows are requested once, as page 1 with 25 items, and are never paged further.
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Show.class, Channel.class, channelContentId, 1, 25, false, new ViceCallback<Response<ArrayList<Show>>>() {
            @Override
            public void success(Response<ArrayList<Show>> successRecord, ViceResponse response) {

                // ignore cached results while the network is available
                if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                    return;
                }

                final ArrayList<Show> collectionItemList = successRecord.body();

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Timber.d("Shows success");

                            if (showGridItemPresenter != null && contentContainer.indexOfChild((View)showGridItemPresenter) != -1) {
                                contentContainer.removeView((View)showGridItemPresenter);
                            }

                            // This replaces any earlier shows module, as the hero callback does
                            // for the hero.
                            showGridItemPresenter = DisplayModulePresenter.build(getActivity(), DisplayModuleCoordinator.TYPE_CAROUSEL_LIST);
                            showGridItemPresenter.layoutViews(DisplayModuleCoordinator.TYPE_CAROUSEL_LIST, collectionItemList, new Bundle());
                            String header = "" + "SHOWS";
                            ((ItemListHeader) showGridItemPresenter).setListHeaderVisible(true);
                            ((ItemListHeader) showGridItemPresenter).setListHeader(header);

                             // With the hero present, index 1 puts the shows right after it.
                             // Otherwise the shows go to index 0, ahead of the videos list.
                             if (collectionPresenter != null && contentContainer.indexOfChild((View)collectionPresenter) != -1) {
                                contentContainer.addView((View)showGridItemPresenter, 1);
                             } else {
                                contentContainer.addView((View)showGridItemPresenter, 0);
                            }

                        spinner.setVisibility(View.GONE);

                        }
                    });
                }
            }

            @Override
            public void failure(ViceResponse response) {
                if (response.getUrl().equals("cache-fail") || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
            }
        });

        // Starts again from the first page, so a refresh rebuilds the list instead of appending.
        feedPage = 1;
        paging = false;
        // This request runs alongside the hero and shows requests, and their callbacks may
        // complete in any order.
        getVideosAtPage(feedPage);

     }

    /**
     * Pages are 1-based with 15 videos each. The page is a parameter, so one method serves the
     * first load, refreshes and scroll paging.
     */
    public void getVideosAtPage(int page) {

        final String channelContentId = getArguments().getString("contentId");

        // Cleared by a successful response whose presenter is a VerticalGridPresenter, or by a
        // failure, which also steps back a page that was being paged in.
        mIsLoading = true;

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Channel.class, channelContentId, page, 15, false, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> successRecord, final ViceResponse response) {

                // ignore cached results while the network is available
                if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                    return;
                }

                final ArrayList<Video> collectionItemList = successRecord.body();

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Timber.d("Videos success");

                            Headers headers = successRecord.headers();
                            // Only "network-data" responses update totalCount; cached responses
                            // keep the earlier total.
                            if (response.getUrl().equals("network-data")) {
                                if (headers.get("X-Total-Count") != null) {
                                    String count = headers.get("X-Total-Count");
                                    totalCount = Integer.parseInt(count);
                                }
                            }

                            // When not paging (first load or refresh), the videos module is
                            // rebuilt from scratch instead of being appended to.
                            if (!paging) {

                                if (videosListItemPresenter != null && contentContainer.indexOfChild((View)videosListItemPresenter) != -1) {
                                    contentContainer.removeView((View) videosListItemPresenter);
                                }

                                // Built as TYPE_VERTICAL_LIST but laid out with AD_ROW; the bundle
                                // turns on ads in the list.
                                videosListItemPresenter = DisplayModulePresenter.build(getActivity(), DisplayModuleCoordinator.TYPE_VERTICAL_LIST);
                                Bundle feedContextBundle = new Bundle();
                                feedContextBundle.putBoolean("shouldDisplayAds", true);
                                feedContextBundle.putString("channelName", "viceland");
                                feedContextBundle.putInt("readWatch", 2);

                                videosListItemPresenter.layoutViews(DisplayModuleCoordinator.AD_ROW, collectionItemList, feedContextBundle);

                                String header = "" + "LATEST VIDEOS";
                                ((ItemListHeader) videosListItemPresenter).setListHeaderVisible(true);
                                ((ItemListHeader) videosListItemPresenter).setListHeader(header);

                                // Appended at the end. Since the hero goes in at 0 and the shows
                                // at 0 or 1, the order is hero, shows, videos in any arrival
                                // order: videos [V], then shows [S,V], then hero [H,S,V].
                                contentContainer.addView((View) videosListItemPresenter);
                            } else {
                                 // paging is cleared first, so the next bottom scroll can page
                                 // again once mIsLoading is false.
                                 paging = false;

                                 // New items are added after the existing ones without re-sorting,
                                 // and only when the presenter is a VerticalGridPresenter.
                                 if (videosListItemPresenter instanceof VerticalGridPresenter) {
                                     ((VerticalGridPresenter) videosListItemPresenter).updateContentListNoSort(collectionItemList);
                                 }
                            }

                            if (videosListItemPresenter instanceof VerticalGridPresenter) {
                                // Worked example: totalCount 40. After pages 1 and 2 the adapter
                                // holds 30 non-ad items, so 40 <= 30 is false and paging goes on.
                                // Page 3 adds 10, making 40 <= 40 true. Ad rows are left out of
                                // the count so they do not end paging early.
                                mIsLastPage = totalCount <= ((VerticalGridPresenter) videosListItemPresenter).gridFeedAdapter.getDataCountWithoutAds();
                                mIsLoading = false;
                            }

                            spinner.setVisibility(View.GONE);

                        }
                    });
                }
            }
            @Override
            public void failure(ViceResponse response) {
                if (response.getUrl().equals("cache-fail") || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Stepping back lets the next bottom scroll ask for the same failed page
                        // again instead of skipping it.
                        if (paging) {
                            paging = false;
                            feedPage--;
                        }
                        mIsLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        // Unlike the hero and shows failures, this one also hides the spinner.
                        spinner.setVisibility(View.GONE);

                    }
                });
            }
        });
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // 10 * 60 * 1000 = 600000 ms. A resume more than ten minutes after the last onPause shows
        // the indicator and reloads all three lists.
        if (toBackgroundTimestamp != -1 && System.currentTimeMillis() - toBackgroundTimestamp > (10 * 60 * 1000)) {
            Timber.d("TenMinutesPassed");
            swipeRefreshLayout.setRefreshing(true);
            onSwipeToRefresh();
        } else {
            // The refresh branch keeps the old timestamp, but the next onPause overwrites it
            // anyway.
            toBackgroundTimestamp = -1;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

        // onResume compares against this timestamp to decide whether the content is stale.
        toBackgroundTimestamp = System.currentTimeMillis();

    }
}
