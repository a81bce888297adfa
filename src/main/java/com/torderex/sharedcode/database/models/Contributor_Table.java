/*
 * Maps Contributor objects to and from the SQLite `Contributor` table for DBFlow. The static
 * Property constants name each column for typed queries. The bind methods copy model fields into
 * ContentValues or positional statement parameters, and loadFromCursor copies a result row back
 * into a model. db_id is the row key: updateAutoIncrement writes the generated value back after an
 * insert, and exists, getPrimaryConditionClause, update and delete all find rows by it. The query
 * strings at the end must keep the placeholder counts and order that the binders fill.
 */
package com.torderex.sharedcode.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * DBFlow adapter for the `Contributor` table. Every binder, query string and column list below
 * uses the same column order (last_updated, db_id, id, then the rest), except the compiled insert,
 * which puts db_id first, so a column change must touch all of them together.
 */
public final class Contributor_Table extends ModelAdapter<Contributor> {
  /**
   * Each Property pairs a column name with its Java type, so callers can build conditions such as
   * db_id.eq(5L) without raw SQL. Every name here must match the column names in getCreationQuery
   * exactly.
   */
  public static final Property<Long> last_updated = new Property<Long>(Contributor.class, "last_updated");

  /**
   * Autoincrement primary key. A value of 0 or less means the model has no row yet, which exists
   * relies on to skip the query.
   */
  public static final Property<Long> db_id = new Property<Long>(Contributor.class, "db_id");

  /**
   * Text identifier kept apart from db_id. The table declares it UNIQUE ON CONFLICT REPLACE, so a
   * second row with the same id replaces the first.
   */
  public static final Property<String> id = new Property<String>(Contributor.class, "id");

  public static final Property<String> first_name = new Property<String>(Contributor.class, "first_name");

  public static final Property<String> last_name = new Property<String>(Contributor.class, "last_name");

  public static final Property<String> full_name = new Property<String>(Contributor.class, "full_name");

  public static final Property<String> slug = new Property<String>(Contributor.class, "slug");

  public static final Property<String> twitter_username = new Property<String>(Contributor.class, "twitter_username");

  public static final Property<String> public_url = new Property<String>(Contributor.class, "public_url");

  public static final Property<String> thumbnail_url = new Property<String>(Contributor.class, "thumbnail_url");

  public static final Property<String> thumbnail_url_2_3 = new Property<String>(Contributor.class, "thumbnail_url_2_3");

  public static final Property<String> thumbnail_url_16_9 = new Property<String>(Contributor.class, "thumbnail_url_16_9");

  public static final Property<String> thumbnail_url_10_4 = new Property<String>(Contributor.class, "thumbnail_url_10_4");

  public static final Property<String> thumbnail_url_10_3 = new Property<String>(Contributor.class, "thumbnail_url_10_3");

  public static final Property<String> thumbnail_url_7_10 = new Property<String>(Contributor.class, "thumbnail_url_7_10");

  public static final Property<String> thumbnail_url_1_1 = new Property<String>(Contributor.class, "thumbnail_url_1_1");

  /**
   * Both counts are stored as String/TEXT rather than numbers, so SQL ordering or comparison on
   * them is textual: "10" sorts before "9".
   */
  public static final Property<String> total_articles = new Property<String>(Contributor.class, "total_articles");

  public static final Property<String> total_videos = new Property<String>(Contributor.class, "total_videos");

