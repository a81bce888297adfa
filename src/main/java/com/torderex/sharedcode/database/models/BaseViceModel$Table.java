/*
 * Holds the table name and column-name constants that both adapters use as ContentValues keys.
 */
package com.torderex.sharedcode.Database.Models;

public final class BaseViceModel$Table {
  public static final String TABLE_NAME = "BaseViceModel";

  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String ID = "id";
}
