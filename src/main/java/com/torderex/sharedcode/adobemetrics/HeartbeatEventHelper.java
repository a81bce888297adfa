/*
 * Builds the metadata for a new Adobe heartbeat session from a video record and starts that
 * session. trackVideoLoadEvent gathers three things. The first is a media object with title, id,
 * length and a live or on-demand type. The second is the standard a.media.* fields, attached to
 * that object. The third is custom context data keyed by HeartbeatMapKey, filled from the video,
 * the locale, the clock, the device volume and the player's current video format. It ends any
 * running session before starting the new one, and the other helpers turn lists and numbers into
 * the text forms that are sent.
 */
package com.torderex.sharedcode.adobemetrics;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaObject;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.ShowStateEventModel;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.DateUtils;
import com.torderex.sharedcode.utils.LiveStateManager;
import com.torderex.sharedcode.utils.LocaleHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

class HeartbeatEventHelper {

    static void trackVideoLoadEvent(MediaHeartbeat heartbeat, Video video,
                                    AdobeMetricsVideoPlayerMixin playerMixin, Throwable error) {
        HashMap<String, String> contextData = new HashMap<>();
        Map<String, String> mediaMetadata = new HashMap<>();
        double duration;
        String mediaType;
        // For live videos the length is the current state event's window, end_time minus
        // start_time, in whole seconds because the long division truncates before the cast. For
        // example, a window of 5,400,500 gives 5400.0.
        if (video.isLive()) {
            ShowStateEventModel event = LiveStateManager.getInstance().getCurrentStateEvent();
            duration = (double)((event.end_time - event.start_time) / 1000);
            mediaType = "live";
        } else {
            // On-demand videos use the stored duration unchanged.
            duration = video.duration;
            mediaType = "vod";
        }
        MediaObject videoMetaData = MediaHeartbeat.createMediaObject(getVideoTitle(video), video.getVms_id(), duration, mediaType, MediaHeartbeat.MediaType.Video);


        /* analytics variables */
        contextData.put(HeartbeatMapKey.CHANNEL, video.getChannel().getName());
        contextData.put(HeartbeatMapKey.FRIENDLYNAME, getVideoTitle(video));

        /* Standard Media Values */
        mediaMetadata.put("a.media.asset", video.getVms_id());
        // video.getTopics() must be non-null, because the ArrayList copy constructor throws on
        // null.
        mediaMetadata.put("a.media.genre", getTopics(new ArrayList<>(video.getTopics())));
        // getEpisode() and its getSeason() must both be non-null. Their numbers are sent as text.
        mediaMetadata.put("a.media.episode", String.valueOf(video.getEpisode().episode_number));
        mediaMetadata.put("a.media.season", String.valueOf(video.getEpisode().getSeason().season_number));
        mediaMetadata.put("a.media.network", "viceland");
        mediaMetadata.put("a.media.rating", video.rating);
        mediaMetadata.put("a.media.show", video.getShow().getTitle());
        mediaMetadata.put("a.media.type", video.video_type);

        /* other metadata */
        contextData.put(HeartbeatMapKey.VIDEOURL, video.url);
        // Each contribution becomes "role: full name" and the entries are joined with commas. For
        // example, two contributions give "r1: n1,r2: n2". A null list gives an empty string.
        contextData.put(HeartbeatMapKey.CONTRIBUTOR, (video.contributions != null? TextUtils.join(",", new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return new Iterator<String>() {
                    int index = 0;

                    @Override
                    public boolean hasNext() {
                        // hasNext re-reads the list on each call. In next(), index advances only
                        // after both reads, so role and name come from the same contribution.
                        return video.getContributions() != null &&
                                !video.getContributions().isEmpty() &&
                                index < video.getContributions().size();
                    }

                    @Override
                    public String next() {
                        String out = String.format("%s: %s", video.contributions.get(index).role,
                                video.contributions.get(index++).getContributor().full_name);
                        return out;
                    }
                };
            }
        }) : ""));
        // Only the date part of publish_date is kept, in yyyy-MM-dd form.
        contextData.put(HeartbeatMapKey.FIRSTDIGITALDATEFRIENDLY, DateUtils.unixToFormattedTime(video.publish_date, "yyyy-MM-dd"));
        contextData.put(HeartbeatMapKey.LOCALE, LocaleHelper.getInstance().getApiLocale().toString().toLowerCase());
        contextData.put(HeartbeatMapKey.NAME, getVideoTitle(video));
        contextData.put(HeartbeatMapKey.PLATFORM, "android");
        contextData.put(HeartbeatMapKey.REQUIRESAUTHENTICATION, String.valueOf(video.locked));
        // Time parting is a 12-hour clock time and a weekday name joined by a bar, for example
        // "09:30 PM|Friday".
        contextData.put(HeartbeatMapKey.TIMEPARTING, DateUtils.unixToFormattedTime(new Date().getTime(), "hh:mm a|EEEE"));
        contextData.put(HeartbeatMapKey.VIDEOPLAYTYPE, "auto"); // Always auto.
        contextData.put(HeartbeatMapKey.CONTENTTYPE, mediaType);
        // The volume is read through the application context. It is "-1" when the audio service
        // cannot be reached.
        contextData.put(HeartbeatMapKey.AUDIOLEVEL, getAudioVolume(ViceApplication.getContext()));
        contextData.put(HeartbeatMapKey.VIDEORESOLUTION, getScreenHeight(playerMixin));

        // Added only when the error has a message, so the key is absent for normal loads.
        if (error != null && error.getLocalizedMessage() != null) {
            contextData.put(HeartbeatMapKey.ERRORMESSAGE, error.getLocalizedMessage());
        }

        videoMetaData.setValue("media_standard_content_metadata", mediaMetadata);

        // The end call comes first so that loading a second video does not overlap the previous
        // session.
        heartbeat.trackSessionEnd();
        heartbeat.trackSessionStart(videoMetaData, contextData);
    }

    private static String getVideoTitle(Video video) {
        // Falls back to the show title when the video has none.
        return video.getTitle() != null ? video.getTitle() : video.getShow().getTitle();
    }

    public static String getAudioVolume(Context context) {
        int volume;
        try {
            // A null context or null service is caught as a NullPointerException and reported as
            // -1. The value is the raw music-stream step, not a percentage.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (NullPointerException ex) {
            volume = -1;
        }

        return String.valueOf(volume);
    }

    private static String getScreenHeight(AdobeMetricsVideoPlayerMixin mixin) {
        // Uses the height of the currently selected video format, so 720 gives "720p". A missing
        // player or format, or a height of 0 or Format.NO_VALUE (-1), gives "auto".
        int height = (mixin != null && mixin.getPlayer() != null && mixin.getPlayer().getVideoFormat() != null) ? mixin.getPlayer().getVideoFormat().height : -1;
        return height <= 0 ? "auto" : String.format(Locale.ENGLISH, "%dp", height);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
        int FULL_EPISODE = 0;
        int PREVIEW_TRAILER = 1;
        int CLIP = 2;
        int OTHER = 3;
    }

    private static int getVideoTypeFromString(String type) {

        switch (type) {
            case "full_length":
                return VideoType.FULL_EPISODE;
            case "trailer":
                return VideoType.PREVIEW_TRAILER;
            case "extra_scene":
            case "part":
            case "excerpt":
                return VideoType.CLIP;
            default:
                return VideoType.OTHER;
        }
    }

    private static String getTopics(ArrayList<Topic> topicList) {

        // Null and empty lists both give an empty string. Otherwise topic names are joined with
        // commas, so topics a and b give "a,b".
        if (topicList == null) {
            return "";
        }

        if (topicList.isEmpty()) return "";

        return TextUtils.join(",", new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return new Iterator<String>() {
                    int cursor = 0;

                    @Override
                    public boolean hasNext() {
                        return cursor < topicList.size();
                    }

                    @Override
                    public String next() {
                        return topicList.get(cursor++).name;
                    }
                };
            }
        });
    }

}
