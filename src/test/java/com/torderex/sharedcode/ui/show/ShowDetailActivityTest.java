/*
 * Opens ShowDetailActivity by id or slug taken from the stub server's "shows" list and checks its
 * episodes, seasons, clips and season picker. It also covers an offline open from the database
 * cache followed by an online resume, an episode tap, the dialog for an unknown id, and the
 * account menu leading to Settings. texts polls the visible view tree, alternating real sleeps
 * with main-looper time, until a marker string appears or the time limit runs out. tearDown
 * destroys any open activity, resets app state, and clears the cast and media-router statics.
 */
package com.torderex.sharedcode.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.SettingsActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailActivityTest {

    /**
     * Stays null if a test fails before open; tearDown checks for that.
     */
    private ActivityController<ShowDetailActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.reset();
        // androidx keeps its router across tests, bound to the framework router Robolectric resets;
        // the cast stand-in's instance holds that router.
        Field cast = CastContext.class.getDeclaredField("sharedInstance");
        cast.setAccessible(true);
        cast.set(null, null);
        MediaRouter.resetGlobalRouter();
    }

    /** The id of "Night Shift" (two seasons, locked episodes after the first) in the server's data. */
    private String nightShiftId() {
        return AppTestSupport.stubList("shows").get(0).get("id").getAsString();
    }

    /**
     * Each call replaces the controller, so a test that opens twice has to destroy the first
     * activity itself, as the cache test does.
     */
    private ShowDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class)
                .putExtra("contentId", id);
        controller = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Works in 100 ms steps up to millis. Each pass rebuilds the text from scratch and stops once
     * until is found. Otherwise it sleeps 100 ms of real time so other threads can progress, and
     * then advances the main looper by 100 ms so posted work runs. With millis 15000 there are at
     * most 151 passes, from 0 to 15000 inclusive. The last snapshot is returned even if until
     * never appeared, so callers assert on it.
     */
    private static String texts(ShowDetailActivity activity, String until, long millis) {
        StringBuilder texts = new StringBuilder();
        for (long waited = 0; waited <= millis; waited += 100) {
            texts.setLength(0);
            collect(activity.getWindow().getDecorView(), texts);
            if (texts.indexOf(until) >= 0) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return texts.toString();
    }

    /**
     * Wraps every visible TextView's text in brackets, empty ones as "[]"; a view that is not
     * VISIBLE ends the walk for its subtree.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showBySlugListsItsEpisodes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class)
                .putExtra("showSlug", AppTestSupport.stubList("shows").get(1).get("slug").getAsString());
        controller = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup();

        String texts = texts(controller.get(), "SOUND CHECK S1 E1", 15000);
        // "[Sound Check]" must be the whole text of one TextView, while the upper-case episode
        // marker only has to appear somewhere.
        assertTrue(texts, texts.contains("[Sound Check]") && texts.contains("SOUND CHECK S1 E1"));
    }

    @Test
    public void showByIdListsBothSeasonsEpisodesAndClips() throws Exception {
        ShowDetailActivity activity = open(nightShiftId());
        String texts = texts(activity, "NIGHT SHIFT: TRAILER", 15000);

        assertTrue(texts, texts.contains("[Night Shift]"));
        // The clips label comes from resources, so the check follows the app's string.
        assertTrue(texts, texts.contains("[" + activity.getString(R.string.clips) + "]"));
        assertTrue(texts, texts.contains("NIGHT SHIFT: BEHIND THE SCENES"));
        assertTrue(texts, texts.contains("[SEASON 2]") && texts.contains("NIGHT SHIFT S2 E1") && texts.contains("NIGHT SHIFT S2 E2"));

        // The season picker lists both seasons; picking season 1 shows its episodes.
        activity.findViewById(R.id.season_picker_frame).performClick();
        // Idling lets the season dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, seasons.getAdapter().getCount());
        // Position 0 is expected to be season 1, as the assertion below checks.
        seasons.performItemClick(null, 0, 0);
        texts = texts(activity, "NIGHT SHIFT S1 E2", 5000);
        assertTrue(texts, texts.contains("[SEASON 1]") && texts.contains("NIGHT SHIFT S1 E1") && texts.contains("NIGHT SHIFT S1 E2"));
    }

    @Test
    public void bannerShowsWhenResumeReloadsOverCachedData() throws Exception {
        // A first open stores the show; a second open while offline takes it from the cache and
        // lists the locked episodes; back online, onResume reloads and refills the show's data.
        String id = nightShiftId();
        // The first open waits until the trailer is shown and is then destroyed; the DBFlow query
        // below polls until the show row with this id is stored.
        texts(open(id), "NIGHT SHIFT: TRAILER", 15000);
        controller.pause().stop().destroy();
        assertNotNull(StubServerApplication.awaitValue(() -> SQLite.select().from(Show.class).where(Show_Table.id.is(id)).querySingle()));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network info makes the second open run without a network; the
        // original info is kept so it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShowDetailActivity activity = open(id);
        texts(activity, "NIGHT SHIFT S2 E1", 15000);
        // While offline the cable-login frame stays GONE, even though the locked season 2 episodes
        // are listed.
        assertEquals(View.GONE, activity.cableLoginRequiredFrame.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and resuming with the network restored runs onResume; the test then waits for
        // the frame to become VISIBLE.
        controller.pause().resume();
        assertNotNull(StubServerApplication.awaitValue(() -> activity.cableLoginRequiredFrame.getVisibility() == View.VISIBLE ? activity : null));
    }

    @Test
    public void tapOnEpisodeOpensThePlayer() throws Exception {
        ShowDetailActivity activity = open(nightShiftId());
        texts(activity, "NIGHT SHIFT S2 E1", 15000);
        // The loop below climbs from the episode text to the first ancestor that has a click
        // listener.
        View item = AppTestSupport.findText(activity.getWindow().getDecorView(), "NIGHT SHIFT S2 E1", false);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();

        Intent player = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VideoDetailActivity.class.getName(), player.getComponent().getClassName());
        Video video = player.getParcelableExtra("contentModel");
        assertEquals("Night Shift S2 E1", video.getTitle());
        assertEquals(video.id, player.getStringExtra("contentId"));
        // A player opened from the show screen must carry navigation depth 2; 0 is only the
        // default used when the extra is missing.
        assertEquals(2, player.getIntExtra("navigation_depth", 0));
    }

    @Test
    public void unknownIdShowsContentNotFoundDialog() {
        // An id the test expects the stub server not to know; the test waits for any dialog and
        // requires it to be showing.
        open("5e0000000000000000000000ff");
        StubServerApplication.awaitValue(() -> ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** TV sign-in is not set up after a normal launch (its requestor id is hidden): Settings hides it and its rows work. */
    @Test
    public void accountMenuOpensSettingsWithoutTvSignIn() throws Exception {
        ShowDetailActivity activity = open(nightShiftId());
        shadowOf(activity).clickMenuItem(R.id.action_account);
        // Reads the intent that the menu click recorded, without waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        // Settings is built from that captured intent, and the finally block destroys it even when
        // an assertion fails.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        try {
            SettingsActivity screen = settings.get();
            assertEquals(View.GONE, screen.findViewById(R.id.login_layout).getVisibility());
            // These are parallel arrays: the same index gives a row id, its expected label, and
            // the intent action its click must start.
            int[] rows = {R.id.about_button, R.id.contact_button, R.id.privacy_and_terms_button};
            String[] labels = {"About", "Contact", "Privacy and Terms"};
            String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW};
            for (int i = 0; i < rows.length; i++) {
                TextView row = screen.findViewById(rows[i]);
                assertEquals(labels[i], row.getText().toString());
                // the rows' listener takes one click per main-looper turn
                shadowOf(Looper.getMainLooper()).idle();
                row.performClick();
                // Each click must record one started activity whose action matches the action at
                // the same index.
                Intent opened = shadowOf(screen).getNextStartedActivity();
                assertEquals(labels[i], actions[i], opened.getAction());
            }
            assertEquals("Data Privacy Settings", ((TextView) screen.findViewById(R.id.data_privacy_settings)).getText().toString());
        } finally {
            settings.pause().stop().destroy();
        }
    }
}
