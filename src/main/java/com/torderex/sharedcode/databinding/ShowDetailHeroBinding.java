/*
 * Exposes the three views of the show detail hero layout and the ShowDetailHeroView item bound to
 * them. The inflate and bind factories hand back a binding for that layout, and a subclass
 * supplies setContentItem and the work of writing the item to the views. The overloads without a
 * component pass DataBindingUtil's default component to the ones that take one, so every path ends
 * in inflateInternal or bind for view_show_detail_hero.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.show.ShowDetailHeroView;

public abstract class ShowDetailHeroBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerShowsBanner;

  @NonNull
  public final AppCompatImageView imageviewShowBanner;

  @NonNull
  public final AppCompatImageView imageviewShowPlayIcon;

  /**
   * Holds the last item handed to setContentItem; getContentItem returns it and it may be null.
   */
  @Bindable
  protected ShowDetailHeroView mContentItem;

  /**
   * Takes views already located in the inflated tree; _localFieldCount is the number of
   * observed-object slots the subclass reserves.
   */
  protected ShowDetailHeroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerShowsBanner, AppCompatImageView imageviewShowBanner,
      AppCompatImageView imageviewShowPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerShowsBanner = containerShowsBanner;
    this.imageviewShowBanner = imageviewShowBanner;
    this.imageviewShowPlayIcon = imageviewShowPlayIcon;
  }

  /**
   * The subclass stores the item and schedules a rebind.
   */
  public abstract void setContentItem(@Nullable ShowDetailHeroView contentItem);

  @Nullable
  public ShowDetailHeroView getContentItem() {
    return mContentItem;
  }

  /**
   * Inflates with the default binding component; attachToRoot decides whether the new view is
   * added to root.
   */
  @NonNull
  public static ShowDetailHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_show_detail_hero and returns the binding created for it.
    return ViewDataBinding.<ShowDetailHeroBinding>inflateInternal(inflater, R.layout.view_show_detail_hero, root, attachToRoot, component);
  }

  @NonNull
  public static ShowDetailHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the root view itself.
    return ViewDataBinding.<ShowDetailHeroBinding>inflateInternal(inflater, R.layout.view_show_detail_hero, null, false, component);
  }

  @NonNull
  public static ShowDetailHeroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailHeroBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from view_show_detail_hero; the cast assumes the view belongs
    // to that layout.
    return (ShowDetailHeroBinding)bind(component, view, R.layout.view_show_detail_hero);
  }
}
