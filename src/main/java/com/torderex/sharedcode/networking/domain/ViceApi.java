/*
 * Declares the read-only HTTP endpoints of a content service as a Retrofit interface, from which a
 * Retrofit instance generates an implementation whose methods each issue one GET request per
 * subscription. Each method builds its URL by putting the version string and any id into the path
 * template, then appending its query parameters in declaration order. Results come back as RxJava
 * 1 Observables of Retrofit Response wrappers around models from the database and networking model
 * packages. Callers choose the version string, and VERSION is the constant provided for it.
 * Several methods target the same path and differ only in which query keys they send and which
 * element type the body is parsed into.
 */
package com.torderex.sharedcode.networking.domain;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.models.Features;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.LatestArticle;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.networking.models.MustRead;
import com.torderex.sharedcode.networking.models.PopularArticle;
import com.torderex.sharedcode.networking.models.PopularVideo;
import com.torderex.sharedcode.networking.models.Trending;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each path template begins with a slash, so Retrofit resolves it against the host root of the
 * base URL and drops any path the base URL carries. Returning Observable requires the RxJava call
 * adapter to be registered on the Retrofit builder. Because bodies are wrapped in Response, HTTP
 * error statuses arrive through onNext with isSuccessful() false, while I/O failures go to
 * onError.
 */
public interface ViceApi {

    /**
     * Nothing in the interface applies this value automatically. A caller must pass it as the
     * version argument, so features(VERSION, ...) requests /v1/features.
     */
    String VERSION = "v1";

