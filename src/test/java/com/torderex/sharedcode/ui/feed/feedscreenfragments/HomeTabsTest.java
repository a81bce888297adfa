package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Topic;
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
        home = Robolectric.buildActivity(HomeFeedsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void exploreShowsTopicAndChannelTilesThatOpenTheirFeeds() {
        ((BottomNavigationView) home.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.nav_explore);
        RecyclerView channels = StubServerApplication.awaitValue(() -> {
            RecyclerView list = home.findViewById(R.id.channel_recycler_view);
            return list != null && list.getChildCount() == 3 ? list : null;
        });
        RecyclerView topics = home.findViewById(R.id.topic_recycler_view);
        assertTrue(texts(topics).contains("[Documentary] [Music] [Cooking] [Science]"));

        topics.getChildAt(1).performClick();
        Intent topic = AppTestSupport.nextStartedActivity(2000);
        assertEquals(ContentFeedsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("Music", ((Topic) topic.getParcelableExtra("topic")).name);

        channels.getChildAt(0).performClick();
        Intent channel = AppTestSupport.nextStartedActivity(2000);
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

    private static void clearStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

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
