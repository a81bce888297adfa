/*
 * Backs a RecyclerView feed with a list of models. Null entries in that list are the ad slots
 * added by resetDataSet, and DisplayModule entries carry a module_type. getItemViewType turns each
 * entry into a view type. onCreateViewHolder uses that type to build a loading row, an
 * ItemPresenterBuilder holder or a DisplayModulePresenter holder. onBindViewHolder then passes
 * each holder a display type, its data and a Bundle through ItemPresenter.layoutViews.
 * resetDataSet replaces the list, while addToDataSet only appends entries not already present.
 * feedContextBundle is shared by every row, and the ad branches write their keys into it directly.
 */
package com.torderex.sharedcode.ui.displaypresentation;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CarouselListPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.SortableAdapter;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.LoadingRowViewHolder;
import com.torderex.sharedcode.database.models.ModelTypeProvider;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeedFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * Keeps no copy of the list: dataSet is the caller's ArrayList, so clear, add and the ad-slot
 * inserts change the caller's list too.
 */
public class ContentFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SortableAdapter {
    /**
     * Wildcard-typed, so the add methods cast it to a raw ArrayList to insert entries; it may hold
     * null entries, which getItemViewType maps to the loading item type.
     */
    ArrayList<? extends BaseViceModel> dataSet;
    /**
     * When true, resetDataSet inserts null ad slots into lists of more than three items.
     */
    public boolean displayAds = false;
    /**
     * Only stored and returned by the footer accessors below; no row count in this class depends
     * on it.
     */
    public boolean mUsesFooter = true;
    /**
     * One random tag per adapter instance, put into the feed bundle for every ad row, so all ads
     * in this feed carry the same tag.
     */
    public String adImpressionTag = Integer.valueOf(new Random().nextInt()).toString();
    /**
     * Picks the background and spinner colours of the loading row in onCreateViewHolder.
     */
    public boolean mIsDark;
    /**
     * Display type used both to build and to bind every row whose view type is -1, that is plain
     * models and modules with an unrecognized module_type.
     */
    public int displayType;
    /**
     * Passed to every builder and bind call; the plain and carousel paths copy it before adding
     * row keys, while the ad paths write into it in place.
     */
    public Bundle feedContextBundle;

