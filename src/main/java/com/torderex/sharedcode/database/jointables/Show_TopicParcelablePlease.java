/*
 * Copies a Show_Topic into and out of a Parcel field by field. readFromParcel must take values in
 * exactly the order writeToParcel wrote them (id, last_updated, show, topic), or each later field
 * reads the wrong data.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;

public class Show_TopicParcelablePlease {
    public static void writeToParcel(Show_Topic target, Parcel dest, int flags) {
        dest.writeLong(target.id);
        dest.writeLong(target.last_updated);
        dest.writeParcelable(target.show, flags);
        dest.writeParcelable(target.topic, flags);
    }

    public static void readFromParcel(Show_Topic target, Parcel in) {
        target.id = in.readLong();
        target.last_updated = in.readLong();
        // Each side is rebuilt using its own model class loader.
        target.show = in.readParcelable(Show.class.getClassLoader());
        target.topic = in.readParcelable(Topic.class.getClassLoader());
    }
}
