/*
 * Binds seven views of the article detail fragment's layout into ArticleDetailFragment's fields,
 * and nulls them in unbind. There is no one-argument constructor, so the caller must supply the
 * root view to search. Every id is required: a missing or wrongly typed view makes construction
 * throw an error that names the field.
 */
package com.torderex.sharedcode.ui.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  private ArticleDetailFragment target;

  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    this.target = target;

    target.articleContentLayout = Utils.findRequiredViewAsType(source, R.id.article_content_layout, "field 'articleContentLayout'", LinearLayout.class);
    // heroView must be an ArticleDetailHeroView from this package, or the cast fails.
    target.heroView = Utils.findRequiredViewAsType(source, R.id.article_detail_hero_view, "field 'heroView'", ArticleDetailHeroView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.article_detail_content_webview, "field 'webView'", WebView.class);
    target.relatedContentList = Utils.findRequiredViewAsType(source, R.id.related_content_list, "field 'relatedContentList'", RecyclerView.class);
    target.relatedTopicsTitle = Utils.findRequiredViewAsType(source, R.id.related_topics_title_view, "field 'relatedTopicsTitle'", ViceTextView.class);
    // articleDividerView is kept as a plain View, so any widget type at that id is accepted.
    target.articleDividerView = Utils.findRequiredView(source, R.id.article_bottom_divider_view, "field 'articleDividerView'");
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    ArticleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after unbind sees these fields as null.
    target.articleContentLayout = null;
    target.heroView = null;
    target.webView = null;
    target.relatedContentList = null;
    target.relatedTopicsTitle = null;
    target.articleDividerView = null;
    target.webLayout = null;
  }
}