    public ContentFeedAdapter(ArrayList<? extends BaseViceModel> dataSet, int displayType, Bundle feedContextBundle, boolean displayAds, boolean isDark) {
        this.displayAds = displayAds;
        this.dataSet = dataSet;
        mIsDark = isDark;
        Timber.d("set ContentFeedAdapter DisplayType: " + displayType);
        this.displayType = displayType;
        this.feedContextBundle = feedContextBundle;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound for an empty list, for view type -112, or for a position equal to
        // dataSet.size().
        if (dataSet.isEmpty()) {
            return;
        } else if (getItemViewType(position) != -112 && position != dataSet.size()) {
            BaseViceModel model = dataSet.get(position);
            // Plain rows bind the record wrapped by a module rather than the module itself; the
            // other paths re-read the module from dataSet.
            if (model instanceof DisplayModule) {
                model = ((DisplayModule) model).getRecord();
            }
            int viewType = getItemViewType(position);
            if (viewType == -1) {
                // Copy the feed context so the item knows its position in the feed
                Bundle itemBundle = feedContextBundle != null ? new Bundle(feedContextBundle) : new Bundle();
                itemBundle.putInt("positionInFeed", position);
                ((ItemPresenter) holder).layoutViews(displayType, model, itemBundle, position);
            } else {
                // getItemViewType returns a type other than -1 only for DisplayModule entries or
                // nulls, so this cast assumes a module.
                final DisplayModule displayModule = (DisplayModule) dataSet.get(position);
                if (viewType == -114) {
                    ((ItemPresenter) holder).layoutViews(-22, null, feedContextBundle, position);
                } else if (viewType == -113) {
                    // Not a copy: adImpressionTag, isFirstAdInFeed and readWatch are put into the
                    // shared feedContextBundle, so later rows built with it see the last ad's
                    // values.
                    Bundle sourceAdBundle = feedContextBundle;
                    if (sourceAdBundle != null) {
                        sourceAdBundle.putString("adImpressionTag", adImpressionTag);
                        sourceAdBundle.putBoolean("isFirstAdInFeed", displayModule.displayData.getBoolean("isFirstAdInFeed", false));
                        // readWatch defaults to READ when the module does not carry it.
                        sourceAdBundle.putInt("readWatch", displayModule.displayData.getInt("readWatch", FeedFragment.READ));
                    }

                    ((ItemPresenter) holder).layoutViews(-17, displayModule.getRecord(), sourceAdBundle, position);
                } else if (viewType == -110) {
                    // Stays -1 when the record's model type matches none of the cases below.
                    int viceModelDisplayType = -1;
                    if (displayModule.getRecord() == null) {
                        Bundle sourceAdBundle = feedContextBundle;
                        if (sourceAdBundle != null) {
                            sourceAdBundle.putString("adImpressionTag", adImpressionTag);
                            sourceAdBundle.putBoolean("isFirstAdInFeed", displayModule.displayData.getBoolean("isFirstAdInFeed", false));
                            sourceAdBundle.putInt("readWatch", displayModule.displayData.getInt("readWatch", FeedFragment.READ));
                        }

                        // The display module's record field is null, therefore it's an ad module
                        viceModelDisplayType = -17;
                    } else {
                        // Map the model type to the display type
                        switch (displayModule.getRecord().getModelType()) {
                            case ModelTypeProvider.ARTICLE:
                            case ModelTypeProvider.VIDEO:
                                // Articles and videos bind as -20 when the feed bundle sets
                                // contentDisplayCondensed, otherwise as -13; a null bundle counts
                                // as not condensed.
                                viceModelDisplayType = feedContextBundle != null
                                        && feedContextBundle.getBoolean("contentDisplayCondensed", false) ? -20 : -13;
                                break;
                            case ModelTypeProvider.COLLECTION:
                                viceModelDisplayType = -7;
                                break;
                            case ModelTypeProvider.SHOW:
                                viceModelDisplayType = -6;
                                break;
                            default:
                                break;
                        }
                    }
                    ((ItemPresenter) holder).layoutViews(viceModelDisplayType, displayModule.getRecord(), feedContextBundle, position);
                } else if (viewType == -107 || viewType == -21 || viewType == -18) {
                    // For the shows_sort action the presenter is made actionable with a listener
                    // that does nothing; the call is posted to a Handler on the current thread's
                    // looper, so it runs after this bind returns.
                    if (displayModule.actionType.equals("shows_sort")
                            && ((ItemViewHolder) holder).presenter instanceof Actionable) {

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((Actionable) ((ItemViewHolder) holder).presenter).setActionListener(new Actionable.ActionListener() {
                                    @Override
                                    public void onAction(int actionTrigger) {

                                    }
                                });

                                ((Actionable) ((ItemViewHolder) holder).presenter).setActionable(true, -1);
                            }
                        });
                    }
                    // View type -107 binds as display type -16, while -21 and -18 keep their own
                    // number; all three pass the whole module, not its record.
                    if (viewType == -107) {
                        ((ItemPresenter) holder).layoutViews(-16, displayModule, feedContextBundle, position);
                    } else if (viewType == -21) {
                        ((ItemPresenter) holder).layoutViews(-21, displayModule, feedContextBundle, position);
                    } else {
                        ((ItemPresenter) holder).layoutViews(-18, displayModule, feedContextBundle, position);
                    }
                } else if (viewType == -104) {
                    // Carousel rows get a copied bundle with collectionId, the module title and a
                    // condensed flag; a null collection leaves collectionId null and lays out no
                    // items.
                    Collection carouselCollection = displayModule.collection;
                    List<CollectionItem> carouselModuleModels = (carouselCollection != null) ? carouselCollection.collection_items : null;

                    Bundle list = feedContextBundle != null ? new Bundle(feedContextBundle) : new Bundle();
                    list.putString("collectionId", carouselCollection != null ? carouselCollection.id : null);
                    list.putString("displayModuleTitle", displayModule.title);
                    list.putBoolean("isCondensedDisplay", true);

                    if (carouselModuleModels != null && carouselModuleModels.size() > 0) {
                        // The class of the first item's record picks the display type for the
                        // whole carousel: Show gives -6, Video -8, Collection -7; any other class,
                        // or an empty list, skips layoutViews.
                        if (carouselModuleModels.get(0).getRecord().getClass().equals(Show.class)) {
                            ((ItemPresenter) holder).layoutViews(-6, carouselModuleModels, list, position);
                        } else if (carouselModuleModels.get(0).getRecord().getClass().equals(Video.class)) {
                            ((ItemPresenter) holder).layoutViews(-8, carouselModuleModels, list, position);
                        } else if (carouselModuleModels.get(0).getRecord().getClass().equals(Collection.class)) {
                            ((ItemPresenter) holder).layoutViews(-7, carouselModuleModels, list, position);
                        }
                    }

                    // Force a list header refresh
                    if (holder instanceof ItemListHeader) {
                        // The header is the module header when non-empty, else the collection
                        // title, else empty; it is upper-cased with the default locale before
                        // display.
                        StringBuilder headerTextBuilder = new StringBuilder("");

                        if (displayModule.getHeader().length() > 0) {
                            headerTextBuilder.append(displayModule.getHeader());
                        } else if (carouselCollection != null && carouselCollection.title != null) {
                            headerTextBuilder.append(carouselCollection.title);
                        }

                        ((CarouselListPresenter) ((ItemPresenter) holder).getPresenter()).setListHeaderVisible(true);
                        ((CarouselListPresenter) ((ItemPresenter) holder).getPresenter()).setListHeader(headerTextBuilder.toString().toUpperCase());
                    }

                    // Scroll the embedded feed to position its children back to the state they were in before recycling
                    ((CarouselListPresenter) ((ItemPresenter) holder).getPresenter()).recyclerView
                            .scrollToPosition(displayModule.displayData.getInt("firstVisibleChild"));

                    // Set listener to store first visible child in module items displayData, so state is maintained if recycled
                    ((CarouselListPresenter) ((ItemPresenter) holder).getPresenter()).recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView,
                                                         int newState) {
                            // Runs on each scroll state change, including the settle to idle, and
                            // stores the first visible carousel item in the module's displayData.
                            // Because the module stays in dataSet, the next bind scrolls back
                            // there; before any scroll, getInt gives 0. setOnScrollListener holds
                            // a single listener, so each rebind replaces the previous one.
                            int firstVisibleItemPosition = ((LinearLayoutManager) ((CarouselListPresenter) ((ItemPresenter) holder).getPresenter())
                                    .recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                            displayModule.displayData.putInt("firstVisibleChild", firstVisibleItemPosition);

                            super.onScrollStateChanged(recyclerView, newState);
                        }
                    });
                } else if (viewType == -27) {
                    ((ItemPresenter) holder).layoutViews(-27, displayModule, feedContextBundle, position);
                } else if (viewType == -26) {
                    ((ItemPresenter) holder).layoutViews(-26, displayModule, feedContextBundle, position);
                } else if (viewType == -24) {
                    ((ItemPresenter) holder).layoutViews(-24, displayModule.getRecord(), feedContextBundle, position);
                } else if (viewType == -23) {
                    ((ItemPresenter) holder).layoutViews(-23, displayModule.getRecord(), feedContextBundle, position);
                } else if (displayModule.module_type.equals("ad_item")) {
                    // Ad rows reach this branch because their view type is their own position, 0
                    // or more, which matches none of the negative types above; for example an ad
                    // at position 7 has view type 7.
                    Bundle sourceAdBundle = feedContextBundle;
                    if (sourceAdBundle != null) {
                        sourceAdBundle.putString("adImpressionTag", adImpressionTag);
                        sourceAdBundle.putBoolean("isFirstAdInFeed", displayModule.displayData.getBoolean("isFirstAdInFeed", false));
                        sourceAdBundle.putInt("readWatch", displayModule.displayData.getInt("readWatch", FeedFragment.READ));
                    }

                    ((ItemPresenter) holder).layoutViews(-17, displayModule.getRecord(), sourceAdBundle, position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Loading row: dark feeds get a black background with the spinner tinted white through
        // SRC_IN, light feeds a white background with the spinner multiplied by black.
        if (viewType == -112) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.paging_loading_row, parent, false);

            FrameLayout layout = (FrameLayout) view.findViewById(R.id.paging_layout);
            ProgressBar spinner = (ProgressBar) view.findViewById(R.id.paging_spinner);
            spinner.setVisibility(View.VISIBLE);
            if (mIsDark) {
                layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.black));
                spinner.getIndeterminateDrawable()
                        .setColorFilter(ContextCompat.getColor(view.getContext(), R.color.white),
                                PorterDuff.Mode.SRC_IN);

            } else {
                layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
                spinner.getIndeterminateDrawable()
                        .setColorFilter(ContextCompat.getColor(view.getContext(), R.color.black),
                                PorterDuff.Mode.MULTIPLY);
            }
            return new LoadingRowViewHolder(view);
        } else if (viewType == -1) {
            // Plain rows use the adapter-wide displayType, so every -1 row in this feed is built
            // as the same item kind.
            return ItemPresenterBuilder.build(parent.getContext(), displayType, feedContextBundle);
        } else if (viewType == -23) {
            return ItemPresenterBuilder.build(parent.getContext(), -23, feedContextBundle);
        } else {
            // Ad rows use their position as view type
            if (viewType >= 0) {
                // Every non-negative type, one per ad position, is built as -113; reassigning the
                // parameter does not change the type RecyclerView records, so an ad holder is
                // pooled under its position and reused only there.
                viewType = -113;
            }

            // Remaining module types are built by DisplayModulePresenter, and the result is cast
            // to a ViewHolder.
            return (RecyclerView.ViewHolder) DisplayModulePresenter.buildViewHolder(parent.getContext(), viewType);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (dataSet == null) ? 0 : dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Null entries, such as the ad slots from resetDataSet, map to the loading item type.
        if (dataSet.get(position) == null) {
            return DisplayModulePresenter.TYPE_LOADING_ITEM;
        } else if (dataSet.get(position) instanceof DisplayModule) {
            switch (((DisplayModule) dataSet.get(position)).module_type) {
                case "header":
                    Timber.d("header");
                    return DisplayModulePresenter.TYPE_SECTION_HEADER;
                case "hero":
                    // Hero modules read hero_display_type from the feed bundle: staggered-show and
                    // video heroes become a looping list, CTA a hero, and article a hero article.
                    if (feedContextBundle != null) {
                        // A missing hero_display_type is treated as TYPE_HERO_VIDEO.
                        int heroType = feedContextBundle.getInt("hero_display_type", DisplayModulePresenter.TYPE_HERO_VIDEO);

                        switch (heroType) {
                            case DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW:
                            case DisplayModulePresenter.TYPE_HERO_VIDEO:
                                return DisplayModulePresenter.TYPE_LOOPING_LIST;
                            case DisplayModulePresenter.TYPE_HERO_CTA:
                                return DisplayModulePresenter.TYPE_HERO;
                            case DisplayModulePresenter.TYPE_HERO_ARTICLE:
                                return DisplayModulePresenter.TYPE_HERO_ARTICLE;
                            default:
                                break;
                        }
                    } else {
                        // Return type Hero if no context bundle set to specify display
                        return DisplayModulePresenter.TYPE_LOOPING_LIST;
                    }
                    // Other hero display types are handled as a carousel
                case "carousel":
                    Timber.d("carousel");
                    return DisplayModulePresenter.TYPE_CAROUSEL_LIST;
                case "single_item":
                    return DisplayModulePresenter.TYPE_SINGLE_ITEM;
                case "grid":
                    // Grids of shows use the vertical grid, and any other record type uses the
                    // vertical list; the module must have a record here.
                    if (((DisplayModule) dataSet.get(position)).getRecord().getModelType() != ModelTypeProvider.SHOW) {
                        return DisplayModulePresenter.TYPE_VERTICAL_LIST;
                    } else {
                        return DisplayModulePresenter.TYPE_VERTICAL_GRID;
                    }
                case "show_sort":
                    return DisplayModulePresenter.TYPE_SHOW_SORT;
                case "date_header":
                    return DisplayModulePresenter.TYPE_DATE_HEADER;
                case "ad_item":
                    // Return a unique feed ID for ads that we adapt based on the view's position
                    return position;
                case "episode_header":
                    Timber.d("episode_header");
                    return DisplayModulePresenter.TYPE_EPISODE_HEADER;
                case "episode_date_header":
                    Timber.d("episode_date_header");
                    return DisplayModulePresenter.TYPE_EPISODE_DATE_HEADER;
                case "live-hero":
                    Timber.d("live-hero");
                    return DisplayModulePresenter.TYPE_LIVE_HERO;
                case "empty_space":
                    return DisplayModulePresenter.TYPE_EMPTY_SPACE;
                default:
                    // Unknown module types, and models that are not modules, return -1 and bind
                    // with the adapter's displayType.
                    return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public ArrayList<? extends BaseViceModel> getDataSet() {
        return dataSet;
    }

    @Override
    public void sort(ArrayList<? extends BaseViceModel> items) {
    }

    /**
     * Appends only entries not already present by equals, notifying one insertion at the end for
     * each. Duplicates within newData are dropped too, since each add is seen by the next contains
     * check, and a null is skipped once the list already holds one.
     */
    public void addToDataSet(ArrayList<? extends BaseViceModel> newData) {
        Timber.d("addToDataSet");
        for (int i = 0; i < newData.size(); i++) {

            if (!dataSet.contains(newData.get(i))) {
                ((ArrayList) dataSet).add(newData.get(i));
                notifyItemInserted(dataSet.size() - 1);
            }
        }
    }

    /**
     * Clears the list, refills it from newData and redraws everything. With displayAds on and more
     * than three items, null ad slots go into newData itself, so the caller's list changes too. On
     * phones, a slot goes at 2, then every 5 from 7 once the size exceeds 8: ten items get slots
     * at 2, 7 and 12.
     */
    public void resetDataSet(ArrayList<? extends BaseViceModel> newData) {
        Timber.d("resetDataSet");
        dataSet.clear();

        // Add blanks within this set if displayAds is set
        if (displayAds && (newData.size() > 3)) {
            // Tablets put the first slot at 2 in portrait or 3 in landscape, then every 7 from 9
            // (portrait) or 10 (landscape); ten portrait items get slots at 2 and 9, then i=16
            // passes the size of 12 and the loop stops.
            if (ViewHelper.isTablet()) {
                if (ViewHelper.isPortrait()) {
                    newData.add(2, null);
                } else {
                    newData.add(3, null);
                }

                if (newData.size() > 8) {
                    int firstAdPositionInt = 10;

                    if (ViewHelper.isPortrait()) {
                        firstAdPositionInt = 9;
                    }

                    // The bound is re-read each pass and grows by one per insert while i grows by
                    // 7, so the loop ends; when i equals the size the slot is appended at the end.
                    for (int i = firstAdPositionInt; i <= newData.size(); i += 7) {
                        newData.add(i, null);
                    }
                }
            } else {
                //Insert an ad at position 2
                if (newData.size() > 2) {
                    newData.add(2, null);
                }

                //Insert an ad every 5 items starting at position 7
                if (newData.size() > 8) {
                    for (int i = 7; i <= newData.size(); i += 5) {
                        newData.add(i, null);
                    }
                }
            }
        }

        ((ArrayList) dataSet).addAll(newData);
        // A full refresh, since slots may have shifted any row.
        notifyDataSetChanged();
    }

    public void setUsesFooter(boolean usesFooter) {
        mUsesFooter = usesFooter;
    }

    public boolean usesFooter() {
        return mUsesFooter;
    }
}
