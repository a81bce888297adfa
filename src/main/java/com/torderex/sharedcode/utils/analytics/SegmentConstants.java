/*
 * Holds string constants for analytics tracking: screen names, event names, label fragments,
 * property keys and user trait keys, plus nested annotation types that group more constant
 * families. Nothing here runs; other code reads these values and sends them as names and keys.
 * Most event names follow a pipe-separated "Category | Action | Label" shape and repeat the text
 * of the category and label constants beside them, so changing one part alone makes them disagree.
 * Tokens in braces, such as {screen_name}, are plain text here; nothing in this class fills them
 * in.
 */
package com.torderex.sharedcode.utils.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is a String constant with a literal value, so javac copies each value into the
 * classes that use it; after changing a value, those classes must be recompiled or they keep the
 * old text.
 */
public class SegmentConstants {

    //#################### Event Constants ####################
    //#################### GLOBAL ####################
    public static final String CATEGORY                          = "category";

    //#################### BACK EVENTS #############################
    public static final String EVENT_CATEGORY                   = "Category";
    /**
     * Screen names join their parts with " - ", unlike the " | " separator used in event names.
     */
    public static final String SCREEN_NAME_LAUNCH               = "Launch";
    public static final String SCREEN_NAME_CHANNEL_VICE_TV      = "Channel - VICE TV";
    /**
     * The Watch and Read variants share the {channel_name} token and differ only in their last
     * part.
     */
    public static final String SCREEN_NAME_CHANNEL_WATCH        = "Channel - {channel_name} - Watch";
    public static final String SCREEN_NAME_CHANNEL_READ         = "Channel - {channel_name} - Read";
    /**
     * The {channel_name} token stays literal unless the sending code swaps it for real text; set
     * to "News" it would read "Article - News".
     */
    public static final String SCREEN_NAME_ARTICLE              = "Article - {channel_name}";
    public static final String SCREEN_NAME_VIDEO_CHANNEL        = "Video - {channel_name}";
    public static final String SCREEN_NAME_TOPIC_WATCH          = "Topic - Watch";
    public static final String SCREEN_NAME_TOPIC_READ           = "Topic - Read";
    public static final String SCREEN_NAME_WATCH_SECTION_VICE_TV = "Watch Section - VICE TV";
    public static final String SCREEN_NAME_WATCH_SECTION_LATEST  = "Watch Section - Latest";
    public static final String SCREEN_NAME_WATCH_SECTION_POPULAR = "Watch Section - Popular";
    public static final String SCREEN_NAME_READ_SECTION_LATEST  = "Read Section - Latest";
    public static final String SCREEN_NAME_READ_SECTION_POPULAR = "Read Section - Popular";
    public static final String SCREEN_NAME_ACCOUNT_SECTION      = "Account Section";
    public static final String SCREEN_NAME_EXPLORE_SECTION      = "Explore Section";
    public static final String SCREEN_NAME_SHOWS_PAGE           = "Shows Page - {show_name}";

