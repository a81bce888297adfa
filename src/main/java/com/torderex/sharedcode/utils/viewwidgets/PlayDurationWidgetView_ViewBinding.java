/*
 * Wires the seven child views of a PlayDurationWidgetView into its fields and clears them again.
 * Each lookup searches the source view by id. The typed lookups also check the expected class,
 * while the two border views are taken as plain View. unbind may run once: it drops the stored
 * target first and then nulls every field, and a second call throws.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class PlayDurationWidgetView_ViewBinding implements Unbinder {
  private PlayDurationWidgetView target;

  public PlayDurationWidgetView_ViewBinding(PlayDurationWidgetView target) {
    // The widget is its own source, since it inflated its layout into itself.
    this(target, target);
  }

  public PlayDurationWidgetView_ViewBinding(PlayDurationWidgetView target, View source) {
    this.target = target;

    target.durationDisplay = Utils.findRequiredViewAsType(source, R.id.duration_display, "field 'durationDisplay'", LinearLayout.class);
    target.playDurationText = Utils.findRequiredViewAsType(source, R.id.play_duration_text, "field 'playDurationText'", ViceTextView.class);
    target.playDurationImage = Utils.findRequiredViewAsType(source, R.id.play_duration_image, "field 'playDurationImage'", ImageView.class);
    target.nowPlayingText = Utils.findRequiredViewAsType(source, R.id.now_playing_display, "field 'nowPlayingText'", ViceTextView.class);
    target.leftBorder = Utils.findRequiredView(source, R.id.left_border, "field 'leftBorder'");
    target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
    // playDurationContainer is package-private in the widget, and this class can set it because
    // both are in the same package.
    target.playDurationContainer = Utils.findRequiredViewAsType(source, R.id.play_duration_container, "field 'playDurationContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayDurationWidgetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationDisplay = null;
    target.playDurationText = null;
    target.playDurationImage = null;
    target.nowPlayingText = null;
    target.leftBorder = null;
    target.bottomBorder = null;
    target.playDurationContainer = null;
  }
}
