/*
 * Keeps per-session timing state in a lazily created singleton: the session start time, a pending
 * deep link, and three independent open/close timers for sections, lists and content. For each
 * timer, an open call records the start time if the timer is not running. A close call ends a
 * running timer, using the bundle it is given or else the one kept from earlier. It computes the
 * time spent and builds a map from the bundle, sends it through `AnalyticsManager` as an event,
 * and logs every entry. A start time of -1 marks a timer as idle, so closes without a matching
 * open are ignored.
 */
package com.torderex.sharedcode.utils.analytics;

import android.os.Bundle;

import com.torderex.sharedcode.utils.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public class SessionTracker {

    /**
     * Created on the first `getInstance` call and reused afterwards.
     */
    static SessionTracker instance = null;
    public String deepLinkUrl;
    /**
     * Set when the instance is built and restarted by `AnalyticsSessionReceiver` at session end.
     */
    public long sessionStartTime = -1;
    long sectionStartTime = -1;
    /**
     * Bundles stay set after a close, so a later close that passes null reuses the previous data.
     */
    public Bundle sectionDataBundle = null;
    long listStartTime = -1;
    public Bundle listDataBundle = null;
    long contentStartTime = -1;
    public Bundle contentDataBundle = null;


    /**
     * The check is not synchronized; the same instance is returned once one exists.
     */
    public static SessionTracker getInstance() {
        if (instance == null)
            instance = new SessionTracker();

        return instance;
    }

    /**
     * The constructor is public, so an object made with `new` has its own state, separate from the
     * one `getInstance` returns.
     */
    public SessionTracker() {
        sessionStartTime = System.currentTimeMillis();
    }

    public void resetSessionStartTime() {
        sessionStartTime = System.currentTimeMillis();
    }

    public void setDeeplinkUrl(String url) {
        this.deepLinkUrl = url;
    }

    /**
     * Opening a section needs non-null data, unlike lists and content. A second open while the
     * timer runs is ignored, which keeps the first start time and bundle.
     */
    public void trackSection(Bundle data, boolean is_opened) {

        if (is_opened) {
            //open
            if (sectionStartTime == -1 && data != null) {
                if (data != null) {
                    this.sectionDataBundle = data;
                }
                sectionStartTime = System.currentTimeMillis();
            }

        } else {
            //close
            if (sectionStartTime != -1) {

                // A bundle given on close replaces the one stored at open.
                if (data != null) {
                    this.sectionDataBundle = data;
                }

                if (this.sectionDataBundle != null) {

                    long section_time_spent = System.currentTimeMillis() - sectionStartTime;

                    HashMap<String, Object> analyticMap = new HashMap<>();
                    // The bundle must carry `section_name`, since it is lowercased without a null
                    // check.
                    analyticMap.put("section_name", this.sectionDataBundle.getString("section_name").toLowerCase());
                    // Seconds are floored by long division while minutes are rounded up: 90,500 ms
                    // gives 90 seconds and 2 minutes.
                    analyticMap.put("time_spent_in_seconds", section_time_spent / 1000);
                    analyticMap.put("time_spent_in_minutes", (long) Math.ceil(section_time_spent / 1000.0 / 60.0));

                    AnalyticsManager.getInstance().trackEvent("section_view", analyticMap);

                    Timber.d("close_section");
                    Object[] keyset = analyticMap.keySet().toArray();

                    for (int i = 0; i < keyset.length; i++) {
                        Timber.d("     " + keyset[i] + " : " + analyticMap.get(keyset[i]));
                    }
                }

                //clear
                sectionStartTime = -1;
            }
        }
    }

    /**
     * Opening a list only starts the timer; its data comes from the close call or from an earlier
     * list close.
     */
    public void trackList(Bundle data, boolean is_opened) {

        if (is_opened) {
            //open
            if (listStartTime == -1) {
                listStartTime = System.currentTimeMillis();
            }

        } else {
            //close
            if (listStartTime != -1) {

                if (data != null) {
                    this.listDataBundle = data;
                }

                if (this.listDataBundle != null) {

                    long list_time_spent = System.currentTimeMillis() - listStartTime;

                    HashMap<String, Object> analyticMap = new HashMap<>();

                    // Missing int keys read as 0. `type` and `content_type` must be present
                    // because they are lowercased directly.
                    analyticMap.put("scroll_depth", this.listDataBundle.getInt("scroll_depth"));
                    analyticMap.put("title", this.listDataBundle.getString("title"));
                    analyticMap.put("type", this.listDataBundle.getString("type").toLowerCase());
                    analyticMap.put("content_type", this.listDataBundle.getString("content_type").toLowerCase());
                    analyticMap.put("ad_impressions", this.listDataBundle.getInt("ad_impressions"));
                    analyticMap.put("time_spent_in_seconds", list_time_spent / 1000);
                    analyticMap.put("time_spent_in_minutes", (long) Math.ceil(list_time_spent / 1000.0 / 60.0));

                    AnalyticsManager.getInstance().trackEvent("list_view", analyticMap);

                    Timber.d("close_list");
                    Object[] keyset = analyticMap.keySet().toArray();

                    for (int i = 0; i < keyset.length; i++) {
                        Timber.d("     " + keyset[i] + " : " + analyticMap.get(keyset[i]));
                    }
                }

                //clear
                listStartTime = -1;
            }
        }
    }


    /**
     * Content timing works like lists: data given on open is ignored, and the close call supplies
     * or reuses the bundle.
     */
    public void trackContent(Bundle data, boolean is_opened) {

        if (is_opened) {
            //open
            if (contentStartTime == -1) {
                contentStartTime = System.currentTimeMillis();
            }

        } else {
            //close
            if (contentStartTime != -1) {

                if (data != null) {
                    this.contentDataBundle = data;
                }

                if (this.contentDataBundle != null) {

                    long content_time_spent = System.currentTimeMillis() - contentStartTime;

                    HashMap<String, Object> analyticMap = new HashMap<>();
                    // The source fields are optional; they are lowercased only when present.
                    if (this.contentDataBundle.getString("source_section") != null) {
                        analyticMap.put("source_section", this.contentDataBundle.getString("source_section").toLowerCase());
                    }
                    if (this.contentDataBundle.getString("source_subsection") != null) {
                        analyticMap.put("source_subsection", this.contentDataBundle.getString("source_subsection").toLowerCase());
                    }
                    analyticMap.put("title", this.contentDataBundle.getString("title"));
                    analyticMap.put("content_type", this.contentDataBundle.getString("content_type"));
                    analyticMap.put("url", this.contentDataBundle.getString("url"));
                    analyticMap.put("channel_url", this.contentDataBundle.getString("channel_url"));
                    analyticMap.put("navigation_depth", this.contentDataBundle.getInt("navigation_depth"));
                    // `contributors` and `topics` become lists, or null when absent or empty.
                    analyticMap.put("contributors", stringArrayToString(this.contentDataBundle.getStringArray("contributors")));
                    analyticMap.put("topics", stringArrayToString(this.contentDataBundle.getStringArray("topics")));
                    analyticMap.put("percent_complete", this.contentDataBundle.getInt("percent_complete"));
                    analyticMap.put("finished", this.contentDataBundle.getBoolean("finished"));
                    analyticMap.put("ad_impressions", this.contentDataBundle.getInt("ad_impressions"));
                    // `locked` defaults to false explicitly; other missing keys take the `Bundle`
                    // defaults of 0, false or null.
                    analyticMap.put("locked", this.contentDataBundle.getBoolean("locked", false));
                    analyticMap.put("playlist_type", this.contentDataBundle.getString("playlist_type"));

                    analyticMap.put("duration_in_seconds", this.contentDataBundle.getInt("duration_in_seconds"));
                    // Duration minutes round up: 125 seconds gives 3.
                    analyticMap.put("duration_in_minutes", (int) Math.ceil(this.contentDataBundle.getInt("duration_in_seconds") / 60.0));

                    analyticMap.put("time_spent_in_seconds", content_time_spent / 1000);
                    analyticMap.put("time_spent_in_minutes", (long) Math.ceil(content_time_spent / 1000.0 / 60.0));

                    analyticMap.put("time_of_day", ViewHelper.getTimeOfDay());
                    analyticMap.put("time_of_week", ViewHelper.getTimeOfWeek());
                    analyticMap.put("day_of_week", ViewHelper.getWeekDay());

                    AnalyticsManager.getInstance().trackEvent("content_view", analyticMap);

                    Timber.d("close_content");
                    Object[] keyset = analyticMap.keySet().toArray();

                    for (int i = 0; i < keyset.length; i++) {
                        if (analyticMap.get(keyset[i]) != null && analyticMap.get(keyset[i]) instanceof String[]) {
                            Timber.d("          " + keyset[i] + " : ");
                            for (String t : (String[]) analyticMap.get(keyset[i])) {
                                Timber.d("     " + t);
                            }
                        } else
                            Timber.d("     " + keyset[i] + " : " + analyticMap.get(keyset[i]));
                    }
                }

                //clear
                contentStartTime = -1;
            }
        }
    }

    /**
     * Despite its name, this returns an `ArrayList` rather than a string. It returns null for a
     * null or empty array and casts each element to `String`, so a non-String element throws
     * `ClassCastException`.
     */
    public static ArrayList<String> stringArrayToString(Object[] name) {
        ArrayList<String> names = null;
        if (name != null && name.length > 0) {
            names = new ArrayList();
            for (Object n : name) {
                names.add((String) n);
            }
        }
        return names;
    }

}
