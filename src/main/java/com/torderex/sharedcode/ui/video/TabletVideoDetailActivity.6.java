package com.torderex.sharedcode.UI.Video;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.conviva.api.Client;
import com.conviva.api.ContentMetadata;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.CollectionItem;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Domain.ApiWrapper;
import com.torderex.sharedcode.Networking.Domain.DataFetcher;
import com.torderex.sharedcode.Networking.Utils.AuthHelper;
import com.torderex.sharedcode.Networking.Utils.ViceCallback;
import com.torderex.sharedcode.Networking.Utils.ViceResponse;
import com.torderex.sharedcode.Networking.Vms.VmsApiWrapper;
import com.torderex.sharedcode.Networking.Vms.VmsResponseData;
import com.torderex.sharedcode.Networking.models.LatestVideo;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Video.HeroView.PhoneHero;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.Analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.Utils.Analytics.FacebookEventLogger;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.TypefaceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Tablet video detail screen. It gates playback by channel, region and lock state, then plays
 * through PlayerManager or hands off to an active cast session.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    private ApiWrapper apiWrapper;
    private Collection collection;
    private Bundle feedContextBundle;
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;
    private RequestManager requestManager;

    private Video currentVideo;
    private Video previousVideo;

    private String playUrl;
    private String imaUrl;

    public PlayerManager playerManager;

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    @BindView(R.id.video_detail_hero_view)
    PhoneHero heroView;

    @BindView(R.id.toolbar_title_text)
    ViceTextView toolbarText;

    private boolean iscollection = false;

    public FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();

    /**
     * Builds a "Free Episodes" collection from the first page of 10 latest "viceland-featured"
     * videos. feedContextBundle must already be set, and its showId is cleared because this list
     * is not tied to one show.
     */
    public void loadFreeEpisodesContentFromLatest() {
        Timber.d("loadFreeEpisodesContentFromLatest");
        iscollection = true;

        final Context activity = this;

        feedContextBundle.putBoolean("fromLatestVideos", false);
        feedContextBundle.putString("showId", null);

        DataFetcher.getInstance().getLatestVideos(LatestVideo.class, 1, 10, "videos", "false", "viceland-featured", new ViceCallback<Response<ArrayList<LatestVideo>>>() {
            @Override
            public void success(Response<ArrayList<LatestVideo>> successRecord, ViceResponse r) {
                // Cached data ("cache-data") is ignored while online, so only the network response
                // builds the list. Offline, the cached copy is used.
                if (!r.getUrl().equals("cache-data") || !ApiHelper.isInternetAvailable()) {

                    ArrayList<LatestVideo> latestVideos = successRecord.body();

                    Collection latestCollection = new Collection();
                    latestCollection.title = "Free Episodes";

                    ArrayList<CollectionItem> collectionItemArrayList = new ArrayList<>();
                    for (int j = 0; j < latestVideos.size(); j++) {
                        LatestVideo latestVideo = latestVideos.get(j);
                        CollectionItem collectionItem = new CollectionItem();
                        collectionItem.video = latestVideo.data;
                        collectionItemArrayList.add(collectionItem);
                    }

                    // The first video's 1:1 thumbnail becomes the collection thumbnail. An empty
                    // list leaves it unset and takes the error path below.
                    if (!latestVideos.isEmpty()) {
                        latestCollection.thumbnail_url = latestVideos.get(0).data.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
                    }
                    latestCollection.collection_items = collectionItemArrayList;

                    collection = latestCollection;

                    if (collection == null || collection.getCollectionItems() == null || collection.getCollectionItems().isEmpty()) {
                        // Dialogs are shown on the UI thread because this callback may arrive on
                        // another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getIntent().getStringExtra("deepLinkUrl") != null) {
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
            }

            @Override
            public void failure(ViceResponse e) {
                // Nothing is shown when offline or when the cache lookup failed. An unauthorized
                // response re-issues the whole request.
                if (ApiHelper.isInternetAvailable() && !e.getUrl().equals("cache-fail")) {
                    if (AuthHelper.isUnauthorized(e)) {
                        loadFreeEpisodesContentFromLatest();
                    } else {
                        runOnUiThread(() -> {
                            if (getIntent().getStringExtra("deepLinkUrl") != null) {
                                deepLinkFailure(activity);
                            } else {
                                ErrorMessageFactory.getInstance().showErrorMessage(activity, "content_not_found", contentNotFoundDialog);
                            }
                        });
                    }
                }
            }
        });
    }

    ListItemOnClickEvent mEvent;
    boolean isFromEvent = false;

    private Show show;

    public boolean closedCaptionsIsShowing = false;

    /**
     * Checks run in order: connectivity, then region and lock rules for the "viceland" channel
     * only. Other channels play directly. video.channel must be non-null.
     */
    public void initVideoPlay(Video video) {

        ((FrameLayout.LayoutParams) videoFrame.getLayoutParams()).topMargin = 0;
        ((FrameLayout.LayoutParams) videoFrame.getLayoutParams()).bottomMargin = 0;

        if (!ApiHelper.isInternetAvailable()) {
            displayNoConnection();
        } else if (video.channel.slug.equals("viceland")) {
            String userPhysicalLocale = LocaleHelper.getInstance().getUserPhysicalLocale();
            switch (userPhysicalLocale.toLowerCase()) {
                case "us":
                    // Since && binds before ||, this reads (A && en_ca) || fr_ca. The literal
                    // comparison A is false, so only an fr_ca API locale reaches the redirect.
                    if ("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_ca") || LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("fr_ca")) {
                        displayVicelandRedirect(false);
                    } else if (video.locked) {
                        handleAuthCheck(false);
                    } else {
                        handleVideoPlaying(video);
                    }
                    break;
                case "ca":
                    // The literal comparison is false, so this branch is never taken and locked
                    // videos go to checkAutorizationFlow.
                    if ("viceland".equals("viceallverts") && LocaleHelper.getInstance().getApiLocale().toString().toLowerCase().equals("en_us")) {
                        displayNotAllowedLayout();
                    } else if (video.locked) {
                        checkAutorizationFlow(video.getTitle(), video.vms_id, video.rating, true);
                    } else {
                        handleVideoPlaying(video);
                    }
                    break;
                // Any physical location other than us or ca is blocked.
                default:
                    displayNotAllowedLayout();
                    break;
            }
        } else {
            handleVideoPlaying(video);
        }
    }

    /**
     * While a cast session is connected, the stored castingContentId is compared with
     * currentVideo, not the argument. If the same video is already loaded on the receiver, only
     * the cast UI is shown instead of restarting it.
     */
    private void handleVideoPlaying(Video video) {
        if (getCastSession() != null && getCastSession().isConnected()) {
            String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
            if (castingContentId != null && castingContentId.equals(currentVideo.id)) {
                if (getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null) {
                    displayCast();
                } else {
                    playCurrentVideoInCast();
                }
            } else {
                playCurrentVideoInCast();
            }
        } else {
            // Falls back to the video id when no vms_id is present. No media token is passed on
            // this path.
            loadVideoUrlFromVmsId(video.vms_id != null ? video.vms_id : video.id, null);
        }
    }

    /**
     * Playlist mode is on only when a collection has been loaded.
     */
    public void loadPlaylist() {
        setPlaylists(collection != null);
    }

    /**
     * Errors are dropped and a null body is ignored. On success the old video moves to
     * previousVideo before the auth check and hero refresh.
     */
    public void loadVideoFromNetwork(String contentId) {
        apiWrapper.video(contentId).subscribe(new Subscriber<Response<Video>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<Video> videoResponse) {
                Video video = videoResponse.body();
                if (video != null) {
                    previousVideo = currentVideo;
                    currentVideo = video;

                    checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id, currentVideo.rating, true);
                    handleShowData();
                }
            }
        });
    }

    /**
     * The event is stored for later handling, and the playlist is closed if a listener exists.
     */
    public void onEvent(ListItemOnClickEvent event) {
        isFromEvent = true;

        mEvent = event;

        if (playerListener != null) {
            playerListener.hidePlaylist();
        }
    }

    FrameLayout noAuthFrame;

    /**
     * Region-block overlay. It forces sensor portrait and is built on the UI thread.
     */
    private void displayNotAllowedLayout() {
        Timber.d("displayNotAllowedLayout");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        final Context activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous overlay is detached from its parent first, so videoFrame never
                // holds two "no_auth" frames.
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                // Inflated without a parent. Its layout params come from videoLp when it is added.
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_layout, null);
                noAuthFrame.setTag("no_auth");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                // Multiplying by grey (75,75,75) darkens the thumbnail so the white logo and title
                // stand out.
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);

                View googlePlayButton = noAuthFrame.findViewById(R.id.signin_button);
                // The sign-in button is hidden here: signing in does not lift a region block.
                googlePlayButton.setVisibility(View.GONE);

                ImageView lockImage = (ImageView) noAuthFrame.findViewById(R.id.lock_image);
                TextView noAuthTitle = (TextView) noAuthFrame.findViewById(R.id.no_auth_title);
                noAuthTitle.setText(ViceApplication.getContext().getString(R.string.you_are_not_allowed_to_watch_this_in_your_region));

                lockImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lockImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                Drawable lockedContent = ContextCompat.getDrawable(TabletVideoDetailActivity.this, R.drawable.viceland_logo_white);
                lockImage.setImageDrawable(lockedContent);

                // Phones get a 16sp title. Tablets keep the layout's size.
                if (!ViewHelper.isTablet()) {
                    noAuthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                // The thumbnail is not loaded after destruction or without a current video. The
                // background then stays as the layout defines it.
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                videoFrame.addView(noAuthFrame, videoLp);
                // Brought to front so it draws over any player view already in videoFrame.
                noAuthFrame.bringToFront();
            }
        });
    }

    boolean isAutoPlayingNow = false;
    boolean isDestroyed = false;

    DialogInterface.OnClickListener contentNotFoundDialog;

    /**
     * Saves the metadata of the video now casting. castingContentId is what handleVideoPlaying
     * compares against. The show, episode and season must be non-null. episodeMeta reads like
     * "Show / S2 EP5". apply() writes asynchronously.
     */
    private void handleNextVideoCasting() {
        Timber.d("handleNextVideoCasting");
        SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
        editor.putString("castingContentId", currentVideo.id);
        editor.putString("castingShowId", currentVideo.getShow().id);
        editor.putString("showImageUrl", currentVideo.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
        editor.putString("episodeImageUrl", currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
        editor.putString("episodeMeta", currentVideo.getShow().getTitle() + " / S" + currentVideo.getEpisode().getSeason().season_number + " EP" + currentVideo.getEpisode().episode_number);
        editor.apply();
        displayCast();
        playerListener.showToolbar();
        isAutoPlayingNow = false;
    }

    /**
     * The Conviva session is opened before the VMS request, so a VMS failure can be reported into
     * it. shortMediaToken may be null.
     */
    public void loadVideoUrlFromVmsId(String vmsId, String shortMediaToken) {

        ConvivaManager.getInstance().createSession(currentVideo, ContentMetadata.StreamType.VOD);

        VmsApiWrapper.getInstance().videoInfo(vmsId, shortMediaToken).subscribe(new Subscriber<VmsResponseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("VMS API Error: " + e.getMessage());
                // Offline, the no-connection view is shown and no Conviva error is reported.
                if (!ApiHelper.isInternetAvailable()) {
                    displayNoConnection();
                } else {
                    // Report Conviva Error
                    ConvivaManager.getInstance().reportError("VMS API Error - " + e.getMessage(), Client.ErrorSeverity.FATAL);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The dialog cannot be cancelled or dismissed by touch. OK goes back,
                            // and releasing the back key finishes the activity.
                            final AlertDialog dialog = new AlertDialog.Builder(TabletVideoDetailActivity.this)
                                    .setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                                    .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                                    .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            onBackPressed();
                                        }
                                    })
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                                finish();
                                            }
                                            return false;
                                        }
                                    }).setCancelable(false)
                                    .create();

                            dialog.setCanceledOnTouchOutside(false);

                            // Showing a dialog on a destroyed activity would fail, so it is
                            // skipped.
                            if (!isDestroyed) {
                                dialog.show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onNext(VmsResponseData vmsResponseData) {
                // The stream URL reaches Conviva before the player starts. Both URLs are also kept
                // in fields.
                playUrl = vmsResponseData.playURL;

                ContentMetadata contentMetadata = new ContentMetadata();
                contentMetadata.streamUrl = playUrl;
                ConvivaManager.getInstance().updateConvivaContentMetadata(contentMetadata);

                imaUrl = vmsResponseData.imaURL;

                // The player is built and attached on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoIntoPlayer(vmsResponseData.playURL, vmsResponseData.imaURL);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the hero and toolbar from currentVideo. show may still be null here.
     */
    public void handleShowData() {

        heroView.setContext(this);
        heroView.setRequestManager(requestManager);
        heroView.setVideo(currentVideo, show);

        toolbarText.setText(currentVideo.getTitle());
    }

    public void loadVideoIntoPlayer(String playUrl, String imaUrl) {
        Timber.d("loadVideoIntoPlayer");
        Typeface typeface;
        // The literal comparison is false, so Helvetica Neue Bold is always used.
        if ("viceland".equals("vicenews")) {
            typeface = TypefaceManager.obtaintTypefaceByName(TabletVideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf");
        } else {
            typeface = TypefaceManager.obtaintTypefaceByName(TabletVideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");
        }

        // One PlayerManager and heartbeat provider are created once and reused for later videos.
        if (playerManager == null) {
            playerManager = new PlayerManager(TabletVideoDetailActivity.this, videoFrame, typeface, true, false, true);
            heartbeatAnalyticsProvider = new HeartbeatAnalyticsProvider(playerManager);
        }

        // Clears videoFrame, including any no-auth overlay, before the player view is added.
        videoFrame.removeAllViews();

        isAutoPlayingNow = false;

        playerManager.preparePlayer(currentVideo, playUrl, imaUrl, true, 1, playerListener);
        videoFrame.addView(playerManager.getPlayerView());

        playerManager.getPlayerView().getController().hideBaseView();

        playerManager.getPlayerView().getController().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored during ads. Otherwise the first open panel is closed in this
                // order: playlist, info window, captions. Only when none is open does a tap toggle
                // the controller.
                if (!playerManager.getPlayer().isPlayingAd()) {

                    if (playerListener.isPlaylistShowing()) {
                        playerListener.hidePlaylist();
                    } else if (playerListener.isInfoWindowShowing()) {
                        playerListener.hideInfoWindow();
                    } else if (closedCaptionsIsShowing) {
                        playerListener.hideClosedCaptions();
                    } else {
                        if (playerManager.getPlayerView().getController().isVisible() ) {
                            playerManager.getPlayerView().getController().hide();
                        } else {
                            playerManager.getPlayerView().getController().show();
                        }
                    }
                }

            }
        });

        playerManager.getPlayerView().setMoatTrackingInfo(currentVideo);
        Timber.d("castPosition: " + getCastPosition());
        // -1 means no position handed back from cast. Otherwise playback resumes there, and the
        // value is reset so later loads start from the beginning.
        if (getCastPosition() != -1) {
            playerManager.getPlayer().seekTo(getCastPosition());
            setCastPosition(-1);
        }

        Timber.d("loadVideoIntoPlayer play");
        // Keeps the screen awake during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.fbEventBuilder.setShowName(currentVideo.getShow().getTitle());
        // The literal comparison is true, so the content type is always "Show" and no channel name
        // is set.
        if ("viceland".equals("viceland")) {
            this.fbEventBuilder.setContentType("Show");
        } else {
            this.fbEventBuilder.setContentType("Video");
            String channelName = "";
            if (currentVideo.channel != null) {
                channelName = currentVideo.channel.name;
            }
            this.fbEventBuilder.setChannelName(channelName);
        }
        FacebookEventLogger.logContentViewed(this.fbEventBuilder.build());

        //Analytics - Track deep link if applicable
        if (getIntent().getStringExtra("deepLinkUrl") != null) {
            HashMap<String, Object> deepLinkData = new HashMap<>();
            deepLinkData.put("url", getIntent().getStringExtra("deepLinkUrl"));
            deepLinkData.put("successful", true);
            AnalyticsManager.getInstance().trackEvent("deep_link", deepLinkData);
            // Cleared so the deep link is tracked once. Later error paths in this activity then no
            // longer treat the intent as a deep link.
            getIntent().putExtra("deepLinkUrl", (String) null);
        }
    }
}
