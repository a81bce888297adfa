/*
 * Checks DatabaseWrapperBatch.saveRecordList on DBFlow models by reading rows back with SQLite
 * queries and the models' relation getters. Small helpers build fixtures with fixed ids, such as
 * "show-1" and "topic-1", so a second save of a new object with the same id targets the same row.
 * The cases cover saving relations, updating a row by id, unlinking a relation left out of a later
 * import, an empty relation list, reading a link from the other side, and a model's own save with
 * a preset key.
 */
package com.torderex.sharedcode.database;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Topic_Table;
import com.torderex.sharedcode.database.models.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseWrapperBatchTest {

    @Before
    public void setUp() {
        // Initialising before each test binds DBFlow to this test's Application.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    @SafeVarargs
    static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Topic topic(String id, String name) {
        Topic topic = new Topic();
        topic.id = id;
        topic.name = name;
        return topic;
    }

    /**
     * Each call gives a new object for the same show row, with the given topics and one
     * contributor.
     */
    static Show show(Topic... topics) {
        Show show = new Show();
        show.id = "show-1";
        show.title = "A Show";
        show.topics = list(topics);
        Contributor contributor = new Contributor();
        contributor.id = "contributor-1";
        show.contributors = list(contributor);
        return show;
    }

    /**
     * Ids keep list order, so the assertions that use them also check order.
     */
    static List<String> ids(List<? extends BaseViceModel> models) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ids.add(models.get(i).id);
        }
        return ids;
    }

    /** Saves a video whose episode, season and show are stored with it, then the show's own relations. */
    static void saveShowWithVideo(Show show) {
        Season season = new Season();
        season.id = "season-1";
        season.show = show;
        Episode episode = new Episode();
        episode.id = "episode-1";
        episode.season = season;
        Video video = new Video();
        video.id = "video-1";
        video.episode = episode;
        // The show is saved here only through the video's episode and season, before its seasons
        // list is set.
        DatabaseWrapperBatch.saveRecordList(list(video), Video.class);
        show.seasons = list(season);
        DatabaseWrapperBatch.saveRecordList(list(show), Show.class);
    }

    @Test
    public void savedShowReadsBackWithItsRelations() {
        saveShowWithVideo(show(topic("topic-1", "Music"), topic("topic-2", "Food")));

        // querySingle gives null when no row matches, so a missing show fails on the next line.
        Show stored = SQLite.select().from(Show.class).where(Show_Table.id.is("show-1")).querySingle();
        assertEquals("A Show", stored.title);
        // Expected in the order the topics were given, topic-1 then topic-2.
        assertEquals(Arrays.asList("topic-1", "topic-2"), ids(stored.getTopics()));
        assertEquals(Arrays.asList("contributor-1"), ids(stored.getContributors()));
        Season season = stored.getSeasons().get(0);
        assertEquals("show-1", season.getShow().id);
        Episode episode = season.getEpisodes().get(0);
        assertEquals("episode-1", episode.id);
        assertEquals(Arrays.asList("video-1"), ids(episode.getVideos()));
        // The show lists video-1 although the video was linked to it only through episode and
        // season.
        assertEquals(Arrays.asList("video-1"), ids(stored.getVideos()));
    }

    @Test
    public void changedRecordUpdatesItsRowById() {
        // The returned list carries the saved model, with the db_id the save gave it.
        Topic saved = DatabaseWrapperBatch.saveRecordList(list(topic("topic-1", "Music")), Topic.class).get(0);

        DatabaseWrapperBatch.saveRecordList(list(topic("topic-1", "Sound")), Topic.class);

        List<Topic> rows = SQLite.select().from(Topic.class).where(Topic_Table.id.is("topic-1")).queryList();
        // One row, with the first save's db_id, shows the second save updated that row rather than
        // inserting a new one.
        assertEquals(1, rows.size());
        assertEquals(saved.db_id, rows.get(0).db_id);
        assertEquals("Sound", rows.get(0).name);
    }

    @Test
    public void relationLeftOutOfANewImportIsUnlinked() {
        saveShowWithVideo(show(topic("topic-1", "Music"), topic("topic-2", "Food")));

        // A new import of the same show that names only topic-2.
        DatabaseWrapperBatch.saveRecordList(list(show(topic("topic-2", "Food"))), Show.class);

        Show stored = SQLite.select().from(Show.class).where(Show_Table.id.is("show-1")).querySingle();
        assertEquals(Arrays.asList("topic-2"), ids(stored.getTopics()));
        // Both topic rows remain; only the link to topic-1 is gone.
        assertEquals(2, SQLite.select().from(Topic.class).queryList().size());
    }

    @Test
    public void contributorImportedWithNoArticlesIsLinkedToNone() {
        Article article = new Article();
        article.id = "article-1";
        // The article exists before the contributor is imported, so there is a row that could be
        // linked.
        DatabaseWrapperBatch.saveRecordList(list(article), Article.class);
        Contributor contributor = new Contributor();
        contributor.id = "contributor-1";
        // An empty list, not null, states that the contributor has no articles.
        contributor.articles = new ArrayList<>();

        Contributor stored = DatabaseWrapperBatch.saveRecordList(list(contributor), Contributor.class).get(0);

        assertEquals(0, stored.getArticles().size());
    }

    @Test
    public void topicListsTheVideosLinkedToIt() {
        Video video = new Video();
        video.id = "video-1";
        // The links are set only from the video's side.
        video.topics = list(topic("topic-1", "Music"), topic("topic-2", "Food"));
        DatabaseWrapperBatch.saveRecordList(list(video), Video.class);

        Topic stored = SQLite.select().from(Topic.class).where(Topic_Table.id.is("topic-2")).querySingle();
        // Read from the topic's side, the link must still show video-1.
        assertEquals(Arrays.asList("video-1"), ids(stored.getVideos()));
    }

    @Test
    public void modelWithAKnownKeyIsStoredUnderThatKey() {
        Topic topic = topic("topic-1", "Music");
        // The key is preset, and the model's own save() stores it, not the batch.
        topic.db_id = 7;
        topic.save();

        Topic stored = SQLite.select().from(Topic.class).where(Topic_Table.id.is("topic-1")).querySingle();
        assertEquals(7, stored.db_id);
        // Whatever last_updated the object holds after save() must match the stored row.
        assertEquals(topic.last_updated, stored.last_updated);
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
