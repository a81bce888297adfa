package com.torderex.sharedcode.utils.auth.ap.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.model.IProvider;
import com.torderex.sharedcode.utils.auth.model.Provider;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdobePassDelegateTest {

    private final List<AdobePassEvent> events = new ArrayList<>();

    public void onEvent(AdobePassEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void signInWithAProviderComesBackNotAuthenticatedAndTheGateStays() {
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("tvRequestorId", "test-requestor").commit();
        IAuthDelegate delegate = AdobePassDelegate.getInstance();
        // the requestor config is a hidden setting (unset here), so the requestor is set on the
        // delegate's AccessEnabler; its callbacks run the delegate's start-up chain
        delegate.getAccessEnabler().setRequestor("test-requestor");
        ShadowLooper.idleMainLooper();
        assertTrue(delegate.isInitiated());

        events.clear();
        delegate.authenticate(new Provider("cable1", "Cable One", "", ""));
        ShadowLooper.idleMainLooper();

        assertEquals(1, events.size());
        assertEquals("NotAuthenticated", events.get(0).eventType);
        assertEquals("cable1", ((IProvider) events.get(0).eventData.get("provider")).getId());
        assertFalse(delegate.isAuthenticated());
        assertNull(delegate.getProvider());
    }
}
