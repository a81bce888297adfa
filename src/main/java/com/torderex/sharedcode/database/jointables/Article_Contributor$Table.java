/*
 * Holds the Article_Contributor table and column names, matching the literals the adapter uses in
 * its SQL and ContentValues.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class Article_Contributor$Table {
  public static final String TABLE_NAME = "Article_Contributor";

  public static final String ID = "id";

  public static final String LAST_UPDATED = "last_updated";

  public static final String ARTICLE_ARTICLE_ID = "article_id";

  public static final String CONTRIBUTOR_CONTRIBUTOR_ID = "contributor_id";
}
