package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Topic;

/**
 * Maps Show_Topic objects to and from rows of the Show_Topic table, using the column names in
 * Show_Topic$Table.
 */
public final class Show_Topic$Adapter extends ModelAdapter<Show_Topic> {
  /**
   * The model class handled by this adapter
   */
  @Override
  public Class<Show_Topic> getModelClass() {
    return Show_Topic.class;
  }

  /**
   * Used to retrieve the table name.
   */
  @Override
  public String getTableName() {
    return "Show_Topic";
  }

  /**
   * Used to bind the values to an insert statement for saving the {@link Show_Topic}
   */
  @Override
  protected final String getInsertStatementQuery() {
    // id is left out so SQLite assigns it. Placeholders 1 to 3 must match the indexes bound in
    // bindToStatement.
    return "INSERT INTO `Show_Topic` (`LAST_UPDATED`, `show_id`, `topic_id`) VALUES (?, ?, ?)";
  }

  /**
   * Binds the {@link Show_Topic} to the InsertStatement
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Show_Topic o) {
    // Index 1 is last_updated, 2 is show_id and 3 is topic_id, in the insert's column order.
    sqLiteStatement.bindLong(1, o.last_updated);
    // With no show set, show_id is stored as SQL NULL and the insert still goes ahead.
    if (o.show != null) {
      if (Long.valueOf(o.show.db_id) != null) {
        sqLiteStatement.bindLong(2, Long.valueOf(o.show.db_id));
      } else {
        sqLiteStatement.bindNull(2);
      }
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (o.topic != null) {
      if (Long.valueOf(o.topic.db_id) != null) {
        sqLiteStatement.bindLong(3, Long.valueOf(o.topic.db_id));
      } else {
        sqLiteStatement.bindNull(3);
      }
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  /**
   * Binds the {@link Show_Topic} to the {@link ContentValues}.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Show_Topic o) {
    // Unlike bindToInsertValues, this includes id, so the values name an existing row.
    contentValues.put(Show_Topic$Table.ID, Long.valueOf(o.id));
    contentValues.put(Show_Topic$Table.LAST_UPDATED, Long.valueOf(o.last_updated));
    if (o.show != null) {
      if (Long.valueOf(o.show.db_id) != null) {
        contentValues.put(Show_Topic$Table.SHOW_SHOW_ID, Long.valueOf(o.show.db_id));
      } else {
        contentValues.putNull(Show_Topic$Table.SHOW_SHOW_ID);
      }
    } else {
      contentValues.putNull(Show_Topic$Table.SHOW_SHOW_ID);
    }
    if (o.topic != null) {
      if (Long.valueOf(o.topic.db_id) != null) {
        contentValues.put(Show_Topic$Table.TOPIC_TOPIC_ID, Long.valueOf(o.topic.db_id));
      } else {
        contentValues.putNull(Show_Topic$Table.TOPIC_TOPIC_ID);
      }
    } else {
      contentValues.putNull(Show_Topic$Table.TOPIC_TOPIC_ID);
    }
  }

  /**
   * Binds the {@link Show_Topic} to the {@link ContentValues}.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, Show_Topic o) {
    // id is omitted here so that an insert leaves the key to SQLite.
    contentValues.put(Show_Topic$Table.LAST_UPDATED, Long.valueOf(o.last_updated));
    if (o.show != null) {
      if (Long.valueOf(o.show.db_id) != null) {
        contentValues.put(Show_Topic$Table.SHOW_SHOW_ID, Long.valueOf(o.show.db_id));
      } else {
        contentValues.putNull(Show_Topic$Table.SHOW_SHOW_ID);
      }
    } else {
      contentValues.putNull(Show_Topic$Table.SHOW_SHOW_ID);
    }
    if (o.topic != null) {
      if (Long.valueOf(o.topic.db_id) != null) {
        contentValues.put(Show_Topic$Table.TOPIC_TOPIC_ID, Long.valueOf(o.topic.db_id));
      } else {
        contentValues.putNull(Show_Topic$Table.TOPIC_TOPIC_ID);
      }
    } else {
      contentValues.putNull(Show_Topic$Table.TOPIC_TOPIC_ID);
    }
  }

  /**
   * @return True if the model exists in the DB.
   */
  @Override
  public boolean exists(Show_Topic o) {
    // Only a positive id counts as saved. A new object with id 0 is treated as absent without
    // querying.
    return o.id > 0L;
  }

