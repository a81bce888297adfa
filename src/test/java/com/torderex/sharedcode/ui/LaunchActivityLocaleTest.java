/*
 * Checks that the launch screen's geo lookup stores the user's physical locale and region and
 * derives the API locale from them. The stub server is set to answer with CA and QC, and two
 * preference flags are removed. The test then waits for hasInitConfigs to turn true before it
 * reads LocaleHelper.
 */
package com.torderex.sharedcode.ui;

import android.content.SharedPreferences;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerApplication.class)
public class LaunchActivityLocaleTest {

    @After
    public void tearDown() {
        // Puts the stub server's geo back to US/NY so later tests do not inherit CA/QC.
        StubServerApplication.server.setGeo("US", "NY");
        AppTestSupport.reset();
    }

    @Test
    public void geoLookupStoresPhysicalLocaleAndRegion() {
        StubServerApplication.server.setGeo("CA", "QC");
        SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
        // Removing hasInitConfigs makes the wait below see a fresh write rather than a true value
        // left over from an earlier run.
        prefs.edit().remove("hasInitConfigs").remove("changeAppBaseLocale").commit();

        // The activity is only built, not set up, and getLocale is called directly to start the
        // lookup.
        Robolectric.buildActivity(LaunchActivity.class).get().getLocale();

        // The lambda gives null until the flag is true, so awaitValue keeps waiting until the
        // lookup has stored its results.
        StubServerApplication.awaitValue(() -> prefs.getBoolean("hasInitConfigs", false) ? Boolean.TRUE : null);
        // The country is stored lower-cased (CA becomes ca), while the region code keeps its case
        // (QC).
        assertEquals("ca", LocaleHelper.getInstance().getUserPhysicalLocale());
        assertEquals("QC", LocaleHelper.getInstance().getUserPhysicalRegionCode());
        // CA with region QC gives French
        assertEquals("fr_ca", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
    }
}
