/*
 * Copies an Episode's stored fields and its Season to and from a Parcel. readFromParcel must read
 * the same fields, in the same order and types, that writeToParcel writes, or every later value
 * shifts. Videos are not carried in the parcel.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class EpisodeParcelablePlease {

    public static void writeToParcel(Episode model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
        dest.writeInt(model.episode_number);
        // The season is written as a nested Parcelable and read back with Season's class loader.
        dest.writeParcelable(model.season, flags);
    }

    public static void readFromParcel(Episode model, Parcel source) {
        model.last_updated = source.readLong();
        model.db_id = source.readLong();
        model.id = source.readString();
        model.indexPosition = source.readInt();
        model.module_type = source.readString();
        model.episode_number = source.readInt();
        model.season = source.readParcelable(Season.class.getClassLoader());
    }
}