    //###################### ACCOUNT SECTION ##############################
    public static final String ACCOUNT_SECTION                      = "AccountSection";
    /**
     * Each account event name is ACCOUNT_SECTION, then " | Click | ", then the matching label;
     * with {edition} set to "en" this reads "AccountSection | Click | Edition - en", the same last
     * segment that LABEL_EDITION gives after the same swap.
     */
    public static final String EVENT_NAME_ACCOUNT_SECTION_EDITION_CLICK = "AccountSection | Click | Edition - {edition}";
    public static final String LABEL_EDITION                                = "Edition - {edition}";
    public static final String EVENT_NAME_ACCOUNT_SECTION_SIGN_IN_TO_WATCH_CLICK = "AccountSection | Click | Sign in To Watch";
    public static final String LABEL_SIGN_IN_TO_WATCH                                 = "Sign in To Watch";
    /**
     * Trace: "AccountSection" + " | Click | " + LABEL_SUBSCRIBE "Subscribe" gives exactly this
     * value, but the name is stored whole rather than concatenated, so a renamed label must be
     * edited in both places.
     */
    public static final String EVENT_NAME_ACCOUNT_SECTION_SUBSCRIBE_CLICK = "AccountSection | Click | Subscribe";
    public static final String LABEL_SUBSCRIBE                           = "Subscribe";
    /**
     * From here on each label comes before its event name, whereas the edition, sign-in and
     * subscribe labels come after theirs.
     */
    public static final String TERMS_AND_CONDITIONS                       = "Terms & Conditions";
    public static final String EVENT_NAME_ACCOUNT_SECTION_TERMS_CLICK = "AccountSection | Click | Terms & Conditions";
    /**
     * ABOUT holds the same text as PAGE_MODULE_NAME_ABOUT and PageModule.ABOUT, so any of the
     * three yields an equal string.
     */
    public static final String ABOUT                                      = "About";
    public static final String EVENT_NAME_ACCOUNT_SECTION_ABOUT_CLICK                     = "AccountSection | Click | About";
    public static final String MORE_APPS                                  = "More Apps";
    public static final String EVENT_NAME_ACCOUNT_SECTION_MORE_APPS_CLICK = "AccountSection | Click | More Apps";
    public static final String CONTACT                                    = "Contact";
    public static final String EVENT_NAME_ACCOUNT_SECTION_CONTACT_CLICK               = "AccountSection | Click | Contact";

    //#################### TOPIC SECTION ##############################
    public static final String PROPERTY_KEY_DISPLAY_TYPE        = "DisplayType";
    public static final String CHANNEL_TOPIC_SECTION      = "Channel / Topic Section";
    /**
     * Has only a category and an action, with no label segment; with {event_category} set to
     * "WatchSection" it reads "WatchSection | Click".
     */
    public static final String EVENT_NAME_ITEM_CLICK = "{event_category} | Click";
    /**
     * Its first segment equals EventCategory.VIDEO_PLAYER, and its action slot holds the fixed
     * word Action.
     */
    public static final String EVENT_NAME_ITEM_ACTION = "Video Player | Action";
    /**
     * The {video_milestone} token is left literal here; EVENT_MODULE_QUARTILE further down gives
     * text such as "25pct" when its own token is set to 25.
     */
    public static final String EVENT_NAME_VIDEO_PLAYER_PLAYBACK = "Video Player | Playback - {video_milestone}";

    //#################### ACTION CONSTANTS  ######################
    public static final String EVENT_APP_OPEN              = "App Open";

    public static final String EVENT_LOG_IN                = "Logged In";

    public static final String EVENT_SHOW_DETAILS          = "Show Details";
    public static final String EVENT_HIDE_DETAILS          = "Hide Details";
    /**
     * EVENT_VIDEO_PAUSE and EVENT_VIDEO_RESUME are lowercase, while EVENT_MODULE_PAUSE_ACTION is
     * "Pause". String comparison is case-sensitive, so these are different values.
     */
    public static final String EVENT_VIDEO_PAUSE           = "pause";
    public static final String EVENT_VIDEO_RESUME          = "resume";
    public static final String EVENT_SHARE = "Share";

    //##################### ARTICLE SCREEN CONSTANTS ###############
    public static final String ARTICLE_SCREEN = "ArticleScreen";
    /**
     * "RecommendedShows" has no space, unlike PAGE_MODULE_NAME_RECOMMENDED_SHOWS ("Recommended
     * Shows"), so the two never compare equal.
     */
    public static final String RECOMMENDED_SHOWS = "RecommendedShows";
    public static final String PLAYLISTS          = "Playlists";

