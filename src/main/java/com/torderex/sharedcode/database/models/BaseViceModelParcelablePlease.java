/*
 * Copies the five base fields of a BaseViceModel into and out of a Parcel; readFromParcel must
 * consume values in exactly the order writeToParcel produced them, because a Parcel holds no field
 * names.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class BaseViceModelParcelablePlease {
    public static void writeToParcel (BaseViceModel model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
    }

    public static void readFromParcel (BaseViceModel model, Parcel in) {
        model.last_updated = in.readLong();
        model.db_id = in.readLong();
        model.id = in.readString();
        model.indexPosition = in.readInt();
        model.module_type = in.readString();
    }
}
