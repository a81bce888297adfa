/*
 * Holds analytics property-name strings grouped by area into four nested annotation types:
 * cross-site, discovery, article and video. Fields in an annotation type are implicitly public
 * static final, so each group is a namespace of constants. SOURCE retention means the annotations
 * themselves are dropped at compile time, and only the constant values are used.
 */
package com.torderex.sharedcode.utils.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only groups the nested types; it declares no state of its own.
 */
public class SegmentProperties {

    // ===============================================================
    // ================ Cross-site Properties ========================
    // ===============================================================

    @Retention(RetentionPolicy.SOURCE)
    public @interface CrossSiteProperty {
        /**
         * Properties shared across every page type; each constant's value is the exact key string
         * sent with an event.
         */
        String CATEGORY = "category";
        String LABEL = "label";
        String ERROR_CODE = "errorCode";
        String ERROR_MESSAGE = "errorMessage";
        String APP_STATE = "appState";
        String LOCALE = "locale";
        String PAGE_TYPE = "pageType";
        String VERTICAL = "vertical";
        String NAV_NAME = "navName";
        String PAGE_TITLE = "pageTitle";
        String SOCIAL_LINK_TYPE = "socialLinkType";
        String SCREEN_NAME = "screenName";
        /**
         * The constant name is shorter than its value, "newsletterSignupStatus"; the value is what
         * goes out.
         */
        String NEWSLETTER_STATUS = "newsletterSignupStatus";
        String NEWSLETTER_PLACEMENT = "newsletterPlacement";
    }

    // ===============================================================
    // ================ Discovery Properties =========================
    // ===============================================================

    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscoveryProperty {

        /**
         * Describes where a clicked item sat: its module, its index in that module and its link
         * type.
         */
        String PAGE_MODULE_INDEX = "pageModuleIndex";
        String PAGE_MODULE_NAME = "pageModuleName";
        String PAGE_MODULE = "pageModule";
        String ITEM_INDEX = "itemIndex";
        String ITEM_NAME = "itemName";
        String LINK_TYPE = "linkType";
        String LEDE_STYLE = "ledeStyle";
        String HEADLINE = "headline";
        String PAGE_NUMBER = "pageNumber";
        String DEK = "dek";
        String BY_LINE = "byline";

    }

    // ===============================================================
    // ================ Article Properties ===========================
    // ===============================================================

    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleProperty {
        /**
         * Article-level properties; keys such as contributorArray and topicArray also appear in
         * VideoProperty with the same values.
         */
        String ARTICLE_MODULE = "articleModule";
        String TOPIC_LIST = "topicList";
        String CONTRIBUTOR_LIST = "contributorList";
        String CAMPAIGN = "campaign";
        String ARTICLE_INDEX = "articleIndex";
        String ARTICLE_UID = "articleUID";
        String ARTICLE_TITLE = "articleTitle";

        /**
         * Metadata and engagement fields, such as scroll depth and the index of an article in
         * infinite scroll.
         */
        String SERIES = "series";
        String TOPIC_ARRAY = "topicArray";
        String CONTRIBUTOR_ARRAY = "contributorArray";
        String SCROLL_DEPTH_PERCENTAGE = "scrollDepthPercentage";
        String INFINITE_SCROLL_ARTICLE_INDEX = "infiniteScrollArticleIndex";
        String TEMPLATE_TYPE = "templateType";
        String WORD_COUNT = "wordCount";
        String WEB_ID = "webId";
        String SOCIAL_IMAGE = "socialImage";
        String SOCIAL_TITLE = "socialTitle";
        String SOCIAL_DESCRIPTION = "socialDescription";
        String NOT_SAFE_FOR_BRANDS = "notSafeForBrands";
        String NOT_SAFE_FOR_WORK = "notSafeForWork";
        String EDITOR = "editor";
        String CHANNEL_MIGRATED_FROM = "channelMigratedFrom";
        String VIDEO_LEDE_SOURCE = "videoLedeSource";
        String VIDEO_EMBED_SOURCE = "videoEmbedSource";

    }

    // ===============================================================
    // ================= Video Properties ============================
    // ===============================================================

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoProperty {

        /**
         * Video playback properties; they describe the content and the player state of a video
         * event.
         */
        String EMBED_SOURCE_PATH = "embedSourcePath";
        String CONTENT_CHANNEL = "contentChannel";
        /**
         * Same key value as ArticleProperty.CONTRIBUTOR_ARRAY, so both groups report contributors
         * under one property name.
         */
        String CONTRIBUTOR_ARRAY = "contributorArray";
        String CONTENT_TYPE = "contentType";
        String VMS_ID = "vmsId";
        String SHOW_NAME = "showName";
        String SEASON_NUMBER = "seasonNumber";
        /**
         * The value is "episodeNumber", and events carry that value whatever the constant is
         * called.
         */
        String EPISODE_NUMER = "episodeNumber";
        String EPISODE_TYPE = "episodeType";
        String RATING = "rating";
        String FIRST_DIGITAL_DATE = "firstDigitalDate";
        String TOPIC_ARRAY = "topicArray";
        String VIDEO_LENGTH = "videoLength";
        String VIDEO_URL = "videoUrl";
        String VIDEO_TITLE = "videoTitle";
        String PLAY_TYPE = "playType";
        String SUBTITLE_LANGUAGE = "subtitleLanguage";
        String NETWORK = "network";
        String REQUIRES_AUTHENTICATION = "requiresAuthentication";
        /**
         * The value keeps the mixed casing "chromeCastEnabled" exactly, since keys are compared as
         * strings.
         */
        String CHROMECAST_ENABLED = "chromeCastEnabled";
        String PLAYER_ACTION = "playerAction";
        /**
         * TOPIC_LIST and CONTRIBUTOR_LIST match the ArticleProperty values, so either group's
         * constant produces the same key.
         */
        String TOPIC_LIST = "topicList";
        String CONTRIBUTOR_LIST = "contributorList";
        String VIDEO_MILESTONE = "videoMilestone";
        String MINI_PLAYER_OPENED = "miniPlayerOpened";
        String VIDEO_CASTED = "videoCasted";

    }
}
