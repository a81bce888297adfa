/*
 * Singleton enum that bridges app-wide EventBus analytics events to the Nielsen wrapper. init must
 * run first: it builds the Nielsen instance with this enum as the SDK notifier, registers for
 * NielsenAnalyticsEvent posts, and hooks foreground and background reporting through
 * LifecycleUtility. onEvent reads the video, the player position and an optional ad from each
 * event's customDimensions. From these it derives stream type, air date and ad type, then
 * dispatches to one Nielsen track call per event name. The previousAd fields carry state between
 * events, so an ad start matching the last completed ad is not reported again.
 */
package com.torderex.sharedcode.nielsenmetrics;

import android.app.Application;
import android.util.Log;
import androidx.annotation.NonNull;

import com.conviva.api.Client;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.nielsen.app.sdk.IAppNotifier;
import com.nielsen.app.sdk.NielsenEventTracker;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.DateUtils;
import com.torderex.sharedcode.utils.EventBus.NielsenAnalyticsEvent;
import com.torderex.sharedcode.utils.ViceAppSettings;

import de.greenrobot.event.EventBus;

public enum NielsenTracker implements IAppNotifier {
    INSTANCE;

    private static final String SFCODE = Nielsen.SfCode.DCR;

    private Nielsen nielsen;
    private boolean isInit = false;
    /**
     * Together with previousAdAssetId, records the last completed ad; both are cleared after an ad
     * start is reported and when content ends.
     */
    private String previousAdType = "";
    private String previousAdAssetId = "";

    public static void init(@NonNull Application context) {
        // Set before the wrapper is built, so it stays true even if construction fails. Code that
        // needs the tracker must also check getEventTracker for null.
        INSTANCE.isInit = true;
        // The selected string is not used directly; its result from ViceAppSettings.valueOf is
        // what gets passed as the appid.
        String encryptedKey = "sampletv".equals("sampletv")
                ? "ba1DvF6YXx+IAGCNzyu4zEYD29oTam5RhpzxZV0+UMINq6LUYzQJksYIDjUEJF/h"
                : "S2ptkboXIzmeGLn5lw7NawfNDNlTIKrYozlwhTmcu8H1fs0C+yukr2sKvbof1oWX";

        try {
            INSTANCE.nielsen = new Nielsen(context.getApplicationContext(),
                    Nielsen.Verbosity.DEBUG,
                    ViceAppSettings.getInstance().valueOf(encryptedKey),
                    "1.6.1",
                    "com.example.sampletv",
                    SFCODE,
                    "YOUR_NIELSEN_CONTAINER_ID",
                    INSTANCE);
        } catch (Exception e) {
            // On failure, nielsen stays null and the return skips EventBus registration and the
            // lifecycle hooks, so onEvent is never called.
            Log.e("NielsenTracker", "Nielsen SDK wrapper could not be built", e);
            return;
        }

        // From here on, onEvent receives posted NielsenAnalyticsEvent objects. Registration
        // is skipped when the wrapper failed to build.
        EventBus.getDefault().register(INSTANCE);
        // Receives the Application so activity start and stop callbacks can report foreground and
        // background transitions to the SDK.
        LifecycleUtility sdkUtility = new LifecycleUtility(context);
        sdkUtility.handleSdkLifecycleEvents();
    }

    /**
     * Package-private accessor used by the privacy activity.
     */
    static NielsenTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when init has not run or the wrapper failed to build.
     */
    NielsenEventTracker getEventTracker() {
        return nielsen != null ? nielsen.getEventTracker() : null;
    }

