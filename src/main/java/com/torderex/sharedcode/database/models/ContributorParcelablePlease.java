/*
 * Copies every stored field and relation list of a Contributor into a Parcel and back, one field
 * per call in a fixed order. readFromParcel must read exactly the sequence writeToParcel writes: a
 * Parcel carries no field names, so any shift would assign every later value to the wrong field.
 * Each of the four lists is preceded by a presence byte, so a null list comes back as null rather
 * than as an empty list.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class ContributorParcelablePlease {
  public static void writeToParcel(Contributor object, Parcel dest, int flags) {
    // Fields not declared in Contributor go first, then Contributor's own strings, then the lists.
    dest.writeLong(object.last_updated);
    dest.writeLong(object.db_id);
    dest.writeString(object.id);
    dest.writeInt(object.indexPosition);
    dest.writeString(object.module_type);
    dest.writeString(object.first_name);
    dest.writeString(object.last_name);
    dest.writeString(object.full_name);
    dest.writeString(object.slug);
    dest.writeString(object.twitter_username);
    dest.writeString(object.public_url);
    dest.writeString(object.thumbnail_url);
    dest.writeString(object.thumbnail_url_2_3);
    dest.writeString(object.thumbnail_url_16_9);
    dest.writeString(object.thumbnail_url_10_4);
    dest.writeString(object.thumbnail_url_10_3);
    dest.writeString(object.thumbnail_url_7_10);
    dest.writeString(object.thumbnail_url_1_1);
    dest.writeString(object.total_articles);
    dest.writeString(object.total_videos);
    // 1 means a list follows and 0 means null; the reader checks this byte before reading, so an
    // empty list round-trips as an empty list.
    dest.writeByte((byte) (object.articleRelations != null ? 1 : 0));
    if (object.articleRelations != null) {
      dest.writeList(object.articleRelations);
    }
    dest.writeByte((byte) (object.articles != null ? 1 : 0));
    if (object.articles != null) {
      dest.writeList(object.articles);
    }
    dest.writeByte((byte) (object.videoRelations != null ? 1 : 0));
    if (object.videoRelations != null) {
      dest.writeList(object.videoRelations);
    }
    dest.writeByte((byte) (object.videos != null ? 1 : 0));
    if (object.videos != null) {
      dest.writeList(object.videos);
    }
  }

  public static void readFromParcel(Contributor object, Parcel source) {
    // Reads the longs, the int and the strings in the same order writeToParcel wrote them,
    // starting with last_updated and db_id.
    object.last_updated = source.readLong();
    object.db_id = source.readLong();
    object.id = source.readString();
    object.indexPosition = source.readInt();
    object.module_type = source.readString();
    object.first_name = source.readString();
    object.last_name = source.readString();
    object.full_name = source.readString();
    object.slug = source.readString();
    object.twitter_username = source.readString();
    object.public_url = source.readString();
    object.thumbnail_url = source.readString();
    object.thumbnail_url_2_3 = source.readString();
    object.thumbnail_url_16_9 = source.readString();
    object.thumbnail_url_10_4 = source.readString();
    object.thumbnail_url_10_3 = source.readString();
    object.thumbnail_url_7_10 = source.readString();
    object.thumbnail_url_1_1 = source.readString();
    object.total_articles = source.readString();
    object.total_videos = source.readString();
    // Byte 1 means the writer included the list; the element class's loader lets readList rebuild
    // Article_Contributor objects.
    if (source.readByte() == 1) {
      object.articleRelations = new java.util.ArrayList<com.torderex.sharedcode.database.jointables.Article_Contributor>();
      source.readList(object.articleRelations, com.torderex.sharedcode.database.jointables.Article_Contributor.class.getClassLoader());
    } else {
      object.articleRelations = null;
    }
    if (source.readByte() == 1) {
      object.articles = new java.util.ArrayList<com.torderex.sharedcode.database.models.Article>();
      source.readList(object.articles, com.torderex.sharedcode.database.models.Article.class.getClassLoader());
    } else {
      object.articles = null;
    }
    if (source.readByte() == 1) {
      object.videoRelations = new java.util.ArrayList<com.torderex.sharedcode.database.jointables.Video_Contributor>();
      source.readList(object.videoRelations, com.torderex.sharedcode.database.jointables.Video_Contributor.class.getClassLoader());
    } else {
      object.videoRelations = null;
    }
    // The four lists are read in their written order: articleRelations, articles, videoRelations,
    // videos.
    if (source.readByte() == 1) {
      object.videos = new java.util.ArrayList<com.torderex.sharedcode.database.models.Video>();
      source.readList(object.videos, com.torderex.sharedcode.database.models.Video.class.getClassLoader());
    } else {
      object.videos = null;
    }
  }
}
