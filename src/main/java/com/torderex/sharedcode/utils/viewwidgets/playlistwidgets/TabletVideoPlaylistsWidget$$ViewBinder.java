/*
 * Wires a TabletVideoPlaylistsWidget to the four views it uses. bind finds each id in the source
 * as a required view, casts it to the field's type and stores it on the target, and unbind sets
 * the same four fields back to null. It must run after the widget's layout is inflated, because
 * each lookup searches that layout.
 */
package com.torderex.sharedcode.Utils.ViewWidgets.PlaylistWidgets;

import butterknife.ButterKnife;

import com.torderex.sharedcode.R;

public class TabletVideoPlaylistsWidget$$ViewBinder<T extends TabletVideoPlaylistsWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.playlistListView = finder.castView(finder.findRequiredView(source, R.id.playlist_listview, "field 'playlistListView'"), R.id.playlist_listview, "field 'playlistListView'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tablayout_playlist_tabs, "field 'tabLayout'"), R.id.tablayout_playlist_tabs, "field 'tabLayout'");
    target.singlePlaylistTitle = finder.castView(finder.findRequiredView(source, R.id.single_playlist_title, "field 'singlePlaylistTitle'"), R.id.single_playlist_title, "field 'singlePlaylistTitle'");
    target.closeButton = finder.castView(finder.findRequiredView(source, R.id.close_button, "field 'closeButton'"), R.id.close_button, "field 'closeButton'");
  }

  @Override public void unbind(T target) {
    target.playlistListView = null;
    target.tabLayout = null;
    target.singlePlaylistTitle = null;
    target.closeButton = null;
  }
}
