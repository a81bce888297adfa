/*
 * Copies the fragment's three views out of an inflated view by id, and clears them again on
 * unbind; ButterKnife.bind creates this binding, and unbind may run only once.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torderex.sharedcode.R;

public class FullScreenImageFragment_ViewBinding implements Unbinder {
  private FullScreenImageFragment target;

  public FullScreenImageFragment_ViewBinding(FullScreenImageFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has the wrong type, naming the field in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SubsamplingScaleImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.image_frame, "field 'imageFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FullScreenImageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.close = null;
    target.imageFrame = null;
  }
}
