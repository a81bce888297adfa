/*
 * String constants naming the BaseContributionViceModel table and its three columns, for use in
 * queries instead of literal names.
 */
package com.torderex.sharedcode.Database.Models;

public final class BaseContributionViceModel$Table {
  public static final String TABLE_NAME = "BaseContributionViceModel";

  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String CONTRIBUTION_ID = "contribution_id";
}
