/*
 * Provides a DBFlow base model with an auto-increment db_id, a contribution_id and a last_updated
 * timestamp, parceled through BaseContributionViceModelParcelablePlease. save and update stamp
 * last_updated before writing. compareModelArgs gives subclasses a null-aware way to compare field
 * pairs in equals.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Calendar;
import java.util.List;

/**
 * generic model class that others extend from. Defines identity of models and shared variables.
 */
public class BaseContributionViceModel extends BaseModel implements Parcelable, ModelTypeProvider {

    public static String JOIN_TABLE_COLUMN_ID;

    public String contribution_id;

    public long db_id, last_updated;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BaseContributionViceModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<BaseContributionViceModel> CREATOR = new Creator<BaseContributionViceModel>() {
        public BaseContributionViceModel createFromParcel(Parcel source) {
            BaseContributionViceModel target = new BaseContributionViceModel();
            BaseContributionViceModelParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public BaseContributionViceModel[] newArray(int size) {
            return new BaseContributionViceModel[size];
        }
    };

    public <T extends BaseContributionViceModel> List<T> getRelationRecordForClass(Class<T> tClass) {
        return null;
    }

    public Class getModelClass() {
        return BaseContributionViceModel.class;
    }

    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public int getModelType() {
        return -1;
    }

    /**
     * Sets last_updated to the current time in epoch milliseconds before delegating, so the
     * written row carries the time of this call; save does the same.
     */
    public boolean update() {
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.update();
    }

    public boolean save() {
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.save();
    }

    /**
     * Treats the arguments as pairs (0,1), (2,3) and so on, and returns false at the first pair
     * where exactly one side is null or the two differ by equals. Two nulls count as equal. An odd
     * trailing argument is ignored, since 5 arguments give 5 / 2 = 2 pairs, and no arguments gives
     * true. Primitives arrive boxed, so long values match through Long.equals.
     */
    public static boolean compareModelArgs(Object... args) {

        boolean equal = true;
        for (int i = 0; i < args.length / 2; i++) {
            Object firstParameter = args[i * 2];
            Object secondParameter = args[i * 2 + 1];

            if ((firstParameter == null && secondParameter != null) ||
                    (firstParameter != null && secondParameter == null)) {
                equal = false;
                break;
            }
            //noinspection ConstantConditions
            if (firstParameter != null && secondParameter != null &&
                    !firstParameter.equals(secondParameter)) {
                equal = false;
                break;
            }
        }

        return equal;
    }

    public enum ThumbnalCrop {
        THUMBNAIL_DEFAULT, THUMBNAIL_2_3, THUMBNAIL_16_9, THUMBNAIL_10_4, THUMBNAIL_10_3, THUMBNAIL_7_10, THUMBNAIL_1_1
    }
}
