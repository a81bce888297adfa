/*
 * Maps EmbedData objects to and from rows of the SQLite table EmbedData for DBFlow. Writes go
 * through the insert query with bindToStatement, or through the two ContentValues binders; reads
 * go through loadFromCursor. The auto-increment db_id is the row key: an insert leaves it out,
 * SQLite assigns it, and updateAutoIncrement is the hook that stores it on the object. exists and
 * getPrimaryModelWhere then rely on that key, and the parameter positions in bindToStatement must
 * stay aligned with the column order of the insert query.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
public final class EmbedData$Adapter extends ModelAdapter<EmbedData> {
  @Override
  public Class<EmbedData> getModelClass() {
    return EmbedData.class;
  }

  @Override
  public String getTableName() {
    return "EmbedData";
  }

  /**
   * Leaves out db_id so that SQLite assigns it through AUTOINCREMENT. SQLite matches column names
   * without regard to case, so these upper-case names address the lower-case columns made by
   * getCreationQuery.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `EmbedData` (`LAST_UPDATED`, `ID`, `THUMBNAIL_URL`, `TYPE`, `URL`, `HTML`) VALUES (?, ?, ?, ?, ?, ?)" ;
  }

  /**
   * Binds the six insert parameters by position: 1 last_updated, 2 id, 3 thumbnail_url, 4 type, 5
   * url, 6 html, the order of getInsertStatementQuery; changing either side alone would put values
   * in the wrong columns.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, EmbedData model) {
    // last_updated is bound without a null check, while each string field below binds SQL NULL
    // when it is null.
    sqLiteStatement.bindLong(1, model.last_updated);

    // Binding String value
    if(model.id != null) {
      sqLiteStatement.bindString(2, model.id);
    } else {
      sqLiteStatement.bindNull(2);
    }

    // Binding String value
    if(model.thumbnail_url != null) {
      sqLiteStatement.bindString(3, model.thumbnail_url);
    } else {
      sqLiteStatement.bindNull(3);
    }

    // Binding String value
    if(model.type != null) {
      sqLiteStatement.bindString(4, model.type);
    } else {
      sqLiteStatement.bindNull(4);
    }

    // Binding String value
    if(model.url != null) {
      sqLiteStatement.bindString(5, model.url);
    } else {
      sqLiteStatement.bindNull(5);
    }

    // Binding String value
    if(model.html != null) {
      sqLiteStatement.bindString(6, model.html);
    } else {
      sqLiteStatement.bindNull(6);
    }
  }

  /**
   * Keys are the lower-case column names; unlike bindToInsertValues, this set also writes db_id,
   * so applying it writes the current key value as well.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, EmbedData model) {
    contentValues.put("last_updated", model.last_updated);

    contentValues.put("db_id", model.db_id);

    // Binding String value
    if(model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }

    // Binding String value
    if(model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    // Binding String value
    if(model.type != null) {
      contentValues.put("type", model.type);
    } else {
      contentValues.putNull("type");
    }

    // Binding String value
    if(model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }

    // Binding String value
    if(model.html != null) {
      contentValues.put("html", model.html);
    } else {
      contentValues.putNull("html");
    }
  }

  /**
   * Same values as bindToContentValues minus db_id, so an insert built from them lets SQLite pick
   * the key.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, EmbedData model) {
    contentValues.put("last_updated", model.last_updated);

    // Binding String value
    if(model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }

    // Binding String value
    if(model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    // Binding String value
    if(model.type != null) {
      contentValues.put("type", model.type);
    } else {
      contentValues.putNull("type");
    }

    // Binding String value
    if(model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }

    // Binding String value
    if(model.html != null) {
      contentValues.put("html", model.html);
    } else {
      contentValues.putNull("html");
    }
  }

  /**
   * Judges existence from the object alone, without a query: any positive db_id counts as present,
   * even if no row with that id is left, and 0 or below counts as absent.
   */
  @Override
  public boolean exists(EmbedData model) {
    return model.db_id > 0;
  }

  /**
   * Copies only the columns the cursor contains: getColumnIndex gives -1 for a column outside the
   * query's projection, and that field of the model is then left as it was.
   */
  @Override
  public void loadFromCursor(Cursor cursor, EmbedData model) {
    int fieldIndex;
    fieldIndex = cursor.getColumnIndex("last_updated");

    if(fieldIndex != -1) {
      model.last_updated = cursor.getLong(fieldIndex);
    }

    fieldIndex = cursor.getColumnIndex("db_id");

    if(fieldIndex != -1) {
      model.db_id = cursor.getLong(fieldIndex);
    }

    fieldIndex = cursor.getColumnIndex("id");

    if(fieldIndex != -1) {
      // Text columns test for SQL NULL before reading; the two long columns above have no such
      // test.
      if(cursor.isNull(fieldIndex)) {
        model.id = null;
      } else {
        model.id = cursor.getString(fieldIndex);
      }
    }

    fieldIndex = cursor.getColumnIndex("thumbnail_url");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        model.thumbnail_url = null;
      } else {
        model.thumbnail_url = cursor.getString(fieldIndex);
      }
    }

    fieldIndex = cursor.getColumnIndex("type");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        model.type = null;
      } else {
        model.type = cursor.getString(fieldIndex);
      }
    }

    fieldIndex = cursor.getColumnIndex("url");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        model.url = null;
      } else {
        model.url = cursor.getString(fieldIndex);
      }
    }

    fieldIndex = cursor.getColumnIndex("html");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        model.html = null;
      } else {
        model.html = cursor.getString(fieldIndex);
      }
    }
  }

  /**
   * Receives the key SQLite assigned on insert and stores it in db_id, which exists,
   * getAutoIncrementingId and getPrimaryModelWhere all read.
   */
  @Override
  public void updateAutoIncrement(EmbedData model, long id) {
    model.db_id = id;
  }

  @Override
  public long getAutoIncrementingId(EmbedData model) {
    return model.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Finds a saved object's row by db_id alone, not by the unique id column.
   */
  @Override
  public ConditionQueryBuilder<EmbedData> getPrimaryModelWhere(EmbedData model) {
    return new ConditionQueryBuilder<EmbedData>(EmbedData.class,
     Condition.column("db_id").is(model.db_id)
    );
  }

  /**
   * Same condition with a ? placeholder in place of a value, for a statement whose key is bound
   * later.
   */
  @Override
  public ConditionQueryBuilder<EmbedData> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<EmbedData>(EmbedData.class,
     Condition.column("db_id").is("?")
    );
  }

  /**
   * The id column is UNIQUE ON CONFLICT REPLACE: inserting a second row with an id already stored
   * deletes the old row and inserts the new one under a new db_id, while rows whose id is NULL
   * never conflict, since SQLite lets NULLs repeat under UNIQUE.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `EmbedData`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `thumbnail_url` TEXT, `type` TEXT, `url` TEXT, `html` TEXT);";
  }

  @Override
  public final EmbedData newInstance() {
    return new EmbedData();
  }
}
