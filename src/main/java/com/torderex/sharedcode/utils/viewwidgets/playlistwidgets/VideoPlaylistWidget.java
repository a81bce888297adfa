/*
 * Shows a paged list of videos for a show or collection, grouped into seasons in a sorted map and
 * shown one season at a time in a RecyclerView inside a NestedScrollView. setPlaylistVideos must
 * run first: it fills the season pages, picks the shown season, and creates the layout manager and
 * adapter. When the user scrolls to the bottom, the scroll listener asks for the next page, and
 * the loaders append the results to the season that made the request. A season picker dialog swaps
 * in an adapter for another page. setVideo and clearNowPlaying move a "nowPlaying" flag on the
 * matching list item.
 */
package com.torderex.sharedcode.utils.viewwidgets.playlistwidgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.show.MultiPlaylistAdapter;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.PlaylistBlock;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import okhttp3.Headers;

import org.jsoup.helper.StringUtil;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Layout container for the playlist. All its state is kept on the widget and is read or changed
 * only from UI-thread callbacks: the scroll listener, the dialog listeners and the loader
 * runnables.
 */
public class VideoPlaylistWidget extends FrameLayout {
    @BindView(R.id.playlist_listview)
    public RecyclerView playlistListView;

    @BindView(R.id.season_picker)
    ViceTextView seasonPicker;

    @BindView(R.id.season_picker_frame)
    FrameLayout seasonPickerFrame;

    @BindView(R.id.playlist_title_view)
    ViceTextView titleView;

    @BindView(R.id.video_playlist_nestedscrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.padding)
    View padding;

    @BindView(R.id.playlist_block)
    PlaylistBlock playlistBlock;


    /**
     * Key in episodesLists of the season on screen. The value 0 is labelled WEBISODES, and -1
     * holds collection or non-episode videos.
     */
    private int seasonNumber;

    public ContentFeedAdapter mAdapter;
    /**
     * Total reported by the X-Total-Count header of the last network response. It is one field
     * shared by every season and by both loaders.
     */
    private int totalCount;
    /**
     * A TreeMap, so the keys ascend. The picker lists seasons in that order, and with several
     * seasons the last key is the default.
     */
    private TreeMap<Integer, EpisodePage> episodesLists = new TreeMap<>();
    /**
     * Set while a page request is in flight, so the scroll listener does not start a second one.
     */
    private boolean mIsLoading = false;
    /**
     * Rows left below the last visible one at which paging starts: 10 for episodes and 24 for
     * clips, the same as the page sizes requested.
     */
    private int visibleThreshold;

    private boolean isCollection = false;
    private AlertDialog dialog;

    private boolean hasSeasonEpisodes = false;
    private Video currentVideo;
    /**
     * True while some list item carries the nowPlaying flag. clearNowPlaying returns early when it
     * is false.
     */
    private boolean isNowPlayingVisible = false;
    private GridLayoutManager mLayoutManager;
    private boolean gridDisplay = false;

    private int SHOW_PLAYLIST = 1;
    private int VIDEO_PLAYLIST = 2;
    /**
     * Holds SHOW_PLAYLIST or VIDEO_PLAYLIST once initSeasonPicker has run. The loaders mark the
     * now-playing item only for VIDEO_PLAYLIST.
     */
    private int playlistType = -1;

    public VideoPlaylistWidget(Context context) {
        super(context);
        init(context);
    }

    public VideoPlaylistWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlaylistWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers, including the empty feedContextBundle, run before this body. So the
     * given bundle replaces the empty one before init reads its flags.
     */
    public VideoPlaylistWidget(Context context, boolean isTile, boolean isIncludedInDetails, RequestManager requestManager, Bundle contextBundle) {
        super(context);
        this.gridDisplay = isTile;
        this.mIsDark = isIncludedInDetails;
        this.requestManager = requestManager;
        this.feedContextBundle = contextBundle;
        init(context);
    }

