/*
 * Tracks whether the app is visible or in the foreground, records launch timestamps and reports
 * background and resume transitions to analytics. The start/stop and resume/pause callbacks bump
 * four static counters, and the static queries compare them, so the answers are shared by every
 * instance. A separate static flag is cleared by onTrimMemory when the UI is hidden and set again
 * by the next onActivityResumed, and that pair of steps sends the "Background" and "Resume"
 * events. The instance field holds the latest activity so its cast listeners can be removed on
 * hide.
 */
package com.torderex.sharedcode.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.ui.BaseCastActivity;
import com.torderex.sharedcode.ui.LaunchActivity;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;

import java.util.HashMap;

import timber.log.Timber;

public class MyLifecycleHandler
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    // I use four separate variables here. You can, of course, just use two and
    // increment/decrement them instead of using four and incrementing them all.
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    /**
     * Starts true, so resumes at launch send no event; only onTrimMemory with
     * TRIM_MEMORY_UI_HIDDEN clears it.
     */
    private static boolean appInForeground = true;
    /**
     * Holds the last activity seen by any callback until it is destroyed, so onTrimMemory can
     * remove its cast listeners.
     */
    private Activity currenctActivity = null;

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.currenctActivity = activity;
        if (activity instanceof LaunchActivity) {

            SharedPreferences sharedPreferences = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
            Long nowInMillis = System.currentTimeMillis();
            // Runs on every LaunchActivity creation; commit() writes synchronously before the
            // first-launch check.
            sharedPreferences.edit().putString("last_time_app_used", ViewHelper.dateToFormatString(nowInMillis, "yyyy-MM-dd'T'HH:mm'Z'")).commit();
            // Defaults to true while the key is absent, so this branch runs on the first launch
            // only, after which the flag is stored as false.
            boolean firstAppLaunch = sharedPreferences.getBoolean("first_app_launch", true);
            if (firstAppLaunch) {
                sharedPreferences.edit().putBoolean("first_app_launch", false).apply();
                sharedPreferences.edit().putString("first_time_app_used", ViewHelper.dateToFormatString(nowInMillis, "yyyy-MM-dd'T'HH:mm'Z'")).commit();

            }
            AnalyticsManager.getInstance().trackApplicationLaunchEvent();
        }
    }

    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so destroying an older activity
        // does not drop a newer one's reference.
        if (this.currenctActivity == activity) {
            this.currenctActivity = null;
        }
    }

    public void onActivityResumed(Activity activity) {
        this.currenctActivity = activity;
        ++resumed;
        Timber.d("BGTEST ActivityInForground: " + (resumed > paused));
        if (!appInForeground) {
            appInForeground = true;
            triggerApplicationEvent("Resume");
        }
    }

    public void onActivityPaused(Activity activity) {
        this.currenctActivity = activity;
        ++paused;
    }

    public void onActivityStarted(Activity activity) {
        this.currenctActivity = activity;
        ++started;
        Timber.d("onActivityStarted BGTEST ActivityIsVisible: " + (started > stopped));
        if (started > stopped) {
            Timber.d("onActivityStarted - back from background..");
        }

    }

    public void onActivityStopped(Activity activity) {
        this.currenctActivity = activity;
        ++stopped;
        Timber.d("onActivityStopped BGTEST ActivityIsVisible: " + (started > stopped));
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static boolean isApplicationVisible() {
        // Counters are cumulative: A started (1), B started (2), A stopped (1) gives 2 > 1, still
        // visible during the switch.
        return started > stopped;
    }

    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // UI_HIDDEN is delivered once all the app's UI leaves the screen; clearing the flag makes
        // the next resume report "Resume".
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            appInForeground = false;
            if (currenctActivity != null && currenctActivity instanceof BaseCastActivity) {
                ((BaseCastActivity) currenctActivity).removeCastListeners();
            }
            triggerApplicationEvent("Background");
        }
    }

    private void triggerApplicationEvent(String appState) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("appState", appState);
        AnalyticsManager.getInstance().trackEventByType(
                "state", "App State", "VICE TV", "", null, eventData);
    }
}
