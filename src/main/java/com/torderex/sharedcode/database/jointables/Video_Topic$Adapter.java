/*
 * Maps Video_Topic join rows between Java objects and the Video_Topic SQLite table for DBFlow,
 * linking one Video to one Topic. Writes go through bindToStatement, which fills the prepared
 * insert, or through the ContentValues binders. Each of these stores the referenced models by
 * their db_id, or NULL when a reference is absent. Reads go through loadFromCursor, which fetches
 * the referenced Video and Topic again by key. The database assigns the auto-increment id on
 * insert and hands it back through updateAutoIncrement; exists and the primary-key where builders
 * then use that id.
 */
package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.Topic;
import com.torderex.sharedcode.Database.Models.Video;

public final class Video_Topic$Adapter extends ModelAdapter<Video_Topic> {

  /**
   * {@inheritDoc}
   */
  @Override
  public Class<Video_Topic> getModelClass() {
    return Video_Topic.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTableName() {
    return "Video_Topic";
  }


  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getInsertStatementQuery() {
    // The id column is left out so SQLite's AUTOINCREMENT assigns it; the three placeholders are
    // bound as indices 1, 2 and 3 by bindToStatement, in this column order.
    return "INSERT INTO `Video_Topic` (`LAST_UPDATED`, `video_id`, `topic_id`) VALUES (?, ?, ?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Video_Topic video_topic) {
    // Index 1 is last_updated; reordering the columns in the insert query means moving these
    // indices with it.
    sqLiteStatement.bindLong(1, video_topic.last_updated);
    // A missing Video reference is written as NULL in video_id rather than throwing.
    if (video_topic.video != null) {
      if (Long.valueOf(video_topic.video.db_id) != null) {
        sqLiteStatement.bindLong(2, Long.valueOf(video_topic.video.db_id));
      } else {
        sqLiteStatement.bindNull(2);
      }
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (video_topic.topic != null) {
      if (Long.valueOf(video_topic.topic.db_id) != null) {
        sqLiteStatement.bindLong(3, Long.valueOf(video_topic.topic.db_id));
      } else {
        sqLiteStatement.bindNull(3);
      }
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Video_Topic video_topic) {
    // Unlike bindToInsertValues, this includes id, so an object loaded with id 7 is written back
    // to row 7.
    contentValues.put("id", video_topic.id);
    contentValues.put("last_updated", video_topic.last_updated);
    if (video_topic.video != null) {
      if (Long.valueOf(video_topic.video.db_id) != null) {
        contentValues.put("video_id", Long.valueOf(video_topic.video.db_id));
      } else {
        contentValues.putNull("video_id");
      }
    } else {
      contentValues.putNull("video_id");
    }
    if (video_topic.topic != null) {
      if (Long.valueOf(video_topic.topic.db_id) != null) {
        contentValues.put("topic_id", Long.valueOf(video_topic.topic.db_id));
      } else {
        contentValues.putNull("topic_id");
      }
    } else {
      contentValues.putNull("topic_id");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, Video_Topic video_topic) {
    // id is omitted so that an insert gets a fresh key from the table.
    contentValues.put("last_updated", video_topic.last_updated);
    if (video_topic.video != null) {
      if (Long.valueOf(video_topic.video.db_id) != null) {
        contentValues.put("video_id", Long.valueOf(video_topic.video.db_id));
      } else {
        contentValues.putNull("video_id");
      }
    } else {
      contentValues.putNull("video_id");
    }
    if (video_topic.topic != null) {
      if (Long.valueOf(video_topic.topic.db_id) != null) {
        contentValues.put("topic_id", Long.valueOf(video_topic.topic.db_id));
      } else {
        contentValues.putNull("topic_id");
      }
    } else {
      contentValues.putNull("topic_id");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean exists(Video_Topic video_topic) {
    // An id of 0 or below counts as not yet stored; a saved row gets a positive key from
    // AUTOINCREMENT.
    return video_topic.id > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadFromCursor(Cursor cursor, Video_Topic video_topic) {
    // Each column is read only if the cursor contains it, so a projection that leaves a column out
    // leaves that field as it was.
    int indexId =  cursor.getColumnIndex("id");
    if (indexId != -1) {
      video_topic.id = cursor.getLong(indexId);
    }
    int indexLastUpdated =  cursor.getColumnIndex("last_updated");
    if (indexLastUpdated != -1) {
      video_topic.last_updated = cursor.getLong(indexLastUpdated);
    }
    int indexVideoId =  cursor.getColumnIndex("video_id");
    // Each non-null key triggers a further select on db_id for every row loaded, so loading many
    // rows costs extra queries; a NULL key leaves the field untouched.
    if (indexVideoId != -1 && !cursor.isNull(indexVideoId)) {
      video_topic.video = (com.torderex.sharedcode.Database.Models.Video) new Select().from(com.torderex.sharedcode.Database.Models.Video.class).where()
				.and(Condition.column("db_id").is(cursor.getLong(indexVideoId))).querySingle();
    }
    int indexTopicId =  cursor.getColumnIndex("topic_id");
    if (indexTopicId != -1 && !cursor.isNull(indexTopicId)) {
      video_topic.topic = (com.torderex.sharedcode.Database.Models.Topic) new Select().from(com.torderex.sharedcode.Database.Models.Topic.class).where()
				.and(Condition.column("db_id").is(cursor.getLong(indexTopicId))).querySingle();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
   public void updateAutoIncrement(Video_Topic video_topic, long id) {
    // This receives the row id the insert produced, so later updates and deletes target that row.
    video_topic.id = id;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getAutoIncrementingId(Video_Topic video_topic) {
    return video_topic.id;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConditionQueryBuilder<Video_Topic> getPrimaryModelWhere(Video_Topic video_topic) {
    return new ConditionQueryBuilder<Video_Topic>(Video_Topic.class, Condition.column("id").is(video_topic.id));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConditionQueryBuilder<Video_Topic> createPrimaryModelWhere() {
    // The "?" placeholder lets this condition be built once and bound with a different id on each
    // use.
    return new ConditionQueryBuilder<Video_Topic>(Video_Topic.class, Condition.column("id").is("?"));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getCreationQuery() {
    // Each %1s takes the next argument in turn, with a width of 1 rather than a position, so the
    // first becomes the Video table name and the second the Topic table name. NO ACTION means
    // updating or deleting a referenced row leaves these keys unchanged.
    return String.format("CREATE TABLE IF NOT EXISTS `Video_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `video_id` INTEGER,  `topic_id` INTEGER, FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Video.class),FlowManager.getTableName(Topic.class));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Video_Topic newInstance() {
    return new Video_Topic();
  }
}
