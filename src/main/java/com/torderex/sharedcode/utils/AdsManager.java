/*
 * Builds settings for ad views of the Google Mobile Ads library: ad unit paths from a section path
 * and a read or watch mode, and ad size lists chosen by a banner flag and by tablet or phone.
 * AdViewBuilder.requestAd computes and stores the unit path and sizes, and build creates an
 * AdManagerAdView from them, so requestAd must be called before build. A stored preference can
 * replace every computed unit path with SAMPLE_AD_UNIT_PATH.
 */
package com.torderex.sharedcode.utils;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeedFragment;

public class AdsManager {

    /**
     * Returned unchanged, whatever the section or mode, whenever the sample-ads preference is
     * true.
     */
    private static final String SAMPLE_AD_UNIT_PATH = "ca-app-pub-3940256099942544/6300978111";
    /**
     * The first %s receives the section, which is the caller's path or PATH_MAIN when that is null
     * or empty, and the second receives PATH_READ or PATH_WATCH.
     */
    private static String AD_UNIT_PATH = "/YOUR_NETWORK_CODE/oo_android/%s/%s";
    /**
     * LEADERBOARD is 728x90, so this array matches AD_SIZES_TABLET_STR, and the phone array
     * (300x250, 320x50, 320x100) matches AD_SIZES_PHONE_STR; each array and its string must be
     * changed together.
     */
    private static final AdSize[] AD_SIZES_TABLET = {AdSize.LEADERBOARD, new AdSize(640, 360)};
    private static final AdSize[] AD_SIZES_PHONE = {AdSize.MEDIUM_RECTANGLE, AdSize.BANNER,AdSize.LARGE_BANNER};
    private static final String PATH_CHANNEL_VICE = "vice";
    private static final String PATH_CHANNEL_MOTHERBOARD = "motherboard";
    private static final String PATH_CHANNEL_MUNCHIES = "munchies";
    private static final String PATH_CHANNEL_TONIC = "tonic";
    private static final String PATH_CHANNEL_THUMP = "thump";
    private static final String PATH_CHANNEL_NOISEY = "noisey";
    private static final String PATH_CHANNEL_BROADLY = "broadly";
    private static final String PATH_CHANNEL_VICE_NEWS = "vicenews";
    private static final String PATH_CHANNEL_ID = "i-d";
    private static final String PATH_CHANNEL_VICELAND = "viceland";
    private static final String PATH_CHANNEL_WAYPOINT = "waypoint";
    private static final String PATH_CHANNEL_SPORTS = "sports";
    private static final String PATH_CHANNEL_FREE = "free";
    private static final String PATH_CHANNEL_CREATORS = "creators";
    private static final String PATH_CHANNEL_AMUSE = "amuse";
    private static final String PATH_CHANNEL_PARTNERS = "partners";
    private static final String PATH_MAIN = "main";
    private static final String PATH_WATCH = "watch";
    private static final String PATH_READ = "read";
    private static final String AD_SIZES_TABLET_STR = "[[728,90],[640,360]]";
    private static final String AD_SIZES_PHONE_STR = "[[300,250], [320,50], [320,100]]";
    private static final String PATH_CHANNEL_IMPACT = "impact";
    private static final String PATH_CHANNEL_GARAGE = "garage";
    private static final String PATH_OO_VICENEWS = "oo_vicenews";

    public static class AdViewBuilder {
        Context context;
        String adUnitPath;
        AdSize[] adSizes;
        /**
         * Passed to View.setAlpha, which works on the 0 to 1 range, so as an int the meaningful
         * values are 0 for transparent and 1 for opaque.
         */
        int alpha = 1;
        /**
         * -1 means no position; build then tags the view with the bare prefix.
         */
        int position = -1;

        public AdViewBuilder requestAd(Context context, String className,
                String path, int readWatch, boolean isBanner, int alpha, int position) {
            this.context = context;
            this.position = position;
            this.adUnitPath = getAdUnitPath(className, path, readWatch);
            this.adSizes = getAdSizes(isBanner);
            this.alpha = alpha;
            return this;
        }

