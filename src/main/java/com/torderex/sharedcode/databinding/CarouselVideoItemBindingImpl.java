/*
 * Pushes a CarouselVideoItem's fields into the carousel video views: hero image, duration widget,
 * topic and title text, and locked state. setContentItem and observable change callbacks set bits
 * in mDirtyFlags under this object's lock and then request a rebind. executeBindings later takes
 * and clears those bits in one step and writes only the views those bits cover. Bit 0x1 stands for
 * the item itself, 0x2 for a change with field id 2, and 0x4 for a full invalidation.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.ViceBindingAdapter;

public class CarouselVideoItemBindingImpl extends CarouselVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These views have ids but no expressions, so they take slots 5 to 7. The bound views in
        // slots 0 to 4 are found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.container_video_item, 5);
        sViewsWithIds.put(R.id.video_constraint_layout, 6);
        sViewsWithIds.put(R.id.metadata_container, 7);
    }

    public CarouselVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CarouselVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setContentItem later points
        // at the content item.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[2]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.containerVideoItemRipple.setTag(null);
        this.imageviewVideoHeroImage.setTag(null);
        this.playDurationWidgetView.setTag(null);
        this.textviewTitleTopic.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x7 masks, so the next pass rewrites every
                // bound view.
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
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem ContentItem) {
        // Moves observable slot 0 from the old item to the new one, so the new item's change
        // notifications reach onFieldChange; passing null leaves the slot with nothing to observe.
        updateRegistration(0, ContentItem);
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable id 1 changed, then schedules the pass that
        // applies bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem ContentItem, int fieldId) {
        // Field id 0 reports that the whole object changed, so bit 0x1 is set and every view is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Field id 2 sets only 0x2. On the next pass 0x2 & 0x7 is nonzero but 0x2 & 0x5 is
            // zero, so only the locked state is re-read and applied.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids return false and leave the views as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String contentItemThumbnailUrl = null;
        java.lang.String contentItemTitle = null;
        java.lang.String contentItemDuration = null;
        java.lang.String contentItemVideoType = null;
        boolean contentItemLocked = false;

        synchronized(this) {
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem contentItem = mContentItem;

        if ((dirtyFlags & 0x7L) != 0) {

            // The mask 0x5 covers an item replacement (0x1) or a full invalidation (0x4); the four
            // text and image values are re-read only in those cases.
            if ((dirtyFlags & 0x5L) != 0) {
                if(contentItem != null) {
                    // read contentItem.videoType
                    contentItemVideoType = contentItem.videoType;
                    // read contentItem.thumbnailUrl
                    contentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.duration
                    contentItemDuration = contentItem.duration;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
            }
            // Runs for any dirty bit, including 0x2. With a null item, contentItemLocked stays
            // false.
            if(contentItem != null) {
                // read contentItem.locked
                contentItemLocked = contentItem.getLocked();
            }
        }
        // With a null item, all four values stay null and are still passed on, so the two text
        // views are set to null text.
        if ((dirtyFlags & 0x5L) != 0) {
            ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemThumbnailUrl);
            ViceBindingAdapter.setDuration(this.playDurationWidgetView, contentItemDuration);
            TextViewBindingAdapter.setText(this.textviewTitleTopic, contentItemVideoType);
            TextViewBindingAdapter.setText(this.titleTv, contentItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Always applied when any bit is set, so a field-id-2 change updates the lock display
            // without reloading the image or texts.
            ViceBindingAdapter.setLocked(this.playDurationWidgetView, contentItemLocked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): contentItem property with field id 2
        flag 2 (0x4L): null
    flag mapping end*/
}
