/*
 * Maps layout resource ids to the binding class that binds each layout, turns a view's layout tag
 * string back into its layout id, and turns a numeric binding id into its property name.
 * getLayoutId and the view-based getDataBinder cover the same 27 layouts, so any nonzero id from
 * getLayoutId has a matching case in getDataBinder. The two methods share no state, and neither
 * calls the other. Lookups that match nothing give 0 or null instead of throwing. Property names
 * come from a fixed array in the nested InnerBrLookup holder.
 */
package android.databinding;

import android.view.View;

import com.torderex.sharedcode.databinding.AdItemBinding;
import com.torderex.sharedcode.databinding.CarouselVideoItemBinding;
import com.torderex.sharedcode.databinding.ContentLockupBinding;
import com.torderex.sharedcode.databinding.ContentLockupCondensedBinding;
import com.torderex.sharedcode.databinding.ContentLockupExpandedBinding;
import com.torderex.sharedcode.databinding.DateHeaderItemBinding;
import com.torderex.sharedcode.databinding.DeLocaleOnboardingBinding;
import com.torderex.sharedcode.databinding.EpisodeHeaderItemBinding;
import com.torderex.sharedcode.databinding.EpisodesDateHeaderItemBinding;
import com.torderex.sharedcode.databinding.HeaderItemBinding;
import com.torderex.sharedcode.databinding.HeroArticleItemBinding;
import com.torderex.sharedcode.databinding.HeroShowItemBinding;
import com.torderex.sharedcode.databinding.HeroVideoItemBinding;
import com.torderex.sharedcode.databinding.HorizontalShowItemBinding;
import com.torderex.sharedcode.databinding.PlaylistItemBinding;
import com.torderex.sharedcode.databinding.PlaylistItemCondensedBinding;
import com.torderex.sharedcode.databinding.PlaylistItemWideBinding;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBinding;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBindingTablet;
import com.torderex.sharedcode.databinding.RelatedContentItemBinding;
import com.torderex.sharedcode.databinding.ShowDetailHeroBinding;
import com.torderex.sharedcode.databinding.ShowSortBinding;
import com.torderex.sharedcode.databinding.StaggaredShowsItemItemBinding;
import com.torderex.sharedcode.databinding.TopTenArticleItemBinding;
import com.torderex.sharedcode.databinding.VicelandBannerBinding;
import com.torderex.sharedcode.databinding.VicelandCtaBannerBinding;
import com.torderex.sharedcode.databinding.VideoItemBinding;
import com.torderex.viceland.R;

