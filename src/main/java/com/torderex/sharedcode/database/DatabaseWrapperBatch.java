/*
 * Saves imported content models to the local database one list at a time. For each list, the
 * stored rows are fetched with a single OR query on their ids. Every record is then inserted,
 * updated or kept as stored, and the resulting instance replaces the imported one in the list. A
 * per-type save method first saves the record's nested models and swaps each field for the saved
 * instance, then saves the record, then rewrites the join-table links between the record and its
 * child lists. Nested lists go back through saveRecordList, so saves recurse across types, and
 * registered listeners are notified each time a list finishes.
 */
package com.torderex.sharedcode.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.jointables.Article_Contributor;
import com.torderex.sharedcode.database.jointables.Article_Topic;
import com.torderex.sharedcode.database.jointables.BaseViceJoinModel;
import com.torderex.sharedcode.database.jointables.Show_Contributor;
import com.torderex.sharedcode.database.jointables.Show_Season;
import com.torderex.sharedcode.database.jointables.Show_Topic;
import com.torderex.sharedcode.database.jointables.Video_Contributor;
import com.torderex.sharedcode.database.jointables.Video_Topic;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseContributionViceModel;
import com.torderex.sharedcode.database.models.BaseViceImageModel;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.Contribution_Table;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.EmbedData;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.ModelTypeProvider;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.LatestVideo;
import com.torderex.sharedcode.utils.viewwidgets.LruDatabaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/*
 * Batch-saves models to the vice database. For both top level objects and relation objects it
 * decides whether certain objects need to be added, updated or deleted from each collection.
 */
@SuppressWarnings("ALL")
public class DatabaseWrapperBatch {

    /**
     * Static, so registered listeners are shared by every caller and stay for the life of the
     * process; nothing here removes them.
     */
    private static List<LruDatabaseListener> databaseListeners = new ArrayList<>();

    /**
     * No duplicate check: a listener added twice is called twice on every notification.
     */
    public static void addDatabaseListener(LruDatabaseListener listener) {
        databaseListeners.add(listener);
    }

    /**
     * Runs at the end of every successful saveRecordList and saveContributionsRecordList,
     * including the nested calls made while saving one record, so a single import can fire several
     * notifications.
     */
    private static void notifyListeners() {
        for (LruDatabaseListener listener: databaseListeners) {
            listener.onModelUpdated();
        }
    }

    /*
    * Used when importing a list of contribution records.
    * */
    public static <T extends BaseContributionViceModel> ArrayList<T> saveContributionsRecordList(ArrayList<T> importedRecords, Class<T> clazz) {
        // Saves each contribution in place: one query loads the stored matches, each record is
        // saved or updated against its match, and the list itself is returned with saved instances
        // in place of the imported ones.
        try {
            // Built once for the whole list so that each record needs a map lookup instead of its
            // own query.
            HashMap<String, T> existingRecordCache = getExistingContributionRecordCache(importedRecords, clazz);
            for (int i = 0; i < importedRecords.size(); i++) {
                ModelTypeProvider record = importedRecords.get(i);
                // Only a CONTRIBUTION is saved; a record of any other type is written back unchanged
                // and nothing is stored for it.
                switch (record.getModelType()) {
                    case ModelTypeProvider.CONTRIBUTION: record = saveContributionRecord((Contribution) record, (HashMap<String, Contribution>) existingRecordCache); break;
                }
                // The list is updated in place, so the caller's list and the returned list are the
                // same object.
                importedRecords.set(i, (T) record);
            }

            // Notification happens only after every record in the list has been handled.
            notifyListeners();
            return importedRecords;
        } catch (Exception ex) {
            // Any exception ends the loop. Records before the failing one are already saved and
            // replaced in the list, and null is returned to the caller.
            Timber.d("DatabaseWrapperBatch error: " + ex.getMessage() + " : " + ex.getCause());
            return null;
        }
    }

