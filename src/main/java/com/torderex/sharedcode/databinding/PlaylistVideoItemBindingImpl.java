/*
 * Fills the playlist video card from a PlaylistVideoItem. Three text views get dek, header and
 * title, the image view gets thumbnailUrl, and the duration widget gets playDuration and the
 * locked state through ViceBindingAdapter. Unlike the wide playlist item, the item is registered
 * as observable local field 0, so change notices from it reach onFieldChange and
 * onChangeContentItem and set dirty bits. executeBindings uses three bits (item 0x1, locked 0x2,
 * all 0x4) to choose which views to rewrite, so a locked-only change touches just setLocked.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class PlaylistVideoItemBindingImpl extends PlaylistVideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 are found by id. The image frame and the now-playing text receive no bound
     * values here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_image_frame, 6);
        sViewsWithIds.put(R.id.now_playing_text, 7);
    }

    public PlaylistVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 to 5 are found by tag, and 6 and 7 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlaylistVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the item. The arguments follow the base
        // constructor's order, not slot order: dek is slot 5, header 3, image 1, title 4 and
        // duration widget 2.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[2]
            );
        // Only views that were found by tag are cleared. The frame and the now-playing text were
        // found by id, so their tags are left alone.
        this.containerPlaylistVideoItem.setTag(null);
        this.contentDek.setTag(null);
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
                // 0x4 is the "all" bit. The masks 0x5 and 0x7 in executeBindings both contain it,
                // so every view is rewritten.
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
        // The observer is moved from the previous item to the new one, or dropped when the new
        // item is null. After that, notices from an old item no longer mark this binding dirty.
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
        // Only local field 0, the item, is ever registered. Any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem ContentItem, int fieldId) {
        // Field id 0 is the catch-all change and marks the whole item dirty (0x1). Field id 2 is
        // the locked property and sets only 0x2. Other ids return false and leave the views alone.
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
        // Copying and clearing under the lock keeps changes that arrive during binding as new bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemHeader = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemDek = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem contentItem = mContentItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = null;
        boolean contentItemLocked = false;

        // 0x7 matches any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {


            // Only the item or "all" bit (0x5) rereads the five strings. A locked-only change
            // leaves them null, but the block that writes them is then skipped as well.
            if ((dirtyFlags & 0x5L) != 0) {

                if (contentItem != null) {
                    // read contentItem.thumbnailUrl
                    androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.header
                    androidxDatabindingViewDataBindingSafeUnboxContentItemHeader = contentItem.header;
                    // read contentItem.playDuration
                    androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration = contentItem.playDuration;
                    // read contentItem.dek
                    androidxDatabindingViewDataBindingSafeUnboxContentItemDek = contentItem.dek;
                    // read contentItem.title
                    androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = contentItem.title;
                }
            }

                // locked is read for any dirty bit, because a locked-only change must still reach
                // setLocked. A null item gives false.
                if (contentItem != null) {
                    // read contentItem.locked
                    contentItemLocked = contentItem.getLocked();
                }
        }
        // For example, with flags 0x2, 0x2 & 0x5 = 0, so the texts, image and duration keep their
        // current values.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentDek, androidxDatabindingViewDataBindingSafeUnboxContentItemDek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentHeader, androidxDatabindingViewDataBindingSafeUnboxContentItemHeader);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.contentImage, androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitle, androidxDatabindingViewDataBindingSafeUnboxContentItemTitle);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.playDurationWidget, androidxDatabindingViewDataBindingSafeUnboxContentItemPlayDuration);
        }
        // With flags 0x2, 0x2 & 0x7 = 0x2, so only the lock state is pushed to the duration
        // widget.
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
