/*
 * Exposes the root row, sort button and button frame of the show sort layout together with the
 * ShowSortItem bound to them. Its inflate and bind factories create or wrap a view from
 * show_sort_layout, and a subclass supplies setContentItem and the binding logic. The overloads
 * without a component forward DataBindingUtil's default component to the ones that take one.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowSortItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class ShowSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ViceTextView sortButton;

  @NonNull
  public final FrameLayout sortButtonFrame;

  /**
   * Last item given to setContentItem, possibly null; getContentItem returns it unchanged.
   */
  @Bindable
  protected ShowSortItem mContentItem;

  /**
   * The views come from the subclass, which finds them in the inflated tree; _localFieldCount is
   * the number of observed slots.
   */
  protected ShowSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, ViceTextView sortButton, FrameLayout sortButtonFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.sortButton = sortButton;
    this.sortButtonFrame = sortButtonFrame;
  }

  /**
   * The subclass implements storing the item and scheduling the views' refresh.
   */
  public abstract void setContentItem(@Nullable ShowSortItem contentItem);

  @Nullable
  public ShowSortItem getContentItem() {
    return mContentItem;
  }

  /**
   * attachToRoot controls whether the inflated view is added to root.
   */
  @NonNull
  public static ShowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates show_sort_layout and returns its binding.
    return ViewDataBinding.<ShowSortBinding>inflateInternal(inflater, R.layout.show_sort_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShowSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller must add the view.
    return ViewDataBinding.<ShowSortBinding>inflateInternal(inflater, R.layout.show_sort_layout, null, false, component);
  }

  @NonNull
  public static ShowSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowSortBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from show_sort_layout; the cast assumes it came from that
    // layout.
    return (ShowSortBinding)bind(component, view, R.layout.show_sort_layout);
  }
}
