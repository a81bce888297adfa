/*
 * Holds one display module: a module_type string, its position and heading text, and slots for the
 * record it shows (article, video, episode, show, collection, carousel item or topic). getRecord
 * picks the first filled slot, and getHeader builds an upper-cased caption from title and
 * subtitle. equals compares identity and content fields. Parcelling is delegated to
 * DisplayModuleParcelablePlease, whose write and read order must stay in step.
 */
package com.torderex.sharedcode.database.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torderex.sharedcode.networking.models.HomepageCarouselItem;

public class DisplayModule extends BaseViceModel implements Parcelable {
    /**
     * Returned by getJoinTableColumnId as this model's column name in join tables.
     */
    public static String JOIN_TABLE_COLUMN_ID = "displaymodule_db_id";
    public static final String MODULE_TYPE_EPISODE_HEADER = "episode_header";
    public static final String MODULE_TYPE_EPISODE_DATE_HEADER = "episode_date_header";
    public static final String MODULE_TYPE_HEADER = "header";
    public static final String MODULE_TYPE_HERO = "hero";
    public static final String MODULE_TYPE_CAROUSEL = "carousel";
    public static final String MODULE_TYPE_CAROUSEL_LIVE_TAB_VIDEO = "carousel-live-tab-video";
    public static final String MODULE_TYPE_LIVE_HERO = "live-hero";
    public static final String MODULE_TYPE_LIVE_ITEM = "live-item";
    public static final String MODULE_TYPE_GRID = "grid";

    public String slug;
    public String module_type;
    public int position;

    public String title;
    public String subtitle;
    public String dek;

    public Article article;
    public Video video;
    public Episode episode;
    public Show show;
    public Collection collection;
    public HomepageCarouselItem homepage_carousel_item;
    public Topic topic;

    public long created_at;
    public long updated_at;
    /**
     * Starts as "none" and as an empty Bundle, but readFromParcel overwrites both with whatever
     * was parcelled.
     */
    public String actionType = "none";
    public Bundle displayData = new Bundle();

    /**
     * The %S conversion upper-cases its argument. For example, title "news" and subtitle "daily"
     * give "NEWS \nDAILY", and title "news" alone gives "NEWS". Without a title the result is "",
     * even when a subtitle is set.
     */
    public String getHeader() {
        if (title != null) {
            if (subtitle != null) {
                return String.format("%S \n%S", title, subtitle);
            } else {
                return String.format("%S", title);
            }
        }
        return "";
    }

    public Article getArticle() {
        return article;
    }

    public Video getVideo() {
        return video;
    }

    public Episode getEpisode() {
        return episode;
    }

    public Show getShow() {
        return show;
    }

    public Collection getCollection() {
        return collection;
    }

    public HomepageCarouselItem getHomepageCarouselItem() {
        return homepage_carousel_item;
    }

    public Topic getTopic() {
        return topic;
    }

    /**
     * Checks the slots in the fixed priority article, video, episode, show, collection, carousel
     * item, and returns the first non-null one. topic is not consulted. The result is null when
     * none of these six is set.
     */
    public BaseViceModel getRecord() {
        if (getArticle() != null) {
            return getArticle();
        } else if (getVideo() != null) {
            return getVideo();
        } else if (getEpisode() != null) {
            return getEpisode();
        } else if (getShow() != null) {
            return getShow();
        } else if (getCollection() != null) {
            return getCollection();
        } else if (getHomepageCarouselItem() != null) {
            return getHomepageCarouselItem();
        } else {
            return null;
        }
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    /**
     * Compares id, slug, module_type, position, five record slots and both timestamps through
     * compareModelArgs. title, subtitle, dek, homepage_carousel_item, topic, actionType and
     * displayData do not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof DisplayModule) {
            DisplayModule model = (DisplayModule)o;
            return BaseViceModel.compareModelArgs(
                    id, model.id,
                    slug, model.slug,
                    module_type, model.module_type,
                    position, model.position,
                    article, model.article,
                    video, model.video,
                    episode, model.episode,
                    show, model.show,
                    collection, model.collection,
                    created_at, model.created_at,
                    updated_at, model.updated_at);
        } else {
            return false;
        }
    }

    //Parcelable things beneath this line
    public static final Parcelable.Creator<com.torderex.sharedcode.database.models.DisplayModule> CREATOR = new Parcelable.Creator<com.torderex.sharedcode.database.models.DisplayModule>() {
        // Starts from a fresh DisplayModule, so the defaults for actionType and displayData exist,
        // then lets readFromParcel overwrite every field in write order.
        public com.torderex.sharedcode.database.models.DisplayModule createFromParcel(Parcel source) {
            com.torderex.sharedcode.database.models.DisplayModule obj = new com.torderex.sharedcode.database.models.DisplayModule();
            com.torderex.sharedcode.database.models.DisplayModuleParcelablePlease.readFromParcel(obj, source);
            return obj;
        }

        public com.torderex.sharedcode.database.models.DisplayModule[] newArray(int size) {
            return new com.torderex.sharedcode.database.models.DisplayModule[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DisplayModuleParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Class getModelClass() {
        return DisplayModule.class;
    }

    /**
     * Identifies this model's kind through the ModelTypeProvider constant rather than by class
     * checks.
     */
    @Override
    public int getModelType() {
        return ModelTypeProvider.DISPLAY_MODULE;
    }



}
