/*
 * Holds the Contributor table name and its lowercase column names as constants, spelled as in the
 * adapters' CREATE TABLE statement, ContentValues keys and cursor lookups. Queries can use them
 * instead of literal strings, so renaming a column means changing the schema text, the adapters
 * and these values together.
 */
package com.torderex.sharedcode.Database.Models;

public final class Contributor$Table {
  public static final String TABLE_NAME = "Contributor";

  public static final String LAST_UPDATED = "last_updated";

  /**
   * Names the AUTOINCREMENT primary key that exists and the primary-key conditions test.
   */
  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  public static final String FIRST_NAME = "first_name";

  public static final String LAST_NAME = "last_name";

  public static final String FULL_NAME = "full_name";

  public static final String SLUG = "slug";

  public static final String TWITTER_USERNAME = "twitter_username";

  public static final String PUBLIC_URL = "public_url";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

  public static final String TOTAL_ARTICLES = "total_articles";

  public static final String TOTAL_VIDEOS = "total_videos";
}
