// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), effectively not
// served (play-services-analytics is an empty shell): plain, sends no hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
