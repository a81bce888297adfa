/*
 * Base database model shared by content types. DBFlow persists a few common fields, Gson
 * annotations map JSON, and Parcel transfer is delegated to BaseViceModelParcelablePlease.
 * Subclasses override the model type, model class, join column id and relation lookup to describe
 * themselves. Saving or updating stamps last_updated with the current time before DBFlow writes
 * the row.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Calendar;
import java.util.List;

public class BaseViceModel extends BaseModel implements Parcelable, ModelTypeProvider {
    /**
     * Static and non-final, and null here. Subclasses declare their own field of the same name,
     * which hides this one, so callers should use getJoinTableColumnId to get the subclass value.
     */
    public static String JOIN_TABLE_COLUMN_ID;

    /**
     * Compares the arguments pairwise: (args[0], args[1]), (args[2], args[3]), ...
     * Two nulls count as equal.
     */
    public static boolean compareModelArgs(Object... args) {
        // Integer division drops an unpaired last argument: with five arguments only two pairs are
        // checked and args[4] is ignored. No arguments at all returns true.
        for(int count = 0; count < args.length / 2; count ++) {
            if ((args[count * 2] == null && args[count * 2 + 1] != null)
                    || (args[count * 2] != null && args[count * 2 + 1] == null)) {
                return false;
            }
            if (args[count * 2] != null && args[count * 2 + 1] != null) {
                if (!args[count * 2].equals(args[count * 2 + 1])) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Subclasses override this so a model held as BaseViceModel still reports its own join column;
     * a Channel returns channel_db_id.
     */
    public String getJoinTableColumnId () {
        return JOIN_TABLE_COLUMN_ID;
    }
    @Expose
    @SerializedName("db_id")
    public long db_id;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("indexPosition")
    public int indexPosition;

    @Expose
    @SerializedName("module_type")
    public String module_type;

    @Expose
    @SerializedName("last_updated")
    public long last_updated;

    @Override
    public Class getModelClass() {
        return BaseViceModel.class;
    }

    /**
     * Base models have no related records; overrides return a list for the classes they support
     * and null for the rest.
     */
    public <T extends BaseViceModel> List<T> getRelationRecordForClass(Class<T> cls) {
        return null;
    }

    @Override
    public boolean update() {
        // Stamped before the DBFlow write so the persisted row carries the time of this write, in
        // milliseconds since the epoch.
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.update();
    }

    @Override
    public boolean save() {
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.save();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BaseViceModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Custom enumerator making it cleaner to determine what crop of image the caller desires. This should be used when
     * making a call to one of the getXXXXUrl() functions.
     */
    public enum ThumbnalCrop {
        THUMBNAIL_DEFAULT,
        THUMBNAIL_2_3,
        THUMBNAIL_16_9,
        THUMBNAIL_10_4,
        THUMBNAIL_10_3,
        THUMBNAIL_7_10,
        THUMBNAIL_1_1
    }

    @Override
    public int getModelType() {
        // -1 marks the base class as having no concrete model type.
        return -1;
    }

    public BaseViceModel() {
    }

    public static final Parcelable.Creator<BaseViceModel> CREATOR = new Parcelable.Creator<BaseViceModel>() {
        @Override
        public BaseViceModel createFromParcel(Parcel source) {
            // Only the five base fields come back into a plain base instance; Channel supplies its
            // own creator for its extra fields.
            BaseViceModel model = new BaseViceModel();
            BaseViceModelParcelablePlease.readFromParcel(model, source);
            return model;
        }

        @Override
        public BaseViceModel[] newArray(int size) {
            return new BaseViceModel[size];
        }
    };
}
