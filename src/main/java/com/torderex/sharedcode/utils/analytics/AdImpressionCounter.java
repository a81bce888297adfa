/*
 * Counts ad impressions on two levels that are reset at different times. In-memory static totals
 * and per-screen maps cover the current session; `AnalyticsSessionReceiver` wipes them at session
 * end through `clearAdImpressionCountForSessionEnd`. Counters in the session SharedPreferences
 * keep growing across sessions. Each new impression is added to both levels, and the persisted
 * counts are sent as Segment `identify` traits.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.SharedPreferences;

import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.GlobalPreferences;

import java.util.HashMap;

import timber.log.Timber;

public class AdImpressionCounter {
    /**
     * Session-only totals, reset to zero at session end, unlike the persisted
     * `displayAdImpressions` and `videoAdImpressions` preference counters.
     */
    static int totalVideoAdImpressions = 0;
    static int totalDisplayAdImpressions = 0;

    static HashMap<String, Integer> screenDisplayImpressionMap = new HashMap<>();
    static HashMap<String, Integer> screenVideoImpressionMap = new HashMap<>();


    public static void newAdDisplayImpressionForScreen(String display_name_of_screen) {

        Integer temp = screenDisplayImpressionMap.get(display_name_of_screen);
        // An unseen screen starts at 1; a screen already at 3 becomes 4.
        screenDisplayImpressionMap.put(display_name_of_screen, temp == null ? 1 : temp + 1);

        totalDisplayAdImpressions++;
        Timber.d("AnalyticsSession, newAdDisplayImpressionForScreen: " + totalDisplayAdImpressions);

        SharedPreferences session = ViceApplication.getContext().getSharedPreferences(GlobalPreferences.SESSION_PREFERENCES, 0);

        SharedPreferences.Editor sessionEdit = session.edit();

        // Read, increment, then a synchronous `commit`, so the `getInt` calls just below already
        // see the new value.
        int x = session.getInt("displayAdImpressions", 0);
        x++;
        sessionEdit.putInt("displayAdImpressions", x).commit();

        Analytics.with(ViceApplication.getContext()).identify(
            new Traits().putValue("total_display_ad_impressions", session.getInt("displayAdImpressions", 0))
        );
        // The combined trait sums both persisted counters; for example, 4 display and 2 video
        // impressions send 6.
        Analytics.with(ViceApplication.getContext()).identify(
            new Traits().putValue("total_ad_impressions", session.getInt("displayAdImpressions", 0) + session.getInt("videoAdImpressions", 0))
        );
    }

    public static void newAdVideoImpressionForScreen(String display_name_of_screen) {
        Integer temp = screenVideoImpressionMap.get(display_name_of_screen);
        screenVideoImpressionMap.put(display_name_of_screen, temp == null ? 1 : temp + 1);

        totalVideoAdImpressions++;

        Timber.d("AnalyticsSession, newAdVideoImpressionForScreen: " + totalVideoAdImpressions);

        SharedPreferences session = ViceApplication.getContext().getSharedPreferences(GlobalPreferences.SESSION_PREFERENCES, 0);
        SharedPreferences.Editor sessionEdit = session.edit();

        int x = session.getInt("videoAdImpressions", 0);
        x++;
        sessionEdit.putInt("videoAdImpressions", x).commit();

        Analytics.with(ViceApplication.getContext()).identify(
                new Traits().putValue("total_video_ad_impressions", session.getInt("videoAdImpressions", 0))
        );

        //Also send out a total ad impression count
        Analytics.with(ViceApplication.getContext()).identify(
                new Traits().putValue("total_ad_impressions", session.getInt("displayAdImpressions", 0) + session.getInt("videoAdImpressions", 0))
        );
    }

    /**
     * The display map is checked first, so a screen with counts in both maps reports only its
     * display count. A screen in neither map reports 0.
     */
    public static int getCurrentScreenAdImpressions(String display_name_of_screen) {
        Integer screenImpressions = null;

        if(screenDisplayImpressionMap.containsKey(display_name_of_screen)) {
            screenImpressions = screenDisplayImpressionMap.get(display_name_of_screen);
        }
        else if (screenVideoImpressionMap.containsKey(display_name_of_screen)) {
            screenImpressions = screenVideoImpressionMap.get(display_name_of_screen);
        }

        Timber.d("AnalyticsSession, getCurrentScreenAdImpressions: " + (screenImpressions == null ? 0 : screenImpressions));

        return screenImpressions == null ? 0 : screenImpressions;
    }


    /**
     * Uses the same display-first precedence, so a screen in both maps keeps its video count. It
     * sets the entry to 0 rather than removing it, so the key stays and later lookups still pick
     * that map first.
     */
    public static void clearScreenAdImpressions (String display_name_of_screen) {
        if(screenDisplayImpressionMap.containsKey(display_name_of_screen)) {
           screenDisplayImpressionMap.put(display_name_of_screen,0);
        }
        else if (screenVideoImpressionMap.containsKey(display_name_of_screen)) {
            screenVideoImpressionMap.put(display_name_of_screen, 0);
        }
    }

    public static int getTotalAdImpressions () {
        return totalVideoAdImpressions + totalDisplayAdImpressions;
    }

    public static int getTotalVideoAdImpressions () {
        return totalVideoAdImpressions;
    }

    public static int getTotalDisplayAdImpressions () {
        return totalDisplayAdImpressions;
    }


    /**
     * Clears only the in-memory state; the persisted preference counters and the traits built from
     * them are not reset here.
     */
    public static void clearAdImpressionCountForSessionEnd () {
        totalVideoAdImpressions = totalDisplayAdImpressions = 0;
        screenDisplayImpressionMap.clear();
        screenVideoImpressionMap.clear();
    }
}
