package com.torderex.sharedcode.UI.Video;

import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.Utils.Analytics.ConvivaManager;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.Exoplayer.SubtitleTrackInfo;
import com.torderex.sharedcode.Utils.TypefaceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;
import com.torderex.sharedcode.Utils.auth.IAuthDelegate;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

/**
 * Tablet video screen. Info, playlist and caption panels slide in from the left while the video
 * frame shrinks beside them, and grow back when they close.
 */
public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_text)
    ViceTextView toolbarText;
    @BindView(R.id.video_detail_hero_view_frame)
    NestedScrollView heroViewFrame;
    @BindView(R.id.playlist_layout)
    LinearLayout playlistLayout;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.closed_captions_layout)
    LinearLayout closedCaptionsLayout;

    private Video currentVideo;
    private Video previousVideo;
    private String resourceId;
    private Show show;
    /**
     * When true, autoplay always walks episodesPlaylist, whatever kind of video is current.
     */
    private boolean isFreeEpisodes = false;
    private ArrayList<Video> episodesPlaylist = new ArrayList<Video>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<Video>();
    /**
     * mEvent holds the pending playlist pick, which is consumed when the playlist finishes
     * closing.
     */
    ListItemOnClickEvent mEvent;
    boolean isFromEvent = false;
    /**
     * first is the caption row index, where 0 means subtitles off. second is the track, null for
     * row 0.
     */
    Pair<Integer, SubtitleTrackInfo> currentSubtitleTrackInfoTagPair;

    public PlayerManager playerManager;
    public IAuthDelegate adobePassDelegate;
    MultiPlaylistAdapter adapter;

    /**
     * Set once a next video has been handed to the cast session. It blocks repeat autoplay while
     * casting.
     */
    boolean isLoadingNextVideo = false;
    /**
     * Video frame size before a side panel shrank it. Stays 0 until a panel has opened.
     */
    int initialWidth = 0;
    int initialHeight = 0;
    boolean isDestroyed = false;
    boolean videoIsFullscreen = false;
    public boolean infoIsShowing = false;
    public boolean playlistIsShowing = false;
    public boolean closedCaptionsIsShowing = false;

    /**
     * Player callbacks that drive the toolbar, system bars, side panels and autoplay for the
     * tablet layout.
     */
    PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {
        @Override
        public void showToolbar() {
            // Layout stays full-screen under the system bars while the bars are shown, so content
            // does not jump when they toggle.
            TabletVideoDetailActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // With no action bar yet, the toolbar is installed instead of just shown.
            // runOnUiThread runs at once on the main thread and posts otherwise.
            if (getSupportActionBar() != null) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                if (toolbar != null) {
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
        public void hideToolbar() {
            if (playerManager != null && playerManager.getPlayer() != null) {
                // The frame margins are cleared and the toolbar hidden only while an ad plays, so
                // the ad fills the frame. INVISIBLE keeps the toolbar's layout space.
                if (playerManager.getPlayer().isPlayingAd()) {
                    ((FrameLayout.LayoutParams) videoFrame.getLayoutParams()).topMargin = 0;
                    ((FrameLayout.LayoutParams) videoFrame.getLayoutParams()).bottomMargin = 0;
                    videoFrame.requestLayout();
                    if (getSupportActionBar() != null) {
                        toolbar.setVisibility(View.INVISIBLE);
                    } else {
                        if (toolbar != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setSupportActionBar(toolbar);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdStarted() {
            // Ads always start with the toolbar and system bars visible.
            showToolbar();
        }

        @Override
        public void onAdEnded() {
        }

        @Override
        public boolean isCaptionsEnabled() {
            return playerManager.captionsEnabled;
        }

        @Override
        public void onClosedCaptionsClicked() {
            showClosedCaptionsWindow();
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
        public void onGoToFullscreen() {
            videoIsFullscreen = true;
            // Window bar colours need API 21 or later. In fullscreen the navigation bar is
            // half-transparent black and the status bar fully transparent (0).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TabletVideoDetailActivity.this.getWindow().setNavigationBarColor(Color.parseColor("#88000000"));
                TabletVideoDetailActivity.this.getWindow().setStatusBarColor(0);
            }
        }

        @Override
        public void onReturnFromFullscreen() {
            // Dropping the other flags brings the system bars back. LAYOUT_STABLE keeps content
            // insets steady.
            TabletVideoDetailActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            videoIsFullscreen = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TabletVideoDetailActivity.this.getWindow().setNavigationBarColor(Color.parseColor("#000000"));
                TabletVideoDetailActivity.this.getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        }

        @Override
        public boolean isTabletDisplay() {
            // Makes the player use its tablet behaviour for this screen.
            return true;
        }

        @Override
        public boolean isClosedCaptionsShowing() {
            return closedCaptionsIsShowing;
        }

        @Override
        public void hideClosedCaptions() {
            if (closedCaptionsIsShowing) {
                closedCaptionsIsShowing = false;
                closedCaptionsLayout.animate().alpha(0f).x(-closedCaptionsLayout.getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The frame grows back to the size saved when a panel opened, running
                        // alongside the 300 ms slide-out.
                        ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame, videoFrame.getMeasuredWidth(), initialWidth, videoFrame.getMeasuredHeight(), initialHeight, true);
                        resizeAnimation.setFillAfter(true);
                        resizeAnimation.setDuration(300);
                        videoFrame.startAnimation(resizeAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView().getController()!=null) {
                            playerManager.getPlayerView().getController().hide();
                            playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            // The title is reset to the video title even when the panel was already hidden.
            toolbarText.setText(currentVideo.getTitle());
        }

        @Override
        public void hideInfoWindow() {
            if (infoIsShowing) {
                infoIsShowing = false;
                heroViewFrame.animate().alpha(0f).x(-heroViewFrame.getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame, videoFrame.getMeasuredWidth(), initialWidth, videoFrame.getMeasuredHeight(), initialHeight, true);
                        resizeAnimation.setFillAfter(true);
                        resizeAnimation.setDuration(300);
                        videoFrame.startAnimation(resizeAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView().getController()!=null) {
                            playerManager.getPlayerView().getController().hide();
                            playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            toolbarText.setText(currentVideo.getTitle());
        }

        @Override
        public void showInfoWindow() {
            infoIsShowing = true;
            if (playerManager != null && playerManager.getPlayer() != null) {
                // The controller stays shown while the panel is open. Its bottom bar is hidden and
                // becomes visible again when the panel closes.
                playerManager.getPlayerView().getController().show();
                playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.INVISIBLE);
            }
            heroViewFrame.animate().alpha(1f).x(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The frame size before shrinking is saved here. The hide methods restore
                    // these values, so they must be read before the resize starts.
                    initialWidth = videoFrame.getMeasuredWidth();
                    initialHeight = videoFrame.getMeasuredHeight();
                    // The video shrinks to the space left beside the panel and keeps a 3:2 shape.
                    // Example: screen 2048, panel 640 gives width 1408 and height 938 (938.67
                    // truncated).
                    int desiredWidth = ViewHelper.getScreenWidth() - heroViewFrame.getWidth();
                    int desiredHeigh = (int) (desiredWidth * .66666666666666666666666666667f);
                    ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame, videoFrame.getMeasuredWidth(), desiredWidth, videoFrame.getMeasuredHeight(), desiredHeigh, false);
                    resizeAnimation.setFillAfter(true);
                    resizeAnimation.setDuration(300);
                    videoFrame.startAnimation(resizeAnimation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            toolbarText.setText(ViceApplication.getContext().getString(R.string.about_this_episode));
        }

        @Override
        public boolean isInfoWindowShowing() {
            return infoIsShowing;
        }

        @Override
        public void showPlaylist() {
            playlistIsShowing = true;
            if (playerManager != null && playerManager.getPlayer() != null) {
                playerManager.getPlayerView().getController().show();
                playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.INVISIBLE);
            }
            playlistLayout.animate().alpha(1f).x(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    initialWidth = videoFrame.getMeasuredWidth();
                    initialHeight = videoFrame.getMeasuredHeight();
                    int desiredWidth = ViewHelper.getScreenWidth() - playlistLayout.getWidth();
                    int desiredHeigh = (int) (desiredWidth * .66666666666666666666666666667f);
                    ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame, videoFrame.getMeasuredWidth(), desiredWidth, videoFrame.getMeasuredHeight(), desiredHeigh, false);
                    resizeAnimation.setFillAfter(true);
                    resizeAnimation.setDuration(300);
                    videoFrame.startAnimation(resizeAnimation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            toolbarText.setText(ViceApplication.getContext().getString(R.string.more_episodes));
        }

        @Override
        public void onReadyToPlay() {
            // Playback starts as soon as the player reports it is ready.
            playerManager.getPlayer().setPlayWhenReady(true);
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog cannot be cancelled or dismissed by an outside touch. The only
                    // ways out are OK, which dismisses and goes back, or the back key.
                    AlertDialog dialog = new AlertDialog.Builder(TabletVideoDetailActivity.this).setTitle(ViceApplication.getContext().getString(R.string.shit_sorry)).setMessage(ViceApplication.getContext().getString(R.string.shit_sorry_message)).setNegativeButton(ViceApplication.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            // Acts on key-up only, so one back press finishes the activity once.
                            // Returning false leaves the dialog's own key handling in place.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                TabletVideoDetailActivity.this.finish();
                            }
                            return false;
                        }
                    }).setCancelable(false).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // A dialog needs a live window, so it is not shown once the activity has been
                    // destroyed.
                    if (!isDestroyed) {
                        dialog.show();
                    }
                }
            });
        }

        @Override
        public void hidePlaylist() {
            if (playlistIsShowing) {
                playlistIsShowing = false;
                playlistLayout.animate().alpha(0f).x(-playlistLayout.getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame, videoFrame.getMeasuredWidth(), initialWidth, videoFrame.getMeasuredHeight(), initialHeight, true);
                        resizeAnimation.setFillAfter(true);
                        resizeAnimation.setDuration(300);
                        videoFrame.startAnimation(resizeAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayerView() != null) {
                            playerManager.getPlayerView().getController().hide();
                            playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.VISIBLE);
                        }

                        // isFromEvent marks that the playlist closed because an item was picked.
                        // The switch to that video waits until the slide-out animation has
                        // finished.
                        if (isFromEvent) {
                            TabletVideoDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            BaseViceModel model = mEvent.model;
                            if (model != null) {
                                // The old video is paused and its listener detached before
                                // currentVideo is swapped, so callbacks from it cannot act on the
                                // new video.
                                if (playerManager != null && playerManager.getPlayerView().getController().isPlaying()) {
                                    playerManager.pauseVideo(true);
                                    playerManager.removeListener();
                                }
                                ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);
                                previousVideo = currentVideo;
                                currentVideo = (Video) model;
                                showToolbar();
                                handleShowData();
                                adapter.setVideo(currentVideo);
                                initVideoPlay((Video) model);
                                HashMap<String, String> analyticsTags = new HashMap<>();
                                // pageModuleIndex follows pageModuleName: "0" for an episode, "1"
                                // for a clip.
                                analyticsTags.put("pageModuleName", currentVideo.isEpisode() ? "Episode" : "Clip");
                                analyticsTags.put("pageModuleIndex", currentVideo.isEpisode() ? "0" : "1");
                                analyticsTags.put("itemName", currentVideo.getTitle());
                                analyticsTags.put("itemIndex", String.valueOf(currentVideo.indexPosition));
                                analyticsTags.put("linkType", "Video");
                                analyticsTags.put("vmsId", currentVideo.getVms_id());
                                analyticsTags.put("videoTitle", currentVideo.getTitle());
                                analyticsTags.put("showName", currentVideo.getShow().getTitle());
                                EventBus.getDefault().post(new AnalyticsEvent("Playlist", "click", analyticsTags));
                            }
                            // Cleared so that later closes of the playlist do not replay the same
                            // pick.
                            isFromEvent = false;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            toolbarText.setText(currentVideo.getTitle());
        }

        @Override
        public boolean isPlaylistShowing() {
            return playlistIsShowing;
        }

        @Override
        public void loadClosedCaptionsTabletLayout() {
            // Rows are rebuilt from scratch on every load. There is one more row than there are
            // subtitle tracks: row 0 turns subtitles off, and row i maps to track i - 1.
            LinearLayout linearLayoutInner = (LinearLayout) closedCaptionsLayout.findViewById(R.id.closed_captions_inner);
            if (linearLayoutInner != null) {
                linearLayoutInner.removeAllViews();
                for (int i = 0; i < (playerManager.getSubtitleTrackInfoArray().size() + 1); i++) {
                    LinearLayout linearLayout = new LinearLayout(TabletVideoDetailActivity.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(layoutParams);
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
                    linearLayout.setBackgroundResource(typedValue.resourceId);
                    linearLayout.setClickable(true);
                    TextView textView = new TextView(TabletVideoDetailActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setPadding(ViewHelper.dpToPx(30), ViewHelper.dpToPx(18), ViewHelper.dpToPx(30), ViewHelper.dpToPx(18));
                    Typeface tf = "viceland".equals("vicenews") ? TypefaceManager.obtaintTypefaceByName(TabletVideoDetailActivity.this, "fonts/FoundersGroteskMono-Bold.otf") : TypefaceManager.obtaintTypefaceByName(TabletVideoDetailActivity.this, "fonts/HelveticaNeue-Bold.ttf");
                    textView.setTypeface(tf);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    // The text view is not clickable, so taps reach the wrapping row, which
                    // carries the ripple background and the listener.
                    textView.setClickable(false);
                    textView.setBackgroundResource(0);
                    if (i == 0) {
                        textView.setText("No Subtitles");
                        // The tag pairs the row index with its track (null for the off row). Click
                        // handling reads the index to detect a repeated choice.
                        textView.setTag(Pair.create(i, null));
                    } else {
                        Locale loc = new Locale(playerManager.getSubtitleTrackInfoArray().get(i - 1).getFormat().language);
                        // The language name is shown in its own locale, for example Locale("es")
                        // shows "español". Its lowercase form is also the stored current track
                        // language.
                        textView.setText(loc.getDisplayLanguage(loc));
                        textView.setTag(Pair.create(i, playerManager.getSubtitleTrackInfoArray().get(i - 1)));
                    }
                    textView.setTextColor(ContextCompat.getColor(TabletVideoDetailActivity.this, R.color.text_gray));
                    linearLayout.addView(textView);
                    final LinearLayout finalLinearLayoutInner = linearLayoutInner;
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TextView tv = (TextView) ((LinearLayout) v).getChildAt(0);
                            Pair<Integer, SubtitleTrackInfo> tagPair = (Pair<Integer, SubtitleTrackInfo>) tv.getTag();
                            // Tracks are switched only when a different row is picked. The panel
                            // closes in every case.
                            if (currentSubtitleTrackInfoTagPair == null || currentSubtitleTrackInfoTagPair.first != tagPair.first) {
                                currentSubtitleTrackInfoTagPair = tagPair;
                                clearChecks(finalLinearLayoutInner);
                                if (tagPair.first == 0) {
                                    playerManager.getTrackSelectionHelper().disableSubtitleTracks();
                                    // "off" is stored for the no-subtitles row. Other rows store
                                    // the lowercase display name, which is matched again when the
                                    // list is rebuilt.
                                    playerManager.setCurrentTrackLanguage("off");
                                } else {
                                    SubtitleTrackInfo subtitleTrackInfo = tagPair.second;
                                    playerManager.getTrackSelectionHelper().enableSubtitleTrack(subtitleTrackInfo);
                                    playerManager.setCurrentTrackLanguage(tv.getText().toString().toLowerCase());
                                }
                                tv.setTextColor(ContextCompat.getColor(TabletVideoDetailActivity.this, R.color.white));
                            }
                            playerListener.hideClosedCaptions();
                        }
                    });
                    View v = new View(TabletVideoDetailActivity.this);
                    // Half-dp divider with 30 dp side insets after every row, including the last.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dpToPx(.5f));
                    p.setMargins(ViewHelper.dpToPx(30), 0, ViewHelper.dpToPx(30), 0);
                    v.setLayoutParams(p);
                    v.setBackgroundColor(ContextCompat.getColor(TabletVideoDetailActivity.this, R.color.video_divider_color_light));
                    linearLayoutInner.addView(linearLayout);
                    linearLayoutInner.addView(v);
                    // The row whose lowercase text equals the stored track language is highlighted
                    // as the current choice.
                    if (playerManager.getCurrentTrackLanguage().equals(textView.getText().toString().toLowerCase())) {
                        textView.setTextColor(ContextCompat.getColor(TabletVideoDetailActivity.this, R.color.white));
                    }
                }
            }
        }

        @Override
        public void autoPlayNextVideo() {
            Timber.d("autoPlayNextVideo");
            // While casting, the first call sets isLoadingNextVideo before handing off to the cast
            // session. Repeated end-of-playback callbacks then return here instead of advancing
            // the playlist again.
            if (getCastSession() != null && getCastSession().isConnected() && isLoadingNextVideo) {
                return;
            }
            // Returns only when both lists are empty. With nothing to choose from, the current
            // video and screen flags stay untouched.
            if (episodesPlaylist != null && episodesPlaylist.size() == 0 && clipsPlaylist != null && clipsPlaylist.size() == 0) {
                return;
            }

            TabletVideoDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // A missing current video makes indexOf return -1, so every branch below then starts
            // from index 0 (for example -1 + 1 = 0 when locked videos are skipped).
            int nextPos = 0;
            if (isFreeEpisodes) {
                if (episodesPlaylist != null) {
                    nextPos = episodesPlaylist.indexOf(currentVideo);
                }
            } else {
                if (currentVideo.isEpisode() || "viceland".equals("vicenews")) {
                    if (episodesPlaylist != null) {
                        nextPos = episodesPlaylist.indexOf(currentVideo);
                    }
                } else {
                    if (clipsPlaylist != null) {
                        nextPos = clipsPlaylist.indexOf(currentVideo);
                    }
                }
            }
            // previousVideo must be captured before currentVideo is replaced by any branch below.
            previousVideo = currentVideo;
            if (adobePassDelegate != null && adobePassDelegate.isAuthenticated()) {
                if (isFreeEpisodes) {
                    if (episodesPlaylist != null) {
                        // When authenticated, the list simply wraps: after the last index comes 0,
                        // and locked flags are ignored.
                        if (nextPos == episodesPlaylist.size() - 1) {
                            currentVideo = episodesPlaylist.get(0);
                        } else {
                            currentVideo = episodesPlaylist.get(nextPos + 1);
                        }
                    }
                } else {
                    if (currentVideo.isEpisode()) {
                        if (episodesPlaylist != null) {
                            if (nextPos == episodesPlaylist.size() - 1) {
                                currentVideo = episodesPlaylist.get(0);
                            } else {
                                currentVideo = episodesPlaylist.get(nextPos + 1);
                            }
                        }
                    } else {
                        if (clipsPlaylist != null) {
                            if (nextPos == clipsPlaylist.size() - 1) {
                                currentVideo = clipsPlaylist.get(0);
                            } else {
                                currentVideo = clipsPlaylist.get(nextPos + 1);
                            }
                        }
                    }
                }
            } else {
                // Not authenticated: skip locked videos, falling back to the start of the list
                if (isFreeEpisodes) {
                    if (episodesPlaylist != null) {
                        if (nextPos + 1 >= episodesPlaylist.size()) {
                            nextPos = 0;
                        } else {
                            nextPos = nextPos + 1;
                        }
                        // Locked entries are skipped forward. Hitting the last index falls back to
                        // 0 without checking whether entry 0 is locked. Example: size 4, start at
                        // 1, entries 2 and 3 locked: 2, then 3, then 0. A locked result goes to
                        // the authorization flow further down.
                        while (episodesPlaylist.get(nextPos).locked) {
                            if (nextPos >= episodesPlaylist.size() - 1) {
                                nextPos = 0;
                                break;
                            }
                            nextPos = nextPos + 1;
                        }
                        currentVideo = episodesPlaylist.get(nextPos);
                    }
                } else {
                    if ("viceland".equals("vicenews")) {
                        if (episodesPlaylist != null) {
                            if (nextPos + 1 >= episodesPlaylist.size()) {
                                nextPos = 0;
                            } else {
                                nextPos = nextPos + 1;
                            }
                            while (episodesPlaylist.get(nextPos).locked) {
                                if (nextPos >= episodesPlaylist.size() - 1) {
                                    nextPos = 0;
                                    break;
                                }
                                if (nextPos + 1 >= episodesPlaylist.size()) {
                                    nextPos = 0;
                                    break;
                                }
                                nextPos = nextPos + 1;
                            }
                            currentVideo = episodesPlaylist.get(nextPos);
                        }
                    } else {
                        if (currentVideo.isEpisode()) {
                            if (episodesPlaylist != null) {
                                if (nextPos + 1 >= episodesPlaylist.size()) {
                                    nextPos = 0;
                                } else {
                                    nextPos = nextPos + 1;
                                }
                                while (episodesPlaylist.get(nextPos).locked) {
                                    if (nextPos >= episodesPlaylist.size() - 1) {
                                        nextPos = 0;
                                        break;
                                    }
                                    if (nextPos + 1 >= episodesPlaylist.size()) {
                                        nextPos = 0;
                                        break;
                                    }
                                    nextPos = nextPos + 1;
                                }
                                currentVideo = episodesPlaylist.get(nextPos);
                            }
                        } else {
                            // A single clip is never advanced here, so currentVideo stays the same
                            // clip and is replayed.
                            if (clipsPlaylist != null && clipsPlaylist.size() > 1) {
                                if (nextPos + 1 >= clipsPlaylist.size()) {
                                    nextPos = 0;
                                } else {
                                    nextPos = nextPos + 1;
                                }
                                while (clipsPlaylist.get(nextPos).locked) {
                                    if (nextPos >= clipsPlaylist.size() - 1) {
                                        nextPos = 0;
                                        break;
                                    }
                                    if (nextPos + 1 >= clipsPlaylist.size()) {
                                        nextPos = 0;
                                        break;
                                    }
                                    nextPos = nextPos + 1;
                                }
                                currentVideo = clipsPlaylist.get(nextPos);
                            }
                        }
                    }
                }
            }
            Timber.d("NavigationBarCheck autoPlayNextVideo");
            showToolbar();
            handleShowData();
            // The old analytics session is closed before the next video loads, so the two sessions
            // never overlap.
            ConvivaManager.getInstance().cleanUpSession(playerManager != null ? playerManager.getConvivaPsm() : null);
            if (adapter != null) {
                adapter.setVideo(currentVideo);
            }
            // Locked videos go through the authorization check with their rating instead of
            // loading. Otherwise the video is sent to the cast session when one is connected, or
            // loaded locally.
            if (currentVideo.locked) {
                checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id, currentVideo.rating, true);
            } else {
                if (getCastSession() != null && getCastSession().isConnected()) {
                    isLoadingNextVideo = true;
                    handleNextVideoCasting();
                } else {
                    // Falls back to the model id when vms_id is null.
                    loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
                }
            }
        }

        @Override
        public void playbackStateEnded() {
            // Keeps the interface's default end-of-playback handling.
            PlayerManager.PlayerListener.super.playbackStateEnded();
        }
    };
}