  /**
   * Listed in creation-query order. getAllColumnProperties returns this same array instance rather
   * than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
      last_updated,
      db_id,
      id,
      first_name,
      last_name,
      full_name,
      slug,
      twitter_username,
      public_url,
      thumbnail_url,
      thumbnail_url_2_3,
      thumbnail_url_16_9,
      thumbnail_url_10_4,
      thumbnail_url_10_3,
      thumbnail_url_7_10,
      thumbnail_url_1_1,
      total_articles,
      total_videos
  };

  public Contributor_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Contributor> getModelClass() {
    return Contributor.class;
  }

  @Override
  public final Contributor newInstance() {
    return new Contributor();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks only when they are missing, so "slug" and "`slug`" both reach
    // the "`slug`" case below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`last_updated`": {
        return last_updated;
      }
      case "`db_id`": {
        return db_id;
      }
      case "`id`": {
        return id;
      }
      case "`first_name`": {
        return first_name;
      }
      case "`last_name`": {
        return last_name;
      }
      case "`full_name`": {
        return full_name;
      }
      case "`slug`": {
        return slug;
      }
      case "`twitter_username`": {
        return twitter_username;
      }
      case "`public_url`": {
        return public_url;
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
      case "`total_articles`": {
        return total_articles;
      }
      case "`total_videos`": {
        return total_videos;
      }
      // Any name that is not one of the eighteen columns, including a column of another table,
      // ends here with an IllegalArgumentException.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the row id SQLite generated for an insert and stores it in db_id, so later updates
   * and deletes target that row.
   */
  @Override
  public final void updateAutoIncrement(Contributor model, Number id) {
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Contributor model) {
    return model.db_id;
  }

