package com.torderex.sharedcode.utils.glide;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Loads image URLs into ImageViews. The sized form asks the image server for the view's size in
 * one of the URL formats named by its key.
 */
public class GlideHelper {

    public static final String FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG = "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG";
    public static final String FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE = "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE";

    public static void loadIntoImageView(RequestManager requestManager, String url, ImageView imageView,
                                         RequestOptions options, boolean crossFade) {
        RequestBuilder<Drawable> request = requestManager.load(url).apply(options);
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(imageView);
    }

    /**
     * A width or height of 0 or less (a view not laid out yet) loads the URL as it is.
     */
    public static void loadIntoImageView(RequestManager requestManager, String url, ImageView imageView, int width,
                                         int height, String formatKey, RequestOptions options, boolean crossFade) {
        loadIntoImageView(requestManager, formatUrl(url, width, height, formatKey), imageView, options, crossFade);
    }

    static String formatUrl(String url, int width, int height, String formatKey) {
        if (url == null || url.isEmpty() || width <= 0 || height <= 0) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("resize", width + ":" + height);
        if (FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG.equals(formatKey)) {
            builder.appendQueryParameter("output-format", "jpeg");
        } else if (FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE.equals(formatKey)) {
            builder.appendQueryParameter("crop", "center");
        }
        return builder.build().toString();
    }
}
