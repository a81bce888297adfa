/*
 * Implements the playlist item binding with the same dirty-flag scheme as the shows item binding.
 * setContentItem and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * those bits under the object's lock and copies the item's thumbnailUrl and title into the image
 * and title views. No field inside the item is observed, so changes to an item already bound show
 * only after the item is set again or the binding is invalidated.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the count view has an id; slots 0 to 2 of the 4-slot array hold the card, image and
        // title, found without this table.
        sViewsWithIds.put(R.id.textview_playlist_count_btn, 3);
    }
    /**
     * Private because it has no id and is written only by executeBindings.
     */
    @NonNull
    private final ViceTextView titleTextView;

    public PlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            );
        // Tags on the three views located without ids are reset to null after mapping.
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.titleTextView = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2];
        this.titleTextView.setTag(null);
        // Stores this binding on the root so a later lookup by view finds it.
        setRootTag(root);
        // Lowers the all-ones initial flags to 0x2 so the first pass fills both views even with no
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; 0x2 alone already forces the full rebind.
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
        // 1 is the id of the contentItem variable
        if (1 == variableId) {
            // A non-PlaylistItem object throws ClassCastException here instead of making
            // setVariable return false.
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            // Example: an item set before the first pass turns the flags from 0x2 into 0x3, which
            // still produces one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so an item set during this pass leaves a bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemThumbnailUrl = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem contentItem = mContentItem;
        java.lang.String contentItemTitle = null;

        // 0x3 covers both the item bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both locals null, so the image and title setters receive
                // null.
                if (contentItem != null) {
                    // read contentItem.thumbnailUrl
                    contentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.image, contentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, contentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
