/*
 * Holds the table name and the lower-case column names of EmbedData as string constants, the same
 * names the creation query, ContentValues keys and cursor lookups use.
 */
package com.torderex.sharedcode.Database.Models;

/**
 * This is generated code. Please do not modify
 */
public final class EmbedData$Table {
  public static final String TABLE_NAME = "EmbedData";

  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String TYPE = "type";

  public static final String URL = "url";

  public static final String HTML = "html";
}
