/*
 * Binds six views of an ActivityForShow into its fields by id and type, with no click listeners,
 * and clears those fields in unbind, which may run only once.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ActivityForShow_ViewBinding implements Unbinder {
  private ActivityForShow target;

  /**
   * Uses the window's decor view as the root, so it has to be called after the activity's content
   * view is set; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ActivityForShow_ViewBinding(ActivityForShow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForShow_ViewBinding(ActivityForShow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // naming the field in the message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.imageview_viceland_toolbar, "field 'toolbarImage'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.textview_viceland_toolbar, "field 'toolbarTitle'", ViceTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than run twice.
    ActivityForShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.toolbar = null;
    target.coordinatorLayout = null;
    target.toolbarImage = null;
    target.toolbarTitle = null;
    target.spinner = null;
  }
}
