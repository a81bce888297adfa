/*
 * Maps HomepageCarouselItem objects to and from rows of the HomepageCarouselItem SQLite table for
 * DBFlow's ModelAdapter. Writing goes through one of three binders. bindToStatement fills the
 * prepared INSERT from getInsertStatementQuery by position. bindToContentValues fills named
 * columns including db_id, and bindToInsertValues does the same without db_id so SQLite can assign
 * it. Reading goes through loadFromCursor, which fills an existing object column by column and
 * fetches the related Show, Video and BaseViceImageModel rows with extra queries. The row key is
 * the auto-increment db_id, which exists, updateAutoIncrement, getAutoIncrementingId and both
 * primary-key conditions all read or write.
 */
package com.torderex.sharedcode.Networking.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.BaseViceImageModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;

/**
 * The class has no fields; each method works only on its arguments, so one instance can serve any
 * number of items.
 */
public final class HomepageCarouselItem$Adapter extends ModelAdapter<HomepageCarouselItem> {
  public HomepageCarouselItem$Adapter() {
  }

  @Override
  public Class<HomepageCarouselItem> getModelClass() {
    return HomepageCarouselItem.class;
  }

  @Override
  public String getTableName() {
    // This string must equal the table name in getCreationQuery and in the INSERT text;
    // HomepageCarouselItem$Table.TABLE_NAME holds the same value.
    return "HomepageCarouselItem";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The column list leaves out db_id, so SQLite assigns the key on insert. The 17 placeholders
    // are filled by bindToStatement, whose position numbers follow this column order exactly, so
    // adding or moving a column means changing both places together. The upper-case names here
    // still match the lower-case columns of getCreationQuery, because SQLite compares identifiers
    // without regard to case.
    return "INSERT INTO `HomepageCarouselItem` (`LAST_UPDATED`, `ID`, `TITLE`, `LABEL`, `show_id`, `LOCALE_SCOPE`, `SITE_SCOPE`, `DISTRIBUTION_SCOPE`, `channel_id`, `mobile_hero_id`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, HomepageCarouselItem homepageCarouselItem) {
    // last_updated is bound with bindLong and no null check, so position 1 always receives a
    // number and never NULL.
    sqLiteStatement.bindLong(1, homepageCarouselItem.last_updated);

    // Each nullable string follows the same pattern: bind the text when present, otherwise bind
    // NULL at that position. A reused statement keeps its old bindings until they are overwritten,
    // so the explicit NULL keeps an earlier item's value out of this row.
    if (homepageCarouselItem.id != null) {
      sqLiteStatement.bindString(2, homepageCarouselItem.id);
    } else {
      sqLiteStatement.bindNull(2);
    }

    if (homepageCarouselItem.title != null) {
      sqLiteStatement.bindString(3, homepageCarouselItem.title);
    } else {
      sqLiteStatement.bindNull(3);
    }

    if (homepageCarouselItem.label != null) {
      sqLiteStatement.bindString(4, homepageCarouselItem.label);
    } else {
      sqLiteStatement.bindNull(4);
    }

    // A related Show is stored as its db_id in show_id (position 5), and no Show gives NULL. The
    // Show's db_id is taken as it is at this moment, so the Show has to be stored first if the
    // link is to point at its row.
    if (homepageCarouselItem.show != null) {
      Long showDbId = Long.valueOf(homepageCarouselItem.show.db_id);
      if (showDbId != null) {
        sqLiteStatement.bindLong(5, showDbId);
      } else {
        sqLiteStatement.bindNull(5);
      }
    } else {
      sqLiteStatement.bindNull(5);
    }

    if (homepageCarouselItem.locale_scope != null) {
      sqLiteStatement.bindString(6, homepageCarouselItem.locale_scope);
    } else {
      sqLiteStatement.bindNull(6);
    }

    if (homepageCarouselItem.site_scope != null) {
      sqLiteStatement.bindString(7, homepageCarouselItem.site_scope);
    } else {
      sqLiteStatement.bindNull(7);
    }

    if (homepageCarouselItem.distribution_scope != null) {
      sqLiteStatement.bindString(8, homepageCarouselItem.distribution_scope);
    } else {
      sqLiteStatement.bindNull(8);
    }

    // The video field is written to the channel_id column (position 9), whose foreign key in
    // getCreationQuery points at the Video table.
    if (homepageCarouselItem.video != null) {
      Long videoDbId = Long.valueOf(homepageCarouselItem.video.db_id);
      if (videoDbId != null) {
        sqLiteStatement.bindLong(9, videoDbId);
      } else {
        sqLiteStatement.bindNull(9);
      }
    } else {
      sqLiteStatement.bindNull(9);
    }

    // mobile_hero is linked through mobile_hero_id (position 10) in the same way, using the
    // related object's db_id.
    if (homepageCarouselItem.mobile_hero != null) {
      Long mobileHeroDbId = Long.valueOf(homepageCarouselItem.mobile_hero.db_id);
      if (mobileHeroDbId != null) {
        sqLiteStatement.bindLong(10, mobileHeroDbId);
      } else {
        sqLiteStatement.bindNull(10);
      }
    } else {
      sqLiteStatement.bindNull(10);
    }

    // Positions 11 to 17 hold the seven thumbnail URLs, in the order of the INSERT column list.
    if (homepageCarouselItem.thumbnail_url != null) {
      sqLiteStatement.bindString(11, homepageCarouselItem.thumbnail_url);
    } else {
      sqLiteStatement.bindNull(11);
    }

    if (homepageCarouselItem.thumbnail_url_2_3 != null) {
      sqLiteStatement.bindString(12, homepageCarouselItem.thumbnail_url_2_3);
    } else {
      sqLiteStatement.bindNull(12);
    }

    if (homepageCarouselItem.thumbnail_url_16_9 != null) {
      sqLiteStatement.bindString(13, homepageCarouselItem.thumbnail_url_16_9);
    } else {
      sqLiteStatement.bindNull(13);
    }

    if (homepageCarouselItem.thumbnail_url_10_4 != null) {
      sqLiteStatement.bindString(14, homepageCarouselItem.thumbnail_url_10_4);
    } else {
      sqLiteStatement.bindNull(14);
    }

    if (homepageCarouselItem.thumbnail_url_10_3 != null) {
      sqLiteStatement.bindString(15, homepageCarouselItem.thumbnail_url_10_3);
    } else {
      sqLiteStatement.bindNull(15);
    }

    if (homepageCarouselItem.thumbnail_url_7_10 != null) {
      sqLiteStatement.bindString(16, homepageCarouselItem.thumbnail_url_7_10);
    } else {
      sqLiteStatement.bindNull(16);
    }

    if (homepageCarouselItem.thumbnail_url_1_1 != null) {
      sqLiteStatement.bindString(17, homepageCarouselItem.thumbnail_url_1_1);
    } else {
      sqLiteStatement.bindNull(17);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, HomepageCarouselItem homepageCarouselItem) {
    // Keys here are the lower-case column names of getCreationQuery. Unlike the INSERT binding,
    // this also writes db_id taken from the item, so the values carry the item's own key alongside
    // its data.
    contentValues.put("last_updated", Long.valueOf(homepageCarouselItem.last_updated));
    contentValues.put("db_id", Long.valueOf(homepageCarouselItem.db_id));

    if (homepageCarouselItem.id != null) {
      contentValues.put("id", homepageCarouselItem.id);
    } else {
      contentValues.putNull("id");
    }

    if (homepageCarouselItem.title != null) {
      contentValues.put("title", homepageCarouselItem.title);
    } else {
      contentValues.putNull("title");
    }

    if (homepageCarouselItem.label != null) {
      contentValues.put("label", homepageCarouselItem.label);
    } else {
      contentValues.putNull("label");
    }

    // Relations are written as the related object's db_id under the show_id, channel_id and
    // mobile_hero_id columns, matching positions 5, 9 and 10 of bindToStatement.
    if (homepageCarouselItem.show != null) {
      Long showDbId = Long.valueOf(homepageCarouselItem.show.db_id);
      if (showDbId != null) {
        contentValues.put("show_id", showDbId);
      } else {
        contentValues.putNull("show_id");
      }
    } else {
      contentValues.putNull("show_id");
    }

    if (homepageCarouselItem.locale_scope != null) {
      contentValues.put("locale_scope", homepageCarouselItem.locale_scope);
    } else {
      contentValues.putNull("locale_scope");
    }

    if (homepageCarouselItem.site_scope != null) {
      contentValues.put("site_scope", homepageCarouselItem.site_scope);
    } else {
      contentValues.putNull("site_scope");
    }

    if (homepageCarouselItem.distribution_scope != null) {
      contentValues.put("distribution_scope", homepageCarouselItem.distribution_scope);
    } else {
      contentValues.putNull("distribution_scope");
    }

    if (homepageCarouselItem.video != null) {
      Long videoDbId = Long.valueOf(homepageCarouselItem.video.db_id);
      if (videoDbId != null) {
        contentValues.put("channel_id", videoDbId);
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }

    if (homepageCarouselItem.mobile_hero != null) {
      Long mobileHeroDbId = Long.valueOf(homepageCarouselItem.mobile_hero.db_id);
      if (mobileHeroDbId != null) {
        contentValues.put("mobile_hero_id", mobileHeroDbId);
      } else {
        contentValues.putNull("mobile_hero_id");
      }
    } else {
      contentValues.putNull("mobile_hero_id");
    }

    // The thumbnail columns use the same present-or-NULL rule as the other strings, so every key
    // is always put.
    if (homepageCarouselItem.thumbnail_url != null) {
      contentValues.put("thumbnail_url", homepageCarouselItem.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    if (homepageCarouselItem.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", homepageCarouselItem.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    if (homepageCarouselItem.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", homepageCarouselItem.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    if (homepageCarouselItem.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", homepageCarouselItem.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    if (homepageCarouselItem.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", homepageCarouselItem.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    if (homepageCarouselItem.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", homepageCarouselItem.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    if (homepageCarouselItem.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", homepageCarouselItem.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, HomepageCarouselItem homepageCarouselItem) {
    // This is the same mapping as bindToContentValues but without db_id. An insert built from it
    // therefore leaves the key to SQLite's AUTOINCREMENT, and updateAutoIncrement can copy the new
    // key back onto the item.
    contentValues.put("last_updated", Long.valueOf(homepageCarouselItem.last_updated));

    if (homepageCarouselItem.id != null) {
      contentValues.put("id", homepageCarouselItem.id);
    } else {
      contentValues.putNull("id");
    }

    if (homepageCarouselItem.title != null) {
      contentValues.put("title", homepageCarouselItem.title);
    } else {
      contentValues.putNull("title");
    }

    if (homepageCarouselItem.label != null) {
      contentValues.put("label", homepageCarouselItem.label);
    } else {
      contentValues.putNull("label");
    }

    if (homepageCarouselItem.show != null) {
      Long showDbId = Long.valueOf(homepageCarouselItem.show.db_id);
      if (showDbId != null) {
        contentValues.put("show_id", showDbId);
      } else {
        contentValues.putNull("show_id");
      }
    } else {
      contentValues.putNull("show_id");
    }

    if (homepageCarouselItem.locale_scope != null) {
      contentValues.put("locale_scope", homepageCarouselItem.locale_scope);
    } else {
      contentValues.putNull("locale_scope");
    }

    if (homepageCarouselItem.site_scope != null) {
      contentValues.put("site_scope", homepageCarouselItem.site_scope);
    } else {
      contentValues.putNull("site_scope");
    }

    if (homepageCarouselItem.distribution_scope != null) {
      contentValues.put("distribution_scope", homepageCarouselItem.distribution_scope);
    } else {
      contentValues.putNull("distribution_scope");
    }

    // As in the other binders, the video relation goes to channel_id, not to a column named after
    // the field.
    if (homepageCarouselItem.video != null) {
      Long videoDbId = Long.valueOf(homepageCarouselItem.video.db_id);
      if (videoDbId != null) {
        contentValues.put("channel_id", videoDbId);
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }

    if (homepageCarouselItem.mobile_hero != null) {
      Long mobileHeroDbId = Long.valueOf(homepageCarouselItem.mobile_hero.db_id);
      if (mobileHeroDbId != null) {
        contentValues.put("mobile_hero_id", mobileHeroDbId);
      } else {
        contentValues.putNull("mobile_hero_id");
      }
    } else {
      contentValues.putNull("mobile_hero_id");
    }

    if (homepageCarouselItem.thumbnail_url != null) {
      contentValues.put("thumbnail_url", homepageCarouselItem.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    if (homepageCarouselItem.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", homepageCarouselItem.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    if (homepageCarouselItem.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", homepageCarouselItem.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    if (homepageCarouselItem.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", homepageCarouselItem.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    if (homepageCarouselItem.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", homepageCarouselItem.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    if (homepageCarouselItem.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", homepageCarouselItem.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    if (homepageCarouselItem.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", homepageCarouselItem.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
  }

  /**
   * An item counts as stored only when db_id is positive. A db_id of 0 or less, for example 0 on
   * an object that was never inserted, gives false.
   */
  @Override
  public boolean exists(HomepageCarouselItem homepageCarouselItem) {
    return homepageCarouselItem.db_id > 0L;
  }

  @Override
  public void loadFromCursor(Cursor cursor, HomepageCarouselItem homepageCarouselItem) {
    // getColumnIndex returns -1 when the cursor lacks a column, so a query that selects only some
    // columns leaves the other fields of the object as they were.
    int lastUpdatedIndex = cursor.getColumnIndex("last_updated");
    if (lastUpdatedIndex != -1) {
      homepageCarouselItem.last_updated = cursor.getLong(lastUpdatedIndex);
    }

    int dbIdIndex = cursor.getColumnIndex("db_id");
    if (dbIdIndex != -1) {
      homepageCarouselItem.db_id = cursor.getLong(dbIdIndex);
    }

    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1) {
      // A NULL cell is copied as an explicit null, so an object filled a second time does not keep
      // a value from its earlier row.
      if (cursor.isNull(idIndex)) {
        homepageCarouselItem.id = null;
      } else {
        homepageCarouselItem.id = cursor.getString(idIndex);
      }
    }

    int titleIndex = cursor.getColumnIndex("title");
    if (titleIndex != -1) {
      if (cursor.isNull(titleIndex)) {
        homepageCarouselItem.title = null;
      } else {
        homepageCarouselItem.title = cursor.getString(titleIndex);
      }
    }

    int labelIndex = cursor.getColumnIndex("label");
    if (labelIndex != -1) {
      if (cursor.isNull(labelIndex)) {
        homepageCarouselItem.label = null;
      } else {
        homepageCarouselItem.label = cursor.getString(labelIndex);
      }
    }

    // Relations are resolved eagerly. Each non-NULL key runs its own single-row SELECT on the
    // related table by db_id, so one item can cost up to three extra queries. If no row matches,
    // querySingle yields null. Unlike the string columns, a NULL or missing show_id leaves the
    // show field as it was instead of setting it to null.
    int showIdIndex = cursor.getColumnIndex("show_id");
    if (showIdIndex != -1 && !cursor.isNull(showIdIndex)) {
      homepageCarouselItem.show = (Show) new Select().from(Show.class).where()
              .and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(showIdIndex)))).querySingle();
    }

    int localeScopeIndex = cursor.getColumnIndex("locale_scope");
    if (localeScopeIndex != -1) {
      if (cursor.isNull(localeScopeIndex)) {
        homepageCarouselItem.locale_scope = null;
      } else {
        homepageCarouselItem.locale_scope = cursor.getString(localeScopeIndex);
      }
    }

    int siteScopeIndex = cursor.getColumnIndex("site_scope");
    if (siteScopeIndex != -1) {
      if (cursor.isNull(siteScopeIndex)) {
        homepageCarouselItem.site_scope = null;
      } else {
        homepageCarouselItem.site_scope = cursor.getString(siteScopeIndex);
      }
    }

    int distributionScopeIndex = cursor.getColumnIndex("distribution_scope");
    if (distributionScopeIndex != -1) {
      if (cursor.isNull(distributionScopeIndex)) {
        homepageCarouselItem.distribution_scope = null;
      } else {
        homepageCarouselItem.distribution_scope = cursor.getString(distributionScopeIndex);
      }
    }

    // channel_id is looked up in the Video table and the result is stored in the video field.
    int channelIdIndex = cursor.getColumnIndex("channel_id");
    if (channelIdIndex != -1 && !cursor.isNull(channelIdIndex)) {
      homepageCarouselItem.video = (Video) new Select().from(Video.class).where()
              .and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(channelIdIndex)))).querySingle();
    }

    int mobileHeroIdIndex = cursor.getColumnIndex("mobile_hero_id");
    // mobile_hero_id is resolved the same way against the BaseViceImageModel table.
    if (mobileHeroIdIndex != -1 && !cursor.isNull(mobileHeroIdIndex)) {
      homepageCarouselItem.mobile_hero = (BaseViceImageModel) new Select().from(BaseViceImageModel.class).where()
              .and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(mobileHeroIdIndex)))).querySingle();
    }

    // The seven thumbnail columns follow the same absent, NULL or value rule as the other string
    // columns.
    int thumbnailUrlIndex = cursor.getColumnIndex("thumbnail_url");
    if (thumbnailUrlIndex != -1) {
      if (cursor.isNull(thumbnailUrlIndex)) {
        homepageCarouselItem.thumbnail_url = null;
      } else {
        homepageCarouselItem.thumbnail_url = cursor.getString(thumbnailUrlIndex);
      }
    }

    int thumbnailUrl2x3Index = cursor.getColumnIndex("thumbnail_url_2_3");
    if (thumbnailUrl2x3Index != -1) {
      if (cursor.isNull(thumbnailUrl2x3Index)) {
        homepageCarouselItem.thumbnail_url_2_3 = null;
      } else {
        homepageCarouselItem.thumbnail_url_2_3 = cursor.getString(thumbnailUrl2x3Index);
      }
    }

    int thumbnailUrl16x9Index = cursor.getColumnIndex("thumbnail_url_16_9");
    if (thumbnailUrl16x9Index != -1) {
      if (cursor.isNull(thumbnailUrl16x9Index)) {
        homepageCarouselItem.thumbnail_url_16_9 = null;
      } else {
        homepageCarouselItem.thumbnail_url_16_9 = cursor.getString(thumbnailUrl16x9Index);
      }
    }

    int thumbnailUrl10x4Index = cursor.getColumnIndex("thumbnail_url_10_4");
    if (thumbnailUrl10x4Index != -1) {
      if (cursor.isNull(thumbnailUrl10x4Index)) {
        homepageCarouselItem.thumbnail_url_10_4 = null;
      } else {
        homepageCarouselItem.thumbnail_url_10_4 = cursor.getString(thumbnailUrl10x4Index);
      }
    }

    int thumbnailUrl10x3Index = cursor.getColumnIndex("thumbnail_url_10_3");
    if (thumbnailUrl10x3Index != -1) {
      if (cursor.isNull(thumbnailUrl10x3Index)) {
        homepageCarouselItem.thumbnail_url_10_3 = null;
      } else {
        homepageCarouselItem.thumbnail_url_10_3 = cursor.getString(thumbnailUrl10x3Index);
      }
    }

    int thumbnailUrl7x10Index = cursor.getColumnIndex("thumbnail_url_7_10");
    if (thumbnailUrl7x10Index != -1) {
      if (cursor.isNull(thumbnailUrl7x10Index)) {
        homepageCarouselItem.thumbnail_url_7_10 = null;
      } else {
        homepageCarouselItem.thumbnail_url_7_10 = cursor.getString(thumbnailUrl7x10Index);
      }
    }

    int thumbnailUrl1x1Index = cursor.getColumnIndex("thumbnail_url_1_1");
    if (thumbnailUrl1x1Index != -1) {
      if (cursor.isNull(thumbnailUrl1x1Index)) {
        homepageCarouselItem.thumbnail_url_1_1 = null;
      } else {
        homepageCarouselItem.thumbnail_url_1_1 = cursor.getString(thumbnailUrl1x1Index);
      }
    }
  }

  @Override
  public final HomepageCarouselItem newInstance() {
    // Gives an empty item for loadFromCursor to fill; until a row is loaded, every field holds its
    // Java default.
    return new HomepageCarouselItem();
  }

  @Override
  public void updateAutoIncrement(HomepageCarouselItem homepageCarouselItem, long db_id) {
    // Stores the key SQLite assigned on insert. AUTOINCREMENT keys start at 1 and only grow, so
    // after this call exists returns true and getPrimaryModelWhere targets the new row.
    homepageCarouselItem.db_id = db_id;
  }

  @Override
  public long getAutoIncrementingId(HomepageCarouselItem homepageCarouselItem) {
    return homepageCarouselItem.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    // This name must match the primary-key column in getCreationQuery and the field read by exists
    // and getAutoIncrementingId.
    return "db_id";
  }

  @Override
  public ConditionQueryBuilder<HomepageCarouselItem> getPrimaryModelWhere(HomepageCarouselItem homepageCarouselItem) {
    // Builds the condition db_id = the item's key, which selects the item's own row; an item
    // stored under key 42 gives db_id = 42.
    return new ConditionQueryBuilder<>(HomepageCarouselItem.class, Condition.column("db_id").is(homepageCarouselItem.db_id));
  }

  @Override
  public ConditionQueryBuilder<HomepageCarouselItem> createPrimaryModelWhere() {
    // This is a condition on db_id with "?" in place of a value, so it is not tied to any
    // particular item.
    return new ConditionQueryBuilder<>(HomepageCarouselItem.class, Condition.column("db_id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The three %1s placeholders are filled in argument order with the table names of Show, Video
    // and BaseViceImageModel, which gives the targets of show_id, channel_id and mobile_hero_id.
    // db_id is the AUTOINCREMENT primary key. id is UNIQUE ON CONFLICT REPLACE: inserting a row
    // whose id is already present deletes the old row and stores the new one under a new db_id.
    // Rows whose id is NULL never conflict with each other. IF NOT EXISTS makes the statement do
    // nothing when the table already exists.
    return String.format("CREATE TABLE IF NOT EXISTS `HomepageCarouselItem`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `label` TEXT,  `show_id` INTEGER, `locale_scope` TEXT, `site_scope` TEXT, `distribution_scope` TEXT,  `channel_id` INTEGER,  `mobile_hero_id` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, FOREIGN KEY(`show_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`channel_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`mobile_hero_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", new Object[]{FlowManager.getTableName(Show.class), FlowManager.getTableName(Video.class), FlowManager.getTableName(BaseViceImageModel.class)});
  }
}
