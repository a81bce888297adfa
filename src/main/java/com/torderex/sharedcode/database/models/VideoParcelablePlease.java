/*
 * Writes and reads every parcelled Video field, including base-model fields such as db_id, id and
 * indexPosition, as one fixed sequence. readFromParcel must consume exactly the values
 * writeToParcel produced, in the same order and with the same types. One step out of line shifts
 * every later field onto the wrong value. Any new field must be added at the same position in both
 * methods.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.jointables.Video_Topic;

public class VideoParcelablePlease {
    public static void writeToParcel(Video object, android.os.Parcel dest, int flags) {
        // The base-model fields go first, and readFromParcel expects them in this same order.
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.id);
        dest.writeInt(object.indexPosition);
        dest.writeString(object.module_type);
        dest.writeString(object.vms_id);
        dest.writeString(object.original_id);
        dest.writeString(object.locale);
        dest.writeString(object.title);
        dest.writeString(object.dek);
        dest.writeString(object.slug);
        // Booleans travel as a single byte, 1 for true and 0 for false; the reader treats only 1
        // as true.
        dest.writeByte((byte) (object.locked ? 1 : 0));
        dest.writeString(object.video_type);
        dest.writeString(object.body);
        dest.writeString(object.summary);
        dest.writeString(object.rating);
        dest.writeString(object.fb_title);
        dest.writeString(object.fb_description);
        dest.writeString(object.suggested_tweet);
        dest.writeString(object.url);
        dest.writeString(object.schedule_end_date);
        dest.writeByte((byte) (object.nsfw ? 1 : 0));
        dest.writeByte((byte) (object.nsfb ? 1 : 0));
        dest.writeString(object.thumbnail_url);
        dest.writeString(object.thumbnail_url_2_3);
        dest.writeString(object.thumbnail_url_16_9);
        dest.writeString(object.thumbnail_url_10_4);
        dest.writeString(object.thumbnail_url_10_3);
        dest.writeString(object.thumbnail_url_7_10);
        dest.writeString(object.thumbnail_url_1_1);
        dest.writeLong(object.publish_date);
        dest.writeLong(object.air_date);
        dest.writeLong(object.duration);
        // writeParcelable records each nested object's class along with its data, so the reader
        // passes the matching class loader to rebuild it; a null episode, channel or topic is
        // written as null.
        dest.writeParcelable(object.episode, flags);
        dest.writeParcelable(object.channel, flags);
        dest.writeParcelable(object.primary_topic, flags);
        // A presence byte precedes each list, so a null list comes back null and an empty list
        // comes back empty. For example, topics null writes 0 and no list, while an empty list
        // writes 1 and then the empty list.
        dest.writeByte((byte) (object.topics != null ? 1 : 0));
        if (object.topics != null) dest.writeList(object.topics);
        dest.writeByte((byte) (object.topicRelations != null ? 1 : 0));
        if (object.topicRelations != null) dest.writeList(object.topicRelations);
        // contributions starts as an empty list in Video, but a null assigned later is still kept
        // as null through this flag.
        dest.writeByte((byte) (object.contributions == null ? 0 : 1));
        if (object.contributions != null) dest.writeList(object.contributions);
        // displayData is written last, so it must also be the final read.
        dest.writeBundle(object.displayData);
    }

    public static void readFromParcel(Video object, android.os.Parcel source) {
        // Each read mirrors the write at the same position in writeToParcel.
        object.last_updated = source.readLong();
        object.db_id = source.readLong();
        object.id = source.readString();
        object.indexPosition = source.readInt();
        object.module_type = source.readString();
        object.vms_id = source.readString();
        object.original_id = source.readString();
        object.locale = source.readString();
        object.title = source.readString();
        object.dek = source.readString();
        object.slug = source.readString();
        object.locked = source.readByte() == 1;
        object.video_type = source.readString();
        object.body = source.readString();
        object.summary = source.readString();
        object.rating = source.readString();
        object.fb_title = source.readString();
        object.fb_description = source.readString();
        object.suggested_tweet = source.readString();
        object.url = source.readString();
        object.schedule_end_date = source.readString();
        object.nsfw = source.readByte() == 1;
        object.nsfb = source.readByte() == 1;
        object.thumbnail_url = source.readString();
        object.thumbnail_url_2_3 = source.readString();
        object.thumbnail_url_16_9 = source.readString();
        object.thumbnail_url_10_4 = source.readString();
        object.thumbnail_url_10_3 = source.readString();
        object.thumbnail_url_7_10 = source.readString();
        object.thumbnail_url_1_1 = source.readString();
        object.publish_date = source.readLong();
        object.air_date = source.readLong();
        object.duration = source.readLong();
        // Each nested parcelable is read with its own class's loader, matching the class that
        // writeParcelable recorded.
        object.episode = source.readParcelable(Episode.class.getClassLoader());
        object.channel = source.readParcelable(Channel.class.getClassLoader());
        object.primary_topic = source.readParcelable(Topic.class.getClassLoader());
        // A flag of 1 means a list follows and is read into a new ArrayList; any other value means
        // the list was null and nothing further is read for it.
        if (source.readByte() == 1) {
            object.topics = new java.util.ArrayList<com.torderex.sharedcode.database.models.Topic>();
            source.readList(object.topics, Topic.class.getClassLoader());
        } else {
            object.topics = null;
        }
        if (source.readByte() == 1) {
            object.topicRelations = new java.util.ArrayList<com.torderex.sharedcode.database.jointables.Video_Topic>();
            source.readList(object.topicRelations, Video_Topic.class.getClassLoader());
        } else {
            object.topicRelations = null;
        }
        if (source.readByte() == 1) {
            object.contributions = new java.util.ArrayList<com.torderex.sharedcode.database.models.Contribution>();
            source.readList(object.contributions, Contribution.class.getClassLoader());
        } else {
            object.contributions = null;
        }
        // Reads the Bundle that writeToParcel wrote last, replacing the one Video's field
        // initializer created.
        object.displayData = source.readBundle();
    }
}
