/*
 * Tests casting from the player. castAVideo hands a token response to AuthWrapper, fetches a page
 * of videos from the stub server and opens VideoDetailActivity on the first unlocked one. It then
 * selects the first remote-playback route that MediaRouter lists and waits until the remote media
 * client reports media. One test checks what the receiver loaded. The other leaves the player,
 * opens Settings, stops the route and expects the player to be started again with the cast
 * position. Every controller opened is listed in screens so tearDown can end it.
 */
package com.torderex.sharedcode.utils.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaInfo;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.SettingsActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CastSessionTest {

    /**
     * tearDown pauses, stops and destroys each controller left here. A test that ends a screen
     * itself removes it first, so it is not destroyed twice.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppTestSupport.reset();
    }

    /** Opens the player on an unlocked video and selects the cast device's route; the session loads the video. */
    private VideoDetailActivity castAVideo() {
        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        @SuppressWarnings("unchecked")
        Response<ArrayList<Video>> videos = (Response<ArrayList<Video>>) StubServerApplication.await(ApiWrapper.getInstance().videos(null, 1, 5, 1));
        Video video = null;
        // Takes the first video that is not locked. If every video is locked, video stays null and
        // the intent carries a null extra.
        for (Video v : videos.body()) {
            if (!v.locked) {
                video = v;
                break;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoModel", video);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        screens.add(controller);
        final VideoDetailActivity screen = controller.get();

        // Polls the route list until a remote-playback route appears and returns it. Local routes
        // are skipped.
        MediaRouter.RouteInfo device = StubServerApplication.awaitValue(() -> {
            for (MediaRouter.RouteInfo route : MediaRouter.getInstance(screen).getRoutes()) {
                if (route.getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE) {
                    return route;
                }
            }
            return null;
        });
        // Selecting the route starts the cast session. The wait below ends only once the client
        // exists and reports media info, meaning the load went through.
        device.select();
        StubServerApplication.awaitValue(() ->
                screen.getRemoteMediaClient() == null ? null : screen.getRemoteMediaClient().getMediaInfo());
        return screen;
    }

    @Test
    public void selectingTheRouteLoadsTheVideoOnTheReceiver() {
        // The stub server's base URL is what the loaded content id must start with.
        String base = AppTestSupport.start().baseUrl();
        MediaInfo loaded = castAVideo().getRemoteMediaClient().getMediaInfo();
        // The content id must be base + "media/" ... "/master.m3u8". The id itself is passed as
        // the failure message.
        assertTrue(loaded.getContentId(), loaded.getContentId().startsWith(base + "media/"));
        assertTrue(loaded.getContentId(), loaded.getContentId().endsWith("/master.m3u8"));
        // Exactly one media track is sent to the receiver.
        assertEquals(1, loaded.getMediaTracks().size());
    }

    @Test
    public void endingTheSessionFromAnotherScreenOpensThePlayerAtTheCastPosition() {
        AppTestSupport.start();
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putString("tvRequestorId", "requestor").commit();
        VideoDetailActivity player = castAVideo();
        // Read from the player's intent now, because the player is destroyed next.
        String videoId = ((Video) player.getIntent().getParcelableExtra("videoModel")).id;
        // back from the player while the video plays on the receiver
        screens.remove(0).pause().stop().destroy();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        screens.add(settings);
        // Moves the main looper's clock 30 seconds on while Settings is open, so the cast position
        // advances before the route is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Forgets the activities started so far, so nextStartedActivity returns the one that the
        // unselect starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Stopping the route from a screen other than the player is what should start the player
        // again.
        MediaRouter.getInstance(settings.get()).unselect(MediaRouter.UNSELECT_REASON_STOPPED);

        Intent next = AppTestSupport.nextStartedActivity(2000);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getStringExtra("contentId"));
        assertTrue(next.getBooleanExtra("contentType", false));
        int position = next.getIntExtra("castPosition", -1);
        // The window starts at 30000, which matches the 30 seconds idled if the position counts
        // milliseconds, and allows up to 10000 more.
        assertTrue("castPosition " + position, position >= 30000 && position < 40000);
        // Settings finishes itself once it has started the player.
        assertTrue(settings.get().isFinishing());
    }
}
