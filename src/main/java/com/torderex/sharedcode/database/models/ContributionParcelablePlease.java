/*
 * Writes a Contribution's two longs, two strings and Contributor to a Parcel and reads them back
 * in the same order; a change to one method must be matched in the other.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class ContributionParcelablePlease {
    public static void writeToParcel(Contribution object, Parcel dest, int flags) {
        dest.writeLong(object.last_updated);
        dest.writeLong(object.db_id);
        dest.writeString(object.contribution_id);
        dest.writeString(object.role);
        // writeParcelable records the object's class name so readParcelable can rebuild it, and it
        // also handles a null contributor.
        dest.writeParcelable(object.contributor, flags);
    }

    public static void readFromParcel(Contribution object, Parcel in) {
        object.last_updated = in.readLong();
        object.db_id = in.readLong();
        object.contribution_id = in.readString();
        object.role = in.readString();
        object.contributor = in.readParcelable(Contributor.class.getClassLoader());
    }
}
