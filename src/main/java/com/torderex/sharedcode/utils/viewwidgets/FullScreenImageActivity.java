/*
 * Shows one remote image full screen in a SubsamplingScaleImageView, which supports pinch zoom,
 * alongside a close button. The URL comes from the intent extra full_screen_image_url. Glide
 * decodes the image at the frame's size after a short delay and hands the bitmap to the zoom view.
 * Tapping the image toggles immersive mode and fades the close button out or in, and isShowing
 * records which state is current. The intent must carry an extras bundle, because onCreate reads
 * it directly.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.ViewHelper;

public class FullScreenImageActivity extends AppCompatActivity {

    /**
     * True while the system bars and the close button are visible; the tap handler flips it on
     * each tap.
     */
    boolean isShowing = true;

    @BindView(R.id.image) SubsamplingScaleImageView imageView;
    @BindView(R.id.close) ImageView close;
    @BindView(R.id.image_frame) FrameLayout imageFrame;

    RequestManager requestManager;

    String imageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_image_activity_layout);
        ButterKnife.bind(this);
        // The request manager is tied to this activity's lifecycle, so pending loads stop when the
        // activity is destroyed.
        requestManager = Glide.with(this);

        imageUrl = getIntent().getExtras().getString("full_screen_image_url");

        // Without a URL nothing is loaded, which leaves the image view empty while the close
        // button still works.
        if (imageUrl != null) {

            // The target size is read from imageFrame when the runnable runs. Before the first
            // layout pass, its width and height are 0, so the 500 ms delay matters.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The destroyed check skips the load if the activity finished during the
                    // delay. DiskCacheStrategy.RESOURCE caches the decoded bitmap at the requested
                    // size rather than the original download.
                    if (requestManager != null && !FullScreenImageActivity.this.isDestroyed())
                        requestManager.asBitmap()
                                .load(imageUrl)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(new SimpleTarget<Bitmap>(imageFrame.getWidth(), imageFrame.getHeight()) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The zoom view is sized to the frame with 60 dp top and
                                        // bottom margins, so its visible area is the frame height
                                        // minus those margins.
                                        imageView.getLayoutParams().width = imageFrame.getWidth();
                                        imageView.getLayoutParams().height = imageFrame.getHeight();
                                        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(60);
                                        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin = ViewHelper.dpToPx(60);
                                        imageView.setImage(ImageSource.bitmap(resource));
                                    }
                                });
                }
            }, 500);
        }

        // Close only finishes the activity; no result is returned.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View decorView = getWindow().getDecorView();
                // The first tap hides the status and navigation bars in immersive mode and fades
                // the close button out. The next tap restores both the bars and the button.
                if (isShowing) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    fadeView(close, View.GONE);
                    isShowing = false;
                } else {
                    // LAYOUT_STABLE together with the two layout flags keeps content laid out as
                    // if the bars were hidden, so showing the bars again does not resize the
                    // image.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    );
                    fadeView(close, View.VISIBLE);
                    isShowing = true;
                }
            }
        });
    }


    /**
     * Fades a view in or out over 350 ms with an accelerating curve. Only VISIBLE produces a
     * fade-in; any other value fades out and ends as GONE.
     */
    private void fadeView(final View view, final int value) {
        Animation a;

        if (value == View.VISIBLE) {
            a = new AlphaAnimation(0.0f, 1.0f);
        } else {
            a = new AlphaAnimation(1.0f, 0.0f); //Fade
        }

        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration(350);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The alpha animation only changes how the view is drawn, so its real visibility
                // is set when the animation ends. Once GONE, the button takes no space and
                // receives no clicks.
                if (value == View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(a);
    }


}
