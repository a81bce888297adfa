package com.torderex.sharedcode.utils.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastSessionTest.ShadowGoogleApiAvailability.class)
public class CastSessionTest {

    /** Play services present on the host. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void selectingTheRouteLoadsTheVideoOnTheReceiver() {
        String base = AppTestSupport.start().baseUrl();
        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        @SuppressWarnings("unchecked")
        Response<ArrayList<Video>> videos = (Response<ArrayList<Video>>) StubServerApplication.await(ApiWrapper.getInstance().videos(null, 1, 5, 1));
        Video video = null;
        for (Video v : videos.body()) {
            if (!v.locked) {
                video = v;
                break;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoModel", video);
        final VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        MediaRouter.RouteInfo device = StubServerApplication.awaitValue(() -> {
            for (MediaRouter.RouteInfo route : MediaRouter.getInstance(screen).getRoutes()) {
                if (route.getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE) {
                    return route;
                }
            }
            return null;
        });
        device.select();

        MediaInfo loaded = StubServerApplication.awaitValue(() ->
                screen.getRemoteMediaClient() == null ? null : screen.getRemoteMediaClient().getMediaInfo());
        assertTrue(loaded.getContentId(), loaded.getContentId().startsWith(base + "media/"));
        assertTrue(loaded.getContentId(), loaded.getContentId().endsWith("/master.m3u8"));
        assertEquals(1, loaded.getMediaTracks().size());
    }
}
