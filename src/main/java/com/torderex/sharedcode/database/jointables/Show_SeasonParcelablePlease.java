/*
 * Serializes a Show_Season to a Parcel and back in one fixed order (id, last_updated, show,
 * season), which readFromParcel must mirror exactly.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;

public class Show_SeasonParcelablePlease {

    public static void writeToParcel(Show_Season bean, Parcel parcel, int flags) {
        // BaseViceJoinModel
        parcel.writeLong(bean.id);
        parcel.writeLong(bean.last_updated);

        // Show_Season
        parcel.writeParcelable(bean.show, flags);
        parcel.writeParcelable(bean.season, flags);
    }

    /**
     * A null show or season comes back null, and each nested model is unparcelled with its own
     * class's loader.
     */
    public static void readFromParcel(Show_Season bean, Parcel parcel) {
        // BaseViceJoinModel
        bean.id = parcel.readLong();
        bean.last_updated = parcel.readLong();

        // Show_Season
        bean.show = parcel.readParcelable(Show.class.getClassLoader());
        bean.season = parcel.readParcelable(Season.class.getClassLoader());
    }

}
