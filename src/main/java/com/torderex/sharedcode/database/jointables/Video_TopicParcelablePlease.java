/*
 * Copies a Video_Topic's id, last_updated, video and topic to and from a Parcel. Reads must follow
 * the same order as writes, since a Parcel holds values by position, not by name.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;

public class Video_TopicParcelablePlease {
	public static void writeToParcel(Video_Topic target, Parcel dest, int flags) {
		dest.writeLong(target.id);
        dest.writeLong(target.last_updated);
dest.writeParcelable(target.video, flags);
dest.writeParcelable(target.topic, flags);
	}

	public static void readFromParcel(Video_Topic target, Parcel source) {
		target.id = source.readLong();
        target.last_updated = source.readLong();
target.video = source.readParcelable(Video.class.getClassLoader());
target.topic = source.readParcelable(Topic.class.getClassLoader());
	}
}
