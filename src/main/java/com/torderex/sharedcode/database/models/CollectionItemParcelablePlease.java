/*
 * Copies every field of a CollectionItem into an Android Parcel and back. Parcel values carry no
 * names, so readFromParcel must read exactly the types and order that writeToParcel writes: five
 * leading values, the item's own ints and strings, then seven nested Parcelable references.
 * Adding, removing or reordering a field in one method without the same change in the other shifts
 * every later value.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class CollectionItemParcelablePlease {

    /**
     * flags is passed on to each nested writeParcelable so the child objects are written with the
     * same flags.
     */
    public static void writeToParcel(CollectionItem object, Parcel dest, int flags) {
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.id);
        dest.writeInt(object.indexPosition);
        dest.writeString(object.module_type);
        dest.writeInt(object.position);
        dest.writeString(object.display_title);
        dest.writeString(object.label);
        dest.writeString(object.button_text);
        dest.writeInt(object.child_selected_item_index);
        dest.writeString(object.thumbnail_url);
        dest.writeString(object.thumbnail_url_2_3);
        dest.writeString(object.thumbnail_url_16_9);
        dest.writeString(object.thumbnail_url_10_4);
        dest.writeString(object.thumbnail_url_10_3);
        dest.writeString(object.thumbnail_url_7_10);
        dest.writeString(object.thumbnail_url_1_1);
        // A null reference is written as a null marker and comes back as null from readParcelable;
        // a non-null one is written through its own writeToParcel, so the item carries full copies
        // of its article, parent collection and the rest.
        dest.writeParcelable(object.article, flags);
        dest.writeParcelable(object.video, flags);
        dest.writeParcelable(object.episode, flags);
        dest.writeParcelable(object.show, flags);
        dest.writeParcelable(object.topic, flags);
        dest.writeParcelable(object.collection, flags);
        dest.writeParcelable(object.parentCollection, flags);
    }

    /**
     * Expects a freshly created object, as built in CollectionItem.CREATOR; every listed field is
     * overwritten from the parcel.
     */
    public static void readFromParcel(CollectionItem object, Parcel in) {
        object.last_updated = in.readLong();
        object.db_id = in.readLong();
        object.id = in.readString();
        object.indexPosition = in.readInt();
        object.module_type = in.readString();
        object.position = in.readInt();
        object.display_title = in.readString();
        object.label = in.readString();
        object.button_text = in.readString();
        object.child_selected_item_index = in.readInt();
        object.thumbnail_url = in.readString();
        object.thumbnail_url_2_3 = in.readString();
        object.thumbnail_url_16_9 = in.readString();
        object.thumbnail_url_10_4 = in.readString();
        object.thumbnail_url_10_3 = in.readString();
        object.thumbnail_url_7_10 = in.readString();
        object.thumbnail_url_1_1 = in.readString();
        // Each nested read passes the declared type's class loader so the parcel can create that
        // class; collection and parentCollection both use the Collection loader.
        object.article = in.readParcelable(Article.class.getClassLoader());
        object.video = in.readParcelable(Video.class.getClassLoader());
        object.episode = in.readParcelable(Episode.class.getClassLoader());
        object.show = in.readParcelable(Show.class.getClassLoader());
        object.topic = in.readParcelable(Topic.class.getClassLoader());
        object.collection = in.readParcelable(Collection.class.getClassLoader());
        object.parentCollection = in.readParcelable(Collection.class.getClassLoader());
    }
}
