/*
 * Binds a content-feed fragment's spinner, pull-to-refresh layout, list and error views to fields,
 * and clears them again. The caller passes the view to search. unbind nulls all six fields and can
 * run once per binding.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class ContentFeedFragment_ViewBinding implements Unbinder {
  private ContentFeedFragment target;

  /**
   * Only this constructor exists: with no activity window to fall back on, the root view to search
   * must be passed in, and all six IDs are required under it.
   */
  public ContentFeedFragment_ViewBinding(ContentFeedFragment target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.display_module_spinner, "field 'spinner'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list container must be a RecyclerView; a different view class at this ID makes binding
    // throw.
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.container_display_module, "field 'listContainer'", RecyclerView.class);
    target.errorViewScrollView = Utils.findRequiredViewAsType(source, R.id.error_view_scrollview, "field 'errorViewScrollView'", NestedScrollView.class);
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the null check above and throw.
    this.target = null;

    // Each bound field is cleared, so the fragment reads null from them after unbind.
    target.spinner = null;
    target.swipeRefreshLayout = null;
    target.listContainer = null;
    target.errorViewScrollView = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
  }
}
