/*
 * Looks up each view field of ShowDetailActivity by id under a source view, and on unbind nulls
 * the same fields. The one-argument constructor uses the window's decor view as the source, so it
 * needs the content view to be set first. Every lookup is required: a missing id or a view of the
 * wrong type throws from the constructor.
 */
package com.torderex.sharedcode.ui.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ShowDetailActivity_ViewBinding implements Unbinder {
    private ShowDetailActivity target;

    public ShowDetailActivity_ViewBinding(ShowDetailActivity target) {
        // The decor view is the root of the whole window, so ids are searched across everything in
        // it, not only the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is stored so unbind clears the same object. Fields are assigned in order, so if
     * one lookup throws, the fields before it stay set and the ones after it stay unassigned.
     */
    public ShowDetailActivity_ViewBinding(ShowDetailActivity target, View source) {
        this.target = target;

        // The quoted field description is what the exception message names when the id is missing
        // or the view has another type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbarImage'", ImageView.class);
        target.showImage = Utils.findRequiredViewAsType(source, R.id.imageview_show_banner, "field 'showImage'", ImageView.class);
        target.showImageConstraintLayout = Utils.findRequiredViewAsType(source, R.id.show_banner_constraint_layout, "field 'showImageConstraintLayout'", ConstraintLayout.class);
        target.showImageGradient = Utils.findRequiredViewAsType(source, R.id.hero_image_view_gradient, "field 'showImageGradient'", ImageView.class);
        target.showSpinner = Utils.findRequiredViewAsType(source, R.id.show_spinner, "field 'showSpinner'", ProgressBar.class);
        target.customShowSpinner = Utils.findRequiredViewAsType(source, R.id.custom_show_spinner, "field 'customShowSpinner'", ImageView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", FrameLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.containerShowBanner = Utils.findRequiredViewAsType(source, R.id.container_show_banner, "field 'containerShowBanner'", FrameLayout.class);
        target.pagerFrame = Utils.findRequiredViewAsType(source, R.id.pager_frame, "field 'pagerFrame'", LinearLayout.class);
        target.showMetaLayout = Utils.findRequiredViewAsType(source, R.id.show_meta, "field 'showMetaLayout'", LinearLayout.class);
        // These lookups check against ViceTextView, so a plain TextView under any of these ids
        // fails the type check.
        target.textViewShowSummary = Utils.findRequiredViewAsType(source, R.id.textview_show_summary, "field 'textViewShowSummary'", ViceTextView.class);
        target.textViewShowTitle = Utils.findRequiredViewAsType(source, R.id.textview_show_title, "field 'textViewShowTitle'", ViceTextView.class);
        // The phone and tablet variants of the cable-login text and frame are all required, so the
        // bound layout must contain all four ids.
        target.textviewCableLoginRequired = Utils.findRequiredViewAsType(source, R.id.textview_cable_login_required, "field 'textviewCableLoginRequired'", ViceTextView.class);
        target.textviewCableLoginRequiredTablet = Utils.findRequiredViewAsType(source, R.id.textview_cable_login_required_tablet, "field 'textviewCableLoginRequiredTablet'", ViceTextView.class);
        target.showChannelText = Utils.findRequiredViewAsType(source, R.id.show_channel_text, "field 'showChannelText'", ViceTextView.class);
        target.cableLoginRequiredFrame = Utils.findRequiredViewAsType(source, R.id.cable_login_required_frame, "field 'cableLoginRequiredFrame'", LinearLayout.class);
        target.cableLoginRequiredFrameTablet = Utils.findRequiredViewAsType(source, R.id.cable_login_required_frame_tablet, "field 'cableLoginRequiredFrameTablet'", LinearLayout.class);
        target.showPlayIcon = Utils.findRequiredViewAsType(source, R.id.imageview_show_play_icon, "field 'showPlayIcon'", FloatingActionButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_playlist_tabs, "field 'tabLayout'", TabLayout.class);
        // findRequiredView does no type check and returns a plain View, so tabLayoutStylingView,
        // tabDivider and bottomBorder accept any widget under their ids.
        target.tabLayoutStylingView = Utils.findRequiredView(source, R.id.tab_layout_styling, "field 'tabLayoutStylingView'");
        target.tabDivider = Utils.findRequiredView(source, R.id.tab_divider, "field 'tabDivider'");
        // The playlist ViewPager is bound as the plain androidx ViewPager type, so any ViewPager
        // subclass under this id also passes.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_playlists, "field 'viewPager'", ViewPager.class);
        target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", TextView.class);
        target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
        target.apiCallsLogTextView = Utils.findRequiredViewAsType(source, R.id.api_calls_log, "field 'apiCallsLogTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowDetailActivity target = this.target;
        // The check runs before target is reset, so a second unbind throws instead of doing
        // nothing. The local copy keeps the activity reachable while its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity no longer holds
        // the view tree, and any access after unbind sees null.
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.toolbarImage = null;
        target.showImage = null;
        target.showImageConstraintLayout = null;
        target.showImageGradient = null;
        target.showSpinner = null;
        target.customShowSpinner = null;
        target.parentLayout = null;
        target.coordinatorLayout = null;
        target.containerShowBanner = null;
        target.pagerFrame = null;
        target.showMetaLayout = null;
        target.textViewShowSummary = null;
        target.textViewShowTitle = null;
        target.textviewCableLoginRequired = null;
        target.textviewCableLoginRequiredTablet = null;
        target.showChannelText = null;
        target.cableLoginRequiredFrame = null;
        target.cableLoginRequiredFrameTablet = null;
        target.showPlayIcon = null;
        target.tabLayout = null;
        target.tabLayoutStylingView = null;
        target.tabDivider = null;
        target.viewPager = null;
        target.emptyState = null;
        target.bottomBorder = null;
        target.apiCallsLogTextView = null;
    }
}
