package com.torderex.sharedcode.UI.Video;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import com.torderex.sharedcode.Application.ViceApplication;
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
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Tablet detail screen. It resolves one video from a collection, an id, a slug or a show, starts
 * playback, and fills the episode and clip playlists; it also reacts to cast sessions.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {
    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;

    private Video currentVideo;
    private Video previousVideo;
    private Show show;
    private Collection collection;
    private Bundle feedContextBundle;
    /**
     * These flags keep repeated callbacks, such as a cached response followed by a network one,
     * from initializing the same data twice.
     */
    private boolean hasLoadedCollection = false;
    private boolean hasLoadedShow = false;
    private boolean hasLoadedVideo = false;

    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();
    ArrayList<Season> seasons = new ArrayList<>();
    /**
     * Checked in network callbacks so that no dialogs or retries are started after the activity is
     * destroyed.
     */
    boolean isDestroyed = false;
    /**
     * Records whether the last accepted clips or episodes came from the cache, which only happens
     * when offline.
     */
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;

    public void loadFromContentIdWithCollectionId(String contentId, String collectionId) {
        Context activity = this;

        // feedContextBundle must already be non-null; these keys reset a previous "latest videos"
        // or show context before the collection context is stored.
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);
        DataFetcher.getInstance().getRecordById(Collection.class, collectionId, false, true, new ViceCallback<Response<Collection>>() {
            @Override
            public void success(Response<Collection> collectionRecord, ViceResponse r) {
                // A cached response is ignored while the device is online and is used only when
                // offline. The same check guards every fetch in this class.
                if (r.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    // do nothing here
                } else {
                    Timber.d("loadFromContentIdWithCollectionId: " + r.getUrl());

                    collection = collectionRecord.body();

                    if (collection == null) {
                        if (ApiHelper.isInternetAvailable()){
                            if (!isDestroyed) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            deepLinkFailure((Context) activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (!hasLoadedCollection) {
                        // The flag is set before the UI work, so a second success callback for
                        // this collection cannot reset the current video or rebuild the playlist.
                        hasLoadedCollection = true;

                        // find the requested video in the collection
                        for (CollectionItem item : collection.getCollectionItems()) {
                            // If no item matches contentId, currentVideo keeps whatever value it
                            // already had, which may be null.
                            if (item.getRecord().id.equals(contentId)) {
                                previousVideo = currentVideo;
                                currentVideo = item.getVideo();
                                break;
                            }
                        }

                        List<CollectionItem> collectionItems = collection.getCollectionItems();
                        episodesPlaylist.clear();

                        // Only items whose record is a Video enter the playlist; other record
                        // types are skipped.
                        for (CollectionItem item : collectionItems) {
                            if (item.getRecord() instanceof Video) {
                                episodesPlaylist.add((Video) item.getRecord());
                            }
                        }

                        // Playback and playlist setup touch views, so they are posted to the UI
                        // thread from the network callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // loading video
                                trackScreenEvent(currentVideo);
                                initVideoPlay(currentVideo);

                                // loading show data
                                handleShowData();

                                // loading playlist
                                feedContextBundle.putString("collectionTitle", collection.title);
                                feedContextBundle.putBoolean("displayShowTitles", true);
                                loadPlaylist();
                            }
                        });
                    }
                }
            }

            @Override
            public void failure(ViceResponse e) {
                Timber.d("loadFromContentIdWithCollectionId fail: " + e.e.getMessage() + " : " + e.e.getCause());
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if (!isDestroyed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure((Context) activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void loadFromContentId(String contentId) {
        Timber.d("loadFromContentId");

        Video video = null;
        // getExtras() must be non-null. Only a Video parcelable is accepted; anything else falls
        // through to a fetch by id.
        if (getIntent().getExtras().getParcelable("contentModel") != null && getIntent().getExtras().getParcelable("contentModel") instanceof Video) {
            video = getIntent().getExtras().getParcelable("contentModel");
        }

        if (video != null) {
            // Show titles are turned off when the video comes from the intent or from a slug.
            feedContextBundle.putBoolean("displayShowTitles", false);
            fetchVideoSuccess(video);
        } else {
            loadVideoByRecordId(contentId);
        }
    }

    private void loadVideoByRecordId(String contentId) {
        Context activity = this;

        DataFetcher.getInstance().getRecordById(Video.class, contentId, false, false, new ViceCallback<Response<Video>>() {
            @Override
            public void success(Response<Video> videoResponse, ViceResponse r) {
                if (r.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    // do nothing here
                } else {
                    Video video = videoResponse.body();

                    if (video == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure((Context)activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }

                    // fetchVideoSuccess ignores null, so when the body is null only the error
                    // above runs.
                    fetchVideoSuccess(video);
                }
            }

            @Override
            public void failure(ViceResponse e) {
                Timber.d("loadFromContentId fail: " + e.e.getMessage() + " : " + e.e.getCause());
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {

                    // retry when the request was rejected as unauthorized
                    if (AuthHelper.isUnauthorized(e)) {
                        // An unauthorized failure reissues the same request with the same id.
                        // Every other online failure not marked "cache-fail" shows an error.
                        loadVideoByRecordId(contentId);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure((Context)activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Passed to every not-found error dialog shown by this activity.
     */
    DialogInterface.OnClickListener contentNotFoundDialog;

    public void loadContentFromSlug(String contentSlug) {
        Timber.d("loadContentFromSlug");

        Context activity = this;

        // Requests page 1 with 4 items per page; only the first video of the response is used.
        DataFetcher.getInstance().getRecordListBySlug(Video.class, contentSlug, 1, 4, true, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(Response<ArrayList<Video>> videoResponse, ViceResponse r) {
                Timber.d("loadContentFromSlug: " + r.getUrl());
                if (r.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    // do nothing here
                } else {
                    ArrayList<Video> videosResponse = videoResponse.body();

                    // An empty list, or a null first element, shows the error and stops here.
                    if (videosResponse == null || videosResponse.size() == 0 || videosResponse.get(0) == null) {
                        if (!isDestroyed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                        deepLinkFailure((Context) activity);
                                    } else {
                                        ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                    }
                                }
                            });
                        }
                        return;
                    }

                    Video video = videosResponse.get(0);

                    if (video == null) {
                        if (!isDestroyed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                        deepLinkFailure((Context) activity);
                                    } else {
                                        ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                    }
                                }
                            });
                        }
                    }

                    feedContextBundle.putBoolean("displayShowTitles", false);
                    fetchVideoSuccess(video);
                }
            }

            @Override
            public void failure(ViceResponse e) {
                Timber.d("loadFromContentId fail: " + e.e.getMessage() + " : " + e.e.getCause());
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if (!isDestroyed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure((Context) activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage((Context) activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void fetchVideoSuccess(Video video) {
        if (video != null) {
            trackScreenEvent(video);
            // Set once, both here and in setCurrentVideo, so only the first video to arrive starts
            // playback. If seasons or clips already picked a fallback video, a later call here
            // only tracks the screen event.
            if (!hasLoadedVideo) {
                hasLoadedVideo = true;

                previousVideo = currentVideo;
                currentVideo = video;
                initVideoPlay(currentVideo);

                // A video without a show shows the not-found error, although playback has already
                // been started above.
                if (video.getShow() == null) {
                    ErrorMessageFactory.getInstance().showErrorMessage(this, "content_not_found", contentNotFoundDialog);
                } else {
                    show = video.getShow();
                    processShowData();

                    // the vicenews flavor loads the show's videos directly instead of its seasons
                    if (!"viceland".equals("vicenews")) {
                        fetchSeasonsData(video.getShow().id, 1);
                    } else {
                        getVideosFromShow(video.getShow().id);
                    }
                }
            }
        }
    }

    private void getVideosFromShow(String showId) {
        // Requests page 1 with 10 videos per page of the listed types, used for the show's
        // playlist.
        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(Video.class, Show.class, null, null, showId, null, 1, 10, false,
                "full_length,part,trailer,excerpt,extra_scene,promo,variant,web_only",
                "episode_display_mode", false, null, new ViceCallback<Response<ArrayList<Video>>>() {
                    @Override
                    public void success(Response<ArrayList<Video>> successRecord, final ViceResponse r) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                                    isEpisodesCachedData = false;
                                } else {
                                    if (r.getUrl().equals("cache-data")) {
                                        isEpisodesCachedData = true;
                                    }

                                    // An empty response, or one whose first element is null, keeps
                                    // the existing episodes and still refreshes the playlist view.
                                    if (successRecord.body().size() >= 1 && successRecord.body().get(0) != null) {
                                        episodesPlaylist.clear();
                                        episodesPlaylist = successRecord.body();
                                    }

                                    populatePlaylist();
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ViceResponse e) {
                        // repeat the request here if internet is available and previous request failed due to internet issue
                        // (not because of Server error - 4xx or 5xx error codes)
                        if (!isDestroyed) {
                            // Only a "network-fail" while online is retried, with no limit on
                            // attempts. Server failures are dropped silently.
                            if (ApiHelper.isInternetAvailable() && e.getUrl().equals("network-fail")) {
                                getVideosFromShow(showId);
                            }
                        }
                    }
                });
    }

    private void processShowData() {
        Timber.d("processShowData");
        // With no show while offline, nothing is shown and processing stops.
        if (show == null){
            if (ApiHelper.isInternetAvailable())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                            deepLinkFailure(TabletVideoDetailActivity.this);
                        } else {
                            ErrorMessageFactory.getInstance().showErrorMessage(TabletVideoDetailActivity.this, "content_not_found", contentNotFoundDialog);
                        }
                    }
                });
        } else if (!hasLoadedShow) {
            hasLoadedShow = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleShowData();
                }
            });
        }
    }

    private void processSeasonsData(final String showId) {
        Timber.d("processSeasonsData");
        // Requests page 1 with 10 videos per page, limited to the "full_length,part" types. The
        // local sort below orders the results again by episode number.
        DataFetcher.getInstance().getRecordListBySeasonAtPage(Show.class, seasons, showId, 1, 10, "full_length,part", "-episode_number", new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(Response<ArrayList<Video>> successRecord, final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                            isEpisodesCachedData = false;
                        } else {
                            if (r.getUrl().equals("cache-data")) {
                                isEpisodesCachedData = true;
                            }

                            if (successRecord.body().size() >= 1 && successRecord.body().get(0) != null) {
                                episodesPlaylist.clear();
                                episodesPlaylist.addAll(successRecord.body());

                                // Sorts by episode number, highest first; for example, episodes 3,
                                // 1, 2 become 3, 2, 1. If either video has no episode the pair
                                // compares equal and keeps its relative order, because
                                // Collections.sort is stable.
                                Collections.sort(episodesPlaylist, new Comparator<Video>() {
                                    @Override
                                    public int compare(Video lhs, Video rhs) {
                                        if (lhs.getEpisode() != null && rhs.getEpisode() != null) {
                                            return rhs.getEpisode().episode_number - lhs.getEpisode().episode_number;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });

                                // If no video was chosen from the intent or by id, the newest
                                // episode becomes the current video.
                                if (currentVideo == null) {
                                    setCurrentVideo(episodesPlaylist.get(0));
                                    initVideoPlay(currentVideo);
                                }
                            }
                            Timber.d("season response url: " + r.getUrl());

                            processClipsData(showId);
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse error) {
                if (!isDestroyed) {
                    // Retries happen only for "network-fail" while online; a 404 shows the error
                    // message from the failure instead.
                    if (ApiHelper.isInternetAvailable() && error.getUrl().equals("network-fail")) {
                        // retry if this was a network error - not a server error (4xx or 5xx error codes)
                        if (error.code == 404) {
                            ErrorMessageFactory.getInstance().showErrorMessage(TabletVideoDetailActivity.this, error.e.getMessage(), contentNotFoundDialog);
                        } else {
                            processSeasonsData(showId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Also marks the video as loaded, so a later fetchVideoSuccess call will not replace it.
     */
    private void setCurrentVideo(Video video) {
        hasLoadedVideo = true;
        previousVideo = currentVideo;
        currentVideo = video;
    }

    private void processClipsData(final String showId) {
        Timber.d("processClipsData");
        // Requests page 1 with 24 clips per page, limited to the listed clip types.
        DataFetcher.getInstance().getClipsByShow(Show.class, showId, 1, 24, "trailer,excerpt,extra_scene,promo,web_only", new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(Response<ArrayList<Video>> successRecord, final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                            isClipsCachedData = false;
                        } else {
                            if (r.getUrl().equals("cache-data")) {
                                isClipsCachedData = true;
                            }

                            if (successRecord.body().size() >= 1 && successRecord.body().get(0) != null) {
                                clipsPlaylist.clear();
                                clipsPlaylist.addAll(successRecord.body());
                                // Clips are a fallback only when the episodes response left no
                                // current video.
                                if (currentVideo == null) {
                                    setCurrentVideo(clipsPlaylist.get(0));
                                    initVideoPlay(currentVideo);
                                }
                            }
                            Timber.d("clips response url: " + r.getUrl());

                            populatePlaylist();

                            // check for playing new video in cast if needed
                            if (getCastSession() != null && getCastSession().isConnected()) {
                                // If the cast session is already playing this video, only the cast
                                // UI is shown; any other stored id, or none, starts the current
                                // video on the cast device.
                                String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
                                if (castingContentId != null && currentVideo != null && castingContentId.equals(currentVideo.id)) {
                                    displayCast();
                                } else {
                                    playCurrentVideoInCast();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse error) {
                Timber.d("processClipsData: " + error.message);

                // retry if this was a network error - not a server error (4xx or 5xx error codes)
                if (!isDestroyed) {
                    // Same retry rule as the other list fetches: online and "network-fail" only,
                    // with no attempt limit.
                    if (ApiHelper.isInternetAvailable() && error.getUrl().equals("network-fail")) {
                        Timber.d("processClipsData - failure");
                        processClipsData(showId);
                    }
                }
            }
        });
    }

    private void populatePlaylist() {
        // The playlist pager is hidden only when both lists are empty; one non-empty list is
        // enough to load it.
        if (episodesPlaylist.isEmpty() && clipsPlaylist.isEmpty()) {
            viewPager.setVisibility(View.GONE);
        } else {
            loadPlaylist();
        }
    }

    public void loadContentFromShowId(final String showId) {
        // A missing contentModel extra leads to fetching the show by id instead.
        Video video = (Video)getIntent().getExtras().getParcelable("contentModel");
        if (video != null) {
            fetchVideoSuccess(video);
        } else {
            // we don't yet have the video so fetch the show data
            fetchShowData(showId);
        }
    }

}
