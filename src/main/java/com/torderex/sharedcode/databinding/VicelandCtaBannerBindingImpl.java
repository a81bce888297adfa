/*
 * Binds a layout whose RelativeLayout root holds a text button and an image, and copies the
 * ctaText field of a VicelandCtaBanner into the button's text. Changes are tracked in a two-bit
 * dirty mask: setContentItem sets 0x1, invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings later takes and clears the mask under the object lock and writes the text when
 * either bit is set. The banner is kept as a plain field with no observer, so later edits to its
 * ctaText reach the view only after another setContentItem or invalidateAll call.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

@SuppressWarnings("unchecked")
public class VicelandCtaBannerBindingImpl extends VicelandCtaBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is looked up by id, at slot 2; slots 0 and 1 (the root and the button)
        // are filled from the bound views themselves.
        sViewsWithIds.put(R.id.imageview_viceland_banner, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public VicelandCtaBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: slot 0 root, slot 1 button, slot 2 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VicelandCtaBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tags used to find bound views while mapping; setRootTag then attaches this
        // binding to the root view.
        this.buttonCta.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with work pending, so the first pass sets the button text even if no item is ever
        // set (the text is then null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x2 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to update.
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
            setContentItem((com.torderex.sharedcode.utils.viewwidgets.VicelandCtaBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.utils.viewwidgets.VicelandCtaBanner ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 1 changed before the rebind is scheduled.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderex.sharedcode.utils.viewwidgets.VicelandCtaBanner contentItem = mContentItem;
        java.lang.String contentItemCtaText = null;

        // 0x3 covers both bits: 0x1 after setContentItem or 0x2 after invalidateAll each lead to a
        // text write.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item contentItemCtaText stays null and the button text is set to
                // null.
                if (contentItem != null) {
                    // read contentItem.ctaText
                    contentItemCtaText = contentItem.ctaText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCta, contentItemCtaText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
