/*
 * Maps the Video_Contributor join model to a SQLite table for DBFlow, which calls these overrides
 * to build SQL and to move values between model fields and rows. Each row holds an autoincrement
 * id, a last_updated number and the foreign keys video_id and contributor_id, taken from the db_id
 * of the linked Video and Contributor. Writes go through the binding methods, whose placeholder
 * positions must line up with the column order in the query strings below. Reads go through
 * loadFromCursor, which runs one extra query for each non-null foreign key to load the linked
 * object.
 */
package com.torderex.sharedcode.database.jointables;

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
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Contributor_Table;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.database.models.Video_Table;

public final class Video_Contributor_Table extends ModelAdapter<Video_Contributor> {

  public static final Property<Long> id = new Property<Long>(Video_Contributor.class, "id");

  public static final Property<Long> last_updated = new Property<Long>(Video_Contributor.class, "last_updated");

  public static final Property<Long> video_id = new Property<Long>(Video_Contributor.class, "video_id");

  public static final Property<Long> contributor_id = new Property<Long>(Video_Contributor.class, "contributor_id");

  /**
   * Lists the four columns in table order, the same order as in getCompiledStatementQuery and
   * getUpdateStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, last_updated, video_id, contributor_id
  };

  public Video_Contributor_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Video_Contributor> getModelClass() {
    return Video_Contributor.class;
  }

  @Override
  public final Video_Contributor newInstance() {
    return new Video_Contributor();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "video_id" and "`video_id`" reach the
    // same case; any other name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`last_updated`": {
        return last_updated;
      }
      case "`video_id`": {
        return video_id;
      }
      case "`contributor_id`": {
        return contributor_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Video_Contributor model, Number id) {
    // Receives the row id SQLite generated on insert, narrowed to a long so that later updates,
    // deletes and exists can find the row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Video_Contributor model) {
    return model.id;
  }

  @Override
  public final ModelSaver<Video_Contributor> createSingleModelSaver() {
    // The autoincrement saver works with updateAutoIncrement and getAutoIncrementingId so the
    // generated id flows back into model.id.
    return new AutoIncrementModelSaver<Video_Contributor>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Video_Contributor model) {
    // The id is left out so SQLite assigns it; a null video or contributor stores NULL for that
    // key instead of a db_id.
    values.put("`last_updated`", model.last_updated);
    if (model.video != null) {
      values.put("`video_id`", model.video.db_id);
    } else {
      values.putNull("`video_id`");
    }
    if (model.contributor != null) {
      values.put("`contributor_id`", model.contributor.db_id);
    } else {
      values.putNull("`contributor_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Video_Contributor model) {
    // Same values as for an insert, plus the explicit id.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Video_Contributor model, int start) {
    // Positions are offsets from start: with start 0 they fill the three placeholders of
    // getInsertStatementQuery, and bindToStatement passes 1 so they fill slots 2 to 4 after the
    // id.
    statement.bindLong(start + 1, model.last_updated);
    if (model.video != null) {
      statement.bindLong(start + 2, model.video.db_id);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.contributor != null) {
      statement.bindLong(start + 3, model.contributor.db_id);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Video_Contributor model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Video_Contributor model) {
    // Slots 1 to 4 follow the SET list and slot 5 is the WHERE, so the id is bound twice and the
    // row keeps its key; for example, id 7 rewrites row 7.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.last_updated);
    if (model.video != null) {
      statement.bindLong(3, model.video.db_id);
    } else {
      statement.bindNull(3);
    }
    if (model.contributor != null) {
      statement.bindLong(4, model.contributor.db_id);
    } else {
      statement.bindNull(4);
    }
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Video_Contributor model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names come from FlowManager at call time; NO ACTION means changing or
    // deleting a Video or Contributor row does not cascade to these join rows.
    return "CREATE TABLE IF NOT EXISTS `Video_Contributor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER, `video_id` INTEGER, `contributor_id` INTEGER, FOREIGN KEY(`video_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contributor_id`) REFERENCES " + FlowManager.getTableName(Contributor.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Video_Contributor model) {
    // getLongOrDefault gives a default value instead of failing when the column is absent or NULL.
    model.id = cursor.getLongOrDefault("id");
    model.last_updated = cursor.getLongOrDefault("last_updated");
    // A missing column (index -1) or a NULL key leaves video null; otherwise the Video with that
    // db_id is fetched in a separate query, which also yields null if no such row exists.
    int index_video = cursor.getColumnIndex("video_id");
    if (index_video != -1 && !cursor.isNull(index_video)) {
      model.video = SQLite.select()
          .from(Video.class).where()
          .and(Video_Table.db_id.eq(cursor.getLong(index_video))).querySingle();
    } else {
      model.video = null;
    }
    // Same lookup for the contributor, so loading one join row can cost up to two extra queries.
    int index_contributor = cursor.getColumnIndex("contributor_id");
    if (index_contributor != -1 && !cursor.isNull(index_contributor)) {
      model.contributor = SQLite.select()
          .from(Contributor.class).where()
          .and(Contributor_Table.db_id.eq(cursor.getLong(index_contributor))).querySingle();
    } else {
      model.contributor = null;
    }
  }

  @Override
  public final boolean exists(Video_Contributor model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without querying; otherwise the model exists only
    // if a row with its id is found.
    return model.id > 0 && SQLite.selectCountOf()
        .from(Video_Contributor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Video_Contributor model) {
    // Identity is the id alone, and the table has no unique constraint, so two rows may link the
    // same video and contributor.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Video_Contributor`(`id`,`last_updated`,`video_id`,`contributor_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Video_Contributor` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Video_Contributor`(`last_updated`,`video_id`,`contributor_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Video_Contributor`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Video_Contributor` SET `id`=?,`last_updated`=?,`video_id`=?,`contributor_id`=? WHERE `id`=?";
  }
}
