/*
 * Shows a read-section feed built from one curated article collection, with a large hero article
 * on tablets and a bottom widget of latest articles. getMustReadCollection fetches the collection,
 * puts ad modules between the articles and hands the list to a ContentFeedAdapter on the UI
 * thread. Its callback then calls getLatestArticles, whose result reaches the bottom widget
 * through setLatestArticles. The flags isCachedData and isShowingErrorConnection are shared by the
 * fetch callbacks, showErrorMessage, networkAction and onResume to decide when to refetch. Layout
 * is a linear list on phones and a two- or three-column grid on tablets, chosen in onCreateView
 * and rebuilt in onConfigurationChanged.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.TaggedFragment;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.ChangePageInterface;
import com.torderex.sharedcode.utils.viewwidgets.GridMarginDecoration;
import com.torderex.sharedcode.utils.viewwidgets.MustReadRefreshInterface;
import com.torderex.sharedcode.utils.viewwidgets.PopularBottomWidget;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as one pager page. TaggedFragment supplies the tag and tab name, MustReadRefreshInterface
 * lets callers force a reload, and ChangePageInterface lets the bottom widget switch pages.
 */
public class MustReadFragment extends Fragment implements TaggedFragment, MustReadRefreshInterface, ChangePageInterface {
    /**
     * Returned by getFragmentTag, passed to the adapter as tag_name, and used in log lines.
     */
    public String TAG = "POPULAR";

    /**
     * Filled only by newInstance. An instance built through the no-argument constructor, as the
     * framework does when it recreates a fragment, keeps the empty string.
     */
    public String TAB_NAME = "";

    @BindView(R.id.content_scroll_view)
    NestedScrollView contentScrollView;

    @BindView(R.id.content_recycler_view)
    RecyclerView feedList;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;

    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;