    public static final String BACK_BUTTON = "Back Button";
    public static final String ARTICLE_SCREEN_RELATED = "Related Module";
    /**
     * Holds two tokens, and its last segment is CHANNEL_LOGO; with {screen_name} "ArticleScreen"
     * and {channel_name} "News" it reads "ArticleScreen | Click | News Logo".
     */
    public static final String EVENT_NAME_SCREEN_CHANNEL_BADGE_CLICK = "{screen_name} | Click | {channel_name} Logo";
    public static final String CHANNEL_LOGO = "{channel_name} Logo";
    public static final String AD = "Ad";
    /**
     * Ad names put the kind of event in the middle segment and the AD constant last; with
     * {screen_name} set to "WatchSection" the impression name equals
     * EVENT_NAME_WATCH_SECTION_AD_IMPRESSION.
     */
    public static final String EVENT_NAME_SCREEN_DISPLAY_AD_IMPRESSION = "{screen_name} | Ad Impression | Ad";
    public static final String EVENT_NAME_SCREEN_DISPLAY_AD_CLICK      = "{screen_name} | Ad Click | Ad";
    public static final String EVENT_NAME_SCREEN_EXTERNAL_LINK_CLICK = "{screen_name} | External Link Click";
    /**
     * With {screen_name} set to ARTICLE_SCREEN and {scroll_depth} set to 50, this gives
     * "ArticleScreen | ScrollDepth | 50".
     */
    public static final String EVENT_NAME_SCREEN_SCROLL_DEPTH        = "{screen_name} | ScrollDepth | {scroll_depth}";
    public static final String EVENT_NAME_SCREEN_VIDEO_EMBED_VIEW    = "{screen_name} | Video View";
    public static final String EVENT_NAME_SCREEN_VIDEO_EMBED_PLAY    = "{screen_name} | Video Play";
    /**
     * The last segments of the back and related-module names equal BACK_BUTTON and
     * ARTICLE_SCREEN_RELATED, so each label and its name must change together.
     */
    public static final String EVENT_NAME_SCREEN_CLICK_BACK                 = "{screen_name} | Click | Back Button";
    public static final String EVENT_NAME_SCREEN_CLICK_ITEM_RELATED         = "{screen_name} | Click | Related Module";
    public static final String EVENT_NAME_SCREEN_CLICK_SHARE                = "{screen_name} | Share | {type_of_share}";

    //##################### WATCH SCREEN CONSTANTS ###############
    public static final String LATEST_SCREEN      = "LatestScreen";
    /**
     * With {screen_name} "WatchSection" and {carousel_type} set to CAROUSEL, the result equals
     * EVENT_NAME_WATCH_SECTION_CAROUSEL_SWIPE.
     */
    public static final String EVENT_NAME_CAROUSEL_SWIPE   = "{screen_name} | Swipe | {carousel_type}";

    //##################### WATCH SECTION CONSTANTS ###############
    public static final String WATCH_SECTION = "WatchSection";
    public static final String CAROUSEL = "Carousel";
    /**
     * Same text as PAGE_MODULE_NAME_FREE_THIS_WEEK.
     */
    public static final String VICE_TV_FREE_THIS_WEEK = "Free This Week";
    public static final String EVENT_NAME_WATCH_SECTION_AD_IMPRESSION = "WatchSection | Ad Impression | Ad";
    public static final String EVENT_NAME_WATCH_SECTION_CAROUSEL_SWIPE       = "WatchSection | Swipe | Carousel";
    /**
     * Ends with the label held in the next constant.
     */
    public static final String EVENT_NAME_WATCH_SECTION_VICE_TV_FREE_CTA                 = "WatchSection | Click | VICE TV Free CTA";
    public static final String VICE_TV_FREE_CTA                                    = "VICE TV Free CTA";
    /**
     * "TheLatest" has no space, so it differs from PAGE_MODULE_NAME_THE_LATEST ("The Latest").
     */
    public static final String THE_LATEST_VIDEO = "TheLatest";
    /**
     * The label segment equals WATCH_VIDEO, underscore included.
     */
    public static final String EVENT_NAME_WATCH_SECTION_VIDEO_CLICK = "WatchSection | Click | Watch_Video";
    public static final String WATCH_VIDEO = "Watch_Video";
    /**
     * The {count} token set to 2 gives "WatchSection | Load More | 2"; the read section uses the
     * same pattern with ReadSection as its first segment.
     */
    public static final String EVENT_NAME_WATCH_SECTION_LOAD_MORE = "WatchSection | Load More | {count}";
    /**
     * The swipe and click tab names differ only in their action segment; with {from} "A" and {to}
     * "B" this reads "WatchSection | Swipe | A to B".
     */
    public static final String EVENT_NAME_WATCH_SECTION_SWIPE_TAB = "WatchSection | Swipe | {from} to {to}";
    public static final String EVENT_NAME_WATCH_SECTION_CLICK_TAB = "WatchSection | Click | {from} to {to}";
    /**
     * Puts Click in the action segment and Ad as the label, so it never matches text built from
     * the generic "{screen_name} | Ad Click | Ad" pattern.
     */
    public static final String EVENT_NAME_WATCH_SECTION_AD_CLICK = "WatchSection | Click | Ad";

