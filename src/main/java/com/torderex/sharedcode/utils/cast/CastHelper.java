/*
 * Checks that Google Play Services is usable and sends a Video to a Cast receiver, building the
 * request off the main thread. CastMediaInfoTask gets the remote client, video, stream URL,
 * thumbnail, stream type and start position through its constructor. doInBackground turns them
 * into a MediaInfo with a title, an image, subtitle tracks and custom data, and saves details of
 * the cast video to shared preferences. onPostExecute then loads that MediaInfo on the receiver
 * and posts an analytics event. The playlist is fetched over the network, which is why the
 * building runs in the background step.
 */
package com.torderex.sharedcode.utils.cast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.Exoplayer.CustomHlsPlaylistParser;
import com.torderex.sharedcode.utils.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CastHelper {
    /**
     * Returns true only when Play Services reports SUCCESS. Otherwise it shows the platform's
     * resolution dialog when one is available and returns false, and cancelling that dialog
     * finishes the activity.
     */
    public static boolean checkGooglePlayServices(final Activity activity) {
        final int googlePlayServicesCheck = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity);
        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            default:
                final Dialog dialog =
                        GoogleApiAvailability.getInstance().getErrorDialog(activity,
                                googlePlayServicesCheck, 0 /* requestCode */);
                if (dialog != null) {
                    dialog.setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    activity.finish();
                                }
                            });

                    dialog.show();
                }
        }
        return false;
    }

    /**
     * The execute parameters are ignored and every input comes from the constructor, so each
     * instance sends one video to one client, and AsyncTask allows it to run only once.
     */
    public static class CastMediaInfoTask extends AsyncTask<Object, Void, MediaInfo> {

        private RemoteMediaClient remoteMediaClient;
        private Video video;
        private String playUrl;
        private String thumbnailUrl;
        /**
         * One of the MediaInfo STREAM_TYPE constants, which also decides whether a duration is
         * set.
         */
        private int streamType;
        /**
         * Start offset passed to the load request as its current time.
         */
        private long playPosition;

        public CastMediaInfoTask(RemoteMediaClient remoteMediaClient, Video video, String playUrl
                , String thumbnailUrl, int streamType, long playPosition) {

            this.remoteMediaClient = remoteMediaClient;
            this.video = video;
            this.playUrl = playUrl;
            this.thumbnailUrl = thumbnailUrl;
            this.streamType = streamType;
            this.playPosition = playPosition;

        }

        @Override
        protected MediaInfo doInBackground(Object... params) {

            com.google.android.gms.cast.MediaMetadata mediaMetadata =
                    new com.google.android.gms.cast.MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

            // Live videos use their show's title when it is not null. Otherwise the video's own
            // title is used, or an empty string if that is null. Html.fromHtml strips markup and
            // decodes entities, so "Tom &amp; Jerry" becomes "Tom & Jerry".
            String videoTitle = video.video_type.equals("live") && video.getShow().getTitle() != null
                    ? Html.fromHtml(video.getShow().getTitle()).toString() : video.getTitle() != null ? Html.fromHtml(video.getTitle()).toString() : "";

            mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoTitle);

            // check for missing protocol
            if(thumbnailUrl != null && !thumbnailUrl.contains("http"))
                thumbnailUrl = "https:"+thumbnailUrl;

            if(thumbnailUrl != null && !thumbnailUrl.isEmpty())
                mediaMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));

            // Subtitle tracks come from the HLS master playlist. If fetching or parsing throws
            // IOException or URISyntaxException, the list stays empty and casting goes on without
            // subtitles.
            List<MediaTrack> mediaTracks = new ArrayList<MediaTrack>();
            try {
                CustomHlsPlaylistParser playlistParser = new CustomHlsPlaylistParser();
                // Downloads the playlist from playUrl on this thread and parses it. Because the
                // result is cast to HlsMasterPlaylist, playUrl must point at a master playlist.
                HlsMasterPlaylist playlist = (HlsMasterPlaylist) playlistParser.parse(Uri.parse(new URI(playUrl).toString()),
                        new URL(playUrl).openStream());
                for (int i = 0; i < playlist.subtitles.size(); i++) {
                    HlsMasterPlaylist.Rendition rendition = playlist.subtitles.get(i);
                    // Each track id is the rendition's index, so the first subtitle gets id 0 and
                    // the second gets id 1. The content id is the rendition URL, and the name and
                    // language come from its format.
                    mediaTracks.add(new MediaTrack.Builder(i, MediaTrack.TYPE_TEXT)
                            .setName(rendition.format.label)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentId(rendition.url.toString())
                            .setLanguage(rendition.format.language)
                            .build());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // Sends the video id and the resolved title to the receiver. A JSONException is only
            // logged.
            JSONObject customData = new JSONObject();
            try {
                customData.put("id", video.id);
                customData.put("title", videoTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(playUrl)
                    .setContentType("application/x-mpegURL")
                    .setCustomData(customData)
                    .setMetadata(mediaMetadata)
                    .setStreamType(streamType)
                    .setMediaTracks(mediaTracks)
                    .setHlsSegmentFormat("ts");
            // A duration is set only for buffered streams, and video.duration is read as minutes:
            // 22 becomes 1,320,000 ms.
            if(streamType == MediaInfo.STREAM_TYPE_BUFFERED) {
                mediaInfoBuilder.setStreamDuration(TimeUnit.MINUTES.toMillis(video.duration));
            }

            MediaInfo mediaInfo = mediaInfoBuilder.build();

            // cache the casted video details
            SharedPreferences prefs = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            // These keys describe the video now being cast. They are written before onPostExecute
            // sends the load request.
            editor.putString("castingContentId", video.id);
            editor.putString("castingShowId", video.getShow().id);
            editor.putString("showImageUrl", video.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
            editor.putString("episodeImageUrl", video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
            String episodeImageUrl = "";
            String videoMeta = "";
            // An episode is labelled with its show title, season and episode number, so show
            // "Foo", season 2, episode 5 gives "Foo / S2 EP5". Any other video is labelled "CLIP",
            // and both branches use the video's own 16:9 thumbnail.
            if(video.isEpisode()) {
                videoMeta = video.getShow().getTitle()+ " / S" + video.getEpisode().getSeason().season_number + " EP" + video.getEpisode().episode_number;
                episodeImageUrl = video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            } else {
                videoMeta = "CLIP";
                episodeImageUrl = video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }
            // Live videos override both choices above: the image becomes the show's 16:9 thumbnail
            // and the label is cleared.
            if(video.video_type.equals("live")) {
                episodeImageUrl = video.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
                videoMeta = "";
            }
            editor.putString("episodeMeta", videoMeta );
            editor.putString("episodeImageUrl", episodeImageUrl );
            editor.putInt("streamType", streamType);
            // commit writes synchronously, which blocks only the background thread here.
            editor.commit();
            return mediaInfo;
        }

        @Override
        protected void onPostExecute(MediaInfo mediaInfo) {
            // Runs on the main thread after doInBackground finishes. The receiver starts playing
            // at once, at normal speed, from playPosition.
            remoteMediaClient.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(true)
                    .setPlaybackRate(1.0)
                    .setCurrentTime(playPosition)
                    .build());
            // Posted as soon as the load is requested, without waiting for the receiver's result.
            EventBus.getDefault().post(new AnalyticsEvent("Video Casted", "action", (HashMap) null));
        }
    }
}
