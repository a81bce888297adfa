/*
 * Gives typed access to the views of the shows_item layout and to the ShowsItem shown in them.
 * Each static inflate or bind overload either supplies the default binding component or passes the
 * given one. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.shows_item and returns the binding for that layout. A caller inflates or binds first,
 * then passes an item to the abstract setContentItem, whose implementation schedules the view
 * updates. getContentItem only reads the stored field back.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowsItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class HorizontalShowItemBinding extends ViewDataBinding {
  /**
   * Root of the layout; HorizontalShowItemBindingImpl passes its binding slot 0 here.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Like containerShowsImage, dummyView, infoButton, infoButtonFrame, infoLayout, infoLayoutBody
   * and showChannelLogo, this view is exposed for direct use only;
   * HorizontalShowItemBindingImpl.executeBindings never writes to it.
   */
  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final FrameLayout containerShowsImage;

  @NonNull
  public final View dummyView;

  /**
   * Receives the item's thumbnailUrl and thumbnailDrawable through ViceBindingAdapter.loadImage on
   * each rebind.
   */
  @NonNull
  public final AppCompatImageView imageviewShowsImage;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final FrameLayout infoButtonFrame;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final LinearLayout infoLayoutBody;

  @NonNull
  public final AppCompatImageView showChannelLogo;

  /**
   * Gets the item's summary; the three text views below get episodesString, showTime and title, in
   * that order.
   */
  @NonNull
  public final ViceTextView showDescription;

  @NonNull
  public final ViceTextView textviewEpisodeText;

  @NonNull
  public final ViceTextView vicetextviewShowTime;

  @NonNull
  public final ViceTextView vicetextviewShowTitle;

  /**
   * Set only through setContentItem and read once per rebind; a null item sends null to every
   * bound view setter.
   */
  @Bindable
  protected ShowsItem mContentItem;

  /**
   * Only stores the views handed over; the implementing class passes 0 for _localFieldCount,
   * because it observes no fields.
   */
  protected HorizontalShowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout containerCard, FrameLayout containerShowsImage,
      View dummyView, AppCompatImageView imageviewShowsImage, AppCompatImageView infoButton,
      FrameLayout infoButtonFrame, FrameLayout infoLayout, LinearLayout infoLayoutBody,
      AppCompatImageView showChannelLogo, ViceTextView showDescription,
      ViceTextView textviewEpisodeText, ViceTextView vicetextviewShowTime,
      ViceTextView vicetextviewShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.containerCard = containerCard;
    this.containerShowsImage = containerShowsImage;
    this.dummyView = dummyView;
    this.imageviewShowsImage = imageviewShowsImage;
    this.infoButton = infoButton;
    this.infoButtonFrame = infoButtonFrame;
    this.infoLayout = infoLayout;
    this.infoLayoutBody = infoLayoutBody;
    this.showChannelLogo = showChannelLogo;
    this.showDescription = showDescription;
    this.textviewEpisodeText = textviewEpisodeText;
    this.vicetextviewShowTime = vicetextviewShowTime;
    this.vicetextviewShowTitle = vicetextviewShowTitle;
  }

  /**
   * Implementations store the item and request a rebind; the views are written later, when the
   * pending bindings run.
   */
  public abstract void setContentItem(@Nullable ShowsItem contentItem);

  @Nullable
  public ShowsItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static HorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static HorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the parent for layout params even if attachToRoot is false.
    return ViewDataBinding.<HorizontalShowItemBinding>inflateInternal(inflater, R.layout.shows_item, root, attachToRoot, component);
  }

  @NonNull
  public static HorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static HorizontalShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HorizontalShowItemBinding>inflateInternal(inflater, R.layout.shows_item, null, false, component);
  }

  public static HorizontalShowItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from shows_item instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind(View)} for data binding inflaters.
   */
  @Deprecated
  public static HorizontalShowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view; the result is cast to this
    // type.
    return (HorizontalShowItemBinding)bind(component, view, R.layout.shows_item);
  }
}