    //##################### READ SECTION CONSTANTS ###############
    public static final String READ_SECTION = "ReadSection";
    public static final String READ_ARTICLE = "Read_Article";
    /**
     * The label segment equals READ_ARTICLE; the impression, load-more, tab and ad-click names
     * below mirror the watch-section names, with ReadSection first.
     */
    public static final String EVENT_NAME_READ_SECTION_ITEM_CLICK = "ReadSection | Click | Read_Article";
    public static final String EVENT_NAME_READ_SECTION_AD_IMPRESSION = "ReadSection | Ad Impression | Ad";
    public static final String EVENT_NAME_READ_SECTION_LOAD_MORE = "ReadSection | Load More | {count}";
    public static final String EVENT_NAME_READ_SECTION_SWIPE_TAB = "ReadSection | Swipe | {from} to {to}";
    public static final String EVENT_NAME_READ_SECTION_CLICK_TAB = "ReadSection | Click | {from} to {to}";
    public static final String EVENT_NAME_READ_SECTION_AD_CLICK = "ReadSection | Click | Ad";

    //##################### ALL SHOWS #############
    public static final String ALL_CAUGHT_UP = "All Caught Up";
    public static final String PAGE_MODULE_NAME_SORT_LATEST = "Latest";
    /**
     * These values are short display strings with spaces kept, such as "A-Z" and "Recommended
     * Shows".
     */
    public static final String PAGE_MODULE_NAME_SORT_A_Z = "A-Z";
    public static final String PAGE_MODULE_NAME_RECOMMENDED_SHOWS = "Recommended Shows";
    public static final String PAGE_MODULE_NAME_THE_LATEST = "The Latest";
    public static final String PAGE_MODULE_NAME_FREE_THIS_WEEK = "Free This Week";

    /**
     * The first segment of both app names equals EventCategory.APP.
     */
    public static final String EVENT_NAME_APP_STATE                = "App | State";
    public static final String EVENT_NAME_APP_ERROR                = "App | Error";
    public static final String PAGE_MODULE_NAME_NOTIFICATIONS = "Notifications";
    public static final String PAGE_MODULE_NAME_ABOUT = "About";
    /**
     * The first segment equals EventCategory.MVPD and PageModule.MVPD; the {login_message} token
     * is left literal here.
     */
    public static final String EVENT_NAME_MVPD                   = "MVPD | {login_message}";
    public static final String PAGE_MODULE_NAME_ALL_SHOWS         = "All Shows";

    //##################### CHROMECAST CONSTANTS ###############
    public static final String CHROMECAST = "Chromecast";
    /**
     * The first segment equals the value of the constant just above.
     */
    public static final String EVENT_NAME_CHROMECAST_DISABLED = "Chromecast | Disable";

