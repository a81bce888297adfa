/*
 * Declares the typed view handles and content item variable for the content lockup layout: image
 * card, duration widget, channel, read time, episode, deck and title texts, plus a border and
 * framing containers. Static inflate methods create the layout through
 * ViewDataBinding.inflateInternal with R.layout.content_lockup_layout. Static bind methods wrap an
 * existing view of that layout through ViewDataBinding.bind. The forms that take no component pass
 * DataBindingUtil's default component and delegate to the deprecated overloads, which accept an
 * explicit component object. A concrete subclass supplies the views through the constructor and
 * implements setContentItem, while getContentItem only returns mContentItem.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class ContentLockupBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorderLockup;

  @NonNull
  public final LinearLayout channelReadTimeFrame;

  @NonNull
  public final ViceTextView channelText;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final CardView containerVideoImage;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  @NonNull
  public final PercentFrameLayout imageviewVideoHeroImageFrame;

  @NonNull
  public final PlayDurationWidgetView playDurationWidget;

  @NonNull
  public final ViceTextView readTime;

  @NonNull
  public final ViceTextView textviewEpisodeText;

  @NonNull
  public final ViceTextView textviewVideoDekText;

  @NonNull
  public final ViceTextView titleTextview;

  /**
   * Holds the item last given to setContentItem; it is null until a subclass assigns it.
   */
  @Bindable
  protected ContentLockupItem mContentItem;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. The
   * twelve view arguments are stored once in final fields in the same order they are passed.
   */
  protected ContentLockupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBorderLockup, LinearLayout channelReadTimeFrame, ViceTextView channelText,
      LinearLayout containerTitle, CardView containerVideoImage,
      AppCompatImageView imageviewVideoHeroImage, PercentFrameLayout imageviewVideoHeroImageFrame,
      PlayDurationWidgetView playDurationWidget, ViceTextView readTime,
      ViceTextView textviewEpisodeText, ViceTextView textviewVideoDekText,
      ViceTextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorderLockup = bottomBorderLockup;
    this.channelReadTimeFrame = channelReadTimeFrame;
    this.channelText = channelText;
    this.containerTitle = containerTitle;
    this.containerVideoImage = containerVideoImage;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
    this.imageviewVideoHeroImageFrame = imageviewVideoHeroImageFrame;
    this.playDurationWidget = playDurationWidget;
    this.readTime = readTime;
    this.textviewEpisodeText = textviewEpisodeText;
    this.textviewVideoDekText = textviewVideoDekText;
    this.titleTextview = titleTextview;
  }

  /**
   * Implementations are expected to assign mContentItem, because getContentItem reads only that
   * field.
   */
  public abstract void setContentItem(@Nullable ContentLockupItem contentItem);

  @Nullable
  public ContentLockupItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static ContentLockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the three-argument form but with a caller-chosen component object.
    return ViewDataBinding.<ContentLockupBinding>inflateInternal(inflater, R.layout.content_lockup_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLockupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached, as the null root and false flag in the
    // two-argument form show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentLockupBinding>inflateInternal(inflater, R.layout.content_lockup_layout, null, false, component);
  }

  @NonNull
  public static ContentLockupBinding bind(@NonNull View view) {
    // Wraps an already inflated content lockup view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLockupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from content_lockup_layout, the layout id passed
    // here.
    return (ContentLockupBinding)bind(component, view, R.layout.content_lockup_layout);
  }
}
