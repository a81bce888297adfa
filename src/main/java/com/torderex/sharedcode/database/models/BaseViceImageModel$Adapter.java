/*
 * Maps rows of the BaseViceImageModel SQLite table to and from BaseViceImageModel objects for a
 * DBFlow ModelAdapter. Writes go through the insert SQL plus bindToStatement, or through the two
 * ContentValues binders. Reads go through loadFromCursor on a row the caller has already
 * positioned. The db_id column is the auto-incrementing key: inserts leave it out and SQLite
 * assigns it. updateAutoIncrement stores that key back on the model, and exists and
 * getPrimaryModelWhere then rely on it. Column names come from BaseViceImageModel$Table, and
 * getCreationQuery defines the table those names must match.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no state, so one instance can serve every model; each method reads or writes only the
 * model and the statement, cursor or ContentValues passed to it.
 */
public final class BaseViceImageModel$Adapter extends ModelAdapter<BaseViceImageModel> {
  @Override
  public Class<BaseViceImageModel> getModelClass() {
    return BaseViceImageModel.class;
  }

  @Override
  public String getTableName() {
    return BaseViceImageModel$Table.TABLE_NAME;
  }

  /**
   * Lists 16 columns in a fixed order that bindToStatement follows by position, with db_id left
   * out so SQLite assigns it. The upper-case names still match the lower-case ones in
   * getCreationQuery because SQLite compares identifiers without regard to case. Adding a column
   * means naming it here, adding a ? and binding it at the matching index.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `BaseViceImageModel` (`LAST_UPDATED`, `ID`, `ALT_TEXT`, `CAPTION`, `CREDIT`, `FILENAME`, `FILESIZE`, `COVER_JSON`, `THUMBNAIL_URL`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_1_1`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_952_498`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds each placeholder by its 1-based position in getInsertStatementQuery. For example,
   * caption is the fourth listed column, so it goes to index 4. Null strings become SQL NULL
   * instead of being passed to bindString.
   */
  @Override
  public void bindToStatement(final SQLiteStatement statement,
      final BaseViceImageModel model) {
    // last_updated is bound as a number with no null branch, so this path does not store it as
    // NULL, unlike the container's bindToStatement.
    statement.bindLong(1, model.last_updated);
    if(model.id!=null){ statement.bindString(2, model.id); } else { statement.bindNull(2); }
    if(model.alt_text!=null){ statement.bindString(3, model.alt_text); } else { statement.bindNull(3); }
    if(model.caption!=null){ statement.bindString(4, model.caption); } else { statement.bindNull(4); }
    if(model.credit!=null){ statement.bindString(5, model.credit); } else { statement.bindNull(5); }
    if(model.filename!=null){ statement.bindString(6, model.filename); } else { statement.bindNull(6); }
    if(model.filesize!=null){ statement.bindString(7, model.filesize); } else { statement.bindNull(7); }
    if(model.cover_json!=null){ statement.bindString(8, model.cover_json); } else { statement.bindNull(8); }
    if(model.thumbnail_url!=null){ statement.bindString(9, model.thumbnail_url); } else { statement.bindNull(9); }
    if(model.thumbnail_url_16_9!=null){ statement.bindString(10, model.thumbnail_url_16_9); } else { statement.bindNull(10); }
    if(model.thumbnail_url_1_1!=null){ statement.bindString(11, model.thumbnail_url_1_1); } else { statement.bindNull(11); }
    if(model.thumbnail_url_2_3!=null){ statement.bindString(12, model.thumbnail_url_2_3); } else { statement.bindNull(12); }
    if(model.thumbnail_url_10_4!=null){ statement.bindString(13, model.thumbnail_url_10_4); } else { statement.bindNull(13); }
    if(model.thumbnail_url_10_3!=null){ statement.bindString(14, model.thumbnail_url_10_3); } else { statement.bindNull(14); }
    if(model.thumbnail_url_7_10!=null){ statement.bindString(15, model.thumbnail_url_7_10); } else { statement.bindNull(15); }
    if(model.thumbnail_url_952_498!=null){ statement.bindString(16, model.thumbnail_url_952_498); } else { statement.bindNull(16); }
  }

