/*
 * Holds the table name and each Topic column name as string constants: the same lowercase keys the
 * adapter and container pass to ContentValues, cursors and containers.
 */
package com.torderex.sharedcode.Database.Models;

public final class Topic$Table {
   public static final String TABLE_NAME = "Topic";
   public static final String LAST_UPDATED = "last_updated";
   /**
    * db_id is the AUTOINCREMENT primary key; id is a separate text column with a unique
    * constraint.
    */
   public static final String DB_ID = "db_id";
   public static final String ID = "id";
   public static final String NAME = "name";
   public static final String SLUG = "slug";
   public static final String THUMBNAIL_URL = "thumbnail_url";
   public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";
   public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";
   public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";
   public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";
   public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";
   public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";
   public static final String IS_FEATURED = "is_featured";
   public static final String DISPLAY_NAME = "display_name";
}
