/*
 * Declares the typed view holder for the condensed content lockup layout. It keeps a final
 * reference to each view that the layout exposes and holds the ContentLockupItemCondensed
 * currently set. Static factories either inflate R.layout.content_lockup_condensed_layout or
 * attach to a view already inflated from it. Each factory ends in a ViewDataBinding helper that
 * returns the concrete binding for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers set an item through setContentItem, whose body
 * lives in the subclass, and the views receive their values on the next binding pass.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed;
import com.torderex.sharedcode.utils.viewwidgets.PlayDurationWidgetView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class ContentLockupCondensedBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorderCondensed;

  @NonNull
  public final ViceTextView channelText;

  @NonNull
  public final FrameLayout condensedLayout;

  @NonNull
  public final LinearLayout containerVideoImage;

  @NonNull
  public final ViceTextView dekTextview;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RelativeLayout imageFrameRl;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final PlayDurationWidgetView playDurationWidget;

  @NonNull
  public final ViceTextView readTime;

  @NonNull
  public final ViceTextView textviewEpisodeText;

  @NonNull
  public final ViceTextView titleTextview;

  @Bindable
  protected ContentLockupItemCondensed mContentItem;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register.
   * Each view argument is stored as-is into the matching public field, so the subclass must pass
   * them in exactly this order.
   */
  protected ContentLockupCondensedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBorderCondensed, ViceTextView channelText, FrameLayout condensedLayout,
      LinearLayout containerVideoImage, ViceTextView dekTextview, View divider,
      FrameLayout imageFrame, RelativeLayout imageFrameRl, AppCompatImageView imageviewVideoHeroImage,
      FrameLayout infoLayout, PlayDurationWidgetView playDurationWidget, ViceTextView readTime,
      ViceTextView textviewEpisodeText, ViceTextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorderCondensed = bottomBorderCondensed;
    this.channelText = channelText;
    this.condensedLayout = condensedLayout;
    this.containerVideoImage = containerVideoImage;
    this.dekTextview = dekTextview;
    this.divider = divider;
    this.imageFrame = imageFrame;
    this.imageFrameRl = imageFrameRl;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
    this.infoLayout = infoLayout;
    this.playDurationWidget = playDurationWidget;
    this.readTime = readTime;
    this.textviewEpisodeText = textviewEpisodeText;
    this.titleTextview = titleTextview;
  }

  /**
   * The generated subclass stores the item, marks it dirty and schedules a rebind. Passing null
   * clears the bound texts and colours on the next pass.
   */
  public abstract void setContentItem(@Nullable ContentLockupItemCondensed contentItem);

  @Nullable
  public ContentLockupItemCondensed getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static ContentLockupCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockupCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding built for it. The generic type must match this
    // layout's generated class.
    return ViewDataBinding.<ContentLockupCondensedBinding>inflateInternal(inflater, R.layout.content_lockup_condensed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLockupCondensedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockupCondensedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentLockupCondensedBinding>inflateInternal(inflater, R.layout.content_lockup_condensed_layout, null, false, component);
  }

  @NonNull
  public static ContentLockupCondensedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLockupCondensedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentLockupCondensedBinding)bind(component, view, R.layout.content_lockup_condensed_layout);
  }
}
