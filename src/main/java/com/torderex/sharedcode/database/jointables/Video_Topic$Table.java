package com.torderex.sharedcode.Database.JoinTables;

/**
 * Column names here must match the strings used in Video_Topic$Adapter's SQL and cursor lookups.
 */
public final class Video_Topic$Table {

  /**
   * The table name
   */
  public static final String TABLE_NAME = "Video_Topic";

  /**
   * primary key
   */
  public static final String ID = "id";

  /**
   * last time this model was updated
   */
  public static final String LAST_UPDATED = "last_updated";

  /**
   * db_id of related model
   */
  public static final String VIDEO_VIDEO_ID = "video_id";

  /**
   * db_id of related model
   */
  public static final String TOPIC_TOPIC_ID = "topic_id";
}