/**
 * Holds no instance state, so one instance can serve any number of lookups, and calls may come in
 * any order.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;

  public DataBinderMapper() {
  }

  /**
   * Chooses the binding by layout id alone, and the binding class's static bind attaches it to the
   * given view with the supplied component. Some binding class names differ from their layout
   * names, so the switch is the only reliable pairing. For example, playlist_carousel_item_layout
   * binds through PlaylistItemCondensedBinding, and view_cta_banner binds through
   * VicelandBannerBinding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case returns at once, so there is no fall-through between layouts, and every layout
    // appears once.
    switch(layoutId) {
        case R.layout.carousel_video_item:
            return CarouselVideoItemBinding.bind(view, bindingComponent);
        case R.layout.content_lockup_condensed_layout:
            return ContentLockupCondensedBinding.bind(view, bindingComponent);
        case R.layout.content_lockup_expanded_layout:
            return ContentLockupExpandedBinding.bind(view, bindingComponent);
        case R.layout.content_lockup_layout:
            return ContentLockupBinding.bind(view, bindingComponent);
        case R.layout.de_locale_onboarding_card_layout:
            return DeLocaleOnboardingBinding.bind(view, bindingComponent);
        case R.layout.display_module_ad_item_layout:
            return AdItemBinding.bind(view, bindingComponent);
        case R.layout.episode_header_layout:
            return EpisodeHeaderItemBinding.bind(view, bindingComponent);
        case R.layout.feed_date_header_row:
            return DateHeaderItemBinding.bind(view, bindingComponent);
        case R.layout.feed_episode_date_header_row:
            return EpisodesDateHeaderItemBinding.bind(view, bindingComponent);
        case R.layout.header_layout:
            return HeaderItemBinding.bind(view, bindingComponent);
        case R.layout.hero_article_item_layout:
            return HeroArticleItemBinding.bind(view, bindingComponent);
        case R.layout.hero_show_item:
            return HeroShowItemBinding.bind(view, bindingComponent);
        case R.layout.hero_video_item_layout:
            return HeroVideoItemBinding.bind(view, bindingComponent);
        case R.layout.playlist_carousel_item_layout:
            return PlaylistItemCondensedBinding.bind(view, bindingComponent);
        case R.layout.playlist_item_layout:
            return PlaylistItemBinding.bind(view, bindingComponent);
        case R.layout.playlist_item_layout_wide:
            return PlaylistItemWideBinding.bind(view, bindingComponent);
        case R.layout.playlist_video_item_layout:
            return PlaylistVideoItemBinding.bind(view, bindingComponent);
        case R.layout.playlist_video_item_layout_tablet:
            return PlaylistVideoItemBindingTablet.bind(view, bindingComponent);
        case R.layout.related_content_item_layout:
            return RelatedContentItemBinding.bind(view, bindingComponent);
        case R.layout.show_sort_layout:
            return ShowSortBinding.bind(view, bindingComponent);
        case R.layout.shows_item:
            return HorizontalShowItemBinding.bind(view, bindingComponent);
        case R.layout.staggared_shows_item_layout:
            return StaggaredShowsItemItemBinding.bind(view, bindingComponent);
        case R.layout.top_ten_item_layout:
            return TopTenArticleItemBinding.bind(view, bindingComponent);
        case R.layout.video_item_layout:
            return VideoItemBinding.bind(view, bindingComponent);
        case R.layout.view_cta_banner:
            return VicelandBannerBinding.bind(view, bindingComponent);
        case R.layout.view_show_detail_hero:
            return ShowDetailHeroBinding.bind(view, bindingComponent);
        case R.layout.view_viceland_cta_banner:
            return VicelandCtaBannerBinding.bind(view, bindingComponent);
    }
    // Reached for any id outside the 27 cases, including 0 from a failed getLayoutId lookup, so
    // callers must handle a null binding.
    return null;
  }

  /**
   * Returns null for every input, so none of the layouts listed above can be bound from an array
   * of root views through this method.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Expects tags of the form "layout/<name>_0" and returns 0 for a null tag, an unknown tag or a
   * hash match whose text differs.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode is called, because calling hashCode on a null tag would throw a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switches on the String hashCode as a quick first filter, and each case then confirms the
    // full text with equals. A tag that collides with a listed hash but has different text is
    // still rejected.
    final int code = tag.hashCode();
    switch(code) {
        // For example, "layout/hero_show_item_0" reaches this case through its hash, passes
        // equals, and returns R.layout.hero_show_item. A different string with the same hash fails
        // equals and falls to the break.
        case -1985638138: {
            if(tag.equals("layout/hero_show_item_0")) {
                    return R.layout.hero_show_item;
            }
            // The break leaves the switch without trying other cases, because a tag has only one
            // hash, so it ends at the final return 0.
            break;
        }
        case -1798355429: {
            if(tag.equals("layout/playlist_video_item_layout_0")) {
                    return R.layout.playlist_video_item_layout;
            }
            break;
        }
        case -1696770849: {
            if(tag.equals("layout/playlist_item_layout_0")) {
                    return R.layout.playlist_item_layout;
            }
            break;
        }
        case -1554953930: {
            if(tag.equals("layout/view_viceland_cta_banner_0")) {
                    return R.layout.view_viceland_cta_banner;
            }
            break;
        }
        case -1545121400: {
            if(tag.equals("layout/related_content_item_layout_0")) {
                    return R.layout.related_content_item_layout;
            }
            break;
        }
        case -1532962036: {
            if(tag.equals("layout/view_show_detail_hero_0")) {
                    return R.layout.view_show_detail_hero;
            }
            break;
        }
        case -1450858096: {
            if(tag.equals("layout/playlist_carousel_item_layout_0")) {
                    return R.layout.playlist_carousel_item_layout;
            }
            break;
        }
        case -1272948828: {
            if(tag.equals("layout/episode_header_layout_0")) {
                    return R.layout.episode_header_layout;
            }
            break;
        }
        case -1026752514: {
            if(tag.equals("layout/hero_article_item_layout_0")) {
                    return R.layout.hero_article_item_layout;
            }
            break;
        }
        case -915406049: {
            if(tag.equals("layout/show_sort_layout_0")) {
                    return R.layout.show_sort_layout;
            }
            break;
        }
        case -898753853: {
            if(tag.equals("layout/hero_video_item_layout_0")) {
                    return R.layout.hero_video_item_layout;
            }
            break;
        }
        case -779716663: {
            if(tag.equals("layout/content_lockup_layout_0")) {
                    return R.layout.content_lockup_layout;
            }
            break;
        }
        case -759497258: {
            if(tag.equals("layout/top_ten_item_layout_0")) {
                    return R.layout.top_ten_item_layout;
            }
            break;
        }
        case -738038366: {
            if(tag.equals("layout/carousel_video_item_0")) {
                    return R.layout.carousel_video_item;
            }
            break;
        }
        case -685960845: {
            if(tag.equals("layout/content_lockup_expanded_layout_0")) {
                    return R.layout.content_lockup_expanded_layout;
            }
            break;
        }
        case -582509343: {
            if(tag.equals("layout/view_cta_banner_0")) {
                    return R.layout.view_cta_banner;
            }
            break;
        }
        case -443015186: {
            if(tag.equals("layout/feed_date_header_row_0")) {
                    return R.layout.feed_date_header_row;
            }
            break;
        }
        case -100756875: {
            if(tag.equals("layout/playlist_item_layout_wide_0")) {
                    return R.layout.playlist_item_layout_wide;
            }
            break;
        }
        case 197039180: {
            if(tag.equals("layout/playlist_video_item_layout_tablet_0")) {
                    return R.layout.playlist_video_item_layout_tablet;
            }
            break;
        }
        case 676489546: {
            if(tag.equals("layout/staggared_shows_item_layout_0")) {
                    return R.layout.staggared_shows_item_layout;
            }
            break;
        }
        case 680434273: {
            if(tag.equals("layout/content_lockup_condensed_layout_0")) {
                    return R.layout.content_lockup_condensed_layout;
            }
            break;
        }
        case 809102354: {
            if(tag.equals("layout/shows_item_0")) {
                    return R.layout.shows_item;
            }
            break;
        }
        case 976610536: {
            if(tag.equals("layout/header_layout_0")) {
                    return R.layout.header_layout;
            }
            break;
        }
        case 1163615506: {
            if(tag.equals("layout/de_locale_onboarding_card_layout_0")) {
                    return R.layout.de_locale_onboarding_card_layout;
            }
            break;
        }
        case 1416166058: {
            if(tag.equals("layout/feed_episode_date_header_row_0")) {
                    return R.layout.feed_episode_date_header_row;
            }
            break;
        }
        case 1547661534: {
            if(tag.equals("layout/video_item_layout_0")) {
                    return R.layout.video_item_layout;
            }
            break;
        }
        case 1614260988: {
            if(tag.equals("layout/display_module_ad_item_layout_0")) {
                    return R.layout.display_module_ad_item_layout;
            }
            break;
        }
    }
    // 0 is the shared "not found" value for unmatched hashes and for failed equals checks.
    return 0;
  }

  /**
   * Gives the property name stored at the given position in InnerBrLookup.sKeys, or null if the
   * position is out of range.
   */
  String convertBrIdToString(int id) {
    // Guards both ends of the array, so negative ids and ids at or past the length give null
    // instead of an ArrayIndexOutOfBoundsException. With four keys, id 1 gives "contentItem", id 3
    // gives "thumbnailUrl", and id 4 or -1 gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Lives in a static nested class, so the array is created only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    /**
     * Array position is the numeric id, so the order of entries fixes each name's id. Reordering
     * or inserting entries changes which name each existing id returns, and index 0 is "_all". The
     * field is non-final, so a reassignment would change every lookup.
     */
    static String[] sKeys = new String[]{
        "_all"
        , "contentItem"
        , "locked"
        , "thumbnailUrl"};
  }
}
