/*
 * Wraps one private SharedPreferences file, opened at construction, with typed getters and
 * setters, JSON storage for lists and objects, and a large set of string key constants. Lists and
 * objects become JSON text through the Gson built in getExposedGson. That text is stored under a
 * single string key, then read back into an array type the caller supplies and copied into a new
 * ArrayList. Every write goes through SharedPreferences.Editor.apply, so it takes effect in memory
 * at once and reaches disk in the background. getInstance keeps one shared instance, while the
 * public constructor also lets callers create separate instances over the same file.
 */
package com.torderex.sharedcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torderex.sharedcode.database.models.BaseViceModel;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

@SuppressWarnings("SameParameterValue")
public class PreferenceManager {
    /**
     * Key constants. None of the methods below check a key against them, so any string a caller
     * passes is stored or read exactly as given.
     */
    public static final String VIDEO_ADS_ENABLED = "video_ads_enabled";
    public static final String USE_SAMPLE_ADS_VMAP = "use_sample_ads_vmap";
    public static final String USE_SAMPLE_ADS_VPAID = "use_sample_ads_vpaid";
    public static final String USE_SAMPLE_DISPLAY_ADS_DFP = "use_sample_display_ads_dfp";
    public static final String FIRST_APP_LAUNCH = "first_app_launch";

    /**
     * The BUNDLE_ names are plain string constants; nothing in this class reads or writes them
     * itself.
     */
    public static final String BUNDLE_SOURCE_SECTION = "source_section";
    public static final String BUNDLE_SOURCE_SUBSECTION = "source_subsection";
    public static final String BUNDLE_TYPE = "type";
    public static final String BUNDLE_NAVIGATION_DEPTH = "navigation_depth";
    public static final String BUNDLE_SCROLL_DEPTH = "scroll_depth";
    public static final String BUNDLE_CONTENT_ID = "contentId";
    public static final String BUNDLE_TAG = "tag_name";
    public static final String BUNDLE_CHANNEL_BADGE_URL = "channelBadgeUrl";
    public static final String BUNDLE_PRESENT_FIRST_AS_HERO = "presentFirstAsHero";
    public static final String BUNDLE_USES_FOOTER = "usesFooter";
    public static final String BUNDLE_DISPLAY_MODULE_TITLE = "displayModuleTitle";
    public static final String BUNDLE_MODULE_TYPE = "MODULE_TYPE";
    public static final String BUNDLE_PRESENTATION_TYPE = "PRESENTATION_TYPE";
    public static final String BUNDLE_DATA_LIST = "DATA_LIST";
    public static final String BUNDLE_POSITION_IN_LIST = "POSITION_IN_LIST";
    public static final String BUNDLE_CONDENSE_PICKER = "condensePicker";
    public static final String BUNDLE_CONTENT_MARGINS = "contentMargins";
    public static final String BUNDLE_IS_FROM_SHOW_HEADER = "isFromShowHeader";
    public static final String BUNDLE_IS_VICE_NEWS_VIEW = "isViceNewsView";
    public static final String BUNDLE_SHOULD_SHOW_CAROUSEL_ACTIONABLE = "shouldShowCarouselActionable";
    public static final String BUNDLE_SHOW_ITEM_CAROUSEL_DISPLAY = "showItemCarouselDisplay";
    public static final String BUNDLE_REGISTERED_FOR_PUSH_NOTIFICATIONS = "registered_for_push_notifications";
    public static final String BUNDLE_SHOULD_INSET_PLAYWIDGET = "shouldInsetPlayWidget";
    public static final String BUNDLE_HERO_DISPLAY_TYPE = "hero_display_type";
    public static final String BUNDLE_SHOW_SLUG = "showSlug";
    public static final String BUNDLE_ARTICLE_TITLE = "articleTitle";
    public static final String BUNDLE_CHANNEL_ID = "channelId";
    public static final String BUNDLE_CONTENT_TYPE = "contentType";
    public static final String BUNDLE_SHOW_NAME = "showName";
    public static final String BUNDLE_SHOW_IMAGE_URL = "showImageUrl";
    public static final String BUNDLE_CHANNEL = "channel";

