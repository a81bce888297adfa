/*
 * Opens HomeFeedsActivity with onboarding marked done and checks the watch feed built from the
 * stub server's screen data: its module titles and items, a show tap, a hero tap, and the fallback
 * path taken when the screens list is served empty. Before each read, feed() forces a fixed-size
 * layout on the module list so its rows get bound. textsOf gathers every non-empty text from that
 * list, and tap clicks the nearest clickable ancestor of a text. The empty-screens flag that one
 * test sets is cleared again in tearDown.
 */
package com.torderex.sharedcode.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.show.ShowDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.stubserver.ContentApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchFeedTest {

    /**
     * The stub server returned by AppTestSupport.start, kept so a test can make its "screens" list
     * come back empty.
     */
    private ContentApiServer server;
    private ActivityController<HomeFeedsActivity> controller;
    private HomeFeedsActivity home;

    @Before
    public void setUp() {
        server = AppTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before any test builds the activity.
        PreferenceManager.getInstance(app).getPrefs().edit().putBoolean("onboarding_done", true).commit();
    }

    @After
    public void tearDown() {
        // Restores the normal screens list so a later test is not served the empty one.
        server.setEmptyList("screens", false);
        // Stays null when a test fails before openHome runs.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.reset();
    }

    private void openHome() {
        controller = Robolectric.buildActivity(HomeFeedsActivity.class).setup();
        home = controller.get();
    }

    @Test
    public void watchTabShowsTheScreenModulesAndAShowTapOpensTheShow() {
        openHome();
        // awaitValue waits for a non-null value, so the condition is mapped to TRUE or null.
        assertNotNull(StubServerApplication.awaitValue(() -> textsOf(feed()).contains("FEATURED SHOWS") ? Boolean.TRUE : null));
        List<String> texts = textsOf(feed());
        // the hero's carousel item (a video) and a show of the featured shows carousel
        assertTrue(texts.contains("Sound Check S1 E1"));
        assertTrue(texts.contains("Night Shift"));

        tap("Night Shift");
        Intent show = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ShowDetailActivity.class.getName(), show.getComponent().getClassName());
        Show model = show.getParcelableExtra("showModel");
        assertEquals("Night Shift", model.getTitle());
        assertEquals(model.id, show.getStringExtra("contentId"));
        // The show intent carries the Show model under "showModel", its id as contentId, and a
        // feed-context bundle that must be present.
        assertNotNull(show.getBundleExtra("feedContextBundle"));
    }

    @Test
    public void aHeroTapOpensTheVideoOfItsCarouselItem() {
        openHome();
        assertNotNull(StubServerApplication.awaitValue(() -> textsOf(feed()).contains("Sound Check S1 E1") ? Boolean.TRUE : null));

        // The hero posts its CollectionItem; Home opens the video it holds.
        tap("Sound Check S1 E1");
        Intent intent = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Video video = intent.getParcelableExtra("contentModel");
        assertEquals("Sound Check S1 E1", video.getTitle());
        assertEquals(video.id, intent.getStringExtra("contentId"));
        // The hero tap must carry the video's id, and the id of its show inside the feed-context
        // bundle.
        assertEquals(video.getShow().id, intent.getBundleExtra("feedContextBundle").getString("showId"));
    }

    @Test
    public void aScreenWithoutModulesIsBuiltFromTheFallbackRequests() {
        // Set before openHome so that the very first screens request already returns an empty
        // list.
        server.setEmptyList("screens", true);
        openHome();
        // screensFallback: the carousel items as the hero, the channel's shows, the features' playlists
        List<String> texts = StubServerApplication.awaitValue(() -> {
            List<String> t = textsOf(feed());
            return t.contains("RECOMMENDED SHOWS") && t.contains("PLAYLISTS") ? t : null;
        });
        assertTrue(texts.toString(), texts.contains("Sound Check S1 E1"));
        assertTrue(texts.toString(), texts.contains("Night Shift"));
    }

    private void tap(String text) {
        // The view must exist in the feed; the loop then climbs to the first ancestor that has a
        // click listener.
        View view = AppTestSupport.findText(feed(), text, false);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Measures and lays out the list at exactly 1080 by 5000 pixels, so RecyclerView binds as many
     * rows as fit and there are children to read. Returns null while the list is not in the
     * layout; textsOf(null) then collects nothing, because both instanceof checks are false.
     */
    private View feed() {
        RecyclerView list = home.findViewById(R.id.container_display_module);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
        }
        return list;
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Adds every non-empty TextView text, depth-first; unlike the other tests' helpers, it does
     * not check visibility.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