    /**
     * Must run after feedContextBundle is set, because both this method and initSeasonPicker read
     * flags from it. The views bound by ButterKnife must exist in the inflated layout.
     */
    private void init(Context context) {
        inflate(context, R.layout.video_playlist_widget, this);
        ButterKnife.bind(this);

        // disable change animations
        RecyclerView.ItemAnimator animator = playlistListView.getItemAnimator();
        // With change animations off, the notifyItemChanged that moves the nowPlaying marker
        // redraws the row in place instead of cross-fading it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        playlistListView.getItemAnimator().setChangeDuration(0);

        // on scroll listener
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Equality holds only when the scroll view is at its lowest position, that is,
                // scrollY equals the child's height minus the viewport height. The list is nested,
                // so it cannot page by its own scrolling.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    int itemCount = mLayoutManager.getItemCount();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

                    // Paging stops for collections, when offline, while a request is running, and
                    // once the current season is marked fully loaded.
                    if (!mIsLoading && !isCollection && ApiHelper.isInternetAvailable() && episodesLists.get(seasonNumber) != null &&
                            !episodesLists.get(seasonNumber).hasLoadedAll) {
                        Video firstVideo = null;
                        String id = null; //- first video in current list (so we can get season/show id)
                        if (episodesLists != null) {
                            // The first video in the season supplies the request id: the season id
                            // for episodes, the show id for clips.
                            firstVideo = episodesLists.get(seasonNumber).videoList.get(0);
                            String seasonId = firstVideo.getEpisode().getSeason().id;
                            id = !firstVideo.isEpisode() ? firstVideo.getShow().id : seasonId;
                        }
                        if (firstVideo == null || id == null) {
                            return;
                        }

                        if (firstVideo.isEpisode()) {
                            visibleThreshold = 10;
                        } else {
                            visibleThreshold = 24;
                        }
                        // Example: with 20 items and the last visible at position 12, 20 <= 12 +
                        // 10, so the next episode page is requested.
                        if (itemCount <= lastVisiblePosition + visibleThreshold) {
                            final Video finalFirstVideo = firstVideo;
                            final String finalId = id;

                            // Appends a null item as the loading row. The success paths remove it,
                            // and so does cancelLoadMore on failure or empty data. It is posted so
                            // the adapter is not changed inside the scroll callback.
                            playlistListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    episodesLists.get(seasonNumber).videoList.add(null);
                                    mAdapter.notifyItemInserted(episodesLists.get(seasonNumber).videoList.size() - 1);
                                }
                            });
                            // page starts at 1 because setPlaylistVideos already supplied the
                            // first page, so the first scroll asks for page 2.
                            episodesLists.get(seasonNumber).page++;

