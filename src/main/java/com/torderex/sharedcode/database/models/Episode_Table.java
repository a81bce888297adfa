/*
 * Maps Episode objects to the `Episode` table through DBFlow's ModelAdapter. It also extends the
 * default save, insert, update and delete so each one is applied to the episode's videos as well.
 * The season is stored only as its db_id in season_db_id and rebuilt on load with a second query.
 * As in EmbedData_Table, the bind methods fill placeholders in the column order of the matching
 * SQL strings, and rows are found by the auto-increment db_id. The videos affected are those
 * returned by Episode.getVideos, which queries the Video table by this episode's db_id rather than
 * using the list held in memory.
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

public final class Episode_Table extends ModelAdapter<Episode> {
  public static final Property<Long> last_updated = new Property<Long>(Episode.class, "last_updated");

  public static final Property<Long> db_id = new Property<Long>(Episode.class, "db_id");

  public static final Property<String> id = new Property<String>(Episode.class, "id");

  public static final Property<Integer> episode_number = new Property<Integer>(Episode.class, "episode_number");

  /**
   * Holds the linked season's db_id rather than a Season object; loadFromCursor turns it back into
   * one.
   */
  public static final Property<Long> season_db_id = new Property<Long>(Episode.class, "season_db_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated,db_id,id,episode_number,season_db_id};

  public Episode_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Episode> getModelClass() {
    return Episode.class;
  }

  @Override
  public final Episode newInstance() {
    return new Episode();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets bare and backticked names match the same case; an unknown name throws.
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
      case "`episode_number`": {
        return episode_number;
      }
      case "`season_db_id`": {
        return season_db_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Episode model, Number id) {
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Episode model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final String getCreationQuery() {
    // NO ACTION on update and delete means changes to a Season row are not cascaded to its
    // episodes. The Season table name comes from FlowManager, so the reference follows whatever
    // name that model is registered under.
    return "CREATE TABLE IF NOT EXISTS `Episode`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `episode_number` INTEGER, `season_db_id` INTEGER, FOREIGN KEY(`season_db_id`) REFERENCES "+ FlowManager.getTableName(Season.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Episode model, int start) {
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindLong(3 + start, model.episode_number);
    // A null season is stored as SQL NULL. Otherwise only the season's db_id is written; the
    // Season row itself is not saved here.
    if (model.season != null) {
      statement.bindLong(4 + start, model.season.db_id);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Episode model) {
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`episode_number`", model.episode_number);
    if (model.season != null) {
      values.put("`season_db_id`", model.season.db_id);
    } else {
      values.putNull( "`season_db_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Episode model) {
    // db_id is added first, then the insert columns, for cases where the key is already known.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Episode model) {
    // Fills the five placeholders of getCompiledStatementQuery: db_id at 1, then the insert
    // columns at 2 through 5.
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Episode model) {
    // Placeholders 1 to 5 are the SET values and 6 is the WHERE key, matching
    // getUpdateStatementQuery.
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindLong(4, model.episode_number);
    if (model.season != null) {
      statement.bindLong(5, model.season.db_id);
    } else {
      statement.bindNull(5);
    }
    statement.bindLong(6, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Episode model) {
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final boolean exists(Episode model, DatabaseWrapper wrapper) {
    // A db_id of 0 or less means the episode was never inserted, so false is returned without
    // querying.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(Episode.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Episode model) {
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.episode_number = cursor.getIntOrDefault("episode_number");
    // getColumnIndex returns -1 when the cursor's projection lacks the column. In that case, or
    // when the value is NULL, the season is set to null. Otherwise one extra select per row loads
    // the Season, so loading n episodes runs n extra queries.
    int index_season = cursor.getColumnIndex("season_db_id");
    if(index_season != -1 && !cursor.isNull(index_season)) {
      model.season = SQLite.select()
          .from(Season.class).where().and(Season_Table.db_id.eq(cursor.getLong(index_season))).querySingle();
    } else {
      model.season = null;
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Episode model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Episode`(`db_id`,`last_updated`,`id`,`episode_number`,`season_db_id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Episode`(`last_updated`,`id`,`episode_number`,`season_db_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Episode`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Episode` SET `last_updated`=?,`db_id`=?,`id`=?,`episode_number`=?,`season_db_id`=? WHERE `db_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Episode` WHERE `db_id`=?";
  }

  @Override
  public final ModelSaver<Episode> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Episode>();
  }

  @Override
 public final boolean delete(Episode  model) {
    // The episode row is deleted first. The videos returned by getVideos are then deleted, and the
    // list field is set to null.
    boolean deleted = super.delete(model);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).deleteAll( model.getVideos());
    }
    model.videos=null;
    return deleted;
  }

  @Override
 public final boolean save(Episode  model) {
    // The episode is saved before its videos. Both getVideos calls query the Video table, so the
    // videos saved are those already stored under this episode's db_id, not the list held in
    // memory.
    boolean saved = super.save(model);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).saveAll( model.getVideos());
    }
    return saved;
  }

  @Override
 public final boolean update(Episode  model) {
    boolean updated = super.update(model);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).updateAll( model.getVideos());
    }
    return updated;
  }

  @Override
 public final boolean delete(Episode  model,
      DatabaseWrapper wrapper) {
    // Same order as delete(Episode), but both the episode and video deletes run on the given
    // DatabaseWrapper.
    boolean deleted = super.delete(model, wrapper);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).deleteAll( model.getVideos(), wrapper);
    }
    model.videos=null;
    return deleted;
  }

  @Override
 public final boolean save(Episode  model,
      DatabaseWrapper wrapper) {
    // Same order as save(Episode), with the episode and its videos written through the given
    // wrapper.
    boolean saved = super.save(model, wrapper);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).saveAll( model.getVideos(), wrapper);
    }
    return saved;
  }

  @Override
 public final long insert(Episode model) {
    // Only the id from the episode insert is returned; the video inserts do not change it.
    long id = super.insert(model);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).insertAll( model.getVideos());
    }
    return id;
  }

  @Override
 public final boolean update(Episode  model,
      DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).updateAll( model.getVideos(), wrapper);
    }
    return updated;
  }

  @Override
 public final long insert(Episode  model,
      DatabaseWrapper wrapper) {
    // Same as insert(Episode), with both the episode and video inserts run on the given wrapper.
    long  id = super.insert(model, wrapper);
    if(model.getVideos() != null) {
      FlowManager.getModelAdapter(Video.class).insertAll( model.getVideos(), wrapper);
    }
    return id;
  }
}
