/*
 * Butter Knife Unbinder for VideoDetailActivity. The constructor looks up fourteen views by
 * resource ID under a root view and assigns them to the activity's fields. unbind nulls the same
 * fields and may run only once. The one-argument constructor searches the window decor view, so
 * the layout must already be set. Each typed lookup fails if the view is missing or of another
 * class.
 */
package com.torderex.sharedcode.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.video.heroview.PhoneHero;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. A null value means unbind has already run.
   */
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the decor view as the search root, which covers the whole window including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Unlike the tablet binding, contentLayout must be a FrameLayout here.
    target.contentLayout =
        Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", FrameLayout.class);
    target.heroView =
        Utils.findRequiredViewAsType(source, R.id.video_detail_hero_view, "field 'heroView'", PhoneHero.class);
    target.tabLayout =
        Utils.findRequiredViewAsType(source, R.id.tablayout_playlist_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.viewpager_playlists, "field 'viewPager'", ViewPager.class);
    // contentScrollView is bound to the coordinator_layout ID and typed as CoordinatorLayout, so
    // the layout must place that class under this ID.
    target.contentScrollView =
        Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'contentScrollView'", CoordinatorLayout.class);
    // tabDivider and bottomBorder are bound as plain View, with no class check.
    target.tabDivider = Utils.findRequiredView(source, R.id.tab_divider, "field 'tabDivider'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Two playlist loading indicators are bound: an ImageView and a ProgressBar, each under its
    // own ID.
    target.customProgressBarPlaylist = Utils.findRequiredViewAsType(source, R.id.playlist_custom_spinner, "field 'customProgressBarPlaylist'", ImageView.class);
    target.progressBarPlaylist = Utils.findRequiredViewAsType(source, R.id.playlist_spinner, "field 'progressBarPlaylist'", ProgressBar.class);
    target.apiCallsLogTextView =
        Utils.findRequiredViewAsType(source, R.id.api_calls_log, "field 'apiCallsLogTextView'", TextView.class);
    target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind is caught by the check above rather than running again.
    this.target = null;

    // Releases every view reference taken in the constructor, so later reads of these fields see
    // null.
    target.contentLayout = null;
    target.toolbar = null;
    target.videoFrame = null;
    target.heroView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.contentScrollView = null;
    target.tabDivider = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.customProgressBarPlaylist = null;
    target.progressBarPlaylist = null;
    target.apiCallsLogTextView = null;
    target.bottomBorder = null;
  }
}
