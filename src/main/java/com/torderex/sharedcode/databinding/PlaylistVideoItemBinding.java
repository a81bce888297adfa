/*
 * Abstract binding for playlist_video_item_layout that holds final references to its eight views
 * and a bindable PlaylistVideoItem. Storing a new item and scheduling the view updates is left to
 * the subclass's setContentItem. The static inflate and bind overloads fill in DataBindingUtil's
 * default component when none is given, then pass this layout's id to
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding for the view.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class PlaylistVideoItemBinding extends ViewDataBinding {
  /**
   * The subclass finds and casts each view before this runs, so this constructor only stores them.
   * The super call records how many observable fields the binding may register.
   */
  protected PlaylistVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerPlaylistVideoItem, ViceTextView contentDek, ViceTextView contentHeader,
      AppCompatImageView contentImage, FrameLayout contentImageFrame, ViceTextView contentTitle,
      ViceTextView nowPlayingText, PlayDurationWidgetView playDurationWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPlaylistVideoItem = containerPlaylistVideoItem;
    this.contentDek = contentDek;
    this.contentHeader = contentHeader;
    this.contentImage = contentImage;
    this.contentImageFrame = contentImageFrame;
    this.contentTitle = contentTitle;
    this.nowPlayingText = nowPlayingText;
    this.playDurationWidget = playDurationWidget;
  }

  public final CardView containerPlaylistVideoItem;

  public final ViceTextView contentDek;

  public final ViceTextView contentHeader;

  public final AppCompatImageView contentImage;

  /**
   * In PlaylistVideoItemBindingImpl, contentImageFrame and nowPlayingText are found by id but
   * never receive bound values. They are exposed so callers can drive them directly.
   */
  public final FrameLayout contentImageFrame;

  public final ViceTextView contentTitle;

  public final ViceTextView nowPlayingText;

  public final PlayDurationWidgetView playDurationWidget;

  /**
   * Written by the subclass's setContentItem and returned as-is by getContentItem. It is null
   * until an item is set, or after null is set.
   */
  @Bindable
  protected PlaylistVideoItem mContentItem;

  /**
   * Implementations must also mark the binding dirty and request a rebind. Assigning mContentItem
   * alone does not update any view.
   */
  public abstract void setContentItem(@Nullable PlaylistVideoItem contentItem);

  public PlaylistVideoItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static PlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type argument sets the binding type
    // returned.
    return ViewDataBinding.<PlaylistVideoItemBinding>inflateInternal(inflater, R.layout.playlist_video_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistVideoItemBinding>inflateInternal(inflater, R.layout.playlist_video_item_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example an adapter row that is being reused.
   */
  public static PlaylistVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding to build for the view, and the
    // result is cast to this type.
    return (PlaylistVideoItemBinding)bind(component, view, R.layout.playlist_video_item_layout);
  }
}
