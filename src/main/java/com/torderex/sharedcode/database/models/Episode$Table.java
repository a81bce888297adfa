/*
 * Holds the Episode table name and its column names as constants for building queries.
 */
package com.torderex.sharedcode.Database.Models;

public final class Episode$Table {

    public static final String TABLE_NAME = "Episode";
    public static final String LAST_UPDATED = "last_updated";
    public static final String DB_ID = "db_id";
    public static final String ID = "id";
    public static final String EPISODE_NUMBER = "episode_number";
    /**
     * Names the column that holds the linked season's id.
     */
    public static final String SEASON_SEASON_ID = "season_id";
}
