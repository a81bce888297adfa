/*
 * Checks two parts of the settings screen. Tapping data privacy must post a consent update of type
 * 3 on the EventBus, and the version line must show the formatted app version. setUp stores a TV
 * requestor id before building the screen and idles the looper. tearDown unregisters the listener,
 * destroys the screen and resets the app support.
 */
package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.EventBus.ConsentsUpdateEvent;
import com.torderex.sharedcode.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Hears the consent events the app posts. */
    public static class ConsentEvents {
        /**
         * Records each event type in the order it arrives; the test uses contains, so other events
         * may be posted as well.
         */
        public final List<Integer> types = new ArrayList<>();

        public void onEvent(ConsentsUpdateEvent event) {
            types.add(event.type);
        }
    }

    private final ConsentEvents consentEvents = new ConsentEvents();
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        AppTestSupport.start();
        // The screen's sign-in section needs the TV requestor id from the remote settings.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putString("tvRequestorId", "requestor").commit();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        // Idling lets the screen's pending setup work finish before any test taps or reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(consentEvents);
        controller.pause().stop().destroy();
        AppTestSupport.reset();
    }

    @Test
    public void aDataPrivacyTapOpensTheConsentPreferenceCenter() {
        // Registered only in this test, just before the tap, so the list holds events posted from
        // the tap on.
        EventBus.getDefault().register(consentEvents);
        settings.findViewById(R.id.data_privacy_settings).performClick();
        // 3: the consent SDK shows its preference center
        assertTrue(consentEvents.types.toString(), consentEvents.types.contains(3));
    }

    @Test
    public void showsTheAppVersion() {
        TextView version = settings.findViewById(R.id.app_version);
        // The expected text is the version string resource formatted with 1.10.3, so the test
        // fails if the build's version name differs.
        assertEquals(settings.getString(R.string.version, "1.10.3"), version.getText().toString());
    }
}
