/*
 * Serves model records to callers by reporting up to two results through one ViceCallback: a local
 * DBFlow SQLite read run on an AsyncTask, then a Retrofit/RxJava request made through apiWrapper.
 * Most getters start the cache task and then, without waiting for it, the network call, so one
 * callback can hear from the cache and from the network, and nothing here orders the two reports.
 * Cache results are tagged with the shared cacheSucess or cacheFail objects. Network results pass
 * through buildSubscriber or buildScreensSubscriber, which tag them with networkSucess or with a
 * new "network-fail" response. The make*Call methods pick the apiWrapper endpoint from the model
 * class and, where given, the relation class.
 */
package com.torderex.sharedcode.networking.domain;

import android.os.AsyncTask;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class DataFetcher {

    /**
     * Source of every network request. It is set once in the constructor, and getInstance fills it
     * from ApiWrapper.getInstance().
     */
    ApiWrapper apiWrapper;

    /**
     * These result markers are created once per DataFetcher and handed to every callback, so a
     * callback can tell a cache answer from a network one by which object it receives.
     */
    ViceResponse cacheSucess = new ViceResponse("cache-data", null);
    ViceResponse networkSucess = new ViceResponse("network-data", null);

    /**
     * The same cacheFail object, with its one "cache empty" exception, is reported for an empty
     * result and for a query that threw.
     */
    ViceResponse cacheFail = new ViceResponse("cache-fail", new Exception("cache empty"));

    /**
     * Process-wide instance returned by getInstance and replaced by resetInstance.
     */
    private static DataFetcher instance;

    /**
     * Public, so a DataFetcher can also be built around another ApiWrapper without touching the
     * shared instance.
     */
    public DataFetcher(ApiWrapper apiWrapper) {
        Timber.d("SettingsFragment newInstanceInstance");
        this.apiWrapper = apiWrapper;
    }

    /**
     * Replaces the static instance with a new one built from ApiWrapper.getInstance(). The object
     * this is called on, and any reference already held to it, keep their old apiWrapper.
     */
    public void resetInstance() {
        instance = null;
        getInstance();
    }

    /**
     * Creates the shared instance lazily on the first call. Later calls return that same object
     * until resetInstance clears it.
     */
    public static DataFetcher getInstance() {
        if (instance == null) {
            instance = new DataFetcher(ApiWrapper.getInstance());
        }
        return instance;
    }

    /**
     * Looks up the row whose id column equals recordId, then requests the same record from the
     * API. The cache result is reported from doInBackground, so on the AsyncTask worker thread
     * rather than the main thread. A missing row and a query exception both report cacheFail.
     * loadBody and useDeepCall affect only the network request.
     */
    public <T extends BaseViceModel> void getRecordById(final Class<T> modelClass, final String recordId,
                                                        boolean loadBody, boolean useDeepCall, final ViceCallback<Response<T>> callback) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    T returnedModel = SQLite.select()
                            .from(modelClass)
                            .where(Operator.op(NameAlias.builder("id").build()).is(recordId))
                            .querySingle();
                    if (returnedModel != null) {
                        Response<T> response = Response.success(returnedModel);
                        callback.success(response, cacheSucess);
                    } else {
                        callback.failure(cacheFail);
                    }
                } catch (Exception e) {
                    callback.failure(cacheFail);
                }
                return null;
            }
        }.execute();

        // The network request starts as soon as execute() returns, without waiting for the cache
        // task, so the two run at the same time.
        makeSingleRecordCall(recordId, modelClass, loadBody, useDeepCall, callback);
    }

    /**
     * When useCache is true, the cache side returns every row of modelClass. offset, limit and
     * includeInvisible only shape the network request, which is made whether or not useCache is
     * set.
     */
    public <T1 extends BaseViceModel> void getRecordListAtPage(final Class<T1> modelClass,
                                                               final int offset, int limit,
                                                               boolean includeInvisible,
                                                               boolean useCache, final ViceCallback<Response<ArrayList<T1>>> callback) {

        if (modelClass != null) {
            if (useCache) {
                new AsyncTask<Object, Void, List<T1>>() {
                    @Override
                    protected List<T1> doInBackground(Object[] params) {
                        List<T1> returnedModel = SQLite.select()
                                .from(modelClass)
                                .queryList();
                        return returnedModel;
                    }

                    @Override
                    protected void onPostExecute(List<T1> returnedModel) {
                        super.onPostExecute(returnedModel);
                        // A null list and an empty table both count as a miss and report
                        // cacheFail.
                        if (returnedModel != null && returnedModel.size() > 0) {
                            callback.success(Response.success((ArrayList<T1>) returnedModel), cacheSucess);
                        } else {
                            callback.failure(cacheFail);
                        }
                    }
                }.execute();
            }
        }

        makeRecordListCall(modelClass, offset, limit, includeInvisible, callback);
    }

    /**
     * Chooses one of three cache queries. Shows, videos or articles related by topic are read
     * straight from their own table. Other relations go through the related record's
     * getRelationRecordForClass. With no relation id or class, the whole modelClass table is read.
     * The network request through makeRecordListCallForRelationId follows in every case, with
     * useSection passed as sameSection. offset, limit and includeInvisible do not narrow any of
     * the cache queries.
     */
    public <T1 extends BaseViceModel, T2 extends BaseViceModel> void
    getRecordListByRelationalIdAtPage(final Class<T1> modelClass,
                                      final Class<T2> relationClass,
                                      String identifierRecordId,
                                      Long primaryRecordId,
                                      String relationalRecordId,
                                      String contentType,
                                      int offset, int limit,
                                      boolean includeInvisible,
                                      String slug,
                                      String order,
                                      boolean onlyRelatedArticles,
                                      String orderBy,
                                      boolean useSection,
                                      final ViceCallback<Response<ArrayList<T1>>> callback) {


        // The cache side uses a relation only when both relationalRecordId and relationClass are
        // non-null; otherwise it falls through to reading the whole table.
        if (relationalRecordId != null && relationClass != null) {
            // Shows, videos and articles related by topic are read from the model table itself,
            // excluding the record they are related to.
            if ((modelClass.equals(Show.class) || modelClass.equals(Video.class) || modelClass.equals(Article.class))
                    && relationClass.equals(Topic.class) && identifierRecordId != null) {

                new AsyncTask<Object, Void, List<T1>>() {
                    @Override
                    protected List<T1> doInBackground(Object[] params) {
                        List<T1> returnedModel = SQLite.select()
                                .from(modelClass)
                                .where(Operator.op(NameAlias.builder("primary_topic_db_id").build()).is(primaryRecordId),
                                        Operator.op(NameAlias.builder("id").build()).isNot(identifierRecordId))
                                .queryList();
                        return returnedModel;
                    }

                    @Override
                    protected void onPostExecute(List<T1> returnedModels) {
                        super.onPostExecute(returnedModels);
                        if (returnedModels != null && returnedModels.size() > 0) {
                            callback.success(Response.success((ArrayList<T1>) returnedModels), cacheSucess);
                        } else {
                            callback.failure(cacheFail);
                        }
                    }
                }.execute();
            } else {

                new AsyncTask<Object, Void, List<T1>>() {
                    @Override
                    protected List<T1> doInBackground(Object[] params) {
                        // Loads the related record by relationalRecordId. If there is no such row,
                        // relatedArray stays null and onPostExecute reports cacheFail.
                        BaseViceModel returnedModel = SQLite.select()
                                .from(relationClass)
                                .where(Operator.op(NameAlias.builder("id").build()).is(relationalRecordId))
                                .querySingle();
                        List<T1> relatedArray = null;
                        if (returnedModel != null) {
                            // The cast is unchecked, so the element type of the returned list is
                            // not verified here.
                            relatedArray = (List<T1>) returnedModel.getRelationRecordForClass(modelClass);
                        }

                        return relatedArray;
                    }

                    @Override
                    protected void onPostExecute(List<T1> returnedModels) {
                        super.onPostExecute(returnedModels);
                        if (returnedModels != null && returnedModels.size() > 0) {
                            callback.success(Response.success((ArrayList<T1>) returnedModels), cacheSucess);
                        } else {
                            callback.failure(cacheFail);
                        }
                    }
                }.execute();

            }
        } else {

            // With no usable relation, the whole modelClass table is returned as the cached page.
            new AsyncTask<Object, Void, List<T1>>() {
                @Override
                protected List<T1> doInBackground(Object[] params) {
                    List<T1> returnedModel = SQLite.select()
                            .from(modelClass)
                            .queryList();
                    return returnedModel;
                }

                @Override
                protected void onPostExecute(List<T1> returnedModel) {
                    super.onPostExecute(returnedModel);
                    if (returnedModel != null && returnedModel.size() > 0) {
                        callback.success(Response.success((ArrayList<T1>) returnedModel), cacheSucess);
                    } else {
                        callback.failure(cacheFail);
                    }
                }
            }.execute();

        }


        // The network request is issued whichever cache branch ran above.
        makeRecordListCallForRelationId(modelClass, relationClass, identifierRecordId, relationalRecordId, contentType, slug, offset, limit,
                includeInvisible, order, null, onlyRelatedArticles, orderBy, callback, useSection);
    }

    /**
     * Network only, and only for LatestVideo. Any other modelClass returns without calling the
     * callback at all.
     */
    public <T extends BaseViceModel> void getLatestVideos(Class<T> modelClass,
                                                          int offset, int limit, String duration, String slug,
                                                          String excludeChannel, final ViceCallback<Response<ArrayList<T>>> callback) {

        if (modelClass.equals(LatestVideo.class)) {
            Subscriber<Response<ArrayList<T>>> subscriber = buildSubscriber(callback);
            apiWrapper.latest(offset, limit, duration, slug, excludeChannel).subscribe(subscriber);
        }
    }

    /**
     * The slug "featured-topics" is a special key that selects rows with is_featured true; any
     * other slug matches the slug column. The cache result is reported from the worker thread. The
     * network request carries no relation, so for Topic with "featured-topics" it reaches
     * featuredTopics().
     */
    public <T extends BaseViceModel> void getRecordListBySlug(final Class<T> modelClass,
                                                              final String slug, final int offset,
                                                              final int limit, final boolean
                                                                      includeInvisible, final ViceCallback<Response<ArrayList<T>>> callback) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                ArrayList<T> returnedArray = new ArrayList<>();
                if (slug.equals("featured-topics")) {
                    List<T> returnedModels = SQLite.select()
                            .from(modelClass)
                            .where(Operator.op(NameAlias.builder("is_featured").build()).is(true))
                            .queryList();
                    returnedArray.addAll(returnedModels);
                } else {
                    List<T> returnedModels = SQLite.select()
                            .from(modelClass)
                            .where(Operator.op(NameAlias.builder("slug").build()).is(slug))
                            .queryList();
                    returnedArray.addAll(returnedModels);
                }

                // Only a non-empty result counts as a cache hit.
                if (returnedArray.size() > 0) {
                    callback.success(Response.success(returnedArray), cacheSucess);
                } else {
                    callback.failure(cacheFail);
                }

                return null;
            }
        }.execute();

        makeRecordListCallForRelationId(modelClass, null,
                null, null, null, slug, offset, limit, includeInvisible, null, null,
                false, null, callback, false);
    }

    /**
     * On the cache side, showId is the id of a Show whose videos are cut down to episodes.
     * seasonIds, videoType and sort reach only the network request. modelClass must be Show; any
     * other type fails the cast, which is caught and reported as a cache miss.
     */
    public <T extends BaseViceModel> void getRecordListBySeasonAtPage(final Class<T> modelClass,
                                                                      final ArrayList<Season> seasonIds,
                                                                      final String showId, final int offset, final int limit,
                                                                      final String videoType, final String sort,
                                                                      final ViceCallback<Response<ArrayList<Video>>> callback) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    T returnedModel = SQLite.select()
                            .from(modelClass)
                            .where(Operator.op(NameAlias.builder("id").build()).is(showId))
                            .querySingle();
                    if (returnedModel != null) {
                        ArrayList<Video> videoArrayList = new ArrayList<>();

                        // The Show's full video list is the cache source. Only videos typed
                        // full_length or part count as episodes, and videos with a null video_type
                        // are dropped.
                        ArrayList<Video> fullVideoList = (ArrayList) ((Show) returnedModel).getVideos();
                        for (Video video : fullVideoList) {
                            if (video.video_type != null && (video.video_type.equals("full_length") || video.video_type.equals("part"))) {
                                videoArrayList.add(video);
                            }
                        }

                        // Sorts by episode number, highest first: episodes 1, 3, 2 come out as 3,
                        // 2, 1. Videos without an episode are placed after all the others.
                        java.util.Collections.sort(videoArrayList, new Comparator<Video>() {
                            @Override
                            public int compare(Video lhs, Video rhs) {
                                if (lhs.getEpisode() == null || rhs.getEpisode() == null)
                                    return (lhs.getEpisode() == null ? 1 : 0) - (rhs.getEpisode() == null ? 1 : 0);
                                return rhs.getEpisode().episode_number - lhs.getEpisode().episode_number;
                            }
                        });
                        // An empty filtered list is still reported as a success. Only a missing
                        // Show row or an exception reports cacheFail.
                        Response<ArrayList<Video>> response = Response.success(videoArrayList);
                        callback.success(response, cacheSucess);
                    } else {
                        callback.failure(cacheFail);
                    }
                } catch (Exception e) {
                    Timber.d("Cache Exception: " + e.getMessage());
                    callback.failure(cacheFail);
                }
                return null;
            }
        }.execute();

        // The network request starts right away, alongside the cache task.
        makeRecordListCallForSeasonList(seasonIds, showId, offset, limit, videoType, sort, callback);
    }

    /**
     * Uses the same Show lookup as getRecordListBySeasonAtPage, but keeps only the six clip video
     * types and leaves them in the order getVideos returns, unsorted. videoType reaches only the
     * network request, because the cache filter is fixed. modelClass must be Show for the cast to
     * succeed; otherwise the exception is caught and cacheFail is reported.
     */
    public <T extends BaseViceModel> void getClipsByShow(final Class<T> modelClass,
                                                         final String showId, final int offset, final int limit,
                                                         final String videoType,
                                                         final ViceCallback<Response<ArrayList<Video>>> callback) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    T returnedModel = SQLite.select()
                            .from(modelClass)
                            .where(Operator.op(NameAlias.builder("id").build()).is(showId))
                            .querySingle();
                    if (returnedModel != null) {
                        ArrayList<Video> videoArrayList = new ArrayList<>();

                        ArrayList<Video> fullVideoList = (ArrayList) ((Show) returnedModel).getVideos();
                        for (Video video : fullVideoList) {
                            if (video.video_type != null && (video.video_type.equals("excerpt") || video.video_type.equals("trailer") || video.video_type.equals("extra_scene")
                                    || video.video_type.equals("promo") || video.video_type.equals("variant") || video.video_type.equals("web_only"))) {
                                videoArrayList.add(video);
                            }
                        }

                        // As with episodes, a Show that has no clips yields an empty success, not
                        // a miss.
                        Response<ArrayList<Video>> response = Response.success(videoArrayList);
                        callback.success(response, cacheSucess);
                    } else {
                        callback.failure(cacheFail);
                    }
                } catch (Exception e) {
                    callback.failure(cacheFail);
                }
                return null;
            }
        }.execute();

        makeRecordListCallForClipList(showId, offset, limit, videoType, callback);
    }

    /**
     * Network only, with no cache step. The result reaches the callback through buildSubscriber.
     */
    public void getEpisodesWithClips(String slug,
                                     int offset, int limit,
                                     String excludeChannel,
                                     final ViceCallback<Response<ArrayList<DisplayModule>>> callback) {
        Subscriber<Response<ArrayList<DisplayModule>>> subscriber = buildSubscriber(callback);
        apiWrapper.episodesWithClips(slug,
                offset, limit,
                excludeChannel).subscribe(subscriber);

    }

    /**
     * Network half of getClipsByShow; it can also be called alone to skip the cache step. showId
     * and videoType go to clipsByShow unchanged.
     */
    public <T1 extends BaseViceModel, T2 extends BaseViceModel>
    void makeRecordListCallForClipList(String showId,
                                       int offset, int limit,
                                       String videoType,
                                       final ViceCallback<Response<ArrayList<T1>>> callback) {

        Subscriber<Response<ArrayList<T1>>> subscriber = buildSubscriber(callback);

        apiWrapper.clipsByShow(showId,
                offset, limit,
                videoType).subscribe(subscriber);

    }

    /**
     * Network half of getRecordListBySeasonAtPage. All of seasonIds goes into a single
     * videosBySeasons request.
     */
    public <T1 extends BaseViceModel, T2 extends BaseViceModel>
    void makeRecordListCallForSeasonList(ArrayList<Season> seasonIds,
                                         String showId,
                                         int offset, int limit,
                                         String videoType,
                                         String sort,
                                         final ViceCallback<Response<ArrayList<T1>>> callback) {

        Subscriber<Response<ArrayList<T1>>> subscriber = buildSubscriber(callback);

        apiWrapper.videosBySeasons(seasonIds, showId,
                offset, limit,
                sort, videoType).subscribe(subscriber);

    }


    /**
     * Chooses the endpoint from modelClass alone, with no relation or slug. includeInvisible
     * reaches only the HomepageCarouselItem request, and shows are always requested with false
     * there. A class not listed makes no request, so the callback gets no network result.
     */
    private <T1 extends BaseViceModel>
    void makeRecordListCall(final Class<T1> modelClass,
                            int offset, int limit, boolean includeInvisible, final ViceCallback<Response<ArrayList<T1>>> callback) {
        Subscriber<Response<ArrayList<T1>>> subscriber = buildSubscriber(callback);

        if (modelClass.equals(Article.class)) {
            apiWrapper.articles(null, offset, limit).subscribe(subscriber);
        } else if (modelClass.equals(Video.class)) {
            apiWrapper.videos(null, offset, limit, 1).subscribe(subscriber);
        } else if (modelClass.equals(HomepageCarouselItem.class)) {
            apiWrapper.homepageCarouselItems(offset, limit, includeInvisible, true).subscribe(subscriber);
        } else if (modelClass.equals(Show.class)) {
            apiWrapper.shows(null, offset, limit, false, null, null, null).subscribe(subscriber);
        } else if (modelClass.equals(Channel.class)) {
            apiWrapper.channels(null, offset, limit).subscribe(subscriber);

        } else if (modelClass.equals(ShowStateEventModel.class)) {
            apiWrapper.liveShowStates(offset, limit).subscribe(subscriber);

        }
    }

    /**
     * Dispatches first by modelClass, then by relationalModelClass. When neither a relation class
     * nor a relation id is given, the slug-based listing is used. Because modelClass equals only
     * one class, at most one branch subscribes. If no branch matches, no request is made and the
     * subscriber never reports.
     */
    public <T1 extends BaseViceModel, T2 extends BaseViceModel>
    void makeRecordListCallForRelationId(final Class<T1> modelClass,
                                         final Class<T2> relationalModelClass,
                                         String identifierRecordId,
                                         String relationalRecordId,
                                         String contentType,
                                         String slug,
                                         int offset, int limit,
                                         boolean includeInvisible,
                                         String order,
                                         String orderBy,
                                         boolean relatedArticles,
                                         String newsSection,
                                         final ViceCallback<Response<ArrayList<T1>>> callback,
                                         boolean sameSection) {

        Subscriber<Response<ArrayList<T1>>> subscriber = buildSubscriber(callback);

        if (modelClass.equals(Article.class)) {
            // If only one of relationalModelClass and relationalRecordId is null, the else branch
            // reads relationalModelClass. So relationalModelClass must be non-null there unless
            // sameSection is true.
            if (relationalModelClass == null && relationalRecordId == null) {

                apiWrapper.articles(slug, offset, limit).subscribe(subscriber);
            } else {

                // For articles, sameSection takes priority over the relation class and sends
                // relationalRecordId as the section id.
                if (sameSection) {
                    apiWrapper.articlesBySection(relationalRecordId, offset, limit).subscribe(subscriber);
                } else if (relationalModelClass.equals(Topic.class)) {
                    if (relatedArticles) {
                        // Related articles are keyed by identifierRecordId, the article itself,
                        // not by the topic id.
                        apiWrapper.relatedArticles(identifierRecordId, offset, limit).subscribe(subscriber);
                    } else {
                        apiWrapper.articlesByTopic(relationalRecordId, contentType, offset, limit).subscribe(subscriber);
                    }
                } else if (relationalModelClass.equals(Channel.class)) {
                    // newsSection narrows the request only for articles by channel.
                    apiWrapper.articlesByChannel(relationalRecordId, offset, limit, newsSection).subscribe(subscriber);
                } else if (relationalModelClass.equals(Contributor.class)) {
                    ((Observable) apiWrapper.articlesByContributor(relationalRecordId, offset, limit)).subscribe(subscriber);
                }
            }
        }

        // This is a separate if, not an else-if. Article and Video cannot both match, so only one
        // of these blocks subscribes.
        if (modelClass.equals(Video.class)) {
            if (relationalModelClass == null && relationalRecordId == null) {

                apiWrapper.videos(slug, offset, limit, 1).subscribe(subscriber);
            } else {

                // For videos, sameSection joins the topic branch and sends relationalRecordId to
                // videosByTopic.
                if (sameSection || relationalModelClass.equals(Topic.class)) {
                    apiWrapper.videosByTopic(relationalRecordId, offset, limit, 0).subscribe(subscriber);
                } else if (relationalModelClass.equals(Channel.class)) {
                    apiWrapper.videosByChannel(relationalRecordId, offset, limit, 0).subscribe(subscriber);
                } else if (relationalModelClass.equals(Contributor.class)) {
                    apiWrapper.videosByContributor(relationalRecordId, offset, limit).subscribe(subscriber);
                } else if (relationalModelClass.equals(Season.class)) {
                    // order and orderBy reach only the season, show and episode video endpoints.
                    apiWrapper.videosBySeason(relationalRecordId, offset, limit, order, orderBy).subscribe(subscriber);
                } else if (relationalModelClass.equals(Show.class)) {
                    apiWrapper.videosByShow(relationalRecordId, offset, limit, order, orderBy).subscribe(subscriber);
                } else if (relationalModelClass.equals(Episode.class)) {
                    apiWrapper.videosByEpisode(relationalRecordId, offset, limit, order, orderBy).subscribe(subscriber);
                }
            }
        }

        if (modelClass.equals(Show.class)) {
            if (relationalModelClass == null && relationalRecordId == null) {

                apiWrapper.shows(slug, offset, limit, includeInvisible, null, null, order)
                        .subscribe(subscriber);
            } else {

                if (relationalModelClass.equals(Topic.class)) {
                    apiWrapper.showsByTopic(relationalRecordId, offset, limit)
                            .subscribe(subscriber);
                } else if (relationalModelClass.equals(Channel.class)) {
                    // Shows for a channel reuse shows() with relationalRecordId as the channel
                    // filter, and slug, includeInvisible and order still apply.
                    apiWrapper.shows(slug, offset, limit, includeInvisible,
                            null, relationalRecordId, order)
                            .subscribe(subscriber);
                } else if (relationalModelClass.equals(Contributor.class)) {
                    apiWrapper.showsByContributor(relationalRecordId, offset, limit).subscribe(subscriber);
                }
            }
        } else if (modelClass.equals(Channel.class)) {
            apiWrapper.channels(slug, offset, limit).subscribe(subscriber);
        } else if (modelClass.equals(Contributor.class)) {
            apiWrapper.contributors(slug, offset, limit).subscribe(subscriber);
        } else if (modelClass.equals(Topic.class) && slug.equals("featured-topics")) {
            apiWrapper.featuredTopics().subscribe(subscriber);
        } else if (modelClass.equals(Topic.class)) {
            apiWrapper.topics(slug, offset, limit).subscribe(subscriber);
        } else if (modelClass.equals(Collection.class)) {
            apiWrapper.collections(slug, offset, limit).subscribe(subscriber);
        } else if (modelClass.equals(Season.class)) {
            // For Season, relationalRecordId is read as the show id, and slug is not used.
            apiWrapper.seasonsByShowId(relationalRecordId, offset, limit).subscribe(subscriber);
        }
    }

    /**
     * loadBody matters only for Show. useDeepCall matters only for Collection, where true fetches
     * the collection with its items and false calls collection() with fixed arguments. Any class
     * not listed makes no request.
     */
    public <T extends BaseViceModel> void makeSingleRecordCall(String recordId, final Class<T> modelClass, boolean loadBody, boolean useDeepCall, final ViceCallback<Response<T>> callback) {
        Subscriber<Response<T>> subscriber = buildSubscriber(callback);

        if (modelClass.equals(Article.class)) {
            apiWrapper.article(recordId).subscribe(subscriber);
        } else if (modelClass.equals(Video.class)) {
            apiWrapper.video(recordId).subscribe(subscriber);
        } else if (modelClass.equals(Collection.class)) {
            if (useDeepCall) {
                apiWrapper.collectionWithItems(recordId).subscribe(subscriber);
            } else {
                apiWrapper.collection(recordId, true, "vice-videos").subscribe(subscriber);
            }
        } else if (modelClass.equals(Channel.class)) {
            apiWrapper.channel(recordId).subscribe(subscriber);
        } else if (modelClass.equals(Contributor.class)) {
            apiWrapper.contributor(recordId).subscribe(subscriber);
        } else if (modelClass.equals(Show.class)) {
            apiWrapper.show(recordId, loadBody).subscribe(subscriber);
        } else if (modelClass.equals(Topic.class)) {
            apiWrapper.topic(recordId).subscribe(subscriber);
        }
    }

    /**
     * Adapts an Rx subscriber to a ViceCallback. onNext reports success or failure, onError
     * reports failure, and onCompleted does nothing, so a stream that completes without emitting
     * never reaches the callback. Every failure gets a new "network-fail" ViceResponse, while
     * every success shares networkSucess.
     */
    public <T> Subscriber<Response<T>> buildSubscriber(final ViceCallback<Response<T>> callback) {
        return new Subscriber<Response<T>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("buildSubscriber error: " + e.getMessage() + " : " + e.getStackTrace());
                if (e instanceof SocketTimeoutException) {
                    callback.failure(new ViceResponse("network-fail", (SocketTimeoutException) e));
                } else
                    callback.failure(new ViceResponse("network-fail", (Exception) e));
            }

            @Override
            public void onNext(Response<T> response) {
                if (response != null) {
                    // Retrofit returns a null body for non-2xx responses. A 404, for example, is
                    // reported here with errorCode 404 and the HTTP message.
                    if (response.body() == null) {
                        int errorCode = response.code();
                        // Every empty-body response, whatever its code, is reported as a failure.
                        callback.failure(new ViceResponse("network-fail", new Exception(response.message()), errorCode));
                    } else {
                        callback.success(response, networkSucess);
                    }
                } else {
                    Timber.d("DataFetcher OnNext error: response network fail");
                    // A null Response carries no status code, so the two-argument ViceResponse is
                    // used here.
                    callback.failure(new ViceResponse("network-fail", new Exception("response-null")));
                }
            }
        };
    }

    /**
     * Handles errors and null responses the same way as buildSubscriber, but success also requires
     * the body to be an ArrayList, which is passed to the callback as a List.
     */
    public Subscriber<?> buildScreensSubscriber(final ViceCallback<List<?>> callback) {
        return new Subscriber<Response<?>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("buildScreensSubscriber error: " + e.getMessage() + " : " + e.getStackTrace());
                if (e instanceof SocketTimeoutException) {
                    callback.failure(new ViceResponse("network-fail", (SocketTimeoutException) e));
                } else
                    callback.failure(new ViceResponse("network-fail", (Exception) e));
            }

            @Override
            public void onNext(Response<?> response) {
                if (response != null) {
                    if (response.body() == null) {

                        callback.failure(new ViceResponse("network-fail", new Exception(response.message()), response.code()));
                    } else {

                        // A non-list body is reported as network-fail even on a successful HTTP
                        // status. For example, a single-object body with code 200 arrives as a
                        // failure carrying 200.
                        if(response.body() instanceof ArrayList<?>) {
                            callback.success((List<?>) response.body(), networkSucess);
                        }else{
                            callback.failure(new ViceResponse("network-fail", new Exception(response.message()), response.code()));
                        }

                    }
                } else {
                    Timber.d("buildScreensSubscriber OnNext error: response network fail");
                    callback.failure(new ViceResponse("network-fail", new Exception("response-null")));
                }
            }
        };
    }

    /**
     * The cache side reads rows of modelClass whose slug column equals slug and reports them from
     * the worker thread. A query exception or an empty result reports cacheFail. The network
     * request passes screenId as the page name.
     */
    public <T extends BaseViceModel> void getScreenRecordListBySlug(final Class<T> modelClass,
                                                                    final String screenId,
                                                                    final String slug, final int offset,
                                                                    final int limit, final boolean
                                                                            includeInvisible, final ViceCallback<List<?>> callback) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {

                        List<?> returnedModel = SQLite.select()
                                .from(modelClass)
                                .where(Operator.op(NameAlias.builder("slug").build()).is(slug))
                                .queryList();

                        if (returnedModel != null && returnedModel.size() > 0) {
                            callback.success((List<?>) returnedModel, cacheSucess);
                        } else {
                            callback.failure(cacheFail);
                        }

                } catch (Exception e) {
                    callback.failure(cacheFail);
                }
                return null;
            }
        }.execute();
        // The network request starts right away, without waiting for the cache task.
        makeScreenRecordListCallForRelationId(slug, screenId, callback);

    }

    /**
     * Network only: subscribes a screens subscriber to apiWrapper.screens(slug, pageName). The
     * subscriber is typed only as Subscriber<?>, so nothing here checks its type against the
     * observable.
     */
    public void makeScreenRecordListCallForRelationId(String slug,
                                 String pageName,
                                 final ViceCallback<List<?>> callback) {

        Subscriber<?> subscriber = buildScreensSubscriber(callback);

        apiWrapper.screens(slug, pageName).subscribe(subscriber);
    }



}
