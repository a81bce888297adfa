/*
 * Writes a MustRead into a Parcel and reads it back field by field: first the inherited fields,
 * then type, then the Article as a nested Parcelable.
 */
package com.torderex.sharedcode.networking.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Article;

public class MustReadParcelablePlease {
  public static void writeToParcel(MustRead object, Parcel dest, int flags) {
    dest.writeLong(object.last_updated);
    dest.writeLong(object.db_id);
    dest.writeString(object.id);
    dest.writeInt(object.indexPosition);
    dest.writeString(object.module_type);
    dest.writeString(object.type);
    dest.writeParcelable(object.article, flags);
  }

  /**
   * Must read in exactly the write order, because Parcel values carry no names; Article's class
   * loader is used to rebuild article.
   */
  public static void readFromParcel(MustRead object, Parcel source) {
    object.last_updated = source.readLong();
    object.db_id = source.readLong();
    object.id = source.readString();
    object.indexPosition = source.readInt();
    object.module_type = source.readString();
    object.type = source.readString();
    object.article = (Article) source.readParcelable(Article.class.getClassLoader());
  }
}
