/*
 * Exposes the views of the staggered shows layout, six show slots, each with a card, a frame
 * container and an image view, along with the StaggaredShowsItem they display. The inflate and
 * bind factories create or wrap a view from staggared_shows_item_layout. A subclass supplies
 * setContentItem and whatever the item writes into these views. The overloads without a component
 * forward DataBindingUtil's default component.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.StaggaredShowsItem;

public abstract class StaggaredShowsItemItemBinding extends ViewDataBinding {
  /**
   * Frame containers for slots 1 to 6, matched by number with the image views and cards below.
   */
  @NonNull
  public final FrameLayout containerShowsImage1;

  @NonNull
  public final FrameLayout containerShowsImage2;

  @NonNull
  public final FrameLayout containerShowsImage3;

  @NonNull
  public final FrameLayout containerShowsImage4;

  @NonNull
  public final FrameLayout containerShowsImage5;

  @NonNull
  public final FrameLayout containerShowsImage6;

  /**
   * Image views for slots 1 to 6; the number in each name matches its container and card.
   */
  @NonNull
  public final AppCompatImageView imageviewShowsImage1;

  @NonNull
  public final AppCompatImageView imageviewShowsImage2;

  @NonNull
  public final AppCompatImageView imageviewShowsImage3;

  @NonNull
  public final AppCompatImageView imageviewShowsImage4;

  @NonNull
  public final AppCompatImageView imageviewShowsImage5;

  @NonNull
  public final AppCompatImageView imageviewShowsImage6;

  /**
   * Cards for slots 1 to 6, one per show position in the layout.
   */
  @NonNull
  public final CardView show1;

  @NonNull
  public final CardView show2;

  @NonNull
  public final CardView show3;

  @NonNull
  public final CardView show4;

  @NonNull
  public final CardView show5;

  @NonNull
  public final CardView show6;

  /**
   * Last item given to setContentItem, possibly null; getContentItem returns it.
   */
  @Bindable
  protected StaggaredShowsItem mContentItem;

  /**
   * The parameters come in three groups of six, all containers first, then all image views, then
   * all cards, and a subclass must pass its views in exactly that order. Swapping two of the same
   * type still compiles but binds the wrong slots.
   */
  protected StaggaredShowsItemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerShowsImage1, FrameLayout containerShowsImage2,
      FrameLayout containerShowsImage3, FrameLayout containerShowsImage4,
      FrameLayout containerShowsImage5, FrameLayout containerShowsImage6,
      AppCompatImageView imageviewShowsImage1, AppCompatImageView imageviewShowsImage2,
      AppCompatImageView imageviewShowsImage3, AppCompatImageView imageviewShowsImage4,
      AppCompatImageView imageviewShowsImage5, AppCompatImageView imageviewShowsImage6,
      CardView show1, CardView show2, CardView show3, CardView show4, CardView show5,
      CardView show6) {
    // _localFieldCount is the number of observed slots the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerShowsImage1 = containerShowsImage1;
    this.containerShowsImage2 = containerShowsImage2;
    this.containerShowsImage3 = containerShowsImage3;
    this.containerShowsImage4 = containerShowsImage4;
    this.containerShowsImage5 = containerShowsImage5;
    this.containerShowsImage6 = containerShowsImage6;
    this.imageviewShowsImage1 = imageviewShowsImage1;
    this.imageviewShowsImage2 = imageviewShowsImage2;
    this.imageviewShowsImage3 = imageviewShowsImage3;
    this.imageviewShowsImage4 = imageviewShowsImage4;
    this.imageviewShowsImage5 = imageviewShowsImage5;
    this.imageviewShowsImage6 = imageviewShowsImage6;
    this.show1 = show1;
    this.show2 = show2;
    this.show3 = show3;
    this.show4 = show4;
    this.show5 = show5;
    this.show6 = show6;
  }

  /**
   * The subclass stores the item and schedules the views' refresh.
   */
  public abstract void setContentItem(@Nullable StaggaredShowsItem contentItem);

  @Nullable
  public StaggaredShowsItem getContentItem() {
    return mContentItem;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the view joins root.
   */
  @NonNull
  public static StaggaredShowsItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaggaredShowsItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates staggared_shows_item_layout and returns its binding.
    return ViewDataBinding.<StaggaredShowsItemItemBinding>inflateInternal(inflater, R.layout.staggared_shows_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StaggaredShowsItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is known; forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaggaredShowsItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<StaggaredShowsItemItemBinding>inflateInternal(inflater, R.layout.staggared_shows_item_layout, null, false, component);
  }

  @NonNull
  public static StaggaredShowsItemItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from staggared_shows_item_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaggaredShowsItemItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from staggared_shows_item_layout.
    return (StaggaredShowsItemItemBinding)bind(component, view, R.layout.staggared_shows_item_layout);
  }
}
