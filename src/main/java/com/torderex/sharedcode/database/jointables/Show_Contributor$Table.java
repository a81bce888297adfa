/*
 * Column and table name constants for the Show_Contributor table, matching its adapter's names.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class Show_Contributor$Table {
    public static final String CONTRIBUTOR_CONTRIBUTOR_ID = "contributor_id";
    public static final String ID = "id";
    public static final String LAST_UPDATED = "last_updated";
    public static final String SHOW_SHOW_ID = "show_id";
    public static final String TABLE_NAME = "Show_Contributor";
}
