/*
 * Builds a lazily created singleton that wraps a Retrofit ViceApi proxy and turns each remote
 * endpoint into an RxJava Observable. getInstance assembles the HTTP stack: a Gson converter, a 10
 * MiB disk cache and an OkHttp interceptor. The interceptor adds User-Agent and bearer headers and
 * refreshes the token under a shared lock when the token is invalid or a 401 comes back. Most
 * request methods pass the static locale and site, hand non-empty bodies to CachingService over a
 * short-lived binding, and end with getDefaultTransformers (work on the io scheduler, results on
 * the main thread). screens and screensFallback issue one request per display module and merge the
 * results into cached DisplayModule lists. locale and site are set only while getInstance builds
 * the singleton, so every request method depends on getInstance having run first.
 */
package com.torderex.sharedcode.networking.domain;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.util.Base64;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.models.Features;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.networking.models.PopularArticle;
import com.torderex.sharedcode.networking.models.PopularVideo;
import com.torderex.sharedcode.networking.models.Trending;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleListFormatter;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.CachingService;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The instance holds only the Retrofit proxy and the last bound caching service. Base URL, locale,
 * site and the refresh counter are static, so they are shared by every instance. They survive
 * resetInstance except where getInstance rewrites them.
 */
public class ApiWrapper {
    /**
     * Passed as the first argument of every ViceApi call in this class, including configuration.
     */
    private static final String API_VERSION = "v1";
    /**
     * Sent as the seasons argument of the shows requests only when showSeasons is true; otherwise
     * null is sent in its place.
     */
    private static final String SEASONS = "seasons";

    public static final String FEATURES = "Features";
    /**
     * Used by screensFallback as a slug, where it selects the popular-articles fallback.
     */
    public static final String POPULAR = "popular";
    /**
     * latest and screens compare a content type against this value to take the video branch;
     * screensFallback passes the same literal as its contentType.
     */
    public static final String VIDEOS = "videos";

    public static final String VICE_NEWS_SITE = "vice-news";
    /**
     * Site sent for collection lookups in screens and screensFallback, and the static site for any
     * API locale other than en_us.
     */
    public static final String VICE_VIDEOS_SITE = "vice-videos";
    public static final String VICE_WATCH_FEATURED = "vice-watch-featured";
    public static final String VICE_SITE = "vice";
    public static final String VICELAND_SITE = "viceland";
    /**
     * When a layout type or slug equals this value, showsFeatured, screenShows and latest send
     * VICELAND_SITE instead of the static site.
     */
    public static final String VICELAND_FEATURED = "viceland-featured";
    /**
     * In screens, a carousel module under this slug takes only the first carousel item rather than
     * a whole collection.
     */
    public static final String VICELAND_LATEST = "viceland-latest";

    /**
     * Sent as the channel filter only by latest, and only for video requests whose site argument
     * equals VICELAND_FEATURED.
     */
    public static final String VICETV_CHANNEL_ID = "57a204098cb727dec794c6a3";
    /**
     * screens matches this with contains, after the SHOWS_FEATURED_ENDPOINT equality check.
     * "/shows_featured" contains "/shows", so swapping the two branches would send featured
     * modules down the shows path.
     */
    public static final String SHOWS_ENDPOINT = "/shows";

    public static final String STAGING_VICE_NEWS_SITE_URL = "staging-news2.viceops.net/";

    // Displays
    public static final String SHOWS_FEATURED_ENDPOINT = "/shows_featured";
    /**
     * Compared for exact equality with a module's api_items_path in screens to pick the carousel
     * branch.
     */
    public static final String HOMEPAGE_CAROUSEL_ITEMS_ENDPOINT = "/homepage_carousel_items";

    public static final String TRENDING_ENDPOINT = "/trending";
    public static final String POPULAR_ENDPOINT = "/popular";
    /**
     * screens matches this and LATEST_ENDPOINT with contains, so paths that carry an id or a query
     * string still match.
     */
    public static final String COLLECTIONS_ENDPOINT = "/collections";
    public static final String LATEST_ENDPOINT = "/latest";
    public static final String FEATURES_ENDPOINT = "/features";

    // Query params
    public static final String LOCKED_PARAMETER = "locked";
    /**
     * This and CHANNEL_ID_PARAMETER are read from a shows module's path and passed to screenShows.
     * Either one is null when absent.
     */
    private static final String TOPIC_ID_PARAMETER = "topic_id";
    private static final String CHANNEL_ID_PARAMETER = "channel_id";

    /**
     * Set by changeBaseUrl. When it is non-null, getInstance uses it as the Retrofit base URL and
     * ignores the environment preference. Nothing in this class sets it back to null.
     */
    private static String secondaryBaseUrl;

    /**
     * Starts as the settings default and is overwritten from the "viceApiEnvironment" preference
     * each time getInstance builds a new singleton.
     */
    static String apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU=");

    /**
     * Counts consecutive 401 responses whose refresh failed. It is static, so every request and
     * every rebuilt client share it, and resetInstance does not clear it.
     */
    public static int refreshRetry = 0;

    /**
     * Written by getInstance from the API locale and by setApiLocale. Almost every request reads
     * it at the moment the request method is called.
     */
    static String locale;
    /**
     * Chosen by getInstance: VICELAND_SITE when the API locale is en_us, otherwise
     * VICE_VIDEOS_SITE. getSite and several request methods read it.
     */
    static String site;

    /**
     * Name of the directory inside the application cache directory that backs OkHttp's response
     * cache.
     */
    private static final String VICE_HTTP_CACHE_FILENAME = "ViceHttpCache";

    // Featured
    public static final String featuredTopicId = "57a204be8cb727dec79528cb";

    private static ApiWrapper instance;

    /**
     * Retrofit proxy. Each call builds a cold Observable, so nothing goes over the network until a
     * subscriber subscribes.
     */
    ViceApi api;
    /**
     * Overwritten by whichever caching connection connected most recently and cleared when the
     * service disconnects. Each save uses the binder it was just given, not this field.
     */
    private CachingService cachingService;

    private boolean serviceBound = false;

    /**
     * Stores the proxy only. locale and site are not touched here; requests from this instance use
     * whatever getInstance last stored in those static fields.
     */
    public ApiWrapper(ViceApi api) {
        this.api = api;
    }


    /**
     * Drops the singleton and builds a new one at once, re-reading the edge flag, environment,
     * base URL, locale and site. Callers still holding the old ApiWrapper keep its old proxy and
     * client.
     */
    public void resetInstance() {
        instance = null;
        getInstance();
    }

    /**
     * Builds the singleton on first use: picks the base URL, configures Gson, the HTTP cache and
     * the auth interceptor, creates the proxy, then normalises the API locale and derives site.
     * Later calls return the stored instance without re-reading preferences.
     */
    public static ApiWrapper getInstance() {
        if (instance == null) {
            Timber.d("getInstance");
            // This preference and the environment read next decide the base URL; both default when
            // the preferences are missing.
            boolean isEdge = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("isEdge", false);
            apiEnvironmentBaseUrlCheck = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("viceApiEnvironment", ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="));

            // With the edge flag on, each of the three recognised environment values is replaced
            // by its paired value. A value that matches none of them is used unchanged.
            if (isEdge) {
                if (apiEnvironmentBaseUrlCheck.equals(ViceAppSettings.getInstance().valueOf(ViceAppSettings.getInstance().valueOf("RAJXyzYbPWjWfgZWNP9bPtbqlr+TrS2/97Fuze7FDUk=")))) {
                    apiEnvironmentBaseUrlCheck =ViceAppSettings.getInstance().valueOf("2vHxvo//H7gOCVSPp7bGTjGuWNwWX9i3hN+CCSU9xfA=");
                } else if (apiEnvironmentBaseUrlCheck.equals(ViceAppSettings.getInstance().valueOf("Rvc30ip+95HIi5rXmZZUWp5ZvPfXwbhwoLE7gZ18/QuYMot4uNOVorwkj222W7q4"))) {
                    apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("Ptq1sVryhTHcYubz06JltmCwldX+LYGQzrldAywelebqmjQQMYKep5LSf4IUvYBG");
                }
                else if (apiEnvironmentBaseUrlCheck.equals(ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="))) {
                    apiEnvironmentBaseUrlCheck = ViceAppSettings.getInstance().valueOf("x8qEOI6MGRKss1VnkLeZKNi4JXLX4PVwLS8suoPH3kE=");
                }
            }

            // An override from changeBaseUrl takes precedence over everything chosen above.
            String apiEnvironmentBaseUrl = secondaryBaseUrl != null ? secondaryBaseUrl : apiEnvironmentBaseUrlCheck;

            // Skips any field declared with DBFlow's ModelAdapter type, so model classes that hold
            // an adapter reference are converted without touching it.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return (f.getDeclaredClass().equals(ModelAdapter.class));
                }
            }).create();

            // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache.
            Cache httpCache = new Cache(new File(ViceApplication.getContext().getCacheDir(), VICE_HTTP_CACHE_FILENAME), 10 * 1024 * 1024);

            // Connect, read and write each time out after 15 seconds. OkHttp reports a timeout as
            // an IOException, which reaches the subscriber as an error.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        // One lock per client. It serialises token refreshes among concurrent
                        // requests, and a rebuilt client gets a fresh lock.
                        private Lock lock = new ReentrantLock();

                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();

                            // The token is read on every request. A missing token becomes an empty
                            // string, which gives the header "Bearer " with nothing after it.
                            String authToken = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs()
                                    .getString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "");

