/*
 * Holds one article's text, media, flags and thumbnail URLs, and carries them between Android
 * components as a Parcelable through ArticleParcelablePlease. getThumbnalUrl picks a URL for a
 * crop ratio and falls back to the default URL. getTopics and getContributions cache their query
 * results in public fields keyed by db_id. A filled list is reused, while a null or empty one
 * triggers a fresh database query.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.jointables.Article_Topic;
import com.torderex.sharedcode.database.jointables.Article_Topic_Table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Article extends BaseViceModel implements Parcelable {

    /**
     * Join-table column that points at an article's db_id; getJoinTableColumnId returns it, and
     * the Article_Topic query filters on the same column.
     */
    public static String JOIN_TABLE_COLUMN_ID = "article_db_id";

    public String body;
    public String summary;
    public String dek;
    public Channel channel;

    public String suggested_tweet;

    public Topic primary_topic;

    public String slug;

    public String display_type;

    public String embed_code;

    public String full_page_iframe_url;

    public EmbedData embed_data;
    public String word_count;
    public String locale;

    /**
     * Cached topics; a null or empty list makes getTopics rebuild it from the join table.
     */
    public List<Topic> topics  ;
    public List<Article_Topic> topicRelations;

    public boolean nsfb = false;
    public boolean nsfw = false;
    /**
     * Thumbnail URLs per crop ratio, with thumbnail_url as the fallback for each. They are
     * package-private, so ArticleParcelablePlease in the same package can parcel them.
     */
    String thumbnail_url_1_1;
    String thumbnail_url_10_3;
    String thumbnail_url_10_4;
    String thumbnail_url_16_9;
    String thumbnail_url_2_3;
    String thumbnail_url_7_10;
    String thumbnail_url;

    /**
     * Returns the requested crop's URL, or thumbnail_url when that URL is null or empty. For
     * example, THUMBNAIL_16_9 with thumbnail_url_16_9 equal to "" yields thumbnail_url. The result
     * is still null when thumbnail_url is null.
     */
    public String getThumbnalUrl(ThumbnalCrop cropDimensionality) {
        switch (cropDimensionality) {
            case THUMBNAIL_DEFAULT:
                return thumbnail_url;
            case THUMBNAIL_1_1:
                if (thumbnail_url_1_1 == null || thumbnail_url_1_1.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_1_1;
            case THUMBNAIL_10_3:
                if (thumbnail_url_10_3 == null || thumbnail_url_10_3.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_10_3;
            case THUMBNAIL_10_4:
                if (thumbnail_url_10_4 == null || thumbnail_url_10_4.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_10_4;
            case THUMBNAIL_16_9:
                if (thumbnail_url_16_9 == null || thumbnail_url_16_9.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_16_9;
            case THUMBNAIL_2_3:
                if (thumbnail_url_2_3 == null || thumbnail_url_2_3.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_2_3;
            case THUMBNAIL_7_10:
                if (thumbnail_url_7_10 == null || thumbnail_url_7_10.isEmpty()) {
                    return thumbnail_url;
                }
                return thumbnail_url_7_10;
            default:
                return thumbnail_url;
        }
    }

    public long publish_date;
    public String url;
    public String web_id;

    public String title;

    public List<Contribution> contributions = new ArrayList<>();

    public Channel getChannel() {
        return channel;
    }

    public Topic getPrimaryTopic() {
        return primary_topic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ArticleParcelablePlease.writeToParcel(this, dest, flags);
    }
    /**
     * Rebuilds an Article by filling a blank instance from the parcel through
     * ArticleParcelablePlease.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        public Article createFromParcel(Parcel source) {
            Article target = new Article();
            ArticleParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Builds the topic list from the Article_Topic rows whose article_db_id equals this db_id,
     * taking each row's topic in query order. A non-empty cached list is returned as is. An
     * article with no join rows gets an empty list, so the query runs again on the next call.
     */
    public List<Topic> getTopics() {
        if ((topics == null) || (topics.size() == 0)) {
            topics = new ArrayList<>();
            for (int i = 0; i < getArticleTopicRelations().size(); i++) {
                topics.add(topicRelations.get(i).getTopic());
            }
        }
        return topics;
    }

    /**
     * Queries the Article_Topic rows for this article, stores the result in topicRelations and
     * also returns it.
     */
    private List<Article_Topic> getArticleTopicRelations() {
        return topicRelations = SQLite.select()
                .from(Article_Topic.class)
                .where(Article_Topic_Table.article_db_id.is(db_id))
                .queryList();
    }

    /**
     * Loads the Contribution rows for this db_id when the cache is null or empty. It then drops
     * duplicates by passing them through a HashSet, which depends on Contribution's equals and
     * hashCode and loses the query's row order. Any exception during the load leaves an empty list
     * instead of propagating.
     */
    public List<Contribution> getContributions() {
        try {
            if ((contributions == null) || (contributions.isEmpty())) {
                contributions = SQLite.select()
                        .from(Contribution.class)
                        .where(Contribution_Table.article_db_id.is(db_id))
                        .queryList();

                HashSet<Contribution> hs = new HashSet<>();
                hs.addAll(contributions);

                // Clearing and refilling keeps the field pointing at the queried list, now without
                // duplicates.
                contributions.clear();
                contributions.addAll(hs);
            }
        } catch (Exception e) {
            contributions = new ArrayList<>();
        }
        return contributions;
    }

    @Override
    public Class getModelClass() {
        return Article.class;
    }

    @Override
    public int getModelType() {
        return ModelTypeProvider.ARTICLE;
    }

    @Override
    public String getJoinTableColumnId() {
        return JOIN_TABLE_COLUMN_ID;
    }

    /**
     * Articles are equal when every listed pair matches through compareModelArgs. topics,
     * contributions, primary_topic, embed_data, full_page_iframe_url and db_id are not compared,
     * so copies that differ only in those fields still count as equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if ((object != null) && (object instanceof Article)) {
            Article otherModel = (Article) object;
            equal = BaseViceModel.compareModelArgs(
                    id, otherModel.id,
                    title, otherModel.title,
                    slug, otherModel.slug,
                    locale, otherModel.locale,
                    body, otherModel.body,
                    summary, otherModel.summary,
                    dek, otherModel.dek,
                    suggested_tweet, otherModel.suggested_tweet,
                    url, otherModel.url,
                    thumbnail_url, otherModel.thumbnail_url,
                    thumbnail_url_7_10, otherModel.thumbnail_url_7_10,
                    thumbnail_url_2_3, otherModel.thumbnail_url_2_3,
                    thumbnail_url_1_1, otherModel.thumbnail_url_1_1,
                    thumbnail_url_10_3, otherModel.thumbnail_url_10_3,
                    thumbnail_url_10_4, otherModel.thumbnail_url_10_4,
                    thumbnail_url_16_9, otherModel.thumbnail_url_16_9,
                    nsfb, otherModel.nsfb,
                    nsfw, otherModel.nsfw,
                    publish_date, otherModel.publish_date,
                    display_type, otherModel.display_type,
                    embed_code, otherModel.embed_code,
                    word_count, otherModel.word_count,
                    web_id, otherModel.web_id,
                    channel, otherModel.channel
            );
        }
        return equal;
    }
}
