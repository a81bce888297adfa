/*
 * Ends an app session when its broadcast arrives. It marks the session over in the global
 * preferences and builds a "session" event from the intent extras: start time, ad counts, end of
 * the last session and current time. It adds stored campaign values, the deep link held by
 * `SessionTracker`, and time-of-day fields. It then adds this session's time to persisted running
 * totals, sends those totals as traits, and tracks the event. Last, it clears the in-memory
 * impression counts and restarts the `SessionTracker` session clock for the next session.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.GlobalPreferences;
import com.torderex.sharedcode.utils.ViewHelper;

import java.util.HashMap;

import timber.log.Timber;

public class AnalyticsSessionReceiver extends BroadcastReceiver {

    public static final String analyticsSessionAction = "com.torderex.session";

    @Override
    public void onReceive(Context context, Intent intent) {

        // End App Session
        SharedPreferences global = ViceApplication.getContext().getSharedPreferences(GlobalPreferences.GLOBAL_PREFERENCES, 0);
        // Each preference write uses its own editor and a synchronous `commit`.
        global.edit().putLong("LastSessionEndTime", System.currentTimeMillis()).commit();
        global.edit().putBoolean("isInSession", false).commit();

        HashMap<String, Object> session_data = new HashMap<>();

        // Any missing extra reads as -1, and the ad counts are reported as -1 in that case.
        Long startOfSession = intent.getLongExtra("startOfSession", -1);
        int adImpressions = intent.getIntExtra("totalAdImpressions", -1);
        int displayAdImpressions = intent.getIntExtra("displayAdImpressions", -1);
        int videoAdImpressions = intent.getIntExtra("videoAdImpressions", -1);
        Long endOfLastSession = intent.getLongExtra("endOfLastSession", -1);
        Long currentTime = intent.getLongExtra("currentTime", -1);

        String utm_source = global.getString("utm_source", "");
        String utm_meduim = global.getString("utm_meduim", "");
        String utm_campaign = global.getString("utm_campaign", "");
        String utm_content = global.getString("utm_content", "");

        //Check if new utm values have been set, clear old data and assign if they have.
        if(!utm_source.isEmpty()) {
            global.edit().putString("utm_source", "").commit();
            session_data.put("utm_source", utm_source.toLowerCase());
        }

        if(!utm_meduim.isEmpty()) {
            global.edit().putString("utm_meduim", "").commit();
            session_data.put("utm_meduim", utm_meduim.toLowerCase());
        }

        if(!utm_campaign.isEmpty()) {
            global.edit().putString("utm_campaign", "").commit();
            session_data.put("utm_campaign", utm_campaign.toLowerCase());
        }

        if(!utm_content.isEmpty()) {
            global.edit().putString("utm_content", "").commit();
            session_data.put("utm_content", utm_content.toLowerCase());
        }

        //Check if this user has done a session before.
        if(!global.getBoolean("firstSessionFired", false)) {
            global.edit().putBoolean("firstSessionFired", true).commit();
            session_data.put("first_session", true);
        }


        //If the app was launched from a deep link, includ that.
        if(SessionTracker.getInstance().deepLinkUrl != null){
            // The deep link is taken from the `SessionTracker` singleton and cleared afterwards,
            // so it belongs to one session only.
            session_data.put("deep_link_urk", SessionTracker.getInstance().deepLinkUrl);
            session_data.put("opened_from", "deep_link");
            // Clear deeplink so it doesnt stick around for the next section
            SessionTracker.getInstance().setDeeplinkUrl(null);
        }

        //Include time of day stats
        session_data.put("time_of_day", ViewHelper.getTimeOfDay());
        session_data.put("time_of_week", ViewHelper.getTimeOfWeek());
        session_data.put("day_of_week", ViewHelper.getWeekDay());

        //Time since last session
        if(endOfLastSession != -1) {
            // These fields are sent only when an end of the last session was supplied. Integer
            // division floors both values: a 90,000,000 ms gap gives 1500 minutes and 1 day.
            session_data.put("minutes_since_last_session", (currentTime - endOfLastSession) / (60 * 1000));
            session_data.put("days_since_last_session", (currentTime - endOfLastSession) / (24 * 60 * 60 * 1000));
        }

        session_data.put("ad_impressions", adImpressions);
        session_data.put("display_ad_impressions", displayAdImpressions);
        session_data.put("video_ad_impressions", videoAdImpressions);

        // Both values are rounded up: 61,000 ms gives 2 minutes and 61 seconds.
        session_data.put("time_spent_in_minutes", (int)Math.ceil(((currentTime - startOfSession) / 60000.0)));
        session_data.put("time_spent_in_seconds", (int)Math.ceil(((currentTime - startOfSession) / 1000.0)));

        SharedPreferences sessions = context.getSharedPreferences(GlobalPreferences.SESSION_PREFERENCES, 0);

        SharedPreferences.Editor sessionEdit = sessions.edit();

        // `numSessions` counts every session end handled here and is never reset.
        int number_sessions_int = sessions.getInt("numSessions", 0);

        // Increment number of sessions
        number_sessions_int++;
        sessionEdit.putInt("numSessions", number_sessions_int);

        // Increment time spent in seconds
        int number_secs_int = sessions.getInt("timeSpentInSeconds", 0);
        // This is the same rounded-up seconds value as the event, added to the persisted running
        // total.
        int last_session = (int)Math.ceil(((currentTime - startOfSession) / 1000.0));

        number_secs_int += last_session;


        sessionEdit.putInt("timeSpentInSeconds", number_secs_int);

        // Committed before the re-read below, so the traits include this session.
        sessionEdit.commit();

        number_sessions_int = sessions.getInt("numSessions", 0);
        number_secs_int = sessions.getInt("timeSpentInSeconds", 0);
        // Both totals round up, and hours are built from the already rounded minutes: 3,601
        // seconds gives 61 minutes and then 2 hours.
        int total_minutes = (int)Math.ceil((double)number_secs_int / 60.0);
        int total_hours = (int)Math.ceil((double)total_minutes / 60.0);


        Analytics.with(ViceApplication.getContext()).identify(
                new Traits().putValue("total_number_of_sessions", number_sessions_int));
        Analytics.with(ViceApplication.getContext()).identify(
                new Traits().putValue("total_time_spent_in_minutes", total_minutes));
        Analytics.with(ViceApplication.getContext()).identify(
                new Traits().putValue("total_time_spent_in_hours", total_hours));

        Timber.d("Trait total_time_spent_in_minutes: %d", total_minutes);
        Timber.d("Trait total_time_spent_in_hours: %d", total_hours);

        Timber.d("Event time_spent_in_minutes: " + (int)Math.ceil(((currentTime - startOfSession) / 60000.0)));
        Timber.d("Trait time_spent_in_seconds: " + (int)Math.ceil(((currentTime - startOfSession) / 1000.0)));

        // Sent after the traits; the counters are cleared only after this, so the event carries
        // this session's values.
        AnalyticsManager.getInstance().trackEvent("session", session_data);
        // clear session values
        AdImpressionCounter.clearAdImpressionCountForSessionEnd();
        // The `SessionTracker` start time is restarted here, marking the beginning of the next
        // session.
        SessionTracker.getInstance().resetSessionStartTime();
    }
}
