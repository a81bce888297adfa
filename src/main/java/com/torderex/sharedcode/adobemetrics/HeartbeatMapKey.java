/*
 * Lists the string keys for the context-data map sent when a heartbeat session starts, so the
 * sending code and the reports agree on spelling. Being an annotation type with source retention,
 * it serves only as a holder of constants, which are implicitly public static final.
 */
package com.torderex.sharedcode.adobemetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keys for Adobe Heartbeat context data.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HeartbeatMapKey {
    String GACLIENTID = "gaClientId";
    String SEGMENTUSERID = "segmentUserId";

    String EMBEDARTICLEWEBID = "embedArticleWebId";
    String EMBEDCAMPAIGN = "embedCampaign";
    String EMBEDDED = "embedded";
    String EMBEDSOURCE = "embedSource";
    String EMBEDSOURCEPATH = "embedSourcePath";
    String SUBTITLELANG = "subtitleLang";

    String FULLSCREENSELECTION = "fullScreenSelection";
    /**
     * Every key from CHANNEL through VIDEORESOLUTION is filled when a video loads, with string
     * values such as "vod" or "720p".
     */
    String CHANNEL = "channel";
    String FRIENDLYNAME = "friendlyName";
    String VIDEOURL = "videoUrl";
    String CONTRIBUTOR = "contributor";
    String FIRSTDIGITALDATEFRIENDLY = "firstDigitalDateFriendly";
    String LOCALE = "locale";
    String NAME = "name";
    String PLATFORM = "platform";
    String REQUIRESAUTHENTICATION = "requiresAuthentication";
    String TIMEPARTING = "timeparting";
    String VIDEOPLAYTYPE = "playType";
    String CONTENTTYPE = "contentType";
    String AUDIOLEVEL = "audioLevel";
    String VIDEORESOLUTION = "videoResolution";
    String DIGITALDATE = "digitalDate";
    String EPISODE = "episode";
    String GENRE = "genre";
    String NETWORK = "network";
    String ORIGINATOR = "originator";
    String RATING = "rating";
    String SEASON = "season";
    String SHOW = "show";
    String TYPE = "type";
    String SITE = "site";
    String SECTION = "section";

    String ADNAME = "adName";
    String ADFRIENDLYNAME = "adFriendlyName";
    String ADTYPE = "adType";
    String ADCOUNT = "adCount";
    String CAMPAIGN = "campaign";
    String PROJECTID = "projectId";

    String ASSET = "asset";

    /**
     * Set only when the load event carries an error that has a message. AppMeasurementEvent uses
     * the same text as the key for its error action.
     */
    String ERRORMESSAGE = "errorMessage";

    String PREVIOUSVIDEOID = "previousVideoId";
    String PREVIOUSVIDEONAME = "previousVideoName";

    String SDKVERSION = "sdkVersion";
    String VHLVERSION = "vhlVersion";

}
