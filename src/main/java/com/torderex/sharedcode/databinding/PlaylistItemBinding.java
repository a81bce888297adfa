/*
 * Gives typed access to the views of playlist_item_layout and holds the PlaylistItem bound to
 * them. Every inflate or bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * that layout id, adding the default binding component when none is given. Callers inflate or bind
 * first and then call the abstract setContentItem, which the implementing class uses to schedule
 * the view updates.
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

public abstract class PlaylistItemBinding extends ViewDataBinding {
  /**
   * Root of the layout, taken from slot 0 by PlaylistItemBindingImpl.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Receives the item's thumbnailUrl through ViceBindingAdapter.loadImage; unlike the shows item
   * image, no drawable is passed.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Found by id and exposed for direct use; PlaylistItemBindingImpl.executeBindings never writes
   * to it. The title view is not here: it has no id and stays private to the implementation.
   */
  @NonNull
  public final ViceTextView textviewPlaylistCountBtn;

  /**
   * Set only through setContentItem and read once per rebind; a null item makes that pass send
   * null to the image and title setters.
   */
  @Bindable
  protected PlaylistItem mContentItem;

  /**
   * _localFieldCount arrives as 0 from the implementing class, which observes no fields.
   */
  protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView image, ViceTextView textviewPlaylistCountBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.textviewPlaylistCountBtn = textviewPlaylistCountBtn;
  }

  public abstract void setContentItem(@Nullable PlaylistItem contentItem);

  @Nullable
  public PlaylistItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaylistItemBinding>inflateInternal(inflater, R.layout.playlist_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)} for data binding inflaters.
   */
  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistItemBinding>inflateInternal(inflater, R.layout.playlist_item_layout, null, false, component);
  }

  public static PlaylistItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from playlist_item_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind(View)} for data binding inflaters.
   */
  @Deprecated
  public static PlaylistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build; the result is cast to this type.
    return (PlaylistItemBinding)bind(component, view, R.layout.playlist_item_layout);
  }
}
