/*
 * Binds the home-feeds activity's container, app bar, toolbar, drawer and bottom-bar fields to
 * views found by ID, and clears them again. The constructor searches a source view for each ID,
 * casts the match to the field's type and stores it on the activity. unbind nulls the same nine
 * fields and drops the target, so each binding can be unbound once.
 */
package com.torderex.sharedcode.ui.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torderex.sharedcode.R;

public class HomeFeedsActivity_ViewBinding implements Unbinder {
  private HomeFeedsActivity target;

  public HomeFeedsActivity_ViewBinding(HomeFeedsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Eight lookups are required and throw if their ID is missing or of the wrong class; the bottom
   * bar is the single exception.
   */
  public HomeFeedsActivity_ViewBinding(HomeFeedsActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container_onboarding_overlay, "field 'container'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.content_frame_layout, "field 'contentFrameLayout'", FrameLayout.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.imageview_viceland_toolbar, "field 'toolbarImage'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Optional lookup: a layout without this ID leaves mBottomBar null instead of throwing, so any
    // code reading mBottomBar has to handle null.
    target.mBottomBar = Utils.findOptionalViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    HomeFeedsActivity target = this.target;
    // A repeated unbind throws rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, including mBottomBar even when it was never
    // found.
    target.container = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.toolbarContainer = null;
    target.coordinatorLayout = null;
    target.contentFrameLayout = null;
    target.toolbarImage = null;
    target.drawerLayout = null;
    target.mBottomBar = null;
  }
}
