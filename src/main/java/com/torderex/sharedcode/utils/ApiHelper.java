/*
 * Static helpers with no state of their own that support network calls, each reading the
 * application context, stored preferences or app settings directly when needed. The API base URL
 * and the production check read the same preference and compare it with the same settings value,
 * so they agree on which environment is active.
 */
package com.torderex.sharedcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torderex.sharedcode.application.ViceApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ApiHelper {

    /**
     * Get whether there is a network connection.
     *
     * @return true if connected or connecting.
     */
    public static Boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ViceApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns a normal HTTP url from one provided by the API.
     * A protocol-relative URL gets the "http:" prefix.
     * Does nothing if the protocol is already provided.
     *
     * @param apiURL URL according to the API.
     * @return Conventional URL.
     */
    public static String getURLFromApiURL(String apiURL) {
        if (apiURL == null) return null;
        String result = apiURL.replace("%3F", "?");
        String returnURL = result.replace(" " , "");
        if (returnURL.startsWith("//"))
            returnURL = "http:" + returnURL;
        return returnURL;
    }


    public static String getUserAgent() {

        return "vicetv-android/1.10.3(231)";
    }

    /**
     * Returns a channel name as per ad servicing requirements.
     *
     * @return Channel name.
     */
    public static String getChannelNameForAdTargeting(String name) {
        // A null name throws NullPointerException in the switch. The default lowercases and
        // hyphenates, so "Some Channel" becomes "some-channel"; every explicit case returns what
        // that rule would give, except "Creators Project", which gains a leading "the-".
        switch (name) {
            case "VICE Sports":
                return "vice-sports";
            case "The Creators Project":
                return "the-creators-project";
            case "i-D":
                return "i-d";
            case "VICE":
                return "vice";
            case "Motherboard":
                return "motherboard";
            case "Thump":
                return "thump";
            case "Munchies":
                return "munchies";
            case "Noisey":
                return "noisey";
            case "VICE News":
                return "vice-news";
            case "VICELAND":
                return "viceland";
            case "tonic":
                return "tonic";
            case "Broadly":
                return "broadly";
            case "Creators Project":
                return "the-creators-project";
            case "waypoint":
                return "waypoint";
            default:
                return name.replace(" ", "-").toLowerCase();
        }
    }

    /**
     * A stored viceApiEnvironment preference overrides the default, which comes from the app
     * settings lookup.
     */
    public static String getApiBaseUrl() {
        return PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().
                getString("viceApiEnvironment", ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU="));
    }

    /**
     * True when the preference is absent or holds exactly the default value that getApiBaseUrl
     * falls back to.
     */
    public static boolean isProdEnv() {
        String prodAPI = ViceAppSettings.getInstance().valueOf("W64rQYsqngfnDn+IHmj7Cr8we2OG5VXT2AAIpFjAHyU=");
        return  PreferenceManager.getInstance(ViceApplication.getContext()).
                getPrefs().getString("viceApiEnvironment", prodAPI).
                equals(prodAPI);
    }

    public static long getServerTimeDelta(long baseTimeMillis) {
        Calendar then = new GregorianCalendar();
        then.setTimeInMillis(baseTimeMillis);
        // Setting the time zone does not move the stored instant, so the result is current time
        // minus baseTimeMillis in milliseconds: a base 1500 ms in the past gives 1500, and a
        // future base gives a negative value.
        then.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date now = new Date();
        long systemTimeDelta = now.getTime() - then.getTimeInMillis();
        return systemTimeDelta;
    }
}
