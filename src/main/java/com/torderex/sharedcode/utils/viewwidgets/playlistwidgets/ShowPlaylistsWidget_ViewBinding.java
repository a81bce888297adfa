/*
 * Assigns ShowPlaylistsWidget's tabLayout and viewPager from a view hierarchy and clears them
 * again through the Unbinder contract.
 */
package com.torderex.sharedcode.utils.viewwidgets.playlistwidgets;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;

public class ShowPlaylistsWidget_ViewBinding implements Unbinder {
    private ShowPlaylistsWidget target;

    @UiThread
    public ShowPlaylistsWidget_ViewBinding(ShowPlaylistsWidget target) {
        // With no separate source view, the widget itself is the root that is searched for the
        // ids.
        this(target, target);
    }

    @UiThread
    public ShowPlaylistsWidget_ViewBinding(ShowPlaylistsWidget target, View source) {
        this.target = target;

        // The required lookup fails if the id is absent or the view is not the requested type, and
        // the quoted field name appears in that failure.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_playlist_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_playlists, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShowPlaylistsWidget target = this.target;
        // Unbinding works only once: target was cleared on the first call, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
