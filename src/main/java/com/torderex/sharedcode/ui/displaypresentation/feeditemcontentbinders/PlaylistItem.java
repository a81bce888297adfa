/*
 * Renders a playlist, video or article tile in a feed in one of three layouts: condensed when the
 * feed bundle asked for it at construction, standard for a single span or a portrait screen, and
 * wide for two spans. bindContent removes the previous child views, inflates the chosen layout,
 * nulls the other bindings, and then setInstanceData fills title, thumbnail and button text,
 * choosing the crop by which binding is live. A delayed task sets the image height from its width
 * after binding and after configuration changes. Images are cleared on detach and reloaded from
 * thumbnailUrl on attach, and a click posts a ListItemOnClickEvent with the bound model.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.PlaylistItemBinding;
import com.torderex.sharedcode.databinding.PlaylistItemCondensedBinding;
import com.torderex.sharedcode.databinding.PlaylistItemWideBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViceBindingAdapter;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

public class PlaylistItem extends FrameLayout implements ContentBinder, ItemListClickEvent {

    /**
     * Feed context from construction, replaced on every bind; click events carry it.
     */
    Bundle mFeedContextBundle;
    /**
     * Public fields read by the layout through setContentItem.
     */
    public String title;
    public String thumbnailUrl;
    /**
     * Each bind that inflates a layout leaves only its binding non-null; the other methods branch
     * on which one is set.
     */
    PlaylistItemBinding playlistItemBinding;
    PlaylistItemWideBinding playlistItemWideBinding;
    PlaylistItemCondensedBinding playlistItemCondensedBinding;

    /**
     * Button label for single videos and articles, rebuilt from a string resource on each bind.
     */
    public SpannableString buttonText;
    /**
     * buttonString holds the formatted collection count text, and actionString the collection
     * item's button text, which is reset to empty on each bind.
     */
    String buttonString = "",actionString = "";
    BaseViceModel instanceData;
    Collection embeddedCollection;
    /**
     * Read once at construction, so a view created for a condensed feed stays condensed on every
     * bind.
     */
    boolean isCondensedDisplay = false;
    /**
     * Number of grid columns this tile spans, read from the bundle on each bind with 1 as the
     * default.
     */
    int spanSize;

    public PlaylistItem(Context context, Bundle mFeedContextBundle) {
        super(context);
        init(context,mFeedContextBundle);
    }

    public PlaylistItem(Context context, AttributeSet attrs, Bundle mFeedContextBundle) {
        super(context, attrs);
        init(context,mFeedContextBundle);
    }

    private void init(final Context context,Bundle mFeedContextBundle) {

        this.mFeedContextBundle  = mFeedContextBundle;
        // A missing key means not condensed.
        isCondensedDisplay  = mFeedContextBundle.getBoolean("isCondensedDisplay",false);

    }

    @Override
    public void bindContent(final int viewType, final Object model, Bundle mFeedContextBundle, final int position) {
        this.mFeedContextBundle = mFeedContextBundle;

        spanSize = mFeedContextBundle.getInt("spanSize",1);

        // Drops the children of the previous bind so a reused view can switch layouts.
        removeAllViews();

        // Condensed takes priority over span size; a single span or a portrait screen uses the
        // standard layout even when spanSize is 2.
        if (isCondensedDisplay) {
            playlistItemCondensedBinding = PlaylistItemCondensedBinding.inflate
                    (LayoutInflater.from(getContext()),PlaylistItem.this, true);
            //destroy others
            playlistItemWideBinding = null;
            playlistItemBinding = null;

        }
        else if (spanSize == 1 || ViewHelper.isPortrait()) {
            playlistItemBinding = PlaylistItemBinding.inflate(LayoutInflater.from(getContext()),
                    PlaylistItem.this, true);
            //destroy others
            playlistItemWideBinding = null;
            playlistItemCondensedBinding = null;

        }
        else if (spanSize == 2) {
            playlistItemWideBinding = PlaylistItemWideBinding.inflate(LayoutInflater.from(getContext()),
                    PlaylistItem.this, true);
            //destroy others
            playlistItemBinding =null;
            playlistItemCondensedBinding = null;

        }



        // Runs after the layout is chosen because margins, crop and the count button all depend on
        // which binding is live.
        setInstanceData((BaseViceModel) model);

        if(playlistItemBinding != null) {
            playlistItemBinding.setContentItem(this);
        }else if (playlistItemWideBinding != null){
            playlistItemWideBinding.setContentItem(this);
        }
        else if (playlistItemCondensedBinding != null){
            playlistItemCondensedBinding.setContentItem(this);
        }

        /*
         * update the height of the image from its width
        */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1200 ms after binding; the standard image gets a 16:9 height, e.g. width
                // 600 gives 337, the wide one 0.3 of its width, e.g. 1000 gives 300; the condensed
                // image is not resized.
                if(playlistItemBinding != null ) {
                    int sizeWidth = playlistItemBinding.image.getLayoutParams().width ;
                    int sizeHeight = (int) (0.5625f * sizeWidth);
                    playlistItemBinding.image.getLayoutParams().height = sizeHeight;
                    playlistItemBinding.image.requestLayout();
                }else if (playlistItemWideBinding != null){
                    int sizeWidth = playlistItemWideBinding.image.getLayoutParams().width ;
                    int sizeHeight = (int) (0.3f * sizeWidth);
                    playlistItemWideBinding.image.getLayoutParams().height = sizeHeight;
                    playlistItemWideBinding.image.requestLayout();
                }
                }

        },1200);


        // The whole frame is clickable, and the listener sends the model as bound, wrapper
        // included.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fireClickEvent((BaseViceModel) model,view,position);
            }

        });

    }

    @Override
    public void fireClickEvent(BaseViceModel item, View view,int position) {

        // The event carries the bundle from the latest bind.
        EventBus.getDefault().post(new ListItemOnClickEvent(item, mFeedContextBundle));


    }

    private void setInstanceData(BaseViceModel model) {
        instanceData = model;

        // On phones the standard and wide cards get an 8dp bottom margin; tablets and the
        // condensed layout are left as inflated.
        if (!ViewHelper.isTablet() && playlistItemBinding != null) {
            FrameLayout.LayoutParams lllp = (LayoutParams) playlistItemBinding.cardView
                    .getLayoutParams();
            lllp.setMargins(0, 0, 0, ViewHelper.dpToPx(8.0F));
        }else if (!ViewHelper.isTablet() && playlistItemWideBinding != null) {
            FrameLayout.LayoutParams lllp = (LayoutParams) playlistItemWideBinding.cardView
                    .getLayoutParams();
            lllp.setMargins(0, 0, 0, ViewHelper.dpToPx(8.0F));
        }

        // Reset so values from a previous bind do not carry into this one.
        buttonText = null;
        actionString = "";

        if (model instanceof CollectionItem) {
            // A collection item supplies only its button text; title and thumbnail come from the
            // record it wraps.
            if (((CollectionItem) model).button_text != null) {
                actionString = ((CollectionItem) model).button_text;
            }

            model = ((CollectionItem) model).getRecord();

        }

        if (model instanceof Video) {
            if (((Video) model).getTitle() != null) {
                title = Html.fromHtml(((Video) model).getTitle()).toString();
            }

            // The crop follows the live layout: 16:9 for standard, 10:3 for wide, 1:1 for
            // condensed.
            if(playlistItemBinding != null) {
                thumbnailUrl = ((Video) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }
            else if(playlistItemWideBinding != null){
                thumbnailUrl = ((Video) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3);

            } else{
                thumbnailUrl = ((Video) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
            }

            // buttonText was set to null above, so a video always gets the resource label here.
            if(buttonText == null) {
                buttonText = new SpannableString(ViceApplication.getContext().getString(R.string.playlist_videos));

            }

        } else if (model instanceof Article) {
            if (((Article) model).title != null) {
                title =  Html.fromHtml(((Article) model).title).toString();
            }

            if(playlistItemBinding != null) {
                thumbnailUrl = ((Article) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }
            else if(playlistItemWideBinding != null){
                thumbnailUrl = ((Article) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3);

            }else{
                thumbnailUrl = ((Article) model).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
            }

            if(buttonText == null) {
                buttonText = new SpannableString(ViceApplication.getContext().getString(R.string.playlist_videos));
            }

        } else if (model instanceof Collection) {
            Collection collection = (Collection) model;

            // A collection item's button text becomes the action in a format string together with
            // the item count; without it a plural resource is used, e.g. 3 items selects the
            // plural form for 3 and inserts 3.
            if (actionString != null && !actionString.isEmpty()) {
                buttonString = String.format(ViceApplication.getContext().getString(R.string.videos_format_action),
                        actionString, collection.collection_items.size());
            } else {

                buttonString = String.format(ViceApplication.getContext().getResources().getQuantityString(R.plurals.playlist_videos_format_plural,
                        collection.collection_items.size(),collection.collection_items.size()));
            }

            if(playlistItemBinding != null) {
                thumbnailUrl = collection.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }
            else if(playlistItemWideBinding != null){
                thumbnailUrl = collection.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3);

            }else{
                thumbnailUrl = collection.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
            }
            // The collection title is used as is, without the HTML conversion applied to video and
            // article titles.
            title = collection.title;

            // The count text is written straight to the live layout's button view; when neither
            // the standard nor the wide binding exists, the condensed one is used.
            if(playlistItemBinding != null) {
                playlistItemBinding.textviewPlaylistCountBtn.setText(Html.fromHtml(buttonString));
            }else if(playlistItemWideBinding != null){
                playlistItemWideBinding.textviewPlaylistCountBtn.setText(Html.fromHtml(buttonString));

            }else{
                playlistItemCondensedBinding.textviewPlaylistCountBtn.setText(Html.fromHtml(buttonString));
            }
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /*
         * update the height of the image from its width
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same height calculation as after binding, run 200 ms after the configuration
                // change.
                if(playlistItemBinding != null ) {
                    int sizeWidth = playlistItemBinding.image.getLayoutParams().width ;
                    int sizeHeight = (int) (0.5625f * sizeWidth);
                    playlistItemBinding.image.getLayoutParams().height = sizeHeight;
                    playlistItemBinding.image.requestLayout();
                }else if (playlistItemWideBinding != null){
                    int sizeWidth = playlistItemWideBinding.image.getLayoutParams().width ;
                    int sizeHeight = (int) (0.3f * sizeWidth);
                    playlistItemWideBinding.image.getLayoutParams().height = sizeHeight;
                    playlistItemWideBinding.image.requestLayout();
                }
            }

        },200);



    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        // Each live layout's image is handed to ViewHelper.clearImage on detach;
        // onAttachedToWindow loads it again.
        if (playlistItemCondensedBinding != null && playlistItemCondensedBinding.image != null) {

            ViewHelper.clearImage(getContext(),playlistItemCondensedBinding.image);
        }
        if (playlistItemWideBinding != null && playlistItemWideBinding.image != null) {
            ViewHelper.clearImage(getContext(),playlistItemWideBinding.image);
        }

        if (playlistItemBinding != null && playlistItemBinding.image != null) {


            ViewHelper.clearImage(getContext(),playlistItemBinding.image);
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Reloads the thumbnail kept from the last bind into the live layout, restoring what was
        // cleared on detach.
        if (playlistItemBinding != null && playlistItemBinding.image != null) {


            ViceBindingAdapter.loadImage(playlistItemBinding.image, thumbnailUrl);
        }

        if (playlistItemWideBinding != null && playlistItemWideBinding.image != null) {
            ViceBindingAdapter.loadImage(playlistItemWideBinding.image, thumbnailUrl);
        }

        if (playlistItemCondensedBinding != null && playlistItemCondensedBinding.image != null) {

            ViceBindingAdapter.loadImage(playlistItemCondensedBinding.image, thumbnailUrl);
        }

    }


}
