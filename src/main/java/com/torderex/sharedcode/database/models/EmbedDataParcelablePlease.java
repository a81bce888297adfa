/*
 * Copies an EmbedData's stored fields into a Parcel and back. readFromParcel must read the same
 * types in the same order that writeToParcel writes them, because a Parcel carries no field names,
 * so a new field has to go in at the same position in both methods.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class EmbedDataParcelablePlease {
    public static void writeToParcel(EmbedData target, Parcel dest, int flags) {
        dest.writeLong(target.last_updated);
        dest.writeLong(target.db_id);
        dest.writeString(target.id);
        dest.writeInt(target.indexPosition);
        dest.writeString(target.module_type);
        dest.writeString(target.thumbnail_url);
        dest.writeString(target.type);
        dest.writeString(target.url);
        dest.writeString(target.html);
    }

    public static void readFromParcel(EmbedData target, Parcel source) {
        target.last_updated = source.readLong();
        target.db_id = source.readLong();
        target.id = source.readString();
        target.indexPosition = source.readInt();
        target.module_type = source.readString();
        target.thumbnail_url = source.readString();
        target.type = source.readString();
        target.url = source.readString();
        target.html = source.readString();
    }
}
