/*
 * Copies a Season's fields into and out of an Android Parcel. readFromParcel must read the fields
 * in exactly the order writeToParcel writes them, or each later value lands in the wrong field.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class SeasonParcelablePlease {
  public static void readFromParcel(Season season, Parcel in) {
    season.last_updated = in.readLong();
    season.db_id = in.readLong();
    season.id = in.readString();
    season.indexPosition = in.readInt();
    season.module_type = in.readString();
    season.season_number = in.readInt();
    season.show = in.readParcelable(Show.class.getClassLoader());
  }

  public static void writeToParcel(Season season, Parcel dest, int flags) {
    dest.writeLong(season.last_updated);
    dest.writeLong(season.db_id);
    dest.writeString(season.id);
    dest.writeInt(season.indexPosition);
    dest.writeString(season.module_type);
    dest.writeInt(season.season_number);
    // The Show is written last and may be null; the read side restores it with Show's class
    // loader.
    dest.writeParcelable(season.show, flags);
  }
}
