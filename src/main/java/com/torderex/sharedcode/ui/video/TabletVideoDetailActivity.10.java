package com.torderex.sharedcode.UI.Video;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.torderex.sharedcode.Application.ViceApplication;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.BaseCastActivity;
import com.torderex.sharedcode.UI.Show.MultiPlaylistAdapter;
import com.torderex.sharedcode.Utils.Cast.CastMarginInterface;
import com.torderex.sharedcode.Utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.Utils.Exoplayer.PlayerManager;
import com.torderex.sharedcode.Utils.PickProcFormatter;
import com.torderex.sharedcode.Utils.PreferenceManager;
import com.torderex.sharedcode.Utils.ViewHelper;
import com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class TabletVideoDetailActivity extends BaseCastActivity implements
        CastMarginInterface, BaseCastActivity.CastSessionListener {

    @BindView(R.id.tablayout_playlist_tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager_playlists) ViewPager viewPager;
    @BindView(R.id.tab_layout_styling) View tabLayoutStylingView;
    @BindView(R.id.tab_divider) View tabDivider;
    @BindView(R.id.video_frame)
    FrameLayout videoFrame;
    @BindView(R.id.closed_captions_layout) LinearLayout closedCaptionsLayout;
    private int prevTabPosition = -1;
    @BindView(R.id.toolbar_title_text) ViceTextView toolbarText;
    private String previousTab;

    MultiPlaylistAdapter adapter;

    private boolean isFromNetworkDown = false;
    private boolean isTabClick = false;
    private ArrayList<Video> episodesPlaylist = new ArrayList<>();
    private ArrayList<Video> clipsPlaylist = new ArrayList<>();
    /* State */
    private Collection collection;
    private Show show;
    private Video currentVideo;
    private Bundle feedContextBundle;
    int initialWidth = 0;
    int initialHeight = 0;
    public PlayerManager playerManager;
    boolean videoIsFullscreen = false;
    public boolean closedCaptionsIsShowing = false;
    @BindView(R.id.api_calls_log) TextView apiCallsLogTextView;

    private RequestManager requestManager;

    public void showClosedCaptionsWindow() {
        closedCaptionsIsShowing = true;
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.getPlayerView().getController().show();
            // The controller is shown but its bottom chrome is hidden; INVISIBLE keeps its space
            // in the layout.
            playerManager.getPlayerView().getController().getBottomChrome().setVisibility(View.INVISIBLE);
        }
        closedCaptionsLayout.animate()
                .alpha(1.0f)
                .x(0.0f)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The frame's size before the resize is stored in these fields before the
                        // resize animation starts.
                        initialWidth = videoFrame.getMeasuredWidth();
                        initialHeight = videoFrame.getMeasuredHeight();
                        int newWidth = ViewHelper.getScreenWidth() - closedCaptionsLayout.getWidth();
                        // Keeps a 3:2 frame. Example: a 2048 px screen with a 512 px captions
                        // panel gives newWidth 1536 and newHeight 1024.
                        int newHeight = (int) (newWidth * 0.6666667F);
                        // Started from onAnimationStart so the frame shrinks alongside the
                        // captions panel slide, both over 300 ms.
                        ResizeAnimation resizeAnimation = new ResizeAnimation(videoFrame,
                                videoFrame.getMeasuredWidth(),
                                newWidth,
                                videoFrame.getMeasuredHeight(),
                                newHeight,
                                false);
                        // Keeps the final size once the animation ends instead of reverting.
                        resizeAnimation.setFillAfter(true);
                        resizeAnimation.setDuration(300);
                        videoFrame.startAnimation(resizeAnimation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();

        toolbarText.setText(ViceApplication.getContext().getString(R.string.closed_captioning));
    }

    View.OnTouchListener tabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTabClick = true;
            }
            // Returning false leaves the touch unconsumed, so the tab still handles selection;
            // this only flags that the change came from a touch.
            return false;
        }
    };

    private void clearChecks(LinearLayout linearlayout) {
        final int childCount = linearlayout.getChildCount();
        for (int x = 0; x < childCount; x++) {
            if (linearlayout.getChildAt(x) instanceof LinearLayout) {
                // Assumes the first child of each LinearLayout child is a TextView; any other view
                // there throws ClassCastException.
                TextView tv = (TextView) ((LinearLayout)linearlayout.getChildAt(x)).getChildAt(0);
                tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            }
        }
    }

    public void setPlaylists(boolean isCollection) {
        // feedContextBundle must be set before this is called; the flags are read by the adapter
        // built below.
        feedContextBundle.putBoolean("isCollection", isCollection);
        feedContextBundle.putBoolean("hideShowTitle", isCollection);
        feedContextBundle.putBoolean("isVideoDetailPlaylist", true);
        feedContextBundle.putBoolean("condensePicker", true);
        feedContextBundle.putBoolean("isForContentFeed", true);
        feedContextBundle.putBoolean("isPlaylistWidget", false);
        // LinkedHashMap keeps insertion order, so episodes always come before clips in the key
        // order used for the tabs.
        Map<String, ArrayList<Video>> playlists = new LinkedHashMap<>();
        if (!episodesPlaylist.isEmpty()) {
            playlists.put(ViceApplication.getContext().getString(R.string.episodes_caps), episodesPlaylist);
        }
        if (!clipsPlaylist.isEmpty()) {
            playlists.put(ViceApplication.getContext().getString(R.string.clips), clipsPlaylist);
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayoutStylingView.setVisibility(View.VISIBLE);
        tabDivider.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(5);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        if (adapter == null) {
            adapter = new MultiPlaylistAdapter(playlists, currentVideo, feedContextBundle,
                    collection, requestManager, playlistCallback);
            viewPager.setAdapter(adapter);
        } else {
            // After a network outage the adapter is rebuilt and reattached; otherwise the existing
            // one is updated in place.
            if (isFromNetworkDown) {
                adapter = new MultiPlaylistAdapter(playlists, currentVideo,
                        feedContextBundle, collection, requestManager, playlistCallback);
                viewPager.setAdapter(adapter);
            } else {
                adapter.updatePlaylists(playlists);
            }
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.removeAllTabs();
        // Hide the tab layout if there's only 1 list
        if (playlists.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
            tabLayoutStylingView.setVisibility(View.GONE);
        } else {
            tabDivider.setVisibility(View.VISIBLE);
        }
        // Only add tabs if there's at least 2 lists
        if (playlists.size() > 1) {
            List<String> keyList = new ArrayList<>(playlists.keySet());
            for (int i = 0; i < keyList.size(); i++) {
                TabLayout.Tab t = tabLayout.newTab();
                View v = LayoutInflater.from(this).inflate(R.layout.playlist_tab_layout_reverse_colors, null);
                TextView textView = (TextView) v.findViewById(R.id.textview_tab_name);
                textView.setText(keyList.get(i));
                textView.setOnTouchListener(tabOnTouchListener);
                t.setCustomView(v);
                tabLayout.addTab(t);
            }
            // Called after the tabs are added, because it walks the tab views that now exist.
            addTabViewGroupOnTouchListener();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                String currentTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
                // prevTabPosition stays -1 until some tab is first unselected, so the initial
                // selection posts no analytics event.
                if (prevTabPosition != -1) {
                    HashMap<String, String> extraData = new HashMap<String, String>();
                    extraData.put("pageModuleName", String.valueOf(currentTab));
                    extraData.put("pageModuleIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemIndex", String.valueOf(tab.getPosition()));
                    extraData.put("itemName", String.valueOf(currentTab));
                    extraData.put("linkType", "Video");
                    // currentVideo and its show must be non-null here.
                    extraData.put("vmsId", currentVideo.getVms_id());
                    extraData.put("videoTitle", currentVideo.getTitle());
                    extraData.put("showName", currentVideo.getShow().getTitle());
                    EventBus.getDefault().post(new AnalyticsEvent("Videos and Clips Toggle", "click", extraData));
                    isTabClick = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Records the tab being left; onTabSelected uses the position as the signal that a
                // real switch happened.
                prevTabPosition = tab.getPosition();
                previousTab = ((TextView) tab.getCustomView().findViewById(R.id.textview_tab_name)).getText().toString().toLowerCase();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isTabClick = false;
            }
        });

        // runOnUiThread runs the block immediately when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Timber.d("SettingCurrentVideo setPlaylists");
                adapter.setVideo(currentVideo);
            }
        });
    }

    /**
     * Adds the tab touch listener to each tab's ViewGroup and its TextViews, so that
     * a touch on a tab is flagged as a tab click.
     */
    private void addTabViewGroupOnTouchListener() {
        // Relies on the first child of the TabLayout being a ViewGroup holding one ViewGroup per
        // tab. Only TextView children of each tab get the listener.
        ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
        if (vg != null) {
            for (int j = 0; j < vg.getChildCount(); j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setOnTouchListener(tabOnTouchListener);
                for (int i = 0; i < vgTab.getChildCount(); i++) {
                    if (vgTab.getChildAt(i) instanceof TextView) {
                        vgTab.getChildAt(i).setOnTouchListener(tabOnTouchListener);
                    }
                }
            }
        }
    }

    public void closeActivity() {
        ActivityManager am = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        // Scans running tasks for one whose base activity is HomeFeedsActivity. If one is found,
        // finishing alone returns to it. Otherwise the home feed is started in a fresh, cleared
        // task.
        List<ActivityManager.RunningTaskInfo> listInfo = am
                .getRunningTasks(Integer.MAX_VALUE);
        Log.d("castNav", "listInfo.size: " + listInfo.size());
        boolean shouldNavigateUp = true; // If homeFeedActivity is nowhere in
        // the back stack then navigate up
        for (int i = 0; i < listInfo.size(); i++) {
            Log.d("castNav", "listInfo.get(i).baseActivity.toShortString(): "
                    + listInfo.get(i).baseActivity.toShortString());
            Log.d("castNav", "listInfo.get(i).topActivity.toShortString(): "
                    + listInfo.get(i).topActivity.toShortString());
            if (listInfo.get(i).baseActivity
                    .toShortString()
                    .indexOf(
                            "com.torderex.sharedcode.UI.Feed.HomeFeedsActivity") > -1) {
                shouldNavigateUp = false;
                break;
            }
        }
        if (shouldNavigateUp) {
            Intent mainActivityIntent = new Intent();
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if ("viceland".equals("viceland")) {
                mainActivityIntent.setComponent(new ComponentName("com.torderex.viceland",
                        "com.torderex.sharedcode.UI.Feed.HomeFeedsActivity"));
            } else if ("viceland".equals("viceallverts")) {
                mainActivityIntent.setComponent(new ComponentName("com.torderex.viceforandroid",
                        "com.torderex.sharedcode.UI.Feed.HomeFeedsActivity"));
            }
            // The extra is added only when a cast session exists but is not connected.
            if (getCastSession() != null && !getCastSession().isConnected()) {
                mainActivityIntent.putExtra("isFromNavigateUp", true);
            }
            startActivity(mainActivityIntent);
            finish();
        } else {
            finish();
        }
    }
    private void handleApiCallLogs(String apiCall) {
        // The log is written only when the preference is set; it defaults to off.
        if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("api_calls_log_enabled", false)) {
            apiCallsLogTextView.setText(Html.fromHtml(apiCallsLogTextView.getText().toString() + "<br>" + apiCall));
        }
    }

    public void loadImage(ImageView imageView, String imageUrl) {
        // Uses the view's size at call time, which is 0 by 0 before the view has been laid out.
        requestManager.load(PickProcFormatter.formatImageUrlForWidthAndHeight(imageUrl,
                imageView.getWidth(),
                imageView.getHeight()))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                .into(imageView);
    }

    @Override
    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onSessionStarted(CastSession castSession, String s) {
        // Ignored while the activity is finishing.
        if (!isFinishing()) {
            if (videoIsFullscreen) {
                if (playerManager != null && playerManager.getPlayer() != null) {
                    playerManager.getPlayerView().getController().setFullscreen(false);
                }
            }
            if (currentVideo != null) {
                // Locked videos go through the authorization flow before casting; unlocked ones
                // are cast directly.
                if (currentVideo.locked) {
                    checkAutorizationFlow(currentVideo.getTitle(), currentVideo.vms_id, currentVideo.rating, true);
                } else {
                    playCurrentVideoInCast();
                }
            }
            // The local player views are removed from the frame once playback moves to the cast
            // device.
            videoFrame.removeAllViews();
            playerListener.showToolbar();
        }
    }

    public class ResizeAnimation extends Animation {

        private int startHeight;
        private int deltaHeight;
        private int startWidth;
        private int deltaWidth;
        private View view;

        public ResizeAnimation(View v, int startWidth, int endWidth, int startHeight,
                               int endHeight, boolean isFullScreen) {
            this.view = v;
            this.startWidth = startWidth;
            // deltaWidth and deltaHeight hold the target sizes, not differences;
            // applyTransformation interpolates from start to these values.
            this.deltaWidth = endWidth;
            this.startHeight = startHeight;
            this.deltaHeight = endHeight;
        }

        @Override
        public void setFillEnabled(boolean fillEnabled) {
            super.setFillEnabled(fillEnabled);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The cast requires the animated view's parent to be a FrameLayout; gravity is
            // reapplied every frame so the frame stays pinned top-right while it resizes.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            // A target of 0 leaves that dimension untouched rather than shrinking it to nothing.
            // Example: start 2048, target 1536, interpolatedTime 0.5 gives 2048 + (1536 - 2048) *
            // 0.5 = 1792.
            if (deltaHeight != 0) {
                layoutParams.height = (int) (startHeight + (deltaHeight - startHeight) * interpolatedTime);
            }
            if (deltaWidth != 0) {
                layoutParams.width = (int) (startWidth + (deltaWidth - startWidth) * interpolatedTime);
            }
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