    /**
     * Same rule as saveOrUpdateRecord, but for contribution models. An equal stored record is
     * returned as is. A changed one is updated under the stored db_id and last_updated. A record
     * with no stored match is inserted.
     */
    private static <T extends BaseContributionViceModel> T saveOrUpdateContributionRecord(T existingRecord, T importedRecord)
            throws Exception {

        if (existingRecord != null) {
            if (!importedRecord.equals(existingRecord)) {
                long id                = existingRecord.db_id;
                long last_updated_time = existingRecord.last_updated;
                importedRecord.db_id        = id;
                importedRecord.last_updated = last_updated_time;
                importedRecord.update();
                return importedRecord;
            } else return existingRecord;
        } else {
            importedRecord.save();
            return importedRecord;
        }
    }

    /**
     * Looks up stored contributions by contribution_id rather than id, so the returned map is
     * keyed by contribution_id.
     */
    private static <T extends BaseContributionViceModel> HashMap<String, T> getExistingContributionRecordCache(ArrayList<T> importedRecords, Class<T> clazz)
        throws Exception {
        // One OR term is added per imported record, so N records give a WHERE clause with N
        // equality tests on contribution_id.
        OperatorGroup where = OperatorGroup.clause();
        for (int i = 0; i < importedRecords.size(); i++) {

            T record = importedRecords.get(i);
            where.or(Contribution_Table.contribution_id.is(record.contribution_id));
        }

        // The column comes from Contribution_Table whatever clazz is, so the query assumes clazz's
        // table has that column.
        ArrayList<T> existingRecordList = (ArrayList<T>) SQLite.select().from(clazz).where(where).queryList();
        HashMap<String, T> recordCache = new HashMap<>();

        if (existingRecordList != null) {
            for (int i = 0; i < existingRecordList.size(); i++) {
                // If two stored rows share a contribution_id, the later one in the result
                // overwrites the earlier in the map.
                recordCache.put(existingRecordList.get(i).contribution_id, existingRecordList.get(i));
            }
        }

        return recordCache;
    }

    /*
    * Used when importing a list of top level objects.
    * */
    public static <T extends BaseViceModel> ArrayList<T> saveRecordList(ArrayList<T> importedRecords, Class<T> clazz) {
        // Main entry for importing top-level models: one query loads the stored matches for the
        // whole list, each record goes to its type's save method, and the saved instances are
        // written back into the same list.
        try {
            // Keyed by id. An empty list returns an empty map without querying.
            HashMap<String, T> existingRecordCache = getExistingRecordCache(importedRecords, clazz);
            for (int i = 0; i < importedRecords.size(); i++) {
                ModelTypeProvider record = importedRecords.get(i);
                // Dispatch on getModelType(). A type with no case is left unsaved and unchanged in
                // the list. LATEST_VIDEO wraps a Video in data; the saved Video replaces the wrapper in
                // the list.
                switch (record.getModelType()) {
                    case ModelTypeProvider.ARTICLE: record = saveArticleRecord((Article) record, (HashMap<String, Article>) existingRecordCache); break;
                    case ModelTypeProvider.CHANNEL: record = saveChannelRecord((Channel) record, (HashMap<String, Channel>) existingRecordCache); break;
                    case ModelTypeProvider.COLLECTION: record = saveCollectionRecord((Collection) record, (HashMap<String, Collection>) existingRecordCache); break;
                    case ModelTypeProvider.COLLECTION_ITEM: record = saveCollectionItemRecord((CollectionItem) record, (HashMap<String, CollectionItem>) existingRecordCache); break;
                    case ModelTypeProvider.CONTRIBUTOR: record = saveContributorRecord((Contributor) record, (HashMap<String, Contributor>) existingRecordCache); break;
                    case ModelTypeProvider.DISPLAY_MODULE: record = saveDisplayModuleRecord((DisplayModule) record, (HashMap<String, DisplayModule>) existingRecordCache); break;
                    case ModelTypeProvider.EPISODE: record = saveEpisodeRecord((Episode) record, (HashMap<String, Episode>) existingRecordCache); break;
                    case ModelTypeProvider.EMBED_DATA: record = saveEmbedDataRecord((EmbedData) record, (HashMap<String, EmbedData>) existingRecordCache); break;
                    case ModelTypeProvider.HOMEPAGE_CAROUSEL_ITEM: record = saveHomepageCarouselItemRecord((HomepageCarouselItem) record, (HashMap<String, HomepageCarouselItem>) existingRecordCache); break;
                    case ModelTypeProvider.LATEST_VIDEO: record = saveVideoRecord(((LatestVideo) record).data, (HashMap<String, Video>) existingRecordCache); break;
                    case ModelTypeProvider.SEASON: record = saveSeasonRecord((Season) record, (HashMap<String, Season>) existingRecordCache); break;
                    case ModelTypeProvider.SHOW: record = saveShowRecord((Show) record, (HashMap<String, Show>) existingRecordCache); break;
                    case ModelTypeProvider.TOPIC: record = saveTopicRecord((Topic) record, (HashMap<String, Topic>) existingRecordCache); break;
                    case ModelTypeProvider.VIDEO: record = saveVideoRecord((Video) record, (HashMap<String, Video>) existingRecordCache); break;
                }
                // The unchecked cast writes back whatever the save method returned; for
                // LATEST_VIDEO that is a Video.
                importedRecords.set(i, (T) record);
            }

            // Nested saves made by the type methods have already notified by this point; this call
            // covers the outer list.
            notifyListeners();
            return importedRecords;
        } catch (Exception ex) {
            // Errors are logged and swallowed here, so a nested saveRecordList failure does not
            // propagate to the record that called it.
            Timber.d("DatabaseWrapperBatch error: " + ex.getMessage() + " : " + ex.getCause());
            return null;
        }
    }

