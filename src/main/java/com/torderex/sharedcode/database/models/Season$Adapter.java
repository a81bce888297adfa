/*
 * Maps Season objects to rows of the Season table and back for DBFlow. The bind methods copy
 * fields into an insert statement or ContentValues, loadFromCursor fills a Season from a row, and
 * the db_id methods tie each model to its autoincrement key. The show link is stored only as the
 * Show's id in show_id, and loading resolves it with a separate Show query. Save, insert, update
 * and delete first process the season's episodes through a model transaction, then hand the season
 * to the base ModelAdapter.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Season$Adapter extends ModelAdapter<Season> {
  /**
   * The table class associated with this model.
   */
  @Override
  public Class<Season> getModelClass() {
    return Season.class;
  }

  /**
   * Returns the table name.
   */
  @Override
  public String getTableName() {
    return "Season";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indexes used in bindToStatement. db_id is left out so
    // SQLite assigns it on insert.
    return "INSERT INTO `Season` (`LAST_UPDATED`, `ID`, `SEASON_NUMBER`, `show_id`) VALUES (?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Season model) {
    sqLiteStatement.bindLong(1, model.last_updated);
    if (model.id != null) {
      sqLiteStatement.bindString(2, model. id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    sqLiteStatement.bindLong(3, model.season_number);
    if (model.show != null) {
      if (model.show.id != null) {
        sqLiteStatement.bindString(4, model. show.id);
      } else {
        sqLiteStatement.bindNull(4);
      }

    } else {
      sqLiteStatement.bindNull(4);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Season model) {
    // Unlike bindToInsertValues, this also writes db_id, so the values carry the existing row key.
    contentValues.put("last_updated", model.last_updated);
    contentValues.put("db_id", model.db_id);
    if (model.id != null) {
      contentValues.put("id", model. id);
    } else {
      contentValues.putNull("id");
    }
    contentValues.put("season_number", model.season_number);
    if (model.show != null) {
      if (model.show.id != null) {
        contentValues.put("show_id", model. show.id);
      } else {
        contentValues.putNull("show_id");
      }

    } else {
      contentValues.putNull("show_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values, Season model) {
    // Leaves db_id out so the autoincrement column is filled by the database.
    values.put("last_updated", model.last_updated);
    if (model.id != null) {
      values.put("id", model. id);
    } else {
      values.putNull("id");
    }
    values.put("season_number", model.season_number);
    if (model.show != null) {
      if (model.show.id != null) {
        values.put("show_id", model. show.id);
      } else {
        values.putNull("show_id");
      }

    } else {
      values.putNull("show_id");
    }
  }

  /**
   * A db_id of 0, or any negative value, counts as not stored. Any positive row id counts as
   * stored.
   */
  @Override
  public boolean exists(Season model) {
    // Default model exists method.
    return model.db_id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Season model) {
    // Each column is read only if the cursor has it, so a partial projection leaves the other
    // fields as they were.
    int last_updatedIndex = cursor.getColumnIndex("last_updated");
    if (last_updatedIndex != -1) {
      model.last_updated = cursor.getLong(last_updatedIndex);
    }
    int db_idIndex = cursor.getColumnIndex("db_id");
    if (db_idIndex != -1) {
      model.db_id = cursor.getLong(db_idIndex);
    }
    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1) {
      if (cursor.isNull(idIndex)) {
        model.id = null;
      } else {
        model. id = cursor.getString(idIndex);
      }
    }
    int season_numberIndex = cursor.getColumnIndex("season_number");
    if (season_numberIndex != -1) {
      model.season_number = cursor.getInt(season_numberIndex);
    }
    int show_idIndex = cursor.getColumnIndex("show_id");
    // When show_id is absent or NULL, model.show keeps its previous value. Otherwise, one extra
    // Select on Show by id runs for this row.
    if (show_idIndex != -1 && !cursor.isNull(show_idIndex)) {
      model.show = (Show) new Select().from(Show.class)
      .where().and(Condition.column("id").is(cursor.getString(show_idIndex))).querySingle();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateAutoIncrement(Season model, long id) {
    // Set the auto increment column to our newly created key (row id)
    model.db_id  = id;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getAutoIncrementingId(Season model) {
    return model.db_id;
  }

  /**
   * {@inheritDoc}
   * Specifies the name of the autoincrement column.
   */
  @Override
  public String getAutoIncrementingColumnName() {
   return "db_id";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConditionQueryBuilder<Season> getPrimaryModelWhere(Season model) {
    // Rows are identified by db_id alone, not by the text id.
    return new ConditionQueryBuilder<Season>(Season.class, 
    Condition.column("db_id").is(model.db_id));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConditionQueryBuilder<Season> createPrimaryModelWhere() {
    // Builds the db_id condition with a "?" placeholder instead of a model's value.
    return new ConditionQueryBuilder<Season>(Season.class, 
    Condition.column("db_id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // Because `id` is UNIQUE ON CONFLICT REPLACE, inserting a Season whose id already exists makes
    // SQLite delete the old row and insert a new one. The %1s receives Show's table name from
    // FlowManager for the foreign key.
    return String.format("CREATE TABLE IF NOT EXISTS `Season`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `season_number` INTEGER,  `show_id` TEXT, FOREIGN KEY(`show_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Show.class));
  }

  @Override
  public final void delete(Season season) {
    // Episodes are deleted first, by calling the transaction's onExecute directly, before the
    // season row is deleted.
    new DeleteModelListTransaction<Episode>(
    ProcessModelInfo.withModels(season.getEpisodes()))
    .onExecute();
    // Clears the episode field once its episodes have been deleted and before the season itself is
    // deleted.
    season.episodes = null;
  super.delete(season);
  }

  @Override
  public final void save(Season season) {
    // Episodes are saved before the season. save, insert and update all follow this order.
    new SaveModelTransaction<Episode>(
    ProcessModelInfo.withModels(season.getEpisodes()))
    .onExecute();
  super.save(season);
  }

  @Override
  public final void insert(Season season) {
    new SaveModelTransaction<Episode>(
    ProcessModelInfo.withModels(season.getEpisodes()))
    .onExecute();
  super.insert(season);
  }

  @Override
  public final void update(Season season) {
    new SaveModelTransaction<Episode>(
    ProcessModelInfo.withModels(season.getEpisodes()))
    .onExecute();
  super.update(season);
  }

  @Override
  public final Season newInstance() {
    return new Season();
  }
}
