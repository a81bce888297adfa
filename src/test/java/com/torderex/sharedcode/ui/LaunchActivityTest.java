/*
 * Covers how the launch screen hands on to Home in five cases. From the launcher intent it opens
 * Home exactly once, and when paused first it opens Home only after resume. From a custom-scheme
 * VIEW intent it passes the link and a deep-link flag. When the geo lookup fails and no locale is
 * stored it shows a retry dialog instead, and a suggest-update event shows the update dialog.
 * Activity starts are read through AppTestSupport.nextStartedActivity with a bound, since they may
 * come after setup returns.
 */
package com.torderex.sharedcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.networking.locale.LocaleWrapper;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.EventBus.RemoteConfigEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.appupdate.AppUpdateDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void launcherOpensHomeOnce() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();

        // The first start gets a bound of 10000; the read that follows, with a bound of 3000, must
        // find nothing, which shows Home is opened only once.
        Intent home = AppTestSupport.nextStartedActivity(10000);
        assertEquals(HomeFeedsActivity.class.getName(), home.getComponent().getClassName());
        assertNull(AppTestSupport.nextStartedActivity(3000));
    }

    @Test
    public void launchPausedBeforeHomeOpensHomeOnResume() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pausing right after setup, before Home has been started, must hold back the start.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().pause();
        assertNull(AppTestSupport.nextStartedActivity(5000));

        // Resuming releases the held-back start of Home.
        controller.resume();

        Intent home = AppTestSupport.nextStartedActivity(10000);
        assertEquals(HomeFeedsActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void failedGeoLookupWithNoStoredLocaleAsksToRetry() throws Exception {
        // The lookup's client is built once, from the preference at that time.
        Field instance = LocaleWrapper.class.getDeclaredField("instance");
        // Clearing the singleton makes the next getInstance build a client from the
        // geoLookupEnvironment set below; the finally block clears it again so later tests build
        // their own.
        instance.setAccessible(true);
        instance.set(null, null);
        // An address the lookup cannot reach makes it fail, and removing apiLocale leaves no
        // stored locale to fall back on.
        PreferenceManager.getInstance(app).getPrefs().edit()
                .putString("geoLookupEnvironment", "http://127.0.0.1:9/").remove("apiLocale").commit();
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();

            // No activity may start; instead the latest dialog must be a showing AlertDialog whose
            // positive button reads the retry string.
            assertNull(AppTestSupport.nextStartedActivity(5000));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            instance.set(null, null);
        }
    }

    @Test
    public void customSchemeLinkReachesHomeWithTheLink() {
        // The link uses the app's custom scheme; Home must receive it unchanged as its intent
        // data.
        Uri link = Uri.parse("vicelandapp://www.example.com/en_us/show/the-show");
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();

        Intent home = AppTestSupport.nextStartedActivity(10000);
        assertEquals(HomeFeedsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, home.getData());
        // Home is also told by the isFromDeepLink extra that it was started from a link.
        assertTrue(home.getBooleanExtra("isFromDeepLink", false));
    }

    @Test
    public void suggestedUpdateShowsTheUpdateDialogWithBothButtons() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Posted on the default bus that the set-up launch screen listens on; an empty Bundle is
        // enough for the suggest-update type.
        EventBus.getDefault().post(new RemoteConfigEvent(RemoteConfigEvent.EventType.SHOW_SUGGEST_UPDATE, new Bundle()));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUpdateDialog && dialog.isShowing());
        // A suggested update offers both buttons, UPDATE and MAYBE LATER.
        assertEquals("UPDATE", ((TextView) dialog.findViewById(R.id.downloadButton)).getText().toString());
        assertEquals("MAYBE LATER", ((TextView) dialog.findViewById(R.id.maybeLaterButton)).getText().toString());
    }
}
