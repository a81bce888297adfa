/*
 * Serializes a HomepageCarouselItem into an Android Parcel and rebuilds it from one: base model
 * fields, then text and scope strings, three nested parcelables, and finally the seven thumbnail
 * URLs. readFromParcel must consume values in exactly the order and types that writeToParcel
 * produces them.
 */
package com.torderex.sharedcode.networking.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.BaseViceImageModel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;

public class HomepageCarouselItemParcelablePlease {

  /**
   * __ourFlags is passed on to each nested writeParcelable call.
   */
  public static void writeToParcel(HomepageCarouselItem target, Parcel dest, int __ourFlags) {
    // Base model
    dest.writeLong(target.last_updated);
    dest.writeLong(target.db_id);
    dest.writeString(target.id);
    dest.writeInt(target.indexPosition);
    dest.writeString(target.module_type);

    // Homepage Carousel item
    dest.writeString(target.title);
    dest.writeString(target.label);

    // writeParcelable records the object's class name before its contents, and accepts null.
    dest.writeParcelable(target.show, __ourFlags);

    dest.writeString(target.locale_scope);
    dest.writeString(target.site_scope);
    dest.writeString(target.distribution_scope);

    dest.writeParcelable(target.video, __ourFlags);

    dest.writeParcelable(target.mobile_hero, __ourFlags);

    // The thumbnail order here differs from the field declaration order; the reader repeats this
    // order, so both must change together.
    dest.writeString(target.thumbnail_url);
    dest.writeString(target.thumbnail_url_2_3);
    dest.writeString(target.thumbnail_url_16_9);
    dest.writeString(target.thumbnail_url_10_4);
    dest.writeString(target.thumbnail_url_10_3);
    dest.writeString(target.thumbnail_url_7_10);
    dest.writeString(target.thumbnail_url_1_1);
  }

  public static void readFromParcel(HomepageCarouselItem target, Parcel in) {
    // Base Model
    target.last_updated = in.readLong();
    target.db_id = in.readLong();
    target.id = in.readString();
    target.indexPosition = in.readInt();
    target.module_type = in.readString();

    // Homepage Carousel item
    target.title = in.readString();
    target.label = in.readString();

    // The class loader resolves the class name written by writeParcelable; a null written value
    // reads back as null.
    target.show = in.readParcelable(Show.class.getClassLoader());

    target.locale_scope = in.readString();
    target.site_scope = in.readString();
    target.distribution_scope = in.readString();

    target.video = in.readParcelable(Video.class.getClassLoader());
    // mobile_hero is read right after video, mirroring the write side.
    target.mobile_hero = in.readParcelable(BaseViceImageModel.class.getClassLoader());

    target.thumbnail_url = in.readString();
    target.thumbnail_url_2_3 = in.readString();
    target.thumbnail_url_16_9 = in.readString();
    target.thumbnail_url_10_4 = in.readString();
    target.thumbnail_url_10_3 = in.readString();
    target.thumbnail_url_7_10 = in.readString();
    target.thumbnail_url_1_1 = in.readString();
  }

}
