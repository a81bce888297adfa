/*
 * Renders one playlist as a card with a fixed header label, the playlist title, a count of its
 * items and a square thumbnail loaded through Glide. The constructor inflates the layout into the
 * view, onFinishInflate binds the children, and setPlaylist fills them. The RequestManager passed
 * to setPlaylist is kept so that detaching the view can cancel that image request.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;

/**
 * View used to display a playlist.
 */
public class PlaylistBlock extends FrameLayout {

    @BindView(R.id.playlist_image)
    ImageView playlistImage;
    @BindView(R.id.playlist_text)
    ViceTextView playlistHeader;
    @BindView(R.id.title_text)
    ViceTextView playlistTitle;
    @BindView(R.id.num_videos)
    ViceTextView numTextViews;

    RequestManager requestManager;

    public PlaylistBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.playlist_block, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Sets the fields according to the playlist.
     */
    public void setPlaylist(Collection playlist, RequestManager glide) {
        playlistHeader.setText(ViceApplication.getContext().getString(R.string.playlist));
        playlistTitle.setText(playlist.title);
        this.requestManager = glide;
        // The count is the size of collection_items, so both the playlist and that list must be
        // non-null; a playlist with 3 items passes 3 into the x_videos_in_playlist format.
        numTextViews.setText(ViceApplication.getContext().getString(R.string.x_videos_in_playlist, playlist.collection_items.size()));

        // When the hosting activity is finishing, the texts stay set, but the image load and the
        // tablet margin are skipped.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }

        if (glide != null) {
            String imageUrl = playlist.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
            // The requested size is the image view's current width and height, which are 0 if the
            // view has not been laid out yet.
            GlideHelper.loadIntoImageView(glide, imageUrl, playlistImage, playlistImage.getWidth(), playlistImage.getHeight(),
                    "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG", new RequestOptions().diskCacheStrategy(DiskCacheStrategy
                            .RESOURCE), false);
        }

        if (ViewHelper.isTablet()) {
            // The cast assumes the image sits in a LinearLayout. The 30dp left margin is set
            // rather than added, so repeated calls keep it at 30dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playlistImage.getLayoutParams();
            layoutParams.leftMargin = ViewHelper.dpToPx(30.0F);
            playlistImage.requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (requestManager != null) {
            // This clears the request made with the manager from the last setPlaylist call; if no
            // manager was ever passed, nothing is cleared.
            requestManager.clear(playlistImage);
        }
    }

}
