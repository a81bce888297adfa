/*
 * Abstract binding for related_content_item_layout that holds its six views, among them a plain
 * View divider and a duration widget, plus a bindable RelatedContentItem. Storing a new item and
 * updating the views is left to a subclass's setContentItem. The static inflate and bind overloads
 * fill in DataBindingUtil's default component when none is passed and hand this layout's id to
 * ViewDataBinding.inflateInternal or bind, which return the concrete binding.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class RelatedContentItemBinding extends ViewDataBinding {
  /**
   * Views arrive already found and cast by the subclass. The super call records how many
   * observable fields may be registered, and the rest only stores references.
   */
  protected RelatedContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View articleDividerViewChannelColor, CardView containerRelatedContent,
      ViceTextView contentChannel, AppCompatImageView contentImage, ViceTextView contentTitle,
      PlayDurationWidgetView playDurationWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDividerViewChannelColor = articleDividerViewChannelColor;
    this.containerRelatedContent = containerRelatedContent;
    this.contentChannel = contentChannel;
    this.contentImage = contentImage;
    this.contentTitle = contentTitle;
    this.playDurationWidget = playDurationWidget;
  }

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View articleDividerViewChannelColor;

  public final CardView containerRelatedContent;

  public final ViceTextView contentChannel;

  public final AppCompatImageView contentImage;

  public final ViceTextView contentTitle;

  public final PlayDurationWidgetView playDurationWidget;

  /**
   * Set by the subclass's setContentItem and returned by getContentItem. It is null until an item
   * is set.
   */
  @Bindable
  protected RelatedContentItem mContentItem;

  /**
   * Implementations must also mark the binding dirty and request a rebind. Assigning the field
   * alone changes no view.
   */
  public abstract void setContentItem(@Nullable RelatedContentItem contentItem);

  public RelatedContentItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static RelatedContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelatedContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects related_content_item_layout, and the type argument fixes the binding
    // type returned.
    return ViewDataBinding.<RelatedContentItemBinding>inflateInternal(inflater, R.layout.related_content_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RelatedContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelatedContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RelatedContentItemBinding>inflateInternal(inflater, R.layout.related_content_item_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static RelatedContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelatedContentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding to build for the view, and the
    // result is cast to this type.
    return (RelatedContentItemBinding)bind(component, view, R.layout.related_content_item_layout);
  }
}
