/*
 * Static helpers that push values into views. Lock state and duration go to a
 * PlayDurationWidgetView and a spannable title goes to a TextView. Images load through Glide with
 * a colored placeholder, or fall back to a drawable when there is no URL.
 */
package com.torderex.sharedcode.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;

/**
 * This forwards static binds to actual objects
 */

public final class ViceBindingAdapter {

    public static void setLocked(PlayDurationWidgetView widget, boolean locked) {
        widget.setVideoLocked(locked);
    }

    public static void loadTitle(TextView view, SpannableString spannableString) {
        view.setText(spannableString);
    }

    public static void loadImage(ImageView imageView, String url) {
        RequestManager requestManager = Glide.with(imageView.getContext());

        // Passes the view's current width and height, which are both 0 before layout. The
        // transformed image is cached on disk, and the loading background color shows until the
        // load finishes.
        GlideHelper.loadIntoImageView(requestManager, url, imageView, imageView.getWidth(), imageView.getHeight(), "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG", new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(new ColorDrawable(imageView.getResources().getColor(R.color.image_loading_background))), false);
    }

    /**
     * Picks a source in this order: a non-empty URL is loaded, otherwise the given card drawable
     * is shown, otherwise a plain drawable in the loading background color. A null or empty URL
     * never starts a load.
     */
    public static void loadImage(ImageView imageView, String url, Drawable cardColor) {
        if(url != null && !url.isEmpty()) {
           loadImage(imageView, url);
        } else if(cardColor!= null) {
            imageView.setImageDrawable(cardColor);
        } else {
            imageView.setImageDrawable(new ColorDrawable(imageView.getResources().getColor(R.color.image_loading_background)));
        }
    }

    public static void setDuration(PlayDurationWidgetView widget, String duration) {
        widget.setPlayDurationText(duration);
    }
}
