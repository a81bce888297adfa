/*
 * Custom LinearLayout that inflates its tab-and-pager layout into itself, binds the TabLayout and
 * ViewPager with ButterKnife and styles them once. All three constructors pass straight to init,
 * so the setup is the same whether the widget is built in code or inflated from XML.
 */
package com.torderex.sharedcode.utils.viewwidgets.playlistwidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.show.MultiPlaylistAdapter;

public class ShowPlaylistsWidget extends LinearLayout {

    int halfScreenHeight = 0;
    @BindView(R.id.tablayout_playlist_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_playlists)
    ViewPager viewPager;
    MultiPlaylistAdapter adapter;

    public ShowPlaylistsWidget(Context context) {
        super(context);
        init(context);
    }

    public ShowPlaylistsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowPlaylistsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_playlists_widget, this);
        // Binding must come after inflate, because the ids exist only once the layout is attached;
        // the lines below dereference the two bound fields.
        ButterKnife.bind(this, view);
        tabLayout.setVisibility(VISIBLE);
        // Keeps up to three pages on each side of the current page alive instead of recreating
        // them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setBackgroundColor(Color.BLACK);
        // A zero indicator height hides the selected-tab underline.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }
}
