/*
 * Checks that NotificationHelper.setupNotification posts one notification with the given title, on
 * a channel that already exists and whose id equals the package name, and that tapping it opens
 * LaunchActivity. AppTestSupport starts the stub environment before each test and resets it after.
 */
package com.torderex.sharedcode.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.ui.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void testNotificationIsPostedAndOpensLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        // The last two arguments are null. Among the texts, only the title is checked.
        NotificationHelper.setupNotification(app, "Title", "Message", null, null);

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is posted, so index 0 below is that one.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(0);
        assertEquals("Title", shadowOf(notification).getContentTitle().toString());
        // posted on the channel that the app created at its start
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()));
        assertEquals(app.getPackageName(), notification.getChannelId());
        // Robolectric's shadow PendingIntent keeps the intent it was built from, so the target
        // activity can be read without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
    }
}