    public static final String BUNDLE_VIDEO_MODEL = "videoModel";
    public static final String BUNDLE_SHOW_AD_TOP_DIVIDER = "showAdTopDivider";
    public static final String BUNDLE_CONTRIBUTORS = "contributorId";
    public static final String BUNDLE_FIRST_IN_TABS = "firstInTabs";
    public static final String BUNDLE_IS_FROM_NAVIGATION_UP = "isFromNavigateUp";
    public static final String BUNDLE_IS_FOR_CONTENT_FEED = "isForContentFeed";
    public static final String BUNDLE_FROM_CHANNEL_BADGE = "fromChannelBadge";
    public static final String BUNDLE_FROM_CONTENT_FEEDS = "fromContentFeeds";
    public static final String BUNDLE_FROM_LATEST_VIDEOS = "fromLatestVideos";
    public static final String BUNDLE_FROM_POPULAR_VIDEOS = "fromPopularVideos";
    public static final String BUNDLE_CASTING_SECTION = "castingSection";
    public static final String BUNDLE_CASTING_SHOW_ID = "castingShowId";
    public static final String BUNDLE_CASTING_CONTENT_ID = "castingContentId";
    public static final String BUNDLE_CASTING_POSITION = "castPosition";
    public static final String BUNDLE_CASTING_EPISODE_META = "episodeMeta";
    public static final String BUNDLE_CASTING_IMAGE_URL = "episodeImageUrl";
    public static final String BUNDLE_CASTING_STREAM_TYPE = "streamType";
    public static final String BUNDLE_EPISODE_IMAGE_URL = "episodeImageUrl";
    public static final String BUNDLE_SHARED_ELEMENT_IMAGE_URL = "sharedElementImageUrl";
    public static final String BUNDLE_HAS_SHOWN_CAST_OVERLAY = "HasShownCastOverlay";
    public static final String BUNDLE_TOPIC_ID = "topicId";
    public static final String BUNDLE_SHOW_ID = "showId";
    public static final String BUNDLE_IS_AD = "isAd";
    public static final String BUNDLE_IS_PLAYLIST_WIDGET = "isPlaylistWidget";
    public static final String BUNDLE_COLLECTION_ID = "collectionId";
    public static final String BUNDLE_COLLECTION_ORIGINAL_ID = "collectionOriginalId";
    public static final String BUNDLE_IS_COLLECTION = "isCollection";
    public static final String BUNDLE_ARTICLE_MODEL = "articleModel";
    public static final String BUNDLE_IS_VIDEO_DETAIL_PLAYLIST = "isVideoDetailPlaylist";
    public static final String BUNDLE_IS_FIRST_AD_IN_FEED = "isFirstAdInFeed";
    public static final String BUNDLE_TOPIC = "topic";
    public static final String BUNDLE_READ_WATCH = "readWatch";
    public static final String BUNDLE_FREE_EPISODES = "freeEpisodes";
    public static final String BUNDLE_TOOLBAR_TITLE = "toolbarTitle";
    public static final String BUNDLE_ARTICLE_SLUG = "articleSlug";

