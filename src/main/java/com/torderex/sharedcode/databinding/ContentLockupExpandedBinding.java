/*
 * Declares the typed view holder for the expanded content lockup layout. It keeps a final
 * reference to the card, the hero image, its frame and two text views, plus the ContentLockupItem
 * last set. The static inflate overloads build R.layout.content_lockup_expanded_layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). setContentItem is left to the
 * generated subclass, which schedules the views to be refreshed.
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
import androidx.percentlayout.widget.PercentFrameLayout;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class ContentLockupExpandedBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerVideoImage;

  @NonNull
  public final AppCompatImageView imageviewVideoHeroImage;

  @NonNull
  public final PercentFrameLayout imageviewVideoHeroImageFrame;

  @NonNull
  public final ViceTextView textviewVideoDekText;

  @NonNull
  public final ViceTextView titleTextview;

  /**
   * Holds the item last passed to setContentItem, stored before the views are rebound. It is null
   * until an item is set.
   */
  @Bindable
  protected ContentLockupItem mContentItem;

  /**
   * The view arguments are stored into the public fields in declaration order, so the subclass
   * must pass them in this same order.
   */
  protected ContentLockupExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerVideoImage, AppCompatImageView imageviewVideoHeroImage,
      PercentFrameLayout imageviewVideoHeroImageFrame, ViceTextView textviewVideoDekText,
      ViceTextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoImage = containerVideoImage;
    this.imageviewVideoHeroImage = imageviewVideoHeroImage;
    this.imageviewVideoHeroImageFrame = imageviewVideoHeroImageFrame;
    this.textviewVideoDekText = textviewVideoDekText;
    this.titleTextview = titleTextview;
  }

  public abstract void setContentItem(@Nullable ContentLockupItem contentItem);

  @Nullable
  public ContentLockupItem getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static ContentLockupExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockupExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentLockupExpandedBinding>inflateInternal(inflater, R.layout.content_lockup_expanded_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLockupExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockupExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentLockupExpandedBinding>inflateInternal(inflater, R.layout.content_lockup_expanded_layout, null, false, component);
  }

  @NonNull
  public static ContentLockupExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLockupExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentLockupExpandedBinding)bind(component, view, R.layout.content_lockup_expanded_layout);
  }
}
