/*
 * Maps the Channel model to a SQLite table named Channel with 24 columns: an autoincrement db_id
 * key, a last_updated integer and 22 text columns. The Property fields and ALL_COLUMN_PROPERTIES
 * describe the columns for building queries. The SQL strings and bind methods move field values in
 * and out by placeholder position, while loadFromCursor reads them back by column name. Three
 * column orders are in play: insert (no db_id), compiled (db_id first) and update (last_updated
 * first, with db_id repeated as the key at the end). Each bind method must match its SQL string
 * position for position. Save, insert, update and delete act on the channel row first, then apply
 * the same operation to the Show models from getShows().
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
 * Model adapter matching the Table specified in class {@link Channel}.
 *
 * @see Channel
 */
public final class Channel_Table extends ModelAdapter<Channel> {

  /**
   * Primary Key
   */
  public static final Property<Long> db_id = new Property<>(Channel.class, "db_id");
  /**
   * Each Property names one column of the Channel table and builds typed conditions, as
   * db_id.eq(...) does in getPrimaryConditionClause. These names must match the quoted column
   * names used in the SQL strings and in getProperty.
   */
  public static final Property<String> id = new Property<>(Channel.class, "id");
  public static final Property<String> name = new Property<>(Channel.class, "name");
  public static final Property<String> original_id = new Property<>(Channel.class, "original_id");
  public static final Property<String> badge_url = new Property<>(Channel.class, "badge_url");
  public static final Property<String> slug = new Property<>(Channel.class, "slug");
  public static final Property<String> url = new Property<>(Channel.class, "url");
  public static final Property<String> dark_logo_url = new Property<>(Channel.class, "dark_logo_url");
  public static final Property<String> light_logo_url = new Property<>(Channel.class, "light_logo_url");
  public static final Property<String> light_logo_url_1_1 = new Property<>(Channel.class, "light_logo_url_1_1");
  public static final Property<String> light_logo_url_16_9 = new Property<>(Channel.class, "light_logo_url_16_9");
  public static final Property<String> light_logo_url_10_4 = new Property<>(Channel.class, "light_logo_url_10_4");
  public static final Property<String> thumbnail_url = new Property<>(Channel.class, "thumbnail_url");
  public static final Property<String> thumbnail_url_2_3 = new Property<>(Channel.class, "thumbnail_url_2_3");
  public static final Property<String> thumbnail_url_16_9 = new Property<>(Channel.class, "thumbnail_url_16_9");
  public static final Property<String> thumbnail_url_10_4 = new Property<>(Channel.class, "thumbnail_url_10_4");
  public static final Property<String> thumbnail_url_10_3 = new Property<>(Channel.class, "thumbnail_url_10_3");
  public static final Property<String> thumbnail_url_7_10 = new Property<>(Channel.class, "thumbnail_url_7_10");
  public static final Property<String> thumbnail_url_1_1 = new Property<>(Channel.class, "thumbnail_url_1_1");
  public static final Property<String> color = new Property<>(Channel.class, "color");
  public static final Property<String> twitter_url = new Property<>(Channel.class, "twitter_url");
  public static final Property<String> facebook_url = new Property<>(Channel.class, "facebook_url");
  public static final Property<String> summary_text = new Property<>(Channel.class, "summary_text");
  /**
   * last_updated and db_id are the only INTEGER columns; every other column is TEXT, which is why
   * only these two are bound with bindLong.
   */
  public static final Property<Long> last_updated = new Property<>(Channel.class, "last_updated");

