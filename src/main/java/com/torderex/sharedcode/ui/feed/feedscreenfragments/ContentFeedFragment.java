/*
 * Shows a grid feed for one channel or topic, built from the shows fetched for it plus its videos,
 * with videos loaded ten at a time as the user scrolls. onViewCreated starts two fetches through
 * DataFetcher: getAllShows keeps requesting pages until every show is in showsFromNetwork, and
 * getVideosAtPage appends to videosFromNetwork. Whichever callback finds both hasAllShows and
 * hasVideos set calls layoutScreen, which formats both lists into DisplayModules for the adapter.
 * Later video pages come from the scroll listener and are appended by updateDisplayModules. Shared
 * flags (mIsLoading, mIsLastPage, isCachedData, isShowingErrorMessage) tie paging,
 * swipe-to-refresh, reconnects, resumes and rotation together.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleAdapter;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleListFormatter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.viewwidgets.GridMarginDecoration;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements TaggedFragment so the host can read its tag, tab name and type, and can forward
 * network changes through networkAction.
 */
public class ContentFeedFragment extends Fragment implements TaggedFragment {

    /**
     * Set only by the factory methods and kept outside the arguments Bundle; returned by
     * getFragmentTag and getTabName.
     */
    public String TAG = "";
    public String TAB_NAME = "";

    @BindView(R.id.container_display_module)
    RecyclerView listContainer;

    /**
     * Stores the channel under "channel" only; onViewCreated reads both keys, so topic stays null
     * and every later channel-or-topic branch takes the channel path.
     */
    public static ContentFeedFragment newInstanceChannel(Channel channel, String tabName, String fragmentTag) {
        ContentFeedFragment contentFeedFragment = new ContentFeedFragment();
        contentFeedFragment.TAG = fragmentTag;
        contentFeedFragment.TAB_NAME = tabName;

        Bundle arguments = new Bundle();
        arguments.putParcelable("channel", channel);
        contentFeedFragment.setArguments(arguments);

        return contentFeedFragment;
    }

