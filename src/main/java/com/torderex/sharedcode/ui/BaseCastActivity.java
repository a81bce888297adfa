/*
 * Google Cast is wired into every screen that extends this base activity. prepareCast gets the
 * shared CastContext and calls init. init runs again on each onResume and registers the session
 * listener, an optional cast state listener and, for a current session, the remote media client
 * and progress listeners. removeCastListeners undoes this on destroy and before launchActivity
 * leaves the screen. The anonymous SessionManagerListener tints the route button, keeps
 * castSession and remoteMediaClient current, and forwards each callback to an optional
 * CastSessionListener; it also reopens the video detail screen after casting content ends, and
 * onEvent drives the temporary-pass overlay.
 */
package com.torderex.sharedcode.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.EventBus.TempPassEvent;
import com.torderex.sharedcode.utils.Exoplayer.CustomMiniControllerFragment;
import com.torderex.sharedcode.utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ui.MvpdSelectorActivity;
import com.torderex.sharedcode.utils.auth.ui.TempPassOverlayDialog;
import com.torderex.sharedcode.utils.cast.CastHelper;
import com.torderex.sharedcode.utils.cast.CustomCastButtonFactory;
import com.torderex.sharedcode.utils.cast.CustomMediaRouteActionProvider;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Subclasses supply getPlayerManager, which may be null, and getActivityClass, which
 * onSessionEnded compares against the video detail screens to decide whether to relaunch.
 */
public abstract class BaseCastActivity extends AppCompatActivity {
    private CastContext castContext;
    private CustomMediaRouteActionProvider mMenuCustomMediaRouteActionProvider;
    private RemoteMediaClient.ProgressListener progressListener;
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Listener remoteMediaClientListener;
    private CastSession castSession;
    private CastStateListener castStateListener;
    private CastSessionListener castSessionListener;
    /**
     * Held weakly so this activity keeps no strong reference to the fragment; getMiniController
     * returns null once it is gone or if prepareCast never found it.
     */
    private WeakReference<CustomMiniControllerFragment> weakMiniController;
    // Stream position captured when a cast session ends, -1 when unknown
    private int castPosition = -1;
    /**
     * True for three seconds after onSessionEnded handles an end, so repeated end callbacks in
     * that window are ignored.
     */
    private boolean sessionEnded = false;
    /**
     * When false, session start and end are only forwarded to castSessionListener; the base class
     * does not store the session, attach the client listener or relaunch the video screen.
     */
    private boolean handleSession = true;
    /**
     * Gates prepareCast and setupCastButton; when false both return at once and no cast objects
     * are created.
     */
    private boolean CAST_ENABLED = true;
    private TempPassOverlayDialog tempPassOverlayDialog;

