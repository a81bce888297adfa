/*
 * Implements the expanded lockup binding. The constructor maps the five views, clears their lookup
 * tags and forces a first full pass. Replacing the item through setContentItem, or the item
 * reporting a whole-object change, sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears those bits under the lock and, if either is set, loads the image and writes the
 * deck and title text. Notifications about single properties of the item are ignored, so such
 * changes leave the views as they are until the next pass.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class ContentLockupExpandedBindingImpl extends ContentLockupExpandedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the frame is found by id, in slot 4. Slots 0 to 3 are filled from binding tags.
        sViewsWithIds.put(R.id.imageview_video_hero_image_frame, 4);
    }

    public ContentLockupExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentLockupExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root card and slot 4 the id-mapped frame. The 1 declares the single
        // observable field, the content item.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these four views. The frame in slot 4 is
        // left alone.
        this.containerVideoImage.setTag(null);
        this.imageviewVideoHeroImage.setTag(null);
        this.textviewVideoDekText.setTag(null);
        this.titleTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests 0x3 and treats it the same as
                // an item change.
                mDirtyFlags = 0x2L;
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
            // Any id other than 1 returns false. A value that is not a ContentLockupItem makes
            // this cast throw.
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem ContentItem) {
        // Moves observation to the new item as local field 0. Passing null drops it.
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
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 leads to a rebind. Any other id returns false, so single-property changes on
     * the item do not refresh the views.
     */
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem ContentItem, int fieldId) {
        // field id 0: whole item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the mask under the lock. Bits set by another thread during the
            // pass then trigger a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemImageUrl = null;
        java.lang.String contentItemDeck = null;
        android.text.SpannableString contentItemTitle = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem contentItem = mContentItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three values null, so loadImage receives a null URL and
                // both texts are cleared.
                if (contentItem != null) {
                    // read contentItem.imageUrl
                    contentItemImageUrl = contentItem.imageUrl;
                    // read contentItem.deck
                    contentItemDeck = contentItem.deck;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        // Both blocks test the same 0x3 mask, so every value that is read is also written in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewVideoDekText, contentItemDeck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextview, contentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
