/*
 * Binds the ad list item layout by finding its views once in the constructor and handing them to
 * the AdItemBinding base. The content item variable is only stored, because executeBindings writes
 * nothing to any view. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under this object's lock. The constructor's invalidateAll call leaves a pending flag until the
 * first executeBindings clears it.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

public class AdItemBindingImpl extends AdItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no id
        // entry here; the constructor casts it to the ad container and clears its tag.
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.ad_layout, 2);
        sViewsWithIds.put(R.id.ad_header, 3);
        sViewsWithIds.put(R.id.ad_frame, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
    }

    public AdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 to 5, the highest slot read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is ever registered, so onFieldChange
        // is never given a slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view, so the view keeps no binding
        // tag after setup.
        this.adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the mapping's unnamed flag, which marks a full rebind that is not tied to
                // the content item.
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
        // Variable id 1 is the content item. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.AdItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.AdItem ContentItem) {
        // Sets no dirty flag and requests no rebind, because executeBindings reads nothing from
        // the item.
        this.mContentItem = ContentItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
