/*
 * Gives typed access to the views of playlist_item_layout_wide, whose exposed views are a
 * CardView, an image and a ViceTextView, and holds the PlaylistItem meant for them. Each inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id, supplying
 * the default binding component when none is given. Callers inflate or bind first and then call
 * the abstract setContentItem; getContentItem only returns the stored field.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class PlaylistItemWideBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ViceTextView textviewPlaylistCountBtn;

  @Bindable
  protected PlaylistItem mContentItem;

  /**
   * Stores the three views handed over by a subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected PlaylistItemWideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView image, ViceTextView textviewPlaylistCountBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.textviewPlaylistCountBtn = textviewPlaylistCountBtn;
  }

  /**
   * Subclasses store the item and arrange the view updates; this class only declares the call.
   */
  public abstract void setContentItem(@Nullable PlaylistItem contentItem);

  @Nullable
  public PlaylistItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static PlaylistItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the parent for layout params even if attachToRoot is false.
    return ViewDataBinding.<PlaylistItemWideBinding>inflateInternal(inflater, R.layout.playlist_item_layout_wide, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistItemWideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistItemWideBinding>inflateInternal(inflater, R.layout.playlist_item_layout_wide, null, false, component);
  }

  public static PlaylistItemWideBinding bind(@NonNull View view) {
    // Wraps a view already inflated from playlist_item_layout_wide instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind(View)} for data binding inflaters.
   */
  @Deprecated
  public static PlaylistItemWideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for view; the result is cast to this type.
    return (PlaylistItemWideBinding)bind(component, view, R.layout.playlist_item_layout_wide);
  }
}
