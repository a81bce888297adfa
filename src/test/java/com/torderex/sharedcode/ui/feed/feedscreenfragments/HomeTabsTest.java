/*
 * Exercises HomeFeedsActivity's navigation against the stub server: the explore tab's topic and
 * channel tiles, the read tab's articles, the shows page with its sort dialog, and the read tab's
 * latest-stories button. setUp clears the media-router and cast statics, starts the server,
 * commits the onboarding flag, and only then builds Home. The tests poll with
 * StubServerApplication.awaitValue and read state through visible texts, the adapter's module
 * list, or the tabbed container's current position. pickSort and titles together let the sorting
 * test drive the dialog and read the resulting order.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModuleAdapter;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private HomeFeedsActivity home;

    @Before
    public void setUp() throws Exception {
        // The media router and the cast context are kept in statics; a new host needs new ones.
        clearStatic(androidx.mediarouter.media.MediaRouter.class, "sGlobal");
        clearStatic(com.google.android.gms.cast.framework.CastContext.class, "sharedInstance");
        AppTestSupport.start();
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putBoolean("onboarding_done", true).commit();
        // Home is built only after the statics are cleared and the onboarding flag is committed,
        // so it starts with fresh routers and a completed onboarding.
        home = Robolectric.buildActivity(HomeFeedsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void exploreShowsTopicAndChannelTilesThatOpenTheirFeeds() {
        BottomNavigationView bar = home.findViewById(R.id.bottomBar);
        bar.setSelectedItemId(R.id.nav_explore);
        // The bottom bar must carry all four labels.
        for (String label : new String[]{"READ", "WATCH", "EXPLORE", "ACCOUNT"}) {
            assertNotNull(label, AppTestSupport.findText(bar, label, true));
        }
        // Waits until the channel list has exactly three child views; the first of them is tapped
        // below.
        RecyclerView channels = StubServerApplication.awaitValue(() -> {
            RecyclerView list = home.findViewById(R.id.channel_recycler_view);
            return list != null && list.getChildCount() == 3 ? list : null;
        });
        RecyclerView topics = home.findViewById(R.id.topic_recycler_view);
        // texts puts each visible, non-empty text in brackets after a space, so this contains
        // check requires the four topics in exactly this order.
        assertTrue(texts(topics).contains("[Documentary] [Music] [Cooking] [Science]"));

        // Child 1 is the second tile, Music in the order checked above.
        topics.getChildAt(1).performClick();
        Intent topic = AppTestSupport.nextStartedActivity(2000);
        assertEquals(ContentFeedsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("Music", ((Topic) topic.getParcelableExtra("topic")).name);

        channels.getChildAt(0).performClick();
        Intent channel = AppTestSupport.nextStartedActivity(2000);
        // The first channel tile must pass a Channel whose slug is "sharedcode-tv".
        assertEquals("sharedcode-tv", ((Channel) channel.getParcelableExtra("channel")).slug);
    }

    @Test
    public void readTabShowsTheLatestArticles() {
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_read);
        String shown = StubServerApplication.awaitValue(() -> {
            String t = texts(home.getWindow().getDecorView());
            return t.contains("How a night market feeds ten thousand people") ? t : null;
        });
        assertTrue(shown, shown.contains("The lab that listens to glaciers"));
    }

    @Test
    public void showsPageListsTheChannelsShowsAndTheSortChoiceReordersThem() {
        // Selects page 1 of the tabbed container; its tab text is checked below to be SHOWS.
        home.tabbedContainerFragment.setSelectedTab(1);
        RecyclerView shows = StubServerApplication.awaitValue(() -> {
            View page = home.tabbedContainerFragment.getTabAt(1).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.container_display_module);
            // More than one item is needed because row 0 holds the sort button that pickSort
            // clicks, and the shows follow it.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1 ? list : null;
        });
        assertTrue(texts(home.findViewById(R.id.sliding_tabs)).contains("[SHOWS]"));
        // The page first lists the channel's shows A-Z.
        assertEquals(Arrays.asList("Late Call", "Night Shift", "Sound Check"), titles(shows));

        // LATEST is the current choice, so A-Z is picked first and then LATEST: the server's order.
        pickSort(shows, 1);
        assertEquals(Arrays.asList("Late Call", "Night Shift", "Sound Check"), titles(shows));
        assertTrue(texts(shows).contains(home.getString(R.string.sort_shows_by_a_through_z)));
        // The sort row bound again keeps the choice.
        shows.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        shows.getChildAt(0).findViewById(R.id.sort_button_frame).performClick();
        // The dialog's checked row must still be 1 after the rebind.
        assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).getCheckedItemPosition());
        ShadowDialog.getLatestDialog().dismiss();
        pickSort(shows, 0);
        // After row 0 is picked, the order changes to Night Shift, Sound Check, Late Call instead
        // of the A-Z order.
        assertEquals(Arrays.asList("Night Shift", "Sound Check", "Late Call"), titles(shows));
    }

    @Test
    public void allLatestStoriesOnTheReadTabMovesTheWatchPagerToItsSecondPage() {
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_read);
        View button = StubServerApplication.awaitValue(() -> {
            View widget = home.findViewById(R.id.bottom_widget);
            // Returns the button inside the bottom widget only once the widget is visible,
            // otherwise null, so awaitValue keeps polling.
            return widget != null && widget.getVisibility() == View.VISIBLE ? widget.findViewById(R.id.latest_stories_button_frame) : null;
        });
        // The watch pager starts on page 0, and the read tab's latest-stories button moves it to
        // page 1.
        assertEquals(0, home.tabbedContainerFragment.getCurrentTabPosition());
        button.performClick();
        assertEquals(1, home.tabbedContainerFragment.getCurrentTabPosition());
    }

    /**
     * Clicks the sort button in row 0, idles so the dialog shows, and then clicks the given row of
     * the dialog's list with that row as both position and id. The second idle lets the reorder
     * run before the caller reads the titles.
     */
    private static void pickSort(RecyclerView shows, int row) {
        View button = shows.getChildAt(0).findViewById(R.id.sort_button_frame);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.listview);
        rows.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects Show titles from the adapter's module list in adapter order and skips modules of
     * any other record type.
     */
    private static List<String> titles(RecyclerView shows) {
        List<String> titles = new ArrayList<>();
        for (DisplayModule module : ((DisplayModuleAdapter) shows.getAdapter()).mDisplayModuleList) {
            if (module.getRecord() instanceof Show) {
                titles.add(((Show) module.getRecord()).getTitle());
            }
        }
        return titles;
    }

    /**
     * Uses reflection to set a private static field to null; it throws if the class has no field
     * with that name.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Joins the collected texts into a single string of " [text]" entries.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree, and empty texts are skipped.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
