/*
 * Holds a TV show model whose @Expose fields carry their JSON keys, and which travels between
 * Android components as a Parcelable through ShowParcelablePlease. The text getters rewrite the
 * title, summary and dek for the "ca" physical locale. Topics, contributors and seasons are not
 * held as plain data here: each getter queries a join table for rows whose show_db_id equals this
 * show's db_id and rebuilds its list on every call. getVideos walks the seasons, then their
 * episodes loaded from the database, then each episode's videos, and links every video back up to
 * this show.
 */
package com.torderex.sharedcode.database.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.jointables.Show_Contributor;
import com.torderex.sharedcode.database.jointables.Show_Contributor_Table;
import com.torderex.sharedcode.database.jointables.Show_Season;
import com.torderex.sharedcode.database.jointables.Show_Season_Table;
import com.torderex.sharedcode.database.jointables.Show_Topic;
import com.torderex.sharedcode.database.jointables.Show_Topic_Table;
import com.torderex.sharedcode.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV show model.
 */
public class Show extends BaseViceModel implements Parcelable {
    /**
     * The join-table column that points at a show; getJoinTableColumnId returns it, and the topic,
     * contributor and season queries below filter on the column of that name.
     */
    public static String JOIN_TABLE_COLUMN_ID = "show_db_id";

