/*
 * Sends one event down each analytics path the screens use and confirms it at the receiving SDK.
 * For Firebase it uses an event listener. For Facebook, Adobe and Krux it reads Robolectric's
 * captured log lines through logged. For Conviva it reads the session id. Each test first calls
 * AppTestSupport.start, and tearDown clears the physical locale and the Adobe debug logging before
 * the reset.
 */
package com.torderex.sharedcode.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.adobe.mobile.Config;
import com.conviva.api.ContentMetadata;
import com.facebook.FacebookSdk;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.adobemetrics.AppMeasurementHelper;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.feed.HomeFeedsActivity;
import com.torderex.sharedcode.utils.LocaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** One event per analytics path the screens call, seen at the SDK (or stand-in) it names. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPathsTest {

    /**
     * Returns the first log message under the tag that contains every part, or null when none
     * does. The null lets the result serve as an awaitValue supplier. With no parts, the first
     * message is returned.
     */
    private static String logged(String tag, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void authErrorReachesFirebaseAnalytics() {
        AppTestSupport.start();
        // outside the EU and the US every consent counts as given
        LocaleHelper.getInstance().setUserPhysicalLocale("CA");
        // Setup runs after the locale is set to Canada, so the consents it reads count as given.
        AnalyticsManager.getInstance().setupAnalytics();
        // The listener is a lambda and cannot assign a local variable. The AtomicReference holds
        // the bundle and hands it from whichever thread delivers the event.
        AtomicReference<Bundle> logged = new AtomicReference<>();
        AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication()).registerOnMeasurementEventListener(
                (origin, name, params, timestamp) -> {
                    if (name.equals("AuthError")) {
                        logged.set(params);
                    }
                });
        Bundle bundle = new Bundle();
        bundle.putString("authErrorMessage", "User Not Authenticated");

        AnalyticsManager.getInstance().firebaseLogEvent("AuthError", "MvpdSelectorActivity", bundle);

        Bundle params = StubServerApplication.awaitValue(logged::get);
        assertEquals("User Not Authenticated", params.getString("authErrorMessage"));
        // firebaseLogEvent adds its second argument to the bundle under "className".
        assertEquals("MvpdSelectorActivity", params.getString("className"));
    }

    @Test
    public void articleContentViewReachesFacebookOnceHomeHasRunTheConsents() throws ReflectiveOperationException {
        AppTestSupport.start();
        // The private static flag is reset to false by reflection, so only Home's consent run can
        // switch Facebook tracking on.
        Field enabled = FacebookAnalyticsManager.class.getDeclaredField("trackingEnabled");
        enabled.setAccessible(true);
        enabled.set(null, false);
        LocaleHelper.getInstance().setUserPhysicalLocale("CA");
        // Home runs the consent manager, whose update sets the Facebook manager up
        ActivityController<HomeFeedsActivity> home = Robolectric.buildActivity(HomeFeedsActivity.class).setup();
        // Home is shut down as soon as setup returns. The test only needs the consent work that
        // ran during setup.
        home.pause().stop().destroy();
        // the set-up turns the SDK's debug log off; the test reads the SDK's app-events log
        FacebookSdk.setIsDebugEnabled(true);

        FacebookAnalyticsManager.INSTANCE.logContentViewed(new FacebookEventBundleBuilder()
                .setContentType(FacebookEventBundleBuilder.TYPE_SHOW).setShowName("Night Shift").build());

        // Passes if an app-events log line names the content-view event and includes the show name
        // set above.
        assertNotNull(logged("FacebookSDK.AppEvents", "\"_eventName\":\"fb_mobile_content_view\"", "Night Shift"));
    }

    @Test
    public void shareButtonReachesAdobeAnalyticsQueue() {
        AppTestSupport.start();
        // With debug logging on, the Adobe SDK logs each queued request, and that log line is what
        // the assertion reads.
        Config.setDebugLogging(true);

        AppMeasurementHelper.trackShareButton();

        assertNotNull(StubServerApplication.awaitValue(
                () -> logged("ADBMobile", "Request Queued", "action=buttonClick", "buttonName=share%2Fembed")));
    }

    @Test
    public void shareReachesKrux() {
        AppTestSupport.start();

        AnalyticsManager.getInstance().trackKruxEvent("Share", null);

        assertNotNull(logged("KruxEventAggregator", "fireEvent Share"));
    }

    @Test
    public void videoLoadOpensAndCleanupEndsAConvivaSession() {
        AppTestSupport.start();
        Video video = new Video();
        video.title = "Night Shift";

        // In ConvivaManager, -2 marks that no session is open. The test expects a real id after
        // createSession and -2 again after cleanUpSession.
        int session = ConvivaManager.getInstance().createSession(video, ContentMetadata.StreamType.VOD);

        assertNotEquals(-2, session);
        assertEquals(session, ConvivaManager.getInstance().getSessionID());
        ConvivaManager.getInstance().cleanUpSession(null);
        assertEquals(-2, ConvivaManager.getInstance().getSessionID());
    }

    @After
    public void tearDown() {
        LocaleHelper.getInstance().setUserPhysicalLocale(null);
        Config.setDebugLogging(false);
        AppTestSupport.reset();
    }
}
