/*
 * Column and table name constants for the BaseViceJoinModel table.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class BaseViceJoinModel$Table {
    public static final String ID = "id";
    public static final String LAST_UPDATED = "last_updated";
    public static final String TABLE_NAME = "BaseViceJoinModel";
}
