/*
 * Holds the name of the Video table and each of its column names as compile-time constant strings,
 * so code that refers to them gets the literal inlined and no state or call order is involved.
 */
package com.torderex.sharedcode.Database.Models;

/**
 * Only static constant fields are declared, so an instance would carry no data.
 */
public final class Video$Table {
  /**
   * Video table name
   */
  public static final String TABLE_NAME = "Video";

  /**
   * Each value is the exact column identifier. Editing a value changes which column every user
   * addresses, while renaming the constant does not.
   */
  public static final String DB_ID = "db_id";

  public static final String LAST_UPDATED = "last_updated";

  public static final String ID = "id";

  public static final String VMS_ID = "vms_id";

  public static final String ORIGINAL_ID = "original_id";

  public static final String LOCALE = "locale";

  public static final String TITLE = "title";

  public static final String DEK = "dek";

  public static final String SLUG = "slug";

  public static final String LOCKED = "locked";

  public static final String VIDEO_TYPE = "video_type";

  public static final String BODY = "body";

  public static final String SUMMARY = "summary";

  public static final String RATING = "rating";

  public static final String FB_TITLE = "fb_title";

  public static final String FB_DESCRIPTION = "fb_description";

  public static final String SUGGESTED_TWEET = "suggested_tweet";

  public static final String URL = "url";

  public static final String SCHEDULE_END_DATE = "schedule_end_date";

  public static final String NSFW = "nsfw";

  public static final String NSFB = "nsfb";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

  public static final String PUBLISH_DATE = "publish_date";

  public static final String AIR_DATE = "air_date";

  public static final String DURATION = "duration";

  /**
   * Constant names here repeat their prefix, but the column names do not: EPISODE_EPISODE_ID
   * resolves to episode_id, and the two constants below follow the same pattern.
   */
  public static final String EPISODE_EPISODE_ID = "episode_id";

  public static final String CHANNEL_CHANNEL_ID = "channel_id";

  public static final String PRIMARY_TOPIC_PRIMARY_TOPIC_ID = "primary_topic_id";
}
