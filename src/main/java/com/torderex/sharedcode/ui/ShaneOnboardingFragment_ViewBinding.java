/*
 * Binds four views of the onboarding fragment's layout into ShaneOnboardingFragment's fields, and
 * unbind clears them. No listeners are set here. A second unbind throws, because target is nulled
 * on the first call.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class ShaneOnboardingFragment_ViewBinding implements Unbinder {
  private ShaneOnboardingFragment target;

  public ShaneOnboardingFragment_ViewBinding(ShaneOnboardingFragment target, View source) {
    this.target = target;

    // skipBtn and playNowBtn stay plain View with no cast, so any widget type at these ids is
    // accepted.
    target.skipBtn = Utils.findRequiredView(source, R.id.container_skip_btn, "field 'skipBtn'");
    target.playNowBtn = Utils.findRequiredView(source, R.id.play_duration_image_overlay, "field 'playNowBtn'");
    target.shaneHeader = Utils.findRequiredViewAsType(source, R.id.textview_shane_header, "field 'shaneHeader'", TextView.class);
    target.shaneSubHeader = Utils.findRequiredViewAsType(source, R.id.textview_shane_subheader, "field 'shaneSubHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ShaneOnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipBtn = null;
    target.playNowBtn = null;
    target.shaneHeader = null;
    target.shaneSubHeader = null;
  }
}
