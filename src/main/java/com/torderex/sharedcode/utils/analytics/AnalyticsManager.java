/*
 * Routes app analytics to Segment (with its Amplitude and Google Analytics integrations),
 * Firebase, Adobe and Krux, enabling each tool only as far as two stored consent checks allow.
 * setupAnalytics reads those consents into flags, then rebuilds the Segment client, sets Adobe's
 * privacy status and obtains or drops the Firebase instance; init registers the singleton on the
 * EventBus so that a consent update reruns that setup. Typed helpers reached through
 * trackEventByType build property maps and funnel them into trackEvent, which copies them into
 * Segment Properties, while identify calls carry user traits. Segment calls are skipped while
 * segmentTrackingEnabled is false or no client exists, and a launch event requested in that state
 * is held until the next trackEvent or trackScreenView call made while tracking is enabled.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;
import com.amplitude.api.Amplitude;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration;
import com.segment.analytics.android.integrations.google.analytics.GoogleAnalyticsIntegration;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.ConsentsUpdateEvent;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViceAppSettings;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.utils.consent.ConsentManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;

import timber.log.Timber;

public enum AnalyticsManager {
    INSTANCE;

    /**
     * Set from consent checks in setupAnalytics; the Segment and Adobe setup, and the Amplitude
     * integration, follow this flag.
     */
    private boolean targetingPurposeFound;
    /**
     * Set from consent checks in setupAnalytics; it controls the Firebase instance and the Google
     * Analytics integration.
     */
    private boolean functionalPurposeFound;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    private GoogleAnalytics googleAnalytics;

    /**
     * Turned on only by setupSegmentAnalytics when targeting consent exists; every Segment send
     * and identify checks it first.
     */
    private  boolean segmentTrackingEnabled = false;
    private boolean hasSegmentInit = false;
    private String AMPLITUDE_INTEGRATION_KEY = "Amplitude";
    private String GOOGLE_ANALYTICS_INTEGRATION_KEY = "Google Analytics";

    private Analytics segmentAnalytics;
    /**
     * Built in setupSegmentAnalytics and passed with every track, screen and identify call, so
     * per-integration consent is applied to each message as well as to the client defaults.
     */
    private Options options;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set when a launch event is requested while Segment tracking is off; the first later
     * trackEvent or trackScreenView with tracking on clears it and sends the launch event before
     * its own event.
     */
    private boolean shouldFireApplicationLaunchEvent = false;

    boolean googleAnalyticsConsentFound = false;
    boolean amplitudeConsentFound = false;

    public boolean hasSetupInitialized = false;

    public void init() {

        // The isRegistered check lets init run more than once without registering the singleton on
        // the bus twice.
        if (!EventBus.getDefault().isRegistered(AnalyticsManager.INSTANCE)){
            EventBus.getDefault().register(AnalyticsManager.INSTANCE);
        }
    }


    /** Amplitude Tracking  */

    /**
     * Sends a Segment tracking event with the given properties.
     */
    public void trackEvent(String eventName, HashMap<String, Object> eventProps) {
        if(segmentTrackingEnabled) {
            if (segmentAnalytics != null) {
                // The flag is cleared before trackApplicationLaunchEvent runs, because that call
                // comes back into trackEvent through trackAppStateEvent; clearing it first stops
                // the launch event from firing again in that nested call.
                if (shouldFireApplicationLaunchEvent) {
                    shouldFireApplicationLaunchEvent = false;
                    trackApplicationLaunchEvent();
                }
                // Only a null map with the name "launch" is sent without properties; any other
                // call needs a non-null map, whose entries are copied one by one into Segment
                // Properties.
                if (eventProps == null && eventName.equals("launch")) {
                    segmentAnalytics.track(eventName, null, options);
                } else {
                    Properties props = new Properties();
                    Object[] eventPropsArray = eventProps.keySet().toArray();
                    for (int j = 0; j < eventProps.size(); j++) {
                        String eventPropKey = (String) eventPropsArray[j];
                        props.putValue(eventPropKey, eventProps.get(eventPropKey));
                    }
                    segmentAnalytics.track(eventName, props, options);
                }
            }
        }
    }

    /**
     * Merges the given parameter maps and sends them as one Segment tracking event.
     */
    public void trackEvent(String eventName, HashMap<String, Object> eventProps, HashMap<String, Object> videoParameters, HashMap<String, Object> showParameters, HashMap<String, Object> pageModuleParams) {

        if(segmentTrackingEnabled) {
            if (segmentAnalytics != null) {
                if (shouldFireApplicationLaunchEvent) {
                    shouldFireApplicationLaunchEvent = false;
                    trackApplicationLaunchEvent();
                }
                // Maps are merged in a fixed order, so a key present in several maps keeps the
                // value from the later one: for example a "videoUrl" in both eventProps and
                // videoParameters is sent with the videoParameters value.
                HashMap<String, Object> eventMap = new HashMap<>();
                if (eventProps != null) {
                    eventMap.putAll(eventProps);
                }

                if (videoParameters != null) {
                    eventMap.putAll(videoParameters);
                }
                if (showParameters != null) {
                    eventMap.putAll(showParameters);
                }
                if (pageModuleParams != null) {
                    eventMap.putAll(pageModuleParams);
                }

                Properties props = new Properties();
                Object[] eventPropsArray = eventMap.keySet().toArray();
                for (int j = 0; j < eventMap.size(); j++) {
                    String eventPropKey = (String) eventPropsArray[j];
                    props.putValue(eventPropKey, eventMap.get(eventPropKey));
                }
                segmentAnalytics.track(eventName, props, options);
            }
        }
    }

    /**
     * Builds a click event whose label is the category followed by " | Click", so category
     * "Playlist" gives "Playlist | Click". The itemName argument is sent as "pageModule", while
     * "itemName" comes from inputMap; keys absent from inputMap are sent as null values.
     */
    private void trackClickEvent(String screenName, String category, String vertical, String itemName, HashMap<String, Object> inputMap) {
        String eventType = "{event_category} | Click";
        String label = eventType.replace("{event_category}", category);
        HashMap<String, Object> eventMap = new HashMap<>();
        HashMap<String, Object> pageModuleParams = new HashMap<>();
        HashMap<String, Object> videoParams = new HashMap<>();
        // MVPD and Navigation clicks carry no page-module or video fields; only Navigation clicks
        // add navName.
        if (!category.equals("MVPD") && !category.equals("Navigation")) {
            pageModuleParams.put("pageModule", itemName);
            pageModuleParams.put("pageModuleName", inputMap.get("pageModuleName"));
            pageModuleParams.put("pageModuleIndex", inputMap.get("pageModuleIndex"));
            pageModuleParams.put("linkType", inputMap.get("linkType"));
            pageModuleParams.put("itemName", inputMap.get("itemName"));
            pageModuleParams.put("itemIndex", inputMap.get("itemIndex"));

            videoParams.put("vmsId", inputMap.get("vmsId"));
            videoParams.put("videoTitle", inputMap.get("videoTitle"));
            videoParams.put("showName", inputMap.get("showName"));
            videoParams.put("videoUrl", inputMap.get("videoUrl"));
        }
        if (category.equals("Navigation")) {
            eventMap.put("navName", inputMap.get("navName"));
        }
        eventMap.put("screenName", screenName);
        eventMap.put("locale", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        eventMap.put("category", category);
        eventMap.put("label", label);
        eventMap.put("vertical", vertical);

        AnalyticsManager.INSTANCE.trackEvent(label, eventMap, videoParams, null, pageModuleParams);
    }

    /**
     * Sends a playback milestone labelled "Video Player | Playback - " plus playerAction, for
     * example "Video Player | Playback - Start" for "Start", with category reduced to "Video
     * Player". All video fields are added only when a video is given, and reading season, show and
     * channel assumes the video has an episode with a season and show, and a channel.
     */
    private void trackPlaybackEvent(String screenName, String vertical, String playerAction, Video video, String playType, String subtitleLanguage) {
        String eventType = "Video Player | Playback - {video_milestone}";
        String label = eventType.replace("{video_milestone}", playerAction);
        HashMap<String, Object> videoParams = new HashMap<>();
        HashMap<String, Object> eventMap = new HashMap<>();

        eventMap.put("screenName", screenName);
        eventMap.put("locale", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        eventMap.put("vertical", vertical);
        eventMap.put("category", eventType.replace(" | Playback - {video_milestone}", ""));
        eventMap.put("label", label);
        if (video != null) {
            StringBuilder videoContributorsString = ViewHelper.getContributorsString(video.getContributions(), " | ");
            StringBuilder videoTopicsString = ViewHelper.getTopicsString(video.getTopics(), " | ");
            // Date treats publish_date as milliseconds and the formatter is pinned to UTC, so the
            // sent date does not depend on the device time zone.
            SimpleDateFormat pubDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
            pubDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String firstDigitalDate = pubDateFormatter.format(new Date(video.publish_date));
            videoParams.put("videoMilestone", playerAction);
            videoParams.put("playType", playType);
            // Contributors and topics go out twice: as plain Object arrays here and as strings
            // joined with " | " below.
            videoParams.put("contributorArray", ViewHelper.getContributorsNameArray(video.getContributions()).toArray());
            videoParams.put("topicArray", ViewHelper.getTopicsNameArray(video.getTopics()).toArray());
            videoParams.put("topicList", videoTopicsString.toString());
            videoParams.put("contributorList", videoContributorsString.toString());
            videoParams.put("network", "VICELAND");
            videoParams.put("videoLength", video.duration);
            videoParams.put("rating", video.rating);
            videoParams.put("firstDigitalDate", firstDigitalDate);
            videoParams.put("episodeType", video.video_type);
            videoParams.put("seasonNumber", video.getEpisode().getSeason().season_number);
            videoParams.put("episodeNumber", video.getEpisode().episode_number);
            videoParams.put("videoUrl", video.url);
            videoParams.put("requiresAuthentication", video.locked);
            videoParams.put("showName", video.getEpisode().getSeason().getShow().title);
            videoParams.put("contentChannel", video.getChannel().name);
            videoParams.put("contentType", video.isLive() ? "LIVE" : "VOD");
            videoParams.put("videoTitle", video.title);
            videoParams.put("vmsId", video.getVms_id());
            videoParams.put("subtitleLanguage", subtitleLanguage);
        }
        AnalyticsManager.INSTANCE.trackEvent(label, eventMap, videoParams, null, null);
    }

    /**
     * Sends a player action under the fixed label "Video Player | Action", with playerAction
     * stored as a video field rather than in the label. Unlike the playback event, it sends
     * contributor and topic lists as JSONArray values and reads the show name through
     * video.getShow().
     */
    private void trackActionEvent(String screenName, String vertical, String playerAction, Video video, String playType, String subtitleLanguage) {
        String eventType = "Video Player | Action";

        HashMap<String, Object> videoParams = new HashMap<>();
        HashMap<String, Object> eventMap = new HashMap<>();

        eventMap.put("screenName", screenName);
        eventMap.put("locale", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        eventMap.put("vertical", vertical);
        eventMap.put("category", "Video Player");
        eventMap.put("label", eventType);
        if (video != null) {
            JSONArray jsonTopicArray = new JSONArray(ViewHelper.getContributorsNameArray(video.getContributions()));
            JSONArray jsonContributorArray = new JSONArray(ViewHelper.getTopicsNameArray(video.getTopics()));
            StringBuilder videoContributorsString = ViewHelper.getContributorsString(video.getContributions(), " | ");
            StringBuilder videoTopicsString = ViewHelper.getTopicsString(video.getTopics(), " | ");
            SimpleDateFormat pubDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
            pubDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String firstDigitalDate = pubDateFormatter.format(new Date(video.publish_date));
            videoParams.put("playerAction", playerAction);
            videoParams.put("playType", playType);
            videoParams.put("topicArray", jsonContributorArray);
            videoParams.put("topicList", videoTopicsString.toString());
            videoParams.put("contributorArray", jsonTopicArray);
            videoParams.put("contributorList", videoContributorsString.toString());
            videoParams.put("network", "VICELAND");
            videoParams.put("videoLength", video.duration);
            videoParams.put("rating", video.rating);
            videoParams.put("firstDigitalDate", firstDigitalDate);
            videoParams.put("episodeType", video.video_type);
            videoParams.put("seasonNumber", video.getEpisode().getSeason().season_number);
            videoParams.put("episodeNumber", video.getEpisode().episode_number);
            videoParams.put("videoUrl", video.url);
            videoParams.put("requiresAuthentication", video.locked);
            videoParams.put("showName", video.getShow().getTitle());
            videoParams.put("contentChannel", video.getChannel().name);
            videoParams.put("contentType", video.isLive() ? "LIVE" : "VOD");
            videoParams.put("videoTitle", video.title);
            videoParams.put("vmsId", video.getVms_id());
            videoParams.put("subtitleLanguage", subtitleLanguage);
        }
        AnalyticsManager.INSTANCE.trackEvent(eventType, eventMap, videoParams, null, null);
    }

    /**
     * Dispatches a typed event to its builder; types not listed are ignored, and nothing is built
     * while Segment tracking is off. The meaning of paramKey depends on the type: item name for
     * clicks, milestone or action for video events, login message for MVPD events.
     */
    public void trackEventByType(String type, String screenName, String vertical, String paramKey, Video video, HashMap<String, Object> inputMap) {
        if(!segmentTrackingEnabled) return;
        switch (type) {
            case "click":
                // Clicks without a "category" entry in inputMap are dropped, since the label is
                // built from it.
                String category = (String) inputMap.get("category");
                if (category != null) {
                    trackClickEvent(screenName, category, vertical, paramKey, inputMap);
                }
                break;
            case "playback":
                if (video != null) {
                    trackPlaybackEvent(screenName, vertical, paramKey, video, (String) inputMap.get("playType"), (String) inputMap.get("subtitleLanguage"));
                }
                break;
            case "action":
                if (video != null) {
                    trackActionEvent(screenName, vertical, paramKey, video, (String) inputMap.get("playType"), (String) inputMap.get("subtitleLanguage"));
                }
                break;
            case "error":
                trackAppErrorEvent(inputMap);
                break;
            case "state":
                trackAppStateEvent(screenName, inputMap);
                break;
            // "MVPD" and "MVPD_CLICK" share one builder, which uses the type to choose the label.
            case "MVPD":
            case "MVPD_CLICK":
                trackMVPDAuthEvent(type, screenName, vertical, paramKey, inputMap);
                break;
        }
    }

    /**
     * Sends "App | Error" carrying appState, errorMessage and errorCode from inputMap together
     * with the current API locale in lower case.
     */
    private void trackAppErrorEvent(HashMap<String, Object> inputMap) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("appState", inputMap.get("appState"));
        eventMap.put("locale", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        eventMap.put("category", "App");
        eventMap.put("errorMessage", inputMap.get("errorMessage"));
        eventMap.put("errorCode", inputMap.get("errorCode"));
        eventMap.put("label", "App | Error");
        AnalyticsManager.INSTANCE.trackEvent("App | Error", eventMap, null, null, null);
    }

    /**
     * Sends an "App | State" event; for any appState other than "Error" it first sends an identify
     * with user traits. inputMap must contain appState, or the equals check fails.
     */
    private void trackAppStateEvent(String screenName, HashMap<String, Object> inputMap) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("appState", inputMap.get("appState"));
        eventMap.put("screenName", screenName);
        eventMap.put("category", "App");
        eventMap.put("label", "App | State");
        if (!inputMap.get("appState").equals("Error")) {
            SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
            Traits traits = new Traits();
            traits.put("platform", "Android");
            // Stored first and last usage times default to an empty string when the preferences
            // hold none.
            traits.put("firstTimeAppUsed", prefs.getString("first_time_app_used", ""));
            traits.put("lastTimeAppUsed", prefs.getString("last_time_app_used", ""));
            traits.put("preShowTimeLeft", AnalyticsHelper.getPreShowTimeLeft());
            if (AdobePassDelegate.getInstance() != null) {
                // mvpdProvider is set only when the delegate exists, and is null when the user is
                // not authenticated.
                traits.put("mvpdProvider", AdobePassDelegate.getInstance().isAuthenticated() ? AdobePassDelegate.getInstance().getProvider().getName() : null);
            }
            traits.put("tempPassUsageCount", TempPassManager.getInstance().getCurrentTempPassAvailable());
            traits.put("tempPassActive", TempPassManager.getInstance().isLoggedIn());
            identifyTraits(traits);
        }
        AnalyticsManager.INSTANCE.trackEvent("App | State", eventMap, null, null, null);
    }

    /**
     * Label is "MVPD | Click" for MVPD_CLICK and "MVPD | " plus playerAction otherwise; category
     * is always "MVPD". Only non-click events refresh the MVPD identify traits, using the provider
     * reported by AnalyticsHelper.
     */
    private void trackMVPDAuthEvent(String mpvdType, String screenName, String vertical, String playerAction, HashMap<String, Object> inputMap) {
        String eventType = "MVPD | {login_message}";
        String label = eventType.replace("{login_message}", mpvdType.equals("MVPD_CLICK") ? "Click" : playerAction);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("screenName", screenName);
        eventMap.put("locale", LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        eventMap.put("vertical", vertical);
        eventMap.put("category", eventType.replace(" | {login_message}", ""));
        eventMap.put("errorCode", inputMap.get("errorCode"));
        eventMap.put("errorMessage", inputMap.get("errorMessage"));
        if (!mpvdType.equals("MVPD_CLICK")) {
            String mvpdName = AnalyticsHelper.getProvider();
            AnalyticsManager.INSTANCE.identifyMVPDTraits(mvpdName);
        }
        AnalyticsManager.INSTANCE.trackEvent(label, eventMap, null, null, null);
    }

    /** Amplitude Tracking Helpers  */

    public void trackScreenView(String screenName, HashMap<String, Object> eventProps) {
        if(segmentTrackingEnabled) {
            if (segmentAnalytics != null) {
                if (shouldFireApplicationLaunchEvent) {
                    shouldFireApplicationLaunchEvent = false;
                    trackApplicationLaunchEvent();
                }
                Properties props = new Properties();
                if (eventProps != null) {
                    Object[] eventPropsArray = eventProps.keySet().toArray();
                    for (int j = 0; j < eventProps.size(); j++) {
                        String eventPropKey = (String) eventPropsArray[j];
                        props.putValue(eventPropKey, eventProps.get(eventPropKey));
                    }
                }
                // A null category is passed, so the screen is identified by screenName alone; a
                // null eventProps sends empty Properties.
                segmentAnalytics.screen(null, screenName, props, options);
            }
        }
    }

    /**
     * The provider trait is added only for a non-empty name, while both temp pass traits are sent
     * on every call.
     */
    public void identifyMVPDTraits(String mVPDName) {
        if(!segmentTrackingEnabled) return;
        Traits traits = new Traits();
        if (mVPDName != null && !mVPDName.isEmpty()) {
            traits.put("mvpdProvider", mVPDName);
        }
        traits.put("tempPassActive", TempPassManager.getInstance().isLoggedIn());
        traits.put("tempPassUsageCount", TempPassManager.getInstance().getCurrentTempPassAvailable());
        identifyTraits(traits);
    }

    public void identifyCastDeviceTraits(String castedDeviceName) {
        if(!segmentTrackingEnabled) return;
        Traits traits = new Traits();
        if (castedDeviceName != null && !castedDeviceName.isEmpty()) {
            traits.put("castedDeviceSelected", castedDeviceName);
        }
        identifyTraits(traits);
    }

    /**
     * Converts seconds since the epoch to "year_month_day" in the device's default time zone;
     * Calendar.MONTH is zero-based, so for a zero input in a UTC zone the result is "1970_0_1".
     */
    public static String formatPubDateFull(long pubDateSec) {
        Calendar timeInfo = Calendar.getInstance();
        timeInfo.setTimeInMillis(pubDateSec * 1000);
        int year = timeInfo.get(Calendar.YEAR);
        int month = timeInfo.get(Calendar.MONTH);
        int day = timeInfo.get(Calendar.DAY_OF_MONTH);
        return year + "_" + month + "_" + day;
    }

    public void identifyTraits(Traits traits){
        if(segmentTrackingEnabled) {
            if (segmentAnalytics != null) {
                // A null user id is passed, so the traits are attached to Segment's current user
                // rather than to a new id.
                segmentAnalytics.identify(null, traits, options);
            }
        }
    }

    /**
     * Returns null when tracking is off or no client has been built, so callers must handle a
     * missing context.
     */
    public AnalyticsContext getAnalyticsContext(){
        if(segmentAnalytics != null && segmentTrackingEnabled) {
            return segmentAnalytics.getAnalyticsContext();
        }
        return null;
    }

    /** Setup Analytics  */

    public void setupAnalytics() {
        Timber.e("setupAnalytics...");
        // Consents are read before the three setup steps, because each of them decides from these
        // two flags.
        hasSetupInitialized = true;
        functionalPurposeFound = ConsentManager.INSTANCE.checkConsentById("C0003");
        targetingPurposeFound = ConsentManager.INSTANCE.checkConsentById("C0004");
        setupSegmentAnalytics();
        setupAdobeAnalytics();
        setupFirebaseAnalytics();
    }

    private void setupFirebaseAnalytics() {
        if(functionalPurposeFound) {
            Timber.d("setupFirebaseAnalytics - enabled");
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(ViceApplication.getContext());
        } else {
            // Clearing the instance makes firebaseLogEvent a no-op until consent is granted and
            // setup runs again.
            mFirebaseAnalytics = null;
        }
    }

    private void setupAdobeAnalytics() {
        Timber.d("setupAdobeAnalytics");
        if(targetingPurposeFound) {
            Timber.d("setupAdobeAnalytics - enabled");
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
            // The Adobe context is only set on opt-in; on opt-out only the privacy status changes.
            Config.setContext(ViceApplication.getContext());
        } else {
            Timber.d("setupAdobeAnalytics - disabled");
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
        }
    }

    private void setupSegmentAnalytics() {
        // Queued events of the current client are flushed before consent changes can opt it out or
        // replace it.
        if (segmentTrackingEnabled && segmentAnalytics != null) {
            segmentAnalytics.flush();
        }
        // Without targeting consent the existing client is opted out and tracking is turned off;
        // no new client is built.
        if(!targetingPurposeFound) {
            if(segmentAnalytics != null) {
                segmentAnalytics.optOut(true);
            }
            segmentTrackingEnabled = false;
            return;
        }
        segmentTrackingEnabled = true;

        options = new Options();
        options.setIntegration(AMPLITUDE_INTEGRATION_KEY, targetingPurposeFound);
        options.setIntegration(GOOGLE_ANALYTICS_INTEGRATION_KEY, functionalPurposeFound);

        String segmentKey = ViceAppSettings.getInstance().valueOf("7B2bfjpNbIlas/RYeWqXB0gQzAlZ7RBHEoGgm0Id5167F78oYrr27nHIOCrxVVaC");

        // A missing or empty key stops setup here without building a client, leaving any earlier
        // client in place while the tracking flag and options are already updated.
        if(segmentKey == null || segmentKey.isEmpty()) return;

        Analytics.Builder builder = new Analytics.Builder(ViceApplication.getContext(), segmentKey);

        if(functionalPurposeFound) {
            Timber.d("setupSegmentAnalytics - use GoogleAnalytics Integration");
            builder.use(GoogleAnalyticsIntegration.FACTORY);
        }
        if(targetingPurposeFound) {
            Timber.d("setupSegmentAnalytics - use Amplitude Integration");

            builder.use(AmplitudeIntegration.FACTORY);
            // Amplitude sessions separated by less than 60000 ms, one minute, are treated as one
            // session.
            Amplitude.getInstance().setMinTimeBetweenSessionsMillis(60000);
        }

        // The new client is built before the old one is shut down, and the random UUID suffix
        // gives each rebuilt client a tag distinct from the previous one.
        Analytics previousAnalytics = segmentAnalytics;
        segmentAnalytics = builder.defaultOptions(options)
                .tag(segmentKey + ViceAppSettings.getInstance().generateRandomUUID())
                .collectDeviceId(true)
                .build();
        if (previousAnalytics != null) {
            previousAnalytics.shutdown();
        }
    }

    /** Firebase Analytics Helpers  */

    public void firebaseLogEvent(String eventLabel, String viewName, Bundle bundle) {
        // Returns early when functional consent was missing at the last setup, since the Firebase
        // instance is then null.
        if(mFirebaseAnalytics == null) return;
        Bundle params = new Bundle();
        if(bundle != null) {
            params.putAll(bundle);
        }
        // Fixed fields are written after the caller's bundle is copied, so a caller key with the
        // same name, such as "className", is replaced.
        params.putString("className", viewName);
        params.putBoolean("isInternetAvailable", ApiHelper.isInternetAvailable());
        params.putString("apiLocale", LocaleHelper.getInstance().getApiLocale().toString());
        params.putString("UserPhysicalLocale", LocaleHelper.getInstance().getUserPhysicalLocale());
        params.putString("appVersion", "1.10.3(231)");
        params.putString("buildType", "RELEASE");
        params.putString("deviceModel",  Build.MODEL);
        params.putString("device",  Build.DEVICE);
        params.putInt("versionSDK",  Build.VERSION.SDK_INT);
        if(AdobePassDelegate.getInstance() != null){
            params.putBoolean("isAuthenticated", AdobePassDelegate.getInstance().isAuthenticated());
            // Provider id and name are sent only for an authenticated user; otherwise only
            // isAuthenticated is added.
            if(AdobePassDelegate.getInstance().isAuthenticated()){
                params.putString("providerId", AdobePassDelegate.getInstance().getProvider().getId());
                params.putString("providerName", AdobePassDelegate.getInstance().getProvider().getName());
            }
        }
        mFirebaseAnalytics.logEvent(eventLabel, params);
    }

    /** Krux Helpers  */

    public void trackKruxEvent(String eventName, Bundle attributes) {
        // Forwards the event name and attributes straight to the Krux aggregator, without touching
        // any state of this manager.
        KruxEventAggregator.fireEvent(eventName, attributes);
    }

    /** Event Bus Helpers  */

    public void onEvent(ConsentsUpdateEvent event) {
        Timber.e("ConsentsUpdatedEvent - onEvent..");
        if(event.type == ConsentsUpdateEvent.Type.CONSENTS_UPDATE){
            setupAnalytics();
        }
    }

/** Amplitude Helpers */

    public void trackApplicationLaunchEvent() {
        // With tracking on the launch event is sent right away as an app state of "Launch";
        // otherwise it is deferred through shouldFireApplicationLaunchEvent.
        if(segmentTrackingEnabled){
            HashMap<String, Object> eventProps = new HashMap<String, Object>();
            eventProps.put("appState", "Launch");
            trackAppStateEvent("App State", eventProps);
        } else {
            shouldFireApplicationLaunchEvent = true;
        }
    }

}
