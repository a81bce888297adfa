/*
 * Binds the image view and three ViceTextViews of a PlaylistBlock by id from the source view,
 * which is the block itself when the one-argument constructor is used. A lookup fails if its id is
 * missing or the view has another type. unbind releases the target once, nulling each field, and a
 * second call throws IllegalStateException.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;

public class PlaylistBlock_ViewBinding implements Unbinder {
  private PlaylistBlock target;

  public PlaylistBlock_ViewBinding(PlaylistBlock target) {
    this(target, target);
  }

  public PlaylistBlock_ViewBinding(PlaylistBlock target, View source) {
    this.target = target;

    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image, "field 'playlistImage'", ImageView.class);
    target.playlistHeader = Utils.findRequiredViewAsType(source, R.id.playlist_text, "field 'playlistHeader'", ViceTextView.class);
    target.playlistTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'playlistTitle'", ViceTextView.class);
    target.numTextViews = Utils.findRequiredViewAsType(source, R.id.num_videos, "field 'numTextViews'", ViceTextView.class);
  }

  @Override
  public void unbind() {
    PlaylistBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImage = null;
    target.playlistHeader = null;
    target.playlistTitle = null;
    target.numTextViews = null;
  }
}
