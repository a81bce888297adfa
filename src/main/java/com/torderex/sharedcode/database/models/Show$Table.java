/*
 * Holds string constants naming the Show table and its columns, so callers share one spelling of
 * each; there are no methods or state, only public static final fields.
 */
package com.torderex.sharedcode.Database.Models;

// Static Table values

    public final class Show$Table {

        /**
         * The two identifier columns are separate, db_id here and id below, so the constants are
         * not interchangeable.
         */
        public static final String DB_ID = "db_id";

        public static final String ID = "id";

        public static final String EPISODE_COUNT = "episode_count";

        public static final String ORIGINAL_ID = "original_id";

        public static final String SUMMARY = "summary";

        /**
         * This is the only constant that names the table itself rather than a column.
         */
        public static final String TABLE_NAME = "Show";

        /**
         * The constant's name repeats words, but the column string is just show_lede_id.
         */
        public static final String LEDE_SHOW_LEDE_ID = "show_lede_id";

        public static final String PRIMARY_TOPIC_PRIMARY_TOPIC_ID = "primary_topic_id";

        public static final String CHANNEL_CHANNEL_ID = "channel_id";

        public static final String NSFW = "nsfw";

        public static final String NSFB = "nsfb";

        public static final String THUMBNAIL_URL = "thumbnail_url";

        /**
         * Each thumbnail variant has its own column, named with the same suffix as its constant.
         */
        public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

        public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

        public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

        public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

        public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

        public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

        public static final String LATEST_VIDEO_PUBLISH_DATE = "latest_video_publish_date";

        public static final String PROMOTIONAL_TEXT = "promotional_text";

        public static final String SUGGESTED_TWEET = "suggested_tweet";

        public static final String FB_DESCRIPTION = "fb_description";

        public static final String FB_TITLE = "fb_title";

        public static final String DEK = "dek";

        public static final String SLUG = "slug";

        public static final String TITLE = "title";

        public static final String URL = "url";

        public static final String LAST_UPDATED = "last_updated";


    }
