/*
 * Keeps the views of a related-content card in step with a RelatedContentItem. The item is
 * attached through setContentItem and observed in local field slot 0, so its change callbacks
 * reach onFieldChange. Both setters and callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then reads the bits once and writes only the views those bits cover. A
 * change reported as field 2 refreshes just the locked state of the duration widget, while
 * replacing the item or invalidating everything rewrites every bound view.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RelatedContentItemBindingImpl extends RelatedContentItemBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this class needs carries a binding tag and gets its array slot from
     * that tag rather than from an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings walks the inflated tree and fills a 6-slot array by binding tag; the private
     * constructor below takes its views from that array.
     */
    public RelatedContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root card; the other slots are its tagged children. The 1 passed to super
     * reserves one observed-field slot, which setContentItem fills with the item.
     */
    private RelatedContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[2]
            );
        // Clears the binding tags, which were only needed while mapBindings located the views.
        this.articleDividerViewChannelColor.setTag(null);
        this.containerRelatedContent.setTag(null);
        this.contentChannel.setTag(null);
        this.contentImage.setTag(null);
        this.contentTitle.setTag(null);
        this.playDurationWidget.setTag(null);
        // Links this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view even before an
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable; it passes both the 0x7 and 0x5 masks in
                // executeBindings, so every view is rewritten, and a null item leaves texts empty
                // and the color 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded but not yet written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id this layout accepts; any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem ContentItem) {
        // Moves the change listener to the new item in slot 0, so edits inside the item arrive in
        // onFieldChange without another set call.
        updateRegistration(0, ContentItem);
        this.mContentItem = ContentItem;
        synchronized(this) {
            // Bit 0x1 means the whole item changed, so all its values are read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the content item, is the only observed slot; callbacks for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem ContentItem, int fieldId) {
        // Field 0 means the whole object changed and gets the same bit as a new item; field 2 maps
        // to 0x2, which only the locked binding reacts to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentItemThumbnailUrl = null;
        int contentItemChannelColor = 0;
        java.lang.String contentItemChannelName = null;
        java.lang.String contentItemPlayDuration = null;
        android.graphics.drawable.Drawable contentItemChannelColorDrawable = null;
        java.lang.String contentItemTitle = null;
        // These defaults are what the views get when the item is null: no text, no image URL,
        // color 0 and not locked.
        boolean locked = false;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem contentItem = mContentItem;

        // 0x7 covers every bit, so locked is read on any change.
        if ((dirtyFlags & 0x7L) != 0) {
                if (contentItem != null) {
                    // read contentItem.locked
                    locked = contentItem.getLocked();
                }


                // 0x5 leaves out the locked bit. Example: a field-2 callback leaves dirtyFlags at
                // 0x2, 0x2 & 0x5 is 0, so text, colors and image are neither read nor written
                // again.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (contentItem != null) {
                            // read contentItem.thumbnailUrl
                            contentItemThumbnailUrl = contentItem.thumbnailUrl;
                            // read contentItem.channelName
                            contentItemChannelName = contentItem.channelName;
                            // read contentItem.channelColorDrawable
                            contentItemChannelColorDrawable = contentItem.channelColorDrawable;
                            // read contentItem.playDuration
                            contentItemPlayDuration = contentItem.playDuration;
                            // read contentItem.channelColor
                            contentItemChannelColor = contentItem.channelColor;
                            // read contentItem.title
                            contentItemTitle = contentItem.title;
                        }
                }
        }
        // Written only when the item was replaced or everything was invalidated, the same
        // condition as the reads above, so the locals hold real values here.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.articleDividerViewChannelColor, contentItemChannelColorDrawable);
            this.contentChannel.setTextColor(contentItemChannelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentChannel, contentItemChannelName);
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.contentImage, contentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitle, contentItemTitle);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.playDurationWidget, contentItemPlayDuration);
        }
        // The locked state is reapplied on every pass, including locked-only changes.
        if ((dirtyFlags & 0x7L) != 0) {

            com.torderex.sharedcode.utils.ViceBindingAdapter.setLocked(this.playDurationWidget, locked);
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
