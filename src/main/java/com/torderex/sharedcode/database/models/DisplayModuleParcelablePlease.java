/*
 * Copies every DisplayModule field into a Parcel and back, including last_updated, db_id, id and
 * indexPosition, which DisplayModule itself does not declare. Parcel values carry no names, so
 * readFromParcel must read the same types in exactly the order writeToParcel wrote them. A field
 * added to one method must be added at the same position in the other, or every later value is
 * read from the wrong slot.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import com.torderex.sharedcode.networking.models.HomepageCarouselItem;

public class DisplayModuleParcelablePlease {

    public static void writeToParcel(DisplayModule object, Parcel dest, int flags) {
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.id);
        // indexPosition travels with the object even though it is not a database column of
        // DisplayModule.
        dest.writeInt(object.indexPosition);

        dest.writeString(object.module_type);
        dest.writeString(object.slug);
        dest.writeString(object.module_type);
        dest.writeInt(object.position);

        dest.writeString(object.title);
        dest.writeString(object.subtitle);
        dest.writeString(object.dek);

        // writeParcelable also accepts null and writes a null marker, so empty slots come back as
        // null rather than failing.
        dest.writeParcelable(object.article, flags);
        dest.writeParcelable(object.video, flags);
        dest.writeParcelable(object.episode, flags);
        dest.writeParcelable(object.show, flags);
        dest.writeParcelable(object.collection, flags);
        dest.writeParcelable(object.homepage_carousel_item, flags);
        dest.writeParcelable(object.topic, flags);

        dest.writeLong(object.created_at);
        dest.writeLong(object.updated_at);
        dest.writeString(object.actionType);
        dest.writeBundle(object.displayData);

    }

    /**
     * Mirrors writeToParcel value for value. A mismatch here does not fail at once; it silently
     * shifts every later read.
     */
    public static void readFromParcel(DisplayModule object, Parcel source) {
        object.last_updated = source.readLong();
        object.db_id = source.readLong();
        object.id = source.readString();
        object.indexPosition = source.readInt();

        object.module_type = source.readString();
        object.slug = source.readString();
        object.module_type = source.readString();
        object.position = source.readInt();

        object.title = source.readString();
        object.subtitle = source.readString();
        object.dek = source.readString();

        // Each nested object is read with its own class's loader so the matching CREATOR can be
        // found when unparcelling.
        object.article = source.readParcelable(Article.class.getClassLoader());
        object.video = source.readParcelable(Video.class.getClassLoader());
        object.episode = source.readParcelable(Episode.class.getClassLoader());
        object.show = source.readParcelable(Show.class.getClassLoader());
        object.collection = source.readParcelable(Collection.class.getClassLoader());
        object.homepage_carousel_item = source.readParcelable(HomepageCarouselItem.class.getClassLoader());
        object.topic = source.readParcelable(Topic.class.getClassLoader());

        object.created_at = source.readLong();
        object.updated_at = source.readLong();
        object.actionType = source.readString();
        // Reads the Bundle written last, replacing the default empty Bundle set in the field
        // initializer.
        object.displayData = source.readBundle();

    }
}
