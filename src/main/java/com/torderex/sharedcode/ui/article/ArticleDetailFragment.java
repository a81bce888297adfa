/*
 * Shows one article in an Android screen. It resolves the article from a model passed in, from the
 * local DBFlow store, or from the API by id or slug. It then fills the hero view, builds an HTML
 * page for the body, loads that page into a WebView and loads a related-articles list. The body
 * HTML passes through a chain of string and Jsoup rewrites that insert ad slots, drop the first
 * image and wire up iframes, and the page calls back into the fragment through a JavaScript bridge
 * for image taps, ad markup and ad impressions. A scroll listener reports scroll depth to
 * analytics and toggles the host's share icon; the host activity is cast to ArticleDetailActivity
 * and is expected to implement ArticleDetailListener.
 */
package com.torderex.sharedcode.ui.article;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Article_Table;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.utils.AdsManager;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.FileReaderHelper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ShortcodeParser;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.utils.consent.ConsentManager;
import com.torderex.sharedcode.utils.viewwidgets.FullScreenImageActivity;
import com.torderex.sharedcode.utils.viewwidgets.GridMarginDecoration;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Keeps per-article state across the load callbacks. mArticle is the resolved article, divIds ties
 * the ad divs inserted into the body to the slot definitions built afterwards, and adContentUrls
 * collects ad URLs reported by the page so later link taps can be classified.
 */
public class ArticleDetailFragment extends Fragment {

    /**
     * Views are bound by ButterKnife in onCreateView. The WebView is also the JavaScript bridge
     * target and is set to null in onDestroy, so the scroll listener tests it before use.
     */
    @BindView(R.id.article_detail_content_webview)
    WebView webView;
    @BindView(R.id.article_detail_hero_view)
    ArticleDetailHeroView heroView;
    @BindView(R.id.article_content_layout)
    LinearLayout articleContentLayout;

    @BindView(R.id.related_topics_title_view)
    ViceTextView relatedTopicsTitle;
    @BindView(R.id.related_content_list)
    RecyclerView relatedContentList;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
     @BindView(R.id.article_bottom_divider_view)
    View articleDividerView;

    View viewRoot;

    ApiWrapper apiWrapper;

    /**
     * contentId comes from the activity intent and contentSlug from the arguments bundle.
     * onViewCreated sets contentId to null when the intent has no such extra, so initArticleLoad
     * tests for both null and empty.
     */
    String contentId = "";
    String contentSlug = "";


    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; null
     * means there is no host to report to.
     */
    ArticleDetailListener    articleDetailListener;
    FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();


    String adImpressionTag = Integer.valueOf(new Random().nextInt()).toString();
    /**
     * Mirrors the share-icon state last pushed to the listener, so the scroll listener calls
     * setShareIconVisible only when the state changes.
     */
    boolean isShareIconVisible = false;
    boolean relatedContentListLoaded = false;
    /**
     * Returned by AnalyticsHelper.handleScrollDepthEvent and passed back in on the next call, so
     * the helper carries its own record of which depth marks it has already reported.
     */
    private int amountScrolledTracked = 0;
    /**
     * articlePercentFinished holds the highest percentage reached through the web view, and
     * scrollDepthsScreenHeights holds the highest number of screen heights scrolled; both only
     * rise, apart from the reset in the scroll listener.
     */
    int articlePercentFinished = 0, scrollDepthsScreenHeights = 0;
    /**
     * Recomputed on every scroll; true once articlePercentFinished is at least 90.
     */
    boolean finished = false;
    /**
     * Set to true when imageClick opens the full-screen image activity.
     */
    public boolean fullScreenImageShowing = false;
    /**
     * Filled by handleAdInnerHtml on the bridge thread and read in shouldOverrideUrlLoading; any
     * tapped URL that contains one of these strings counts as an ad click.
     */
    ArrayList<String> adContentUrls = new ArrayList<>();

    /**
     * CSS that fillTextBodyWithArticleData substitutes into the page's {extra-css} placeholder.
     */
    private String extraCss = "";

    /**
     * Cleared by hideRelatedContent, so onPageFinished does not reveal a related section that was
     * already hidden, whichever of the two runs first.
     */
    boolean shouldShowRelated = true;
    boolean isLoadingRelated = false;


    /**
     * Running index given to each related article that fillRelatedContentList keeps. It is not
     * reset, so a second fill continues numbering where the first stopped.
     */
    int relatedCounter = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ArticleDetailFragment.
     */
    public static ArticleDetailFragment newInstance(Article articleModel) {
        // The article is held only in this field, not in the arguments bundle; initArticleLoad
        // uses it directly and skips every lookup.
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        fragment.articleModel = articleModel;
        return fragment;
    }

