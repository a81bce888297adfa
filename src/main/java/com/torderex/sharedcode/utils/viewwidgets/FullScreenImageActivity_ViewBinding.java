/*
 * Butter Knife view binding for FullScreenImageActivity: the constructor finds the image, close
 * and image_frame views under a root view and assigns them to the activity's fields, and unbind
 * sets those fields back to null. The one-argument form uses the window's decor view as root, so
 * it must run after the activity's content view is set.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torderex.sharedcode.R;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
  private FullScreenImageActivity target;

  public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SubsamplingScaleImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.image_frame, "field 'imageFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FullScreenImageActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.close = null;
    target.imageFrame = null;
  }
}
