/*
 * Exercises the config screen's environment buttons. For each tap it checks what is written to
 * shared preferences and whether the screen finishes. setUp sets the two flags under test to false
 * before the activity is built, so every click starts from a known state. tearDown destroys the
 * activity and removes those keys before resetting the app support.
 */
package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    /**
     * The same preferences the app reads through PreferenceManager, so the assertions see exactly
     * what the screen wrote.
     */
    private SharedPreferences prefs;
    private ActivityController<ConfigActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.start();
        prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs();
        // commit, not apply, so the values are stored before the activity below is built and reads
        // them.
        prefs.edit().putBoolean("isEdge", false).putBoolean("conviva_staging", false).commit();
        controller = Robolectric.buildActivity(ConfigActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        prefs.edit().remove("isEdge").remove("conviva_staging").commit();
        AppTestSupport.reset();
    }

    @Test
    public void environmentSwitchesStoreTheirChoiceAndConvivaStagingRestartsTheApp() {
        ConfigActivity config = controller.get();
        // The edge button only stores its flag: the screen stays open.
        config.findViewById(R.id.edge).performClick();
        assertTrue(prefs.getBoolean("isEdge", false));
        assertFalse(config.isFinishing());

        config.findViewById(R.id.conviva_staging).performClick();
        assertTrue(prefs.getBoolean("conviva_staging", false));
        // Unlike edge, conviva staging also finishes the screen with RESULT_OK and a restart_app
        // extra set to true.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertTrue(shadowOf(config).getResultIntent().getBooleanExtra("restart_app", false));
        assertTrue(config.isFinishing());
    }

    @Test
    public void anEnvironmentButtonWhoseHiddenValueIsUnsetChangesNothing() {
        // The stored environment may be null; either way it is captured so the same value can be
        // compared after the tap.
        String environment = prefs.getString("viceApiEnvironment", null);
        ConfigActivity config = controller.get();
        // The tap must leave the stored environment exactly as it was and must not finish the
        // screen.
        config.findViewById(R.id.staging).performClick();
        assertEquals(environment, prefs.getString("viceApiEnvironment", null));
        assertFalse(config.isFinishing());
    }
}