        public AdManagerAdView build() {
            AdManagerAdView view = new AdManagerAdView(context);
            // Example: position 4 gives the tag "PublisherAdView4", while position -1 gives
            // "PublisherAdView".
            view.setTag("PublisherAdView" + (position != -1 ? position : ""));
            view.setAdUnitId(adUnitPath);
            view.setAdSizes(adSizes);
            view.setAlpha(alpha);
            return view;
        }
    }

    /**
     * Returns an empty string, not null, when no path applies. Example: path null with WATCH
     * formats "main" and "watch" into the two slots.
     */
    public static String getAdUnitPath(String className, String path, int readWatch) {
        String unitPath = "";

        // Use the sample ad unit when the preference is set
        boolean useSampleDisplayadAdUnit = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("use_sample_display_ads_dfp", false);
        if (useSampleDisplayadAdUnit) {
            return SAMPLE_AD_UNIT_PATH;
        }

        String sec = null;

        if (path == null || path.isEmpty()) {
            sec = PATH_MAIN;
        } else {
            sec = path;
        }

        // READ maps to the read suffix and WATCH to watch. Any other value builds a read path only for
        // ArticleDetailActivity and otherwise returns an empty string.
        switch (readWatch) {
            case FeedFragment.READ:
                unitPath = String.format(AD_UNIT_PATH,
                        sec,
                        PATH_READ);
                break;
            case FeedFragment.WATCH:
                unitPath = String.format(AD_UNIT_PATH,
                        sec,
                        PATH_WATCH);
                break;
            default:
                if (className == null) {
                    break;
                } else if (className.equals("ArticleDetailActivity")) {
                    unitPath = String.format(AD_UNIT_PATH,
                            sec,
                            PATH_READ);
                }
                break;
        }

        return unitPath;
    }

    public static AdSize[] getAdSizes(boolean isBanner) {
        // Banner requests get a new one-element array on each call, while the tablet and phone
        // cases return the shared static arrays, so a caller that changes the result also changes
        // what later calls get.
        return isBanner ? new AdSize[]{AdSize.BANNER} :
                (ViewHelper.isTablet() ? AD_SIZES_TABLET : AD_SIZES_PHONE);
    }

    /**
     * String form of the same non-banner sizes as nested [width,height] pairs.
     */
    public static String getAdSizesToString() {
        return (ViewHelper.isTablet() ? AD_SIZES_TABLET_STR : AD_SIZES_PHONE_STR);
    }

    /**
     * Lowercases the name and maps known channel names, including two-word aliases, to a path
     * segment; unknown names give PATH_MAIN, and a null name throws NullPointerException.
     */
    private static String getChannelPath(String channelName) {
        String path = PATH_MAIN;

        switch (channelName.toLowerCase()) {
            case "vice":
                path = PATH_CHANNEL_VICE;
                break;
            case "munchies":
                path = PATH_CHANNEL_MUNCHIES;
                break;
            case "tonic":
                path = PATH_CHANNEL_TONIC;
                break;
            case "thump":
                path = PATH_CHANNEL_THUMP;
                break;
            case "noisey":
                path = PATH_CHANNEL_NOISEY;
                break;
            case "motherboard":
                path = PATH_CHANNEL_MOTHERBOARD;
                break;
            case "broadly":
                path = PATH_CHANNEL_BROADLY;
                break;
            case "vice news":
                path = PATH_CHANNEL_VICE_NEWS;
                break;
            case "viceland":
                path = PATH_CHANNEL_VICELAND;
                break;
            case "vice sports":
            case "sports":
                path = PATH_CHANNEL_SPORTS;
                break;
            case "i-d":
                path = PATH_CHANNEL_ID;
                break;
            case "waypoint":
                path = PATH_CHANNEL_WAYPOINT;
                break;
            case "free":
                path = PATH_CHANNEL_FREE;
                break;
            case "creators project":
            case "creators":
                path = PATH_CHANNEL_CREATORS;
                break;
            case "amuse":
                path = PATH_CHANNEL_AMUSE;
                break;
            case "partners":
                path = PATH_CHANNEL_PARTNERS;
                break;
            case "impact":
                path = PATH_CHANNEL_IMPACT;
                break;
            case "garage":
                path = PATH_CHANNEL_GARAGE;
                break;
            default:
                break;
        }

        return path;
    }
}