    /**
     * Must succeed before init can do anything, since init and removeCastListeners are no-ops
     * while castContext is null. The mini controller is looked up by the R.id.miniController
     * fragment id, so a layout without it leaves the weak reference holding null.
     */
    protected void prepareCast() {
        if (!CAST_ENABLED) {
            return;
        }

        boolean startChromecast = CastHelper.checkGooglePlayServices(this);
        if (startChromecast) {
            weakMiniController = new WeakReference<>((CustomMiniControllerFragment)
                    getSupportFragmentManager().findFragmentById(R.id.miniController)
            );

            // If getSharedInstance or init throws, castContext is reset to null, so later init and
            // removeCastListeners calls skip all cast work.
            try {
                castContext = CastContext.getSharedInstance(this);
                init();
            } catch (Exception e) {
                castContext = null;
            }
        }

        // Touches Play Services classes; any failure is ignored
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(this);
            new AdvertisingIdClient.Info("", true);
            GooglePlayServicesUtil.getRemoteContext(this);
            new GooglePlayServicesRepairableException(11, "", new Intent());
            new GooglePlayServicesNotAvailableException(11);
        } catch (Exception e) {

        }
    }

    /**
     * Registered with the session manager in init; each callback does its base handling, if any,
     * first and then forwards to castSessionListener when one is set.
     */
    private SessionManagerListener<CastSession> sessionManagerListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession castSession) {
            if (castSessionListener != null) {
                castSessionListener.onSessionStarting(castSession);
            }
        }

        @Override
        public void onSessionStarted(CastSession castSession, String sessionId) {
            sessionEnded = false;

            // Tints the route button blue whatever the values of handleSession and isFinishing, so
            // the icon shows the connected state.
            ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.cast_blue_background), mMenuCustomMediaRouteActionProvider);

            // Skipped while the activity is finishing, so a closing screen does not attach a
            // client listener or send the analytics event.
            if (!isFinishing() && handleSession) {
                setCastSession(castSession);
                setRemoteMediaClient(getCastSession().getRemoteMediaClient());
                // Only the media client listener is attached here; the progress listener is added
                // by the next init call.
                getRemoteMediaClient().addListener(getRemoteMediaClientListener());
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("Chromecast Enabled", "action", (HashMap) null);
                EventBus.getDefault().post(analyticsEvent);
                AnalyticsManager.getInstance().identifyCastDeviceTraits(castSession.getCastDevice().getFriendlyName());
            }

            if (castSessionListener != null) {
                castSessionListener.onSessionStarted(castSession, sessionId);
            }
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int i) {
            if (castSessionListener != null) {
                castSessionListener.onSessionStartFailed(castSession, i);
            }
        }

        @Override
        public void onSessionEnding(CastSession castSession) {
            if (castSession.getRemoteMediaClient() != null) {
                // Captured before the session is torn down because onSessionEnded puts this value
                // in the relaunch intent; the millisecond long is narrowed to int.
                castPosition = (int) castSession.getRemoteMediaClient().getApproximateStreamPosition();
            }

            if (castSessionListener != null) {
                castSessionListener.onSessionEnding(castSession);
            }
        }

        @Override
        public void onSessionEnded(CastSession castSession, int i) {
            // Only the first end within three seconds is processed; for example two end callbacks
            // 500 ms apart produce a single relaunch and a single prefs clear.
            if (!sessionEnded && handleSession) {
                sessionEnded = true;

                // new Handler() binds to the calling thread's looper, so the flag is reset on that
                // thread after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sessionEnded = false;
                    }
                }, 3000);

                String castingContentId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingContentId", null);
                String castingSection = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("castingSection", null);

                ViewHelper.tintMediaRouteButton(ContextCompat.getColor(getApplicationContext(), R.color.white), mMenuCustomMediaRouteActionProvider);

                // apply writes asynchronously; the local copies read above are what the relaunch
                // uses, so clearing first does not lose them.
                SharedPreferences.Editor editor = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit();
                editor.putString("castingContentId", null);
                editor.putString("castingShowId", null);
                editor.apply();

                if (castingContentId != null) {
                    // Relaunch only from screens other than the phone and tablet video detail
                    // activities, and only with connectivity; otherwise the ids are just cleared.
                    if (!getActivityClass().equals(VideoDetailActivity.class) && !getActivityClass().equals(TabletVideoDetailActivity.class)) {
                        if (ApiHelper.isInternetAvailable()) {
                            Intent intent = new Intent(BaseCastActivity.this, VideoDetailActivity.class);
                            intent.putExtra("toolbarTitle", castingSection);
                            intent.putExtra("contentType", true);
                            intent.putExtra("contentId", castingContentId);
                            // Carries the position captured in onSessionEnding, or -1 if none was
                            // captured or setCastPosition changed it.
                            intent.putExtra("castPosition", castPosition);
                            intent.putExtra("feedContextBundle", new Bundle());
                            finish();
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }

            if (castSessionListener != null) {
                castSessionListener.onSessionEnded(castSession, i);
            }
        }

        @Override
        public void onSessionResuming(CastSession castSession, String s) {
            if (castSessionListener != null) {
                castSessionListener.onSessionResuming(castSession, s);
            }
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean b) {
            if (castSessionListener != null) {
                castSessionListener.onSessionResumed(castSession, b);
            }
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int i) {
            if (castSessionListener != null) {
                castSessionListener.onSessionResumeFailed(castSession, i);
            }
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int i) {
            if (castSessionListener != null) {
                castSessionListener.onSessionSuspended(castSession, i);
            }
        }
    };

    public SessionManagerListener<CastSession> getSessionManagerListener() {
        return sessionManagerListener;
    }

    /**
     * Passing false hands session start and end handling to the listener alone, since the base
     * class then skips its own work.
     */
    protected void setCastSessionListener(CastSessionListener castSessionListener, boolean handleSession) {
        this.castSessionListener = castSessionListener;
        this.handleSession = handleSession;
    }

    public RemoteMediaClient.Listener getRemoteMediaClientListener() {
        return remoteMediaClientListener;
    }

    protected void setRemoteMediaClientListener(RemoteMediaClient.Listener remoteMediaClientListener) {
        this.remoteMediaClientListener = remoteMediaClientListener;
    }

    public CastStateListener getCastStateListener() {
        return castStateListener;
    }

    protected void setCastStateListener(CastStateListener castStateListener) {
        this.castStateListener = castStateListener;
    }

    public CastSession getCastSession() {
        return castSession;
    }

    protected void setCastSession(CastSession castSession) {
        this.castSession = castSession;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) {
        this.remoteMediaClient = remoteMediaClient;
    }

    public RemoteMediaClient.ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(RemoteMediaClient.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CastContext getCastContext() {
        return castContext;
    }

    public CustomMiniControllerFragment getMiniController() {
        if (weakMiniController != null)
            return weakMiniController.get();

        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Listeners are removed after super.onDestroy, so the shared CastContext stops calling back
     * into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeCastListeners();
    }

    /**
     * Counterpart of init: each listener is removed only if it was set, and nothing happens
     * without a CastContext. The remoteMediaClient reference itself is kept.
     */
    public void removeCastListeners() {
        if (castContext != null) {
            if (this.sessionManagerListener != null) {
                castContext.getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
            }
            if (castStateListener != null) {
                castContext.removeCastStateListener(castStateListener);
            }

            if (remoteMediaClient != null && remoteMediaClientListener != null) {
                remoteMediaClient.removeListener(remoteMediaClientListener);
            }                   
            if (remoteMediaClient != null && progressListener != null) {
                remoteMediaClient.removeProgressListener(progressListener);
            }
        }
    }

    /**
     * May return null; isPlayerManagerAvailable checks this before onKeyDown uses it.
     */
    protected abstract PlayerManager getPlayerManager();

    public void launchActivity(Intent intent) {
        launchActivity(intent, false, 0);
    }

    /**
     * Listeners are dropped before leaving so the next screen's init can register its own;
     * runOnUiThread runs the removal at once on the UI thread, otherwise it is queued and may run
     * after the start call.
     */
    public void launchActivity(Intent intent, boolean forResult, int requestCode) {
        runOnUiThread(() -> removeCastListeners());

        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Called from prepareCast and from every onResume. Removing first keeps the shared session
     * manager from holding this listener twice across repeated resumes. An existing castSession is
     * kept, otherwise the manager's current session is adopted, and its media client gets the
     * listener and a progress listener called every 1000 ms.
     */
    public void init() {
        if (castContext != null) {
            removeCastListeners();

            if (this.sessionManagerListener != null) {
                castContext.getSessionManager().addSessionManagerListener(getSessionManagerListener(), CastSession.class);
            }

            if (castStateListener != null) {
                castContext.addCastStateListener(castStateListener);                
            }

            if (castSession == null) {
                castSession = castContext.getSessionManager().getCurrentCastSession();
            }
            if (castSession != null) {
                remoteMediaClient = castSession.getRemoteMediaClient();

                if (remoteMediaClient != null && remoteMediaClientListener != null) {
                    remoteMediaClient.addListener(remoteMediaClientListener);
                }
                if (remoteMediaClient != null && progressListener != null) {
                    remoteMediaClient.addProgressListener(progressListener, 1000);
                }
            }        
        }
    }

    public void setMediaRouteActionProvider(CustomMediaRouteActionProvider customMediaRouteActionProvider) {
        mMenuCustomMediaRouteActionProvider = customMediaRouteActionProvider;
    }

    public CustomMediaRouteActionProvider getMediaRouteActionProvider() {
        return mMenuCustomMediaRouteActionProvider;
    }

    protected abstract Class getActivityClass();

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Receiver for TempPassEvent in the EventBus onEvent convention; event types not listed are
     * ignored. The overlay dialog is created on first need and reused by later events.
     */
    public void onEvent(final TempPassEvent event) {
        switch (event.eventType) {
            case "play":
                if (tempPassOverlayDialog == null) {
                    tempPassOverlayDialog = new TempPassOverlayDialog(BaseCastActivity.this);
                }
                if (tempPassOverlayDialog.isShowing() == false) {
                    tempPassOverlayDialog.show();
                }

                tempPassOverlayDialog.manageViewsAndListeners(R.string.your_pass_runs_out_in, R.string.use_a_free_pass, R.string.find_free_stuff, "time_runs_out_in");

                break;
            case "tick":
                // Countdown ticks are dropped unless the overlay is already showing; a tick never
                // opens it.
                if (tempPassOverlayDialog == null || (tempPassOverlayDialog != null && tempPassOverlayDialog.isShowing() == false)) {
                    return;
                }

                // Expects a Long under timeSec; unboxing a missing value throws
                // NullPointerException.
                long timeSec = (Long) event.eventData.get("timeSec");
                tempPassOverlayDialog.updateCountDown(timeSec);
                break;
            case "on_time_expired":
                // Expiry opens the overlay even if no play event showed it before, then picks the
                // layout by pass availability.
                if (tempPassOverlayDialog == null) {
                    tempPassOverlayDialog = new TempPassOverlayDialog(BaseCastActivity.this);
                }
                if (tempPassOverlayDialog.isShowing() == false) {
                    tempPassOverlayDialog.show();
                }

                // User has some passes
                if (TempPassManager.getInstance().isPassesAvailable() == true) {
                    tempPassOverlayDialog.manageViewsAndListeners(R.string.want_to_keep_watching, R.string.use_a_free_pass, R.string.find_free_stuff, "time_expired");
                }
                else {
                    tempPassOverlayDialog.manageViewsAndListeners(R.string.you_have_run_out_of_passes, R.string.find_free_stuff, R.string.sign_in_with_a_tv_provider, "out_of_passes");
                }
                break;
            case "mvpd_start":
                Intent intent = new Intent(BaseCastActivity.this, MvpdSelectorActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a selector already in the task and clears the
                // screens above it instead of stacking another; the result returns under request
                // code 33.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 33);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only volume keys pressed during local playback are tracked; the event always goes on to
        // super, so volume handling itself is unchanged.
        if (isPlayerManagerAvailable() && getPlayerManager().getPlayerView().getController().isPlaying()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                getPlayerManager().trackHeartBeatAction("buttonClick", "audio level");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean isPlayerManagerAvailable() {
        if (getPlayerManager() != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Overwrites the position that onSessionEnded puts in the relaunch intent.
     */
    public void setCastPosition(int castPosition) {
        this.castPosition = castPosition;
    }

    public int getCastPosition() {
        return castPosition;
    }

    public boolean isSessionEnded() {
        return sessionEnded;
    }

    /**
     * Setting true suppresses onSessionEnded handling until it is set false again, by this setter
     * or by a pending three-second timer.
     */
    public void setSessionEnded(boolean sessionEnded) {
        this.sessionEnded = sessionEnded;
    }

    /**
     * Buffering counts as playing; no client or no media status gives false. The boxed Boolean
     * returned is never null.
     */
    public Boolean isChromecastPlaying() {
        if (getRemoteMediaClient() != null && getRemoteMediaClient().getMediaStatus() != null) {
            int playerState = getRemoteMediaClient().getMediaStatus().getPlayerState();

            return playerState == MediaStatus.PLAYER_STATE_BUFFERING || playerState == MediaStatus.PLAYER_STATE_PLAYING ? true : false;
        }
        else
            return false;
    }

    /**
     * Disconnects by unselecting the media route through MediaRouter, but only while remote
     * playback is buffering or playing; a paused or idle session stays connected.
     */
    public void stopCasting() {
        if (isChromecastPlaying()) {
            MediaRouter.getInstance(BaseCastActivity.this)
                    .unselect(0);
        }
    }

    /**
     * The menu must already contain menuResourceId, because the found item is used without a null
     * check; its provider is stored for the tinting done by the session callbacks. An overlayColor
     * of -1 keeps the provider's default colour.
     */
    public void setupCastButton(Menu menu, int menuResourceId, int overlayColor) {
        if (!CAST_ENABLED) {
            return;
        }

        CustomCastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, menuResourceId);
        MenuItem mediaRouteMenuItem = menu.findItem(menuResourceId);
        setMediaRouteActionProvider((CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem));
        mediaRouteMenuItem.setTitle(getString(R.string.media_route_menu_title));

        if (overlayColor != -1) {
            getMediaRouteActionProvider().setDefaultColor(overlayColor);
        }
    }

    /**
     * Optional hook mirroring SessionManagerListener; every method has an empty default, so
     * implementers override only what they need, and each call arrives after the base handling in
     * sessionManagerListener.
     */
    public interface CastSessionListener {
        default void onSessionStarting(CastSession castSession) {}
        default void onSessionStarted(CastSession castSession, String sessionId) {}
        default void onSessionStartFailed(CastSession castSession, int i) {}
        default void onSessionEnding(CastSession castSession) {}
        default void onSessionEnded(CastSession castSession, int i) {}
        default void onSessionResuming(CastSession castSession, String s) {}
        default void onSessionResumed(CastSession castSession, boolean b) {}
        default void onSessionResumeFailed(CastSession castSession, int i) {}
        default void onSessionSuspended(CastSession castSession, int i) {}
    }
}
