/*
 * Abstract binding for playlist_video_item_layout_tablet. It matches PlaylistVideoItemBinding
 * except that it has no dek view, so it holds seven views plus a bindable PlaylistVideoItem. The
 * subclass's setContentItem stores the item and schedules updates. The static inflate and bind
 * overloads supply DataBindingUtil's default component when none is given and pass this layout's
 * id to ViewDataBinding.inflateInternal or bind.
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

public abstract class PlaylistVideoItemBindingTablet extends ViewDataBinding {
  /**
   * The subclass finds and casts each view before this runs, so this constructor only stores them
   * after the super call records the observable field count.
   */
  protected PlaylistVideoItemBindingTablet(Object _bindingComponent, View _root,
      int _localFieldCount, CardView containerPlaylistVideoItem, ViceTextView contentHeader,
      AppCompatImageView contentImage, FrameLayout contentImageFrame, ViceTextView contentTitle,
      ViceTextView nowPlayingText, PlayDurationWidgetView playDurationWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPlaylistVideoItem = containerPlaylistVideoItem;
    this.contentHeader = contentHeader;
    this.contentImage = contentImage;
    this.contentImageFrame = contentImageFrame;
    this.contentTitle = contentTitle;
    this.nowPlayingText = nowPlayingText;
    this.playDurationWidget = playDurationWidget;
  }

  public final CardView containerPlaylistVideoItem;

  public final ViceTextView contentHeader;

  public final AppCompatImageView contentImage;

  /**
   * In PlaylistVideoItemBindingTabletImpl, contentImageFrame and nowPlayingText are found by id
   * but get no bound values. They are exposed for callers to set directly.
   */
  public final FrameLayout contentImageFrame;

  public final ViceTextView contentTitle;

  public final ViceTextView nowPlayingText;

  public final PlayDurationWidgetView playDurationWidget;

  /**
   * Written by the subclass's setContentItem and returned unchanged by getContentItem. It is null
   * until an item is set.
   */
  @Bindable
  protected PlaylistVideoItem mContentItem;

  /**
   * Implementations must also mark the binding dirty and request a rebind, or the views keep their
   * old values.
   */
  public abstract void setContentItem(@Nullable PlaylistVideoItem contentItem);

  public PlaylistVideoItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static PlaylistVideoItemBindingTablet inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistVideoItemBindingTablet inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tablet layout id selects the layout, and the type argument sets the returned binding
    // type.
    return ViewDataBinding.<PlaylistVideoItemBindingTablet>inflateInternal(inflater, R.layout.playlist_video_item_layout_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistVideoItemBindingTablet inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistVideoItemBindingTablet inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistVideoItemBindingTablet>inflateInternal(inflater, R.layout.playlist_video_item_layout_tablet, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the tablet layout.
   */
  public static PlaylistVideoItemBindingTablet bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistVideoItemBindingTablet bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding to build, and the result is cast
    // to this type.
    return (PlaylistVideoItemBindingTablet)bind(component, view, R.layout.playlist_video_item_layout_tablet);
  }
}
