/*
 * Holds the CollectionItem table name and its column names as string constants. The values match
 * the lower-case names in the adapter's CREATE TABLE text.
 */
package com.torderex.sharedcode.Database.Models;

/**
 * Table and column names of the CollectionItem table.
 */
public final class CollectionItem$Table { 
  /**
   * The table name in the DB
   */
  public static final String TABLE_NAME = "CollectionItem";

  public static final String DB_ID = "db_id";

  public static final String POSITION = "position";

  public static final String DISPLAY_TITLE = "display_title";

  public static final String LABEL = "label";

  public static final String BUTTON_TEXT = "button_text";

  public static final String CHILD_SELECTED_ITEM_INDEX = "child_selected_item_index";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

  /**
   * The *_ID constants name the key columns; the container's columnMap uses the field names
   * instead, such as "article" for article_id.
   */
  public static final String ARTICLE_ARTICLE_ID = "article_id";

  public static final String VIDEO_VIDEO_ID = "video_id";

  public static final String EPISODE_EPISODE_ID = "episode_id";

  public static final String SHOW_SHOW_ID = "show_id";

  public static final String TOPIC_TOPIC_ID = "topic_id";

  public static final String COLLECTION_COLLECTION_ID = "collection_id";

  /**
   * This column holds a Collection's text id, not its db_id.
   */
  public static final String PARENTCOLLECTION_PARENT_COLLECTION_ID = "parent_collection_id";

  public static final String LAST_UPDATED = "last_updated";

  public static final String ID = "id";

}
