package com.torderex.sharedcode.utils.auth.ap.adobetemppass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TempPassManagerTest {

    private final List<String> refusedProviders = new ArrayList<>();
    private final List<String> resetRequests = new ArrayList<>();
    private HttpServer resetServer;

    public void onEvent(AdobePassEvent event) {
        if (event.eventType.equals("NotAuthenticated") && event.eventData.get("provider") != null) {
            refusedProviders.add(((IProvider) event.eventData.get("provider")).getId());
        }
    }

    @Before
    public void setUp() throws Exception {
        // the temp-pass reset endpoint, on this machine
        resetServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        resetServer.createContext("/", exchange -> {
            resetRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        resetServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        resetServer.stop(0);
    }

    @Test
    public void activationTheServiceRefusesUsesNoPass() throws Exception {
        SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
        prefs.edit().putString("tvRequestorId", "test-requestor")
                .putString("tempPassApiEnvironment", "http://127.0.0.1:" + resetServer.getAddress().getPort() + "/")
                .putInt("adobe_temp_pass_counter_key", 4).commit();
        IAuthDelegate delegate = AdobePassDelegate.getInstance();
        delegate.getAccessEnabler().setRequestor("test-requestor");
        ShadowLooper.idleMainLooper();
        TempPassManager.init();
        refusedProviders.clear();

        TempPassManager.getInstance().triggerTempPassActivation();
        for (int i = 0; i < 500 && refusedProviders.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("DELETE /reset-tempass/v2.1/reset", resetRequests.get(0));
        assertEquals(TempPassConstants.MPVD_ID_TEMP_PASS, refusedProviders.get(0));
        assertEquals(4, TempPassManager.getInstance().getCurrentTempPassAvailable());
        assertEquals(0, prefs.getLong("temp_pass_expiration_date_millis", 0));
        assertFalse(delegate.isAuthenticated());
    }
}
