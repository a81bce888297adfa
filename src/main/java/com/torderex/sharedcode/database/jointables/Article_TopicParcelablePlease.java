/*
 * Serializes an Article_Topic to a Parcel and back. The read order (id, last_updated, article,
 * topic) must mirror the write order exactly, or each field picks up another's value.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Topic;

public class Article_TopicParcelablePlease {
    public static void writeToParcel(Article_Topic object, Parcel dest, int flags) {
        dest.writeLong(object.id);
        dest.writeLong(object.last_updated);
        dest.writeParcelable(object.article, flags);
        dest.writeParcelable(object.topic, flags);
    }

    public static void readFromParcel(Article_Topic object, Parcel source) {
        object.id = source.readLong();
        object.last_updated = source.readLong();
        // Each model is read with its own class loader so its Parcelable creator can be found.
        object.article = source.readParcelable(Article.class.getClassLoader());
        object.topic = source.readParcelable(Topic.class.getClassLoader());
    }
}
