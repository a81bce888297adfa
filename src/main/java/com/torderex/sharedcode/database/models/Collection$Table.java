/*
 * Holds the Collection table's name and its lower-case column names as compile-time constants,
 * matching the names in the creation query, ContentValues keys and cursor lookups.
 */
package com.torderex.sharedcode.Database.Models;

public final class Collection$Table {
  public static final String TABLE_NAME = "Collection";

  public static final String LAST_UPDATED = "last_updated";

  /**
   * DB_ID names the AUTOINCREMENT key that the adapters leave out of inserts and use in
   * primary-key conditions.
   */
  public static final String DB_ID = "db_id";

  /**
   * ID names the UNIQUE column, where inserting a duplicate value replaces the older row.
   */
  public static final String ID = "id";

  public static final String TITLE = "title";

  public static final String ORIGINAL_ID = "original_id";

  public static final String SLUG = "slug";

  public static final String PUBLISH_DATE = "publish_date";

  public static final String SCHEDULE_END_DATE = "schedule_end_date";

  public static final String URL = "url";

  public static final String DEK = "dek";

  public static final String SUMMARY = "summary";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";
}
