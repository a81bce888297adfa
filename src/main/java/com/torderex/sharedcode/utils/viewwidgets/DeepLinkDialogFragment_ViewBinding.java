/*
 * Fills the three button fields of a DeepLinkDialogFragment from an inflated view and clears them
 * again on unbind. Each lookup fails with the field name in its message when the layout lacks that
 * ID.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class DeepLinkDialogFragment_ViewBinding implements Unbinder {
  private DeepLinkDialogFragment target;

  @UiThread
  public DeepLinkDialogFragment_ViewBinding(DeepLinkDialogFragment target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredView(source, R.id.container_imageview_dialog_cancel_btn, "field 'cancelBtn'");
    target.positiveBtn = Utils.findRequiredView(source, R.id.container_i_have_cable, "field 'positiveBtn'");
    target.negativeBtn = Utils.findRequiredView(source, R.id.container_watch_freebies, "field 'negativeBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepLinkDialogFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
  }
}
