/*
 * Exposes the views and the single bindable variable of the feed_episode_date_header_row layout,
 * and creates bindings for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * object returned is the concrete binding the data binding library registers for that layout. Data
 * enters through setContentItem, which a subclass implements so that the text is refreshed.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodesDateHeaderItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class EpisodesDateHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final ViceTextView dateString;

  @NonNull
  public final View divider;

  /**
   * Only stored here. The abstract setter lets the subclass flag a rebind each time the value is
   * replaced.
   */
  @Nullable
  @Bindable
  protected EpisodesDateHeaderItem mContentItem;

  /**
   * A subclass supplies the three views in parameter order; the types are checked but not which
   * view is which.
   */
  protected EpisodesDateHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dateLayout, ViceTextView dateString, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.dateString = dateString;
    this.divider = divider;
  }

  public abstract void setContentItem(@Nullable EpisodesDateHeaderItem contentItem);

  @Nullable
  public EpisodesDateHeaderItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static EpisodesDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodesDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpisodesDateHeaderItemBinding>inflateInternal(inflater, R.layout.feed_episode_date_header_row, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodesDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodesDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpisodesDateHeaderItemBinding>inflateInternal(inflater, R.layout.feed_episode_date_header_row, null, false, component);
  }

  public static EpisodesDateHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodesDateHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of feed_episode_date_header_row, since the binding is found by that
    // layout id before the cast.
    return (EpisodesDateHeaderItemBinding)bind(component, view, R.layout.feed_episode_date_header_row);
  }
}
