/*
 * Looks up six views of a ShowsFragment layout and stores them in the fragment's fields. These are
 * a RecyclerView, a progress bar, a swipe-to-refresh container, and an error scroll view with its
 * title and description. unbind clears the same fields once.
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

public class ShowsFragment_ViewBinding implements Unbinder {
  private ShowsFragment target;

  public ShowsFragment_ViewBinding(ShowsFragment target, View source) {
    this.target = target;

    // The list comes from container_display_module and the spinner from display_module_spinner,
    // not the IDs used in the other bindings. A missing or mistyped view throws with the quoted
    // field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.container_display_module, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.display_module_spinner, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorViewScrollView = Utils.findRequiredViewAsType(source, R.id.error_view_scrollview, "field 'errorViewScrollView'", NestedScrollView.class);
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowsFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.errorViewScrollView = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
  }
}