                            // Only the original URL is copied. Request.Builder defaults to GET, so
                            // the outgoing request is a GET carrying just these two headers.
                            Request newRequest = new Request.Builder()
                                    .addHeader("User-Agent", ApiHelper.getUserAgent())
                                    .addHeader("Authorization", "Bearer " + authToken)
                                    .url(request.url().toString())
                                    .build();

                            Response response;

                            // When the stored token is not valid, a refresh is attempted before
                            // sending. If the refresh yields no request, the request still goes
                            // out with the stored token.
                            if (!AuthWrapper.hasValidToken()) {
                                Request validatedRequest = handleRefreshingToken(lock, request);

                                if (validatedRequest != null) {
                                    response = chain.proceed(validatedRequest);
                                }
                                else {
                                    response = chain.proceed(newRequest);
                                }
                            }
                            else {
                                response = chain.proceed(newRequest);
                            }

                            // A 401 triggers another refresh. A successful refresh resends once
                            // with the new token and returns that response directly, without
                            // checking it for a 401 again.
                            if(response.code() == 401) {
                                Request validatedRequest = handleRefreshingToken(lock, request);

                                if (validatedRequest != null) {
                                    // The rejected response is closed before retrying so its
                                    // connection and body are released.
                                    response.close();
                                    return chain.proceed(validatedRequest);
                                }

                                // The first three failed refreshes take refreshRetry from 0, 1 and
                                // 2 to 1, 2 and 3. The fourth 401 whose refresh fails clears the
                                // stored auth, refreshes once more and resets the count to 0. It
                                // retries only when that refresh yields a request.
                                if (refreshRetry >= 3) {
                                    AuthWrapper.invalidateAuth();
                                    validatedRequest = handleRefreshingToken(lock, request);
                                    refreshRetry = 0;
                                    if (validatedRequest != null) {
                                        response.close();
                                        return chain.proceed(validatedRequest);
                                    }
                                }
                                else {
                                    refreshRetry += 1;
                                }
                            }

