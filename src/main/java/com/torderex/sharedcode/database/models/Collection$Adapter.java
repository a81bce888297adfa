/*
 * Persists Collection models in an SQLite table through the DBFlow ModelAdapter contract. It
 * supplies the table's DDL and an INSERT statement with 17 placeholders. It also has converters
 * that copy the model's fields to a compiled statement and to ContentValues, and back again from a
 * Cursor. The auto-incrementing db_id column is the row key: inserts leave it out,
 * updateAutoIncrement writes it back, and exists and the primary-key conditions read it. The save,
 * insert, update and delete overrides first process the model's collection items as a batch, then
 * hand the Collection row itself to the base class.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Collection$Adapter extends ModelAdapter<Collection> {
  @Override
  public Class<Collection> getModelClass() {
    return Collection.class;
  }

  @Override
  public String getTableName() {
    // This name must match the table named in getInsertStatementQuery and getCreationQuery, which
    // repeat it as separate literals.
    return "Collection";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The column order here fixes the positions bindToStatement uses: LAST_UPDATED is 1, ID is 2,
    // and so on up to THUMBNAIL_URL_1_1 at 17. The names are upper-case while the table was
    // created with lower-case ones, but SQLite matches identifiers without regard to case. db_id
    // is absent, so SQLite assigns it on insert.
    return "INSERT INTO `Collection` (`LAST_UPDATED`, `ID`, `TITLE`, `ORIGINAL_ID`, `SLUG`, `PUBLISH_DATE`, `SCHEDULE_END_DATE`, `URL`, `DEK`, `SUMMARY`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`)"
        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, Collection model) {
    // last_updated is bound with no null branch, unlike the text fields that follow.
    statement.bindLong(1, model.last_updated);
    if (model.id != null) {
      statement.bindString(2, model.id);
    } else {
      statement.bindNull(2);
    }

    if (model.title != null) {
      statement.bindString(3, model.title);
    } else {
      statement.bindNull(3);
    }

    if (model.original_id != null) {
      statement.bindString(4, model.original_id);
    } else {
      statement.bindNull(4);
    }

    if (model.slug != null) {
      statement.bindString(5, model.slug);
    } else {
      statement.bindNull(5);
    }

    if (model.publish_date != null) {
      statement.bindString(6, model.publish_date);
    } else {
      statement.bindNull(6);
    }

    if (model.schedule_end_date != null) {
      statement.bindString(7, model.schedule_end_date);
    } else {
      statement.bindNull(7);
    }

    if (model.url != null) {
      statement.bindString(8, model.url);
    } else {
      statement.bindNull(8);
    }

    if (model.dek != null) {
      statement.bindString(9, model.dek);
    } else {
      statement.bindNull(9);
    }

    if (model.summary != null) {
      statement.bindString(10, model.summary);
    } else {
      statement.bindNull(10);
    }

    if (model.thumbnail_url != null) {
      statement.bindString(11, model.thumbnail_url);
    } else {
      statement.bindNull(11);
    }

    if (model.thumbnail_url_2_3 != null) {
      statement.bindString(12, model.thumbnail_url_2_3);
    } else {
      statement.bindNull(12);
    }

    if (model.thumbnail_url_16_9 != null) {
      statement.bindString(13, model.thumbnail_url_16_9);
    } else {
      statement.bindNull(13);
    }

    if (model.thumbnail_url_10_4 != null) {
      statement.bindString(14, model.thumbnail_url_10_4);
    } else {
      statement.bindNull(14);
    }

    if (model.thumbnail_url_10_3 != null) {
      statement.bindString(15, model.thumbnail_url_10_3);
    } else {
      statement.bindNull(15);
    }

    if (model.thumbnail_url_7_10 != null) {
      statement.bindString(16, model.thumbnail_url_7_10);
    } else {
      statement.bindNull(16);
    }

    if (model.thumbnail_url_1_1 != null) {
      statement.bindString(17, model.thumbnail_url_1_1);
    } else {
      statement.bindNull(17);
    }

  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Collection model) {
    contentValues.put("last_updated", model.last_updated);
    contentValues.put("db_id", model.db_id);
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      // Null fields are stored as explicit NULL entries, so applying these values to an existing
      // row clears the column rather than leaving its old value.
      contentValues.putNull("id");
    }

    if (model.title != null) {
      contentValues.put("title", model.title);
    } else {
      contentValues.putNull("title");
    }

    if (model.original_id != null) {
      contentValues.put("original_id", model.original_id);
    } else {
      contentValues.putNull("original_id");
    }

    if (model.slug != null) {
      contentValues.put("slug", model.slug);
    } else {
      contentValues.putNull("slug");
    }

    if (model.publish_date != null) {
      contentValues.put("publish_date", model.publish_date);
    } else {
      contentValues.putNull("publish_date");
    }

    if (model.schedule_end_date != null) {
      contentValues.put("schedule_end_date", model.schedule_end_date);
    } else {
      contentValues.putNull("schedule_end_date");
    }

    if (model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }

    if (model.dek != null) {
      contentValues.put("dek", model.dek);
    } else {
      contentValues.putNull("dek");
    }

    if (model.summary != null) {
      contentValues.put("summary", model.summary);
    } else {
      contentValues.putNull("summary");
    }

    if (model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    if (model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    if (model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    if (model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    if (model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    if (model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    if (model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }

  }

  @Override
  public void bindToInsertValues(ContentValues values, Collection model) {
    values.put("last_updated", model.last_updated);
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }

    if (model.title != null) {
      values.put("title", model.title);
    } else {
      values.putNull("title");
    }

    if (model.original_id != null) {
      values.put("original_id", model.original_id);
    } else {
      values.putNull("original_id");
    }

    if (model.slug != null) {
      values.put("slug", model.slug);
    } else {
      values.putNull("slug");
    }

    if (model.publish_date != null) {
      values.put("publish_date", model.publish_date);
    } else {
      values.putNull("publish_date");
    }

    if (model.schedule_end_date != null) {
      values.put("schedule_end_date", model.schedule_end_date);
    } else {
      values.putNull("schedule_end_date");
    }

    if (model.url != null) {
      values.put("url", model.url);
    } else {
      values.putNull("url");
    }

    if (model.dek != null) {
      values.put("dek", model.dek);
    } else {
      values.putNull("dek");
    }

    if (model.summary != null) {
      values.put("summary", model.summary);
    } else {
      values.putNull("summary");
    }

    if (model.thumbnail_url != null) {
      values.put("thumbnail_url", model.thumbnail_url);
    } else {
      values.putNull("thumbnail_url");
    }

    if (model.thumbnail_url_2_3 != null) {
      values.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      values.putNull("thumbnail_url_2_3");
    }

    if (model.thumbnail_url_16_9 != null) {
      values.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      values.putNull("thumbnail_url_16_9");
    }

    if (model.thumbnail_url_10_4 != null) {
      values.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      values.putNull("thumbnail_url_10_4");
    }

    if (model.thumbnail_url_10_3 != null) {
      values.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      values.putNull("thumbnail_url_10_3");
    }

    if (model.thumbnail_url_7_10 != null) {
      values.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      values.putNull("thumbnail_url_7_10");
    }

    if (model.thumbnail_url_1_1 != null) {
      values.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      values.putNull("thumbnail_url_1_1");
    }

  }

  @Override
  public boolean exists(Collection model) {
    return model.db_id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Collection model) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    // The two long columns are read without an isNull check. The text columns below set their
    // field to null explicitly when the stored value is NULL.
    if (index_last_updated != -1) {
      model.last_updated = cursor.getLong(index_last_updated);
    }

    int index_db_id = cursor.getColumnIndex("db_id");
    if (index_db_id != -1) {
      model.db_id = cursor.getLong(index_db_id);
    }

    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1) {
      if (cursor.isNull(index_title)) {
        model.title = null;
      } else {
        model.title = cursor.getString(index_title);
      }
    }

    int index_original_id = cursor.getColumnIndex("original_id");
    if (index_original_id != -1) {
      if (cursor.isNull(index_original_id)) {
        model.original_id = null;
      } else {
        model.original_id = cursor.getString(index_original_id);
      }
    }

    int index_slug = cursor.getColumnIndex("slug");
    if (index_slug != -1) {
      if (cursor.isNull(index_slug)) {
        model.slug = null;
      } else {
        model.slug = cursor.getString(index_slug);
      }
    }

    int index_publish_date = cursor.getColumnIndex("publish_date");
    if (index_publish_date != -1) {
      if (cursor.isNull(index_publish_date)) {
        model.publish_date = null;
      } else {
        model.publish_date = cursor.getString(index_publish_date);
      }
    }

    int index_schedule_end_date = cursor.getColumnIndex("schedule_end_date");
    if (index_schedule_end_date != -1) {
      if (cursor.isNull(index_schedule_end_date)) {
        model.schedule_end_date = null;
      } else {
        model.schedule_end_date = cursor.getString(index_schedule_end_date);
      }
    }

    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1) {
      if (cursor.isNull(index_url)) {
        model.url = null;
      } else {
        model.url = cursor.getString(index_url);
      }
    }

    int index_dek = cursor.getColumnIndex("dek");
    if (index_dek != -1) {
      if (cursor.isNull(index_dek)) {
        model.dek = null;
      } else {
        model.dek = cursor.getString(index_dek);
      }
    }

    int index_summary = cursor.getColumnIndex("summary");
    if (index_summary != -1) {
      if (cursor.isNull(index_summary)) {
        model.summary = null;
      } else {
        model.summary = cursor.getString(index_summary);
      }
    }

    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if (index_thumbnail_url != -1) {
      if (cursor.isNull(index_thumbnail_url)) {
        model.thumbnail_url = null;
      } else {
        model.thumbnail_url = cursor.getString(index_thumbnail_url);
      }
    }

    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if (index_thumbnail_url_2_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_2_3)) {
        model.thumbnail_url_2_3 = null;
      } else {
        model.thumbnail_url_2_3 = cursor.getString(index_thumbnail_url_2_3);
      }
    }

    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if (index_thumbnail_url_16_9 != -1) {
      if (cursor.isNull(index_thumbnail_url_16_9)) {
        model.thumbnail_url_16_9 = null;
      } else {
        model.thumbnail_url_16_9 = cursor.getString(index_thumbnail_url_16_9);
      }
    }

    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if (index_thumbnail_url_10_4 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_4)) {
        model.thumbnail_url_10_4 = null;
      } else {
        model.thumbnail_url_10_4 = cursor.getString(index_thumbnail_url_10_4);
      }
    }

    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if (index_thumbnail_url_10_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_3)) {
        model.thumbnail_url_10_3 = null;
      } else {
        model.thumbnail_url_10_3 = cursor.getString(index_thumbnail_url_10_3);
      }
    }

    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if (index_thumbnail_url_7_10 != -1) {
      if (cursor.isNull(index_thumbnail_url_7_10)) {
        model.thumbnail_url_7_10 = null;
      } else {
        model.thumbnail_url_7_10 = cursor.getString(index_thumbnail_url_7_10);
      }
    }

    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if (index_thumbnail_url_1_1 != -1) {
      if (cursor.isNull(index_thumbnail_url_1_1)) {
        model.thumbnail_url_1_1 = null;
      } else {
        model.thumbnail_url_1_1 = cursor.getString(index_thumbnail_url_1_1);
      }
    }

  }

  @Override
  public void updateAutoIncrement(Collection model, long id) {
   model.db_id = id;
  }

  @Override
  public long getAutoIncrementingId(Collection model) {
    // Returns the same db_id field that updateAutoIncrement writes, so the base class reads back
    // the key it stored.
    return model.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    // This must name the same column as the AUTOINCREMENT key in getCreationQuery and the column
    // in both primary-key conditions.
    return "db_id";
  }

  @Override
  public ConditionQueryBuilder<Collection> getPrimaryModelWhere(Collection model) {
    // Builds the condition db_id = model.db_id, so updates and deletes through the base class
    // select one row by its key rather than by the id column.
    return new ConditionQueryBuilder<Collection>(Collection.class,
      Condition.column("db_id").is(model.db_id)
    );
  }

  @Override
  public ConditionQueryBuilder<Collection> createPrimaryModelWhere() {
    // Same condition as getPrimaryModelWhere, but with "?" in place of a concrete key, so one
    // query text can serve any model.
    return new ConditionQueryBuilder<Collection>(Collection.class,
      Condition.column("db_id").is("?")
      );
  }

  @Override
  public String getCreationQuery() {
    // db_id is the INTEGER PRIMARY KEY with AUTOINCREMENT, and id is UNIQUE ON CONFLICT REPLACE.
    // Inserting a second row whose id equals an existing one deletes the old row, so two inserts
    // with id "a" leave one row holding the newer db_id. SQLite lets several rows hold NULL in a
    // UNIQUE column, so rows with no id are not replaced this way. IF NOT EXISTS makes the
    // statement do nothing when the table already exists, so it never adds columns to an older
    // table.
    return "CREATE TABLE IF NOT EXISTS `Collection`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `original_id` TEXT, `slug` TEXT, `publish_date` TEXT, `schedule_end_date` TEXT, `url` TEXT, `dek` TEXT, `summary` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT);";
  }

  @Override
  public final void delete(Collection model) {
    new DeleteModelListTransaction<CollectionItem>(ProcessModelInfo.withModels(model.getCollectionItems())).onExecute();
    // Cleared after the items are deleted, so the model no longer holds references to rows that
    // are gone.
    model.collection_items = null;
    super.delete(model);
  }

  @Override
  public final void save(Collection model) {
    new SaveModelTransaction<CollectionItem>(ProcessModelInfo.withModels(model.getCollectionItems())).onExecute();
    super.save(model);
  }

  @Override
  public final void insert(Collection model) {
    new SaveModelTransaction<CollectionItem>(ProcessModelInfo.withModels(model.getCollectionItems())).onExecute();
    super.insert(model);
  }

  @Override
  public final void update(Collection model) {
    new SaveModelTransaction<CollectionItem>(ProcessModelInfo.withModels(model.getCollectionItems())).onExecute();
    super.update(model);
  }

  @Override
  public final Collection newInstance() {
    return new Collection();
  }
}
