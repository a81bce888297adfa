package com.torderex.sharedcode.database;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The database definition. The version should be incremented when changes to the database
 * structure are made.
 */
@Database(name = ViceDatabase.NAME, version = ViceDatabase.VERSION)
public class ViceDatabase {
    public static final String NAME = "Vice_Database";
    /**
     * Compared with the version stored on the device to decide migrations.
     */
    public static final int VERSION = 1;
}
