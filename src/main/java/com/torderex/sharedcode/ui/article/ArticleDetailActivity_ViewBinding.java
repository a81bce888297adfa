/*
 * Fills twenty-one view fields of ArticleDetailActivity by id and type from the article detail
 * layout, and clears them all in unbind. No click handlers are wired. Every lookup is required, so
 * a layout that lacks an id, or has a view of another class there, makes construction throw an
 * error naming the field. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.torderex.sharedcode.ui.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ChannelBadgeFloatingButton;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is the search root, so the content view must be set before binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller may pass another root here; lookups then search only that subtree.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; the lookups do
    // not depend on one another, so their order does not matter.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.apiCallsLogTextView = Utils.findRequiredViewAsType(source, R.id.api_calls_log, "field 'apiCallsLogTextView'", TextView.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbarImage'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.fragmentFrame = Utils.findRequiredViewAsType(source, R.id.fragment_frame, "field 'fragmentFrame'", FrameLayout.class);
    // The view at fab_channel_badge must be a ChannelBadgeFloatingButton, or the cast fails and
    // construction throws.
    target.mChannelBadge = Utils.findRequiredViewAsType(source, R.id.fab_channel_badge, "field 'mChannelBadge'", ChannelBadgeFloatingButton.class);
    target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'mShareIcon'", FloatingActionButton.class);
    target.mHeroImageView = Utils.findRequiredViewAsType(source, R.id.hero_image_view, "field 'mHeroImageView'", ImageView.class);
    target.mHeroGradientImageView = Utils.findRequiredViewAsType(source, R.id.hero_image_view_gradient, "field 'mHeroGradientImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.heroImageFrameContainer = Utils.findRequiredViewAsType(source, R.id.hero_image_frame_container, "field 'heroImageFrameContainer'", FrameLayout.class);
    target.videoThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_container, "field 'videoThumbnailContainer'", FrameLayout.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.videoThumbnailPlay = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_play, "field 'videoThumbnailPlay'", ImageView.class);
    target.videoFrameContainer = Utils.findRequiredViewAsType(source, R.id.video_frame_container, "field 'videoFrameContainer'", FrameLayout.class);
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", FrameLayout.class);
    target.videoWebPlayerContainer = Utils.findRequiredViewAsType(source, R.id.video_webplayer_container, "field 'videoWebPlayerContainer'", LinearLayout.class);
    // unbind later only drops this reference; nothing here stops or destroys the WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.video_player_webview, "field 'webView'", WebView.class);
    target.heroContainer = Utils.findRequiredViewAsType(source, R.id.hero_container, "field 'heroContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before the fields are cleared, so a repeated call is
    // caught by the guard.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that runs after unbind sees null in every one of these fields.
    target.toolbar = null;
    target.apiCallsLogTextView = null;
    target.toolbarImage = null;
    target.toolbarTitle = null;
    target.mScrollView = null;
    target.fragmentFrame = null;
    target.mChannelBadge = null;
    target.mShareIcon = null;
    target.mHeroImageView = null;
    target.mHeroGradientImageView = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.heroImageFrameContainer = null;
    target.videoThumbnailContainer = null;
    target.videoThumbnail = null;
    target.videoThumbnailPlay = null;
    target.videoFrameContainer = null;
    target.videoFrame = null;
    target.videoWebPlayerContainer = null;
    target.webView = null;
    target.heroContainer = null;
  }
}
