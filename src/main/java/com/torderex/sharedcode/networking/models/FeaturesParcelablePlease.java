/*
 * Copies a Features object to and from an Android Parcel: base model fields first, then title,
 * position and items. Reads must follow the written order and types exactly.
 */
package com.torderex.sharedcode.networking.models;

import android.os.Parcel;

public class FeaturesParcelablePlease {

  public static void writeToParcel(Features target, Parcel dest, int __ourFlags) {
    // Base model
    dest.writeLong(target.last_updated);
    dest.writeLong(target.db_id);
    dest.writeString(target.id);
    dest.writeInt(target.indexPosition);
    dest.writeString(target.module_type);

    // Features Model
    dest.writeString(target.title);
    dest.writeInt(target.position);

    dest.writeStringList(target.collection_items);
  }

  public static void readFromParcel(Features target, Parcel in) {
    // Base Model
    target.last_updated = in.readLong();
    target.db_id = in.readLong();
    target.id = in.readString();
    target.indexPosition = in.readInt();
    target.module_type = in.readString();

    // Features Model
    target.title = in.readString();
    target.position = in.readInt();

    // A null list is written as a marker and comes back as null; otherwise a new ArrayList is
    // created.
    target.collection_items = in.createStringArrayList();
  }

}
