/*
 * Declares the binding type for the hero video layout, exposing the card container, hero image,
 * meta-info row and play button as public views alongside the bindable HeroVideoItem. The
 * constructor stores the four views the subclass pulls out of its bindings array. All inflate and
 * bind overloads use R.layout.hero_video_item_layout, with the short forms passing
 * DataBindingUtil's default component. setContentItem is implemented by the subclass.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroVideoItem;

public abstract class HeroVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerVideoItemRipple;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  /**
   * metaInfoLayout and playButton are located by id but never written by the subclass's
   * executeBindings; callers reach them only through these fields.
   */
  @NonNull
  public final LinearLayout metaInfoLayout;

  @NonNull
  public final AppCompatImageView playButton;

  @Bindable
  protected HeroVideoItem mContentItem;

  protected HeroVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerVideoItemRipple, AppCompatImageView imageviewVideoHeroImage,
      LinearLayout metaInfoLayout, AppCompatImageView playButton) {
    // The subclass passes 1, reserving one observable slot for the item.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoItemRipple = containerVideoItemRipple;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
    this.metaInfoLayout = metaInfoLayout;
    this.playButton = playButton;
  }

  public abstract void setContentItem(@Nullable HeroVideoItem contentItem);

  @Nullable
  public HeroVideoItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static HeroVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<HeroVideoItemBinding>inflateInternal(inflater, R.layout.hero_video_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeroVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view is detached.
    return ViewDataBinding.<HeroVideoItemBinding>inflateInternal(inflater, R.layout.hero_video_item_layout, null, false, component);
  }

  @NonNull
  public static HeroVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeroVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the lookup creates for view.
    return (HeroVideoItemBinding)bind(component, view, R.layout.hero_video_item_layout);
  }
}