    //##################### PROPERTIES AND USER TRAITS ###############
    public static final String PROPERTY_KEY_SCREEN_NAME      = "screenName";
    /**
     * Same text as CATEGORY and CrossSiteProperty.CATEGORY, but not EVENT_CATEGORY, whose capital
     * C makes it a different key.
     */
    public static final String PROPERTY_KEY_CATEGORY         = "category";
    /**
     * Like the screen-name key above it, this equals its CrossSiteProperty counterpart.
     */
    public static final String PROPERTY_KEY_LABEL            = "label";
    public static final String PROPERTY_KEY_VALUE            = "value";
    /**
     * PROPERTY_KEY_DEEP_LINK_URL is capitalised while EVENT_DEEP_LINK is snake_case; each value is
     * matched exactly as written.
     */
    public static final String PROPERTY_KEY_DEEP_LINK_URL    = "DeepLinkUrl";
    public static final String EVENT_DEEP_LINK               = "deep_link";
    /**
     * User trait keys are lowerCamelCase, unlike the capitalised property keys further down.
     */
    public static final String USER_TRAIT_NAME_FIRST_TIME_APP_USED    = "firstTimeAppUsed";
    public static final String USER_TRAIT_NAME_LAST_TIME_APP_USED     = "lastTimeAppUsed";
    public static final String USER_TRAIT_NAME_MVPD_PROVIDER          = "mvpdProvider";
    public static final String USER_TRAIT_NAME_CASTED_DEVICE_SELECTED = "castedDeviceSelected";
    public static final String USER_TRAIT_NAME_PLATFORM               = "platform";
    public static final String USER_TRAIT_NAME_TEMPPASS_ACTIVE        = "tempPassActive";
    public static final String USER_TRAIT_NAME_TEMPPASS_USAGE_COUNT   = "tempPassUsageCount";
    public static final String USER_TRAIT_NAME_PRE_SHOW_TIME_LEFT     = "preShowTimeLeft";

    //Nielsen Analytics Constants
    public static final String EVENT_NAME_NIELSEN_VIDEO_AD_COMPLETE   = "nielsen_video_ad_complete";
    /**
     * Names in this group are lowercase words joined by underscores and share one prefix, unlike
     * the pipe-separated event names.
     */
    public static final String EVENT_NAME_NIELSEN_VIDEO_AD_START      = "nielsen_video_ad_start";
    public static final String EVENT_NAME_NIELSEN_VIDEO_CONTENT_ENDED = "nielsen_video_content_ended";
    public static final String EVENT_NAME_NIELSEN_VIDEO_CONTENT_PAUSE = "nielsen_video_content_pause";
    public static final String EVENT_NAME_NIELSEN_VIDEO_CONTENT_START = "nielsen_video_content_start";

    //Video player module constants
    public static final String EVENT_MODULE_QUARTILE                = "{quartile}pct";
    public static final String EVENT_MODULE_VIDEO_CASTED_ACTION     = "Video Casted";
    public static final String EVENT_MODULE_CHROMECAST_ENABLED_ACTION = "Chromecast Enabled";
    /**
     * Same text as AppState.ERROR and PageModule.ERROR.
     */
    public static final String EVENT_MODULE_APP_ERROR_STATE         = "Error";
    public static final String EVENT_MODULE_CLOSED_CAPTIONS_ACTION  = "Subtitles";
    /**
     * "Pause" and "Play" are capitalised, unlike EVENT_VIDEO_PAUSE and EVENT_VIDEO_RESUME.
     */
    public static final String EVENT_MODULE_PAUSE_ACTION            = "Pause";
    public static final String EVENT_MODULE_PLAY_ACTION             = "Play";
    public static final String EVENT_MODULE_MINI_PLAYER_ACTION      = "MiniPlayer";
    public static final String EVENT_MODULE_REWIND_15_SECS_ACTION   = "Rewind 15 secs";
    public static final String EVENT_MODULE_FULL_SCREEN_ACTION      = "Full Screen";
    /**
     * Same text as the last segment of EVENT_NAME_SCREEN_VIDEO_EMBED_PLAY.
     */
    public static final String EVENT_MODULE_VIDEO_PLAY              = "Video Play";
    public static final String EVENT_MODULE_CONTENT_START           = "Content Start";
    public static final String EVENT_MODULE_VIDEO_COMPLETE          = "Video Complete";
    public static final String EVENT_MODULE_AD_COMPLETE             = "Ad Complete";
    public static final String EVENT_MODULE_AD_START                = "Ad Start";
    /**
     * Same text as the middle segment of EVENT_NAME_SCREEN_DISPLAY_AD_CLICK.
     */
    public static final String EVENT_MODULE_AD_CLICK                = "Ad Click";

