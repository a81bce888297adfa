/*
 * Holds the HomepageCarouselItem table name and its column names as string constants, for building
 * queries against the table by name.
 */
package com.torderex.sharedcode.Networking.models;

public final class HomepageCarouselItem$Table {
    public static final String DB_ID = "db_id";
    public static final String DISTRIBUTION_SCOPE = "distribution_scope";
    public static final String ID = "id";
    public static final String LABEL = "label";
    public static final String LAST_UPDATED = "last_updated";
    public static final String LOCALE_SCOPE = "locale_scope";
    /**
     * The three relation columns, mobile_hero_id, show_id and channel_id, hold the related row's
     * db_id, matching the foreign keys created by the adapter.
     */
    public static final String MOBILE_HERO_MOBILE_HERO_ID = "mobile_hero_id";
    public static final String SHOW_SHOW_ID = "show_id";
    public static final String SITE_SCOPE = "site_scope";
    /**
     * This value equals the table name returned by both getTableName methods.
     */
    public static final String TABLE_NAME = "HomepageCarouselItem";
    public static final String THUMBNAIL_URL = "thumbnail_url";
    public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";
    public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";
    public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";
    public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";
    public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";
    public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";
    public static final String TITLE = "title";
    /**
     * The video relation is stored in this channel_id column, which references the Video table.
     */
    public static final String VIDEO_CHANNEL_ID = "channel_id";
}