  /**
   * Loads the {@link Show_Topic} from the cursor.
   * This does NOT move the cursor forward.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Show_Topic o) {
    // getColumnIndex gives -1 when the column is not in the cursor, and the field then keeps its
    // current value.
    int index_ID = cursor.getColumnIndex(Show_Topic$Table.ID);
    if(index_ID != -1) {
      o.id = cursor.getLong(index_ID);
    }

    int index_LAST_UPDATED = cursor.getColumnIndex(Show_Topic$Table.LAST_UPDATED);
    if(index_LAST_UPDATED != -1) {
      o.last_updated = cursor.getLong(index_LAST_UPDATED);
    }

    int index_show = cursor.getColumnIndex(Show_Topic$Table.SHOW_SHOW_ID);
    // Each non-null key costs one more query by db_id, so every loaded row can trigger two extra
    // lookups.
    if(index_show != -1 && !cursor.isNull(index_show)) {
      o.show = (Show) new Select()
          .from(Show.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(index_show))))
          .querySingle();
    }

    int index_topic = cursor.getColumnIndex(Show_Topic$Table.TOPIC_TOPIC_ID);
    if(index_topic != -1 && !cursor.isNull(index_topic)) {
      o.topic = (Topic) new Select()
          .from(Topic.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(index_topic))))
          .querySingle();
    }
  }

  /**
   * Updates the auto-incrementing primary key in the model if exists
   */
  @Override
  public void updateAutoIncrement(Show_Topic o, long id) {
    // AUTOINCREMENT keys start at 1, so once the assigned key is stored, exists() reports true for
    // this object.
    o.id = id;
  }

  /**
   * @return The autoincrementing primary key value.
   */
  @Override
  public long getAutoIncrementingId(Show_Topic o) {
    return o.id;
  }

  /**
   * @return The autoincrementing primary key name.
   */
  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * @return the primary conditional clause for this table.
   */
  @Override
  public ConditionQueryBuilder<Show_Topic> getPrimaryModelWhere(Show_Topic o) {
    // Rows are matched on id alone, so an object with id 0 matches no row.
    return new ConditionQueryBuilder<Show_Topic>(Show_Topic.class, 
    Condition.column(Show_Topic$Table.ID).is(o.id));
  }

  /**
   * Creation query for this table; referenced table names are filled in from {@link FlowManager}.
   */
  @Override
  public String getCreationQuery() {
    // The referenced table names come from FlowManager when this runs. NO ACTION means deleting a
    // Show or Topic does not remove its join rows.
    return String.format("CREATE TABLE IF NOT EXISTS `Show_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `show_id` INTEGER,  `topic_id` INTEGER, FOREIGN KEY(`show_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Show.class), FlowManager.getTableName(Topic.class));
  }

  /**
   * @return A new {@link ConditionQueryBuilder} bases for the primaryKey clause
   */
  @Override
  public ConditionQueryBuilder<Show_Topic> createPrimaryModelWhere() {
    // Same clause as getPrimaryModelWhere, with "?" in place of the id value.
    return new ConditionQueryBuilder<Show_Topic>(Show_Topic.class, 
    Condition.column(Show_Topic$Table.ID).is("?"));
  }

  /**
   * @return A new instance of this model type
   */
  @Override
  public final Show_Topic newInstance() {
    return new Show_Topic();
  }
}