    public static final String EVENT_MODULE_3_SECOND_VIDEO_VIEW = "3 Second Video View";

    //##################### KEYS ################################
    public static final String PROPERTY_KEY_ARTICLE_UID      = "ArticleUID";
    public static final String PROPERTY_KEY_CHANNEL          = "Channel";
    public static final String PROPERTY_KEY_SEASON           = "Season";
    public static final String PROPERTY_KEY_EPISODE          = "Episode";
    public static final String PROPERTY_KEY_COLLECTION       = "Collection";
    /**
     * These keys are capitalised, so "ContentType" and VideoProperty.CONTENT_TYPE "contentType"
     * are separate keys, as are PROPERTY_KEY_ARTICLE_UID and ArticleProperty.ARTICLE_UID.
     */
    public static final String PROPERTY_KEY_CONTENT_TYPE     = "ContentType";
    public static final String PROPERTY_KEY_TOPICS           = "Topics";
    public static final String PROPERTY_KEY_MVPD          = "MVPD";
    /**
     * "Publish Date" contains a space, and keys are matched exactly as written, space included.
     */
    public static final String PROPERTY_KEY_PUBLISH_DATE  = "Publish Date";
    public static final String PROPERTY_KEY_LOCKED        = "Locked";

    //##################### KEYS ################################
    public static final String PROPERTY_KEY_TITLE         = "Title";
    public static final String PROPERTY_KEY_SHOW          = "Show";
    public static final String PROPERTY_KEY_PLACEMENT     = "Placement";
    public static final String PROPERTY_KEY_CONTRIBUTORS  = "Contributors";
    /**
     * "VMSID" differs in case from VideoProperty.VMS_ID ("vmsId"), so the two are distinct keys.
     */
    public static final String PROPERTY_KEY_VMS           = "VMSID";
    public static final String PROPERTY_KEY_EMBED_SOURCE  = "Embed Source";

    /**
     * PROPERTY_KEY_LOCALE equals CrossSiteProperty.LOCALE, and PROPERTY_KEY_ITEM_INDEX equals
     * DiscoveryProperty.ITEM_INDEX.
     */
    public static final String PROPERTY_KEY_LOCALE = "locale";
    public static final String PROPERTY_KEY_ITEM_INDEX = "itemIndex";

    /**
     * These four are lowerCamelCase, unlike the capitalised keys above; the impression key's value
     * is singular although the field name is plural.
     */
    public static final String PROPERTY_KEY_DISPLAY_AD_IMPRESSIONS       = "displayAdImpression";
    public static final String PROPERTY_KEY_VIDEO_AD_CLICK               = "videoAdClick";
    public static final String PROPERTY_KEY_DISPLAY_AD_CLICK             = "displayAdClick";
    public static final String PROPERTY_KEY_EXTERNAL_LINK_CLICK          = "externalLinkClick";

