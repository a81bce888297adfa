/*
 * Binds MainOnboardingFragment's view fields and clears them again. The constructor looks up each
 * id in the inflated layout and assigns the view to the matching field.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a
 * layout change fails at bind time. unbind nulls every field.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class MainOnboardingFragment_ViewBinding implements Unbinder {
  private MainOnboardingFragment target;

  public MainOnboardingFragment_ViewBinding(MainOnboardingFragment target, View source) {
    this.target = target;

    target.onboardingPager = Utils.findRequiredViewAsType(source, R.id.viewpager_onboarding, "field 'onboardingPager'", ViewPager.class);
    target.skipBtnContainer = Utils.findRequiredView(source, R.id.container_skip_btn, "field 'skipBtnContainer'");
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.textview_skip_btn, "field 'skipBtn'", TextView.class);
    target.gotItArrow = Utils.findRequiredViewAsType(source, R.id.imageview_got_it_arrow, "field 'gotItArrow'", ImageView.class);
    target.gotItButton = Utils.findRequiredViewAsType(source, R.id.got_it_button, "field 'gotItButton'", ViceTextView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomNavigationView.class);
    target.pageIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_page_indicator, "field 'pageIndicatorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainOnboardingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingPager = null;
    target.skipBtnContainer = null;
    target.skipBtn = null;
    target.gotItArrow = null;
    target.gotItButton = null;
    target.mBottomBar = null;
    target.pageIndicatorLayout = null;
  }
}