  /**
   * Fills every column including db_id, unlike bindToInsertValues, so the row's key travels with
   * the values. Null strings are written with putNull, so the column is set to NULL explicitly
   * rather than left out of the ContentValues.
   */
  public void bindToContentValues(ContentValues contentValues, BaseViceImageModel model) {
    contentValues.put(BaseViceImageModel$Table.LAST_UPDATED, model.last_updated);
    contentValues.put(BaseViceImageModel$Table.DB_ID, model.db_id);
    if(model.id!=null){ contentValues.put(BaseViceImageModel$Table.ID, model.id); } else { contentValues.putNull(BaseViceImageModel$Table.ID); }
    if(model.alt_text!=null){ contentValues.put(BaseViceImageModel$Table.ALT_TEXT, model.alt_text); } else { contentValues.putNull(BaseViceImageModel$Table.ALT_TEXT); }
    if(model.caption!=null){ contentValues.put(BaseViceImageModel$Table.CAPTION, model.caption); } else { contentValues.putNull(BaseViceImageModel$Table.CAPTION); }
    if(model.credit!=null){ contentValues.put(BaseViceImageModel$Table.CREDIT, model.credit); } else { contentValues.putNull(BaseViceImageModel$Table.CREDIT); }
    if(model.filename!=null){ contentValues.put(BaseViceImageModel$Table.FILENAME, model.filename); } else { contentValues.putNull(BaseViceImageModel$Table.FILENAME); }
    if(model.filesize!=null){ contentValues.put(BaseViceImageModel$Table.FILESIZE, model.filesize); } else { contentValues.putNull(BaseViceImageModel$Table.FILESIZE); }
    if(model.cover_json!=null){ contentValues.put(BaseViceImageModel$Table.COVER_JSON, model.cover_json); } else { contentValues.putNull(BaseViceImageModel$Table.COVER_JSON); }
    if(model.thumbnail_url!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL, model.thumbnail_url); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL); }
    if(model.thumbnail_url_16_9!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, model.thumbnail_url_16_9); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_16_9); }
    if(model.thumbnail_url_1_1!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, model.thumbnail_url_1_1); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_1_1); }
    if(model.thumbnail_url_2_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, model.thumbnail_url_2_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_2_3); }
    if(model.thumbnail_url_10_4!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, model.thumbnail_url_10_4); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_4); }
    if(model.thumbnail_url_10_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, model.thumbnail_url_10_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_3); }
    if(model.thumbnail_url_7_10!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, model.thumbnail_url_7_10); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_7_10); }
    if(model.thumbnail_url_952_498!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, model.thumbnail_url_952_498); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_952_498); }
  }

  /**
   * Same as bindToContentValues minus db_id, so an insert through these values lets SQLite pick
   * the key instead of reusing the model's current db_id.
   */
  public void bindToInsertValues(ContentValues contentValues, BaseViceImageModel model) {
    contentValues.put(BaseViceImageModel$Table.LAST_UPDATED, model.last_updated);
    if(model.id!=null){ contentValues.put(BaseViceImageModel$Table.ID, model.id); } else { contentValues.putNull(BaseViceImageModel$Table.ID); }
    if(model.alt_text!=null){ contentValues.put(BaseViceImageModel$Table.ALT_TEXT, model.alt_text); } else { contentValues.putNull(BaseViceImageModel$Table.ALT_TEXT); }
    if(model.caption!=null){ contentValues.put(BaseViceImageModel$Table.CAPTION, model.caption); } else { contentValues.putNull(BaseViceImageModel$Table.CAPTION); }
    if(model.credit!=null){ contentValues.put(BaseViceImageModel$Table.CREDIT, model.credit); } else { contentValues.putNull(BaseViceImageModel$Table.CREDIT); }
    if(model.filename!=null){ contentValues.put(BaseViceImageModel$Table.FILENAME, model.filename); } else { contentValues.putNull(BaseViceImageModel$Table.FILENAME); }
    if(model.filesize!=null){ contentValues.put(BaseViceImageModel$Table.FILESIZE, model.filesize); } else { contentValues.putNull(BaseViceImageModel$Table.FILESIZE); }
    if(model.cover_json!=null){ contentValues.put(BaseViceImageModel$Table.COVER_JSON, model.cover_json); } else { contentValues.putNull(BaseViceImageModel$Table.COVER_JSON); }
    if(model.thumbnail_url!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL, model.thumbnail_url); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL); }
    if(model.thumbnail_url_16_9!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, model.thumbnail_url_16_9); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_16_9); }
    if(model.thumbnail_url_1_1!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, model.thumbnail_url_1_1); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_1_1); }
    if(model.thumbnail_url_2_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, model.thumbnail_url_2_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_2_3); }
    if(model.thumbnail_url_10_4!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, model.thumbnail_url_10_4); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_4); }
    if(model.thumbnail_url_10_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, model.thumbnail_url_10_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_3); }
    if(model.thumbnail_url_7_10!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, model.thumbnail_url_7_10); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_7_10); }
    if(model.thumbnail_url_952_498!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, model.thumbnail_url_952_498); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_952_498); }
  }

  /**
   * Treats a positive db_id as proof the row was saved, because SQLite AUTOINCREMENT keys start at
   * 1. For example, db_id 0 gives false and db_id 7 gives true.
   */
  public boolean exists(BaseViceImageModel model) {
    return model.db_id > 0;
  }

  /**
   * Gives a fresh model for loadFromCursor to fill; fields whose columns the cursor lacks keep
   * whatever the no-argument constructor sets.
   */
  public final BaseViceImageModel newInstance() {
    return new BaseViceImageModel();
  }

  /**
   * Copies each column the cursor actually contains into the model. getColumnIndex returns -1 for
   * a column not in the result set, so a query selecting only some columns leaves the other fields
   * as they were. The caller must have moved the cursor to a row first.
   */
  public void loadFromCursor(Cursor cursor, BaseViceImageModel model) {
    int index_last_updated = cursor.getColumnIndex(BaseViceImageModel$Table.LAST_UPDATED);
    if(index_last_updated != -1) { model.last_updated = cursor.getLong(index_last_updated); }
    // db_id and last_updated are read with getLong without an isNull check, unlike the text
    // columns below.
    int index_db_id = cursor.getColumnIndex(BaseViceImageModel$Table.DB_ID);
    if(index_db_id != -1) { model.db_id = cursor.getLong(index_db_id); }
    int index_id = cursor.getColumnIndex(BaseViceImageModel$Table.ID);
    if(index_id != -1) {
      // An SQL NULL is copied as a Java null, so loading can clear a value the model held before.
      if(cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    int index_alt_text = cursor.getColumnIndex(BaseViceImageModel$Table.ALT_TEXT);
    if(index_alt_text != -1) {
      if(cursor.isNull(index_alt_text)) {
        model.alt_text = null;
      } else {
        model.alt_text = cursor.getString(index_alt_text);
      }
    }
    int index_caption = cursor.getColumnIndex(BaseViceImageModel$Table.CAPTION);
    if(index_caption != -1) {
      if(cursor.isNull(index_caption)) {
        model.caption = null;
      } else {
        model.caption = cursor.getString(index_caption);
      }
    }
    int index_credit = cursor.getColumnIndex(BaseViceImageModel$Table.CREDIT);
    if(index_credit != -1) {
      if(cursor.isNull(index_credit)) {
        model.credit = null;
      } else {
        model.credit = cursor.getString(index_credit);
      }
    }
    int index_filename = cursor.getColumnIndex(BaseViceImageModel$Table.FILENAME);
    if(index_filename != -1) {
      if(cursor.isNull(index_filename)) {
        model.filename = null;
      } else {
        model.filename = cursor.getString(index_filename);
      }
    }
    int index_filesize = cursor.getColumnIndex(BaseViceImageModel$Table.FILESIZE);
    if(index_filesize != -1) {
      if(cursor.isNull(index_filesize)) {
        model.filesize = null;
      } else {
        model.filesize = cursor.getString(index_filesize);
      }
    }
    int index_cover_json = cursor.getColumnIndex(BaseViceImageModel$Table.COVER_JSON);
    if(index_cover_json != -1) {
      if(cursor.isNull(index_cover_json)) {
        model.cover_json = null;
      } else {
        model.cover_json = cursor.getString(index_cover_json);
      }
    }
    int index_thumbnail_url = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL);
    if(index_thumbnail_url != -1) {
      if(cursor.isNull(index_thumbnail_url)) {
        model.thumbnail_url = null;
      } else {
        model.thumbnail_url = cursor.getString(index_thumbnail_url);
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_16_9);
    if(index_thumbnail_url_16_9 != -1) {
      if(cursor.isNull(index_thumbnail_url_16_9)) {
        model.thumbnail_url_16_9 = null;
      } else {
        model.thumbnail_url_16_9 = cursor.getString(index_thumbnail_url_16_9);
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_1_1);
    if(index_thumbnail_url_1_1 != -1) {
      if(cursor.isNull(index_thumbnail_url_1_1)) {
        model.thumbnail_url_1_1 = null;
      } else {
        model.thumbnail_url_1_1 = cursor.getString(index_thumbnail_url_1_1);
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_2_3);
    if(index_thumbnail_url_2_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_2_3)) {
        model.thumbnail_url_2_3 = null;
      } else {
        model.thumbnail_url_2_3 = cursor.getString(index_thumbnail_url_2_3);
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_10_4);
    if(index_thumbnail_url_10_4 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_4)) {
        model.thumbnail_url_10_4 = null;
      } else {
        model.thumbnail_url_10_4 = cursor.getString(index_thumbnail_url_10_4);
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_10_3);
    if(index_thumbnail_url_10_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_3)) {
        model.thumbnail_url_10_3 = null;
      } else {
        model.thumbnail_url_10_3 = cursor.getString(index_thumbnail_url_10_3);
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_7_10);
    if(index_thumbnail_url_7_10 != -1) {
      if(cursor.isNull(index_thumbnail_url_7_10)) {
        model.thumbnail_url_7_10 = null;
      } else {
        model.thumbnail_url_7_10 = cursor.getString(index_thumbnail_url_7_10);
      }
    }
    // Last column read; as with the others, a cursor without it leaves thumbnail_url_952_498
    // unchanged.
    int index_thumbnail_url_952_498 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_952_498);
    if(index_thumbnail_url_952_498 != -1) {
      if(cursor.isNull(index_thumbnail_url_952_498)) {
        model.thumbnail_url_952_498 = null;
      } else {
        model.thumbnail_url_952_498 = cursor.getString(index_thumbnail_url_952_498);
      }
    }
  }

  /**
   * Receives the key of a newly inserted row and stores it in db_id. After that, exists returns
   * true for any key above 0.
   */
  public void updateAutoIncrement(BaseViceImageModel model, long id) {
    model.db_id = id;
  }

  /**
   * Returns the stored key unchanged; 0 or less is what exists reports as unsaved.
   */
  public long getAutoIncrementingId(BaseViceImageModel model) {
    return model.db_id;
  }

  /**
   * Must equal BaseViceImageModel$Table.DB_ID and the key column in getCreationQuery. It is a
   * separate literal, so renaming the column means changing all three.
   */
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Builds WHERE db_id equal to the model's key, which matches exactly one row once the model is
   * saved. With db_id 0 it matches nothing, since keys start at 1.
   */
  public ConditionQueryBuilder<BaseViceImageModel> getPrimaryModelWhere(BaseViceImageModel model) {
    return new ConditionQueryBuilder<BaseViceImageModel>(BaseViceImageModel.class,
    Condition.column("db_id").is(model.db_id)
    );
  }

  /**
   * Same condition as getPrimaryModelWhere, but with the string ? where the model's db_id would
   * go, so the clause carries no model value.
   */
  public ConditionQueryBuilder<BaseViceImageModel> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<BaseViceImageModel>(BaseViceImageModel.class,
    Condition.column("db_id").is("?")
    );
  }

  /**
   * id is UNIQUE ON CONFLICT REPLACE: saving a second row with the same id deletes the old row and
   * inserts the new one, which gets a fresh db_id. Rows with a NULL id never conflict, since
   * SQLite treats NULLs as distinct in unique columns. IF NOT EXISTS makes this a no-op on an
   * existing table, so columns added here do not appear in tables already created.
   */
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseViceImageModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `alt_text` TEXT, `caption` TEXT, `credit` TEXT, `filename` TEXT, `filesize` TEXT, `cover_json` TEXT, `thumbnail_url` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_1_1` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_952_498` TEXT);";
  }
}
