package com.torderex.sharedcode.UI.Video;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.cocosw.bottomsheet.BottomSheet;
import com.conviva.api.Client;
import com.conviva.api.ContentMetadata;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Networking.Vms.VmsApiWrapper;
import com.torderex.sharedcode.Networking.Vms.VmsResponseData;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Feed.ContentFeedsActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.UI.Video.HeroView.PhoneHero;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.Analytics.FacebookEventBundleBuilder;
import com.torderex.sharedcode.Utils.Analytics.FacebookEventLogger;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.Cast.CustomCastButtonFactory;
import com.torderex.sharedcode.Utils.Cast.CustomMediaRouteActionProvider;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.LocaleHelper;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.TypefaceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import timber.log.Timber;

public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.tablayout_playlist_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;
    @BindView(R.id.bottom_border)
    View bottomBorder;
    FrameLayout noAuthFrame;

    private RequestManager requestManager;
    private Video currentVideo;
    private Video previousVideo;
    private Show show;
    private Collection collection;
    private String playUrl;
    private String imaUrl;
    private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;
    
    @BindView(R.id.video_detail_hero_view)
    PhoneHero heroView;
    public PlayerManager playerManager;
    private MultiPlaylistAdapter adapter;
    Menu menu;
    private boolean fromContentFeeds = false;
    public FacebookEventBundleBuilder fbEventBuilder = new FacebookEventBundleBuilder();

    boolean isDestroyed = false;
    boolean menuShouldShow = true;

    public void onEvent(ListItemOnClickEvent event) {
        Timber.d("onEvent - ListItemOnClickEvent");
        // The old video is paused and its listener removed before the fields switch, so no
        // callback from it acts on the new video.
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
            playerManager.removeListener();
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BaseViceModel video = event.model;
        if (video != null) {
            //need to cleup for previous video
            ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);

            videoFrame.removeAllViews();
            previousVideo = currentVideo;
            // The clicked model must be a Video. Any other type fails this cast.
            currentVideo = (Video) video;
            handleShowData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setVideo(currentVideo);
                    }
                }
            });

            initVideoPlay((Video)video);

            HashMap<String, String> extraData = new HashMap<>();
            // Episodes are tracked as module "Episode", index "0". Everything else is "Clip",
            // index "1".
            extraData.put("pageModuleName", currentVideo.isEpisode() ? "Episode" : "Clip");
            extraData.put("pageModuleIndex", currentVideo.isEpisode() ? "0" : "1");
            extraData.put("itemName", currentVideo.getTitle());
            extraData.put("itemIndex", String.valueOf(currentVideo.indexPosition));
            extraData.put("linkType", "Video");
            extraData.put("vmsId", currentVideo.getVms_id());
            extraData.put("videoTitle", currentVideo.getTitle());
            // Assumes every video has a show. A null show throws here.
            extraData.put("showName", currentVideo.getShow().getTitle());
            EventBus.getDefault().post(new AnalyticsEvent("Playlist", "click", extraData));

            showMenu();
            playerListener.showToolbar();
        }
    }

    private void handleAuthCheck(boolean isFromOldVariant) {
        String tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        // A missing or empty requestor id means no TV provider is stored, so playback is not
        // authorised here.
        if (tvRequestorId == null || tvRequestorId.isEmpty()) {
            // Only the old variant outside the "us" locale gets the region block. Every other case
            // gets the redirect.
            if (isFromOldVariant && !LocaleHelper.getInstance().getUserPhysicalLocale().equals("us")) {
                displayNotAllowedLayout();
            } else {
                displayVicelandRedirect(true);
            }
        } else {
            // vms_id is preferred, with id used when it is null. The overlay is removed once the
            // authorisation flow starts.
            checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
            videoFrame.removeView(noAuthFrame);
        }
    }

    private void displayNotAllowedLayout() {

        // Locks to portrait while the block screen is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        final VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_layout, null);
                // The tag lets this overlay be told apart from other children of the video frame.
                noAuthFrame.setTag("no_auth");

                ImageView videoImage = (ImageView)noAuthFrame.findViewById(R.id.background_image);
                // MULTIPLY with a grey of 75 darkens the thumbnail, so each channel is scaled by
                // about 75/255.
                videoImage.setColorFilter(Color.rgb(75,75,75), PorterDuff.Mode.MULTIPLY);

                noAuthFrame.findViewById(R.id.signin_button).setVisibility(View.GONE);

                ImageView lockImage = (ImageView) noAuthFrame.findViewById(R.id.lock_image);
                TextView noAuthTitle = (TextView) noAuthFrame.findViewById(R.id.no_auth_title);
                noAuthTitle.setText(ViceApplication.getContext().getString(R.string.you_are_not_allowed_to_watch_this_in_your_region));

                lockImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lockImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                Drawable lockedContent = ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.viceland_logo_white);
                lockImage.setImageDrawable(lockedContent);

                if (!ViewHelper.isTablet())
                    noAuthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl((BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1)));
                }
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();
            }
        });
    }

    private void handleNextVideoCasting() {

        Timber.d("handleNextVideoCasting");

        // Casting starts first. The stored preferences below only describe what is now on the
        // receiver.
        playCurrentVideoInCast();

        final SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
        editor.putString("castingContentId", currentVideo.id);
        editor.putString("castingShowId", currentVideo.getShow().id);
        editor.putString("showImageUrl", currentVideo.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
        editor.putString("episodeImageUrl", currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));

        // Builds a label such as "Show / S2 EP5". It needs a show, an episode and a season to be
        // set.
        String episodeMeta = currentVideo.getShow().getTitle() + " / S" + currentVideo.getEpisode().getSeason().season_number + " EP" + currentVideo.getEpisode().episode_number;
        editor.putString("episodeMeta", episodeMeta);
        // apply writes in the background, so a read straight after may not see these values yet.
        editor.apply();

        displayCast();
        playerListener.showToolbar();
    }

    public void loadVideoUrlFromVmsId(String vmsId, String shortMediaToken) {

        // The Conviva session is opened before the VMS request, so a failure in onError can be
        // reported against it.
        ConvivaManager.getInstance().createSession(currentVideo, ContentMetadata.StreamType.VOD);

        VmsApiWrapper.getInstance().videoInfo(vmsId, shortMediaToken)
            .subscribe(new Subscriber<VmsResponseData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d("VMS API Error: " + e.getMessage());
                    // Without connectivity, the no-connection screen is shown and nothing is
                    // reported to Conviva.
                    if (!ApiHelper.isInternetAvailable()) {
                        displayNoConnection();
                    } else {
                        ConvivaManager.getInstance().reportError("VMS API Error - " + e.getMessage(), Client.ErrorSeverity.FATAL);
                        // Subscriber callbacks may arrive off the main thread, so the dialog is
                        // built on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoDetailActivity.this);
                                AlertDialog alertDialog = alertDialogBuilder.setTitle(ViceApplication.getContext().getString(R.string.shit_sorry))
                                    .setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message))
                                    .setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    })
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                            // The dialog is not cancelable, so back would not
                                            // close it. On key release the activity finishes, and
                                            // returning false leaves the event unconsumed.
                                            if((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP)){
                                                finish();
                                            }
                                            return false;
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                // Showing a dialog after the activity is destroyed would fail, so
                                // a late error shows nothing.
                                if (!isDestroyed) {
                                    alertDialog.show();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onNext(VmsResponseData vmsResponseData) {
                    // playUrl and imaUrl are kept in fields as well as passed on, so they stay
                    // available after this callback.
                    playUrl = vmsResponseData.playURL;

                    ContentMetadata contentMetadata = new ContentMetadata();
                    contentMetadata.streamUrl = playUrl;
                    ConvivaManager.getInstance().updateConvivaContentMetadata(contentMetadata);

                    imaUrl = vmsResponseData.imaURL;

                    // Player views may only be touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadVideoIntoPlayer(playUrl, imaUrl);
                        }
                    });
                }
            });
    }

    /**
     *
     * <dp>
     *     show the bottom border if needed
     *     pass the current video, show and playlist to the hero view
     * </dp>
     *
     */
    public void handleShowData() {
        // This compares two fixed strings, so it is always false and the bottom border keeps the
        // visibility it has in the layout.
        if ("viceland".equals("vicenews")) {
            bottomBorder.setVisibility(View.VISIBLE);
        }

        heroView.setContext(this);
        heroView.setRequestManager(requestManager);

        heroView.setVideo(currentVideo, show);
        heroView.setPlaylist(collection);
    }

    /**
     *
     * <dp>
     *     start loading the video in the player
     *         based on the configuration
     * </dp>
     *
     * @param playUrl the play url from VMS response
     * @param imaUrl the imaUrl from VMS response
     */
    public void loadVideoIntoPlayer(String playUrl, String imaUrl) {
        Timber.d("loadVideoIntoPlayer");

        Typeface typeface = null;
        if ("viceland".equals("vicenews")) {
            typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf");
        } else {
            typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");
        }

        // One PlayerManager is kept for the activity's life and reused for every later video. The
        // heartbeat provider is bound to that first instance, so it is created only alongside it.
        if (playerManager == null) {
            playerManager = new PlayerManager(this, videoFrame, typeface, true, false, true);

            heartbeatAnalyticsProvider = new HeartbeatAnalyticsProvider(playerManager);
        }


        // Clears whatever the frame holds, including the no-auth overlay or an earlier player
        // view, so only one player view is ever attached.
        videoFrame.removeAllViews();

        // The player view is added only after preparePlayer, so the view read from the manager
        // belongs to the current video.
        playerManager.preparePlayer(currentVideo, playUrl, imaUrl, true, 1, playerListener);
        videoFrame.addView(playerManager.getPlayerView());

        //Hide loader screen
        playerManager.getPlayerView().getController().hideBaseView();

        playerManager.getPlayerView().setMoatTrackingInfo(currentVideo);

        playerManager.handleClosedCaptionsButtonVisibility();

        // -1 means no cast position is pending. It is reset right after the seek so the position
        // is applied to one load only.
        if (getCastPosition() != -1) {
            playerManager.getPlayer().seekTo(getCastPosition());
            setCastPosition(-1);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Start in fullscreen when already in landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            playerManager.getPlayerView().getController().setFullscreen(true);

        fbEventBuilder.setShowName(currentVideo.getShow().getTitle());
        // Both strings are the same literal, so this branch always runs: content type is "Show"
        // and no channel name is set.
        if ("viceland".equals("viceland")) {
            fbEventBuilder.setContentType("Show");
        } else {
            fbEventBuilder.setContentType("Video");
            fbEventBuilder.setChannelName(currentVideo.channel == null ? "" : currentVideo.channel.name);
        }
        FacebookEventLogger.logContentViewed(fbEventBuilder.build());
        // The deep link is reported once. Clearing the extra keeps later loads in this activity
        // from logging it again.
        if (getIntent().getStringExtra("deepLinkUrl") != null) {
            HashMap<String, Object> deepLinkData = new HashMap<>();
            deepLinkData.put("url", getIntent().getStringExtra("deepLinkUrl"));
            deepLinkData.put("successful", true);
            AnalyticsManager.getInstance().trackEvent("deep_link", deepLinkData);
            getIntent().putExtra("deepLinkUrl", (String)null);
        }
    }

    boolean videoIsFullscreen = false;

    /**
     * <dp>
     *     If the video is played in FullScreen - Go back to normal size
     * </dp>
     */
    @Override
    public void onBackPressed() {
        // Back leaves fullscreen first. Only a second press closes the activity.
        if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
            playerManager.getPlayerView().getController().setFullscreen(false);
        } else {
            closeActivity();
        }
    }

    /**
     * <dp>
     *     Release the player
     *     Clean up the tabLayout, videoFrame and the heroView
     *     Remove all playlist tabs
     *     Unbind all the drawables
     *
     * </dp>
     */
    @Override
    protected void onDestroy() {
        // Set first so UI runnables still queued, such as the error dialog and thumbnail loads,
        // see the flag and do nothing.
        isDestroyed = true;
        // Runs before the player is released and nulled, because it needs the manager's Conviva
        // handle.
        ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
            playerManager.release();
            playerManager.cleanUpConvivaPlayerInterface();
            playerManager = null;
        }

        tabLayout.removeAllTabs();
        videoFrame.removeAllViews();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        heroView.clear();

        if(viewPager != null && adapter != null) {
            adapter.removeAll();
            adapter = null;
            viewPager = null;
        }

        ViewHelper.unbindDrawables(findViewById(R.id.content_layout));
        EventBus.getDefault().unregister(this);

        //Adobe
        if (heartbeatAnalyticsProvider != null) {
            heartbeatAnalyticsProvider.destroy();
            heartbeatAnalyticsProvider = null;
        }

        // Called last, after every view and listener owned here has been released.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_detail, menu);

        // While menus are suppressed, every inflated item is hidden. The menu reference is kept so
        // visibility can be changed later.
        if (!menuShouldShow) {
            for (int i = 0; i < menu.size(); i++)
                menu.getItem(i).setVisible(false);
        }

        CustomCastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
        setMediaRouteActionProvider((CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem));
        mediaRouteMenuItem.setTitle(getString(R.string.media_route_menu_title));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        if (item.getItemId() == R.id.action_share) {
            onShareClicked();

        } else if (item.getItemId() == android.R.id.home) {
            // Up leaves fullscreen before navigating, like back does.
            if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView() != null) {
                playerManager.getPlayerView().getController().setFullscreen(false);
            } else {
                if (fromContentFeeds) {
                    Intent intent = new Intent(this, ContentFeedsActivity.class);
                    // CLEAR_TOP returns to an existing feeds activity and drops the activities
                    // above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    closeActivity();
                }
            }
        } else {
            success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    public void onShareClicked() {
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.pauseVideo(true);
        }

        // Used as the subject when the video has no title.
        String subject = "VICELAND";
        String text = "";
        // With no current video, no share sheet is shown at all.
        if (currentVideo != null) {
            if(currentVideo.getTitle() != null) {
                subject = Html.fromHtml(currentVideo.getTitle()).toString();
            }

            if (currentVideo.suggested_tweet != null && !currentVideo.suggested_tweet.equals("")) {
                // A suggested tweet wins over the title. The text reads "tweet: url".
                text = String.format("%s: %s", Html.fromHtml(currentVideo.suggested_tweet), currentVideo.url);
            } else if(currentVideo.getTitle() != null) {
                // Without a url, the text is just the title, with no trailing colon.
                text = Html.fromHtml(currentVideo.getTitle()) + (currentVideo.url == null ? "" : ": " + currentVideo.url);
            }

            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            BottomSheet.Builder builder = new BottomSheet.Builder(VideoDetailActivity.this).grid();

            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < list.size(); i++) {
                // Each item's id is its index in list, so which in the listener indexes list
                // directly.
                builder.sheet(
                    i,
                    list.get(i).loadIcon(pm),
                    list.get(i).loadLabel(pm)
                );

            }
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    ActivityInfo activity = list.get(which).activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    AnalyticsManager.getInstance().trackKruxEvent("Share", null);
                    Timber.d("Share Action - activityInfo.packageName: " + activity.packageName + " " + name);
                    // A copy is sent so the shared template keeps no component set if another
                    // target is picked later.
                    Intent i = (Intent)shareIntent.clone();
                    i.setComponent(name);
                    startActivity(i);
                }
            };
            builder.listener(listener);
            builder.limit(R.integer.bs_initial_grid_row).build().show();
        }

    }
}
