/*
 * Constants for the Season table name and its column names; SHOW_SHOW_ID names the show
 * foreign-key column.
 */
package com.torderex.sharedcode.Database.Models;

public final class Season$Table {
  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  public static final String SEASON_NUMBER = "season_number";

  public static final String SHOW_SHOW_ID = "show_id";

  public static final String TABLE_NAME = "Season";
}
