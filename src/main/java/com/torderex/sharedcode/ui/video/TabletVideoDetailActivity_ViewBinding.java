/*
 * Butter Knife Unbinder for TabletVideoDetailActivity. The constructor looks up each view by
 * resource ID under a root view and stores it in the activity's fields. unbind later nulls those
 * fields, and it may be called only once. Construction must happen after the activity's layout is
 * in place, or the required lookups fail.
 */
package com.torderex.sharedcode.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.video.heroview.PhoneHero;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class TabletVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private TabletVideoDetailActivity target;

  public TabletVideoDetailActivity_ViewBinding(TabletVideoDetailActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TabletVideoDetailActivity_ViewBinding(TabletVideoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent under source or the view is not of the given
    // class. The quoted field name appears in that error text. Here contentLayout must be a
    // RelativeLayout, while the phone binding expects a FrameLayout.
    target.contentLayout =
        Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", FrameLayout.class);
    target.heroView =
        Utils.findRequiredViewAsType(source, R.id.video_detail_hero_view, "field 'heroView'", PhoneHero.class);
    target.heroViewFrame = Utils.findRequiredViewAsType(source, R.id.video_detail_hero_view_frame,
        "field 'heroViewFrame'", NestedScrollView.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'toolbarText'", ViceTextView.class);
    target.tabLayout =
        Utils.findRequiredViewAsType(source, R.id.tablayout_playlist_tabs, "field 'tabLayout'", TabLayout.class);
    // These two are bound as plain View, so no type check applies to them.
    target.tabLayoutStylingView = Utils.findRequiredView(source, R.id.tab_layout_styling, "field 'tabLayoutStylingView'");
    target.tabDivider = Utils.findRequiredView(source, R.id.tab_divider, "field 'tabDivider'");
    target.playlistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_layout, "field 'playlistLayout'",
        LinearLayout.class);
    target.closedCaptionsLayout = Utils.findRequiredViewAsType(source, R.id.closed_captions_layout,
        "field 'closedCaptionsLayout'", LinearLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.viewpager_playlists, "field 'viewPager'", ViewPager.class);
    target.apiCallsLogTextView =
        Utils.findRequiredViewAsType(source, R.id.api_calls_log, "field 'apiCallsLogTextView'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    TabletVideoDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so any second unbind call throws the exception above.
    this.target = null;

    // Dropping each view reference lets the view tree be collected even if the activity object
    // lives on. Any code reading these fields afterwards sees null.
    target.contentLayout = null;
    target.toolbar = null;
    target.videoFrame = null;
    target.heroView = null;
    target.heroViewFrame = null;
    target.toolbarText = null;
    target.tabLayout = null;
    target.tabLayoutStylingView = null;
    target.tabDivider = null;
    target.playlistLayout = null;
    target.closedCaptionsLayout = null;
    target.viewPager = null;
    target.apiCallsLogTextView = null;
    target.spinner = null;
  }
}
