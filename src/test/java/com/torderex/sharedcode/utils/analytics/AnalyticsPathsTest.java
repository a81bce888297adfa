package com.torderex.sharedcode.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.adobe.mobile.Config;
import com.conviva.api.ContentMetadata;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.adobemetrics.AppMeasurementHelper;
import com.torderex.sharedcode.database.models.Video;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** One event per analytics path the screens call, seen at the SDK (or stand-in) it names. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPathsTest {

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
    public void shareButtonReachesAdobeAnalyticsQueue() {
        AppTestSupport.start();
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

        int session = ConvivaManager.getInstance().createSession(video, ContentMetadata.StreamType.VOD);

        assertNotEquals(-2, session);
        assertEquals(session, ConvivaManager.getInstance().getSessionID());
        ConvivaManager.getInstance().cleanUpSession(null);
        assertEquals(-2, ConvivaManager.getInstance().getSessionID());
    }

    @After
    public void tearDown() {
        Config.setDebugLogging(false);
        AppTestSupport.reset();
    }
}
