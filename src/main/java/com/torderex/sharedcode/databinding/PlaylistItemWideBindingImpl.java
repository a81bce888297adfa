/*
 * Binds one PlaylistItem to a card whose image view gets the item's thumbnailUrl through
 * ViceBindingAdapter.loadImage and whose unnamed text view (mboundView2) gets its title.
 * setContentItem or setVariable store the item, set dirty bit 0x1 and request a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and writes both
 * views. Field changes inside the item are not tracked, since nothing is registered and
 * onFieldChange always returns false, so only a new setContentItem call or invalidateAll causes
 * the views to be rewritten.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class PlaylistItemWideBindingImpl extends PlaylistItemWideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 3, the count button, is found by its view id. Slots 0 to 2 are found by the tags
     * that the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_playlist_count_btn, 3);
    }
    @NonNull
    private final ViceTextView mboundView2;

    public PlaylistItemWideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for 4 views (slots 0 to 3) and hands the filled array to the
        // private constructor, which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistItemWideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered. Slot 2 has no public
        // field in the base class, so it is kept here as mboundView2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            );
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are mapped.
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.mboundView2 = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tagging the root lets the data binding library find this binding again from the root
        // view.
        setRootTag(root);
        // The first bind must write every view even before any item is set, so the "all" bit is
        // raised here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending item bit is replaced by 0x2.
                // That is still enough, because executeBindings tests mask 0x3, which includes
                // 0x2, and rewrites both views from the current mContentItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first invalidateAll, because mDirtyFlags starts with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the content item. Any other id returns false, which tells the caller
        // this layout has no such variable.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem ContentItem) {
        // The field is stored before the bit is set, so a rebind that picks up the bit reads the
        // new item.
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that bindable property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is never registered with updateRegistration, so no field change can arrive here
        // and none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setContentItem that runs during binding sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem contentItem = mContentItem;

        // Mask 0x3 matches either the item bit or the "all" bit. With a null item both strings
        // stay null, and both views are then set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentItem != null) {
                    // read contentItem.thumbnailUrl
                    androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.title
                    androidxDatabindingViewDataBindingSafeUnboxContentItemTitle = contentItem.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are always written together. For example, after setContentItem the flags
            // are 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so the image and the title are both
            // refreshed.
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.image, androidxDatabindingViewDataBindingSafeUnboxContentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxContentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
