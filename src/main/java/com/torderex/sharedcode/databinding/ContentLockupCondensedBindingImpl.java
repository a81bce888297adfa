/*
 * Implements the condensed lockup binding: it maps the inflated views into an array, copies fields
 * of a ContentLockupItemCondensed into them, and tracks what changed in a bit mask. setContentItem
 * and onChangeContentItem only set bits and request a rebind. executeBindings later takes and
 * clears the mask under the lock and pushes values into the views. An item-wide change refreshes
 * the texts, colours, image, duration and locked state, while a change reported for the locked
 * field alone refreshes only the duration widget's locked state. The mask is shared between
 * setters and the binding pass, so each access is synchronized on this.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;

/**
 * Dirty bits: 0x1 means the item was replaced or wholly changed, 0x2 means locked changed, and
 * 0x4 means full invalidation. Each update block masks in 0x4, so invalidateAll reaches every
 * setter.
 */
public class ContentLockupCondensedBindingImpl extends ContentLockupCondensedBinding  {

    /**
     * No included layouts are mapped, so mapBindings handles only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for the views that are found by id rather than by binding
        // tag. They take slots 9 to 13, after the tagged slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_video_image, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.image_frame, 11);
        sViewsWithIds.put(R.id.image_frame_rl, 12);
        sViewsWithIds.put(R.id.bottom_border_condensed, 13);
    }

    public ContentLockupCondensedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: one slot for each index from 0 to 13 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentLockupCondensedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type in the order the parent constructor expects. For
        // example, slot 13, filled from R.id.bottom_border_condensed, becomes
        // bottomBorderCondensed. The 1 is the single observable field, the content item.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[8]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
            );
        // Clears the tags that mapBindings read to locate these nine views. The id-mapped views in
        // slots 9 to 13 are not touched.
        this.channelText.setTag(null);
        this.condensedLayout.setTag(null);
        this.dekTextview.setTag(null);
        this.divider.setTag(null);
        this.imageviewVideoHeroImage.setTag(null);
        this.playDurationWidget.setTag(null);
        this.readTime.setTag(null);
        this.textviewEpisodeText.setTag(null);
        this.titleTextview.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view can find it.
        setRootTag(root);
        // Starts from a full invalidation so the first pass writes every view, even before an item
        // is set. With a null item, that pass writes null text and colour 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because bit 0x4 alone is enough: both update blocks
                // in executeBindings test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The field starts at all
            // ones, but the constructor replaces that with 0x4.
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
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed ContentItem) {
        // Moves the observer from the previous item to the new one under local field 0, so only
        // the current item's notifications reach onFieldChange. With null, nothing is observed.
        updateRegistration(0, ContentItem);
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the contentItem property changed, before the views
        // themselves are rebound.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several setter calls can share
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class request a rebind. Any field id other than 0 or 2 returns
     * false and leaves the views as they are.
     */
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed ContentItem, int fieldId) {
        // field id 0: whole item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // field id 2 (BR.locked): locked changed
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask in one locked step. A change that arrives during the pass
            // then sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item is null: texts become null, colours become 0 (which
        // the divider converts to a transparent drawable), and locked becomes false.
        java.lang.String contentItemDeck = null;
        java.lang.String contentItemChannelName = null;
        android.text.SpannableString contentItemTitle = null;
        java.lang.String contentItemDuration = null;
        int contentItemDividerColor = 0;
        java.lang.String contentItemReadTime = null;
        java.lang.String contentItemImageUrl = null;
        boolean contentItemLocked = false;
        java.lang.String contentItemShowMetaString = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed contentItem = mContentItem;
        int contentItemTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (contentItem != null) {
                    // read contentItem.textColor
                    contentItemTextColor = contentItem.textColor;
                    // read contentItem.deck
                    contentItemDeck = contentItem.deck;
                    // read contentItem.channelName
                    contentItemChannelName = contentItem.channelName;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                    // read contentItem.duration
                    contentItemDuration = contentItem.duration;
                    // read contentItem.dividerColor
                    contentItemDividerColor = contentItem.dividerColor;
                    // read contentItem.readTime
                    contentItemReadTime = contentItem.readTime;
                    // read contentItem.imageUrl
                    contentItemImageUrl = contentItem.imageUrl;
                    // read contentItem.showMetaString
                    contentItemShowMetaString = contentItem.showMetaString;
                }
            }

                // The locked value is read for any dirty bit, because the 0x7 block below runs for
                // bit 0x2 as well as for the others.
                if (contentItem != null) {
                    // read contentItem.getLocked()
                    contentItemLocked = contentItem.getLocked();
                }
        }
        // Runs for 0x1 or 0x4 but not for 0x2 alone. For example, a mask of 0x2 gives 0x2 & 0x5 =
        // 0, so only setLocked below runs.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelText, contentItemChannelName);
            this.dekTextview.setTextColor(contentItemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dekTextview, contentItemDeck);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(contentItemDividerColor));
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemImageUrl);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.playDurationWidget, contentItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readTime, contentItemReadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewEpisodeText, contentItemShowMetaString);
            this.textviewEpisodeText.setTextColor(contentItemTextColor);
            this.titleTextview.setTextColor(contentItemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextview, contentItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.setLocked(this.playDurationWidget, contentItemLocked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): contentItem.locked
        flag 2 (0x4L): null
    flag mapping end*/
}
