package com.torderex.sharedcode.UI.Video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.apptimize.Apptimize;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.CollectionItem;
import com.torderex.sharedcode.Database.Models.Season;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.DataFetcher;
import com.torderex.sharedcode.Networking.Utils.AuthHelper;
import com.torderex.sharedcode.Networking.Utils.ViceCallback;
import com.torderex.sharedcode.Networking.Utils.ViceResponse;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Shows one video with its show data and an episode playlist. The video can come from the
 * launching intent, a record id, a slug or a collection.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    // Click listener for the content-not-found dialog
    DialogInterface.OnClickListener contentNotFoundDialog;

    private Video currentVideo;
    private Video previousVideo;
    private Collection collection;
    private Show show;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout contentScrollView;

    private Bundle feedContextBundle;

    /**
     * Set once the collection has filled the playlist, so repeated callbacks do not load it again.
     */
    private boolean hasLoadedCollection = false;
    /**
     * Set once a current video is chosen, so later loads do not replace it.
     */
    private boolean hasLoadedVideo = false;

    // Whether the screen view has already been tracked
    private boolean isScreenTracked = false;

    // Videos of the current collection or show, used as the playlist
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    ArrayList<Season> seasons = new ArrayList<>();

    /**
     * Checked before a failed request is retried.
     */
    boolean isDestroyed = false;
    /**
     * True when the episode data came from the cache because there was no connection.
     */
    boolean isEpisodesCachedData = false;

    /**
     * Sends the video screen analytics event at most once per activity.
     */
    public void trackScreenEvent(Video video) {

        // The flag is set before the analytics call, so only the first non-null video seen by this
        // activity is ever tracked. Later calls from fetchVideoSuccess or the collection load do
        // nothing.
        if (!isScreenTracked) {
            if ( video != null ) {

                isScreenTracked = true;

                String playType = "auto";


                String eventTitle = "VICELAND - Video Screen";

                StringBuilder contributorStringBuilder = ViewHelper.getContributorsString(video.getContributions(), " | ");
                StringBuilder topicStringBuilder = ViewHelper.getTopicsString(video.getTopics(), " | ");

                // publish_date is read as epoch milliseconds and formatted in UTC to the minute,
                // so 0 becomes "1970-01-01T00:00Z".
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                String publishedDate = df.format(new Date(video.publish_date));
                AnalyticsManager.getInstance().trackScreenView(eventTitle,
                        new AnalyticsDataBuilder()
                                .setScreeName(eventTitle)
                                .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                .setCustomDimension(new Pair<>("vertical", video.getChannel().name))
                                .setCustomDimension(new Pair<>("contributorArray", ViewHelper.getContributorsNameArray(video.getContributions()).toArray()))
                                .setCustomDimension(new Pair<>("topicArray", ViewHelper.getTopicsNameArray(video.getTopics()).toArray()))
                                .setCustomDimension(new Pair<>("playType", playType))
                                .setCustomDimension(new Pair<>("topicList", topicStringBuilder.toString()))
                                .setCustomDimension(new Pair<>("contributorList", contributorStringBuilder.toString()))
                                .setCustomDimension(new Pair<>("network", "viceland".equals("viceland") ? "VICELAND" : "VICE"))
                                .setCustomDimension(new Pair<>("videoLength", video.duration))
                                .setCustomDimension(new Pair<>("rating", video.rating))
                                .setCustomDimension(new Pair<>("firstDigitalDate", publishedDate))
                                .setCustomDimension(new Pair<>("episodeType", video.video_type))
                                .setCustomDimension(new Pair<>("seasonNumber", video.getEpisode().getSeason().season_number))
                                .setCustomDimension(new Pair<>("episodeNumber", video.getEpisode().episode_number))
                                .setCustomDimension(new Pair<>("videoUrl", video.url))
                                .setCustomDimension(new Pair<>("requiresAuthentication", video.locked))
                                .setCustomDimension(new Pair<>("showName", video.getShow().getTitle()))
                                .setCustomDimension(new Pair<>("contentChannel", video.getChannel().name))
                                .setCustomDimension(new Pair<>("contentType", video.isLive() ? "LIVE" : "VOD"))
                                .setCustomDimension(new Pair<>("videoTitle", video.title))
                                .setCustomDimension(new Pair<>("vmsId", video.getVms_id()))
                                .setCustomDimension(new Pair<>("subtitleLanguage", "off"))
                                .build());

                String userCountry = LocaleHelper.getInstance().getUserPhysicalLocale();
                // Codes are compared in lower case and must match exactly; "VideoWatched" is sent
                // for every other country.
                if(!userCountry.equals("us") && !userCountry.equals("ca")){
                    Apptimize.track("VideoWatched");
                }

            }
        }
    }

    /**
     * Records a failed deep link and shows the content-not-found dialog.
     */
    public void deepLinkFailure(Context context) {
        Timber.d("deepLinkFailure");
        // Analytics
        // Deep Link Urls
        HashMap<String, Object> deepLinkData = new HashMap<>();
        deepLinkData.put("url", getIntent().getStringExtra("deepLinkUrl"));
        deepLinkData.put("successful", false);
        AnalyticsManager.getInstance().trackEvent("deep_link", deepLinkData);
        // The deep link extra is cleared after reporting, so a later failure shows the plain error
        // instead of logging another failed deep link.
        getIntent().putExtra("deepLinkUrl", (String) null);
        ErrorMessageFactory.getInstance().showErrorMessage(context, "content_not_found", contentNotFoundDialog);
    }

    /**
     * Loads a collection, picks the item whose record id is contentId as the current video, and
     * builds the playlist from the collection's videos.
     */
    public void loadFromContentIdWithCollectionId(final String contentId, String collectionId) {
        Timber.d("loadFromContentIdWithCollectionId");
        final VideoDetailActivity activity = this;
        // feedContextBundle must already be set before this is called.
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        DataFetcher.getInstance().getRecordById(Collection.class, collectionId, false, true,
                new ViceCallback<Response<Collection>>() {
                    @Override
                    public void success(Response<Collection> collectionRecord, ViceResponse successResponse) {
                        // Ignore cached data while online; fall back on the cache otherwise
                        if (successResponse.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                            isEpisodesCachedData = false;
                        } else {

                            if (successResponse.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            // If there was an issue parsing the collection give a good user error message
                            collection = collectionRecord.body();
                            // With no connection a null body returns with no message. The error is
                            // shown only when online.
                            if (collection == null) {
                                if (ApiHelper.isInternetAvailable()) {
                                    VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                                // this is from a deep link
                                                deepLinkFailure(activity);
                                            } else {
                                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                            }
                                        }
                                    });
                                }
                                return;
                            }

                            // A second success, such as a cache answer followed by a network
                            // answer, must not run this again, or every video would be added to
                            // the playlist a second time.
                            if (!hasLoadedCollection) {
                                hasLoadedCollection = true;
                                List<CollectionItem> collectionItems = collection.getCollectionItems();

                                // If no item's record id matches contentId, currentVideo and
                                // previousVideo keep their old values, possibly null.
                                for (CollectionItem item : collectionItems) {
                                    if (item.getRecord().id.equals(contentId)) {
                                        previousVideo = currentVideo;
                                        currentVideo = item.getVideo();
                                        break;
                                    }
                                }

                                collectionItems = collection.getCollectionItems();
                                for (CollectionItem item : collectionItems) {
                                    // Only records that are Videos join the playlist; other item
                                    // types are skipped.
                                    if (item.getRecord() instanceof Video) {
                                        episodesPlaylist.add((Video) item.getRecord());
                                    }
                                }

                                // Load data on the ui thread
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        trackScreenEvent(currentVideo);
                                        initVideoPlay(currentVideo);
                                        handleShowData();
                                        loadPlaylist();
                                        contentScrollView.setVisibility(View.VISIBLE);

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadFromContentIdWithCollectionId fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        // Failures while offline, or failures from the cache ("cache-fail"), show
                        // nothing.
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                // The same request is sent again with the same ids. No retry count
                                // is kept, so it repeats for as long as the answer is
                                // unauthorized.
                                loadFromContentIdWithCollectionId(contentId, collectionId);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * A video model passed in the intent is used directly; otherwise it is fetched by id.
     */
    public void loadFromContentId(String contentId) {
        Timber.d("loadFromContentId");


        Video video = null;
        // getExtras() must not be null here. Only a parcelable of type Video is used; anything
        // else falls through to a fetch by id.
        if(getIntent().getExtras().getParcelable("contentModel") != null && getIntent().getExtras().getParcelable("contentModel") instanceof Video){
            video =  getIntent().getExtras().getParcelable("contentModel");
        }

        // If this is launched from an intent we should already have a video model
        if(video != null){
            fetchVideoSuccess(video);
        } else {
            loadVideoByRecordId(contentId);
        }
    }

    /**
     * Fetches a single video by id and hands it to fetchVideoSuccess.
     */
    private void loadVideoByRecordId(final String contentId) {

        // A null or empty id returns without any error dialog.
        if (contentId == null || contentId.isEmpty()){
            return;
        }
        final VideoDetailActivity activity = this;
        DataFetcher.getInstance().getRecordById(Video.class, contentId, false, false,
                new ViceCallback<Response<Video>>() {
                    @Override
                    public void success(Response<Video> videoRecord, ViceResponse successResponse) {
                        // Fallback on cache during network fail
                        if (!successResponse.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {
                            Video video = videoRecord.body();

                            // If there was an issue parsing the video give a good user error message
                            if (video == null) {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                                return;
                            }
                            fetchVideoSuccess(video);
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadVideoByRecordId fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                loadVideoByRecordId(contentId);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Looks the video up by slug and hands the first match to fetchVideoSuccess.
     */
    public void loadContentFromSlug(String contentSlug) {
        final VideoDetailActivity activity = this;
        DataFetcher.getInstance().getRecordListBySlug(Video.class, contentSlug, 1, 4, true,
                new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(Response<ArrayList<Video>> videos, ViceResponse successResponse) {

                        // Fallback on cache during network fail
                        if (!successResponse.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                            ArrayList<Video> videosResponse = videos.body();

                            // If there was an issue parsing the videos give a good user error message
                            if (videosResponse == null || videosResponse.size() == 0 || videosResponse.get(0) == null) {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                                return;
                            }
                            Video video = videosResponse.get(0);
                            fetchVideoSuccess(video);
                        }
                    }

                    @Override
                    public void failure(ViceResponse errorResponse) {
                        // We weren't able to load the episode so lets show the user that
                        Timber.d("loadContentFromSlug fail: " + errorResponse.e.getMessage() + " : " + errorResponse.e.getCause());
                        if (ApiHelper.isInternetAvailable() && !errorResponse.getUrl().equals("cache-fail")) {
                            // Retry after an unauthorized response
                            if (AuthHelper.isUnauthorized(errorResponse)) {
                                loadContentFromSlug(contentSlug);
                            } else {
                                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            // this is from a deep link
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

    }


    /**
     * Null videos are ignored. Only the first video sets the current video and starts loading its
     * show.
     */
    public void fetchVideoSuccess(Video video) {
        if (video != null) {

            // This runs before the hasLoadedVideo guard, but trackScreenEvent itself records only
            // once.
            trackScreenEvent(video);

            if (!hasLoadedVideo) {

                hasLoadedVideo = true;
                setCurrentVideo(video);
                initVideoPlay(currentVideo);

                if (video.getShow() != null) {
                    show = video.getShow();
                    processShowData();
                    // Only the vicenews network loads the show's videos directly; the others use seasons
                    if (!"viceland".equals("vicenews")) {
                        fetchSeasonsData(video.getShow().id, 1);
                    } else {
                        getVideosFromShow(video.getShow().id);
                    }
                } else {
                    // The video has already been set and started playing when this error appears.
                    ErrorMessageFactory.getInstance().showErrorMessage(this, "content_not_found", contentNotFoundDialog);
                }
            }
        }
    }

    /**
     * Loads the show's videos as the playlist, then calls populatePlaylist on the UI thread.
     */
    private void getVideosFromShow(String showId) {
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Show.class, null, null, showId, null, 1, 10, false, "full_length,part,trailer,excerpt,extra_scene,promo,variant,web_only", "episode_display_mode", false, null, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> record, final ViceResponse response) {
                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                            isEpisodesCachedData = false;
                        } else {

                            if (response.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            // The playlist is kept when the response is empty or its first element
                            // is null. Otherwise the list object itself is replaced by the
                            // response list.
                            if (record.body().size() >= 1 && record.body().get(0) != null) {
                                episodesPlaylist.clear();
                                episodesPlaylist = record.body();
                            }
                            Timber.d("getVideosFromShow response url: " + response.getUrl());
                            populatePlaylist();
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse errorResponse) {
                // Only "network-fail" errors are retried, and only while the activity is alive and
                // online. Every other failure is ignored without a message.
                if (!isDestroyed && ApiHelper.isInternetAvailable()) {
                    // Only handle network errors
                    if (errorResponse.getUrl().equals("network-fail")) {
                        getVideosFromShow(showId);
                    }
                }
            }
        });
    }

    /**
     * Loads season episodes into the playlist, then loads clips for the same show.
     */
    private void processSeasonsData(String showId) {
        Timber.d("processSeasonsData");
        DataFetcher.getInstance().getRecordListBySeasonAtPage(Show.class, seasons, showId, 1, 10, "full_length,part", "-episode_number", new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> record, final ViceResponse response) {
                // Load data on the ui thread
                VideoDetailActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        // Same cache rule as the collection load: a cache answer while online is
                        // dropped.
                        if (ApiHelper.isInternetAvailable() && response.getUrl().equals("cache-data")) {
                            isEpisodesCachedData = false;
                        } else {

                            if (response.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            if (record.body().size() >= 1 && record.body().get(0) != null) {

                                // Replace the playlist with the season's episodes, highest episode number first
                                episodesPlaylist.clear();
                                episodesPlaylist.addAll(record.body());
                                // Sorts by episode number, highest first: with episodes 3 and 5,
                                // compare(3, 5) returns 5 - 3 = 2, so 5 comes before 3. Any video
                                // without an episode compares equal to its neighbour.
                                Collections.sort(episodesPlaylist, new Comparator<Video>() {
                                    @Override
                                    public int compare(final Video lhs, final Video rhs) {
                                        if (lhs.getEpisode() == null || rhs.getEpisode() == null) {
                                            return 0;
                                        }
                                        return rhs.getEpisode().episode_number - lhs.getEpisode().episode_number;
                                    }
                                });
                                // Set first episode data if we dont have a previously loaded video
                                if (currentVideo == null) {
                                    // The size check above guarantees the list is not empty here.
                                    setCurrentVideo(episodesPlaylist.get(0));
                                    initVideoPlay(currentVideo);
                                }

                            }
                            Timber.d("processSeasonsData season response url: " + response.getUrl());
                            // Clips are requested whether or not the season returned any episodes.
                            processClipsData(showId);
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse errorResponse) {
                if (!isDestroyed && ApiHelper.isInternetAvailable()) {
                    // Only handle network errors
                    if (errorResponse.getUrl().equals("network-fail")) {
                        // A 404 means the show has no episodes. The exception message is passed as
                        // the error key, and no retry is made.
                        if(errorResponse.code == 404){
                            // no episodes
                            ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, errorResponse.e.getMessage(), contentNotFoundDialog);

                        } else {
                            processSeasonsData(showId);
                        }
                    }
                }
            }
        });

    }

    /**
     * This also sets hasLoadedVideo, so a later fetchVideoSuccess will not replace a video picked
     * here or from the season list.
     */
    private void setCurrentVideo(Video newVideo) {
        hasLoadedVideo = true;
        previousVideo = currentVideo;
        currentVideo = newVideo;
    }

}
