/*
 * Binds a TopTenArticleItem's title, topic, deck, read time, thumbnail URL and color onto a card
 * whose root FrameLayout is itself the cardView field. The constructor gathers ten views through
 * mapBindings, passes them to TopTenArticleItemBinding and calls invalidateAll. setContentItem and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits before writing every bound view; nothing else
 * triggers a rebind, because no observable fields are watched.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

public class TopTenArticleItemBindingImpl extends TopTenArticleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 9 hold views found only by id; executeBindings never writes to them.
        sViewsWithIds.put(R.id.top_ten_info_frame, 7);
        sViewsWithIds.put(R.id.read_complete_image, 8);
        sViewsWithIds.put(R.id.unread_number, 9);
    }

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TopTenArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root card, 1 to 6 are the bound views and 7 to 9 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TopTenArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes cardView, so the root needs no field of its own. Slots are ordered by the
        // base constructor's parameters (for example, title is slot 4 and topic is slot 3), so a
        // change on either side must be matched on the other.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find the seven bound views, the root included.
        this.cardView.setTag(null);
        this.deck.setTag(null);
        this.dividerView.setTag(null);
        this.readTime.setTag(null);
        this.title.setTag(null);
        this.topTenContentImage.setTag(null);
        this.topic.setTag(null);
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
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.TopTenArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.TopTenArticleItem ContentItem) {
        // The field is written before bit 0x1 is set, so the pass that clears the bit reads this
        // item.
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
            // Taking and clearing the flags together under the lock means a new item set during
            // binding raises a bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the item is null: 0 for the color and null for each string.
        int contentItemColor = 0;
        java.lang.String contentItemReadTime = null;
        java.lang.String contentItemThumbnailUrl = null;
        java.lang.String contentItemTopic = null;
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.TopTenArticleItem contentItem = mContentItem;
        java.lang.String contentItemDeck = null;
        java.lang.String contentItemTitle = null;

        // Tests both bits at once, so a full invalidation and a new item lead to the same work.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentItem != null) {
                    // read contentItem.readTime
                    contentItemReadTime = contentItem.readTime;
                    // read contentItem.thumbnailUrl
                    contentItemThumbnailUrl = contentItem.thumbnailUrl;
                    // read contentItem.topic
                    contentItemTopic = contentItem.topic;
                    // read contentItem.deck
                    contentItemDeck = contentItem.deck;
                    // read contentItem.color
                    contentItemColor = contentItem.color;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deck, contentItemDeck);
            // The int color becomes a ColorDrawable background; with a null item the color is 0,
            // which is fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, androidx.databinding.adapters.Converters.convertColorToDrawable(contentItemColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readTime, contentItemReadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, contentItemTitle);
            // Only the URL is passed here, unlike the staggered shows binding, which also passes a
            // drawable.
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.topTenContentImage, contentItemThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topic, contentItemTopic);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
        flag mapping end*/
}
