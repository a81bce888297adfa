/*
 * Connects the activity's annotated fields and click handler to views in a layout. The constructor
 * looks up each view by id, insists it exists and has the field's type, stores it in the activity,
 * and for the three clickable views attaches a debouncing listener that forwards to the activity's
 * onClick. unbind undoes this: it clears every field and listener, and a second call throws.
 */
package com.torderex.sharedcode.utils.cast;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class CustomMediaRouteCastingActivity_ViewBinding implements Unbinder {
  private CustomMediaRouteCastingActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View view7f0a0518;

  private View view7f0a011a;

  private View view7f0a02d8;

  public CustomMediaRouteCastingActivity_ViewBinding(CustomMediaRouteCastingActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomMediaRouteCastingActivity_ViewBinding(final CustomMediaRouteCastingActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of another
    // type.
    target.episodeText = Utils.findRequiredViewAsType(source, R.id.episode_meta, "field 'episodeText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.noMediaText = Utils.findRequiredViewAsType(source, R.id.no_media, "field 'noMediaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_casting, "field 'mStopCastingButton' and method 'onClick'");
    target.mStopCastingButton = Utils.castView(view, R.id.stop_casting, "field 'mStopCastingButton'", TextView.class);
    view7f0a0518 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.casting_play_pause, "field 'playpauseButton' and method 'onClick'");
    target.playpauseButton = Utils.castView(view, R.id.casting_play_pause, "field 'playpauseButton'", ImageButton.class);
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_banner, "field 'banner' and method 'onClick'");
    target.banner = Utils.castView(view, R.id.imageview_banner, "field 'banner'", ImageView.class);
    view7f0a02d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heroContainer = Utils.findRequiredViewAsType(source, R.id.hero_container, "field 'heroContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomMediaRouteCastingActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeText = null;
    target.titleText = null;
    target.noMediaText = null;
    target.mStopCastingButton = null;
    target.playpauseButton = null;
    target.banner = null;
    target.toolbar = null;
    target.heroContainer = null;

    // The listeners capture the activity, so removing them stops the views from holding a
    // reference to it.
    view7f0a0518.setOnClickListener(null);
    view7f0a0518 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a02d8.setOnClickListener(null);
    view7f0a02d8 = null;
  }
}
