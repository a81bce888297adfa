/*
 * Exposes the views and the single bindable variable of the header_layout layout, and creates
 * bindings for it. Every inflate overload passes that layout id to
 * ViewDataBinding.inflateInternal, and every bind overload passes it to ViewDataBinding.bind. Both
 * return the concrete binding the data binding library registers for that layout. The eight view
 * fields are fixed at construction, and the HeaderItem reaches the views only through the abstract
 * setContentItem.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class HeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final AppCompatImageView imageviewViewAllBtn;

  @NonNull
  public final LinearLayout requiresLoginLayout;

  @NonNull
  public final ViceTextView textviewListDesc;

  @NonNull
  public final ViceTextView textviewListHeading;

  @NonNull
  public final ViceTextView textviewRequiresLogin;

  @NonNull
  public final ViceTextView textviewSortBtn;

  @NonNull
  public final View viewDivider;

  /**
   * Only stored by this class. Replacing it must go through setContentItem so that the subclass
   * can schedule the views' update.
   */
  @Nullable
  @Bindable
  protected HeaderItem mContentItem;

  /**
   * A subclass passes all eight views in this exact order after finding them in the inflated
   * layout. The compiler checks only the types, so the three ViceTextView parameters in the middle
   * could be swapped without any error.
   */
  protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerHeader, AppCompatImageView imageviewViewAllBtn,
      LinearLayout requiresLoginLayout, ViceTextView textviewListDesc,
      ViceTextView textviewListHeading, ViceTextView textviewRequiresLogin,
      ViceTextView textviewSortBtn, View viewDivider) {
    // _localFieldCount is handed straight to ViewDataBinding, which uses it to size the listeners
    // kept for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerHeader = containerHeader;
    this.imageviewViewAllBtn = imageviewViewAllBtn;
    this.requiresLoginLayout = requiresLoginLayout;
    this.textviewListDesc = textviewListDesc;
    this.textviewListHeading = textviewListHeading;
    this.textviewRequiresLogin = textviewRequiresLogin;
    this.textviewSortBtn = textviewSortBtn;
    this.viewDivider = viewDivider;
  }

  public abstract void setContentItem(@Nullable HeaderItem contentItem);

  @Nullable
  public HeaderItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, but still the overload that every other inflate path with a parent ends
    // in.
    return ViewDataBinding.<HeaderItemBinding>inflateInternal(inflater, R.layout.header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated layout gets no layout parameters from a parent.
    return ViewDataBinding.<HeaderItemBinding>inflateInternal(inflater, R.layout.header_layout, null, false, component);
  }

  public static HeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of header_layout, because the binding is found by that
    // layout id before the cast.
    return (HeaderItemBinding)bind(component, view, R.layout.header_layout);
  }
}
