/*
 * Defines the parcel layout of ShowStateEventModel. writeToParcel writes the five leading fields
 * it shares with ShowParcelablePlease, then the event fields, with video and both ledes as nested
 * Parcelables. readFromParcel reads them back in the identical order into an existing model.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class ShowStateEventModelParcelablePlease {

    public static void writeToParcel(ShowStateEventModel model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
        dest.writeString(model.event_id);
        dest.writeString(model.locale_id);
        dest.writeString(model.site_id);
        // start_time and end_time are written as longs right after site_id and before event_type,
        // which differs from their declaration order, so readFromParcel must read them at this
        // same position.
        dest.writeLong(model.start_time);
        dest.writeLong(model.end_time);
        dest.writeString(model.event_type);
        dest.writeParcelable(model.video, flags);
        dest.writeString(model.title);
        dest.writeString(model.dek);
        dest.writeString(model.promotional_text);
        dest.writeString(model.cta_text);
        dest.writeString(model.cta_url);
        dest.writeParcelable(model.home_app_lede, flags);
        dest.writeParcelable(model.show_web_lede, flags);
    }

    public static void readFromParcel(ShowStateEventModel model, Parcel source) {
        model.last_updated = source.readLong();
        model.db_id = source.readLong();
        model.id = source.readString();
        model.indexPosition = source.readInt();
        model.module_type = source.readString();
        model.event_id = source.readString();
        model.locale_id = source.readString();
        model.site_id = source.readString();
        model.start_time = source.readLong();
        model.end_time = source.readLong();
        model.event_type = source.readString();
        // Each nested Parcelable is read with its own class's loader so its stored class can be
        // resolved; video and both ledes come back null if they were null when written.
        model.video = source.readParcelable(Video.class.getClassLoader());
        model.title = source.readString();
        model.dek = source.readString();
        model.promotional_text = source.readString();
        model.cta_text = source.readString();
        model.cta_url = source.readString();
        model.home_app_lede = source.readParcelable(BaseViceImageModel.class.getClassLoader());
        model.show_web_lede = source.readParcelable(BaseViceImageModel.class.getClassLoader());
    }
}
