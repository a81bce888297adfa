/*
 * Fills the frameLayout field of HeroItemPresenter from the view with id container_hero_item in a
 * source view, and sets it back to null on unbind.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class HeroItemPresenter_ViewBinding implements Unbinder {
  private HeroItemPresenter target;

  @UiThread
  public HeroItemPresenter_ViewBinding(HeroItemPresenter target) {
    // Uses the presenter itself as the view that is searched.
    this(target, target);
  }

  @UiThread
  public HeroItemPresenter_ViewBinding(HeroItemPresenter target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container_hero_item, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroItemPresenter target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
