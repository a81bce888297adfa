/*
 * Exposes the views and the single bindable variable of the episode_header_layout layout, and
 * creates bindings for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * object returned is the concrete binding the data binding library registers for that layout.
 * Callers set an EpisodeHeaderItem through setContentItem, which a subclass implements so that the
 * text views are refreshed.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodeHeaderItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class EpisodeHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final ViceTextView textviewListDesc;

  @NonNull
  public final ViceTextView textviewListHeading;

  @NonNull
  public final View viewDivider;

  /**
   * Only stored here. The abstract setter lets the subclass mark the binding dirty on each
   * replacement.
   */
  @Nullable
  @Bindable
  protected EpisodeHeaderItem mContentItem;

  /**
   * A subclass supplies the four views after locating them in the inflated layout. Nothing checks
   * which view goes to which field, so the argument order must follow the parameter order.
   */
  protected EpisodeHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerHeader, ViceTextView textviewListDesc, ViceTextView textviewListHeading,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerHeader = containerHeader;
    this.textviewListDesc = textviewListDesc;
    this.textviewListHeading = textviewListHeading;
    this.viewDivider = viewDivider;
  }

  public abstract void setContentItem(@Nullable EpisodeHeaderItem contentItem);

  @Nullable
  public EpisodeHeaderItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static EpisodeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout becomes a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpisodeHeaderItemBinding>inflateInternal(inflater, R.layout.episode_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpisodeHeaderItemBinding>inflateInternal(inflater, R.layout.episode_header_layout, null, false, component);
  }

  public static EpisodeHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodeHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of episode_header_layout, since the binding is found by that layout
    // id before the cast.
    return (EpisodeHeaderItemBinding)bind(component, view, R.layout.episode_header_layout);
  }
}
