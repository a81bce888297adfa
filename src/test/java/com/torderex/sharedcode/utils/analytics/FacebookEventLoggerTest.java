/*
 * Sets up the Facebook SDK with app-event logging switched on, sends a content-viewed event
 * through FacebookEventLogger, and looks for it in the SDK's captured app-events log.
 */
package com.torderex.sharedcode.utils.analytics;

import com.torderex.sharedcode.AppTestSupport;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookEventLoggerTest {

    @Test
    public void contentViewedEventReachesTheFacebookAppEventsLogger() {
        Application app = RuntimeEnvironment.getApplication();
        // the Facebook set-up of the Application's onCreate
        FacebookSdk.sdkInitialize(app);
        FacebookSdk.setIsDebugEnabled(true);
        // Without APP_EVENTS logging behaviour, the SDK writes no app-events lines for the check
        // below to find.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookEventLogger.instantiate(app);

        FacebookEventLogger.logContentViewed(new FacebookEventBundleBuilder()
                .setContentType(FacebookEventBundleBuilder.TYPE_SHOW).setShowName("Night Shift").build());

        boolean created = false;
        // The flag is OR-ed across every captured line, so it becomes true if any single line
        // holds both the event name and the show name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            created |= item.msg.contains("\"_eventName\":\"fb_mobile_content_view\"") && item.msg.contains("Night Shift");
        }
        assertTrue(created);
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }
}