    public static final String BUNDLE_LIVE_SHOW_STATE_EVENT_LIST = "live_show_event_state_list";
    public static final String BUNDLE_FRAGMENT_TAG = "fragmentTag";
    public static final String BUNDLE_SHOW_PROMO_TEXT = "showPromoText";
    public static final String BUNDLE_FRAGMENT_TYPE = "fragmentType";
    public static final String BUNDLE_CONTENT_DISPLAY_CONDENSED = "contentDisplayCondensed";
    public static final String BUNDLE_POSITION_IN_FEED = "positionInFeed";
    public static final String BUNDLE_DEEPLINK_URL = "deepLinkUrl";
    public static final String BUNDLE_NOW_PLAYING = "nowPlaying";
    public static final String BUNDLE_COLLECTION_SLUG = "collectionSlug";
    public static final String BUNDLE_COLLECTION_ITEM_SELECTED_CHILD_INDEX = "collectionItemSelectedChildIndex";
    public static final String BUNDLE_FEED_CONTEXTBUNDLE = "feedContextBundle";
    public static final String BUNDLE_SORT_ACTION = "sortAction";
    public static final String BUNDLE_CHANNEL_URL = "channel_url";
    public static final String BUNDLE_EXTRAS = "EXTRA_DATA";
    public static final String BUNDLE_SHOW_DEK = "showDek";
    public static final String BUNDLE_HIDE_SHOW_TITLE = "hideShowTitle";
    public static final String BUNDLE_DISPLAY_VICELAND = "displayViceland";
    public static final String BUNDLE_DISPLAY_ALL_SHOWS = "displayAllShows";
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_NEXT_EVENT_TIME_MILLIS = "next_event_time_millis";
    public static final String BUNDLE_API_CALLS_LOG_ENABLED = "api_calls_log_enabled";
    public static final String BUNDLE_LOCK_DE = "lockDE";
    public static final String BUNDLE_LOCK_US = "lockUS";
    public static final String BUNDLE_LOCK_EN_CA = "lockEN_CA";
    public static final String BUNDLE_LOCK_EN_UK = "lockEN_UK";
    public static final String BUNDLE_LOCK_FR_CA = "lockFR_CA";
    public static final String BUNDLE_SHOW_MODEL = "showModel";
    public static final String BUNDLE_CLASS_NAME = "class_name";
    public static final String BUNDLE_CONTENT_MODEL = "contentModel";
    public static final String BUNDLE_CONTENT_SLUG = "contentSlug";
    public static final String BUNDLE_AD_IMPRESSIONS = "ad_impressions";
    public static final String BUNDLE_CONTENT_TYPE_FRAGMENT = "content_type";
    public static final String BUNDLE_SHOULD_SHOW_META = "shouldShowMeta";
    public static final String BUNDLE_DEVICE_IDENTIFIER = "device_identifier";
    public static final String APP_BASE_LOCALE_CHANGED = "AppBaseLocaleChanged";

    public static final String LAST_TIME_APP_USED = "last_time_app_used";
    public static final String FIRST_LAUNCH = "first_launch";
    public static final String VICE_API_ENVIRONMENT = "viceApiEnvironment";
    public static final String ADOBE_ENVIRONMENT = "adobe_environment";
    public static final String ADOBE_TEMP_PASS_EXP_DATE_MILLIS = "temp_pass_expiration_date_millis";
    public static final String ADOBE_TEMP_PASS_COUNTER_KEY = "adobe_temp_pass_counter_key";
    public static final String FIRST_TIME_APP_USED = "first_time_app_used";
    public static final String RESOURCES_LANGUAGE = "resourcesLanguage";
    /**
     * Assigned once in the constructor. getBoolean, putBoolean, getString and putString test it
     * for null, while the list and object methods use it through getPrefs without that check.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Name of the single preferences file every instance opens. It comes from GlobalPreferences,
     * so instances built from different contexts share the same stored data.
     */
    private static final String PREFERENCE_FILE = GlobalPreferences.GLOBAL_PREFERENCES;

    /**
     * Held for the life of the instance. For the shared instance this is the context passed to the
     * first getInstance call.
     */
    private Context mContext;
    /**
     * Lazily created shared instance, kept in a static field for the rest of the process.
     */
    private static PreferenceManager preferenceManager;

    /**
     * MODE_PRIVATE keeps the file readable only by this app. The platform returns the same
     * SharedPreferences object for the same file name, so separate instances see each other's
     * writes.
     */
    public PreferenceManager(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance only on the first call. Later calls return it and ignore their context
     * argument, so the first caller's context is the one retained.
     */
    public static PreferenceManager getInstance(Context context) {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(context);
        }
        return preferenceManager;
    }

    public SharedPreferences getPrefs() {
        return mSharedPreferences;
    }

    /**
     * Stores the whole list as one JSON array string; for example, a list of "a" and "b" is saved
     * as ["a","b"] under the key, replacing any earlier value.
     */
    public void saveStringArrayList(String key, ArrayList<String> modelList) {
        Timber.d("saveViceModelArrayList");

        String serializedList = getExposedGson().toJson(modelList);
        getPrefs().edit().putString(key, serializedList).apply();
    }

    /**
     * Reverses saveStringArrayList by parsing the stored JSON as the given array class, normally
     * String[].class. A missing key falls back to "", and an empty string yields a new empty list
     * rather than null. The result is a fresh ArrayList, so the caller can change it without
     * touching the stored data.
     */
    public ArrayList<String> getStringArrayList(String key, Class<String[]> clazz) {
        Timber.d("getViceModelArrayList");

        String serializedList = getPrefs().getString(key, "");

        if (serializedList != null && !serializedList.isEmpty()) {
            String models[] = getExposedGson().fromJson(serializedList, clazz);
            return new ArrayList<>(Arrays.asList(models));
        }
        return new ArrayList<>();
    }

