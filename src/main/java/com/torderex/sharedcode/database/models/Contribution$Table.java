/*
 * Holds the Contribution table's name and its column names as string constants, for building
 * queries without repeating literals.
 */
package com.torderex.sharedcode.Database.Models;

public final class Contribution$Table {
  
  public static final String TABLE_NAME = "Contribution";

  
  public static final String LAST_UPDATED = "last_updated";
  
  public static final String DB_ID = "db_id";
  
  public static final String CONTRIBUTION_ID = "contribution_id";
  
  public static final String ROLE = "role";
  
  /**
   * This is the foreign-key column name, not the contributor key used by the container.
   */
  public static final String CONTRIBUTOR_CONTRIBUTOR_ID = "contributor_id";
  
  public static final String ARTICLE_ARTICLE_ID = "article_id";
  
  public static final String VIDEO_VIDEO_ID = "video_id";
  
}
