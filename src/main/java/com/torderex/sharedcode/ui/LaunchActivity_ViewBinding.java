/*
 * Binds LaunchActivity's frame layout and logo image to the views with the launch ids. Those views
 * are searched from the window's decor view unless a root is passed in. unbind() clears both
 * fields, and a second call throws.
 */
package com.torderex.sharedcode.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.launch_frame, "field 'frameLayout'", FrameLayout.class);
    target.launchLogo = Utils.findRequiredViewAsType(source, R.id.launch_logo, "field 'launchLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A repeated call finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.launchLogo = null;
  }
}
