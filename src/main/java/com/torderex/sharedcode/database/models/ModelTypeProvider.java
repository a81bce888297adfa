package com.torderex.sharedcode.database.models;

public interface ModelTypeProvider {

    /**
     * The arbitrary type ids that are used to describe different Models
     */
    int ARTICLE = 0;
    /**
     * Distinct type tags from 0 to 24. For example, Episode returns 7 and Season returns 8. A new
     * type should take the next unused number rather than reuse one.
     */
    int CHANNEL = 1;
    int COLLECTION = 2;
    int COLLECTION_ITEM = 3;
    int CONTRIBUTION = 4;
    int CONTRIBUTOR = 5;
    int DISPLAY_MODULE = 6;
    int EPISODE = 7;
    int SEASON = 8;
    int SHOW = 9;
    int TOPIC = 10;
    int VIDEO = 11;
    int ARTICLE_CONTRIBUTOR = 12;
    int ARTICLE_TOPIC = 13;
    int SHOW_CONTRIBUTOR = 14;
    int SHOW_TOPIC = 15;
    int VIDEO_CONTRIBUTOR = 16;
    int VIDEO_TOPIC = 17;
    int EMBED_DATA = 18;
    int HOMEPAGE_CAROUSEL_ITEM = 19;
    int SHOW_STATE_EVENT = 20;
    int LIVE_APP_LEDE = 21;
    int MODEL_IMAGE = 22;
    int LATEST_VIDEO = 23;
    int SHOW_SEASON = 24;

    /***
     * Returns the Class associated with this value
     *
     * @return The Class instance that is linked to this value
     */
    Class getModelClass();

    /**
     * Determines what entity type we are working with
     *
     * @return The type Id for this Class
     */
    int getModelType();
}
