/*
 * Declares the binding for video_item_layout: it exposes the four views a caller may reach
 * directly, holds the bindable VideoItem, and offers static inflate and bind factories. Each
 * factory supplies either the default component from DataBindingUtil or an explicit one, then
 * delegates to ViewDataBinding with R.layout.video_item_layout, which returns the concrete
 * subclass. How the item's fields reach the views is left to the subclass through setContentItem.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final View articleDividerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  /**
   * Written by the subclass's setContentItem and returned unchanged by getContentItem, which gives
   * null until an item is set.
   */
  @Bindable
  protected VideoItem mContentItem;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches; the
   * implementation passes 1, for the item.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View articleDividerView, CardView cardView, LinearLayout containerTitle,
      AppCompatImageView imageviewVideoHeroImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDividerView = articleDividerView;
    this.cardView = cardView;
    this.containerTitle = containerTitle;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
  }

  public abstract void setContentItem(@Nullable VideoItem contentItem);

  @Nullable
  public VideoItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.video_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // These overloads inflate with no parent and do not attach, since root is null and
    // attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.video_item_layout, null, false, component);
  }

  public static VideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from video_item_layout instead of inflating a new one.
    return (VideoItemBinding)bind(component, view, R.layout.video_item_layout);
  }
}
