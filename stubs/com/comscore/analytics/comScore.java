// Stand-in for comScore 3.x (com.comscore.analytics.comScore), not served with this API: plain,
// sends no measurements.
package com.comscore.analytics;

import android.content.Context;

public class comScore {

    public static void setAppContext(Context context) {
    }

    public static void setCustomerC2(String c2) {
    }

    public static void setPublisherSecret(String secret) {
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }
}
