/*
 * Maps BaseContributionViceModel objects to and from the BaseContributionViceModel SQLite table
 * through DBFlow's ModelAdapter. It binds model fields to the prepared insert statement or to
 * ContentValues, reads them back from a Cursor, and supplies the table schema and the primary-key
 * condition. db_id is the autoincrement key: insert binding leaves it out so SQLite assigns it,
 * updateAutoIncrement writes the new id back into the model, and exists and getPrimaryModelWhere
 * then rely on it to find the row. contribution_id is declared UNIQUE ON CONFLICT REPLACE, so
 * inserting a second row with the same contribution id replaces the earlier row.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class BaseContributionViceModel$Adapter extends ModelAdapter<BaseContributionViceModel> {
  @Override
  public Class<BaseContributionViceModel> getModelClass() {
    return BaseContributionViceModel.class;
  }

  @Override
  public String getTableName() {
    return "BaseContributionViceModel";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `BaseContributionViceModel` (`LAST_UPDATED`, `CONTRIBUTION_ID`) VALUES (?, ?)"
    ;
  }

  @Override
  public final BaseContributionViceModel newInstance() {
    return new BaseContributionViceModel();
  }

  /**
   * Positions 1 and 2 follow the two placeholders of the insert query in order, and db_id is never
   * bound because SQLite assigns it. A null contribution_id is bound as SQL NULL instead of being
   * passed to bindString.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement,
      BaseContributionViceModel model) {
    statement.bindLong(1, (long)model.last_updated);
    if (model.contribution_id != null) {
      statement.bindString(2, model.contribution_id);
    } else {
      statement.bindNull(2);
    }

  }

  /**
   * Unlike bindToInsertValues, this also puts db_id, so the values describe the whole row
   * including its key.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      BaseContributionViceModel model) {
    contentValues.put("last_updated", model.last_updated);
    contentValues.put("db_id", model.db_id);
    if (model.contribution_id != null) {
      contentValues.put("contribution_id", model.contribution_id);
    } else {
      contentValues.putNull("contribution_id");
    }

  }

  @Override
  public void bindToInsertValues(ContentValues contentValues,
      BaseContributionViceModel model) {
    contentValues.put("last_updated", model.last_updated);
    if (model.contribution_id != null) {
      contentValues.put("contribution_id", model.contribution_id);
    } else {
      contentValues.putNull("contribution_id");
    }

  }

  /**
   * A model counts as saved only with a positive id, so a db_id of 0 or below is treated as a row
   * not yet inserted.
   */
  @Override
  public boolean exists(BaseContributionViceModel model) {
    return model.db_id > 0;
  }

  /**
   * Each column is read only if the cursor has it, since getColumnIndex gives -1 otherwise, so a
   * query that selects fewer columns leaves the other fields as they were.
   */
  @Override
  public void loadFromCursor(Cursor cursor, BaseContributionViceModel model) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if(index_last_updated != -1) {
      model.last_updated = cursor.getLong(index_last_updated);
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      model.db_id = cursor.getLong(index_db_id);
    }
    int index_contribution_id = cursor.getColumnIndex("contribution_id");
    if(index_contribution_id != -1) {
      if(cursor.isNull(index_contribution_id)) {
        model.contribution_id = null;
      } else {
        model.contribution_id = cursor.getString(index_contribution_id);
      }
    }
  }

  /**
   * Receives the id SQLite assigned on insert, so that exists and getPrimaryModelWhere afterwards
   * refer to the saved row.
   */
  @Override
  public void updateAutoIncrement(BaseContributionViceModel model, long id) {
    model.db_id = id;
  }

  @Override
  public long getAutoIncrementingId(BaseContributionViceModel model) {
    return model.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public ConditionQueryBuilder<BaseContributionViceModel> getPrimaryModelWhere(
      BaseContributionViceModel model) {
    return new ConditionQueryBuilder<BaseContributionViceModel>(BaseContributionViceModel.class,
      Condition.column("db_id").is(model.db_id)
     );
  }

  /**
   * Builds the same db_id condition with the literal "?" in place of a model's id, so the
   * condition is not tied to any one model.
   */
  @Override
  public ConditionQueryBuilder<BaseContributionViceModel> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<BaseContributionViceModel>(BaseContributionViceModel.class,
      Condition.column("db_id").is("?")
     );
  }

  /**
   * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, and last_updated has no NOT
   * NULL constraint.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseContributionViceModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contribution_id` TEXT UNIQUE ON CONFLICT REPLACE);"
    ;
  }
}
