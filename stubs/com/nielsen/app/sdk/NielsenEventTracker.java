// Stand-in for the Nielsen App SDK's NielsenEventTracker (not served): plain, measures nothing and
// its opt-out page is blank.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class NielsenEventTracker {

    public NielsenEventTracker(Context context, JSONObject appInfo, IAppNotifier notifier) {
    }

    public void trackEvent(JSONObject event) {
    }

    public String userOptOutURLString() {
        return "about:blank";
    }
}
