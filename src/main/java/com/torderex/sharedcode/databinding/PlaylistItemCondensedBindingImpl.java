/*
 * Implements the condensed playlist binding. The constructor maps the four views of the layout. A
 * dirty-flag word, guarded by the object's lock, records whether the item was set (0x1) or
 * everything was invalidated (0x2). setContentItem and invalidateAll set bits and request a
 * rebind; executeBindings takes and clears them and copies the item's thumbnailUrl and title into
 * the image and title views. Fields inside the item are not observed, so edits to a bound item
 * need another setContentItem or invalidateAll.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class PlaylistItemCondensedBindingImpl extends PlaylistItemCondensedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the count view has an id; root, image and title sit in slots 0 to 2 of the 4-slot
        // array and are found without this table.
        sViewsWithIds.put(R.id.textview_playlist_count_btn, 3);
    }
    /**
     * Root view, kept here because the base class has no field for it; only its tag is touched.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Has no id and is written only by executeBindings, so it stays private.
     */
    @NonNull
    private final ViceTextView titleTextView;

    public PlaylistItemCondensedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistItemCondensedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            );
        // Tags of the three views found without ids are cleared after mapping.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2];
        this.titleTextView.setTag(null);
        // Stores this binding on the root so a later lookup by view returns it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 so the first pass fills both views even if
        // no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops any pending 0x1 bit, which 0x2 already covers.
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
            // A non-PlaylistItem argument throws ClassCastException rather than making the method
            // return false.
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
            // Example: an item set before the first pass turns 0x2 into 0x3, which is still one
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing together under the lock keeps a set made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemThumbnailUrl = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem contentItem = mContentItem;
        java.lang.String contentItemTitle = null;

        // 0x3 matches either the item bit or the invalidate bit; both need the full pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both locals null, so the setters below get null.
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
