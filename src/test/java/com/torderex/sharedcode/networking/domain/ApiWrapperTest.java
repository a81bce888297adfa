/*
 * Two checks on the networking domain. A request answered 401 because the server revoked the
 * stored token goes through a token refresh and is retried, which is seen in the order of the stub
 * server's recorded requests. A ScreensResponse parsed from JSON with one module survives a write
 * and read through an Android Parcel with the ParcelablePlease helpers.
 */
package com.torderex.sharedcode.networking.domain;

import android.os.Parcel;

import com.google.gson.Gson;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.networking.auth.AuthWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerApplication.class)
public class ApiWrapperTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void unauthorizedResponseTakesTheRefreshPath() {
        // A valid token is fetched first, so the features request carries one.
        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        assertTrue(AuthWrapper.hasValidToken());
        // the server stops accepting the stored token before it expires on the device
        StubServerApplication.server.revokeAccessTokens();
        // The count before the call lets the indices below point only at this test's requests.
        int before = StubServerApplication.server.requests().size();

        // await subscribes and runs the main looper for up to 15 s; an error arrives as an
        // AssertionError.
        Response<?> response = (Response<?>) StubServerApplication.await(ApiWrapper.getInstance().features());

        assertEquals(200, response.code());
        List<String> requests = StubServerApplication.server.requests();
        // The expected order is the rejected GET, then the POST for a new token, then the retried
        // GET, which succeeds with 200.
        assertTrue(requests.get(before).startsWith("GET /v1/features"));
        assertTrue(requests.get(before + 1).startsWith("POST /v1/token"));
        assertTrue(requests.get(before + 2).startsWith("GET /v1/features"));
    }

    @Test
    public void screensResponseWithModulesGoesThroughAParcel() {
        // Minimal JSON: a slug and one module of type "hero".
        ScreensResponse screen = new Gson().fromJson("{\"slug\":\"latest\",\"items\":[{\"module_type\":\"hero\"}]}", ScreensResponse.class);
        Parcel parcel = Parcel.obtain();
        ScreensResponseParcelablePlease.writeToParcel(screen, parcel, 0);
        // Rewinds the parcel; reading from the write position would find nothing.
        parcel.setDataPosition(0);

        // readFromParcel fills an existing instance rather than returning a new one.
        ScreensResponse read = new ScreensResponse();
        ScreensResponseParcelablePlease.readFromParcel(read, parcel);
        assertEquals("latest", read.slug);
        assertEquals("hero", read.items.get(0).module_type);
    }
}
