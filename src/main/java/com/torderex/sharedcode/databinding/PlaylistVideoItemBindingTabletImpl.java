/*
 * Fills the tablet playlist video card from a PlaylistVideoItem. The header and title go to text
 * views, thumbnailUrl to the image view, and playDuration and the locked state to the duration
 * widget via ViceBindingAdapter. The item is observed as local field 0, and onChangeContentItem
 * turns its change notices into dirty bits. executeBindings reads three bits (item 0x1, locked
 * 0x2, all 0x4) and rewrites only the views those bits cover.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class PlaylistVideoItemBindingTabletImpl extends PlaylistVideoItemBindingTablet  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 are found by id. The frame and the now-playing text receive no bound values
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_image_frame, 5);
        sViewsWithIds.put(R.id.now_playing_text, 6);
    }

    public PlaylistVideoItemBindingTabletImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 4 are found by tag, and 5 and 6 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaylistVideoItemBindingTabletImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the item. The arguments follow the base
        // constructor: header is slot 3, image 1, frame 5, title 4, now-playing 6 and duration
        // widget 2.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[6]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[2]
            );
        // Only views found by tag are cleared. The id-mapped frame and now-playing text keep their
        // tags.
        this.containerPlaylistVideoItem.setTag(null);
        this.contentHeader.setTag(null);
        this.contentImage.setTag(null);
        this.contentTitle.setTag(null);
        this.playDurationWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit. It falls inside both the 0x5 and 0x7 masks, so every view
                // is rewritten.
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
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem ContentItem) {
        // The observer moves from the old item to the new one, or is dropped on null, so an old
        // item's notices no longer mark this binding dirty.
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
        // Local field 0 is the only one registered. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem ContentItem, int fieldId) {
        // Field id 0 is the catch-all change and sets 0x1. Field id 2 is the locked property and
        // sets only 0x2. Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps changes that arrive during binding for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemHeader = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem contentItem = mContentItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = null;
        boolean contentItemLocked = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // A locked-only change (0x2) skips rereading the four strings. Their views are not
            // written in that case either.
            if ((dirtyFlags & 0x5L) != 0) {

                if (contentItem != null) {
                    // read contentItem.thumbnailUrl
                    androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.header
                    androidxDatabindingViewDataBindingSafeUnboxContentItemHeader = contentItem.header;
                    // read contentItem.playDuration
                    androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration = contentItem.playDuration;
                    // read contentItem.title
                    androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = contentItem.title;
                }
            }

                // Read for any dirty bit, because setLocked must run even when only locked
                // changed. A null item yields false.
                if (contentItem != null) {
                    // read contentItem.locked
                    contentItemLocked = contentItem.getLocked();
                }
        }
        // For example, with flags 0x1, 0x1 & 0x5 = 0x1, so the header, image, title and duration
        // are all rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentHeader, androidxDatabindingViewDataBindingSafeUnboxContentItemHeader);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.contentImage, androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitle, androidxDatabindingViewDataBindingSafeUnboxContentItemTitle);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.playDurationWidget, androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration);
        }
        // With flags 0x2 only, this is the one block that runs, so only the lock state is updated.
        if ((dirtyFlags & 0x7L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.setLocked(this.playDurationWidget, contentItemLocked);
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
