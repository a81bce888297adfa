/*
 * Copies a ContentLockupItem's fields into the lockup views: channel name, hero image from a URL
 * and drawable, duration, read time, episode text, deck, a spannable title and the locked state.
 * setContentItem and change callbacks from the observed item set bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings then takes and clears the bits at once and
 * writes only the views covered by those bits. Bit 0x1 means the item itself changed, 0x2 means a
 * change with field id 2, and 0x4 means a full invalidation.
 */
package com.torderex.sharedcode.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torderex.sharedcode.R;

public class ContentLockupBindingImpl extends ContentLockupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with ids but no expressions take slots 8 to 11. Slots 0 to 7 hold the bound views,
        // which are found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.imageview_video_hero_image_frame, 8);
        sViewsWithIds.put(R.id.bottom_border_lockup, 9);
        sViewsWithIds.put(R.id.container_title, 10);
        sViewsWithIds.put(R.id.channel_read_time_frame, 11);
    }

    public ContentLockupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers slots 0 to 11, the highest slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentLockupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the content item.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[8]
            , (com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView) bindings[2]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[7]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[5]
            , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the bound views, leaving no binding tag
        // on them.
        this.channelText.setTag(null);
        this.containerVideoImage.setTag(null);
        this.imageviewVideoHeroImage.setTag(null);
        this.playDurationWidget.setTag(null);
        this.readTime.setTag(null);
        this.textviewEpisodeText.setTag(null);
        this.textviewVideoDekText.setTag(null);
        this.titleTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks, so the first pass after
                // construction writes every bound view.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 is the content item. Other ids return false, telling the caller this
        // layout does not declare them.
        if (1 == variableId) {
            setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem ContentItem) {
        // Moves observable slot 0 from the previous item to this one, so only the current item's
        // change notifications reach onFieldChange.
        updateRegistration(0, ContentItem);
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about variable id 1, then schedules the pass that
        // handles bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentItem(com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem ContentItem, int fieldId) {
        // Field id 0 reports a change to the whole object, so bit 0x1 is set and the next pass
        // rewrites all views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Field id 2 sets only 0x2. On the next pass 0x2 passes the 0x7 test but fails the 0x5
            // test, so only the locked state is refreshed.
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
        java.lang.String contentItemReadTime = null;
        java.lang.String contentItemImageUrl = null;
        android.graphics.drawable.Drawable contentItemImageDrawable = null;
        SpannableString contentItemTitle = null;
        java.lang.String contentItemDeck = null;
        java.lang.String contentItemDuration = null;
        java.lang.String contentItemChannelName = null;
        java.lang.String contentItemShowMetaString = null;
        boolean contentItemLocked = false;

        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any bit set during this pass for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem contentItem = mContentItem;

        if ((dirtyFlags & 0x7L) != 0) {

            // The eight display values are re-read only for an item replacement (0x1) or a full
            // invalidation (0x4), that is, whenever dirtyFlags & 0x5 is nonzero.
            if ((dirtyFlags & 0x5L) != 0) {
                if(contentItem != null) {
                    // read contentItem.imageDrawable
                    contentItemImageDrawable = contentItem.imageDrawable;
                    // read contentItem.readTime
                    contentItemReadTime = contentItem.readTime;
                    // read contentItem.imageUrl
                    contentItemImageUrl = contentItem.imageUrl;
                    // read contentItem.deck
                    contentItemDeck = contentItem.deck;
                    // read contentItem.channelName
                    contentItemChannelName = contentItem.channelName;
                    // read contentItem.duration
                    contentItemDuration = contentItem.duration;
                    // read contentItem.showMetaString
                    contentItemShowMetaString = contentItem.showMetaString;
                    // read contentItem.title
                    contentItemTitle = contentItem.title;
                }
            }
            // Runs for any dirty bit, including 0x2 alone. A null item leaves contentItemLocked
            // false.
            if(contentItem != null) {
                // read contentItem.locked
                contentItemLocked = contentItem.getLocked();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.channelText, contentItemChannelName);
            // The URL and the drawable come from the same read of the item and go to the image
            // loader together in one call.
            com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemImageUrl, contentItemImageDrawable);
            com.torderex.sharedcode.utils.ViceBindingAdapter.setDuration(this.playDurationWidget, contentItemDuration);
            TextViewBindingAdapter.setText(this.readTime, contentItemReadTime);
            TextViewBindingAdapter.setText(this.textviewEpisodeText, contentItemShowMetaString);
            TextViewBindingAdapter.setText(this.textviewVideoDekText, contentItemDeck);
            // The title is a SpannableString, so setText receives it as a CharSequence and keeps
            // its spans. With a null item, every text here is set to null.
            TextViewBindingAdapter.setText(this.titleTextview, contentItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied for every dirty bit, so a field-id-2 change updates the lock state on the
            // duration widget without touching the image or texts.
            com.torderex.sharedcode.utils.ViceBindingAdapter.setLocked(this.playDurationWidget, contentItemLocked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): contentItem property with field id 2
        flag 2 (0x4L): null
    flag mapping end*/
}
