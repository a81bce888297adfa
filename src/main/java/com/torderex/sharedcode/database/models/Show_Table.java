/*
 * Maps Show objects to and from rows of the SQLite `Show` table by filling in DBFlow's
 * ModelAdapter contract. The static Property fields name each column for query building, and
 * getProperty turns a column name back into one of them. The bind methods copy model fields into
 * ContentValues or prepared statements, in the same positional order as the SQL strings returned
 * by the matching get...Query methods. loadFromCursor reads a row back and runs one extra select
 * per non-null reference column to rebuild the channel, primary topic and lede objects. db_id is
 * the autoincrement key: updateAutoIncrement stores the assigned value on the model, and exists
 * and getPrimaryConditionClause find rows by it.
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

/**
 * Declares no instance fields of its own, so one adapter serves every Show row of the database
 * passed to the constructor.
 */
public final class Show_Table extends ModelAdapter<Show> {
  /**
   * Each static Property is a typed handle to one column, used to build conditions such as
   * db_id.eq(...) in getPrimaryConditionClause.
   */
  public static final Property<Long> last_updated = new Property<Long>(Show.class, "last_updated");

  /**
   * Autoincrement primary key; exists treats a value of 0 or less as a row that was never saved.
   */
  public static final Property<Long> db_id = new Property<Long>(Show.class, "db_id");

  /**
   * The creation query makes this column UNIQUE ON CONFLICT REPLACE, so saving a second Show with
   * id "a" removes the older "a" row in SQLite instead of failing.
   */
  public static final Property<String> id = new Property<String>(Show.class, "id");

  public static final Property<String> title = new Property<String>(Show.class, "title");

  public static final Property<String> original_id = new Property<String>(Show.class, "original_id");

  public static final Property<String> url = new Property<String>(Show.class, "url");

  public static final Property<Integer> episode_count = new Property<Integer>(Show.class, "episode_count");

  public static final Property<String> summary = new Property<String>(Show.class, "summary");

  public static final Property<String> dek = new Property<String>(Show.class, "dek");

  public static final Property<String> slug = new Property<String>(Show.class, "slug");

  public static final Property<String> fb_description = new Property<String>(Show.class, "fb_description");

  public static final Property<String> fb_title = new Property<String>(Show.class, "fb_title");

  /**
   * Stored as INTEGER 1 or 0; loadFromCursor maps a missing or NULL value to false.
   */
  public static final Property<Boolean> nsfw = new Property<Boolean>(Show.class, "nsfw");

  public static final Property<Boolean> nsfb = new Property<Boolean>(Show.class, "nsfb");

  public static final Property<String> suggested_tweet = new Property<String>(Show.class, "suggested_tweet");

  public static final Property<String> thumbnail_url = new Property<String>(Show.class, "thumbnail_url");

  public static final Property<String> thumbnail_url_2_3 = new Property<String>(Show.class, "thumbnail_url_2_3");

  public static final Property<String> thumbnail_url_16_9 = new Property<String>(Show.class, "thumbnail_url_16_9");

  public static final Property<String> thumbnail_url_10_4 = new Property<String>(Show.class, "thumbnail_url_10_4");

  public static final Property<String> thumbnail_url_10_3 = new Property<String>(Show.class, "thumbnail_url_10_3");

  public static final Property<String> thumbnail_url_7_10 = new Property<String>(Show.class, "thumbnail_url_7_10");

  public static final Property<String> thumbnail_url_1_1 = new Property<String>(Show.class, "thumbnail_url_1_1");

  public static final Property<String> latest_video_publish_date = new Property<String>(Show.class, "latest_video_publish_date");

  public static final Property<String> promotional_text = new Property<String>(Show.class, "promotional_text");

  /**
   * Holds the db_id of the referenced Channel, not the object; the two columns after it do the
   * same for Topic and BaseViceImageModel.
   */
  public static final Property<Long> channel_db_id = new Property<Long>(Show.class, "channel_db_id");

  public static final Property<Long> primary_topic_db_id = new Property<Long>(Show.class, "primary_topic_db_id");

  public static final Property<Long> lede_db_id = new Property<Long>(Show.class, "lede_db_id");

