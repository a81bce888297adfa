/*
 * Writes an EpisodesDateHeaderItem's title into the row's date text view. The constructor finds
 * three views through mapBindings, clears the tags of the two reached by tag, and queues a full
 * bind. setContentItem and invalidateAll set dirty bits under the object lock and request a
 * rebind. executeBindings consumes those bits and writes the title. Later changes to the item's
 * title show only after another setter call or invalidateAll.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

/**
 * <p> This class embodies the data binding logic for the resource file feed_episode_date_header_row.xml. </p>
 */
public class EpisodesDateHeaderItemBindingImpl extends EpisodesDateHeaderItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the divider is found by id, at slot 2. Slots 0 and 1, the layout and the text view,
    // come from binding tags.
    sViewsWithIds.put(R.id.divider, 2);
  }

  // 0x1: contentItem changed, 0x2: everything invalidated
  private long mDirtyFlags = -1;

  public EpisodesDateHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: two tagged views plus the one id registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpisodesDateHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        0, (android.widget.RelativeLayout) bindings[0], (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1]
        , (android.view.View) bindings[2]
        );

    // Only the views reached by tag have their tags cleared; the divider keeps its tag.
    this.dateLayout.setTag(null);
    this.dateString.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the starting value of -1 so that only 0x2 remains before the first bind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one handled; any other id returns false and stores nothing.
    if (1 == variableId) {
      setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodesDateHeaderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodesDateHeaderItem ContentItem) {
    this.mContentItem = ContentItem;
    synchronized(this) {
      // OR keeps any pending full invalidation.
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
      // The flags are copied and cleared in one locked step, so an update arriving during the bind
      // is kept for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodesDateHeaderItem contentItem = mContentItem;
    java.lang.String contentItemTitle = null;

    // Both bits reload the title. For example, flags 0x2 give 0x2 & 0x3 = 2, which is nonzero. A
    // null contentItem leaves the title null and empties dateString.
    if ((dirtyFlags & 0x3L) != 0) {



        if (contentItem != null) {
            // read contentItem.title
            contentItemTitle = contentItem.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateString, contentItemTitle);
    }
  }

}
