/*
 * Binds a HeroShowItem's thumbnail into the single image view inside a FrameLayout, calling
 * ViceBindingAdapter.loadImage with both thumbnailUrl and thumbnailDrawable. The item is not
 * registered as observable, so changes made inside an item reach the view only through another
 * setContentItem or invalidateAll. Both set a dirty bit and request a rebind, and executeBindings
 * reads the item's fields when it runs.
 */
package com.torderex.sharedcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroShowItem;

public class HeroShowItemBindingImpl extends HeroShowItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView1;

  public HeroShowItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root FrameLayout and the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HeroShowItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The invalidate bit 0x2 alone passes the 0x3 mask, so the first pass always loads the
      // image.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setContentItem((HeroShowItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setContentItem(@Nullable HeroShowItem ContentItem) {
    this.mContentItem = ContentItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable was registered (local field count 0), so no field change can arrive.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HeroShowItem contentItem = mContentItem;
    android.graphics.drawable.Drawable contentItemThumbnailDrawable = null;
    java.lang.String contentItemThumbnailUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item both values stay null and loadImage is still called with them.
        if (contentItem != null) {
          // read contentItem.thumbnailDrawable
          contentItemThumbnailDrawable = contentItem.thumbnailDrawable;
          // read contentItem.thumbnailUrl
          contentItemThumbnailUrl = contentItem.thumbnailUrl;
        }
    }
    // Example: after setContentItem the snapshot is 0x1, and 0x1 & 0x3 = 0x1, so the image is
    // loaded.
    if ((dirtyFlags & 0x3L) != 0) {

      com.torderex.sharedcode.utils.ViceBindingAdapter.loadImage(this.mboundView1, contentItemThumbnailUrl, contentItemThumbnailDrawable);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentItem
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}
