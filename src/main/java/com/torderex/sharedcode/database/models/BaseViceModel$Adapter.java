/*
 * Maps a BaseViceModel object to and from a row of the BaseViceModel SQLite table for DBFlow. An
 * insert binds only last_updated and id, and SQLite assigns db_id. updateAutoIncrement then writes
 * the new key back onto the object. exists, getPrimaryModelWhere and getAutoIncrementingId all
 * work from that db_id.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class BaseViceModel$Adapter extends ModelAdapter<BaseViceModel> {
  public BaseViceModel$Adapter() {
  }

  @Override
  public final Class<BaseViceModel> getModelClass() {
    return BaseViceModel.class;
  }

  @Override
  public final String getTableName() {
    return BaseViceModel$Table.TABLE_NAME;
  }

  /**
   * Creates an a {@link android.database.sqlite.SQLiteStatement} that's {@link android.database.sqlite.SQLiteProgram#bindLong(int, long)}
   * and etc with index starting at 1
   *
   * @return The InsertStatement query used in {@link android.database.sqlite.SQLiteStatement}.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `BaseViceModel` (`LAST_UPDATED`, `ID`) VALUES (?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, BaseViceModel baseViceModel) {
    // Positions follow the insert query's column order: 1 is last_updated and 2 is id. db_id is
    // left out so the table's AUTOINCREMENT supplies it.
    sqLiteStatement.bindLong(1, baseViceModel.last_updated);
    if (baseViceModel.id != null) {
      sqLiteStatement.bindString(2, baseViceModel.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaseViceModel baseViceModel) {
    contentValues.put(BaseViceModel$Table.LAST_UPDATED, baseViceModel.last_updated);
    // Unlike bindToInsertValues, this set also carries db_id, so it describes the full row
    // including its key.
    contentValues.put(BaseViceModel$Table.DB_ID, baseViceModel.db_id);
    if (baseViceModel.id != null) {
      contentValues.put(BaseViceModel$Table.ID, baseViceModel.id);
    } else {
      contentValues.putNull(BaseViceModel$Table.ID);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, BaseViceModel baseViceModel) {
    contentValues.put(BaseViceModel$Table.LAST_UPDATED, baseViceModel.last_updated);
    if (baseViceModel.id != null) {
      contentValues.put(BaseViceModel$Table.ID, baseViceModel.id);
    } else {
      contentValues.putNull(BaseViceModel$Table.ID);
    }
  }

  @Override
  public final boolean exists(BaseViceModel baseViceModel) {
    // A db_id of 0 or below counts as not yet stored. AUTOINCREMENT keys start at 1, so any row
    // written back through updateAutoIncrement passes this check.
    return baseViceModel.db_id > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BaseViceModel baseViceModel) {
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    // getColumnIndex returns -1 when the cursor lacks a column, for example with a partial
    // projection. The field then keeps its current value instead of being reset.
    if(index_LAST_UPDATED != -1) {
      baseViceModel.last_updated = cursor.getLong(index_LAST_UPDATED);
    }

    int index_DB_ID = cursor.getColumnIndex("db_id");
    if(index_DB_ID != -1) {
      baseViceModel.db_id = cursor.getLong(index_DB_ID);
    }

    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      // Checked before getString so that a SQL NULL id becomes a Java null explicitly.
      if(cursor.isNull(index_ID)) {
        baseViceModel.id = null;
      } else {
        baseViceModel.id = cursor.getString(index_ID);
      }
    }
  }

  @Override
  public final BaseViceModel newInstance() {
    return new BaseViceModel();
  }

  @Override
  public final void updateAutoIncrement(BaseViceModel baseViceModel, long id) {
    baseViceModel.db_id = (long) id;
  }

  @Override
  public final long getAutoIncrementingId(BaseViceModel baseViceModel) {
    return baseViceModel.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final ConditionQueryBuilder<BaseViceModel> getPrimaryModelWhere(BaseViceModel baseViceModel) {
    return new ConditionQueryBuilder<BaseViceModel>(BaseViceModel.class,
    Condition.column("db_id").is(baseViceModel.db_id));
  }

  @Override
  public final ConditionQueryBuilder<BaseViceModel> createPrimaryModelWhere() {
    // Same clause shape as getPrimaryModelWhere, but with a "?" in place of a concrete db_id.
    return new ConditionQueryBuilder<BaseViceModel>(BaseViceModel.class,
    Condition.column("db_id").is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // id is UNIQUE ON CONFLICT REPLACE, so inserting a second model whose id is already present
    // deletes the old row and stores the new one under a fresh db_id. Two models with id "a"
    // therefore leave a single row.
    return "CREATE TABLE IF NOT EXISTS `BaseViceModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE);";
  }
}
