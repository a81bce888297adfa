/*
 * Shows two grids: topics, read synchronously from locally stored JSON keyed by the lowercased API
 * locale, and channels, requested through DataFetcher, then filtered by name and the API locale's
 * country and sorted into a fixed slug order. onViewCreated calls layoutTopics and layoutChannels.
 * Each one builds an ExploreRecyclerAdapter when its list already has items; otherwise it sets its
 * shouldLayout flag and fetches, and the fetch calls the layout method again once items arrive.
 * Fetch outcomes set paired flags, and the error view appears when both lists agree or when a
 * network failure maps to a message. onResume and networkAction refetch both lists when online if
 * cached data or an error is on screen.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.LocalResponseManager;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class ExploreFragment extends Fragment implements TaggedFragment {
    /**
     * Fills TAB_NAME from the localized string resource, which getTabName returns; a fragment made
     * with the plain constructor keeps the empty default instead.
     */
    public static ExploreFragment newInstance() {
        ExploreFragment exploreFragment = new ExploreFragment();
        exploreFragment.TAB_NAME = ViceApplication.getContext().getString(R.string.explore);
        return exploreFragment;
    }

    @BindView(R.id.explore_content_scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerViewGrid;

    /**
     * Created in onCreateView and again in onConfigurationChanged. It has 6 columns on a landscape
     * tablet, 4 on a portrait tablet and 2 on a phone.
     */
    GridLayoutManager topicGridLayoutManager;

    @BindView(R.id.topic_textview_list_heading)
    ViceTextView topicTitle;

    @BindView(R.id.topic_container_header)
    RelativeLayout topicContainerHeader;

    @BindView(R.id.topic_list_frame)
    FrameLayout topicListFrame;

    /**
     * Replaced by a new adapter each time layoutTopics finds topics, so the grid never keeps an
     * adapter from an earlier layout pass.
     */
    ExploreRecyclerAdapter topicAdapter;

    @BindView(R.id.channel_recycler_view)
    RecyclerView channelRecyclerViewGrid;

    /**
     * Same rule as the topic manager, except phones get 3 columns here instead of 2.
     */
    GridLayoutManager channelGridLayoutManager;

    @BindView(R.id.channel_container_header)
    RelativeLayout channelContainerHeader;

    @BindView(R.id.channel_list_frame)
    FrameLayout channelListFrame;

    @BindView(R.id.channel_textview_list_heading)
    ViceTextView channelTitle;

    ExploreRecyclerAdapter channelAdapter;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;

    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;

    @BindView(R.id.spinner)
    ProgressBar spinner;

    /**
     * Kept so that onDestroy can find the scroll view after the view hierarchy has been built.
     */
    View viewRoot;

    /**
     * Returned by getFragmentTag and used in the creation log line.
     */
    public String TAG = "EXPLORE";
    public String TAB_NAME = "";

    /**
     * Set inside showErrorMessage and cleared only when layoutChannels puts the content back.
     * Together with isCachedData it decides whether onResume and networkAction refetch.
     */
    boolean isShowingErrorConnection = false;

    /**
     * Set only after a cache failure while offline. handleNoConnectionMessage needs both flags,
     * and both are cleared before every refetch.
     */
    boolean topicsCacheFail = false;
    boolean channelsCacheFail = false;

    /**
     * Limits the unauthorized retry in getChannels to one repeat. It is cleared when network data
     * arrives or when a later network failure is handled.
     */
    boolean isRetryingUnauthorized = false;

    /**
     * Set when channels were taken from cache while offline, so that coming back online triggers a
     * refetch. It is cleared when cached data is delivered while online.
     */
    boolean isCachedData = false;

    /**
     * Counterparts of the cache flags for empty results. handleNoDataMessage shows its message
     * only when both are set and the device is online.
     */
    boolean channelsNoData = false;
    boolean topicsNoData = false;

    /**
     * scrolledDepthTracked is passed to AnalyticsHelper.handleScrollDepthEvent on every scroll
     * change and replaced by its return value, so the helper sees what it reported last time.
     * yScrollPos holds the largest scroll Y seen.
     */
    int scrolledDepthTracked = 0;
    int yScrollPos = 0;

    /**
     * The adapters hold these same list objects. getTopics replaces topicsList with a new list,
     * while getChannels clears and refills channelsList in place.
     */
    ArrayList<Topic> topicsList = new ArrayList<>();
    ArrayList<Channel> channelsList = new ArrayList<>();

    /**
     * Set when a layout method finds its list empty and starts a fetch. The fetch clears it before
     * laying out again, so each request leads to at most one extra layout.
     */
    boolean shouldLayoutTopics = false;
    boolean shouldLayoutChannels = false;

    /**
     * Sort key for channels in getChannels: slugs found here come first in this order, and all
     * other slugs follow them.
     */
    String[] channelOrderArr = {"vice", "i-d", "garage", "amuse", "viceland", "vice-news"};

    ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView: " + TAG);
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        viewRoot = inflater.inflate(R.layout.explore_fragment, container, false);
        ButterKnife.bind(this, viewRoot);

        // Tablets get 6 or 4 columns by orientation, wider header padding and 28 dp side margins
        // on both list frames. Phones change only the channel header padding and use 3 channel
        // columns and 2 topic columns.
        if (ViewHelper.isTablet()) {
            if (!ViewHelper.isPortrait()) {
                channelGridLayoutManager = new GridLayoutManager(getActivity(), 6);
                topicGridLayoutManager = new GridLayoutManager(getActivity(), 6);
            } else {
                channelGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                topicGridLayoutManager = new GridLayoutManager(getActivity(), 4);
            }
            topicContainerHeader.setPadding(ViewHelper.dpToPx(30), ViewHelper.dpToPx(60), 0, ViewHelper.dpToPx(10));
            ((LinearLayout.LayoutParams) topicListFrame.getLayoutParams()).leftMargin = ViewHelper.dpToPx(28);
            ((LinearLayout.LayoutParams) topicListFrame.getLayoutParams()).rightMargin = ViewHelper.dpToPx(28);

            channelContainerHeader.setPadding(ViewHelper.dpToPx(30), ViewHelper.dpToPx(60), 0, ViewHelper.dpToPx(10));
            ((LinearLayout.LayoutParams) channelListFrame.getLayoutParams()).leftMargin = ViewHelper.dpToPx(28);
            ((LinearLayout.LayoutParams) channelListFrame.getLayoutParams()).rightMargin = ViewHelper.dpToPx(28);

        } else {
            channelContainerHeader.setPadding(ViewHelper.dpToPx(15), ViewHelper.dpToPx(30), 0, ViewHelper.dpToPx(10));

            channelGridLayoutManager= new GridLayoutManager(getActivity(), 3);
            topicGridLayoutManager= new GridLayoutManager(getActivity(), 2);
        }

        channelRecyclerViewGrid.setLayoutManager(channelGridLayoutManager);
        topicRecyclerViewGrid.setLayoutManager(topicGridLayoutManager);

        // Both grids sit inside one NestedScrollView. With nested scrolling off, the outer view
        // scrolls the whole page and the grids lay out all their rows instead of scrolling on
        // their own, and turning off focus keeps the grids from taking it.
        channelRecyclerViewGrid.setHasFixedSize(true);
        topicRecyclerViewGrid.setHasFixedSize(true);

        channelRecyclerViewGrid.setFocusable(false);
        topicRecyclerViewGrid.setFocusable(false);

        channelRecyclerViewGrid.setNestedScrollingEnabled(false);
        topicRecyclerViewGrid.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only ever grows, so it records the deepest point reached rather than the current
                // position.
                if (scrollView.getScrollY() > yScrollPos) {
                    yScrollPos = scrollView.getScrollY();
                }

                // Only {screen_name} is replaced here; the {scroll_depth} placeholder is passed on
                // unchanged to handleScrollDepthEvent.
                String eventNameTemplate = "{screen_name} | ScrollDepth | {scroll_depth}";
                eventNameTemplate = eventNameTemplate.replace("{screen_name}", "Channel / Topic Section");
                AnalyticsDataBuilder analyticsDataBuilder = new AnalyticsDataBuilder()
                        .setScreeName("Explore Section")
                        .setMvpd(AnalyticsHelper.getProvider())
                        .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                        .setCategory("Channel / Topic Section");
                // The returned depth is stored and passed back in on the next scroll event, which
                // carries the tracking state from one call to the next.
                scrolledDepthTracked = AnalyticsHelper.handleScrollDepthEvent(scrollView, scrollY, scrolledDepthTracked, eventNameTemplate, analyticsDataBuilder);
            }
        });

        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // The lists are fields of the fragment, so when the view is recreated for the same
        // instance they may still hold items and be laid out at once; empty lists trigger a fetch
        // instead.
        layoutTopics();
        layoutChannels();
    }

    public void layoutTopics() {
        // Lays out only when an activity is attached and topics exist; otherwise it marks a
        // pending layout and loads topics, and getTopics calls back here once the list is filled.
        if (getActivity()!=null && topicsList.size() > 0) {
            // Runs on the UI thread because this can be reached from the channel fetch callback.
            // The isAdded check skips view work if the fragment has been detached before the
            // Runnable runs.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        // The heading is upper-cased at runtime with toUpperCase(), which uses the
                        // default locale, instead of being stored upper-case in the resource.
                        topicTitle.setText(ViceApplication.getContext().getString(R.string.topics).toUpperCase());
                        topicContainerHeader.setVisibility(View.VISIBLE);

                        topicAdapter = new ExploreRecyclerAdapter(topicsList, ExploreRecyclerAdapter.TOPIC);
                        topicRecyclerViewGrid.setAdapter(topicAdapter);
                    }
                }
            });
        } else {
            shouldLayoutTopics = true;
            getTopics();
        }
    }

    public void layoutChannels() {
        if (getActivity()!=null && channelsList.size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        // Only the channel layout switches from the error or loading state to the
                        // content. Once channels arrive the content shows and the spinner hides,
                        // even if topics are still empty.
                        channelTitle.setText(ViceApplication.getContext().getString(R.string.the_vice_network));
                        channelContainerHeader.setVisibility(View.VISIBLE);
                        channelAdapter = new ExploreRecyclerAdapter(channelsList, ExploreRecyclerAdapter.CHANNEL);
                        if (channelRecyclerViewGrid != null) {
                            channelRecyclerViewGrid.setAdapter(channelAdapter);
                        }


                        contentLayout.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        isShowingErrorConnection = false;
                        spinner.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            shouldLayoutChannels = true;
            getChannels();
        }
    }

    public void getTopics() {
        Timber.d("getTopics");
        // The key is the API locale's toString() in lowercase. For example, language en and
        // country US give "en_US", which becomes "en_us". The read is synchronous, so the layout
        // that follows happens in the same call.
        ArrayList<Topic> responseTopics = (ArrayList<Topic>) LocalResponseManager.getInstance().getJSONArrayByType(getContext(), LocaleHelper.getInstance().getApiLocale().toString().toLowerCase(), Topic.class);
        // A missing or empty result sets only the topic flag. The no-data message still waits
        // until channels are also empty.
        if (responseTopics == null || responseTopics.size() < 1) {
            topicsNoData = true;
            handleNoDataMessage();
        } else {
            topicsList = responseTopics;

            // Lays out again only if a layout call asked for this load, and clears the flag first
            // so that the nested layoutTopics call does not fetch again.
            if (shouldLayoutTopics) {
                shouldLayoutTopics = false;
                layoutTopics();
            }
        }

    }

    public void getChannels() {
        // The callback may fire for cached and for network results. Each delivery tells them apart
        // by the marker string returned by viceResponse.getUrl().
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Channel.class,
                null, null, null, null,
                null, 1, 24, false, null, null, false,
                null, false,
                new ViceCallback<Response<ArrayList<Channel>>>() {
                    @Override
                    public void success(Response<ArrayList<Channel>> response, ViceResponse viceResponse) {
                        ArrayList<Channel> responseChannels = response.body();
                        // Any successful network delivery ends an unauthorized retry, so a later
                        // unauthorized reply can be retried once again.
                        if (viceResponse.getUrl().equals("network-data")) {
                            isRetryingUnauthorized = false;
                        }

                        //If method success and has internet we ignore if we want to show cached or remote data
                        if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                            // Cached results arriving while online are dropped here: channelsList
                            // and the grid stay as they are, and the network delivery is expected
                            // to fill them.
                            isCachedData = false;
                        } else {
                            if (viceResponse.getUrl().equals("cache-data")) {
                                isCachedData = true;
                            }

                            List<Channel> items = new ArrayList<>();

                            ArrayList<String> channeArraylOrder = new ArrayList<>();
                            // Copied into an ArrayList so that the comparator below can use
                            // contains and indexOf.
                            channeArraylOrder.addAll(Arrays.asList(channelOrderArr));

                            //we check by api locale not embeded one, since some countries embeded locales are not set to their default locale
                            //en-CA != fr-CA
                            if (responseChannels!=null && responseChannels.size() >= 1) {
                                // Collect the channels that are hidden for the current api locale
                                for (Channel channel : responseChannels) {
                                    // Names are compared in lowercase, so the matches below ignore
                                    // case; each channel needs a non-null name.
                                    String channelName = channel.name.toLowerCase();
                                    // A channel is collected for removal in three cases: its name
                                    // is in the first group of five and the API country is CA; its
                                    // name is one of the three names found in both groups and the
                                    // country is UK; or its name is among the fourteen names after
                                    // the closing parenthesis, in any locale. For a country such
                                    // as US, only the fourteen names are removed.
                                    if (
                                            !(
                                                    (
                                                            !channelName.equals("viceland") &&
                                                                    !channelName.equals("vice on tv") &&
                                                                    !channelName.equals("vice tv") &&
                                                            !channelName.equals("garage") &&
                                                            !channelName.equals("amuse") ||
                                                            !LocaleHelper.getInstance().getApiLocale().getCountry().equals("CA")
                                                    ) &&
                                                            (
                                                            !channelName.equals("viceland") &&
                                                                    !channelName.equals("vice on tv") &&
                                                                    !channelName.equals("vice tv") ||
                                                                    !LocaleHelper.getInstance().getApiLocale().getCountry().equals("UK")
                                                    )
                                            ) ||
                                                    channelName.equals("free") ||
                                                    channelName.equals("broadly") ||
                                                    channelName.equals("impact") ||
                                                    channelName.equals("motherboard") ||
                                                    channelName.equals("munchies") ||
                                                    channelName.equals("noisey") ||
                                                    channelName.equals("sports") ||
                                                    channelName.equals("waypoint") ||
                                                    channelName.equals("tonic") ||
                                                    channelName.equals("thump") ||
                                                    channelName.equals("creators") ||
                                                    channelName.equals("blackpills") ||
                                                    channelName.equals("astro") ||
                                                    channelName.equals("vice news")
                                            ) {

                                        items.add(channel);
                                    }
                                }

                                // Removal happens after the loop because removing from
                                // responseChannels inside its own for-each would throw
                                // ConcurrentModificationException.
                                for (Channel channel : items) {
                                    responseChannels.remove(channel);
                                }

                                // For example, slugs at positions 0 and 2 of the order compare as
                                // 0 - 2 = -2, so the first one sorts earlier. A listed slug always
                                // beats an unlisted one.
                                Collections.sort(responseChannels, (o1, o2) -> {
                                    if(channeArraylOrder.contains(o1.slug) && channeArraylOrder.contains(o2.slug)) {
                                        return channeArraylOrder.indexOf(o1.slug) - channeArraylOrder.indexOf(o2.slug);
                                    } else if(channeArraylOrder.contains(o1.slug)) {
                                        return -1;
                                    } else if(channeArraylOrder.contains(o2.slug)) {
                                        return 1;
                                    } else {
                                        // Unlisted slugs compare equal, and Collections.sort is
                                        // stable, so they keep the order in which the response
                                        // listed them.
                                        return 0;
                                    }
                                });


                                // Refilled in place, so any adapter already holding channelsList
                                // sees the same object with the new contents.
                                channelsList.clear();
                                channelsList.addAll(responseChannels);

                                if (shouldLayoutChannels) {
                                    shouldLayoutChannels = false;

                                    // Filtering can leave nothing. In that case no layout happens,
                                    // and channelsNoData stays unset because only an empty or
                                    // missing response sets it.
                                    if (channelsList.size() > 0) {
                                        layoutChannels();
                                    }

                                }
                            } else {
                                // The no-data message needs topicsNoData as well, so empty
                                // channels alone leave the current view unchanged.
                                channelsNoData = true;
                                handleNoDataMessage();
                            }

                        }
                    }

                    @Override
                    public void failure(ViceResponse viceResponse) {
                        // A cache miss shows the connection message only when offline. Even then,
                        // both topicsCacheFail and channelsCacheFail must be set. Topics are read
                        // from local JSON and never reach the cache, so both flags are set here.
                        if (viceResponse.getUrl().equals("cache-fail")) {
                            if (!ApiHelper.isInternetAvailable()) {
                                topicsCacheFail = true;
                                channelsCacheFail = true;
                                handleNoConnectionMessage();
                            }
                            return;
                        } else if (viceResponse.getUrl().equals("network-fail")) {
                            if (ApiHelper.isInternetAvailable()) {
                                // An unauthorized reply repeats the whole request once. A second
                                // unauthorized reply in a row is handled like other failures.
                                if (AuthHelper.isUnauthorized(viceResponse) && !isRetryingUnauthorized) {
                                    isRetryingUnauthorized = true;
                                    getChannels();
                                    return;
                                } else {
                                    isRetryingUnauthorized = false;
                                    if (getActivity()!=null && isAdded()) {
                                        // 404 and 500 each have their own title and description.
                                        // For any other code, the error view shows the no-data
                                        // message only when the exception is a
                                        // SocketTimeoutException; otherwise the view is left
                                        // unchanged.
                                        switch (viceResponse.code) {
                                            case 404:
                                                showErrorMessage(getString(R.string.error_404_title_msg), getString(R.string.error_404_desc_msg));
                                                break;
                                            case 500:
                                                showErrorMessage(getString(R.string.error_500_title_msg), getString(R.string.error_500_desc_msg));
                                                break;
                                            default:
                                                if (viceResponse.e instanceof SocketTimeoutException) {
                                                    showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                                                }
                                        }
                                    }
                                }
                            }
                        }

                        // Every failure that does not return earlier ends here, including network
                        // failures while offline, which change no view state. The message comes
                        // from viceResponse.e, so e must be set for these failures.
                        if (getActivity()!=null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.d("DataFetchFail: " + viceResponse.getUrl());
                                    ErrorMessageFactory.getInstance().showErrorMessage(getContext(), viceResponse.e.getMessage(), null);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Called only from the cache-failure branch, which sets both flags at once, and the message
     * needs both flags set.
     */
    private void handleNoConnectionMessage() {
        if (topicsCacheFail && channelsCacheFail) {
            if (getActivity()!=null && isAdded()) {
                showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
            }
        }
    }

    /**
     * Called from both fetch paths, so it has to wait until both have reported no data; it also
     * needs the device online, because offline failures take the connection message instead.
     */
    private void handleNoDataMessage() {
        if (channelsNoData && topicsNoData && ApiHelper.isInternetAvailable()) {
            if (getActivity()!=null && isAdded()) {
                showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
            }
        }
    }

    /**
     * Can be called from fetch callbacks, so the view changes are posted to the UI thread. The
     * state flag is set inside the Runnable together with the visibility swap.
     */
    private void showErrorMessage(String title, String desc) {
        if (getActivity()!=null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = true;

                    contentLayout.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);

                    errorTitleTextView.setText(title);
                    errorDescTextView.setText(desc);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when online and when the screen shows stale cached channels or an error.
        // Both flag pairs are cleared so that each message is decided afresh. getTopics is
        // synchronous, so topics are laid out before the channel request starts.
        if (ApiHelper.isInternetAvailable()) {
            if (isCachedData || isShowingErrorConnection) {
                shouldLayoutTopics = true;
                shouldLayoutChannels = true;

                channelsCacheFail = false;
                topicsCacheFail = false;
                topicsNoData = false;
                channelsNoData = false;

                getTopics();
                getChannels();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        return 6;
    }

    @Override
    public void onLiveStateChange() {

    }

    @Override
    public void networkAction(boolean isNetworkActive) {
        // This runs when the network becomes active and repeats the reset and refetch done in
        // onResume.
        if (isNetworkActive) {
            // Same reset and refetch as in onResume, applied only while cached data or an error is
            // showing, so a screen already filled from the network is left alone.
            if (isCachedData || isShowingErrorConnection) {
                shouldLayoutTopics = true;
                shouldLayoutChannels = true;

                channelsCacheFail = false;
                topicsCacheFail = false;
                topicsNoData = false;
                channelsNoData = false;

                getTopics();
                getChannels();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called when the hosting activity handles the configuration change itself instead of
        // being recreated. New grid managers pick up the new column count, and the layout calls
        // build new adapters, so onCreateViewHolder recalculates cell sizes for the new screen
        // width.
        super.onConfigurationChanged(newConfig);

        if (ViewHelper.isTablet()) {
            if (!ViewHelper.isPortrait()) {
                channelGridLayoutManager = new GridLayoutManager(getActivity(), 6);
                topicGridLayoutManager = new GridLayoutManager(getActivity(), 6);
            } else {
                channelGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                topicGridLayoutManager = new GridLayoutManager(getActivity(), 4);
            }
        } else {
            channelGridLayoutManager= new GridLayoutManager(getActivity(), 3);
            topicGridLayoutManager= new GridLayoutManager(getActivity(), 2);
        }

        channelRecyclerViewGrid.setLayoutManager(channelGridLayoutManager);
        topicRecyclerViewGrid.setLayoutManager(topicGridLayoutManager);

        layoutTopics();
        layoutChannels();
    }

    @Override
    public void onDestroy() {
        // Releases the drawables under the scroll view before the superclass finishes destroying
        // the fragment; it needs onCreateView to have run so that viewRoot is set.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.explore_content_scroll_view));
        super.onDestroy();
    }

    /**
     * One adapter class serves both grids. The type given to the constructor is returned for every
     * position, so all cells in one adapter use the same layout and view holder.
     */
    public class ExploreRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TOPIC = 1;
        public static final int CHANNEL = 2;

        int type;
        /**
         * The list is shared with the fragment, not copied, and is cast to Topic or Channel in
         * onBindViewHolder according to the holder class.
         */
        ArrayList<? extends BaseViceModel> data;

        public ExploreRecyclerAdapter(ArrayList<? extends BaseViceModel> data, int type) {
            this.data = data;
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Cells are square, and their side is the screen width divided by the column count
            // minus 4 dp. For example, on a 1080 px phone at 3 px per dp, a topic cell is 540 - 12
            // = 528 px.
            int screenWidth = ViewHelper.getScreenWidth();
            int finalLength;
            if (viewType == TOPIC) {
                FrameLayout layout = (FrameLayout)LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.explore_topic_grid_item_layout, parent, false);
                TopicViewHolder viewHolder = new TopicViewHolder(layout);

                if (ViewHelper.isTablet()) {
                    if (ViewHelper.isPortrait()) {
                        finalLength = (screenWidth / 4) - ViewHelper.dpToPx(4);
                    } else {
                        finalLength = (screenWidth / 6) - ViewHelper.dpToPx(4);
                    }
                } else {
                    finalLength = (screenWidth / 2) - ViewHelper.dpToPx(4);
                }
                // Setting the frame's width and height to the same value makes the cell square.
                viewHolder.imageFrame.getLayoutParams().height = finalLength;
                viewHolder.imageFrame.getLayoutParams().width = finalLength;

                holders.add(viewHolder);

                return viewHolder;
            } else if (viewType == CHANNEL){
                FrameLayout layout = (FrameLayout)LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.explore_channel_grid_item_layout, parent, false);
                ChannelViewHolder viewHolder = new ChannelViewHolder(layout);

                if (ViewHelper.isTablet()) {
                    if (ViewHelper.isPortrait()) {
                        finalLength = (screenWidth / 4) - ViewHelper.dpToPx(4);
                    } else {
                        finalLength = (screenWidth / 6) - ViewHelper.dpToPx(4);
                    }
                } else {
                    // Phone channel cells use three columns. With the same example screen, 360 -
                    // 12 gives 348 px.
                    finalLength = (screenWidth / 3) - ViewHelper.dpToPx(4);
                }

                viewHolder.imageFrame.getLayoutParams().height = finalLength;
                viewHolder.imageFrame.getLayoutParams().width = finalLength;


                // The logo spans the cell width at about 1/2.8 of its height, and the cast
                // truncates. A 348 px cell gives a 124 px logo with 20 dp padding on each side.
                int logoHeight = (int)(finalLength / 2.8);
                viewHolder.channelLogo.getLayoutParams().height = logoHeight;
                viewHolder.channelLogo.getLayoutParams().width = finalLength;
                viewHolder.channelLogo.setPadding(ViewHelper.dpToPx(20), 0, ViewHelper.dpToPx(20), 0);
                holders.add(viewHolder);

                return viewHolder;

            }
            // Only TOPIC and CHANNEL are passed to the constructor in this file, so
            // getItemViewType never yields another value.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
            int screenWidth = ViewHelper.getScreenWidth();
            int finalLength;
            // Picks the branch by the exact holder class; a subclass of either holder would match
            // neither branch.
            if (genericHolder.getClass().equals(TopicViewHolder.class)) {
                final Topic topic = (Topic)data.get(position);

                String topicTitle;
                // Uses display_name when it has text. Otherwise it capitalizes name, so "SPORTS
                // news" becomes "Sports news"; in that case name needs at least one character for
                // substring(0, 1).
                if (topic.display_name != null && !topic.display_name.isEmpty()) {
                    topicTitle = topic.display_name;
                } else {
                    topicTitle = topic.name.substring(0, 1).toUpperCase() + topic.name.substring(1).toLowerCase();
                }

                TopicViewHolder holder = (TopicViewHolder) genericHolder;
                holder.title.setText(topicTitle);

                // The request size comes from the image's current layout params. These hold the
                // inflated value on the first bind and the size set by the previous bind after
                // that.
                final int desiredWidth = holder.backgroundImage.getLayoutParams().width;
                final int desiredHeight = holder.backgroundImage.getLayoutParams().height;


                // Images skip Glide's memory cache and are kept on disk as decoded resources, so
                // scrolling back reloads them from disk instead of holding bitmaps in memory.
                GlideHelper.loadIntoImageView(Glide.with(ExploreFragment.this), topic.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1),   holder.backgroundImage, desiredWidth, desiredHeight, "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",   new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter(), false);

                // Uses the same size rule as onCreateViewHolder, applied to the image itself
                // rather than its frame.
                if (ViewHelper.isTablet()) {
                    if (ViewHelper.isPortrait()) {
                        finalLength = (screenWidth / 4) - ViewHelper.dpToPx(4);
                    } else {
                        finalLength = (screenWidth / 6) - ViewHelper.dpToPx(4);
                    }
                } else {
                    finalLength = (screenWidth / 2) - ViewHelper.dpToPx(4);
                }
                holder.backgroundImage.getLayoutParams().height = finalLength;
                holder.backgroundImage.getLayoutParams().width = finalLength;

                // Opens the content feed for this topic, passing the source section, depth 1 and
                // the topic object as extras.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ContentFeedsActivity.class);
                        intent.putExtra("source_section", getString(R.string.explore));
                        intent.putExtra("navigation_depth", 1);
                        intent.putExtra("topic", topic);
                        getContext().startActivity(intent);
                    }
                });
            } else if (genericHolder.getClass().equals(ChannelViewHolder.class)) {
                final Channel channel = (Channel)data.get(position);
                ChannelViewHolder holder = (ChannelViewHolder) genericHolder;

                final int desiredWidth = holder.backgroundImage.getLayoutParams().width;
                final int desiredHeight = holder.backgroundImage.getLayoutParams().height;

                // The channel's color string is parsed with Color.parseColor, which throws
                // IllegalArgumentException for a value it cannot read.
                holder.backgroundImage.setBackgroundColor(Color.parseColor(channel.color));

                GlideHelper.loadIntoImageView(Glide.with(ExploreFragment.this), channel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1), holder.backgroundImage, desiredWidth, desiredHeight, "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG", new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().fitCenter(), false);

                // The logo request has no explicit size, unlike the background request above.
                GlideHelper.loadIntoImageView(Glide.with(ExploreFragment.this), channel.getLightLogoUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_DEFAULT),   holder.channelLogo, new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter(), false);
                if (ViewHelper.isTablet()) {
                    if (ViewHelper.isPortrait()) {
                        finalLength = (screenWidth / 4) - ViewHelper.dpToPx(4);
                    } else {
                        finalLength = (screenWidth / 6) - ViewHelper.dpToPx(4);
                    }
                } else {
                    finalLength = (screenWidth / 3) - ViewHelper.dpToPx(4);
                }
                holder.backgroundImage.getLayoutParams().height = finalLength;
                holder.backgroundImage.getLayoutParams().width = finalLength;

                // Slugs containing "i-d" get 10 dp of vertical padding on top of the 20 dp sides
                // set when the holder was created.
                if (channel.slug.contains("i-d")) {
                    holder.channelLogo.setPadding(ViewHelper.dpToPx(20), ViewHelper.dpToPx(10), ViewHelper.dpToPx(20), ViewHelper.dpToPx(10));
                }

                // Same navigation as topics, but the channel object is passed under the "channel"
                // key.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ContentFeedsActivity.class);
                        intent.putExtra("source_section", getString(R.string.explore));
                        intent.putExtra("navigation_depth", 1);
                        intent.putExtra("channel", channel);
                        getContext().startActivity(intent);
                    }
                });
            }
        }

        /**
         * Looks up its child views once when created, so binding does not search the layout again.
         */
        public class TopicViewHolder extends RecyclerView.ViewHolder {
            FrameLayout layout;
            FrameLayout imageFrame;
            ImageView backgroundImage;
            ViceTextView title;

            public TopicViewHolder(View itemView) {
                super(itemView);
                layout = (FrameLayout)itemView;
                imageFrame = layout.findViewById(R.id.explore_topic_background_image_frame);
                backgroundImage = layout.findViewById(R.id.explore_topic_background_image);
                title = layout.findViewById(R.id.explore_topic_title);
            }
        }

        /**
         * Same pattern as TopicViewHolder, with an extra logo image in place of a title.
         */
        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            FrameLayout layout;
            FrameLayout imageFrame;
            ImageView backgroundImage;
            ImageView channelLogo;

            public ChannelViewHolder(View itemView) {
                super(itemView);
                layout = (FrameLayout)itemView;
                imageFrame = layout.findViewById(R.id.explore_channel_background_image_frame);
                backgroundImage = layout.findViewById(R.id.explore_channel_background_image);
                channelLogo = layout.findViewById(R.id.explore_channel_logo_image);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Clearing the Glide targets cancels pending loads, so a recycled cell does not show
            // the previous item's image or receive it late.
            super.onViewRecycled(holder);

            if (holder.getClass().equals(TopicViewHolder.class)) {
                TopicViewHolder topicViewHolder = (TopicViewHolder)holder;
                Glide.with(ExploreFragment.this).clear(topicViewHolder.backgroundImage);
            } else if (holder.getClass().equals(ChannelViewHolder.class)) {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder)holder;
                Glide.with(ExploreFragment.this).clear(channelViewHolder.backgroundImage);
                Glide.with(ExploreFragment.this).clear(channelViewHolder.channelLogo);
            }
        }
    }
}
