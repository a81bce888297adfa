/*
 * Writes last_updated, db_id and contribution_id to a Parcel and reads them back in that same
 * order, which both methods must keep in step.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

public class BaseContributionViceModelParcelablePlease {
    public static void writeToParcel(BaseContributionViceModel model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.contribution_id);
    }

    public static void readFromParcel(BaseContributionViceModel model, Parcel source) {
        model.last_updated = source.readLong();
        model.db_id = source.readLong();
        model.contribution_id = source.readString();
    }
}