    /**
     * With VERSION, site "a" and locale "en" this requests /v1/features?site=a&locale=en. Retrofit
     * omits a query parameter whose argument is null, so a null site yields
     * /v1/features?locale=en.
     */
    @GET("/{version}/features")
    Observable<Response<ArrayList<Features>>> features(
            @Path("version") String version,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Only locale is sent here, so unlike features the request carries no site filter.
     */
    @GET("/{version}/features/topics")
    Observable<Response<ArrayList<Topic>>> featuredTopics(
            @Path("version") String version,
            @Query("locale") String locale
    );

    @GET("/{version}/configuration")
    Observable<Response<AppConfiguration>> configuration(
            @Path("version") String version
    );

    /**
     * page and perPage are primitive ints, so they are always sent. For example, 0 becomes page=0
     * rather than being left out, as a null String would be.
     */
    @GET("/{version}/scheduled_segments")
    Observable<Response<ArrayList<ShowStateEventModel>>> liveShowStates(
            @Path("version") String version,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale

    );

    /**
     * Paged like liveShowStates, with the Java name perPage sent under the per_page query key.
     */
    @GET("/{version}/homepage_carousel_items")
    Observable<Response<ArrayList<HomepageCarouselItem>>> homepageCarouselItems(
            @Path("version") String version,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Path values are URL-encoded by default, so an articleId containing a slash is sent as %2F
     * inside one segment instead of adding a path level.
     */
    @GET("/{version}/articles/{article_id}")
    Observable<Response<Article>> article(
            @Path("version") String version,
            @Path("article_id") String articleId,
            @Query("locale") String locale
    );

    /**
     * articles, articlesByChannel and articlesBySection all request /articles and differ only in
     * the first filter key: slug, channel_id or section_id. A null slug leaves only the paging,
     * site and locale keys.
     */
    @GET("/{version}/articles")
    Observable<Response<ArrayList<Article>>> articles(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Takes arguments in the same order as articles, so only the meaning of the second argument
     * changes.
     */
    @GET("/{version}/articles")
    Observable<Response<ArrayList<Article>>> articlesByChannel(
            @Path("version") String version,
            @Query("channel_id") String channelId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Section filter variant of the shared /articles request.
     */
    @GET("/{version}/articles")
    Observable<Response<ArrayList<Article>>> articlesBySection(
            @Path("version") String version,
            @Query("section_id") String sectionId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * topicId is part of the path while channelId is a query key. The channel filter can therefore
     * be dropped with null, but the topic cannot.
     */
    @GET("/{version}/topics/{topic_id}/articles")
    Observable<Response<ArrayList<Article>>> articlesByTopic(
            @Path("version") String version,
            @Path("topic_id") String topicId,
            @Query("channel_id") String channelId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Unlike the other article lists, this request sends no site key.
     */
    @GET("/{version}/contributors/{contributor_id}/articles")
    Observable<Response<ArrayList<Article>>> articlesByContributor(
            @Path("version") String version,
            @Path("contributor_id") String contributorId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * The body is parsed as one Channel rather than a list.
     */
    @GET("/{version}/channels/{channel_id}")
    Observable<Response<Channel>> channel(
            @Path("version") String version,
            @Path("channel_id") String channelId,
            @Query("locale") String locale
    );

    /**
     * Filters only by slug, paging and locale; a null slug lists channels page by page.
     */
    @GET("/{version}/channels")
    Observable<Response<ArrayList<Channel>>> channels(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * Sends site and locale alongside the path id; the body is parsed as a single Collection.
     */
    @GET("/{version}/collections/{collection_id}")
    Observable<Response<Collection>> collection(
            @Path("version") String version,
            @Path("collection_id") String collectionId,
            @Query("site") String site,
            @Query("locale") String locale

    );

    /**
     * No page or per_page keys are declared, so the items come back without paging parameters.
     */
    @GET("/{version}/collections/{collection_id}/collection_items")
    Observable<Response<ArrayList<CollectionItem>>> collectionItems(
            @Path("version") String version,
            @Path("collection_id") String collectionId,
            @Query("site") String site,
            @Query("locale") String locale

    );

    /**
     * slug and originalId are both optional query keys. Passing null for both lists collections by
     * page and locale only.
     */
    @GET("/{version}/collections")
    Observable<Response<ArrayList<Collection>>> collections(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("original_id") String originalId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * Single contributor by id; only locale is sent as a query key.
     */
    @GET("/{version}/contributors/{contributor_id}")
    Observable<Response<Contributor>> contributor(
            @Path("version") String version,
            @Path("contributor_id") String contributorId,
            @Query("locale") String locale
    );
    /**
     * Same slug-and-paging shape as channels and topics, parsed into Contributor elements.
     */
    @GET("/{version}/contributors")
    Observable<Response<ArrayList<Contributor>>> contributors(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * Requests the /modules path and parses each element as a DisplayModule.
     */
    @GET("/{version}/modules")
    Observable<Response<ArrayList<DisplayModule>>> displayModules(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * latestArticles and latestVideos both request /latest, and the body is parsed into whichever
     * element type the method declares. Here locale comes before page, so arguments must follow
     * this method's own order.
     */
    @GET("/{version}/latest")
    Observable<Response<ArrayList<LatestArticle>>> latestArticles(
            @Path("version") String version,
            @Query("locale") String locale,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("type") String type,
            @Query("channel_id") String channelId
    );

    /**
     * Declares site and locked keys that latestArticles lacks. locked is a String, so passing null
     * omits it.
     */
    @GET("/{version}/latest")
    Observable<Response<ArrayList<LatestVideo>>> latestVideos(
            @Path("version") String version,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("type") String type,
            @Query("site") String site,
            @Query("locked") String locked,
            @Query("locale") String locale,
            @Query("channel_id") String channelId
    );

    /**
     * Takes only locale, so no paging or site keys are sent.
     */
    @GET("/{version}/must_read")
    Observable<Response<ArrayList<MustRead>>> mustRead(
            @Path("version") String version,
            @Query("locale") String locale
    );

    /**
     * popularArticles and popularVideos share /popular. feedVisibility is an int and is always
     * sent, under the key feedvisibility rather than an underscored form like per_page.
     */
    @GET("/{version}/popular")
    Observable<Response<ArrayList<PopularArticle>>> popularArticles(
            @Path("version") String version,
            @Query("locale") String locale,
            @Query("feedvisibility") int feedVisibility,
            @Query("type") String type
    );

    /**
     * Video variant of /popular. Its argument order differs from popularArticles: site is added
     * and locale comes last.
     */
    @GET("/{version}/popular")
    Observable<Response<ArrayList<PopularVideo>>> popularVideos(
            @Path("version") String version,
            @Query("feedvisibility") int feedVisibility,
            @Query("type") String type,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * The article id follows a related/articles prefix, whereas relatedVideos puts the video id
     * before its related segment.
     */
    @GET("/{version}/related/articles/{article_id}")
    Observable<Response<ArrayList<Article>>> relatedArticles(
            @Path("version") String version,
            @Path("article_id") String articleId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
            );

    /**
     * Paged list of videos tied to one video id, filtered by site and locale.
     */
    @GET("/{version}/videos/{video_id}/related")
    Observable<Response<ArrayList<Video>>> relatedVideos(
            @Path("version") String version,
            @Path("video_id") String videoId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Sends no locale or site, only the version and the id in the path.
     */
    @GET("/{version}/screens/{id}")
    Observable<Response<ScreensResponse>> screen(
            @Path("version") String version,
            @Path("id") String id
    );

    /**
     * Looked up by slug and locale. Elements are parsed as ScreensResponse, the same type screen
     * returns singly.
     */
    @GET("/{version}/screens")
    Observable<Response<ArrayList<ScreensResponse>>> screens(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("locale") String locale
    );

    /**
     * Seasons come from a query key on /seasons rather than a path under the show.
     */
    @GET("/{version}/seasons")
    Observable<Response<ArrayList<Season>>> seasonsByShowId(
            @Path("version") String version,
            @Query("show_id") String showId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Returns one Show; showExpanded takes identical arguments.
     */
    @GET("/{version}/shows/{show_id}")
    Observable<Response<Show>> show(
            @Path("version") String version,
            @Path("show_id") String showId,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Differs from show only by the trailing expanded path segment, so both accept the same ids
     * and filters.
     */
    @GET("/{version}/shows/{show_id}/expanded")
    Observable<Response<Show>> showExpanded(
            @Path("version") String version,
            @Path("show_id") String showId,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Every parameter except page and perPage is a String, so any filter can be left out with
     * null. For example, setting only topicId and sort sends topic_id, sort, page and per_page.
     */
    @GET("/{version}/shows")
    Observable<Response<ArrayList<Show>>> shows(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("expand") String expand,
            @Query("topic_id") String topicId,
            @Query("channel_id") String channelId,
            @Query("sort") String sort,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Narrower form of shows with topic_id as its only filter.
     */
    @GET("/{version}/shows")
    Observable<Response<ArrayList<Show>>> showsByTopic(
            @Path("version") String version,
            @Query("topic_id") String topicId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Uses the contributor id in the path and sends no site key.
     */
    @GET("/{version}/contributors/{contributor_id}/shows")
    Observable<Response<ArrayList<Show>>> showsByContributor(
            @Path("version") String version,
            @Path("contributor_id") String contributorId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );

    /**
     * Paged featured list on its own path, with site and locale filters.
     */
    @GET("/{version}/shows_featured")
    Observable<Response<ArrayList<Show>>> showsFeatured(
            @Path("version") String version,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Channel id is a path segment here, while videosByChannel sends channel_id as a query key.
     */
    @GET("/{version}/channels/{channel_id}/shows")
    Observable<Response<ArrayList<Show>>> showsByChannel(
            @Path("version") String version,
            @Path("channel_id") String channelId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Single video by id with site and locale query keys.
     */
    @GET("/{version}/videos/{video_id}")
    Observable<Response<Video>> video(
            @Path("version") String version,
            @Path("video_id") String videoId,
            @Query("site") String site,
            @Query("locale") String locale
            );

    /**
     * feedVisibility is an int, so it is always included, unlike the nullable String filters.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videos(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("feedvisibility") int feedVisibility,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * videosByEpisode, videosByShow and videosBySeason share one argument layout: id key, page,
     * perPage, videoType, sort, site, locale.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosByEpisode(
            @Path("version") String version,
            @Query("episode_id") String episodeId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("video_type") String videoType,
            @Query("sort") String sort,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * videosBySection, videosByChannel and videosByTopic put feedVisibility last, whereas videos
     * places it before site.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosBySection(
            @Path("version") String version,
            @Query("section_id") String sectionId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale,
            @Query("feedvisibility") int feedVisibility
    );

    /**
     * Same layout as videosByEpisode, keyed by show_id.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosByShow(
            @Path("version") String version,
            @Query("show_id") String showId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("video_type") String videoType,
            @Query("sort") String sort,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Same layout as videosBySection, keyed by channel_id.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosByChannel(
            @Path("version") String version,
            @Query("channel_id") String channelId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale,
            @Query("feedvisibility") int feedVisibility
    );

    /**
     * Same layout as videosBySection, keyed by topic_id.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosByTopic(
            @Path("version") String version,
            @Query("topic_id") String topicId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale,
            @Query("feedvisibility") int feedVisibility
    );

    /**
     * Same layout as videosByEpisode, keyed by season_id.
     */
    @GET("/{version}/videos")
    Observable<Response<ArrayList<Video>>> videosBySeason(
            @Path("version") String version,
            @Query("season_id") String seasonId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("video_type") String videoType,
            @Query("sort") String sort,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Contributor videos send site, unlike articlesByContributor and showsByContributor.
     */
    @GET("/{version}/contributors/{contributor_id}/videos")
    Observable<Response<ArrayList<Video>>> videosByContributor(
            @Path("version") String version,
            @Path("contributor_id") String contributorId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Shares the feedVisibility, type, site and locale arguments of popularVideos, in the same
     * order, but on /trending.
     */
    @GET("/{version}/trending")
    Observable<Response<ArrayList<Trending>>> trending(
            @Path("version") String version,
            @Query("feedvisibility") int feedVisibility,
            @Query("type") String type,
            @Query("site") String site,
            @Query("locale") String locale
    );

    /**
     * Single topic by id, parsed as the same Topic type that featuredTopics returns in a list.
     */
    @GET("/{version}/topics/{topic_id}")
    Observable<Response<Topic>> topic(
            @Path("version") String version,
            @Path("topic_id") String topicId,
            @Query("locale") String locale
    );

    /**
     * Same slug, paging and locale shape as channels and contributors.
     */
    @GET("/{version}/topics")
    Observable<Response<ArrayList<Topic>>> topics(
            @Path("version") String version,
            @Query("slug") String slug,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("locale") String locale
    );
}
