/*
 * Holds the table name and the eighteen column names of the DisplayModule table, which both
 * DisplayModule$Adapter and DisplayModule$Container use as ContentValues keys.
 */
package com.torderex.sharedcode.Database.Models;

public final class DisplayModule$Table {

  /**
   * Must equal the literal table name in DisplayModule$Adapter's queries and in
   * DisplayModule$Container.getTableName.
   */
  public static final String TABLE_NAME = "DisplayModule";

  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  public static final String SLUG = "slug";

  public static final String MODULE_TYPE = "module_type";

  public static final String POSITION = "position";

  public static final String TITLE = "title";

  public static final String SUBTITLE = "subtitle";

  public static final String DEK = "dek";

  /**
   * These constant names repeat the relation name; the values are the foreign-key columns.
   */
  public static final String ARTICLE_ARTICLE_ID = "article_id";

  public static final String VIDEO_VIDEO_ID = "video_id";

  public static final String EPISODE_EPISODE_ID = "episode_id";

  public static final String SHOW_SHOW_ID = "show_id";

  public static final String COLLECTION_COLLECTION_ID = "collection_id";

  public static final String HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID = "homepage_carousel_items_id";

  public static final String TOPIC_TOPIC_ID = "topic_id";

  public static final String CREATED_AT = "created_at";

  public static final String UPDATED_AT = "updated_at";

}
