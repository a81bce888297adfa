/*
 * Binds CarouselListPresenter's view fields by id: the constructor finds each view in the source
 * view, casts it to its field type and stores it, and unbind sets those fields back to null. Each
 * lookup fails with an exception when its id is missing or the view has the wrong type, so the
 * layout must contain all twelve views.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.TouchEventsInterceptorLayout;

public class CarouselListPresenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CarouselListPresenter target;

  public CarouselListPresenter_ViewBinding(CarouselListPresenter target) {
    // Uses the presenter itself as the view to search; inflating with a root returns that root, so
    // the two-argument call in init searches the presenter too.
    this(target, target);
  }

  public CarouselListPresenter_ViewBinding(CarouselListPresenter target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.container_horizontal_row_content, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.textview_list_heading, "field 'contentHeader'", TextView.class);
    target.sortBtn = Utils.findRequiredViewAsType(source, R.id.textview_sort_btn, "field 'sortBtn'", TextView.class);
    // Fields typed as plain View need only a lookup, with no cast.
    target.viewAllBtnContainer = Utils.findRequiredView(source, R.id.container_view_all_btn, "field 'viewAllBtnContainer'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.container_header, "field 'headerContainer'", ViewGroup.class);
    target.contentContainerDek = Utils.findRequiredViewAsType(source, R.id.horizontal_list_container_dek, "field 'contentContainerDek'", TextView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.horizontal_list_container, "field 'listContainer'", LinearLayout.class);
    target.horizontalListLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_list_layout, "field 'horizontalListLayout'", TouchEventsInterceptorLayout.class);
  }

  @Override
  public void unbind() {
    CarouselListPresenter target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, presenter methods that touch these views would fail until a new binding is made.
    target.recyclerView = null;
    target.progressBar = null;
    target.contentHeader = null;
    target.sortBtn = null;
    target.viewAllBtnContainer = null;
    target.divider = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.headerContainer = null;
    target.contentContainerDek = null;
    target.listContainer = null;
    target.horizontalListLayout = null;
  }
}
