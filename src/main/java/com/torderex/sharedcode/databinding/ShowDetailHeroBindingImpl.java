/*
 * Writes the image URL of a ShowDetailHeroView into the banner image of the show detail hero
 * layout. setContentItem stores the item, sets a dirty bit and asks for a rebind. executeBindings
 * consumes the bits and calls loadImage. The item is not observed, so a changed imageUrl reaches
 * the view only when the item is set again or invalidateAll runs.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class ShowDetailHeroBindingImpl extends ShowDetailHeroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id: the banner container goes to slot 2 and
     * the play icon to slot 3, while the root and the banner image get slots 0 and 1 from their
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_shows_banner, 2);
        sViewsWithIds.put(R.id.imageview_show_play_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ShowDetailHeroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the two tagged views plus the two looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShowDetailHeroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots: the item is never registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the id-mapped ones had no binding tag.
        this.imageviewShowBanner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit not tied to the item; it is enough to pass the 0x3 mask, so the
                // first pass always runs loadImage.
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
        // Id 1 is the only variable; other ids return false.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.show.ShowDetailHeroView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike an observed setter, this only stores the reference, so later edits to the same object
     * stay unseen.
     */
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.show.ShowDetailHeroView ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no callback ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemImageUrl = null;
        com.torderex.sharedcode.ui.show.ShowDetailHeroView contentItem = mContentItem;

        // Either bit triggers the read. Example: right after construction dirtyFlags is 0x2 and
        // the item is null, so loadImage receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentItem != null) {
                    // read contentItem.imageUrl
                    contentItemImageUrl = contentItem.imageUrl;
                }
        }
        // Same mask as the read above, so the URL passed is never stale.
        if ((dirtyFlags & 0x3L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowBanner, contentItemImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
