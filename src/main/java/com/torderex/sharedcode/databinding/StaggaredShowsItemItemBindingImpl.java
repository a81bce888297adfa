/*
 * Binds a StaggaredShowsItem to six image cards inside a FrameLayout root. Each card's image is
 * loaded from the item's matching thumbnail URL and drawable. The public constructor finds the
 * views in a 19-slot array through mapBindings, hands them to the base class and then calls
 * invalidateAll, so the first bind is always pending. setContentItem and invalidateAll set a bit
 * in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits and pushes all six images in one pass, since no observable fields are watched.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

public class StaggaredShowsItemItemBindingImpl extends com.torderex.sharedcode.databinding.StaggaredShowsItemItemBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding-array slots for views that are found by id and carry no bound
     * expression; the cards and their image containers fill slots 7 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show1, 7);
        sViewsWithIds.put(R.id.container_shows_image1, 8);
        sViewsWithIds.put(R.id.show2, 9);
        sViewsWithIds.put(R.id.container_shows_image2, 10);
        sViewsWithIds.put(R.id.show3, 11);
        sViewsWithIds.put(R.id.container_shows_image3, 12);
        sViewsWithIds.put(R.id.show4, 13);
        sViewsWithIds.put(R.id.container_shows_image4, 14);
        sViewsWithIds.put(R.id.show5, 15);
        sViewsWithIds.put(R.id.container_shows_image5, 16);
        sViewsWithIds.put(R.id.show6, 17);
        sViewsWithIds.put(R.id.container_shows_image6, 18);
    }
    /**
     * Root view in slot 0, kept only so its layout tag can be cleared; the base class does not
     * expose it.
     */
    private final android.widget.FrameLayout mboundView0;

    /**
     * Bit 0x1 means a new content item and bit 0x2 means a full invalidation; the constructor's
     * invalidateAll replaces the starting value of -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public StaggaredShowsItemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: 0 is the root, 1 to 6 are the bound image views and 7 to 18 are
        // the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StaggaredShowsItemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters (containers first,
        // then images, then cards), so a slot moved in sViewsWithIds must be moved here too; the 0
        // says no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[17]
            );
        // Clears the tags that mapBindings used to find the bound views, leaving the tag slot free
        // for other code.
        this.imageviewShowsImage1.setTag(null);
        this.imageviewShowsImage2.setTag(null);
        this.imageviewShowsImage3.setTag(null);
        this.imageviewShowsImage4.setTag(null);
        this.imageviewShowsImage5.setTag(null);
        this.imageviewShowsImage6.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs the image calls even if no
        // item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; bit 0x2 alone is enough because
        // executeBindings tests the combined mask 0x3.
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
        // Id 1 is the only variable this layout takes. Any other id returns false and changes
        // nothing, while an object of the wrong type for id 1 throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.StaggaredShowsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before flagging it, so the executeBindings pass that clears bit 0x1 reads
     * the new value; null is allowed and leads to null arguments in every image call.
     */
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.StaggaredShowsItem ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 1 changed, then schedules executeBindings rather
        // than binding at once.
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
        // Copies and clears the flags in one locked step, so a setContentItem arriving while the
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemThumbnailUrl3 = null;
        java.lang.String contentItemThumbnailUrl2 = null;
        java.lang.String contentItemThumbnailUrl1 = null;
        java.lang.String contentItemThumbnailUrl6 = null;
        java.lang.String contentItemThumbnailUrl5 = null;
        java.lang.String contentItemThumbnailUrl4 = null;
        // Read once into a local so all twelve values come from the same item, even if
        // mContentItem is replaced during this call.
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.StaggaredShowsItem contentItem = mContentItem;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable2 = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable1 = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable4 = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable3 = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable5 = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable6 = null;

        // Either bit triggers the reads; for example, after invalidateAll then setContentItem the
        // flags are 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every URL and drawable stays null and is passed on that way.
                if (contentItem != null) {
                    // read contentItem.thumbnailUrl3
                    contentItemThumbnailUrl3 = contentItem.thumbnailUrl3;
                    // read contentItem.thumbnailUrl2
                    contentItemThumbnailUrl2 = contentItem.thumbnailUrl2;
                    // read contentItem.thumbnailUrl1
                    contentItemThumbnailUrl1 = contentItem.thumbnailUrl1;
                    // read contentItem.thumbnailUrl6
                    contentItemThumbnailUrl6 = contentItem.thumbnailUrl6;
                    // read contentItem.thumbnailUrl5
                    contentItemThumbnailUrl5 = contentItem.thumbnailUrl5;
                    // read contentItem.thumbnailUrl4
                    contentItemThumbnailUrl4 = contentItem.thumbnailUrl4;
                    // read contentItem.thumbnailDrawable2
                    contentItemThumbnailDrawable2 = contentItem.thumbnailDrawable2;
                    // read contentItem.thumbnailDrawable1
                    contentItemThumbnailDrawable1 = contentItem.thumbnailDrawable1;
                    // read contentItem.thumbnailDrawable4
                    contentItemThumbnailDrawable4 = contentItem.thumbnailDrawable4;
                    // read contentItem.thumbnailDrawable3
                    contentItemThumbnailDrawable3 = contentItem.thumbnailDrawable3;
                    // read contentItem.thumbnailDrawable5
                    contentItemThumbnailDrawable5 = contentItem.thumbnailDrawable5;
                    // read contentItem.thumbnailDrawable6
                    contentItemThumbnailDrawable6 = contentItem.thumbnailDrawable6;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image n gets thumbnailUrl n and thumbnailDrawable n; all six are reloaded on every
            // pass, not only the ones whose values changed.
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage1, contentItemThumbnailUrl1, contentItemThumbnailDrawable1);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage2, contentItemThumbnailUrl2, contentItemThumbnailDrawable2);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage3, contentItemThumbnailUrl3, contentItemThumbnailDrawable3);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage4, contentItemThumbnailUrl4, contentItemThumbnailDrawable4);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage5, contentItemThumbnailUrl5, contentItemThumbnailDrawable5);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage6, contentItemThumbnailUrl6, contentItemThumbnailDrawable6);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
        flag mapping end*/
}
