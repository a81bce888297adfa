/*
 * Declares the typed view handles and the content item variable for the carousel video item
 * layout, together with static factories that inflate or bind that layout. Every inflate variant
 * ends in ViewDataBinding.inflateInternal with R.layout.carousel_video_item, and every bind
 * variant ends in ViewDataBinding.bind with the same layout. The forms without a component
 * argument pass DataBindingUtil's default component. A concrete subclass supplies the views
 * through the constructor and implements setContentItem, and getContentItem returns whatever that
 * subclass stored in mContentItem.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class CarouselVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerVideoItem;

  @NonNull
  public final CardView containerVideoItemRipple;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  @NonNull
  public final RelativeLayout metadataContainer;

  @NonNull
  public final PlayDurationWidgetView playDurationWidgetView;

  @NonNull
  public final ViceTextView textviewTitleTopic;

  @NonNull
  public final ViceTextView titleTv;

  @NonNull
  public final ConstraintLayout videoConstraintLayout;

  /**
   * Holds the item last given to setContentItem. It stays null until a subclass assigns it, and
   * getContentItem returns it unchanged.
   */
  @Bindable
  protected CarouselVideoItem mContentItem;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. Each view
   * argument is stored once in a final field, so the handles cannot change after construction.
   */
  protected CarouselVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerVideoItem, CardView containerVideoItemRipple,
      AppCompatImageView imageviewVideoHeroImage, RelativeLayout metadataContainer,
      PlayDurationWidgetView playDurationWidgetView, ViceTextView textviewTitleTopic,
      ViceTextView titleTv, ConstraintLayout videoConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoItem = containerVideoItem;
    this.containerVideoItemRipple = containerVideoItemRipple;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
    this.metadataContainer = metadataContainer;
    this.playDurationWidgetView = playDurationWidgetView;
    this.textviewTitleTopic = textviewTitleTopic;
    this.titleTv = titleTv;
    this.videoConstraintLayout = videoConstraintLayout;
  }

  /**
   * Implementations are expected to assign mContentItem here, because getContentItem reads only
   * that field.
   */
  public abstract void setContentItem(@Nullable CarouselVideoItem contentItem);

  @Nullable
  public CarouselVideoItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static CarouselVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view; with attachToRoot true, the new view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's component object instead of the default one and otherwise behaves like the
    // three-argument form.
    return ViewDataBinding.<CarouselVideoItemBinding>inflateInternal(inflater, R.layout.carousel_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached, as the null and false passed in
    // the two-argument form show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselVideoItemBinding>inflateInternal(inflater, R.layout.carousel_video_item, null, false, component);
  }

  @NonNull
  public static CarouselVideoItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from carousel_video_item, which is the layout
    // id passed in.
    return (CarouselVideoItemBinding)bind(component, view, R.layout.carousel_video_item);
  }
}
