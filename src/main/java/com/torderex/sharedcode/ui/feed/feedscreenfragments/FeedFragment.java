/*
 * Shows a paged, day-grouped grid of articles or videos, optionally narrowed to one topic or
 * channel carried in the fragment arguments. The factories store tag, tab name and read/watch mode
 * in the arguments, and onCreate reads them back. onCreateView binds the views and sets up the
 * grid. onViewCreated either reattaches an existing adapter or requests the first page, then
 * installs the pull-to-refresh and end-of-list paging listeners. getArticles and getVideos pass
 * each result through formatContentIntoModuleList (rows, date headers, tablet spacers) and
 * insertAdsIntoModuleList (ad rows) into the shared moduleList, then build or notify the
 * ContentFeedAdapter. Failures swap the list for an error panel, and networkAction and onResume
 * reload page 1 once the network is back or after ten minutes in the background.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.viewwidgets.GridMarginDecoration;
import com.torderex.sharedcode.database.models.ModelTypeProvider;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * The TaggedFragment hooks (tag, tab name, fragment type, network state) are answered from fields
 * that the factories set and onCreate restores from the arguments.
 */
public class FeedFragment extends Fragment implements TaggedFragment {
    /**
     * READ and WATCH are the values stored under "readWatch"; onViewCreated also treats -1 as
     * READ.
     */
    public static final int READ = 1;
    public static final int WATCH = 2;

    /**
     * Set both directly by the factories and from the arguments in onCreate, so the tag survives
     * when the framework re-creates the fragment through its no-argument constructor.
     */
    public String TAG = "";
    public String TAB_NAME = "";

