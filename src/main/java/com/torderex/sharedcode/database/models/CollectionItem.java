/*
 * Models one entry of a collection: display text, a position, seven thumbnail URLs, references to
 * the content it points at (article, video, episode, show, topic or nested collection) and the
 * collection that contains it. getRecord resolves the entry to a single content object by checking
 * those references in a fixed order, and getThumbnalUrl chooses a crop-specific image with
 * fallback to thumbnail_url. Parcel transport is handed to CollectionItemParcelablePlease, whose
 * write and read methods walk the fields in the same order. Collection.getCollectionItems queries
 * these rows through their parentCollection_db_id column.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionItem extends BaseViceModel implements Parcelable {

    public String button_text;

    public String display_title;

    public String label;

    /**
     * Part of equals, so two items that differ only in position are unequal.
     */
    public int position;

    /**
     * Carried through parcelling and compared in equals; nothing else in this class reads it.
     */
    public int child_selected_item_index;

    /**
     * Fallback URL for every crop in getThumbnalUrl, so it is returned whenever the requested crop
     * field is null or empty.
     */
    String thumbnail_url;

    String thumbnail_url_10_3;

    String thumbnail_url_10_4;

    String thumbnail_url_16_9;

    String thumbnail_url_1_1;

    String thumbnail_url_2_3;

    String thumbnail_url_7_10;

    // DB Relations

    public Article article;

    public Video video;

    public Episode episode;

    public Show show;

    public Topic topic;

    public Collection collection;

    /**
     * The containing collection, as opposed to collection, which is content this item points at;
     * getRecord never returns parentCollection.
     */
    public Collection parentCollection;

    public Article getArticle() {
        return article;
    }

    @Override
    public Class getModelClass() { return CollectionItem.class; }

    @Override
    public int getModelType() { return ModelTypeProvider.COLLECTION_ITEM; }

    @Override
    public String getJoinTableColumnId() { return CollectionItem.JOIN_TABLE_COLUMN_ID; }
    /**
     * Not final, so any code can reassign the column name that getJoinTableColumnId reports.
     */
    public static String JOIN_TABLE_COLUMN_ID = "collectionitem_db_id";

    /**
     * Android finds this static field by the name CREATOR; each rebuilt item starts empty and
     * CollectionItemParcelablePlease.readFromParcel overwrites every field it lists.
     */
    public static final Parcelable.Creator<CollectionItem> CREATOR = new Parcelable.Creator<CollectionItem>() {

        public CollectionItem createFromParcel(Parcel in) {
            CollectionItem object = new CollectionItem();
            CollectionItemParcelablePlease.readFromParcel(object, in);
            return object;
        }

        public CollectionItem[] newArray(int size) {
            return new CollectionItem[size];
        }

    };

    /**
     * Same selection as Collection.getThumbnalUrl; for example THUMBNAIL_1_1 with
     * thumbnail_url_1_1 null returns thumbnail_url, and when thumbnail_url is null as well the
     * result is null.
     */
    public String getThumbnalUrl(ThumbnalCrop crop) {
        String url = thumbnail_url;
        switch(crop){
            case THUMBNAIL_DEFAULT:
                url = thumbnail_url;
                break;
            case THUMBNAIL_1_1:
                if(thumbnail_url_1_1!= null && !thumbnail_url_1_1.isEmpty())
                    url = thumbnail_url_1_1;
                break;
            case THUMBNAIL_2_3:
                if(thumbnail_url_2_3 != null && !thumbnail_url_2_3.isEmpty())
                    url = thumbnail_url_2_3;
                break;
            case THUMBNAIL_10_3:
                if(thumbnail_url_10_3 != null && !thumbnail_url_10_3.isEmpty())
                    url = thumbnail_url_10_3;
                break;
            case THUMBNAIL_10_4:
                if(thumbnail_url_10_4 != null && !thumbnail_url_10_4.isEmpty())
                    url = thumbnail_url_10_4;
                break;
            case THUMBNAIL_16_9:
                if(thumbnail_url_16_9 != null && !thumbnail_url_16_9.isEmpty())
                    url = thumbnail_url_16_9;
                break;
            case THUMBNAIL_7_10:
                if(thumbnail_url_7_10 != null && !thumbnail_url_7_10.isEmpty())
                    url = thumbnail_url_7_10;
                break;
            default:
                url = thumbnail_url;
                break;
        }
        return url;
    }

    // Returns the first non-null referenced record, checked in a fixed order
    public BaseViceModel getRecord() {
        // Example: an item with both video and show set returns the video, and an item with only
        // parentCollection set returns null because the parent is not a candidate.
        if (getArticle() != null)
            return getArticle();
        else if (getVideo() != null)
            return getVideo();
        else if (getEpisode() != null)
            return getEpisode();
        else if (getShow() != null)
            return getShow();
        else if (getTopic() != null)
            return getTopic();
        else if (getCollection() != null)
            return getCollection();
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof CollectionItem))
            return false;

        CollectionItem object = (CollectionItem) o;
        // parentCollection is compared by its id only, so items whose parents share an id match
        // even if other parent fields differ, while the content references are compared as whole
        // objects; display_title, label and button_text are not compared at all.
        return BaseViceModel.compareModelArgs(
                this.id, object.id,
                this.position, object.position,
                (this.parentCollection == null ? null : this.parentCollection.id), (object.parentCollection == null ? null : object.parentCollection.id),
                this.video, (object.video),
                this.show, (object.show),
                this.topic, (object.topic),
                this.episode, (object.episode),
                this.collection, (object.collection),
                this.thumbnail_url, object.thumbnail_url,
                this.thumbnail_url_7_10, object.thumbnail_url_7_10,
                this.thumbnail_url_2_3, object.thumbnail_url_2_3,
                this.thumbnail_url_1_1, object.thumbnail_url_1_1,
                this.thumbnail_url_10_3, object.thumbnail_url_10_3,
                this.thumbnail_url_10_4, object.thumbnail_url_10_4,
                this.thumbnail_url_16_9, object.thumbnail_url_16_9,
                this.child_selected_item_index, object.child_selected_item_index,
                this.article, object.article
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The helper writes the values in a fixed order that
        // CollectionItemParcelablePlease.readFromParcel must read back identically.
        CollectionItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public Video getVideo() {
        return video;
    }

    public Episode getEpisode() {
        return episode;
    }

    public Show getShow() {
        return show;
    }

    public Topic getTopic() {
        return topic;
    }

    public Collection getCollection() {
        return collection;
    }

    public Collection getParentCollection() {
        return parentCollection;
    }
}
