/*
 * Names the Show_Topic table and columns for its adapter's ContentValues keys and cursor lookups.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class Show_Topic$Table {
    public static final String ID = "id";
    public static final String LAST_UPDATED = "last_updated";
    /**
     * Holds the linked Show's db_id.
     */
    public static final String SHOW_SHOW_ID = "show_id";
    public static final String TOPIC_TOPIC_ID = "topic_id";

    /* Table Name for SQLLite */
    public static final String TABLE_NAME = "Show_Topic";
}
