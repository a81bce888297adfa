/*
 * Shows a list of content models in a vertical RecyclerView, either as a two-column grid or as a
 * divided single-column list, under a header row with a sort button, a view-all button and a
 * progress spinner. The constructor builds the RecyclerView and its decorations, setActionable
 * picks which header control is live, and layoutViews (also reached through bindContent) builds
 * the adapter on the UI thread and feeds it the initial data. Later calls to updateContent,
 * updateContentList and updateContentListNoSort append to the shared dataSet and notify the
 * adapter. The sort menu only works after setActionable has been called with type 0, because that
 * is where popupMenu is created.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Updatable;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.DividerItemDecoration;
import com.torderex.sharedcode.utils.viewwidgets.GridItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import timber.log.Timber;

/**
 * Presents content items as a vertical grid or a vertical list, with a header,
 * an optional sort menu and an optional "view all" action.
 */
public class VerticalGridPresenter extends FrameLayout implements Actionable, ItemPresenter, ItemListHeader, ContentBinder, Updatable {
    @BindView(R.id.container_row_content)
    LinearLayout rowContentContainer;
    @BindView(R.id.textview_list_heading)
    TextView contentHeader;
    @BindView(R.id.textview_sort_btn)
    TextView sortBtn;
    @BindView(R.id.imageview_view_all_btn)
    ImageView viewAllBtn;
    @BindView(R.id.container_header)
    ViewGroup headerContainer;
    @BindView(R.id.progressbar)
    ProgressBar spinner;

    /**
     * Fixed at construction; chooses the grid or list layout manager in init, and only one of the
     * two manager fields is ever set.
     */
    boolean isGrid;
    RecyclerView gridLayout;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;

    public ContentFeedAdapter gridFeedAdapter;
    Bundle mDetailedContextBundle;
    int mPresentationType = -1;
    /**
     * Master list that the update methods append to and re-sort; layoutViews replaces it with the
     * caller's list rather than copying it.
     */
    ArrayList<BaseViceModel> dataSet = new ArrayList<>();

    static final int SORT_STATE_ALPHA = 1;
    static final int SORT_STATE_CHRON = 2;
    /**
     * -1 means no sort has been chosen, so updateContentList appends without re-sorting;
     * setActionable type 0 starts it as chronological.
     */
    int sortState = -1;

    PopupMenu popupMenu;
    private ActionListener actionListener;

    public VerticalGridPresenter(Context context, boolean isGrid) {
        super(context);
        this.isGrid = isGrid;
        init(context);
    }

    private void init(Context context) {
        View layout = inflate(context, R.layout.presenter_row, this);
        ButterKnife.bind(this, layout);
        gridLayout = new RecyclerView(context);
        // Keeps the RecyclerView from taking part in nested scrolling with a scrolling parent.
        gridLayout.setNestedScrollingEnabled(false);

        if (isGrid) {
            gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            gridLayout.setLayoutManager(gridLayoutManager);
            gridLayout.addItemDecoration(new GridItemDecoration(2, ViewHelper.pxToDp(10), true));
            gridLayout.setRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(RecyclerView.ViewHolder holder) {
                    Timber.d("onViewRecycled");
                }
            });

