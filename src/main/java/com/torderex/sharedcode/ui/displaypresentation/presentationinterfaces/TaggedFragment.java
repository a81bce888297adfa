/*
 * Contract for fragments shown as feed tabs: each reports a string tag, a tab name and an int
 * type, and reacts to network connectivity and live-state changes. The string constants are tag
 * names, and the int constants are type codes numbered 0 to 7.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

public interface TaggedFragment {

    String WATCH = "WATCH";
    String READ = "READ";
    String POPULAR = "POPULAR";
    String LATEST = "LATEST";
    String VICELAND = "VICELAND";
    String SHOWS = "SHOWS";
    String EXPLORE = "EXPLORE";
    String SETTINGS = "SETTINGS";
    /**
     * The value has no underscore, unlike the constant's name, so comparisons must use the
     * constant rather than its spelled-out name.
     */
    String POPULAR_READ = "POPULARREAD";
    String VICE_TV = "VICE TV";

    int VICELAND_LATEST_FEED = 0;
    int READ_FEED = 1;
    int WATCH_FEED = 2;
    int TOPIC_FEED = 3;
    int CHANNEL_FEED = 4;
    int ACCOUNT_FEED = 5;
    int EXPLORE_FEED = 6;
    int LIVE_FEED = 7;


    String getFragmentTag();

    String getTabName();

    void networkAction(boolean connected);

    void onLiveStateChange();

    int getFragmentType();

}
