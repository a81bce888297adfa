/*
 * Binds seven views of a FeedFragment layout to the fragment's fields by resource ID, and clears
 * them again. The constructor must run on the inflated root view before the fragment touches those
 * fields. unbind nulls the same fields and may run only once for each binding.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class FeedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null as the cleared marker.
   */
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.feedList = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'feedList'", RecyclerView.class);
    target.customSpinner = Utils.findRequiredViewAsType(source, R.id.custom_feed_spinner, "field 'customSpinner'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.feed_spinner, "field 'spinner'", ProgressBar.class);
    target.errorViewScrollView = Utils.findRequiredViewAsType(source, R.id.error_view_scrollview, "field 'errorViewScrollView'", NestedScrollView.class);
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.feedList = null;
    target.customSpinner = null;
    target.spinner = null;
    target.errorViewScrollView = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
  }
}
