/*
 * Fills the pager and dot-row fields of CircularListPresenter by looking up their ids in a source
 * view, as ButterKnife.bind(this, this) in its init requires, and sets them back to null on
 * unbind.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class CircularListPresenter_ViewBinding implements Unbinder {
  private CircularListPresenter target;

  @UiThread
  public CircularListPresenter_ViewBinding(CircularListPresenter target) {
    // The presenter is both the target and the view whose children are searched.
    this(target, target);
  }

  @UiThread
  public CircularListPresenter_ViewBinding(CircularListPresenter target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.recyclerview_row_content, "field 'viewPager'", ViewPager.class);
    target.pageIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_page_indicator, "field 'pageIndicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircularListPresenter target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicatorLayout = null;
  }
}
