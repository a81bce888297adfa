/*
 * Maps Contribution objects to and from rows of the Contribution SQLite table for DBFlow's
 * ModelAdapter. It binds fields to an insert statement or to ContentValues, fills a model from a
 * Cursor, and supplies the table's creation SQL and the where clauses for its primary key. The
 * auto-increment db_id links these steps. exists treats a positive db_id as a stored row,
 * updateAutoIncrement writes a new id into the model, and both where clauses select by it. The
 * related Contributor, Article and Video are stored only as their db_id in three foreign-key
 * columns, and each is queried again by that key when a row is loaded.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Contribution$Adapter extends ModelAdapter<Contribution> {

  public Contribution$Adapter() {
  }

  @Override
  public Class<Contribution> getModelClass() {
    return Contribution.class;
  }

  @Override
  public String getTableName() {
    return "Contribution";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists six columns and leaves out db_id, so SQLite assigns the key. SQLite ignores case in
    // column names, so these upper-case names refer to the same columns as the lower-case ones in
    // getCreationQuery.
    return "INSERT INTO `Contribution` (`LAST_UPDATED`, `CONTRIBUTION_ID`, `ROLE`, `contributor_id`, `article_id`, `video_id`) VALUES (?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement stmt, Contribution model) {
    // Parameter indexes start at 1 and must follow the order of the column list in
    // getInsertStatementQuery.
    stmt.bindLong(1, model.last_updated);
    // A null string is bound as SQL NULL, because SQLiteStatement.bindString rejects null.
    if (model.contribution_id != null) {
      stmt.bindString(2, model.contribution_id);
    } else {
      stmt.bindNull(2);
    }
    if (model.role != null) {
      stmt.bindString(3, model.role);
    } else {
      stmt.bindNull(3);
    }
    // A missing Contributor becomes NULL. Otherwise only its db_id is written, as it stands at
    // this moment, so the related object's key decides what contributor_id points at.
    if (model.contributor != null) {
      if (Long.valueOf(model.contributor.db_id) != null) {
        stmt.bindLong(4, model.contributor.db_id);
      } else {
        stmt.bindNull(4);
      }
    } else {
      stmt.bindNull(4);
    }
    // Follows the same pattern as contributor, for the article_id column.
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        stmt.bindLong(5, model.article.db_id);
      } else {
        stmt.bindNull(5);
      }
    } else {
      stmt.bindNull(5);
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        stmt.bindLong(6, model.video.db_id);
      } else {
        stmt.bindNull(6);
      }
    } else {
      stmt.bindNull(6);
    }
  }

  @Override
  public void bindToContentValues(ContentValues values, Contribution model) {
    // Includes db_id, which bindToInsertValues leaves out, so these values keep the row's existing
    // key.
    values.put("last_updated", model.last_updated);
    values.put("db_id", model.db_id);
    if (model.contribution_id != null) {
      values.put("contribution_id", model.contribution_id);
    } else {
      values.putNull("contribution_id");
    }
    if (model.role != null) {
      values.put("role", model.role);
    } else {
      values.putNull("role");
    }
    if (model.contributor != null) {
      if (Long.valueOf(model.contributor.db_id) != null) {
        values.put("contributor_id", model.contributor.db_id);
      } else {
        values.putNull("contributor_id");
      }
    } else {
      values.putNull("contributor_id");
    }
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        values.put("article_id", model.article.db_id);
      } else {
        values.putNull("article_id");
      }
    } else {
      values.putNull("article_id");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        values.put("video_id", model.video.db_id);
      } else {
        values.putNull("video_id");
      }
    } else {
      values.putNull("video_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values, Contribution model) {
    values.put("last_updated", model.last_updated);
    if (model.contribution_id != null) {
      values.put("contribution_id", model.contribution_id);
    } else {
      values.putNull("contribution_id");
    }
    if (model.role != null) {
      values.put("role", model.role);
    } else {
      values.putNull("role");
    }
    if (model.contributor != null) {
      if (Long.valueOf(model.contributor.db_id) != null) {
        values.put("contributor_id", model.contributor.db_id);
      } else {
        values.putNull("contributor_id");
      }
    } else {
      values.putNull("contributor_id");
    }
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        values.put("article_id", model.article.db_id);
      } else {
        values.putNull("article_id");
      }
    } else {
      values.putNull("article_id");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        values.put("video_id", model.video.db_id);
      } else {
        values.putNull("video_id");
      }
    } else {
      values.putNull("video_id");
    }
  }

  @Override
  public boolean exists(Contribution model) {
    // Decided from memory alone, without a query: a db_id of 0 or below counts as not stored.
    return model.db_id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Contribution model) {
    // getColumnIndex gives -1 when the cursor lacks the column, for example when a query selects
    // only some columns. Such fields keep the values they already had.
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if(index_LAST_UPDATED != -1) {
      model.last_updated = cursor.getLong(index_LAST_UPDATED);
    }
    int index_DB_ID = cursor.getColumnIndex("db_id");
    if(index_DB_ID != -1) {
      model.db_id = cursor.getLong(index_DB_ID);
    }
    int index_CONTRIBUTION_ID = cursor.getColumnIndex("contribution_id");
    if(index_CONTRIBUTION_ID != -1) {
      // NULL is checked explicitly so that a NULL column sets the field to null.
      if (cursor.isNull(index_CONTRIBUTION_ID)) {
        model.contribution_id = null;
      } else {
        model.contribution_id = cursor.getString(index_CONTRIBUTION_ID);
      }
    }
    int index_ROLE = cursor.getColumnIndex("role");
    if(index_ROLE != -1) {
      if (cursor.isNull(index_ROLE)) {
        model.role = null;
      } else {
        model.role = cursor.getString(index_ROLE);
      }
    }
    int index_CONTRIBUTOR_CONTRIBUTOR_ID = cursor.getColumnIndex("contributor_id");
    // Each non-null key runs its own single-row query on the related table by db_id, so one loaded
    // row can cost up to three extra queries. If no related row matches, the field becomes null.
    // If the column is NULL or absent, the field is left as it was.
    if(index_CONTRIBUTOR_CONTRIBUTOR_ID != -1 && !cursor.isNull(index_CONTRIBUTOR_CONTRIBUTOR_ID)) {
      model.contributor = new Select().from(Contributor.class)
              .where()
              .and(Condition.column("db_id").is(cursor.getLong(index_CONTRIBUTOR_CONTRIBUTOR_ID)))
              .querySingle();
    }
    int index_ARTICLE_ARTICLE_ID = cursor.getColumnIndex("article_id");
    if(index_ARTICLE_ARTICLE_ID != -1 && !cursor.isNull(index_ARTICLE_ARTICLE_ID)) {
      model.article = new Select().from(Article.class)
              .where()
              .and(Condition.column("db_id").is(cursor.getLong(index_ARTICLE_ARTICLE_ID)))
              .querySingle();
    }
    int index_VIDEO_VIDEO_ID = cursor.getColumnIndex("video_id");
    if(index_VIDEO_VIDEO_ID != -1 && !cursor.isNull(index_VIDEO_VIDEO_ID)) {
      model.video = new Select().from(Video.class)
              .where()
              .and(Condition.column("db_id").is(cursor.getLong(index_VIDEO_VIDEO_ID)))
              .querySingle();
    }
  }

  @Override
  public void updateAutoIncrement(Contribution model, long id) {
    // A positive id makes exists report the model as stored and makes getPrimaryModelWhere match
    // its row.
    model.db_id = id;
  }

  @Override
  public long getAutoIncrementingId(Contribution model) {
    return model.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public ConditionQueryBuilder<Contribution> getPrimaryModelWhere(
      Contribution model) {
    return new ConditionQueryBuilder<Contribution>(Contribution.class,
        Condition.column("db_id").is(model.db_id)
        );
  }

  @Override
  public ConditionQueryBuilder<Contribution> createPrimaryModelWhere() {
    // Builds the same clause as getPrimaryModelWhere, with "?" in place of the key value.
    return new ConditionQueryBuilder<Contribution>(Contribution.class,
        Condition.column("db_id").is("?")
        );
  }

  @Override
  public String getCreationQuery() {
    // Each %1s is a string conversion with a minimum width of 1, not an argument index. The three
    // are therefore filled in order with the Contributor, Article and Video table names. Because
    // contribution_id is UNIQUE ON CONFLICT REPLACE, inserting a row whose contribution_id already
    // exists deletes the old row. The new row then gets a freshly assigned db_id, since the insert
    // supplies none.
    return String.format("CREATE TABLE IF NOT EXISTS `Contribution`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contribution_id` TEXT UNIQUE ON CONFLICT REPLACE, `role` TEXT,  `contributor_id` INTEGER,  `article_id` INTEGER,  `video_id` INTEGER, FOREIGN KEY(`contributor_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`article_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Contributor.class), FlowManager.getTableName(Article.class),
        FlowManager.getTableName(Video.class));
  }

  @Override
  public final Contribution newInstance() {
    return new Contribution();
  }

}
