package com.torderex.sharedcode.UI.Video;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.BindView;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.CollectionItem;
import com.torderex.sharedcode.Database.Models.Season;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.Networking.Domain.DataFetcher;
import com.torderex.sharedcode.Networking.Utils.AuthHelper;
import com.torderex.sharedcode.Networking.Utils.ViceCallback;
import com.torderex.sharedcode.Networking.Utils.ViceResponse;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Video detail screen that plays a video and lists episodes or clips, loaded from a show, a
 * collection id or a collection original id.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    public IAuthDelegate adobePassDelegate;
    DialogInterface.OnClickListener contentNotFoundDialog;

    private Show show;
    private Collection collection;
    private Bundle feedContextBundle;
    private Video currentVideo;
    private Video previousVideo;
    /**
     * -1 means no child of the collection was selected.
     */
    private int collectionSelectedChildIndex = -1;
    private boolean hasLoadedCollection = false;
    private boolean hasLoadedShow       = false;
    private boolean iscollection        = false;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;

    @BindView(R.id.coordinator_layout) CoordinatorLayout contentScrollView;

    private void processClipsData(final String showId) {
        Timber.d("processClipsData");
        // Only the first page of 24 clips of the listed types is fetched.
        DataFetcher.getInstance().getClipsByShow(Show.class, showId, 1, 24, "trailer,excerpt,extra_scene,promo,variant,web_only", new ViceCallback<Response<ArrayList<Video>>>() {

            @Override
            public void success(final Response<ArrayList<Video>> successResponse, final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While online, a response served from the cache is dropped and the
                        // network response is awaited. Offline, the cached list is used and
                        // flagged as cached.
                        if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                            isClipsCachedData = false;
                            return;
                        }
                        if(r.getUrl().equals("cache-data")){
                            isClipsCachedData = true;
                        }
                        if (successResponse.body().size() >= 1 && successResponse.body().get(0) != null) {
                            clipsPlaylist.clear();
                            clipsPlaylist.addAll(successResponse.body());
                            // The first clip becomes the current video only when none has been
                            // chosen yet.
                            if(currentVideo == null) {
                                setCurrentVideo(clipsPlaylist.get(0));
                                initVideoPlay(currentVideo);
                            }
                        }

                        Timber.d("clips response url: " + r.getUrl());
                        populatePlaylist();
                    }
                });
            }

            @Override
            public void failure(ViceResponse r) {
                // Only a network failure while online is handled. A failure from the cache, or any
                // failure while offline, is ignored.
                if (isDestroyed || !ApiHelper.isInternetAvailable() || !r.getUrl().equals("network-fail"))
                    return;

                if (r.code == 404) {
                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                } else {
                    // Any network failure other than 404 re-requests the clips straight away, with
                    // no limit on attempts.
                    processClipsData(showId);
                }
            }
        });
    }



    private void populatePlaylist() {
        // With no episodes and no clips, the playlist frame is hidden instead of loading an empty
        // list.
        if (episodesPlaylist.isEmpty() && clipsPlaylist.isEmpty()) {
            findViewById(R.id.frame).setVisibility(View.GONE);
        } else {
            loadPlaylist();
        }
    }

    private void processShowData() {
        Timber.d("processShowData");
        // A missing show is reported only while online. Offline, nothing is shown.
        if (show == null) {
            if (ApiHelper.isInternetAvailable()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen opened from a deep link takes the deep link failure path
                        // instead of the generic not-found dialog.
                        if(getIntent().getStringExtra("deepLinkUrl") != null){
                            deepLinkFailure(VideoDetailActivity.this);
                        } else {
                            ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, "content_not_found", contentNotFoundDialog);
                        }
                    }
                });
            }
        } else {
            if (!hasLoadedShow) {
                // The flag is set before posting, so a later show response does not run
                // handleShowData a second time.
                hasLoadedShow = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        handleShowData();
                        contentScrollView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    public void loadContentFromShowId(final String showId){

        Bundle args = getIntent().getExtras();
        // A video passed in the intent is shown directly, and the show is not fetched.
        Video video = args.getParcelable("contentModel");

        if (video != null) {
            fetchVideoSuccess(video);
        }else {
            fetchShowData(showId);
        }

    }

    /**
     * Stays -1 until a network response supplies X-Total-Count.
     */
    int totalCount = -1;
    ArrayList<Season> seasons = new ArrayList<>();
    boolean isSeasonsCachedData = false;
    boolean isDestroyed = false;

    private void fetchSeasonsData(final String showId, final int page) {
        final DataFetcher fetcher = DataFetcher.getInstance();
        ViceCallback seasonCallback = new ViceCallback<Response<ArrayList<Season>>>(){
            @Override
            public void success(Response<ArrayList<Season>> successRecord, ViceResponse r) {
                if (ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data")) {
                    isSeasonsCachedData = false;
                } else {
                    int currentPage = page;
                    Headers headers = successRecord.headers();
                    // The total is read only from a network response. After a cached response it
                    // stays -1, and paging stops.
                    if(r.getUrl().equals("network-data")) {
                        if (headers.get("X-Total-Count") != null) {
                            String count = headers.get("X-Total-Count");
                            totalCount = Integer.parseInt(count);
                        }
                    }

                    // Page 1 starts a fresh list, so a repeated first-page response replaces the
                    // seasons instead of appending duplicates.
                    if (currentPage == 1 && seasons.size() >= 1) {
                        seasons.clear();
                    }
                    seasons.addAll(successRecord.body());

                    // Paging continues while the last page came back full (24), the header total
                    // is known, and that total is larger than what has been gathered. With a total
                    // of 30, page 1 brings 24 and 30 > 24, so page 2 is requested. It brings 6,
                    // which is not 24, so the seasons are processed.
                    if (successRecord.body().size() == 24 && totalCount != -1 && totalCount > seasons.size()) {
                        currentPage++;
                        fetchSeasonsData(showId, currentPage);
                    } else {
                        processSeasonsData(showId);
                    }
                }
            }

            @Override
            public void failure(final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed || !ApiHelper.isInternetAvailable() || r.getUrl().equals("cache-fail"))
                            return;

                        // An unauthorized reply re-requests the same page. Nothing here limits the
                        // number of retries.
                        if (AuthHelper.isUnauthorized(r)) {
                            fetchSeasonsData(showId, page);
                        } else {
                            if (r.code == 404) {
                                ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                            } else {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure(VideoDetailActivity.this);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                                }
                            }

                        }
                    }
                });
            }
        };
        fetcher.getRecordListByRelationalIdAtPage(Season.class, Show.class, null, null, showId, null, page, 24, false, null, null, false, null, seasonCallback);
    }

    private void fetchShowData(final String showId){
        final DataFetcher fetcher = DataFetcher.getInstance();
        ViceCallback showCallback = new ViceCallback<Response<Show>>() {
            @Override
            public void success(Response<Show> successRecord, ViceResponse r) {
                if(ApiHelper.isInternetAvailable() && r.getUrl().equals("cache-data"))
                    return;

                show = successRecord.body();

                // A video that has no show gets the fetched show attached through its episode's
                // season.
                if (currentVideo != null && currentVideo.getShow() == null) {
                    currentVideo.episode.season.show = show;
                }

                processShowData();

                if(!"viceland".equals("vicenews")) {
                    fetchSeasonsData(showId, 1);
                } else {
                    getVideosFromShow(showId);
                }
            }

            @Override
            public void failure(final ViceResponse r) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isDestroyed || !ApiHelper.isInternetAvailable() || r.getUrl().equals("cache-fail"))
                            return;

                        if (AuthHelper.isUnauthorized(r)) {
                            fetchShowData(showId);
                        } else {
                            if(r.code == 404){
                                ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                            } else {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure(VideoDetailActivity.this);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(VideoDetailActivity.this, r.e.getMessage(), contentNotFoundDialog);
                                }
                            }
                        }
                    }
                });
            }
        };
        fetcher.getRecordById(Show.class, showId, false, false, showCallback);
    }

    public void loadContentFromCollectionOriginalId(final String originalId){
        Timber.d("loadContentFromCollectionOriginalId");
        iscollection = true;

        final VideoDetailActivity activity = this;

        if (feedContextBundle != null) {
            // Collection content is not tied to the latest videos or to a show.
            feedContextBundle.putBoolean("fromLatestVideos", false);
            feedContextBundle.putString("showId", null);
        }

        // Requests the first page of up to 5 collections with this original id. Only the first one
        // is used.
        ApiWrapper.getInstance().collectionsByOriginalId(originalId, 1, 5).subscribe(new Subscriber<Response<ArrayList<Collection>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (ApiHelper.isInternetAvailable()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                } else {
                    // Offline, this falls back to the locally stored collection with this original
                    // id. A missing or empty one is reported as not found.
                    collection = new Select().from(Collection.class).where(Condition.column("original_id").is(originalId)).querySingle();
                    if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
                                    deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onNext(Response<ArrayList<Collection>> arrayListResponse) {
                ArrayList<Collection> collectionsResponse = arrayListResponse.body();
                // A missing or empty list is reported as not found.
                if (collectionsResponse == null || (collectionsResponse.size() == 0)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                    return;
                }

                collection = collectionsResponse.get(0);
                if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                    return;
                }
                collectionSuccess(collection);
            }
        });
    }

    public void collectionSuccess(Collection collection){

        // Only the first collection delivered is applied. Later ones are ignored so the playlist
        // is not filled twice.
        if (collection == null || hasLoadedCollection)
            return;

        hasLoadedCollection = true;

        // this is hit from loadContentFromCollectionOriginalId or loadContentFromCollectionId.
        // if no video was provided from the feed context, set it to the first video item in the collection.
        if (currentVideo == null) {
            previousVideo = currentVideo;
            currentVideo = collection.getCollectionItems().get(0).getVideo();
        }

        // this is hit from loadContentFromCollectionOriginalId or loadContentFromCollectionId.
        // if there is a selected content id set the current video to the selected one.
        if (collectionSelectedChildIndex != -1) { // we have a selected video
            currentVideo = collection.getCollectionItems().get(collectionSelectedChildIndex).getVideo();

            // A locked selection is replaced only when there is no delegate or the delegate is not
            // authenticated.
            if (currentVideo.locked && (adobePassDelegate == null || !adobePassDelegate.isAuthenticated())) {
                // the selected video was locked, so set the current video to the next unlocked video in the collection
                final ArrayList<CollectionItem> items = (ArrayList<CollectionItem>) collection.getCollectionItems();
                // The search runs forward from the selected item only. If nothing after it is
                // unlocked, the locked selection stays current.
                for (int i = collectionSelectedChildIndex; i < items.size(); i++) {
                    final CollectionItem item = items.get(i);
                    if (!item.getVideo().locked) {
                        currentVideo = item.getVideo();
                        break;
                    }
                }
            }
        } else if (currentVideo == null) { // no video selected, just set the first unlocked video we find
            if (adobePassDelegate == null || !adobePassDelegate.isAuthenticated()) {
                for (CollectionItem item : collection.getCollectionItems()) {
                    if (!item.getVideo().locked) {
                        currentVideo = item.getVideo();
                        break;
                    }
                }
            }
        }

        List<CollectionItem> collectionItems = collection.getCollectionItems();
        // Only items whose record is a Video go into the playlist. Other record types are skipped.
        for (CollectionItem item : collectionItems) {
            if (item.getRecord() instanceof Video)
                episodesPlaylist.add((Video) item.getRecord());
        }

        // All view work is posted to the main thread, whatever thread this method is called on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackScreenEvent(currentVideo);
                initVideoPlay(currentVideo);
                handleShowData();
                loadPlaylist();
                contentScrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadContentFromCollectionId(final String collectionId){
        Timber.d("loadContentFromCollectionId");
        iscollection = true;
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        final VideoDetailActivity activity = this;

        DataFetcher.getInstance().getRecordById(Collection.class, collectionId, false, true, new ViceCallback<Response<Collection>>() {


            @Override
            public void success(final Response<Collection> successResponse, final ViceResponse r) {
                // While online, a cached collection is dropped and the network response is
                // awaited. Offline, the cached one is used.
                if (r.getUrl().equals("cache-data") && ApiHelper.isInternetAvailable()) {
                    isEpisodesCachedData = true;
                    return;
                }
                if(r.getUrl().equals("cache-data")){
                    isEpisodesCachedData = true;
                }
                collection = successResponse.body();
                if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                } else {
                    collectionSuccess(collection);
                }
            }

            @Override
            public void failure(ViceResponse r) {
                Throwable e = r.e;
                Timber.d("loadContentFromCollectionId fail: " + e.getMessage() + " : " + e.getCause());
                // Failures while offline, or failures coming from the cache, are ignored without a
                // message.
                if(ApiHelper.isInternetAvailable() && !r.getUrl().equals("cache-fail")) {

                    if(AuthHelper.isUnauthorized(r)){
                        // An unauthorized reply restarts the whole load, with no limit on
                        // attempts.
                        loadContentFromCollectionId(collectionId);
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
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

}
