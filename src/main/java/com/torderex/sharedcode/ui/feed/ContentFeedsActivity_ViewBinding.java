/*
 * Binds the content-feeds activity's view fields to views found by ID, and clears them again. The
 * constructor searches a source view for each ID, casts the match to the field's declared type and
 * stores it on the activity. unbind nulls those same ten fields and drops the target, so each
 * binding can be unbound once; a second call throws.
 */
package com.torderex.sharedcode.ui.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ContentFeedsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private ContentFeedsActivity target;

  public ContentFeedsActivity_ViewBinding(ContentFeedsActivity target) {
    // Uses the window's decor view as the search root, so every ID below must exist somewhere in
    // the activity's window once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's findRequiredViewAsType throws if an ID is missing
   * or the view is of the wrong class, and the quoted field description names the culprit in that
   * error, so dropping or retyping a view in the layout fails at binding time.
   */
  public ContentFeedsActivity_ViewBinding(ContentFeedsActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentLayout'", FrameLayout.class);
    target.frameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_fragment_container, "field 'frameLayoutContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.imageview_viceland_toolbar, "field 'toolbarImage'", ImageView.class);
    // The title is bound as ViceTextView, so the view with this ID must be that class or a
    // subclass of it.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.textview_viceland_toolbar, "field 'toolbarTitle'", ViceTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view_scrollview, "field 'errorView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ContentFeedsActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so clearing the field here still leaves the activity
    // reachable for the nulling below.
    this.target = null;

    // Each field set in the constructor is cleared, so the activity reads null from any of them
    // after unbind.
    target.parentLayout = null;
    target.frameLayoutContainer = null;
    target.toolbar = null;
    target.coordinatorLayout = null;
    target.toolbarImage = null;
    target.toolbarTitle = null;
    target.spinner = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
    target.errorView = null;
  }
}
