/*
 * Fills VideoPlaylistWidget's seven view fields from a source hierarchy in one pass and nulls the
 * same seven in unbind. Each lookup is required, so construction stops at the first id that is
 * missing or has the wrong type. Only one unbind is allowed per binding object, because the stored
 * target is cleared before the fields are.
 */
package com.torderex.sharedcode.utils.viewwidgets.playlistwidgets;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.PlaylistBlock;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class VideoPlaylistWidget_ViewBinding implements Unbinder {
  private VideoPlaylistWidget target;

  @UiThread
  public VideoPlaylistWidget_ViewBinding(VideoPlaylistWidget target) {
    // Searches the widget's own hierarchy when no other source view is supplied.
    this(target, target);
  }

  @UiThread
  public VideoPlaylistWidget_ViewBinding(VideoPlaylistWidget target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.playlist_title_view, "field 'titleView'", ViceTextView.class);
    target.seasonPicker = Utils.findRequiredViewAsType(source, R.id.season_picker, "field 'seasonPicker'", ViceTextView.class);
    target.seasonPickerFrame = Utils.findRequiredViewAsType(source, R.id.season_picker_frame, "field 'seasonPickerFrame'", FrameLayout.class);
    target.playlistListView = Utils.findRequiredViewAsType(source, R.id.playlist_listview, "field 'playlistListView'", RecyclerView.class);
    // The padding field is looked up without a type, so it accepts any View under that id.
    target.padding = Utils.findRequiredView(source, R.id.padding, "field 'padding'");
    target.playlistBlock = Utils.findRequiredViewAsType(source, R.id.playlist_block, "field 'playlistBlock'", PlaylistBlock.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.video_playlist_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    VideoPlaylistWidget target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the widget's references to its child views, and it must be bound
    // again before these fields are used.
    target.titleView = null;
    target.seasonPicker = null;
    target.seasonPickerFrame = null;
    target.playlistListView = null;
    target.padding = null;
    target.playlistBlock = null;
    target.nestedScrollView = null;
  }
}
