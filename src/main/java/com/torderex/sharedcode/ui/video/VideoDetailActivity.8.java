package com.torderex.sharedcode.UI.Video;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.comscore.analytics.comScore;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.ConcurrencySessionEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.SnackBarSingleton;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.UI.MvpdSelectorActivity;
import com.torderex.sharedcode.Utils.auth.UI.TempPassCounterDialog;
import com.torderex.sharedcode.Utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.Utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.Utils.auth.ap.concurrency.ConcurrencyUtil;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.Utils.auth.model.IProvider;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface,
        BaseCastActivity.CastSessionListener {

    public IAuthDelegate adobePassDelegate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    public PlayerManager playerManager;

    private Show show;
    private Video currentVideo;

    DialogFragment dialogFragment;
    private String resourceId;
    private TempPassCounterDialog tempPassCounterDialog;

    private String currentShortMediaToken;

    public BroadcastReceiver receiver;
    private boolean hasLoadedVideo = false;
    private boolean networkDown = false;
    /**
     * Set only when a reload was triggered by recovering from a network loss.
     */
    private boolean isFromNetworkDown = false;
    boolean isDestroyed = false;
    boolean isClipsCachedData = false;
    boolean isEpisodesCachedData = false;


    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter networkDownFilter = new IntentFilter("NETWORK_DOWN");
        IntentFilter networkUpFilter = new IntentFilter("NETWORK_UP");
        IntentFilter chromecastControllerFilter = new IntentFilter("CHROMECAST_CONTROLLER");
        // A new receiver is built on every start and unregistered in onStop, so registrations
        // never outlive the visible activity.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("NETWORK_DOWN")) {
                    // Handle network down
                    networkDown = true;
                    SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
                } else if (intent.getAction().equals("NETWORK_UP")) {
                    // Handle network up
                    Timber.d("onReceive - NETWORK_UP");
                    // NETWORK_UP does nothing unless a NETWORK_DOWN was seen first, so repeated
                    // "up" broadcasts don't reload the screen.
                    if (networkDown) {
                        // Recovering from a previous network loss
                        networkDown = false;
                        // Content is reloaded only when it was filled from cache. hasLoadedVideo
                        // is cleared so the incoming intent is handled again instead of being
                        // skipped.
                        if (isEpisodesCachedData || isClipsCachedData) {
                            isFromNetworkDown = true;
                            hasLoadedVideo = false;
                            handleIncomingIntent();
                            retryConnection();
                        }
                        SnackBarSingleton.getInstance().dismissSnackbar();
                    }
                } else if (intent.getAction().equals("CHROMECAST_CONTROLLER")) {
                    playerListener.autoPlayNextVideo(); // next video

                    // Allow time for auto play before turning off
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared only here, 3000 ms after the next video was
                            // requested, and apply() writes it asynchronously.
                            SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                            editor.putBoolean("autoPlayFromCast", false);
                            editor.apply();
                        }
                    }, 3000);
                }
            }
        };
        // One receiver instance is registered under three filters. The single unregisterReceiver
        // call in onStop removes all three registrations.
        registerReceiver(receiver, networkDownFilter);
        registerReceiver(receiver, networkUpFilter);
        registerReceiver(receiver, chromecastControllerFilter);
    }


    @Override
    protected void onResume() {
        Timber.d("onResume");
        if(dialogFragment != null){
            dialogFragment.dismiss();
        }

        // Registration here is paired with unregister in onPause. EventBus rejects a second
        // register of the same subscriber, so the pair must stay balanced, and auth events arrive
        // only while the activity is in the foreground.
        EventBus.getDefault().register(this);
        comScore.onEnterForeground();

        if (ApiHelper.isInternetAvailable()) {
            // Same reload rule as the NETWORK_UP branch, for connectivity that came back while the
            // activity was paused.
            if (isEpisodesCachedData || isClipsCachedData) {
                // Reload content that was shown from cache
                hasLoadedVideo = false;
                handleIncomingIntent();
                retryConnection();

            }
            networkDown = false;
            SnackBarSingleton.getInstance().dismissSnackbar();
        } else {
            networkDown = true;
            SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
        }

        super.onResume();

        // Tint cast button blue if session active
        if (getCastSession() != null) {
            if (getCastSession().isConnected()) {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
            } else {
                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
            }
        }

        // Bump video margin if miniController is visible
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getMiniController() != null && getMiniController().isVisible()) {
                    bumpMarginForMiniController(getMiniController().isVisible());
                }
            }
        }, 500);

        Timber.d("VideoSession Start");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Passes null when no player exists, so the Conviva session is cleaned up either way.
        ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);
        EventBus.getDefault().unregister(this);
        comScore.onExitForeground();

        Timber.d("VideoSession end");

        // Reset screenName
        String screenName = "Video - {channel_name}";
        // Without a current video the channel part is empty, giving "Video - ".
        screenName = screenName.replace("{channel_name}", currentVideo != null ? currentVideo.getChannel().name : "");
        // commit() writes synchronously, so the reset screen name is stored before the next screen
        // reads it.
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("screenName", screenName).commit();
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
        if (playerManager != null && playerManager.getPlayer() != null) {
            // Playback is paused once the activity is no longer visible.
            playerManager.pauseVideo(true);
        }
    }

    /* TV Provider authentication */

    public void onEvent(ConcurrencySessionEvent concurrencySessionEvent) {
        Timber.d("ConcurrencySessionEvent - onEvent: " + concurrencySessionEvent.eventType);

        switch (concurrencySessionEvent.eventType) {
            case "session_created":
                // Resume the existing player only if it was paused while a concurrency session was
                // created. The flag is cleared first so a later "session_created" goes through the
                // full play path instead.
                if (playerManager != null && playerManager.getPlayer() != null && playerManager.createdCMSession && !playerManager.getPlayerView().getController().isPlaying()) {
                    playerManager.createdCMSession = false;
                    playerManager.playVideo(true);
                } else {
                    handlePlayingAuthorizedVideo();
                }
                break;

            case "session_error":
            case "session_conflict":
                String errorTitle = ViceApplication.getContext().getString(R.string.shit_sorry);
                String errorMessage = ViceApplication.getContext().getString(R.string.we_are_unable_to_play_this_video_right_now);
                // Any event data replaces both defaults, so a missing key yields a null title or
                // message rather than the default text.
                if (concurrencySessionEvent.eventData != null) {
                    errorTitle = (String) concurrencySessionEvent.eventData.get("error_title");
                    errorMessage = (String) concurrencySessionEvent.eventData.get("error_message");
                }
                displayAuthError(errorTitle, errorMessage);
                if (playerManager != null) {
                    playerManager.pauseVideo(true);
                }
                break;
        }
    }

    private void handlePlayingAuthorizedVideo() {
        Timber.d("handlePlayingAuthorizedVideo");
        // Auth events can be delivered off the main thread, so playback and view work are moved to
        // the UI thread and skipped once the activity is finishing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (getCastSession() != null && getCastSession().isConnected()) {
                    // play on Cast
                    String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
                    // If the cast receiver already has this video, only the cast UI is shown;
                    // otherwise the current video is sent to the cast session.
                    if (castingContentId != null && castingContentId.equals(currentVideo.id)) {
                        displayCast();

                    } else {
                        playCurrentVideoInCast();
                    }
                } else {
                    // play locally
                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentShortMediaToken);
                }
            }
        });
    }

    public void onEvent(AdobePassEvent adobePassEvent) {

        String eventType = adobePassEvent.eventType;
        Map<String, Object> eventData = adobePassEvent.eventData;
        IProvider provider = null;

        switch (eventType) {
            case "AuthInitiated":
                adobePassDelegate.checkAuthorization(resourceId);
                break;

            case "Authenticated":
                Timber.d("AUTHENTICATED");
                provider = (IProvider) eventData.get("provider");
                // Effectively final copy so the Runnable below can capture it.
                IProvider finalProvider = provider;

                VideoDetailActivity activity = this;

                runOnUiThread(new Runnable() {
                    public void run() {

                        if (finalProvider != null) {
                            Toast.makeText(activity, ViceApplication.getContext().getString(R.string.authenticated) + ": " + finalProvider.getName(), Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(new AnalyticsEvent("Sign In", "MVPD", (HashMap) null));

                            if(tempPassCounterDialog != null && tempPassCounterDialog.isShowing()){
                                tempPassCounterDialog.dismiss();
                            }

                            if (TempPassManager.getInstance().isLoggedIn() && noAuthFrame != null) {
                                videoFrame.removeView(noAuthFrame);
                                // A content position of 0 is taken to mean playback has not
                                // started, so a running video is not reloaded after sign-in.
                                if(playerManager == null || playerManager.getPlayer().getContentPosition() == 0) {
                                    // Only load if player not started
                                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                                }
                            }
                        }
                    }
                });

                break;
            case "Authorized":
                Timber.d("AdobePassDelegate - AUTHORIZED");

                // The token is stored before the UI task runs, because
                // handlePlayingAuthorizedVideo reads it when it plays locally.
                currentShortMediaToken = (String) eventData.get("shortMediaToken");

                runOnUiThread(() -> {
                    // Check concurrency as needed:
                    if (!isFinishing() && ConcurrencyManager.INSTANCE.isEnabled() && !TempPassManager.getInstance().isLoggedIn()
                            && ConcurrencyUtil.FACTORY
                            .isValidMVPD(AdobePassDelegate.getInstance().getProvider())
                            && AdobePassDelegate.getInstance().isUpstreamUserIDAvailable()
                            && ConcurrencyManager.INSTANCE.getMetadata() != null) {
                        // Fetch user session metadata to start Concurrency session
                        AdobePassDelegate.getInstance().fetchUserMetadata(ConcurrencyManager.INSTANCE.getMetadata());

                    } else {
                        // Otherwise play normally
                        handlePlayingAuthorizedVideo();

                    }
                });
                break;

            case "NotAuthorized":
                // While a temp pass activation is in progress, the no-auth and authorization error
                // overlays are suppressed.
                if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
                    String errorCode = (String) eventData.get("errorCode");
                    String errorDetails = (String) eventData.get("errorDetails");

                    // Signed in but not authorized shows the error overlay. Not signed in at all
                    // shows the sign-in overlay.
                    if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
                        displayAuthZError(errorCode, errorDetails);
                    } else {
                        displayNoAuth();
                    }
                }

                break;

            case "DisplayProviderSelector":
                ArrayList<IProvider> providers = (ArrayList<IProvider>) eventData.get("providers");
                Intent mvpdSigninIntent = new Intent(this, MvpdSelectorActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing selector instead of stacking
                // another one.
                mvpdSigninIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mvpdSigninIntent.putExtra("providers", providers);
                // 33: TV provider selector request
                startActivityForResult(mvpdSigninIntent, 33);
                break;

            case "NotAuthenticated":
            case "Logout":

                // The counter dialog is dismissed even while a temp pass activation suppresses the
                // no-auth overlay.
                if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
                    displayNoAuth();
                }
                if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                    tempPassCounterDialog.dismiss();
                }
                break;

            case "AuthError":
                String currentProvider = (String) eventData.get("currentProvider");
                Integer authErrorType = (Integer) eventData.get("errorType");
                String authErrorMessage = (String) eventData.get("errorMessage");
                String authErrorDetails = (String) eventData.get("errorDetails");
                Timber.d("authErrorMessage: " + authErrorMessage);
                Timber.d("authErrorDetails: " + authErrorDetails);

                VideoDetailActivity currentActivity = this;
                // No connectivity takes precedence over the reported error, and the requestor
                // error maps to the timeout message. The analytics event below is posted on every
                // branch.
                if (!ApiHelper.isInternetAvailable()) {
                    displayNoConnection();
                } else if (authErrorMessage.equals(AdobePassDelegate.setRequestorError)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ErrorMessageFactory.getInstance().showErrorMessage(currentActivity, "timeout", null);
                        }
                    });

                } else {
                    // show error popup
                    showError(authErrorMessage, authErrorDetails);
                }
                HashMap<String, String> extraData = new HashMap<String, String>();
                // A missing error type becomes the string "null" through String.valueOf.
                extraData.put("errorCode", String.valueOf(authErrorType));
                extraData.put("errorMessage", authErrorMessage);
                EventBus.getDefault().post(new AnalyticsEvent("Error", "MVPD", extraData));
                break;
        }
    }

    /**
     * Posts to the UI thread, so this can be called from any thread.
     */
    private void showError(String title, String message) {
        VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            public void run() {
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 33: // TV provider selector request
                // A cancelled or failed selector result cancels the pending authentication.
                if (resultCode == RESULT_OK) {
                    // Reset and check auth - after coming back from TV provider selector
                    if (noAuthFrame != null) {
                        // The reload runs only when an overlay was showing, and it passes no media
                        // token.
                        videoFrame.removeView(noAuthFrame);
                        loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                    }
                } else {
                    if (adobePassDelegate != null) {
                        adobePassDelegate.cancelAuthentication();
                    }
                }
                break;
        }
    }



    FrameLayout noAuthFrame;

    public void displayAuthZError(String errorCode, String errorDetails) {
        // An empty or null detail falls back to the generic message. The literal text "null" is
        // swapped for the error code when there is one, so the user never sees the word "null".
        if (errorDetails == null || errorDetails.isEmpty()) {
            errorDetails = ViceApplication.getContext().getString(R.string.something_went_wrong);
        } else if (errorDetails.equals("null") && errorCode != null && !errorCode.isEmpty()) {
            errorDetails = errorCode;
        }

        final String errorDetailFinal = errorDetails;

        VideoDetailActivity activity = this;
        runOnUiThread(new Runnable() {
            public void run() {

                // Any frame left from an earlier call is detached from its parent before the field
                // is pointed at a freshly inflated layout, so two error overlays never stack
                // inside videoFrame.
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {
                    if (noAuthFrame.getParent() != null) {
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    }
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_z_error_layout, null);
                // The tag lets this overlay be found by tag within the view tree.
                noAuthFrame.setTag("auth_z_error");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                // Multiplying by rgb(75, 75, 75) darkens the thumbnail to about 29% brightness (75
                // / 255), so the warning text stays readable over it.
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


                ImageView warningImage = (ImageView) noAuthFrame.findViewById(R.id.warning_image);
                warningImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.caution_icon));

                ViceTextView noAuthZText = (ViceTextView) noAuthFrame.findViewById(R.id.auth_z_error_message);
                noAuthZText.setText(errorDetailFinal);

                // Tap the message to try again
                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDetailActivity.this.retryConnection();
                    }
                });

                // Skip image loading once the activity is destroyed.
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                // MATCH_PARENT covers the whole video frame, and bringToFront keeps the overlay
                // above the player views.
                FrameLayout.LayoutParams authZErrorFrameLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, authZErrorFrameLP);
                noAuthFrame.bringToFront();
            }
        });
    }


}
