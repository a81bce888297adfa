/*
 * Represents a season that links a Show to its Episode rows. Gson fills it from JSON, and it is
 * passed as a Parcelable through SeasonParcelablePlease. Its episodes are loaded from the database
 * on each getEpisodes call rather than from JSON.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class Season extends BaseViceModel implements Parcelable {

    /**
     * Names the Episode column that stores a season's db_id; Episode_Table.season_db_id refers to
     * that same column.
     */
    public static String JOIN_TABLE_COLUMN_ID = "season_db_id";

    @SerializedName("season_number")
    @Expose
    public int season_number;

    @SerializedName("show")
    @Expose
    public Show show;

    public List<Episode> episodes = new ArrayList<>();

    public Show getShow() {
        return show;
    }

    public List<Episode> getEpisodes() {
        // Each call replaces the field with a fresh query on season_db_id, so episodes held only
        // in memory are not in the result. Loading each episode also loads its season with one
        // more query.
        episodes = SQLite.select()
                .from(Episode.class)
                .where(Episode_Table.season_db_id.is(db_id))
                .queryList();
        return episodes;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Season) {
            Season model = (Season) obj;
            // Unlike Episode.equals, the Show objects themselves are passed, so the result depends
            // on how compareModelArgs and Show compare them.
            return compareModelArgs(this.id, model.id, show, model.show);
        }
        return false;
    }

    @Override
    public Class getModelClass() {
        return Season.class;
    }

    /**
     * Parcelable requires this public static CREATOR. It fills a new Season in the order
     * SeasonParcelablePlease writes.
     */
    public static final Creator<Season> CREATOR = new Creator<Season>() {
        @Override
        public Season createFromParcel(Parcel source) {
            Season model = new Season();
            SeasonParcelablePlease.readFromParcel(model, source);
            return model;
        }

        @Override
        public Season[] newArray(int size) {
            return new Season[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SeasonParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.SEASON;
    }
}
