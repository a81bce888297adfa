/*
 * Holds the six views of the ad row layout and builds instances of itself: the inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * already inflated from it. Each overload without a component passes DataBindingUtil's default
 * component to the deprecated overload that takes one. getContentItem reads the protected field
 * mContentItem, while setContentItem is abstract, so a subclass decides how an item reaches the
 * views.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.AdItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

/**
 * Binds an ad row from display_module_ad_item_layout.
 */
public abstract class AdItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ViceTextView adHeader;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @Bindable
  protected AdItem mContentItem;

  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adContainer, FrameLayout adFrame, ViceTextView adHeader, FrameLayout adLayout,
      View bottomDivider, View topDivider) {
    // The component, the root view and the count of observed local fields go to ViewDataBinding
    // first; the view references are then kept in final fields for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adFrame = adFrame;
    this.adHeader = adHeader;
    this.adLayout = adLayout;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  public abstract void setContentItem(@Nullable AdItem contentItem);

  @Nullable
  public AdItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot false, the row takes layout params from root but is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.display_module_ad_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated without layout params and is not attached anywhere.
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.display_module_ad_item_layout, null, false, component);
  }

  @NonNull
  public static AdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the mapper builds for this view, and the result is
    // then cast to this type.
    return (AdItemBinding)bind(component, view, R.layout.display_module_ad_item_layout);
  }
}
