/*
 * Flattens a Collection into an Android Parcel and rebuilds it from one, field by field in one
 * fixed sequence: timestamps and ids first, then the string fields, then the optional child item
 * list. writeToParcel and readFromParcel must stay in lockstep, because a Parcel carries no field
 * names and any added, removed or reordered field shifts every later read.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import java.util.ArrayList;

public class CollectionParcelablePlease {
    public static void writeToParcel(Collection object, Parcel dest, int flags) {
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.id);
        dest.writeInt(object.indexPosition);
        dest.writeString(object.module_type);
        dest.writeString(object.title);
        dest.writeString(object.original_id);
        dest.writeString(object.slug);
        dest.writeString(object.publish_date);
        dest.writeString(object.schedule_end_date);
        dest.writeString(object.url);
        dest.writeString(object.dek);
        dest.writeString(object.summary);
        dest.writeString(object.thumbnail_url);
        dest.writeString(object.thumbnail_url_2_3);
        dest.writeString(object.thumbnail_url_16_9);
        dest.writeString(object.thumbnail_url_10_4);
        dest.writeString(object.thumbnail_url_10_3);
        dest.writeString(object.thumbnail_url_7_10);
        dest.writeString(object.thumbnail_url_1_1);
        // A presence byte comes before the list so the reader knows whether list data follows. A
        // null list comes back as null, while an empty list comes back as an empty ArrayList.
        dest.writeByte((byte) ((object.collection_items != null) ? 1 : 0));
        if (object.collection_items != null) {
            dest.writeList(object.collection_items);
        }
    }

    public static void readFromParcel(Collection object, Parcel in) {
        object.last_updated = in.readLong();
        object.db_id = in.readLong();
        object.id = in.readString();
        object.indexPosition = in.readInt();
        object.module_type = in.readString();
        object.title = in.readString();
        object.original_id = in.readString();
        object.slug = in.readString();
        object.publish_date = in.readString();
        object.schedule_end_date = in.readString();
        object.url = in.readString();
        object.dek = in.readString();
        object.summary = in.readString();
        object.thumbnail_url = in.readString();
        object.thumbnail_url_2_3 = in.readString();
        object.thumbnail_url_16_9 = in.readString();
        object.thumbnail_url_10_4 = in.readString();
        object.thumbnail_url_10_3 = in.readString();
        object.thumbnail_url_7_10 = in.readString();
        object.thumbnail_url_1_1 = in.readString();
        // Mirrors the presence byte written in writeToParcel; any value other than 1 is read as
        // absent.
        boolean hasCollection_items = in.readByte() == 1;
        if (hasCollection_items) {
            ArrayList<CollectionItem> list = new ArrayList<CollectionItem>();
            // The CollectionItem class loader lets the Parcel resolve the element class of each
            // item it unflattens.
            in.readList(list, CollectionItem.class.getClassLoader());
            object.collection_items = list;
        } else {
            object.collection_items = null;
        }
    }
}
