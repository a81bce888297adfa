/*
 * Copies a BaseViceImageModel to and from an Android Parcel one field at a time, the base-model
 * fields first and then the image fields. A Parcel is read back by position, not by name.
 * readFromParcel must therefore read the same types in the same order that writeToParcel wrote
 * them. Adding, removing or reordering a field in one method without the other shifts every later
 * value.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class BaseViceImageModelParcelablePlease {

	public static void writeToParcel(BaseViceImageModel object, Parcel dest, int flags) {
		// The flags argument is not used; each field is written the same way whatever its value.
		dest.writeLong(object.last_updated);
		dest.writeLong(object.db_id);
		dest.writeString(object.id);
		dest.writeInt(object.indexPosition);
		dest.writeString(object.module_type);
		dest.writeString(object.alt_text);
		dest.writeString(object.caption);
		dest.writeString(object.credit);
		dest.writeString(object.filename);
		dest.writeString(object.filesize);
		dest.writeString(object.cover_json);
		dest.writeString(object.thumbnail_url);
		dest.writeString(object.thumbnail_url_16_9);
		dest.writeString(object.thumbnail_url_1_1);
		dest.writeString(object.thumbnail_url_2_3);
		dest.writeString(object.thumbnail_url_10_4);
		dest.writeString(object.thumbnail_url_10_3);
		dest.writeString(object.thumbnail_url_7_10);
		dest.writeString(object.thumbnail_url_952_498);
	}

	public static void readFromParcel(BaseViceImageModel object, Parcel source) {
        /* Base Model */
		object.last_updated = source.readLong();
		object.db_id = source.readLong();
		object.id = source.readString();
		object.indexPosition = source.readInt();
        object.module_type = source.readString();

        /* Image Model */
        object.alt_text = source.readString();
        object.caption = source.readString();
        object.credit = source.readString();
        object.filename = source.readString();
        object.filesize = source.readString();
        object.cover_json = source.readString();
        object.thumbnail_url = source.readString();
        object.thumbnail_url_16_9 = source.readString();
        object.thumbnail_url_1_1 = source.readString();
        object.thumbnail_url_2_3 = source.readString();
        object.thumbnail_url_10_4 = source.readString();
        object.thumbnail_url_10_3 = source.readString();
        object.thumbnail_url_7_10 = source.readString();
        object.thumbnail_url_952_498 = source.readString();
	}
}
