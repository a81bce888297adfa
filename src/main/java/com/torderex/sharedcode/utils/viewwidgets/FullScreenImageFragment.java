/*
 * Shows one image, given as a source string, in a dialog stretched to the screen, where the image
 * can be zoomed and panned. newInstance keeps the source in a plain field. onCreateView inflates
 * the layout and binds the image, frame and close views. onCreateDialog removes the title bar.
 * onViewCreated sizes the window, waits half a second, then loads the bitmap with Glide at the
 * frame's measured size and hands it to the zoomable view; the close icon dismisses the dialog. No
 * load is started when the source is null.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.ViewHelper;

public class FullScreenImageFragment extends DialogFragment {

    @BindView(R.id.image)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.image_frame)
    FrameLayout imageFrame;

    String imageSrc;

    /**
     * The source is set straight on the new instance rather than passed through fragment
     * arguments, so it exists only on this object.
     */
    public static DialogFragment newInstance(String imageSrc) {
        DialogFragment frag = new FullScreenImageFragment();
        ((FullScreenImageFragment)frag).imageSrc = imageSrc;
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fullscreen_image_fragment_layout, container, false);
        // Fills the three @BindView fields through the generated
        // FullScreenImageFragment_ViewBinding; they are null before this runs.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is added, so it is done here on the
        // new dialog before it is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the dialog window would wrap its content instead of covering the screen.
        getDialog().getWindow().setLayout(ViewHelper.getScreenWidth(), ViewHelper.getScreenHeight());


        if(imageSrc != null){
           // The 500 ms delay lets layout run first, so imageFrame's width and height, read below
           // as the Glide target size, are measured values.
           new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A dialog closed within the delay has no host to load for.
                    if (!isAdded()) {
                        return;
                    }
                    // Glide.with(fragment) ties the request to this fragment's lifecycle.
                    Glide.with(FullScreenImageFragment.this)
                            .asBitmap()
                            .load(imageSrc)
                            .into(new SimpleTarget<Bitmap>(imageFrame.getWidth(), imageFrame.getHeight()) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The image view takes the frame's size, with 60 dp of margin
                                    // above and below, before the bitmap is handed over.
                                    imageView.getLayoutParams().width = imageFrame.getWidth();
                                    imageView.getLayoutParams().height = imageFrame.getHeight();
                                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(60);
                                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin = ViewHelper.dpToPx(60);
                                    imageView.setImage(ImageSource.bitmap(resource));
                                }
                            });
                }
            },500);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenImageFragment.this.dismiss();
            }
        });
        // SRC_ATOP recolours the icon's visible pixels black and keeps its transparency.
        close.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }
}
