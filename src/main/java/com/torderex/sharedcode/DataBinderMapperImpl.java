/*
 * Maps layout resource ids to the data-binding classes for 27 layouts, and translates between
 * layout ids, root tag strings and binding variable ids. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local code. The switch in getDataBinder uses that code to
 * pick the binding class, but only after checking the root view's tag. getLayoutId runs the
 * reverse path, from tag string to layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads InnerBrLookup. The static tables are filled once when their class
 * loads and are only read afterwards, and collectDependencies puts the base adapters mapper
 * alongside this one.
 */
package com.torderex.sharedcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.databinding.AdItemBindingImpl;
import com.torderex.sharedcode.databinding.CarouselVideoItemBindingImpl;
import com.torderex.sharedcode.databinding.ContentLockupBindingImpl;
import com.torderex.sharedcode.databinding.ContentLockupCondensedBindingImpl;
import com.torderex.sharedcode.databinding.ContentLockupExpandedBindingImpl;
import com.torderex.sharedcode.databinding.DateHeaderItemBindingImpl;
import com.torderex.sharedcode.databinding.DeLocaleOnboardingBindingImpl;
import com.torderex.sharedcode.databinding.EpisodeHeaderItemBindingImpl;
import com.torderex.sharedcode.databinding.EpisodesDateHeaderItemBindingImpl;
import com.torderex.sharedcode.databinding.HeaderItemBindingImpl;
import com.torderex.sharedcode.databinding.HeroArticleItemBindingImpl;
import com.torderex.sharedcode.databinding.HeroShowItemBindingImpl;
import com.torderex.sharedcode.databinding.HeroVideoItemBindingImpl;
import com.torderex.sharedcode.databinding.HorizontalShowItemBindingImpl;
import com.torderex.sharedcode.databinding.PlaylistItemBindingImpl;
import com.torderex.sharedcode.databinding.PlaylistItemCondensedBindingImpl;
import com.torderex.sharedcode.databinding.PlaylistItemWideBindingImpl;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBindingImpl;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBindingTabletImpl;
import com.torderex.sharedcode.databinding.RelatedContentItemBindingImpl;
import com.torderex.sharedcode.databinding.ShowDetailHeroBindingImpl;
import com.torderex.sharedcode.databinding.ShowSortBindingImpl;
import com.torderex.sharedcode.databinding.StaggaredShowsItemItemBindingImpl;
import com.torderex.sharedcode.databinding.TopTenArticleItemBindingImpl;
import com.torderex.sharedcode.databinding.VicelandBannerBindingImpl;
import com.torderex.sharedcode.databinding.VicelandCtaBannerBindingImpl;
import com.torderex.sharedcode.databinding.VideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for the layouts and variables listed here; ids it does not know
 * produce null or 0 rather than an error.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local codes run from 1 to 27 with no gaps and no zero, because SparseIntArray.get returns 0
   * for a missing key, so 0 has to stay free to mean "not one of these layouts". A new layout
   * needs a new code here, a put in the static block, a case in getDataBinder and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_CAROUSELVIDEOITEM = 1;

  private static final int LAYOUT_CONTENTLOCKUPCONDENSEDLAYOUT = 2;

  private static final int LAYOUT_CONTENTLOCKUPEXPANDEDLAYOUT = 3;

  private static final int LAYOUT_CONTENTLOCKUPLAYOUT = 4;

  private static final int LAYOUT_DELOCALEONBOARDINGCARDLAYOUT = 5;

  private static final int LAYOUT_DISPLAYMODULEADITEMLAYOUT = 6;

  private static final int LAYOUT_EPISODEHEADERLAYOUT = 7;

  private static final int LAYOUT_FEEDDATEHEADERROW = 8;

  private static final int LAYOUT_FEEDEPISODEDATEHEADERROW = 9;

  private static final int LAYOUT_HEADERLAYOUT = 10;

  private static final int LAYOUT_HEROARTICLEITEMLAYOUT = 11;

  private static final int LAYOUT_HEROSHOWITEM = 12;

  private static final int LAYOUT_HEROVIDEOITEMLAYOUT = 13;

  private static final int LAYOUT_PLAYLISTCAROUSELITEMLAYOUT = 14;

  private static final int LAYOUT_PLAYLISTITEMLAYOUT = 15;

  private static final int LAYOUT_PLAYLISTITEMLAYOUTWIDE = 16;

  private static final int LAYOUT_PLAYLISTVIDEOITEMLAYOUT = 17;

  private static final int LAYOUT_PLAYLISTVIDEOITEMLAYOUTTABLET = 18;

  private static final int LAYOUT_RELATEDCONTENTITEMLAYOUT = 19;

  private static final int LAYOUT_SHOWSORTLAYOUT = 20;

  private static final int LAYOUT_SHOWSITEM = 21;

  private static final int LAYOUT_STAGGAREDSHOWSITEMLAYOUT = 22;

  private static final int LAYOUT_TOPTENITEMLAYOUT = 23;

  private static final int LAYOUT_VIDEOITEMLAYOUT = 24;

  private static final int LAYOUT_VIEWCTABANNER = 25;

  private static final int LAYOUT_VIEWSHOWDETAILHERO = 26;

  private static final int LAYOUT_VIEWVICELANDCTABANNER = 27;

  /**
   * Translates R.layout ids, which are large and sparse, into the compact codes above so
   * getDataBinder can switch on them; the initial capacity of 27 matches the number of entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one layout with its code; for example, R.layout.video_item_layout maps to 24,
    // which getDataBinder resolves to VideoItemBindingImpl. If two lines used the same layout id,
    // the later put would overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_video_item, LAYOUT_CAROUSELVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_lockup_condensed_layout, LAYOUT_CONTENTLOCKUPCONDENSEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_lockup_expanded_layout, LAYOUT_CONTENTLOCKUPEXPANDEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_lockup_layout, LAYOUT_CONTENTLOCKUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.de_locale_onboarding_card_layout, LAYOUT_DELOCALEONBOARDINGCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.display_module_ad_item_layout, LAYOUT_DISPLAYMODULEADITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episode_header_layout, LAYOUT_EPISODEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_date_header_row, LAYOUT_FEEDDATEHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_episode_date_header_row, LAYOUT_FEEDEPISODEDATEHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout, LAYOUT_HEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_article_item_layout, LAYOUT_HEROARTICLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_show_item, LAYOUT_HEROSHOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_video_item_layout, LAYOUT_HEROVIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_carousel_item_layout, LAYOUT_PLAYLISTCAROUSELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_item_layout, LAYOUT_PLAYLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_item_layout_wide, LAYOUT_PLAYLISTITEMLAYOUTWIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_video_item_layout, LAYOUT_PLAYLISTVIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_video_item_layout_tablet, LAYOUT_PLAYLISTVIDEOITEMLAYOUTTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.related_content_item_layout, LAYOUT_RELATEDCONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_sort_layout, LAYOUT_SHOWSORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shows_item, LAYOUT_SHOWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staggared_shows_item_layout, LAYOUT_STAGGAREDSHOWSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_ten_item_layout, LAYOUT_TOPTENITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_layout, LAYOUT_VIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cta_banner, LAYOUT_VIEWCTABANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_detail_hero, LAYOUT_VIEWSHOWDETAILHERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_viceland_cta_banner, LAYOUT_VIEWVICELANDCTABANNER);
  }

  /**
   * Builds the binding for a single inflated root view. A known layout id must come with exactly
   * the matching tag on the view; an unknown id returns null without the view being read at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A key that is missing yields 0, which the check below treats as an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so an untagged view from
      // some other layout gets null instead of an exception.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with a plain RuntimeException, unlike the
      // IllegalArgumentException used below for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next
      // one.
      switch(localizedLayoutId) {
        case  LAYOUT_CAROUSELVIDEOITEM: {
          // The constant string is the receiver of equals, so a tag that is not a String simply
          // fails the match and reaches the throw, with no ClassCastException.
          if("layout/carousel_video_item_0".equals(tag)) {
            return new CarouselVideoItemBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from a different layout shows
          // which tag it actually had.
          throw new IllegalArgumentException("The tag for carousel_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOCKUPCONDENSEDLAYOUT: {
          if("layout/content_lockup_condensed_layout_0".equals(tag)) {
            return new ContentLockupCondensedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_lockup_condensed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOCKUPEXPANDEDLAYOUT: {
          if("layout/content_lockup_expanded_layout_0".equals(tag)) {
            return new ContentLockupExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_lockup_expanded_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOCKUPLAYOUT: {
          if("layout/content_lockup_layout_0".equals(tag)) {
            return new ContentLockupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_lockup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELOCALEONBOARDINGCARDLAYOUT: {
          if("layout/de_locale_onboarding_card_layout_0".equals(tag)) {
            return new DeLocaleOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for de_locale_onboarding_card_layout is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout names: this layout yields
        // AdItemBindingImpl, shows_item yields HorizontalShowItemBindingImpl and
        // playlist_carousel_item_layout yields PlaylistItemCondensedBindingImpl, and these
        // pairings must be kept when editing.
        case  LAYOUT_DISPLAYMODULEADITEMLAYOUT: {
          if("layout/display_module_ad_item_layout_0".equals(tag)) {
            return new AdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for display_module_ad_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODEHEADERLAYOUT: {
          if("layout/episode_header_layout_0".equals(tag)) {
            return new EpisodeHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for episode_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDDATEHEADERROW: {
          if("layout/feed_date_header_row_0".equals(tag)) {
            return new DateHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_date_header_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDEPISODEDATEHEADERROW: {
          if("layout/feed_episode_date_header_row_0".equals(tag)) {
            return new EpisodesDateHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_episode_date_header_row is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUT: {
          if("layout/header_layout_0".equals(tag)) {
            return new HeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROARTICLEITEMLAYOUT: {
          if("layout/hero_article_item_layout_0".equals(tag)) {
            return new HeroArticleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_article_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROSHOWITEM: {
          if("layout/hero_show_item_0".equals(tag)) {
            return new HeroShowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_show_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROVIDEOITEMLAYOUT: {
          if("layout/hero_video_item_layout_0".equals(tag)) {
            return new HeroVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_video_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTCAROUSELITEMLAYOUT: {
          if("layout/playlist_carousel_item_layout_0".equals(tag)) {
            return new PlaylistItemCondensedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_carousel_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTITEMLAYOUT: {
          if("layout/playlist_item_layout_0".equals(tag)) {
            return new PlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTITEMLAYOUTWIDE: {
          if("layout/playlist_item_layout_wide_0".equals(tag)) {
            return new PlaylistItemWideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_item_layout_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTVIDEOITEMLAYOUT: {
          if("layout/playlist_video_item_layout_0".equals(tag)) {
            return new PlaylistVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_video_item_layout is invalid. Received: " + tag);
        }
        // The tablet variant has its own layout id, code, tag and binding class, so it resolves
        // separately from playlist_video_item_layout above.
        case  LAYOUT_PLAYLISTVIDEOITEMLAYOUTTABLET: {
          if("layout/playlist_video_item_layout_tablet_0".equals(tag)) {
            return new PlaylistVideoItemBindingTabletImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_video_item_layout_tablet is invalid. Received: " + tag);
        }
        case  LAYOUT_RELATEDCONTENTITEMLAYOUT: {
          if("layout/related_content_item_layout_0".equals(tag)) {
            return new RelatedContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for related_content_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWSORTLAYOUT: {
          if("layout/show_sort_layout_0".equals(tag)) {
            return new ShowSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_sort_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWSITEM: {
          if("layout/shows_item_0".equals(tag)) {
            return new HorizontalShowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shows_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STAGGAREDSHOWSITEMLAYOUT: {
          if("layout/staggared_shows_item_layout_0".equals(tag)) {
            return new StaggaredShowsItemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staggared_shows_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPTENITEMLAYOUT: {
          if("layout/top_ten_item_layout_0".equals(tag)) {
            return new TopTenArticleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_ten_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEMLAYOUT: {
          if("layout/video_item_layout_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCTABANNER: {
          if("layout/view_cta_banner_0".equals(tag)) {
            return new VicelandBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cta_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHOWDETAILHERO: {
          if("layout/view_show_detail_hero_0".equals(tag)) {
            return new ShowDetailHeroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_show_detail_hero is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVICELANDCTABANNER: {
          if("layout/view_viceland_cta_banner_0".equals(tag)) {
            return new VicelandCtaBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_viceland_cta_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local code, since every code from 1 to 27 returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Form of getDataBinder for a layout whose roots come as an array; the tag is taken from the
   * first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view form; a 0 result skips the tag read entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches the null
      // return after it.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the layout table: turns a root tag string into its R.layout id, returning 0 for a
   * null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first reference to InnerLayoutIdLookup is what loads it, so its map is built on the
    // first lookup with a non-null tag, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name; ids without an entry give null, so 2 gives "locked"
   * and 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover what this one does not; the list is sized 1 and holds
   * exactly the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and mapper are built on every call; nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable names, loaded the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the library's "_all" id; ids 1 to 3 are the only other names this mapper can
      // return.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentItem");
      sKeys.put(2, "locked");
      sKeys.put(3, "thumbnailUrl");
    }
  }

  /**
   * Holder for tag-to-layout pairs, the inverse of INTERNAL_LAYOUT_ID_LOOKUP; each key is the same
   * string getDataBinder compares the root tag against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 27 tags put below, one per layout code.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // For example, getLayoutId("layout/carousel_video_item_0") returns
      // R.layout.carousel_video_item, and that id passed to getDataBinder selects code 1 and
      // CarouselVideoItemBindingImpl.
      sKeys.put("layout/carousel_video_item_0", com.torderex.sharedcode.R.layout.carousel_video_item);
      sKeys.put("layout/content_lockup_condensed_layout_0", com.torderex.sharedcode.R.layout.content_lockup_condensed_layout);
      sKeys.put("layout/content_lockup_expanded_layout_0", com.torderex.sharedcode.R.layout.content_lockup_expanded_layout);
      sKeys.put("layout/content_lockup_layout_0", com.torderex.sharedcode.R.layout.content_lockup_layout);
      sKeys.put("layout/de_locale_onboarding_card_layout_0", com.torderex.sharedcode.R.layout.de_locale_onboarding_card_layout);
      sKeys.put("layout/display_module_ad_item_layout_0", com.torderex.sharedcode.R.layout.display_module_ad_item_layout);
      sKeys.put("layout/episode_header_layout_0", com.torderex.sharedcode.R.layout.episode_header_layout);
      sKeys.put("layout/feed_date_header_row_0", com.torderex.sharedcode.R.layout.feed_date_header_row);
      sKeys.put("layout/feed_episode_date_header_row_0", com.torderex.sharedcode.R.layout.feed_episode_date_header_row);
      sKeys.put("layout/header_layout_0", com.torderex.sharedcode.R.layout.header_layout);
      sKeys.put("layout/hero_article_item_layout_0", com.torderex.sharedcode.R.layout.hero_article_item_layout);
      sKeys.put("layout/hero_show_item_0", com.torderex.sharedcode.R.layout.hero_show_item);
      sKeys.put("layout/hero_video_item_layout_0", com.torderex.sharedcode.R.layout.hero_video_item_layout);
      sKeys.put("layout/playlist_carousel_item_layout_0", com.torderex.sharedcode.R.layout.playlist_carousel_item_layout);
      sKeys.put("layout/playlist_item_layout_0", com.torderex.sharedcode.R.layout.playlist_item_layout);
      sKeys.put("layout/playlist_item_layout_wide_0", com.torderex.sharedcode.R.layout.playlist_item_layout_wide);
      sKeys.put("layout/playlist_video_item_layout_0", com.torderex.sharedcode.R.layout.playlist_video_item_layout);
      sKeys.put("layout/playlist_video_item_layout_tablet_0", com.torderex.sharedcode.R.layout.playlist_video_item_layout_tablet);
      sKeys.put("layout/related_content_item_layout_0", com.torderex.sharedcode.R.layout.related_content_item_layout);
      sKeys.put("layout/show_sort_layout_0", com.torderex.sharedcode.R.layout.show_sort_layout);
      sKeys.put("layout/shows_item_0", com.torderex.sharedcode.R.layout.shows_item);
      sKeys.put("layout/staggared_shows_item_layout_0", com.torderex.sharedcode.R.layout.staggared_shows_item_layout);
      sKeys.put("layout/top_ten_item_layout_0", com.torderex.sharedcode.R.layout.top_ten_item_layout);
      sKeys.put("layout/video_item_layout_0", com.torderex.sharedcode.R.layout.video_item_layout);
      sKeys.put("layout/view_cta_banner_0", com.torderex.sharedcode.R.layout.view_cta_banner);
      sKeys.put("layout/view_show_detail_hero_0", com.torderex.sharedcode.R.layout.view_show_detail_hero);
      sKeys.put("layout/view_viceland_cta_banner_0", com.torderex.sharedcode.R.layout.view_viceland_cta_banner);
    }
  }
}
