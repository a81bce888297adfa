package com.torderex.sharedcode.UI.Video;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.cocosw.bottomsheet.BottomSheet;
import com.comscore.analytics.comScore;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Feed.ContentFeedsActivity;
import com.torderex.sharedcode.Utils.Analytics.AnalyticsManager;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.Cast.CustomCastButtonFactory;
import com.torderex.sharedcode.Utils.Cast.CustomMediaRouteActionProvider;
import com.torderex.sharedcode.Utils.ErrorMessageFactory;
import com.torderex.sharedcode.Utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.ConcurrencySessionEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.SnackBarSingleton;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import com.torderex.sharedcode.Utils.auth.UI.MvpdSelectorActivity;
import com.torderex.sharedcode.Utils.auth.UI.TempPassCounterDialog;
import com.torderex.sharedcode.Utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.Utils.auth.ap.concurrency.ConcurrencyManager;
import com.torderex.sharedcode.Utils.auth.ap.concurrency.ConcurrencyUtil;
import com.torderex.sharedcode.Utils.auth.ap.delegates.AdobePassDelegate;
import com.torderex.sharedcode.Utils.auth.model.IProvider;
import com.torderex.sharedcode.adobemetrics.AppMeasurementHelper;
import com.torderex.sharedcode.adobemetrics.HeartbeatAnalyticsProvider;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Tablet screen that plays one video, gates it behind Adobe Pass authentication and concurrency
 * checks, and can hand playback to a cast session instead.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

  /*-----------------
   * Bindings
   *-----------------*/

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.video_frame)
  FrameLayout videoFrame;

  /*-----------------
   * Variables
   *-----------------*/

  public PlayerManager playerManager;
  public IAuthDelegate adobePassDelegate;

  private HeartbeatAnalyticsProvider heartbeatAnalyticsProvider;

  private Video currentVideo;
  private String currentShortMediaToken;

  private String resourceId;

  private Show show;

  /**
   * Overlay inside videoFrame that is removed once the user signs in or the provider selector
   * returns RESULT_OK.
   */
  FrameLayout noAuthFrame;

  /**
   * Reset to false before handleIncomingIntent() whenever cached data is being replaced, so the
   * video is loaded again.
   */
  private boolean hasLoadedVideo = false;

  private boolean networkDown = false;
  private boolean isFromNetworkDown = false;
  public BroadcastReceiver receiver;

  private boolean fromContentFeeds = false;

  DialogFragment dialogFragment;

  private TempPassCounterDialog tempPassCounterDialog;

  Menu menu; // hold a reference around in case we need to update it

  /**
   * Set at the start of onDestroy() and checked by runnables posted to the UI thread, so they
   * don't show dialogs on a destroyed activity.
   */
  boolean isDestroyed = false;
  boolean videoIsFullscreen = false;
  boolean menuShouldShow = true;

  boolean sharing = false;

  boolean isClipsCachedData = false;
  boolean isEpisodesCachedData = false;

  public boolean infoIsShowing = false;
  public boolean playlistIsShowing = false;
  public boolean closedCaptionsIsShowing = false;
      
  /*-----------------
   * Lifecycle
   *-----------------*/

  @Override
  protected void onDestroy() {
    // Set before any teardown, so a runnable that is already queued sees the flag.
    isDestroyed = true;

    // Runs before the player block below, which nulls playerManager and would make this pass null.
    ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);

    // release the player
    if (playerManager != null && playerManager.getPlayer() != null) {
      // The player is paused before it is released, and its Conviva interface is cleaned up last.
      playerManager.pauseVideo(true);
      playerManager.release();
      playerManager.cleanUpConvivaPlayerInterface();
      playerManager = null;
    }

    // clean up the video view
    videoFrame.removeAllViews();
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    ViewHelper.unbindDrawables(findViewById(R.id.content_layout));

    EventBus.getDefault().unregister(this);

    if (heartbeatAnalyticsProvider != null) {
      heartbeatAnalyticsProvider.destroy();
      heartbeatAnalyticsProvider = null;
    }

    // The base class is torn down last, after the player and listeners are gone.
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // check to see if we are in fullscreen
    // and scale down if we are
    if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
      playerManager.getPlayerView().getController().setFullscreen(false);
    } else if (this.infoIsShowing) {
      playerListener.hideInfoWindow();
    } else if (this.playlistIsShowing) {
      playerListener.hidePlaylist();
    } else if (this.closedCaptionsIsShowing) {
      playerListener.hideClosedCaptions();
    } else {
      closeActivity();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_tablet_video_detail, menu);

    // When the menu is hidden, every inflated item is made invisible, but the cast button setup
    // below still runs.
    if (!menuShouldShow) {
      for (int i = 0; i < menu.size(); i++) {
        MenuItem mi = menu.getItem(i);
        mi.setVisible(false);
      }

    }

    CustomCastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
    MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
    // Set the media route action provider in the CastSession base class.
    setMediaRouteActionProvider( (CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem));
    mediaRouteMenuItem.setTitle(getString(R.string.media_route_menu_title));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    if (item.getItemId() == R.id.action_share) {
      onShareClicked();
    } else if (item.getItemId() == android.R.id.home) {
      if (videoIsFullscreen && playerManager != null && playerManager.getPlayer() != null) {
        playerManager.getPlayerView().getController().setFullscreen(false);
      } else if (this.infoIsShowing) {
        playerListener.hideInfoWindow();
      } else if (this.playlistIsShowing) {
        playerListener.hidePlaylist();
      } else if (this.closedCaptionsIsShowing) {
        playerListener.hideClosedCaptions();
      } else {
        // Screens opened from the content feeds go back to that activity with CLEAR_TOP rather
        // than just finishing.
        if (fromContentFeeds) {
          Timber.d("fromContentFeeds: " + fromContentFeeds);
          // Respond to the action bar's Up/Home button
          Intent upIntent = new Intent(this, ContentFeedsActivity.class);
          upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(upIntent);
        } else {
          closeActivity();
        }
      }
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  public void onShareClicked() {
    // pause while sharing
    if(playerManager != null && playerManager.getPlayer() != null){
      playerManager.pauseVideo(true);
    }

    // Used as the subject when the video has no title.
    String title = "VICELAND";
    String content = "";

    if (currentVideo!= null) {
      if (currentVideo.getTitle() != null) {
        title = Html.fromHtml(currentVideo.getTitle()).toString();
      }

      // Content prefers the suggested tweet, e.g. "tweet: url". Otherwise it uses the title, with
      // ": url" added only when a url exists, so a title "X" with no url gives "X".
      if (currentVideo.suggested_tweet != null && ! currentVideo.suggested_tweet.equals("")) {
        content = String.format("%s: %s",
            Html.fromHtml(currentVideo.suggested_tweet),
            currentVideo.url);

      } else if (currentVideo.getTitle() != null) {
          content = Html.fromHtml(currentVideo.getTitle()) + (currentVideo.url == null ? "" : ": "+currentVideo.url);
      }

      // With no current video nothing is shared; the video is still paused.
      final Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");

      shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
      shareIntent.putExtra(Intent.EXTRA_TEXT, content);


      BottomSheet.Builder builder = new BottomSheet.Builder(this).grid();
      final PackageManager pm = this.getPackageManager();
      final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
      for (int i = 0; i < list.size(); i++) {
        // Each sheet id is the list index, so `which` in the listener indexes straight into the
        // same list.
        builder.sheet(i, list.get(i).loadIcon(pm), list.get(i).loadLabel(pm));
      }
      builder.listener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(@NonNull DialogInterface dialog, int which) {
          ActivityInfo activityInfo = list.get(which).activityInfo;
          ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

          // Krux
          AnalyticsManager.getInstance().trackKruxEvent("Share", null);
          //Adobe
          AppMeasurementHelper.trackShareButton();

          Timber.d("Share Action - activityInfo.packageName: "+activityInfo.packageName);

          // The template intent is cloned for each pick, so setting a component never changes the
          // shared one, and the chosen app is opened directly without the system chooser.
          final Intent newShareIntent = (Intent) shareIntent.clone();
          newShareIntent.setComponent(name);
          startActivity(newShareIntent);
        }
      });
      builder.limit(R.integer.bs_initial_grid_row).build().show();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Registered here and unregistered in onStop(), so the receiver is only live while the
    // activity is visible.
    IntentFilter down = new IntentFilter("NETWORK_DOWN");
    IntentFilter up = new IntentFilter("NETWORK_UP");
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("NETWORK_DOWN")) {
          networkDown = true;
          SnackBarSingleton.getInstance().showSnackbarFor(toolbar);
        }
        else if (intent.getAction().equals("NETWORK_UP") && networkDown) {
          networkDown = false;
          // The video is reloaded only when cached data was being shown while offline.
          if (isEpisodesCachedData || isClipsCachedData) {
            isFromNetworkDown = true;
            hasLoadedVideo = false;
            handleIncomingIntent();
            retryConnection();
          }
          SnackBarSingleton.getInstance().dismissSnackbar();
        }
      }
    };
    registerReceiver(receiver, down);
    registerReceiver(receiver, up);
  }

  @Override
  protected void onResume() {
    Timber.d("onResume");

    // Any dialog left open from before the pause is dropped when the screen returns.
    if (dialogFragment != null) {
      dialogFragment.dismiss();
    }
    sharing = false;
    // Paired with the unregister in onPause(), so events are handled only while the activity is in
    // the foreground.
    EventBus.getDefault().register(this);
    comScore.onEnterForeground();



    // This repeats the broadcast receiver's logic, because connectivity may have changed while no
    // receiver was registered.
    if (ApiHelper.isInternetAvailable()) {
      if (isEpisodesCachedData || isClipsCachedData) {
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

    if (getCastSession() != null) {
      if (getCastSession().isConnected()) {
        ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), getMediaRouteActionProvider());
      } else {
        ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), getMediaRouteActionProvider());
      }
    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);

    EventBus.getDefault().unregister(this);
    comScore.onExitForeground();
    // For example, channel "News" gives "Video - News". With no video this gives "Video - ". The
    // commit() call writes synchronously.
    String screenName = "Video - {channel_name}".replace("{channel_name}", (currentVideo != null ? currentVideo.getChannel().name : ""));
    PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("screenName", screenName).commit();
  }

  @Override
  protected void onStop() {
    super.onStop();

    unregisterReceiver(receiver);

    if(playerManager != null && playerManager.getPlayer() != null){
      playerManager.pauseVideo(true);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.d("onActivityResult");
    switch (requestCode) {
      // 33 is the request code used when the provider selector is started from the
      // DisplayProviderSelector event. Any result other than RESULT_OK cancels authentication.
      case 33: // MVPD selector request
        if (resultCode == RESULT_OK) {
          if (noAuthFrame != null) {
            videoFrame.removeView(noAuthFrame);
          }
        } else {
          if (adobePassDelegate != null) {
            adobePassDelegate.cancelAuthentication();
          }
        }
        break;
      default:
        break;
    }

  }

  /*-----------------
  * Public Methods
  *-----------------*/

  public void onEvent(ConcurrencySessionEvent event) {
    switch (event.eventType) {
      case "session_created":
        // Resumes the existing player only once: the createdCMSession flag is cleared, and this
        // path is taken only while the controller is not playing. In every other case playback
        // goes through the full authorized-video path.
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
        // Values from eventData replace the default title and message when data is present.
        if (event.eventData != null) {
          errorTitle = (String) event.eventData.get("error_title");
          errorMessage = (String) event.eventData.get("error_message");
        }
        displayAuthError(errorTitle, errorMessage);

        if (playerManager != null) {
          playerManager.pauseVideo(true);
        }

        break;
      default:
        break;
    }
  }

  /**
   * Posted to the UI thread because auth events can arrive on other threads. It is skipped once
   * the activity is finishing.
   */
  private void handlePlayingAuthorizedVideo() {
    runOnUiThread(() -> {
      if (!isFinishing()) {
        // chromecast
        if (getCastSession() != null && getCastSession().isConnected()) {
          String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
          // If the cast device is already playing this video, only the cast UI is shown, so the
          // video is not reloaded.
          if (castingContentId != null && castingContentId.equals(currentVideo.id)) {
            displayCast();
          } else {
            playCurrentVideoInCast();
          }
        } else {
          // non-cast
          loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentShortMediaToken);
        }
      }
    });
  }

  public void onEvent(AdobePassEvent event) {
    String eventType = event.eventType;
    Map<String, Object> eventData = event.eventData;

    switch (eventType) {
      case "AuthInitiated":
        adobePassDelegate.checkAuthorization(resourceId);
        break;
      case "Authenticated":
        Timber.e("AUTHENTICATED");
        final IProvider provider = (IProvider) eventData.get("provider");

        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (provider != null) {
              Toast.makeText(TabletVideoDetailActivity.this, ViceApplication.getContext().getString(R.string.authenticated) + ": " + provider.getName(), Toast.LENGTH_LONG).show();

              // Tracking
              EventBus.getDefault().post(new AnalyticsEvent("Sign In", "MVPD", (HashMap<String, String>) null));

              if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                tempPassCounterDialog.dismiss();
              }
              if (TempPassManager.getInstance().isLoggedIn() && noAuthFrame != null) {
                videoFrame.removeView(noAuthFrame);
                // play current video if it has not started yet
                if (playerManager == null || playerManager.getPlayer().getContentPosition() == 0) {
                  loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                }
              }
            }
          }
        });
        break;
      case "NotAuthenticated":
      case "Logout":
        // The no-auth screen is not shown while a temp pass activation is in progress.
        if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
          displayNoAuth();
        }
        if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
          tempPassCounterDialog.dismiss();
        }
        break;
      case "DisplayProviderSelector":
        ArrayList<IProvider> providers = (ArrayList<IProvider>) eventData.get("providers");
        Intent mvpdSigninIntent = new Intent(TabletVideoDetailActivity.this, MvpdSelectorActivity.class);
        mvpdSigninIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mvpdSigninIntent.putExtra("providers", providers);
        startActivityForResult(mvpdSigninIntent, 33);

        break;
      case "Authorized":
        Timber.d("AdobePassDelegate - AUTHORIZED");
        // Stored before the posted runnable runs, so the non-cast load path in
        // handlePlayingAuthorizedVideo() can pick it up.
        currentShortMediaToken = (String) eventData.get("shortMediaToken");

        // handle concurrency here
        runOnUiThread(() -> {
          // The concurrency metadata fetch is used only when every condition holds. Otherwise the
          // video plays straight away.
          if (!isFinishing() &&
              ConcurrencyManager.INSTANCE.isEnabled() &&
              !TempPassManager.getInstance().isLoggedIn() &&
              ConcurrencyUtil.FACTORY.isValidMVPD(AdobePassDelegate.getInstance().getProvider()) &&
              AdobePassDelegate.getInstance().isUpstreamUserIDAvailable() &&
              ConcurrencyManager.INSTANCE.getMetadata() != null) {
            // play after we create a metadata session successfully
            AdobePassDelegate.getInstance().fetchUserMetadata(ConcurrencyManager.INSTANCE.getMetadata());
          } else {
            handlePlayingAuthorizedVideo();
          }
        });
        break;
      case "NotAuthorized":
        if (!TempPassManager.getInstance().isTempPassActivateTriggered) {
          String errorCode = (String) eventData.get("errorCode");
          String errorDetails = (String) eventData.get("errorDetails");

          // only show the authZ error if we are authenticated
          if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
            displayAuthZError(errorCode, errorDetails);
          } else {
            displayNoAuth();
          }
        }
        break;
      case "AuthError":
        String currentProvider = (String) eventData.get("currentProvider");
        Integer authErrorType = (Integer) eventData.get("errorType");
        final String authErrorMessage = (String) eventData.get("errorMessage");
        String authErrorDetails = (String) eventData.get("errorDetails");

        Timber.d("authErrorMessage: " + authErrorMessage);
        Timber.d("authErrorDetails: " + authErrorDetails);

        // if no connection, show that instead
        if (!ApiHelper.isInternetAvailable()) {
          displayNoConnection();
        } else {
          if (authErrorMessage.equals(AdobePassDelegate.setRequestorError)) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // This runnable may run after onDestroy(), so it checks the flag first.
                if (!isDestroyed) {
                  ErrorMessageFactory.getInstance().showErrorMessage(TabletVideoDetailActivity.this, "timeout", null);
                }
              }
            });
          } else {
            showError(authErrorMessage, authErrorDetails);
          }
        }

        // fire error tracking event
        HashMap<String, String> eventParams = new HashMap<>();
        // The tracking event fires in every case. If errorType is missing, String.valueOf gives
        // "null".
        eventParams.put("errorCode", String.valueOf(authErrorType));
        eventParams.put("errorMessage", authErrorMessage);
        EventBus.getDefault().post(new AnalyticsEvent("Error", "MVPD", eventParams));

        break;
      default:
        break;
    }
  }

  /**
   * Posted to the UI thread because callers are event handlers that may run on other threads.
   */
  private void showError(final String message, final String details) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        new android.app.AlertDialog.Builder(TabletVideoDetailActivity.this)
            .setTitle(message)
            .setMessage(details)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
      }
    });
  }
}
