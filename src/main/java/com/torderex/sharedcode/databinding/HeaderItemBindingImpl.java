/*
 * Binds a HeaderItem's title and dek into two text views of a header row, while the other header
 * views (container, sort button, view-all icon, login layout and text, divider) are only handed to
 * the superclass. Construction maps the inflated hierarchy into a nine-slot array, passes the
 * slots up, and calls invalidateAll so the first rebind writes both texts. setContentItem and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and pushes the current item's strings into the
 * views, so the item's fields are read only when that pass runs.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

public  class HeaderItemBindingImpl extends HeaderItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 3 to 8 are found by id, while slots
        // 0 to 2 (the root and the two bound text views) are found by mapBindings through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_header, 3);
        sViewsWithIds.put(R.id.textview_sort_btn, 4);
        sViewsWithIds.put(R.id.imageview_view_all_btn, 5);
        sViewsWithIds.put(R.id.requires_login_layout, 6);
        sViewsWithIds.put(R.id.textview_requires_login, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one slot for each index 0 through 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to locate these views during mapBindings; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.textviewListDesc.setTag(null);
        this.textviewListHeading.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all bit, so the first pass writes both text views even if no
        // item was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the same property id that setContentItem passes to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a bit set by another thread during this pass
            // survives for the next rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem contentItem = mContentItem;
        java.lang.String contentItemDek = null;
        java.lang.String contentItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are still passed to setText, so old
                // text is replaced rather than kept.
                if (contentItem != null) {
                    // read contentItem.dek
                    contentItemDek = contentItem.dek;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        // Example: after setContentItem the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so both
        // views are written; after invalidateAll it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewListDesc, contentItemDek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewListHeading, contentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
