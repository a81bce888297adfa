/*
 * Flattens a Show into an Android Parcel and rebuilds it by reading the same values back in the
 * same order. writeToParcel writes plain fields as strings, ints, longs and one-byte booleans,
 * nests channel, primary_topic and lede as Parcelables, puts each of the five lists behind a
 * presence byte, and ends with the displayData Bundle. readFromParcel reads exactly that sequence
 * into a Show the caller supplies, so the two methods make up one format. Adding, removing or
 * reordering a field in one without the other shifts every later read.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.jointables.Show_Contributor;
import com.torderex.sharedcode.database.jointables.Show_Season;
import com.torderex.sharedcode.database.jointables.Show_Topic;

import java.util.ArrayList;

public class ShowParcelablePlease {

    /**
     * The first five values are the same leading fields, in the same order, that
     * ShowStateEventModelParcelablePlease writes, and flags is passed only to the nested
     * writeParcelable calls.
     */
    public static void writeToParcel(Show model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
        dest.writeString(model.title);
        dest.writeString(model.original_id);
        dest.writeString(model.url);
        dest.writeInt(model.episode_count);
        dest.writeString(model.summary);
        dest.writeString(model.dek);
        dest.writeString(model.slug);
        dest.writeString(model.fb_description);
        dest.writeString(model.fb_title);
        // Each boolean becomes a single byte, 1 for true and 0 for false, because readFromParcel
        // decodes it with readByte() == 1.
        dest.writeByte((byte) (model.nsfw ? 1 : 0));
        dest.writeByte((byte) (model.nsfb ? 1 : 0));
        dest.writeString(model.suggested_tweet);
        dest.writeString(model.thumbnail_url);
        dest.writeString(model.thumbnail_url_2_3);
        dest.writeString(model.thumbnail_url_16_9);
        dest.writeString(model.thumbnail_url_10_4);
        dest.writeString(model.thumbnail_url_10_3);
        dest.writeString(model.thumbnail_url_7_10);
        dest.writeString(model.thumbnail_url_1_1);
        dest.writeString(model.latest_video_publish_date);
        dest.writeString(model.promotional_text);
        // writeParcelable stores the object's class name with its data, and a null writes only a
        // null marker, so these three fields may be null; the matching reads pass a class loader
        // to resolve the stored class.
        dest.writeParcelable(model.channel, flags);
        dest.writeParcelable(model.primary_topic, flags);
        dest.writeParcelable(model.lede, flags);
        // A presence byte comes before each list so that null and empty stay different: a null
        // list writes only 0, while an empty list writes 1 and then writeList with zero entries.
        dest.writeByte((byte) (model.topics != null ? 1 : 0));
        if (model.topics != null)
            dest.writeList(model.topics);
        dest.writeByte((byte) (model.topicRelations != null ? 1 : 0));
        if (model.topicRelations != null)
            dest.writeList(model.topicRelations);
        dest.writeByte((byte) (model.contributors != null ? 1 : 0));
        if (model.contributors != null)
            dest.writeList(model.contributors);
        dest.writeByte((byte) (model.contributorsRelations != null ? 1 : 0));
        if (model.contributorsRelations != null)
            dest.writeList(model.contributorsRelations);
        // This is the same 1/0 presence byte as the other lists, with the condition written the
        // other way round.
        dest.writeByte((byte) (model.seasonsRelations == null ? 0 : 1));
        if (model.seasonsRelations != null)
            dest.writeList(model.seasonsRelations);
        dest.writeBundle(model.displayData);
    }

    /**
     * Fills an existing Show in place and overwrites every field, including list fields, which are
     * set back to null when their presence byte is 0.
     */
    public static void readFromParcel(Show model, Parcel source) {
        model.last_updated = source.readLong();
        model.db_id = source.readLong();
        model.id = source.readString();
        model.indexPosition = source.readInt();
        model.module_type = source.readString();
        model.title = source.readString();
        model.original_id = source.readString();
        model.url = source.readString();
        model.episode_count = source.readInt();
        model.summary = source.readString();
        model.dek = source.readString();
        model.slug = source.readString();
        model.fb_description = source.readString();
        model.fb_title = source.readString();
        model.nsfw = source.readByte() == 1;
        model.nsfb = source.readByte() == 1;
        model.suggested_tweet = source.readString();
        model.thumbnail_url = source.readString();
        model.thumbnail_url_2_3 = source.readString();
        model.thumbnail_url_16_9 = source.readString();
        model.thumbnail_url_10_4 = source.readString();
        model.thumbnail_url_10_3 = source.readString();
        model.thumbnail_url_7_10 = source.readString();
        model.thumbnail_url_1_1 = source.readString();
        model.latest_video_publish_date = source.readString();
        model.promotional_text = source.readString();
        model.channel = source.readParcelable(Channel.class.getClassLoader());
        model.primary_topic = source.readParcelable(Topic.class.getClassLoader());
        model.lede = source.readParcelable(BaseViceImageModel.class.getClassLoader());
        // If topics was null on write, this reads 0, sets topics to null and reads no list, so the
        // next byte read is the topicRelations flag. A 1 instead creates a fresh ArrayList, which
        // readList fills using the Topic class loader.
        boolean b = source.readByte() == 1;
        if (b) {
            model.topics = new ArrayList<Topic>();
            source.readList(model.topics, Topic.class.getClassLoader());
        } else {
            model.topics = null;
        }
        b = source.readByte() == 1;
        if (b) {
            model.topicRelations = new ArrayList<Show_Topic>();
            source.readList(model.topicRelations, Show_Topic.class.getClassLoader());
        } else {
            model.topicRelations = null;
        }
        b = source.readByte() == 1;
        if (b) {
            model.contributors = new ArrayList<Contributor>();
            source.readList(model.contributors, Contributor.class.getClassLoader());
        } else {
            model.contributors = null;
        }
        b = source.readByte() == 1;
        if (b) {
            model.contributorsRelations = new ArrayList<Show_Contributor>();
            source.readList(model.contributorsRelations, Show_Contributor.class.getClassLoader());
        } else {
            model.contributorsRelations = null;
        }
        b = source.readByte() == 1;
        if (b) {
            model.seasonsRelations = new ArrayList<Show_Season>();
            source.readList(model.seasonsRelations, Show_Season.class.getClassLoader());
        } else {
            model.seasonsRelations = null;
        }
        // The Bundle is read last, matching the writeBundle call that ends writeToParcel.
        model.displayData = source.readBundle();
    }
}
