package com.torderex.sharedcode.UI.Video;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.Utils.ApiHelper;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;
import com.torderex.sharedcode.Utils.auth.UI.TempPassCounterDialog;
import com.torderex.sharedcode.Utils.auth.ap.adobetemppass.TempPassManager;

import de.greenrobot.event.EventBus;
import java.util.HashMap;

import timber.log.Timber;

public class VideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    public PlayerManager playerManager;
    /**
     * Holds whichever overlay currently covers the player. Every display method detaches the
     * previous overlay from its parent before inflating a replacement, so at most one overlay
     * tracked here sits in videoFrame at a time.
     */
    FrameLayout noAuthFrame;
    private Show show;
    private Video currentVideo;
    private String contentId;
    /**
     * Guards thumbnail loading so that no image request starts once this is set.
     */
    boolean isDestroyed = false;
    /**
     * hideMenu sets this false and showMenu sets it true. displayCast reads it to decide whether
     * to restore the menu.
     */
    boolean menuShouldShow = true;

    private Bundle feedContextBundle;
    private TempPassCounterDialog tempPassCounterDialog;

    /**
     * Can be called from any thread, since the view work is posted to the UI thread. A null or
     * empty message replaces both the title and the message with the generic strings, even when a
     * title was given.
     */
    public void displayAuthError(String title, String errorMessage) {
        if (errorMessage == null || errorMessage.isEmpty()) {
            title = ViceApplication.getContext().getString(R.string.shit_sorry);
            errorMessage = ViceApplication.getContext().getString(R.string.something_went_wrong);
        }

        final String finalTitle = title;
        final String finalErrorMessage = errorMessage;
        final Activity activity = this;

        runOnUiThread(() -> {
            // Playback is paused and the listener removed before the overlay covers the player.
            if (playerManager != null && playerManager.getPlayer() != null) {
                playerManager.pauseVideo(true);
                playerManager.removeListener();
            }
            if (noAuthFrame == null) {
                noAuthFrame = new FrameLayout(activity);
            } else {

                // detach the old overlay before it is replaced
                if (noAuthFrame.getParent() != null)
                    ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                noAuthFrame.removeAllViews();
            }
            // Inflated with a null parent, so the root's XML layout params are dropped. Full-size,
            // centred params are supplied when it is added to videoFrame below.
            noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_error_layout, null);
            // The tag names which kind of overlay this is. Each display method sets its own.
            noAuthFrame.setTag("auth_error");

            ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
            // MULTIPLY scales each colour channel by 75/255, about 0.29. A white pixel of 255
            // becomes 75, which darkens the thumbnail behind the text.
            videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


            ViceTextView authErrorTitle = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_title);
            ViceTextView authErrorMessage = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_message);

            authErrorTitle.setText(finalTitle);
            authErrorMessage.setText(finalErrorMessage);

            View textLayout = noAuthFrame.findViewById(R.id.text_layout);
            textLayout.setOnClickListener(v -> retryConnection());

            // With no current video, or once destroyed, the background keeps whatever the layout
            // supplies.
            if (!isDestroyed && currentVideo != null) {
                loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
            }

            FrameLayout.LayoutParams authErrorLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Added last and brought to front so it sits above the player view inside videoFrame.
            videoFrame.addView(noAuthFrame, authErrorLp);
            noAuthFrame.bringToFront();

        });
    }

    /**
     * Makes one full turn about the image centre over 1000 ms. Does nothing when no overlay is
     * held or the held layout has no retry_image.
     */
    public void spinNoConnection() {
        if (noAuthFrame != null) {
            ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
            if (retryImage != null) {
                RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(1000);
                retryImage.startAnimation(rotation);
            }
        }
    }

    /**
     * Shows a white-noise background instead of the video thumbnail and does not touch the player.
     */
    public void displayNoConnection() {
        final Activity activity = this;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_connection_layout, null);
                noAuthFrame.setTag("no_connection");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);

                ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
                retryImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_refresh_white_48dp));

                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryConnection();
                    }
                });
                videoImage.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.whitenoise));

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();

            }
        });
    }

    /**
     * Locks portrait orientation right away, before the overlay work reaches the UI thread. It
     * then pauses playback the same way displayAuthError does.
     */
    public void displayNoAuth() {

        Timber.d("displayNoAuth");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playerManager != null && playerManager.getPlayer() != null) {
                    playerManager.pauseVideo(true);
                    playerManager.removeListener();
                }
                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_with_temppass_layout, null);
                noAuthFrame.setTag("no_auth");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);


                ViceTextView temppassButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_temppass);
                ViceTextView signinButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_provider);

                // Without temp passes, the temp pass button becomes the sole sign-in button.
                if (!TempPassManager.getInstance().isPassesAvailable()) {
                    temppassButton.setText(ViceApplication.getContext().getString(R.string.sign_in_with_a_tv_provider));
                    signinButton.setVisibility(View.GONE);
                }

                temppassButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Availability is checked again at click time. The button therefore acts
                        // on the current pass state rather than on the state when the overlay was
                        // built.
                        if (TempPassManager.getInstance().isPassesAvailable()) {
                            // Any dialog still showing is dismissed before the field is replaced,
                            // so the reference always points at the dialog on screen.
                            if (tempPassCounterDialog != null && tempPassCounterDialog.isShowing()) {
                                tempPassCounterDialog.dismiss();
                            }

                            tempPassCounterDialog = new TempPassCounterDialog(VideoDetailActivity.this);
                            tempPassCounterDialog.show();

                            // On this button the analytics event is posted only on the temp pass
                            // path. The provider button below posts it on every tap.
                            EventBus.getDefault().post(new AnalyticsEvent("click",
                                    "MVPD_CLICK", (HashMap) null));
                        } else {
                            // Both sign-in paths dereference currentVideo, so it must be set by
                            // the time a button is tapped.
                            checkAutorizationFlow(currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);
                        }
                    }
                });

                signinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("authZ, retryConnection");
                        checkAutorizationFlow(currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);

                        EventBus.getDefault().post(new AnalyticsEvent("click",
                                "MVPD_CLICK", (HashMap) null));

                    }
                });

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Restores the options menu if hideMenu had removed it, so the cast overlay always appears
     * with the menu.
     */
    public void displayCast() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!menuShouldShow) {
                    showMenu();
                }

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.player_cast_layout, null);
                noAuthFrame.setTag("player_cast");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);

                ViceTextView castingTo = (ViceTextView) noAuthFrame.findViewById(R.id.casting_to);

                // The device name is shown only when both a cast context and a session exist. A
                // null or empty name falls back to fixed text, and with no session the layout text
                // stays.
                if (getCastContext() != null && getCastSession() != null) {
                    if (getCastSession().getCastDevice().getFriendlyName() != null && !getCastSession().getCastDevice().getFriendlyName().isEmpty()) {
                        castingTo.setText(getCastSession().getCastDevice().getFriendlyName());
                    } else {
                        castingTo.setText("WibbleWopple");
                    }
                }

                // Unlike the auth overlays, this does not null-check currentVideo, so it must be
                // set before the call.
                if (!isDestroyed) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();
            }
        });
    }


    /**
     * Requires currentVideo and feedContextBundle to be set. This changes the activity's own
     * feedContextBundle: showId is added and the collection keys are removed, and these changes
     * remain after the call.
     */
    public void deeplinkToViceland() {
        Uri uri = Uri.parse("vicelandapp://lockedcontent");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (currentVideo.getShow() != null) {
            feedContextBundle.putString("showId", currentVideo.getShow().id);
        }

        intent.putExtra("contentId", currentVideo.id);
        intent.putExtra("source_subsection", getIntent().getStringExtra("source_subsection"));
        intent.putExtra("source_section", getIntent().getStringExtra("source_section"));
        // Depth defaults to 0 when absent, so the first hop sends 1.
        intent.putExtra("navigation_depth", getIntent().getIntExtra("navigation_depth", 0) + 1);
        feedContextBundle.remove("collectionId");
        feedContextBundle.remove("collectionSlug");
        intent.putExtra("feedContextBundle", feedContextBundle);


        // If the app is installed but no activity handles the vicelandapp scheme,
        // startActivityForResult throws and the user is offered the store listing instead. The
        // toast after it shows only when the launch succeeded.
        if (ViewHelper.isPackageInstalled("com.torderex.viceland")) {
            try {

                startActivityForResult(intent, 0);
                Toast.makeText(this, ViceApplication.getContext().getString(R.string.launching_viceland), Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torderex.viceland"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 0);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle(ViceApplication.getContext().getString(R.string.update_required))
                        .setMessage(ViceApplication.getContext().getString(R.string.update_required_message))
                        .setNegativeButton(ViceApplication.getContext().getString(R.string.no_thanks), dialogClickListener)
                        .setPositiveButton(ViceApplication.getContext().getString(R.string.update), dialogClickListener)
                        .show();
            }
        } else {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torderex.viceland"));
            // Without the app, the store listing opens in a new task, and CLEAR_TASK clears that
            // task first.
            playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(playStoreIntent, 0);
        }
    }

    /**
     * showFreeVideos picks between the two redirect layouts. Only the first gets a free videos
     * click handler.
     */
    public void displayVicelandRedirect(final boolean showFreeVideos) {
        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (noAuthFrame == null) {
                    noAuthFrame = new FrameLayout(activity);
                } else {

                    // detach the old overlay before it is replaced
                    if (noAuthFrame.getParent() != null)
                        ((ViewGroup) noAuthFrame.getParent()).removeView(noAuthFrame);
                    noAuthFrame.removeAllViews();
                }
                if (showFreeVideos) {
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout, null);

                    ViceTextView freeEpisodes = (ViceTextView) noAuthFrame.findViewById(R.id.free_videos);
                    freeEpisodes.setText(ViceApplication.getContext().getString(R.string.free_videos));
                    freeEpisodes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts a fresh instance of this activity that carries only the
                            // freeEpisodes flag and no contentId. finish() does not stop this
                            // handler, so startActivity still runs.
                            Intent intent = new Intent(activity, VideoDetailActivity.class);
                            Bundle feedContextBundle = new Bundle();
                            feedContextBundle.putBoolean("freeEpisodes", true);
                            intent.putExtra("feedContextBundle", feedContextBundle);
                            finish();
                            startActivity(intent);
                        }
                    });
                } else {
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout_alt, null);
                }

                noAuthFrame.setTag("viceland_redirect");

                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb(75, 75, 75), PorterDuff.Mode.MULTIPLY);
                // currentVideo must be set here as well.
                if (!isDestroyed) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }
                ViceTextView viceland = (ViceTextView) noAuthFrame.findViewById(R.id.viceland);
                viceland.setText(ViceApplication.getContext().getString(R.string.viceland_caps));
                viceland.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deeplinkToViceland();
                    }
                });


                FrameLayout.LayoutParams vicelandLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, vicelandLp);
                noAuthFrame.bringToFront();

            }
        });
    }


    /**
     * When offline, only the retry icon spins and the overlay stays. When online, the overlay is
     * removed and loading resumes from where it stopped. With no video yet, it loads by contentId.
     * A locked video reruns authorization. Otherwise the stream URL is fetched. vms_id falls back
     * to id when null. handleShowData runs in every online case.
     */
    public void retryConnection() {
        if (!ApiHelper.isInternetAvailable()) {
            spinNoConnection();
        } else {
            // The field still references the removed overlay. The next display call finds it
            // without a parent and skips the detach.
            videoFrame.removeView(noAuthFrame);
            if (currentVideo == null) {
                loadVideoFromNetwork(contentId);
            } else if (currentVideo.locked) {
                checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, currentVideo.rating, true);
            } else {
                loadVideoUrlFromVmsId(currentVideo.vms_id != null ? currentVideo.vms_id : currentVideo.id, null);
            }

            handleShowData();
        }
    }

    /*
    Helper functions for hiding/unhiding the options menu
     */
    public void hideMenu() {
        // Installs the toolbar touch listener that showMenu later clears. invalidateOptionsMenu
        // makes the platform rebuild the menu after the flag changes.
        menuShouldShow = false;
        playerListener.showToolbar();
        toolbar.setOnTouchListener(menuLearnMoreTouchListener);
        invalidateOptionsMenu();
    }

    public void showMenu() {
        menuShouldShow = true;
        toolbar.setOnTouchListener(null);
        invalidateOptionsMenu();
    }
}
