/*
 * Connects VicelandChannelFragment's four view fields to its layout. bind looks up each view by id
 * in source, casts it to the field's type and assigns it; unbind nulls the same four fields. The
 * quoted field description passed with each lookup is what findRequiredView puts in its error when
 * a view id is absent from the layout.
 */
package com.torderex.sharedcode.UI.Feed.FeedScreenFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.torderex.sharedcode.R;

public class VicelandChannelFragment$$ViewBinder<T extends VicelandChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_display_module, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.container_display_module, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.content_scroll_container, "field 'scrollContainer'");
    target.scrollContainer = finder.castView(view, R.id.content_scroll_container, "field 'scrollContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view goes away keeps the fragment from holding the old view
    // hierarchy.
    target.contentContainer = null;
    target.spinner = null;
    target.swipeRefreshLayout = null;
    target.scrollContainer = null;
  }
}
