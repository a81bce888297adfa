package com.torderex.sharedcode.ui.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    private List<JsonObject> videos;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
        Field data = StubServerApplication.server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        Object stubData = data.get(StubServerApplication.server);
        Field list = stubData.getClass().getDeclaredField("videos");
        list.setAccessible(true);
        videos = (List<JsonObject>) list.get(stubData);
    }

    private ActivityController<?> controller;

    @After
    public void tearDown() {
        // The player's threads post to the main looper; the screen is closed so nothing of it runs on.
        controller.pause().stop().destroy();
        AppTestSupport.reset();
    }

    private JsonObject video(String type, boolean locked) {
        for (JsonObject v : videos) {
            if (v.get("video_type").getAsString().equals(type) && v.get("locked").getAsBoolean() == locked) {
                return v;
            }
        }
        throw new AssertionError(type);
    }

    private <T extends Activity> T open(Class<T> screen, JsonObject video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("contentId", video.get("id").getAsString());
        controller = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(controller.get());
    }

    private void assertPlays(JsonObject clip, java.util.function.Supplier<Object> player) {
        assertNotNull(StubServerApplication.awaitValue(player::get));
        assertTrue(StubServerApplication.server.requests().stream().anyMatch(r -> r.contains("/v1.1/preplay/")));
    }

    @Test
    public void unlockedClipPlaysFromItsId() {
        JsonObject clip = video("trailer", false);
        VideoDetailActivity activity = open(VideoDetailActivity.class, clip);
        assertPlays(clip, () -> activity.playerManager != null ? activity.playerManager.getPlayer() : null);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletPlaysClipFromItsId() {
        JsonObject clip = video("trailer", false);
        TabletVideoDetailActivity activity = open(TabletVideoDetailActivity.class, clip);
        assertPlays(clip, () -> activity.playerManager != null ? activity.playerManager.getPlayer() : null);
    }
}
