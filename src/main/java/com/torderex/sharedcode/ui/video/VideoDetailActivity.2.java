package com.torderex.sharedcode.UI.Video;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerHelper;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.TypefaceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Screen that plays one video with its show's episode and clip playlists below it. It receives
 * cast session events and player callbacks, and repositions the toolbar for fullscreen, ads and
 * landscape rotation.
 */
public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout contentScrollView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public PlayerManager playerManager;
    private MultiPlaylistAdapter adapter;

    private Video currentVideo;
    private Video previousVideo;

    private Show show;

    private int currRotation = 0;
    private boolean isFreeEpisodes = false;
    /**
     * The two rotation flags are never both true. They let onGoToFullscreen apply the margins once
     * per rotation, and onReturnFromFullscreen clears both.
     */
    private boolean isRotation90handled = false; // Margins applied for Surface.ROTATION_90
    private boolean isRotation270handled = false; // Margins applied for Surface.ROTATION_270

    private boolean isCollapsed = false;

    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();

    public IAuthDelegate adobePassDelegate;

    boolean isDestroyed = false;
    boolean videoIsFullscreen = false;
    boolean captionsEnabled = false;

    /**
     * Player callbacks. Dialogs, the action bar and the adapter are touched inside runOnUiThread,
     * while the margin changes are made directly on the calling thread.
     */
    PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {

        @Override
        public boolean isCaptionsEnabled() {
            // This reads the player manager's flag, not this activity's captionsEnabled field.
            return playerManager.captionsEnabled;
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            // The dialog is built and shown on the UI thread whatever thread reports the error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(VideoDetailActivity.this)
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
                                    // Acting only on ACTION_UP keeps the press from finishing the
                                    // activity twice, once for down and once for up.
                                    if (keyCode == KeyEvent.KEYCODE_BACK
                                            && event.getAction() == KeyEvent.ACTION_UP) { // Back key released
                                        finish(); // Exit the activity
                                    }
                                    // Returning false leaves the key unconsumed, so other handlers
                                    // still see it after finish().
                                    return false; // Pass the button press event to other handlers
                                }
                            })
                            .setCancelable(false).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // Showing a dialog on a destroyed activity throws a window token error, so a
                    // late player error is dropped.
                    if (!isDestroyed) {
                        dialog.show();
                    }
                }
            });
        }

        @Override
        public void showToolbar() {
            // With no support action bar yet, the toolbar is installed as the action bar instead,
            // and this call shows nothing more.
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            } else if (toolbar != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSupportActionBar(toolbar);
                    }
                });
            }
        }

        @Override
        public void hideToolbar() {
            // Hiding is skipped entirely until a player exists.
            if (playerManager != null
                    && playerManager.getPlayer() != null) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                } else if (toolbar != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setSupportActionBar(toolbar);
                        }
                    });
                }
            }
        }

        @Override
        public void onClosedCaptionsClicked() {
            Typeface typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");

            if ("viceland".equals("vicenews")) {
                typeface = TypefaceManager.obtaintTypefaceByName(VideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf");
            }
            playerManager.showClosedCaptionsDialog(VideoDetailActivity.this, R.layout.language_subtitle_picker, R.color.language_selector, typeface);
        }

        @Override
        public void autoPlayNextVideo() {
            // Picks the next video, moves the adapter to it, then sends it to authorization, to
            // the cast session, or to local loading.
            if (episodesPlaylist == null ||
                    episodesPlaylist.size() != 0 ||
                    clipsPlaylist == null ||
                    clipsPlaylist.size() != 0) {
                // Keep-screen-on is cleared while switching videos.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // indexOf returns -1 when the current video is not in the list, so the next
                // position becomes 0. For example, -1 + 1 = 0, which is the first entry.
                int currentPlaylistPosition = 0;

                if (isFreeEpisodes) {
                    if (episodesPlaylist != null) {
                        currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                    }
                } else {
                    if ("viceland".equals("vicenews")) {
                        if (episodesPlaylist != null) {
                            currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                        }
                    } else if (currentVideo.isEpisode()) {
                        if (episodesPlaylist != null) {
                            currentPlaylistPosition = episodesPlaylist.indexOf(currentVideo);
                        }
                    } else {
                        if (clipsPlaylist != null) {
                            currentPlaylistPosition = clipsPlaylist.indexOf(currentVideo);
                        }
                    }
                }

                // Kept before currentVideo is replaced, so the video that just ended stays
                // reachable.
                previousVideo = currentVideo;

                // Signed-in users simply advance and wrap to the first entry after the last, with
                // no check for locked entries.
                if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
                    if (isFreeEpisodes) {
                        if (episodesPlaylist != null) {
                            if (currentPlaylistPosition == episodesPlaylist.size() - 1) {
                                currentVideo = episodesPlaylist.get(0);
                            } else {
                                currentVideo = episodesPlaylist.get(currentPlaylistPosition + 1);
                            }
                        }
                    } else {
                        if (currentVideo.isEpisode()) {
                            if (episodesPlaylist != null) {
                                if (currentPlaylistPosition == episodesPlaylist.size() - 1) {
                                    currentVideo = episodesPlaylist.get(0);
                                } else {
                                    currentVideo = episodesPlaylist.get(currentPlaylistPosition + 1);
                                }
                            }
                        } else {
                            if (clipsPlaylist != null) {
                                if (currentPlaylistPosition == clipsPlaylist.size() - 1) {
                                    currentVideo = clipsPlaylist.get(0);
                                } else {
                                    currentVideo = clipsPlaylist.get(currentPlaylistPosition + 1);
                                }
                            }
                        }
                    }
                } else {
                    // Users who are not signed in skip locked entries. If the end of the list is
                    // reached while skipping, pos becomes 0 without checking whether entry 0 is
                    // locked. A locked result is handled further down by the authorization flow.
                    int pos = currentPlaylistPosition + 1;

                    if (isFreeEpisodes) {
                        if (episodesPlaylist != null) {
                            if (pos >= episodesPlaylist.size()) {
                                pos = 0;
                            }

                            // Example with 4 episodes: current is at 1, so pos starts at 2. If
                            // entry 2 is locked, pos moves to 3. If entry 3 is also locked, 3 + 1
                            // >= 4, so pos becomes 0.
                            while (episodesPlaylist.get(pos).locked) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                    break;
                                }
                                if (pos + 1 >= episodesPlaylist.size()) {
                                    pos = 0;
                                    break;
                                }
                                pos++;
                            }

                            currentVideo = episodesPlaylist.get(pos);
                        }
                    } else {
                        if ("viceland".equals("vicenews")) {
                            if (episodesPlaylist != null) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                }
                                while (episodesPlaylist.get(pos).locked) {
                                    if (pos >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = episodesPlaylist.get(pos);
                            }
                        } else if (currentVideo.isEpisode()) {
                            if (episodesPlaylist != null) {
                                if (pos >= episodesPlaylist.size()) {
                                    pos = 0;
                                }
                                while (episodesPlaylist.get(pos).locked) {
                                    if (pos >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= episodesPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = episodesPlaylist.get(pos);
                            }
                        } else {
                            // A single clip is not advanced, so currentVideo stays the same clip.
                            if (clipsPlaylist != null && clipsPlaylist.size() > 1) {
                                if (pos >= clipsPlaylist.size()) {
                                    pos = 0;
                                }

                                while (clipsPlaylist.get(pos).locked) {
                                    if (pos >= clipsPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    if (pos + 1 >= clipsPlaylist.size()) {
                                        pos = 0;
                                        break;
                                    }
                                    pos++;
                                }

                                currentVideo = clipsPlaylist.get(pos);
                            }
                        }
                    }
                }

                // Refresh the menu and the show data
                showMenu();
                // Menu and show data are refreshed for the new currentVideo before playback
                // starts.
                handleShowData();

                // Clean up any Conviva session
                ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set the video on the playlist adapter
                        if (adapter != null) {
                            adapter.setVideo(currentVideo);
                        }
                    }
                });

                // Locked videos go through the authorization flow, others are cast or loaded
                if (currentVideo != null) {
                    if (currentVideo.locked) {
                        // vms_id is preferred, and the plain id is used when vms_id is null. The
                        // same rule applies to the local load below.
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
                    } else {
                        // With a connected cast session, the next video goes to the receiver
                        // instead of the local player.
                        if (getCastSession() != null && getCastSession().isConnected()) {
                            handleNextVideoCasting();
                        } else {
                            loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                        }
                    }
                }

            }
        }

        @Override
        public void resumeEventForComscore() {
            playerManager.getPlayerView().resumeEventForComscore();
        }

        @Override
        public void pauseEventForComscore() {
            playerManager.getPlayerView().pauseEventForComscore();
        }

        @Override
        public void onAdStarted() {
            // Clear the toolbar margins while the ad plays
            FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            // During an ad the toolbar sits flush with the screen edges on the left, right and
            // top.
            toolBarLayoutParams_1.leftMargin = 0;
            toolBarLayoutParams_1.rightMargin = 0;
            toolBarLayoutParams_1.topMargin = 0;
        }

        // Restores the landscape margins removed in onAdStarted. This uses the rotation recorded
        // by onGoToFullscreen, so nothing changes if neither rotation flag is set.
        @Override
        public void onAdEnded() {
            // Ad ended and on 90
            if (isRotation90handled) {
                // If not tablet makes other adjustments
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    // Making sure the top margin is safely set on the top of the screen
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    // In ROTATION_90 the navigation bar margin goes on the right side.
                    toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
                    toolBarLayoutParams.bottomMargin = 0;
                    toolBarLayoutParams.leftMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                        FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams_1.rightMargin = ViewHelper.getNavigationBarHeight();
                    }
                } else {
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    // Tablets, and phones with no ad playing, get a bottom margin equal to the
                    // navigation bar height instead.
                    toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                }
                // Ad ended and on 270
            } else if (isRotation270handled) {
                // If not tablet makes other adjustments
                if (!ViewHelper.isTablet() && playerManager.getPlayer().isPlayingAd()) {
                    // Making sure the top margin is safely set on the top of the screen
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    // In ROTATION_270 the navigation bar margin mirrors to the left side.
                    toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
                    toolBarLayoutParams.bottomMargin = 0;
                    toolBarLayoutParams.rightMargin = 0;
                    if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                        FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams_1.leftMargin = ViewHelper.getNavigationBarHeight();
                    }
                } else {
                    FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                }
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onGoToFullscreen() {
            Timber.d("onGoToFullscreen");
            // During an ad the toolbar is pushed below the status bar.
            if (playerManager != null && playerManager.getPlayer().isPlayingAd()) {
                FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                toolBarLayoutParams.topMargin = ViewHelper.getStatusBarHeight();
            }

            // Hiding the content below leaves the video frame as the only visible part.
            contentScrollView.setVisibility(View.GONE); // Hide the content part
            videoIsFullscreen = true;

            playerManager.handleClosedCaptionsButtonVisibility();

            // Adjust the toolbar margins to the display rotation, once per rotation
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // Only ROTATION_90 and ROTATION_270 adjust margins. Portrait rotations leave the
            // margins and flags as they are.
            if (rotation == Surface.ROTATION_90) {
                // The flag prevents repeated fullscreen callbacks in the same rotation from
                // reapplying margins. Switching to the opposite rotation clears the other flag, so
                // that rotation applies its own margins.
                if (!isRotation90handled) {
                    // If not tablet makes other adjustments
                    if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {
                        if (playerManager.getPlayer().isPlayingAd()) {
                            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                            toolBarLayoutParams.bottomMargin = 0;
                            toolBarLayoutParams.leftMargin = 0;
                            // The right margin is added only when the device reports a navigation
                            // bar.
                            if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                                toolBarLayoutParams_1.rightMargin = ViewHelper.getNavigationBarHeight();
                            }
                        }
                    } else {
                        FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                    }
                    isRotation90handled = true;
                    isRotation270handled = false;
                    currRotation = rotation;
                }
            } else if (rotation == Surface.ROTATION_270) {
                if (!isRotation270handled) {
                    // If not tablet makes other adjustments
                    if (!ViewHelper.isTablet() && playerManager != null && playerManager.getPlayer() != null) {
                        if (playerManager.getPlayer().isPlayingAd()) {
                            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                            toolBarLayoutParams.bottomMargin = 0;
                            toolBarLayoutParams.rightMargin = 0;
                            // In 270 the navigation bar margin is on the left.
                            if (ViewHelper.hasNavBar(ViceApplication.getContext())) {
                                FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                                toolBarLayoutParams_1.leftMargin = ViewHelper.getNavigationBarHeight();
                            }
                        }
                    } else {
                        FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        toolBarLayoutParams.bottomMargin = ViewHelper.getNavigationBarHeight();
                    }
                    isRotation90handled = false;
                    isRotation270handled = true;
                    currRotation = rotation;
                }
            }
        }

        @Override
        public void onReadyToPlay() {
            // Playback starts as soon as the player reports it is ready.
            playerManager.getPlayer().setPlayWhenReady(true);
        }

        @Override
        public void onReturnFromFullscreen() {
            // The app bar is collapsed again if it was collapsed before going fullscreen.
            if (isCollapsed) {
                appBarLayout.setExpanded(false);
            }

            playerManager.handleClosedCaptionsButtonVisibility();

            //set the height of the videoFrame back to actual player height
            videoFrame.getLayoutParams().height = PlayerHelper.getPlayerHeight();

            // Clearing all system UI flags brings the status and navigation bars back.
            getWindow().getDecorView().setSystemUiVisibility(0);
            FrameLayout.LayoutParams toolBarLayoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            toolBarLayoutParams.topMargin = 0;
            contentScrollView.setVisibility(View.VISIBLE);
            videoIsFullscreen = false;

            FrameLayout.LayoutParams toolBarLayoutParams_1 = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            toolBarLayoutParams_1.bottomMargin = 0;
            toolBarLayoutParams_1.rightMargin = 0;
            toolBarLayoutParams_1.leftMargin = 0;
            // Resetting both flags makes the next fullscreen entry apply its rotation margins
            // again.
            isRotation90handled = false;
            isRotation270handled = false;
        }
    };

}
