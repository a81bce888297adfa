/*
 * Binds FeaturedFragment's six view fields to views found by id in a given root, and clears them
 * again on unbind. The constructor fills each field through Utils.findRequiredViewAsType; unbind
 * nulls the same six fields and throws if it is called a second time.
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

public class FeaturedFragment_ViewBinding implements Unbinder {
    private FeaturedFragment target;

    public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
        this.target = target;

        // Fails when a view with this id is missing or of another type; the quoted field name is
        // used in that failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.container_display_module, "field 'recyclerView'", RecyclerView.class);

        target.errorViewScrollView = Utils.findRequiredViewAsType(source, R.id.error_view_scrollview, "field 'errorViewScrollView'", NestedScrollView.class);

        target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);

        target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.display_module_spinner, "field 'progressBar'", ProgressBar.class);

        target.swipeRefreshLayout=Utils.findRequiredViewAsType(source,R.id.swipe_to_refresh,"field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FeaturedFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.errorViewScrollView = null;
        target.errorTitleTextView = null;
        target.errorDescTextView = null;
        target.progressBar = null;
        target.swipeRefreshLayout=null;
    }
}
