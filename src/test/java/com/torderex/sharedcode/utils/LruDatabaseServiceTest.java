/*
 * Saves a Show that carries one Topic through DatabaseWrapperBatch, runs sanitizeDatabase on an
 * LruDatabaseService built by Robolectric, and expects both the Show table and the Topic table to
 * be empty afterwards.
 */
package com.torderex.sharedcode.utils;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.DatabaseWrapperBatch;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LruDatabaseServiceTest {

    @Test
    public void sanitizeDatabaseEmptiesTheTables() {
        // DBFlow has to be initialised with the application before any save or query below.
        FlowManager.init(RuntimeEnvironment.getApplication());
        Show show = new Show();
        show.id = "show-1";
        Topic topic = new Topic();
        topic.id = "topic-1";
        // The topic is attached to the show so that the Topic table can be checked after
        // sanitizing. Before sanitizing, only the Show count is checked.
        show.topics = new ArrayList<>();
        show.topics.add(topic);
        ArrayList<Show> shows = new ArrayList<>();
        shows.add(show);
        DatabaseWrapperBatch.saveRecordList(shows, Show.class);
        assertEquals(1, SQLite.select().from(Show.class).queryList().size());

        // create() runs the service's onCreate, so sanitizeDatabase is called on a service that
        // has been set up.
        LruDatabaseService service = Robolectric.buildService(LruDatabaseService.class).create().get();
        service.sanitizeDatabase();
        // Every looper Robolectric knows is idled, so any work sanitizeDatabase queued on any of
        // them has finished before the counts are read.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }

        assertEquals(0, SQLite.select().from(Show.class).queryList().size());
        assertEquals(0, SQLite.select().from(Topic.class).queryList().size());
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
