/*
 * Binds the page fragment's background image, header and message fields from its layout, throwing
 * if an id is missing or has the wrong type. unbind clears them, and OnboardingPageFragment calls
 * it from onDestroyView.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class OnboardingPageFragment_ViewBinding implements Unbinder {
  private OnboardingPageFragment target;

  public OnboardingPageFragment_ViewBinding(OnboardingPageFragment target, View source) {
    this.target = target;

    target.onboardingBG = Utils.findRequiredViewAsType(source, R.id.imageview_onboarding_bg, "field 'onboardingBG'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.textview_onboarding_header, "field 'header'", TextView.class);
    target.dek = Utils.findRequiredViewAsType(source, R.id.textview_onboarding_dek, "field 'dek'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingPageFragment target = this.target;
    // A second unbind throws. The fragment avoids this by nulling its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingBG = null;
    target.header = null;
    target.dek = null;
  }
}
