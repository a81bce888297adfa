/*
 * Turns a list of display modules into the rows of a RecyclerView feed. getItemViewType maps each
 * module's module_type string to a row type, onCreateViewHolder asks DisplayModulePresenter to
 * build a holder for that type, and onBindViewHolder picks a layout code and bundle for the holder
 * from the module's record or collection items. Per-module UI state, such as the selected hero
 * page and the carousel scroll offset, is written into each module's displayData by listeners set
 * at bind time, so it survives holder reuse. onViewRecycled removes those listeners. The update
 * methods replace the list and notify the adapter.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.displaypresentation.ItemViewHolder;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CarouselListPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CircularListPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.RefreshDisplayModuleInterface;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.LoadingRowViewHolder;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class DisplayModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One random value per adapter instance, put into the bundle of every ad row this adapter
     * binds, so all its ad rows carry the same tag.
     */
    public String adImpressionTag = Integer.valueOf(new Random().nextInt()).toString();

    /**
     * May hold null entries, which getItemViewType treats as the paging loading row.
     */
    public List<DisplayModule> mDisplayModuleList;
    public boolean mUsesFooter = false;
    public Bundle mFeedContextBundle;
    /**
     * Last sort action chosen on a sort header row. It is passed to setActionable so a rebound
     * sort row shows that choice, and it starts at 103 until a sort action is taken.
     */
    public int CURRENT_SORT_ACTION = 103;
    /**
     * Value of the position field of the first "single_item" module, passed to
     * ViewHelper.calculateSpanSize when a single collection item is bound.
     */
    int singleItemStartPos = -1;
    public Actionable.ActionListener mActionListener;
    public RefreshDisplayModuleInterface refreshDataSetinterface;

    /**
     * The caller's list is kept by reference, not copied. The scan stops at the first
     * "single_item" module; if there is none, singleItemStartPos stays 0.
     */
    public DisplayModuleAdapter(List<DisplayModule> displayModuleList, Bundle feedContextBundle, Actionable.ActionListener actionListener){
        mDisplayModuleList = displayModuleList;
        mFeedContextBundle = feedContextBundle;
        mActionListener = actionListener;
        singleItemStartPos = 0;

        for (int i = 0; i < mDisplayModuleList.size(); i++){
            if (mDisplayModuleList.get(i).module_type.equals("single_item")){
                singleItemStartPos = mDisplayModuleList.get(i).position;
                break;
            }
        }
    }

    /**
     * Unlike the constructor, this does not reset singleItemStartPos. If the new list has no
     * "single_item" module, the value from the previous list is kept.
     */
    public void updateDisplayModules(List<DisplayModule> displayModules){
        this.mDisplayModuleList = displayModules;
        notifyDataSetChanged();

        for (int i = 0; i < mDisplayModuleList.size(); i++){
            if (mDisplayModuleList.get(i).module_type.equals("single_item")){
                singleItemStartPos = mDisplayModuleList.get(i).position;
                break;
            }
        }
    }

    /**
     * Empties and refills the list object the adapter already holds, so the list first given to
     * the constructor is changed in place. For example, with oldSize 10 and newSize 14, rows 1 to
     * 9 are reported changed and rows 10 to 13 inserted. When the sizes match, the else branch
     * reports a removal of zero rows.
     */
    public void updateDisplayModulesForScreenWithStaticHeader(List<DisplayModule> mDisplayModules){
        int oldSize = this.mDisplayModuleList.size();
        this.mDisplayModuleList.clear();
        this.mDisplayModuleList.addAll(mDisplayModules);
        // Notifying starts at 1 so the static header row at 0 is not rebound. Rows beyond the
        // shorter of the two lists are reported as inserted or removed.
        int newSize = mDisplayModuleList.size();
        this.notifyItemRangeChanged(1, Math.min(oldSize, newSize) - 1); //header not included
        if (newSize > oldSize) {
            this.notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else {
            this.notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }


    /**
     * View types from getItemViewType arrive here: -112 is the paging row, and a non-negative type
     * is an ad row's position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Handle type for paginated listing. Results in the loading item view holder being created.
        if (viewType == -112) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paging_loading_row, parent, false);
            return new LoadingRowViewHolder(view);
        }

        int collectionType = viewType;

        // Every ad row has its own view type, so RecyclerView only reuses an ad holder for the
        // same position. Here all of them share one builder type.
        if (viewType >= 0){ //ad rows use their position as view type
            collectionType = -113;
        }

        return (RecyclerView.ViewHolder) DisplayModulePresenter.buildViewHolder(parent.getContext(), collectionType);
    }

    /**
     * Bind-time listeners hold the module they were bound for. Clearing them stops a recycled
     * carousel or pager from writing its scroll or page state into that old module's displayData
     * before it is rebound.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder){
        super.onViewRecycled(holder);

        if (holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            if (itemViewHolder.presenter instanceof CarouselListPresenter){
                ((CarouselListPresenter)itemViewHolder.presenter).recyclerView.setOnScrollListener(null);
            }

            if (itemViewHolder.presenter instanceof CircularListPresenter){
                ((CircularListPresenter)itemViewHolder.presenter).viewPager.setOnPageChangeListener(null);
            }
        }
    }

    /**
     * The layout code passed to layoutViews depends on the row type and, for some rows, on the
     * class or model type of the record or of the first collection item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //if adapter is using paging and has reached the end
        if (position == mDisplayModuleList.size() || holder instanceof LoadingRowViewHolder){
            return;
        }

        final DisplayModule displayModule = mDisplayModuleList.get(position);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        List<CollectionItem> items = null;

        if (displayModule.collection != null){
            items = displayModule.collection.collection_items;
        }

        // Copying the feed bundle keeps per-row keys such as adImpressionTag or collectionId out
        // of the shared mFeedContextBundle. Header rows further down pass the shared bundle
        // itself.
        final Bundle viewBundle = new Bundle(mFeedContextBundle);

        // For ad rows this is the position, so an ad row only reaches the TYPE_AD_ITEM case when
        // its position equals that constant. Otherwise it falls through to the default branch.
        int displayType = getItemViewType(position);

        switch (displayType){
            case DisplayModulePresenter.TYPE_EMPTY_SPACE:
                itemViewHolder.layoutViews(-22, items, viewBundle, position);
                break;

            case DisplayModulePresenter.TYPE_AD_ITEM:
                viewBundle.putString("adImpressionTag", adImpressionTag);
                viewBundle.putBoolean("isFirstAdInFeed", displayModule.displayData.getBoolean("isFirstAdInFeed", false));
                ((ItemPresenter)holder).layoutViews(-17, displayModule.getRecord(), viewBundle, position);
                break;

            // Articles and videos depend on the feed's "contentDisplayCondensed" flag. Collections
            // also get a spanSize worked out from this module's position, the first single-item
            // position and the number of single items.
            case DisplayModulePresenter.TYPE_SINGLE_ITEM:
                boolean isCondensedStyle = mFeedContextBundle.getBoolean("contentDisplayCondensed", false);
                int itemDisplayType;
                switch (displayModule.getRecord().getModelType()){
                    case ModelTypeProvider.ARTICLE:
                    case ModelTypeProvider.VIDEO:
                        itemDisplayType = isCondensedStyle ? -20 : -13;
                        break;
                    case ModelTypeProvider.COLLECTION:
                        viewBundle.putInt("spanSize",ViewHelper.calculateSpanSize(displayModule.position, singleItemStartPos, getSingleItemCount()));
                        itemDisplayType = -7;
                        break;
                    case ModelTypeProvider.SHOW:
                        itemDisplayType = -6;
                        break;
                    default:
                        itemDisplayType = -1;
                        break;
                }
                itemViewHolder.layoutViews(itemDisplayType, displayModule.getRecord(), viewBundle, position);
                break;

            // Hero rows reach this case only when getItemViewType fell back to TYPE_LOOPING_LIST.
            // The layout code is read again from the same bundle key with the same -10 default.
            case DisplayModulePresenter.TYPE_LOOPING_LIST:
                int heroDisplayType = mFeedContextBundle != null ? mFeedContextBundle.getInt("hero_display_type", -10) : -10;
                itemViewHolder.layoutViews(heroDisplayType, items, viewBundle, position);
                // Holds the raw pager index saved by onPageSelected below, or 0 the first time,
                // since the key is read without a default.
                int currentDisplayPage = displayModule.displayData.getInt("selectedPage");

                int listSize = ((CircularListPresenter) itemViewHolder.presenter).adapter.mDataList.size();

                // Reducing modulo listSize and adding 1000 * listSize keeps the same page while
                // keeping the index high. For example, with listSize 5 and a saved 5003, this
                // gives 3 + 5000 = 5003. With a saved 7 it gives 2 + 5000 = 5002.
                if (listSize > 0){
                    ((CircularListPresenter) itemViewHolder.presenter).viewPager.setCurrentItem(currentDisplayPage % listSize + (1000 * listSize));
                }

                ((CircularListPresenter) itemViewHolder.presenter).viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Timber.d("pageSelected: " + position);
                        displayModule.displayData.putInt("selectedPage", position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                break;

            case DisplayModulePresenter.TYPE_HERO_VICELAND_BANNER:
                itemViewHolder.layoutViews(-25, displayModule, viewBundle, position);
                break;

            case DisplayModulePresenter.TYPE_SECTION_HEADER:
            case DisplayModulePresenter.TYPE_DATE_HEADER:
            case DisplayModulePresenter.TYPE_SHOW_SORT:
                if (displayModule.actionType.equals("shows_sort") && itemViewHolder.presenter instanceof Actionable){
                    // The listener is set in a posted runnable, so it runs after this bind
                    // returns. The row shows the last action chosen.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((Actionable) itemViewHolder.presenter).setActionListener(new Actionable.ActionListener() {
                                @Override
                                public void onAction(int action) {
                                    // Without a refresh interface the action is ignored, and
                                    // CURRENT_SORT_ACTION is not updated either.
                                    if (refreshDataSetinterface != null){
                                        refreshDataSetinterface.requestRefreshDataSet(action);
                                        CURRENT_SORT_ACTION = action;
                                    }
                                }
                            });

                            ((Actionable) itemViewHolder.presenter).setActionable(true, CURRENT_SORT_ACTION);
                        }
                    });
                }

                // Section, date and sort headers share this branch. The layout code comes from the
                // row's view type, and the shared feed bundle is passed instead of the per-row
                // copy.
                if (displayType == -107){
                    itemViewHolder.layoutViews(-16, displayModule, mFeedContextBundle, position);
                } else if (displayType == -21){
                    Timber.d("DateHeaderItem onBindViewHolder");
                    itemViewHolder.layoutViews(-21, displayModule, mFeedContextBundle, position);
                } else {
                    itemViewHolder.layoutViews(-18, displayModule, mFeedContextBundle, position);
                }
                break;

            // Reads collection.id without a null check, so this row type relies on the module
            // having a collection.
            case DisplayModulePresenter.TYPE_HERO_CTA:
                viewBundle.putString("collectionId",  displayModule.collection.id);
                itemViewHolder.layoutViews(-14, items, viewBundle, position);
                break;

            // The first item decides the layout for the whole list: -7 when it wraps a Collection,
            // and -13 in every other case, including a null or empty list.
            case DisplayModulePresenter.TYPE_VERTICAL_LIST:
                if (items != null && items.size() > 0 && items.get(0).getRecord() instanceof Collection){
                    itemViewHolder.layoutViews(-7, items, viewBundle, position);
                }else {
                    itemViewHolder.layoutViews(-13, items, viewBundle, position);
                }

                if (itemViewHolder instanceof ItemListHeader){
                    StringBuilder stringBuilder = new StringBuilder("");

                    // Prefers the module's own header text and falls back to the collection title.
                    // When both are missing the header is shown visible but empty. The text is
                    // always upper-cased.
                    if (displayModule.getHeader().length() > 0){
                        stringBuilder.append(displayModule.getHeader());
                    }else if (displayModule.collection.title != null){
                        stringBuilder.append(displayModule.collection.title);
                    }
                    itemViewHolder.setListHeaderVisible(true);
                    itemViewHolder.setListHeader(stringBuilder.toString().toUpperCase());
                }

                // Only lists whose first item is a Show get the adapter's action listener, and
                // only while the "tvSectionVisible" preference is on.
                boolean isTVSectionVisible = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("tvSectionVisible", false);
                if (isTVSectionVisible && itemViewHolder.presenter instanceof Actionable && items != null && items.size() > 0 && items.get(0).getRecord() instanceof Show){
                    ((Actionable) itemViewHolder.presenter).setActionListener(mActionListener);
                    ((Actionable) itemViewHolder.presenter).setActionable(true, 1);
                }

                break;

            case DisplayModulePresenter.TYPE_VERTICAL_GRID:
                itemViewHolder.layoutViews(-6, items, viewBundle, position);
                break;

            // Carousel rows are always flagged as condensed and carry the collection id and module
            // title in the per-row bundle.
            case DisplayModulePresenter.TYPE_CAROUSEL_LIST:
                viewBundle.putString("collectionId", displayModule.collection.id);
                viewBundle.putString("displayModuleTitle", displayModule.title);
                viewBundle.putBoolean("isCondensedDisplay", true);

                //set correct type for holder/presenter
                if (items != null && items.size() > 0 && items.get(0) != null && items.get(0).getRecord() != null) {
                    // getClass().equals matches the exact class only, so a subclass record, or any
                    // record other than Show, Video or Collection, gets no layoutViews call at
                    // all.
                    if (items.get(0).getRecord().getClass().equals(Show.class)) {
                        itemViewHolder.layoutViews(-6, items, viewBundle, position);
                    } else if (items.get(0).getRecord().getClass().equals(Video.class)) {
                        itemViewHolder.layoutViews(-8, items, viewBundle, position);
                    }else if (items.get(0).getRecord().getClass().equals(Collection.class)){
                        itemViewHolder.layoutViews(-7, items, viewBundle, position);
                    }
                }

                if (itemViewHolder instanceof ItemListHeader){
                    StringBuilder stringBuilder = new StringBuilder("");
                    if (displayModule.getHeader().length() > 0){
                        stringBuilder.append(displayModule.getHeader());
                    }else if (displayModule.collection.title != null){
                        stringBuilder.append(displayModule.collection.title);
                    }
                    itemViewHolder.setListHeaderVisible(true);
                    itemViewHolder.setListHeader(stringBuilder.toString().toUpperCase());
                }

                // only the first item of the list is checked for a show
                final boolean shouldActionableCarousel = displayModule.displayData.getBoolean("shouldShowCarouselActionable", false);
                boolean isTvSectionVisible = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getBoolean("tvSectionVisible", false);
                // Needs the module's "shouldShowCarouselActionable" flag as well as the
                // preference. Unlike the vertical list check, items is not null-checked here.
                if (shouldActionableCarousel && isTvSectionVisible && itemViewHolder.presenter instanceof Actionable && items.size() > 0 && items.get(0).getRecord() instanceof Show){
                    ((Actionable) itemViewHolder.presenter).setActionListener(mActionListener);
                    ((Actionable) itemViewHolder.presenter).setActionable(true, 1);
                }

                // The scroll position is kept per module in displayData under "firstVisibleChild",
                // so it is restored when the holder is reused for this module. It defaults to 0
                // when never saved.
                final RecyclerView mCarouselRecyclerView = ((CarouselListPresenter)itemViewHolder.presenter).recyclerView;
                //scroll to the saved horizontal position
                mCarouselRecyclerView.scrollToPosition(displayModule.displayData.getInt("firstVisibleChild"));

                //save horizontal position if it changes
                mCarouselRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Saved on each scroll state change, including when a scroll settles, so
                        // the stored value is the first visible item at that moment.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mCarouselRecyclerView.getLayoutManager();
                        int firstVisibleViewItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        displayModule.displayData.putInt("firstVisibleChild", firstVisibleViewItemPosition);
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

                break;

            // Reached by ad rows whose position-based view type matches no case above. The
            // module_type check routes them to the same ad layout as TYPE_AD_ITEM. Any other
            // unmatched type binds nothing.
            default:
                if (displayModule.module_type.equals("ad_item")){
                    viewBundle.putString("adImpressionTag", adImpressionTag);
                    viewBundle.putBoolean("isFirstAdInFeed", displayModule.displayData.getBoolean("isFirstAdInFeed", false));
                    ((ItemPresenter)holder).layoutViews(-17, displayModule.getRecord(), viewBundle, position);
                }
                break;
        }
    }

    /**
     * A null entry marks the paging loading row. Every other entry must have a non-null
     * module_type, or the string switch throws.
     */
    @Override
    public int getItemViewType(int position) {
        // Handle potential end-of-paging.
        if (mDisplayModuleList.get(position) == null) {
            return DisplayModulePresenter.TYPE_LOADING_ITEM;
        }

        switch (mDisplayModuleList.get(position).module_type){
            case "empty_space":
                return DisplayModulePresenter.TYPE_EMPTY_SPACE;

            case "single_item":
                return DisplayModulePresenter.TYPE_SINGLE_ITEM;

            // A hero display type set in the feed bundle becomes the row's view type directly,
            // unless it is -10 or -11. Those values, and a missing bundle, give TYPE_LOOPING_LIST.
            case "hero":
            case "live-hero":
                if (mFeedContextBundle != null){
                    int  displayType = mFeedContextBundle.getInt("hero_display_type", -10);
                    //use the configured hero display type unless it is -10 or -11
                    if (displayType != -11 && displayType != -10){
                        return displayType;
                    }
                }

                return DisplayModulePresenter.TYPE_LOOPING_LIST;

            case "ad_item":
                //ad rows use their position as view type
                return position;

            case "header":
                return DisplayModulePresenter.TYPE_SECTION_HEADER;

            case "date_header":
                return DisplayModulePresenter.TYPE_DATE_HEADER;

            case "show_sort":
                return DisplayModulePresenter.TYPE_SHOW_SORT;

            case "carousel":
                return DisplayModulePresenter.TYPE_CAROUSEL_LIST;

            // A grid becomes a vertical grid only when the module's own record is a show. Any
            // other model type is shown as a vertical list.
            case "grid":

                switch (mDisplayModuleList.get(position).getRecord().getModelType()){
                    case ModelTypeProvider.SHOW:
                        return DisplayModulePresenter.TYPE_VERTICAL_GRID;

                    default:
                        return DisplayModulePresenter.TYPE_VERTICAL_LIST;
                }

            default:
                return DisplayModulePresenter.TYPE_VERTICAL_LIST;
        }
    }

    /**
     * A null list reports no rows; the other methods assume it is non-null.
     */
    @Override
    public int getItemCount() {
        return mDisplayModuleList == null ? 0 : mDisplayModuleList.size();
    }

    /**
     * Returns the live list, so changes made by the caller bypass the adapter's notify calls.
     */
    public List<DisplayModule> getDataSet() {
        return mDisplayModuleList;
    }

    public void setUsesFooter(boolean usesFooter){
        this.mUsesFooter = usesFooter;
    }


    /**
     * Counts modules across the whole list, not just those after singleItemStartPos. The result is
     * passed to calculateSpanSize when a single collection item is bound.
     */
    public int getSingleItemCount(){
        int count = 0;

        for (int i = 0; i < mDisplayModuleList.size(); i++){
            // The paging placeholder at the end is null.
            if (mDisplayModuleList.get(i) != null && mDisplayModuleList.get(i).module_type.equals("single_item")){
                count++;
            }
        }

        return count;
    }

    /**
     * The id is the row position, so it follows the row's place in the list, not the module it
     * shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
