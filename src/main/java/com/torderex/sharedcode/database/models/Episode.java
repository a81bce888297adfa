/*
 * Represents an episode that belongs to a Season and owns Video rows. Gson fills it through the
 * annotated fields, and it is passed between Android components as a Parcelable, with the parcel
 * work handed to EpisodeParcelablePlease. The video list is not read from JSON; it is fetched from
 * the database when asked for.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class Episode extends BaseViceModel implements Parcelable {

    /**
     * Names the Video column that stores an episode's db_id, the same column getVideos filters on.
     */
    public static String JOIN_TABLE_COLUMN_ID = "episode_db_id";

    @SerializedName("season")
    @Expose
    public Season season;

    @SerializedName("episode_number")
    @Expose
    public int episode_number;

    public List<Video> videos = new ArrayList<>();

    public Season getSeason() {
        return season;
    }

    public List<Video> getVideos() {
        // Each call runs a new query and replaces the field. The result therefore shows what the
        // database holds, and videos added only to the list in memory are dropped.
        videos = SQLite.select()
                .from(Video.class)
                .where(Video_Table.episode_db_id.is(db_id))
                .queryList();
        return videos;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Episode) {
            Episode model = (Episode) obj;
            // Compares the ids and the season ids. A missing season is passed as null, so an
            // episode without a season can be compared without a NullPointerException.
            return compareModelArgs(this.id, model.id, season == null ? null : season.id, model.season == null ? null : model.season.id);
        }
        return false;
    }

    @Override
    public Class getModelClass() {
        return Episode.class;
    }

    /**
     * Rebuilds an Episode by reading its fields in the order EpisodeParcelablePlease wrote them.
     */
    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel source) {
            Episode model = new Episode();
            EpisodeParcelablePlease.readFromParcel(model, source);
            return model;
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EpisodeParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.EPISODE;
    }
}
