/*
 * Channel model that adds names, links, colors, logo and thumbnail URLs mapped from JSON to the
 * base model. It loads its shows, articles and videos from their tables by matching their
 * channel_db_id column to this channel's db_id. For users whose physical locale is "ca", the name,
 * badge and light logo getters substitute alternate branding. Crop-aware getters return the URL
 * for a requested aspect ratio and fall back to the default URL when that variant is null or
 * empty. Equality compares the JSON-mapped fields pairwise, and Parcel transfer is delegated to
 * ChannelParcelablePlease.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class Channel extends BaseViceModel implements Parcelable {
    /**
     * Names the column that related tables use to point at a channel, the same column the shows,
     * articles and videos queries below filter on.
     */
    public static String JOIN_TABLE_COLUMN_ID = "channel_db_id";

    @Expose
    @SerializedName("name")
    public String name;

    public String getName () {
        // Applies only for the "ca" locale and a non-null name. The case-insensitive regex
        // replaces every occurrence of the longer brand token, in any letter case, with the
        // shorter one.
        if (LocaleHelper.getInstance(ViceApplication.getContext()).getUserPhysicalLocale().equals("ca")
                && name != null) {
            return name.replaceAll("(?i)VICELAND", "VICE");
        }
        return name;
    }

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("color")
    public String color;

    @Expose
    @SerializedName("summary_text")
    public String summary_text;

    @Expose
    @SerializedName("twitter_url")
    public String twitter_url;

    @Expose
    @SerializedName("facebook_url")
    public String facebook_url;

    /**
     * Carries no Gson annotations, unlike its neighbours, yet it is still parcelled and compared
     * in equals.
     */
    public String original_id;

    @Expose
    @SerializedName("badge_url")
    public String badge_url;

    public String getBadgeUrl () {
        // Returns a fixed replacement badge image URL when the locale is "ca" and the stored badge
        // URL contains the lowercase token; otherwise returns the stored value, which may be null.
        if (LocaleHelper.getInstance().getUserPhysicalLocale().equals("ca")
                && badge_url != null
                && badge_url.contains("viceland")) {
            return "https://video-images.torderex.com/channels/57a204088cb727dec794c67b/badge/1487174972413-vice-circle-badge3x.png";
        }
        return badge_url;
    }

    /**
     * The thumbnail fields are package-private, unlike the other URL fields;
     * ChannelParcelablePlease reaches them from the same package, and other callers go through
     * getThumbnalUrl.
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
    @SerializedName("dark_logo_url")
    public String dark_logo_url;

    @Expose
    @SerializedName("light_logo_url")
    public String light_logo_url;

    public String getLightLogoUrl (ThumbnalCrop crop) {
        // The substitution is keyed on badge_url, so it overrides every crop whenever the badge
        // URL matches, whatever the light logo fields hold.
        if (LocaleHelper.getInstance().getUserPhysicalLocale().equals("ca")
                && badge_url != null
                && badge_url.contains("viceland")) {
            return "https://video-images.torderex.com/channels/57a204088cb727dec794c67b/logo/1487174972395-vice-thick-white3x.png";
        }
        switch (crop) {
            // default shares THUMBNAIL_DEFAULT's branch, so crops without a light logo variant,
            // such as THUMBNAIL_2_3, return light_logo_url; a null crop throws
            // NullPointerException from the switch.
            default:
            case THUMBNAIL_DEFAULT:
                return light_logo_url;

            case THUMBNAIL_1_1:
                if (light_logo_url_1_1 != null && !light_logo_url_1_1.isEmpty()) {
                    return light_logo_url_1_1;
                } else {
                    return light_logo_url;
                }

            case THUMBNAIL_16_9:
                if (light_logo_url_16_9 != null && !light_logo_url_16_9.isEmpty()) {
                    return light_logo_url_16_9;
                } else {
                    return light_logo_url;
                }

            case THUMBNAIL_10_4:
                if (light_logo_url_10_4 != null && !light_logo_url_10_4.isEmpty()) {
                    return light_logo_url_10_4;
                } else {
                    return light_logo_url;
                }
        }
    }

    @Expose
    @SerializedName("light_logo_url_1_1")
    public String light_logo_url_1_1;

    @Expose
    @SerializedName("light_logo_url_16_9")
    public String light_logo_url_16_9;

    @Expose
    @SerializedName("light_logo_url_10_4")
    public String light_logo_url_10_4;

    /**
     * Starts as an empty list, but getShows replaces it on each call and a Parcel read can set it
     * to null.
     */
    public List<Show> shows = new ArrayList<>();

    public List<Show> getShows () {
        // Runs the query on every call and overwrites the field, so the result reflects the table
        // at call time rather than an earlier cached list.
        shows = SQLite.select()
                .from(Show.class)
                .where(Show_Table.channel_db_id.is(db_id))
                .queryList();
        return shows;
    }

    public List<Article> articles;

    public List<Article> getArticles () {
        // Unlike getShows and getVideos, this catches query failures; the field then keeps its
        // previous value while null is returned.
        try {
            articles = SQLite.select()
                    .from(Article.class)
                    .where(Article_Table.channel_db_id.is(db_id))
                    .queryList();
            return articles;
        } catch (Exception e) {
            // a failed query yields no articles
        }
        return null;
    }

    public List<Video> videos;

    public List<Video> getVideos () {
        videos = SQLite.select()
                .from(Video.class)
                .where(Video_Table.channel_db_id.is(db_id))
                .queryList();
        return videos;
    }

    @Override
    public <T extends BaseViceModel> List<T> getRelationRecordForClass (Class<T> cls) {
        // Only Article and Video are handled; Show and any other class return null. The cast goes
        // through the raw List type and is unchecked.
        if (cls.equals(Article.class)) {
            return (List<T>) (List) getArticles();
        }
        else if (cls.equals(Video.class)) {
            return (List<T>) (List) getVideos();
        }
        return null;
    }

    @Override
    public String getJoinTableColumnId () {
        return JOIN_TABLE_COLUMN_ID;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.CHANNEL;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Channel)) {
            return false;
        }

        Channel compareModel = (Channel)object;

        // Compares id, original_id and the JSON-mapped strings pairwise, two nulls counting equal.
        // db_id, last_updated, indexPosition, module_type and the related lists are ignored, so a
        // freshly parsed channel can equal its stored copy.
        return compareModelArgs(id, compareModel.id,
                name, compareModel.name,
                slug, compareModel.slug,
                url, compareModel.url,
                color, compareModel.color,
                summary_text, compareModel.summary_text,
                twitter_url, compareModel.twitter_url,
                facebook_url, compareModel.facebook_url,
                original_id, compareModel.original_id,
                badge_url, compareModel.badge_url,
                thumbnail_url, compareModel.thumbnail_url,
                thumbnail_url_7_10, compareModel.thumbnail_url_7_10,
                thumbnail_url_2_3, compareModel.thumbnail_url_2_3,
                thumbnail_url_1_1, compareModel.thumbnail_url_1_1,
                thumbnail_url_10_3, compareModel.thumbnail_url_10_3,
                thumbnail_url_10_4, compareModel.thumbnail_url_10_4,
                thumbnail_url_16_9, compareModel.thumbnail_url_16_9,
                dark_logo_url, compareModel.dark_logo_url,
                light_logo_url, compareModel.light_logo_url,
                light_logo_url_10_4, compareModel.light_logo_url_10_4,
                light_logo_url_16_9, compareModel.light_logo_url_16_9,
                light_logo_url_1_1, compareModel.light_logo_url_1_1
        );
    }

    @Override
    public Class getModelClass() {
        return Channel.class;
    }

    public String getThumbnalUrl (ThumbnalCrop crop) {
        // Each crop returns its own URL when non-null and non-empty, else thumbnail_url; for
        // example, THUMBNAIL_16_9 with an empty thumbnail_url_16_9 yields thumbnail_url.
        switch (crop) {
            default:
            case THUMBNAIL_DEFAULT:
                return thumbnail_url;

            case THUMBNAIL_2_3:
                if (thumbnail_url_2_3 != null && !thumbnail_url_2_3.isEmpty()) {
                    return thumbnail_url_2_3;
                } else {
                    return thumbnail_url;
                }

            case THUMBNAIL_1_1:
                if (thumbnail_url_1_1 != null && !thumbnail_url_1_1.isEmpty()) {
                    return thumbnail_url_1_1;
                } else {
                    return thumbnail_url;
                }

            case THUMBNAIL_10_3:
                if (thumbnail_url_10_3 != null && !thumbnail_url_10_3.isEmpty()) {
                    return thumbnail_url_10_3;
                } else {
                    return thumbnail_url;
                }

            case THUMBNAIL_10_4:
                if (thumbnail_url_10_4 != null && !thumbnail_url_10_4.isEmpty()) {
                    return thumbnail_url_10_4;
                } else {
                    return thumbnail_url;
                }

            case THUMBNAIL_16_9:
                if (thumbnail_url_16_9 != null && !thumbnail_url_16_9.isEmpty()) {
                    return thumbnail_url_16_9;
                } else {
                    return thumbnail_url;
                }

            case THUMBNAIL_7_10:
                if (thumbnail_url_7_10 != null && !thumbnail_url_7_10.isEmpty()) {
                    return thumbnail_url_7_10;
                } else {
                    return thumbnail_url;
                }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ChannelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Reads through ChannelParcelablePlease so every channel field and related list comes back,
     * not only the base fields.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel (Parcel source) {
            Channel channel = new Channel();
            ChannelParcelablePlease.readFromParcel(channel, source);
            return channel;
        }

        @Override
        public Channel[] newArray (int size) {
            return new Channel[size];
        }
    };

    public Channel () {
        super();
    }

}
