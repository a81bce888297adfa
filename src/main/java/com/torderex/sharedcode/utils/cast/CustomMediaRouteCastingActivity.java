/*
 * Shows a casting console for the media route selected when the activity opens, mirroring that
 * route's media session and offering pause, play or stop, opening the session's own activity, and
 * ending the cast. onCreate binds the views, reads the selected route, registers a router callback
 * and connects a MediaControllerCompat to the router's session token through setMediaSession.
 * Route changes and controller state or metadata changes all lead to update(), which closes the
 * activity once the route is no longer selected, switches between a hero-image layout and a plain
 * toolbar, and then refreshes the text and the play/pause button. The episode text, image URL and
 * stream type come from shared preferences, not from the session.
 */
package com.torderex.sharedcode.utils.cast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;

import java.util.Comparator;

public class CustomMediaRouteCastingActivity extends AppCompatActivity {
    static final String TAG = "MediaRouteCasting";

    MediaRouter mRouter;
    /**
     * Assigned once in onCreate and never replaced; update() and the stop-casting click check
     * whether this same route is still selected.
     */
    MediaRouter.RouteInfo mRoute;
    MediaControllerCompat mMediaController;
    /**
     * Null when the session has no metadata; only its title is shown.
     */
    MediaDescriptionCompat mDescription;
    /**
     * Latest playback state from the controller, or null before one is connected; the action
     * checks below read it and are only reached when it is non-null.
     */
    PlaybackStateCompat mState;
    MediaControllerCallback mControllerCallback;
    AccessibilityManager mAccessibilityManager;
    private MediaRouterCallback mCallback;

