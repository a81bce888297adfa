package com.torderex.sharedcode.UI.Video;

import android.content.DialogInterface;
import android.os.Bundle;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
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

public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface,
        BaseCastActivity.CastSessionListener {

    private Show show;
    private Collection collection;
    private Video currentVideo;
    private Video previousVideo;
    public IAuthDelegate adobePassDelegate;

    private Bundle feedContextBundle;
    private int collectionSelectedChildIndex = -1;
    private boolean hasLoadedCollection = false;
    private boolean iscollection = false;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();

    ArrayList<Season> seasons = new ArrayList<>();
    int totalCount = -1;
    boolean isSeasonsCachedData = false;

    boolean isDestroyed = false;

    DialogInterface.OnClickListener contentNotFoundDialog;

    private void fetchSeasonsData(String showId, int page) {

        DataFetcher.getInstance().getRecordListByRelationalIdAtPage(
                Season.class, Show.class,
                null,
                null,
                showId,
                null,
                page,
                24,
                false,
                null,
                null, false, null, new ViceCallback<Response<ArrayList<Season>>>() {
                    @Override
                    public void success(Response<ArrayList<Season>> record, ViceResponse response) {

                        if (ApiHelper.isInternetAvailable() &&
                                response.getUrl().equals("cache-data")) {
                            isSeasonsCachedData = false;
                        } else {
                            int currentPage = page;
                            int currentSeasonIndex = page;
                            if (seasons.size() >= 1 && currentPage == 1) {
                                seasons.clear();
                            }
                            Headers comHeaders = record.headers();
                            if (response.getUrl().equals("network-data") &&
                                    comHeaders.get("X-Total-Count") != null) {
                                String count = comHeaders.get("X-Total-Count");
                                totalCount = Integer.parseInt(count);
                            }
                            seasons.addAll(record.body());

                            // A full page means more seasons may follow
                            if (record.body().size() == 24) {
                                if (totalCount != -1 && totalCount > seasons.size()) {
                                    currentSeasonIndex++;
                                    fetchSeasonsData(showId, currentSeasonIndex);
                                } else {
                                    processSeasonsData(showId);
                                }
                            } else {
                                processSeasonsData(showId);
                            }

                        }
                    }

                    @Override
                    public void failure(ViceResponse error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed && ApiHelper.isInternetAvailable()
                                        && !error.getUrl().equals("cache-fail")) {

                                    if (AuthHelper.isUnauthorized(error)) {
                                        fetchSeasonsData(showId, page);
                                    } else if (error.code == 404) {
                                        ErrorMessageFactory.getInstance().showErrorMessage(
                                                TabletVideoDetailActivity.this,
                                                error.e.getMessage(), contentNotFoundDialog);
                                    } else {
                                        if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                            deepLinkFailure(TabletVideoDetailActivity.this);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(
                                                    TabletVideoDetailActivity.this,
                                                    error.e.getMessage(), contentNotFoundDialog);
                                        }
                                    }
                                }
                            }
                        });

                    }
                });
    }

    private void fetchShowData(String showId) {

        DataFetcher.getInstance().getRecordById(Show.class, showId, false, false, new ViceCallback<Response<Show>>() {
            @Override
            public void success(Response<Show> record, ViceResponse response) {
                if (!ApiHelper.isInternetAvailable() ||
                        !response.getUrl().equals("cache-data")) {
                    show = record.body();
                    if (currentVideo != null && currentVideo.getShow() == null) {
                        currentVideo.episode.season.show = show;
                    }
                    processShowData();
                    if (!"viceland".equals("vicenews")) {
                        fetchSeasonsData(showId, 1);
                    } else {
                        getVideosFromShow(showId);
                    }
                }
            }

            @Override
            public void failure(ViceResponse error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed && ApiHelper.isInternetAvailable()
                                && !error.getUrl().equals("cache-fail")) {

                            if (AuthHelper.isUnauthorized(error)) {
                                fetchShowData(showId);
                            } else if (error.code == 404) {
                                ErrorMessageFactory.getInstance().showErrorMessage(TabletVideoDetailActivity.this,
                                        error.e.getMessage(), contentNotFoundDialog);
                            } else {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                    deepLinkFailure(TabletVideoDetailActivity.this);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(TabletVideoDetailActivity.this,
                                            error.e.getMessage(), contentNotFoundDialog);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    public void loadContentFromCollectionOriginalId(final String originalId) {
        iscollection = true;

        if (feedContextBundle != null) {
            feedContextBundle.putBoolean("fromLatestVideos", false);
            feedContextBundle.putString("showId", null);
        }
        final TabletVideoDetailActivity activity = this;
        ApiWrapper.getInstance().collectionsByOriginalId(originalId, 1, 5).subscribe(new Subscriber<Response<ArrayList<Collection>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (ApiHelper.isInternetAvailable() && !isDestroyed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                        "content_not_found", contentNotFoundDialog);
                            }
                        }
                    });
                } else {
                    // Fall back to the locally stored collection
                    collection = new Select().
                            from(Collection.class).
                            where(Condition.column("original_id").is(originalId)).
                            querySingle();
                    if (collection == null || collection.getCollectionItems() == null
                            || collection.getCollectionItems().isEmpty()) {
                        if (!isDestroyed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getIntent().getStringExtra("deepLinkUrl")
                                            != null) {
                                        deepLinkFailure(activity);
                                    } else {
                                        ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                                "content_not_found", contentNotFoundDialog);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onNext(Response<ArrayList<Collection>> collectionsResponse) {

                ArrayList<Collection> collections = collectionsResponse.body();
                if (collections == null || collections.size() == 0) {
                    if (!isDestroyed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl")
                                        != null) {
                                    deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                            "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                    return;
                }

                collection = collections.get(0);
                if (collection == null || collection.getCollectionItems() == null
                        || collection.getCollectionItems().isEmpty()) {
                    if (!isDestroyed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl")
                                        != null) {
                                    deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                            "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }
                    return;
                }
                collectionSuccess(collection);
            }
        });

    }

    public void collectionSuccess(Collection collection) {
        if (collection != null && !hasLoadedCollection) {
            hasLoadedCollection = true;
            previousVideo = currentVideo;
            currentVideo = collection.getCollectionItems().get(0).getVideo();
            Timber.d("collectionSelectedChildIndex: " + collectionSelectedChildIndex);
            if (collectionSelectedChildIndex != -1) {

                currentVideo = ((CollectionItem) collection.getCollectionItems().get(collectionSelectedChildIndex)).getVideo();

                // Skip to the next unlocked video when the user is not authenticated
                if(currentVideo.locked && (adobePassDelegate == null || !adobePassDelegate.isAuthenticated())) {
                    ArrayList<CollectionItem> tempCollectionItems = (ArrayList)collection.getCollectionItems();
                    int i = collectionSelectedChildIndex;
                    while(i<tempCollectionItems.size()) {
                        CollectionItem c = tempCollectionItems.get(i);
                        if(!c.getVideo().locked) {
                            currentVideo = c.getVideo();
                            break;
                        }
                        i++;
                    }
                }
            } else if(adobePassDelegate == null || !adobePassDelegate.isAuthenticated()){
                for(CollectionItem c: collection.getCollectionItems()) {
                    if(!c.getVideo().locked) {
                        currentVideo = c.getVideo();
                        break;
                    }
                }
            }
            final String title;
            if (collection.title != null){
                title = collection.title;
            } else {
                title = getString(R.string.collection).toUpperCase();
            }
            List<CollectionItem> videos = collection.getCollectionItems();

            episodesPlaylist.clear();
            for (CollectionItem c : videos) {
                if (c.getRecord() instanceof Video) {
                    episodesPlaylist.add((Video) c.getRecord());
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    trackScreenEvent(currentVideo);
                    initVideoPlay(currentVideo);
                    handleShowData();
                    feedContextBundle.putString("collectionTitle", title);
                    feedContextBundle.putBoolean("displayShowTitles", true);

                    loadPlaylist();

                }
            });

        }

    }

    public void loadContentFromCollectionId(final String collectionID) {
        iscollection = true;

        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);
        final TabletVideoDetailActivity activity = this;
        DataFetcher.getInstance().getRecordById(Collection.class, collectionID, false, true,
                new ViceCallback<Response<Collection>>() {
                    @Override
                    public void success(Response<Collection> record, ViceResponse response) {
                        if (!response.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {
                            Timber.d("loadContentFromCollectionId: " + response.getUrl());
                            collection = record.body();
                            if (collection != null && collection.getCollectionItems() != null
                                    && !collection.getCollectionItems().isEmpty()
                                    || isDestroyed) {
                                collectionSuccess(collection);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getIntent().getStringExtra("deepLinkUrl")
                                                != null) {
                                            deepLinkFailure(activity);
                                        } else {
                                            ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                                    "content_not_found", contentNotFoundDialog);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failure(ViceResponse error) {
                        Timber.d("loadContentFromCollectionId fail: " + error.e.getMessage() + " : " + error.e.getCause());
                        if (ApiHelper.isInternetAvailable() && !error.getUrl().equals("cache-fail")
                                && !isDestroyed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getIntent().getStringExtra("deepLinkUrl")
                                            != null) {
                                        deepLinkFailure(activity);
                                    } else {
                                        ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                                "content_not_found", contentNotFoundDialog);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    public void loadFreeEpisodesContentFromCollection() {
        Timber.d("loadFreeEpisodesContentFromCollection");
        iscollection = true;

        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);
        final TabletVideoDetailActivity activity = this;

        DataFetcher.getInstance().getRecordListBySlug(
                Collection.class,
                "viceland-free",
                1,
                10,
                false,
                new ViceCallback<Response<ArrayList<Collection>>>() {
                    @Override
                    public void success(Response<ArrayList<Collection>> record, ViceResponse response) {
                        if (!response.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {
                            if (record.body() != null && record.body().size() > 0 &&
                                    record.body().get(0).getCollectionItems() != null &&
                                    record.body().get(0).getCollectionItems().size() > 0) {
                                collection = record.body().get(0);
                                collection.title = "Free Episodes";
                                collection.thumbnail_url = collection.getCollectionItems().get(0).video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                                collectionSuccess(collection);
                            } else {
                                runOnUiThread(
                                        () -> {
                                            if (getIntent().getStringExtra("deepLinkUrl")
                                                    != null) {
                                                deepLinkFailure(activity);
                                            } else {
                                                ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                                        "content_not_found", contentNotFoundDialog);
                                            }
                                        });
                            }

                        }
                    }

                    @Override
                    public void failure(ViceResponse error) {
                        if (ApiHelper.isInternetAvailable() && !error.getUrl().equals("cache-fail")) {
                            if (AuthHelper.isUnauthorized(error)) {
                                loadFreeEpisodesContentFromCollection();
                            } else {
                                runOnUiThread(
                                        () -> {
                                            if (getIntent().getStringExtra("deepLinkUrl")
                                                    != null) {
                                                deepLinkFailure(activity);
                                            } else {
                                                ErrorMessageFactory.getInstance().showErrorMessage(activity,
                                                        "content_not_found", contentNotFoundDialog);
                                            }
                                        });
                            }
                        }
                    }
                });
    }

}
