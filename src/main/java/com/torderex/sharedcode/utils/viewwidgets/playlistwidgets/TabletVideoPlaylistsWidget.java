/*
 * Shows a horizontal playlist of videos that can be split into episode, webisode and clip groups.
 * setPlaylistVideos sorts each video into a group, records each group's first index and count,
 * then shows either a single title or one tab per group. A tab tap scrolls the list to its group,
 * and scrolling selects the tab of the group under the first visible item; selectingTabFromScroll
 * keeps the two from triggering each other. setVideo moves the nowPlaying mark, and like
 * getIndexOfCurrentVideo it needs setPlaylistVideos to have run first.
 */
package com.torderex.sharedcode.utils.viewwidgets.playlistwidgets;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.video.PlayerControlInterface;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.ArrayList;

import timber.log.Timber;

public class TabletVideoPlaylistsWidget extends FrameLayout {

    /**
     * Created by setPlaylistVideos; setVideo notifies it so that rows redraw their nowPlaying
     * state.
     */
    public ContentFeedAdapter mAdapter;
    /**
     * The same list instance that was passed to setPlaylistVideos and handed to the adapter; it is
     * null until then.
     */
    ArrayList<Video> videosList;

    @BindView(R.id.playlist_listview)
    public RecyclerView playlistListView;

    @BindView(R.id.tablayout_playlist_tabs)
    public TabLayout tabLayout;

    @BindView(R.id.single_playlist_title)
    ViceTextView singlePlaylistTitle;

    @BindView(R.id.close_button)
    ImageView closeButton;

    /**
     * Must be set before the close button is clicked, because the click handler calls hidePlaylist
     * on it.
     */
    public PlayerControlInterface controlInterface;

    /**
     * The video last passed to setVideo; it is null until the first call.
     */
    Video currentVideo;

    /**
     * For each group, the start index is the position of its first video, or -1 if the group is
     * empty. Scrolling treats positions from start up to start+count as the group's range, so it
     * assumes each group's videos sit next to each other.
     */
    int episodeStartIndex = -1;
    int numEpisodes = 0;

    int webisodeStartIndex = -1;
    int numWebisodes = 0;

    int clipStartIndex = -1;
    int numClips = 0;

    /**
     * The tabs in the order they were added; the scroll listener searches them by tag.
     */
    ArrayList<TabLayout.Tab> tabs = new ArrayList<>();

    /**
     * Set just before the scroll listener selects a tab and cleared by the tab listener, so that
     * selection does not move the list back to the group's start.
     */
    boolean selectingTabFromScroll = false;

    /**
     * overallScroll is the running sum of every dx, and scrollPosition is the largest value it has
     * reached. For example, scrolling 300 right and then 100 left leaves overallScroll at 200 and
     * scrollPosition at 300.
     */
    public int scrollPosition = 0;
    int overallScroll = 0;

    public TabletVideoPlaylistsWidget(Context context) {
        super(context);
        init(context);
    }

