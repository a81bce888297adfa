/*
 * Topic model that Gson fills from JSON, DBFlow stores through Topic_Table, and Android passes
 * between components as a Parcelable. Article and video lists are not table columns. getArticles
 * and getVideos query the Article_Topic and Video_Topic join tables by this topic's db_id and
 * resolve each join row, caching both the join rows and the results in public fields.
 * getThumbnalUrl picks a cropped thumbnail and falls back to the default one. Parcelling is handed
 * to TopicParcelablePlease, whose write and read order must stay in step.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.database.jointables.Article_Topic;
import com.torderex.sharedcode.database.jointables.Article_Topic_Table;
import com.torderex.sharedcode.database.jointables.Video_Topic;
import com.torderex.sharedcode.database.jointables.Video_Topic_Table;

import java.util.ArrayList;
import java.util.List;

public class Topic extends BaseViceModel implements Parcelable {

    /**
     * Join-table column that holds a topic's db_id. It matches the topic_db_id column queried
     * below and is what getJoinTableColumnId returns.
     */
    public static String JOIN_TABLE_COLUMN_ID = "topic_db_id";

    /**
     * The crop-specific thumbnail URLs are package-private so TopicParcelablePlease and
     * Topic_Table in this package can read and write them; other callers go through
     * getThumbnalUrl.
     */
    @Expose @SerializedName("thumbnail_url")
    String thumbnail_url;
    @Expose @SerializedName("thumbnail_url_2_3")
    String thumbnail_url_2_3;
    @Expose @SerializedName("thumbnail_url_16_9")
    String thumbnail_url_16_9;
    @Expose @SerializedName("thumbnail_url_10_4")
    String thumbnail_url_10_4;
    @Expose @SerializedName("thumbnail_url_10_3")
    String thumbnail_url_10_3;
    @Expose @SerializedName("thumbnail_url_7_10")
    String thumbnail_url_7_10;
    @Expose @SerializedName("thumbnail_url_1_1")
    String thumbnail_url_1_1;


    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("slug")
    public String slug;
    @Expose @SerializedName("display_name")
    public String display_name;

    /**
     * Filled only by getArticles and replaced on each call. It is not a table column but is
     * carried through parcels.
     */
    public List<Article> articles;
    /**
     * Join rows for this topic, reassigned by getArticleTopicRelations.
     */
    public List<Article_Topic> articleRelations;

    /**
     * Stored as 0 or 1 in the table and as a byte in parcels. It carries no Gson annotation,
     * unlike the fields above.
     */
    public boolean is_featured;

    /**
     * Filled only by getVideos and replaced on each call. It is carried through parcels but is not
     * stored as a column.
     */
    public List<Video> videos;


    public List<Video_Topic> videoRelations;

    /**
     * Two topics are equal when id, slug, name and every thumbnail URL match pairwise through
     * compareModelArgs. db_id, display_name, is_featured and the relation lists are ignored, so
     * two rows with different db_id but the same data compare equal.
     */
    @Override
    public boolean equals(Object o){
        if (o == null || !(o instanceof Topic)){
            return false;
        }
        Topic object = (Topic)o;
        return BaseViceModel.compareModelArgs(this.id, object.id, this.slug, object.slug, this.thumbnail_url, object.thumbnail_url, this.thumbnail_url_7_10, object.thumbnail_url_7_10, this.thumbnail_url_2_3, object.thumbnail_url_2_3, this.thumbnail_url_1_1, object.thumbnail_url_1_1, this.thumbnail_url_10_3, object.thumbnail_url_10_3, this.thumbnail_url_10_4, object.thumbnail_url_10_4, this.thumbnail_url_16_9, object.thumbnail_url_16_9, this.name, object.name);
    }

    @Override
    public String getJoinTableColumnId(){
        return JOIN_TABLE_COLUMN_ID;
    }

    /**
     * Builds a fresh list on each call. The loop condition calls getArticleTopicRelations on every
     * check, which reassigns articleRelations from the query, so get(i) in the body reads the list
     * just fetched. Each join row resolves its Article through getArticle, and no join rows gives
     * an empty list.
     */
    public List<Article> getArticles() {
        articles = new ArrayList<Article>();
        for (int i = 0; i < getArticleTopicRelations().size(); i++) {
            articles.add(articleRelations.get(i).getArticle());
        }
        return articles;
    }

    /**
     * Selects every Article_Topic row whose topic_db_id equals this topic's db_id, then caches and
     * returns the list.
     */
    private List<Article_Topic> getArticleTopicRelations(){
        articleRelations = SQLite.select().from(Article_Topic.class).where(Article_Topic_Table.topic_db_id.is(db_id)).queryList();
        return articleRelations;
    }

    /**
     * Same pattern as getArticles, over Video_Topic rows resolved through getVideo.
     */
    public List<Video> getVideos(){
        videos = new ArrayList<Video>();
        for(int i=0; i<getVideoTopicRelations().size(); i++){
            videos.add(videoRelations.get(i).getVideo());
        }
        return videos;
    }

    private List<Video_Topic> getVideoTopicRelations(){
        videoRelations = SQLite.select().from(Video_Topic.class).where(Video_Topic_Table.topic_db_id.is(db_id)).queryList();
        return videoRelations;
    }

    /**
     * Dispatches on the requested class: Article and Video return the join-table lookups, and any
     * other class returns null. The cast goes through the raw List because List<Article> cannot be
     * cast to List<T> directly.
     */
    @Override
    public <T extends BaseViceModel> List<T> getRelationRecordForClass(Class<T> clazz){
        if (clazz.equals(Article.class)) {
            return (List<T>) (List) getArticles();
        }else if (clazz.equals(Video.class)){
            return (List<T>) (List) getVideos();
        }else{
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TopicParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Class getModelClass(){
        return Topic.class;
    }

    @Override
    public int getModelType(){
        return ModelTypeProvider.TOPIC;
    }

    /**
     * Returns the URL for the requested crop, falling back to thumbnail_url when that crop's URL
     * is null or empty. For example, THUMBNAIL_1_1 with thumbnail_url_1_1 set to an empty string
     * returns thumbnail_url. THUMBNAIL_DEFAULT and any constant not listed return thumbnail_url,
     * and a null crop throws NullPointerException at the switch.
     */
    public String getThumbnalUrl(ThumbnalCrop c) {
        switch (c) {
            case THUMBNAIL_DEFAULT:
                return thumbnail_url;
            case THUMBNAIL_16_9:
                if (thumbnail_url_16_9 == null || thumbnail_url_16_9.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_16_9;
                }
            case THUMBNAIL_2_3:
                if (thumbnail_url_2_3 == null || thumbnail_url_2_3.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_2_3;
                }
            case THUMBNAIL_10_4:
                if (thumbnail_url_10_4 == null || thumbnail_url_10_4.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_10_4;
                }
            case THUMBNAIL_10_3:
                if (thumbnail_url_10_3 == null || thumbnail_url_10_3.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_10_3;
                }
            case THUMBNAIL_1_1:
                if (thumbnail_url_1_1 == null || thumbnail_url_1_1.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_1_1;
                }
            case THUMBNAIL_7_10:
                if (thumbnail_url_7_10 == null || thumbnail_url_7_10.isEmpty()) {
                    return thumbnail_url;
                } else {
                    return thumbnail_url_7_10;
                }
            default:
                return thumbnail_url;
        }
    }

    public boolean isFeatured(){
        return is_featured;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Topic by starting from an empty instance and letting TopicParcelablePlease read
     * the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        public Topic createFromParcel(Parcel source) {
            Topic target = new Topic();
            TopicParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
