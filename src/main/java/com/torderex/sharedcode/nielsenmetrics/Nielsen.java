/*
 * Wraps a NielsenEventTracker so callers can report video and ad events as flat argument lists
 * instead of building JSON. The constructor packs app identity into a config JSON and creates the
 * tracker. Each track method builds a content metadata object, and for ad events an ad metadata
 * object, with the private generate helpers. It then nests them under metadata in an envelope
 * carrying event, type and playheadPosition, and hands that to NielsenEventTracker.trackEvent. If
 * building the JSON fails, the error is printed and an empty JSONObject is still sent. The nested
 * annotation interfaces hold the constant values these payloads use.
 */
package com.torderex.sharedcode.nielsenmetrics;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.nielsen.app.sdk.IAppNotifier;
import com.nielsen.app.sdk.NielsenEventTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class Nielsen {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            Verbosity.DEBUG,
            Verbosity.INFO
    })
    public @interface Verbosity {
        String DEBUG = "DEBUG";
        String INFO = "INFO";
    }

    /**
     * Top-level key names of the event envelope that generateJson builds.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            Key.event,
            Key.type,
            Key.metadata,
            Key.playheadPosition
    })
    public @interface Key {
        String event = "event";
        String metadata = "metadata";
        String playheadPosition = "playheadPosition";
        String type = "type";
    }

    /**
     * Values for the sfcode config entry; NielsenTracker always passes DCR.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            SfCode.DTVR,
            SfCode.DCR,
            SfCode.DIGITAL_AUDIO
    })
    public @interface SfCode {
        String DCR = "dcr";
        String DIGITAL_AUDIO = "drm";
        String DTVR = "us";
    }

    /**
     * Values written under the envelope's event key by the track methods.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            EventId.pause,
            EventId.adStop,
            EventId.complete,
            EventId.playhead
    })
    public @interface EventId {
        String adStop = "adStop";
        String complete = "complete";
        String pause = "pause";
        String playhead = "playhead";
    }

    /**
     * Used twice: as the envelope's type value, and as the key names of the three sub-objects
     * inside metadata.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            Type.CONTENT,
            Type.AD,
            Type.STATIC
    })
    public @interface Type {
        String AD = "ad";
        String CONTENT = "content";
        String STATIC = "static";
    }

    /**
     * Int constants that generateContentJson writes as strings, so linear becomes "1" and
     * dynamicAds becomes "2" under adloadtype.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            AdLoadType.linear,
            AdLoadType.dynamicAds
    })
    public @interface AdLoadType {
        int dynamicAds = 2;
        int linear = 1;
    }

    /**
     * Values written as the type field of the ad metadata built by generateAdJson.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            AdType.preroll,
            AdType.midroll  ,
            AdType.postroll,
    })
    public @interface AdType {
        String midroll = "midroll";
        String postroll = "postroll";
        String preroll = "preroll";
    }

    /**
     * Created once in the constructor; every track method sends its payload through this instance.
     */
    private NielsenEventTracker mEventTracker;

    /**
     * Any JSONException from building the config propagates to the caller, and then no tracker is
     * created.
     */
    public Nielsen(final Context context,
                   String verbosity,
                   @NonNull String appid,
                   @NonNull String appversion,
                   @NonNull String appname,
                   @NonNull String sfcode,
                   @NonNull String containerId,
                   IAppNotifier iAppNotifier) throws JSONException {

        // With org.json, put with a null value removes the key, so a null verbosity leaves
        // nol_devDebug out of the config.
        JSONObject appInformation = new JSONObject()
                .put("appid", appid)
                .put("appversion", appversion)
                .put("appname", appname)
                .put("sfcode", sfcode)
                .put("nol_devDebug", verbosity)
                .put("containerId", containerId);

        mEventTracker = new NielsenEventTracker(context, appInformation, iAppNotifier);
    }

    public NielsenEventTracker getEventTracker() {
        return mEventTracker;
    }

    /**
     * Sends a free-form two-key payload. putOpt skips null values, so a null argument leaves its
     * key out. Unlike the other track methods, a JSONException here reaches the caller.
     */
    public void trackEvent(String someStr, String someStr1) throws JSONException {

        JSONObject jsonObject = new JSONObject()
                .putOpt("key1", someStr)
                .putOpt("key2", someStr1);

        mEventTracker.trackEvent(jsonObject);
    }

    /**
     * Builds the content metadata. Numbers become strings: length 1800 becomes "1800". assetName,
     * program and title are cut to 99 characters by checkString. Nullable fields passed as null
     * are dropped, because put with null removes the key.
     */
    private JSONObject generateContentJson(
            @NonNull String assetName,
            @NonNull String assetid,
            long length,
            @NonNull String program,
            @NonNull String title,
            @NonNull String airdate,
            boolean isfullepisode,
            @Nullable String segB,
            @Nullable String segC,
            @Nullable String crossId1,
            @Nullable String crossId2,
            @Nullable @AdLoadType Integer adLoadType) throws JSONException {
        JSONObject data;
        // isfullepisode true is sent as "y" and false as "n". An adLoadType of 2 becomes "2", and
        // a null one leaves adloadtype out.
        data = new JSONObject()
                .put("assetName", checkString(assetName))
                .put("assetid", assetid)
                .put("length", String.valueOf(length))
                .put("program", checkString(program))
                .put("segB", segB)
                .put("segC", segC)
                .put("title", checkString(title))
                .put("type", Type.CONTENT)
                .put("airdate", airdate)
                .put("crossId1", crossId1)
                .put("crossId2", crossId2)
                .put("adloadtype", adLoadType != null ? String.valueOf(adLoadType) : null)
                .put("isfullepisode", isfullepisode ? "y":"n");
        return data;
    }

    /**
     * Builds the ad metadata. adIdx 3 is sent as "3", and a null adIdx or null type leaves that
     * key out. Only the title is truncated.
     */
    private JSONObject generateAdJson(
            @NonNull String assetid,
            long length,
            @NonNull String title,
            @NonNull @AdType String type,
            @Nullable Integer adIdx) throws JSONException {

        JSONObject data;
        data = new JSONObject()
                .put("assetid", assetid)
                .put("length", String.valueOf(length))
                .put("title", checkString(title))
                .put("adIdx", adIdx != null ? String.valueOf(adIdx) : null)
                .put("type", type);

        return data;
    }

    /**
     * Builds the final envelope. metadata always holds all three sub-objects, with a missing one
     * replaced by an empty object, so a content event still sends "ad": {} and "static": {}. A
     * null playheadPosition leaves that key out.
     */
    private JSONObject generateJson(
            @NonNull String eventId,
            @NonNull @Type String eventType,
            @Nullable String playheadPosition,
            @Nullable JSONObject contentJson,
            @Nullable JSONObject adJson,
            @Nullable JSONObject staticDataJson) throws JSONException {

        JSONObject data;
        data = new JSONObject()
                .put(Key.event, eventId)
                .put(Key.type, eventType)
                .put(Key.playheadPosition, playheadPosition)
                .put(Key.metadata, new JSONObject()
                        .put(Type.CONTENT, checkJson(contentJson))
                        .put(Type.AD, checkJson(adJson))
                        .put(Type.STATIC, checkJson(staticDataJson)));

        return data;
    }

    /**
     * Replaces null with a new empty object so metadata never loses a sub-key.
     */
    private JSONObject checkJson(JSONObject object) {
        return object == null ? new JSONObject() : object;
    }

    /**
     * Public helper that keeps at most the first 99 characters: a 150-character title becomes 99
     * characters. A 99-character or shorter string, or null, is returned unchanged.
     */
    public String checkString(String word) {

        if (word != null && word.length() > 99) {
            return word.substring(0, 99);
        } else {
            return word;
        }
    }

    /**
     * Shared path for the two ad events: it builds both content and ad metadata and always leaves
     * static metadata empty.
     */
    private void trackEventNoStaticData(
            @NonNull @EventId String event,
            @NonNull @Type String type,
            String playheadPosition, @NonNull  String assetName,
            @NonNull String assetid,
            long length,
            @NonNull String program,
            @NonNull String title,
            @NonNull String section,
            @NonNull String airdate,
            boolean isfullepisode,
            @Nullable String segB,
            @Nullable String segC,
            @Nullable String crossId1,
            @Nullable String crossId2,
            @Nullable @AdLoadType Integer adLoadType,
            @NonNull String adAssetId,
            @NonNull String adTitle,
            long adLength,
            @NonNull @AdType String adType, @Nullable Integer adIdx) {

        // Starts as an empty object so that, if a generate call throws, the SDK still receives a
        // non-null payload.
        JSONObject data = new JSONObject();
        try {
            JSONObject contentJson = generateContentJson(
                    assetName,
                    assetid,
                    length,
                    program,
                    title,
                    airdate,
                    isfullepisode,
                    segB,
                    segC,
                    crossId1,
                    crossId2,
                    adLoadType);

            JSONObject adJson = generateAdJson(adAssetId, adLength, adTitle, adType, adIdx);
            data = generateJson(event, type, playheadPosition, contentJson, adJson, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so an event is sent even when building the JSON failed.
        mEventTracker.trackEvent(data);
    }

    /**
     * Reports an ad playhead: event "playhead" with type "ad", carrying both the main content's
     * metadata and the ad's metadata.
     */
    public void trackAdPlayhead(
            String playheadPosition,
            @NonNull String assetName,
            @NonNull String assetid,
            long length,
            @NonNull String program,
            @NonNull String title,
            @NonNull String section,
            @NonNull String airdate,
            boolean isfullepisode,
            @Nullable String segB,
            @Nullable String segC,
            @Nullable String crossId1,
            @Nullable String crossId2,
            @Nullable @AdLoadType Integer adLoadType,
            @NonNull String adAssetId,
            @NonNull String adTitle,
            long adLength,
            @NonNull @AdType String adType,
            @Nullable Integer adIdx) {

        trackEventNoStaticData(EventId.playhead,
                Type.AD,
                playheadPosition,
                assetName,
                assetid,
                length,
                program,
                title,
                section,
                airdate,
                isfullepisode,
                segB,
                segC,
                crossId1,
                crossId2,
                adLoadType,
                adAssetId,
                adTitle,
                adLength,
                adType,
                adIdx);
    }

    /**
     * Reports an ad stop: event "adStop" with type "ad". The playhead is whatever the caller
     * passes; NielsenTracker passes the ad's duration.
     */
    public void trackAdStop(
            String playheadPosition,
            @NonNull String assetName,
            @NonNull String assetid,
            long length, @NonNull String program,
            @NonNull String title,
            @NonNull String section,
            @NonNull String airdate,
            boolean isfullepisode,
            @Nullable String segB,
            @Nullable String segC,
            @Nullable String crossId1,
            @Nullable String crossId2,
            @Nullable @AdLoadType Integer adLoadType,
            @NonNull String adAssetId,
            @NonNull String adTitle,
            long adLength,
            @NonNull @AdType String adType, @Nullable Integer adIdx) {

        trackEventNoStaticData(EventId.adStop,
                Type.AD,
                playheadPosition,
                assetName,
                assetid,
                length,
                program,
                title,
                section,
                airdate,
                isfullepisode,
                segB,
                segC,
                crossId1,
                crossId2,
                adLoadType,
                adAssetId,
                adTitle,
                adLength,
                adType,
                adIdx);
    }

    /**
     * Reports a content playhead: event "playhead" with type "content"; the ad and static metadata
     * are sent as empty objects.
     */
    public void trackVideoPlayhead(
            String playheadPosition,
            @NonNull String assetName,
            @NonNull String assetid, long length,
            @NonNull String program,
            @NonNull String title,
            @NonNull String airdate,
            boolean isfullepisode,
            @Nullable String segB,
            @Nullable String segC,
            @Nullable String crossId1,
            @Nullable String crossId2,
            @Nullable @AdLoadType Integer adLoadType) {

        JSONObject data = new JSONObject();
        try {
            JSONObject contentJson = generateContentJson(
                    assetName,
                    assetid,
                    length,
                    program,
                    title,
                    airdate,
                    isfullepisode,
                    segB,
                    segC,
                    crossId1,
                    crossId2,
                    adLoadType);

            data = generateJson(EventId.playhead, Type.CONTENT, playheadPosition, contentJson, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventTracker.trackEvent(data);
    }

    /**
     * Same payload shape as trackVideoPlayhead, but with event "pause".
     */
    public void trackVideoPause(@NonNull String playheadPosition,
                                @NonNull String assetName,
                                @NonNull String assetid,
                                long length,
                                @NonNull String program,
                                @NonNull String title,
                                @NonNull String airdate,
                                boolean isfullepisode,
                                @Nullable String segB,
                                @Nullable String segC,
                                @Nullable String crossId1,
                                @Nullable String crossId2,
                                @Nullable @AdLoadType Integer adLoadType) {

        JSONObject adMetadata = new JSONObject();
        try {
            JSONObject contentJson = generateContentJson(
                    assetName,
                    assetid,
                    length,
                    program,
                    title,
                    airdate,
                    isfullepisode,
                    segB,
                    segC,
                    crossId1,
                    crossId2,
                    adLoadType);

            adMetadata = generateJson(EventId.pause, Type.CONTENT, playheadPosition, contentJson, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventTracker.trackEvent(adMetadata);
    }

    /**
     * Reports content completion. There is no playhead argument, because the playhead is derived
     * from length.
     */
    public void trackVideoComplete(@NonNull String assetName,
                                   @NonNull String assetid,
                                   long length,
                                   @NonNull String program,
                                   @NonNull String title,
                                   @NonNull String airdate,
                                   boolean isfullepisode,
                                   @Nullable String segB,
                                   @Nullable String segC,
                                   @Nullable String crossId1,
                                   @Nullable String crossId2,
                                   @Nullable @AdLoadType Integer adLoadType) {

        JSONObject adMetadata = new JSONObject();
        try {
            JSONObject contentJson = generateContentJson(
                    assetName,
                    assetid,
                    length,
                    program,
                    title,
                    airdate,
                    isfullepisode,
                    segB,
                    segC,
                    crossId1,
                    crossId2,
                    adLoadType);

            // The playhead sent is the content length itself: a length of 1800 gives
            // playheadPosition "1800".
            adMetadata = generateJson(EventId.complete, Type.CONTENT, String.valueOf(length), contentJson, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventTracker.trackEvent(adMetadata);
    }
}
