/*
 * Holds a role and a Contributor, plus an Article and a Video, and reports its model type and
 * join-table column name to the shared base model code. It is passed through a Parcel by
 * delegating both directions to ContributionParcelablePlease.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Contribution extends BaseContributionViceModel implements Parcelable {
    /**
     * getJoinTableColumnId returns this value as the column name for a contribution.
     */
    public static String JOIN_TABLE_COLUMN_ID = "contribution_db_id";
    public String role;
    public Contributor contributor;
    public Article article;
    public Video video;

    public Contributor getContributor() {
        return contributor;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Contribution) {
            final Contribution contributionObj = (Contribution) o;
            // Equality covers contribution_id, role and contributor only, so two contributions
            // that differ only in article or video compare equal.
            return BaseViceModel.compareModelArgs(contribution_id, contributionObj.contribution_id,
                    role, contributionObj.role,
                    contributor, contributionObj.contributor);
        }
        return false;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.CONTRIBUTION;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public Class getModelClass() {
        return Contribution.class;
    }

    public static final Parcelable.Creator<Contribution> CREATOR = new Parcelable.Creator<Contribution>() {
        @Override
        public Contribution createFromParcel(Parcel source) {
            // The target starts empty and the helper then fills each parcelled field, so the
            // helper's read order must match its write order.
            Contribution target = new Contribution();
            ContributionParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Contribution[] newArray(int size) {
            return new Contribution[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ContributionParcelablePlease.writeToParcel(this, dest, flags);
    }
}
