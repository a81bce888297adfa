/*
 * Maps Contributor objects to and from rows of the SQLite table Contributor through the DBFlow
 * ModelAdapter base class. Writes use one of three binders: bindToStatement fills the 17
 * placeholders of the compiled INSERT, bindToInsertValues fills ContentValues without db_id, and
 * bindToContentValues carries db_id as well. Reads go through loadFromCursor, which copies only
 * the columns the cursor actually contains into an existing model. The auto-increment column db_id
 * is the row identity: SQLite assigns it, updateAutoIncrement writes it into the model, and exists
 * and getPrimaryModelWhere both key on it.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no fields, so one instance can serve every Contributor; all per-row data lives in the
 * model passed to each method.
 */
public final class Contributor$Adapter extends ModelAdapter<Contributor> {
  public Contributor$Adapter() {
  }

  /**
   * Tells the base class which model type these bindings read and write.
   */
  public final Class<Contributor> getModelClass() {
    return Contributor.class;
  }

  /**
   * @return The name of the table that this ModelAdapter represents
   */
  public String getTableName() {
    return "Contributor";
  }

  /**
   * Lists 17 columns, every one except db_id, so SQLite generates db_id on insert. The names are
   * upper case here, but SQLite matches identifiers regardless of case, so they refer to the
   * lowercase columns of getCreationQuery. The order of this list fixes the bind index of each
   * field in bindToStatement.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Contributor` (`LAST_UPDATED`, `ID`, `FIRST_NAME`, `LAST_NAME`, `FULL_NAME`, `SLUG`, `TWITTER_USERNAME`, `PUBLIC_URL`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `TOTAL_ARTICLES`, `TOTAL_VIDEOS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds each field to the placeholder at its position in getInsertStatementQuery, with
   * last_updated at 1, id at 2 and so on up to total_videos at 17. A null String is bound as SQL
   * NULL because SQLiteStatement.bindString does not accept null. Adding or reordering a column
   * needs the same change here, in the INSERT text and in both ContentValues binders.
   */
  public void bindToStatement(SQLiteStatement _statement, Contributor _model) {
    _statement.bindLong(1, _model.last_updated);
    // Each String field from here on follows the same bind-or-NULL pattern at the next index.
    if (_model.id != null) {
      _statement.bindString(2, _model.id);
    } else {
      _statement.bindNull(2);
    }
    if (_model.first_name != null) {
      _statement.bindString(3, _model.first_name);
    } else {
      _statement.bindNull(3);
    }
    if (_model.last_name != null) {
      _statement.bindString(4, _model.last_name);
    } else {
      _statement.bindNull(4);
    }
    if (_model.full_name != null) {
      _statement.bindString(5, _model.full_name);
    } else {
      _statement.bindNull(5);
    }
    if (_model.slug != null) {
      _statement.bindString(6, _model.slug);
    } else {
      _statement.bindNull(6);
    }
    if (_model.twitter_username != null) {
      _statement.bindString(7, _model.twitter_username);
    } else {
      _statement.bindNull(7);
    }
    if (_model.public_url != null) {
      _statement.bindString(8, _model.public_url);
    } else {
      _statement.bindNull(8);
    }
    if (_model.thumbnail_url != null) {
      _statement.bindString(9, _model.thumbnail_url);
    } else {
      _statement.bindNull(9);
    }
    // The thumbnail variants take indexes 9 through 15 in the INSERT column order. Swapping two of
    // these lines would store each URL in the other's column without any error, because all of
    // these columns are TEXT.
    if (_model.thumbnail_url_2_3 != null) {
      _statement.bindString(10, _model.thumbnail_url_2_3);
    } else {
      _statement.bindNull(10);
    }
    if (_model.thumbnail_url_16_9 != null) {
      _statement.bindString(11, _model.thumbnail_url_16_9);
    } else {
      _statement.bindNull(11);
    }
    if (_model.thumbnail_url_10_4 != null) {
      _statement.bindString(12, _model.thumbnail_url_10_4);
    } else {
      _statement.bindNull(12);
    }
    if (_model.thumbnail_url_10_3 != null) {
      _statement.bindString(13, _model.thumbnail_url_10_3);
    } else {
      _statement.bindNull(13);
    }
    if (_model.thumbnail_url_7_10 != null) {
      _statement.bindString(14, _model.thumbnail_url_7_10);
    } else {
      _statement.bindNull(14);
    }
    if (_model.thumbnail_url_1_1 != null) {
      _statement.bindString(15, _model.thumbnail_url_1_1);
    } else {
      _statement.bindNull(15);
    }
    if (_model.total_articles != null) {
      _statement.bindString(16, _model.total_articles);
    } else {
      _statement.bindNull(16);
    }
    if (_model.total_videos != null) {
      _statement.bindString(17, _model.total_videos);
    } else {
      _statement.bindNull(17);
    }
  }