    /**
     * The arguments may carry "articleSlug", which onViewCreated reads; the id comes from the
     * activity intent instead.
     */
    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new ArticleDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ArticleDetailListener leaves the field null, because the
        // ClassCastException is swallowed. initArticleLoad and fillArticleView call the listener
        // without a null check, so on those paths the host must implement it.
        try {
            articleDetailListener = (ArticleDetailListener) context;
        } catch (ClassCastException ex) {

        }
    }

    /**
     * articleModel is the optional model handed to newInstance. mArticle is whichever article was
     * finally resolved, and it is what every render step and the scroll listener read.
     */
    Article articleModel;
    Article mArticle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private RequestManager requestManager;


    GridMarginDecoration mDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        viewRoot = inflater.inflate(R.layout.fragment_article_detail, container, false);
        ButterKnife.bind(this, viewRoot);
        // This Glide request manager is tied to this fragment's lifecycle and is handed to the
        // hero view when it is filled.
        requestManager = Glide.with(this);

        // On tablets the related title and divider get a 30dp left margin and the related grid
        // gets a 15dp item decoration. The decoration is kept in mDecoration so
        // onConfigurationChanged can swap it.
        if(ViewHelper.isTablet()) {
            ((LinearLayout.LayoutParams) relatedTopicsTitle.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
            ((LinearLayout.LayoutParams) articleDividerView.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
            relatedContentList.addItemDecoration(mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15), false));
        }

        // Fires on any scroll inside the content layout's view tree. The scroll position comes
        // from the host activity, which is why the host must be an ArticleDetailActivity.
        articleContentLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {

                int scrollPosition = 0;

                if(getActivity()!=null) {
                    scrollPosition = ((ArticleDetailActivity) getActivity()).currentScrollPosition();
                }
                if(webView!=null) {

                    int webViewHeight = webView.getHeight();
                    // Records the highest number of screen heights reached, rounded up. Example:
                    // position 1500 on an 800px screen gives ceil(1.875) = 2, while position 0
                    // gives 0 and is ignored.
                    if ((int) Math.ceil(scrollPosition / (double) ViewHelper.getScreenHeight()) != 0 && scrollDepthsScreenHeights < (int) Math.ceil(scrollPosition / (double) ViewHelper.getScreenHeight())) {
                        scrollDepthsScreenHeights = (int) Math.ceil(scrollPosition / (double) ViewHelper.getScreenHeight());
                    }
                    // The 60dp is taken off the web view height before dividing, and this test
                    // keeps that divisor from being zero.
                    if (webViewHeight - ViewHelper.dpToPx(60) != 0) {


                        // Percent read through the web view, reported only when it rises. Example
                        // with a 60dp offset of 180px: height 3180 and position 1500 give 1500 /
                        // 3000 * 100 = 50. Each rise sends a scroll-depth event built from the
                        // current article, so mArticle and its channel must be set before
                        // scrolling starts.
                        if (articlePercentFinished < (int) (((float) scrollPosition / (float) (webViewHeight - ViewHelper.dpToPx(60))) * 100f)) {

                            articlePercentFinished = (int) (((float) scrollPosition / (float) (webViewHeight - ViewHelper.dpToPx(60))) * 100f);
                            String title = "{screen_name} | ScrollDepth | {scroll_depth}".replace("{screen_name}", "ArticleScreen");
                            amountScrolledTracked = AnalyticsHelper.handleScrollDepthEvent(title, articlePercentFinished, amountScrolledTracked, new AnalyticsDataBuilder().setScreeName("Article - {channel_name}".replace("{channel_name}", mArticle.getChannel().name))
                                    .setMvpd(AnalyticsHelper.getProvider())
                                    .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                    .setCategory("ArticleScreen")
                                    .setChannel(mArticle.getChannel().name)
                                    .setTopics(ViewHelper.getTopicsString(mArticle.getTopics(), ", ").toString())
                                    .setArticleUID(mArticle.id)
                                    .setTitle(mArticle.title)
                                    .setContributors(ViewHelper.getContributorsString(mArticle.getContributions(), ", ").toString())
                                    .setDisplayType(mArticle.display_type)
                                    .setDeepLinkUrl(AnalyticsHelper.getDeepLinkUrl(getActivity().getIntent())));


                            // Values over 100 reset to 1, so further scrolling can raise the value
                            // again.
                            if (articlePercentFinished > 100) {
                                articlePercentFinished = 1;
                            }
                        }
                    }
                    finished = articlePercentFinished >= 90;
                }

                // Compares the related list's visible rect with the content layout's hit rect.
                // While the list is on screen the share icon is hidden, except at scroll position
                // 0, and once the list leaves the screen the icon is shown again.
                if(articleDetailListener!=null && relatedContentList!=null) {
                    Rect scrollBounds = new Rect();
                    articleContentLayout.getHitRect(scrollBounds);
                    if (relatedContentList.getLocalVisibleRect(scrollBounds) && isShareIconVisible) {
                        if (scrollPosition != 0) {
                            articleDetailListener.setShareIconVisible(false);
                            isShareIconVisible = false;
                        }
                    } else if (!relatedContentList.getLocalVisibleRect(scrollBounds) && !isShareIconVisible) {
                        articleDetailListener.setShareIconVisible(true);
                        isShareIconVisible = true;
                    }

                }
            }
        });
        return viewRoot;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Loading happens only on a fresh creation. When the fragment is restored from saved
        // state, contentId, apiWrapper and the dialog listener are not set here.
        if(savedInstanceState==null){
            contentId = getActivity().getIntent().getStringExtra("contentId");
            apiWrapper = ApiWrapper.getInstance();
            if(getArguments()!=null) {
                contentSlug = getArguments().getString("articleSlug", "");
            }
            // Shared by every not-found error dialog: it dismisses the dialog and backs out of the
            // screen.
            contentNotFoundDialog = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
            };
            initArticleLoad();
        }
    }

    /**
     * Resolution order: the model from newInstance, then the local database by slug, then by id.
     * With nothing found locally, the API is queried by id when one is present, otherwise by slug.
     * If neither id nor slug is set, nothing loads and no error is shown.
     */
    public void initArticleLoad(){
        Article article = articleModel;
        if (article == null) {
            if (!contentSlug.isEmpty()) {
                article = SQLite.select()
                        .from(Article.class)
                        .where(Article_Table.slug.is(contentSlug))
                        .querySingle();
            } else if (contentId != null && !contentId.isEmpty()) {
                article = SQLite.select()
                        .from(Article.class)
                        .where(Article_Table.id.is(contentId))
                        .querySingle();
            }
        }
        if (article == null) {
            /**
             * No article in local database. Query API.
             */
            if (contentId == null || contentId.isEmpty()) {
                if (contentSlug != null && !contentSlug.isEmpty()) {
                    fetchArticleBySlug(contentSlug);
                }
            } else {
                if (contentId != null && !contentId.isEmpty()) {
                    fetchArticleById(contentId);
                }
            }
        } else {
            // A local hit is shown at once with no network call; the listener is used here without
            // a null check.
            mArticle = article;
            articleDetailListener.setArticleModel(mArticle);
            fillArticleView();
        }
    }



    /**
     * Shows the same "content_not_found" error used elsewhere, using the context passed in. The
     * fetch callbacks choose this path when the activity intent carries a "deepLinkUrl" extra.
     */
    public void deepLinkFailure(Context context){
        Timber.d("deepLinkFailure");
        ErrorMessageFactory.getInstance().showErrorMessage(context, "content_not_found", contentNotFoundDialog);

    }

    DialogInterface.OnClickListener contentNotFoundDialog;

    /**
     * Requests one article by id through ApiWrapper's Rx observable. An error with a connection,
     * or a null body, shows a not-found dialog; an error without a connection falls back to the
     * local copy with that id. Dialog work is posted with runOnUiThread, so it does not depend on
     * which thread the subscriber is called on.
     */
    public void fetchArticleById(final String id) {
        Subscriber<Response<Article>> subscriber = new Subscriber<Response<Article>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(ApiHelper.isInternetAvailable()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                deepLinkFailure(getContext());

                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                            }
                        }
                    });
                }else{
                    // Without a connection the local copy is tried. showArticle runs on this
                    // callback's thread, and fillArticleView posts its view work to the UI thread
                    // itself.
                    mArticle = SQLite.select()
                            .from(Article.class)
                            .where(Article_Table.id.is(id))
                            .querySingle();
                    if(mArticle!=null) {
                        showArticle();
                        return;
                    }
                    if(mArticle==null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                    deepLinkFailure(getContext());
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                                }
                            }
                        });
                        return;
                    }
                }
            }

            @Override
            public void onNext(Response<Article> response) {
                Article article = response.body();
                if (article == null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                        deepLinkFailure(getContext());
                                    } else {
                                        ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                                    }
                                }
                            });
                            return;
                        }
                    mArticle = article;
                    showArticle();

            }
        };
        apiWrapper.article(id).subscribe(subscriber);
    }

    /**
     * Same flow as fetchArticleById, except that the API returns a list for the slug and only its
     * first element is used.
     */
    public void fetchArticleBySlug(final String slug) {
        Timber.d("fetchArticleBySlug");
        Subscriber<Response<ArrayList<Article>>> subscriber = new Subscriber<Response<ArrayList<Article>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(ApiHelper.isInternetAvailable()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                deepLinkFailure(getContext());

                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                            }
                        }
                    });
                }else{
                    mArticle = SQLite.select()
                            .from(Article.class)
                            .where(Article_Table.slug.is(slug))
                            .querySingle();
                    if(mArticle!=null) {
                        showArticle();
                        return;
                    }
                    if(mArticle==null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                    deepLinkFailure(getContext());
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                                }
                            }
                        });
                        return;
                    }
                }
            }

            @Override
            public void onNext(Response<ArrayList<Article>> response) {
                // Example: a body of [a, b] yields a, while an empty list or a null body yields
                // null and leads to the not-found dialog.
                Article article = (response.body() == null || response.body().isEmpty()) ? null : response.body().get(0);
                if (article == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity().getIntent().getStringExtra("deepLinkUrl") != null) {

                                deepLinkFailure(getContext());
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(getActivity(), "content_not_found", contentNotFoundDialog);

                            }
                        }
                    });
                    return;
                }

                if (article != null) {
                    mArticle = article;
                    showArticle();
                }
            }
        };
        apiWrapper.articles(slug,1,5).subscribe(subscriber);
    }

    /**
     * Hands mArticle to the screen and lays it out. After detach there is no listener, and
     * fillArticleView returns early.
     */
    private void showArticle() {
        if(articleDetailListener!=null) {
            articleDetailListener.setArticleModel(mArticle);
        }
        fillArticleView();
    }

    /**
     * Renders mArticle: the hero and the web body are filled on the UI thread, then the host is
     * told to handle the screen call and is given either a 16:9 hero image or, for the
     * "video-lede" display type, the embed thumbnail. topics is assigned before the activity check
     * because insertBodyTextChunksIntoHtml loops over it.
     */
    public void fillArticleView(){
        Timber.e("display_type: "+ mArticle.display_type);
        topics = (ArrayList)mArticle.getTopics();
        if(getActivity()==null){
            return;
        }

        if (getActivity() != null) {
            // The posted runnable fills the hero first and then the body. The body step starts the
            // related-content request at its end, so related loading always follows the WebView
            // load.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fillHeroWithArticleData();
                    fillTextBodyWithArticleData();
                }
            });
        }
        ((ArticleDetailActivity)getActivity()).handleScreenCall();

        // display_type must be non-null here, and a video lede also needs embed_data.
        if (!mArticle.display_type.equals("video-lede")) {
            articleDetailListener.setHeroImage(mArticle.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9));
        } else{
            articleDetailListener.handleVideoLede(mArticle.embed_data.thumbnail_url);
        }
    }

    /**
     * Posts to the UI thread because it touches views. The list fetch is skipped while
     * isLoadingRelated is true. The title text comes from the application context and is set to
     * 25sp on tablets.
     */
    public void initRelatedContent() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!isLoadingRelated){
                        fillRelatedContentList(true);
                    }
                    relatedTopicsTitle.setText(ViceApplication.getContext().getString(R.string.related));

                    if(ViewHelper.isTablet()) {
                        relatedTopicsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    }

                }
            });
        }
    }

    /**
     * Posts again to the UI thread and checks that the activity is still live and the hero view
     * still bound, because onDestroy sets heroView to null.
     */
    public void fillHeroWithArticleData(){
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()!=null && !getActivity().isFinishing()) {
                        if (heroView != null && mArticle != null) {
                            heroView.setRequestManager(requestManager);
                            heroView.setArticle(mArticle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called from page JavaScript with the tapped image's src; every "<img " tag is given an
     * onClick calling imageClick in fillTextBodyWithArticleData. It opens FullScreenImageActivity
     * with the URL in "full_screen_image_url". As a JavaScript interface method it runs on the
     * WebView's bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void imageClick(String imageUrl) {
        Timber.d ("imageClick: " + imageUrl);

        Intent intent = new Intent(getContext(), FullScreenImageActivity.class);
        intent.putExtra("full_screen_image_url",imageUrl);
        startActivity(intent);
        fullScreenImageShowing = true;
    }

    /**
     * Ids of the ad divs inserted by insertAdDivsIntoArticleBody, in body order. The list is
     * cleared at the start of each body build and read by insertBodyTextChunksIntoHtml to define
     * one ad slot per id, so the two calls must run in that order.
     */
    ArrayList<String> divIds = new ArrayList<>();



    /**
     * Receives an ad iframe's body HTML from the page's slotOnload handler, 5 seconds after the
     * slot loads, and extracts a URL that identifies the ad. It takes the first anchor's href;
     * with no anchor, the payload of the first image's data: URI; with no image, it downloads the
     * first src and, if that page has an anchor, runs again on the downloaded HTML. A non-empty
     * result is added to adContentUrls.
     */
    @JavascriptInterface
    public void handleAdInnerHtml(String adInnerHtml){
        Timber.d("handleAdInnerHtml: "+adInnerHtml);

        String imgSrc = "";
        org.jsoup.nodes.Document doc = Jsoup.parse(adInnerHtml);
        org.jsoup.select.Elements adAnchors = doc.getElementsByTag("a");

        // An anchor with an empty href ends the search here; the image and src fallbacks are not
        // tried.
        if(adAnchors.size()>0){
            String href = adAnchors.get(0).attr("href");
            if(href!=null && !href.isEmpty()) {
                imgSrc = href;
            }

        }else{
            org.jsoup.select.Elements adImages = doc.getElementsByTag("img");
            if(adImages.size()>0){
                imgSrc = adImages.get(0).attr("src");
                // Only data: URIs with an image/ type are kept, with "data:" and the known image
                // prefixes removed. Example: "data:image/png;base64,XYZ" becomes
                // "image/png;base64,XYZ" and then "XYZ". Plain image URLs are dropped.
                if(imgSrc.contains("data:")){
                    imgSrc = imgSrc.replace("data:", "");
                    if(imgSrc.contains("image/")){
                        if(imgSrc.contains("base64")){
                            imgSrc = imgSrc.replace("image/png;base64," , "").replace("image/jpeg;base64,", "").replace("image/gif;base64,", "");
                        }else{
                            imgSrc = imgSrc.replace("image/png," , "").replace("image/jpeg,", "").replace("image/gif,", "");
                        }
                    }else{
                        imgSrc = "";
                    }
                }else{
                    imgSrc = "";
                }
            }else{
                org.jsoup.select.Elements adSrc = doc.getElementsByAttribute("src");
                if(adSrc.size()>0){
                    String adSource = adSrc.get(0).attr("src");

                    StringBuffer buffer = new StringBuffer();
                    java.net.URL url = null;
                    HttpURLConnection con = null;
                    BufferedReader bReader = null;
                    // A malformed src is turned into an IllegalArgumentException.
                    try {
                        url = new java.net.URL(adSource);
                    } catch (MalformedURLException e) {
                        throw new IllegalArgumentException("invalid url");
                    }
                    String protocol = url.getProtocol();
                    // Only http and https sources are fetched; any other protocol returns with
                    // nothing recorded.
                    if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                        return;
                    }
                    // A blocking GET run on the bridge thread. Any exception is printed and leaves
                    // the buffer empty or partly filled, and the connection is disconnected in
                    // every case. Lines are joined with no separator.
                    try {
                        con = (HttpURLConnection) url.openConnection();
                        con.setDoOutput(false);
                        con.setDoInput(true);
                        con.setUseCaches(false);
                        con.setRequestMethod("GET");
                        con.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded;charset=UTF-8");
                        // Only a 200 response is read; any other code leaves the buffer empty.
                        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            bReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                            String line;
                            while ((line = bReader.readLine()) != null) {
                                buffer.append(line);
                            }
                            bReader.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }

                    // The recursive call sees at least one anchor, so it takes the href branch and
                    // does not fetch again; the recursion is at most one level deep.
                    org.jsoup.nodes.Document docBuffer = Jsoup.parse(buffer.toString());
                    if(docBuffer.getElementsByTag("a").size()>0){
                        handleAdInnerHtml(buffer.toString());
                    }
                }
            }
        }

        // In the fetch branch imgSrc is still empty here, so only the recursive call records a
        // URL.
        if(!imgSrc.isEmpty()) {
            adContentUrls.add(imgSrc);
        }
    }

    /**
     * Called by the page's impressionViewable listener. It posts one ad-impression analytics event
     * to the default EventBus with displayAdImpression set to 1.
     */
    @JavascriptInterface
    public void adLoaded() {
        Timber.d ("adLoaded");
        EventBus.getDefault().post(new AnalyticsEvent("{screen_name} | Ad Impression | Ad", "Ad", "", new Pair("displayAdImpression", String.valueOf(1)) ));
    }
    /**
     * Builds the full article HTML and loads it. In order, it prefixes a base tag, forces https on
     * iframely and protocol-relative sources, makes images tappable, expands shortcodes, drops
     * target="_blank", inserts ad divs, removes the first image, adds iframe onload hooks, wraps
     * the result in the template with the ad slot script, adds the stylesheet, fills {extra-css}
     * and loads the page. It ends by starting the related-content load.
     */
    public void fillTextBodyWithArticleData() {
        if(getActivity()==null){
            return;
        }
        // JavaScript is required for the bridge, the ad script and embeds. "Android" is the name
        // this fragment is registered under in the page. DOM storage is enabled as well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "Android");

        webView.getSettings().setDomStorageEnabled(true);

        // http and https links open in a Custom Tab with a black toolbar. A link counts as an ad
        // click if its URL names one of the listed ad hosts or contains a URL from adContentUrls;
        // otherwise it is an external link click with the URL as its label. Returning true keeps
        // the WebView from navigating; other schemes return false and are left to the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if(url!=null && (url.startsWith("http://") || url.startsWith("https://"))) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(Color.BLACK);
                    builder.setSecondaryToolbarColor(Color.WHITE);
                    CustomTabsIntent customTabsIntent = builder.build();

                    String eventType = "";
                    String label = "";
                    Pair pair = null;

                    if (url.contains("googleads") || url.contains("doubleclick.net") || url.contains("adform.net") || url.contains("googlesyndication")) {
                        eventType = "{screen_name} | Ad Click | Ad";
                        label = "Ad";
                        pair = new Pair("displayAdClick", "1");
                    } else {
                        boolean isAdClick = false;

                        for(int i = 0; i< adContentUrls.size(); i++){
                            if(url.contains(adContentUrls.get(i))){
                                isAdClick = true;
                                break;
                            }
                        }

                        if(isAdClick){
                            pair = new Pair("displayAdClick", "1");
                            eventType = "{screen_name} | Ad Click | Ad";
                            label = "Ad";
                        }else{
                            eventType = "{screen_name} | External Link Click";
                            label = url;
                            pair = new Pair("externalLinkClick", "1");
                        }
                    }

                    if(!eventType.isEmpty()) {
                        EventBus.getDefault().post(new AnalyticsEvent(eventType, label, "", pair));
                    }

                    customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if(shouldShowRelated) {
                    if(relatedContentList!=null) {
                        relatedContentList.setVisibility(View.VISIBLE);
                    }
                    if(relatedTopicsTitle!=null) {
                        relatedTopicsTitle.setVisibility(View.VISIBLE);
                    }
                    if(relatedTopicsTitle!=null) {
                        articleDividerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        String baseTag = "<base href=https://{channel-url}/{locale}/article/{web-id}/>";
        String articleBody = mArticle.body;
        if (mArticle.getChannel()!=null && mArticle.getChannel().url != null && mArticle.web_id!=null) {
            baseTag = baseTag.replace("{channel-url}", mArticle.getChannel().url).replace("{locale}", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                    .replace("{web-id}", mArticle.web_id);
            articleBody = baseTag + articleBody;
        }
        articleBody = articleBody.replace("data-iframely-url=\"//", "data-iframely-url=\"https://");
        // Only tags written exactly as "<img " followed by a space receive the tap handler.
        articleBody = articleBody.replace("<img ", "<img onClick=\"imageClick(this.src)\" ");
        /** Shortcode replacement and protocol-relative source adjustments */
        String bodyText = ShortcodeParser.replaceShortcodesInBodyText(articleBody).replace("target=\"_blank\"", "");
        // The specific hosts are rewritten first, and the generic src="// rule then turns any
        // remaining protocol-relative source into https.
        bodyText = bodyText.replace("src=\"//www.", "src=\"https://www.")
                .replace("src=\"//platform.instagram.com", "src=\"https://platform.instagram.com")
                .replace("src=\"//vine.co", "src=\"https://vine.co")
                .replace("src=\"//embeds.news-site.example", "src=\"https://embeds.news-site.example")
                .replace("src=\"//giphy.com/embed", "src=\"https://giphy.com/embed")
                .replace("src=\"//player.vimeo.com", "src=\"https://player.vimeo.com")
                .replace("src=\"//brand-images", "src=\"https://brand-images")
                .replace("src=\"//", "src=\"https://")
                .replace("target=\"_blank\"", "");

        // Cleared before insertAdDivsIntoArticleBody refills it, so the slot definitions match
        // only the divs of this build.
        divIds.clear();
        ArrayList<String> bodyChunks = new ArrayList<>();

        // The innermost call runs first: ad divs go in before the first image is removed and
        // before iframe onload hooks are added.
        bodyChunks.add(addOnloadToIframes(removeFirstImageFromBody(insertAdDivsIntoArticleBody(bodyText))));

        // Only one chunk is built, so element 0 is the whole page.
        String htmlString = addContentStyling(insertBodyTextChunksIntoHtml(bodyChunks).get(0));
        String channelColor = mArticle.getChannel().color;

        // Phone CSS uses fixed 16px side margins. Tablet CSS takes its paragraph margins from
        // getWebLayoutMargin and centres media and lists in a 35em or 33em column.
        if (!ViewHelper.isTablet()) {
            extraCss += "<style type=\"text/css\"> blockquote:after {background: 000000}" + "p {margin: 0 16px 1em;}" +
                    "div.article__embed--iframely {margin-bottom: 1em; }" +
                    "p.article__pull-quote { text-align: left; letter-spacing: .04375rem; font-weight: 700; font-style: italic; padding: 24px 0;  }" +
                    "div.article__blockquote { padding-left: 20px; margin: 0 16px 1em; border-left: 4px solid #ad2444; }" +
                    "div.video__lede__embed { margin-bottom: 1em; }" +
                    "div.article__image-caption { margin-bottom: 1em; color: #909090; }" +
                    "ul { margin: 0 16px 1em; list-style-position: inside; margin-bottom: 1em; list-style-type: disc; line-height: 2em; }</style>";

        } else{
            int webLayoutMargin = getWebLayoutMargin();

            extraCss += "<style type=\"text/css\"> blockquote:after {background: 000000}" + "p { margin-left:" +webLayoutMargin+"px"+";margin-right:" +webLayoutMargin+"px"+";margin-top: 1em; " +
                            "+margin-bottom: 1em; }" +
                            "p.pullquote { margin: auto;margin-top: 1em;margin-bottom: 1em; }" +
                            "img, div.article__embed, div.article__blockquote, div.article__embed--iframely, div.article__media, div.article__embed > div { height: auto;" +
                            "max-width: 35em;display:block;margin:auto; }" +
                            "div.video__lede__embed { margin-bottom: 1em; }" +
                            "div.article__image-caption { height: auto; max-width: 35em; display:block; margin-bottom: 1em; color: #909090; }" +
                            "ul { margin-left: auto; margin-right: auto; width: 33em; list-style-position: inside; margin-bottom: 1em; list-style-type: disc; line-height: 2em; }</style>";
            }

        // {extra-css} is a placeholder in the template read from web/content.html.
        String htmlData = htmlString.replace("{extra-css}",extraCss);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The base URL is the channel's https address when one is known, so relative URLs and
        // same-origin checks use that host.
        String baseURL = "https://www.news-site.example/";
        if (mArticle.getChannel()!=null && mArticle.getChannel().url != null) {
            baseURL = "https://" + mArticle.getChannel().url + "/";
        }
        webView.loadDataWithBaseURL(baseURL, htmlData, "text/html", "charset=utf-8", "utf-8");
        // The related-content request starts only after the page load has been requested.
        initRelatedContent();
    }

    /**
     * Returns a paragraph side margin in CSS px for tablets. In portrait it is 100 when
     * ViewHelper.getScreenSmallestWidth reports at least 720 and 15 otherwise; in landscape it is
     * 230 and 200.
     */
    private int getWebLayoutMargin() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wInfo = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wInfo.getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)webLayout.getLayoutParams();

        if(ViewHelper.isPortrait()){
            if(ViewHelper.getScreenSmallestWidth(metrics)>=720){
                return 100;
            }else{
                return 15;
            }
        }else{
            if(ViewHelper.getScreenSmallestWidth(metrics)>=720){
                return 230;
            }else{
                return 200;
            }
        }
    }

    /**
     * Sets each iframe's onload to call the page function loadIframelyEmbedJs(). It returns only
     * the body's inner HTML, unindented because pretty printing is off, so the result can be
     * placed back into the template.
     */
    private String addOnloadToIframes(String bodyWithFirstAdRemoved) {
        org.jsoup.nodes.Document doc = Jsoup.parse(bodyWithFirstAdRemoved);
        doc.outputSettings().prettyPrint(false);
        org.jsoup.select.Elements iframeElements = doc.getElementsByTag("iframe");
        for (org.jsoup.nodes.Element iframeElement : iframeElements) {
           iframeElement.attr("onload","loadIframelyEmbedJs()");
        }
        return doc.body().html();
    }

    ContentFeedAdapter relatedContentAdapter;

    /**
     * Asks DataFetcher for articles related through mArticle's primary topic, from the first page;
     * an article with no primary topic hides the section at once. useRelated is passed through and
     * kept on the unauthorized retry.
     */
    public void fillRelatedContentList(boolean useRelated) {
        if (mArticle.primary_topic != null) {
            DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Article.class, Topic.class, mArticle.id, mArticle.primary_topic.db_id, mArticle.primary_topic.id, null, 1, 5, false, null, null, useRelated, null, false, new ViceCallback<Response<ArrayList<Article>>>() {
                @Override
                public void success(final Response<ArrayList<Article>> articlesResponse, ViceResponse viceResponse) {
                    // Cached results ("cache-data") are used only when offline; online, only a
                    // response that is not from the cache is shown.
                    if (!ApiHelper.isInternetAvailable() || !viceResponse.getUrl().equals("cache-data")) {
                        if(getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<Article> articleList = articlesResponse.body();

                                        // A list holding a single null entry is treated as no
                                        // results.
                                        if(articleList.size()==1 && articleList.get(0) == null){

                                            hideRelatedContent();
                                        }else {
                                            // Drops the current article from its own related list
                                            // and numbers the rest with relatedCounter.
                                            Iterator<Article> articleIterator = articleList.iterator();
                                            while (articleIterator.hasNext()) {
                                                Article article = articleIterator.next();
                                                if(article.id.equals(mArticle.id)){
                                                    articleIterator.remove();
                                                }else {
                                                    article.indexPosition = relatedCounter;
                                                    relatedCounter++;
                                                }

                                            }
                                            // At least two remaining articles are needed. Example:
                                            // five results including the current article leave
                                            // four, which are shown; a single remaining article
                                            // hides the section.
                                            if (articleList!=null && articleList.size() >= 2) {
                                                Bundle relatedBundle = new Bundle();
                                                ContentFeedAdapter adapter;

                                                // Tablets use a grid of 3 columns in portrait and 4
                                                // in landscape, and phones use a vertical list. The
                                                // adapter is created without a footer.
                                                if (ViewHelper.isTablet()) {
                                                    if(ViewHelper.isPortrait()) {
                                                        relatedContentList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                                    }else{
                                                        relatedContentList.setLayoutManager(new GridLayoutManager(getContext(), 4));
                                                    }
                                                    adapter = new ContentFeedAdapter(articleList, -13, relatedBundle, false, false);
                                                } else {
                                                    relatedContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                                    adapter = new ContentFeedAdapter(articleList, -20, relatedBundle, false, false);
                                                }
                                                adapter.setUsesFooter(false);
                                                relatedContentList.setAdapter(adapter);
                                            }else{
                                                hideRelatedContent();
                                            }
                                        }
                                    }
                                });
                            }
                    }
                }

                @Override
                public void failure(ViceResponse viceResponse) {
                    // Online, and not a cache miss: an unauthorized response retries the same
                    // request, a 404 hides the section, and other failures leave the section as it
                    // is. A cache miss hides the section only when offline.
                    if (ApiHelper.isInternetAvailable() && !viceResponse.getUrl().equals("cache-fail")) {
                        if (AuthHelper.isUnauthorized(viceResponse)) {
                            fillRelatedContentList(useRelated);
                        }else if(viceResponse.code == 404){
                            hideRelatedContent();
                        }
                    } else if(viceResponse.getUrl().equals("cache-fail")){
                        if (!ApiHelper.isInternetAvailable()) {
                            hideRelatedContent();
                        }
                    }
                }
            });
        }else{
            hideRelatedContent();
        }
    }

    /**
     * Also clears shouldShowRelated, so onPageFinished keeps the section hidden.
     */
    private void hideRelatedContent() {
        relatedTopicsTitle.setVisibility(View.GONE);
        relatedContentList.setVisibility(View.GONE);
        articleDividerView.setVisibility(View.GONE);
        shouldShowRelated = false;
    }

    /**
     * Forwards the title to the listener only when the "api_calls_log_enabled" preference is true;
     * it defaults to false.
     */
    private void handleApiCallLogs(String title){
        if(PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("api_calls_log_enabled", false)) {
            articleDetailListener.apiCallLog(title);
        }
    }

    /**
     * The topics of mArticle, assigned in fillArticleView; the list must be non-null before
     * insertBodyTextChunksIntoHtml runs.
     */
    ArrayList<Topic> topics;

    /**
     * Reads the template web/content.html through FileReaderHelper. It fills {ad-slot-definition}
     * with the Google Publisher Tag script for the ad divs in divIds and {article-body} with each
     * chunk, and returns one page per chunk.
     */
    public ArrayList<String> insertBodyTextChunksIntoHtml(ArrayList<String> textBodyChunkList) {
        String htmlBaseString = FileReaderHelper.readHtmlFromFile("web/content.html", getContext());
        String topicsString = "";
        // Joins the topic slugs with ", " and skips null entries; topics a, b and c give "a, b,
        // c".
        for (int i = 0; i < topics.size(); i++) {
            if (i == topics.size() - 1) {
                if(topics.get(i)!=null) {
                    topicsString += topics.get(i).slug;
                }
            } else {
                if(topics.get(i)!=null) {
                    topicsString += topics.get(i).slug + ", ";
                }
            }
        }
        String slotDefinition = "";

        // One ad unit path and one size list are shared by every slot.
        String path = AdsManager.getAdUnitPath(getTag(),mArticle.getChannel().name,-1);
        String sizeString = AdsManager.getAdSizesToString();

        slotDefinition = "\n";
        // Each div id becomes slot gptadslots[i], bound to 'div-gpt-ad-<id>'; the first slot is
        // targeted with pos "m" and later ones with "scroll". Page-wide targeting and the event
        // listeners are appended once, after the last slot, so with no divs the definition is only
        // a newline.
        for(int i = 0 ; i< divIds.size(); i++){
            slotDefinition += "gptadslots[" +i +"]= googletag.defineSlot('" + path + "', "+sizeString+",'div-gpt-ad-"+ divIds.get(i)+"').addService(googletag.pubads())"+
                    ".setTargeting(\"pos\", \""+ ( i == 0 ? "m" : "scroll")+"\");\n";
            if(i == divIds.size() - 1){

                // When ConsentManager reports no consent for "C0004", non-personalized ads are
                // requested.
                if(!ConsentManager.INSTANCE.checkConsentById("C0004")){

                    slotDefinition+= "googletag.pubads().setRequestNonPersonalizedAds(1);";

                }


                // Page targeting: aid is the article slug, brand_name is derived from the channel
                // name, topic is set only when a primary topic exists, keywords are the topic
                // slugs, and ac is "yes" for nsfw articles, otherwise "no".
                slotDefinition +="googletag.pubads().setTargeting(\"aid\", \""+mArticle.slug +"\" )" +
                        ".setTargeting(\"brand_name\", \""+ApiHelper.getChannelNameForAdTargeting(mArticle.getChannel().name)+"\")";

                if(mArticle.getPrimaryTopic()!=null){
                    slotDefinition+=".setTargeting(\"topic\", \""+mArticle.getPrimaryTopic().slug+"\")";
                }

                // In the page, a rendered slot 1px wide or over 400px tall is hidden together with
                // its header; any other slot is sized to its creative and its header is shown. On
                // slot load the first iframe's body HTML is passed to handleAdInnerHtml after 5000
                // ms, and each impressionViewable event calls adLoaded.
                slotDefinition +=".setTargeting(\"keywords\", \""+topicsString+"\").setTargeting(\"ac\", \""+(mArticle.nsfw ? "yes" : "no")+"\");\n"+

                        "googletag.pubads().addEventListener('slotRenderEnded', function(event) {\n" +
                        "var widthString = event.size[0].toString() + 'px'\n" +
                        "var heightString = event.size[1].toString() + 'px'\n" +
                        "if (event.size[0] == 1 || event.size[1] > 400){ \n" +
                            "document.getElementById(event.slot.getSlotElementId()).style.display='none'\n" +
                            "document.getElementById('header-' + event.slot.getSlotElementId()).style.display='none'\n" +
                            ";} else { \n" +
                            "document.getElementById(event.slot.getSlotElementId()).style.width=widthString;\n" +
                            "document.getElementById(event.slot.getSlotElementId()).style.height=heightString;\n" +
                            "document.getElementById(event.slot.getSlotElementId()).style.marginBottom='1.5em';\n" +
                            "document.getElementById('header-' + event.slot.getSlotElementId()).style.display='block';\n" +

                            "} \n"+
                    "});"+
                            "\ngoogletag.pubads().addEventListener('slotOnload', function(event) {\n" +
                                "var iframe = document.getElementById(event.slot.getSlotElementId()).querySelectorAll('iframe')[0];\n" +
                                "if(iframe) {" +
                                    "var iframeDocument = iframe.contentDocument || iframe.contentWindow.document;\n" +
                                    "if(iframeDocument) {"+
                                        "setTimeout(function() { handleAdInnerHtml(iframeDocument.body.innerHTML); }, 5000);\n"+
                                    "}"+
                                "}"+
                            "});"+
                            "\ngoogletag.pubads().addEventListener('impressionViewable', function(event) {\n" +
                                "adLoaded();\n"+
                            "});";


            }
        }

        // Every chunk gets the same slot script.
        String baseHtml = htmlBaseString.replace("{ad-slot-definition}", slotDefinition);

        ArrayList<String> htmlStringChunks = new ArrayList<>();
        for (int i = 0; i < textBodyChunkList.size(); i++) {
            String htmlString = baseHtml.replace("{article-body}", textBodyChunkList.get(i));
            htmlStringChunks.add(htmlString);
        }

        return htmlStringChunks;
    }

    /**
     * Removes the leading image from the body. Bodies that parse to fewer than 10 elements,
     * counting html, head and body, are returned unchanged. The first direct child of body is
     * removed whole if it has class has-image, otherwise only its first img is removed, and a
     * photo-credit element right after it is removed too. A child with more than one img makes the
     * method return the original body untouched.
     */
    public String removeFirstImageFromBody(String body) {
        org.jsoup.nodes.Document doc = Jsoup.parse(body);
        doc.outputSettings().prettyPrint(false);

        Elements elements = doc.getAllElements();
        boolean foundFirstElement = false, foundCaption = false;
        // Example: "<p><img></p>" parses to html, head, body, p and img, which is 5 elements, so
        // it is returned as is.
        if (elements.size() < 10) {
            return body;
        }

        for (final org.jsoup.nodes.Element element : elements) {
            Element parent = element.parent();
            // getAllElements also lists nested descendants, so this test limits the work to direct
            // children of body.
            if (parent != null && parent.tag().getName().equals("body")) {
                if (foundFirstElement) {
                    if (element.hasClass("photo-credit")) {
                        element.remove();
                        foundCaption = true;
                        continue;
                    } else {
                        foundCaption = true;
                    }
                }
                int imageCounter = 0;
                Elements internalElements = element.getAllElements();
                for (Element internalElement : internalElements) {
                    if (internalElement.tag().getName().equals("img")) {
                        imageCounter++;
                        if (imageCounter > 1) {
                            return body;
                        }
                    }
                }

                if (element.hasClass("has-image")) {
                    element.remove();
                    foundFirstElement = true;
                    continue;
                } else {
                    for (Element imageElement : internalElements) {
                        if (imageElement.tag().getName().equals("img")) {
                            imageElement.remove();
                            break;
                        }
                    }
                }
                foundFirstElement = true;
            }
            if (foundFirstElement && foundCaption) {
                break;
            }
        }
        return doc.body().html();
    }

    public String addContentStyling(String html) {
        org.jsoup.nodes.Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);

        String cssUrl = "<link rel=\"stylesheet\" href=\"file:///android_asset/web/content_vicenews.css\" type=\"text/css\" media=\"screen\" charset=\"utf-8\">";
        doc.head().append(cssUrl);
        return doc.html();
    }

    /**
     * Inserts ad markup after qualifying paragraphs: the first ad after the 3rd text-only
     * paragraph and each further ad after 6 more. Bodies with fewer than 5 such paragraphs are
     * returned unchanged. Each ad is an "advertisement" header plus a div whose script asks
     * googletag to display it, wrapped in hr lines, and its id is added to divIds.
     */
    public String insertAdDivsIntoArticleBody(String body) {
        org.jsoup.nodes.Document doc = Jsoup.parse(body);
        doc.outputSettings().prettyPrint(false);

        Elements elements = doc.getAllElements();

        int textOnlyCount = 0;

        for (final org.jsoup.nodes.Element element : elements) {
            if (element.parent() != null && element.parent().tag().getName().equals("body")) {
                if (webElementIsTextOnly(element)) {
                    textOnlyCount++;
                }
            }
        }

        if (textOnlyCount < 5) {
            return body;
        }

        // Example: with 12 qualifying paragraphs, ads follow paragraphs 3 and 9; a third ad would
        // need a 15th.
        int firstAd = 3, secondAd = 6, adCounter = 1;
        // The elements list was collected before any insertion, so the new ad markup is not itself
        // counted.
        for (final org.jsoup.nodes.Element element : elements) {
            Element parent = element.parent();
            if (parent != null && parent.tag().getName().equals("body")) {
                if (webElementIsTextOnly(element)) {

                    firstAd--;
                }
                if (firstAd == 0) {
                    Random randomGenerator = new Random();
                    int randomId = randomGenerator.nextInt();
                    // The id is a random int plus a 1-based counter, for example "12345-1" for the
                    // first ad; the random part may be negative.
                    String divId = randomId + "-" + adCounter++;
                    divIds.add(divId);
                    String adDiv = "<p class=ad-header id='header-div-gpt-ad-"+divId+"'>"+ ViceApplication.getContext().getString(R.string.advertisement)+"</p>" +
                            "<div class=ad-frame id='div-gpt-ad-" + divId + "'>\n" +
                            "\t<script type='text/javascript'>\n" +
                            "\tgoogletag.cmd.push(function() { googletag.display('div-gpt-ad-" + divId + "'); });\n" +
                            "\t</script>\n" +
                            "</div>";

                    element.after("<hr/>" + adDiv + "<hr/>");
                    firstAd = secondAd;
                }
            }
        }
        return doc.body().html();
    }

    /**
     * A paragraph counts only if it is a p tag with text, its class attribute is not exactly
     * "photo-credit", and it has more than 20 whitespace-separated words. Example: a 21-word
     * paragraph qualifies and a 20-word one does not.
     */
    public boolean webElementIsTextOnly(Element element) {
        boolean p = element.tag().getName().equals("p");
        boolean text = element.hasText();
        boolean notCaption = !element.className().equals("photo-credit");

        String inputString = element.text().trim();
        int wordCount = (inputString.isEmpty()) ? 0 : (inputString.split("\\s+").length);

        return p && text && notCaption && wordCount > 20;
    }

    @Override
    public void onResume() {
        // Passes the fragment's resume on to the WebView; onPause below does the same for pause.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if(webView!=null) {
            // Loading about:blank replaces the article page before destroy(). The field is then
            // set to null, so the scroll listener sees no web view.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;

        }

        if(relatedContentList != null && relatedContentAdapter != null) {
            relatedContentList.setAdapter(null);
            relatedContentAdapter.getDataSet().clear();
            relatedContentAdapter = null;
            relatedContentList = null;
        }

        if(heroView!=null){
            heroView = null;
        }

        // Reads the layout through viewRoot, so onCreateView must have run.
        ViewHelper.unbindDrawables(viewRoot.findViewById(R.id.article_content_layout));

        super.onDestroy();
    }

    /**
     * On tablets a configuration change rebuilds the hero, reloads and re-renders the article
     * through initArticleLoad, resets the grid to 3 columns in portrait or 4 in landscape, and
     * replaces the item decoration. Removing the old decoration first keeps the spacing from being
     * applied twice. On other devices nothing is done here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(ViewHelper.isTablet()){
            heroView.onFinishInflate();

            initArticleLoad();

            if(ViewHelper.isPortrait()) {
                relatedContentList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }else{
                relatedContentList.setLayoutManager(new GridLayoutManager(getContext(), 4));

            }

            relatedContentList.removeItemDecoration(mDecoration);
            mDecoration = new GridMarginDecoration(ViewHelper.dpToPx(15), false);
            relatedContentList.addItemDecoration(mDecoration);
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener lets later callbacks that check it see that the host is gone.
        super.onDetach();
        articleDetailListener = null;

    }

}
