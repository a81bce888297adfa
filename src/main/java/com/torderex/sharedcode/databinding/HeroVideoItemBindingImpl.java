/*
 * Binds a HeroVideoItem into a video card: the thumbnail URL goes to the hero image through
 * ViceBindingAdapter.loadImage, and showString and title go to two ViceTextView children; the
 * meta-info row and play button are located by id but never written. setContentItem registers the
 * item as observable slot 0, so its change notifications arrive through onFieldChange. Dirty bit
 * 0x1 marks a new or wholly changed item, 0x2 a change to field 3, and 0x4 invalidate-all.
 * executeBindings reloads the image for any bit but rewrites the texts only for 0x1 or 0x4.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroVideoItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class HeroVideoItemBindingImpl extends HeroVideoItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 come from these ids; slots 0 to 3 come from layout tags.
    sViewsWithIds.put(R.id.meta_info_layout, 4);
    sViewsWithIds.put(R.id.play_button, 5);
  }

  // views
  @NonNull
  private final ViceTextView mboundView2;

  @NonNull
  private final ViceTextView mboundView3;

  public HeroVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots, indices 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HeroVideoItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (CardView) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        );
    // The tags were only needed to locate these views during mapBindings.
    this.containerVideoItemRipple.setTag(null);
    this.imageviewVideoHeroImage.setTag(null);
    this.mboundView2 = (ViceTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ViceTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first pass loads the image and writes both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setContentItem((HeroVideoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setContentItem(@Nullable HeroVideoItem ContentItem) {
    // Moves the change listener from the old item to the new one before assigning it; a null item
    // leaves nothing registered.
    updateRegistration(0, ContentItem);
    this.mContentItem = ContentItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentItem((HeroVideoItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentItem(HeroVideoItem ContentItem, int fieldId) {
    // Field id 0 means the whole item changed: same bit as setContentItem, so image and texts
    // refresh.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 3) {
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
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock so bits set concurrently are kept for the next pass.
      mDirtyFlags = 0;
    }
    HeroVideoItem contentItem = mContentItem;
    java.lang.String contentItemThumbnailUrl = null;
    java.lang.String contentItemShowString = null;
    java.lang.String contentItemTitle = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (contentItem != null) {
          // read contentItem.getThumbnailUrl()
          contentItemThumbnailUrl = contentItem.getThumbnailUrl();
        }

        // Texts are read only for bit 0x1 or 0x4: a snapshot of 0x4 gives 0x4 & 0x5 = 0x4, so both
        // strings are read.
        if ((dirtyFlags & 0x5L) != 0 && contentItem != null) {
          // read contentItem.showString
          contentItemShowString = contentItem.showString;
          // read contentItem.title
          contentItemTitle = contentItem.title;
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Called with a null URL when no item is set.
      com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.imageviewVideoHeroImage, contentItemThumbnailUrl);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Skipped for a field-3-only change (0x2 & 0x5 = 0), which leaves the current text in place.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contentItemShowString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contentItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentItem
      flag 1 (0x2L): contentItem field 3
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