    @BindView(R.id.bottom_widget)
    PopularBottomWidget bottomWidget;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.spinner)
    ProgressBar spinner;

    @BindView(R.id.imageview_video_hero_image)
    ImageView heroImage;

    @BindView(R.id.imageview_video_hero_image_gradient)
    ImageView heroImageGradient;

    @BindView(R.id.imageview_video_hero_image_frame)
    FrameLayout heroImageFrame;

    @BindView(R.id.textview_video_dek_text)
    ViceTextView heroDek;

    @BindView(R.id.title_textview)
    ViceTextView heroTitle;

    @BindView(R.id.hero_layout)
    LinearLayout heroLayout;

    /**
     * Created on the first successful fetch and reused afterwards, so onViewCreated can reattach
     * it when the view is rebuilt. onConfigurationChanged replaces it.
     */
    ContentFeedAdapter mAdapter;
    /**
     * Sent with hero click events. It is assigned only in onConfigurationChanged, from the
     * adapter, so an empty Bundle is sent until then.
     */
    Bundle feedContextBundle;
    /**
     * Assigned only in onConfigurationChanged, from the old adapter's displayAds.
     */
    boolean showAds;

    /**
     * Set by showErrorMessage. Together with isCachedData it makes networkAction and onResume
     * clear the error view and refetch.
     */
    boolean isShowingErrorConnection = false;

    View viewRoot;
    /**
     * Tablet-only grid margin. onConfigurationChanged removes this instance before adding a new
     * one.
     */
    GridMarginDecoration mDecoration;

    int percentScrolled = 0;
    /**
     * Depth already reported. AnalyticsHelper.handleScrollDepthEvent returns it, and it is handed
     * back in on the next scroll event.
     */
    int amountScrolledTracked = 0;
    /**
     * Largest vertical scroll offset seen so far; it only grows.
     */
    int yScrollPos =0;

    /**
     * Only the manager that matches the device type is created. The grid manager is replaced on
     * each tablet rotation.
     */
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;

    String scheduleEndDate = "";

    /**
     * Factory that also sets the tab title from the must_read string resource, which the
     * constructor does not do.
     */
    public static MustReadFragment newInstance() {
        MustReadFragment fragment = new MustReadFragment();
        fragment.TAB_NAME = ViceApplication.getContext().getString(R.string.must_read);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate: " + TAG);
        // Starts visible; setUserVisibleHint later sets it from the pager's hint.
        isVisible = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView: " + TAG);
        // Binding must follow inflation, because every @BindView field is looked up in viewRoot.
        viewRoot = inflater.inflate(R.layout.must_read_fragment, container, false);
        ButterKnife.bind(this, viewRoot);

        // Tints the loading spinner black by multiplying its drawable colour.
        spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ViceApplication.getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);

        if (ViewHelper.isTablet()) {
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15), false);
            feedList.addItemDecoration(mDecoration);
        }

        // Set recyclerview layout manager
        if (ViewHelper.isTablet()) {
            if (ViewHelper.isPortrait()) {
                mGridLayoutManager = new GridLayoutManager(getContext(), 2);
                feedList.setLayoutManager(mGridLayoutManager);

                // Ad modules are DisplayModule entries and span both columns, so each sits on its
                // own row, while articles take one cell. Trace with the hero removed: [a2, a3, ad,
                // a4..a7, ad] gives one row of two, an ad row, two rows of two, then an ad row.
                // The size check covers positions beyond the adapter's data set.
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        if (position < mAdapter.getDataSet().size() && mAdapter.getDataSet().get(position) instanceof DisplayModule) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
            }
            else {
                mGridLayoutManager = new GridLayoutManager(getContext(), 3);
                feedList.setLayoutManager(mGridLayoutManager);

                // In landscape each DisplayModule fills all three columns and each article fills
                // one. Once the hero takes the first article, three articles fill one row before
                // the first ad, and six fill two rows before each later ad.
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        if (mAdapter.getDataSet().get(position) instanceof DisplayModule) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                });
            }


            // Tablet-only 15 dp side padding on the bottom widget, the same margin the grid
            // decoration uses.
            int margin = ViewHelper.dpToPx(15);
            bottomWidget.setPadding(margin, 0, margin, 0);
        }
        else {
            mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            feedList.setLayoutManager(mLinearLayoutManager);
        }

        // The list sits inside contentScrollView and does not scroll by itself. The scroll view's
        // listener below is the one that sees scrolling.
        feedList.setNestedScrollingEnabled(false);
        feedList.setMotionEventSplittingEnabled(false);
        feedList.setFocusable (false);

        // Items slide in on the first fill; later refreshes switch to FadeInAnimator.
        feedList.setItemAnimator(new SlideInUpAnimator());

        contentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > yScrollPos) {
                    yScrollPos = scrollY;
                }

                // Reports scroll-depth analytics. After the screen-name substitution the label is
                // "ReadSection | ScrollDepth | {scroll_depth}", with the depth placeholder left in
                // place.
                amountScrolledTracked = AnalyticsHelper.handleScrollDepthEvent(contentScrollView, scrollY,
                        amountScrolledTracked,
                        "{screen_name} | ScrollDepth | {scroll_depth}".replace("{screen_name}", "ReadSection"),
                        new AnalyticsDataBuilder()
                                .setScreeName("Read Section - Popular")
                                .setMvpd(AnalyticsHelper.getProvider())
                                .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                .setCategory("ReadSection"));
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a pull only shows the timeout message and stops the refresh indicator,
                // so no request is made.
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

        // When the view is recreated but the instance survives, an adapter that already holds
        // items is reattached and the stored latest articles are shown again, instead of
        // refetching.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            feedList.setAdapter(mAdapter);
            spinner.setVisibility(View.GONE);
            setLatestArticles(latestArticles);
        } else {
            getMustReadCollection();
        }
    }

    /**
     * Every refresh path (pull, networkAction, onResume, refreshMustRead) ends here and reloads
     * the whole collection.
     */
    public void onSwipeToRefresh() {
        getMustReadCollection();
    }

    public void getMustReadCollection() {
        String slug = "popular";

        // Asks for the "popular" screen record of the "article" type as DisplayModule objects. The
        // response URL carries the markers "cache-data", "cache-fail" and "network-fail" that the
        // branches below test.
        DataFetcher.getInstance().getScreenRecordListBySlug(DisplayModule.class, "article", slug, 1, 1, false, new ViceCallback<List<?>>() {
            @Override
            public void success(final List<?> response, ViceResponse viceResponse) {
                // While online, a cached copy is dropped, so nothing is rendered and
                // getLatestArticles is not called. Offline, the cache is shown, and isCachedData
                // makes networkAction and onResume refetch once connectivity returns.
                if (viceResponse.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    isCachedData = false;
                    return;
                } else if (viceResponse.getUrl().equals("cache-data")) {
                    isCachedData = true;
                }

                // Only the first record is used, and only when it is a DisplayModule; the items of
                // its collection become the feed.
                if (response.size() >= 1 && response.get(0) instanceof DisplayModule) {
                    DisplayModule mustReadCollection = (DisplayModule) response.get(0);
                    Collection collection = mustReadCollection.getCollection();
                    ArrayList<CollectionItem> collectionItems = (ArrayList<CollectionItem>) collection.getCollectionItems();
                    final ArrayList<BaseViceModel> displayModules = new ArrayList<>();

                    // Ad spacing counter. The first ad follows 2 articles on phones, 3 on portrait
                    // tablets and 4 on landscape tablets. After each ad the counter resets to 4,
                    // or to 6 on landscape tablets, so a phone gets ads after the 2nd, 6th and
                    // 10th article.
                    int numItemsLeftBeforeAd = 2;
                    if (ViewHelper.isTablet()) {
                        if (ViewHelper.isPortrait()) {
                            numItemsLeftBeforeAd = 3;
                        }
                        else {
                            numItemsLeftBeforeAd = 4;
                        }
                    }

                    boolean isFirstAd = true;
                    for (int i = 0; i < collectionItems.size(); i++) {
                        // Items whose record class is not exactly Article are skipped and do not
                        // count toward ad spacing. indexPosition keeps the item's index in the
                        // full collection, so an article that follows one skipped item at index 0
                        // gets indexPosition 1.
                        if (collectionItems.get(i).getRecord().getClass() == Article.class) {
                            displayModules.add(collectionItems.get(i).getArticle());
                            collectionItems.get(i).getArticle().indexPosition = i;
                            numItemsLeftBeforeAd--;

                            if (numItemsLeftBeforeAd == 0) {
                                // The ad entry is a DisplayModule of type ad_item, with a flag
                                // that marks the first ad in the feed. The span lookups give it a
                                // full row.
                                DisplayModule module = new DisplayModule();
                                module.module_type = "ad_item";
                                module.displayData.putBoolean("isFirstAdInFeed", isFirstAd);
                                module.displayData.getInt("readWatch", FeedFragment.READ);
                                isFirstAd = false;
                                numItemsLeftBeforeAd = 4;

                                if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
                                    numItemsLeftBeforeAd = 6;
                                }

                                displayModules.add(module);
                            }
                        }
                    }

                    // Rendering touches views, so it runs on the UI thread and only while an
                    // activity is attached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);

                                // Rendering stops when feedList is null. The refresh indicator is
                                // stopped before this check.
                                if (feedList == null) {
                                    return;
                                }

                                spinner.setVisibility(View.GONE);

                                // Adapter options: no footer, summaries shown, a divider above
                                // ads, plus this fragment's tag and class name.
                                Bundle contentFeedBundle = new Bundle();
                                contentFeedBundle.putBoolean("usesFooter", false);
                                contentFeedBundle.putBoolean("showDek", true);
                                contentFeedBundle.putBoolean("showAdTopDivider", true);

                                contentFeedBundle.putString("tag_name", getFragmentTag());
                                contentFeedBundle.putString("class_name", MustReadFragment.class.toString());

                                // This local hides the showAds field, so the adapter built on this
                                // path gets false.
                                boolean showAds = false;

                                // The first render creates and attaches the adapter. Stable ids
                                // are requested before any data is set.
                                if (mAdapter == null) {
                                    mAdapter = new ContentFeedAdapter(new ArrayList<>(), -3, contentFeedBundle, showAds, false);
                                    mAdapter.setHasStableIds(true);
                                    mAdapter.setUsesFooter(false);
                                    feedList.setAdapter(mAdapter);

                                    // On tablets the first entry goes to the hero and the adapter
                                    // gets the rest. For example, [a1, a2, a3, ad, a4] leaves [a2,
                                    // a3, ad, a4] in the grid.
                                    if (ViewHelper.isTablet()) {
                                        ArrayList<BaseViceModel> arrSublist = new ArrayList<>();
                                        for (int i = 1; i < displayModules.size(); i++) {
                                            arrSublist.add(displayModules.get(i));
                                        }

                                        mAdapter.resetDataSet(arrSublist);

                                        Bundle dataBundle = new Bundle();
                                        dataBundle.putBoolean("presentFirstAsHero", true);
                                        dataBundle.putInt("positionInFeed", 0);

                                        setupHero((Article) displayModules.get(0));
                                    }
                                    else {
                                        mAdapter.resetDataSet(displayModules);
                                        // Phones show no hero, so its frame is hidden and every
                                        // entry stays in the list.
                                        heroImageFrame.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    // Later renders reuse the adapter and fade items in rather
                                    // than sliding them up.
                                    feedList.setItemAnimator(new FadeInAnimator());

                                    if (ViewHelper.isTablet()) {
                                        ArrayList<BaseViceModel> arrSublist = new ArrayList<>(displayModules.subList(1, displayModules.size()));
                                        mAdapter.resetDataSet(arrSublist);
                                        setupHero((Article) displayModules.get(0));
                                    }
                                    else {
                                        mAdapter.resetDataSet(displayModules);
                                    }
                                }

                                if (getActivity() != null) {
                                    scheduleEndDate = collection.schedule_end_date;
                                }
                            }
                        });


                    }
                } else {
                    // An empty or unexpected response is shown as an error only while online;
                    // offline nothing changes on screen here.
                    if (ApiHelper.isInternetAvailable()) {
                        swipeRefreshLayout.setRefreshing(false);

                        if (getActivity() != null && isAdded()) {
                            showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                        }
                    }
                }

                // The latest-articles request runs after every handled collection response, except
                // a cached copy dropped while online.
                getLatestArticles();
            }

            @Override
            public void failure(ViceResponse e) {
                // A cache failure matters only offline, where it means there is no content at all.
                // A network failure is handled only while online.
                if (e.getUrl().equals("cache-fail")) {
                    if (!ApiHelper.isInternetAvailable() && getActivity() != null && isAdded()) {
                        showErrorMessage(getString(R.string.error_connection_title_msg), getString(R.string.error_connection_desc_msg));
                    }
                } else if (e.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable()) {
                    // An unauthorized response retries the whole collection request. Other errors
                    // map 404 and 500 to their own messages, and any other code shows the no-data
                    // message only for a socket timeout; otherwise nothing is shown.
                    if (AuthHelper.isUnauthorized(e)) {
                        getMustReadCollection();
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
                                    showErrorMessage(getString(R.string.error_no_data_title_msg), getString(R.string.error_no_data_desc_msg));
                                }
                                break;
                        }
                    }

                    // Latest articles are still loaded after an online network failure, but not
                    // after a cache failure.
                    getLatestArticles();
                }
            }
        });
    }

    /**
     * Replaces every content view with the error view on the UI thread. It sets
     * isShowingErrorConnection, which networkAction and onResume clear when they refetch.
     */
    private void showErrorMessage(String title, String msg) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = true;
                    feedList.setVisibility(View.GONE);
                    heroImageFrame.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    bottomWidget.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    errorTitleTextView.setText(title);
                    errorDescTextView.setText(msg);
                }
            });
        }
    }

    /**
     * Kept so onResume and onConfigurationChanged can rebuild the hero without a new request.
     */
    Article heroArticle;
    /**
     * Fills the hero frame from one article: title and summary text, an image whose height follows
     * the screen width, and a click listener that posts an open event.
     */
    public void setupHero(Article article) {
        heroArticle = article;

        heroDek.setText(heroArticle.summary);
        heroTitle.setText(heroArticle.title);

        String mobileThumbnail;
        int heightFeedCell;

        // Portrait uses the 16:9 crop at 0.5625 of the screen width, so 1200 px wide gives 675 px.
        // Landscape uses the 10:4 crop at 0.4, so 1920 px gives 768 px. The gradient overlay gets
        // the same height. The image skips the memory cache and keeps only the transformed
        // resource on disk.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            heightFeedCell = (int) (ViewHelper.getScreenWidth() * .5625f);
            heroImage.getLayoutParams().height = heightFeedCell;
            heroImageGradient.getLayoutParams().height = heightFeedCell;

            mobileThumbnail = heroArticle.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
        } else {
            heightFeedCell = (int) (ViewHelper.getScreenWidth() * .4f);
            heroImage.getLayoutParams().height = heightFeedCell;
            heroImageGradient.getLayoutParams().height = heightFeedCell;

            mobileThumbnail = heroArticle.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4);
        }

        // Update Thumbnail
        GlideHelper.loadIntoImageView(Glide.with(this), mobileThumbnail,
                heroImage,
                heroImage.getWidth(), heightFeedCell, "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",
                new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE), false);

        // Tablets indent the hero text block by 30 dp.
        if (ViewHelper.isTablet()) {
          FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) heroLayout.getLayoutParams();
          params.leftMargin = ViewHelper.dpToPx(30);
        }

        // Gives heroImage a fixed transition name for shared-element transitions, which exist from
        // API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            heroImage.setTransitionName("image_transition_" + "must_read_hero");
        }

        // A click posts ListItemOnClickEvent on the default EventBus. It carries the article, the
        // feed context (an empty Bundle when none is set), the image view, the title, the 16:9
        // thumbnail and the channel slug.
        heroImageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ListItemOnClickEvent(
                        heroArticle,
                        feedContextBundle == null ? new Bundle() : feedContextBundle,
                        heroImage,
                        heroArticle.title,
                        heroArticle.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9),
                        heroArticle.getChannel().slug
                ));
            }
        });
    }

    public void getLatestArticles() {
        // Fetches recent articles for the bottom widget. The result is stored in latestArticles so
        // onResume and onConfigurationChanged can reuse it, and cached data is handled the same
        // way as for the collection.
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Article.class, null, null,
                null, null, null, 1, 4, false, null, null, false, null, false, new ViceCallback<Response<ArrayList<Article>>>() {
            @Override
            public void success(Response<ArrayList<Article>> response, ViceResponse viceResponse) {
                if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                    isCachedData = false;
                    return;
                } else if (viceResponse.getUrl().equals("cache-data")) {
                    isCachedData = true;
                }

                latestArticles = response.body();

                // Portrait shows at most three articles, so four fetched become the first three.
                // Landscape passes the whole list.
                if (ViewHelper.isPortrait()) {
                    if (latestArticles.size() > 3) {
                        setLatestArticles(new ArrayList<>(latestArticles.subList(0, 3)));
                    }
                    else {
                        setLatestArticles(latestArticles);
                    }
                }
                else {
                    setLatestArticles(latestArticles);
                }
            }

            @Override
            public void failure(ViceResponse e) {
                // Failures show nothing. A cache failure is ignored, and a network failure only
                // retries when online and unauthorized.
                if (e.getUrl().equals("cache-fail")) {
                    return;
                }

                if (e.getUrl().equals("network-fail")) {
                    if (ApiHelper.isInternetAvailable() && AuthHelper.isUnauthorized(e)) {
                        getLatestArticles();
                    }
                }
            }
        });
    }

    ArrayList<Article> latestArticles;
    /**
     * Hands the articles to the bottom widget on the UI thread, makes this fragment its
     * page-change target so the widget can call changePage, then reveals it. Nothing happens when
     * no activity is attached or bottomWidget is null.
     */
    public void setLatestArticles(final ArrayList<Article> articles) {
        if (getActivity() != null) {
            final ChangePageInterface changePageInterface = this;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomWidget != null) {
                        bottomWidget.setLatestArticles(articles);
                        bottomWidget.setChangePageInterface(changePageInterface);
                        bottomWidget.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * True while the feed shows cached data fetched offline; the next cached response received
     * while online resets it.
     */
    boolean isCachedData = false;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getTabName() {
        return TAB_NAME;
    }

    /**
     * Called on connectivity changes. Once online again, a feed showing cache or an error is
     * restored to the list (and the hero on tablets) and refetched. The work is posted through
     * swipeRefreshLayout so it runs on the UI thread.
     */
    @Override
    public void networkAction(boolean isAvailable) {
        if (isAvailable && (isCachedData || isShowingErrorConnection)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    errorView.setVisibility(View.GONE);
                    feedList.setVisibility(View.VISIBLE);

                    if (ViewHelper.isTablet()) {
                        heroImageFrame.setVisibility(View.VISIBLE);
                    }

                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Time of the last onPause in milliseconds, or -1 when unset; onResume compares it against ten
     * minutes.
     */
    long toBackgroundTimestamp = -1;

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume");

        // Resuming while online with cached or error content refetches, the same way networkAction
        // does.
        if (ApiHelper.isInternetAvailable() && (isCachedData || isShowingErrorConnection)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowingErrorConnection = false;
                    errorView.setVisibility(View.GONE);
                    feedList.setVisibility(View.VISIBLE);
                    if (ViewHelper.isTablet()) {
                        heroImageFrame.setVisibility(View.VISIBLE);
                    }

                    swipeRefreshLayout.setRefreshing(true);
                    onSwipeToRefresh();
                }
            });
        } else if (toBackgroundTimestamp != -1 && System.currentTimeMillis() - toBackgroundTimestamp > (10 * 60 * 1000)) {
            // Reached when more than 10 * 60 * 1000 = 600,000 ms have passed since the last pause.
            // toBackgroundTimestamp is reset to -1 only when neither refresh runs.
            Timber.d("TenMinutesPassed");
            swipeRefreshLayout.setRefreshing(true);
            onSwipeToRefresh();
        } else {
            toBackgroundTimestamp = -1;
        }

        // Tablets rebuild the hero from the stored article so it matches the current orientation;
        // phones keep the frame hidden.
        if (heroArticle != null && ViewHelper.isTablet()) {
            setupHero(heroArticle);
        }
        else if (ViewHelper.isTablet() == false) {
            heroImageFrame.setVisibility(View.GONE);
        }


        // Reapplies the latest-articles limit. Portrait tablets and all phones show at most three,
        // and landscape tablets show all. Phones use a size check instead of Math.min, so two
        // articles fall through to the last branch.
        if (latestArticles != null && ViewHelper.isTablet()) {
            if (ViewHelper.isPortrait()) {
                bottomWidget.setLatestArticles(new ArrayList<>(latestArticles.subList(0, Math.min(3, latestArticles.size()))));
            }
            else {
                bottomWidget.setLatestArticles(latestArticles);
            }
        }
        else if (latestArticles != null && latestArticles.size() >= 3) {
                bottomWidget.setLatestArticles(new ArrayList<>(latestArticles.subList(0, 3)));
        }
        else if (latestArticles != null){
            bottomWidget.setLatestArticles(latestArticles);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");
        // Recorded for onResume's ten-minute refresh check.
        toBackgroundTimestamp = System.currentTimeMillis();

        // Stops any refresh indicator, then clears the drawing cache and animation of the refresh
        // layout while paused.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);

            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onLiveStateChange() {

    }

    // ViewPager calls this method on each fragment when user switches to different pages
    // We need this to track if the user is currently on this page

    boolean isVisible = false;
    /**
     * Sets isVisible only when the pager reports this page visible and an activity is attached;
     * any other call clears it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Timber.d("BuildConfig.FLAVOR: viceland");

        if (isVisibleToUser && getActivity() != null) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Releases drawables below the refresh layout before the fragment is destroyed. It reads
        // viewRoot, which onCreateView sets.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.swipe_to_refresh));

        super.onDestroy();
    }

    /**
     * External trigger from MustReadRefreshInterface. It shows the refresh indicator and reloads,
     * without the online check that the pull gesture makes.
     */
    @Override
    public void refreshMustRead() {
        swipeRefreshLayout.setRefreshing(true);
        onSwipeToRefresh();
    }

    // On configuration change the current data set is kept and a new adapter is built from it.
    ArrayList<? extends BaseViceModel> models;
    /**
     * Display type carried over from the old adapter to the rebuilt one.
     */
    int displayType;

    /**
     * Tablets only: rebuilds the grid for the new orientation from the current data. Phones keep
     * their linear list unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (ViewHelper.isTablet()) {
            if (mAdapter != null)
            {
                models = mAdapter.getDataSet();
                displayType = mAdapter.displayType;
            }

            // DisplayModule entries without a record are removed, and i steps back so the entry
            // that shifts into the gap is checked too. Ads are then re-inserted among the
            // remaining articles.
            if (models != null) {
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i) instanceof DisplayModule && ((DisplayModule) models.get(i)).getRecord() == null) {
                        models.remove(i);
                        i--;
                    }
                }

                ArrayList<BaseViceModel> displayModules = new ArrayList<>();

                // Here the first ad follows 2 articles in portrait and 3 in landscape, then every
                // 4 or 6 as in the fetch. In landscape that gives ads after articles 3, 9 and 15.
                int numItemsLeftBeforeAd = 2;
                if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
                    numItemsLeftBeforeAd = 3;
                }

                boolean isFirstAd = true;
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).getClass() == Article.class) {
                        displayModules.add(models.get(i));
                        numItemsLeftBeforeAd--;

                        if (numItemsLeftBeforeAd == 0) {
                            DisplayModule module = new DisplayModule();
                            module.module_type = "ad_item";
                            module.displayData.putBoolean("isFirstAdInFeed", isFirstAd);
                            module.displayData.getInt("readWatch", FeedFragment.READ);
                            isFirstAd = false;
                            numItemsLeftBeforeAd = 4;

                            if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
                                numItemsLeftBeforeAd = 6;
                            }
                            displayModules.add(module);
                        }
                    }
                }

                // The context bundle and ad setting come from the old adapter so the new one
                // behaves the same. setHasStableIds is called before setAdapter attaches
                // observers, as RecyclerView requires.
                feedContextBundle = mAdapter.feedContextBundle;
                showAds = mAdapter.displayAds;
                mAdapter = new ContentFeedAdapter(displayModules, displayType, feedContextBundle, showAds, false);
                mAdapter.setUsesFooter(false);
                mAdapter.setHasStableIds(true);
                feedList.setAdapter(mAdapter);

                // Same span rules as in onCreateView: each DisplayModule takes the full row of 2
                // or 3 columns, and each article takes one cell.
                if (ViewHelper.isPortrait()) {
                    mGridLayoutManager = new GridLayoutManager(getContext(), 2);
                    feedList.setLayoutManager(mGridLayoutManager);

                    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            if (mAdapter.getDataSet().get(position) instanceof DisplayModule) {
                                return 2;
                            } else {
                                return 1;
                            }
                        }
                    });
                }
                else {
                    mGridLayoutManager = new GridLayoutManager(getContext(), 3);
                    feedList.setLayoutManager(mGridLayoutManager);

                    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            if (mAdapter.getDataSet().get(position) instanceof DisplayModule) {
                                return 3;
                            } else {
                                return 1;
                            }
                        }
                    });
                }


                // The bottom widget gets the same three-article limit in portrait that onResume
                // applies.
                if (latestArticles != null) {
                    if (ViewHelper.isPortrait()) {
                        bottomWidget.setLatestArticles(new ArrayList<>(latestArticles.subList(0, Math.min(3, latestArticles.size()))));
                    }
                    else {
                        bottomWidget.setLatestArticles(latestArticles);
                    }
                }

                // After 100 ms on a Handler for the current thread, recomputes the hero heights
                // from the screen width as setupHero does, then runs setupHero with the stored
                // heroArticle.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int heightFeedCell;
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            heightFeedCell = (int) (ViewHelper.getScreenWidth() * .5625f);
                            heroImage.getLayoutParams().height = heightFeedCell;
                            heroImageGradient.getLayoutParams().height = heightFeedCell;
                            setupHero(heroArticle);
                        } else {
                            heightFeedCell = (int) (ViewHelper.getScreenWidth() * .4f);
                            heroImage.getLayoutParams().height = heightFeedCell;
                            heroImageGradient.getLayoutParams().height = heightFeedCell;
                            setupHero(heroArticle);
                        }
                    }
                }, 100);

                // The old decoration is removed before the new one is added; otherwise both would
                // add their margins to each item.
                feedList.removeItemDecoration(mDecoration);
                mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15), false);
                feedList.addItemDecoration(mDecoration);
            }
        }
    }

    /**
     * Switches the home activity's pager to page index 1. The cast requires the host activity to
     * be HomeFeedsActivity.
     */
    @Override
    public void changePage() {
        ((HomeFeedsActivity) getActivity()).tabbedContainerFragment.fragmentPager.setCurrentItem(1);
    }

    /**
     * Reports this fragment as a READ-type feed.
     */
    @Override
    public int getFragmentType() {
        return FeedFragment.READ;
    }
}