    /**
     * Mirror of newInstanceChannel; here channel stays null, so the fetches use Topic.class and
     * topic.id.
     */
    public static ContentFeedFragment newInstanceTopic(Topic topic, String tabName, String fragmentTag) {
        ContentFeedFragment contentFeedFragment = new ContentFeedFragment();
        contentFeedFragment.TAG = fragmentTag;
        contentFeedFragment.TAB_NAME = tabName;

        Bundle arguments = new Bundle();
        arguments.putParcelable("topic", topic);
        contentFeedFragment.setArguments(arguments);

        return contentFeedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_module_adapter_layout, container, false);
        // Binding must run before any @BindView field is used, because swipeRefreshLayout is
        // needed on the next line.
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setEnabled(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeToRefresh();
            }
        });

        // Records only the largest vertical scroll offset reached, so yScrollPos never decreases
        // while the view exists.
        listContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.computeVerticalScrollOffset() > yScrollPos) {
                    yScrollPos = recyclerView.computeVerticalScrollOffset();
                }
            }
        });

        FadeInAnimator mFadeInAnimator = new FadeInAnimator();
        // Turning off change animations keeps rebound items from fading when the adapter rebinds
        // them.
        mFadeInAnimator.setSupportsChangeAnimations(false);

        listContainer.setItemAnimator(mFadeInAnimator);
        // Child views cannot take focus, so focus stays on the RecyclerView rather than jumping
        // into items as they bind.
        listContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Each row has 12 spans; the lookup set in layoutScreen gives each module 12 or spanSize,
        // so 12 / spanSize cards share a row (4 spans gives 3 cards).
        mLayoutManager = new GridLayoutManager(container.getContext(), 12, RecyclerView.VERTICAL, false);
        listContainer.setLayoutManager(mLayoutManager);
        listContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mIsLoading is set by getVideosAtPage and cleared when its callback finishes, so
                // at most one page request is in flight; nothing is requested once mIsLastPage is
                // true.
                if (!mIsLoading && !mIsLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int itemTotalCount = mLayoutManager.getItemCount();
                    // With 8 children shown from position 22 out of 30 items, 8 + 22 >= 30 and the
                    // next page starts; firstItemPosition is -1 when nothing is laid out, which
                    // the check below excludes.
                    int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // Reached the end of the list: load the next page
                    if ((visibleItemCount + firstItemPosition) >= itemTotalCount && firstItemPosition >= 0) {

                        // Paging needs a live connection and fresh network data; offline, or while
                        // showing cached data, the host activity shows its network-down snackbar
                        // instead.
                        if (ApiHelper.isInternetAvailable() && !isCachedData) {
                            // The insert is posted so it runs after the current scroll callback,
                            // since RecyclerView rejects structural change notifications made from
                            // inside one.
                            listContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null entry acts as the loading footer;
                                    // updateDisplayModules removes it on success and the failure
                                    // path removes it on error.
                                    modules.add(null);
                                    displayModuleAdapter.notifyItemInserted(modules.size() - 1);
                                }
                            });
                            // Advanced before the request; a failed load-more decrements it again
                            // so the same page is retried on the next scroll.
                            feedPage++;

                            paging = true;

                            String screenName = "";
                            String topicString = "";
                            String channelString = "";

                            if (topic != null) {
                                topicString = topic.name;
                                screenName = "Topic - Watch";
                            } else if (channel != null) {
                                // For a channel named "News" this yields "Channel - News - Watch";
                                // a topic gets the fixed "Topic - Watch".
                                screenName = "Channel - {channel_name} - Watch".replace("{channel_name}", channel.name);
                                channelString = channel.name;
                            }

                            String mvpdString = "";
                            // The provider name is reported only when the delegate exists, has
                            // been initiated and has a provider; otherwise the field is an empty
                            // string.
                            if (AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isInitiated() && AdobePassDelegate.getInstance().getProvider() != null) {
                                mvpdString = AdobePassDelegate.getInstance().getProvider().getName();
                            }
                            // The event counts load-mores: the first one moves feedPage from 1 to
                            // 2 and reports 1.
                            AnalyticsManager.getInstance().trackEvent("WatchSection | Load More | {count}".replace("{count}", String.valueOf(feedPage - 1)), new AnalyticsDataBuilder()
                                    .setScreeName(screenName)
                                    .setMvpd(mvpdString)
                                    .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                    .setChannel(channelString)
                                    .setTopics(topicString)
                                    .setLabel(String.valueOf(feedPage - 1))
                                    .setValue("")
                                    .setCategory("WatchSection")
                                    .build());
                            // loadMore is true so the success path drops the null footer before
                            // appending the new videos.
                            getVideosAtPage(feedPage, true);
                        } else {
                            if (getActivity() instanceof HomeFeedsActivity) {
                                ((HomeFeedsActivity) getActivity()).initNetworkDownSnackbar();
                            } else if (getActivity() instanceof ContentFeedsActivity) {
                                ((ContentFeedsActivity) getActivity()).initNetworkDownSnackbar();
                            }
                        }

                    }
                }
            }
        });

        if (ViewHelper.isTablet()) {
            // Tablets get a 15 dp grid margin; mDecoration is kept so onConfigurationChanged can
            // remove it before adding a fresh one.
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15.0F), true);
            listContainer.addItemDecoration(mDecoration);
        }

        return view;
    }

    /**
     * Exactly one of channel and topic is non-null, read from the arguments in onViewCreated.
     */
    Channel channel;
    Topic topic;
    /**
     * Assigned only in onConfigurationChanged, from the existing adapter, so the new adapter keeps
     * the same feed context.
     */
    Bundle feedContextBundle;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.display_module_spinner)
    ProgressBar spinner;
    DisplayModuleAdapter displayModuleAdapter;
    GridMarginDecoration mDecoration;
    /**
     * The list the adapter currently shows; null until layoutScreen first runs, which keeps
     * updateDisplayModules from running earlier.
     */
    ArrayList<DisplayModule> modules;
    GridLayoutManager mLayoutManager;
    @BindView(R.id.error_view_scrollview)
    NestedScrollView errorViewScrollView;
    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;
    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;

    /**
     * Spans a card takes out of 12: 12 on phones, 4 in tablet portrait, 3 in tablet landscape.
     */
    int spanSize;
    boolean mIsLastPage = false;
    boolean mIsLoading = false;
    /**
     * Set by showErrorMessage and cleared before a refresh; onResume and networkAction refresh on
     * reconnect while it is true.
     */
    boolean isShowingErrorMessage = false;
    /**
     * Latest X-Total-Count from either request; getVideosAtPage compares it with
     * videosFromNetwork.size() to decide the last page.
     */
    int totalCount = 0;
    int feedPage = 1;
    int firstVisiblePosition;
    boolean paging = false;
    int yScrollPos = 0;
    /**
     * Kept in step with setUserVisibleHint; onResume builds its screen Bundle only while it is
     * true.
     */
    boolean isVisible = false;
    /**
     * Lets layoutScreen run again after the first layout; cleared as soon as that layout is done.
     */
    boolean isSwipingToRefresh = false;

    ArrayList<Show> showsFromNetwork = new ArrayList<>();
    ArrayList<Video> videosFromNetwork = new ArrayList<>();

    /**
     * The two flags gate layoutScreen: the layout is built only when shows and the first video
     * page have both arrived.
     */
    boolean hasAllShows = false;
    boolean hasVideos = false;
    /**
     * Running index stamped on each video as it arrives; it keeps increasing across pages and
     * refreshes.
     */
    private int counter = 0;
    /**
     * Set by layoutScreen so later video pages are appended by updateDisplayModules instead of
     * rebuilding the whole list.
     */
    boolean hasLaidOut = false;

    /**
     * True when the last video response came from cache; it blocks paging and makes reconnects and
     * resumes trigger a refresh.
     */
    boolean isCachedData = false;

    /**
     * Set in onPause and compared in onResume; -1 means there is no pending background time.
     */
    long toBackgroundTimestamp = -1;

    /**
     * Clears both accumulated lists and both ready flags and restarts from page 1;
     * isSwipingToRefresh lets the next completed pair rebuild the layout even though hasLaidOut is
     * already true.
     */
    public void onSwipeToRefresh() {

        showsFromNetwork.clear();
        videosFromNetwork.clear();

        isSwipingToRefresh = true;
        hasVideos = false;
        hasAllShows = false;
        feedPage = 1;
        getAllShows(1);
        getVideosAtPage(feedPage, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");
        // getArguments() must be set, as the factory methods do; the key not stored reads back as
        // null.
        channel = getArguments().getParcelable("channel");
        topic = getArguments().getParcelable("topic");

        getAllShows(1);
        getVideosAtPage(feedPage, false);
    }

    /**
     * Fetches shows 15 per page and calls itself with the next page until every show is held, then
     * marks hasAllShows on the UI thread.
     */
    public void getAllShows(int page) {
        Class relationalClassType = null;
        String relationalId = null;

        // Without a channel, topic is assumed non-null; a fragment built with neither fails here.
        if (channel != null) {
            relationalClassType = Channel.class;
            relationalId = channel.id;
        } else {
            relationalClassType = Topic.class;
            relationalId = topic.id;
        }

        boolean hasRelationals = false;
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(
                Show.class, relationalClassType, null, null, relationalId, null, page, 15, hasRelationals, null, null, false, null, false,
                new ViceCallback<Response<ArrayList<Show>>>() {
                    @Override
                    public void success(final Response<ArrayList<Show>> successRecord, final ViceResponse response) {

                        Timber.d("getShowsGrid success");
                        ArrayList<Show> showList = successRecord.body();
                        // While online, a cache response is dropped because the network response
                        // for the same request will follow.
                        if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                            return;
                        }

                        Headers headers = successRecord.headers();
                        // X-Total-Count is the server's total number of shows, used below to
                        // decide whether more pages remain.
                        String networkCount = headers.get("X-Total-Count");
                        if (networkCount != null) {
                            totalCount = Integer.parseInt(networkCount);

                            // Only network results are stored here, skipping null entries; a
                            // cached response carrying the header is counted but not stored.
                            if (response.getUrl().equals("network-data")) {
                                for (Show show : showList) {
                                    if (show != null) {
                                        showsFromNetwork.add(show);
                                    }
                                }
                            }

                            Timber.d("networkCount: " + networkCount);
                            Timber.d("showsFromNetwork.size: " + showsFromNetwork.size());
                        } else if (response.getUrl().equals("cache-data")) {
                            // A cache response without the count header is stored and the method
                            // returns without setting hasAllShows.
                            for (Show show : showList) {
                                showsFromNetwork.add(show);
                            }
                            return;
                        }

                        // More shows remain on the server: fetch the next page
                        if (showList.size() == 15 && networkCount != null && Integer.parseInt(networkCount) > showsFromNetwork.size()) {
                            // With X-Total-Count 40, pages 1 and 2 each bring 15 (30 held) and
                            // recurse; page 3 brings 10, the size check fails, and the UI step
                            // below runs.
                            int newPage = page + 1;
                            getAllShows(newPage);
                            return;
                        }

                        // Callbacks can arrive after the fragment is detached; UI work happens
                        // only while an activity is attached, and on its UI thread.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Timber.d("Shows success");
                                    swipeRefreshLayout.setRefreshing(false);
                                    hasAllShows = true;

                                    // Builds the layout the first time, or again during a refresh,
                                    // once videos are also in; otherwise only the flag is recorded
                                    // for getVideosAtPage to see.
                                    if ((hasVideos && hasAllShows && !hasLaidOut) || (hasVideos && hasAllShows && isSwipingToRefresh)) {
                                        layoutScreen();
                                        isSwipingToRefresh = false;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(final ViceResponse response) {
                        // A failed cache read is ignored since a network attempt follows; an
                        // unauthorized network failure while online retries the same page.
                        if (response.getUrl().equals("cache-fail")) {
                            return;
                        } else if(response.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(response)) {
                            getAllShows(page);
                            return;
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Timber.d("DataFetchFail: " + response.getUrl());
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Any other failure stops the refresh spinner and shows the
                                    // exception's message.
                                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), response.e.getMessage());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Loads one page of 10 videos; loadMore is true only for scroll-triggered pages, which have a
     * null footer to remove.
     */
    public void getVideosAtPage(int page, boolean loadMore) {
        Timber.d("getVideosAtPage: " + page);
        // Blocks the scroll listener from starting another page until this request's callback
        // clears it.
        mIsLoading = true;

        Class relationalClassType;

        if (channel != null) {
            relationalClassType = Channel.class;
        } else {
            relationalClassType = Topic.class;
        }

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(
                Video.class, relationalClassType, null, null, channel != null ? channel.id : topic.id, null, page, 10, false, null, null, false, null, false,
                new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(final Response<ArrayList<Video>> successRecord, final ViceResponse response) {

                        // An online cache response is skipped entirely, so mIsLoading stays true
                        // until the network response arrives.
                        if (!(ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data"))) {
                            if (response.getUrl().equals("network-data")) {
                                isCachedData = false;
                            } else if (response.getUrl().equals("cache-data")) {
                                isCachedData = true;
                            }

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Timber.d("Videos success");
                                        Headers headers = successRecord.headers();
                                        String networkCount = null;

                                        // The count is taken from network responses here; the read
                                        // below also takes it from a cached response that has the
                                        // header.
                                        if (response.getUrl().equals("network-data") && headers.get("X-Total-Count") != null) {
                                            networkCount = headers.get("X-Total-Count");
                                            totalCount = Integer.parseInt(networkCount);
                                        }
                                        ArrayList<Video> videoList = successRecord.body();
                                        networkCount = headers.get("X-Total-Count");
                                        if (networkCount != null) {
                                            totalCount = Integer.parseInt(networkCount);

                                            Timber.d("networkCount: " + networkCount);
                                            Timber.d("showsFromNetwork.size: " + showsFromNetwork.size());
                                        }

                                        for (Video video : videoList) {
                                            if(video != null) {
                                                // indexPosition follows arrival order across all
                                                // pages, for example 0–9 for page 1 and 10–19 for
                                                // page 2.
                                                video.indexPosition = counter;
                                                counter++;
                                                videosFromNetwork.add(video);
                                            }
                                        }

                                        hasVideos = true;

                                        // The first video page (or a refresh) builds the whole
                                        // layout once shows are ready; later pages, or pages that
                                        // arrive before the first layout, go to
                                        // updateDisplayModules, which does nothing until modules
                                        // exists.
                                        if ((hasVideos && hasAllShows && !hasLaidOut) || (hasVideos && hasAllShows && isSwipingToRefresh)) {
                                            layoutScreen();
                                            isSwipingToRefresh = false;
                                        } else if (hasVideos) {
                                            updateDisplayModules(videoList, loadMore);
                                        }

                                        // With X-Total-Count 25 and 10 per page, pages 1 and 2
                                        // leave 20 < 25; page 3 brings the total held to 25, the
                                        // last page is reached and the adapter footer is turned
                                        // off.
                                        mIsLastPage = totalCount > videosFromNetwork.size() ? false : true;

                                        if (mIsLastPage && displayModuleAdapter != null) {
                                            displayModuleAdapter.setUsesFooter(false);
                                        }
                                        // Cleared last so the scroll listener sees the updated
                                        // mIsLastPage before it can request another page.
                                        mIsLoading = false;
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void failure(final ViceResponse response) {
                        // Same rules as the show fetch: a cache failure is ignored and an
                        // unauthorized online network failure retries with the same page and mode.
                        if (response.getUrl().equals("cache-fail")) {
                            return;
                        } else if(response.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(response)) {
                            getVideosAtPage(page, loadMore);
                            return;
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Timber.d("DataFetchFail: " + response.getUrl());
                                    swipeRefreshLayout.setRefreshing(false);
                                    spinner.setVisibility(View.GONE);
                                    if (loadMore) {
                                        // Undoes the increment made by the scroll listener and
                                        // removes the trailing null footer if it is still there.
                                        feedPage--;
                                        if (modules != null && !modules.isEmpty() && modules.get(modules.size() - 1) == null) {
                                            modules.remove(modules.size() - 1);
                                            displayModuleAdapter.notifyItemRemoved(modules.size());
                                        }
                                    }
                                    mIsLoading = false;
                                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), response.e.getMessage());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Appends one page of videos to the shown list; modules must already exist, so calls before
     * the first layout do nothing.
     */
    public void updateDisplayModules(ArrayList<Video> videosNetwork, boolean loadMore)  {
        if(modules != null) {

            // Drop the loading footer placeholder added when paging started
            if(loadMore) {
                // The last entry is assumed to be the null footer added by the scroll listener;
                // after removal modules.size() is that footer's old index.
                modules.remove(modules.size() - 1);

                displayModuleAdapter.notifyItemRemoved(modules.size());
            }

            int originalSize = modules.size();

            // The formatter returns the extended list; only the range beyond the old size is
            // announced as inserted.
            modules = DisplayModuleListFormatter.addVideosToListForContentFeed(modules, videosNetwork, channel != null ? channel : topic);
            displayModuleAdapter.notifyItemRangeInserted(originalSize, modules.size() - originalSize);
        }
    }

    /**
     * Builds the full list from both accumulated lists and attaches it; callers make sure shows
     * and the first video page are both present.
     */
    public void layoutScreen() {

        hasLaidOut = true;

        // With no shows and no videos the error view is shown, though the empty list is still
        // formatted and attached below.
        if(showsFromNetwork.size() == 0 && videosFromNetwork.size() == 0) {
            showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
        }

        modules = DisplayModuleListFormatter.formatListForContentFeed(showsFromNetwork, videosFromNetwork, channel != null ? channel : topic);
        Bundle feedContextBundle = new Bundle();
        feedContextBundle.putBoolean("usesFooter", false);
        feedContextBundle.putBoolean("isForContentFeed", true);
        feedContextBundle.putBoolean("showItemCarouselDisplay", true);
        // Context keys read by DisplayModuleAdapter; phones also get "contentDisplayCondensed".
        feedContextBundle.putInt("readWatch", getFragmentType());
        feedContextBundle.putParcelable("channel", channel);
        feedContextBundle.putString("tag_name", getFragmentTag());

        if(!ViewHelper.isTablet())
            feedContextBundle.putBoolean("contentDisplayCondensed", true);

        // The adapter is created once with a footer and stable IDs; later layouts, such as
        // refreshes, swap its data through updateDisplayModules.
        if(displayModuleAdapter == null) {
            displayModuleAdapter = new DisplayModuleAdapter(modules, feedContextBundle, null);
            displayModuleAdapter.setUsesFooter(true);
            displayModuleAdapter.setHasStableIds(true);
        }

        else
            displayModuleAdapter.updateDisplayModules(modules);

        spinner.setVisibility(View.GONE);
        listContainer.setAdapter(displayModuleAdapter);

        // Tablet portrait uses 4 of 12 spans (3 cards per row), landscape 3 (4 per row), phones 12
        // (one per row).
        if (ViewHelper.isTablet()) {
            if (ViewHelper.isPortrait()) {
                spanSize = 4;

            } else {
                spanSize = 3;
            }

        } else {
            spanSize = 12;
        }

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Video or collection items and date headers take spanSize; other single items,
                // the null footer, other module types and out-of-range positions span the full 12.
                if (position != RecyclerView.NO_POSITION && position < displayModuleAdapter.mDisplayModuleList.size() && displayModuleAdapter.mDisplayModuleList.get(position) != null) {
                    if (displayModuleAdapter.mDisplayModuleList.get(position).module_type.equals("single_item")) {
                        if (displayModuleAdapter.mDisplayModuleList.get(position).video != null || displayModuleAdapter.mDisplayModuleList.get(position).collection != null) {
                            return spanSize;
                        } else {
                            return 12;
                        }
                    } else if (displayModuleAdapter.mDisplayModuleList.get(position).module_type.equals("date_header")) {
                        return spanSize;
                    }
                }

                return 12;
            }
        });
    }

    /**
     * Does nothing unless the fragment is attached; clears mIsLoading and swaps the list for the
     * error view.
     */
    private void showErrorMessage(String title, String description) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    isShowingErrorMessage = true;
                    listContainer.setVisibility(View.GONE);
                    errorViewScrollView.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    mIsLoading = false;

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
    public int getFragmentType() {
        // Also stored under "readWatch" in the adapter's feed context.
        return FeedFragment.WATCH;
    }

    @Override
    public void onLiveStateChange() {

    }

    /**
     * On reconnect a refresh runs only while cached data or the error view is shown; otherwise the
     * current data stays.
     */
    @Override
    public void networkAction(boolean connected) {
        if (connected) {
            if (!isCachedData && !isShowingErrorMessage) {
                return;
            }

            // Posted so the view changes and refresh run on the UI thread after pending view work.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorMessage = false;
                    listContainer.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    errorViewScrollView.setVisibility(View.GONE);
                    onSwipeToRefresh();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Back online while showing cached data or an error: hide the error view and reload from
        // page 1.
        if(ApiHelper.isInternetAvailable() && (isCachedData || isShowingErrorMessage)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorMessage = false;
                    listContainer.setVisibility(View.VISIBLE);
                    errorViewScrollView.setVisibility(View.GONE);
                    spinner.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        } else if (toBackgroundTimestamp != -1 && (System.currentTimeMillis() - toBackgroundTimestamp) > 10 * 60 * 1000) {
            // More than 10 * 60 * 1000 = 600000 ms passed since onPause, so the feed is reloaded
            // even without a cache or error state.
            Timber.d("TenMinutesPassed");
            swipeRefreshLayout.setRefreshing(true);
            onSwipeToRefresh();
        } else {
            // A short absence clears the timestamp so a later resume does not count it.
            toBackgroundTimestamp = -1;
        }

        // type is "channel", "topic" or "error", and title falls back to "error" when neither is
        // set.
        if (isVisible) {
            Bundle bundle = new Bundle();
            String type;

            if (channel != null) {
                type = "channel";
            } else if (topic != null) {
                type = "topic";
            } else {
                type = "error";
            }

            bundle.putString("type", type);

            String title = "error";
            if (channel != null) {
                title = channel.name;
            } else if (topic != null) {
                title = topic.name;
            }

            bundle.putString("title", title);
            bundle.putString("content_type", "mixed");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");

        // Read by onResume to decide whether the ten-minute reload applies.
        toBackgroundTimestamp = System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counts as visible only when the hint is true and an activity is attached.
        if (isVisibleToUser && getActivity() != null) {
            isVisible = true;
        }
        else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Saved before the adapter is replaced so the list can scroll back to the same place
        // below.
        firstVisiblePosition = ((GridLayoutManager)listContainer.getLayoutManager()).findFirstVisibleItemPosition();
        Timber.d("firstVisibleItemPosition: " + firstVisiblePosition);

        // Nothing was laid out yet, so layoutScreen will build for the new configuration later.
        if(displayModuleAdapter == null)
            return;

        // The list is rebuilt from everything loaded so far, so all fetched pages survive the new
        // adapter.
        modules = DisplayModuleListFormatter.formatListForContentFeed(showsFromNetwork, videosFromNetwork, channel != null ? channel : topic);
        feedContextBundle = displayModuleAdapter.mFeedContextBundle;

        displayModuleAdapter = new DisplayModuleAdapter(modules, feedContextBundle, null);
        displayModuleAdapter.setHasStableIds(true);

        // The footer follows mIsLastPage so a completed feed shows no loading footer after
        // rotation.
        if(mIsLastPage)
            displayModuleAdapter.setUsesFooter(false);
        else
            displayModuleAdapter.setUsesFooter(true);

        listContainer.setAdapter(displayModuleAdapter);

        if (ViewHelper.isTablet()) {

            // In portrait each single item with neither video nor collection takes its previous
            // entry's position and that entry moves up by one: positions 6 and 7 become 7 and 7
            // again for the pair (previous now 7, this one 6).
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanSize = 4;
                for (int i = 0; i < modules.size(); i++) {
                    if (modules.get(i).module_type.equals("single_item") && modules.get(i).video == null && modules.get(i).collection == null) {

                        DisplayModule pushView = modules.get(i);
                        DisplayModule switchView = i > 0 ? modules.get(i - 1) : null;
                        if (switchView != null) {
                            pushView.position = switchView.position;
                            switchView.position++;
                        }
                    }
                }
            } else {
                // In landscape the swap runs toward the next entry: this item takes the next
                // entry's position and that entry moves down by one.
                spanSize = 3;
                for (int i = 0; i < modules.size(); i++) {
                    if (modules.get(i).module_type.equals("single_item") && modules.get(i).video == null && modules.get(i).collection == null) {

                        DisplayModule pushView = modules.get(i);
                        DisplayModule switchView = i + 1 < modules.size() ? modules.get(i + 1) : null;
                        if (switchView != null) {
                            pushView.position = switchView.position;
                            switchView.position--;
                        }
                    }
                }
            }

            // The old decoration is removed first so margins are not applied twice.
            listContainer.removeItemDecoration(mDecoration);
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15.0F), true);
            listContainer.addItemDecoration(mDecoration);

        } else {
            spanSize = 12;
        }

        // Same span rules as in layoutScreen, but orientation comes from newConfig.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < displayModuleAdapter.mDisplayModuleList.size() && displayModuleAdapter.mDisplayModuleList.get(position) != null) {
                    if (displayModuleAdapter.mDisplayModuleList.get(position).module_type.equals("single_item")) {
                        if (displayModuleAdapter.mDisplayModuleList.get(position).video != null || displayModuleAdapter.mDisplayModuleList.get(position).collection != null) {
                            return spanSize;
                        } else {
                            return 12;
                        }
                    } else if (displayModuleAdapter.mDisplayModuleList.get(position).module_type.equals("date_header")) {
                        return spanSize;
                    }
                }

                return 12;
            }
        });

        // Setting the layout manager again makes the RecyclerView lay out with the new span
        // lookup.
        listContainer.setLayoutManager(mLayoutManager);

        // Restores the first item that was visible before the change.
        listContainer.scrollToPosition(firstVisiblePosition);
        Timber.d("setNewAdapter");
    }

}
