/*
 * Holds the table name and the 24 column names of the Channel table as string constants. The
 * adapter and container use them as keys for ContentValues, cursor lookups, column types and WHERE
 * conditions, and they must match the lower-case names in the CREATE statement.
 */
package com.torderex.sharedcode.Database.Models;

public final class Channel$Table
{
	public static final String TABLE_NAME = "Channel";
	public static final String LAST_UPDATED = "last_updated";
	/**
	 * The autoincrement key column. It is left out of inserts and is filled back in through
	 * updateAutoIncrement.
	 */
	public static final String DB_ID = "db_id";
	public static final String ID = "id";
	public static final String NAME = "name";


	public static final String ORIGINAL_ID = "original_id";
	public static final String BADGE_URL = "badge_url";
	public static final String SLUG = "slug";
	public static final String URL = "url";
	public static final String DARK_LOGO_URL = "dark_logo_url";
	public static final String LIGHT_LOGO_URL = "light_logo_url";
	public static final String LIGHT_LOGO_URL_1_1 = "light_logo_url_1_1";
	public static final String LIGHT_LOGO_URL_16_9 = "light_logo_url_16_9";
	public static final String LIGHT_LOGO_URL_10_4 = "light_logo_url_10_4";
	public static final String THUMBNAIL_URL = "thumbnail_url";
	public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";
	public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";
	public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";
	public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";
	public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";
	public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";
	public static final String COLOR = "color";
	public static final String TWITTER_URL = "twitter_url";
	public static final String FACEBOOK_URL = "facebook_url";
	public static final String SUMMARY_TEXT= "summary_text";

}