    @BindView(R.id.content_recycler_view)
    RecyclerView feedList;
    @BindView(R.id.feed_spinner)
    ProgressBar spinner;
    /**
     * Stays null until a first page with at least one item arrives; the success callbacks use its
     * presence to choose between building the feed and appending to it, and onViewCreated reuses
     * it when only the view is re-created.
     */
    ContentFeedAdapter mAdapter;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.custom_feed_spinner)
    ImageView customSpinner;

    View viewRoot;
    /**
     * Holds the largest vertical scroll offset seen so far; the first scroll listener only ever
     * raises it.
     */
    int yScrollPos;
    /**
     * Rows handed to the adapter; the success callbacks, the paging listener and
     * onConfigurationChanged edit it and then notify mAdapter, and a null entry at the end stands
     * for the loading row of a page in flight.
     */
    ArrayList<DisplayModule> moduleList;
    GridLayoutManager mLayoutManager;
    GridMarginDecoration mDecoration;
    Bundle feedContextBundle;

    @BindView(R.id.error_view_scrollview)
    NestedScrollView errorViewScrollView;
    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;
    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;

    ArrayList<? extends BaseViceModel> models;

    int displayType;
    /**
     * Set once totalCount no longer exceeds the number of items loaded; it stops the scroll
     * listener from paging.
     */
    boolean mIsLastPage = false;
    /**
     * True from the start of a fetch until its result or failure is handled; the paging listener
     * will not start another page while it is set.
     */
    boolean mIsLoading = false;
    /**
     * Set by showErrorMessage for every error panel, not only connection errors; networkAction and
     * onResume use it to decide whether to reload.
     */
    boolean isShowingErrorConnection = false;
    boolean isFromContentFeeds = false;
    /**
     * Taken from the X-Total-Count header of network responses only and compared with
     * articleCounter or videosCounter to detect the last page.
     */
    int totalCount = 0;
    /**
     * One-based page number: raised before each load-more, reset to 1 by onSwipeToRefresh and
     * lowered again by cancelLoadMore when a load-more fails.
     */
    int feedPage = 1;
    /**
     * Stays -1 unless a factory or the "readWatch" argument sets it; getFragmentType returns it.
     */
    int feedType = -1;
    /**
     * Saved by onConfigurationChanged before the rows are rebuilt, so the list can be scrolled
     * back near the same place.
     */
    int firstVisiblePosition;
    /**
     * Passed by getVideosByShow as the Show relational id.
     */
    String viceNewsShowId = "57c0c2a2c58989761a7295e8";
    String viceNewsSectionId = "5d387c9b3a09250008932ffd";
    String viceNewsTopicId = "57a204af8cb727dec7951d13";
    /**
     * Number of grid columns: 1 on phones, 3 on tablets in portrait, 4 in landscape; full-width
     * rows take all of them.
     */
    int spanSize = 1;
    /**
     * True from onSwipeToRefresh until the next applied success, which then replaces the rows
     * instead of appending to them.
     */
    boolean swipeRefreshing = false;
    boolean showAds = false;

    /**
     * Count of non-null items received since the last refresh for each feed type; each item gets
     * the running value as its indexPosition, so after three pages of 10 articles the next article
     * gets 30.
     */
    int articleCounter = 0;
    int videosCounter = 0;

    /**
     * True while the last applied response came from the cache; it blocks paging and makes
     * networkAction and onResume reload once online.
     */
    boolean isCachedData = false;

    public boolean isVisible = false;

    /**
     * Time of the last onPause, or -1 when none is pending; onResume compares it against ten
     * minutes.
     */
    long toBackgroundTimestamp = -1;

    /**
     * Ads and the footer row fill the whole row, and positions at or past the end of moduleList
     * (such as a footer the adapter adds) do the same. Every other row, including a null loading
     * row, takes one column. With spanSize 3, three items share a row and an ad takes a row of its
     * own.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // The adapter can report more items than moduleList holds, so this guard keeps get()
            // inside the list.
            if (position >= moduleList.size()) {
                return spanSize;
            }
            if (moduleList.get(position) != null &&
                    (moduleList.get(position).displayData.getBoolean("isAd", false) ||
                            mAdapter.mUsesFooter && position == mAdapter.getItemCount() - 1)) {

                return spanSize;

            } else {
                return 1;
            }
        }
    };

    /**
     * Builds an unfiltered feed: with no topic or channel in the arguments, onViewCreated requests
     * the plain list for the given read/watch mode. isFirstInTabs makes onCreate mark the fragment
     * visible.
     */
    public static FeedFragment newInstance(String tabName, String tag, int readWatch, boolean isFirstInTabs) {
        FeedFragment fragment = new FeedFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        fragment.feedType = readWatch;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("tabName", tabName);
        bundle.putInt("readWatch", readWatch);
        bundle.putBoolean("firstInTabs", isFirstInTabs);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Channel-filtered feed; the channel goes into the arguments as a parcelable, and
     * isFromContentFeeds changes the analytics screen name and fills in the channel on load-more
     * events.
     */
    public static FeedFragment newInstanceChannel(Channel channel, String tabName, String tag, int readWatch, boolean isFirstInTabs, boolean isFromContentFeeds) {
        FeedFragment fragment = new FeedFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        fragment.isFromContentFeeds = isFromContentFeeds;
        fragment.feedType = readWatch;
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        bundle.putString("tag", tag);
        bundle.putString("tabName", tabName);
        bundle.putBoolean("isFromContentFeeds", isFromContentFeeds);
        bundle.putInt("readWatch", readWatch);
        bundle.putBoolean("firstInTabs", isFirstInTabs);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Topic-filtered feed; the topic is stored like the channel in newInstanceChannel, and
     * isFromContentFeeds fills in the topic name on load-more events.
     */
    public static FeedFragment newInstanceTopic(Topic topic, String tabName, String tag, int readWatch, boolean isFirstInTabs, boolean isFromContentFeeds) {
        FeedFragment fragment = new FeedFragment();
        fragment.TAG = tag;
        fragment.TAB_NAME = tabName;
        fragment.isFromContentFeeds = isFromContentFeeds;
        fragment.feedType = readWatch;
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", topic);
        bundle.putString("tag", tag);
        bundle.putString("tabName", tabName);
        bundle.putBoolean("isFromContentFeeds", isFromContentFeeds);
        bundle.putInt("readWatch", readWatch);
        bundle.putBoolean("firstInTabs", isFirstInTabs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments the factories set: the current field values serve only as
        // defaults, and a fragment built without arguments would fail on args.getString.
        Bundle args = getArguments();
        TAG = args.getString("tag", TAG);
        TAB_NAME = args.getString("tabName", TAB_NAME);
        isFromContentFeeds = args.getBoolean("isFromContentFeeds", isFromContentFeeds);
        feedType = args.getInt("readWatch", feedType);

        Timber.d("onCreate: " + TAG);
        // Only the fragment created as the first tab starts with isVisible set.
        if (getArguments().getBoolean("firstInTabs")) {
            isVisible = true;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView: " + TAG);

        // Inflates without attaching to the container, because the framework adds the returned
        // view itself.
        viewRoot = inflater.inflate(R.layout.feed_fragment, container, false);
        ButterKnife.bind(this, viewRoot);

        spinner.setVisibility(View.VISIBLE);
        // Tints the stock progress spinner black with a multiply filter.
        spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ViceApplication.getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

        // Tablets get 22dp of side padding around the grid.
        if (ViewHelper.isTablet()) {
            feedList.setPadding(ViewHelper.dpToPx(22), 0, ViewHelper.dpToPx(22), 0);
        }

        // This listener only records yScrollPos; the paging listener added in onViewCreated also
        // receives every scroll event.
        feedList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (feedList.computeVerticalScrollOffset() > yScrollPos) {
                    yScrollPos = feedList.computeVerticalScrollOffset();
                }
            }
        });
        // Installs the layout manager before onViewCreated can attach an adapter.
        handleSpanSize();
        return viewRoot;
    }

    /**
     * Chooses the column count from device type and orientation and installs a fresh
     * GridLayoutManager that uses spanSizeLookup. It runs at view creation and again after a
     * configuration change, so the grid always matches the current orientation.
     */
    private void handleSpanSize() {
        if (ViewHelper.isTablet()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanSize = 3;
            } else {
                spanSize = 4;
            }
        } else {
            spanSize = 1;
        }

        mLayoutManager = new GridLayoutManager(getActivity(), spanSize);
        mLayoutManager.setSpanSizeLookup(spanSizeLookup);

        // Turning off motion event splitting keeps a second finger from touching another item
        // while one is pressed.
        feedList.setMotionEventSplittingEnabled(false);

        feedList.setLayoutManager(mLayoutManager);
    }

    /**
     * If an adapter with rows already exists, it is reattached and no request is sent. Otherwise
     * the filter is taken from the arguments, with a topic winning over a channel, and page
     * feedPage is requested in read or watch mode. Either way, the refresh and paging listeners
     * are then installed.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if (mAdapter != null && mAdapter.getItemCount() > 0) {

            feedList.setAdapter(mAdapter);
            setSpinnerVisibility(View.GONE);
        } else {
            String relationalId = null;
            Class relationClass = null;
            Topic topic = getArguments().getParcelable("topic");
            Channel channel = getArguments().getParcelable("channel");
            int readWatch = getArguments().getInt("readWatch");

            if (topic != null) {
                relationClass = Topic.class;
                relationalId = topic.id;
            } else if (channel != null) {
                relationClass = Channel.class;
                relationalId = channel.id;
            }

            if (readWatch == READ || readWatch == -1) {
                // The channel name is passed only when the filter is a channel; for topics and
                // unfiltered feeds it is null.
                getArticles(feedPage, relationClass, relationalId, false, relationClass == Channel.class ? channel.name : null);
            } else if (readWatch == WATCH) {
                getVideos(feedPage, relationClass, relationalId, false);
            }
        }
        // When offline, pull-to-refresh stops its indicator at once and shows the "timeout"
        // message without fetching.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!ApiHelper.isInternetAvailable()){
                    swipeRefreshLayout.setRefreshing(false);
                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(),"timeout");
                }else {
                    onSwipeToRefresh();
                }
            }
        });

        // With change animations off, items updated by notifyDataSetChanged during a refresh fade
        // in rather than cross-fade.
        FadeInAnimator animator = new FadeInAnimator();
        animator.setSupportsChangeAnimations(false);
        feedList.setItemAnimator(animator);

        // Starts the next page when the user reaches the end of the list, unless a load is running
        // or the last page has been seen.
        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (!mIsLoading && !mIsLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last adapter position is on screen: with 5 visible rows, the
                    // first visible at 26 and 31 rows in all, 5 + 26 ≥ 31. The position check
                    // skips the -1 that findFirstVisibleItemPosition returns while no child is
                    // laid out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        // Offline, or while cached rows are shown, the host activity shows its
                        // network-down snackbar instead, and feedPage stays unchanged.
                        if (!ApiHelper.isInternetAvailable() || isCachedData) {
                            if (getActivity() instanceof HomeFeedsActivity)
                                ((HomeFeedsActivity) getActivity()).initNetworkDownSnackbar();
                            else if (getActivity() instanceof ContentFeedsActivity)
                                ((ContentFeedsActivity) getActivity()).initNetworkDownSnackbar();

                        } else {

                            // The loading row is appended in a posted task because RecyclerView
                            // rejects adapter notifications made from inside a scroll callback.
                            // The success callback (through hasLoadMore) or cancelLoadMore removes
                            // that null row again.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    moduleList.add(null);
                                    mAdapter.notifyItemInserted(moduleList.size() - 1);
                                }
                            });
                            // feedPage rises before the request, so cancelLoadMore has to lower it
                            // if the request fails.
                            feedPage++;

                            String eventName;
                            String category;
                            // A local copy read from the arguments; it hides the field of the same
                            // name for the rest of this block.
                            int feedType = getArguments().getInt("readWatch");
                            Topic topic = getArguments().getParcelable("topic");
                            Channel channel = getArguments().getParcelable("channel");

                            if (feedType == READ) {
                                // "{count}" is later replaced by feedPage - 1, so the first
                                // load-more (feedPage 1 → 2) is reported as 1.
                                eventName = "ReadSection | Load More | {count}";
                            } else {
                                eventName = "WatchSection | Load More | {count}";
                            }

                            category = feedType == FeedFragment.READ ? "ReadSection" : "WatchSection";

                            // getFragmentTag must not be null here; it defaults to "" and is
                            // overwritten by the factories and onCreate.
                            String screenName = getFragmentTag().toUpperCase();

                            screenName = AnalyticsHelper.getScreenNameFromTag(screenName, feedType, isFromContentFeeds, channel != null ? channel.name : null);

                            String topics = "";
                            String channelString = "";
                            Class relationClass = null;
                            String relationalId = null;

                            if (topic != null) {
                                relationClass = Topic.class;
                                relationalId = topic.id;
                                // Topic and channel names go into the event only for feeds opened
                                // from content feeds.
                                if (isFromContentFeeds)
                                    topics = topic.name;
                            } else if (channel != null) {
                                relationClass = Channel.class;
                                relationalId = channel.id;
                                if (isFromContentFeeds)
                                    channelString = channel.name;
                            }

                            // eventName is always set to a non-empty text above, so only an empty
                            // screen name skips the event.
                            if (!eventName.isEmpty() && !screenName.isEmpty()) {
                                AnalyticsManager.getInstance().trackEvent(eventName.replace("{count}", String.valueOf(feedPage - 1)), new AnalyticsDataBuilder()
                                        .setScreeName(screenName)
                                        .setMvpd(AnalyticsHelper.getProvider())
                                        .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                        .setChannel(channelString)
                                        .setTopics(topics)
                                        .setLabel(String.valueOf(feedPage - 1))
                                        .setValue("")
                                        .setCategory(category)
                                        .build());
                            }

                            // Any mode other than WATCH, including READ and -1, pages articles.
                            if (feedType == WATCH) {
                                getVideos(feedPage, relationClass, relationalId, true);
                            } else {
                                getArticles(feedPage, relationClass, relationalId, true, relationClass == Channel.class ? channel.name : null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads the first page of the current feed type: it resets feedPage and that type's counter
     * and sets swipeRefreshing, so the success callback clears and rebuilds the rows. mIsLastPage
     * is worked out again when the page arrives. Besides the refresh gesture, networkAction and
     * onResume call it.
     */
    public void onSwipeToRefresh() {
        Timber.d("onRefresh");
        swipeRefreshing = true;
        feedPage = 1;

        String relationalId = null;
        Class relationClass = null;

        int feedType = getArguments().getInt("readWatch");
        Topic topic = getArguments().getParcelable("topic");
        Channel channel = getArguments().getParcelable("channel");

        if (topic != null) {
            relationClass = Topic.class;
            relationalId = topic.id;
        } else if (channel != null) {
            relationClass = Channel.class;
            relationalId = channel.id;
        }

        if (feedType == WATCH) {
            videosCounter = 0;
            getVideos(feedPage, relationClass, relationalId, false);
        } else {
            articleCounter = 0;
            getArticles(feedPage, relationClass, relationalId, false, relationClass == Channel.class ? channel.name : null);

        }
    }

    /**
     * Requests one page of 10 articles, filtered by relationClass and relationClassId when they
     * are non-null. hasLoadMore tells the callbacks that the paging listener appended a null
     * loading row that must come off again. The success callback builds the adapter on the first
     * page and otherwise appends, or replaces the rows after a refresh. The failure callback shows
     * an error panel, retries, or undoes the load-more.
     */
    public void getArticles(int page, final Class relationClass, String relationClassId, boolean hasLoadMore, String channel) {
        mIsLoading = true;
        Timber.d("relationClass: " + relationClass);
        Timber.d("relationClassId: " + relationClassId);

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Article.class,
                relationClass,
                null,
                null,
                relationClassId,
                null,
                page,
                10,
                false,
                null,
                null,
                false,
                channel,
                false,
                new ViceCallback<Response<ArrayList<Article>>>() {
                    @Override
                    public void success(final Response<ArrayList<Article>> n, ViceResponse viceResponse) {
                        // The refresh indicator is stopped on every success, including cached
                        // responses that are then ignored below.
                        swipeRefreshLayout.setRefreshing(false);

                        ArrayList<Article> articles = n.body();
                        Headers headers = n.headers();

                        // A copy, so that null entries can be removed from it while the loop below
                        // walks the original list.
                        final ArrayList<Article> displayArticles = new ArrayList<>(articles);

                        // The fetcher labels each delivery through getUrl() as "cache-data" or
                        // "network-data". While online, a cached delivery is dropped and the flag
                        // cleared, because the network result is expected. Offline, the cached
                        // rows are shown and paging is blocked.
                        if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                            isCachedData = false;
                            return;
                        }

                        if (viceResponse.getUrl().equals("cache-data")) {
                            isCachedData = true;
                        }

                        // totalCount changes only on network responses, so cached pages keep the
                        // previous value, which starts at 0. With totalCount 0 and 10 cached
                        // articles, the check below treats the feed as complete and drops the
                        // footer.
                        if (viceResponse.getUrl().equals("network-data") && headers.get("X-Total-Count") != null) {
                            String countString = headers.get("X-Total-Count");
                            totalCount = Integer.parseInt(countString);
                        }

                        // Each null entry removes one null from the copy, so the copy ends up free
                        // of nulls. Non-null articles are numbered on from the counter: on page 2
                        // after 10 articles they get 10 through 19.
                        for (Article article : articles) {
                            if (article == null) {
                                displayArticles.remove(article);
                            } else {
                                article.indexPosition = articleCounter;
                                articleCounter++;
                            }
                        }

                        // An empty first page shows the no-data panel. An empty later page falls
                        // through, so its loading row is removed and the last-page check runs with
                        // the counter unchanged.
                        if (page == 1 && articles.size() == 0) {
                            if (isAdded()) {
                                showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                            }
                        } else if (getActivity() != null) {
                            // The adapter and views are changed inside runOnUiThread, because this
                            // callback is not assumed to run on the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    // First page: the bundle gives ContentFeedAdapter the fragment
                                    // tag, class name, read mode and filter (topic slug or channel
                                    // parcelable). The feed is built only when the page has items;
                                    // otherwise mAdapter stays null and the next success tries
                                    // again.
                                    if (mAdapter == null) {

                                        Bundle moduleBundle = new Bundle();
                                        moduleBundle.putBoolean("fromPopularArticles", true);
                                        moduleBundle.putString("tag_name", getFragmentTag());
                                        moduleBundle.putString("class_name", FeedFragment.class.toString());

                                        if (relationClass != null) {
                                            if (relationClass.equals(Topic.class)) {
                                                Topic topic = getArguments().getParcelable("topic");
                                                if (topic != null) {
                                                    moduleBundle.putString("topic", topic.slug);
                                                }
                                            } else if (relationClass.equals(Channel.class)) {
                                                Channel channel = getArguments().getParcelable("channel");
                                                if (channel != null)
                                                    moduleBundle.putParcelable("channel", channel);
                                            }
                                        }

                                        moduleBundle.putInt("readWatch", READ);

                                        if (displayArticles != null && displayArticles.size() > 0) {
                                            moduleBundle.putInt("readWatch", READ);
                                            if (relationClass != null) {
                                                moduleBundle.putBoolean("isForContentFeed", true);
                                                moduleBundle.putBoolean("isForContentFeed", true);
                                            }
                                            // Rows are formatted before ads are placed, because ad
                                            // placement counts the rows that already exist.
                                            moduleList = new ArrayList<DisplayModule>();
                                            formatContentIntoModuleList(displayArticles, false, moduleBundle);
                                            insertAdsIntoModuleList(false);
                                            // Phones get the condensed layout and tablets get
                                            // margins; both flags are in the bundle before the
                                            // adapter is built.
                                            if (!ViewHelper.isTablet()) {
                                                moduleBundle.putBoolean("contentDisplayCondensed", true);
                                            } else {
                                                moduleBundle.putBoolean("contentMargins", true);
                                            }

                                            if (ViewHelper.isTablet()) {
                                                mAdapter = new ContentFeedAdapter(moduleList, -13, moduleBundle, false, false);
                                            } else {
                                                mAdapter = new ContentFeedAdapter(moduleList, -20, moduleBundle, false, false);
                                            }

                                            // The footer stays until the last-page check below
                                            // turns it off.
                                            mAdapter.setUsesFooter(true);
                                            feedList.setAdapter(mAdapter);

                                            setSpinnerVisibility(View.GONE);
                                            feedList.scrollToPosition(0);
                                        }
                                    } else {

                                        // Removes the loading row added by the paging listener.
                                        // After the removal the list size equals the old last
                                        // index: with 31 rows, the null at 30 goes and position 30
                                        // is reported removed.
                                        if (hasLoadMore) {
                                            moduleList.remove(moduleList.size() - 1);
                                            mAdapter.notifyItemRemoved(moduleList.size());
                                        }

                                        // The size before appending marks where the new rows
                                        // start: 30 rows before and 42 after gives
                                        // notifyItemRangeInserted(30, 12).
                                        int listSize = moduleList.size();
                                        if (displayArticles != null && displayArticles.size() > 0) {
                                            if (!swipeRefreshing) {
                                                formatContentIntoModuleList(displayArticles, false, null);
                                                insertAdsIntoModuleList(false);

                                                mAdapter.notifyItemRangeInserted(listSize, moduleList.size() - listSize);
                                            } else {
                                                // A refresh clears and rebuilds the whole list and
                                                // redraws it with notifyDataSetChanged; mIsLoading
                                                // is held true while the list is emptied.
                                                mIsLoading = true;
                                                moduleList.clear();
                                                formatContentIntoModuleList(displayArticles, false, null);
                                                insertAdsIntoModuleList(false);
                                                mAdapter.notifyDataSetChanged();
                                                mIsLoading = false;
                                            }

                                        }
                                    }

                                    if (mAdapter != null && mAdapter.getItemCount() >= 1) {

                                        // Compares X-Total-Count with the number of articles
                                        // loaded so far. With totalCount 25 and 25 articles this
                                        // is the last page, and the footer is dropped.
                                        mIsLastPage = !(totalCount > articleCounter);

                                        if (mIsLastPage) {
                                            mAdapter.setUsesFooter(false);
                                        }
                                        // The loading flag and spinner are cleared only when the
                                        // adapter holds at least one row.
                                        mIsLoading = false;
                                        setSpinnerVisibility(View.GONE);
                                    }

                                    // Cleared after every applied result, so the pages that follow
                                    // append again.
                                    swipeRefreshing = false;

                                }
                            });
                        }
                    }

                    @Override
                    public void failure(final ViceResponse e) {
                        Timber.d("getArticles failure url: " + e.getUrl());


                        if (e.getUrl().equals("cache-fail")) {
                            if (!ApiHelper.isInternetAvailable() && getActivity() != null && isAdded()) {
                                showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
                            }
                            return;
                        }

                        if (e.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable()) {
                            if (AuthHelper.isUnauthorized(e)) {
                                // Repeats the request with the same page, filter and hasLoadMore,
                                // so a pending loading row stays in place for the retry to remove.
                                getArticles(page, relationClass, relationClassId, hasLoadMore, channel);
                            } else if (getActivity() != null && isAdded()) {


                                switch (e.code) {

                                    case 404:

                                        showErrorMessage(getString(R.string.error_404_title_msg), getString(R.string.error_404_desc_msg));

                                        break;

                                    case 500:

                                        showErrorMessage(getString(R.string.error_500_title_msg), getString(R.string.error_500_desc_msg));
                                        break;

                                    default:

                                        if (e.e instanceof SocketTimeoutException) {
                                            // Retry on timeout errors if it's past first page. Otherwise show No Data error
                                            if (page > 1) {
                                                getArticles(page, relationClass, relationClassId, hasLoadMore, channel);
                                            } else {
                                                showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                                            }
                                        } else {
                                            // Errors other than timeouts undo a pending load-more
                                            // rather than showing a panel.
                                            cancelLoadMore(hasLoadMore);
                                        }

                                        break;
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

    private void setSpinnerVisibility(int visibility) {
        spinner.setVisibility(visibility);
    }

    /**
     * Hides the list and shows the error panel with the given texts. It also sets
     * isShowingErrorConnection, which makes networkAction and onResume reload later, and clears
     * mIsLoading. Nothing happens once the fragment is detached.
     */
    private void showErrorMessage(final String errorTitle, final String errorDesc) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = true;
                    feedList.setVisibility(View.GONE);
                    errorViewScrollView.setVisibility(View.VISIBLE);
                    setSpinnerVisibility(View.GONE);
                    mIsLoading = false;

                    errorTitleTextView.setText(errorTitle);
                    errorDescTextView.setText(errorDesc);
                }
            });
        }
    }

    /**
     * Walks the rows and inserts "ad_item" rows. On phones a countdown of 8 runs over non-null,
     * non-header rows, and a one-time counter puts the first ad after the second such row. On
     * tablets every row counts, with 9 in portrait (plus a forced ad after index 5) and 12 in
     * landscape. When the countdown reaches 0 it resets, and an ad goes after the current row
     * unless the next row is already an ad or carousel, which is skipped. No ad is added as the
     * last row.
     */
    public void insertAdsIntoModuleList(boolean isViceNews) {
        Timber.d("insertAdsIntoModuleList");
        int adInterval = 8;
        if (!ViewHelper.isTablet()) {
            adInterval = 8;
        } else if (ViewHelper.isPortrait()) {
            adInterval = 9;
        } else {
            adInterval = 12;
        }

        int adTop = 2;
        boolean onFirstAd = false;

        Topic topic = getArguments().getParcelable("topic");
        Channel channel = getArguments().getParcelable("channel");
        for (int i = 0; i < moduleList.size(); i++) {
            if (!ViewHelper.isTablet() && moduleList.get(i) != null && !moduleList.get(i).module_type.equals("date_header")) {
                // Phone trace: header at 0 is skipped, items at 1 and 2 bring adTop to 0, so the
                // countdown is forced to 0 and an ad goes in at index 3. After that, adTop stays
                // negative and an ad follows every 8 counted rows.
                adInterval--;
                adTop--;
                if (adTop == 0) {
                    adInterval = 0;
                    adTop = -1;
                }
            } else if (ViewHelper.isTablet()) {
                adInterval--;

                if(ViewHelper.isPortrait()){
                    // in portrait, an ad also goes right after position 5
                    if(i==5){
                        adInterval=0;
                    }
                }
            }

            if (adInterval == 0) {
                if (!ViewHelper.isTablet()) {
                    adInterval = 8;
                } else if (ViewHelper.isPortrait()) {
                    adInterval = 9;
                } else {
                    adInterval = 12;
                }

                // Reaching 0 on the final row adds nothing, so the list never ends with an ad.
                if (moduleList.size() == (i + 1)) {
                    break;
                } else {

                    // An existing ad or carousel in the next slot is stepped over instead of
                    // doubled. This also counts as the first ad, so no later ad in this pass gets
                    // the first-ad flag.
                    if (moduleList.get(i + 1) != null && moduleList.get(i + 1).displayData != null && (moduleList.get(i + 1).displayData.getBoolean("isAd") || moduleList.get(i + 1).displayData.getBoolean("isViceNewsView"))) {
                        i = i + 1;
                        onFirstAd = true;
                    } else {
                        DisplayModule displayModule = new DisplayModule();
                        displayModule.module_type = "ad_item";
                        // "pos" records the index of the row the ad follows; the channel or topic
                        // name of the feed is copied onto the ad as well.
                        displayModule.displayData.putInt("pos", i);
                        displayModule.displayData.putInt("readWatch", getArguments().getInt("readWatch"));
                        displayModule.displayData.putBoolean("isAd", true);

                        if (!onFirstAd) {
                            displayModule.displayData.putBoolean("isFirstAdInFeed", true);
                            onFirstAd = true;
                        }

                        if (channel != null) {
                            displayModule.displayData.putString("channel", channel.name);

                        } else if (topic != null) {
                            displayModule.displayData.putString("topic", topic.name);
                        }
                        // i moves onto the inserted ad, so the loop's own increment carries on
                        // with the row after it.
                        i = i + 1;
                        moduleList.add(i, displayModule);
                    }
                }
            }
        }
    }

    /**
     * Appends one "single_item" row per record to moduleList and puts a "date_header" row before
     * each record whose day is earlier than the previous one. When the list already has rows it
     * carries on from the last record's day and position. On tablets it pads with "empty_space"
     * rows so that each header starts a grid row. With loadHero, the first record is removed from
     * the caller's list and becomes a hero or carousel row; every call in this class passes false.
     */
    public void formatContentIntoModuleList(ArrayList<? extends BaseViceModel> articles, boolean loadHero, Bundle moduleBundle) {

        Calendar temporalCalendar = null;
        // Today at midnight; records on or after it get the "today" title instead of a formatted
        // date.
        Calendar calendar = new GregorianCalendar();

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);


        int pos = 0;

        if (loadHero) {
            BaseViceModel heroArticle = articles.get(0);
            articles.remove(0);

            DisplayModule heroModule = new DisplayModule();
            if (heroArticle.getModelType() == ModelTypeProvider.VIDEO) {
                heroModule.video = (Video) heroArticle;
                heroModule.module_type = "vice_news_carousel";
                if (moduleBundle != null)
                    moduleBundle.putInt("carousel_display_type", DisplayModulePresenter.TYPE_CAROUSEL_GRID);

            } else if (heroArticle.getModelType() == ModelTypeProvider.ARTICLE) {
                heroModule.article = (Article) heroArticle;
                heroModule.module_type = "hero";
                if (moduleBundle != null)
                    moduleBundle.putInt("hero_display_type", -23);
            }

            heroModule.position = 0;
            moduleList.add(heroModule);
            pos++;
        }


        // Appending: positions continue from the last row. If that row has neither article nor
        // video (an ad or a header), the record day is taken from the row before it instead.
        if (moduleList.size() > 0 && !loadHero) {
            pos = moduleList.get(moduleList.size() - 1).position;
            pos++;
            DisplayModule mod = moduleList.get(moduleList.size() - 1);

            if (mod.article == null && mod.video == null) {
                mod = moduleList.get(moduleList.size() - 2);
            }

            temporalCalendar = new GregorianCalendar();

            long publish_date = 0;

            if (mod.article != null) {
                publish_date = mod.article.publish_date;
            } else if (mod.video != null) {
                publish_date = mod.video.publish_date;
            }

            temporalCalendar.setTime(new Date(publish_date));
            temporalCalendar.set(Calendar.SECOND, 0);
            temporalCalendar.set(Calendar.MILLISECOND, 0);
            temporalCalendar.set(Calendar.HOUR_OF_DAY, 0);
            temporalCalendar.set(Calendar.MINUTE, 0);

        } else if (ViewHelper.isTablet()) {
            DisplayModule emptyModule = new DisplayModule();
            emptyModule.module_type = "empty_space";
            emptyModule.position = pos++;
            moduleList.add(emptyModule);
        }

        for (int i = 0; i < articles.size(); i++) {
            long publish_date = 0;
            if (articles.get(i) instanceof Video) {
                publish_date = ((Video) articles.get(i)).publish_date;
            } else if (articles.get(i) instanceof Article) {
                publish_date = ((Article) articles.get(i)).publish_date;
            }

            Calendar itemCalendar = new GregorianCalendar();

            // Publish dates in the future are pulled back to now, so such records group under
            // today.
            if (publish_date > System.currentTimeMillis())
                publish_date = System.currentTimeMillis();

            itemCalendar.setTime(new Date(publish_date));
            itemCalendar.set(Calendar.SECOND, 0);
            itemCalendar.set(Calendar.MILLISECOND, 0);
            itemCalendar.set(Calendar.HOUR_OF_DAY, 0);
            itemCalendar.set(Calendar.MINUTE, 0);

            // a new date header starts whenever the day is earlier than the previous item's day
            if (temporalCalendar != null && itemCalendar.getTime().compareTo(temporalCalendar.getTime()) >= 0) {
                // A record dated later than the current group keeps the group's day, so
                // out-of-order records never open a header.
                itemCalendar = temporalCalendar;
            } else {
                // Resources in French format the day before the month, all others the month before
                // the day, both in the API locale.
                String dateTitle = new SimpleDateFormat(LocaleHelper.getInstance().getResourcesLanguage().toLowerCase().equals("fr") ? "dd MMMM" : "MMMM dd",
                        LocaleHelper.getInstance().getApiLocale()).format(itemCalendar.getTime());
                if (calendar.getTimeInMillis() <= itemCalendar.getTimeInMillis()) {
                    dateTitle = ViceApplication.getContext().getString(R.string.today_caps);
                }

                DisplayModule module2 = new DisplayModule();
                module2.title = dateTitle;
                module2.module_type = "date_header";
                module2.position = pos++;
                moduleList.add(module2);

                // Counts the non-ad rows, header included, minus one, which gives the header's
                // column index if ads are left out. Ads fill a whole row and so do not shift
                // columns.
                int count = -1;
                for (int j = 0; j < moduleList.size(); j++) {
                    if (!moduleList.get(j).displayData.getBoolean("isAd", false)) {
                        count++;
                    }
                }

                if (ViewHelper.isTablet()) {

                    DisplayModule emptySpace = new DisplayModule();
                    emptySpace.module_type = "empty_space";

                    // Spacers go in before the header so that it lands in the first column. In
                    // portrait, count 4 gives 4 % 3 = 1, and two spacers move the header to a
                    // count of 6, which is column 0; in landscape, a remainder of 1 needs three
                    // spacers.
                    if (ViewHelper.isPortrait()) {
                        int portraitCount = count % 3;
                        if (portraitCount == 1) {
                            moduleList.add(moduleList.size() - 1, emptySpace);
                            moduleList.add(moduleList.size() - 1, emptySpace);

                        } else if (portraitCount == 2) {
                            moduleList.add(moduleList.size() - 1, emptySpace);
                        }
                    } else {
                        int landscapeCount = count % 4;
                        if (landscapeCount == 1) {
                            moduleList.add(moduleList.size() - 1, emptySpace);
                            moduleList.add(moduleList.size() - 1, emptySpace);
                            moduleList.add(moduleList.size() - 1, emptySpace);
                        } else if (landscapeCount == 2) {
                            moduleList.add(moduleList.size() - 1, emptySpace);
                            moduleList.add(moduleList.size() - 1, emptySpace);
                        } else if (landscapeCount == 3) {
                            moduleList.add(moduleList.size() - 1, emptySpace);
                        }
                    }
                }
            }

            // The record's own module type picks the video or article field; temporalCalendar then
            // moves to this record's group day.
            DisplayModule module = new DisplayModule();

            if (articles.get(i).getModelType() == ModelTypeProvider.VIDEO) {
                module.video = (Video) articles.get(i);
            } else if (articles.get(i).getModelType() == ModelTypeProvider.ARTICLE) {
                module.article = (Article) articles.get(i);
            }

            module.module_type = "single_item";
            module.position = pos++;
            moduleList.add(module);
            temporalCalendar = itemCalendar;
        }
    }

    /**
     * Works like getArticles for videos: pages of 10, with no channel name passed to the fetcher.
     * On the first page the channel goes into the bundle as its name, the rows are built without a
     * bundle, and setupAdapter attaches the adapter. A timeout shows the no-data panel on any page
     * instead of retrying.
     */
    public void getVideos(int page, final Class relationClass, String relationClassId, boolean hasLoadMore) {
        mIsLoading = true;

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class,
                relationClass,
                null,
                null,
                relationClassId,
                null,
                page,
                10,
                false,
                null,
                null,
                false,
                null,
                false,
                new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(final Response<ArrayList<Video>> n, ViceResponse viceResponse) {
                        swipeRefreshLayout.setRefreshing(false);

                        ArrayList<Video> videos = n.body();
                        Headers headers = n.headers();
                        final ArrayList<Video> displayVideos = new ArrayList<>(videos);

                        // Cached deliveries are ignored while online and shown, with paging
                        // blocked, while offline, as in getArticles.
                        if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                            isCachedData = false;
                            return;
                        }

                        if (viceResponse.getUrl().equals("cache-data")) {
                            isCachedData = true;
                        }

                        if (viceResponse.getUrl().equals("network-data")) {
                            if (headers.get("X-Total-Count") != null) {
                                String countString = headers.get("X-Total-Count");
                                totalCount = Integer.parseInt(countString);
                            }
                        }

                        // Null videos are dropped from the copy, and the others are numbered on
                        // from videosCounter, which the last-page check compares with totalCount.
                        for (Video video : videos) {
                            if (video == null) {
                                displayVideos.remove(video);
                            } else {
                                video.indexPosition = videosCounter;
                                videosCounter++;
                            }
                        }

                        if (page == 1 && videos.size() == 0) {
                            if (isAdded()) {
                                showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                            }
                        } else if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (mAdapter == null) {
                                        Bundle moduleBundle = new Bundle();

                                        if (relationClass != null) {
                                            if (relationClass.equals(Topic.class)) {
                                                Topic topic = getArguments().getParcelable("topic");
                                                if (topic != null) {
                                                    moduleBundle.putString("topic", topic.slug);
                                                }
                                            } else if (relationClass.equals(Channel.class)) {
                                                Channel channel = getArguments().getParcelable("channel");
                                                if (channel != null)
                                                    moduleBundle.putString("channel", channel.name);
                                            }
                                        }

                                        moduleBundle.putInt("readWatch", WATCH);

                                        if (displayVideos != null && displayVideos.size() > 0) {
                                            moduleBundle.putInt("readWatch", WATCH);
                                            if (relationClass != null)
                                                moduleBundle.putBoolean("isForContentFeed", true);
                                            moduleList = new ArrayList<DisplayModule>();
                                            formatContentIntoModuleList(displayVideos, false, null);
                                            insertAdsIntoModuleList(true);
                                            if (!ViewHelper.isTablet()) {
                                                moduleBundle.putBoolean("contentDisplayCondensed", true);
                                            } else {
                                                moduleBundle.putBoolean("contentMargins", true);
                                            }

                                            setupAdapter(moduleBundle);
                                        }
                                    } else {

                                        // Takes off the null loading row added by the paging
                                        // listener before the new page is appended.
                                        if (hasLoadMore) {
                                            moduleList.remove(moduleList.size() - 1);
                                            mAdapter.notifyItemRemoved(moduleList.size());
                                        }
                                        int listSize = moduleList.size();

                                        if (displayVideos != null && displayVideos.size() > 0) {

                                            if (!swipeRefreshing) {
                                                formatContentIntoModuleList(displayVideos, false, null);
                                                insertAdsIntoModuleList(true);
                                                mAdapter.notifyItemRangeInserted(listSize, moduleList.size() - listSize);
                                            } else {
                                                // A refresh rebuilds the list from this page alone
                                                // and redraws everything.
                                                mIsLoading = true;
                                                moduleList.clear();
                                                formatContentIntoModuleList(displayVideos, false, null);
                                                insertAdsIntoModuleList(true);
                                                mAdapter.notifyDataSetChanged();
                                                mIsLoading = false;
                                            }

                                        }

                                    }

                                    if (mAdapter != null && mAdapter.getItemCount() >= 1) {

                                        mIsLastPage = !(totalCount > videosCounter);

                                        if (mIsLastPage) {
                                            mAdapter.setUsesFooter(false);
                                        }
                                        mIsLoading = false;
                                        setSpinnerVisibility(View.GONE);
                                    }

                                    swipeRefreshing = false;
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(final ViceResponse e) {


                        if (e.getUrl().equals("cache-fail")) {
                            if (!ApiHelper.isInternetAvailable() && getActivity() != null && isAdded()) {
                                showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
                            }
                            return;
                        }
                        if (e.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable()) {
                            if (AuthHelper.isUnauthorized(e)) {
                                getVideos(page, relationClass, relationClassId, hasLoadMore);
                            } else if (getActivity() != null && isAdded()) {


                                switch (e.code) {

                                    case 404:

                                        showErrorMessage(getString(R.string.error_404_title_msg), getString(R.string.error_404_desc_msg));

                                        break;

                                    case 500:

                                        showErrorMessage(getString(R.string.error_500_title_msg), getString(R.string.error_500_desc_msg));
                                        break;

                                    default:
                                        // Video timeouts are never retried; the no-data panel
                                        // replaces the list whatever the page.
                                        if (e.e instanceof SocketTimeoutException) {
                                            showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                                        } else {
                                            cancelLoadMore(hasLoadMore);
                                        }

                                        break;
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
     * Fetches the first 5 videos for the Show id, sorted by "-episode_number", and wraps them in a
     * "carousel" row flagged "isViceNewsView". That row replaces index 5 of moduleList, so the
     * list needs at least six rows and the response at least one video. It then creates the
     * adapter or refreshes it, and checks for the last page against the adapter's row count rather
     * than a video counter.
     */
    private void getVideosByShow(Bundle bundle) {
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class,
                Show.class,
                null,
                null,
                viceNewsShowId,
                null,
                1,
                5,
                false,
                null,
                "-episode_number",
                false,
                null,
                false,
                new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(final Response<ArrayList<Video>> n, ViceResponse viceResponse) {

                        DisplayModule module = new DisplayModule();
                        Collection col = new Collection();
                        ArrayList<CollectionItem> collectionItems = new ArrayList<>();
                        for (int i = 0; i < n.body().size(); i++) {

                            CollectionItem collectionItem = new CollectionItem();
                            collectionItem.video = n.body().get(i);
                            collectionItems.add(collectionItem);
                        }

                        col.collection_items = collectionItems;
                        module.module_type = "carousel";
                        module.title = n.body().get(0).getShow().getTitle();

                        module.displayData.putBoolean("isViceNewsView", true);
                        col.title = n.body().get(0).getShow().getTitle();
                        module.collection = col;

                        // Replaces rather than inserts, so the row count stays the same;
                        // insertAdsIntoModuleList steps over this row when it follows an ad slot.
                        moduleList.set(5, module);
                        if (mAdapter == null) {
                            setupAdapter(bundle);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        if (mAdapter != null && mAdapter.getItemCount() >= 1) {

                            mIsLastPage = !(totalCount > mAdapter.getItemCount());

                            if (mIsLastPage) {
                                mAdapter.setUsesFooter(false);
                            }
                            mIsLoading = false;
                            setSpinnerVisibility(View.GONE);
                        }

                        swipeRefreshing = false;
                    }

                    @Override
                    public void failure(final ViceResponse e) {

                    }
                });
    }

    /**
     * Adds the fragment tag to the bundle, builds the adapter over moduleList with the tablet or
     * phone display type, and turns on its footer. It then attaches it, hides the spinner and
     * scrolls to the top, as the first-page branch of getArticles does inline.
     */
    private void setupAdapter(Bundle moduleBundle) {

        moduleBundle.putString("tag_name", getFragmentTag());

        if (ViewHelper.isTablet()) {
            mAdapter = new ContentFeedAdapter(moduleList, -13, moduleBundle, false, false);
        } else {
            mAdapter = new ContentFeedAdapter(moduleList, -20, moduleBundle, false, false);
        }

        mAdapter.setUsesFooter(true);

        feedList.setAdapter(mAdapter);

        setSpinnerVisibility(View.GONE);
        feedList.scrollToPosition(0);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getTabName() {
        return TAB_NAME;
    }

    /**
     * A failed load-more takes its placeholder row off, steps feedPage back and lets the scroll
     * listener page again.
     */
    private void cancelLoadMore(boolean hasLoadMore) {
        // The null loading row is the last row, because the paging listener posted it at the end
        // before the request went out.
        if (hasLoadMore) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    moduleList.remove(moduleList.size() - 1);
                    mAdapter.notifyItemRemoved(moduleList.size());
                    feedPage--;
                    mIsLoading = false;
                }
            });
        } else {
            // No loading row was added, so only the loading flag is reset, which lets a later
            // scroll or refresh start another request.
            mIsLoading = false;
        }
    }

    @Override
    public void networkAction(boolean networkState) {
        // Acts only when networkState is true and the feed shows cached data or an error panel.
        // It restores the list and runs a page-1 refresh, posted so the view work runs on the UI
        // thread.
        if (networkState && (isCachedData || isShowingErrorConnection)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    feedList.setVisibility(View.VISIBLE);
                    errorViewScrollView.setVisibility(View.GONE);
                    setSpinnerVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        }
    }

    @Override
    public int getFragmentType() {
        return feedType;
    }

    @Override
    public void onLiveStateChange() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume");

        // Coming back online while cached rows or an error panel are shown restores the list and
        // reloads page 1, as networkAction does.
        if (ApiHelper.isInternetAvailable() && (isCachedData || isShowingErrorConnection)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    feedList.setVisibility(View.VISIBLE);
                    errorViewScrollView.setVisibility(View.GONE);
                    setSpinnerVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        } else if (toBackgroundTimestamp != -1 && System.currentTimeMillis() - toBackgroundTimestamp > 600000) {
            Timber.d("TenMinutesPassed");
            swipeRefreshLayout.setRefreshing(true);
            onSwipeToRefresh();
        } else {
            // A short pause just clears the timestamp, so an earlier pause cannot trigger a reload
            // later.
            toBackgroundTimestamp = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

        // Stamped on every pause; onResume reads it to measure time in the background.
        toBackgroundTimestamp = System.currentTimeMillis();

    }

    @Override
    public void onDestroy() {
        // Requires viewRoot from onCreateView; drawables under the main layout are released before
        // the fragment is destroyed.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.feed_main_layout));
        super.onDestroy();
    }

    /**
     * Rebuilds the rows for the new column count. It strips all spacers and ads, pads each date
     * header again with spacers, places the ads again and installs a new adapter and layout
     * manager. index tracks the net change in spacers, so the list returns to about the same row:
     * 4 spacers removed and 2 added give index -2, and the scroll target becomes
     * firstVisiblePosition - 2.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read before the adapter check, so the current layout manager must still be a
        // GridLayoutManager.
        firstVisiblePosition = ((GridLayoutManager) feedList.getLayoutManager()).findFirstVisibleItemPosition();

        if (mAdapter == null) {
            return;
        }

        // Works on the adapter's own data set, so the rows it already holds are the ones being
        // rebuilt.
        moduleList = (ArrayList<DisplayModule>) mAdapter.getDataSet();

        int index = 0;

        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && moduleList.get(i).module_type != null && moduleList.get(i).module_type.equals("empty_space")) {
                // After a removal, i steps back so the row that moved into slot i is checked too.
                moduleList.remove(i);
                i--;
                index--;
            }
        }

        // Ad rows are removed without changing index; they are placed again below for the new
        // column count.
        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && moduleList.get(i).displayData != null && moduleList.get(i).displayData.getBoolean("isAd", false)) {
                moduleList.remove(i);
                i--;
            }
        }

        DisplayModule emptySpace = new DisplayModule();
        emptySpace.module_type = "empty_space";

        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && moduleList.get(i).module_type != null && moduleList.get(i).module_type.equals("date_header") && ViewHelper.isTablet()) {

                if (!ViewHelper.isPortrait()) {

                    // With ads gone and spacers added as the loop goes, i is the header's column
                    // index. In landscape, a header at 5 gives 5 % 4 = 1, and three spacers move
                    // it to 8, which is column 0. The loop then reaches it again at 8 and adds
                    // nothing.
                    int landscapeCount = i % 4;

                    if (landscapeCount == 1) {

                        moduleList.add(i, emptySpace);
                        index++;
                        moduleList.add(i, emptySpace);
                        index++;
                        moduleList.add(i, emptySpace);
                        index++;
                    } else if (landscapeCount == 2) {
                        moduleList.add(i, emptySpace);
                        index++;
                        moduleList.add(i, emptySpace);
                        index++;
                    } else if (landscapeCount == 3) {
                        moduleList.add(i, emptySpace);
                        index++;
                    }
                } else {

                    int portraitCount = i % 3;

                    if (portraitCount == 1) {
                        moduleList.add(i, emptySpace);
                        index++;
                        moduleList.add(i, emptySpace);
                        index++;
                    }
                    if (portraitCount == 2) {
                        moduleList.add(i, emptySpace);
                        index++;
                    }
                }
            }
        }

        if (moduleList != null && moduleList.size() >= 1) {
            // A video first row places ads with true, as getVideos does; otherwise false, as
            // getArticles does.
            if (moduleList.get(0) != null && moduleList.get(0).getRecord() != null && moduleList.get(0).getRecord().getModelType() == ModelTypeProvider.VIDEO) {
                insertAdsIntoModuleList(true);
            } else {
                insertAdsIntoModuleList(false);
            }
        }


        if (ViewHelper.isTablet()) {
            // The new adapter reuses the previous adapter's context bundle, so tag, filter and
            // display flags carry over.
            mAdapter = new ContentFeedAdapter(moduleList, -13, mAdapter.feedContextBundle, false, false);
        } else {
            mAdapter = new ContentFeedAdapter(moduleList, -20, mAdapter.feedContextBundle, false, false);
        }
        mAdapter.setUsesFooter(true);

        feedList.setAdapter(mAdapter);

        // A new GridLayoutManager is needed, because spanSize changes with orientation on tablets.
        handleSpanSize();

        feedList.scrollToPosition(firstVisiblePosition + index);


    }

    public void scrollToTop(){
        // feedList is bound only after onCreateView, so it stays null before the view exists.
        if(feedList != null) {
            feedList.scrollToPosition(0);
        }
    }
}
