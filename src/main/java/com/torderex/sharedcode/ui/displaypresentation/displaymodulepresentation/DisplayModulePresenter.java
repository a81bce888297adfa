/*
 * Maps an integer display type to the presenter that draws it. buildViewHolder wraps each
 * presenter in an ItemViewHolder, while build returns the bare presenter. The two switches cover
 * different sets of types and fall back to different defaults. Several constants here appear in
 * neither switch and reach the default branch. The string constants carry no logic in this class.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import android.content.Context;

import com.torderex.sharedcode.ui.displaypresentation.ItemViewHolder;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CarouselGridPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CarouselListPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.CircularListPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.HeaderPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.HeroItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.SingleItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.feedpresenters.VerticalGridPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;

/**
 * This presenter handles the output of the various display types.
 */

public class DisplayModulePresenter {


    // VIEW TYPES
    public static final int TYPE_HERO = -101;
    /**
     * All types are negative. Each constant used as a case label below must differ from the others
     * in its switch, or the class does not compile.
     */
    public static final int TYPE_LOOPING_LIST = -102;

    public static final int TYPE_CAROUSEL_GRID = -103;
    public static final int TYPE_CAROUSEL_LIST = -104;
    public static final int TYPE_VERTICAL_GRID = -105;
    public static final int TYPE_VERTICAL_LIST = -106;


    public static final int TYPE_SECTION_HEADER = -107;

    public static final int TYPE_HEADLINE = -3;
    public static final int TYPE_RELATED = -4;
    public static final int TYPE_VIDEO = -5;
    public static final int TYPE_SHOW = -6;
    public static final int TYPE_PLAYLIST = -7;
    public static final int TYPE_CAROUSEL_VIDEO = -8;

    public static final int TYPE_HERO_SHOW = -9;
    public static final int TYPE_HERO_VIDEO = -10;
    public static final int TYPE_HERO_STAGGARED_SHOW = -11;
    public static final int TYPE_HERO_RELATED = -12;
    public static final int TYPE_VIDEO_DECK = -13;
    public static final int TYPE_HERO_CTA = -14;
    public static final int TYPE_TOP_TEN = -15;
    public static final int TYPE_HEADER = -16;
    public static final int TYPE_LIVE_HERO = -24;
    public static final int TYPE_HERO_ARTICLE = -23;

    public static final int TYPE_DATE_HEADER = -21;
    public static final int TYPE_EPISODE_DATE_HEADER = -26;
    public static final int TYPE_EPISODE_HEADER = -27;
    public static final int TYPE_HERO_VICELAND_BANNER = -25;

    public static final int TYPE_AD = -17;
    public static final int TYPE_LOCKUP_CONDENSED = -20;
    public static final int TYPE_SHOW_SORT = -18;
    public static final int TYPE_PLAYLIST_VIDEO = -19;
    public static final int TYPE_EMPTY = -22;

    public static final int TYPE_EMPTY_SPACE = -114;
    public static final int TYPE_AD_ITEM = -113;
    public static final int TYPE_LOADING_ITEM = -112;
    public static final int TYPE_SINGLE_ITEM = -110;

    /**
     * String constants with no use inside this class.
     */
    public static final String HEADER_TITLE = "HEADER_TITLE";
    public static final String HAS_LOCKED_CONTENT = "HAS_LOCKED_CONTENT";
    public static final String ACTION = "ACTION";

    /**
     * Returns a holder for any type. Section header, date header and show sort share a
     * HeaderPresenter, and an unlisted type such as TYPE_HEADLINE (-3) gets a SingleItemPresenter.
     */
    public static ItemPresenter buildViewHolder(Context context, int type) {

        switch (type) {
            case TYPE_SECTION_HEADER:
                return new ItemViewHolder(new HeaderPresenter(context));
            case TYPE_DATE_HEADER:
                return new ItemViewHolder(new HeaderPresenter(context));
            case TYPE_SHOW_SORT:
                return new ItemViewHolder(new HeaderPresenter(context));


            case TYPE_HERO:
                return new ItemViewHolder(new HeroItemPresenter(context));
            case TYPE_LOOPING_LIST:
                return new ItemViewHolder(new CircularListPresenter(context));

            // These three fall through to the same single-item presenter as the default branch.
            case TYPE_SINGLE_ITEM:
            case TYPE_EMPTY_SPACE:
            case TYPE_AD_ITEM:
                return new ItemViewHolder(new SingleItemPresenter(context));
            case TYPE_CAROUSEL_GRID:
                return new ItemViewHolder(new CarouselGridPresenter(context));
            case TYPE_CAROUSEL_LIST:
                return new ItemViewHolder(new CarouselListPresenter(context));
            case TYPE_VERTICAL_GRID:
                // Vertical grid and vertical list use one presenter class and differ only by the
                // boolean flag: true for the grid type, false for the list type.
                return new ItemViewHolder(new VerticalGridPresenter(context, true));
            case TYPE_VERTICAL_LIST:
                return new ItemViewHolder(new VerticalGridPresenter(context, false));

            // Any value outside the listed cases lands here, including positive numbers.
            default:
                return new ItemViewHolder(new SingleItemPresenter(context));

        }
    }

    /**
     * Builds the presenter alone, without a view holder. Header types are not handled here, so
     * TYPE_SECTION_HEADER (-107) gets a CarouselListPresenter from the default branch.
     */
    public static ItemPresenter build(Context context, int type) {

        switch (type) {

            case TYPE_HERO:
                return new HeroItemPresenter(context);
            case TYPE_LOOPING_LIST:
                return new CircularListPresenter(context);
            case TYPE_CAROUSEL_GRID:
                return new CarouselGridPresenter(context);
            case TYPE_CAROUSEL_LIST:
                return new CarouselListPresenter(context);
            case TYPE_VERTICAL_GRID:
                return new VerticalGridPresenter(context, true);
            case TYPE_VERTICAL_LIST:
                return new VerticalGridPresenter(context, false);

            // This fallback differs from buildViewHolder's, which uses SingleItemPresenter for
            // unknown types.
            default:
                return new CarouselListPresenter(context);
        }


    }

}
