package com.torderex.sharedcode.UI.Video;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.CollectionItem;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.Networking.Domain.DataFetcher;
import com.torderex.sharedcode.Networking.Utils.AuthHelper;
import com.torderex.sharedcode.Networking.Utils.ViceCallback;
import com.torderex.sharedcode.Networking.Utils.ViceResponse;
import com.torderex.sharedcode.Networking.models.LatestVideo;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Video detail screen. It plays a video locally or on a cast receiver, gates viceland content by
 * region and authorization, and shows episode and clip playlists as tabs under the player.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.playlist_spinner)
    ProgressBar progressBarPlaylist;
    @BindView(R.id.playlist_custom_spinner)
    ImageView customProgressBarPlaylist;
    @BindView(R.id.tab_divider)
    View tabDivider;

    private Video previousVideo;
    private Video currentVideo;
    private int prevTabPosition = -1;
    private String previousTab, currentTab;
    private Collection collection;
    private ApiWrapper apiWrapper;
    private RequestManager requestManager;
    private boolean isFromNetworkDown = false;
    private boolean iscollection = false;
    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;
    @BindView(R.id.tablayout_playlist_tabs)
    TabLayout tabLayout;
    private MultiPlaylistAdapter adapter;
    private Bundle feedContextBundle;
    FrameLayout noAuthFrame;
    private boolean isTabClick = false;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();

    DialogInterface.OnClickListener contentNotFoundDialog;

    /**
     * Returning false lets the tab still handle the touch; this listener only records that a
     * release happened.
     */
    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTabClick = true;
            }
            return false;
        }
    };

    public void loadFreeEpisodesContentFromCollection() {
        Timber.d("loadFreeEpisodesContentFromCollection");
        iscollection = true;
        // feedContextBundle must already exist before this load runs.
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        // Kept so the callbacks can pass the activity; inside them, this is the callback object.
        Context activity = this;

        DataFetcher.getInstance().getRecordListBySlug(Collection.class, "viceland-free", 1, 10, false, new ViceCallback<Response<ArrayList<Collection>>>() {
            @Override
            public void success(Response<ArrayList<Collection>> successRecord, ViceResponse r) {

                // Cached data is ignored while the device is online, so only a network response
                // drives the screen then. When offline, the cached copy is accepted instead.
                if (!r.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                    if (successRecord.body() != null && successRecord.body().size() > 0 &&
                            successRecord.body().get(0).getCollectionItems() != null && successRecord.body().get(0).getCollectionItems().size() > 0) {

                        // Only the first returned collection is used. Its title is replaced, and
                        // its thumbnail comes from the 1:1 crop of its first item.
                        collection = successRecord.body().get(0);
                        collection.title = "Free Episodes";
                        collection.thumbnail_url = collection.getCollectionItems().get(0).video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                        collectionSuccess(collection);

                    } else {
                        runOnUiThread(() -> {
                            // A launch from a deep link gets deepLinkFailure instead of the
                            // content-not-found dialog.
                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }

            }

            @Override
            public void failure(ViceResponse e) {
                // Failures are ignored when offline or when only the cache lookup failed. An
                // unauthorized response starts the whole load again with the same arguments.
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if(AuthHelper.isUnauthorized(e)){
                        loadFreeEpisodesContentFromCollection();
                    } else {
                        runOnUiThread(() -> {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }
            }
        });
    }

    public void loadFreeEpisodesContentFromLatest(){
        Timber.d("loadFreeEpisodesContentFromLatest");
        iscollection = true;
        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        Context activity = this;
        DataFetcher.getInstance().getLatestVideos(LatestVideo.class,  1, 10, "videos", "false", "viceland-featured", new ViceCallback<Response<ArrayList<LatestVideo>>>() {
            @Override
            public void success(Response<ArrayList<LatestVideo>> successRecord, ViceResponse r) {
                if (!r.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                    // A null body is treated as an empty list, which leads to the
                    // content-not-found handling.
                    ArrayList<LatestVideo> latestVideos =  successRecord.body();
                    if (latestVideos == null) {
                        latestVideos = new ArrayList<>();
                    }
                    Collection latestCollection = new Collection();
                    latestCollection.title = "Free Episodes";
                    ArrayList<CollectionItem> collectionItemArrayList = new ArrayList<>();

                    for (int j = 0; j < latestVideos.size(); j++) {

                        LatestVideo latestVideo = latestVideos.get(j);
                        CollectionItem collectionItem = new CollectionItem();
                        // Each latest video is wrapped in a CollectionItem so the result can go
                        // through collectionSuccess like a fetched collection.
                        collectionItem.video = latestVideo.data;
                        collectionItemArrayList.add(collectionItem);
                    }
                    // An empty result falls through to the "content not found" handling below
                    if (!latestVideos.isEmpty()) {
                        latestCollection.thumbnail_url = latestVideos.get(0).data.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                    }
                    latestCollection.collection_items = collectionItemArrayList;
                    collection = latestCollection;
                    if (collection != null && collection.getCollectionItems() != null && !collection.getCollectionItems().isEmpty()) {
                        collectionSuccess(collection);
                    }
                    else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getIntent().getStringExtra("deepLinkUrl") != null){
                                    VideoDetailActivity.this.deepLinkFailure(activity);
                                } else {
                                    ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void failure(ViceResponse e) {
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if(AuthHelper.isUnauthorized(e)){
                        loadFreeEpisodesContentFromLatest();
                    } else {
                        runOnUiThread(() -> {
                            if(getIntent().getStringExtra("deepLinkUrl") != null){
                                VideoDetailActivity.this.deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }
            }
        });
    }


    public void initVideoPlay(Video video) {

        Timber.d("initVideoPlay");

        if(!ApiHelper.isInternetAvailable()) {
            displayNoConnection();
        } else {

            // Only videos on the viceland channel go through region checks; any other channel
            // plays straight away.
            if (video.channel.slug.equals("viceland")) {

                String userPhysicalLocale = LocaleHelper.getInstance().getUserPhysicalLocale();

                switch (userPhysicalLocale.toLowerCase()){
                    case "ca":
                        // Both sides of the first test are fixed strings, so with these literals a
                        // Canadian user always goes on to the lock check.
                        if ("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                            displayNotAllowedLayout();
                        } else {
                            if (video.locked) {
                                // When vms_id is null, the plain id is used as the content id.
                                checkAutorizationFlow(video.getTitle(), video.vms_id != null ? video.vms_id : video.id, video.rating, true);
                            } else {
                                handleVideoPlaying(video);
                            }
                        }
                        break;
                    case "us":
                        // With these literals the first clause is always false, so a US user is
                        // redirected only when the API locale is fr_ca.
                        if (("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_ca")) || LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("fr_ca")) {
                            displayVicelandRedirect(false);

                        } else {
                            if (video.locked) {
                                // Locked content goes through a different authorization path for
                                // US users than for Canadian users.
                                handleAuthCheck(false);
                            } else {
                                handleVideoPlaying(video);
                            }
                        }
                        break;
                    // A physical locale other than ca or us always gets the not-allowed layout.
                    default:
                        displayNotAllowedLayout();
                        break;

                }
            } else {
                handleVideoPlaying(video);
            }
        }
    }

    private void handleVideoPlaying(Video video){

        Timber.d("handleVideoPlaying");

        if ((getCastSession() != null) && (getCastSession().isConnected())) {
            String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
            // This compares against currentVideo, not the video argument. The cast UI is reused
            // only if the receiver already holds this id and reports a media status. Otherwise
            // casting starts again.
            if (castingContentId != null && castingContentId.equals(currentVideo.id)){
                if(getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null){
                    displayCast();
                }
                else {
                    playCurrentVideoInCast();
                }
            } else {
                playCurrentVideoInCast();
            }
        } else {
            // For local playback the vms_id is preferred over id. The no-auth overlay is removed
            // once loading has started.
            loadVideoUrlFromVmsId(video.vms_id != null ? video.vms_id : video.id, null);
            videoFrame.removeView(noAuthFrame);
        }
    }

    ///BEGIN PLAYLISTS

    public void loadPlaylist() {
        // Only collection playlists show show titles on their items.
        if (collection != null) {
            feedContextBundle.putBoolean("playlistVideo", true);
            feedContextBundle.putBoolean("displayShowTitles", true);
            setPlaylists(true);
        }
        else {
            feedContextBundle.putBoolean("playlistVideo", true);
            setPlaylists(false);
        }
    }

    public void setPlaylists(boolean isCollection) {

        // The same flag both hides the show title and marks the feed as a collection.
        feedContextBundle.putBoolean("hideShowTitle", isCollection);
        feedContextBundle.putBoolean("isCollection", isCollection);
        feedContextBundle.putBoolean("isVideoDetailPlaylist", true);
        feedContextBundle.putBoolean("isForContentFeed", true);

        // Insertion order puts Episodes before Clips, so tab index i and pager page i name the
        // same playlist. Empty playlists get no entry.
        Map<String, ArrayList<Video>> playlistMap = new LinkedHashMap<>();
        if (!episodesPlaylist.isEmpty()) {
            playlistMap.put(ViceApplication.getContext().getString(R.string.episodes).toUpperCase(), episodesPlaylist);
        }
        if (!clipsPlaylist.isEmpty()) {
            playlistMap.put(ViceApplication.getContext().getString(R.string.clips).toUpperCase(), clipsPlaylist);
        }

        progressBarPlaylist.setVisibility(View.GONE);
        customProgressBarPlaylist.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        // There are at most two pages, so a limit of 3 keeps all of them alive while swiping.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(7);
        if ("viceland".equals("vicenews")) {
            tabLayout.setSelectedTabIndicatorColor(Color.GREEN);
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        }


        if (adapter == null) {
            adapter = new MultiPlaylistAdapter(playlistMap,  currentVideo,feedContextBundle, true, requestManager, playlistCallback);
            viewPager.setAdapter(adapter);
        } else {
            // After a network outage the adapter is rebuilt rather than updated, and the pager
            // gets the new instance.
            if (isFromNetworkDown) {
                adapter = new MultiPlaylistAdapter(playlistMap, currentVideo, feedContextBundle, true, requestManager, playlistCallback);
                viewPager.setAdapter(adapter);
            } else
                adapter.updatePlaylists(playlistMap);
        }
        // Together with ViewPagerOnTabSelectedListener below, this keeps the tabs and the pager
        // pointing at the same index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are rebuilt from playlistMap on every call.
        tabLayout.removeAllTabs();

        // With one playlist the tab bar and divider are hidden. With none, the divider stays
        // visible and no tabs are added.
        if (playlistMap.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        } else {
            tabDivider.setVisibility(View.VISIBLE);
        }

        if (playlistMap.size() > 1) {
            List<String> keySet= new ArrayList<>(playlistMap.keySet());
            for (int i= 0; i < keySet.size(); i++) {
                TabLayout.Tab tabPos = tabLayout.newTab();
                // Inflated without a parent; TabLayout takes over the view once it is set as the
                // custom view.
                View v = LayoutInflater.from(this).inflate(R.layout.playlist_tab_layout_reverse_colors, null );
                TextView textView = (TextView) v.findViewById(R.id.textview_tab_name);
                textView.setText(keySet.get(i));
                textView.setOnTouchListener(tabOnTouchListener);
                tabPos.setCustomView(v);
                tabLayout.addTab(tabPos);
            }
            // This reaches into TabLayout's internal views, assuming child 0 is the tab strip and
            // each tab is a ViewGroup.
            addTabViewGroupOnTouchListener();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Tab names are lowercased so they can be compared with previousTab and currTab.
                currentTab =  ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                // prevTabPosition stays -1 until a tab has first been unselected, so the initial
                // selection posts no analytics event. Later selections post one whether they came
                // from a tap or a swipe.
                if (prevTabPosition != -1) {
                    final HashMap<String, String> extraData = new HashMap<>();
                    extraData.put("pageModuleName", String.valueOf(currentTab));
                    extraData.put("pageModuleIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemName", String.valueOf(currentTab));
                    extraData.put("linkType", "Video");
                    extraData.put("vmsId", currentVideo.getVms_id());
                    extraData.put("videoTitle", currentVideo.getTitle());
                    // currentVideo and its show must be non-null here, or the analytics payload
                    // cannot be built.
                    extraData.put("showName", currentVideo.getShow().getTitle());
                    EventBus.getDefault().post(new AnalyticsEvent("Videos and Clips Toggle", "click", extraData));
                    isTabClick = false;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Records the tab being left; this also enables analytics for later selections.
                prevTabPosition = tab.getPosition();
                previousTab =  ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                String currTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                if(currentTab != null) {
                    if (currentTab.toLowerCase().equals(currTab)) {
                        isTabClick = false;
                    }
                }
            }
        });
        // The current video is handed to the adapter on the UI thread, after the pager has been
        // set up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setVideo(currentVideo);
                }
            }
        });
    }

    private void addTabViewGroupOnTouchListener(){
        // Does nothing if the strip is not yet present.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);

        if(vg != null) {
            for (int j = 0; j < vg.getChildCount(); j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setOnTouchListener(tabOnTouchListener);

                for (int i = 0; i < vgTab.getChildCount(); i++) {
                    if (vgTab.getChildAt(i) instanceof TextView) {
                        vgTab.getChildAt(i).setOnTouchListener(tabOnTouchListener);
                    }
                }
            }
        }
    }

    public void loadVideoFromNetwork(String contentId) {
        apiWrapper.video(contentId).subscribe(new Subscriber<Response<Video>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only logged; the screen keeps its present state.
                Timber.d("onError - " + e.getMessage());
            }

            @Override
            public void onNext(Response<Video> videoResponse) {
                Video video = videoResponse.body();
                if (video != null) {
                    // The outgoing video is kept before currentVideo is replaced. Show data is
                    // handled after playback or authorization has started.
                    previousVideo = currentVideo;
                    currentVideo = video;
                    if (currentVideo.locked) {
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : video.id, currentVideo.rating, true);
                    } else {
                        handleVideoPlaying(currentVideo);
                    }
                    handleShowData();
                }
            }
        });
    }
}
