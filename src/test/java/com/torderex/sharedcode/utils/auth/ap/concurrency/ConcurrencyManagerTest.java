/*
 * Tests how ConcurrencyManager opens and closes concurrency sessions against the stub content
 * server, which records each request it gets. The signed-in user is built up in signIn by feeding
 * the delegate its callbacks in order: requestor, provider authenticated, status success, then the
 * upstream user id. ConcurrencyManager.INSTANCE keeps its current session and its creating flag
 * from one test to the next, so signIn clears both. Results come back as ConcurrencySessionEvents
 * on the default EventBus. The session requests complete after the calls return, so each test
 * polls with awaitEvent or awaitValue before it asserts.
 */
package com.torderex.sharedcode.utils.auth.ap.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.EventBus.ConcurrencySessionEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.Provider;
import com.torderex.stubserver.ContentApiServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyManagerTest {

    /**
     * The onEvent delivery adds to this list while the lambda in awaitEvent reads it, and the
     * copy-on-write list lets both do so without a lock. Tests clear it between expected events.
     */
    private final List<ConcurrencySessionEvent> events = new CopyOnWriteArrayList<>();
    /**
     * A fresh random id for each test instance. It becomes the upstream user id in signIn, and so
     * the last segment of every session path the tests check, such as POST
     * /v2/sessions/cableco/<user>.
     */
    private final String user = UUID.randomUUID().toString();
    private ContentApiServer server;
    private AdobePassDelegate delegate;

    /**
     * EventBus finds this subscriber by its onEvent name once register(this) has run in signIn. It
     * only records the event, and the tests read it later.
     */
    public void onEvent(ConcurrencySessionEvent event) {
        events.add(event);
    }

    /**
     * The requestor is a hidden setting (unset here), so it is set on the delegate's AccessEnabler.
     * The AccessEnabler stand-in signs no one in; the test gives the delegate the callbacks the SDK
     * makes for a signed-in user: provider authenticated, then the user's upstream id.
     */
    @Before
    public void signIn() {
        server = AppTestSupport.start();
        EventBus.getDefault().register(this);
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("tvRequestorId", "test-requestor").commit();
        delegate = (AdobePassDelegate) AdobePassDelegate.getInstance();
        delegate.getAccessEnabler().setRequestor("test-requestor");
        // Runs the callbacks that setRequestor posted to the main looper, so the delegate finishes
        // starting up before authenticate is called.
        ShadowLooper.idleMainLooper();
        delegate.authenticate(new Provider("cableco", "CableCo", "", ""));
        ShadowLooper.idleMainLooper();
        delegate.setAuthenticationStatus(AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS, null);
        ShadowLooper.idleMainLooper();
        // The key names upstreamUserID. Answering it with the random user gives the manager the
        // path segment that the POST and DELETE checks below expect.
        MetadataKey key = new MetadataKey(3);
        key.addArgument(new SerializableNameValuePair("user_metadata_name", "upstreamUserID"));
        delegate.setMetadataStatus(key, new MetadataStatus(user));
        // The manager is a singleton that outlives each test, so a session or a pending create
        // left by an earlier test would otherwise carry over into this one.
        ConcurrencyManager.INSTANCE.setCreatingSession(false);
        ConcurrencyManager.INSTANCE.setCurrentSession(null);
    }

    @After
    public void tearDown() {
        // Logging out and clearing the stored user metadata lets the next test's signIn start from
        // a signed-out delegate with no upstream id.
        delegate.logout();
        ShadowLooper.idleMainLooper();
        delegate.getUserMetadata().clear();
        EventBus.getDefault().unregister(this);
        AppTestSupport.reset();
    }

    /**
     * Returns the first recorded event. While the list is empty the supplier gives null, which
     * awaitValue treats as not ready, so it keeps polling.
     */
    private ConcurrencySessionEvent awaitEvent() {
        return StubServerApplication.awaitValue(() -> events.isEmpty() ? null : events.get(0));
    }

    @Test
    public void createSessionOpensAStreamAndTerminateClosesIt() {
        ConcurrencyManager.INSTANCE.createSession();

        assertEquals("session_created", awaitEvent().eventType);
        assertTrue(ConcurrencyManager.INSTANCE.isCurrentSessionValid());
        // The location is read before terminating, because terminateSession ends with the current
        // session set to null. The DELETE path checked below must end with this location.
        String location = ConcurrencyManager.INSTANCE.getCurrentSession().getLocation();
        assertTrue(server.requests().contains("POST /v2/sessions/cableco/" + user));

        ConcurrencyManager.INSTANCE.terminateSession();
        // Waits until the manager has dropped its session, and only then checks that the DELETE
        // reached the server.
        StubServerApplication.awaitValue(() -> ConcurrencyManager.INSTANCE.getCurrentSession() == null ? true : null);
        assertTrue(server.requests().contains("DELETE /v2/sessions/cableco/" + user + "/" + location));
        assertFalse(ConcurrencyManager.INSTANCE.isCurrentSessionValid());
    }

    @Test
    public void everyPlayOpensASessionOnceItsMetadataArrives() {
        // Three plays. Before the second play the upstream id is reported again, so the test
        // covers a session after a renewed sign-in as well as repeated plays.
        ArrayList<String> attributes = new ArrayList<>(Collections.singletonList("hba_status"));
        MetadataKey key = new MetadataKey(3);
        key.addArgument(new SerializableNameValuePair("user_metadata_name", "hba_status"));
        for (int play = 0; play < 3; play++) {
            if (play == 1) {
                // a renewed sign-in reports the upstream id again
                MetadataKey upstream = new MetadataKey(3);
                upstream.addArgument(new SerializableNameValuePair("user_metadata_name", "upstreamUserID"));
                delegate.setMetadataStatus(upstream, new MetadataStatus(user));
            }
            // Each play asks for hba_status, and the test expects the session only after that
            // request is answered with "true".
            delegate.fetchUserMetadata(attributes);
            ShadowLooper.idleMainLooper();
            delegate.setMetadataStatus(key, new MetadataStatus("true"));

            assertEquals("session_created", awaitEvent().eventType);
            // Cleared so the next play's awaitEvent cannot return this play's session_created
            // event.
            events.clear();
            ConcurrencyManager.INSTANCE.terminateSession();
            // Waiting until the session is gone keeps the next play from starting while the
            // manager still holds one.
            StubServerApplication.awaitValue(() -> ConcurrencyManager.INSTANCE.getCurrentSession() == null ? true : null);
        }
    }

    @Test
    public void aStreamOverTheUsersLimitPostsSessionConflict() throws Exception {
        // two streams of the same user already play on other devices
        for (int i = 0; i < 2; i++) {
            // Opens two sessions for the same user directly on the stub server, each answered 201.
            // The app's createSession below then asks for one more, and the server refuses it with
            // 409.
            HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "v2/sessions/cableco/" + user).openConnection();
            other.setRequestMethod("POST");
            other.setRequestProperty("Authorization", "Basic Og==");
            assertEquals(201, other.getResponseCode());
            other.disconnect();
        }

        ConcurrencyManager.INSTANCE.createSession();

        ConcurrencySessionEvent event = awaitEvent();
        assertEquals("session_conflict", event.eventType);
        assertEquals(409, event.eventData.get("error_code"));
        assertEquals(ViceApplication.getContext().getString(R.string.fck_thats_too_many_streams), event.eventData.get("error_title"));
        // A refused session is not kept, so the current session stays null.
        assertNull(ConcurrencyManager.INSTANCE.getCurrentSession());
    }
}
