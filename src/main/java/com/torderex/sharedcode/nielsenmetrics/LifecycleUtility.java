package com.torderex.sharedcode.nielsenmetrics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.nielsen.app.sdk.AppLaunchMeasurementManager;

import timber.log.Timber;

/**
 * Reports app foreground and background transitions to the Nielsen SDK by counting started
 * activities across the whole application.
 */
public class LifecycleUtility {

    private Application app = null;

    public LifecycleUtility(Application app) {
        this.app = app;
    }

    /**
     * Call this once only. Each call registers another callback with its own count, and each of
     * those callbacks reports every transition again.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void handleSdkLifecycleEvents() {
        // Though we are using ActivityLifecycleCallbacks which generally hooks up Activity,
        // this is actually a generic call, which keeps hooking up for any activity creation or
        // destroy event.
        // Implementation would work even if you have multiple Activities. Nothing needs to be
        // modified to convert to or from single or multiple activity application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Counts activities that are started and not yet stopped; 0 means none is visible.
                private int activityCount = 0; // used to calculate whether any activities are running

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only the 0 -> 1 step reports foreground. When moving between activities the
                    // new one starts before the old one stops (1 -> 2 -> 1), so no
                    // background/foreground pair is sent.
                    if (activityCount == 0) { // coming to foreground
                        AppLaunchMeasurementManager.appInForeground(app.getApplicationContext());
                        Timber.d("App running in foreground");
                        activityCount++;
                    } else if (activityCount > 0) { // if activity count is more than 0, increment it
                        activityCount++;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Decrement first, so that only the stop taking the count from 1 to 0 reports
                    // background.
                    activityCount--;
                    if (activityCount == 0) { // All activities across application exited
                        AppLaunchMeasurementManager.appInBackground(app.getApplicationContext());
                        Timber.d("App going to background");
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });

        } else {
            Timber.w("Cannot detect background/foreground states automatically as the android " +
                    "version is below ICS(API Level 14)");
        }
    }
}
