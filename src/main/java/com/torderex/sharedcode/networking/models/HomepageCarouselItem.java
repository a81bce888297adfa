/*
 * Carousel entry model holding text, scope strings, a show, a video, a hero image and up to seven
 * thumbnail URLs for different crops. getThumbnalUrl picks the URL for the requested crop and
 * falls back to the default URL. equals compares identity, scopes, thumbnails and content by
 * value.
 */
package com.torderex.sharedcode.networking.models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torderex.sharedcode.database.models.BaseViceImageModel;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;

public class HomepageCarouselItem extends BaseViceModel implements Parcelable {
	public static String JOIN_TABLE_COLUMN_ID = "homepagecarouselitem_db_id";
	
	public String title;
	public String label;
	public Show show;

	public String locale_scope;
	public String site_scope;
	public String distribution_scope;

	public Video video;
	
	/**
	 * Gson maps the JSON key mobile_hero to this field; equals leaves it out of the comparison.
	 */
	@Expose
	@SerializedName("mobile_hero")
	public BaseViceImageModel mobile_hero;
	
	/**
	 * Package-private, so the parcel helper in this package can read and write them directly.
	 */
	String thumbnail_url;
	String thumbnail_url_2_3;
	String thumbnail_url_16_9;
	String thumbnail_url_10_4;
	String thumbnail_url_10_3;
	String thumbnail_url_7_10;
	String thumbnail_url_1_1;
	
	/**
	 * Returns the URL for the requested crop when it is non-null and non-empty, else
	 * thumbnail_url. For example, THUMBNAIL_16_9 with thumbnail_url_16_9 empty returns
	 * thumbnail_url, which may itself be null.
	 */
	public String getThumbnalUrl(ThumbnalCrop aspectRatio) {
		switch (aspectRatio) {
		case THUMBNAIL_1_1:
			return (thumbnail_url_1_1 == null || thumbnail_url_1_1.isEmpty()) ? thumbnail_url : thumbnail_url_1_1;
		case THUMBNAIL_DEFAULT:
			return thumbnail_url;
		case THUMBNAIL_10_3:
			return (thumbnail_url_10_3 == null || thumbnail_url_10_3.isEmpty()) ? thumbnail_url : thumbnail_url_10_3;
		case THUMBNAIL_10_4:
			return (thumbnail_url_10_4 == null || thumbnail_url_10_4.isEmpty()) ? thumbnail_url :  thumbnail_url_10_4;
		case THUMBNAIL_16_9:
			return (thumbnail_url_16_9 == null || thumbnail_url_16_9.isEmpty()) ? thumbnail_url : thumbnail_url_16_9;
		case THUMBNAIL_2_3:
			return (thumbnail_url_2_3 == null || thumbnail_url_2_3.isEmpty()) ? thumbnail_url : thumbnail_url_2_3;
		case THUMBNAIL_7_10:
			return (thumbnail_url_7_10 == null || thumbnail_url_7_10.isEmpty()) ? thumbnail_url : thumbnail_url_7_10;
		default:
			return thumbnail_url;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Anything that is not a HomepageCarouselItem, including null, is unequal.
		if (o == null || !(o instanceof HomepageCarouselItem)) return false;
		HomepageCarouselItem compareItem = (HomepageCarouselItem) o;
		// Each field is passed as a this-then-other pair. db_id, indexPosition and mobile_hero are
		// not compared, so two items that differ only in those fields are equal.
		return BaseViceModel.compareModelArgs(
				this.id, compareItem.id,
				this.locale_scope, compareItem.locale_scope,
				this.thumbnail_url, compareItem.thumbnail_url,
				this.thumbnail_url_7_10, compareItem.thumbnail_url_7_10,
				this.thumbnail_url_2_3, compareItem.thumbnail_url_2_3,
				this.thumbnail_url_1_1, compareItem.thumbnail_url_1_1,
				this.thumbnail_url_10_3, compareItem.thumbnail_url_10_3,
				this.thumbnail_url_10_4, compareItem.thumbnail_url_10_4,
				this.thumbnail_url_16_9, compareItem.thumbnail_url_16_9,
				this.video, compareItem.video,
				this.site_scope, compareItem.site_scope,
				this.distribution_scope, compareItem.distribution_scope,
				this.title, compareItem.title,
				this.label, compareItem.label,
				this.show, compareItem.show);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Class getModelClass() {
		return HomepageCarouselItem.class;
	}

}
