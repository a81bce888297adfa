/*
 * Maps the Video model onto the SQLite table `Video` for DBFlow: static column properties describe
 * its 34 columns, and the adapter methods turn a Video into bound statement values or
 * ContentValues and read cursor rows back into a Video. The inherited save, insert, update and
 * delete paths call the bind methods here together with the matching SQL strings from the
 * get...Query methods, so each bind method's value order must line up with its query's column
 * order. The primary key db_id is generated by SQLite and copied back into the model through
 * updateAutoIncrement. Linked Episode, Channel and Topic objects are stored only as their db_id
 * values and are fetched again with extra queries on load. The model's contributions list is
 * written or deleted through the Contribution adapter after the Video row itself.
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
 * Generated according to the Model class: {@link Video}.
 * This is generated to help make the underlying reference of an object clear and concise. It also provides helper utilities.
 */
public final class Video_Table extends ModelAdapter<Video> {

  /**
   * Each Property names one column of the Video table and gives typed query conditions such as
   * Video_Table.title.eq(value); the generic type follows the model field, so booleans are
   * Property<Boolean> even though the column is INTEGER.
   */
  public static final Property<Long> last_updated = new Property<>(Video.class, "last_updated");

  /**
   * Autoincrementing primary key; exists() treats a value of 0 or below as a row never inserted
   * and skips the query.
   */
  public static final Property<Long> db_id = new Property<>(Video.class, "db_id");

  /**
   * Declared UNIQUE ON CONFLICT REPLACE in getCreationQuery, so inserting a row whose id already
   * exists removes the older row and the new row gets a freshly generated db_id.
   */
  public static final Property<String> id = new Property<>(Video.class, "id");

  public static final Property<String> vms_id = new Property<>(Video.class, "vms_id");

  public static final Property<String> original_id = new Property<>(Video.class, "original_id");

  public static final Property<String> locale = new Property<>(Video.class, "locale");

  public static final Property<String> title = new Property<>(Video.class, "title");

  public static final Property<String> dek = new Property<>(Video.class, "dek");

  public static final Property<String> slug = new Property<>(Video.class, "slug");

  /**
   * Stored as INTEGER 1 or 0, like nsfw and nsfb; the bind methods convert and loadFromCursor
   * reads it back with getBoolean.
   */
  public static final Property<Boolean> locked = new Property<>(Video.class, "locked");

  public static final Property<String> video_type = new Property<>(Video.class, "video_type");

  public static final Property<String> body = new Property<>(Video.class, "body");

  public static final Property<String> summary = new Property<>(Video.class, "summary");

  public static final Property<String> rating = new Property<>(Video.class, "rating");

  public static final Property<String> fb_title = new Property<>(Video.class, "fb_title");

  public static final Property<String> fb_description = new Property<>(Video.class, "fb_description");

  public static final Property<String> suggested_tweet = new Property<>(Video.class, "suggested_tweet");

  public static final Property<String> url = new Property<>(Video.class, "url");

  public static final Property<String> schedule_end_date = new Property<>(Video.class, "schedule_end_date");

  public static final Property<Boolean> nsfw = new Property<>(Video.class, "nsfw");

  public static final Property<Boolean> nsfb = new Property<>(Video.class, "nsfb");

  public static final Property<String> thumbnail_url = new Property<>(Video.class, "thumbnail_url");

  public static final Property<String> thumbnail_url_2_3 = new Property<>(Video.class, "thumbnail_url_2_3");

  public static final Property<String> thumbnail_url_16_9 = new Property<>(Video.class, "thumbnail_url_16_9");

  public static final Property<String> thumbnail_url_10_4 = new Property<>(Video.class, "thumbnail_url_10_4");

  public static final Property<String> thumbnail_url_10_3 = new Property<>(Video.class, "thumbnail_url_10_3");

  public static final Property<String> thumbnail_url_7_10 = new Property<>(Video.class, "thumbnail_url_7_10");

  public static final Property<String> thumbnail_url_1_1 = new Property<>(Video.class, "thumbnail_url_1_1");

  public static final Property<Long> publish_date = new Property<>(Video.class, "publish_date");

  public static final Property<Long> air_date = new Property<>(Video.class, "air_date");

  public static final Property<Long> duration = new Property<>(Video.class, "duration");

