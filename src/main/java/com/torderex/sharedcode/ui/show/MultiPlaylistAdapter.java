/*
 * Pages a map of titled video playlists in a ViewPager, building one VideoPlaylistWidget per page.
 * Page order comes from mKeySet, a snapshot of the map's keys rebuilt whenever the map changes, so
 * getPageTitle and instantiateItem resolve a position to the same title. Each widget built is kept
 * in widgetMap by position, so setVideo can mark the playing video across every page built so far.
 * Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager
 * rebuild all pages.
 */
package com.torderex.sharedcode.ui.show;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.playlistwidgets.VideoPlaylistWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MultiPlaylistAdapter extends PagerAdapter {
    Map<String, ArrayList<Video>> mPlaylists = new HashMap<>();
    /**
     * Order is whatever the map's keySet iteration gives when the snapshot is taken, and it must
     * be rebuilt after every change to mPlaylists.
     */
    ArrayList<String> mKeySet = new ArrayList<>();
    Video currentVideo;
    Collection collection;
    Bundle feedContextBundle;
    RequestManager requestManager;
    private PlaylistCallback callback;
    /**
     * Keyed by page position, so re-instantiating a position replaces that position's earlier
     * widget.
     */
    public Map<Integer, VideoPlaylistWidget> widgetMap = new HashMap<>();
    ViewGroup viewContainer;
    public boolean mIsDark;

    public MultiPlaylistAdapter() {
    }

    public MultiPlaylistAdapter(Map<String, ArrayList<Video>> playlists, Video currentVideo, Bundle feedContextBundle, Collection collection, RequestManager requestManager, PlaylistCallback callback) {
        Timber.d("Constructor");
        mPlaylists = playlists;
        mKeySet = new ArrayList<String>(mPlaylists.keySet());
        this.currentVideo = currentVideo;
        this.feedContextBundle = feedContextBundle;
        this.collection = collection;
        this.requestManager = requestManager;
        this.callback = callback;
    }

    public MultiPlaylistAdapter(Map<String, ArrayList<Video>> playlists, Video currentVideo, Bundle feedContextBundle, boolean isDark, RequestManager requestManager, PlaylistCallback callback) {
        Timber.d("Constructor");
        mPlaylists = playlists;
        mIsDark = isDark;
        mKeySet = new ArrayList<String>(mPlaylists.keySet());
        this.currentVideo = currentVideo;
        this.feedContextBundle = feedContextBundle;
        this.requestManager = requestManager;
        this.callback = callback;
    }

    /**
     * A null map is adopted as given; otherwise the new entries are copied into the existing map
     * object, which may be the one handed to a constructor. Either way the key snapshot is rebuilt
     * before the pager is notified.
     */
    public void updatePlaylists(Map<String, ArrayList<Video>> playlists) {
        if (mPlaylists == null)
            mPlaylists = playlists;
        else {
            mPlaylists.clear();
            mPlaylists.putAll(playlists);
        }

        mKeySet = new ArrayList<String>(mPlaylists.keySet());
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the map object passed to a constructor is emptied too, since mPlaylists
     * refers to it.
     */
    public void removeAll() {
        mPlaylists.clear();
        mKeySet.clear();
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(final ViewGroup container, int position) {
        viewContainer = container;
        final VideoPlaylistWidget widget = new VideoPlaylistWidget(container.getContext(), false, mIsDark, requestManager, feedContextBundle);

        // With no playlists the widget only has its title hidden: no callback, videos or block are
        // set.
        boolean savedListEmpty = mPlaylists.isEmpty();
        if (savedListEmpty) {
            widget.hidePlaylistTitleView(true);

        } else {
            // Position p selects the p-th snapshot key; for keys [Episodes, Clips], page 1 shows
            // the Clips list.
            String playlistTitle = mKeySet.get(position);
            ArrayList<Video> playlistVideos = mPlaylists.get(playlistTitle);

            widget.setCallback(callback);
            widget.hidePlaylistTitleView(true);
            widget.setPlaylistVideos(playlistVideos, currentVideo);

            if (collection != null) {
                // The playlist needs to know about the block it belongs to.
                widget.setPlaylistBlock(collection);
            }
        }

        //assign generated view to the container
        Activity activity = (Activity) container.getContext();
        // The container's context is cast to Activity, so it must be one; runOnUiThread adds the
        // view at once when already on the UI thread and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                container.addView(widget);
            }
        });

        widgetMap.put(position, widget);
        return widget;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        container.removeView((View) object);

        final View currentView = (View) object;
        ViewHelper.unbindDrawables(currentView);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mKeySet.get(position);
    }

    @Override
    public int getCount() {
        return mPlaylists.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so after
        // updatePlaylists or removeAll every page is destroyed and rebuilt.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setVideo(Video video) {
        boolean videoFound = false;

        // The first widget whose setVideo returns true keeps its now-playing state, and all others
        // are cleared. For widgets A, B, C with the video in B, A returns false and is cleared, B
        // returns true and is skipped, and C is cleared without being asked.
        for (VideoPlaylistWidget widget : widgetMap.values()) {
            //notifies every playlist but displays the overlay only on the first one that has the video.
            if (!videoFound) {
                videoFound = widget.setVideo(video);
                if (videoFound)
                    continue;
            }

            widget.clearNowPlaying();
        }
    }


    /**
     * Given to every widget built while the map is non-empty; the adapter itself never calls these
     * methods.
     */
    public interface PlaylistCallback {
        void addToEpisodePlaylist(ArrayList<Video> playlistVideos, boolean updatePager);

        void addToClipsPlaylist(ArrayList<Video> playlistVideos);
    }
}
