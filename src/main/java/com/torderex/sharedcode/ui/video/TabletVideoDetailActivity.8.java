package com.torderex.sharedcode.UI.Video;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class TabletVideoDetailActivity extends BaseCastActivity implements CastMarginInterface, BaseCastActivity.CastSessionListener {

    boolean isDestroyed = false;

    @BindView(R.id.video_frame)
    FrameLayout videoFrame;

    FrameLayout noAuthFrame;

    private Bundle feedContextBundle;

    private TempPassCounterDialog tempPassCounterDialog;


    private Video currentVideo;

    private Show show;


    public PlayerManager playerManager;


    /**
     * Can be called from any thread; the work is posted to the UI thread. Shows the playlist,
     * hides the player controls and puts an auth_z_error overlay over the video frame. Null or
     * empty details fall back to a generic message.
     */
    public void displayAuthZError( String errorCode , String errorDetails) {
        final String errorDetailFinal = (errorDetails == null || errorDetails.isEmpty())? ViceApplication.getContext().getString(R.string.something_went_wrong) : errorDetails;

        final TabletVideoDetailActivity activity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( !playerListener.isPlaylistShowing() ) playerListener.showPlaylist();

                if( playerManager != null && playerManager.getPlayer() != null  ){
                    playerManager.getPlayerView().getController().stayHidden();
                }

                // Detach the previous overlay from whatever parent holds it before the field is
                // replaced. Without this, repeated calls would stack overlays inside videoFrame.
                if( noAuthFrame == null ){
                    noAuthFrame = new FrameLayout( activity );
                }
                else{
                    if( noAuthFrame.getParent() != null ) ((ViewGroup) noAuthFrame .getParent()).removeView( noAuthFrame );
                    noAuthFrame.removeAllViews();
                }

                // Inflated with a null parent, so the root takes its size from the LayoutParams
                // passed to addView below rather than from the XML.
                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_z_error_layout_tablet, null);
                noAuthFrame.setTag("auth_z_error");

                final ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                // MULTIPLY with rgb(75, 75, 75) scales each channel by 75/255, about 0.29. A white
                // pixel (255) becomes 75, so the thumbnail is darkened behind the error text.
                videoImage.setColorFilter(Color.rgb( 75, 75, 75 ), PorterDuff.Mode.MULTIPLY);

                ImageView warningImage = (ImageView) noAuthFrame.findViewById(R.id.warning_image);
                warningImage.setImageDrawable(ContextCompat.getDrawable( TabletVideoDetailActivity.this , R.drawable.caution_icon));

                ViceTextView noAuthZText = (ViceTextView) noAuthFrame.findViewById(R.id.auth_z_error_message);
                noAuthZText.setText(errorDetailFinal);

                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("authZ, retryConnection");
                        retryConnection();
                    }
                });

                // The runnable can run after the activity is destroyed, so the image load is
                // skipped then and when there is no current video. The overlay itself is still
                // added.
                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl( BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }
                // MATCH_PARENT covers the whole video frame, and bringToFront keeps the overlay
                // above the player view.
                FrameLayout.LayoutParams authZErrorFrameLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, authZErrorFrameLP);
                noAuthFrame.bringToFront();
            }
        });
    }

    /**
     * Unlike the other overlays, this one pauses playback and detaches the player listener rather
     * than hiding the controls, and it leaves the playlist as it is.
     */
    public void displayAuthError( String title, String errorMessage) {

        // Title and message are replaced together whenever the message is null or empty, even if a
        // title was passed.
        if (errorMessage == null || errorMessage.isEmpty()) {
            title = ViceApplication.getContext().getString(R.string.shit_sorry);
            errorMessage = ViceApplication.getContext().getString(R.string.something_went_wrong);
        }

        // Copies are needed because the lambda can only capture effectively final locals, and
        // title and errorMessage may be reassigned above.
        String _title = title;
        String _errorMessage = errorMessage;


        final TabletVideoDetailActivity activity = this;
        runOnUiThread(() -> {

            if( playerManager != null && playerManager.getPlayer() != null  ){
                playerManager.pauseVideo( true);
                playerManager.removeListener();
            }

            if( noAuthFrame == null ){
                noAuthFrame = new FrameLayout( activity );
            }
            else{
                if( noAuthFrame.getParent() != null ) ((ViewGroup) noAuthFrame .getParent()).removeView( noAuthFrame );
                noAuthFrame.removeAllViews();
            }

            noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.auth_error_layout, null);
            noAuthFrame.setTag("auth_error");

            final ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
            videoImage.setColorFilter(Color.rgb( 75, 75, 75 ), PorterDuff.Mode.MULTIPLY );

            ViceTextView authErrorTitle = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_title);
            ViceTextView authErrorMessage = (ViceTextView) noAuthFrame.findViewById(R.id.auth_error_message);

            authErrorTitle.setText(_title);
            authErrorMessage.setText(_errorMessage);

            View textLayout = noAuthFrame.findViewById(R.id.text_layout);
            textLayout.setOnClickListener( v -> retryConnection() );

            if (!isDestroyed && currentVideo != null) {
                loadImage(videoImage, currentVideo.getThumbnalUrl( BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
            }

            FrameLayout.LayoutParams authZErrorFrameLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            videoFrame.addView(noAuthFrame, authZErrorFrameLP);
            noAuthFrame.bringToFront();
        });

    }


    /**
     * Not posted to the UI thread, so it must be called on it. Does nothing when there is no
     * overlay or the overlay has no retry_image.
     */
    public void spinNoConnection() {
        if (noAuthFrame != null) {
            ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
            if (retryImage != null) {
                // One full turn about the view's centre (0.5 of its own width and height), lasting
                // 1000 ms.
                RotateAnimation r = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
                r.setDuration(1000);
                retryImage.startAnimation(r);

            }
        }
    }


    /**
     * Uses the whitenoise drawable as background instead of the video thumbnail, with no dimming
     * filter and no tag.
     */
    public void displayNoConnection() {
        final TabletVideoDetailActivity activity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( !playerListener.isPlaylistShowing() ) playerListener.showPlaylist();

                if( playerManager != null && playerManager.getPlayer() != null  ){
                    playerManager.getPlayerView().getController().stayHidden();
                }

                if( noAuthFrame == null ){
                    noAuthFrame = new FrameLayout( activity );
                }
                else{
                    if( noAuthFrame.getParent() != null ) ((ViewGroup) noAuthFrame .getParent()).removeView( noAuthFrame );
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_connection_layout_tablet, null);




                ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);

                ImageView retryImage = (ImageView) noAuthFrame.findViewById(R.id.retry_image);
                retryImage.setImageDrawable(ContextCompat.getDrawable( TabletVideoDetailActivity.this , R.drawable.ic_refresh_white_48dp));

                View textLayout = noAuthFrame.findViewById(R.id.text_layout);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("noConnection, retryConnection");
                        retryConnection();
                    }
                });

                videoImage.setImageDrawable(ContextCompat.getDrawable( TabletVideoDetailActivity.this , R.drawable.whitenoise));

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();


            }
        });


    }

    /**
     * Hides the controls and also pauses playback. With no passes available, the first button is
     * relabelled to provider sign-in and the second is hidden, leaving one button.
     */
    public void displayNoAuth() {
        Timber.d("displayNoAuth");
        final TabletVideoDetailActivity activity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( !playerListener.isPlaylistShowing() ) playerListener.showPlaylist();

                if( playerManager != null && playerManager.getPlayer() != null  ){
                    playerManager.getPlayerView().getController().stayHidden();
                    playerManager.pauseVideo( true );
                }

                if( noAuthFrame == null ){
                    noAuthFrame = new FrameLayout( activity );
                }
                else{
                    if( noAuthFrame.getParent() != null ) ((ViewGroup) noAuthFrame .getParent()).removeView( noAuthFrame );
                    noAuthFrame.removeAllViews();
                }

                noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.no_auth_with_temppass_layout, null);
                noAuthFrame.setTag("no_auth");

                final ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb( 75, 75, 75 ), PorterDuff.Mode.MULTIPLY);

                ViceTextView temppassButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_temppass);
                ViceTextView signinButton = (ViceTextView) noAuthFrame.findViewById(R.id.signin_with_provider);


                if( !TempPassManager.getInstance().isPassesAvailable() ){


                    temppassButton.setText( ViceApplication.getContext().getString(R.string.sign_in_with_a_tv_provider ) );
                    signinButton.setVisibility(View.GONE);

                }

                temppassButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Availability is checked again at click time, because it may have changed
                        // since the overlay was built.
                        if( TempPassManager.getInstance().isPassesAvailable() ){

                            if( tempPassCounterDialog != null && !tempPassCounterDialog.isShowing()){
                                tempPassCounterDialog.dismiss();
                            }
                            tempPassCounterDialog = new TempPassCounterDialog(TabletVideoDetailActivity.this);
                            tempPassCounterDialog.show();
                            EventBus.getDefault().post(new AnalyticsEvent("click", "MVPD_CLICK", (HashMap) null));
                        }
                        else{
                            // currentVideo must be set by the time of the click; it is
                            // dereferenced without a check.
                            checkAutorizationFlow( currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);
                        }

                    }
                });


                signinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("authZ, retryConnection");
                        checkAutorizationFlow( currentVideo.getTitle(), currentVideo.getVms_id(), currentVideo.rating, false);
                        EventBus.getDefault().post(new AnalyticsEvent("click", "MVPD_CLICK", (HashMap) null));

                    }
                });

                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                if (!isDestroyed && currentVideo != null) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl( BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                videoFrame.addView(noAuthFrame, videoLp);
                noAuthFrame.bringToFront();



            }
        });


    }

    /**
     * Requires currentVideo and feedContextBundle to be non-null. feedContextBundle is modified in
     * place: showId is added and the collection keys are removed, and those changes stay on the
     * field afterwards.
     */
    public void deeplinkToViceland() {
        Uri uri = Uri.parse( "vicelandapp://lockedcontent");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if( currentVideo.getShow() != null ){
            feedContextBundle.putString("showId", currentVideo.getShow().id);
        }

        intent.putExtra("contentId", currentVideo.id);

        feedContextBundle.remove("collectionId");
        feedContextBundle.remove("collectionSlug");
        intent.putExtra("feedContextBundle", feedContextBundle);

        intent.putExtra("source_subsection", getIntent().getStringExtra("source_subsection"));
        intent.putExtra("source_section", getIntent().getStringExtra("source_section"));
        // One level deeper than the caller. A missing extra counts as 0 and is sent as 1; a depth
        // of 2 is sent as 3.
        intent.putExtra("navigation_depth", getIntent().getIntExtra("navigation_depth", 0)+1 );

        // The package can be present while nothing handles the URI. That case throws
        // ActivityNotFoundException and leads to the update prompt below.
        if( ViewHelper.isPackageInstalled("com.torderex.viceland") ) {
            try {
                startActivityForResult(intent, 0);
                // Shown only if the start call returned without throwing.
                Toast.makeText( this , ViceApplication.getContext().getString( R.string.launching_viceland ) , Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e) {

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.torderex.viceland"));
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
                builder.setTitle(ViceApplication.getContext().getString(R.string.update_required))
                        .setMessage(ViceApplication.getContext().getString(R.string.update_required_message))
                        .setNegativeButton(ViceApplication.getContext().getString(R.string.no_thanks), listener)
                        .setPositiveButton(ViceApplication.getContext().getString(R.string.update), listener)
                        .show();
            }
        }
        else{
            // The package is absent, so open its store listing directly, without a prompt.
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.torderex.viceland"));
            playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(playStoreIntent, 0);
        }
    }


    /**
     * showFreeVideos selects the layout. Any existing overlay is replaced, as in the other display
     * methods.
     */
    public void displayVicelandRedirect( boolean showFreeVideos ) {
        Timber.d("displayVicelandRedirect");
        final TabletVideoDetailActivity activity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!playerListener.isPlaylistShowing()) playerListener.showPlaylist();

                if( playerManager != null && playerManager.getPlayer() != null  ){
                    playerManager.getPlayerView().getController().stayHidden();
                }

                if( noAuthFrame == null ){
                    noAuthFrame = new FrameLayout( activity );
                }
                else{
                    if( noAuthFrame.getParent() != null ) ((ViewGroup) noAuthFrame .getParent()).removeView( noAuthFrame );
                    noAuthFrame.removeAllViews();
                }


                // Only the first layout gets the free-videos action; the alternate layout has no
                // such button.
                if( showFreeVideos ){
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout, null);

                    ViceTextView freeEpisodes = (ViceTextView) noAuthFrame.findViewById( R.id.free_videos );

                    freeEpisodes.setText( ViceApplication.getContext().getString( R.string.free_videos ) );
                    freeEpisodes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent freeEpisodesIntent = new Intent(activity, VideoDetailActivity.class);
                            // This local bundle shadows the field. The new screen receives only
                            // freeEpisodes=true, and this activity's feedContextBundle is left
                            // unchanged.
                            Bundle feedContextBundle = new Bundle();
                            feedContextBundle.putBoolean("freeEpisodes", true);
                            freeEpisodesIntent.putExtra("feedContextBundle", feedContextBundle);

                            // This activity is finished as the free-videos screen is launched, so
                            // back does not return to this overlay.
                            finish();
                            startActivity(freeEpisodesIntent);

                        }
                    });
                }
                else{
                    noAuthFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.viceland_redirect_layout_alt, null);
                }

                noAuthFrame.setTag("viceland_redirect");

                final ImageView videoImage = (ImageView) noAuthFrame.findViewById(R.id.background_image);
                videoImage.setColorFilter(Color.rgb( 75, 75, 75 ), PorterDuff.Mode.MULTIPLY);

                // currentVideo is not null-checked here, so it must be set before this method
                // runs.
                if (!isDestroyed) {
                    loadImage(videoImage, currentVideo.getThumbnalUrl( BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1));
                }

                ViceTextView viceland = (ViceTextView) noAuthFrame.findViewById( R.id.viceland );
                viceland.setText( ViceApplication.getContext().getString( R.string.viceland_caps  ) );
                viceland.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                       deeplinkToViceland();
                    }
                });




                View buttonLayout = noAuthFrame.findViewById( R.id.button_layout );
                // Width forced to 300dp, converted to pixels, regardless of the layout XML. It is
                // set before addView, so the first layout pass already uses it.
                buttonLayout.getLayoutParams().width = ViewHelper.dpToPx(300);



                FrameLayout.LayoutParams vicelandLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                videoFrame.addView(noAuthFrame, vicelandLp);
                noAuthFrame.bringToFront();

            }
        });




    }


}
