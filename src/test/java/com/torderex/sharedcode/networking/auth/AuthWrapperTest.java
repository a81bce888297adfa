/*
 * Checks AuthWrapper's token flow against the stub server, which StubServerApplication starts,
 * with every test beginning without stored tokens. With no tokens the wrapper asks for a
 * client-credentials grant. Rebuilt with stored tokens, it asks with the refresh token. A refresh
 * token the server rejects clears the stored auth, and invalidateAuth leads back to a
 * client-credentials grant. The server's recorded requests show which grant was sent.
 */
package com.torderex.sharedcode.networking.auth;

import com.torderex.sharedcode.AppTestSupport;
import android.content.SharedPreferences;

import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerApplication.class)
public class AuthWrapperTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
    // the test app starts every test without stored tokens
    private static SharedPreferences prefs() {
        // Reads the same preferences that AuthWrapper writes its tokens to.
        return PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
    }

    @Test
    public void clientCredentialsGrantThenRefreshGrant() {
        // handleAuthResponse takes the token response and returns the access token it stored.
        String first = AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        assertTrue(AuthWrapper.hasValidToken());

        // rebuilt with the stored tokens, the wrapper asks with the refresh token
        AuthWrapper.getInstance().resetInstance();
        String second = AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));

        assertNotEquals(first, second);
        assertEquals(second, prefs().getString(AuthWrapper.AUTH_TOKEN_PREFERENCE, null));
        List<String> requests = StubServerApplication.server.requests();
        // The grant type is judged by the end of each recorded request; the two newest requests
        // must be the client grant, then the refresh grant.
        assertTrue(requests.get(requests.size() - 2).endsWith("grant_type=client_credentials"));
        assertTrue(requests.get(requests.size() - 1).endsWith("grant_type=refresh_token"));
    }

    @Test
    public void rejectedRefreshTokenClearsStoredAuth() {
        // commit() writes synchronously, so the rebuilt instance below reads these values.
        prefs().edit().putString(AuthWrapper.AUTH_TOKEN_PREFERENCE, "old").putString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, "unknown").commit();
        AuthWrapper.getInstance().resetInstance();

        // A rejected refresh gives a null token.
        assertNull(AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true)));

        // The refresh token is left as an empty string; the null default would show it had been
        // removed.
        assertEquals("", prefs().getString(AuthWrapper.REFRESH_TOKEN_PREFERENCE, null));
        assertFalse(AuthWrapper.hasValidToken());
    }

    @Test
    public void invalidatedAuthAsksForANewClientGrant() {
        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        AuthWrapper.invalidateAuth();

        AuthWrapper.handleAuthResponse(AuthWrapper.getInstance().getAuthToken(true));
        List<String> requests = StubServerApplication.server.requests();
        // After invalidation the newest request is a client-credentials grant again, not a
        // refresh.
        assertTrue(requests.get(requests.size() - 1).endsWith("grant_type=client_credentials"));
    }
}
