/*
 * Declares the typed view holder for the feed date header row: the layout container, the date text
 * view, a divider, and the DateHeaderItem last set. inflate builds R.layout.feed_date_header_row
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * The component defaults to DataBindingUtil.getDefaultComponent(), and setContentItem is
 * implemented by the generated subclass.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.DateHeaderItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class DateHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final ViceTextView dateString;

  @NonNull
  public final View divider;

  /**
   * Holds the last item given to setContentItem. The subclass does not observe it, so only a new
   * call to setContentItem refreshes the row.
   */
  @Bindable
  protected DateHeaderItem mContentItem;

  /**
   * Views are stored in the order given. The subclass passes 0 as the local field count because it
   * registers no observable objects.
   */
  protected DateHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dateLayout, ViceTextView dateString, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.dateString = dateString;
    this.divider = divider;
  }

  public abstract void setContentItem(@Nullable DateHeaderItem contentItem);

  @Nullable
  public DateHeaderItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateHeaderItemBinding>inflateInternal(inflater, R.layout.feed_date_header_row, root, attachToRoot, component);
  }

  @NonNull
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DateHeaderItemBinding>inflateInternal(inflater, R.layout.feed_date_header_row, null, false, component);
  }

  @NonNull
  public static DateHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DateHeaderItemBinding)bind(component, view, R.layout.feed_date_header_row);
  }
}
