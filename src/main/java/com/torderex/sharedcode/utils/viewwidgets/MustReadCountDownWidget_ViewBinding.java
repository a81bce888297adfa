/*
 * Connects a MustReadCountDownWidget to the views of its layout and later releases them. The
 * constructor looks up a recycler view and two ViceTextViews by id in the source view and stores
 * them in the widget's fields. unbind nulls those fields and the stored target, so it can run once
 * per binding.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class MustReadCountDownWidget_ViewBinding implements Unbinder {
  private MustReadCountDownWidget target;

  public MustReadCountDownWidget_ViewBinding(MustReadCountDownWidget target) {
    this(target, target);
  }

  public MustReadCountDownWidget_ViewBinding(MustReadCountDownWidget target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ViceTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ViceTextView.class);
  }

  @Override
  public void unbind() {
    MustReadCountDownWidget target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
    target.title = null;
  }
}
