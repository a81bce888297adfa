/*
 * Holds a contributor's profile strings and per-crop thumbnail URLs, and fetches the articles and
 * videos linked to it through join-table rows that reference its db_id. getRelationRecordForClass
 * routes a requested class to those fetchers, and getThumbnalUrl picks a crop, falling back to the
 * default thumbnail. Parceling is handed to ContributorParcelablePlease, whose write order and
 * read order must stay in step. equals passes id and the string fields to compareModelArgs, while
 * hashCode uses id alone.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.jointables.Article_Contributor;
import com.torderex.sharedcode.database.jointables.Article_Contributor_Table;
import com.torderex.sharedcode.database.jointables.Video_Contributor;
import com.torderex.sharedcode.database.jointables.Video_Contributor_Table;

import java.util.ArrayList;
import java.util.List;

public class Contributor extends BaseViceModel implements Parcelable {


  public String first_name;

  public String last_name;

  public String full_name;

  public String slug;

  public String twitter_username;

  public String public_url;

  String thumbnail_url;

  String thumbnail_url_2_3;

  String thumbnail_url_16_9;

  String thumbnail_url_10_4;

  String thumbnail_url_10_3;

  String thumbnail_url_7_10;

  String thumbnail_url_1_1;

  public String total_articles;

  public String total_videos;

  /**
   * Name of the join-table column that holds a contributor's db_id; getJoinTableColumnId returns
   * it.
   */
  public static String JOIN_TABLE_COLUMN_ID = "contributor_db_id";

  /**
   * getArticles and getVideos rebuild these on each call; the relation lists next to them hold the
   * join rows from the latest query.
   */
  public List<Article> articles;
  public List<Video> videos;

  public List<Article_Contributor> articleRelations;
  public List<Video_Contributor> videoRelations;

  public List<Article> getArticles(){
    // A new list is built on every call. The size check runs the join-table query, which also
    // stores its result in articleRelations, the field the loop body reads.
    articles = new ArrayList<>();
    for (int i = 0; i < getContributorArticleRelations().size(); i++){
      articles.add(articleRelations.get(i).getArticle());
    };
    return articles;
  }

  private List<Article_Contributor> getContributorArticleRelations(){
    return articleRelations = SQLite.select()
      .from(Article_Contributor.class)
      .where(Article_Contributor_Table.contributor_db_id.is(db_id))
      .queryList();
  }

  public List<Video> getVideos(){
    videos = new ArrayList<>();
    for (int i = 0; i < getContributorVideoRelations().size(); i++){
      videos.add(videoRelations.get(i).getVideo());
    };
    return videos;
  }

  private List<Video_Contributor> getContributorVideoRelations(){
    // Matches join rows whose contributor_id column equals this contributor's db_id, so db_id must
    // already hold the stored row's key.
    return videoRelations = SQLite.select()
      .from(Video_Contributor.class)
      .where(Video_Contributor_Table.contributor_id.is(db_id))
      .queryList();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof Contributor)) {
      return false;
    }
    Contributor in = (Contributor) obj;

    // db_id, last_updated, module_type, indexPosition and the relation lists are not passed, so
    // they play no part in equality.
    return compareModelArgs(id, in.id,
      first_name, in.first_name,
      last_name, in.last_name,
      full_name, in.full_name,
      slug, in.slug,
      twitter_username, in.twitter_username,
      public_url, in.public_url,
      thumbnail_url, in.thumbnail_url,
      thumbnail_url_10_3, in.thumbnail_url_10_3,
      thumbnail_url_10_4, in.thumbnail_url_10_4,
      thumbnail_url_16_9, in.thumbnail_url_16_9,
      thumbnail_url_1_1, in.thumbnail_url_1_1,
      thumbnail_url_2_3, in.thumbnail_url_2_3,
      thumbnail_url_7_10, in.thumbnail_url_7_10,
      total_articles, in.total_articles,
      total_videos, in.total_videos);
  }

  @Override
  public String getJoinTableColumnId() {
    return JOIN_TABLE_COLUMN_ID;
  }

  @Override
  public <T extends BaseViceModel> List<T>  getRelationRecordForClass(Class<T> classForRel){
    // Only Article and Video are handled, and any other class returns null. The unchecked cast
    // relies on the caller's type parameter matching the branch taken.
    if (classForRel.equals(Article.class)){
      return (List<T>) getArticles();
    } else if (classForRel.equals(Video.class)){
      return (List<T>) getVideos();
    }
    return null;
  }

@Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ContributorParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Parcelable.Creator<Contributor> CREATOR = new Parcelable.Creator<Contributor>() {
    public Contributor createFromParcel(Parcel source) {
      // Fields are filled in place on a new instance, in the order ContributorParcelablePlease
      // wrote them.
      Contributor target = new Contributor();
      ContributorParcelablePlease.readFromParcel(target, source);
      return target;
    }

    public Contributor[] newArray(int size) {
      return new Contributor[size];
    }
  };
  @Override
  public int getModelType() {
    return ModelTypeProvider.CONTRIBUTOR;
  }

  @Override
  public Class getModelClass() {
    return Contributor.class;
  }

  public String getThumbnalUrl(ThumbnalCrop crop){
    String url = null;
    switch (crop){
      case THUMBNAIL_DEFAULT:
        url = thumbnail_url;
        break;
      case THUMBNAIL_2_3:
        url = thumbnail_url_2_3;
        break;
      case THUMBNAIL_10_3:
        url = thumbnail_url_10_3;
        break;
      case THUMBNAIL_10_4:
        url = thumbnail_url_10_4;
        break;
      case THUMBNAIL_16_9:
        url = thumbnail_url_16_9;
        break;
      case THUMBNAIL_1_1:
        url = thumbnail_url_1_1;
        break;
      case THUMBNAIL_7_10:
        url = thumbnail_url_7_10;
        break;
    }
    // A crop whose URL is null or empty falls back to thumbnail_url. For example, THUMBNAIL_1_1
    // with an empty thumbnail_url_1_1 returns thumbnail_url, which may itself be null.
    if (url == null || url.isEmpty()){
      url = thumbnail_url;
    }
    return url;
  }

  @Override
  public int hashCode(){
    return id.hashCode();
  }

}