    public TabletVideoPlaylistsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabletVideoPlaylistsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.tablet_video_playlist_widget, this);
        ButterKnife.bind(this);

        tabLayout.setVisibility(VISIBLE);
        // A zero indicator height hides the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlInterface.hidePlaylist();
            }
        });

    }

    /**
     * List.indexOf compares with equals and returns -1 when no entry matches currentVideo;
     * videosList must already be set.
     */
    public int getIndexOfCurrentVideo() {
        return videosList.indexOf(currentVideo);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setPlaylistVideos(ArrayList<Video> videos, Bundle feedContextBundle, String showTitle) {

        videosList = videos;

        // Writes into the caller's own bundle, so the flag reaches the adapter and also anyone
        // else who holds that bundle.
        feedContextBundle.putBoolean("forTablet", true);

        String collectionTitle = feedContextBundle.getString("collectionTitle");

        // handle playlist
        mAdapter = new ContentFeedAdapter(videos, 17, feedContextBundle, false, false);
        mAdapter.setUsesFooter(false);
        playlistListView.setAdapter(mAdapter);
        // A horizontal manager makes positions run left to right; the scroll listener reads dx and
        // the first visible position from it.
        playlistListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each video falls into exactly one group: full_length with season 0 is a webisode, any
        // other full_length is an episode, and everything else is a clip. For example, [episode,
        // episode, clip] gives episodes starting at 0 with a count of 2, clips starting at 2 with
        // a count of 1, and webisodes at -1 with a count of 0.
        for (int i=0; i<videosList.size(); i++) {
            if (videosList.get(i).video_type.equals("full_length") && videosList.get(i).getEpisode().getSeason().season_number == 0) {
                if (webisodeStartIndex==-1) {
                    webisodeStartIndex = i;
                }
                numWebisodes++;
            } else if (videosList.get(i).video_type.equals("full_length")) {
                if (episodeStartIndex==-1) {
                    episodeStartIndex = i;
                }
                numEpisodes++;
            }

            if (!videosList.get(i).video_type.equals("full_length")) {
                if (clipStartIndex==-1) {
                    clipStartIndex = i;
                }
                numClips++;
            }
        }

        // A non-empty collectionTitle takes priority over the grouping: the tabs are hidden and
        // that title is shown in upper case.
        if (collectionTitle != null && !collectionTitle.isEmpty()) {

            tabLayout.setVisibility(GONE);
            singlePlaylistTitle.setVisibility(VISIBLE);
            singlePlaylistTitle.setText(collectionTitle.toUpperCase());
        } else if (episodeStartIndex+webisodeStartIndex+clipStartIndex == -2) {

            tabLayout.setVisibility(GONE);
            singlePlaylistTitle.setVisibility(VISIBLE);

            // showTitle is read only in this branch and must not be null here.
            if (episodeStartIndex!=-1) {
                singlePlaylistTitle.setText("EPISODES FROM " + showTitle.toUpperCase());
            } else if (webisodeStartIndex != -1) {
                singlePlaylistTitle.setText("WEBISODES FROM " + showTitle.toUpperCase());
            } else {
                singlePlaylistTitle.setText("CLIPS FROM " + showTitle.toUpperCase());
            }
        } else {

            // set up tabs
            if (episodeStartIndex >= 0) {
                // The tags "episodes", "webisodes" and "clips" are what both listeners match on,
                // and tabs are added in that order, only for groups that are present.
                TabLayout.Tab firstTab = tabLayout.newTab();
                View firstTabLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.playlist_tab_layout_tablet, null);
                TextView textviewTabName = (TextView) firstTabLayoutView.findViewById(R.id.textview_tab_name);
                textviewTabName.setText("Episodes");
                firstTab.setCustomView(firstTabLayoutView);
                firstTab.setTag("episodes");
                tabLayout.addTab(firstTab);
                tabs.add(firstTab);
            }

            if (webisodeStartIndex >= 0) {
                TabLayout.Tab secondTab = tabLayout.newTab();
                View secondTabLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.playlist_tab_layout_tablet, null);
                TextView textViewTab2Name = (TextView)secondTabLayoutView.findViewById(R.id.textview_tab_name);
                textViewTab2Name.setText("Webisodes");
                secondTab.setCustomView(secondTabLayoutView);
                secondTab.setTag("webisodes");
                tabLayout.addTab(secondTab);
                tabs.add(secondTab);
            }

            if (clipStartIndex >= 0) {
                TabLayout.Tab thirdTab = tabLayout.newTab();
                View thirdTabLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.playlist_tab_layout_tablet, null);
                TextView textViewTab2Name = (TextView)thirdTabLayoutView.findViewById(R.id.textview_tab_name);
                textViewTab2Name.setText("Clips");
                thirdTab.setCustomView(thirdTabLayoutView);
                thirdTab.setTag("clips");
                tabLayout.addTab(thirdTab);
                tabs.add(thirdTab);
            }

            // Attached after the tabs are added, so when TabLayout selects the first added tab
            // automatically, the list does not scroll.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    if (tab.getTag() != null && tab.getTag().equals("episodes")) {
                        // A user tap scrolls so that the group's first video sits at the left
                        // edge. A selection made by the scroll listener only clears the flag and
                        // leaves the list where the user put it.
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(episodeStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Episodes");
                    }

                    if (tab.getTag() != null && tab.getTag().equals("webisodes")) {
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(webisodeStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Webisodes");

                    }

                    if (tab.getTag() != null && tab.getTag().equals("clips")) {
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(clipStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Clips");
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Handled the same way as onTabSelected, so tapping the tab that is already
                // selected jumps back to the start of its group.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getTag() != null && tab.getTag().equals("episodes")) {
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(episodeStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Episodes");
                    }

                    if (tab.getTag() != null && tab.getTag().equals("webisodes")) {
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(webisodeStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Webisodes");
                    }

                    if (tab.getTag() != null && tab.getTag().equals("clips")) {
                        if (!selectingTabFromScroll) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(clipStartIndex, 0);
                        } else {
                            selectingTabFromScroll = false;
                        }
                        Timber.d("selectTab: Clips");
                    }
                }
            });

            playlistListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    overallScroll += dx;

                    // Only ever raises scrollPosition, so it keeps the furthest point reached.
                    if (scrollPosition<overallScroll) { scrollPosition = overallScroll;}

                    Timber.d("overallScroll: "+overallScroll);
                    Timber.d("scrollPosition: "+scrollPosition);
                    Timber.d("dx: "+dx);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) playlistListView.getLayoutManager();
                    // This is -1 when no item is visible, and -1 falls inside none of the ranges
                    // below.
                    int firstVisiblePos =  layoutManager.findFirstVisibleItemPosition();
                    Timber.d("firstVisiblePos: "+firstVisiblePos);

                    // if the first visible item falls within the episodes
                    if (episodeStartIndex <= firstVisiblePos && firstVisiblePos < episodeStartIndex+numEpisodes) {
                        // An empty group has start -1 and count 0, so its range is empty and never
                        // matches. The flag is set only when the tab actually changes:
                        // onTabSelected would not run for a tab that is already selected, so the
                        // flag would stay set and make the next user tap skip its scroll.
                        for (TabLayout.Tab tab : tabs) {
                            if (tab.getTag() != null && tab.getTag().equals("episodes")) {
                                if (!tab.isSelected()) {
                                    selectingTabFromScroll = true;
                                    tab.select();
                                }
                                // Returns after the first matching group, so at most one tab is
                                // selected per scroll event.
                                return;
                            }
                        }
                        return;
                    }

                    // if the first visible item falls within the webisodes
                    if (webisodeStartIndex <= firstVisiblePos && firstVisiblePos < webisodeStartIndex+numWebisodes) {
                        for (TabLayout.Tab tab : tabs) {
                            if (tab.getTag() != null && tab.getTag().equals("webisodes")) {
                                if (!tab.isSelected()) {
                                    selectingTabFromScroll = true;
                                    tab.select();
                                }
                                return;
                            }
                        }
                        return;
                    }

                    // if the first visible item falls within the clips
                    if (clipStartIndex <= firstVisiblePos && firstVisiblePos < clipStartIndex+numClips) {
                        for (TabLayout.Tab tab : tabs) {
                            if (tab.getTag() != null && tab.getTag().equals("clips")) {
                                if (!tab.isSelected()) {
                                    selectingTabFromScroll = true;
                                    tab.select();
                                }
                                return;
                            }
                        }
                    }

                }
            });
        }


    }

    /**
     * Matches videos by id rather than by reference and marks only the first match in each pass.
     * notifyItemChanged re-binds the changed row so the nowPlaying flag in displayData takes
     * effect. video must not be null.
     */
    public void setVideo(Video video) {
        Video playlistVideo;

        // On the first call there is no previous video, so only the new one is marked.
        if (currentVideo!=null) {
            for (int i = 0; i<videosList.size(); i++) {
                playlistVideo = videosList.get(i);
                if (currentVideo.id.equals(playlistVideo.id)) {
                    playlistVideo.displayData.putBoolean("nowPlaying", false);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        currentVideo = video;

        for (int i = 0; i<videosList.size(); i++) {
            playlistVideo = videosList.get(i);
            if (currentVideo.id.equals(playlistVideo.id)) {
                playlistVideo.displayData.putBoolean("nowPlaying", true);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
