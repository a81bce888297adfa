/*
 * Names the Video_Contributor table and its columns for its adapter's ContentValues keys and
 * cursor lookups.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class Video_Contributor$Table {
    public static final String ID = "id";
    public static final String LAST_UPDATED = "last_updated";
    /**
     * Foreign key column holding a Video's db_id.
     */
    public static final String VIDEO_VIDEO_ID = "video_id";
    public static final String CONTRIBUTOR_CONTRIBUTOR_ID = "contributor_id";

    /* Table Name for SQLLite */
    public static final String TABLE_NAME = "Video_Contributor";
}
