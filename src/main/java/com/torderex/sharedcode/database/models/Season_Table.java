/*
 * DBFlow ModelAdapter for Season rows: it maps Season fields to the five columns of the `Season`
 * table, supplies the SQL to create, insert, update and delete rows, binds model values into those
 * statements, and rebuilds Seasons from cursors. The auto-increment db_id is the primary key and
 * is written back into the model after an insert. The save, insert, update and delete overrides
 * first act on the Season row, then apply the same operation to the season's episodes through
 * Episode's adapter. The show link is stored only as show_db_id and is turned back into a Show by
 * a separate query when a row is loaded.
 */
package com.torderex.sharedcode.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Season_Table extends ModelAdapter<Season> {


  public final static Property<Long> last_updated = new Property<Long>(Season.class, "last_updated");

  public final static Property<Long> db_id = new Property<Long>(Season.class, "db_id");

  public final static Property<String> id = new Property<String>(Season.class, "id");

  public final static Property<Integer> season_number = new Property<Integer>(Season.class, "season_number");

  public final static Property<Long> show_db_id = new Property<Long>(Season.class, "show_db_id");

  /**
   * The array order matches the column order in getCreationQuery.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, season_number, show_db_id};

  public Season_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Season> getModelClass() {
    return Season.class;
  }

  @Override
  public final Season newInstance() {
    return new Season();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Callers may pass a bare or a backticked name, because both match the backticked case labels
    // after quoting; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`last_updated`": {
        return last_updated;
      }
      case "`db_id`": {
        return db_id;
      }
      case "`id`": {
        return id;
      }
      case "`season_number`": {
        return season_number;
      }
      case "`show_db_id`": {
        return show_db_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Season model, Number id) {
    // Writes the insert's row id back into the model, so later update, delete and exists calls,
    // which all key on db_id, target the new row.
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Season model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final ModelSaver<Season> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Season model) {
    // db_id is left out so SQLite assigns it on insert; bindToContentValues adds it when the full
    // row is needed.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`season_number`", model.season_number);
    // A Season without a show stores NULL in show_db_id, which loadFromCursor turns back into a
    // null show.
    if (model.show != null) {
        values.put("`show_db_id`", model.show.db_id);
    } else {
      values.putNull("`show_db_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Season model) {
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Season model, int start) {
    // Positions are offset by start. Binding for getInsertStatementQuery fills its four
    // placeholders at 1 to 4, while bindToStatement passes start 1 so these values fill slots 2 to
    // 5 after db_id in slot 1.
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindLong(3 + start, model.season_number);
    if (model.show != null) {
        statement.bindLong(4 + start, model.show.db_id);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Season model) {
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Season model) {
    // Binding follows getUpdateStatementQuery: slots 1 to 5 are the SET values, including db_id,
    // and slot 6 is the WHERE db_id. Both take the model's db_id, so the row keeps its key.
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindLong(4, model.season_number);
    if (model.show != null) {
        statement.bindLong(5, model.show.db_id);
    } else {
      statement.bindNull(5);
    }
    statement.bindLong(6, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Season model) {
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final String getTableName() {
    return "`Season`";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is UNIQUE ON CONFLICT REPLACE. Inserting a Season whose id already exists makes SQLite
    // delete the old row and insert the new one, and because inserts omit db_id, the new row gets
    // a new db_id.
    return "CREATE TABLE IF NOT EXISTS `Season`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `season_number` INTEGER, `show_db_id` INTEGER, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits db_id so SQLite assigns the autoincrement key; getCompiledStatementQuery includes it
    // as the first value.
    return "INSERT INTO `Season`(`last_updated`,`id`,`season_number`,`show_db_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Season`(`db_id`,`last_updated`,`id`,`season_number`,`show_db_id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Season` SET `last_updated`=?,`db_id`=?,`id`=?,`season_number`=?,`show_db_id`=? WHERE `db_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Season` WHERE `db_id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Season model) {
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.season_number = cursor.getIntOrDefault("season_number");
    // Each loaded row with a show_db_id runs its own query on Show. A missing column or a NULL
    // value leaves show null, and if no Show has that db_id, querySingle yields null.
    int index_show_db_id = cursor.getColumnIndex("show_db_id");
    if (index_show_db_id != -1 && !cursor.isNull(index_show_db_id)) {
      model.show = SQLite.select().from(Show.class)
          .where().and(Show_Table.db_id.eq(cursor.getLong(index_show_db_id))).querySingle();
    }
    else {
      model.show = null;
    }
  }

  @Override
  public final boolean exists(Season model, DatabaseWrapper wrapper) {
    // A db_id of 0 or less short-circuits to false without touching the database, since such a
    // model was never given a key by an insert.
    return model.db_id > 0 && SQLite.selectCountOf().from(Season.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Season model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final boolean delete(Season season) {
    // The Season row is deleted before its episodes. The episodes field is cleared even when the
    // getter returned null, and the return value covers only the Season row.
    boolean deleted = super.delete(season);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).deleteAll(season.getEpisodes());
    }
    season.episodes = null;
    return deleted;
  }

  @Override
  public final boolean delete(Season season, DatabaseWrapper wrapper) {
    // Same as delete above, but the episode deletes run on the given wrapper, so they use the same
    // database handle as the Season delete.
    boolean deleted = super.delete(season, wrapper);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).deleteAll(season.getEpisodes(), wrapper);
    }
    season.episodes = null;
    return deleted;
  }

  @Override
  public final boolean save(Season season) {
    // Episodes are written after the season, and their outcome is not reflected in the returned
    // value.
    boolean saved = super.save(season);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).saveAll(season.getEpisodes());
    }
    return saved;
  }

  @Override
  public final long insert(Season season) {
    // The returned id is the Season row id from super.insert; the episodes inserted afterwards do
    // not change it.
    long id = super.insert(season);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).insertAll(season.getEpisodes());
    }
    return id;
  }

  @Override
  public final boolean update(Season season) {
    boolean updated = super.update(season);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).updateAll(season.getEpisodes());
    }
    return updated;
  }

  @Override
  public final boolean save(Season season, DatabaseWrapper wrapper) {
    // The wrapper overloads mirror the ones above, passing the same wrapper to the episode
    // adapter.
    boolean saved = super.save(season, wrapper);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).saveAll(season.getEpisodes(), wrapper);
    }
    return saved;
  }

  @Override
  public final long insert(Season season, DatabaseWrapper wrapper) {
    long id = super.insert(season, wrapper);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).insertAll(season.getEpisodes(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(Season season, DatabaseWrapper wrapper) {
    boolean updated = super.update(season, wrapper);
    if (season.getEpisodes() != null) {
        FlowManager.getModelAdapter(Episode.class).updateAll(season.getEpisodes(), wrapper);
    }
    return updated;
  }
}
