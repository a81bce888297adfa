/*
 * An embed record holding url, type, html and thumbnail url on top of the fields it inherits from
 * BaseViceModel. It is Parcelable, and both writing and reading are delegated to
 * EmbedDataParcelablePlease.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused, WeakerAccess")
public class EmbedData extends BaseViceModel implements Parcelable {
    public static String JOIN_TABLE_COLUMN_ID = "embeddata_db_id";

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    public String url;

    public String type;

    public String html;

    public String thumbnail_url;

    protected EmbedData() {
        super();
    }

    // Implement Parcelable

    @Override
    public int getModelType() {
        return ModelTypeProvider.EMBED_DATA;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EmbedDataParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof EmbedData) {
            EmbedData embedData = (EmbedData)o;

            // Only id and the four embed fields are passed to compareModelArgs, in this-then-other
            // pairs; db_id, last_updated and the other inherited fields are not passed.
            return compareModelArgs(this.id, embedData.id, this.url, embedData.url, this.type, embedData.type, this.html, embedData.html, this.thumbnail_url, embedData.thumbnail_url);
        } else {
            return false;
        }
    }

    public static final Parcelable.Creator<EmbedData> CREATOR = new Parcelable.Creator<EmbedData>() {
        public EmbedData createFromParcel(Parcel source) {
            // The creator can use the protected constructor because it is nested in the class, and
            // readFromParcel then fills the nine fields that writeToParcel wrote.
            EmbedData target = new EmbedData();
            EmbedDataParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public EmbedData[] newArray(int size) {
            return new EmbedData[size];
        }
    };

    @Override
    public Class getModelClass() {
        return EmbedData.class;
    }
}
