/*
 * Connects ArticleDetailHeroView's bound fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it with a type check,
 * failing when a required view is missing or has the wrong class. unbind nulls every field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.torderex.sharedcode.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ArticleDetailHeroView_ViewBinding implements Unbinder {
  private ArticleDetailHeroView target;

  public ArticleDetailHeroView_ViewBinding(ArticleDetailHeroView target) {
    // Searches the target's own view tree for the bound ids.
    this(target, target);
  }

  public ArticleDetailHeroView_ViewBinding(ArticleDetailHeroView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or has another
    // type.
    target.titleViewPortrait = Utils.findRequiredViewAsType(source, R.id.hero_title_text_view_portrait, "field 'titleViewPortrait'", ViceTextView.class);
    target.readTimeViewPortrait = Utils.findRequiredViewAsType(source, R.id.hero_readtime_text_view_portrait, "field 'readTimeViewPortrait'", ViceTextView.class);
    target.metaLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.meta_layout_portrait, "field 'metaLayoutPortrait'", LinearLayout.class);
    target.heroDetailLayout = Utils.findRequiredViewAsType(source, R.id.hero_detail_layout, "field 'heroDetailLayout'", LinearLayout.class);
    target.contributorListPortrait = Utils.findRequiredViewAsType(source, R.id.contributor_list_portrait, "field 'contributorListPortrait'", ListView.class);
    target.summaryViewPortrait = Utils.findRequiredViewAsType(source, R.id.hero_summary_text_view_portrait, "field 'summaryViewPortrait'", ViceTextView.class);
    target.topicPortrait = Utils.findRequiredViewAsType(source, R.id.hero_topic_portrait, "field 'topicPortrait'", ViceTextView.class);
    target.heroChannelBadge = Utils.findRequiredViewAsType(source, R.id.hero_channel_badge, "field 'heroChannelBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailHeroView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.titleViewPortrait = null;
    target.readTimeViewPortrait = null;
    target.metaLayoutPortrait = null;
    target.heroDetailLayout = null;
    target.contributorListPortrait = null;
    target.summaryViewPortrait = null;
    target.topicPortrait = null;
    target.heroChannelBadge = null;
  }
}
