/*
 * Exposes the views and the single bindable variable of the de_locale_onboarding_card_layout
 * layout, and creates bindings for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The object returned is therefore the concrete binding the
 * data binding library registers for that layout. Callers hand in data through setContentItem,
 * which a subclass implements to schedule the view update.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.DeLocaleDialogFragment;

public abstract class DeLocaleOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerCancelBtn;

  @NonNull
  public final FrameLayout containerViceInEnglish;

  @NonNull
  public final FrameLayout containerViceInGerman;

  /**
   * The base class only stores this reference. setContentItem is abstract so that the subclass can
   * mark the binding dirty whenever the value is replaced.
   */
  @Nullable
  @Bindable
  protected DeLocaleDialogFragment mContentItem;

  /**
   * A subclass passes in the three containers after finding them in the inflated layout. Nothing
   * checks which view lands in which field, so the argument order must match the parameter order.
   */
  protected DeLocaleOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerCancelBtn, FrameLayout containerViceInEnglish,
      FrameLayout containerViceInGerman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCancelBtn = containerCancelBtn;
    this.containerViceInEnglish = containerViceInEnglish;
    this.containerViceInGerman = containerViceInGerman;
  }

  public abstract void setContentItem(@Nullable DeLocaleDialogFragment contentItem);

  @Nullable
  public DeLocaleDialogFragment getContentItem() {
    return mContentItem;
  }

  @NonNull
  public static DeLocaleOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. When attachToRoot is true, the inflated layout
    // is added to root as its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeLocaleOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeLocaleOnboardingBinding>inflateInternal(inflater, R.layout.de_locale_onboarding_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeLocaleOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeLocaleOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeLocaleOnboardingBinding>inflateInternal(inflater, R.layout.de_locale_onboarding_card_layout, null, false, component);
  }

  public static DeLocaleOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeLocaleOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of de_locale_onboarding_card_layout, because the binding is
    // looked up by that layout id before the cast.
    return (DeLocaleOnboardingBinding)bind(component, view, R.layout.de_locale_onboarding_card_layout);
  }
}
