/*
 * Implements the date header binding, which copies the item's title into the date text view.
 * setContentItem sets bit 0x1 when it replaces the item, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears these bits under the lock and writes the text if either is set.
 * The item itself is never registered for change notifications, so onFieldChange always returns
 * false and edits made inside an item already set do not reach the view.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class DateHeaderItemBindingImpl extends DateHeaderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider in slot 2 is found by its id. The layout and the date text fill slots 0 and
        // 1 from their binding tags.
        sViewsWithIds.put(R.id.divider, 2);
    }

    public DateHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, matching the absence of updateRegistration in
        // setContentItem.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.dateLayout.setTag(null);
        this.dateString.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone is enough to make executeBindings
                // write the title.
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
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.DateHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.DateHeaderItem ContentItem) {
        // No observer is registered here, so the title is read only when the item is replaced or
        // the binding is invalidated.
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
            // Takes and clears the mask in one locked step, so a setter call made during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemTitle = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.DateHeaderItem contentItem = mContentItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, which clears the date text.
                if (contentItem != null) {
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateString, contentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
