/*
 * Writes and reads a Show_Contributor in one fixed order: id, last_updated, show, contributor.
 * Both methods must keep that order, or later fields are read from the wrong bytes.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Show;

public class Show_ContributorParcelablePlease {

    public static void writeToParcel(Show_Contributor bean, Parcel parcel, int flags) {
        // BaseViceJoinModel
        parcel.writeLong(bean.id);
        parcel.writeLong(bean.last_updated);

        // Show_Contributor
        parcel.writeParcelable(bean.show, flags);
        parcel.writeParcelable(bean.contributor, flags);
    }

    /**
     * A null show or contributor round-trips as null, since writeParcelable records null and
     * readParcelable returns it; each model is rebuilt with its own class's loader.
     */
    public static void readFromParcel(Show_Contributor bean, Parcel parcel) {
        // BaseViceJoinModel
        bean.id = parcel.readLong();
        bean.last_updated = parcel.readLong();

        // Show_Contributor
        bean.show = parcel.readParcelable(Show.class.getClassLoader());
        bean.contributor = parcel.readParcelable(Contributor.class.getClassLoader());
    }

}
