/*
 * Serializes an Article_Contributor to a Parcel and back. readFromParcel must consume values in
 * the same order writeToParcel writes them (id, last_updated, article, contributor), or fields
 * receive shifted values.
 */
package com.torderex.sharedcode.database.jointables;

import android.os.Parcel;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Contributor;

public class Article_ContributorParcelablePlease {
    public static void writeToParcel(Article_Contributor object, Parcel dest, int flags) {
        dest.writeLong(object.id);
        dest.writeLong(object.last_updated);
        dest.writeParcelable(object.article, flags);
        dest.writeParcelable(object.contributor, flags);
    }

    public static void readFromParcel(Article_Contributor object, Parcel source) {
        object.id = source.readLong();
        object.last_updated = source.readLong();
        // Each linked model is read with its own class's loader so its Parcelable creator can be
        // resolved.
        object.article = source.readParcelable(Article.class.getClassLoader());
        object.contributor = source.readParcelable(Contributor.class.getClassLoader());
    }
}
