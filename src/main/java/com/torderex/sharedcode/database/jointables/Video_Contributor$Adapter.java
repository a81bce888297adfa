package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.Contributor;
import com.torderex.sharedcode.Database.Models.Video;

/**
 * Maps Video_Contributor objects to and from rows of the Video_Contributor table, using the column
 * names in Video_Contributor$Table.
 */
public final class Video_Contributor$Adapter extends ModelAdapter<Video_Contributor> {
  /**
   * The model class handled by this adapter
   */
  @Override
  public Class<Video_Contributor> getModelClass() {
    return Video_Contributor.class;
  }

  /**
   * Used to retrieve the table name.
   */
  @Override
  public String getTableName() {
    return "Video_Contributor";
  }

  /**
   * Used to bind the values to an insert statement for saving the {@link Video_Contributor}
   */
  @Override
  protected final String getInsertStatementQuery() {
    // id is left out so SQLite assigns it. Placeholders 1 to 3 must match the indexes bound in
    // bindToStatement.
    return "INSERT INTO `Video_Contributor` (`LAST_UPDATED`, `video_id`, `contributor_id`) VALUES (?, ?, ?)";
  }

  /**
   * Binds the {@link Video_Contributor} to the InsertStatement
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Video_Contributor o) {
    // Index 1 is last_updated, 2 is video_id and 3 is contributor_id, in the insert's column
    // order.
    sqLiteStatement.bindLong(1, o.last_updated);
    // With no video set, video_id is stored as SQL NULL and the insert still goes ahead.
    if (o.video != null) {
      if (Long.valueOf(o.video.db_id) != null) {
        sqLiteStatement.bindLong(2, Long.valueOf(o.video.db_id));
      } else {
        sqLiteStatement.bindNull(2);
      }
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (o.contributor != null) {
      if (Long.valueOf(o.contributor.db_id) != null) {
        sqLiteStatement.bindLong(3, Long.valueOf(o.contributor.db_id));
      } else {
        sqLiteStatement.bindNull(3);
      }
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  /**
   * Binds the {@link Video_Contributor} to the {@link ContentValues}.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Video_Contributor o) {
    // Unlike bindToInsertValues, this includes id, so the values name an existing row.
    contentValues.put(Video_Contributor$Table.ID, Long.valueOf(o.id));
    contentValues.put(Video_Contributor$Table.LAST_UPDATED, Long.valueOf(o.last_updated));
    if (o.video != null) {
      if (Long.valueOf(o.video.db_id) != null) {
        contentValues.put(Video_Contributor$Table.VIDEO_VIDEO_ID, Long.valueOf(o.video.db_id));
      } else {
        contentValues.putNull(Video_Contributor$Table.VIDEO_VIDEO_ID);
      }
    } else {
      contentValues.putNull(Video_Contributor$Table.VIDEO_VIDEO_ID);
    }
    if (o.contributor != null) {
      if (Long.valueOf(o.contributor.db_id) != null) {
        contentValues.put(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID, Long.valueOf(o.contributor.db_id));
      } else {
        contentValues.putNull(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID);
      }
    } else {
      contentValues.putNull(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID);
    }
  }

  /**
   * Binds the {@link Video_Contributor} to the {@link ContentValues}.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, Video_Contributor o) {
    // id is omitted here so that an insert leaves the key to SQLite.
    contentValues.put(Video_Contributor$Table.LAST_UPDATED, Long.valueOf(o.last_updated));
    if (o.video != null) {
      if (Long.valueOf(o.video.db_id) != null) {
        contentValues.put(Video_Contributor$Table.VIDEO_VIDEO_ID, Long.valueOf(o.video.db_id));
      } else {
        contentValues.putNull(Video_Contributor$Table.VIDEO_VIDEO_ID);
      }
    } else {
      contentValues.putNull(Video_Contributor$Table.VIDEO_VIDEO_ID);
    }
    if (o.contributor != null) {
      if (Long.valueOf(o.contributor.db_id) != null) {
        contentValues.put(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID, Long.valueOf(o.contributor.db_id));
      } else {
        contentValues.putNull(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID);
      }
    } else {
      contentValues.putNull(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID);
    }
  }

  /**
   * @return True if the model exists in the DB.
   */
  @Override
  public boolean exists(Video_Contributor o) {
    // Only a positive id counts as saved. A new object with id 0 is treated as absent without
    // querying.
    return o.id > 0L;
  }

  /**
   * Loads the {@link Video_Contributor} from the cursor.
   * This does NOT move the cursor forward.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Video_Contributor o) {
    // getColumnIndex gives -1 when the column is not in the cursor, and the field then keeps its
    // current value.
    int index_ID = cursor.getColumnIndex(Video_Contributor$Table.ID);
    if(index_ID != -1) {
      o.id = cursor.getLong(index_ID);
    }

    int index_LAST_UPDATED = cursor.getColumnIndex(Video_Contributor$Table.LAST_UPDATED);
    if(index_LAST_UPDATED != -1) {
      o.last_updated = cursor.getLong(index_LAST_UPDATED);
    }

    int index_video = cursor.getColumnIndex(Video_Contributor$Table.VIDEO_VIDEO_ID);
    // Each non-null key costs one more query by db_id, so every loaded row can trigger two extra
    // lookups.
    if(index_video != -1 && !cursor.isNull(index_video)) {
      o.video = (Video) new Select()
          .from(Video.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(index_video))))
          .querySingle();
    }

    int index_contributor = cursor.getColumnIndex(Video_Contributor$Table.CONTRIBUTOR_CONTRIBUTOR_ID);
    if(index_contributor != -1 && !cursor.isNull(index_contributor)) {
      o.contributor = (Contributor) new Select()
          .from(Contributor.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(index_contributor))))
          .querySingle();
    }
  }

  /**
   * Updates the auto-incrementing primary key in the model if exists
   */
  @Override
  public void updateAutoIncrement(Video_Contributor o, long id) {
    // AUTOINCREMENT keys start at 1, so once the assigned key is stored, exists() reports true for
    // this object.
    o.id = id;
  }

  /**
   * @return The autoincrementing primary key value.
   */
  @Override
  public long getAutoIncrementingId(Video_Contributor o) {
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
  public ConditionQueryBuilder<Video_Contributor> getPrimaryModelWhere(
      Video_Contributor o) {
    // Rows are matched on id alone, so an object with id 0 matches no row.
    return new ConditionQueryBuilder<Video_Contributor>(Video_Contributor.class, 
    Condition.column(Video_Contributor$Table.ID).is(o.id));
  }

  /**
   * Creation query for this table; referenced table names are filled in from {@link FlowManager}.
   */
  @Override
  public String getCreationQuery() {
    // The referenced table names come from FlowManager when this runs. NO ACTION means deleting a
    // Video or Contributor does not remove its join rows.
    return String.format("CREATE TABLE IF NOT EXISTS `Video_Contributor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `video_id` INTEGER,  `contributor_id` INTEGER, FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`contributor_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Video.class), FlowManager.getTableName(Contributor.class));
  }

  /**
   * @return A new {@link ConditionQueryBuilder} bases for the primaryKey clause
   */
  @Override
  public ConditionQueryBuilder<Video_Contributor> createPrimaryModelWhere() {
    // Same clause as getPrimaryModelWhere, with "?" in place of the id value.
    return new ConditionQueryBuilder<Video_Contributor>(Video_Contributor.class, 
    Condition.column(Video_Contributor$Table.ID).is("?"));
  }

  /**
   * @return A new instance of this model type
   */
  @Override
  public final Video_Contributor newInstance() {
    return new Video_Contributor();
  }
}
