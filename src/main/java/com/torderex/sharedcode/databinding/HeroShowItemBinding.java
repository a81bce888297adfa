/*
 * Declares the binding type for the hero show layout: it holds the bindable HeroShowItem and
 * offers static inflate and bind factories, but exposes no views as fields. Every factory ends in
 * inflateInternal or bind with R.layout.hero_show_item, and the overloads without a component
 * argument pass DataBindingUtil's default component. The subclass implements setContentItem and
 * the view updates.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroShowItem;

public abstract class HeroShowItemBinding extends ViewDataBinding {
  @Bindable
  protected HeroShowItem mContentItem;

  /**
   * Takes no views: the subclass keeps its bound views private.
   */
  protected HeroShowItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContentItem(@Nullable HeroShowItem contentItem);

  @Nullable
  public HeroShowItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static HeroShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<HeroShowItemBinding>inflateInternal(inflater, R.layout.hero_show_item, root, attachToRoot, component);
  }

  @NonNull
  public static HeroShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeroShowItemBinding>inflateInternal(inflater, R.layout.hero_show_item, null, false, component);
  }

  @NonNull
  public static HeroShowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroShowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup pick the binding class for this view.
    return (HeroShowItemBinding)bind(component, view, R.layout.hero_show_item);
  }
}