    public static final Creator<Show> CREATOR = new Creator<Show>() {
        @Override
        public Show createFromParcel(android.os.Parcel source) {
            // Unparcelling starts from an empty Show and lets ShowParcelablePlease fill it, so its
            // read order must match writeToParcel.
            Show show = new Show();
            ShowParcelablePlease.readFromParcel(show, source);
            return show;
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("dek")
    public String dek;

    @Expose
    @SerializedName("suggested_tweet")
    public String suggested_tweet;

    @Expose
    @SerializedName("fb_description")
    public String fb_description;

    @Expose
    @SerializedName("fb_title")
    public String fb_title;

    @Expose
    @SerializedName("nsfb")
    public boolean nsfb;

    @Expose
    @SerializedName("nsfw")
    public boolean nsfw;

    /**
     * The thumbnail crops are package-private and read through getThumbnalUrl, which falls back to
     * thumbnail_url.
     */
    @Expose
    @SerializedName("thumbnail_url")
    String thumbnail_url;

    @Expose
    @SerializedName("thumbnail_url_1_1")
    String thumbnail_url_1_1;

    @Expose
    @SerializedName("thumbnail_url_7_10")
    String thumbnail_url_7_10;

    @Expose
    @SerializedName("thumbnail_url_10_3")
    String thumbnail_url_10_3;

    @Expose
    @SerializedName("thumbnail_url_10_4")
    String thumbnail_url_10_4;

    @Expose
    @SerializedName("thumbnail_url_2_3")
    String thumbnail_url_2_3;

    @Expose
    @SerializedName("thumbnail_url_16_9")
    String thumbnail_url_16_9;

    @Expose
    @SerializedName("latest_video_publish_date")
    public String latest_video_publish_date;

    @Expose
    @SerializedName("original_id")
    public String original_id;

    @Expose
    @SerializedName("promotional_text")
    public String promotional_text;

    @Expose
    @SerializedName("episode_count")
    public int episode_count;

    @Expose
    @SerializedName("channel")
    public Channel channel;

    /**
     * Starts as an empty list so getVideos can test isEmpty without a null check; getSeasons
     * replaces it on each call.
     */
    public List<Season> seasons = new ArrayList<>();

    /**
     * The relation lists are set as a side effect of the private query methods, and every getter
     * call overwrites them.
     */
    public List<Show_Contributor> contributorsRelations;

    public List<Show_Season> seasonsRelations;

    public List<Show_Topic> topicRelations;

    @Expose
    @SerializedName("lede")
    public BaseViceImageModel lede;

    @Expose
    @SerializedName("primary_topic")
    public Topic primary_topic;

    /**
     * getTopics replaces this list on every call, so assigning it directly does not change what
     * getTopics returns.
     */
    public List<Topic> topics;

    public List<Contributor> contributors;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("url")
    public String url;

    public Bundle displayData = new Bundle();


    /**
     * For the "ca" physical locale, replaces "VICELAND" with "VICE" in the title.
     */
    public String getTitle() {
        // The locale lookup runs on every call. The (?i) flag makes the match case-insensitive, so
        // every casing of the word is replaced; a null title is returned unchanged.
        if(LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca")
                && title != null) {
            return title.replaceAll("(?i)VICELAND", "VICE");
        }
        return title;
    }

    /**
     * For the "ca" physical locale, replaces "VICELAND" with "VICE" in the summary.
     */
    public String getSummary() {
        // Same locale check and case-insensitive replacement as getTitle, applied to summary.
        if(LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca")
                && summary != null) {
            return summary.replaceAll("(?i)VICELAND", "VICE");
        }
        return summary;
    }

    /**
     * For the "ca" physical locale, replaces "VICELAND" with "VICE" in the dek.
     */
    public String getDek() {
        // Same locale check and case-insensitive replacement as getTitle, applied to dek.
        if(LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca")
                && dek != null) {
            return dek.replaceAll("(?i)VICELAND", "VICE");
        }
        return dek;
    }

    public Channel getChannel() {
        return channel;
    }

    public Topic getPrimaryTopic() {
        return primary_topic;
    }

    /**
     * Returns the thumbnail for the requested crop, falling back to thumbnail_url
     * when that crop is not provided.
     */
    public String getThumbnalUrl(ThumbnalCrop crop) {
        // Each crop case returns its own URL only when it is non-null and non-empty. For example,
        // THUMBNAIL_16_9 with thumbnail_url_16_9 holding an empty string returns thumbnail_url,
        // which may itself be null. A null crop throws NullPointerException at the switch.
        switch (crop) {
            case THUMBNAIL_DEFAULT:
                return thumbnail_url;
            case THUMBNAIL_2_3:

                if (thumbnail_url_2_3 != null && !thumbnail_url_2_3.isEmpty())
                    return thumbnail_url_2_3;
                else
                    return thumbnail_url;
            case THUMBNAIL_10_3:

                if (thumbnail_url_10_3 != null && !thumbnail_url_10_3.isEmpty())
                    return thumbnail_url_10_3;
                else
                    return thumbnail_url;
            case THUMBNAIL_10_4:

                if (thumbnail_url_10_4 != null && !thumbnail_url_10_4.isEmpty())
                    return thumbnail_url_10_4;
                else
                    return thumbnail_url;
            case THUMBNAIL_16_9:

                if (thumbnail_url_16_9 != null && !thumbnail_url_16_9.isEmpty())
                    return thumbnail_url_16_9;
                else
                    return thumbnail_url;
            case THUMBNAIL_1_1:

                if (thumbnail_url_1_1 != null && !thumbnail_url_1_1.isEmpty())
                    return thumbnail_url_1_1;
                else
                    return thumbnail_url;
            case THUMBNAIL_7_10:

                if (thumbnail_url_7_10 != null && !thumbnail_url_7_10.isEmpty())
                    return thumbnail_url_7_10;
                else
                    return thumbnail_url;
            default:
                return thumbnail_url;
        }
    }

    public boolean hasThumbnailUrls() {
        // Tests only for null, so a field holding an empty string counts as present even though
        // getThumbnalUrl would skip it.
        return thumbnail_url != null ||
                thumbnail_url_2_3 != null ||
                thumbnail_url_1_1 != null ||
                thumbnail_url_7_10 != null ||
                thumbnail_url_10_3 != null ||
                thumbnail_url_10_4 != null ||
                thumbnail_url_16_9 != null;
    }

    public List<Topic> getTopics() {
        // The loop condition calls getShowTopicRelations on every pass, which reruns the query and
        // reassigns topicRelations; the body then reads that field. With three relation rows, the
        // query runs four times.
        topics = new ArrayList<>();
        for (int i = 0; i < getShowTopicRelations().size(); i++)
            topics.add(topicRelations.get(i).getTopic());

        return topics;
    }

    private List<Show_Topic> getShowTopicRelations() {
        // Loads the Show_Topic rows for this db_id and stores them in topicRelations, which
        // getTopics reads by index.
        topicRelations = SQLite.select()
                .from(Show_Topic.class)
                .where(Show_Topic_Table.show_db_id.is(db_id))
                .queryList();
        return topicRelations;
    }

    public List<Contributor> getContributors() {
        contributors = new ArrayList<>();
        // Same pattern as getTopics: the condition requeries and reassigns contributorsRelations
        // before each body read.
        for (int i = 0; i < getShowContributorRelations().size(); i++)
            contributors.add(contributorsRelations.get(i).getContributor());

        return contributors;
    }

    private List<Show_Contributor> getShowContributorRelations() {
        contributorsRelations = SQLite.select()
                .from(Show_Contributor.class)
                .where(Show_Contributor_Table.show_db_id.is(db_id))
                .queryList();
        return contributorsRelations;
    }

    public List<Season> getSeasons() {
        seasons = new ArrayList<>();
        // Same pattern as getTopics, for seasons; the result also becomes the cached list that
        // getVideos reuses.
        for (int i = 0; i < getShowSeasonRelations().size(); i++)
            seasons.add(seasonsRelations.get(i).getSeason());

        return seasons;
    }

    private List<Show_Season> getShowSeasonRelations() {
        seasonsRelations = SQLite.select()
                .from(Show_Season.class)
                .where(Show_Season_Table.show_db_id.is(db_id))
                .queryList();
        return seasonsRelations;
    }

    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        List<Season> seasons;
        // Uses the cached seasons only when the list is non-empty. Because the field starts empty,
        // the first call queries through getSeasons, which also stores the result for later calls.
        if (this.seasons.isEmpty())
            seasons = getSeasons();
        else
            seasons = this.seasons;
        for (int i = 0; i < seasons.size(); i++) {
            // Episodes are queried by season_db_id rather than taken from the Season object, so
            // each call hits the database once per season.
            List<Episode> episodes = SQLite.select()
                    .from(Episode.class)
                    .where(Episode_Table.season_db_id.is(seasons.get(i).db_id))
                    .queryList();
            for (int j = 0; j < episodes.size(); j++) {
                List<Video> episodeVideos;
                // Reuses an episode's loaded videos when the list is non-empty; otherwise it calls
                // the episode's getVideos.
                if (episodes.get(j).videos.isEmpty())
                    episodeVideos = episodes.get(j).getVideos();
                else
                    episodeVideos = episodes.get(j).videos;
                for (int k = 0; k < episodeVideos.size(); k++) {
                    // Sets the back-links in order: the episode on the video, then the season on
                    // that episode, then this show on that season. Shared episode and season
                    // objects are changed in place.
                    episodeVideos.get(k).episode = episodes.get(j);
                    episodeVideos.get(k).episode.season = seasons.get(i);
                    episodeVideos.get(k).episode.season.show = this;
                    videos.add(episodeVideos.get(k));
                }
            }
        }
        return videos;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Show))
            return false;
        Show otherShow = ((Show) object);
        // Compares the listed fields pairwise; seasons, topics, contributors, lede, primary_topic
        // and displayData are not among them.
        return BaseViceModel.compareModelArgs(id, otherShow.id,
                title, otherShow.title,
                summary, otherShow.summary,
                url, otherShow.url,
                slug, otherShow.slug,
                dek, otherShow.dek,
                suggested_tweet, otherShow.suggested_tweet,
                fb_description, otherShow.fb_description,
                fb_title, otherShow.fb_title,
                nsfb, otherShow.nsfb,
                nsfw, otherShow.nsfw,
                thumbnail_url, otherShow.thumbnail_url,
                thumbnail_url_10_3, otherShow.thumbnail_url_10_3,
                thumbnail_url_10_4, otherShow.thumbnail_url_10_4,
                thumbnail_url_16_9, otherShow.thumbnail_url_16_9,
                thumbnail_url_1_1, otherShow.thumbnail_url_1_1,
                thumbnail_url_2_3, otherShow.thumbnail_url_2_3,
                thumbnail_url_7_10, otherShow.thumbnail_url_7_10,
                latest_video_publish_date, otherShow.latest_video_publish_date,
                promotional_text, otherShow.promotional_text,
                original_id, otherShow.original_id,
                episode_count, otherShow.episode_count,
                channel, otherShow.channel,
                module_type, otherShow.module_type);
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.SHOW;
    }

    @Override
    public Class getModelClass() {
        return Show.class;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to ShowParcelablePlease, so writing and the CREATOR's read share one field
        // order.
        ShowParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
