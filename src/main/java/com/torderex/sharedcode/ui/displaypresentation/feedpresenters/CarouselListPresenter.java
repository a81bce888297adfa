/*
 * A horizontally scrolling carousel row for a content feed. It inflates a layout holding a header,
 * optional sort and "view all" controls and a RecyclerView, then binds a list of items to a
 * ContentFeedAdapter. bindContent and layoutViews replace the adapter and reset swipe tracking on
 * each call. The scroll listener reads that adapter and the bundle saved by layoutViews to send a
 * swipe analytics event when the list comes to rest on a new position. While attached to a window
 * the view is registered on the default EventBus, and a ShowMetaEvent clears the "isShowingMeta"
 * flag on other shows in the list.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.EventBus.ShowMetaEvent;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.TouchEventsInterceptorLayout;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.StringTokenizer;

import timber.log.Timber;

/**
 * Acts as its own presenter view, since getPresenter returns this; the bound fields below are
 * filled by ButterKnife in init, so they are set before the constructor returns.
 */
public class CarouselListPresenter extends FrameLayout implements Actionable, ItemPresenter, ItemListHeader, ContentBinder {

    @BindView(R.id.container_horizontal_row_content)
    public RecyclerView recyclerView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.textview_list_heading)
    TextView contentHeader;

    @BindView(R.id.textview_sort_btn)
    TextView sortBtn;

    @BindView(R.id.container_view_all_btn)
    View viewAllBtnContainer;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.top_divider)
    View topDivider;

    @BindView(R.id.bottom_divider)
    View bottomDivider;

    @BindView(R.id.container_header)
    ViewGroup headerContainer;

    @BindView(R.id.horizontal_list_container_dek)
    TextView contentContainerDek;

    @BindView(R.id.horizontal_list_container)
    LinearLayout listContainer;

    /**
     * Null until the first bind and replaced on each layoutViews call, which is why the scroll,
     * click and event handlers check it before use.
     */
    ContentFeedAdapter contentFeedAdapter;

    @BindView(R.id.horizontal_list_layout)
    TouchEventsInterceptorLayout horizontalListLayout;

    private Actionable.ActionListener actionListener;

    /**
     * Built anew on each setActionable call with layer type 0.
     */
    PopupMenu popupMenu;

    /**
     * Bundle from the last layoutViews call; the scroll listener reads fragmentType,
     * displayModuleTitle and fragmentTag from it.
     */
    private Bundle extraBundle;

    /**
     * Position last reported in a swipe event; -1 means nothing has been reported since the last
     * bind, so the first qualifying resting position after a bind is reported.
     */
    private int trackedFirstVisiblePosition = -1;

    public CarouselListPresenter(Context context) {
        super(context);
        init(context);
    }

    /**
     * Must finish before any other method touches the bound views, because ButterKnife.bind fills
     * them from the layout inflated into this view.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.horizontal_list_row, this);

        ButterKnife.bind(this, view);

        // Gives each item 15dp on its right; the first item also gets a left inset of 15dp, or
        // 30dp on tablets, which lines it up with the header's left margin set in layoutViews.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int padding = ViewHelper.dpToPx(15);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ViewHelper.isTablet() ? ViewHelper.dpToPx(30) : padding;
                    outRect.right = padding;
                } else {
                    outRect.right = padding;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {

                return super.canScrollHorizontally();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With a cache size of 0, views scrolled off screen go straight to the recycled pool
        // instead of being kept for quick reuse at their position.
        recyclerView.setItemViewCacheSize(0);

        // Hidden until setActionable with layer type 0 shows it.
        sortBtn.setVisibility(View.GONE);

        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {

                // Only the idle state is handled, so tracking runs once when a drag or fling
                // settles rather than on each scroll step.
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Tracking needs at least two items, and the data set is treated as
                        // CollectionItems when the item at position 0 is one.
                        if (null != contentFeedAdapter && contentFeedAdapter.getDataSet().size() > 1) {
                            if (null != contentFeedAdapter.getDataSet().get(0) && contentFeedAdapter.getDataSet().get(0) instanceof CollectionItem) {

                                LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
                                // Gives -1 when no item is completely visible, and that case is
                                // skipped below.
                                int lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition();

                                // if at the beginning of the scroll, everything is visible after the end anyway so just clamp to 0
                                if (view.computeHorizontalScrollOffset() == 0 && lastVisiblePosition == 1) {
                                    // For example, at rest at the start with items 0 and 1 fully
                                    // visible, position 1 becomes 0, so index 0 is reported.
                                    lastVisiblePosition = 0;
                                }
                                if (lastVisiblePosition != -1) {
                                    // is first completely visible positon not the same as the trackedFirstVisiblePosition currently
                                    if (lastVisiblePosition != trackedFirstVisiblePosition) {

                                        // Stays empty unless the target record is a Collection
                                        // with module_type "carousel" or the screen shows the Free
                                        // This Week list; an empty type stops the event below.
                                        String carouselType = "";

                                        if (((CollectionItem) contentFeedAdapter.getDataSet().get(lastVisiblePosition)).getRecord() instanceof Collection) {

                                            if (null != ((CollectionItem) contentFeedAdapter.getDataSet().get(lastVisiblePosition)).getRecord()
                                                    && null != ((Collection) ((CollectionItem) contentFeedAdapter.getDataSet().get(lastVisiblePosition)).getRecord()).module_type
                                                    && (((Collection) ((CollectionItem) contentFeedAdapter.getDataSet().get(lastVisiblePosition)).getRecord()).module_type).equals("carousel")) {

                                                carouselType = "Playlists";
                                            }
                                        }

                                        // Defaults used when no bundle has been bound.
                                        String screenName = "Watch Section - Popular";
                                        String trackingScreenName = "WatchSection";

                                        if (null != extraBundle) {

                                            // fragmentType defaults to 2; only 0 switches the
                                            // category to LatestScreen and allows the Free This
                                            // Week label.
                                            final int fragmentType = extraBundle.getInt("fragmentType", 2);
                                            final String title = extraBundle.getString("displayModuleTitle", "");

                                            String feedFragmentTag = extraBundle.getString("fragmentTag", "POPULAR");
                                            screenName = AnalyticsHelper.getScreenNameFromTag(feedFragmentTag, fragmentType, false, null);

                                            if (fragmentType == 0) {

                                                // Compares the module title with the localized
                                                // string ignoring case, and overrides any Playlists
                                                // label set above.
                                                if (title.toUpperCase().equals(getContext().getString(R.string.free_this_week).toUpperCase())) {
                                                    carouselType = "Free This Week";
                                                }

                                                trackingScreenName = "LatestScreen";
                                            }
                                        }

                                        // For example, with "WatchSection" and "Playlists" the key
                                        // becomes "WatchSection | Swipe | Playlists".
                                        final String trackKey = "{screen_name} | Swipe | {carousel_type}"
                                                .replace("{screen_name}", trackingScreenName)
                                                .replace("{carousel_type}", carouselType);

                                        // The key always contains the fixed separator text, so the
                                        // carousel type decides whether the event is sent.
                                        if (!trackKey.isEmpty() && !carouselType.isEmpty()) {

                                            // Recorded only when an event is sent, so settling
                                            // again on the same position sends nothing, while
                                            // coming back after another position was reported
                                            // sends again.
                                            trackedFirstVisiblePosition = lastVisiblePosition;

                                            AnalyticsManager.getInstance().trackEvent(trackKey,
                                                    new AnalyticsDataBuilder()
                                                            .setScreeName(screenName)
                                                            .setMvpd(AnalyticsHelper.getProvider())
                                                            .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                                            .setCategory(trackingScreenName)
                                                            .setItemIndex(String.valueOf(lastVisiblePosition))
                                                            .setLabel(carouselType)
                                                            .build()
                                            );
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * With isForShowHeader, a tap on the header posts a ListItemOnClickEvent with isFromShowHeader
     * set, but only when the adapter holds at least one item; otherwise it sets whether the
     * interceptor layout withholds touches from its children and gives it a click listener.
     */
    private void setLayoutClickListener(boolean withholdTouchEvents, boolean isForShowHeader) {

        if (isForShowHeader) {
            headerContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != contentFeedAdapter) {
                        if (contentFeedAdapter.getDataSet().size() >= 1) {
                            Bundle extras = new Bundle();

                            extras.putBoolean("isFromShowHeader", true);

                            EventBus.getDefault().post(new ListItemOnClickEvent(null, extras));
                        }
                    }
                }
            });
        } else {
            horizontalListLayout.setWithholdTouchEventsFromChildren(withholdTouchEvents);
            horizontalListLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty click listener
                }
            });
        }

    }

    private void setCarouselListDescription(String description) {
        contentContainerDek.setText(description);
    }

    /**
     * Called by the default EventBus while this view is registered, which lasts from attach to
     * detach.
     */
    public void onEvent(ShowMetaEvent event) {

        Timber.d("OnShoWMetaEvent");

        if (null != contentFeedAdapter && contentFeedAdapter.getDataSet() != null) {
            // For each entry, whether a Show or a CollectionItem holding one, a show whose id
            // differs from event.showId and whose flag is set has the flag cleared and only its
            // row refreshed; the matching show keeps its state.
            for (int i = 0; i < contentFeedAdapter.getDataSet().size(); i++) {

                Show show = null;
                if (contentFeedAdapter.getDataSet().get(i) instanceof Show) {
                    show = (Show) contentFeedAdapter.getDataSet().get(i);
                } else if (contentFeedAdapter.getDataSet().get(i) instanceof CollectionItem) {
                    show = ((CollectionItem) contentFeedAdapter.getDataSet().get(i)).getShow();
                }

                if (show != null && !show.id.equals(event.showId)) {
                    if (show.displayData.getBoolean("isShowingMeta")) {
                        show.displayData.putBoolean("isShowingMeta", false);
                        this.contentFeedAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setActionable(boolean visible, int layerType) {
        Timber.d("setActionable");
        switch (layerType) {
            case 0:
                sortBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
                popupMenu = new PopupMenu(getContext(), sortBtn);
                popupMenu.inflate(R.menu.sort_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });

                sortBtn.setText(popupMenu.getMenu().getItem(0).getTitle());

                break;
            case 1:
                sortBtn.setVisibility(View.GONE);
                viewAllBtnContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

                viewAllBtnContainer.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setActionListener may be called
                        // before or after this setup.
                        if (null != actionListener) {
                            actionListener.onAction(1);
                        }
                    }
                });
                break;
            case 2:
                headerContainer.setVisibility(View.GONE);

                break;
        }

    }

    @Override
    public View getPresenter() {
        return this;
    }

    /**
     * Expects contents to be an ArrayList and bundle to be non-null, since bundle is read without
     * a check.
     */
    @Override
    public void layoutViews(int viewType, Object contents, Bundle bundle, int itemPosition) {

        ArrayList<Object> dataSet = (ArrayList<Object>) contents;

        extraBundle = bundle;

        // Resets swipe tracking so a reused row does not compare positions against its previous
        // list.
        trackedFirstVisiblePosition = -1;

        bundle.getInt("hero_display_type", -1);

        contentFeedAdapter = new ContentFeedAdapter((ArrayList) dataSet,
                viewType,
                bundle,
                false,
                false);

        contentFeedAdapter.setUsesFooter(false);

        recyclerView.setAdapter(contentFeedAdapter);

        // Hides "view all" on each bind, so setActionable(true, 1) must be called after
        // bindContent to show it.
        viewAllBtnContainer.setVisibility(View.GONE);

        ((LinearLayout.LayoutParams) this.headerContainer.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
        ((LinearLayout.LayoutParams) this.headerContainer.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(15);
        contentHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        this.listContainer.setPadding(0, 0, 0, ViewHelper.dpToPx(30));

        // Tablets get a 30dp left and 20dp bottom header margin and a 24sp heading instead of the
        // 15dp margins set above.
        if ( ViewHelper.isTablet() ){
            ((LinearLayout.LayoutParams) this.headerContainer.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
            ((LinearLayout.LayoutParams) this.headerContainer.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(20);
            contentHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }

        // With an empty list the progress bar keeps its current visibility.
        if (contentFeedAdapter.getItemCount() >= 1) {

            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void setListHeader(String header) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        StringTokenizer st = new StringTokenizer(header, "\n");
        if (st.countTokens() == 2) { // line breaker get 2 tokens
            contentHeader.setText(st.nextToken().toString().toUpperCase());
        } else {
            contentHeader.setText(header);
        }

    }

    @Override
    public void setListHeaderVisible(boolean visible) {
        // Looks up the same view that is bound to headerContainer.
        findViewById(R.id.container_header).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindContent(int viewType, Object items, Bundle bundle, int itemPosition) {
        // The itemPosition argument is replaced by 0.
        this.layoutViews(viewType, items, bundle, 0);
    }

    /**
     * Changes only the heading text view, not its header container.
     */
    public void setHeaderVisible() {

        contentHeader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so the bus holds no reference to this view while it is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The check prevents a second registration when the view is attached again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
