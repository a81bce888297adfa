/*
 * Holds the SQL table and column names of ShowStateEventModel as constants, so queries can name
 * them without repeating string literals.
 */
package com.torderex.sharedcode.Database.Models;

public final class ShowStateEventModel$Table {
	public static final String TABLE_NAME = "ShowStateEventModel";

	public static final String LAST_UPDATED = "last_updated";

	public static final String DB_ID = "db_id";

	public static final String ID = "id";

	public static final String EVENT_ID = "event_id";

	public static final String LOCALE_ID = "locale_id";

	public static final String SITE_ID = "site_id";

	public static final String START_TIME = "start_time";

	public static final String END_TIME = "end_time";

	public static final String EVENT_TYPE = "event_type";

	/**
	 * Foreign-key constants join the model field name with the column name. VIDEO_VIDEO_ID names
	 * the video_id column, and HOME_APP_LEDE_LIVE_APP_LEDE_ID names live_app_lede_id.
	 */
	public static final String VIDEO_VIDEO_ID = "video_id";

	public static final String TITLE = "title";

	public static final String DEK = "dek";

	public static final String PROMOTIONAL_TEXT = "promotional_text";

	public static final String CTA_TEXT = "cta_text";

	public static final String CTA_URL = "cta_url";

	public static final String HOME_APP_LEDE_LIVE_APP_LEDE_ID = "live_app_lede_id";

	public static final String SHOW_WEB_LEDE_SHOW_WEB_LEDE_ID = "show_web_lede_id";
}
