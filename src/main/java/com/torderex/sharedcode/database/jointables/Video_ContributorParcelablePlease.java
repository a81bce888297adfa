/*
 * Writes a Video_Contributor to a Parcel and reads it back field by field. The read must follow
 * the write order exactly (id, last_updated, video, contributor), because a Parcel carries values
 * only by position.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Video;

public class Video_ContributorParcelablePlease {
    public static void writeToParcel(Video_Contributor target, Parcel dest, int flags) {
        dest.writeLong(target.id);
        dest.writeLong(target.last_updated);
        dest.writeParcelable(target.video, flags);
        dest.writeParcelable(target.contributor, flags);
    }

    public static void readFromParcel(Video_Contributor target, Parcel in) {
        target.id = in.readLong();
        target.last_updated = in.readLong();
        // Each side is reconstructed with its own model class loader.
        target.video = in.readParcelable(Video.class.getClassLoader());
        target.contributor = in.readParcelable(Contributor.class.getClassLoader());
    }
}
