/*
 * Wires the six @BindView fields of VerticalGridPresenter to views found by id in a source view
 * and clears them again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with a message naming the field when the view is
 * missing or of the wrong type.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class VerticalGridPresenter_ViewBinding implements Unbinder {
  private VerticalGridPresenter target;

  public VerticalGridPresenter_ViewBinding(VerticalGridPresenter target) {
    // Uses the presenter itself as the view to search, which suits it because it inflates its
    // layout into itself.
    this(target, target);
  }

  public VerticalGridPresenter_ViewBinding(VerticalGridPresenter target, View source) {
    this.target = target;

    target.rowContentContainer = Utils.findRequiredViewAsType(source, R.id.container_row_content, "field 'rowContentContainer'", LinearLayout.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.textview_list_heading, "field 'contentHeader'", TextView.class);
    target.sortBtn = Utils.findRequiredViewAsType(source, R.id.textview_sort_btn, "field 'sortBtn'", TextView.class);
    target.viewAllBtn = Utils.findRequiredViewAsType(source, R.id.imageview_view_all_btn, "field 'viewAllBtn'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.container_header, "field 'headerContainer'", ViewGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VerticalGridPresenter target = this.target;
    // Clearing this.target first means a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowContentContainer = null;
    target.contentHeader = null;
    target.sortBtn = null;
    target.viewAllBtn = null;
    target.headerContainer = null;
    target.spinner = null;
  }
}