  /**
   * Uses the same field-to-column mapping as bindToInsertValues, keyed by lowercase column name,
   * but also puts db_id so the values describe the whole row including its key. Null Strings
   * become explicit NULL entries rather than being left out, so writing these values sets the
   * column to NULL instead of keeping its old content.
   */
  public void bindToContentValues(ContentValues contentValues, Contributor _model) {
    // last_updated and db_id are put without a null check, while every String field below gets
    // putNull when it is null.
    contentValues.put("last_updated", _model.last_updated);
    contentValues.put("db_id", _model.db_id);
    if (_model.id != null) {
      contentValues.put("id", _model.id);
    } else {
      contentValues.putNull("id");
    }
    if (_model.first_name != null) {
      contentValues.put("first_name", _model.first_name);
    } else {
      contentValues.putNull("first_name");
    }
    if (_model.last_name != null) {
      contentValues.put("last_name", _model.last_name);
    } else {
      contentValues.putNull("last_name");
    }
    if (_model.full_name != null) {
      contentValues.put("full_name", _model.full_name);
    } else {
      contentValues.putNull("full_name");
    }
    if (_model.slug != null) {
      contentValues.put("slug", _model.slug);
    } else {
      contentValues.putNull("slug");
    }
    if (_model.twitter_username != null) {
      contentValues.put("twitter_username", _model.twitter_username);
    } else {
      contentValues.putNull("twitter_username");
    }
    if (_model.public_url != null) {
      contentValues.put("public_url", _model.public_url);
    } else {
      contentValues.putNull("public_url");
    }
    if (_model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", _model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (_model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", _model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (_model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", _model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (_model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", _model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (_model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", _model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (_model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", _model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (_model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", _model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    if (_model.total_articles != null) {
      contentValues.put("total_articles", _model.total_articles);
    } else {
      contentValues.putNull("total_articles");
    }
    if (_model.total_videos != null) {
      contentValues.put("total_videos", _model.total_videos);
    } else {
      contentValues.putNull("total_videos");
    }
  }

  /**
   * Leaves out db_id, matching the INSERT statement, so the key comes from SQLite's AUTOINCREMENT
   * rather than from the model.
   */
  public void bindToInsertValues(ContentValues contentValues, Contributor _model) {
    contentValues.put("last_updated", _model.last_updated);
    if (_model.id != null) {
      contentValues.put("id", _model.id);
    } else {
      contentValues.putNull("id");
    }
    if (_model.first_name != null) {
      contentValues.put("first_name", _model.first_name);
    } else {
      contentValues.putNull("first_name");
    }
    if (_model.last_name != null) {
      contentValues.put("last_name", _model.last_name);
    } else {
      contentValues.putNull("last_name");
    }
    if (_model.full_name != null) {
      contentValues.put("full_name", _model.full_name);
    } else {
      contentValues.putNull("full_name");
    }
    if (_model.slug != null) {
      contentValues.put("slug", _model.slug);
    } else {
      contentValues.putNull("slug");
    }
    if (_model.twitter_username != null) {
      contentValues.put("twitter_username", _model.twitter_username);
    } else {
      contentValues.putNull("twitter_username");
    }
    if (_model.public_url != null) {
      contentValues.put("public_url", _model.public_url);
    } else {
      contentValues.putNull("public_url");
    }
    if (_model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", _model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (_model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", _model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (_model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", _model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (_model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", _model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (_model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", _model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (_model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", _model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (_model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", _model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    if (_model.total_articles != null) {
      contentValues.put("total_articles", _model.total_articles);
    } else {
      contentValues.putNull("total_articles");
    }
    if (_model.total_videos != null) {
      contentValues.put("total_videos", _model.total_videos);
    } else {
      contentValues.putNull("total_videos");
    }
  }

  /**
   * A model counts as stored once its db_id is positive. AUTOINCREMENT keys start at 1, so any key
   * SQLite assigned passes this test, and 0 or a negative value does not.
   */
  public boolean exists(Contributor model) {
    return model.db_id > 0;}

  /**
   * Fills the given model in place rather than creating one. Each column is looked up by name, and
   * getColumnIndex returns -1 when the cursor's projection lacks that column, in which case the
   * field keeps whatever value it had. For example, a cursor that selects only id and full_name
   * updates just those two fields.
   */
  public void loadFromCursor(Cursor cursor, Contributor _model) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    // last_updated and db_id are read with getLong directly, with no isNull test, unlike the
    // String columns below.
    if(index_last_updated != -1) {
      _model.last_updated =cursor.getLong(index_last_updated);
    }

    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      _model.db_id =cursor.getLong(index_db_id);
    }

    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      // isNull is tested before getString so that a SQL NULL becomes a Java null in the field.
      if(cursor.isNull(index_id)) {
        _model.id = null;
      } else {
        _model.id =cursor.getString(index_id);
      }
    }

    int index_first_name = cursor.getColumnIndex("first_name");
    if(index_first_name != -1) {
      if(cursor.isNull(index_first_name)) {
        _model.first_name = null;
      } else {
        _model.first_name =cursor.getString(index_first_name);
      }
    }

    int index_last_name = cursor.getColumnIndex("last_name");
    if(index_last_name != -1) {
      if(cursor.isNull(index_last_name)) {
        _model.last_name = null;
      } else {
        _model.last_name =cursor.getString(index_last_name);
      }
    }

    int index_full_name = cursor.getColumnIndex("full_name");
    if(index_full_name != -1) {
      if(cursor.isNull(index_full_name)) {
        _model.full_name = null;
      } else {
        _model.full_name =cursor.getString(index_full_name);
      }
    }

    int index_slug = cursor.getColumnIndex("slug");
    if(index_slug != -1) {
      if(cursor.isNull(index_slug)) {
        _model.slug = null;
      } else {
        _model.slug =cursor.getString(index_slug);
      }
    }

    int index_twitter_username = cursor.getColumnIndex("twitter_username");
    if(index_twitter_username != -1) {
      if(cursor.isNull(index_twitter_username)) {
        _model.twitter_username = null;
      } else {
        _model.twitter_username =cursor.getString(index_twitter_username);
      }
    }

    int index_public_url = cursor.getColumnIndex("public_url");
    if(index_public_url != -1) {
      if(cursor.isNull(index_public_url)) {
        _model.public_url = null;
      } else {
        _model.public_url =cursor.getString(index_public_url);
      }
    }

    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if(index_thumbnail_url != -1) {
      if(cursor.isNull(index_thumbnail_url)) {
        _model.thumbnail_url = null;
      } else {
        _model.thumbnail_url =cursor.getString(index_thumbnail_url);
      }
    }

    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if(index_thumbnail_url_2_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_2_3)) {
        _model.thumbnail_url_2_3 = null;
      } else {
        _model.thumbnail_url_2_3 =cursor.getString(index_thumbnail_url_2_3);
      }
    }

    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if(index_thumbnail_url_16_9 != -1) {
      if(cursor.isNull(index_thumbnail_url_16_9)) {
        _model.thumbnail_url_16_9 = null;
      } else {
        _model.thumbnail_url_16_9 =cursor.getString(index_thumbnail_url_16_9);
      }
    }

    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if(index_thumbnail_url_10_4 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_4)) {
        _model.thumbnail_url_10_4 = null;
      } else {
        _model.thumbnail_url_10_4 =cursor.getString(index_thumbnail_url_10_4);
      }
    }

    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if(index_thumbnail_url_10_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_3)) {
        _model.thumbnail_url_10_3 = null;
      } else {
        _model.thumbnail_url_10_3 =cursor.getString(index_thumbnail_url_10_3);
      }
    }

    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if(index_thumbnail_url_7_10 != -1) {
      if(cursor.isNull(index_thumbnail_url_7_10)) {
        _model.thumbnail_url_7_10 = null;
      } else {
        _model.thumbnail_url_7_10 =cursor.getString(index_thumbnail_url_7_10);
      }
    }

    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if(index_thumbnail_url_1_1 != -1) {
      if(cursor.isNull(index_thumbnail_url_1_1)) {
        _model.thumbnail_url_1_1 = null;
      } else {
        _model.thumbnail_url_1_1 =cursor.getString(index_thumbnail_url_1_1);
      }
    }

    int index_total_articles = cursor.getColumnIndex("total_articles");
    if(index_total_articles != -1) {
      if(cursor.isNull(index_total_articles)) {
        _model.total_articles = null;
      } else {
        _model.total_articles =cursor.getString(index_total_articles);
      }
    }

    int index_total_videos = cursor.getColumnIndex("total_videos");
    if(index_total_videos != -1) {
      if(cursor.isNull(index_total_videos)) {
        _model.total_videos = null;
      } else {
        _model.total_videos =cursor.getString(index_total_videos);
      }
    }
  }

  /**
   * Stores the given id as db_id. Once a positive id is stored, exists returns true for this model
   * and getPrimaryModelWhere targets that row.
   */
  public void updateAutoIncrement(Contributor model, long id) {
    model.db_id = id;
  }

  public long getAutoIncrementingId(Contributor model) {
    // Returns the same db_id value that exists tests and getPrimaryModelWhere matches on.
    return model.db_id;
  }

  /**
   * @return The name of the automatically incrementing primary key in this ModelAdapter
   */
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Builds the condition db_id = the model's current key, which selects at most one row. For a
   * model whose db_id is 0, no row matches, because AUTOINCREMENT keys start at 1.
   */
  public ConditionQueryBuilder<Contributor> getPrimaryModelWhere(Contributor model) {
    return new ConditionQueryBuilder<Contributor>(Contributor.class, Condition.column("db_id").is(model.db_id));
  }

  /**
   * Builds the same db_id condition as getPrimaryModelWhere, but with '?' in place of a value, so
   * it can be built without a model.
   */
  public final ConditionQueryBuilder<Contributor> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Contributor>(Contributor.class, Condition.column("db_id").is("?"));
  }

  /**
   * id is UNIQUE ON CONFLICT REPLACE, so inserting a row whose id already exists first deletes the
   * old row. For example, if the row with id "a" has db_id 5, inserting another Contributor with
   * id "a" removes row 5 and adds a row whose db_id is above every key used before, say 6. A db_id
   * still held in memory can therefore stop matching. Rows with a null id never conflict, because
   * SQLite's UNIQUE treats NULLs as distinct.
   */
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Contributor`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `first_name` TEXT, `last_name` TEXT, `full_name` TEXT, `slug` TEXT, `twitter_username` TEXT, `public_url` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `total_articles` TEXT, `total_videos` TEXT);";
  }

  /**
   * Returns a fresh Contributor with its constructor defaults; nothing is read from the database
   * here.
   */
  public final Contributor newInstance() {
    return new Contributor();
  }
}
