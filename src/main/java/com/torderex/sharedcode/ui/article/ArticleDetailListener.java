/*
 * Declares callbacks for hero image, article model, share icon visibility, video lede and API URL
 * logging.
 */
package com.torderex.sharedcode.ui.article;

import com.torderex.sharedcode.database.models.Article;

public interface ArticleDetailListener {
  void setHeroImage(String heroImageUrl);

  void setArticleModel(Article articleModel);

  void setShareIconVisible(boolean isVisible);

  void handleVideoLede(String videoLede);

  void apiCallLog(String apiUrl);
}
