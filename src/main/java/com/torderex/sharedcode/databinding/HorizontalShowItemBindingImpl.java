/*
 * Implements the shows item binding: it finds the views, tracks what changed in a dirty-flag word,
 * and copies the ShowsItem's fields into five views when the binding runs. setContentItem and
 * invalidateAll set bits under the object's lock and request a rebind. executeBindings later takes
 * and clears the bits under the same lock. If either bit was set, it reads the item once and
 * writes its thumbnail, summary, episodes string, show time and title. No field inside the item is
 * observed, so edits to an item already set appear only after setContentItem or invalidateAll runs
 * again.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

public class HorizontalShowItemBindingImpl extends HorizontalShowItemBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 13 of the 14-slot bindings array; slots 0 to 5 hold the views
     * written by executeBindings and are found without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_card, 6);
        sViewsWithIds.put(R.id.container_shows_image, 7);
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.info_layout_body, 9);
        sViewsWithIds.put(R.id.show_channel_logo, 10);
        sViewsWithIds.put(R.id.dummy_view, 11);
        sViewsWithIds.put(R.id.info_button_frame, 12);
        sViewsWithIds.put(R.id.info_button, 13);
    }

    public HorizontalShowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the view kind in that slot, e.g. dummyView from slot 11 and
     * imageviewShowsImage from slot 1; a wrong index fails with ClassCastException at
     * construction.
     */
    private HorizontalShowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
            );
        // Tags on the six views located without ids are reset to null once mapping is done.
        this.cardView.setTag(null);
        this.imageviewShowsImage.setTag(null);
        this.showDescription.setTag(null);
        this.textviewEpisodeText.setTag(null);
        this.vicetextviewShowTime.setTag(null);
        this.vicetextviewShowTitle.setTag(null);
        // Stores this binding on the root so a later lookup by view finds it.
        setRootTag(root);
        // Runs after the field initializer, so the flags drop from all ones to 0x2 and the first
        // pass fills every bound view even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so a pending contentItem bit 0x1 is dropped; nothing
                // is lost because 0x2 alone already triggers the full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; with no includes, nothing else is checked.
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
            // Casts without a check: a non-ShowsItem object throws ClassCastException instead of
            // making the method return false.
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowsItem) variable);
        }
        else {
            // Any other variable id leaves the state untouched and is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowsItem ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            // Example: after construction the flags are 0x2; setting an item before the first pass
            // makes them 0x3, and since both bits fall under the same mask the pass binds once.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 1, the contentItem id used in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a setContentItem during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemThumbnailUrl = null;
        java.lang.String contentItemEpisodesString = null;
        android.graphics.drawable.Drawable contentItemThumbnailDrawable = null;
        java.lang.String contentItemSummary = null;
        java.lang.String contentItemShowTime = null;
        // Read once so the whole pass uses one item even if setContentItem swaps it meanwhile.
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowsItem contentItem = mContentItem;
        java.lang.String contentItemTitle = null;

        // Mask 0x3 covers both the contentItem bit and the invalidateAll bit; either one needs
        // every field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals stay null, and the block below passes null to each
                // setter.
                if (contentItem != null) {
                    // read contentItem.thumbnailUrl
                    contentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.episodesString
                    contentItemEpisodesString = contentItem.episodesString;
                    // read contentItem.thumbnailDrawable
                    contentItemThumbnailDrawable = contentItem.thumbnailDrawable;
                    // read contentItem.summary
                    contentItemSummary = contentItem.summary;
                    // read contentItem.showTime
                    contentItemShowTime = contentItem.showTime;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is passed alongside the URL; how the two combine is up to
            // ViceBindingAdapter.loadImage.
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewShowsImage, contentItemThumbnailUrl, contentItemThumbnailDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showDescription, contentItemSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewEpisodeText, contentItemEpisodesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vicetextviewShowTime, contentItemShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vicetextviewShowTitle, contentItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
