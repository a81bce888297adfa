/*
 * Drives the feed screens under Robolectric against the stub server that AppTestSupport starts:
 * ContentFeedsActivity for a topic, a channel and an empty channel, and ActivityForShow for the
 * all-shows list. Each test builds its activity from an intent extra and polls with
 * StubServerApplication.awaitValue until the loaded content appears. It then checks the visible
 * texts, the tabs, the error view, the adapter's modules, or the intent started by a tap. The
 * controller field is shared with tearDown, which destroys the activity, resets app state and
 * clears the cast and media-router statics for the next test.
 */
package com.torderex.sharedcode.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.ActivityForShow;
import com.torderex.sharedcode.ui.article.ArticleDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleAdapter;
import com.torderex.sharedcode.database.models.DisplayModule;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentFeedsActivityTest {

    /**
     * Every test assigns this before tearDown calls pause, stop and destroy on it.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is shut down first, then shared app state is reset, then the statics below
        // are cleared.
        controller.pause().stop().destroy();
        AppTestSupport.reset();
        // The cast stand-in's instance holds a media router that Robolectric resets between tests.
        Field cast = CastContext.class.getDeclaredField("sharedInstance");
        cast.setAccessible(true);
        cast.set(null, null);
        MediaRouter.resetGlobalRouter();
    }

    @Test
    public void topicShowsReadAndWatchTabsWithItsContent() {
        Topic topic = new Topic();
        // The test expects the stub server to return content for this topic id, including the
        // article "What the night shift sees".
        topic.id = "57a204be8cb727dec79528cb";
        topic.name = "Documentary";
        topic.display_name = "Documentary";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentFeedsActivity.class).putExtra("topic", topic);
        controller = Robolectric.buildActivity(ContentFeedsActivity.class, intent).setup();
        final Activity activity = controller.get();

        // The lambda returns null until the article title is among the shown texts, which keeps
        // awaitValue polling; the list it returns is discarded and read again below for the
        // assertions.
        StubServerApplication.awaitValue(() -> {
            List<String> t = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            return t.contains("What the night shift sees") ? t : null;
        });
        List<String> texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("What the night shift sees"));
        assertTrue(texts.toString(), texts.contains("READ"));
        assertTrue(texts.toString(), texts.contains("WATCH"));
        // the screen reads its cast mini controller half a second after it resumes (Play services present)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the looper has idled past that delay, the activity must still be running.
        assertFalse(activity.isFinishing());

        // A tap on the article opens it.
        View item = AppTestSupport.findText(activity.getWindow().getDecorView(), "What the night shift sees", true);
        // The matched text view may not be clickable itself, so the loop climbs parents until it
        // reaches one that has a click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Waits up to 5000 ms for the activity that the click started.
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void channelShowsReadAndWatchTabsAndAVideoTapOpensThePlayer() {
        Channel channel = new Channel();
        channel.id = "57a204098cb727dec794c6a3";
        channel.name = "SharedCode TV";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentFeedsActivity.class).putExtra("channel", channel);
        controller = Robolectric.buildActivity(ContentFeedsActivity.class, intent).setup();
        final Activity activity = controller.get();

        // The returned view is not used; the call only waits until the title appears somewhere in
        // the decor view.
        StubServerApplication.awaitValue(() -> AppTestSupport.findText(activity.getWindow().getDecorView(), "What the night shift sees", true));
        List<String> texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("READ") && texts.contains("WATCH"));

        // The tab change runs on this host too (its analytics cast to Home only on Home).
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Selects the second tab, where the test expects the video episode to be listed.
        tabs.getTabAt(1).select();
        // The shows come first; the latest videos follow them.
        View item = StubServerApplication.awaitValue(() -> {
            View found = AppTestSupport.findText(activity.getWindow().getDecorView(), "SOUND CHECK S1 E2", true);
            if (found == null) {
                // Only a list that is actually shown is used, so a hidden page's list with the
                // same id is skipped.
                RecyclerView list = shownList(activity.getWindow().getDecorView());
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
            }
            return found;
        });
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        Video video = next.getParcelableExtra("contentModel");
        assertEquals("Sound Check S1 E2", video.getTitle());
        assertEquals(video.id, next.getStringExtra("contentId"));
        // The player intent must carry the video's own id as contentId, and the id of the video's
        // show inside the feed-context bundle.
        assertEquals(video.getShow().id, next.getBundleExtra("feedContextBundle").getString("showId"));
    }

    @Test
    public void channelWithNoContentShowsTheErrorView() {
        Channel channel = new Channel();
        // The test expects the stub server to have no content for this id, which leads to the
        // error view.
        channel.id = "5e01ffffffffffffffffffff";
        channel.name = "Empty";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentFeedsActivity.class).putExtra("channel", channel);
        controller = Robolectric.buildActivity(ContentFeedsActivity.class, intent).setup();
        final Activity activity = controller.get();

        View error = StubServerApplication.awaitValue(() -> {
            View v = activity.findViewById(R.id.error_view_scrollview);
            // Returns null while the error scroll view is hidden, so awaitValue keeps polling
            // until it turns visible.
            return v.getVisibility() == View.VISIBLE ? v : null;
        });
        assertNotNull(error);
        // The title must be the 404 message string, so the empty channel is reported as not found.
        assertEquals(activity.getString(R.string.error_404_title_msg),
                ((TextView) activity.findViewById(R.id.error_msg_title_tv)).getText().toString());
    }

    @Test
    public void allShowsListsTheShows() {
        // ActivityForShow is opened with the displayAllShows flag instead of a content object.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForShow.class).putExtra("displayAllShows", true);
        controller = Robolectric.buildActivity(ActivityForShow.class, intent).setup();
        final Activity activity = controller.get();

        RecyclerView list = StubServerApplication.awaitValue(() -> {
            RecyclerView r = activity.findViewById(R.id.container_display_module);
            // Waits until the adapter reports at least one item.
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
        });
        assertNotNull(list);
        List<String> titles = new ArrayList<>();
        // Reads the adapter's module list directly instead of the views, so rows not yet laid out
        // still count. Only modules whose record is a Show add a title, and the expected list
        // fixes their A-Z order.
        for (DisplayModule module : ((DisplayModuleAdapter) list.getAdapter()).mDisplayModuleList) {
            if (module.getRecord() instanceof Show) {
                titles.add(((Show) module.getRecord()).getTitle());
            }
        }
        assertEquals(Arrays.asList("Late Call", "Night Shift", "Sound Check"), titles);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * shown RecyclerView with id container_display_module, or null when there is none.
     */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getId() == R.id.container_display_module) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends the text of every shown TextView, depth-first, to out and returns the same list.
     * isShown also requires every ancestor to be visible, so text on hidden pages is left out.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
