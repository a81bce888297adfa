// Stand-in for the Nielsen App SDK's AppLaunchMeasurementManager (not served): plain.
package com.nielsen.app.sdk;

import android.content.Context;

public class AppLaunchMeasurementManager {

    public static void appInForeground(Context context) {
    }

    public static void appInBackground(Context context) {
    }
}
