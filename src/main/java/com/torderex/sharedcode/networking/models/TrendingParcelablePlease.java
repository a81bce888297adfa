/*
 * Serializes a Trending into a Parcel and restores it into an existing instance, moving seven
 * fields in one fixed order that both methods share. The Parcel holds no field names, so any
 * reordering breaks the reads.
 */
package com.torderex.sharedcode.networking.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Video;

public class TrendingParcelablePlease {

    public static void writeToParcel(Trending source, Parcel dest, int flags) {
        dest.writeLong(source.last_updated);
        dest.writeLong(source.db_id);
        dest.writeString(source.id);
        dest.writeInt(source.indexPosition);
        dest.writeString(source.module_type);
        dest.writeString(source.type);
        dest.writeParcelable(source.data, flags);
    }

    public static void readFromParcel(Trending dest, android.os.Parcel in) {
        dest.last_updated = in.readLong();
        dest.db_id = in.readLong();
        dest.id = in.readString();
        dest.indexPosition = in.readInt();
        dest.module_type = in.readString();
        dest.type = in.readString();
        // The cast to Video throws ClassCastException if the Parcel held another Parcelable type
        // at this position.
        dest.data = (Video) in.readParcelable(Video.class.getClassLoader());
    }
}
