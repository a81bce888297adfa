/*
 * Gives typed access to the views of playlist_carousel_item_layout and holds the PlaylistItem
 * shown in them. Every inflate or bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id, adding the default binding component when none is given. Unlike the
 * card-based playlist binding, it exposes no root view field; the implementing class keeps its
 * LinearLayout root private.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class PlaylistItemCondensedBinding extends ViewDataBinding {
  /**
   * Receives the item's thumbnailUrl through ViceBindingAdapter.loadImage on each rebind.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Found by id and exposed for direct use; PlaylistItemCondensedBindingImpl.executeBindings never
   * writes to it.
   */
  @NonNull
  public final ViceTextView textviewPlaylistCountBtn;

  /**
   * Set only through setContentItem and read once per rebind; a null item sends null to the image
   * and title.
   */
  @Bindable
  protected PlaylistItem mContentItem;

  /**
   * Stores the two views; _localFieldCount comes in as 0 from the implementing class.
   */
  protected PlaylistItemCondensedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image, ViceTextView textviewPlaylistCountBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textviewPlaylistCountBtn = textviewPlaylistCountBtn;
  }

  /**
   * Implementations store the item and request a rebind; the views change when the pending
   * bindings run.
   */
  public abstract void setContentItem(@Nullable PlaylistItem contentItem);

  @Nullable
  public PlaylistItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static PlaylistItemCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the parent for layout params even if attachToRoot is false.
    return ViewDataBinding.<PlaylistItemCondensedBinding>inflateInternal(inflater, R.layout.playlist_carousel_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistItemCondensedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistItemCondensedBinding>inflateInternal(inflater, R.layout.playlist_carousel_item_layout, null, false, component);
  }

  public static PlaylistItemCondensedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from playlist_carousel_item_layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind(View)} for data binding inflaters.
   */
  @Deprecated
  public static PlaylistItemCondensedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for view; the result is cast to this type.
    return (PlaylistItemCondensedBinding)bind(component, view, R.layout.playlist_carousel_item_layout);
  }
}
