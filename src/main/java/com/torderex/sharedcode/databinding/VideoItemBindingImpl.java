/*
 * Fills a video card from a VideoItem: the divider background from channelColor, the hero image
 * from thumbnailUrl, the duration widget from duration and locked, and two text views from
 * showString and title. The item is registered as observable slot 0, so its notifications arrive
 * in onFieldChange and set dirty bits. Three bits are tracked: 0x1 for a new or wholly changed
 * item, 0x2 for a change to locked alone, and 0x4 from invalidateAll. executeBindings reads the
 * mask once, rewrites every item-driven view on 0x1 or 0x4, and on 0x2 alone only re-applies the
 * lock state.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

@SuppressWarnings("unchecked")
public class VideoItemBindingImpl extends VideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // container_title is found by id at slot 6; slots 0 to 5 hold the bound views: card root,
        // hero image, divider, duration widget and the two text views.
        sViewsWithIds.put(R.id.container_title, 6);
    }
    @NonNull
    private final com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView mboundView3;
    @NonNull
    private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView mboundView4;
    @NonNull
    private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView mboundView5;

    public VideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, index 0, used by updateRegistration for the item.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.articleDividerView.setTag(null);
        this.cardView.setTag(null);
        this.imageviewVideoHeroImage.setTag(null);
        this.mboundView3 = (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with 0x4 pending, so the first pass writes every view, using null, 0 and false if
        // no item was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x7 tests, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: contentItem
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem ContentItem) {
        // Moves the observer from the previous item to this one, or drops it for null, so later
        // property changes on this item reach onChangeContentItem.
        updateRegistration(0, ContentItem);
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem) object, fieldId);
        }
        return false;
    }
    // field id 0: whole object changed, field id 2 (BR.locked): locked
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem ContentItem, int fieldId) {
        // Field id 0 means any property may have changed, so it is treated as a new item; ids
        // other than 0 and 2 are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // A locked-only change sets just 0x2, so the next pass skips text, image and colour
            // and only re-applies the lock state.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes that arrive during this pass set new bits and
            // cause another pass.
            mDirtyFlags = 0;
        }
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem contentItem = mContentItem;
        java.lang.String contentItemDuration = null;
        java.lang.String contentItemShowString = null;
        java.lang.String contentItemThumbnailUrl = null;
        android.graphics.drawable.Drawable articleDividerViewAndroidColorConvertColorToDrawableContentItemChannelColor = null;
        java.lang.String contentItemTitle = null;
        // Defaults used for a null item: channelColor 0 is a fully transparent ARGB value, and
        // locked is false.
        int contentItemChannelColor = 0;
        boolean contentItemLocked = false;

        // Example: a locked-only change gives mask 0x2, which passes 0x7 but not 0x5, so only
        // contentItemLocked is read and setLocked applied.
        if ((dirtyFlags & 0x7L) != 0) {



                // 0x5 means a new item or invalidateAll; only then are the five plain fields read
                // and the colour converted.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (contentItem != null) {
                        // read contentItem.duration
                        contentItemDuration = contentItem.duration;
                        // read contentItem.showString
                        contentItemShowString = contentItem.showString;
                        // read contentItem.thumbnailUrl
                        contentItemThumbnailUrl = contentItem.thumbnailUrl;
                        // read contentItem.channelColor
                        contentItemChannelColor = contentItem.channelColor;
                        // read contentItem.title
                        contentItemTitle = contentItem.title;
                    }


                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(contentItem.channelColor)
                    articleDividerViewAndroidColorConvertColorToDrawableContentItemChannelColor = androidx.databinding.adapters.Converters.convertColorToDrawable(contentItemChannelColor);
                }

                // Locked is re-read on any of the three flags, including a locked-only change.
                if ((dirtyFlags & 0x7L) != 0) {

                        // locked is read through its getter, while the other values are read as
                        // fields.
                        if (contentItem != null) {
                            // read contentItem.locked
                            contentItemLocked = contentItem.getLocked();
                        }
                }
        }
        // This block runs before setLocked below, so on a full pass the duration widget gets its
        // duration first and then its lock state.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.articleDividerView, articleDividerViewAndroidColorConvertColorToDrawableContentItemChannelColor);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemThumbnailUrl);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.mboundView3, contentItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contentItemShowString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, contentItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Also runs on 0x1 and 0x4, so a new item always brings its lock state along.
            com.torderex.sharedcode.utils.ViceBindingAdapter.setLocked(this.mboundView3, contentItemLocked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): contentItem.locked
        flag 2 (0x4L): null
    flag mapping end*/
}
