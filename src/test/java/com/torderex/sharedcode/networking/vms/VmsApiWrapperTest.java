/*
 * Checks that the play URL returned for a video's info request names that video's vms id as a path
 * segment. The test handles an auth token response, then pulls one page of videos from the content
 * API, picks one and asks the VMS wrapper for its info. Each asynchronous call is resolved with
 * StubServerApplication.await.
 */
package com.torderex.sharedcode.networking.vms;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.auth.AuthWrapper;
import com.torderex.sharedcode.networking.domain.ApiWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import retrofit2.Response;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerApplication.class)
public class VmsApiWrapperTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void preplayGivesThatVideosPlayUrl() {
        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        @SuppressWarnings("unchecked")
        Response<ArrayList<Video>> videos = (Response<ArrayList<Video>>) StubServerApplication.await(ApiWrapper.getInstance().videos(null, 1, 5, 1));
        // get(3) needs at least four videos in the first response body, or the test fails here
        // before any VMS call.
        Video video = videos.body().get(3);

        VmsResponseData data = StubServerApplication.await(VmsApiWrapper.getInstance().videoInfo(video.getVms_id(), null));

        // The slashes make the id match a whole path segment rather than part of a longer id.
        assertTrue(data.playURL.contains("/" + video.getVms_id() + "/"));
    }
}
