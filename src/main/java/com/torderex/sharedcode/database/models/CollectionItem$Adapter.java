/*
 * Maps CollectionItem objects to and from rows of the CollectionItem SQLite table for the DBFlow
 * ModelAdapter framework. Writing goes through bindToStatement, which fills the compiled INSERT
 * from getInsertStatementQuery, or through the two ContentValues binders. Reading goes through
 * loadFromCursor, and the auto-increment methods keep the db_id field in step with the row id
 * SQLite assigns. db_id is the primary key that exists() and both primary-key conditions rely on,
 * while the text id column is unique and replaces any earlier row with the same value. Seven
 * columns point at related rows: six by their db_id, and parentCollection by the Collection's text
 * id.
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

/**
 * Stores how to put a CollectionItem into the DB and how to load it back.
 */
public final class CollectionItem$Adapter extends ModelAdapter<CollectionItem> {
  @Override
  public Class<CollectionItem> getModelClass() {
    return CollectionItem.class;
  }

  /**
   * The same table name is also written literally in the INSERT and CREATE TABLE text, and as
   * TABLE_NAME in CollectionItem$Table, so renaming the table means changing all of them together.
   */
  @Override
  public String getTableName() {
    return "CollectionItem";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The 21 placeholders are filled by position in bindToStatement, so the column order here and
    // the index numbers there must change together. db_id is not listed, which leaves its value to
    // AUTOINCREMENT. The upper-case names still reach the lower-case columns of getCreationQuery
    // because SQLite matches identifiers without regard to case.
    return "INSERT INTO `CollectionItem` (`LAST_UPDATED`, `ID`, `POSITION`, `DISPLAY_TITLE`, `LABEL`, `BUTTON_TEXT`, `CHILD_SELECTED_ITEM_INDEX`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `article_id`, `video_id`, `episode_id`, `show_id`, `topic_id`, `collection_id`, `parent_collection_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, CollectionItem model) {
    // last_updated, position and child_selected_item_index are primitive fields bound directly, so
    // this method never binds NULL for them; a field left at its default is stored as 0.
    statement.bindLong(1, model.last_updated);
    // Text fields bind an explicit NULL when absent, because SQLiteStatement.bindString rejects a
    // null value.
    if (model.id != null) {
      statement.bindString(2, model.id);
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.position);
    if (model.display_title != null) {
      statement.bindString(4, model.display_title);
    } else {
      statement.bindNull(4);
    }
    if (model.label != null) {
      statement.bindString(5, model.label);
    } else {
      statement.bindNull(5);
    }
    if (model.button_text != null) {
      statement.bindString(6, model.button_text);
    } else {
      statement.bindNull(6);
    }
    statement.bindLong(7, model.child_selected_item_index);
    if (model.thumbnail_url != null) {
      statement.bindString(8, model.thumbnail_url);
    } else {
      statement.bindNull(8);
    }
    if (model.thumbnail_url_2_3 != null) {
      statement.bindString(9, model.thumbnail_url_2_3);
    } else {
      statement.bindNull(9);
    }
    if (model.thumbnail_url_16_9 != null) {
      statement.bindString(10, model.thumbnail_url_16_9);
    } else {
      statement.bindNull(10);
    }
    if (model.thumbnail_url_10_4 != null) {
      statement.bindString(11, model.thumbnail_url_10_4);
    } else {
      statement.bindNull(11);
    }
    if (model.thumbnail_url_10_3 != null) {
      statement.bindString(12, model.thumbnail_url_10_3);
    } else {
      statement.bindNull(12);
    }
    if (model.thumbnail_url_7_10 != null) {
      statement.bindString(13, model.thumbnail_url_7_10);
    } else {
      statement.bindNull(13);
    }
    if (model.thumbnail_url_1_1 != null) {
      statement.bindString(14, model.thumbnail_url_1_1);
    } else {
      statement.bindNull(14);
    }
    // Each related object is stored only as its db_id in the matching *_id column, and a missing
    // related object binds NULL. The db_id is taken as it stands, so a related object that has not
    // been saved yet is written with whatever value its db_id currently holds.
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        statement.bindLong(15, Long.valueOf(model.article.db_id));
      } else {
        statement.bindNull(15);
      }
    } else {
      statement.bindNull(15);
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        statement.bindLong(16, Long.valueOf(model.video.db_id));
      } else {
        statement.bindNull(16);
      }
    } else {
      statement.bindNull(16);
    }
    if (model.episode != null) {
      if (Long.valueOf(model.episode.db_id) != null) {
        statement.bindLong(17, Long.valueOf(model.episode.db_id));
      } else {
        statement.bindNull(17);
      }
    } else {
      statement.bindNull(17);
    }
    if (model.show != null) {
      if (Long.valueOf(model.show.db_id) != null) {
        statement.bindLong(18, Long.valueOf(model.show.db_id));
      } else {
        statement.bindNull(18);
      }
    } else {
      statement.bindNull(18);
    }
    if (model.topic != null) {
      if (Long.valueOf(model.topic.db_id) != null) {
        statement.bindLong(19, Long.valueOf(model.topic.db_id));
      } else {
        statement.bindNull(19);
      }
    } else {
      statement.bindNull(19);
    }
    if (model.collection != null) {
      if (Long.valueOf(model.collection.db_id) != null) {
        statement.bindLong(20, Long.valueOf(model.collection.db_id));
      } else {
        statement.bindNull(20);
      }
    } else {
      statement.bindNull(20);
    }
    // parentCollection is the one reference stored by the Collection's text id rather than its
    // db_id, matching the TEXT parent_collection_id column that refers to Collection(id) in
    // getCreationQuery.
    if (model.parentCollection != null) {
      if (model.parentCollection.id != null) {
        statement.bindString(21, model.parentCollection.id);
      } else {
        statement.bindNull(21);
      }
    } else {
      statement.bindNull(21);
    }
  }

  /**
   * Writes the same values as bindToStatement, but keyed by the lower-case column names. Unlike
   * bindToInsertValues, it also writes db_id, so the values carry the row's primary key.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, CollectionItem model) {
    contentValues.put("last_updated", model.last_updated);
    // db_id is copied as it stands; for a model that was never inserted this is the field's
    // current value, not a key SQLite assigned.
    contentValues.put("db_id", model.db_id);
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    contentValues.put("position", model.position);
    if (model.display_title != null) {
      contentValues.put("display_title", model.display_title);
    } else {
      contentValues.putNull("display_title");
    }
    if (model.label != null) {
      contentValues.put("label", model.label);
    } else {
      contentValues.putNull("label");
    }
    if (model.button_text != null) {
      contentValues.put("button_text", model.button_text);
    } else {
      contentValues.putNull("button_text");
    }
    // child_selected_item_index is stored as a plain integer, with no check that it lies in any
    // range.
    contentValues.put("child_selected_item_index", model.child_selected_item_index);
    if (model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        contentValues.put("article_id", Long.valueOf(model.article.db_id));
      } else {
        contentValues.putNull("article_id");
      }
    } else {
      contentValues.putNull("article_id");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        contentValues.put("video_id", Long.valueOf(model.video.db_id));
      } else {
        contentValues.putNull("video_id");
      }
    } else {
      contentValues.putNull("video_id");
    }
    if (model.episode != null) {
      if (Long.valueOf(model.episode.db_id) != null) {
        contentValues.put("episode_id", Long.valueOf(model.episode.db_id));
      } else {
        contentValues.putNull("episode_id");
      }
    } else {
      contentValues.putNull("episode_id");
    }
    if (model.show != null) {
      if (Long.valueOf(model.show.db_id) != null) {
        contentValues.put("show_id", Long.valueOf(model.show.db_id));
      } else {
        contentValues.putNull("show_id");
      }
    } else {
      contentValues.putNull("show_id");
    }
    if (model.topic != null) {
      if (Long.valueOf(model.topic.db_id) != null) {
        contentValues.put("topic_id", Long.valueOf(model.topic.db_id));
      } else {
        contentValues.putNull("topic_id");
      }
    } else {
      contentValues.putNull("topic_id");
    }
    if (model.collection != null) {
      if (Long.valueOf(model.collection.db_id) != null) {
        contentValues.put("collection_id", Long.valueOf(model.collection.db_id));
      } else {
        contentValues.putNull("collection_id");
      }
    } else {
      contentValues.putNull("collection_id");
    }
    if (model.parentCollection != null) {
      if (model.parentCollection.id != null) {
        contentValues.put("parent_collection_id", model.parentCollection.id);
      } else {
        contentValues.putNull("parent_collection_id");
      }
    } else {
      contentValues.putNull("parent_collection_id");
    }
  }

  /**
   * Builds the values for an insert: the same pairs as bindToContentValues minus db_id, so SQLite
   * assigns the key and updateAutoIncrement can then copy it into the model.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, CollectionItem model) {
    contentValues.put("last_updated", model.last_updated);
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    contentValues.put("position", model.position);
    if (model.display_title != null) {
      contentValues.put("display_title", model.display_title);
    } else {
      contentValues.putNull("display_title");
    }
    if (model.label != null) {
      contentValues.put("label", model.label);
    } else {
      contentValues.putNull("label");
    }
    if (model.button_text != null) {
      contentValues.put("button_text", model.button_text);
    } else {
      contentValues.putNull("button_text");
    }
    contentValues.put("child_selected_item_index", model.child_selected_item_index);
    if (model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    if (model.article != null) {
      if (Long.valueOf(model.article.db_id) != null) {
        contentValues.put("article_id", Long.valueOf(model.article.db_id));
      } else {
        contentValues.putNull("article_id");
      }
    } else {
      contentValues.putNull("article_id");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        contentValues.put("video_id", Long.valueOf(model.video.db_id));
      } else {
        contentValues.putNull("video_id");
      }
    } else {
      contentValues.putNull("video_id");
    }
    if (model.episode != null) {
      if (Long.valueOf(model.episode.db_id) != null) {
        contentValues.put("episode_id", Long.valueOf(model.episode.db_id));
      } else {
        contentValues.putNull("episode_id");
      }
    } else {
      contentValues.putNull("episode_id");
    }
    if (model.show != null) {
      if (Long.valueOf(model.show.db_id) != null) {
        contentValues.put("show_id", Long.valueOf(model.show.db_id));
      } else {
        contentValues.putNull("show_id");
      }
    } else {
      contentValues.putNull("show_id");
    }
    if (model.topic != null) {
      if (Long.valueOf(model.topic.db_id) != null) {
        contentValues.put("topic_id", Long.valueOf(model.topic.db_id));
      } else {
        contentValues.putNull("topic_id");
      }
    } else {
      contentValues.putNull("topic_id");
    }
    if (model.collection != null) {
      if (Long.valueOf(model.collection.db_id) != null) {
        contentValues.put("collection_id", Long.valueOf(model.collection.db_id));
      } else {
        contentValues.putNull("collection_id");
      }
    } else {
      contentValues.putNull("collection_id");
    }
    if (model.parentCollection != null) {
      if (model.parentCollection.id != null) {
        contentValues.put("parent_collection_id", model.parentCollection.id);
      } else {
        contentValues.putNull("parent_collection_id");
      }
    } else {
      contentValues.putNull("parent_collection_id");
    }
  }

  /**
   * A model counts as stored once db_id is positive, and 0 or a negative value means not inserted.
   * AUTOINCREMENT row ids start at 1, so a CollectionItem whose db_id is still 0 is reported as
   * new.
   */
  @Override
  public boolean exists(CollectionItem model) {
    return model.db_id > 0;
  }

  /**
   * Copies each column the cursor actually holds into the model. A column the query did not select
   * (getColumnIndex returns -1) leaves its field as it was, so a narrow projection updates only
   * the selected fields. A NULL in a text column sets the field to null.
   */
  @Override
  public void loadFromCursor(final Cursor cursor, CollectionItem model) {
    int index_lastUpdated = cursor.getColumnIndex("last_updated");
    if(index_lastUpdated != -1) {
      model.last_updated = cursor.getLong(index_lastUpdated);
    }
    // Reading db_id back is what lets a loaded model pass exists() and be matched by
    // getPrimaryModelWhere.
    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      model.db_id = cursor.getLong(index_db_id);
    }
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    int index_position = cursor.getColumnIndex("position");
    if(index_position != -1) {
      model.position = cursor.getInt(index_position);
    }
    int index_display_title = cursor.getColumnIndex("display_title");
    if(index_display_title != -1) {
      if (cursor.isNull(index_display_title)) {
        model.display_title = null;
      } else {
        model.display_title = cursor.getString(index_display_title);
      }
    }
    int index_label = cursor.getColumnIndex("label");
    if(index_label != -1) {
      if (cursor.isNull(index_label)) {
        model.label = null;
      } else {
        model.label = cursor.getString(index_label);
      }
    }
    int index_button_text = cursor.getColumnIndex("button_text");
    if(index_button_text != -1) {
      if (cursor.isNull(index_button_text)) {
        model.button_text = null;
      } else {
        model.button_text = cursor.getString(index_button_text);
      }
    }
    int index_child_selected_item_index = cursor.getColumnIndex("child_selected_item_index");
    if(index_child_selected_item_index != -1) {
      model.child_selected_item_index = cursor.getInt(index_child_selected_item_index);
    }
    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if(index_thumbnail_url != -1) {
      if (cursor.isNull(index_thumbnail_url)) {
        model.thumbnail_url = null;
      } else {
        model.thumbnail_url = cursor.getString(index_thumbnail_url);
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if(index_thumbnail_url_2_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_2_3)) {
        model.thumbnail_url_2_3 = null;
      } else {
        model.thumbnail_url_2_3 = cursor.getString(index_thumbnail_url_2_3);
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if(index_thumbnail_url_16_9 != -1) {
      if (cursor.isNull(index_thumbnail_url_16_9)) {
        model.thumbnail_url_16_9 = null;
      } else {
        model.thumbnail_url_16_9 = cursor.getString(index_thumbnail_url_16_9);
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if(index_thumbnail_url_10_4 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_4)) {
        model.thumbnail_url_10_4 = null;
      } else {
        model.thumbnail_url_10_4 = cursor.getString(index_thumbnail_url_10_4);
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if(index_thumbnail_url_10_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_3)) {
        model.thumbnail_url_10_3 = null;
      } else {
        model.thumbnail_url_10_3 = cursor.getString(index_thumbnail_url_10_3);
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if(index_thumbnail_url_7_10 != -1) {
      if (cursor.isNull(index_thumbnail_url_7_10)) {
        model.thumbnail_url_7_10 = null;
      } else {
        model.thumbnail_url_7_10 = cursor.getString(index_thumbnail_url_7_10);
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if(index_thumbnail_url_1_1 != -1) {
      if (cursor.isNull(index_thumbnail_url_1_1)) {
        model.thumbnail_url_1_1 = null;
      } else {
        model.thumbnail_url_1_1 = cursor.getString(index_thumbnail_url_1_1);
      }
    }
    // Each foreign key runs a separate single-row query on the related table, so loading one
    // CollectionItem can issue up to seven extra queries. When the key column is absent or NULL
    // the field is not touched, so a model reused for a second row keeps the related object from
    // the first.
    int index_article = cursor.getColumnIndex("article_id");
    if(index_article != -1 && !cursor.isNull(index_article)) {
      model.article = new Select().from(Article.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_article))).querySingle();
    }
    int index_video = cursor.getColumnIndex("video_id");
    if(index_video != -1 && !cursor.isNull(index_video)) {
      model.video = new Select().from(Video.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_video))).querySingle();
    }
    int index_episode = cursor.getColumnIndex("episode_id");
    if(index_episode != -1 && !cursor.isNull(index_episode)) {
      model.episode = new Select().from(Episode.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_episode))).querySingle();
    }
    int index_show = cursor.getColumnIndex("show_id");
    if(index_show != -1 && !cursor.isNull(index_show)) {
      model.show = new Select().from(Show.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_show))).querySingle();
    }
    int index_topic = cursor.getColumnIndex("topic_id");
    if(index_topic != -1 && !cursor.isNull(index_topic)) {
      model.topic = new Select().from(Topic.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_topic))).querySingle();
    }
    int index_collection = cursor.getColumnIndex("collection_id");
    if(index_collection != -1 && !cursor.isNull(index_collection)) {
      model.collection = new Select().from(Collection.class).where()
              .and(Condition.column("db_id").is(cursor.getLong(index_collection))).querySingle();
    }
    int index_parentCollection = cursor.getColumnIndex("parent_collection_id");
    if(index_parentCollection != -1 && !cursor.isNull(index_parentCollection)) {
      // The parent is looked up by Collection's text id column, not db_id, matching how
      // bindToStatement wrote parent_collection_id.
      model.parentCollection = new Select().from(Collection.class).where()
              .and(Condition.column("id").is(cursor.getString(index_parentCollection))).querySingle();
    }
  }

  /**
   * Stores the given row id in db_id. Once that id is positive, exists() reports the model as
   * stored and getPrimaryModelWhere targets that row.
   */
  @Override
  public void updateAutoIncrement(CollectionItem model, long id) {
    model.db_id =  id;
  }

  @Override
  public long getAutoIncrementingId(CollectionItem model) {
    return model.db_id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Matches at most one row, since db_id is the primary key; with db_id 0 it matches no
   * AUTOINCREMENT row.
   */
  @Override
  public ConditionQueryBuilder<CollectionItem> getPrimaryModelWhere(CollectionItem model) {
    return new ConditionQueryBuilder<>(CollectionItem.class,
    Condition.column("db_id").is(model.db_id));
  }

  /**
   * Same db_id condition as getPrimaryModelWhere but built without a model, using "?" as the
   * value.
   */
  @Override
  public ConditionQueryBuilder<CollectionItem> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(CollectionItem.class,
        Condition.column("db_id").is("?"));
  }

  /**
   * Each %1s takes the next format argument in turn (the 1 is a minimum width, not a position), so
   * the seven table names must stay in the order of the seven FOREIGN KEY clauses. The last two
   * both name Collection: collection_id refers to its db_id and parent_collection_id to its id.
   * UNIQUE ON CONFLICT REPLACE on id means that inserting an id already present deletes the old
   * row first. For example, saving id "a" twice leaves one row, which holds the second, larger
   * db_id. SQLite treats NULL ids as distinct, so any number of rows may lack an id. NO ACTION
   * means SQLite never rewrites these *_id values when a referenced row changes.
   */
  @Override
  public String getCreationQuery() {
    return String.format("CREATE TABLE IF NOT EXISTS `CollectionItem`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `position` INTEGER, `display_title` TEXT, `label` TEXT, `button_text` TEXT, `child_selected_item_index` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT,  `article_id` INTEGER,  `video_id` INTEGER,  `episode_id` INTEGER,  `show_id` INTEGER,  `topic_id` INTEGER,  `collection_id` INTEGER,  `parent_collection_id` TEXT, FOREIGN KEY(`article_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`episode_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`show_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`collection_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`parent_collection_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Article.class), FlowManager.getTableName(Video.class),
        FlowManager.getTableName(Episode.class), FlowManager.getTableName(Show.class),
        FlowManager.getTableName(Topic.class), FlowManager.getTableName(Collection.class),
        FlowManager.getTableName(Collection.class));
  }

  @Override
  public final CollectionItem newInstance() {
    return new CollectionItem();
  }
}
