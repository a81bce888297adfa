/*
 * Checks that a failed remote config fetch posts a fetch_config_completed RemoteConfigEvent marked
 * unsuccessful, and that after it the boolean, int and value lookups give false, 0 and null for
 * the keys asked. Firebase has to be set up before the fetch, which startFirebase does through its
 * init provider.
 */
package com.torderex.sharedcode.utils.remoteconfig;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.provider.FirebaseInitProvider;
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    /**
     * Written by EventBus delivery and polled by the wait loop. It stays null until an event
     * arrives.
     */
    private RemoteConfigEvent received;

    public void onEvent(RemoteConfigEvent event) {
        received = event;
    }

    @Before
    public void startFirebase() {
        // Android creates the manifest's providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torderex.sharedcode.firebaseinitprovider");
    }

    @Test
    public void failedFetchIsReportedAndValuesFallBackToDefaults() throws InterruptedException {
        // Unregistered in finally, so the test never stays subscribed, even when the fetch or the
        // wait throws.
        EventBus.getDefault().register(this);
        try {
            RemoteConfigManager.INSTANCE.fetchRemoteConfigValues();
            // At most 100 rounds of 50 ms each, about 5 seconds. Each round idles the main looper
            // so work posted to it can run and post the event.
            for (int i = 0; i < 100 && received == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertNotNull(received);
        assertEquals("fetch_config_completed", received.eventType);
        // With true as the default, the assertion also fails when the bundle has no IS_SUCCESSFUL
        // entry, so the flag must be present and false.
        assertFalse(received.bundle.getBoolean(RemoteConfigConstants.IS_SUCCESSFUL, true));
        assertFalse(RemoteConfigManager.INSTANCE.getBooleanForKey("any_flag"));
        assertEquals(0, RemoteConfigManager.INSTANCE.getIntForKey("any_number"));
        assertNull(RemoteConfigManager.INSTANCE.getValueForKey("any_json"));
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