    /**
     * Same storage format as saveStringArrayList. Because of the filtering in getExposedGson, only
     * model fields marked with Gson's Expose annotation reach the JSON.
     */
    public <T extends BaseViceModel> void saveViceModelArrayList(String key, ArrayList<T> modelList) {
        Timber.d("saveViceModelArrayList");

        String serializedList = getExposedGson().toJson(modelList);
        getPrefs().edit().putString(key, serializedList).apply();
    }

    /**
     * Stores any object as JSON under the key, with the same field filtering. To read it back,
     * fetch the string with getString and parse it with getExposedGson().fromJson and the matching
     * type.
     */
    public <T> void saveObject(String key, T modelList) {
        String serializedList = getExposedGson().toJson(modelList);
        getPrefs().edit().putString(key, serializedList).apply();
    }

    /**
     * Reverse of saveViceModelArrayList. clazz must be the array type of the model, because Gson
     * fills an array that is then copied into a new ArrayList. A missing or empty value gives an
     * empty list.
     */
    public <T extends BaseViceModel> ArrayList<T> getViceModelArrayList(String key, Class<T[]> clazz) {
        Timber.d("getViceModelArrayList");

        String serializedList = getPrefs().getString(key, "");

        if (serializedList != null && !serializedList.isEmpty()) {
            T models[] = getExposedGson().fromJson(serializedList, clazz);
            return new ArrayList<>(Arrays.asList(models));
        }
        return new ArrayList<>();
    }

    /**
     * Builds a new Gson on every call. Final, transient and static fields are skipped, and any
     * remaining field is written or read only if it carries the Expose annotation, so a model with
     * no annotated fields serializes as {}. Strings in a list are values rather than fields, so
     * saveStringArrayList is not affected by this filtering.
     */
    public Gson getExposedGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    /**
     * Removes the entry through apply, so the removal is written in the background; removing a key
     * that is not present leaves the file unchanged.
     */
    public void removeKey(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * When the preferences object is null this returns false rather than defaultValue, so a caller
     * passing true still gets false in that case.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (null != mSharedPreferences) {
            return mSharedPreferences.getBoolean(key, defaultValue);
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the preferences object is null, so the value is silently not saved.
     */
    public void putBoolean(String key, boolean value) {
        if (null != mSharedPreferences) {
            mSharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Returns null rather than defaultValue when the preferences object is null; otherwise a
     * missing key yields defaultValue.
     */
    public String getString(String key, String defaultValue) {
        if (null != mSharedPreferences) {
            return mSharedPreferences.getString(key, defaultValue);
        } else {
            return null;
        }
    }

    /**
     * More key constants declared among the methods; like those at the top, they are plain strings
     * that only callers use.
     */
    public static final String USER_PHYSICAL_COUNTRY = "userPhysicalCountry";

    public static final String USER_PHYSICAL_LOCALE = "userPhysicalLocale";

    public static final String LANGUAGE_PICKED = "languagePicked";

    public static final String USER_PHYSICAL_REGION_CODE = "userPhysicalRegionCode";

    public static final String COUNTRY_CODE_PICKED = "countryCodePicked";

    public static final String LAST_SUGGESTED_APP_VERSION_UPDATE = "last_suggested_app_version_update";

    public static final String SUGGESTED_APP_VERSION_UPDATE_DISMISS = "suggested_app_version_update_dismiss";

    public static final String LANGUAGE_PICKER_USED = "languagePickerUsed";
    public static final String CONCURRENCY_METADATA_ARRAY = "concurrency_metadata_array";
    public static final String DEFAULT_APP_BASE_LOCALE_USED = "defaultAppBaseLocaleUsed";
    public static final String TV_REQUESTOR_ID = "tvRequestorId";

    /**
     * Does nothing when the preferences object is null. Otherwise the value is written through
     * apply, and SharedPreferences treats a null value as removing the key.
     */
    public void putString(String key, String value) {
        if (null != mSharedPreferences) {
            mSharedPreferences.edit().putString(key, value).apply();
        }
    }

}
