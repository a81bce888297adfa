/*
 * Connects CarouselGridPresenter's five view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor searches the presenter's own
 * hierarchy; unbind can run only once.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class CarouselGridPresenter_ViewBinding implements Unbinder {
  private CarouselGridPresenter target;

  public CarouselGridPresenter_ViewBinding(CarouselGridPresenter target) {
    // Uses the target as its own source view, so ids are looked up under the presenter.
    this(target, target);
  }

  public CarouselGridPresenter_ViewBinding(CarouselGridPresenter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal_row_content, "field 'recyclerView'", RecyclerView.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.textview_list_heading, "field 'contentHeader'", TextView.class);
    target.sortBtn = Utils.findRequiredViewAsType(source, R.id.textview_sort_btn, "field 'sortBtn'", TextView.class);
    target.viewAllBtn = Utils.findRequiredViewAsType(source, R.id.imageview_view_all_btn, "field 'viewAllBtn'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.container_header, "field 'headerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CarouselGridPresenter target = this.target;
    // A second unbind fails fast, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.contentHeader = null;
    target.sortBtn = null;
    target.viewAllBtn = null;
    target.headerContainer = null;
  }
}
