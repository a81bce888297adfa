/*
 * Supplies the Cast framework's configuration: the receiver application id, launch options,
 * reconnection, and the media notification and expanded controller. A single activity, chosen by
 * whether the device is a tablet, is both the notification's target and the expanded controller.
 * The framework calls getCastOptions with a Context that is not otherwise used here.
 */
package com.torderex.sharedcode.utils.cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.ViewHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {

        ViceAppSettings.getInstance().valueOf("lqG1I1ZhlL99NmaqXrgAiw==");

        // Tablets get TabletVideoDetailActivity and other devices get ExpandedControlsActivity.
        // The choice is made each time options are built.
        String activity = ViewHelper.isTablet() ? TabletVideoDetailActivity.class.getName() : ExpandedControlsActivity.class.getName();
        List<String> buttonActions = Arrays.asList(MediaIntentReceiver.ACTION_REWIND,
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_STOP_CASTING);
        // These indices into buttonActions pick the compact notification buttons. Indices 1 and 2
        // select toggle playback and stop casting, so rewind appears only in the expanded
        // notification.
        int[] compatButtonActionsIndices = new int[] {1, 2};
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, compatButtonActionsIndices)
                .setTargetActivityClassName(activity)
                .build();

        // support multiple languages for cast
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setRelaunchIfRunning(false)
                .setLocale(Locale.getDefault())
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(activity)
                .build();
        // Enabling the reconnection service lets the framework try to resume a session that was
        // interrupted.
        return new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setLaunchOptions(launchOptions)
                .setCastMediaOptions(mediaOptions)
                .setEnableReconnectionService(true)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

}