  /**
   * Order matches the column list of getCreationQuery, with last_updated before db_id.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, title, original_id, url, episode_count, summary, dek, slug, fb_description, fb_title, nsfw, nsfb, suggested_tweet, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3, thumbnail_url_7_10, thumbnail_url_1_1, latest_video_publish_date, promotional_text, channel_db_id, primary_topic_db_id, lede_db_id};

  @Override
  public final Class<Show> getModelClass() {
    return Show.class;
  }

  @Override
  public final String getTableName() {
    return "`Show`";
  }

  @Override
  public final Show newInstance() {
    return new Show();
  }

  public Show_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so both "title" and "`title`" reach the quoted case labels
    // below; any other name falls through to the exception, never to null.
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
      case "`title`": {
        return title;
      }
      case "`original_id`": {
        return original_id;
      }
      case "`url`": {
        return url;
      }
      case "`episode_count`": {
        return episode_count;
      }
      case "`summary`": {
        return summary;
      }
      case "`dek`": {
        return dek;
      }
      case "`slug`": {
        return slug;
      }
      case "`fb_description`": {
        return fb_description;
      }
      case "`fb_title`": {
        return fb_title;
      }
      case "`nsfw`": {
        return nsfw;
      }
      case "`nsfb`": {
        return nsfb;
      }
      case "`suggested_tweet`": {
        return suggested_tweet;
      }
      case "`thumbnail_url`": {
        return thumbnail_url;
      }
      case "`thumbnail_url_2_3`": {
        return thumbnail_url_2_3;
      }
      case "`thumbnail_url_16_9`": {
        return thumbnail_url_16_9;
      }
      case "`thumbnail_url_10_4`": {
        return thumbnail_url_10_4;
      }
      case "`thumbnail_url_10_3`": {
        return thumbnail_url_10_3;
      }
      case "`thumbnail_url_7_10`": {
        return thumbnail_url_7_10;
      }
      case "`thumbnail_url_1_1`": {
        return thumbnail_url_1_1;
      }
      case "`latest_video_publish_date`": {
        return latest_video_publish_date;
      }
      case "`promotional_text`": {
        return promotional_text;
      }
      case "`channel_db_id`": {
        return channel_db_id;
      }
      case "`primary_topic_db_id`": {
        return primary_topic_db_id;
      }
      case "`lede_db_id`": {
        return lede_db_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the key assigned after an insert; longValue accepts any Number subtype the caller
   * supplies.
   */
  @Override
  public final void updateAutoIncrement(Show model, Number id) {
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Show model) {
    // Boxes the current key, which is 0 until the row has been inserted or loaded.
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Uses the autoincrement-aware saver, which relies on the three key methods above to read and
   * write db_id.
   */
  @Override
  public final ModelSaver<Show> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Show>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves db_id out so the database assigns it; booleans become 1 or 0, and each reference is
   * stored only as the referenced object's db_id.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Show model) {
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`title`", model.title);
    values.put("`original_id`", model.original_id);
    values.put("`url`", model.url);
    values.put("`episode_count`", model.episode_count);
    values.put("`summary`", model.summary);
    values.put("`dek`", model.dek);
    values.put("`slug`", model.slug);
    values.put("`fb_description`", model.fb_description);
    values.put("`fb_title`", model.fb_title);
    values.put("`nsfw`", model.nsfw ? 1 : 0);
    values.put("`nsfb`", model.nsfb ? 1 : 0);
    values.put("`suggested_tweet`", model.suggested_tweet);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
    values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
    values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
    values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
    values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
    values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    values.put("`latest_video_publish_date`", model.latest_video_publish_date);
    values.put("`promotional_text`", model.promotional_text);
    // Only the referenced object's db_id is written; none of its other fields are saved by this
    // adapter. A null reference becomes SQL NULL.
    if (model.channel != null) {
      values.put("`channel_db_id`", model.channel.db_id);
    } else {
      values.putNull("`channel_db_id`");
    }
    if (model.primary_topic != null) {
      values.put("`primary_topic_db_id`", model.primary_topic.db_id);
    } else {
      values.putNull("`primary_topic_db_id`");
    }
    if (model.lede != null) {
      values.put("`lede_db_id`", model.lede.db_id);
    } else {
      values.putNull("`lede_db_id`");
    }
  }

