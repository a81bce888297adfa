/*
 * Serialises a Channel to and from a Parcel: first the five base fields in the same order as
 * BaseViceModelParcelablePlease, then the channel strings, then the shows, articles and videos
 * lists. readFromParcel must read each value in the order writeToParcel wrote it, because the
 * Parcel is positional and a mismatch shifts every later field. Each list is preceded by a flag
 * byte, so a null list is restored as null, distinct from an empty one.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import java.util.ArrayList;

public class ChannelParcelablePlease {
    public static void writeToParcel (Channel model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
        dest.writeString(model.name);
        dest.writeString(model.original_id);
        dest.writeString(model.badge_url);
        dest.writeString(model.slug);
        dest.writeString(model.url);
        dest.writeString(model.dark_logo_url);
        dest.writeString(model.light_logo_url);
        dest.writeString(model.light_logo_url_1_1);
        dest.writeString(model.light_logo_url_16_9);
        dest.writeString(model.light_logo_url_10_4);
        dest.writeString(model.thumbnail_url);
        dest.writeString(model.thumbnail_url_2_3);
        dest.writeString(model.thumbnail_url_16_9);
        dest.writeString(model.thumbnail_url_10_4);
        dest.writeString(model.thumbnail_url_10_3);
        dest.writeString(model.thumbnail_url_7_10);
        dest.writeString(model.thumbnail_url_1_1);
        dest.writeString(model.color);
        dest.writeString(model.twitter_url);
        dest.writeString(model.facebook_url);
        dest.writeString(model.summary_text);
        // 0x01 means a list follows; 0x00 means the list was null and nothing more is written for
        // it.
        dest.writeByte((byte) (model.shows != null ? 0x01 : 0x00));
        if (model.shows != null) {
            // writeList records each element's type along with its data, so every element must be
            // a value a Parcel can write.
            dest.writeList(model.shows);
        }
        dest.writeByte((byte) (model.articles != null ? 0x01 : 0x00));
        if (model.articles != null) {
            dest.writeList(model.articles);
        }
        dest.writeByte((byte) (model.videos != null ? 0x01 : 0x00));
        if (model.videos != null) {
            dest.writeList(model.videos);
        }
    }

    public static void readFromParcel (Channel model, Parcel in) {
        model.last_updated = in.readLong();
        model.db_id = in.readLong();
        model.id = in.readString();
        model.indexPosition = in.readInt();
        model.module_type = in.readString();
        model.name = in.readString();
        model.original_id = in.readString();
        model.badge_url = in.readString();
        model.slug = in.readString();
        model.url = in.readString();
        model.dark_logo_url = in.readString();
        model.light_logo_url = in.readString();
        model.light_logo_url_1_1 = in.readString();
        model.light_logo_url_16_9 = in.readString();
        model.light_logo_url_10_4 = in.readString();
        model.thumbnail_url = in.readString();
        model.thumbnail_url_2_3 = in.readString();
        model.thumbnail_url_16_9 = in.readString();
        model.thumbnail_url_10_4 = in.readString();
        model.thumbnail_url_10_3 = in.readString();
        model.thumbnail_url_7_10 = in.readString();
        model.thumbnail_url_1_1 = in.readString();
        model.color = in.readString();
        model.twitter_url = in.readString();
        model.facebook_url = in.readString();
        model.summary_text = in.readString();
        // Any flag other than 0x01 counts as absent and leaves the field null, even though Channel
        // initialises shows to an empty list.
        if (in.readByte() == 0x01) {
            model.shows = new ArrayList<Show>();
            // The element class's loader lets readList recreate the element types that writeList
            // recorded.
            in.readList(model.shows, Show.class.getClassLoader());
        } else {
            model.shows = null;
        }
        if (in.readByte() == 0x01) {
            model.articles = new ArrayList<Article>();
            in.readList(model.articles, Article.class.getClassLoader());
        } else {
            model.articles = null;
        }
        if (in.readByte() == 0x01) {
            model.videos = new ArrayList<Video>();
            in.readList(model.videos, Video.class.getClassLoader());
        } else {
            model.videos = null;
        }
    }
}
