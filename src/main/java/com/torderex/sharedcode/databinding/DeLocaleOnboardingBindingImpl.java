/*
 * Fills the onboarding card's four text views from fields of a DeLocaleDialogFragment. The
 * constructor finds the views once through mapBindings, keeps the ones it writes, clears their
 * lookup tags and queues a full bind. setContentItem and invalidateAll record changes in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and resets
 * those flags, then copies deHeader, deSubheader, deInEnglish and deInGerman into the views. No
 * fields are observed, so changing the fragment's strings shows nothing until setContentItem or
 * invalidateAll runs again.
 */
package com.torderex.sharedcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.R;

/**
 * <p> This class embodies the data binding logic for the resource file de_locale_onboarding_card_layout.xml. </p>
 */
public class DeLocaleOnboardingBindingImpl extends DeLocaleOnboardingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with these ids are stored at the given slots of the bindings array; slots 0 to 4 are
    // filled from the views' binding tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.container_cancel_btn, 5);
    sViewsWithIds.put(R.id.container_vice_in_english, 6);
    sViewsWithIds.put(R.id.container_vice_in_german, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout contentLayout;
  @NonNull
  private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView headerText;
  @NonNull
  private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView subheaderText;
  @NonNull
  private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView englishText;
  @NonNull
  private final com.torderex.sharedcode.utils.viewwidgets.ViceTextView germanText;

  // 0x1: contentItem changed, 0x2: everything invalidated
  private long mDirtyFlags = -1;

  public DeLocaleOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: five views reached by tag plus the three ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DeLocaleOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        0, (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[7]);

    this.contentLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the marker mapBindings used to locate this view; the same is done
    // for each tagged view below.
    this.contentLayout.setTag(null);
    this.headerText = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[1];
    this.headerText.setTag(null);
    this.subheaderText = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[2];
    this.subheaderText.setTag(null);
    this.englishText = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[3];
    this.englishText.setTag(null);
    this.germanText = (com.torderex.sharedcode.utils.viewwidgets.ViceTextView) bindings[4];
    this.germanText.setTag(null);
    // setRootTag lets a later bind on the same root find this binding, and invalidateAll queues
    // the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the starting value of -1, so after construction
        // only 0x2 is set. hasPendingBindings then reports true until the first executeBindings.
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
    // Only variable id 1 is accepted, the same id notifyPropertyChanged uses below. Any other id
    // stores nothing and returns false so the caller can tell.
    if (1 == variableId) {
      // The cast throws ClassCastException for a value of the wrong type. Null is accepted and
      // empties all four texts on the next bind.
      setContentItem((com.torderex.sharedcode.ui.DeLocaleDialogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContentItem(@Nullable com.torderex.sharedcode.ui.DeLocaleDialogFragment ContentItem) {
    this.mContentItem = ContentItem;
    synchronized(this) {
      // OR keeps a pending 0x2, so a later setter call never erases a full invalidation.
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change at once, while the views only change when the requested rebind
    // runs executeBindings.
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
      // The flags are copied and cleared together under the lock. A setter that runs during the
      // bind sets them again and triggers its own rebind rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torderex.sharedcode.ui.DeLocaleDialogFragment contentItem = mContentItem;
    java.lang.String contentItemDeInGerman = null;
    java.lang.String contentItemDeSubheader = null;
    java.lang.String contentItemDeHeader = null;
    java.lang.String contentItemDeInEnglish = null;

    // Both bits lead to the same work. For example, 0x1 from setContentItem gives 0x1 & 0x3 = 1,
    // and 0x2 from invalidateAll gives 2. With a null contentItem all four strings stay null and
    // the views are cleared.
    if ((dirtyFlags & 0x3L) != 0) {
        if (contentItem != null) {
            contentItemDeInGerman = contentItem.deInGerman;
            contentItemDeSubheader = contentItem.deSubheader;
            contentItemDeHeader = contentItem.deHeader;
            contentItemDeInEnglish = contentItem.deInEnglish;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, contentItemDeHeader);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subheaderText, contentItemDeSubheader);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.englishText, contentItemDeInEnglish);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.germanText, contentItemDeInGerman);
    }
  }

}
