/*
 * Binds four strings of a VicelandBanner (the promotional line, title, show description and
 * tune-in title) into the text views of a RelativeLayout banner. The constructor finds ten views
 * through mapBindings, hands nine to VicelandBannerBinding, keeps the root itself and calls
 * invalidateAll. setContentItem and invalidateAll set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings takes and clears the bits and rewrites all four texts; no
 * image is loaded here.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

public class VicelandBannerBindingImpl extends VicelandBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 are views found by id only, and executeBindings touches none of them.
        sViewsWithIds.put(R.id.imageview_viceland_banner, 5);
        sViewsWithIds.put(R.id.gradient, 6);
        sViewsWithIds.put(R.id.imageview_channel, 7);
        sViewsWithIds.put(R.id.tune_in_button, 8);
        sViewsWithIds.put(R.id.tune_in_iv, 9);
    }
    /**
     * Slot 0, the root; it is not part of the base class, so it is held here.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; invalidateAll in the constructor
     * swaps the starting -1 for 0x2.
     */
    private long mDirtyFlags = -1L;

    public VicelandBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VicelandBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: promotionalTv
        // is slot 1, titleTv slot 2, showDesc slot 3 and tuneInButtonTv slot 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.PercentageCropImageView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the bound views and the root.
        this.promotionalTv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showDesc.setTag(null);
        this.titleTv.setTag(null);
        this.tuneInButtonTv.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false with no change of state.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.VicelandBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.VicelandBanner ContentItem) {
        // Stored before bit 0x1 is set, so the pass that clears the bit sees this item; a null
        // item leads executeBindings to pass null for all four texts.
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
            // The flags are read and zeroed in one locked step, so an item set while texts are
            // being written raises a new bit and gets a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemTuneInTitle = null;
        com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.VicelandBanner contentItem = mContentItem;
        java.lang.String contentItemShowDescription = null;
        java.lang.String contentItemPromotional = null;
        java.lang.String contentItemTitle = null;

        // Either bit leads to reading all four strings; they stay null if the item is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentItem != null) {
                    // read contentItem.tuneInTitle
                    contentItemTuneInTitle = contentItem.tuneInTitle;
                    // read contentItem.showDescription
                    contentItemShowDescription = contentItem.showDescription;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                    // read contentItem.promotional
                    contentItemPromotional = contentItem.promotional;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are set on every pass, whichever bit caused it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionalTv, contentItemPromotional);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showDesc, contentItemShowDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, contentItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tuneInButtonTv, contentItemTuneInTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
        flag mapping end*/
}
