/*
 * Holds one image's metadata (alt text, caption, credit, file data, cover JSON and a set of
 * thumbnail URLs for different crops). Gson fills it through the @SerializedName keys, and the
 * generated table adapter stores it. Equality compares the id and the descriptive fields, and
 * getThumbnalUrl picks a crop URL. Parceling is handed to BaseViceImageModelParcelablePlease,
 * whose write order and read order must stay in step with each other.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseViceImageModel extends BaseViceModel implements Parcelable {

    /**
     * For joining tables together
     */
    public static String JOIN_TABLE_COLUMN_ID = "baseviceimagemodel_db_id";

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    @SerializedName("alt_text")
    @Expose
    public String alt_text;

    @SerializedName("caption")
    @Expose
    public String caption;

    @SerializedName("credit")
    @Expose
    public String credit;

    @SerializedName("filename")
    @Expose
    public String filename;

    @SerializedName("filesize")
    @Expose
    public String filesize;

    @Expose
    @SerializedName("cover_json")
    public String cover_json;

    @Expose
    @SerializedName("thumbnail_url")
    public String thumbnail_url;

    @Expose
    @SerializedName("thumbnail_url_16_9")
    public String thumbnail_url_16_9;

    @SerializedName("thumbnail_url_1_1")
    @Expose
    public String thumbnail_url_1_1;

    @SerializedName("thumbnail_url_2_3")
    @Expose
    public String thumbnail_url_2_3;

    @Expose
    @SerializedName("thumbnail_url_10_4")
    public String thumbnail_url_10_4;

    @Expose
    @SerializedName("thumbnail_url_10_3")
    public String thumbnail_url_10_3;

    @SerializedName("thumbnail_url_7_10")
    @Expose
    public String thumbnail_url_7_10;

    @SerializedName("thumbnail_url_952_498")
    @Expose
    public String thumbnail_url_952_498;

    @Override
    public int getModelType() {
        return ModelTypeProvider.MODEL_IMAGE;
    }

    @Override
    public boolean equals(Object obj){
        // Equal when obj is a BaseViceImageModel and compareModelArgs accepts the pairs of id,
        // alt_text, caption, credit, filename, filesize and cover_json. The thumbnail URL fields
        // play no part, so two images that differ only in thumbnails compare equal. The instanceof
        // test also admits subclasses.
        return  obj != null
                && obj instanceof BaseViceImageModel
                && compareModelArgs(this.id, ((BaseViceImageModel)obj).id,
                this.alt_text, ((BaseViceImageModel)obj).alt_text,
                this.caption, ((BaseViceImageModel)obj).caption,
                this.credit, ((BaseViceImageModel)obj).credit,
                this.filename, ((BaseViceImageModel)obj).filename,
                this.filesize, ((BaseViceImageModel)obj).filesize,
                this.cover_json, ((BaseViceImageModel)obj).cover_json);
    }


    // Falls back to the default thumbnail when the requested crop is missing
    public String getThumbnalUrl(ThumbnalCrop crop){
        // A null crop throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (crop){
            // The default crop returns thumbnail_url as it is, even when that is null or empty.
            case THUMBNAIL_DEFAULT:
                return thumbnail_url;
            case THUMBNAIL_16_9:
                // Only a non-null, non-empty URL counts. For example, thumbnail_url_16_9 = ""
                // fails the isEmpty test, breaks out of the switch, and the call returns
                // thumbnail_url.
                if(thumbnail_url_16_9 != null && !thumbnail_url_16_9.isEmpty())
                    return thumbnail_url_16_9;
                break;
            case THUMBNAIL_1_1:
                if(thumbnail_url_1_1 != null && !thumbnail_url_1_1.isEmpty())
                    return thumbnail_url_1_1;
                break;
            case THUMBNAIL_2_3:
                if(thumbnail_url_2_3 != null && !thumbnail_url_2_3.isEmpty())
                    return thumbnail_url_2_3;
                break;
            case THUMBNAIL_10_4:
                if(thumbnail_url_10_4 != null && !thumbnail_url_10_4.isEmpty())
                    return thumbnail_url_10_4;
                break;
            case THUMBNAIL_10_3:
                if(thumbnail_url_10_3 != null && !thumbnail_url_10_3.isEmpty())
                    return thumbnail_url_10_3;
                break;
            case THUMBNAIL_7_10:
                if(thumbnail_url_7_10 != null && !thumbnail_url_7_10.isEmpty())
                    return thumbnail_url_7_10;
                break;
        }
        // Reached by every crop whose URL is null or empty, and by any crop value that has no case
        // above.
        return thumbnail_url;
    }


    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The helper fixes the field order, so createFromParcel below must read with that helper's
        // matching method.
        BaseViceImageModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public BaseViceImageModel() {
        super();
    }

    @Override
    public Class getModelClass(){
        return BaseViceImageModel.class;
    }


    public static final Parcelable.Creator<BaseViceImageModel> CREATOR = new Parcelable.Creator<BaseViceImageModel>() {
        public BaseViceImageModel createFromParcel(Parcel source) {
            // Starts from a no-arg instance; the helper then overwrites every field it wrote, and
            // any other field keeps its constructor value.
            BaseViceImageModel target = new BaseViceImageModel();
            BaseViceImageModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BaseViceImageModel[] newArray(int size) {
            return new BaseViceImageModel[size];
        }
    };
}
