/*
 * Models one video as read from JSON through the Gson annotations on its fields, and carries it
 * between Android components as a Parcelable. The title, dek, body and summary getters rewrite a
 * brand word when the user's physical locale is "ca". Topics and contributions are loaded lazily
 * from DBFlow tables keyed by db_id whenever the in-memory lists are empty. Parcelling is
 * delegated to VideoParcelablePlease, whose write and read order must stay in step with the fields
 * here. Thumbnail lookups pick a crop-specific URL and fall back to the default one.
 */
package com.torderex.sharedcode.database.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.jointables.Video_Topic;
import com.torderex.sharedcode.database.jointables.Video_Topic_Table;
import com.torderex.sharedcode.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class Video extends BaseViceModel implements Parcelable {
    /**
     * Returned by getJoinTableColumnId; it spells the same video_db_id column that the topic and
     * contribution queries below filter on.
     */
    public static String JOIN_TABLE_COLUMN_ID = "video_db_id";

    @Expose
    @SerializedName("locale")
    public String locale;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("dek")
    public String dek;

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("locked")
    public boolean locked;

    @Expose
    @SerializedName("video_type")
    public String video_type;

    @Expose
    @SerializedName("body")
    public String body;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("fb_title")
    public String fb_title;

    @Expose
    @SerializedName("fb_description")
    public String fb_description;

    @Expose
    @SerializedName("suggested_tweet")
    public String suggested_tweet;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("schedule_end_date")
    public String schedule_end_date;

    @Expose
    @SerializedName("nsfw")
    public boolean nsfw;

    @Expose
    @SerializedName("nsfb")
    public boolean nsfb;

    /**
     * The thumbnail URLs are package-private, so VideoParcelablePlease can read them from the same
     * package; outside the package they are reachable only through getThumbnalUrl.
     */
    @Expose
    @SerializedName("thumbnail_url")
    String thumbnail_url;

    @Expose
    @SerializedName("thumbnail_url_2_3")
    String thumbnail_url_2_3;

    @Expose
    @SerializedName("thumbnail_url_16_9")
    String thumbnail_url_16_9;

    @Expose
    @SerializedName("thumbnail_url_10_4")
    String thumbnail_url_10_4;

    @Expose
    @SerializedName("thumbnail_url_10_3")
    String thumbnail_url_10_3;

    @Expose
    @SerializedName("thumbnail_url_7_10")
    String thumbnail_url_7_10;

    @Expose
    @SerializedName("thumbnail_url_1_1")
    String thumbnail_url_1_1;

    @Expose
    @SerializedName("publish_date")
    public long publish_date;

    @Expose
    @SerializedName("air_date")
    public long air_date;

    /**
     * getFormattedDuration treats this as whole seconds, splitting it by 60.
     */
    @Expose
    @SerializedName("duration")
    public long duration;

    @Expose
    @SerializedName("vms_id")
    public String vms_id;

    @Expose
    @SerializedName("channel")
    public Channel channel;

    /**
     * equals compares only this episode's id; getShow walks from here to its season and then to
     * the show.
     */
    @Expose
    @SerializedName("episode")
    public Episode episode;

    @Expose
    @SerializedName("primary_topic")
    public Topic primary_topic;
    public List<Topic> topics;
    public List<Video_Topic> topicRelations;

    @Expose
    @SerializedName("original_id")
    public String original_id;

    /**
     * Starts as an empty list, so the first getContributions call queries the database; a null
     * restored from a parcel triggers the same query.
     */
    public List<Contribution> contributions = new ArrayList<>();
    /**
     * Travels whole through the parcel but plays no part in equals.
     */
    public Bundle displayData = new Bundle();

    /**
     * Returns the raw title, except when the physical locale equals "ca": then replaceAll swaps
     * every match of the pattern word, in any letter case, for the replacement. The stored field
     * is never changed. The locale check runs first, and the null check keeps replaceAll off a
     * null title.
     */
    public String getTitle() {
        String ret = title;
        if (LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca") && title != null) {
            ret = title.replaceAll("(?i)VICELAND", "VICE");
        }
        return ret;
    }

    /**
     * Uses the same locale rule as getTitle, and a null dek is returned as null.
     */
    public String getDek() {
        String ret = dek;
        if (LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca") && dek != null) {
            ret = dek.replaceAll("(?i)VICELAND", "VICE");
        }
        return ret;
    }

    public String getBody() {
        String ret = body;
        if (LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca") && body != null) {
            ret = body.replaceAll("(?i)VICELAND", "VICE");
        }
        return ret;
    }

    public String getSummary() {
        String ret = summary;
        if (LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca") && summary != null) {
            ret = summary.replaceAll("(?i)VICELAND", "VICE");
        }
        return ret;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    /**
     * CREATOR needs this empty constructor: it builds a blank Video and then fills every field
     * from the parcel.
     */
    public Video() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All field order lives in VideoParcelablePlease; CREATOR reads back with its matching
        // readFromParcel.
        VideoParcelablePlease.writeToParcel(this, dest, flags);
    }

    public Episode getEpisode() {
        return episode;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Returns null when there is no episode, or when the episode's season is still null after
     * getSeason. A season found that way is stored back into episode.season, so later calls skip
     * the lookup. Otherwise the result is whatever that season's getShow returns.
     */
    public Show getShow() {
        Show ret;
        if (episode == null) {
            episode = getEpisode();
            if (episode == null) {
                return null;
            }
        }
        if (episode.season == null) {
            episode.season = episode.getSeason();
            if (episode.season == null) {
                return null;
            }
        }

        ret = episode.season.getShow();
        return ret;
    }

    @Override
    public Class getModelClass() {
        return Video.class;
    }

    /**
     * Only "full_length" and "part" count as episodes; any other video_type, or null, gives false.
     */
    public boolean isEpisode() {
        if (video_type != null && (video_type.equals("full_length") || video_type.equals("part"))) {
            return true;
        }
        return false;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.VIDEO;
    }

    /**
     * Falls back to the base id when vms_id is null or empty; for example, vms_id "" and id "abc"
     * yield "abc".
     */
    public String getVms_id() {
        if (vms_id == null || vms_id.isEmpty()) {
            return id;
        }
        return vms_id;
    }

    /**
     * Never returns null, but a missing primary topic yields a fresh Topic on each call that is
     * not stored, so edits to it are lost.
     */
    public Topic getPrimaryTopic() {
        return primary_topic != null ? primary_topic : new Topic();
    }

    /**
     * Rebuilds the list only while it is null or empty, from the Topic of each Video_Topic row
     * whose video_db_id equals db_id. A video with no join rows stays empty, so every call repeats
     * the lookup.
     */
    public List<Topic> getTopics() {
        if (topics == null || topics.size() == 0) {
            topics = new ArrayList<>();
            for (int i = 0; i < getVideoTopicRelations().size(); i++) {
                topics.add(topicRelations.get(i).getTopic());
            }
        }
        return topics;
    }

    /**
     * Replaces topicRelations on every call with a fresh query, so any relations set earlier, for
     * example from a parcel, are overwritten. db_id must already hold the stored row's key.
     */
    private List<Video_Topic> getVideoTopicRelations() {
        topicRelations = SQLite.select().from(Video_Topic.class).where(Video_Topic_Table.video_db_id.is(db_id)).queryList();
        return topicRelations;
    }

    /**
     * Queries Contribution rows by db_id whenever the list is null or empty. When the result is
     * empty it is kept, so the next call queries again.
     */
    public List<Contribution> getContributions() {
        if (contributions == null || contributions.size() == 0) {
            contributions = SQLite.select().from(Contribution.class).where(Contribution_Table.video_db_id.is(db_id)).queryList();
        }
        return contributions;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so only an exact "live" returns true.
     */
    public boolean isLive() {
        if (TextUtils.isEmpty(video_type)) {
            return false;
        }

        return video_type.equals("live");
    }

    /**
     * Minutes are not capped at 59 and there is no hour part. For example, 125 gives "2:05" and
     * 3725 gives "62:05"; the seconds are padded to two digits.
     */
    public String getFormattedDuration() {
        long minutes = duration / 60;
        long seconds = duration % 60;

        String min = Long.toString(minutes);
        String sec = Long.toString(seconds);

        if (seconds < 10) {
            sec = "0" + sec;
        }

        return min + ":" + sec;
    }

    /**
     * Each crop returns its own URL when that URL is non-null and non-empty, and otherwise
     * thumbnail_url, which itself may be null. Passing a null crop makes the switch throw
     * NullPointerException.
     */
    public String getThumbnalUrl(ThumbnalCrop crop) {

        switch (crop) {
            case THUMBNAIL_2_3:
                if (thumbnail_url_2_3 == null || thumbnail_url_2_3.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_2_3;
                }
            case THUMBNAIL_16_9:
                if (thumbnail_url_16_9 == null || thumbnail_url_16_9.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_16_9;
                }
            case THUMBNAIL_10_4:
                if (thumbnail_url_10_4 == null || thumbnail_url_10_4.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_10_4;
                }
            case THUMBNAIL_10_3:
                if (thumbnail_url_10_3 == null || thumbnail_url_10_3.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_10_3;
                }
            case THUMBNAIL_1_1:
                if (thumbnail_url_1_1 == null || thumbnail_url_1_1.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_1_1;
                }
            case THUMBNAIL_7_10:
                if (thumbnail_url_7_10 == null || thumbnail_url_7_10.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_7_10;
                }
            // THUMBNAIL_DEFAULT and any constant without its own case return the base URL.
            case THUMBNAIL_DEFAULT:
            default:
                return thumbnail_url;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Video) {
                Video other = (Video) obj;
                return BaseViceModel.compareModelArgs(this.id, other.id, this.title, other.title,
                        this.vms_id, other.vms_id, this.video_type, other.video_type, this.body, other.body,
                        this.summary, other.summary, this.locale, other.locale, this.suggested_tweet, other.suggested_tweet,
                        this.fb_title, other.fb_title, this.fb_description, other.fb_description,
                        this.url, other.url, this.thumbnail_url, other.thumbnail_url,
                        this.thumbnail_url_10_3, other.thumbnail_url_10_3,
                        this.thumbnail_url_10_4, other.thumbnail_url_10_4,
                        this.thumbnail_url_16_9, other.thumbnail_url_16_9,
                        this.thumbnail_url_1_1, other.thumbnail_url_1_1,
                        this.thumbnail_url_2_3, other.thumbnail_url_2_3,
                        this.thumbnail_url_7_10, other.thumbnail_url_7_10,
                        this.nsfb, other.nsfb, this.nsfw, other.nsfw,
                        this.dek, other.dek, this.slug, other.slug,
                        this.locked, other.locked, this.publish_date, other.publish_date,
                        this.schedule_end_date, other.schedule_end_date,
                        this.duration, other.duration, this.rating, other.rating,
                        this.channel, other.channel, this.original_id, other.original_id,
                        this.episode == null ? null : this.episode.id,
                        other.episode == null ? null : other.episode.id);
            }
        }
        return false;
    }

    /**
     * Needed by Android to rebuild a Video from a parcel: it makes an empty Video and lets
     * readFromParcel fill it in the order writeToParcel used.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        public Video createFromParcel(Parcel source) {
            Video target = new Video();
            VideoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors needing special handling.
        return 0;
    }
}
