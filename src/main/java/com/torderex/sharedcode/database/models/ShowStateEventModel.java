/*
 * Models one live-stream state event for a show. Gson fills the exposed fields from the JSON keys
 * named in their annotations, Android parceling goes through ShowStateEventModelParcelablePlease,
 * and getEventState turns the event_type string into a LiveStateManager state constant. The model
 * also answers BaseViceModel's hooks for its model class, join-table column and model type, and
 * defines equality over id and the exposed fields.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torderex.sharedcode.utils.LiveStateManager;

public class ShowStateEventModel extends BaseViceModel implements Parcelable {

    @Expose
    @SerializedName("event_id")
    public String event_id;

    @Expose
    @SerializedName("locale_id")
    public String locale_id;

    @Expose
    @SerializedName("site_id")
    public String site_id;

    @Expose
    @SerializedName("event_type")
    public String event_type;

    @Expose
    @SerializedName("video")
    public Video video;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("dek")
    public String dek;

    @Expose
    @SerializedName("promotional_text")
    public String promotional_text;

    @Expose
    @SerializedName("cta_text")
    public String cta_text;

    @Expose
    @SerializedName("cta_url")
    public String cta_url;

    @Expose
    @SerializedName("home_app_lede")
    public BaseViceImageModel home_app_lede;

    @Expose
    @SerializedName("show_web_lede")
    public BaseViceImageModel show_web_lede;

    @Expose
    @SerializedName("start_time")
    public long start_time;

    @Expose
    @SerializedName("end_time")
    public long end_time;

    /**
     * getJoinTableColumnId returns this column name for join tables that reference this model.
     */
    public static String JOIN_TABLE_COLUMN_ID = "showstateeventmodel_db_id";
    /**
     * getEventState recognises these three event_type values, and a String switch matches them
     * exactly and case-sensitively.
     */
    public static final String STATE_PRE_LIVESTREAM = "pre-livestream";
    public static final String STATE_DURING_LIVESTREAM = "during-livestream";
    public static final String STATE_POST_LIVESTREAM = "post-livestream";

    @Override
    public Class getModelClass() {
        return ShowStateEventModel.class;
    }

    /**
     * Rebuilds a model from a parcel by creating an empty instance and letting
     * ShowStateEventModelParcelablePlease.readFromParcel fill it, so the parcel layout is defined
     * only in that helper.
     */
    public static final Creator<ShowStateEventModel> CREATOR = new Creator<ShowStateEventModel>() {
        public ShowStateEventModel createFromParcel(Parcel source) {
            ShowStateEventModel model = new ShowStateEventModel();
            ShowStateEventModelParcelablePlease.readFromParcel(model, source);
            return model;
        }

        // Returns an array of the requested size with every slot null, as the Parcelable.Creator
        // contract expects.
        public ShowStateEventModel[] newArray(int size) {
            return new ShowStateEventModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ShowStateEventModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public String getEventType() {
        return event_type;
    }

    // Maps the event type to a show state code: -1 pre, -2 during, -3 post, -4 unknown.
    public int getEventState() {
        // A switch on a null String throws NullPointerException, so a missing event_type is mapped
        // to STATE_GENERIC before the switch is reached.
        if (event_type == null) {
            return LiveStateManager.STATE_GENERIC;
        }
        switch(event_type) {
            case STATE_PRE_LIVESTREAM:
                return LiveStateManager.STATE_PRE_SHOW;
            case STATE_DURING_LIVESTREAM:
                return LiveStateManager.STATE_LIVE;
            case STATE_POST_LIVESTREAM:
                return LiveStateManager.STATE_POST_SHOW;
            // Any other value, such as "Pre-Livestream" with different case, also ends up as
            // STATE_GENERIC.
            default:
                return LiveStateManager.STATE_GENERIC;
        }
    }

    @Override
    public String getJoinTableColumnId() {
        return ShowStateEventModel.JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.SHOW_STATE_EVENT;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types give false. For a ShowStateEventModel, super.id and each
        // exposed field go to compareModelArgs in pairs; last_updated, db_id, indexPosition and
        // module_type are not passed.
        if (obj != null && obj instanceof ShowStateEventModel) {
            ShowStateEventModel e = (ShowStateEventModel) obj;
            return compareModelArgs(super.id, e.id,
                                    event_id, e.event_id,
                                    locale_id, e.locale_id,
                                    site_id, e.site_id,
                                    start_time, e.start_time,
                                    end_time, e.end_time,
                                    event_type, e.event_type,
                                    video, e.video,
                                    title, e.title,
                                    dek, e.dek,
                                    promotional_text, e.promotional_text,
                                    cta_text, e.cta_text,
                                    cta_url, e.cta_url,
                                    home_app_lede, e.home_app_lede,
                                    show_web_lede, e.show_web_lede);
        }
        return false;
    }
}
