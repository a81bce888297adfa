/*
 * Lets DBFlow store Video_Topic links in a SQLite table with an autoincrement id, a last_updated
 * number and the foreign keys video_db_id and topic_db_id, the last two filled from the db_id of
 * the linked Video and Topic. Writes bind model fields into prepared statements or ContentValues
 * whose slot order must match the query strings below. Reads rebuild the model from a cursor and
 * load each linked object with its own query.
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
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Topic_Table;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.database.models.Video_Table;

public final class Video_Topic_Table extends ModelAdapter<Video_Topic> {

  public static final Property<Long> id = new Property<Long>(Video_Topic.class, "id");

  public static final Property<Long> last_updated = new Property<Long>(Video_Topic.class, "last_updated");

  public static final Property<Long> video_db_id = new Property<Long>(Video_Topic.class, "video_db_id");

  public static final Property<Long> topic_db_id = new Property<Long>(Video_Topic.class, "topic_db_id");

  /**
   * Column handles in table order, matching the column lists of the full insert and update
   * queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, last_updated, video_db_id, topic_db_id
  };

  public Video_Topic_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Video_Topic> getModelClass() {
    return Video_Topic.class;
  }

  @Override
  public final Video_Topic newInstance() {
    return new Video_Topic();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names are backtick-quoted first, so "topic_db_id" and "`topic_db_id`" both resolve;
    // names from other tables throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`last_updated`": {
        return last_updated;
      }
      case "`video_db_id`": {
        return video_db_id;
      }
      case "`topic_db_id`": {
        return topic_db_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Video_Topic model, Number id) {
    // Copies the generated row id into the model after an insert.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Video_Topic model) {
    return model.id;
  }

  @Override
  public final ModelSaver<Video_Topic> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Video_Topic>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Video_Topic model) {
    // No id here, so an insert lets SQLite assign it; a null video or topic writes NULL for that
    // key.
    values.put("`last_updated`", model.last_updated);
    if (model.video != null) {
      values.put("`video_db_id`", model.video.db_id);
    } else {
      values.putNull("`video_db_id`");
    }
    if (model.topic != null) {
      values.put("`topic_db_id`", model.topic.db_id);
    } else {
      values.putNull("`topic_db_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Video_Topic model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Video_Topic model, int start) {
    // Offsets from start: start 0 fills the three slots of getInsertStatementQuery, and start 1,
    // passed by bindToStatement, fills slots 2 to 4 after the id.
    statement.bindLong(start + 1, model.last_updated);
    if (model.video != null) {
      statement.bindLong(start + 2, model.video.db_id);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.topic != null) {
      statement.bindLong(start + 3, model.topic.db_id);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Video_Topic model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Video_Topic model) {
    // SET takes slots 1 to 4 and the WHERE takes slot 5, both bound from id, so a model with id 12
    // rewrites row 12 and keeps its key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.last_updated);
    if (model.video != null) {
      statement.bindLong(3, model.video.db_id);
    } else {
      statement.bindNull(3);
    }
    if (model.topic != null) {
      statement.bindLong(4, model.topic.db_id);
    } else {
      statement.bindNull(4);
    }
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Video_Topic model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys reference the db_id column of the tables FlowManager reports for Video and
    // Topic; NO ACTION means nothing cascades when those rows change or are removed.
    return "CREATE TABLE IF NOT EXISTS `Video_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER, `video_db_id` INTEGER, `topic_db_id` INTEGER, FOREIGN KEY(`video_db_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Video_Topic model) {
    // Missing or NULL columns fall back to the cursor's default instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.last_updated = cursor.getLongOrDefault("last_updated");
    // Only a present, non-NULL key triggers a lookup of the Video by db_id; querySingle gives null
    // when no row matches, so a dangling key also ends as null.
    int index_video = cursor.getColumnIndex("video_db_id");
    if (index_video != -1 && !cursor.isNull(index_video)) {
      model.video = SQLite.select()
          .from(Video.class).where()
          .and(Video_Table.db_id.eq(cursor.getLong(index_video))).querySingle();
    } else {
      model.video = null;
    }
    // Same for the topic, so each loaded row can cost two further queries.
    int index_topic = cursor.getColumnIndex("topic_db_id");
    if (index_topic != -1 && !cursor.isNull(index_topic)) {
      model.topic = SQLite.select()
          .from(Topic.class).where()
          .and(Topic_Table.db_id.eq(cursor.getLong(index_topic))).querySingle();
    } else {
      model.topic = null;
    }
  }

  @Override
  public final boolean exists(Video_Topic model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without touching the database.
    return model.id > 0 && SQLite.selectCountOf()
        .from(Video_Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Video_Topic model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id identifies a row, so the same video and topic pair may appear under several ids.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Video_Topic`(`id`,`last_updated`,`video_db_id`,`topic_db_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Video_Topic` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so the AUTOINCREMENT column supplies it.
    return "INSERT INTO `Video_Topic`(`last_updated`,`video_db_id`,`topic_db_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Video_Topic`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Video_Topic` SET `id`=?,`last_updated`=?,`video_db_id`=?,`topic_db_id`=? WHERE `id`=?";
  }
}