  /**
   * These three columns hold the db_id of the linked Episode, Channel and Topic rows; the model
   * keeps object references that the bind methods reduce to keys and loadFromCursor turns back
   * into objects.
   */
  public static final Property<Long> episode_db_id = new Property<>(Video.class, "episode_db_id");

  public static final Property<Long> channel_db_id = new Property<>(Video.class, "channel_db_id");

  public static final Property<Long> primary_topic_db_id = new Property<>(Video.class, "primary_topic_db_id");

  /**
   * Order matches the column order in getCreationQuery, with db_id second; getAllColumnProperties
   * hands this array to DBFlow, for example when it builds column lists.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, vms_id, original_id, locale, title, dek, slug, locked, video_type, body, summary, rating, fb_title, fb_description, suggested_tweet, url, schedule_end_date, nsfw, nsfb, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3, thumbnail_url_7_10, thumbnail_url_1_1, publish_date, air_date, duration, episode_db_id, channel_db_id, primary_topic_db_id};

  public Video_Table(DatabaseDefinition databaseDefinition) {
    // DBFlow creates this adapter with the definition of the database that holds the Video table.
    super(databaseDefinition);
  }

  @Override
  public final Class<Video> getModelClass() {
    return Video.class;
  }

  @Override
  public final Video newInstance() {
    // Gives loadFromCursor an empty Video to fill, using Video's no-argument constructor.
    return new Video();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as is, so both
    // "title" and "`title`" reach the same case below.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`last_updated`":
        return last_updated;
      case "`db_id`":
        return db_id;
      case "`id`":
        return id;
      case "`vms_id`":
        return vms_id;
      case "`original_id`":
        return original_id;
      case "`locale`":
        return locale;
      case "`title`":
        return title;
      case "`dek`":
        return dek;
      case "`slug`":
        return slug;
      case "`locked`":
        return locked;
      case "`video_type`":
        return video_type;
      case "`body`":
        return body;
      case "`summary`":
        return summary;
      case "`rating`":
        return rating;
      case "`fb_title`":
        return fb_title;
      case "`fb_description`":
        return fb_description;
      case "`suggested_tweet`":
        return suggested_tweet;
      case "`url`":
        return url;
      case "`schedule_end_date`":
        return schedule_end_date;
      case "`nsfw`":
        return nsfw;
      case "`nsfb`":
        return nsfb;
      case "`thumbnail_url`":
        return thumbnail_url;
      case "`thumbnail_url_2_3`":
        return thumbnail_url_2_3;
      case "`thumbnail_url_16_9`":
        return thumbnail_url_16_9;
      case "`thumbnail_url_10_4`":
        return thumbnail_url_10_4;
      case "`thumbnail_url_10_3`":
        return thumbnail_url_10_3;
      case "`thumbnail_url_7_10`":
        return thumbnail_url_7_10;
      case "`thumbnail_url_1_1`":
        return thumbnail_url_1_1;
      case "`publish_date`":
        return publish_date;
      case "`air_date`":
        return air_date;
      case "`duration`":
        return duration;
      case "`episode_db_id`":
        return episode_db_id;
      case "`channel_db_id`":
        return channel_db_id;
      case "`primary_topic_db_id`":
        return primary_topic_db_id;
      default:
        // A name from another table or a misspelled column ends here with an exception rather than
        // a null Property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Video model, Number id) {
    // Called after an insert with the key SQLite generated, so the model's db_id points at its new
    // row and later update, delete and exists calls find it.
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Video model) {
    // The primitive db_id is boxed to a Long; 0 for a model that has not been inserted.
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the column declared PRIMARY KEY AUTOINCREMENT in getCreationQuery and the field
    // written by updateAutoIncrement.
    return "db_id";
  }

  @Override
  public final ModelSaver<Video> createSingleModelSaver() {
    // A saver for models whose key is generated on insert; it relies on getAutoIncrementingId and
    // updateAutoIncrement above.
    return new AutoIncrementModelSaver<Video>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, not a copy.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Video model) {
    // db_id is left out so SQLite assigns the key; bindToContentValues adds it when the key must
    // be written too. Keys carry backticks to match the quoted column names in the SQL strings.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`vms_id`", model.vms_id);
    values.put("`original_id`", model.original_id);
    values.put("`locale`", model.locale);
    values.put("`title`", model.title);
    values.put("`dek`", model.dek);
    values.put("`slug`", model.slug);
    // SQLite has no boolean type, so each boolean becomes 1 or 0 to fit its INTEGER column.
    values.put("`locked`", model.locked ? 1 : 0);
    values.put("`video_type`", model.video_type);
    values.put("`body`", model.body);
    values.put("`summary`", model.summary);
    values.put("`rating`", model.rating);
    values.put("`fb_title`", model.fb_title);
    values.put("`fb_description`", model.fb_description);
    values.put("`suggested_tweet`", model.suggested_tweet);
    values.put("`url`", model.url);
    values.put("`schedule_end_date`", model.schedule_end_date);
    values.put("`nsfw`", model.nsfw ? 1 : 0);
    values.put("`nsfb`", model.nsfb ? 1 : 0);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
    values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
    values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
    values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
    values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
    values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    values.put("`publish_date`", model.publish_date);
    values.put("`air_date`", model.air_date);
    values.put("`duration`", model.duration);
    // Only the linked Episode's db_id is written; with no episode the column gets SQL NULL, which
    // loadFromCursor turns back into a null reference.
    if (model.episode != null) {
      values.put("`episode_db_id`", model.episode.db_id);
    } else {
      values.putNull("`episode_db_id`");
    }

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

  }

  @Override
  public final void bindToContentValues(ContentValues values, Video model) {
    // Puts the key first and then the same 33 columns as an insert, giving all 34 columns.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Video model,
      int start) {
        // Positions are offset by start: with start 0 the values fill the 33 placeholders of
        // getInsertStatementQuery, and with start 1, passed by bindToStatement, they fill slots 2
        // to 34 of getCompiledStatementQuery after db_id. Example: last_updated goes to 0 + 1 = 1
        // in the first case and to 1 + 1 = 2 in the second.
        statement.bindLong(start + 1, model.last_updated);
        statement.bindStringOrNull(start + 2, model.id);
        statement.bindStringOrNull(start + 3, model.vms_id);
        statement.bindStringOrNull(start + 4, model.original_id);
        statement.bindStringOrNull(start + 5, model.locale);
        statement.bindStringOrNull(start + 6, model.title);
        statement.bindStringOrNull(start + 7, model.dek);
        statement.bindStringOrNull(start + 8, model.slug);
        // Booleans are bound as 1L or 0L to match the INTEGER column and the values
        // bindToInsertValues writes.
        statement.bindLong(start + 9, model.locked ? 1L : 0L);
        statement.bindStringOrNull(start + 10, model.video_type);
        statement.bindStringOrNull(start + 11, model.body);
        statement.bindStringOrNull(start + 12, model.summary);
        statement.bindStringOrNull(start + 13, model.rating);
        statement.bindStringOrNull(start + 14, model.fb_title);
        statement.bindStringOrNull(start + 15, model.fb_description);
        statement.bindStringOrNull(start + 16, model.suggested_tweet);
        statement.bindStringOrNull(start + 17, model.url);
        statement.bindStringOrNull(start + 18, model.schedule_end_date);
        statement.bindLong(start + 19, model.nsfw ? 1L : 0L);
        statement.bindLong(start + 20, model.nsfb ? 1L : 0L);
        statement.bindStringOrNull(start + 21, model.thumbnail_url);
        statement.bindStringOrNull(start + 22, model.thumbnail_url_2_3);
        statement.bindStringOrNull(start + 23, model.thumbnail_url_16_9);
        statement.bindStringOrNull(start + 24, model.thumbnail_url_10_4);
        statement.bindStringOrNull(start + 25, model.thumbnail_url_10_3);
        statement.bindStringOrNull(start + 26, model.thumbnail_url_7_10);
        statement.bindStringOrNull(start + 27, model.thumbnail_url_1_1);
        statement.bindLong(start + 28, model.publish_date);
        statement.bindLong(start + 29, model.air_date);
        statement.bindLong(start + 30, model.duration);
        // A missing link still binds NULL at its own slot, so every later position keeps its
        // place.
        if (model.episode != null) {
          statement.bindLong(start + 31, model.episode.db_id);
        } else {
          statement.bindNull(start + 31);
        }

        if (model.channel != null) {
          statement.bindLong(start + 32, model.channel.db_id);
        } else {
          statement.bindNull(start + 32);
        }

        if (model.primary_topic != null) {
          statement.bindLong(start + 33, model.primary_topic.db_id);
        } else {
          statement.bindNull(start + 33);
        }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Video model) {
    // db_id takes slot 1 because getCompiledStatementQuery lists it first; start 1 then shifts the
    // other 33 values to slots 2 through 34.
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Video model) {
        // Slots 1 to 34 follow the SET list of getUpdateStatementQuery, which also sets db_id, in
        // slot 2, to its current value; slot 35 is the WHERE key. Both slots get the same
        // model.db_id, so the row keeps its key.
        statement.bindLong(1, model.last_updated);
        statement.bindLong(2, model.db_id);
        statement.bindStringOrNull(3, model.id);
        statement.bindStringOrNull(4, model.vms_id);
        statement.bindStringOrNull(5, model.original_id);
        statement.bindStringOrNull(6, model.locale);
        statement.bindStringOrNull(7, model.title);
        statement.bindStringOrNull(8, model.dek);
        statement.bindStringOrNull(9, model.slug);
        statement.bindLong(10, model.locked ? 1L : 0L);
        statement.bindStringOrNull(11, model.video_type);
        statement.bindStringOrNull(12, model.body);
        statement.bindStringOrNull(13, model.summary);
        statement.bindStringOrNull(14, model.rating);
        statement.bindStringOrNull(15, model.fb_title);
        statement.bindStringOrNull(16, model.fb_description);
        statement.bindStringOrNull(17, model.suggested_tweet);
        statement.bindStringOrNull(18, model.url);
        statement.bindStringOrNull(19, model.schedule_end_date);
        statement.bindLong(20, model.nsfw ? 1L : 0L);
        statement.bindLong(21, model.nsfb ? 1L : 0L);
        statement.bindStringOrNull(22, model.thumbnail_url);
        statement.bindStringOrNull(23, model.thumbnail_url_2_3);
        statement.bindStringOrNull(24, model.thumbnail_url_16_9);
        statement.bindStringOrNull(25, model.thumbnail_url_10_4);
        statement.bindStringOrNull(26, model.thumbnail_url_10_3);
        statement.bindStringOrNull(27, model.thumbnail_url_7_10);
        statement.bindStringOrNull(28, model.thumbnail_url_1_1);
        statement.bindLong(29, model.publish_date);
        statement.bindLong(30, model.air_date);
        statement.bindLong(31, model.duration);
        // As in the insert binding, a null link binds NULL so the slots after it stay in place.
        if (model.episode != null) {
          statement.bindLong(32, model.episode.db_id);
        } else {
          statement.bindNull(32);
        }

        if (model.channel != null) {
          statement.bindLong(33, model.channel.db_id);
        } else {
          statement.bindNull(33);
        }

        if (model.primary_topic != null) {
          statement.bindLong(34, model.primary_topic.db_id);
        } else {
          statement.bindNull(34);
        }

        // The 35th and last placeholder, the WHERE `db_id`=? that picks the row to change.
        statement.bindLong(35, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Video model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final String getCreationQuery() {
    // Column order matches ALL_COLUMN_PROPERTIES. Linked table names are looked up through
    // FlowManager each time this string is built. NO ACTION on both update and delete means no
    // change to an Episode, Channel or Topic row is cascaded to Video rows.
    return "CREATE TABLE IF NOT EXISTS `Video`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `vms_id` TEXT, `original_id` TEXT, `locale` TEXT, `title` TEXT, `dek` TEXT, `slug` TEXT, `locked` INTEGER, `video_type` TEXT, `body` TEXT, `summary` TEXT, `rating` TEXT, `fb_title` TEXT, `fb_description` TEXT, `suggested_tweet` TEXT, `url` TEXT, `schedule_end_date` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `publish_date` INTEGER, `air_date` INTEGER, `duration` INTEGER, `episode_db_id` INTEGER, `channel_db_id` INTEGER, `primary_topic_db_id` INTEGER, FOREIGN KEY(`episode_db_id`) REFERENCES " + FlowManager.getTableName(Episode.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`channel_db_id`) REFERENCES " + FlowManager.getTableName(Channel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`primary_topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Video model) {
    // Columns are read by name, so the cursor may come from a query that selects only some
    // columns; the ...OrDefault getters give 0 for longs and null for strings when a column is
    // absent or NULL.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.vms_id = cursor.getStringOrDefault("vms_id");
    model.original_id = cursor.getStringOrDefault("original_id");
    model.locale = cursor.getStringOrDefault("locale");
    model.title = cursor.getStringOrDefault("title");
    model.dek = cursor.getStringOrDefault("dek");
    model.slug = cursor.getStringOrDefault("slug");
    // Checks for a missing column (index -1) and for NULL before reading; either case yields
    // false, the same as a stored 0.
    int index_locked = cursor.getColumnIndex("locked");
    if (index_locked != -1 && !cursor.isNull(index_locked)) {
      model.locked = cursor.getBoolean(index_locked);
    } else {
      model.locked = false;
    }
    model.video_type = cursor.getStringOrDefault("video_type");
    model.body = cursor.getStringOrDefault("body");
    model.summary = cursor.getStringOrDefault("summary");
    model.rating = cursor.getStringOrDefault("rating");
    model.fb_title = cursor.getStringOrDefault("fb_title");
    model.fb_description = cursor.getStringOrDefault("fb_description");
    model.suggested_tweet = cursor.getStringOrDefault("suggested_tweet");
    model.url = cursor.getStringOrDefault("url");
    model.schedule_end_date = cursor.getStringOrDefault("schedule_end_date");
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
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
    model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
    model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
    model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
    model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
    model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    model.publish_date = cursor.getLongOrDefault("publish_date");
    model.air_date = cursor.getLongOrDefault("air_date");
    model.duration = cursor.getLongOrDefault("duration");
    // Loads the linked Episode by its db_id with a separate query, so reading one Video row can
    // run up to three extra selects; a NULL or absent key column sets the reference to null
    // without querying.
    int index_episode_db_id = cursor.getColumnIndex("episode_db_id");
    if (index_episode_db_id != -1 && !cursor.isNull(index_episode_db_id)) {
      model.episode = SQLite.select()
      .from(Episode.class)
      .where()
      .and(Episode_Table.db_id.eq(cursor.getLong(index_episode_db_id)))
      .querySingle();
    } else {
      model.episode = null;
    }

    // Same lookup for the channel, by Channel's db_id.
    int index_channel_db_id = cursor.getColumnIndex("channel_db_id");
    if (index_channel_db_id != -1 && !cursor.isNull(index_channel_db_id)) {
      model.channel = SQLite.select()
      .from(Channel.class)
      .where()
      .and(Channel_Table.db_id.eq(cursor.getLong(index_channel_db_id)))
      .querySingle();
    } else {
      model.channel = null;
    }

    // Same lookup for the primary topic, by Topic's db_id.
    int index_primary_topic_db_id = cursor.getColumnIndex("primary_topic_db_id");
    if (index_primary_topic_db_id != -1 && !cursor.isNull(index_primary_topic_db_id)) {
      model.primary_topic = SQLite.select()
      .from(Topic.class)
      .where()
      .and(Topic_Table.db_id.eq(cursor.getLong(index_primary_topic_db_id)))
      .querySingle();
    } else {
      model.primary_topic = null;
    }

  }

  @Override
  public final boolean exists(Video model, DatabaseWrapper databaseWrapper) {
    // A db_id of 0 or less means the model was never inserted, and the short-circuit returns false
    // without touching the database; otherwise it checks whether any row matches the key clause.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(Video.class)
    .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Video model) {
    // Rows are matched by db_id alone; the unique id column plays no part in finding them.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final boolean delete(Video model) {
    // The Video row is deleted first and then the model's contributions through the Contribution
    // adapter; the contribution delete runs whatever the first call returned, and the result
    // reports only the Video row.
    boolean successful = super.delete( model);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).deleteAll(model.getContributions());
    }

    // Runs whether or not contributions were present, so after any delete the contributions field
    // is null.
    model.contributions=null;
    return successful;
  }

  @Override
  public final boolean delete(Video model, DatabaseWrapper databaseWrapper) {
    // Same order as delete(Video), with both deletes sent through the given wrapper so they run on
    // the same connection, for example inside a caller's transaction.
    boolean successful = super.delete( model,  databaseWrapper);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).deleteAll(model.getContributions(), databaseWrapper);
    }

    model.contributions=null;
    return successful;
  }

  @Override
  public final boolean save(Video model) {
    // When the contributions are saved, super.save has already stored the Video row and, for a new
    // row, written its generated db_id into the model. The result reflects only the Video row.
    boolean successful = super.save( model);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).saveAll(model.getContributions());
    }

    return successful;
  }

  @Override
  public final long insert(Video model) {
    // The returned value comes from the Video insert alone; the contribution inserts after it
    // don't change it.
    long modeladapterInsertResult = super.insert(model);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).insertAll(model.getContributions());
    }

    return modeladapterInsertResult;
  }

  @Override
  public final boolean update(Video model) {
    // The Video row is updated before its contributions; the result reports only the Video row.
    boolean successful = super.update( model);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).updateAll(model.getContributions());
    }

    return successful;
  }

  @Override
  public final boolean save(Video model, DatabaseWrapper databaseWrapper) {
    // Same order as save(Video), with both writes going through the given wrapper.
    boolean successful = super.save( model,  databaseWrapper);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).saveAll(model.getContributions(), databaseWrapper);
    }

    return successful;
  }

  @Override
  public final long insert(Video model, DatabaseWrapper databaseWrapper) {
    // Same order as insert(Video) on the given wrapper; the result is still only that of the Video
    // insert.
    long modeladapterInsertResultWithDbWrapper = super.insert(model,  databaseWrapper);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).insertAll(model.getContributions(), databaseWrapper);
    }

    return modeladapterInsertResultWithDbWrapper;
  }

  @Override
  public final boolean update(Video model, DatabaseWrapper databaseWrapper) {
    // Same order as update(Video), with both updates going through the given wrapper.
    boolean successful = super.update( model,  databaseWrapper);
    if(model.getContributions() != null) {
       FlowManager.getModelAdapter(Contribution.class).updateAll(model.getContributions(), databaseWrapper);
    }

    return successful;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists db_id first among 34 columns so a row can be written with its existing key;
    // bindToStatement fills it.
    return "INSERT INTO `Video`(`db_id`,`last_updated`,`id`,`vms_id`,`original_id`,`locale`,`title`,`dek`,`slug`,`locked`,`video_type`,`body`,`summary`,`rating`,`fb_title`,`fb_description`,`suggested_tweet`,`url`,`schedule_end_date`,`nsfw`,`nsfb`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`publish_date`,`air_date`,`duration`,`episode_db_id`,`channel_db_id`,`primary_topic_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // bindToDeleteStatement fills its one placeholder with the model's db_id.
    return "DELETE FROM `Video` WHERE `db_id`=?";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, the same form used in every SQL string of this adapter.
    return "`Video`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets db_id along with every other column and matches on it as well; bindToUpdateStatement
    // fills all 35 placeholders.
    return "UPDATE `Video` SET `last_updated`=?,`db_id`=?,`id`=?,`vms_id`=?,`original_id`=?,`locale`=?,`title`=?,`dek`=?,`slug`=?,`locked`=?,`video_type`=?,`body`=?,`summary`=?,`rating`=?,`fb_title`=?,`fb_description`=?,`suggested_tweet`=?,`url`=?,`schedule_end_date`=?,`nsfw`=?,`nsfb`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`publish_date`=?,`air_date`=?,`duration`=?,`episode_db_id`=?,`channel_db_id`=?,`primary_topic_db_id`=? WHERE `db_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits db_id so SQLite generates it; its 33 placeholders are filled by bindToInsertStatement,
    // where start 0 gives slots 1 to 33.
    return "INSERT INTO `Video`(`last_updated`,`id`,`vms_id`,`original_id`,`locale`,`title`,`dek`,`slug`,`locked`,`video_type`,`body`,`summary`,`rating`,`fb_title`,`fb_description`,`suggested_tweet`,`url`,`schedule_end_date`,`nsfw`,`nsfb`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`publish_date`,`air_date`,`duration`,`episode_db_id`,`channel_db_id`,`primary_topic_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