            // Converts 4dp to pixels for the side padding; at a density of 2.0 this gives 8px on
            // each side.
            int px1 = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            gridLayout.setPadding(px1, 0, px1, 0);
        } else {
            linearLayoutManager = new LinearLayoutManager(context);
            gridLayout.setLayoutManager(linearLayoutManager);
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
            gridLayout.addItemDecoration(decoration);
        }

        // The RecyclerView is created in code, so it has to be added to the inflated container
        // before it can be shown.
        rowContentContainer.addView(gridLayout);
        FadeInUpAnimator slideInCenterAnimator = new FadeInUpAnimator(new LinearInterpolator());
        slideInCenterAnimator.setSupportsChangeAnimations(true);
        slideInCenterAnimator.setChangeDuration(250);
        gridLayout.setItemAnimator(slideInCenterAnimator);
        sortBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on popupMenu having been created by setActionable with type 0.
                popupMenu.show();
            }
        });
    }

    @Override
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void setActionable(boolean canAction, int actionType) {
        // 0 enables the sort menu, 1 shows the view-all button and forwards clicks to the
        // listener, and 2 hides the whole header; other values change nothing.
        switch (actionType) {
            case 0:
                sortState = SORT_STATE_CHRON;
                sortBtn.setVisibility(canAction ? View.VISIBLE : View.GONE);
                popupMenu = new PopupMenu(getContext(), sortBtn);
                popupMenu.inflate(R.menu.sort_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Sorts a copy and hands it to the adapter, so dataSet keeps its existing
                        // order.
                        ArrayList<BaseViceModel> tempSet = new ArrayList<>(dataSet);
                        switch (item.getItemId()) {
                            case R.id.action_sort_by_name:
                                sortState = SORT_STATE_ALPHA;
                                alphaSortList(tempSet);
                                populateGridLayout(tempSet);
                                sortBtn.setText(item.getTitle());
                                return true;
                            case R.id.action_sort_by_time:
                                timeSortList(tempSet);
                                sortState = SORT_STATE_CHRON;
                                populateGridLayout(tempSet);
                                sortBtn.setText(item.getTitle());
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                // The button label starts as the title of the second menu item, matching the
                // chronological default set above.
                MenuItem item = popupMenu.getMenu().getItem(1);
                sortBtn.setText(item.getTitle());
                break;
            case 1:
                sortBtn.setVisibility(View.GONE);
                viewAllBtn.setVisibility(View.VISIBLE);
                viewAllBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time, not at setup, so the listener may be set any time
                        // before the first click.
                        if (actionListener == null)
                            throw new IllegalStateException("You must call setActionListener() before calling setActionable()");
                        actionListener.onAction(1);
                    }
                });
                break;
            case 2:
                headerContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void alphaSortList(List<? extends BaseViceModel> list) {
        Timber.d("alphaSortList");
        Collections.sort(list, new Comparator<BaseViceModel>() {
            @Override
            public int compare(BaseViceModel lhs, BaseViceModel rhs) {
                // Only Show items are compared, by lower-cased title; when lhs is not a Show the
                // pair counts as equal.
                if (lhs instanceof Show) {
                    Timber.d("lhs: " + ((Show) lhs).getTitle().toLowerCase());
                    Timber.d("rhs: " + ((Show) rhs).getTitle().toLowerCase());
                    return ((Show) lhs).getTitle().toLowerCase().compareTo(((Show) rhs).getTitle().toLowerCase());
                }
                return 0;
            }
        });
    }

    private void timeSortList(List<? extends BaseViceModel> list) {
        Timber.d("timeSortList");

        Collections.sort(list, new Comparator<BaseViceModel>() {
            @Override
            public int compare(BaseViceModel lhs, BaseViceModel rhs) {
                if (lhs instanceof Show) {
                    // Newest first
                    Long lhsDate = Long.parseLong(((Show) lhs).latest_video_publish_date);
                    Long rhsDate = Long.parseLong(((Show) rhs).latest_video_publish_date);
                    return rhsDate.compareTo(lhsDate);
                }
                return 0;
            }
        });
    }

    @Override
    public void layoutViews(int presentationType, Object data, Bundle bundle, int position) {
        int readWatch = 0;
        // The data object must be an ArrayList of models; it becomes dataSet directly.
        dataSet = ((ArrayList<BaseViceModel>) data);
        mPresentationType = presentationType;
        mDetailedContextBundle = bundle;
        boolean usesFooter = false;
        boolean shouldDisplayAds = false;
        // Without a bundle, the footer and ads stay off and readWatch is 0; with a bundle, a
        // missing "usesFooter" key defaults to true.
        if (mDetailedContextBundle != null) {
            usesFooter = mDetailedContextBundle.getBoolean("usesFooter", true);
            shouldDisplayAds = mDetailedContextBundle.getBoolean("shouldDisplayAds");
            readWatch = mDetailedContextBundle.getInt("readWatch");
            Timber.d("shouldDisplayAds: " + shouldDisplayAds);
        }

        // Final copies are needed because the anonymous Runnable below can only capture
        // effectively final locals.
        int finalReadWatch = readWatch;
        final Bundle feedContextBundle = new Bundle();
        feedContextBundle.putInt("readWatch", finalReadWatch);
        boolean finalDisplayAds = shouldDisplayAds;
        boolean finalUsesFooter = usesFooter;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter starts with an empty list, and populateGridLayout then supplies
                // dataSet through the adapter's sort method.
                gridFeedAdapter = new ContentFeedAdapter(new ArrayList<>(), mPresentationType, feedContextBundle, finalDisplayAds, false);
                gridFeedAdapter.setUsesFooter(finalUsesFooter);
                gridFeedAdapter.setHasStableIds(true);
                gridLayout.setAdapter(gridFeedAdapter);
                // Blocks focus from moving into the item views.
                gridLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                populateGridLayout(dataSet);
                spinner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setListHeader(String text) {
        // StringTokenizer skips empty tokens, so "A\n\nB" also counts as two lines.
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // With exactly two lines, the second is coloured gray; for "Shows\n12 items" the span
        // covers the last 8 characters, "12 items".
        if (tokenizer.countTokens() == 2) {
            SpannableString spannableString = new SpannableString(tokenizer.nextToken());
            SpannableString sString = new SpannableString(tokenizer.nextToken());

            stringBuilder.append(spannableString);
            stringBuilder.append("\n");
            stringBuilder.append(sString);

            stringBuilder.setSpan(new ForegroundColorSpan(Color.GRAY),
                    stringBuilder.length() - sString.length(),
                    stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentHeader.setText(stringBuilder);
        } else {
            // Any other number of lines is shown as plain text with no colouring.
            contentHeader.setText(text);
        }
    }

    @Override
    public void setListHeaderVisible(boolean headerVisible) {
        // Looks the header up by id instead of using the bound headerContainer field; both refer
        // to the same id.
        findViewById(R.id.container_header).setVisibility(headerVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindContent(int presentationType, Object data, Bundle bundle, int position) {
        layoutViews(presentationType, data, bundle, position);
    }

    private void populateGridLayout(final ArrayList<? extends BaseViceModel> data) {
        Timber.d("LayoutHeight: " + rowContentContainer.getHeight());
        // Passes the whole list to the adapter's sort method, which is how both the first fill and
        // the menu re-sorts reach the adapter.
        gridFeedAdapter.sort((ArrayList<BaseViceModel>) data);
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinner.setVisibility(View.GONE);
            }
        });
        Timber.d("LayoutHeight: " + rowContentContainer.getHeight());
    }

    @Override
    public <T extends BaseViceModel> void updateContent(T content) {
        // contentList is built but not used further.
        ArrayList<BaseViceModel> contentList = new ArrayList<>();
        contentList.add(content);
        // The old size is the index the new item takes, because it is appended at the end.
        int lastIndex = dataSet.size();
        // Duplicates, as judged by equals, are ignored, so adding the same item twice changes
        // nothing.
        if (!dataSet.contains(content)) {
            dataSet.add(content);
            gridFeedAdapter.notifyItemInserted(lastIndex);
        }
    }

    @Override
    public <T extends BaseViceModel> void updateContentList(List<T> contentList) {
        int lastIndex;
        Timber.d("updateContentList");
        lastIndex = dataSet.size();
        for (int i = 0; i < contentList.size(); i++) {
            if (!dataSet.contains(contentList.get(i))) {
                dataSet.add(contentList.get(i));
            }
        }
        // The inserted range uses the size of the incoming list, even when some items were skipped
        // as duplicates.
        gridFeedAdapter.notifyItemRangeInserted(lastIndex, contentList.size());
        // After appending, dataSet is re-sorted in the current order, and the full refresh below
        // redraws every item at its new position.
        if (sortState == SORT_STATE_CHRON) {
            timeSortList(dataSet);
        } else if (sortState == SORT_STATE_ALPHA) {
            alphaSortList(dataSet);
        }
        gridFeedAdapter.notifyDataSetChanged();
    }

    public <T extends BaseViceModel> void updateContentListNoSort(List<T> contentList) {
        // Only items that are actually added are counted; with 5 existing items and 3 incoming,
        // one of them a duplicate, this notifies an insert of 2 items at index 5.
        int startingIndex = dataSet.size();
        int sum = 0;
        for (int i = 0; i < contentList.size(); i++) {
            if (!dataSet.contains(contentList.get(i))) {
                Timber.d("AddingNewData");
                dataSet.add(contentList.get(i));
                sum++;
            }
        }
        gridFeedAdapter.notifyItemRangeInserted(startingIndex, sum);
    }

    @Override
    public View getPresenter() {
        // The presenter is its own view, so callers add this object directly to their layout.
        return this;
    }
}
