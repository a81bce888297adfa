/*
 * Loads an image URL into an ImageView with Glide and switches to a fallback TextView when the
 * load fails. The request listener only changes visibility: the image view is shown first, success
 * hides the fallback, and failure shows the fallback and hides the image view. Disk caching is
 * turned off, so the image is fetched again on each load.
 */
package com.torderex.sharedcode.utils.auth.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class Utils {

    companion object {

        @JvmStatic
        fun loadImage(imageUrl: String, imageView: ImageView, glide: RequestManager, fallbackView: TextView) {
            // The image view is made visible again before every load, because an earlier failed
            // load may have left it GONE.
            imageView.visibility = View.VISIBLE
            glide
                    .load(imageUrl)
                    .addListener(object: RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            fallbackView.visibility = View.VISIBLE
                            imageView.visibility = View.GONE
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            fallbackView.visibility = View.GONE
                            return false
                        }

                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }
    }
}
