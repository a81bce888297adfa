/*
 * Shows an EpisodeHeaderItem's title and dek in the two text views of episode_header_layout. The
 * constructor finds the views through mapBindings, clears the tags of the ones it reached by tag,
 * and queues a full bind. setContentItem and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits, then writes the
 * strings. Because no fields are observed, edits to the item's fields appear only after another
 * setContentItem or invalidateAll.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

/**
 * <p> This class embodies the data binding logic for the resource file episode_header_layout.xml. </p>
 */
public class EpisodeHeaderItemBindingImpl extends EpisodeHeaderItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the container and the divider are found by id, at slots 3 and 4. The wrapper and both
    // text views come from binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.container_header, 3);
    sViewsWithIds.put(R.id.view_divider, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout wrapperLayout;

  // 0x1: contentItem changed, 0x2: everything invalidated
  private long mDirtyFlags = -1;

  public EpisodeHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 5 slots: indices 0 to 2 from tags, and 3 and 4 from the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EpisodeHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes to textviewListDesc and slot 1 to textviewListHeading. Swapping them would put
    // the dek in the heading view.
    super(bindingComponent, root,
        0, (android.widget.RelativeLayout) bindings[3], (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2]
        , (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1], (android.view.View) bindings[4]
        );

    this.wrapperLayout = (android.widget.LinearLayout) bindings[0];
    this.wrapperLayout.setTag(null);
    // These views were reached by tag, so their tags are cleared; the two views found by id keep
    // theirs.
    this.textviewListDesc.setTag(null);
    this.textviewListHeading.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the starting value of -1, leaving only 0x2 set, so the first bind is a full
        // one.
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
      setContentItem((com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodeHeaderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContentItem(@Nullable com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodeHeaderItem ContentItem) {
    this.mContentItem = ContentItem;
    synchronized(this) {
      // OR keeps any pending 0x2 from invalidateAll.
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
      // Copying and clearing in one locked step means a setter arriving mid-bind sets fresh flags
      // and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodeHeaderItem contentItem = mContentItem;
    java.lang.String contentItemTitle = null;
    java.lang.String contentItemDek = null;

    // Either bit reloads dek and title. With a null contentItem both stay null, so the views are
    // emptied instead of keeping the previous item's text.
    if ((dirtyFlags & 0x3L) != 0) {



        if (contentItem != null) {
            // read contentItem.dek
            contentItemDek = contentItem.dek;
            // read contentItem.title
            contentItemTitle = contentItem.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewListDesc, contentItemDek);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewListHeading, contentItemTitle);
    }
  }

}