    /**
     * Saves the item's video, show and hero image first, each by its own query, then saves the
     * item with those fields pointing at the saved instances.
     */
    private static HomepageCarouselItem saveHomepageCarouselItemRecord(HomepageCarouselItem importedRecord,
                                                                       HashMap<String, HomepageCarouselItem> existingRecordCache) throws Exception {
        // saveSingleRelation saves only the related record itself, not the lists or relations
        // nested inside it.
        if (importedRecord.video != null) {
            importedRecord.video = saveSingleRelation(importedRecord.video, Video.class);
        }

        if (importedRecord.show != null) {
            importedRecord.show = saveSingleRelation(importedRecord.show, Show.class);
        }

        if (importedRecord.mobile_hero != null) {
            importedRecord.mobile_hero = saveSingleRelation(importedRecord.mobile_hero, BaseViceImageModel.class);
        }

        HomepageCarouselItem existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * Order matters. Topics and single relations are saved first, then the article, then the topic
     * links and contributions, because the links and contributions need the article's saved db_id.
     */
    private static Article saveArticleRecord(Article importedRecord, HashMap<String, Article> existingRecordCache) throws Exception {
        // These are references to the article's own lists, not copies, so the in-place replacement
        // done by saveRecordList also updates importedRecord.topics.
        ArrayList<Topic> articleTopics = (ArrayList<Topic>) importedRecord.topics;
        ArrayList<Contribution> articleContributors = (ArrayList<Contribution>) importedRecord.contributions;

        if (articleTopics != null && articleTopics.size() > 0) {
            // Topics must be stored before saveRelationRecordList runs, since it only links topics
            // it can find in the Topic table.
            saveRecordList(articleTopics, Topic.class);
        }

        if (importedRecord.channel != null) {
           importedRecord.channel = saveSingleRelation(importedRecord.channel, Channel.class);
        }

        if (importedRecord.embed_data != null) {
            importedRecord.embed_data = saveSingleRelation(importedRecord.embed_data, EmbedData.class);
        }

        if (importedRecord.primary_topic != null) {
            importedRecord.primary_topic = saveSingleRelation(importedRecord.primary_topic, Topic.class);
        }

        Article existingRecord = existingRecordCache.get(importedRecord.id);
        // finalModel is either the stored instance (when equal) or the imported one carrying the
        // stored db_id, so it always has the db_id the join table uses.
        Article finalModel = saveOrUpdateRecord(existingRecord, importedRecord);

        if (articleTopics != null && articleTopics.size() > 0) {
            // Rewrites the Article_Topic links so they match this topic list exactly: new links
            // are added and links to topics absent from the list are deleted.
            saveRelationRecordList(articleTopics, finalModel, Topic.class, Article.class, Article_Topic.class);
        }

        if (articleContributors != null && articleContributors.size() > 0) {

            for (int i = 0; i < articleContributors.size(); i++) {
                // Each contribution is pointed at the saved article before being saved, so its
                // stored reference uses the article's final db_id.
                articleContributors.get(i).article = finalModel;
            }

            // Contributions are saved only here, after the article, and have no join table of
            // their own.
            saveContributionsRecordList(articleContributors, Contribution.class);
        }

        return finalModel;
    }

    /**
     * Follows the same order as saveArticleRecord: topics, channel, primary topic and episode are
     * saved first, then the video, then topic links and contributions.
     */
    private static Video saveVideoRecord(Video importedRecord, HashMap<String, Video> existingRecordCache) throws Exception {
        ArrayList<Topic> videoTopics = (ArrayList<Topic>) importedRecord.topics;
        ArrayList<Contribution> videoContributors = (ArrayList<Contribution>) importedRecord.contributions;

        if (videoTopics != null && videoTopics.size() > 0) {
            saveRecordList(videoTopics, Topic.class);
        }

        if (importedRecord.channel != null) {
            importedRecord.channel = saveSingleRelation(importedRecord.channel, Channel.class);
        }

        if (importedRecord.primary_topic != null) {
            importedRecord.primary_topic = saveSingleRelation(importedRecord.primary_topic, Topic.class);
        }

        if (importedRecord.episode != null) {
            // The episode goes through saveRecordList rather than saveSingleRelation so that
            // saveEpisodeRecord also saves the episode's season, and through it the show.
            ArrayList<Episode> tempEpisodeList = new ArrayList<>();
            tempEpisodeList.add(importedRecord.episode);
            importedRecord.episode = saveRecordList(tempEpisodeList, Episode.class).get(0);
        }

        Video existingRecord = existingRecordCache.get(importedRecord.id);
        // Saved after every nested model so the stored video references the saved channel, topic
        // and episode instances.
        Video finalModel = saveOrUpdateRecord(existingRecord, importedRecord);

        if (videoTopics != null && videoTopics.size() > 0) {
            saveRelationRecordList(videoTopics, finalModel, Topic.class, Video.class, Video_Topic.class);
        }

        if (videoContributors != null && videoContributors.size() > 0) {

            for (int i = 0; i < videoContributors.size(); i++) {
                // Sets the back-reference to the saved video before the contributions are stored.
                videoContributors.get(i).video = finalModel;
            }

            saveContributionsRecordList(videoContributors, Contribution.class);
        }

        return finalModel;
    }

    /**
     * Saves the season first, so the stored episode points at the saved season, then saves or
     * updates the episode itself.
     */
    private static Episode saveEpisodeRecord(Episode importedRecord, HashMap<String, Episode> existingRecordCache) throws Exception {
        // The id is read before the season save; the lookup below uses this value.
        String id = importedRecord.id;
        if (importedRecord.season != null) {
            ArrayList<Season> tempSeasonList = new ArrayList<>();
            tempSeasonList.add(importedRecord.season);
            // Through saveRecordList, saveSeasonRecord runs and saves the season's show as well.
            importedRecord.season = saveRecordList(tempSeasonList, Season.class).get(0);
        }

        Episode existingRecord = existingRecordCache.get(id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * A leaf type with no nested models: one cache lookup and one save or update.
     */
    private static EmbedData saveEmbedDataRecord(EmbedData importedRecord, HashMap<String, EmbedData> existingRecordCache) throws Exception {
        EmbedData existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * The show is saved by its own query, without its topics, contributors or seasons.
     */
    private static Season saveSeasonRecord(Season importedRecord, HashMap<String, Season> existingRecordCache) throws Exception {
        String id = importedRecord.id;
        if (importedRecord.show != null) {
            importedRecord.show = saveSingleRelation(importedRecord.show, Show.class);
        }

        Season existingRecord = existingRecordCache.get(id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * Saves topics and contributors as full records, then single relations, then the show, then
     * three sets of join links: topics, contributors and seasons.
     */
    private static Show saveShowRecord(Show importedRecord, HashMap<String, Show> existingRecordCache) throws Exception {
        ArrayList<Topic> showTopics = (ArrayList<Topic>) importedRecord.topics;
        ArrayList<Contributor> showContributors = (ArrayList<Contributor>) importedRecord.contributors;
        ArrayList<Season> showSeasons = (ArrayList<Season>) importedRecord.seasons;

        if (showTopics != null && showTopics.size() > 0) {
            saveRecordList(showTopics, Topic.class);
        }

        // Contributors are saved before the show because the contributor link pass can only find
        // stored contributors.
        if (showContributors != null && showContributors.size() > 0) {
            saveRecordList(showContributors, Contributor.class);
        }

        if (importedRecord.channel != null) {
            importedRecord.channel = saveSingleRelation(importedRecord.channel, Channel.class);
        }

        if (importedRecord.primary_topic != null) {
            importedRecord.primary_topic = saveSingleRelation(importedRecord.primary_topic, Topic.class);
        }

        if (importedRecord.lede != null) {
            importedRecord.lede = saveSingleRelation(importedRecord.lede, BaseViceImageModel.class);
        }

        Show existingRecord = existingRecordCache.get(importedRecord.id);
        // Every link below is keyed by this model's db_id, so the show must be saved first.
        Show finalModel = saveOrUpdateRecord(existingRecord, importedRecord);

        if (showTopics != null && showTopics.size() > 0) {
            saveRelationRecordList(showTopics, finalModel, Topic.class, Show.class, Show_Topic.class);
        }

        if (showContributors != null && showContributors.size() > 0) {
            saveRelationRecordList(showContributors, finalModel, Contributor.class, Show.class, Show_Contributor.class);
        }

        // Each season gets a back-reference to the saved show before the link pass. The seasons
        // themselves are not saved in this method.
        if (showSeasons != null) {
            for (int i = 0; i < showSeasons.size(); i++) {
                showSeasons.get(i).show = finalModel;
            }
        }

        if (showSeasons != null && showSeasons.size() > 0) {
            // Season links are written only for seasons found in the Season table, since
            // saveRelationRecordList looks them up by id.
            saveRelationRecordList(showSeasons, finalModel, Season.class, Show.class, Show_Season.class);
        }

        return finalModel;
    }

    /**
     * Saves the contributor's articles and videos, each with their full nested data, then the
     * contributor, then the links from the contributor to each list.
     */
    private static Contributor saveContributorRecord(Contributor importedRecord, HashMap<String, Contributor> existingRecordCache) throws Exception {
        ArrayList<Article> articles = (ArrayList<Article>) importedRecord.articles;
        ArrayList<Video> videos = (ArrayList<Video>) importedRecord.videos;

        if (articles != null && articles.size() > 0) {
            saveRecordList(articles, Article.class);
        }

        if (videos != null && videos.size() > 0) {
            saveRecordList(videos, Video.class);
        }

        Contributor existingRecord = existingRecordCache.get(importedRecord.id);
        Contributor finalModel = saveOrUpdateRecord(existingRecord, importedRecord);

        // This checks only for null, not for size. An empty list therefore removes every existing
        // Article_Contributor link for this contributor: the cache is empty, so no stored link is
        // kept.
        if (articles != null) {
            saveRelationRecordList(articles, finalModel, Article.class, Contributor.class, Article_Contributor.class);
        }
        // Same empty-list rule applies to the Video_Contributor links.
        if (videos != null) {
            saveRelationRecordList(videos, finalModel, Video.class, Contributor.class, Video_Contributor.class);
        }

        return finalModel;
    }

    /**
     * The contributor is saved on its own first so the contribution references the saved instance.
     * The lookup key is contribution_id, matching the cache built by
     * getExistingContributionRecordCache.
     */
    private static Contribution saveContributionRecord(Contribution importedRecord, HashMap<String, Contribution> existingRecordCache) throws Exception {
        String id   = importedRecord.contribution_id;

        if (importedRecord.contributor != null) {
            importedRecord.contributor = saveSingleRelation(importedRecord.contributor, Contributor.class);
        }

        Contribution existingRecord = existingRecordCache.get(id);
        return saveOrUpdateContributionRecord(existingRecord, importedRecord);
    }

    /**
     * A leaf type: its result comes from a single cache lookup and save or update.
     */
    private static Topic saveTopicRecord(Topic importedRecord, HashMap<String, Topic> existingRecordCache) throws Exception {
        Topic existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * The channel's shows are saved with full nested data, but no join links from channel to show
     * are written here.
     */
    private static Channel saveChannelRecord(Channel importedRecord, HashMap<String, Channel> existingRecordCache) throws Exception {
        ArrayList<Show> channelShows = (ArrayList<Show>) importedRecord.shows;

        if (channelShows != null && channelShows.size() > 0) {
            saveRecordList(channelShows, Show.class);
        }

        Channel existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * The collection is saved before its items, the reverse of the other types, because each item
     * needs the saved parent.
     */
    private static Collection saveCollectionRecord(Collection importedRecord, HashMap<String, Collection> existingRecordCache) throws Exception {
        ArrayList<CollectionItem> items = (ArrayList<CollectionItem>) importedRecord.collection_items;

        Collection existingRecord = existingRecordCache.get(importedRecord.id);
        // finalCollection is the instance the items will reference, so it carries the stored
        // db_id.
        Collection finalCollection = saveOrUpdateRecord(existingRecord, importedRecord);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // The parent reference is set on every item, including when the list later turns
                // out to be empty.
                items.get(i).parentCollection = finalCollection;
            }
        }

        if (items != null && items.size() > 0) {
            // Items go through saveRecordList and so through saveCollectionItemRecord. An item
            // holding a collection recurses back into saveCollectionRecord.
            saveRecordList(items, CollectionItem.class);
        }

        return finalCollection;
    }

    /**
     * Each referenced model is wrapped in a one-element list so that it gets the full
     * type-specific save, nested relations included. Element 0 of the result is the saved
     * instance.
     */
    private static CollectionItem saveCollectionItemRecord(CollectionItem importedRecord, HashMap<String, CollectionItem> existingRecordCache) throws Exception {
        if (importedRecord.article != null) {
            ArrayList<Article> tempList = new ArrayList<>();
            tempList.add(importedRecord.article);
            importedRecord.article = saveRecordList(tempList, Article.class).get(0);
        }

        if (importedRecord.video != null) {
            ArrayList<Video> tempList = new ArrayList<>();
            tempList.add(importedRecord.video);
            importedRecord.video = saveRecordList(tempList, Video.class).get(0);
        }

        if (importedRecord.episode != null) {
            ArrayList<Episode> tempList = new ArrayList<>();
            tempList.add(importedRecord.episode);
            importedRecord.episode = saveRecordList(tempList, Episode.class).get(0);
        }

        if (importedRecord.show != null) {
            ArrayList<Show> tempList = new ArrayList<>();
            tempList.add(importedRecord.show);
            importedRecord.show = saveRecordList(tempList, Show.class).get(0);
        }

        if (importedRecord.collection != null) {
            ArrayList<Collection> tempList = new ArrayList<>();
            tempList.add(importedRecord.collection);
            importedRecord.collection = saveRecordList(tempList, Collection.class).get(0);
        }

        // Saved last so the stored item points at the saved article, video, episode, show and
        // collection.
        CollectionItem existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * Same pattern as saveCollectionItemRecord: each present reference is saved in full through a
     * one-element list, then the module itself is saved or updated.
     */
    private static DisplayModule saveDisplayModuleRecord(DisplayModule importedRecord, HashMap<String, DisplayModule> existingRecordCache) throws Exception {
        if (importedRecord.article != null) {
            ArrayList<Article> tempList = new ArrayList<>();
            tempList.add(importedRecord.article);
            importedRecord.article = saveRecordList(tempList, Article.class).get(0);
        }

        if (importedRecord.video != null) {
            ArrayList<Video> tempList = new ArrayList<>();
            tempList.add(importedRecord.video);
            importedRecord.video = saveRecordList(tempList, Video.class).get(0);
        }

        if (importedRecord.episode != null) {
            ArrayList<Episode> tempList = new ArrayList<>();
            tempList.add(importedRecord.episode);
            importedRecord.episode = saveRecordList(tempList, Episode.class).get(0);
        }

        if (importedRecord.show != null) {
            ArrayList<Show> tempList = new ArrayList<>();
            tempList.add(importedRecord.show);
            importedRecord.show = saveRecordList(tempList, Show.class).get(0);
        }

        if (importedRecord.collection != null) {
            ArrayList<Collection> tempList = new ArrayList<>();
            tempList.add(importedRecord.collection);
            importedRecord.collection = saveRecordList(tempList, Collection.class).get(0);
        }

        DisplayModule existingRecord = existingRecordCache.get(importedRecord.id);
        return saveOrUpdateRecord(existingRecord, importedRecord);
    }

    /**
     * Runs one query per call to find a stored match by id. It then saves or updates only this
     * record; none of its nested lists or relations are saved.
     */
    private static <T extends BaseViceModel> T saveSingleRelation(T importedRecord, Class<T> clazz) throws Exception {
        ArrayList<T> tempList = new ArrayList<>();
        tempList.add(importedRecord);
        return saveOrUpdateRecord(getExistingRecordCache(tempList, clazz).get(importedRecord.id), importedRecord);
    }

    /**
     * Returns the stored rows of clazz whose id matches any imported id, keyed by id. For example,
     * imported ids a, b and c with only a and c stored give a map with keys a and c.
     */
    private static <T extends BaseViceModel> HashMap<String, T> getExistingRecordCache(ArrayList<T> importedRecords, Class<T> clazz)
        throws Exception {
        // With no records there is no OR term to build, so the method returns before querying.
        if (importedRecords.isEmpty()) {
            return new HashMap<>();
        }
        // Each record adds an "id = value" term; duplicate imported ids only repeat a term.
        OperatorGroup where = OperatorGroup.clause();
        for (int i = 0; i < importedRecords.size(); i++) {
            T record = importedRecords.get(i);
            where.or(Operator.op(NameAlias.builder("id").build()).is(record.id));
        }

        // One SELECT for the whole list, whatever its length.
        ArrayList<T> existingRecordList = (ArrayList<T>) SQLite.select().from(clazz).where(where).queryList();
        HashMap<String, T> recordCache = new HashMap<>();

        if (existingRecordList != null) {
            for (int i = 0; i < existingRecordList.size(); i++) {
                // If stored rows share an id, the last one in the result wins in the map.
                recordCache.put(existingRecordList.get(i).id, existingRecordList.get(i));
            }
        }

        return recordCache;
    }

    /*
    * Used to save or update an individual record to the database.
    * */
    private static <T extends BaseViceModel> T saveOrUpdateRecord(T existingRecord, T importedRecord)
            throws Exception {

        // For example, a stored record with db_id 7 and last_updated 1000 and a differing import:
        // the import gets db_id 7 and last_updated 1000, then update() writes it over row 7.
        if (existingRecord != null) {
            // The decision rests on the model's equals(). When the records are equal no write
            // happens and the stored instance is returned, so callers may get either object back.
            if (!importedRecord.equals(existingRecord)) {
                long id                = existingRecord.db_id;
                long last_updated_time = existingRecord.last_updated;
                importedRecord.db_id        = id;
                importedRecord.last_updated = last_updated_time;
                importedRecord.update();
                return importedRecord;
            } else return existingRecord;
        } else {
            // With no stored match the imported record is inserted and becomes the returned
            // instance.
            importedRecord.save();
            return importedRecord;
        }
    }

    /*
    * Used to save a list of relation records to the database. i.e. linking a list of
    * topics to a video. NOTE: this only updates the relation records. The top level
    * models should be updated before being passed into this method.
    * */
    private static <T extends BaseViceModel, T2 extends BaseViceModel, T3 extends BaseViceJoinModel> void saveRelationRecordList(
            ArrayList<T> importedRecords, T2 topLevel, Class<T> clazz1, Class<T2> clazz2, Class<T3> clazz3)
            throws Exception {

        // Only imported records already in clazz1's table appear in this map. Stored rows stand in
        // for imported ones, and records not yet stored get no link.
        HashMap<String, T> existingRecordCache = getExistingRecordCache(importedRecords, clazz1);

        // Loads every join row whose column (named by getJoinTableColumnId) equals the top-level
        // record's db_id, so topLevel must already be saved.
        ArrayList<T3> existingLinkingRecords =
                (ArrayList<T3>) SQLite.select().from(clazz3).where(Operator.op(NameAlias.builder(topLevel.getJoinTableColumnId()).build()).is(Long.valueOf(topLevel.db_id))).queryList();
        ArrayList<String> existingRecordIds = new ArrayList<>();
        ArrayList<T3> existingRecordLinks = new ArrayList<>();

        //generate an array list of all the existing relations for the top level object
        for (int i = 0; i < existingLinkingRecords.size(); i++) {
            // Despite the variable name, this is whatever clazz1 model the join row holds. Join
            // rows for which it is null are left untouched by both passes below.
            BaseViceModel contribution = existingLinkingRecords.get(i).getModelByClass(clazz1);
            if (contribution != null) {
                existingRecordIds.add(contribution.id);
                // The two lists grow together, so index i in existingRecordIds matches index i in
                // existingRecordLinks in the delete pass.
                existingRecordLinks.add(existingLinkingRecords.get(i));
            }
        }

        //insert any that aren't already in the join table
        for (Map.Entry<String, T> imported : existingRecordCache.entrySet()) {
            T contr = imported.getValue();
            // A link is inserted only for stored records that are not linked yet; records that are
            // already linked are left as they are.
            if (!existingRecordIds.contains(contr.id)) {
                try {
                    // Built by reflection, so the join class needs a no-argument constructor the
                    // code can reach.
                    T3 newElement = clazz3.newInstance();
                    // fillData receives both models and both classes, and sets the join row's
                    // references from them.
                    newElement.fillData(contr, topLevel, clazz1, clazz2);
                    newElement.save();
                } catch (IllegalAccessException | InstantiationException ignored) {

                }
            }
        }

        //remove any that aren't in the imported records anymore
        for (int i = 0; i < existingRecordIds.size(); i++) {
            // A link is deleted when its linked model's id is no longer among the imported records
            // found in storage. For example, with existing links to A and B and imported A and C,
            // C is added, B's link is deleted, and A stays.
            if (!existingRecordCache.keySet().contains(existingRecordIds.get(i))) {
                existingRecordLinks.get(i).delete();
            }
        }
    }
}