    /**
     * Called by EventBus for each posted NielsenAnalyticsEvent once init has registered this
     * instance. Other event names are ignored. customDimensions must hold a "currentVideo" Video,
     * because its fields are read without null checks.
     */
    public void onEvent(NielsenAnalyticsEvent event) {

        if (event.eventName.equals("nielsen_video_ad_start")
                || event.eventName.equals("nielsen_video_ad_complete")
                || event.eventName.equals("nielsen_video_content_start")
                || event.eventName.equals("nielsen_video_content_ended")
                || event.eventName.equals("nielsen_video_content_pause")) {

            Video video = (Video) event.customDimensions.get("currentVideo");
            String currentPlayerPosition;

            // The position is divided by 1000 with truncation, so 65432 becomes "65". A missing
            // value is sent as "0".
            Long currentPlayerPositionLong = (Long) event.customDimensions.get("currentPlayerPosition");
            if (currentPlayerPositionLong != null) {
                currentPlayerPosition = String.valueOf(currentPlayerPositionLong / 1000);
            } else {
                currentPlayerPosition = "0";
            }
            String streamType;

            // Only "live" gives LIVE, and everything else gives VOD. This value is passed as the
            // segB argument of every track call.
            if (video.video_type.equals("live")) {
                streamType = "LIVE";
            } else {
                streamType = "VOD";
            }
            // The publish date is formatted with pattern MM-dd-yyyy in the GMT-5 zone for the
            // airdate field.
            String airDate = DateUtils.unixToFormattedTime(video.publish_date, "MM-dd-yyyy", "GMT-5");

            // True only for video_type "full_length".
            boolean isFullEpisode = video.video_type.equals("full_length");

            Ad ad = null;
            String adType = null;
            // ad and adType are set only when both "ad" and "adType" are present; otherwise the
            // two ad cases below send nothing.
            if (event.customDimensions.get("ad") != null && event.customDimensions.get("adType") != null) {
                ad = (Ad) event.customDimensions.get("ad");
                Client.AdPosition adPosition = (Client.AdPosition) event.customDimensions.get("adType");
                adType = adPositionToNielsenAdType(adPosition);
            }

            switch (event.eventName) {
                case "nielsen_video_ad_start":
                    // Skips the start when both the ad id and the type equal the last completed
                    // ad. Example: after ad_complete for ad X as preroll, an ad_start for X as
                    // preroll is dropped, while X as midroll is reported. After a report both
                    // fields are cleared, so a later start of X is reported again.
                    if (ad != null && (!previousAdAssetId.equals(ad.getAdId()) || !previousAdType.equals(adType))) {
                            nielsen.trackAdPlayhead(currentPlayerPosition,
                                    video.title,
                                    video.getVms_id(),
                                    video.duration,
                                    video.getShow().title,
                                    video.title,
                                    "sampletv",
                                    airDate,
                                    isFullEpisode,
                                    streamType,
                                    "",
                                    null,
                                    null,
                                    video.video_type.equals("live") ? Nielsen.AdLoadType.linear : Nielsen.AdLoadType.dynamicAds,
                                    ad.getAdId(),
                                    ad.getTitle(),
                                    (long) ad.getDuration(),
                                    adType,
                                    ad.getAdPodInfo().getAdPosition());
                            previousAdType = "";
                            previousAdAssetId = "";
                    }
                    break;

                case "nielsen_video_ad_complete":
                    if (ad != null) {
                        // The playhead sent for an ad stop is the ad's duration cast to long,
                        // which drops any fractional part.
                        nielsen.trackAdStop(String.valueOf((long) ad.getDuration()),
                                video.title,
                                video.getVms_id(),
                                video.duration,
                                video.getShow().title,
                                video.title,
                                "sampletv",
                                airDate,
                                isFullEpisode,
                                streamType,
                                "",
                                null,
                                null,
                                video.video_type.equals("live") ? Nielsen.AdLoadType.linear : Nielsen.AdLoadType.dynamicAds,
                                ad.getAdId(),
                                ad.getTitle(),
                                (long) ad.getDuration(),
                                adType,
                                ad.getAdPodInfo().getAdPosition());
                        // Remembered so the next ad_start for the same ad and type is suppressed.
                        previousAdType = adType;
                        previousAdAssetId = ad.getAdId();
                    }
                    break;

                case "nielsen_video_content_start":
                    // Content events always send dynamicAds as the ad load type, whereas the ad
                    // events choose linear for live video.
                    nielsen.trackVideoPlayhead(currentPlayerPosition,
                            video.title,
                            video.getVms_id(),
                            video.duration,
                            video.getShow().title,
                            video.title,
                            airDate,
                            isFullEpisode,
                            streamType,
                            "",
                            null,
                            null,
                            Nielsen.AdLoadType.dynamicAds);
                    break;

                case "nielsen_video_content_ended":
                    nielsen.trackVideoComplete(
                            video.title,
                            video.getVms_id(),
                            video.duration,
                            video.getShow().title,
                            video.title,
                            airDate,
                            isFullEpisode,
                            streamType,
                            "",
                            null,
                            null,
                            Nielsen.AdLoadType.dynamicAds);
                    // Cleared so that the first ad of whatever plays next is reported even if it
                    // repeats the last one.
                    previousAdType = "";
                    previousAdAssetId = "";
                    break;

                case "nielsen_video_content_pause":
                    nielsen.trackVideoPause(
                            currentPlayerPosition,
                            video.title,
                            video.getVms_id(),
                            video.duration,
                            video.getShow().title,
                            video.title,
                            airDate,
                            isFullEpisode,
                            streamType,
                            "",
                            null,
                            null,
                            Nielsen.AdLoadType.dynamicAds);
                    break;
            }
        }
    }

    /**
     * Maps the player's ad position to the Nielsen ad type. Any other position yields null. A null
     * type never equals the stored type, so that ad start is reported, and the ad metadata then
     * carries no type key.
     */
    private String adPositionToNielsenAdType(Client.AdPosition adPosition) {
        switch (adPosition) {
            case MIDROLL:
                return Nielsen.AdType.midroll;
            case PREROLL:
                return Nielsen.AdType.preroll;
            case POSTROLL:
                return Nielsen.AdType.postroll;
            default:
                return null;
        }
    }

    /**
     * Reflects only that init was called, not that the wrapper was built.
     */
    public boolean isInit() {
        return isInit;
    }

    /**
     * SDK notifications arrive here because this enum is passed as the notifier; they are ignored.
     */
    @Override
    public void onAppSdkEvent(long timeStamp, int bitRate, String data) {
    }
}
