/*
 * Holds only string constants and no methods or state: keys for named configuration values, and
 * event names for tracking navigation clicks, article reads, video views and reads that cross
 * regions.
 */
package com.torderex.sharedcode.utils;

public class ApptimizeHelper {

    /**
     * Each value is its own literal, and the values mix CamelCase and snake_case, so any new key
     * should copy its exact spelling rather than follow the constant name.
     */
    public final static String KEY_NAVIGATION_PATTERNS = "NavigationPatterns";
    public final static String KEY_SECTION_ORDERING_PATTERNS = "SectionOrderingPatterns";
    public final static String KEY_ENABLE_NEW_AD_UNIT_PATHS = "enable_new_ad_units";
    public final static String KEY_NEW_RELATED_ARTICLES_ENDPOINT = "new_related_articles_endpoint";
    public final static String KEY_VICE_NEWS_CHANNEL_FLAG = "vice_news_channel_flag";
    public final static String KEY_HIDE_WATCH_ALL_SHOWS_IN_CANADA = "hide_watch_all_shows_in_canada";

    // Mobile apptimize event on navigation item click
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_ABOUT = "NavigationItemClicked - About";
    /**
     * Every navigation event shares the "NavigationItemClicked - " prefix followed by one item
     * label, so a new item follows that pattern.
     */
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_ACCOUNT = "NavigationItemClicked - Account";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_APPS = "NavigationItemClicked - Apps";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_EXPLORE = "NavigationItemClicked - Explore";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_LANGUAGE = "NavigationItemClicked - Language";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_READ = "NavigationItemClicked - Read";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_WATCH = "NavigationItemClicked - Watch";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_CONTACT = "NavigationItemClicked - Contact";
    public final static String TRACK_NAVIGATION_ITEM_CLICKED_CONFIG = "NavigationItemClicked - Config";

    // Tracking key for article read
    public static final String TRACK_ARTICLE_READ = "ArticleRead";

    // Tracking for Video Watched
    public static final String TRACK_VIDEO_WATCHED = "VideoWatched";

    /**
     * These two mirror each other: the US/Canada one, then the international one, each named for
     * the reader's side first and the article's side second.
     */
    public static final String TRACK_USCA_USER_READ_INTERNATIONAL_ARTICLE = "USCAUserReadInternationalArticle";
    public static final String TRACK_INTERNATIONAL_USER_READ_USCA_ARTICLE = "InternationalUserReadUSCAArticle";

}
