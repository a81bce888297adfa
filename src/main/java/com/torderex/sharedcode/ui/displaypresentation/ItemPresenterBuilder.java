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

import timber.log.Timber;

/**
 * Maps a display type number to a ContentBinder view. Numbers not listed throw
 * IllegalStateException, so callers must pass only these.
 */
public class ItemPresenterBuilder {
    /**
     * Returns the binder wrapped in an ItemViewHolder. -19 exists only here, and header, ad and
     * banner types exist only in buildContentBinder.
     */
    public static RecyclerView.ViewHolder build(Context context, int viewType, Bundle feedContextBundle) {
        switch (viewType) {
            case -19:
                return new ItemViewHolder(new PlaylistVideoItem(context, feedContextBundle));
            case -10:
                return new ItemViewHolder(new HeroVideoItem(context, feedContextBundle));
            case -4:
                // -4 and -12 build the same view class. The type number still reaches bindContent,
                // so the two can bind differently.
                return new ItemViewHolder(new RelatedContentItem(context, null, feedContextBundle));
            case -12:
                return new ItemViewHolder(new RelatedContentItem(context, null, feedContextBundle));
            case -7:
                return new ItemViewHolder(new PlaylistItem(context, feedContextBundle));
            case -15:
                return new ItemViewHolder(new TopTenArticleItem(context, null, feedContextBundle));
            case -13:
                // -13 and -3 build the same class through different constructors.
                return new ItemViewHolder(new ContentLockupItem(context, feedContextBundle));
            case -3:
                return new ItemViewHolder(new ContentLockupItem(context, null, feedContextBundle));
            case -20:
                return new ItemViewHolder(new ContentLockupItemCondensed(context, null, feedContextBundle));
            case -5:
                return new ItemViewHolder(new VideoItem(context, feedContextBundle));
            case -8:
                return new ItemViewHolder(new CarouselVideoItem(context, feedContextBundle));
            case -6:
                return new ItemViewHolder(new ShowsItem(context, feedContextBundle));
            case -23:
                return new ItemViewHolder(new HeroArticleItem(context, feedContextBundle));
            case -9:
                return new ItemViewHolder(new HeroShowItem(context, feedContextBundle));
            default:
                // The failing type is logged before the throw, because the exception text does not
                // include it.
                Timber.d("DisplayType: " + viewType);
                throw new IllegalStateException("No ViewHolder for that displayType");
        }
    }

    /**
     * Returns the bare binder view, not wrapped in a holder, and covers more types than build().
     */
    public static ContentBinder buildContentBinder(Context context, int viewType, Bundle feedContextBundle) {
        switch (viewType) {
            case -10:
                return new HeroVideoItem(context, feedContextBundle);
            case -4:
                return new RelatedContentItem(context, null, feedContextBundle);
            case -12:
                return new RelatedContentItem(context, null, feedContextBundle);
            case -7:
                return new PlaylistItem(context, feedContextBundle);
            case -13:
                return new ContentLockupItem(context, feedContextBundle);
            case -3:
                return new ContentLockupItem(context, null, feedContextBundle);
            case -20:
                return new ContentLockupItemCondensed(context, null, feedContextBundle);
            case -5:
                return new VideoItem(context, feedContextBundle);
            case -8:
                return new CarouselVideoItem(context, feedContextBundle);
            case -6:
                return new ShowsItem(context, feedContextBundle);
            case -23:
                return new HeroArticleItem(context, feedContextBundle);
            case -9:
                return new HeroShowItem(context, feedContextBundle);
            case -14:
                return new VicelandCtaBanner(context, feedContextBundle);
            case -25:
                return new VicelandBanner(context, feedContextBundle);
            case -16:
                return new HeaderItem(context, null, feedContextBundle);
            case -21:
                return new DateHeaderItem(context, null, feedContextBundle);
            case -17:
                //List mode Ad
                return new AdItem(context, null, feedContextBundle);
            case -18:
                return new ShowSortItem(context, null, feedContextBundle);
            case -11:
                return new StaggaredShowsItem(context, feedContextBundle);
            case -27:
                return new EpisodeHeaderItem(context, null, feedContextBundle);
            case -26:
                return new EpisodesDateHeaderItem(context, null, feedContextBundle);
            default:
                throw new IllegalStateException("No ViewHolder for that displayType");
        }
    }
}
