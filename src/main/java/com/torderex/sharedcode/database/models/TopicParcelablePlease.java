/*
 * Writes a Topic to an Android Parcel and reads it back field by field in one fixed order: base
 * fields, Topic strings, the featured flag, then four optional lists. A Parcel carries no field
 * names, so readFromParcel must mirror writeToParcel exactly. Adding, removing or reordering a
 * field on one side only shifts every later read. Topic.writeToParcel and Topic.CREATOR call into
 * it.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.jointables.Article_Topic;
import com.torderex.sharedcode.database.jointables.Video_Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicParcelablePlease {

    /**
     * The boolean goes out as a byte of 1 or 0 through writeByte.
     */
    public static void writeToParcel(Topic object, Parcel dest, int flags) {
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.id);
        dest.writeInt(object.indexPosition);
        dest.writeString(object.module_type);
        dest.writeString(object.name);
        dest.writeString(object.slug);
        dest.writeString(object.thumbnail_url);
        dest.writeString(object.thumbnail_url_2_3);
        dest.writeString(object.thumbnail_url_16_9);
        dest.writeString(object.thumbnail_url_10_4);
        dest.writeString(object.thumbnail_url_10_3);
        dest.writeString(object.thumbnail_url_7_10);
        dest.writeString(object.thumbnail_url_1_1);
        dest.writeByte((byte) (object.is_featured ? 1 : 0));
        dest.writeString(object.display_name);

        // Each list is preceded by a presence byte, 0 for null and 1 otherwise, so a null list and
        // an empty list arrive as distinct values. The list itself is written only when the byte
        // is 1.
        dest.writeByte((byte) (object.articles == null ? 0 : 1));
        if (object.articles != null) {
            dest.writeList(object.articles);
        }

        dest.writeByte((byte) (object.articleRelations == null ? 0 : 1));
        if (object.articleRelations != null) {
            dest.writeList(object.articleRelations);
        }

        dest.writeByte((byte) (object.videos == null ? 0 : 1));
        if (object.videos != null) {
            dest.writeList(object.videos);
        }

        dest.writeByte((byte) (object.videoRelations == null ? 0 : 1));
        if (object.videoRelations != null) {
            dest.writeList(object.videoRelations);
        }
    }

    /**
     * Reads into an existing Topic, such as the empty one CREATOR makes, overwriting every
     * parcelled field.
     */
    public static void readFromParcel(Topic object, Parcel source) {
        object.last_updated = source.readLong();
        object.db_id = source.readLong();
        object.id = source.readString();
        object.indexPosition = source.readInt();
        object.module_type = source.readString();
        object.name = source.readString();
        object.slug = source.readString();
        object.thumbnail_url = source.readString();
        object.thumbnail_url_2_3 = source.readString();
        object.thumbnail_url_16_9 = source.readString();
        object.thumbnail_url_10_4 = source.readString();
        object.thumbnail_url_10_3 = source.readString();
        object.thumbnail_url_7_10 = source.readString();
        object.thumbnail_url_1_1 = source.readString();
        // Any byte other than 1 reads as false, matching the 1 or 0 written.
        object.is_featured = source.readByte() == 1;
        object.display_name = source.readString();

        // A presence byte of 1 means a list follows, which is read with the element class's class
        // loader. Otherwise the field is set to null and nothing more is consumed for it.
        boolean articlesNotNull = source.readByte() == 1;
        if (articlesNotNull) {
            List<Article> articles = new ArrayList<Article>();
            source.readList(articles, Article.class.getClassLoader());
            object.articles = articles;
        } else {
            object.articles = null;
        }

        boolean articleRelationsNotNull = source.readByte() == 1;
        if (articleRelationsNotNull) {
            List<Article_Topic> articleRelations = new ArrayList<Article_Topic>();
            source.readList(articleRelations, Article_Topic.class.getClassLoader());
            object.articleRelations = articleRelations;
        } else {
            object.articleRelations = null;
        }

        boolean videosNotNull = source.readByte() == 1;
        if (videosNotNull) {
            List<Video> videos = new ArrayList<Video>();
            source.readList(videos, Video.class.getClassLoader());
            object.videos = videos;
        } else {
            object.videos = null;
        }

        boolean videoRelationsNotNull = source.readByte() == 1;
        if (videoRelationsNotNull) {
            List<Video_Topic> videoRelations = new ArrayList<Video_Topic>();
            source.readList(videoRelations, Video_Topic.class.getClassLoader());
            object.videoRelations = videoRelations;
        } else {
            object.videoRelations = null;
        }
    }

}
