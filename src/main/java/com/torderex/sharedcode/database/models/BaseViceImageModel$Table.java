/*
 * Holds the table name and the 17 column names as string constants. The adapter and container use
 * them as ContentValues keys, cursor lookup names and container keys. Each value must equal a
 * column in the adapter's getCreationQuery. The adapter's insert query and the container's
 * getValue calls spell the same names as separate literals, so a rename must change those too.
 */
package com.torderex.sharedcode.Database.Models;

public final class BaseViceImageModel$Table {
  public static final String TABLE_NAME = "BaseViceImageModel";

  public static final String LAST_UPDATED = "last_updated";

  public static final String DB_ID = "db_id";

  public static final String ID = "id";

  public static final String ALT_TEXT = "alt_text";

  public static final String CAPTION = "caption";

  public static final String CREDIT = "credit";

  public static final String FILENAME = "filename";

  public static final String FILESIZE = "filesize";

  public static final String COVER_JSON = "cover_json";

  public static final String THUMBNAIL_URL = "thumbnail_url";

  public static final String THUMBNAIL_URL_16_9 = "thumbnail_url_16_9";

  public static final String THUMBNAIL_URL_1_1 = "thumbnail_url_1_1";

  public static final String THUMBNAIL_URL_2_3 = "thumbnail_url_2_3";

  public static final String THUMBNAIL_URL_10_4 = "thumbnail_url_10_4";

  public static final String THUMBNAIL_URL_10_3 = "thumbnail_url_10_3";

  public static final String THUMBNAIL_URL_7_10 = "thumbnail_url_7_10";

  public static final String THUMBNAIL_URL_952_498 = "thumbnail_url_952_498";
}
