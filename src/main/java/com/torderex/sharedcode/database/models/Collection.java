/*
 * Holds one collection record with its text fields, up to seven thumbnail URLs and its list of
 * CollectionItem children, and moves it across Android parcels. The children are read lazily:
 * getCollectionItems returns the in-memory list and, only when it is null or empty, replaces it
 * with a DBFlow query for items whose parentCollection_db_id equals this record's db_id.
 * getThumbnalUrl picks a crop-specific URL and falls back to thumbnail_url. Parcel writing and
 * reading are both handed to CollectionParcelablePlease.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class Collection extends BaseViceModel implements Parcelable {

    public String dek;

    public String original_id;

    public String publish_date;

    public String schedule_end_date;

    public String slug;

    public String summary;

    public String thumbnail_url;

    /**
     * The crop-specific URLs are package-private and are meant to be read through getThumbnalUrl,
     * which treats null and empty values the same way.
     */
    String thumbnail_url_10_3;

    String thumbnail_url_10_4;

    String thumbnail_url_16_9;

    String thumbnail_url_1_1;

    String thumbnail_url_2_3;

    String thumbnail_url_7_10;

    public String title;

    public String url;

    // DB Relations
    public List<CollectionItem> collection_items = new ArrayList<>();

    @Override
    public Class getModelClass() { return Collection.class; }

    @Override
    public int getModelType() { return ModelTypeProvider.COLLECTION; }

    @Override
    public String getJoinTableColumnId() { return Collection.JOIN_TABLE_COLUMN_ID; }
    /**
     * Not final, so any code can reassign the column name that getJoinTableColumnId reports for
     * every Collection.
     */
    public static String JOIN_TABLE_COLUMN_ID = "collection_db_id";

    /**
     * Android finds this static field by the name CREATOR to rebuild Collection objects from a
     * Parcel; each object starts from the no-argument constructor, so collection_items begins as
     * an empty list before the helper sets fields from the parcel.
     */
    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {

        public Collection createFromParcel(Parcel in) {
            Collection object = new Collection();
            CollectionParcelablePlease.readFromParcel(object, in);
            return object;
        }

        public Collection[] newArray(int size) {
            return new Collection[size];
        }

    };

    /**
     * Returns the held list when it has entries, otherwise stores and returns the query result. An
     * empty result is stored too, so a collection with no items in the database runs the query
     * again on every call, while items put into collection_items in memory are returned without
     * any query.
     */
    public List<CollectionItem> getCollectionItems () {
        // Lazily load the items from the database when none are held in memory
        if (collection_items == null || collection_items.size() == 0) {
            collection_items = SQLite.select().from(CollectionItem.class).where(CollectionItem_Table.parentCollection_db_id.is(this.db_id)).queryList();
        }
        return collection_items;
    }

    /**
     * Starts from thumbnail_url and swaps in the crop's own URL only when that field is non-null
     * and non-empty; for example THUMBNAIL_16_9 with thumbnail_url_16_9 empty returns
     * thumbnail_url. THUMBNAIL_DEFAULT and any other crop return thumbnail_url, and a null crop
     * makes the switch throw NullPointerException.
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

    @Override
    public boolean equals(Object o) {
        // The instanceof test alone would reject null; subclass instances pass it and are compared
        // on the same fields.
        if(o == null || !(o instanceof Collection))
            return false;

        Collection object = (Collection) o;
        // Values go in as pairs of this-field then other-field; collection_items is compared as
        // the field holds it, so a list not yet loaded through getCollectionItems can differ from
        // a loaded list for the same record.
        return BaseViceModel.compareModelArgs(
                this.id, object.id,
                this.title, object.title,
                this.slug, object.slug,
                this.publish_date, object.publish_date,
                this.url, object.url,
                this.collection_items, object.collection_items,
                this.original_id, object.original_id,
                this.dek, object.dek,
                this.schedule_end_date, object.schedule_end_date,
                this.thumbnail_url, object.thumbnail_url,
                this.thumbnail_url_7_10, object.thumbnail_url_7_10,
                this.thumbnail_url_2_3, object.thumbnail_url_2_3,
                this.thumbnail_url_1_1, object.thumbnail_url_1_1,
                this.thumbnail_url_10_3, object.thumbnail_url_10_3,
                this.thumbnail_url_10_4, object.thumbnail_url_10_4,
                this.thumbnail_url_16_9, object.thumbnail_url_16_9,
                this.summary, object.summary
        );
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The helper fixes the order of written values, and CREATOR reads them back through the
        // matching helper method, so both must change together.
        CollectionParcelablePlease.writeToParcel(this, dest, flags);
    }
}
