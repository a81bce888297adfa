/*
 * Starts the app and checks three results of its onCreate: ViceApplication's static context is the
 * running Application, the DBFlow database "Vice_Database" exists, and a connectivity-change
 * broadcast while no network is active is answered with a "NETWORK_DOWN" broadcast.
 */
package com.torderex.sharedcode.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.torderex.sharedcode.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViceApplicationTest {

    @Test
    public void onCreateSetsUpTheDatabaseAndRebroadcastsConnectivity() {
        AppTestSupport.start();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app, ViceApplication.getContext());
        assertNotNull(FlowManager.getDatabase("Vice_Database"));

        // A null active network makes the device read as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run on the main looper, so the idle both delivers the broadcast and runs
        // whatever the app sends in reply.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The list also holds the CONNECTIVITY_ACTION intent sent above; the app's reply must come
        // after it to be last.
        assertEquals("NETWORK_DOWN", sent.get(sent.size() - 1).getAction());
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
