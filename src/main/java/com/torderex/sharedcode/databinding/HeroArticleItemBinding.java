/*
 * Declares the binding type for the hero article layout, exposing the card container, divider and
 * hero image as public views and holding the bindable HeroArticleItem. The constructor only stores
 * the views the subclass extracts from its bindings array. Every inflate overload ends in
 * inflateInternal with R.layout.hero_article_item_layout, and every bind overload casts the
 * binding found for an existing view; overloads without a component argument pass
 * DataBindingUtil's default component. setContentItem is left to the subclass, which also drives
 * the view refresh.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroArticleItem;

public abstract class HeroArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerVideoItemRipple;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  @Bindable
  protected HeroArticleItem mContentItem;

  protected HeroArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerVideoItemRipple, View divider, AppCompatImageView imageviewVideoHeroImage) {
    // _localFieldCount is the number of observable slots the subclass may register; the
    // implementation passes 1 for the item.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoItemRipple = containerVideoItemRipple;
    this.divider = divider;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
  }

  public abstract void setContentItem(@Nullable HeroArticleItem contentItem);

  @Nullable
  public HeroArticleItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static HeroArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeroArticleItemBinding>inflateInternal(inflater, R.layout.hero_article_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeroArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<HeroArticleItemBinding>inflateInternal(inflater, R.layout.hero_article_item_layout, null, false, component);
  }

  @NonNull
  public static HeroArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroArticleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for this view.
    return (HeroArticleItemBinding)bind(component, view, R.layout.hero_article_item_layout);
  }
}
