/*
 * Wires the fourteen views of a MustReadFragment layout into the fragment's fields, and clears
 * them again. Those views are the list, refresh and scroll containers, the spinner, the hero
 * block, the bottom widget and the error view. The constructor resolves every ID against the given
 * root view, so the fragment can use the fields only after it returns. unbind nulls the same
 * fields and is allowed once per binding.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.PopularBottomWidget;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class MustReadFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a repeat call is
   * detected.
   */
  private MustReadFragment target;

  public MustReadFragment_ViewBinding(MustReadFragment target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure. A missing ID or a wrong view type
    // throws and leaves the later fields unset, and the quoted field name appears in the error
    // message.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll_view, "field 'contentScrollView'", NestedScrollView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.heroImage = Utils.findRequiredViewAsType(source, R.id.imageview_video_hero_image, "field 'heroImage'", ImageView.class);
    target.heroImageGradient = Utils.findRequiredViewAsType(source, R.id.imageview_video_hero_image_gradient, "field 'heroImageGradient'", ImageView.class);
    target.heroImageFrame = Utils.findRequiredViewAsType(source, R.id.imageview_video_hero_image_frame, "field 'heroImageFrame'", FrameLayout.class);
    // heroTitle and heroDek are bound as ViceTextView, so these IDs must name that class or a
    // subclass, not a plain TextView.
    target.heroTitle = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'heroTitle'", ViceTextView.class);
    target.heroDek = Utils.findRequiredViewAsType(source, R.id.textview_video_dek_text, "field 'heroDek'", ViceTextView.class);
    target.heroLayout = Utils.findRequiredViewAsType(source, R.id.hero_layout, "field 'heroLayout'", LinearLayout.class);
    target.bottomWidget = Utils.findRequiredViewAsType(source, R.id.bottom_widget, "field 'bottomWidget'", PopularBottomWidget.class);
    target.errorTitleTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_title_tv, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.findRequiredViewAsType(source, R.id.error_msg_desc_tv, "field 'errorDescTextView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the check and the clearing below use the same
    // reference after the field is nulled.
    MustReadFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbind.
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.contentScrollView = null;
    target.spinner = null;
    target.heroImage = null;
    target.heroImageGradient = null;
    target.heroImageFrame = null;
    target.heroTitle = null;
    target.heroDek = null;
    target.heroLayout = null;
    target.bottomWidget = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
    target.errorView = null;
  }
}