    /**
     * Fields in an annotation type are implicitly public static final, so EventScreen serves as a
     * named group read as EventScreen.X. It declares no elements, and SOURCE retention makes the
     * compiler drop any use of it as an annotation, so none is visible through reflection at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventScreen {
        String APP_STATE                = "App State";
        /**
         * Differs from both the top-level ACCOUNT_SECTION and EventCategory.ACCOUNT_SECTION, so
         * the value a caller gets depends on which qualifier it writes.
         */
        String ACCOUNT_SECTION             = "VICE TV - Account Section";
        String ALL_SHOWS                = "VICE TV - All Shows";
        String LATEST_SCREEN          = "VICE TV - Latest Screen";
        String SHOW_SCREEN              = "VICE TV - Show Screen";
        String ARTICLE_SCREEN          = "VICE TV - Article Screen";
        String VIDEO_SCREEN             = "VICE TV - Video Screen";
    }

    /**
     * Grouped the same way as EventScreen; ACCOUNT_SECTION, ARTICLE_SCREEN and LATEST_SCREEN here
     * hold the same text as the top-level constants of those names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCategory {
        String APP             = "App";
        String ACCOUNT_SECTION          = "AccountSection";
        String ALL_SHOWS       = "AllShows";
        String LATEST_SCREEN     = "LatestScreen";
        String SHOW_SCREEN     = "ShowScreen";
        String ARTICLE_SCREEN     = "ArticleScreen";
        String VIDEO_SCREEN    = "VideoScreen";
        String MVPD        = "MVPD";
        /**
         * Matches the first segment of EVENT_NAME_ITEM_ACTION.
         */
        String VIDEO_PLAYER    = "Video Player";
        String NAVIGATION      = "Navigation";
        String LIVE_SHOW       = "Live Show";
    }

    /**
     * CAROUSEL, ABOUT and NOTIFICATIONS here equal CAROUSEL, ABOUT and
     * PAGE_MODULE_NAME_NOTIFICATIONS at the top level, so either reference yields an equal string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageModule {
        String TOGGLE_EPISODES_CLIPS    = "Videos and Clips Toggle";
        String SIGN_IN                  = "Sign In";
        String SORT_FILTER        = "Sort Filter";
        String LEDE               = "Lede";
        String VIDEO_DESCRIPTION  = "Video Description";
        String CAROUSEL           = "Carousel";
        String SHOW_LEDE          = "Show Lede";
        /**
         * "Showlist" is written as one word.
         */
        String SHOW_LIST           = "Showlist";
        String PLAY_BUTTON              = "Play Button";
        String ABOUT              = "About";
        String NOTIFICATIONS      = "Notifications";
        String PLAYLIST                 = "Playlist";
        String ERROR              = "Error";
        String MVPD               = "MVPD";

    }

    /**
     * AppState.LAUNCH equals SCREEN_NAME_LAUNCH, and AppState.ERROR equals
     * EVENT_MODULE_APP_ERROR_STATE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppState {
        String RESUME     = "Resume";
        String LAUNCH     = "Launch";
        String ERROR      = "Error";
        String BACKGROUND = "Background";
    }

    /**
     * The keys are lowerCamelCase, so ARTICLE_UID "articleUID" and PROPERTY_KEY_ARTICLE_UID
     * "ArticleUID" never collide.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleProperty {
        String TEMPLATE_TYPE                  = "templateType";
        String SCROLL_DEPTH_PERCENTAGE        = "scrollDepthPercentage";
        String INFINITE_SCROLL_ARTICLE_INDEX  = "infiniteScrollArticleIndex";
        String WEB_ID                         = "webId";
        String WORD_COUNT                     = "wordCount";
        String NOT_SAFE_FOR_BRANDS            = "notSafeForBrands";
        String NOT_SAFE_FOR_WORK              = "notSafeForWork";
        String ARTICLE_UID                    = "articleUID";
        String ARTICLE_TITLE                  = "articleTitle";
        String ARTICLE_INDEX                  = "articleIndex";
        String ARTICLE_MODULE                 = "articleModule";
        String EDITOR                         = "editor";
        String SERIES                         = "series";
        /**
         * TOPIC_ARRAY, TOPIC_LIST and both contributor keys hold the same text as in
         * VideoProperty; if both groups' values go into one Map, each shared key keeps only the
         * last value put.
         */
        String TOPIC_ARRAY                    = "topicArray";
        String TOPIC_LIST                     = "topicList";
        String CONTRIBUTOR_ARRAY              = "contributorArray";
        String CONTRIBUTOR_LIST               = "contributorList";
        String SOCIAL_TITLE                   = "socialTitle";
        String SOCIAL_IMAGE                   = "socialImage";
        String SOCIAL_DESCRIPTION             = "socialDescription";
        String CAMPAIGN                       = "campaign";
        String CHANNEL_MIGRATED_FROM          = "channelMigratedFrom";
        String VIDEO_EMBED_SOURCE             = "videoEmbedSource";
        String VIDEO_LEDE_SOURCE              = "videoLedeSource";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoProperty {
        /**
         * Four of these keys, the topic and contributor array and list keys, are shared with
         * ArticleProperty.
         */
        String VIDEO_MILESTONE                = "videoMilestone";
        String MINI_PLAYER_OPENED             = "miniPlayerOpened";
        String RATING                         = "rating";
        String CHROMECAST_ENABLED             = "chromeCastEnabled";
        String CONTENT_CHANNEL                = "contentChannel";
        String FIRST_DIGITAL_DATE             = "firstDigitalDate";
        String REQUIRES_AUTHENTICATION        = "requiresAuthentication";
        String PLAYER_ACTION                  = "playerAction";
        String PLAY_TYPE                      = "playType";
        String CONTENT_TYPE                   = "contentType";
        String EPISODE_TYPE                   = "episodeType";
        String NETWORK                        = "network";
        String SUBTITLE_LANGUAGE              = "subtitleLanguage";
        String EMBED_SOURCE_PATH              = "embedSourcePath";
        String VMS_ID                         = "vmsId";
        String CONTRIBUTOR_ARRAY              = "contributorArray";
        String CONTRIBUTOR_LIST               = "contributorList";
        String EPISODE_NUMER                  = "episodeNumber";
        String SEASON_NUMBER                  = "seasonNumber";
        String VIDEO_LENGTH                   = "videoLength";
        String VIDEO_TITLE                    = "videoTitle";
        String VIDEO_URL                      = "videoUrl";
        String SHOW_NAME                      = "showName";
        String TOPIC_ARRAY                    = "topicArray";
        String TOPIC_LIST                     = "topicList";
        String VIDEO_CASTED                   = "videoCasted";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscoveryProperty {
        /**
         * ITEM_INDEX equals PROPERTY_KEY_ITEM_INDEX, and BY_LINE's value is the single word
         * "byline".
         */
        String LINK_TYPE        = "linkType";
        String HEADLINE         = "headline";
        String BY_LINE          = "byline";
        String DEK              = "dek";
        String ITEM_NAME        = "itemName";
        String ITEM_INDEX       = "itemIndex";
        String PAGE_MODULE_INDEX = "pageModuleIndex";
        String PAGE_MODULE_NAME = "pageModuleName";
        String PAGE_MODULE      = "pageModule";
        String PAGE_NUMBER      = "pageNumber";
        String LEDE_STYLE       = "ledeStyle";
    }

    /**
     * CATEGORY, LABEL, LOCALE and SCREEN_NAME here equal PROPERTY_KEY_CATEGORY,
     * PROPERTY_KEY_LABEL, PROPERTY_KEY_LOCALE and PROPERTY_KEY_SCREEN_NAME, so either spelling in
     * code yields the same key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CrossSiteProperty {
        String  CATEGORY                = "category";
        String  NEWSLETTER_STATUS       = "newsletterSignupStatus";
        String  NEWSLETTER_PLACEMENT    = "newsletterPlacement";
        String  SOCIAL_LINK_TYPE        = "socialLinkType";
        String  NAV_NAME                = "navName";
        String  VERTICAL                = "vertical";
        String  LABEL                   = "label";
        String  PAGE_TYPE               = "pageType";
        /**
         * The key "appState" differs from EventScreen.APP_STATE ("App State").
         */
        String  APP_STATE               = "appState";
        String  ERROR_CODE              = "errorCode";
        String  ERROR_MESSAGE           = "errorMessage";
        String  PAGE_TITLE              = "pageTitle";
        String  LOCALE                  = "locale";
        String  SCREEN_NAME             = "screenName";
    }

    /**
     * LATEST equals PAGE_MODULE_NAME_SORT_LATEST; SHOWS has the same text as no other constant in
     * the class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Navigation {
        String LATEST               = "Latest";
        String SHOWS                = "Shows";
    }
}