  /**
   * Puts db_id first and then reuses the insert bindings, so the same ContentValues carries the
   * key plus all 26 other columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Show model) {
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  /**
   * Positions are offset by start. With start 0 they fill the 26 placeholders of
   * getInsertStatementQuery (last_updated at 1, lede_db_id at 26). With start 1, from
   * bindToStatement, they shift to 2 through 27, leaving slot 1 for db_id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Show model, int start) {
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.original_id);
    statement.bindStringOrNull(5 + start, model.url);
    statement.bindLong(6 + start, model.episode_count);
    statement.bindStringOrNull(7 + start, model.summary);
    statement.bindStringOrNull(8 + start, model.dek);
    statement.bindStringOrNull(9 + start, model.slug);
    statement.bindStringOrNull(10 + start, model.fb_description);
    statement.bindStringOrNull(11 + start, model.fb_title);
    statement.bindLong(12 + start, model.nsfw ? 1 : 0);
    statement.bindLong(13 + start, model.nsfb ? 1 : 0);
    statement.bindStringOrNull(14 + start, model.suggested_tweet);
    statement.bindStringOrNull(15 + start, model.thumbnail_url);
    statement.bindStringOrNull(16 + start, model.thumbnail_url_2_3);
    statement.bindStringOrNull(17 + start, model.thumbnail_url_16_9);
    statement.bindStringOrNull(18 + start, model.thumbnail_url_10_4);
    statement.bindStringOrNull(19 + start, model.thumbnail_url_10_3);
    statement.bindStringOrNull(20 + start, model.thumbnail_url_7_10);
    statement.bindStringOrNull(21 + start, model.thumbnail_url_1_1);
    statement.bindStringOrNull(22 + start, model.latest_video_publish_date);
    statement.bindStringOrNull(23 + start, model.promotional_text);
    // Keeps the slot count fixed at 26 whether or not a reference is present, since bindNull still
    // fills the placeholder.
    if (model.channel != null) {
      statement.bindLong(24 + start, model.channel.db_id);
    } else {
      statement.bindNull(24 + start);
    }
    if (model.primary_topic != null) {
      statement.bindLong(25 + start, model.primary_topic.db_id);
    } else {
      statement.bindNull(25 + start);
    }
    if (model.lede != null) {
      statement.bindLong(26 + start, model.lede.db_id);
    } else {
      statement.bindNull(26 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Show model) {
    // Slot 1 matches db_id, the first column of getCompiledStatementQuery; the rest follow through
    // the offset of 1.
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Show model) {
    // Order follows getUpdateStatementQuery: last_updated at 1, db_id at 2, then the others
    // through lede_db_id at 27.
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.original_id);
    statement.bindStringOrNull(6, model.url);
    statement.bindLong(7, model.episode_count);
    statement.bindStringOrNull(8, model.summary);
    statement.bindStringOrNull(9, model.dek);
    statement.bindStringOrNull(10, model.slug);
    statement.bindStringOrNull(11, model.fb_description);
    statement.bindStringOrNull(12, model.fb_title);
    statement.bindLong(13, model.nsfw ? 1 : 0);
    statement.bindLong(14, model.nsfb ? 1 : 0);
    statement.bindStringOrNull(15, model.suggested_tweet);
    statement.bindStringOrNull(16, model.thumbnail_url);
    statement.bindStringOrNull(17, model.thumbnail_url_2_3);
    statement.bindStringOrNull(18, model.thumbnail_url_16_9);
    statement.bindStringOrNull(19, model.thumbnail_url_10_4);
    statement.bindStringOrNull(20, model.thumbnail_url_10_3);
    statement.bindStringOrNull(21, model.thumbnail_url_7_10);
    statement.bindStringOrNull(22, model.thumbnail_url_1_1);
    statement.bindStringOrNull(23, model.latest_video_publish_date);
    statement.bindStringOrNull(24, model.promotional_text);
    if (model.channel != null) {
      statement.bindLong(25, model.channel.db_id);
    } else {
      statement.bindNull(25);
    }
    if (model.primary_topic != null) {
      statement.bindLong(26, model.primary_topic.db_id);
    } else {
      statement.bindNull(26);
    }
    if (model.lede != null) {
      statement.bindLong(27, model.lede.db_id);
    } else {
      statement.bindNull(27);
    }
    // The 28th placeholder is the WHERE key. It gets the same db_id as slot 2, so an update
    // rewrites the row in place without changing its key.
    statement.bindLong(28, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Show model) {
    // The only placeholder is the db_id in getDeleteStatementQuery's WHERE clause.
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists db_id first, then the columns in insert order. That differs from the creation order,
    // so bindToStatement, not bindToUpdateStatement, must be used with this string.
    return "INSERT INTO `Show`(`db_id`,`last_updated`,`id`,`title`,`original_id`,`url`,`episode_count`,`summary`,`dek`,`slug`,`fb_description`,`fb_title`,`nsfw`,`nsfb`,`suggested_tweet`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`latest_video_publish_date`,`promotional_text`,`channel_db_id`,`primary_topic_db_id`,`lede_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Show` WHERE `db_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits db_id and has 26 placeholders, matching bindToInsertStatement with start 0.
    return "INSERT INTO `Show`(`last_updated`,`id`,`title`,`original_id`,`url`,`episode_count`,`summary`,`dek`,`slug`,`fb_description`,`fb_title`,`nsfw`,`nsfb`,`suggested_tweet`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`latest_video_publish_date`,`promotional_text`,`channel_db_id`,`primary_topic_db_id`,`lede_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Show` SET `last_updated`=?,`db_id`=?,`id`=?,`title`=?,`original_id`=?,`url`=?,`episode_count`=?,`summary`=?,`dek`=?,`slug`=?,`fb_description`=?,`fb_title`=?,`nsfw`=?,`nsfb`=?,`suggested_tweet`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`latest_video_publish_date`=?,`promotional_text`=?,`channel_db_id`=?,`primary_topic_db_id`=?,`lede_db_id`=? WHERE `db_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are looked up through FlowManager each time this runs. With NO
    // ACTION on update and delete, removing a Channel, Topic or image row leaves its db_id in Show
    // rows; loadFromCursor then gets null back from querySingle for that reference.
    return "CREATE TABLE IF NOT EXISTS `Show`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `original_id` TEXT, `url` TEXT, `episode_count` INTEGER, `summary` TEXT, `dek` TEXT, `slug` TEXT, `fb_description` TEXT, `fb_title` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `suggested_tweet` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `latest_video_publish_date` TEXT, `promotional_text` TEXT, `channel_db_id` INTEGER, `primary_topic_db_id` INTEGER, `lede_db_id` INTEGER, FOREIGN KEY(`channel_db_id`) REFERENCES " + FlowManager.getTableName(Channel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`primary_topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`lede_db_id`) REFERENCES " + FlowManager.getTableName(BaseViceImageModel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Show model) {
    // Columns are read by name, so a cursor with fewer or reordered columns still loads. Absent or
    // NULL values fall back to the OrDefault results.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.title = cursor.getStringOrDefault("title");
    model.original_id = cursor.getStringOrDefault("original_id");
    model.url = cursor.getStringOrDefault("url");
    model.episode_count = cursor.getIntOrDefault("episode_count");
    model.summary = cursor.getStringOrDefault("summary");
    model.dek = cursor.getStringOrDefault("dek");
    model.slug = cursor.getStringOrDefault("slug");
    model.fb_description = cursor.getStringOrDefault("fb_description");
    model.fb_title = cursor.getStringOrDefault("fb_title");
    // getColumnIndex returns -1 for a column that is not in the cursor. That check and the NULL
    // check keep getBoolean from reading a column that does not exist or is empty.
    int index_nsfw = cursor.getColumnIndex("nsfw");
    if (index_nsfw != -1 && !cursor.isNull(index_nsfw)) {
      model.nsfw = cursor.getBoolean(index_nsfw);
    } else {
      model.nsfw = false;
    }
    int index_nsfb = cursor.getColumnIndex("nsfb");
    if (index_nsfb != -1 && !cursor.isNull(index_nsfb)) {
      model.nsfb = cursor.getBoolean(index_nsfb);
    } else {
      model.nsfb = false;
    }
    model.suggested_tweet = cursor.getStringOrDefault("suggested_tweet");
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
    model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
    model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
    model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
    model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
    model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    model.latest_video_publish_date = cursor.getStringOrDefault("latest_video_publish_date");
    model.promotional_text = cursor.getStringOrDefault("promotional_text");
    int index_channel_db_id = cursor.getColumnIndex("channel_db_id");
    // A present, non-null key triggers its own select, so loading a page of N shows can run up to
    // 3N extra queries, one for each reference column.
    if (index_channel_db_id != -1 && !cursor.isNull(index_channel_db_id)) {
      // querySingle returns one Channel matched by its db_id, or null when no such row exists.
      model.channel = SQLite.select()
          .from(Channel.class)
          .where()
          .and(Channel_Table.db_id.eq(cursor.getLong(index_channel_db_id)))
          .querySingle();
    } else {
      model.channel = null;
    }
    int index_primary_topic_db_id = cursor.getColumnIndex("primary_topic_db_id");
    if (index_primary_topic_db_id != -1 && !cursor.isNull(index_primary_topic_db_id)) {
      // Same lookup as for channel, against Topic by its db_id.
      model.primary_topic = SQLite.select()
          .from(Topic.class)
          .where()
          .and(Topic_Table.db_id.eq(cursor.getLong(index_primary_topic_db_id)))
          .querySingle();
    } else {
      model.primary_topic = null;
    }
    int index_lede_db_id = cursor.getColumnIndex("lede_db_id");
    if (index_lede_db_id != -1 && !cursor.isNull(index_lede_db_id)) {
      // Same lookup again, against BaseViceImageModel by its db_id.
      model.lede = SQLite.select()
          .from(BaseViceImageModel.class)
          .where()
          .and(BaseViceImageModel_Table.db_id.eq(cursor.getLong(index_lede_db_id)))
          .querySingle();
    } else {
      model.lede = null;
    }
  }

  @Override
  public final boolean exists(Show model, DatabaseWrapper databaseWrapper) {
    // Short-circuits without touching the database when db_id is 0 or negative; for example, a new
    // Show() returns false. Otherwise it counts rows matching the key clause.
    return model.db_id > 0 && SQLite.selectCountOf()
        .from(Show.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Show model) {
    // Builds `db_id` = model.db_id, the single-column key condition that exists passes to its
    // count query.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }
}
