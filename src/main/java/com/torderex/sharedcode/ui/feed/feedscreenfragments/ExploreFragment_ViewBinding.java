/*
 * Binds an explore fragment's two sections, channels and topics, plus its spinner, scroll view,
 * content layout and error views to fields, and clears them again. Each section gets four views: a
 * title, a RecyclerView grid, a header layout and a frame. The constructor needs the root view to
 * search, and all fourteen IDs are required under it. unbind nulls every field and may run once
 * per binding.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  /**
   * Every lookup below is required; a missing ID or a view of the wrong class throws during
   * binding, and the quoted field name appears in that error.
   */
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // Titles are bound as ViceTextView, so the views with these IDs must be that class or a
    // subclass.
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channel_textview_list_heading, "field 'channelTitle'", ViceTextView.class);
    target.channelRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'channelRecyclerViewGrid'", RecyclerView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_textview_list_heading, "field 'topicTitle'", ViceTextView.class);
    target.topicRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerViewGrid'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.explore_content_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // Unlike the content-feeds activity, where errorView is a NestedScrollView at
    // error_view_scrollview, here it is a LinearLayout at error_view; changing either layout must
    // keep its own type.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // The error text IDs match those used in other bindings, but lookups search only under this
    // fragment's source view.
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
    // Header layouts are RelativeLayouts and list frames are FrameLayouts; swapping the class of
    // either in the layout breaks binding.
    target.topicContainerHeader = Utils.findRequiredViewAsType(source, R.id.topic_container_header, "field 'topicContainerHeader'", RelativeLayout.class);
    target.channelContainerHeader = Utils.findRequiredViewAsType(source, R.id.channel_container_header, "field 'channelContainerHeader'", RelativeLayout.class);
    target.topicListFrame = Utils.findRequiredViewAsType(source, R.id.topic_list_frame, "field 'topicListFrame'", FrameLayout.class);
    target.channelListFrame = Utils.findRequiredViewAsType(source, R.id.channel_list_frame, "field 'channelListFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    // A repeated unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields set by the constructor are cleared, so the fragment reads null from any
    // of them after unbind.
    target.channelTitle = null;
    target.channelRecyclerViewGrid = null;
    target.topicTitle = null;
    target.topicRecyclerViewGrid = null;
    target.spinner = null;
    target.scrollView = null;
    target.contentLayout = null;
    target.errorView = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
    target.topicContainerHeader = null;
    target.channelContainerHeader = null;
    target.topicListFrame = null;
    target.channelListFrame = null;
  }
}
