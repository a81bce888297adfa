/*
 * Holds the Article table name and its column names as constants, so that queries can name columns
 * without repeating string literals. The three entries marked as related-model columns hold the
 * db_id of a row in another table. Each constant name joins the field name with the column name,
 * as in EMBED_DATA_EMBED_ID for the column embed_id.
 */
package com.torderex.sharedcode.Database.Models;

public final class Article$Table {

  /**
   * The table name
   */
  public static final String TABLE_NAME = "Article";

  /**
   * db_id and id are separate columns, and other tables' foreign keys reference db_id.
   */
  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  /**
   * last time this model was updated
   */
  public static final String LAST_UPDATED = "last_updated";

  public static final String TITLE = "title";

  public static final String SLUG = "slug";

  public static final String LOCALE = "locale";

  public static final String BODY = "body";

  public static final String SUMMARY = "summary";

  public static final String DEK = "dek";

  public static final String SUGGESTED_TWEET = "suggested_tweet";

  public static final String WEB_ID = "web_id";

  public static final String URL = "url";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

  public static final String NSFW = "nsfw";

  public static final String NSFB = "nsfb";

  public static final String PUBLISH_DATE = "publish_date";

  public static final String DISPLAY_TYPE = "display_type";

  public static final String EMBED_CODE = "embed_code";

  public static final String FULL_PAGE_IFRAME_URL = "full_page_iframe_url";

  /**
   * db_id of related model
   */
  public static final String EMBED_DATA_EMBED_ID = "embed_id";

  /**
   * This plain column sits between two key columns and refers to no other table.
   */
  public static final String WORD_COUNT = "word_count";

  /**
   * db_id of related model
   */
  public static final String CHANNEL_CHANNEL_ID = "channel_id";

  /**
   * db_id of related model
   */
  public static final String PRIMARY_TOPIC_PRIMARY_TOPIC_ID = "primary_topic_id";
}
