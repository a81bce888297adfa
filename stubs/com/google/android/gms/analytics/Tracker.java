// Stand-in for Google Analytics for Android's Tracker (not served): plain.
package com.google.android.gms.analytics;

public class Tracker {

    public void setAppName(String appName) {
    }

    public void setAppId(String appId) {
    }
}