                            loadVideosByPage(episodesLists.get(seasonNumber).page, finalFirstVideo.isEpisode(), finalId, true, seasonNumber);
                        }
                    }
                }
            }
        });

        // Collections and free-episode lists keep everything under key -1, and they never page.
        if (feedContextBundle.getBoolean("isCollection")
                || feedContextBundle.getBoolean("freeEpisodes")) {
            isCollection = true;
        }

        initSeasonPicker();
    }

    private void initSeasonPicker() {
        View.OnClickListener seasonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, so it always lists the seasons present at
                // that moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.LanguageDialog);

                builder.setTitle("SEASONS:");
                LayoutInflater inflater = (LayoutInflater) ViceApplication.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                LinearLayout frame = (LinearLayout) inflater.inflate(R.layout.language_picker, null);
                ListView lv = (ListView) frame.findViewById(R.id.listview);
                final int[] index = {0};

                // Labels come from the map's ascending keys. index[0] ends as the row of the
                // current season, so that row starts checked.
                final CharSequence[] temp = new CharSequence[episodesLists.keySet().size()];
                for (int i = 0; i < episodesLists.keySet().size(); i++) {
                    final int season = (int) episodesLists.keySet().toArray()[i];
                    temp[i] = getSeasonString(season);
                    if (seasonNumber == season) {
                        index[0] = i;
                    }
                }

                SeasonPickerAdapter adapter = new SeasonPickerAdapter(getContext(), R.layout.langauge_picker_item, temp);
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lv.setAdapter(adapter);
                lv.setItemChecked(index[0], true);

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Picking the season already shown only closes the dialog.
                        if (temp[position].toString().equals(seasonPicker.getText())) {
                            dialog.dismiss();
                            return;
                        } else {

                            String season = temp[position].toString();
                            // Reverses getSeasonString: "WEBISODES" becomes 0, and "SEASON 3"
                            // becomes 3 once the prefix is removed.
                            if (season.equals("WEBISODES")) {
                                seasonNumber = 0;
                            } else {
                                season = season.replace("SEASON ", "");
                                seasonNumber = Integer.parseInt(season);
                            }

                            setSeasonPickerText();
                            Timber.d("numEpisodes in  season " + seasonNumber + " : " + episodesLists.get(seasonNumber).videoList.size());
                            // A new adapter is built over the chosen season's own list, with the
                            // same offset rule as setPlaylistVideos. Later loads for that season
                            // then update this adapter.
                            mAdapter = new ContentFeedAdapter(episodesLists.get(seasonNumber).videoList, gridDisplay ? -13 : -20, feedContextBundle, false, mIsDark);

                            handleAdapterFooter(episodesLists.get(seasonNumber).hasLoadedAll, episodesLists.get(seasonNumber).videoList);
                            playlistListView.setAdapter(mAdapter);
                        }

                        dialog.dismiss();

                    }
                });

                builder.setView(frame);
                dialog = builder.create();

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Only rows already laid out are recoloured: the current season in black,
                        // the others in grey. The label is parsed the same way as in the click
                        // handler.
                        final int childCount = lv.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            String season = ((CheckedTextView) lv.getChildAt(i)).getText().toString().replace("SEASON ", "");
                            if ((StringUtil.isNumeric(season) && seasonNumber == Integer.parseInt(season))
                                    || (season.equals("WEBISODES") && seasonNumber == 0)) {
                                ((CheckedTextView) lv.getChildAt(i)).setTextColor(Color.BLACK);
                            } else {
                                ((CheckedTextView) lv.getChildAt(i)).setTextColor(Color.parseColor("#999999"));
                            }
                        }
                    }
                });

                dialog.show();

                // The title view is looked up after show(), once the dialog's views are in place,
                // and restyled in black 20sp bold.
                TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
                Typeface typeface = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Bold.ttf");
                titleView.setTextColor(getResources().getColor(R.color.black));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                titleView.setTypeface(typeface);
            }
        };

        // The text view neither claims the click nor consumes the touch, so taps reach
        // seasonPickerFrame, which holds the listener.
        seasonPicker.setClickable(false);
        seasonPicker.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        seasonPickerFrame.setOnClickListener(seasonListener);

        // The video-detail variant drops the padding and switches the picker to white text, a
        // white arrow and a transparent-white border.
        if (feedContextBundle.getBoolean("isVideoDetailPlaylist")) {
            playlistType = VIDEO_PLAYLIST;
            padding.setVisibility(View.GONE);
            seasonPicker.setTextColor(Color.WHITE);

            seasonPickerFrame.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.square_corners_transparent_white));

            int iconRight = R.drawable.ic_keyboard_arrow_down_white;
            seasonPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRight, 0);
        } else {
            playlistType = SHOW_PLAYLIST;
        }

    }

    /**
     * Builds the label for a season key. Example: 0 gives "WEBISODES", and 2 gives "SEASON 2". The
     * picker click handler parses these labels back.
     */
    private String getSeasonString(int season) {
        if (season == 0) {
            return "WEBISODES";
        }
        return "SEASON " + Integer.toString(season);
    }

    /**
     * Episode pages request 10 full_length or part videos of a season, sorted by descending
     * episode number. Clip pages request 24 videos of the listed types for a show.
     */
    private void loadVideosByPage(int page, boolean isFullEpisode, String id, boolean isLoadMore, int seasonNumber) {
        Timber.d("loadVideosByPage");
        if (isFullEpisode) {
            getVideosByPage(page, seasonNumber, Season.class, id, "full_length,part", "-episode_number", isLoadMore);
        } else {
            getClipsByPage(page, id, "trailer,excerpt,extra_scene,promo,variant,web_only", isLoadMore);
        }
    }

    /**
     * Html.fromHtml(...).toString() drops markup and keeps the plain text. A null title leaves the
     * current text unchanged.
     */
    public void setPlaylistTitle(String title) {
        if (title != null) {
            titleView.setText(Html.fromHtml(title).toString());
        }
    }

    /**
     * Clips always go to the season key that was shown when the request started. clipSeason
     * captures it in case the user switches seasons before the reply.
     */
    private void getClipsByPage(int page, String showId, String video_type, boolean isLoadMore) {
        mIsLoading = true;
        final int clipSeason = seasonNumber;


        DataFetcher.getInstance().getClipsByShow(Show.class, showId, page, 24, video_type, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> response, final ViceResponse viceResponse) {
                // An empty body skips all handling. In that case neither the loading row nor
                // mIsLoading is touched.
                if (!response.body().isEmpty()) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                                // do nothing if connected to internet and found response is cached
                            } else {
                                Headers headers = response.headers();
                                // The total is taken only from network replies that carry the
                                // header. Otherwise the previous totalCount stays.
                                if (viceResponse.getUrl().equals("network-data") && headers.get("X-Total-Count") != null) {
                                    String strTotalCount = headers.get("X-Total-Count");
                                    totalCount = Integer.parseInt(strTotalCount);
                                }
                                if (response.body().size() >= 1 && response.body().get(0) != null) {
                                    // On load-more, the trailing null loading row is removed
                                    // before new items are counted. Example: 24 videos plus the
                                    // null make 25 items; index 24 is removed and
                                    // notifyItemRemoved(24) is sent.
                                    if (isLoadMore) {
                                        episodesLists.get(clipSeason).videoList.remove(episodesLists.get(clipSeason).videoList.size() - 1);
                                        mAdapter.notifyItemRemoved(episodesLists.get(clipSeason).videoList.size());
                                    }

                                    // The now-playing marker is placed only when the current video
                                    // is a clip and no marker is showing yet. The first match in
                                    // the page ends the search.
                                    if (playlistType == VIDEO_PLAYLIST && currentVideo != null && !currentVideo.isEpisode() && !isNowPlayingVisible ) {
                                        for (Video video : response.body()) {
                                            if (setNowPlaying(video, true)) {
                                                break;
                                            }
                                        }
                                    }

                                    // Example: with totalCount 24 and 25 stored items, 24 <= 24,
                                    // so the page is not appended and the footer is switched off.
                                    if (totalCount <= episodesLists.get(clipSeason).videoList.size() - 1) {
                                        mAdapter.setUsesFooter(false);
                                        episodesLists.get(clipSeason).hasLoadedAll = totalCount <= mAdapter.getItemCount() ? true : false;
                                    } else {
                                        int insertStart = episodesLists.get(clipSeason).videoList.size();
                                        episodesLists.get(clipSeason).videoList.addAll(response.body());
                                        if (isLoadMore) {
                                            // Only load-more pages are passed to the callback. The
                                            // first page reached the host through
                                            // setPlaylistVideos.
                                            callback.addToClipsPlaylist(response.body());
                                        }
                                        mAdapter.notifyItemRangeInserted(insertStart, response.body().size());
                                        // The season is marked fully loaded once the adapter's
                                        // count reaches the reported total. That is what stops the
                                        // scroll listener.
                                        if (mAdapter != null && mAdapter.getItemCount() >= 1 && totalCount <= mAdapter.getItemCount()) {
                                            mAdapter.setUsesFooter(false);
                                            episodesLists.get(clipSeason).hasLoadedAll = totalCount > mAdapter.getItemCount() ? false : true;
                                        }
                                        mIsLoading = false;
                                    }
                                } else if (response.body().size() == 1 && response.body().get(0) == null) {
                                    cancelLoadMore(clipSeason, isLoadMore);
                                    if (totalCount <= mAdapter.getItemCount()) {
                                        mAdapter.setUsesFooter(false);
                                        episodesLists.get(clipSeason).hasLoadedAll = totalCount > mAdapter.getItemCount() ? false : true;
                                    }

                                    mIsLoading = false;
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(ViceResponse errorViceResponse) {
                // A failed cache lookup does not cancel loading.
                if (errorViceResponse.getUrl().equals("cache-fail")) {
                    return;
                }
                cancelLoadMore(clipSeason, isLoadMore);
            }

        });
    }

    /**
     * The seasonNumber parameter hides the field. It names the season whose page was requested,
     * and the results go there even if another season is now shown.
     */
    private void getVideosByPage(int page, final int seasonNumber, Class klass, String id, String videoType, String sort, final boolean isLoadMore) {
        Timber.d("getVideosByPage");
        mIsLoading = true;

        DataFetcher.getInstance().makeRecordListCallForRelationId(Video.class, klass, null, id, null, null, page, 10, false, videoType, sort, false, null, new ViceCallback<Response<ArrayList<Video>>>() {
            @Override
            public void success(final Response<ArrayList<Video>> response, final ViceResponse viceResponse) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("getVideosByPage - success: " + viceResponse.getUrl());
                        if (ApiHelper.isInternetAvailable() && viceResponse.getUrl().equals("cache-data")) {
                            // do nothing if connected to internet and found response is cached
                        } else {
                            Headers headers = response.headers();
                            if (viceResponse.getUrl().equals("network-data") && headers.get("X-Total-Count") != null) {
                                String strTotalCount = headers.get("X-Total-Count");
                                totalCount = Integer.parseInt(strTotalCount);
                            }
                            if (response.body().size() >= 1 && response.body().get(0) != null) {
                                if (isLoadMore) {
                                    episodesLists.get(seasonNumber).videoList.remove(episodesLists.get(seasonNumber).videoList.size() - 1);
                                    mAdapter.notifyItemRemoved(episodesLists.get(seasonNumber).videoList.size());
                                }

                                // The now-playing marker is placed only if the current video is an
                                // episode of this same season.
                                if (playlistType == VIDEO_PLAYLIST && currentVideo != null && currentVideo.isEpisode() && currentVideo.episode.season.season_number == seasonNumber && !isNowPlayingVisible ) {
                                    for (Video video : response.body()) {
                                        if (setNowPlaying(video, true)) {
                                            break;
                                        }
                                    }
                                }

                                // no more episodes to load
                                if (totalCount <= episodesLists.get(seasonNumber).videoList.size() - 1) {
                                    mAdapter.setUsesFooter(false);
                                    episodesLists.get(seasonNumber).hasLoadedAll = true;
                                } else {
                                    int insertStart = episodesLists.get(seasonNumber).videoList.size();
                                    episodesLists.get(seasonNumber).videoList.addAll(response.body());
                                    // The adapter is notified only when the season that received
                                    // the items is still the one on screen, since mAdapter wraps
                                    // that season's list.
                                    if (seasonNumber == VideoPlaylistWidget.this.seasonNumber) {
                                        mAdapter.notifyItemRangeInserted(insertStart, response.body().size());
                                        if (mAdapter != null && mAdapter.getItemCount() >= 1 && totalCount <= mAdapter.getItemCount()) {
                                            mAdapter.setUsesFooter(false);
                                            episodesLists.get(seasonNumber).hasLoadedAll = true;
                                        }
                                    }

                                    if (isLoadMore) {
                                        // The second argument is true when the playlist has more
                                        // than one season key.
                                        callback.addToEpisodePlaylist(response.body(), episodesLists.size() > 1);
                                    }
                                    mIsLoading = false;
                                }
                            } else if (response.body().size() == 1 && response.body().get(0) == null) {
                                // The loading row removal here mirrors the load-more branch above,
                                // then the footer is closed once the total is reached.
                                if (episodesLists.size() >= 1) {
                                    if (isLoadMore) {
                                        episodesLists.get(seasonNumber).videoList.remove(episodesLists.get(seasonNumber).videoList.size() - 1);
                                        mAdapter.notifyItemRemoved(episodesLists.get(seasonNumber).videoList.size());
                                    }

                                    if (totalCount <= mAdapter.getItemCount()) {
                                        mAdapter.setUsesFooter(false);
                                        episodesLists.get(seasonNumber).hasLoadedAll = true;
                                    }
                                }
                                mIsLoading = false;
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(ViceResponse errorViceResponse) {
                // Failures, including cache failures, always clear the loading row and reset
                // mIsLoading.
                cancelLoadMore(seasonNumber, isLoadMore);
            }

        }, false);
    }

    /**
     * A failed or empty page takes off the loading row that a load-more added to the season's
     * list and lets the scroll listener page again.
     */
    private void cancelLoadMore(final int season, final boolean isLoadMore) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoadMore) {
                    episodesLists.get(season).videoList.remove(episodesLists.get(season).videoList.size() - 1);
                    mAdapter.notifyItemRemoved(episodesLists.get(season).videoList.size());
                }
                mIsLoading = false;
            }
        });
    }

    /**
     * Calling this again adds videos to the existing pages instead of replacing them. Each video
     * goes under key -1 when the list is a collection or its type is neither full_length nor part;
     * otherwise it goes under its season number.
     */
    public void setPlaylistVideos(ArrayList<Video> playlist, Video currentVideo) {
        Timber.d("setPlaylistVideos");

        ArrayList<Video> videoList;
        for (Video playlistVideo : playlist) {
            // Episodes must return a non-null episode and season here, because the key lookup
            // reads them.
            if (episodesLists.keySet().contains(isCollection || (!playlistVideo.video_type.equals("full_length") && !playlistVideo.video_type.equals("part"))
                    ? -1 : playlistVideo.getEpisode().getSeason().season_number)) {
                // indexPosition records a video's order of arrival within its page. Example: three
                // clips under key -1 get positions 0, 1 and 2.
                if ((isCollection
                        || (!playlistVideo.video_type.equals("full_length") && !playlistVideo.video_type.equals("part")))
                        && episodesLists.get(-1) != null) {
                    int counter = -1;
                    int seasonNumber = -1;
                    if (episodesLists.get(-1) != null) {
                        counter = episodesLists.get(-1).counter;
                        seasonNumber = -1;
                    }
                    if (counter != -1) {
                        playlistVideo.indexPosition = counter;
                        episodesLists.get(seasonNumber).videoList.add(playlistVideo);
                        episodesLists.get(seasonNumber).counter++;
                    }
                } else if (playlistVideo.video_type.equals("full_length") || playlistVideo.video_type.equals("part")) {
                    int seasonNumber = -1;
                    int counter = -1;
                    if (episodesLists.get(playlistVideo.getEpisode().getSeason().season_number) != null) {
                        seasonNumber = playlistVideo.getEpisode().getSeason().season_number;
                        counter = episodesLists.get(seasonNumber).counter;
                        playlistVideo.indexPosition = counter;
                        episodesLists.get(seasonNumber).videoList.add(playlistVideo);
                        episodesLists.get(seasonNumber).counter++;
                    }
                }
            } else {
                // The first video for a key creates the page, taking position 0 and leaving
                // counter at 1.
                videoList = new ArrayList<>();
                videoList.add(playlistVideo);

                EpisodePage seasonPlaylist = new EpisodePage();
                playlistVideo.indexPosition = seasonPlaylist.counter;
                seasonPlaylist.counter++;
                seasonPlaylist.setVideoList(videoList);
                episodesLists.put(isCollection || (!playlistVideo.video_type.equals("full_length") && !playlistVideo.video_type.equals("part")) ? -1 : playlistVideo.getEpisode().getSeason().season_number, seasonPlaylist);
            }
        }

        // With one key the picker is hidden. A real season (a key other than -1) turns on season
        // mode and follows the current video's season.
        if (episodesLists.size() == 1) {
            padding.setVisibility(View.GONE);
            seasonPicker.setVisibility(GONE);
            seasonPickerFrame.setVisibility(GONE);

            seasonNumber = episodesLists.firstKey();
            if (episodesLists.firstKey() != -1) {
                hasSeasonEpisodes = true;
                if (currentVideo != null) {
                    seasonNumber = currentVideo.getEpisode().getSeason().season_number;
                }
            }
        } else {
            hasSeasonEpisodes = true;
            // The optional condensed picker is 350dp wide with a 30dp left margin.
            if (feedContextBundle.getBoolean("condensePicker", false)) {
                ((LinearLayout.LayoutParams) seasonPickerFrame.getLayoutParams()).width = ViewHelper.dpToPx(350.0F);
                ((LinearLayout.LayoutParams) seasonPickerFrame.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30.0F);
            }
            // By default the highest key is shown. Example: keys {1, 2, 3} with a clip playing
            // give season 3, while an episode playing shows its own season.
            if (currentVideo == null || (!currentVideo.video_type.equals("full_length") && !currentVideo.video_type.equals("part"))) {
                seasonNumber = (int) episodesLists.keySet().toArray()[episodesLists.size() - 1];
            } else {
                seasonNumber = currentVideo.getEpisode().getSeason().season_number;
            }

            setSeasonPickerText();
        }

        // Grid mode uses two columns and passes -13 to the adapter; list mode uses one column and
        // passes -20.
        int offset = -20;
        if (gridDisplay) {
            offset = -13;
            mLayoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        }

        if (!isCollection) {
            sortList(hasSeasonEpisodes);
        }

        Timber.e("episodesLists size: " + episodesLists.size());
        Timber.e("episodesLists seasonNumber: " + seasonNumber);
        // If the chosen season has no page, no adapter is attached.
        if (episodesLists.get(seasonNumber) == null) {
            return;
        }

        mAdapter = new ContentFeedAdapter(episodesLists.get(seasonNumber).videoList, offset, feedContextBundle, false, mIsDark);
        handleAdapterFooter(episodesLists.get(seasonNumber).hasLoadedAll, episodesLists.get(seasonNumber).videoList);
        playlistListView.setAdapter(mAdapter);
        playlistListView.setLayoutManager(mLayoutManager);
    }

    private void setSeasonPickerText() {
        seasonPicker.setText(getSeasonString(seasonNumber));

    }

    /**
     * With seasons, every page is sorted by season and then episode, both descending. Example:
     * S2E1, S1E5, S2E3 become S2E3, S2E1, S1E5. Without seasons, only the current page is sorted,
     * and only when it holds episodes.
     */
    private void sortList(boolean hasSeasons) {
        if (hasSeasons) {
            for (EpisodePage item : episodesLists.values()) {
                if (item != null) {
                    Collections.sort(item.videoList, new Comparator<Video>() {
                        @Override
                        public int compare(Video o1, Video o2) {
                            int sortBySeason = (o2.getEpisode().getSeason().season_number - o1.getEpisode().getSeason().season_number) != 0 ?
                                    o2.getEpisode().getSeason().season_number - o1.getEpisode().getSeason().season_number :
                                    o2.getEpisode().episode_number - o1.getEpisode().episode_number;
                            return sortBySeason;
                        }
                    });
                }
            }
        } else {
            if (episodesLists.get(seasonNumber).videoList.size() > 1 &&
                    episodesLists.get(seasonNumber).videoList.get(0) != null && episodesLists.get(seasonNumber).videoList.get(0).isEpisode()) {
                Collections.sort(episodesLists.get(seasonNumber).videoList, new Comparator<Video>() {
                    @Override
                    public int compare(Video o1, Video o2) {
                        return o2.getEpisode().episode_number - o1.getEpisode().episode_number;
                    }
                });
            }
        }
    }

    /**
     * The loading footer is shown only when a list has at least one full page and more remains: 10
     * items for episodes, 24 for clips. Example: 8 episodes give no footer; 10 episodes not on the
     * last page give a footer; 15 clips give none.
     */
    private void handleAdapterFooter(boolean isLastPage, ArrayList<Video> list) {
        if (list.size() >= 10) {
            if (list.get(0) != null && list.get(0).isEpisode()) {
                if (!isLastPage) {
                    mAdapter.setUsesFooter(true);
                } else {
                    mAdapter.setUsesFooter(false);
                }
            } else {
                if (list.size() >= 24) {
                    if (!isLastPage) {
                        mAdapter.setUsesFooter(true);
                    } else {
                        mAdapter.setUsesFooter(false);
                    }
                } else {
                    mAdapter.setUsesFooter(false);
                }
            }
        } else {
            mAdapter.setUsesFooter(false);
        }
    }

    /**
     * The old marker is cleared first, while currentVideo still names the old video. Then the new
     * video is looked up in its own season (season mode) or in the shown list. The method returns
     * true when the new video is found and marked.
     */
    public boolean setVideo(Video video) {
        Timber.d("setVideo");
        clearNowPlaying();
        currentVideo = video;

        // Without any pages there is nothing to mark, so the method returns false.
        if (currentVideo != null && episodesLists != null && episodesLists.size() >= 1) {
            int seasonKey = hasSeasonEpisodes ? currentVideo.getEpisode().getSeason().season_number : seasonNumber;

            ArrayList<Video> videoList = episodesLists.get(seasonKey).videoList;
            for (Video videoItem : videoList) {
                if (setNowPlaying(videoItem, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setTitleMargin(int lefPx, int topPx, int rightPx, int bottomPx) {
        // The cast requires the title's parent in the inflated layout to be a LinearLayout.
        // Setting the params again triggers a new layout.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        layoutParams.leftMargin = lefPx;
        layoutParams.topMargin = topPx;
        layoutParams.rightMargin = rightPx;
        layoutParams.bottomMargin = bottomPx;
        titleView.setLayoutParams(layoutParams);
    }

    public void setListViewMargin(int lefPx, int topPx, int rightPx, int bottomPx) {
        // The same LinearLayout requirement applies to the RecyclerView's parent.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) playlistListView.getLayoutParams());
        layoutParams.leftMargin = lefPx;
        layoutParams.topMargin = topPx;
        layoutParams.rightMargin = rightPx;
        layoutParams.bottomMargin = bottomPx;
        playlistListView.setLayoutParams(layoutParams);
    }

    public void hidePlaylistTitleView(boolean setHidden){
        titleView.setVisibility(setHidden ? GONE : VISIBLE);
    }

    private MultiPlaylistAdapter.PlaylistCallback callback;
    /**
     * The host receives load-more pages through this callback. It must be set before any load-more
     * finishes, because the loaders call it without a null check.
     */
    public void setCallback(MultiPlaylistAdapter.PlaylistCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks in the same list that setVideo searched, so the flag it set is the one cleared. It
     * does nothing when no marker is showing.
     */
    public void clearNowPlaying() {
        if (currentVideo == null || !isNowPlayingVisible) {
            return;
        }

        if (episodesLists != null && episodesLists.size() >= 1) {
            int seasonKey = hasSeasonEpisodes ? currentVideo.getEpisode().getSeason().season_number : seasonNumber;

            ArrayList<Video> videoList = episodesLists.get(seasonKey).videoList;
            for (Video videoItem : videoList) {
                if (setNowPlaying(videoItem, false)) {
                    break;
                }
            }
        }
    }

    /**
     * Items are matched by id. Returns true on a match even when the row is not refreshed, so
     * callers stop searching.
     */
    private boolean setNowPlaying(Video video, boolean showing) {
        if (video == null || !currentVideo.id.equals(video.id)) {
            return false;
        }

        // The flag lives in the item's displayData, so a season shown later still binds with the
        // marker.
        video.displayData.putBoolean("nowPlaying", showing);
        isNowPlayingVisible = showing;

        // If the marked episode's season is not on screen, mAdapter holds another list, so no row
        // is refreshed.
        if (hasSeasonEpisodes && seasonNumber != currentVideo.getEpisode().getSeason().season_number) {
            return true;
        }

        // Finds the item's position in the adapter's data and refreshes just that row.
        for (int i = 0; i < mAdapter.getDataSet().size(); i++) {
            if (((Video) mAdapter.getDataSet().get(i)).id.equals(video.id)) {
                mAdapter.notifyItemChanged(i);
                break;
            }
        }

        return true;
    }

    public void setPlaylistBlock(com.torderex.sharedcode.database.models.Collection collection) {
        // The tablet layout drops the block's top margin.
        playlistBlock.setVisibility(VISIBLE);
        playlistBlock.setPlaylist(collection, requestManager);
        if (ViewHelper.isTablet()) {
            ((LinearLayout.LayoutParams) playlistBlock.getLayoutParams()).topMargin = 0;
        }
    }

    /* Paged video list of one season; key -1 holds the non-episode videos */
    private class EpisodePage {
        /**
         * Holds a null last item while a load-more request is pending.
         */
        ArrayList<Video> videoList;
        /**
         * The last page requested. The scroll listener increments it before each load.
         */
        int page = 1;
        /**
         * Once true, the scroll listener stops asking for more pages of this season.
         */
        boolean hasLoadedAll = false;
        /**
         * Next indexPosition handed out by setPlaylistVideos.
         */
        int counter = 0;

        public EpisodePage() {
        }

        public EpisodePage(ArrayList<Video> videoList) {
            this.videoList = videoList;
        }

        public void setVideoList(ArrayList<Video> videoList) {
            this.videoList = videoList;
        }

    }

    /**
     * Season picker rows. The item layout must contain a CheckedTextView with id
     * android.R.id.text1, which getView restyles in bold.
     */
    public class SeasonPickerAdapter extends ArrayAdapter {

        public SeasonPickerAdapter(Context context, int resourceId, CharSequence[] items) {
            super(context, resourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            CheckedTextView textView = view.findViewById(android.R.id.text1);
            Typeface typeface = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Bold.ttf");

            textView.setTypeface(typeface);
            return view;
        }
    }

    /**
     * These fields are assigned by the five-argument constructor. Other constructors keep an
     * empty bundle.
     */
    private Bundle feedContextBundle = new Bundle();
    /**
     * Passed to every ContentFeedAdapter this widget builds.
     */
    private boolean mIsDark;
    /**
     * Used only to load the playlist block's images.
     */
    private RequestManager requestManager;

    /**
     * True when the playlist has more than one key, or a single key that is a real season.
     */
    public boolean hasSeasonEpisodes() {
        return hasSeasonEpisodes;
    }
}