  /**
   * Any change to this order must be mirrored in getUpdateStatementQuery, which lists columns the
   * same way, and in getCompiledStatementQuery, which lists db_id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
      last_updated,
      db_id,
      id,
      name,
      original_id,
      badge_url,
      slug,
      url,
      dark_logo_url,
      light_logo_url,
      light_logo_url_1_1,
      light_logo_url_16_9,
      light_logo_url_10_4,
      thumbnail_url,
      thumbnail_url_2_3,
      thumbnail_url_16_9,
      thumbnail_url_10_4,
      thumbnail_url_10_3,
      thumbnail_url_7_10,
      thumbnail_url_1_1,
      color,
      twitter_url,
      facebook_url,
      summary_text};

  /**
   * The DatabaseDefinition is handed straight to ModelAdapter; this class keeps no per-instance
   * state of its own, only the static column properties.
   */
  public Channel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Channel> getModelClass() {
   return Channel.class;
  }

  @Override
  public final Channel newInstance() {
   return new Channel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded lets a bare name and an already quoted one reach the same case: both "name"
    // and "`name`" end up matching "`name`" and return the name property. Any name outside the 24
    // columns, including one from another table, falls to the default and throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
     case "`db_id`": {
     return db_id;
    }
     case "`id`": {
     return id;
    }
     case "`name`": {
     return name;
    }
     case "`original_id`": {
     return original_id;
    }
     case "`badge_url`": {
     return badge_url;
    }
     case "`slug`": {
     return slug;
    }
     case "`url`": {
     return url;
    }
     case "`dark_logo_url`": {
     return dark_logo_url;
    }
     case "`light_logo_url`": {
     return light_logo_url;
    }
     case "`light_logo_url_1_1`": {
     return light_logo_url_1_1;
    }
     case "`light_logo_url_16_9`": {
     return light_logo_url_16_9;
    }
     case "`light_logo_url_10_4`": {
     return light_logo_url_10_4;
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
     case "`color`": {
     return color;
    }
     case "`twitter_url`": {
     return twitter_url;
    }
     case "`facebook_url`": {
     return facebook_url;
    }
     case "`summary_text`": {
     return summary_text;
    }
     case "`last_updated`": {
     return last_updated;
    }
    default:
     throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Channel model, Number id) {
   // Receives the key SQLite assigned after an insert that left db_id out, and stores it on the
   // model. This is what lets later update, delete and exists calls, which all key on db_id, find
   // the new row.
   model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Channel model) {
   // Read as the model's key by the library's saver; it is paired with updateAutoIncrement, which
   // writes the same field.
   return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
   // Returned unquoted, unlike the backtick-quoted names in the SQL strings and ContentValues
   // keys.
   return "db_id";
  }

  @Override
  public final String getTableName() {
   // Quoted with backticks, matching the table name written into every SQL string of this class.
   return "`Channel`";
  }

  @Override
  public final ModelSaver<Channel> createSingleModelSaver() {
    // AutoIncrementModelSaver suits a table whose key the database assigns; it relies on
    // getAutoIncrementingId and updateAutoIncrement to read and store that key.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getCompiledStatementQuery() {
   // Column order here is db_id, then last_updated, then the rest, as bindToStatement binds
   // them. There are 24 placeholders, one per column.
   return "INSERT INTO `Channel`(`db_id`,`last_updated`,`id`,`name`,`original_id`,`badge_url`,`slug`,`url`,`dark_logo_url`,`light_logo_url`,`light_logo_url_1_1`,`light_logo_url_16_9`,`light_logo_url_10_4`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`color`,`twitter_url`,`facebook_url`,`summary_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
   // AUTOINCREMENT keeps SQLite from reusing the db_id of a deleted row. UNIQUE ON CONFLICT
   // REPLACE on id means that inserting a channel whose id already exists replaces the old row
   // instead of failing. For example, inserting id "a" twice through getInsertStatementQuery
   // leaves one row for "a", and because db_id is not supplied there, that row gets a fresh db_id.
   // The column order here matches ALL_COLUMN_PROPERTIES.
   return "CREATE TABLE IF NOT EXISTS `Channel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `original_id` TEXT, `badge_url` TEXT, `slug` TEXT, `url` TEXT, `dark_logo_url` TEXT, `light_logo_url` TEXT, `light_logo_url_1_1` TEXT, `light_logo_url_16_9` TEXT, `light_logo_url_10_4` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `color` TEXT, `twitter_url` TEXT, `facebook_url` TEXT, `summary_text` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
   // Leaves db_id out so SQLite assigns it; its 23 placeholders are filled by
   // bindToInsertStatement with start 0, at positions 1 to 23.
   return "INSERT INTO `Channel`(`last_updated`,`id`,`name`,`original_id`,`badge_url`,`slug`,`url`,`dark_logo_url`,`light_logo_url`,`light_logo_url_1_1`,`light_logo_url_16_9`,`light_logo_url_10_4`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`color`,`twitter_url`,`facebook_url`,`summary_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
   // The 24 SET values follow the column order of ALL_COLUMN_PROPERTIES. The 25th placeholder is
   // the WHERE key, which bindToUpdateStatement fills with db_id last.
   return "UPDATE `Channel` SET `last_updated`=?,`db_id`=?,`id`=?,`name`=?,`original_id`=?,`badge_url`=?,`slug`=?,`url`=?,`dark_logo_url`=?,`light_logo_url`=?,`light_logo_url_1_1`=?,`light_logo_url_16_9`=?,`light_logo_url_10_4`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`color`=?,`twitter_url`=?,`facebook_url`=?,`summary_text`=? WHERE `db_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
   // Removes exactly one row by key; bindToDeleteStatement fills the single placeholder with
   // db_id.
   return "DELETE FROM `Channel` WHERE `db_id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, in its last_updated-first order.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Channel model) {
    // db_id is left out here so an insert from these values lets SQLite assign the key;
    // bindToContentValues adds db_id when the key must be included. Keys are backtick-quoted like
    // the names in the SQL strings.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`original_id`", model.original_id);
    values.put("`badge_url`", model.badge_url);
    values.put("`slug`", model.slug);
    values.put("`url`", model.url);
    values.put("`dark_logo_url`", model.dark_logo_url);
    values.put("`light_logo_url`", model.light_logo_url);
    values.put("`light_logo_url_1_1`", model.light_logo_url_1_1);
    values.put("`light_logo_url_16_9`", model.light_logo_url_16_9);
    values.put("`light_logo_url_10_4`", model.light_logo_url_10_4);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
    values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
    values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
    values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
    values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
    values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    values.put("`color`", model.color);
    values.put("`twitter_url`", model.twitter_url);
    values.put("`facebook_url`", model.facebook_url);
    values.put("`summary_text`", model.summary_text);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Channel model) {
    // Puts db_id first, then reuses bindToInsertValues for the other 23 columns, so the map ends
    // up holding all 24.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Channel model,
      int start) {
    // The start offset shifts every position. With start 0 this fills placeholders 1 to 23 of
    // getInsertStatementQuery. With start 1, as bindToStatement calls it, it fills 2 to 24 of
    // getCompiledStatementQuery, after db_id. bindStringOrNull lets a null field be stored as SQL
    // NULL.
    sqLiteStatement.bindLong(1 + start, model.last_updated);
    sqLiteStatement.bindStringOrNull(2 + start, model.id);
    sqLiteStatement.bindStringOrNull(3 + start, model.name);
    sqLiteStatement.bindStringOrNull(4 + start, model.original_id);
    sqLiteStatement.bindStringOrNull(5 + start, model.badge_url);
    sqLiteStatement.bindStringOrNull(6 + start, model.slug);
    sqLiteStatement.bindStringOrNull(7 + start, model.url);
    sqLiteStatement.bindStringOrNull(8 + start, model.dark_logo_url);
    sqLiteStatement.bindStringOrNull(9 + start, model.light_logo_url);
    sqLiteStatement.bindStringOrNull(10 + start, model.light_logo_url_1_1);
    sqLiteStatement.bindStringOrNull(11 + start, model.light_logo_url_16_9);
    sqLiteStatement.bindStringOrNull(12 + start, model.light_logo_url_10_4);
    sqLiteStatement.bindStringOrNull(13 + start, model.thumbnail_url);
    sqLiteStatement.bindStringOrNull(14 + start, model.thumbnail_url_2_3);
    sqLiteStatement.bindStringOrNull(15 + start, model.thumbnail_url_16_9);
    sqLiteStatement.bindStringOrNull(16 + start, model.thumbnail_url_10_4);
    sqLiteStatement.bindStringOrNull(17 + start, model.thumbnail_url_10_3);
    sqLiteStatement.bindStringOrNull(18 + start, model.thumbnail_url_7_10);
    sqLiteStatement.bindStringOrNull(19 + start, model.thumbnail_url_1_1);
    sqLiteStatement.bindStringOrNull(20 + start, model.color);
    sqLiteStatement.bindStringOrNull(21 + start, model.twitter_url);
    sqLiteStatement.bindStringOrNull(22 + start, model.facebook_url);
    sqLiteStatement.bindStringOrNull(23 + start, model.summary_text);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Channel model) {
    // db_id takes placeholder 1 of the compiled statement, so the remaining columns are bound with
    // start 1. Changing either order without the other puts values into the wrong columns.
    sqLiteStatement.bindLong(1, model.db_id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Channel model) {
    // Positions follow the SET list of getUpdateStatementQuery, not the insert order: last_updated
    // is 1, db_id is 2 and id moves to 3. For a model with db_id 7, positions 2 and 25 both
    // receive 7, so the SET writes the key back unchanged and the WHERE selects row 7.
    sqLiteStatement.bindLong(1, model.last_updated);
    sqLiteStatement.bindLong(2, model.db_id);
    sqLiteStatement.bindStringOrNull(3, model.id);
    sqLiteStatement.bindStringOrNull(4, model.name);
    sqLiteStatement.bindStringOrNull(5, model.original_id);
    sqLiteStatement.bindStringOrNull(6, model.badge_url);
    sqLiteStatement.bindStringOrNull(7, model.slug);
    sqLiteStatement.bindStringOrNull(8, model.url);
    sqLiteStatement.bindStringOrNull(9, model.dark_logo_url);
    sqLiteStatement.bindStringOrNull(10, model.light_logo_url);
    sqLiteStatement.bindStringOrNull(11, model.light_logo_url_1_1);
    sqLiteStatement.bindStringOrNull(12, model.light_logo_url_16_9);
    sqLiteStatement.bindStringOrNull(13, model.light_logo_url_10_4);
    sqLiteStatement.bindStringOrNull(14, model.thumbnail_url);
    sqLiteStatement.bindStringOrNull(15, model.thumbnail_url_2_3);
    sqLiteStatement.bindStringOrNull(16, model.thumbnail_url_16_9);
    sqLiteStatement.bindStringOrNull(17, model.thumbnail_url_10_4);
    sqLiteStatement.bindStringOrNull(18, model.thumbnail_url_10_3);
    sqLiteStatement.bindStringOrNull(19, model.thumbnail_url_7_10);
    sqLiteStatement.bindStringOrNull(20, model.thumbnail_url_1_1);
    sqLiteStatement.bindStringOrNull(21, model.color);
    sqLiteStatement.bindStringOrNull(22, model.twitter_url);
    sqLiteStatement.bindStringOrNull(23, model.facebook_url);
    sqLiteStatement.bindStringOrNull(24, model.summary_text);
    // The same db_id is bound a second time, for the WHERE clause; position 25 is the only
    // placeholder outside the SET list.
    sqLiteStatement.bindLong(25, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Channel model) {
    sqLiteStatement.bindLong(1, model.db_id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Channel model) {
    // Fields are read by column name rather than by index, so the cursor's column order need not
    // match ALL_COLUMN_PROPERTIES or any statement order.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.original_id = cursor.getStringOrDefault("original_id");
    model.badge_url = cursor.getStringOrDefault("badge_url");
    model.slug = cursor.getStringOrDefault("slug");
    model.url = cursor.getStringOrDefault("url");
    model.dark_logo_url = cursor.getStringOrDefault("dark_logo_url");
    model.light_logo_url = cursor.getStringOrDefault("light_logo_url");
    model.light_logo_url_1_1 = cursor.getStringOrDefault("light_logo_url_1_1");
    model.light_logo_url_16_9 = cursor.getStringOrDefault("light_logo_url_16_9");
    model.light_logo_url_10_4 = cursor.getStringOrDefault("light_logo_url_10_4");
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
    model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
    model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
    model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
    model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
    model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    model.color = cursor.getStringOrDefault("color");
    model.twitter_url = cursor.getStringOrDefault("twitter_url");
    model.facebook_url = cursor.getStringOrDefault("facebook_url");
    model.summary_text = cursor.getStringOrDefault("summary_text");
  }

  @Override
  public final boolean exists(Channel model, DatabaseWrapper wrapper) {
    // The db_id > 0 test short-circuits: a model with db_id 0 or below is reported absent without
    // running the count query. Otherwise this counts the rows matching getPrimaryConditionClause
    // through the given wrapper.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(Channel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Channel model) {
    // Builds a single db_id = model.db_id condition, so lookups match on the key alone and never
    // on the unique id column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final boolean delete(Channel model) {
    // The channel row is deleted before its shows. The shows are deleted only when getShows()
    // returns non-null, and the returned flag reports the channel delete alone, not the shows.
    boolean successful =  super.delete(model);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).deleteAll(model.getShows());
    }
    // The shows field is cleared whether or not the delete succeeded, so the model stops holding
    // the list just passed to deleteAll.
    model.shows = null;
    return successful;
  }

  @Override
  public final boolean delete(Channel model, DatabaseWrapper wrapper) {
    // Same steps as delete(Channel), but the caller's wrapper is passed to both the channel delete
    // and the show deletes, so both run through the database access the caller chose.
    boolean successful =  super.delete(model, wrapper);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).deleteAll(model.getShows(), wrapper);
    }
    model.shows = null;
    return successful;
  }