    @BindView(R.id.episode_meta)
    TextView episodeText;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.no_media)
    TextView noMediaText;
    @BindView(R.id.stop_casting)
    TextView mStopCastingButton;
    @BindView(R.id.casting_play_pause)
    ImageButton playpauseButton;
    @BindView(R.id.imageview_banner)
    ImageView banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hero_container)
    FrameLayout heroContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_route_dialog_casting);
        ButterKnife.bind(this);

        mRouter = MediaRouter.getInstance(this);
        mCallback = new MediaRouterCallback();

        mControllerCallback = new MediaControllerCallback();
        // The activity does not follow later selections; router events only re-run update()
        // against this route.
        mRoute = mRouter.getSelectedRoute();
        mAccessibilityManager = (AccessibilityManager)
                getSystemService(Context.ACCESSIBILITY_SERVICE);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            if (mRoute != null) {
                getSupportActionBar().setTitle(mRoute.getName());
            }
            // From API 21 the toolbar gets a top margin equal to the status bar height and the
            // status bar is made transparent, so the toolbar sits just below the status bar.
            if (Build.VERSION.SDK_INT>=21) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = ViewHelper.getStatusBarHeight();
                toolbar.setLayoutParams(layoutParams);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The empty selector with CALLBACK_FLAG_UNFILTERED_EVENTS asks for events about every
        // route, not only routes matching a selector.
        mRouter.addCallback(MediaRouteSelector.EMPTY, mCallback,
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);

        // A null token leaves mMediaController null, and update() is then not called from here.
        setMediaSession(mRouter.getMediaSessionToken());
    }

    /**
     * Always detaches the previous controller's callback first, so a null token only tears down,
     * which is how onDestroy uses it. Otherwise it creates a controller, registers the callback,
     * snapshots metadata and playback state, and refreshes the views.
     */
    private void setMediaSession(MediaSessionCompat.Token token) {
        if (mMediaController != null && mControllerCallback != null) {
            mMediaController.unregisterCallback(mControllerCallback);
            mMediaController = null;
        }

        if (token == null) {
            return;
        }
        mMediaController = new MediaControllerCompat(this, token);
        if (mControllerCallback != null) {
            mMediaController.registerCallback(mControllerCallback);
        }
        MediaMetadataCompat metadata = mMediaController == null ? null :
                mMediaController.getMetadata();
        mDescription = metadata == null ? null : metadata.getDescription();
        mState = mMediaController != null ? mMediaController.getPlaybackState() : null;
        update();
    }

    /**
     * Title and episode text are visible only while a state exists and is not STATE_NONE;
     * otherwise the "not casting" message is shown. The title comes from the session, the episode
     * text from the "episodeMeta" preference, empty if unset.
     */
    private void updatePlaybackControlLayout() {
        // Title & description
        SharedPreferences prefs =
                PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
        CharSequence title = mDescription == null ? null : mDescription.getTitle();
        String meta = prefs.getString("episodeMeta", "");
        if (mState != null && mState.getState() != PlaybackStateCompat.STATE_NONE) {
            titleText.setVisibility(View.VISIBLE);
            episodeText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            episodeText.setText(meta);
            noMediaText.setText("");
        } else {
            episodeText.setText("");
            episodeText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            noMediaText.setText(ViceApplication.getContext().getResources().getString(R.string.you_are_not_casting_anything));
        }


        // Play/pause button
        if (mState != null) {
            SharedPreferences prefsCastConsole =
                    PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
            // Live only when the stored "streamType" is 2; a missing value defaults to 1 and
            // counts as not live. For live streams every branch below fails, so the button is
            // hidden.
            boolean isLive = !(prefsCastConsole.getInt("streamType", 1) != 2);
            int buttonImageResId = 0;
            boolean visible = false;
            // Buffering counts as playing, so a buffering stream shows pause or stop rather than
            // play.
            boolean isPlaying = mState.getState() == PlaybackStateCompat.STATE_BUFFERING
                    || mState.getState() == PlaybackStateCompat.STATE_PLAYING;

            // Pause wins over stop, stop over play. Example: playing with only ACTION_STOP set
            // shows the stop icon; paused with ACTION_PLAY_PAUSE set shows the play icon; playing
            // with neither pause nor stop hides the button.
            if (!isLive && isPlaying && isPauseActionSupported()) {
                buttonImageResId = R.drawable.pause_black;
                visible = true;
            } else if (!isLive && isPlaying && isStopActionSupported()) {
                buttonImageResId = R.drawable.stop_black;
                visible = true;
            } else if (!isLive && !isPlaying && isPlayActionSupported()) {
                buttonImageResId = R.drawable.play_black;
                visible = true;
            }
            // When mState is null this block is skipped and the button keeps its previous
            // visibility.
            playpauseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                playpauseButton.setImageResource(buttonImageResId);
            }
        }
    }

    private boolean canShowPlaybackControlLayout() {
        return mDescription != null || mState != null;
    }

    /**
     * Shared refresh used by setMediaSession and both callbacks. finish() only asks the activity
     * to close, so the rest of this method still runs and updates the views.
     */
    void update() {
        if (!mRoute.isSelected()) {
            finish();
        }
        SharedPreferences prefs =
                PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs();
        // Empty string when the preference was never written; it is still passed to the image
        // loader.
        String episodeImageUrl = prefs.getString("episodeImageUrl", "");
        // With active playback the hero container shows and the toolbar and status bar turn
        // transparent over the banner image.
        if (mState != null && mState.getState() != PlaybackStateCompat.STATE_NONE) {
            heroContainer.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT>=21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            // Requested at screen width by the banner's current height, which is 0 if the banner
            // has not been laid out yet; the black drawable serves as both placeholder and error
            // image.
            GlideHelper.loadIntoImageView(
                    Glide.with(this),
                    episodeImageUrl,
                    banner,
                    ViewHelper.getScreenWidth(),
                    banner.getHeight(),
                    "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",
                    new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(new ColorDrawable(ContextCompat.getColor(this, R.color.black)))
                            .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.black))),
                    false
            );
        } else {
            // Without playback the hero is hidden and the toolbar and status bar use the black
            // colour resource.
            heroContainer.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            if (Build.VERSION.SDK_INT>=21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            }

            // From API 23 the light-status-bar flag is set when the colour's luminance is above
            // 0.4, giving dark status icons on a light colour, and cleared otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                if (ColorUtils.calculateLuminance(ContextCompat.getColor(this, R.color.black)) > 0.4) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
        updatePlaybackControlLayout();
    }

    /**
     * ACTION_PLAY_PAUSE counts for both play and pause; mState must be non-null here.
     */
    private boolean isPlayActionSupported() {
        return (mState.getActions() & (PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0;
    }

    private boolean isPauseActionSupported() {
        return (mState.getActions() & (PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0;
    }

    private boolean isStopActionSupported() {
        return (mState.getActions() & PlaybackStateCompat.ACTION_STOP) != 0;
    }

    @Override
    protected void onDestroy() {
        // Passing null to setMediaSession unregisters the controller callback and creates no new
        // controller.
        mRouter.removeCallback(mCallback);
        setMediaSession(null);
        super.onDestroy();
    }

    /**
     * Null when no controller is connected or after the session was reported destroyed.
     */
    public MediaSessionCompat.Token getMediaSession() {
        return mMediaController == null ? null : mMediaController.getSessionToken();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.stop_casting, R.id.imageview_banner, R.id.casting_play_pause})
    public void onClick(View v) {
        switch (v.getId()) {
            // Unselects only if the route is still selected, but closes the activity in either
            // case.
            case R.id.stop_casting:
                if (mRoute.isSelected()) {
                    mRouter.unselect(MediaRouter.UNSELECT_REASON_UNKNOWN);
                }
                finish();
                break;
            case R.id.casting_play_pause:
                // Toggle play/pause
                if (mMediaController != null && mState != null) {
                    // Buffering counts as playing for the click, matching the icon logic.
                    boolean isPlaying = mState.getState() == PlaybackStateCompat.STATE_BUFFERING
                            || mState.getState() == PlaybackStateCompat.STATE_PLAYING;
                    // Stays empty when no action applies, and then no accessibility announcement
                    // is sent.
                    String event = "";
                    // Same precedence as the icon: pause, then stop, then play.
                    if (isPlaying && isPauseActionSupported()) {
                        mMediaController.getTransportControls().pause();
                        event = ViceApplication.getContext().getResources().getString(R.string.pause);
                    } else if (isPlaying && isStopActionSupported()) {
                        mMediaController.getTransportControls().stop();
                        event = ViceApplication.getContext().getResources().getString(R.string.stop);
                    } else if (!isPlaying && isPlayActionSupported()) {
                        mMediaController.getTransportControls().play();
                        event = ViceApplication.getContext().getResources().getString(R.string.play);
                    }
                    // Announces the chosen action so users of a screen reader hear what the button
                    // did.
                    if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()
                            && !event.isEmpty()) {
                        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        e.setPackageName(getPackageName());
                        e.setClassName(getClass().getName());
                        e.getText().add(event);
                        mAccessibilityManager.sendAccessibilityEvent(e);
                    }
                }
                break;
            // The banner opens the session's own activity; this one closes only after a successful
            // send, and a canceled intent is just logged.
            case R.id.imageview_banner:
                if (mMediaController != null) {
                    PendingIntent pi = mMediaController.getSessionActivity();
                    if (pi != null) {
                        try {
                            pi.send();
                            finish();
                        } catch (PendingIntent.CanceledException e) {
                            android.util.Log.e(TAG, pi + " was not sent, it had been canceled.");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sorts routes by name ignoring case; it holds no state, so one shared instance is enough.
     */
    static final class RouteComparator implements Comparator<MediaRouter.RouteInfo> {
        public static final RouteComparator sInstance = new RouteComparator();

        @Override
        public int compare(MediaRouter.RouteInfo lhs, MediaRouter.RouteInfo rhs) {
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }

    /**
     * Both events call update(), which closes the activity once the route is no longer selected.
     */
    private final class MediaRouterCallback extends MediaRouter.Callback {
        MediaRouterCallback() {
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            update();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            update();
        }
    }

    private final class MediaControllerCallback extends MediaControllerCompat.Callback {
        MediaControllerCallback() {
        }

        @Override
        public void onSessionDestroyed() {
            // Drops the controller; mState and mDescription keep their last values and no update()
            // runs.
            if (mMediaController != null && mControllerCallback != null) {
                mMediaController.unregisterCallback(mControllerCallback);
                mMediaController = null;
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Stored before update() so the refresh reads the new state.
            mState = state;
            update();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            mDescription = metadata == null ? null : metadata.getDescription();
            update();
        }
    }
}
