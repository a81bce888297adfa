/*
 * Binds the view_viceland_cta_banner_ca_locale layout to a VicelandCtaBanner item, copying its
 * ctaText into buttonCta and its shortHeader into textviewShortHeader. setContentItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears those bits
 * under the instance lock before writing the two text views. The static inflate and bind overloads
 * create the binding, and bind checks the root view's tag first.
 */
package com.torderex.sharedcode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.Utils.ViewWidgets.VicelandCtaBanner;

public class VicelandCtaBannerBindingCaLocale extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are the two views found by id. Slots 0 to 2 are the root and the two bound
     * text views, found by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageview_viceland_banner, 3);
        sViewsWithIds.put(R.id.textview_channel_name, 4);
    }

    // views
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView buttonCta;
    @NonNull
    public final android.widget.ImageView imageviewVicelandBanner;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final ImageView textviewChannelName;
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView textviewShortHeader;
    // variables
    @Nullable
    private VicelandCtaBanner mContentItem;
    /**
     * Bit 0x1 marks a changed content item and bit 0x2 marks a full invalidation. The starting
     * value of -1 stays in place only until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public VicelandCtaBannerBindingCaLocale(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count, covering the indexes 0 to 4 cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonCta = (com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView) bindings[2];
        // Each tag-found view has its tag cleared once it is held in a field.
        this.buttonCta.setTag(null);
        this.imageviewVicelandBanner = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textviewChannelName = (ImageView) bindings[4];
        this.textviewShortHeader = (com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView) bindings[1];
        this.textviewShortHeader.setTag(null);
        setRootTag(root);
        // The first pass runs even with no item. It leaves both text views with null text until an
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending item bit, which is harmless because executeBindings tests
                // both bits with one 0x3 mask.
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

    /**
     * Only id 1 is accepted. Other ids return false, and a value that is not a VicelandCtaBanner
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setContentItem((VicelandCtaBanner) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before the dirty bit is set, so a pass triggered by requestRebind reads
     * the new value. Passing null clears both texts on that pass.
     */
    public void setContentItem(@Nullable VicelandCtaBanner ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public VicelandCtaBanner getContentItem() {
        return mContentItem;
    }

    /**
     * No fields of the item are observed, so later edits to ctaText or shortHeader show only after
     * setContentItem is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the dirty bits under the lock, so a setContentItem arriving mid-pass sets
     * a new bit for the next pass. Example: mDirtyFlags 0x1 becomes 0, and the 0x3 test then
     * passes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemCtaText = null;
        java.lang.String contentItemShortHeader = null;
        com.torderex.sharedcode.Utils.ViewWidgets.VicelandCtaBanner contentItem = mContentItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and the writes below still run.
                if (contentItem != null) {
                    // read contentItem.ctaText
                    contentItemCtaText = contentItem.ctaText;
                    // read contentItem.shortHeader
                    contentItemShortHeader = contentItem.shortHeader;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips the write when the text already matches, so a pass with unchanged
            // strings leaves the views as they are.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCta, contentItemCtaText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewShortHeader, contentItemShortHeader);
        }
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VicelandCtaBannerBindingCaLocale>inflate(inflater, com.torderex.sharedcode.R.layout.view_viceland_cta_banner_ca_locale, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the same tag check applies.
        return bind(inflater.inflate(com.torderex.sharedcode.R.layout.view_viceland_cta_banner_ca_locale, null, false), bindingComponent);
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VicelandCtaBannerBindingCaLocale bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly layout/view_viceland_cta_banner_ca_locale_0 passes. Anything
        // else, including a null tag, throws a RuntimeException that names the tag found.
        if (!"layout/view_viceland_cta_banner_ca_locale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VicelandCtaBannerBindingCaLocale(bindingComponent, view);
    }
}
