/*
 * Assigns PopularBottomWidget's view fields from a source view by id and clears them again on
 * unbind. The one-argument constructor searches the widget itself.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class PopularBottomWidget_ViewBinding implements Unbinder {
  private PopularBottomWidget target;

  @UiThread
  public PopularBottomWidget_ViewBinding(PopularBottomWidget target) {
    this(target, target);
  }

  @UiThread
  public PopularBottomWidget_ViewBinding(PopularBottomWidget target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", ViceTextView.class);
    target.subheaderText = Utils.findRequiredViewAsType(source, R.id.subheader_text, "field 'subheaderText'", ViceTextView.class);
    target.latestStoriesButton = Utils.findRequiredViewAsType(source, R.id.latest_stories_button, "field 'latestStoriesButton'", ViceTextView.class);
    target.latestStoriesButtonFrame = Utils.findRequiredViewAsType(source, R.id.latest_stories_button_frame, "field 'latestStoriesButtonFrame'", LinearLayout.class);
    target.latestArticleList = Utils.findRequiredViewAsType(source, R.id.latest_articles_list, "field 'latestArticleList'", RecyclerView.class);
    target.latestStoriesButtonTablet = Utils.findRequiredViewAsType(source, R.id.latest_stories_button_tablet, "field 'latestStoriesButtonTablet'", ViceTextView.class);
    target.latestStoriesButtonFrameTablet = Utils.findRequiredViewAsType(source, R.id.latest_stories_button_frame_tablet, "field 'latestStoriesButtonFrameTablet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularBottomWidget target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.subheaderText = null;
    target.latestStoriesButton = null;
    target.latestStoriesButtonFrame = null;
    target.latestArticleList = null;
    target.latestStoriesButtonTablet = null;
    target.latestStoriesButtonFrameTablet = null;
  }
}
