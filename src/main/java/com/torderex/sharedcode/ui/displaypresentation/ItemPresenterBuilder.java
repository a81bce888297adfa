/*
 * Maps display-type constants from DisplayModulePresenter to newly built feed item views. build
 * wraps the view in an ItemViewHolder to serve as a RecyclerView row, while buildContentBinder
 * returns the ContentBinder itself. The two switches overlap but differ: only build covers
 * playlist video and top ten. Only buildContentBinder covers the CTA and banner heroes, headers,
 * date headers, ads, show sort, staggered shows and the two episode headers. Any other type throws
 * IllegalStateException, so a caller may only pass types listed in the switch it calls.
 */
package com.torderex.sharedcode.ui.displaypresentation;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.VicelandBanner;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.AdItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.CarouselVideoItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ContentLockupItemCondensed;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.DateHeaderItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodeHeaderItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.EpisodesDateHeaderItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroArticleItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroShowItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeroVideoItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.PlaylistVideoItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.RelatedContentItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowSortItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowsItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.StaggaredShowsItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.TopTenArticleItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.VideoItem;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.viewwidgets.VicelandCtaBanner;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import timber.log.Timber;

/**
 * A new view is constructed on every call; nothing is cached here.
 */
public class ItemPresenterBuilder {
    /**
     * Each item class here must be both a View and a ContentBinder, because ItemViewHolder casts
     * its view to ContentBinder; ContentFeedAdapter calls this with its displayType for plain rows
     * and with -23.
     */
    public static RecyclerView.ViewHolder build(Context context, int viewType, Bundle feedContextBundle) {
        switch (viewType) {
            case DisplayModulePresenter.TYPE_PLAYLIST_VIDEO:
                return new ItemViewHolder(new PlaylistVideoItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_HERO_VIDEO:
                return new ItemViewHolder(new HeroVideoItem(context, feedContextBundle));
            // Related and hero-related build the same class; any difference comes from the display
            // type passed later to bindContent.
            case DisplayModulePresenter.TYPE_RELATED:
                return new ItemViewHolder(new RelatedContentItem(context, null, feedContextBundle));
            case DisplayModulePresenter.TYPE_HERO_RELATED:
                return new ItemViewHolder(new RelatedContentItem(context, null, feedContextBundle));
            case DisplayModulePresenter.TYPE_PLAYLIST:
                return new ItemViewHolder(new PlaylistItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_TOP_TEN:
                return new ItemViewHolder(new TopTenArticleItem(context, null, feedContextBundle));
            // Video deck and headline build the same class through different constructors;
            // headline passes an extra null argument.
            case DisplayModulePresenter.TYPE_VIDEO_DECK:
                return new ItemViewHolder(new ContentLockupItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_HEADLINE:
                return new ItemViewHolder(new ContentLockupItem(context, null, feedContextBundle));
            case DisplayModulePresenter.TYPE_LOCKUP_CONDENSED:
                return new ItemViewHolder(new ContentLockupItemCondensed(context, null, feedContextBundle));
            case DisplayModulePresenter.TYPE_VIDEO:
                return new ItemViewHolder(new VideoItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_CAROUSEL_VIDEO:
                return new ItemViewHolder(new CarouselVideoItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_SHOW:
                return new ItemViewHolder(new ShowsItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_HERO_ARTICLE:
                return new ItemViewHolder(new HeroArticleItem(context, feedContextBundle));
            case DisplayModulePresenter.TYPE_HERO_SHOW:
                return new ItemViewHolder(new HeroShowItem(context, feedContextBundle));
            default:
                // The type is logged before throwing so the failing value appears in the debug
                // log.
                Timber.d("DisplayType: " + viewType);
                throw new IllegalStateException("No ViewHolder for that displayType");
        }
    }

    /**
     * Returns the binder without a ViewHolder wrapper, so the caller places the view itself.
     */
    public static ContentBinder buildContentBinder(Context context, int viewType, Bundle feedContextBundle) {
        switch (viewType) {
            case DisplayModulePresenter.TYPE_HERO_VIDEO:
                return new HeroVideoItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_RELATED:
                return new RelatedContentItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_HERO_RELATED:
                return new RelatedContentItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_PLAYLIST:
                return new PlaylistItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_VIDEO_DECK:
                return new ContentLockupItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_HEADLINE:
                return new ContentLockupItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_LOCKUP_CONDENSED:
                return new ContentLockupItemCondensed(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_VIDEO:
                return new VideoItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_CAROUSEL_VIDEO:
                return new CarouselVideoItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_SHOW:
                return new ShowsItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_HERO_ARTICLE:
                return new HeroArticleItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_HERO_SHOW:
                return new HeroShowItem(context, feedContextBundle);
            // The CTA and banner heroes exist only in this switch; passing them to build throws.
            case DisplayModulePresenter.TYPE_HERO_CTA:
                return new VicelandCtaBanner(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_HERO_VICELAND_BANNER:
                return new VicelandBanner(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_HEADER:
                return new HeaderItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_DATE_HEADER:
                return new DateHeaderItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_AD:
                //List mode Ad
                return new AdItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_SHOW_SORT:
                return new ShowSortItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW:
                return new StaggaredShowsItem(context, feedContextBundle);
            case DisplayModulePresenter.TYPE_EPISODE_HEADER:
                return new EpisodeHeaderItem(context, null, feedContextBundle);
            case DisplayModulePresenter.TYPE_EPISODE_DATE_HEADER:
                return new EpisodesDateHeaderItem(context, null, feedContextBundle);
            default:
                // Unlike build, the failing type is not logged here.
                throw new IllegalStateException("No ViewHolder for that displayType");
        }
    }
}