  /**
   * Names the column whose value SQLite generates; it must match the AUTOINCREMENT column in
   * getCreationQuery.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final String getTableName() {
    return "`Contributor`";
  }

  /**
   * Gives DBFlow a saver that knows about the generated db_id, so save and insert paths can call
   * updateAutoIncrement after writing.
   */
  @Override
  public final ModelSaver<Contributor> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Contributor>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Puts every column except db_id, so an insert built from these values lets SQLite choose the
   * key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Contributor model) {
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`first_name`", model.first_name);
    values.put("`last_name`", model.last_name);
    values.put("`full_name`", model.full_name);
    values.put("`slug`", model.slug);
    values.put("`twitter_username`", model.twitter_username);
    values.put("`public_url`", model.public_url);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
    values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
    values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
    values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
    values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
    values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    values.put("`total_articles`", model.total_articles);
    values.put("`total_videos`", model.total_videos);
  }

  /**
   * Adds db_id first and then reuses bindToInsertValues, so the full set of eighteen columns is
   * written for updates.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Contributor model) {
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  /**
   * Fills 17 parameters starting after `start`. With start 0, last_updated goes to index 1 and
   * total_videos to 17, which matches the 17 placeholders of getInsertStatementQuery. Strings go
   * through bindStringOrNull, so a null field binds SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contributor model,
      int start) {
    statement.bindLong(start + 1, model.last_updated);
    statement.bindStringOrNull(start + 2, model.id);
    statement.bindStringOrNull(start + 3, model.first_name);
    statement.bindStringOrNull(start + 4, model.last_name);
    statement.bindStringOrNull(start + 5, model.full_name);
    statement.bindStringOrNull(start + 6, model.slug);
    statement.bindStringOrNull(start + 7, model.twitter_username);
    statement.bindStringOrNull(start + 8, model.public_url);
    statement.bindStringOrNull(start + 9, model.thumbnail_url);
    statement.bindStringOrNull(start + 10, model.thumbnail_url_2_3);
    statement.bindStringOrNull(start + 11, model.thumbnail_url_16_9);
    statement.bindStringOrNull(start + 12, model.thumbnail_url_10_4);
    statement.bindStringOrNull(start + 13, model.thumbnail_url_10_3);
    statement.bindStringOrNull(start + 14, model.thumbnail_url_7_10);
    statement.bindStringOrNull(start + 15, model.thumbnail_url_1_1);
    statement.bindStringOrNull(start + 16, model.total_articles);
    statement.bindStringOrNull(start + 17, model.total_videos);
  }

  /**
   * Binds db_id at index 1 and shifts the remaining values by one (start = 1, so last_updated
   * lands at 2 and total_videos at 18). This matches getCompiledStatementQuery, which lists db_id
   * first and has 18 placeholders.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Contributor model) {
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Indexes 1 to 18 fill the SET list in getUpdateStatementQuery order, and index 19 repeats db_id
   * for the WHERE clause. The row therefore keeps its own key while every other column is
   * overwritten.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Contributor model) {
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindStringOrNull(4, model.first_name);
    statement.bindStringOrNull(5, model.last_name);
    statement.bindStringOrNull(6, model.full_name);
    statement.bindStringOrNull(7, model.slug);
    statement.bindStringOrNull(8, model.twitter_username);
    statement.bindStringOrNull(9, model.public_url);
    statement.bindStringOrNull(10, model.thumbnail_url);
    statement.bindStringOrNull(11, model.thumbnail_url_2_3);
    statement.bindStringOrNull(12, model.thumbnail_url_16_9);
    statement.bindStringOrNull(13, model.thumbnail_url_10_4);
    statement.bindStringOrNull(14, model.thumbnail_url_10_3);
    statement.bindStringOrNull(15, model.thumbnail_url_7_10);
    statement.bindStringOrNull(16, model.thumbnail_url_1_1);
    statement.bindStringOrNull(17, model.total_articles);
    statement.bindStringOrNull(18, model.total_videos);
    statement.bindLong(19, model.db_id);
  }

  /**
   * Binds the single WHERE placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Contributor model) {
    statement.bindLong(1, model.db_id);
  }

  /**
   * Reads columns by name, so the cursor's column order does not matter. The OrDefault getters
   * return 0 for a missing or NULL long column and null for a missing or NULL string, so a partial
   * projection leaves the other fields at those defaults.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Contributor model) {
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.first_name = cursor.getStringOrDefault("first_name");
    model.last_name = cursor.getStringOrDefault("last_name");
    model.full_name = cursor.getStringOrDefault("full_name");
    model.slug = cursor.getStringOrDefault("slug");
    model.twitter_username = cursor.getStringOrDefault("twitter_username");
    model.public_url = cursor.getStringOrDefault("public_url");
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
    model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
    model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
    model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
    model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
    model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    model.total_articles = cursor.getStringOrDefault("total_articles");
    model.total_videos = cursor.getStringOrDefault("total_videos");
  }

  /**
   * Short-circuits on db_id <= 0 and returns false without touching the database. Otherwise it
   * runs a count query restricted by the primary-key clause and reports whether a row with that
   * db_id is present.
   */
  @Override
  public final boolean exists(Contributor model, DatabaseWrapper wrapper) {
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(Contributor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds `db_id = ?` from the model's current key. exists uses it, and DBFlow can use it
   * wherever a single row must be matched.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Contributor model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq((long) model.db_id));
    return clause;
  }

  /**
   * Leaves db_id out of the column list, so SQLite assigns the next key. The 17 placeholders are
   * filled by bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Contributor`(`last_updated`,`id`,`first_name`,`last_name`,`full_name`,`slug`,`twitter_username`,`public_url`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`total_articles`,`total_videos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same insert with db_id supplied explicitly in the first position. It is filled by
   * bindToStatement, so a model that already carries a key keeps it.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Contributor`(`db_id`,`last_updated`,`id`,`first_name`,`last_name`,`full_name`,`slug`,`twitter_username`,`public_url`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`total_articles`,`total_videos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * On insert, `id` UNIQUE ON CONFLICT REPLACE deletes any existing row with the same id before
   * writing the new one. Example: saving id "a" twice without db_id leaves one row whose db_id is
   * the newly generated value, not the old one.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Contributor`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `first_name` TEXT, `last_name` TEXT, `full_name` TEXT, `slug` TEXT, `twitter_username` TEXT, `public_url` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `total_articles` TEXT, `total_videos` TEXT)";
  }

  /**
   * Sets all eighteen columns, db_id included, and matches on db_id. It pairs with
   * bindToUpdateStatement, which binds 19 values.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Contributor` SET `last_updated`=?,`db_id`=?,`id`=?,`first_name`=?,`last_name`=?,`full_name`=?,`slug`=?,`twitter_username`=?,`public_url`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`total_articles`=?,`total_videos`=? WHERE `db_id`=?";
  }

  /**
   * Deletes by key only; other columns play no part in matching.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Contributor` WHERE `db_id`=?";
  }
}