  @Override
  public final boolean save(Channel model) {
    // Saves the channel first, then every show from getShows(); unlike delete, the shows field is
    // left as it was. The flag is the channel save's result only.
    boolean successful =  super.save(model);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).saveAll(model.getShows());
    }
    return successful;
  }

  @Override
  public final long insert(Channel model) {
    // The returned long comes from the channel insert alone; the show inserts run afterward and do
    // not change it.
    long successful =  super.insert(model);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).insertAll(model.getShows());
    }
    return successful;
  }

  @Override
  public final boolean update(Channel model) {
    // The update is applied to the shows only when getShows() is non-null, and the result reflects
    // only the channel row.
    boolean successful =  super.update(model);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).updateAll(model.getShows());
    }
    return successful;
  }

  @Override
  public final boolean save(Channel model, DatabaseWrapper wrapper) {
    // Wrapper form of save: the channel and its shows are written through the same wrapper the
    // caller supplied.
    boolean successful =  super.save(model, wrapper);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).saveAll(model.getShows(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(Channel model, DatabaseWrapper wrapper) {
    // Wrapper form of insert: the show inserts use the same wrapper as the channel insert, and the
    // return value is still the channel insert's alone.
    long successful =  super.insert(model, wrapper);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).insertAll(model.getShows(), wrapper);
    }
    return successful;
  }

  @Override
  public final boolean update(Channel model, DatabaseWrapper wrapper) {
    // Wrapper form of update: the channel and show updates go through one caller-supplied wrapper,
    // and only the channel update decides the result.
    boolean successful =  super.update(model, wrapper);
    if(model.getShows() != null) {
      FlowManager.getModelAdapter(Show.class).updateAll(model.getShows(), wrapper);
    }
    return successful;
  }
}