                            // Reached for non-401 responses, and for a 401 whose refresh produced
                            // nothing. In that case the 401 goes to Retrofit and the subscriber.
                            return response;
                        }
                    })
                    .cache(httpCache)
                    .build();

            Retrofit retrofitAdapter = new Retrofit.Builder()
                    .baseUrl(apiEnvironmentBaseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            ViceApi api = retrofitAdapter.create(ViceApi.class);

            instance = new ApiWrapper(api);

            // Set locale
            switch (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase()) {
                case "en_us":
                case "en_ca":
                case "en_uk":
                case "fr_ca":
                case "de":
                    locale = LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                    break;
                default:
                    LocaleHelper.getInstance().setApiLocale(new Locale(Locale.US.toString().toLowerCase()));
                    LocaleHelper.getInstance().commitLocale();
                    locale = Locale.US.toString().toLowerCase();
            }

            if (LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                site = VICELAND_SITE;
            } else {
                site = VICE_VIDEOS_SITE;
            }
        }

        return instance;
    }

    /**
     * Returns a copy of the request's URL with fresh headers, or null. The thread that wins
     * tryLock fetches a new token synchronously. Threads that lose wait for it, then read the
     * stored token. Null comes back only when the winner's fetch throws. A thread arriving after
     * the winner has unlocked wins tryLock and refreshes again.
     */
    private static Request handleRefreshingToken(Lock lock, Request request) {
        Timber.d("handleRefreshingToken");

        if (lock.tryLock()) {
            Timber.d("handleRefreshingToken - locking");

            try {
                // Blocking call on the OkHttp worker thread. The argument true is passed straight
                // to AuthWrapper; its effect is defined there.
                retrofit2.Response response = AuthWrapper.getInstance().getAuthToken(true);

                Request refreshedRequest = new Request.Builder()
                        .addHeader("User-Agent", ApiHelper.getUserAgent())
                        .addHeader("Authorization", "Bearer " + AuthWrapper.handleAuthResponse(response))
                        .url(request.url().toString())
                        .build();

                return refreshedRequest;
            }
            catch (Exception e) {
                Timber.d("Exception while fetching token with refresh token");
            }
            finally {
                // Unlocking in finally lets waiting threads continue even when the fetch threw.
                lock.unlock();
            }
        }
        else {
            Timber.d("wait for token to be refreshed");

            // lock() blocks until the refreshing thread releases the lock; the lock is released at
            // once, because it is held only to wait.
            lock.lock();
            lock.unlock();

            Timber.d("token refreshed. retry request");

            // Uses whatever token is stored once the refreshing thread finishes. If that refresh
            // failed, this is the token held before it.
            Request refreshedRequest = new Request.Builder()
                    .addHeader("User-Agent", ApiHelper.getUserAgent())
                    .addHeader("Authorization", "Bearer " + PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs()
                            .getString(AuthWrapper.AUTH_TOKEN_PREFERENCE, ""))
                    .url(request.url().toString())
                    .build();

            return refreshedRequest;
        }

        // Only the tryLock branch can get here, after its fetch threw.
        return null;
    }

    /**
     * Changes the locale for requests made afterwards. site and the stored API locale are left as
     * they are.
     */
    public void setApiLocale(String apiLocale) {
        locale = apiLocale;
    }

    /**
     * Returns the HMAC-SHA256 of baseString keyed with keyString. Both strings are converted with
     * the platform default charset. The 32-byte digest is Base64-encoded with Android's DEFAULT
     * flags: 44 characters followed by a newline.
     */
    private static String computeSignature(String baseString, String keyString) throws GeneralSecurityException, UnsupportedEncodingException {
        SecretKey secretKey = null;

        byte[] keyBytes = keyString.getBytes();
        secretKey = new SecretKeySpec(keyBytes, "HmacSHA256");

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKey);

        byte[] text = baseString.getBytes();
        byte[] digest = mac.doFinal(text);

        return Base64.encodeToString(digest, Base64.DEFAULT);
    }

    //region Articles

    public Observable article(String id) {
        // A single record is cached through buildCacheActionSingle before the response reaches the
        // subscriber. The same pattern is used for every single-record endpoint below.
        return api.article(API_VERSION, id, locale)
                .map(buildCacheActionSingle(Article.class))
                .compose(getDefaultTransformers());
    }

    public Observable articles(String query, int page, int perPage) {
        // getSite returns the static site whatever flag is passed, so false here and true
        // elsewhere send the same value.
        return api.articles(API_VERSION, query, page, perPage, getSite(false), locale)
                .map(buildCacheActionList(Article.class))
                .compose(getDefaultTransformers());
    }

    public Observable articlesByTopic(String topicId, String channelId, int page, int perPage) {
        // Sends null for the site, unlike the other article list calls.
        return api.articlesByTopic(API_VERSION, topicId, channelId, page, perPage, null, locale)
                .map(buildCacheActionList(Article.class))
                .compose(getDefaultTransformers());
    }

    public Observable articlesByChannel(String channelId, int page, int perPage, String site) {
        // Uses the caller's site argument rather than the static site.
        return api.articlesByChannel(API_VERSION, channelId, page, perPage, site, locale)
                .map(buildCacheActionList(Article.class))
                .compose(getDefaultTransformers());
    }

    public Observable articlesBySection(String sectionId, int page, int perPage) {
        return api.articlesBySection(API_VERSION, sectionId, page, perPage, getSite(false), locale)
                .map(buildCacheActionList(Article.class))
                .compose(getDefaultTransformers());
    }

    public Observable<retrofit2.Response<ArrayList<Article>>> articlesByContributor(String contributorId, int page, int perPage) {
        // The only list method without getDefaultTransformers. The request and the cache map run
        // on io, and the subscriber also receives results on an io thread.
        return api.articlesByContributor(API_VERSION, contributorId, page, perPage, locale)
                .subscribeOn(Schedulers.io())
                .map(buildCacheActionList(Article.class));
    }

    //endregion

    //region Videos

    public Observable videosByTopic(String topicId, int page, int perPage, int feedVisibility) {
        // feedVisibility is forwarded as given. The same applies to the channel and section
        // variants below.
        return api.videosByTopic(API_VERSION, topicId, page, perPage, getSite(true), locale, feedVisibility)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosByChannel(String channelId, int page, int perPage, int feedVisibility) {
        return api.videosByChannel(API_VERSION, channelId, page, perPage, getSite(true), locale, feedVisibility)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosBySection(String sectionId, int page, int perPage, int feedVisibility) {
        return api.videosBySection(API_VERSION, sectionId, page, perPage, getSite(true), locale, feedVisibility)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosByContributor(String contributorId, int page, int perPage) {
        return api.videosByContributor(API_VERSION, contributorId, page, perPage, getSite(true), locale)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosBySeason(String seasonId, int page, int perPage, String sort, String videoType) {
        // Each video's embedded episode gets the video appended to its videos list and its season
        // copied from getSeason(). Those episodes are cached, but the subscriber still receives
        // the original video response. An empty body becomes a one-element list holding null; a
        // null body passes through as it is.
        return api.videosBySeason(API_VERSION, seasonId, page, perPage, videoType, sort, getSite(true), locale)
                .flatMap(new Func1<retrofit2.Response<ArrayList<Video>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(retrofit2.Response<ArrayList<Video>> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            ArrayList<Episode> episodes = new ArrayList<>();
                            ArrayList<Video> videos = response.body();

                            for (int i = 0; i < videos.size(); i++) {
                                Video temp = videos.get(i);
                                Episode tempEpisode = temp.getEpisode();
                                tempEpisode.season = temp.getEpisode().getSeason();

                                if (tempEpisode.videos != null) {
                                    tempEpisode.videos.add(temp);
                                }
                                else {
                                    ArrayList<Video> tempVideos = new ArrayList<>();
                                    tempVideos.add(temp);
                                    tempEpisode.videos = tempVideos;
                                }

                                episodes.add(tempEpisode);
                            }

                            // Fire-and-forget: it only starts a bind and does not change what this
                            // function emits.
                            buildCacheActionList(episodes, Episode.class);
                        }
                        else if (response.body() != null) {
                            // Turns [] into [null] by mutating the body in place, then rewraps it
                            // as a success with the same raw response. videosBySeasons recognises
                            // this marker and drops it.
                            response.body().add(null);
                            retrofit2.Response newResponse = retrofit2.Response.success(response.body(), response.raw());
                            return Observable.just(newResponse);
                        }

                        return Observable.just(response);
                    }
                })
                .compose(getDefaultTransformers());
    }

    // force cache save
    private <T extends BaseViceModel> void buildCacheActionList(final ArrayList<T> list, final Class<T> recordType) {
        // Binds to CachingService with BIND_AUTO_CREATE. Once connected, it saves the list and
        // unbinds. Each call opens its own connection, so the save happens later, when the
        // connection callback runs.
        Intent intent = new Intent(ViceApplication.getContext(), CachingService.class);

        // Build service connection
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                serviceBound = true;
                CachingService.CachingBinder binder = (CachingService.CachingBinder) service;
                cachingService = binder.getService();
                cachingService.saveRecordList(list, recordType);
                // Releases this connection right after saveRecordList returns.
                ViceApplication.getContext().unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                serviceBound = false;
                cachingService = null;
            }
        };

        ViceApplication.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public Observable clipsByShow(final String showId, int page, int perPage, String videoType) {
        // Same regrouping as videosBySeason, but the episode's season is not assigned, and null is
        // sent as the sort.
        return api.videosByShow(API_VERSION, showId, page, perPage, videoType, null, getSite(true), locale)
                .flatMap(new Func1<retrofit2.Response<ArrayList<Video>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(retrofit2.Response<ArrayList<Video>> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            ArrayList<Episode> episodes = new ArrayList<>();
                            ArrayList<Video> videos = response.body();
                            for (int i = 0; i < videos.size(); i++) {
                                Video temp = videos.get(i);
                                Episode tempEpisode = temp.getEpisode();

                                if (tempEpisode.videos != null) {
                                    tempEpisode.videos.add(temp);
                                }
                                else {
                                    ArrayList<Video> tempVideos = new ArrayList<>();
                                    tempVideos.add(temp);
                                    tempEpisode.videos = tempVideos;
                                }

                                episodes.add(tempEpisode);
                            }

                            buildCacheActionList(episodes, Episode.class);
                        }
                        else if (response.body() != null) {
                            response.body().add(null);
                            retrofit2.Response newResponse = retrofit2.Response.success(response.body(), response.raw());
                            return Observable.just(newResponse);
                        }

                        return Observable.just(response);
                    }
                })
                .compose(getDefaultTransformers());
    }

    public Observable episodesWithClips(String showId, int page, int perPage, String videoType) {
        // For a non-empty body, collects the episodes, caches them, and fetches their clips in one
        // request. Each episode video is paired with its clips, and the emitted body becomes a
        // list of DisplayModules instead of videos. A null or empty body passes through unchanged,
        // without the [null] marker the other video methods add.
        return api.videosByShow(API_VERSION, showId, page, perPage, videoType, null, getSite(true), locale)
                .flatMap(response -> {
                    if (response.body() != null && response.body().size() > 0) {
                        ArrayList<Episode> episodes = new ArrayList<>();
                        ArrayList<Video> videos = response.body();
                        for (int i = 0; i < videos.size(); i++) {
                            Video temp = videos.get(i);
                            Episode tempEpisode = temp.getEpisode();

                            if (tempEpisode.videos != null) {
                                tempEpisode.videos.add(temp);
                            }
                            else {
                                ArrayList<Video> tempVideos = new ArrayList<>();
                                tempVideos.add(temp);
                                tempEpisode.videos = tempVideos;
                            }

                            episodes.add(tempEpisode);
                        }

                        // Before making the next API call append all the episode ids together
                        StringBuilder episodeIds = new StringBuilder();
                        for (int i = 0; i < episodes.size(); i++) {
                            episodeIds.append(episodes.get(i).id);
                            if (i < episodes.size() - 1) {
                                episodeIds.append(",");
                            }
                        }

                        buildCacheActionList(episodes, Episode.class);

                        // Observable.just emits once, so zip yields one combined response. It uses
                        // only the first response emitted by the clip stream, which asks for page
                        // 1 with up to 25 clips.
                        return Observable.zip(Observable.just(retrofit2.Response.success(videos, response.raw())),
                                getClipsByEpisodeIds(episodes, episodeIds.toString(), 1, 25),
                                new Func2<retrofit2.Response<ArrayList<Video>>, retrofit2.Response<ArrayList<Video>>, Object>() {
                                    @Override
                                    public retrofit2.Response call(retrofit2.Response<ArrayList<Video>> episodeResponse, retrofit2.Response<ArrayList<Video>> clipResponse) {
                                        ArrayList<DisplayModule> items = new ArrayList<>();
                                        for (Video episode : episodeResponse.body()) {
                                            DisplayModule displayModule = new DisplayModule();
                                            displayModule.video = episode;

                                            Collection collection = new Collection();
                                            ArrayList<CollectionItem> collectionItems = new ArrayList<>();
                                            for (Video clip : clipResponse.body()) {
                                                // Clips are matched to an episode by comparing
                                                // episode ids. Every clip is scanned for every
                                                // episode, and an episode with no clips gets an
                                                // empty collection.
                                                if (clip.episode.id.equals(episode.episode.id)) {
                                                    CollectionItem item = new CollectionItem();
                                                    item.video = clip;
                                                    collectionItems.add(item);
                                                }
                                            }

                                            collection.collection_items = collectionItems;
                                            displayModule.collection = collection;
                                            displayModule.video = episode;

                                            items.add(displayModule);
                                        }

                                        // The result keeps the raw HTTP response of the episode
                                        // request.
                                        return retrofit2.Response.success(items, episodeResponse.raw());
                                    }
                                });
                    }

                    return Observable.just(response);
                }).compose(getDefaultTransformers());
    }

    private Observable<? extends retrofit2.Response<ArrayList<Video>>> getClipsByEpisodeIds(ArrayList<Episode> episodes, String episodeIds, int page, int perPage) {
        // Asks for clips of the four listed video types with an empty sort. When X-Total-Count
        // equals the body size (for example "12" and 12 clips), that response is emitted alone.
        // Otherwise it is followed by the stream of another call to this method with the same
        // arguments.
        return api.videosByEpisode(API_VERSION, episodeIds, page, perPage, "excerpt,extra_scene,part,variant", "", getSite(true), locale)
                .concatMap(response -> {
                    if (response.headers().get("X-Total-Count") != null) {
                        // A non-numeric header makes parseInt throw NumberFormatException, which
                        // reaches the subscriber as an error.
                        if (Integer.parseInt(response.headers().get("X-Total-Count")) == response.body().size()) {
                            return Observable.just(response);
                        }
                    }
                    return Observable.just(response).concatWith(getClipsByEpisodeIds(episodes, episodeIds, page, perPage));
                })
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosByShow(String showId, int page, int perPage, String sort, String videoType) {
        return api.videosByShow(API_VERSION, showId, page, perPage, videoType, sort, getSite(true), locale)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosByEpisode(String episodeId, int page, int perPage, String sort, String videoType) {
        return api.videosByEpisode(API_VERSION, episodeId, page, perPage, videoType, sort, getSite(true), locale)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable video(String id) {
        return api.video(API_VERSION, id, getSite(true), locale)
                .map(buildCacheActionSingle(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable videos(String query, int page, int perPage, int feedVisibility) {
        return api.videos(API_VERSION, query, page, perPage, feedVisibility, getSite(true), locale)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable relatedVideos(String id, int page, int perPage) {
        return api.relatedVideos(API_VERSION, id, page, perPage, getSite(true), locale)
                .map(buildCacheActionList(Video.class))
                .compose(getDefaultTransformers());
    }

    public Observable relatedArticles(String id, int page, int perPage) {
        return api.relatedArticles(API_VERSION, id, page, perPage, locale)
                .map(buildCacheActionList(Article.class))
                .compose(getDefaultTransformers());
    }

    //endregion

    //region Channels
    public Observable channel(String id) {
        return api.channel(API_VERSION, id, locale)
                .map(buildCacheActionSingle(Channel.class))
                .compose(getDefaultTransformers());
    }

    public Observable channels(String query, int page, int perPage) {
        // The stored channels are read from the database when this method is called, on the
        // caller's thread, not when the Observable is subscribed.
        final ArrayList<Channel> savedChannels = (ArrayList<Channel>) SQLite.select().from(Channel.class).where().queryList();

        return api.channels(API_VERSION, query, page, perPage, locale)
                .map(new Func1<retrofit2.Response<ArrayList<Channel>>, retrofit2.Response<ArrayList<Channel>>>() {
                    @Override
                    public retrofit2.Response<ArrayList<Channel>> call(retrofit2.Response<ArrayList<Channel>> response) {
                        ArrayList<Channel> channels = response.body();

                        if (response.body() != null) {
                            // Removes from the stored list each channel that the response also
                            // contains. The break right after remove ends the inner loop, so the
                            // list is not iterated again after being changed.
                            for (Channel c : channels) {
                                for (Channel sc : savedChannels) {
                                    if (c.id.equals(sc.id)) {
                                        savedChannels.remove(sc);
                                        break;
                                    }
                                }
                            }

                            // What is left was stored but absent from this response. It is
                            // deleted only when the first page holds the whole list, so channels
                            // returned on other pages are kept. An empty first page deletes every
                            // stored channel; a missing body deletes none.
                            if (page == 1 && channels.size() < perPage) {
                                for (Channel sc : savedChannels) {
                                    sc.delete();
                                }
                            }
                        }

                        return response;
                    }
                })
                .map(buildCacheActionList(Channel.class))
                .compose(getDefaultTransformers());
    }

    public Observable liveShowStates(int page, int perPage) {
        // Uses the static site directly. The identity map leaves the response untouched, and
        // nothing is cached.
        return api.liveShowStates(API_VERSION, page, perPage, site, locale)
                .map(new Func1<retrofit2.Response<ArrayList<ShowStateEventModel>>, retrofit2.Response<ArrayList<ShowStateEventModel>>>() {
                    @Override
                    public retrofit2.Response<ArrayList<ShowStateEventModel>> call(retrofit2.Response<ArrayList<ShowStateEventModel>> response) {
                        return response;
                    }
                })
                .compose(getDefaultTransformers());
    }

    //endregion

    //region Shows
    public Observable show(String showId, boolean smallImages) {
        // true selects the showExpanded endpoint and false the plain show endpoint; both cache the
        // returned Show.
        if (smallImages) {
            return api.showExpanded(API_VERSION, showId, getSite(true), locale)
                    .map(buildCacheActionSingle(Show.class))
                    .compose(getDefaultTransformers());
        }
        else {
            return api.show(API_VERSION, showId, getSite(true), locale)
                    .map(buildCacheActionSingle(Show.class))
                    .compose(getDefaultTransformers());
        }
    }

    public Observable shows(String query, int page, int perPage, boolean showSeasons, String topicId, String channelId, String sort) {
        // The sort is passed through, and the seasons argument is SEASONS or null.
        return api.shows(API_VERSION, query, page, perPage, (showSeasons ? SEASONS : null), topicId, channelId, sort, getSite(true), locale)
                .map(buildCacheActionList(Show.class))
                .compose(getDefaultTransformers());
    }

    public Observable showsFeatured(String layoutType, int page, int perPage) {
        // Featured shows are not cached. A VICELAND_FEATURED layout forces VICELAND_SITE, and any
        // other layout uses the static site.
        if (layoutType.equals(VICELAND_FEATURED)) {
            return api.showsFeatured(API_VERSION, page, perPage, VICELAND_SITE, locale)
                    .compose(getDefaultTransformers());
        }
        else {
            return api.showsFeatured(API_VERSION, page, perPage, getSite(true), locale)
                    .compose(getDefaultTransformers());
        }
    }

    public Observable screenShows(String layoutType, String topicId, String channelId, int page, int perPage, boolean showSeasons) {
        // Used by screens and screensFallback. It sends no query and no sort, caches nothing, and
        // picks the site with the same VICELAND_FEATURED rule as showsFeatured.
        if (layoutType.equals(VICELAND_FEATURED)) {
            return api.shows(API_VERSION, null, page, perPage, (showSeasons ? SEASONS : null), topicId, channelId, null, VICELAND_SITE, locale)
                    .compose(getDefaultTransformers());
        }
        else {
            return api.shows(API_VERSION, null, page, perPage, (showSeasons ? SEASONS : null), topicId, channelId, null, site, locale)
                    .compose(getDefaultTransformers());
        }
    }

    public Observable showsByTopic(String topicId, int page, int perPage) {
        return api.showsByTopic(API_VERSION, topicId, page, perPage, getSite(true), locale)
                .map(buildCacheActionList(Show.class))
                .compose(getDefaultTransformers());
    }

    public Observable showsByChannel(String channelId, int page, int perPage) {
        return api.showsByChannel(API_VERSION, channelId, page, perPage, getSite(true), locale)
                .map(buildCacheActionList(Show.class))
                .compose(getDefaultTransformers());
    }

    public Observable showsByContributor(String contributorId, int page, int perPage) {
        return api.showsByContributor(API_VERSION, contributorId, page, perPage, locale)
                .map(buildCacheActionList(Show.class))
                .compose(getDefaultTransformers());
    }

    //endregion

    //region Contributors
    public Observable contributor(String id) {
        return api.contributor(API_VERSION, id, locale)
                .map(buildCacheActionSingle(Contributor.class))
                .compose(getDefaultTransformers());
    }

    public Observable contributors(String query, int page, int perPage) {
        return api.contributors(API_VERSION, query, page, perPage, locale)
                .map(buildCacheActionList(Contributor.class))
                .compose(getDefaultTransformers());
    }
    //endregion

    //region Topics
    public Observable topic(String id) {
        return api.topic(API_VERSION, id, locale)
                .map(buildCacheActionSingle(Topic.class))
                .compose(getDefaultTransformers());
    }

    public Observable topics(String query, int page, int perPage) {
        return api.topics(API_VERSION, query, page, perPage, locale)
                .map(buildCacheActionList(Topic.class))
                .compose(getDefaultTransformers());
    }

    public Observable featuredTopics() {
        return api.featuredTopics(API_VERSION, locale)
                .flatMap(new Func1<retrofit2.Response<ArrayList<Topic>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(retrofit2.Response<ArrayList<Topic>> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            for (Topic topic : response.body()) {
                                // The flag is set before caching, so the stored Topic rows are
                                // marked as featured. An empty body becomes [null], as in
                                // videosBySeason.
                                topic.is_featured = true;
                            }

                            // Cache results
                            buildCacheActionList(response.body(), Topic.class);
                        }
                        else if (response.body() != null) {
                            response.body().add(null);
                            retrofit2.Response newResponse = retrofit2.Response.success(response.body(), response.raw());
                            return Observable.just(newResponse);
                        }

                        return Observable.just(response);
                    }
                })
                .compose(getDefaultTransformers());
    }
    //endregion

    //region Displays

    public Observable features() {
        // The body is not cached. screens and screensFallback read it as a list of Features.
        return api.features(API_VERSION, getSite(true), locale)
                .compose(getDefaultTransformers());
    }

    public Observable homepageCarouselItems(int page, int perPage, boolean latest, boolean featured) {
        // Both branches send the same request. featured only decides whether the items are cached
        // as HomepageCarouselItem records.
        if (featured) {
            return api.homepageCarouselItems(API_VERSION, page, perPage, getSite(true), locale)
                    .map(buildCacheActionList(HomepageCarouselItem.class))
                    .compose(getDefaultTransformers());
        } else {
            return api.homepageCarouselItems(API_VERSION, page, perPage, getSite(true), locale)
                    .compose(getDefaultTransformers());
        }
    }

    public Observable trending(String type, int feedVisibility) {
        // trending and the two popular calls below cache nothing. popularArticles sends no site.
        return api.trending(API_VERSION, feedVisibility, type, getSite(true), locale)
                .compose(getDefaultTransformers());
    }

    public Observable popularVideos(String type, int feedVisibility) {
        return api.popularVideos(API_VERSION, feedVisibility, type, getSite(true), locale)
                .compose(getDefaultTransformers());
    }

    public Observable popularArticles(String type, int feedVisibility) {
        return api.popularArticles(API_VERSION, locale, feedVisibility, type)
                .compose(getDefaultTransformers());
    }

    public Observable latest(int page, int perPage, String type, String locked, String site) {
        // Video requests are cached as LatestVideo. Any other type goes to latestArticles with
        // null in the last argument, is not cached, and ignores site and locked. A null type
        // throws NullPointerException at the equals call.
        if (type.equals(VIDEOS)) {
            // A site argument of VICELAND_FEATURED means VICELAND_SITE plus VICETV_CHANNEL_ID. Any
            // other value means the static site and no channel filter.
            if (site.equals(ApiWrapper.VICELAND_FEATURED)) {
                return api.latestVideos(API_VERSION, page, perPage, type, VICELAND_SITE, locked, locale, VICETV_CHANNEL_ID)
                        .map(buildCacheActionList(LatestVideo.class))
                        .compose(getDefaultTransformers());
            }
            else {
                return api.latestVideos(API_VERSION, page, perPage, type, getSite(true), locked, locale, null)
                        .map(buildCacheActionList(LatestVideo.class))
                        .compose(getDefaultTransformers());
            }
        }
        else {
            return api.latestArticles(API_VERSION, locale, page, perPage, type, null)
                    .compose(getDefaultTransformers());
        }
    }

    public Observable mustRead() {
        return api.mustRead(API_VERSION, locale)
                .compose(getDefaultTransformers());
    }

    public Observable collection(String id, boolean cache, String site) {
        // cache decides whether the Collection is saved; screens passes false.
        if (cache) {
            return api.collection(API_VERSION, id, site, locale)
                    .map(buildCacheActionSingle(Collection.class))
                    .compose(getDefaultTransformers());
        }
        else {
            return api.collection(API_VERSION, id, site, locale)
                    .compose(getDefaultTransformers());
        }
    }

    public Observable collectionWithItems(String id) {
        // Requests the collection and its items together and combines them with zipWith. A null
        // collection body returns the collection response as it is. Otherwise the items are
        // attached (null if the items body is null), the collection is cached, and a fresh success
        // response is emitted without either request's raw HTTP data.
        return api.collection(API_VERSION, id, site, locale)
                .zipWith(api.collectionItems(API_VERSION, id, site, locale), new Func2<retrofit2.Response<Collection>, retrofit2.Response<ArrayList<CollectionItem>>, retrofit2.Response>() {
                    @Override
                    public retrofit2.Response call(retrofit2.Response<Collection> collectionResponse, retrofit2.Response<ArrayList<CollectionItem>> collectionItemsResponse) {
                        Collection collection = collectionResponse.body();
                        if (collection == null) {
                            return collectionResponse;
                        }
                        collection.collection_items = collectionItemsResponse.body();

                        buildCacheActionSingle(collection, Collection.class);

                        return retrofit2.Response.success(collection);
                    }
                })
                .compose(getDefaultTransformers());
    }

    public Observable collections(String query, int page, int perPage) {
        // Searches by query. collectionsByOriginalId sends the original id instead, with null as
        // the query.
        return api.collections(API_VERSION, query, null, page, perPage, locale)
                .map(buildCacheActionList(Collection.class))
                .compose(getDefaultTransformers());
    }

    public Observable collectionsByOriginalId(String originalId, int page, int perPage) {
        return api.collections(API_VERSION, null, originalId, page, perPage, locale)
                .map(buildCacheActionList(Collection.class))
                .compose(getDefaultTransformers());
    }

    public Observable displayModules(String query, int page, int perPage) {
        return api.displayModules(API_VERSION, query, page, perPage, locale)
                .map(buildCacheActionList(DisplayModule.class))
                .compose(getDefaultTransformers());
    }

    public Observable seasonsByShowId(String showId, int page, int perPage) {
        // Uses the static site directly and caches Season records.
        return api.seasonsByShowId(API_VERSION, showId, page, perPage, site, locale)
                .map(buildCacheActionList(Season.class))
                .compose(getDefaultTransformers());
    }

    public Observable videosBySeasons(ArrayList<Season> seasons, String showId, int page, int perPage, String sort, String videoType) {
        // Requests one page of videos for each season, in the given order. zip waits for all of
        // them and concatenates the bodies in season order. Bodies that are the [null] marker are
        // skipped. If nothing is left, the result is again [null], so callers see one marker for
        // "no videos".
        List<Observable<?>> videoObservers = new ArrayList<>();
        for (Season season : seasons) {
            videoObservers.add(videosBySeason(season.id, page, perPage, sort, videoType));
        }
        return Observable.zip(videoObservers, new FuncN<Object>() {
            @Override
            public Object call(Object... args) {
                ArrayList<BaseViceModel> jointVideoList = new ArrayList<>();
                for (Object object : args) {
                    retrofit2.Response<ArrayList<Video>> response = (retrofit2.Response<ArrayList<Video>>) object;
                    // For example, [null] is skipped and [v1, v2] is added. A null body is skipped
                    // as well.
                    if (response.body() != null && (response.body().size() != 1 || response.body().get(0) != null)) {
                        jointVideoList.addAll(response.body());
                    }
                }
                if (jointVideoList.size() == 0) {
                    jointVideoList.add(null);
                }
                retrofit2.Response<ArrayList<BaseViceModel>> newResponse = retrofit2.Response.success(jointVideoList);
                return newResponse;
            }
        }).compose(getDefaultTransformers());
    }

    public Observable screens(String slug, String type) {

        // Loads the screen definition. If the request succeeded and the first entry has module
        // items, one Observable is built for each module path it recognises. A successful
        // definition without items switches to screensFallback. An unsuccessful one is passed to
        // the subscriber as it is.
        return api.screens(API_VERSION, slug, locale)
                .flatMap(new Func1<retrofit2.Response<ArrayList<ScreensResponse>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(retrofit2.Response<ArrayList<ScreensResponse>> screensResponse) {
                        // Are the display items set correctly and is the request correct?
                        if (checkSuccess(screensResponse)) {
                            // Paths that match no branch, and trending paths on non-video screens,
                            // add no module, so the screen may have fewer modules than the
                            // definition lists.
                            List<Observable<?>> modules = new ArrayList<>();

                            // Only the first ScreensResponse in the body is used.
                            if (screensResponse.body() != null && screensResponse.body().size() >= 1 && screensResponse.body().get(0).items != null) {
                                // Loop through the modules and format each one by its items path
                                for (ScreensResponse.ModuleItem item : screensResponse.body().get(0).items) {
                                    Timber.d("item_path: " + item.api_items_path);
                                    if (item.api_items_path.equals(HOMEPAGE_CAROUSEL_ITEMS_ENDPOINT)) {
                                        // Carousel items are fetched uncached, page 1, 10 per
                                        // page.
                                        modules.add(homepageCarouselItems(1, 10, false, false)
                                                .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                    @Override
                                                    public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                        DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, null);

                                                        // A VICELAND_LATEST screen attaches only the first
                                                        // carousel item, or none if the list is empty. Other
                                                        // screens wrap all items in a collection.
                                                        if (slug.equals(VICELAND_LATEST)) {
                                                            if (response.body() != null && response.body().size() > 0) {
                                                                displayModule.homepage_carousel_item = (HomepageCarouselItem) response.body().get(0);
                                                            }
                                                        }
                                                        else {
                                                            // This module displays carousel items
                                                            Collection collection = new Collection();
                                                            // Module collection ids have the form module_id,
                                                            // underscore, lower-cased API locale. For example,
                                                            // module_id 42 under en_US gives "42_en_us". Every
                                                            // branch below builds its ids the same way.
                                                            collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                            collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), HomepageCarouselItem.class, null);
                                                            displayModule.collection = collection;
                                                        }

                                                        return Observable.just(displayModule);
                                                    }
                                                }));
                                    }
                                    else if (item.api_items_path.equals(FEATURES_ENDPOINT)) {
                                        // For each feature with at least one collection item, the
                                        // collection named by its first item is fetched uncached
                                        // from VICE_VIDEOS_SITE. If no feature qualifies, the
                                        // merged stream is empty and the module gets an empty
                                        // collection.
                                        modules.add(features()
                                                .flatMap(new Func1<retrofit2.Response<?>, Observable<DisplayModule>>() {
                                                    @Override
                                                    public Observable<DisplayModule> call(retrofit2.Response<?> response) {
                                                        ArrayList<Features> features = (ArrayList<Features>) response.body();

                                                        List<Observable<retrofit2.Response<Collection>>> collections = new ArrayList<>();

                                                        for (int i = 0; i < features.size(); i++) {
                                                            Features tempFeature = features.get(i);
                                                            if (tempFeature.collection_items.size() > 0) {
                                                                Observable<retrofit2.Response<Collection>> collection = collection(tempFeature.collection_items.get(0), false, VICE_VIDEOS_SITE);
                                                                collections.add(collection);
                                                            }
                                                        }

                                                        // merge emits collections as their requests finish,
                                                        // so the playlist order can differ from the order of
                                                        // the features.
                                                        Observable<DisplayModule> results = Observable.merge(collections)
                                                                .toList()
                                                                .flatMap(new Func1<List<retrofit2.Response<Collection>>, Observable<DisplayModule>>() {
                                                                    @Override
                                                                    public Observable<DisplayModule> call(List<retrofit2.Response<Collection>> responses) {
                                                                        ArrayList<CollectionItem> collections = new ArrayList<>();

                                                                        for (int i = 0; i < responses.size(); i++) {
                                                                            // Only 200 responses with a body become playlist
                                                                            // entries; failed collection requests are dropped
                                                                            // without failing the module.
                                                                            if (responses.get(i).isSuccessful() && responses.get(i).code() == 200 && responses.get(i).body() != null) {
                                                                                CollectionItem collectionItem = new CollectionItem();
                                                                                collectionItem.display_title = responses.get(i).body().title;
                                                                                collectionItem.collection = responses.get(i).body();

                                                                                collections.add(collectionItem);
                                                                            }
                                                                        }

                                                                        Collection collection = new Collection();
                                                                        collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                                        collection.title = ViceApplication.getContext().getString(R.string.playlists);
                                                                        collection.collection_items = collections;

                                                                        DisplayModule module = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.playlists));
                                                                        module.collection = collection;

                                                                        return Observable.just(module);
                                                                    }
                                                                });

                                                        return results;
                                                    }
                                                }));
                                    }
                                    else if (item.api_items_path.equals(POPULAR_ENDPOINT)) {
                                        // Video screens get popular videos titled with the
                                        // popular_videos string. Other screens get popular
                                        // articles with a null title passed to the formatter.
                                        if (type.equals(ApiWrapper.VIDEOS)) {
                                            modules.add(popularVideos(type, 1)
                                                    .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                        @Override
                                                        public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                            Collection collection = new Collection();
                                                            collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                            collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), PopularVideo.class, null);

                                                            DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.popular_videos));
                                                            displayModule.collection = collection;

                                                            return Observable.just(displayModule);
                                                        }
                                                    }));
                                        }
                                        else {
                                            modules.add(popularArticles(null, 0)
                                                    .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                        @Override
                                                        public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                            Collection collection = new Collection();
                                                            collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                            collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), PopularArticle.class, null);

                                                            DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, null);
                                                            displayModule.collection = collection;

                                                            return Observable.just(displayModule);
                                                        }
                                                    }));
                                        }
                                    }
                                    else if (item.api_items_path.equals(TRENDING_ENDPOINT)) {
                                        // Only video screens get a trending module
                                        if (type.equals(ApiWrapper.VIDEOS)) {
                                            // The trending module is also titled with the
                                            // popular_videos string.
                                            modules.add(trending(type, 1)
                                                    .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                        @Override
                                                        public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                            Collection collection = new Collection();
                                                            collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();

                                                            collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), Trending.class, null);

                                                            DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.popular_videos));
                                                            displayModule.collection = collection;

                                                            return Observable.just(displayModule);
                                                        }
                                                    }));
                                        }
                                    }
                                    else if (item.api_items_path.contains(COLLECTIONS_ENDPOINT)) {
                                        // The collection id is the path with every occurrence of
                                        // COLLECTIONS_ENDPOINT removed.
                                        String collectionId = item.api_items_path.replace(COLLECTIONS_ENDPOINT, "");
                                        modules.add(collection(collectionId, false, VICE_VIDEOS_SITE)
                                                .flatMap(new Func1<retrofit2.Response<Collection>, Observable<DisplayModule>>() {
                                                    @Override
                                                    public Observable<DisplayModule> call(retrofit2.Response<Collection> response) {
                                                        // The fetched collection itself is modified: its id
                                                        // becomes the module-based id and its title the
                                                        // playlists string.
                                                        Collection collection = response.body();
                                                        collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                        collection.title = ViceApplication.getContext().getString(R.string.playlists);

                                                        DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.playlists));
                                                        displayModule.collection = collection;

                                                        return Observable.just(displayModule);
                                                    }
                                                }));
                                    }
                                    else if (item.api_items_path.contains(LATEST_ENDPOINT)) {
                                        // If this is a viceland screen and the module is "free this week" then pass back
                                        // free viceland stuff
                                        if ((slug.equals(VICELAND_FEATURED) || slug.equals(VICELAND_LATEST)) && item.title.toUpperCase().equals(ViceApplication.getContext().getString(R.string.free_this_week))) {
                                            // Applies only on the two listed slugs, and only when
                                            // the upper-cased module title equals the
                                            // free_this_week string exactly as stored in
                                            // resources. The request goes through collections(),
                                            // so the returned Collection list is cached. Only the
                                            // first collection is used. When none comes back, the
                                            // module has no collection.
                                            modules.add(collections("viceland-free", 1, 10)
                                                    .flatMap(new Func1<retrofit2.Response<ArrayList<Collection>>, Observable<DisplayModule>>() {
                                                        @Override
                                                        public Observable<DisplayModule> call(retrofit2.Response<ArrayList<Collection>> response) {
                                                            DisplayModule module = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.free_this_week));

                                                            if (response.body() != null && response.body().size() >= 1) {
                                                                Collection part = response.body().get(0);
                                                                part.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                                part.title = ViceApplication.getContext().getString(R.string.free_this_week);

                                                                module.collection = part;
                                                            }

                                                            return Observable.just(module);
                                                        }
                                                    }));
                                        }
                                        else {
                                            // The locked query parameter, null when absent, and
                                            // the slug go to latest. A VICELAND_FEATURED slug
                                            // therefore adds the channel filter.
                                            Uri uri = Uri.parse(item.api_items_path);
                                            String locked = uri.getQueryParameter(LOCKED_PARAMETER);

                                            modules.add(latest(1, 10, VIDEOS, locked, slug)
                                                    .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                        @Override
                                                        public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                            Collection collection = new Collection();

                                                            ArrayList<CollectionItem> items = new ArrayList<>();

                                                            String title = null;

                                                            // The slug check uses the screen definition's own
                                                            // slug, not the request's slug. Other screens get an
                                                            // empty item list and at most a thumbnail.
                                                            ScreensResponse firstModule = screensResponse.body().get(0);

                                                            if (firstModule != null && (firstModule.slug.equals(VICELAND_LATEST) || firstModule.slug.equals(VICELAND_FEATURED))) {
                                                                // Only the module at position 2 gets the_latest
                                                                // title. Other positions keep a null title for both
                                                                // the collection and the module.
                                                                if (Integer.valueOf(item.position) == 2) {
                                                                    collection.title = ViceApplication.getContext().getString(R.string.the_latest);
                                                                    title = collection.title;
                                                                }

                                                                collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();

                                                                // Items are built from the LatestVideo list with the
                                                                // module's own module_type.
                                                                items.addAll(DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), LatestVideo.class, item.module_type));

                                                            }

                                                            // The thumbnail comes from the first latest video,
                                                            // when there is one, in the THUMBNAIL_2_3 crop.
                                                            if (response.body() != null && response.body().size() > 0) {
                                                                collection.thumbnail_url = ((LatestVideo)response.body().get(0)).data.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                                                            }

                                                            collection.collection_items = items;

                                                            DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, title);
                                                            displayModule.collection = collection;

                                                            return Observable.just(displayModule);
                                                        }
                                                    }));
                                        }
                                    }
                                    else if (item.api_items_path.equals(SHOWS_FEATURED_ENDPOINT)) {
                                        // The slug is passed as the layout type, so a
                                        // VICELAND_FEATURED screen asks for featured shows from
                                        // VICELAND_SITE.
                                        modules.add(showsFeatured(slug, 1, 25)
                                                .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                    @Override
                                                    public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                        Collection collection = new Collection();
                                                        collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                        collection.title = item.title;
                                                        collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), Show.class, "carousel");

                                                        DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, item.title);
                                                        displayModule.collection = collection;

                                                        return Observable.just(displayModule);
                                                    }
                                                }));
                                    }
                                    else if (item.api_items_path.contains(SHOWS_ENDPOINT)) {
                                        // The shows request uses the topic and channel from the
                                        // path's query string, with page 1 and 25 per page, and no
                                        // seasons.
                                        Uri uri = Uri.parse(item.api_items_path);
                                        String topicId = uri.getQueryParameter(TOPIC_ID_PARAMETER);
                                        String channelId = uri.getQueryParameter(CHANNEL_ID_PARAMETER);

                                        modules.add(screenShows(slug, topicId, channelId, 1, 25, false)
                                                .flatMap(new Func1<retrofit2.Response<ArrayList<?>>, Observable<DisplayModule>>() {
                                                    @Override
                                                    public Observable<DisplayModule> call(retrofit2.Response<ArrayList<?>> response) {
                                                        Collection collection = new Collection();
                                                        collection.id = item.module_id + "_" + LocaleHelper.getInstance().getApiLocale().toString().toLowerCase();
                                                        collection.title = ViceApplication.getContext().getString(R.string.recommended_shows);
                                                        collection.collection_items = DisplayModuleListFormatter.handleScreenCollectionItems((ArrayList) response.body(), Show.class, "carousel");

                                                        DisplayModule displayModule = DisplayModuleListFormatter.handleScreenDisplayModule(item, slug, ViceApplication.getContext().getString(R.string.recommended_shows));
                                                        displayModule.collection = collection;

                                                        return Observable.just(displayModule);
                                                    }
                                                }));
                                    }
                                }

                                // merge emits modules as their requests complete, so the list
                                // follows completion order, not the order in the screen
                                // definition. An error in any one module ends the whole screen
                                // with that error.
                                return Observable.merge(modules)
                                        .toList()
                                        .flatMap(new Func1<List<?>, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(List<?> response) {
                                                ArrayList<DisplayModule> results = new ArrayList<>();
                                                for (int i = 0; i < response.size(); i++) {
                                                    results.add((DisplayModule) response.get(i));
                                                }

                                                // Cache the modules through the caching service
                                                ArrayList<DisplayModule> savedModules = buildCacheScreenActionList(results, DisplayModule.class, slug);

                                                // The modules are cached as DisplayModule records,
                                                // and the list is wrapped with the raw HTTP response
                                                // of the screen definition request.
                                                return Observable.just(retrofit2.Response.success(savedModules, screensResponse.raw()));
                                            }
                                        });
                            }
                            else {
                                Timber.d("using screens fallback");
                                return screensFallback(screensResponse, slug);
                            }
                        }
                        return Observable.just(screensResponse);
                    }
                })
                .compose(getDefaultTransformers());
    }

    /**
     * Builds a fixed set of modules for each known slug. VICELAND_FEATURED gets two latest lists
     * and featured shows. VICE_WATCH_FEATURED gets the carousel, featured-topic shows, feature
     * playlists and trending. POPULAR gets popular articles. Any other slug yields an empty module
     * list. Responses are merged, formatted by DisplayModuleListFormatter, and wrapped with the
     * original screen definition's raw response.
     */
    private Observable screensFallback(retrofit2.Response<ArrayList<ScreensResponse>> screensResponse, String slug) {
        List<Observable<?>> modules = new ArrayList<>();

        // Equal to VIDEOS, so latest takes its video branch and trending asks for videos.
        String contentType = "videos";

        switch (slug) {
            case VICELAND_FEATURED:
                // The first latest call asks for locked "false". The second sends no locked
                // filter.
                modules.add(latest(1, 10, contentType, "false", slug));
                modules.add(showsFeatured(slug, 1, 25));
                modules.add(latest(1, 10, contentType, null, slug));
                break;
            case VICE_WATCH_FEATURED:
                modules.add(homepageCarouselItems(1, 10, false, false));
                modules.add(screenShows(slug, featuredTopicId, null, 1, 25, false));

                modules.add(features()
                        .flatMap(new Func1<retrofit2.Response<?>, Observable<?>>() {
                            @Override
                            public Observable<?> call(retrofit2.Response<?> response) {
                                ArrayList<Features> features = (ArrayList<Features>) response.body();

                                List<Observable<retrofit2.Response<Collection>>> collections = new ArrayList<>();

                                for (int i = 0; i < features.size(); i++) {
                                    Features tempFeature = features.get(i);
                                    if (tempFeature.collection_items.size() > 0) {
                                        Observable<retrofit2.Response<Collection>> collection = collection(tempFeature.collection_items.get(0), false, VICE_VIDEOS_SITE);
                                        collections.add(collection);
                                    }
                                }

                                return Observable.merge(collections)
                                        .toList()
                                        .flatMap(new Func1<List<retrofit2.Response<Collection>>, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(List<retrofit2.Response<Collection>> response) {
                                                ArrayList<CollectionItem> collections = new ArrayList<>();

                                                for (int i = 0; i < response.size(); i++) {
                                                    // Unlike the matching step in screens, the body is
                                                    // not checked for null here before its title is
                                                    // read.
                                                    if (response.get(i).isSuccessful() && response.get(i).code() == 200) {
                                                        CollectionItem collectionItem = new CollectionItem();
                                                        collectionItem.display_title = response.get(i).body().title;
                                                        collectionItem.collection = response.get(i).body();

                                                        collections.add(collectionItem);
                                                    }
                                                }

                                                Collection collection = new Collection();
                                                // The playlists are wrapped in a single Collection
                                                // titled FEATURES and emitted as a success response
                                                // whose body is that Collection, not a list.
                                                collection.title = FEATURES;
                                                collection.collection_items = collections;

                                                retrofit2.Response newResponse = retrofit2.Response.success(collection);
                                                return Observable.just(newResponse);
                                            }
                                        });
                            }
                        }));

                modules.add(trending(contentType, 1));
                break;
            case POPULAR:
                modules.add(popularArticles(null, 0));
                break;
        }

        return Observable.merge(modules)
                .toList()
                .flatMap(new Func1<List<?>, Observable<retrofit2.Response<ArrayList<DisplayModule>>>>() {
                    @Override
                    public Observable<retrofit2.Response<ArrayList<DisplayModule>>> call(List<?> responses) {
                        ArrayList<DisplayModule> displayModules = new ArrayList<>();
                        for (int i = 0; i < responses.size(); i++) {
                            // Only Retrofit responses are formatted. Any other value in the merged
                            // list is skipped.
                            if (responses.get(i) instanceof retrofit2.Response) {
                                retrofit2.Response response = (retrofit2.Response) responses.get(i);

                                // The formatter may return null for a response it cannot use, and
                                // such results are left out. Slugs without a formatter branch end
                                // with an empty module list.
                                if (slug.equals(VICE_WATCH_FEATURED) || slug.equals(POPULAR)) {
                                    DisplayModule displayModule = DisplayModuleListFormatter.fallbackFormatViceDisplayModule(response, slug);
                                    if (displayModule != null) {
                                        displayModules.add(displayModule);
                                    }
                                }
                                else if (slug.equals(VICELAND_FEATURED)) {
                                    DisplayModule displayModule = DisplayModuleListFormatter.fallbackFormatVicelandDisplayModule(response, slug);
                                    if (displayModule != null) {
                                        displayModules.add(displayModule);
                                    }
                                }
                            }
                        }

                        retrofit2.Response<ArrayList<DisplayModule>> newResponse = retrofit2.Response.success(displayModules, screensResponse.raw());
                        return Observable.just(newResponse);
                    }
                });
    }

    // Transformer's
    <T> Observable.Transformer<T, T> getDefaultTransformers() {
        // subscribeOn moves the request and every map applied before compose onto the io
        // scheduler, so cache binds also start there. observeOn delivers results to subscribers on
        // the Android main thread.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    //endregion

    //region Private Functions

    private boolean checkSuccess(retrofit2.Response response) {
        // The request has to succeed and must not be unauthorized
        if (!response.isSuccessful() || response.code() == 401) {
            // isSuccessful is true only for codes 200 through 299, so this returns true only for
            // those codes.
            return false;
        }
        else {
            return true;
        }
    }
    //endregion

    public Observable<retrofit2.Response<AppConfiguration>> configuration() {
        // Sends no locale or site. Like articlesByContributor, it has no observeOn, so subscribers
        // receive the configuration on an io thread.
        return api.configuration(API_VERSION)
                .subscribeOn(Schedulers.io());
    }

    //region Save

    // Save the response body through the caching service
    private <T extends BaseViceModel> Func1<retrofit2.Response<T>, retrofit2.Response<T>> buildCacheActionSingle(final Class<T> recordType) {
        // Wraps the body in a one-element list and binds to CachingService to save it. The list
        // always has one element, so a null body is also sent, as a list holding null. The
        // response is returned unchanged before the save happens.
        return new Func1<retrofit2.Response<T>, retrofit2.Response<T>>() {
            @Override
            public retrofit2.Response<T> call(retrofit2.Response<T> response) {
                final ArrayList<T> list = new ArrayList<>();
                list.add(response.body());

                if (list.size() > 0) {
                    Intent intent = new Intent(ViceApplication.getContext(), CachingService.class);

                    // Build service connection
                    ServiceConnection serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName className, IBinder service) {
                            serviceBound = true;
                            CachingService.CachingBinder binder = (CachingService.CachingBinder) service;
                            cachingService = binder.getService();
                            cachingService.saveRecordList(list, recordType);
                            ViceApplication.getContext().unbindService(this);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName arg0) {
                            serviceBound = false;
                            cachingService = null;
                        }
                    };

                    ViceApplication.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }

                return response;
            }
        };
    }

    /**
     * Same binding and save as the mapping function above, for a record that has already been
     * built. collectionWithItems uses it after attaching the items.
     */
    private <T extends BaseViceModel> void buildCacheActionSingle(final T record, final Class<T> recordType) {
        final ArrayList<T> list = new ArrayList<>();
        list.add(record);

        if (list.size() > 0) {
            Intent intent = new Intent(ViceApplication.getContext(), CachingService.class);

            // Build service connection
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    serviceBound = true;
                    CachingService.CachingBinder binder = (CachingService.CachingBinder) service;
                    cachingService = binder.getService();
                    cachingService.saveRecordList(list, recordType);
                    ViceApplication.getContext().unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    serviceBound = false;
                    cachingService = null;
                }
            };

            ViceApplication.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private <T extends BaseViceModel> Func1<retrofit2.Response<ArrayList<T>>, retrofit2.Response<ArrayList<T>>> buildCacheActionList(final Class<T> recordType) {
        // Binds and saves only when the body has at least one element; a null or empty body starts
        // no binding. The response is returned unchanged and the save completes later in the
        // connection callback.
        return new Func1<retrofit2.Response<ArrayList<T>>, retrofit2.Response<ArrayList<T>>>() {
            @Override
            public retrofit2.Response<ArrayList<T>> call(retrofit2.Response<ArrayList<T>> response) {
                final ArrayList<T> list = response.body();

                if (list != null && list.size() >= 1) {
                    Intent intent = new Intent(ViceApplication.getContext(), CachingService.class);

                    // Build service connection
                    ServiceConnection serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName className, IBinder service) {
                            serviceBound = true;
                            CachingService.CachingBinder binder = (CachingService.CachingBinder) service;
                            cachingService = binder.getService();
                            cachingService.saveRecordList(list, recordType);
                            ViceApplication.getContext().unbindService(this);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName arg0) {
                            serviceBound = false;
                            cachingService = null;
                        }
                    };

                    ViceApplication.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }

                return response;
            }
        };
    }

    /**
     * Same bind-save-unbind sequence for screen modules. It returns the list it was given, so
     * callers can wrap it directly. The save happens later in the connection callback.
     */
    private <T extends BaseViceModel> ArrayList<T> buildCacheScreenActionList(final ArrayList<T> list, final Class<T> recordType, String sort) {
        if (list != null && list.size() >= 1) {
            Intent intent = new Intent(ViceApplication.getContext(), CachingService.class);

            // Build service connection
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    serviceBound = true;
                    CachingService.CachingBinder binder = (CachingService.CachingBinder) service;
                    cachingService = binder.getService();
                    cachingService.saveRecordList(list, recordType);
                    ViceApplication.getContext().unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    serviceBound = false;
                    cachingService = null;
                }
            };

            ViceApplication.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        return list;
    }

    //endregion

    public void changeBaseUrl(String baseUrl) {
        // Rebuilds the singleton. getInstance uses the URL stored here in place of the environment preferences.
        secondaryBaseUrl = baseUrl;
        resetInstance();
    }

    /**
     * Returns the static site set by getInstance; it is the same for both values of the flag.
     */
    public String getSite(boolean fromContentModule) {
        return site;
    }

    private <T extends BaseViceModel> ArrayList<T> buildCacheScreenActionList() {
        return null;
    }
}
