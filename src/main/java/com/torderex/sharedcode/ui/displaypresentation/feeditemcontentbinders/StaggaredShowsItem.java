/*
 * Lays out up to six show thumbnails as a staggered grid inside one feed cell and sends a tap on
 * any cell to the event bus. bindContent passes the model to setInstanceData, which resets every
 * cell, sizes the cells from the list size and screen width, and stores each show's URL,
 * placeholder drawable and click listener; only then does the binding receive this view as its
 * content item. onAttachedToWindow hands the stored URL and drawable pairs to ViceBindingAdapter,
 * and onDetachedFromWindow clears the images, so the public fields are the state shared between
 * binding and attaching.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.databinding.StaggaredShowsItemItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViceBindingAdapter;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import timber.log.Timber;

public class StaggaredShowsItem extends FrameLayout implements ContentBinder, ItemListClickEvent {

    /**
     * Inflated once in init and reused for every later bind of this view.
     */
    StaggaredShowsItemItemBinding staggaredShowItemBinding;
    /**
     * One URL and drawable pair per list index 0 to 5. setInstanceData writes them and
     * onAttachedToWindow reads them. A bind clears the URLs but never the drawables.
     */
    public String    thumbnailUrl1;
    public Drawable thumbnailDrawable1;
    public String    thumbnailUrl2;
    public Drawable thumbnailDrawable2;
    public String    thumbnailUrl3;
    public Drawable thumbnailDrawable3;
    public String    thumbnailUrl4;
    public Drawable thumbnailDrawable4;
    public String    thumbnailUrl5;
    public Drawable thumbnailDrawable5;
    public String    thumbnailUrl6;
    public Drawable thumbnailDrawable6;
    /**
     * Pixel sizes recomputed on each bind. Image views 1 and 6 take the big pair and views 2 to 5
     * the small pair.
     */
    public int smallWidth;
    public int bigWidth;
    public int smallHeight;
    public int bigHeight;
    /**
     * Bundle from the constructor, attached unchanged to every click event this view posts.
     */
    Bundle mFeedContextBundle;


    /**
     * The only constructor takes no AttributeSet, so this view is built in code with its feed
     * bundle.
     */
    public StaggaredShowsItem(Context context, Bundle feedContextBundle) {
        super(context);
        init(context, feedContextBundle);
    }

    private void init(Context context, Bundle feedContextBundle) {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        staggaredShowItemBinding = StaggaredShowsItemItemBinding.inflate(LayoutInflater.from(context), this, true);
        mFeedContextBundle = feedContextBundle;
    }

    @Override
    public void bindContent(int viewType, Object model, Bundle feedContextBundle, int position) {
        // The viewType, feedContextBundle and position arguments are not used. Click events carry
        // the bundle given to the constructor instead.
        setInstanceData(model);
        // Runs after setInstanceData so the binding reads fields that are already filled for this
        // model.
        staggaredShowItemBinding.setContentItem(this);
    }

    @Override
    public void fireClickEvent(BaseViceModel model, View v, int position) {
        // The view and position arguments are ignored, and the cell listeners pass null and -1.
        // Only the model and the constructor bundle reach the event.
        Timber.d("EventBusSend fireEvent");
        EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle));
    }

    private void setInstanceData(Object model) {
        // Only an ArrayList model is handled. Any other model leaves the sizes, visibility, URLs
        // and listeners from the previous bind as they were.
        if(model instanceof ArrayList) {
            ArrayList collection = (ArrayList) model;
            // An 8 dp margin converted to pixels and used in the 5-item and 6-column sizing.
            int margin = ViewHelper.dpToPx(8);
            int screenWidth = ViewHelper.getScreenWidth();
            // Cells 4 to 6 are made visible again first, because a previous bind of 3 or 5 items
            // may have hidden them on this reused view.
            staggaredShowItemBinding.show4.setVisibility(View.VISIBLE);
            staggaredShowItemBinding.show5.setVisibility(View.VISIBLE);
            staggaredShowItemBinding.show6.setVisibility(View.VISIBLE);
            // Clearing the URLs stops a cell that gets no show in this bind from reloading the
            // previous show's image.
            thumbnailUrl1 = thumbnailUrl2 = thumbnailUrl3 = thumbnailUrl4 = thumbnailUrl5 = thumbnailUrl6 = null;
            // Listeners are removed so that a tap on a cell left empty by this bind cannot fire
            // the previous show's event.
            staggaredShowItemBinding.show1.setOnClickListener(null);
            staggaredShowItemBinding.show2.setOnClickListener(null);
            staggaredShowItemBinding.show3.setOnClickListener(null);
            staggaredShowItemBinding.show4.setOnClickListener(null);
            staggaredShowItemBinding.show5.setOnClickListener(null);
            staggaredShowItemBinding.show6.setOnClickListener(null);
            // Only sizes 3 and 5 hide cells. Any other size, including 0 or more than 6, takes the
            // six-column sizing with all cells shown. Example for 3 items on a 1080 px
            // screen: small 360x540, big 720x1080, with no margin subtracted.
            if(collection.size() == 3) {
                staggaredShowItemBinding.show6.setVisibility(View.GONE);
                staggaredShowItemBinding.show5.setVisibility(View.GONE);
                staggaredShowItemBinding.show4.setVisibility(View.GONE);
                smallWidth    = (int) (0.33333334f * screenWidth);
                bigWidth      = (int) (0.6666667f * screenWidth);
                smallHeight   = (int) (1.5f * smallWidth);
                bigHeight     = (int) (1.5f * bigWidth);
            } else if(collection.size() == 5) {
                staggaredShowItemBinding.show6.setVisibility(View.GONE);
                // Example for 5 items on a 1080 px screen, taking margin as 24 px: small width 270
                // - 48 = 222, big width 540 - 48 = 492, small height 333 + 12 = 345, big height
                // 738.
                smallWidth    = ((screenWidth / 4) - (2 * margin));
                bigWidth      = ((screenWidth / 2) - (2 * margin));
                smallHeight   = (int) (1.5f * smallWidth) + margin / 2;
                bigHeight     = (int) (1.5f * bigWidth);
            } else {
                // Same 24 px example with six columns: small width 180 - 48 = 132, big width 360 -
                // 48 = 312, small height 198 + 12 = 210, big height 468.
                smallWidth    = ((screenWidth / 6) - (2 * margin));
                bigWidth      = ((screenWidth / 3) - (2 * margin));
                smallHeight   = (int) (1.5f * smallWidth) + margin / 2;
                bigHeight     = (int) (1.5f * bigWidth);
            }

            //Set cell 1
            staggaredShowItemBinding.imageviewShowsImage1.getLayoutParams().width = bigWidth;
            // Sizes are written straight into the layout params. Cell 1 gets the big size and
            // cells 2 to 5 the small size.
            staggaredShowItemBinding.imageviewShowsImage1.getLayoutParams().height = bigHeight;
            // On phones the show container's margins are zeroed. On tablets the layout's own
            // margins stay. The cast requires the container's parent to be a LinearLayout.
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show1.getLayoutParams();
               lp1.setMargins(0,0,0,0);
            }
            //Set cell 6
            staggaredShowItemBinding.imageviewShowsImage6.getLayoutParams().width = bigWidth;
            // Cell 6 is sized big even when a 3 or 5 item bind has hidden it.
            staggaredShowItemBinding.imageviewShowsImage6.getLayoutParams().height = bigHeight;
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show6.getLayoutParams();
                lp6.setMargins(0, 0, 0, 0);
            }
            //Set cell 2
            staggaredShowItemBinding.imageviewShowsImage2.getLayoutParams().width = smallWidth;
            staggaredShowItemBinding.imageviewShowsImage2.getLayoutParams().height = smallHeight;
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show2.getLayoutParams();
                lp2.setMargins(0, 0, 0, 0);
            }
            //Set cell 3
            staggaredShowItemBinding.imageviewShowsImage3.getLayoutParams().width = smallWidth;
            staggaredShowItemBinding.imageviewShowsImage3.getLayoutParams().height = smallHeight;
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show3.getLayoutParams();
                lp3.setMargins(0, 0, 0, 0);
            }
            //Set cell 4
            staggaredShowItemBinding.imageviewShowsImage4.getLayoutParams().width = smallWidth;
            staggaredShowItemBinding.imageviewShowsImage4.getLayoutParams().height = smallHeight;
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show4.getLayoutParams();
                lp4.setMargins(0, 0, 0, 0);
            }
            //Set cell 5
            staggaredShowItemBinding.imageviewShowsImage5.getLayoutParams().width = smallWidth;
            staggaredShowItemBinding.imageviewShowsImage5.getLayoutParams().height = smallHeight;
            if(!ViewHelper.isTablet()) {
                LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) staggaredShowItemBinding.show5.getLayoutParams();
                lp5.setMargins(0, 0, 0, 0);
            }

            // The list index picks the cell. Items past index 5 fall through the switch. An item
            // that is not a CollectionItem, or has no show, leaves that cell with no URL or
            // listener and keeps its earlier drawable.
            for(int i = 0; i < collection.size(); i++) {
                // Re-declared as null on every pass, so an item that is not a CollectionItem never
                // inherits the previous item's show.
                Show show = null;
                if(collection.get(i) instanceof CollectionItem)
                    show = ((CollectionItem)collection.get(i)).getShow();
                // A null show leaves the cell empty, with its URL already cleared and no listener.
                if(show != null) {
                    switch(i) {
                        case 0:
                            // The URL is only overwritten when a 2:3 crop exists, so a missing
                            // crop leaves the URL cleared at the start of the bind.
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl1 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            // The placeholder comes from the show's channel slug, so every show
                            // placed in a cell needs a non-null channel.
                            thumbnailDrawable1 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            // The final copy is needed because the anonymous listener cannot
                            // capture show, which is reassigned.
                            final Show finalShow = show;
                            staggaredShowItemBinding.show1.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Each listener is bound to its own show, so a tap on cell 1
                                    // posts the show at list index 0.
                                    fireClickEvent(finalShow, null, -1);
                                }
                            });
                            break;
                        case 1:
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl2 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            thumbnailDrawable2 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            final Show finalShow1 = show;
                            staggaredShowItemBinding.show2.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fireClickEvent(finalShow1, null, -1);
                                }
                            });
                            break;
                        case 2:
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl3 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            thumbnailDrawable3 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            final Show finalShow2 = show;
                            staggaredShowItemBinding.show3.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fireClickEvent(finalShow2, null, -1);
                                }
                            });
                            break;
                        case 3:
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl4 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            thumbnailDrawable4 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            final Show finalShow3 = show;
                            staggaredShowItemBinding.show4.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fireClickEvent(finalShow3, null, -1);
                                }
                            });
                            break;
                        case 4:
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl5 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            thumbnailDrawable5 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            final Show finalShow4 = show;
                            staggaredShowItemBinding.show5.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fireClickEvent(finalShow4, null, -1);
                                }
                            });
                            break;
                        // Index 5 is the last mapped cell. A sixth show fills cell 6 only when the
                        // list size is neither 3 nor 5, since those sizes hide it.
                        case 5:
                            if(show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                                thumbnailUrl6 = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
                            }
                            thumbnailDrawable6 = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
                            final Show finalShow5 = show;
                            staggaredShowItemBinding.show6.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fireClickEvent(finalShow5, null, -1);
                                }
                            });
                            break;
                    }
                }
            }
        }
    }


    /**
     * Detaching clears the six images but keeps the URLs and placeholder drawables. A reattach
     * without a new bind therefore loads the same images again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The binding is assigned in the constructor. The checks only skip an image view that the
        // binding lacks.
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage1 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage1);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage2 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage2);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage3 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage3);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage4 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage4);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage5 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage5);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage6 != null) {
            ViewHelper.clearImage(getContext(), staggaredShowItemBinding.imageviewShowsImage6);
        }
    }

    /**
     * setInstanceData starts no image load itself. On each attach, the URL and drawable stored for
     * each cell are passed to ViceBindingAdapter.loadImage.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage1 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage1, thumbnailUrl1, thumbnailDrawable1);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage2 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage2, thumbnailUrl2, thumbnailDrawable2);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage3 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage3, thumbnailUrl3, thumbnailDrawable3);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage4 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage4, thumbnailUrl4, thumbnailDrawable4);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage5 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage5, thumbnailUrl5, thumbnailDrawable5);
        }
        if(staggaredShowItemBinding != null && staggaredShowItemBinding.imageviewShowsImage6 != null) {
            ViceBindingAdapter.loadImage(staggaredShowItemBinding.imageviewShowsImage6, thumbnailUrl6, thumbnailDrawable6);
        }
    }
}
