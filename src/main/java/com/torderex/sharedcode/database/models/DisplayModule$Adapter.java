/*
 * Maps DisplayModule objects to and from rows of the DisplayModule SQLite table for DBFlow. The
 * creation query defines eighteen columns: an AUTOINCREMENT db_id primary key, a text id that is
 * unique with replace-on-conflict, plain value fields, and seven integer foreign keys pointing at
 * the tables of Article, Video, Episode, Show, Collection, HomepageCarouselItem and Topic. Writes
 * go either through the compiled insert statement, bound by position, or through ContentValues
 * keyed by the names in DisplayModule$Table. Reads go through loadFromCursor, which runs one extra
 * query per non-null foreign key to load the related object. The db_id field links the other
 * methods: exists, updateAutoIncrement and both primary where clauses work on it.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Networking.models.HomepageCarouselItem;

public final class DisplayModule$Adapter extends ModelAdapter<DisplayModule> {

  /**
   * Creates a new instance of {@link DisplayModule}.
   */
  @Override
  public final DisplayModule newInstance() {
    return new DisplayModule();
  }

  /**
   * The name of this table.
   */
  @Override
  public final String getTableName() {
    // The name comes from DisplayModule$Table, but getCreationQuery and getInsertStatementQuery
    // spell "DisplayModule" as a literal, so renaming the table means changing all three places.
    return DisplayModule$Table.TABLE_NAME;
  }

  /**
   * Returns the enclosing {@link Class} associated with this Adapter.
   */
  @Override
  public final Class<DisplayModule> getModelClass() {
    return DisplayModule.class;
  }

  /**
   * The seventeen placeholders are filled by bindToStatement in exactly this column order, from
   * position 1 for last_updated to 17 for updated_at. db_id is left out so that SQLite's
   * AUTOINCREMENT assigns it, and updateAutoIncrement is where that row id is stored back on the
   * model.
   */
  @Override
  protected final String getInsertStatementQuery() {
    // Column names are upper-case here and lower-case in the creation query; SQLite matches
    // identifiers without regard to case, so both name the same columns.
    return "INSERT INTO `DisplayModule` (`LAST_UPDATED`, `ID`, `SLUG`, `MODULE_TYPE`, `POSITION`, `TITLE`, `SUBTITLE`, `DEK`, `article_id`, `video_id`, `episode_id`, `show_id`, `collection_id`, `homepage_carousel_items_id`, `topic_id`, `CREATED_AT`, `UPDATED_AT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Creates the table only when it is absent. Because id is UNIQUE ON CONFLICT REPLACE, inserting
   * a row whose id is already stored deletes the old row and inserts the new one, which then gets
   * a fresh db_id. Every foreign key names NO ACTION for update and delete, so nothing cascades
   * into this table.
   */
  @Override
  public final String getCreationQuery() {
    // Each `%1s` is a plain %s with a minimum width of 1, not a positional index (that would be
    // `%1$s`). The seven placeholders therefore take the seven FlowManager.getTableName arguments
    // in order: article_id references Article's table, video_id Video's, and so on through
    // topic_id and Topic. Reordering either the FOREIGN KEY clauses or the arguments would point
    // keys at the wrong tables.
    return String.format(("CREATE TABLE IF NOT EXISTS `DisplayModule`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `slug` TEXT, `module_type` TEXT, `position` INTEGER, `title` TEXT, `subtitle` TEXT, `dek` TEXT,  `article_id` INTEGER,  `video_id` INTEGER,  `episode_id` INTEGER,  `show_id` INTEGER,  `collection_id` INTEGER,  `homepage_carousel_items_id` INTEGER,  `topic_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`article_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`episode_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`show_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`collection_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`homepage_carousel_items_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );"), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Article.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Video.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Episode.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Show.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Collection.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(HomepageCarouselItem.class), com.raizlabs.android.dbflow.config.FlowManager.getTableName(Topic.class));
  }

  /**
   * Binds one model into the compiled insert statement; the indexes must stay in step with
   * getInsertStatementQuery. A null text field binds SQL NULL rather than an empty string.
   */
  @Override
  public final void bindToStatement(final SQLiteStatement sqLiteStatement,
      final DisplayModule displayModule) {
    // last_updated, position, created_at and updated_at are bound with no null check, so these
    // columns always receive a number, never NULL.
    sqLiteStatement.bindLong(1, displayModule.last_updated);
    if (displayModule.id != null) {
      sqLiteStatement.bindString(2, displayModule.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (displayModule.slug != null) {
      sqLiteStatement.bindString(3, displayModule.slug);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (displayModule.module_type != null) {
      sqLiteStatement.bindString(4, displayModule.module_type);
    } else {
      sqLiteStatement.bindNull(4);
    }
    sqLiteStatement.bindLong(5,  displayModule.position);
    if (displayModule.title != null) {
      sqLiteStatement.bindString(6, displayModule.title);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (displayModule.subtitle != null) {
      sqLiteStatement.bindString(7, displayModule.subtitle);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (displayModule.dek != null) {
      sqLiteStatement.bindString(8, displayModule.dek);
    } else {
      sqLiteStatement.bindNull(8);
    }
    // A relation is stored as the related object's db_id: a set relation writes that id into the
    // foreign-key column, and an unset (null) relation writes NULL. The related object is not
    // saved here; only its id is copied, so it must already have a row for the key to match
    // anything.
    if (displayModule.article != null) {
      if(Long.valueOf(displayModule.article.db_id) != null) {
        sqLiteStatement.bindLong(9, Long.valueOf(displayModule.article.db_id));
      } else {
        sqLiteStatement.bindNull(9);
      }
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (displayModule.video != null) {
      if(Long.valueOf(displayModule.video.db_id) != null) {
        sqLiteStatement.bindLong(10, Long.valueOf(displayModule.video.db_id));
      } else {
        sqLiteStatement.bindNull(10);
      }
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (displayModule.episode != null) {
      if(Long.valueOf(displayModule.episode.db_id) != null) {
        sqLiteStatement.bindLong(11, Long.valueOf(displayModule.episode.db_id));
      } else {
        sqLiteStatement.bindNull(11);
      }
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (displayModule.show != null) {
      if(Long.valueOf(displayModule.show.db_id) != null) {
        sqLiteStatement.bindLong(12, Long.valueOf(displayModule.show.db_id));
      } else {
        sqLiteStatement.bindNull(12);
      }
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (displayModule.collection != null) {
      if(Long.valueOf(displayModule.collection.db_id) != null) {
        sqLiteStatement.bindLong(13, Long.valueOf(displayModule.collection.db_id));
      } else {
        sqLiteStatement.bindNull(13);
      }
    } else {
      sqLiteStatement.bindNull(13);
    }
    // The homepage carousel relation writes into homepage_carousel_items_id, a column whose name
    // differs from the field name homepage_carousel_item.
    if (displayModule.homepage_carousel_item != null) {
      if(Long.valueOf(displayModule.homepage_carousel_item.db_id) != null) {
        sqLiteStatement.bindLong(14, Long.valueOf(displayModule.homepage_carousel_item.db_id));
      } else {
        sqLiteStatement.bindNull(14);
      }
    } else {
      sqLiteStatement.bindNull(14);
    }
    if (displayModule.topic != null) {
      if(Long.valueOf(displayModule.topic.db_id) != null) {
        sqLiteStatement.bindLong(15, Long.valueOf(displayModule.topic.db_id));
      } else {
        sqLiteStatement.bindNull(15);
      }
    } else {
      sqLiteStatement.bindNull(15);
    }
    sqLiteStatement.bindLong(16, displayModule.created_at);
    sqLiteStatement.bindLong(17, displayModule.updated_at);
  }

  /**
   * Builds the full set of columns keyed by the DisplayModule$Table names. Its one difference from
   * bindToInsertValues is that it includes db_id, so these values carry the primary key of the row
   * they describe.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      DisplayModule displayModule) {
    contentValues.put(DisplayModule$Table.LAST_UPDATED, displayModule.last_updated);
    // db_id is put exactly as the field holds it, even for a model that has never been inserted.
    contentValues.put(DisplayModule$Table.DB_ID, displayModule.db_id);
    if (displayModule.id != null) {
      contentValues.put(DisplayModule$Table.ID, displayModule.id);
    } else {
      contentValues.putNull(DisplayModule$Table.ID);
    }
    if (displayModule.slug != null) {
      contentValues.put(DisplayModule$Table.SLUG, displayModule.slug);
    } else {
      contentValues.putNull(DisplayModule$Table.SLUG);
    }
    if (displayModule.module_type != null) {
      contentValues.put(DisplayModule$Table.MODULE_TYPE, displayModule.module_type);
    } else {
      contentValues.putNull(DisplayModule$Table.MODULE_TYPE);
    }
    contentValues.put(DisplayModule$Table.POSITION, displayModule.position);
    if (displayModule.title != null) {
      contentValues.put(DisplayModule$Table.TITLE, displayModule.title);
    } else {
      contentValues.putNull(DisplayModule$Table.TITLE);
    }
    if (displayModule.subtitle != null) {
      contentValues.put(DisplayModule$Table.SUBTITLE, displayModule.subtitle);
    } else {
      contentValues.putNull(DisplayModule$Table.SUBTITLE);
    }
    if (displayModule.dek != null) {
      contentValues.put(DisplayModule$Table.DEK, displayModule.dek);
    } else {
      contentValues.putNull(DisplayModule$Table.DEK);
    }
    // Same null rules as bindToStatement: the foreign key gets the related db_id, or NULL when the
    // relation is unset.
    if (displayModule.article != null) {
      if(Long.valueOf(displayModule.article.db_id) != null) {
        contentValues.put(DisplayModule$Table.ARTICLE_ARTICLE_ID, Long.valueOf(displayModule.article.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
    }
    if (displayModule.video != null) {
      if(Long.valueOf(displayModule.video.db_id) != null) {
        contentValues.put(DisplayModule$Table.VIDEO_VIDEO_ID, Long.valueOf(displayModule.video.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
    }
    if (displayModule.episode != null) {
      if(Long.valueOf(displayModule.episode.db_id) != null) {
        contentValues.put(DisplayModule$Table.EPISODE_EPISODE_ID, Long.valueOf(displayModule.episode.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
    }
    if (displayModule.show != null) {
      if(Long.valueOf(displayModule.show.db_id) != null) {
        contentValues.put(DisplayModule$Table.SHOW_SHOW_ID, Long.valueOf(displayModule.show.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
    }
    if (displayModule.collection != null) {
      if(Long.valueOf(displayModule.collection.db_id) != null) {
        contentValues.put(DisplayModule$Table.COLLECTION_COLLECTION_ID, Long.valueOf(displayModule.collection.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
    }
    if (displayModule.homepage_carousel_item != null) {
      if(Long.valueOf(displayModule.homepage_carousel_item.db_id) != null) {
        contentValues.put(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID, Long.valueOf(displayModule.homepage_carousel_item.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
    }
    if (displayModule.topic != null) {
      if(Long.valueOf(displayModule.topic.db_id) != null) {
        contentValues.put(DisplayModule$Table.TOPIC_TOPIC_ID, Long.valueOf(displayModule.topic.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
    }
    contentValues.put(DisplayModule$Table.CREATED_AT, displayModule.created_at);
    contentValues.put(DisplayModule$Table.UPDATED_AT, displayModule.updated_at);
  }

  /**
   * Same values as bindToContentValues minus db_id, so an insert from these ContentValues lets
   * AUTOINCREMENT pick the key. When a column is added, all three bind methods need the same
   * change.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      DisplayModule displayModule) {
    contentValues.put(DisplayModule$Table.LAST_UPDATED, displayModule.last_updated);
    if (displayModule.id != null) {
      contentValues.put(DisplayModule$Table.ID, displayModule.id);
    } else {
      contentValues.putNull(DisplayModule$Table.ID);
    }
    if (displayModule.slug != null) {
      contentValues.put(DisplayModule$Table.SLUG, displayModule.slug);
    } else {
      contentValues.putNull(DisplayModule$Table.SLUG);
    }
    if (displayModule.module_type != null) {
      contentValues.put(DisplayModule$Table.MODULE_TYPE, displayModule.module_type);
    } else {
      contentValues.putNull(DisplayModule$Table.MODULE_TYPE);
    }
    contentValues.put(DisplayModule$Table.POSITION, displayModule.position);
    if (displayModule.title != null) {
      contentValues.put(DisplayModule$Table.TITLE, displayModule.title);
    } else {
      contentValues.putNull(DisplayModule$Table.TITLE);
    }
    if (displayModule.subtitle != null) {
      contentValues.put(DisplayModule$Table.SUBTITLE, displayModule.subtitle);
    } else {
      contentValues.putNull(DisplayModule$Table.SUBTITLE);
    }
    if (displayModule.dek != null) {
      contentValues.put(DisplayModule$Table.DEK, displayModule.dek);
    } else {
      contentValues.putNull(DisplayModule$Table.DEK);
    }
    if (displayModule.article != null) {
      if(Long.valueOf(displayModule.article.db_id) != null) {
        contentValues.put(DisplayModule$Table.ARTICLE_ARTICLE_ID, Long.valueOf(displayModule.article.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
    }
    if (displayModule.video != null) {
      if(Long.valueOf(displayModule.video.db_id) != null) {
        contentValues.put(DisplayModule$Table.VIDEO_VIDEO_ID, Long.valueOf(displayModule.video.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
    }
    if (displayModule.episode != null) {
      if(Long.valueOf(displayModule.episode.db_id) != null) {
        contentValues.put(DisplayModule$Table.EPISODE_EPISODE_ID, Long.valueOf(displayModule.episode.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
    }
    if (displayModule.show != null) {
      if(Long.valueOf(displayModule.show.db_id) != null) {
        contentValues.put(DisplayModule$Table.SHOW_SHOW_ID, Long.valueOf(displayModule.show.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
    }
    if (displayModule.collection != null) {
      if(Long.valueOf(displayModule.collection.db_id) != null) {
        contentValues.put(DisplayModule$Table.COLLECTION_COLLECTION_ID, Long.valueOf(displayModule.collection.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
    }
    if (displayModule.homepage_carousel_item != null) {
      if(Long.valueOf(displayModule.homepage_carousel_item.db_id) != null) {
        contentValues.put(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID, Long.valueOf(displayModule.homepage_carousel_item.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
    }
    if (displayModule.topic != null) {
      if(Long.valueOf(displayModule.topic.db_id) != null) {
        contentValues.put(DisplayModule$Table.TOPIC_TOPIC_ID, Long.valueOf(displayModule.topic.db_id));
      } else {
        contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
      }
    } else {
      contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
    }
    contentValues.put(DisplayModule$Table.CREATED_AT, displayModule.created_at);
    contentValues.put(DisplayModule$Table.UPDATED_AT, displayModule.updated_at);
  }

  /**
   * Only a positive db_id counts as stored. A model whose db_id was never set, or is zero or
   * negative, is treated as new.
   */
  @Override
  public final boolean exists(DisplayModule displayModule) {
    return displayModule.db_id > 0;
  }

  /**
   * Writes id into db_id, the field that exists and getPrimaryModelWhere read. After this the
   * model counts as stored whenever id is above 0; the cast is a no-op, since id is already a
   * long.
   */
  @Override
  public final void updateAutoIncrement(DisplayModule displayModule, long id) {
    displayModule.db_id = (long) id;
  }

  @Override
  public final long getAutoIncrementingId(DisplayModule displayModule) {
    return displayModule.db_id;
  }

  /**
   * Must match the key column in the creation query and DisplayModule$Table.DB_ID.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Fills the given model from the cursor's current row. Each column is looked up by name and
   * skipped when getColumnIndex returns -1, so a query that selects only some columns leaves the
   * other fields as they were. A text column holding SQL NULL sets its field to null.
   */
  @Override
  public final void loadFromCursor(final Cursor cursor,
      final DisplayModule displayModule) {
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if (index_LAST_UPDATED != -1) {
      displayModule.last_updated = cursor.getLong(index_LAST_UPDATED);
    }
    int index_DB_ID = cursor.getColumnIndex("db_id");
    if (index_DB_ID != -1) {
      // db_id is read along with the data, so a loaded model passes exists and can be matched by
      // getPrimaryModelWhere.
      displayModule.db_id = cursor.getLong(index_DB_ID);
    }
    int index_ID = cursor.getColumnIndex("id");
    if (index_ID != -1) {
      if (cursor.isNull(index_ID)) {
        displayModule.id = null;
      } else {
        displayModule.id = cursor.getString(index_ID);
      }
    }
    int index_SLUG = cursor.getColumnIndex("slug");
    if (index_SLUG != -1) {
      if (cursor.isNull(index_SLUG)) {
        displayModule.slug = null;
      } else {
        displayModule.slug = cursor.getString(index_SLUG);
      }
    }
    int index_MODULE_TYPE = cursor.getColumnIndex("module_type");
    if (index_MODULE_TYPE != -1) {
      if (cursor.isNull(index_MODULE_TYPE)) {
        displayModule.module_type = null;
      } else {
        displayModule.module_type = cursor.getString(index_MODULE_TYPE);
      }
    }
    int index_POSITION = cursor.getColumnIndex("position");
    if (index_POSITION != -1) {
      displayModule.position = cursor.getInt(index_POSITION);
    }
    int index_TITLE = cursor.getColumnIndex("title");
    if (index_TITLE != -1) {
      if (cursor.isNull(index_TITLE)) {
        displayModule.title = null;
      } else {
        displayModule.title = cursor.getString(index_TITLE);
      }
    }
    int index_SUBTITLE = cursor.getColumnIndex("subtitle");
    if (index_SUBTITLE != -1) {
      if (cursor.isNull(index_SUBTITLE)) {
        displayModule.subtitle = null;
      } else {
        displayModule.subtitle = cursor.getString(index_SUBTITLE);
      }
    }
    int index_DEK = cursor.getColumnIndex("dek");
    if (index_DEK != -1) {
      if (cursor.isNull(index_DEK)) {
        displayModule.dek = null;
      } else {
        displayModule.dek = cursor.getString(index_DEK);
      }
    }
    // A non-null foreign key triggers a separate SELECT on the related table that matches its
    // db_id, so loading one row can cost up to seven extra queries. A NULL or missing foreign-key
    // column leaves the relation field as it was instead of setting it to null, unlike the text
    // columns above.
    int index_ARTICLE_ARTICLE_ID = cursor.getColumnIndex("article_id");
    if (index_ARTICLE_ARTICLE_ID != -1) {
      if (!cursor.isNull(index_ARTICLE_ARTICLE_ID)) {
        // Example: if article_id holds 42, this runs the equivalent of selecting from Article's
        // table where db_id = 42 and keeps the single result in the article field.
        displayModule.article = new Select().from(Article.class).where().and(Condition.column("db_id").is(cursor.getLong(index_ARTICLE_ARTICLE_ID))).querySingle();
      }
    }
    int index_VIDEO_VIDEO_ID = cursor.getColumnIndex("video_id");
    if (index_VIDEO_VIDEO_ID != -1) {
      if (!cursor.isNull(index_VIDEO_VIDEO_ID)) {
        displayModule.video = new Select().from(Video.class).where().and(Condition.column("db_id").is(cursor.getLong(index_VIDEO_VIDEO_ID))).querySingle();
      }
    }
    int index_EPISODE_EPISODE_ID = cursor.getColumnIndex("episode_id");
    if (index_EPISODE_EPISODE_ID != -1) {
      if (!cursor.isNull(index_EPISODE_EPISODE_ID)) {
        displayModule.episode = new Select().from(Episode.class).where().and(Condition.column("db_id").is(cursor.getLong(index_EPISODE_EPISODE_ID))).querySingle();
      }
    }
    int index_SHOW_SHOW_ID = cursor.getColumnIndex("show_id");
    if (index_SHOW_SHOW_ID != -1) {
      if (!cursor.isNull(index_SHOW_SHOW_ID)) {
        displayModule.show = new Select().from(Show.class).where().and(Condition.column("db_id").is(cursor.getLong(index_SHOW_SHOW_ID))).querySingle();
      }
    }
    int index_COLLECTION_COLLECTION_ID = cursor.getColumnIndex("collection_id");
    if (index_COLLECTION_COLLECTION_ID != -1) {
      if (!cursor.isNull(index_COLLECTION_COLLECTION_ID)) {
        displayModule.collection = new Select().from(Collection.class).where().and(Condition.column("db_id").is(cursor.getLong(index_COLLECTION_COLLECTION_ID))).querySingle();
      }
    }
    int index_HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID = cursor.getColumnIndex("homepage_carousel_items_id");
    if (index_HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID != -1) {
      if (!cursor.isNull(index_HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID)) {
        // The carousel item is found by the same db_id lookup as the other relations, even though
        // its class comes from the networking models package.
        displayModule.homepage_carousel_item = new Select().from(HomepageCarouselItem.class).where().and(Condition.column("db_id").is(cursor.getLong(index_HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID))).querySingle();
      }
    }
    int index_TOPIC_TOPIC_ID = cursor.getColumnIndex("topic_id");
    if (index_TOPIC_TOPIC_ID != -1) {
      if (!cursor.isNull(index_TOPIC_TOPIC_ID)) {
        displayModule.topic = new Select().from(Topic.class).where().and(Condition.column("db_id").is(cursor.getLong(index_TOPIC_TOPIC_ID))).querySingle();
      }
    }
    int index_CREATED_AT = cursor.getColumnIndex("created_at");
    if (index_CREATED_AT != -1) {
      displayModule.created_at = cursor.getLong(index_CREATED_AT);
    }
    int index_UPDATED_AT = cursor.getColumnIndex("updated_at");
    if (index_UPDATED_AT != -1) {
      displayModule.updated_at = cursor.getLong(index_UPDATED_AT);
    }
  }

  /**
   * Identifies this model's row by db_id alone; the text id plays no part. The clause therefore
   * matches the right row only once db_id has been set, through loadFromCursor or
   * updateAutoIncrement.
   */
  @Override
  public final ConditionQueryBuilder<DisplayModule> getPrimaryModelWhere(
      DisplayModule displayModule) {
    return new ConditionQueryBuilder<DisplayModule>(DisplayModule.class, Condition.column(DisplayModule$Table.DB_ID).is(displayModule.db_id));
  }

  /**
   * The same db_id clause with a "?" placeholder instead of a value, so the key can be bound
   * later.
   */
  @Override
  public final ConditionQueryBuilder<DisplayModule> createPrimaryModelWhere(
      ) {
    return new ConditionQueryBuilder<DisplayModule>(DisplayModule.class, Condition.column(DisplayModule$Table.DB_ID).is("?"));
  }
}
