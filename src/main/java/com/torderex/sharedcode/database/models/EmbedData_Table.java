/*
 * Maps EmbedData objects to and from the `EmbedData` SQLite table through DBFlow's ModelAdapter
 * hooks. Static Property constants name each column for typed queries, and getProperty turns a raw
 * column name back into one of them. The bind methods fill prepared statements or ContentValues in
 * the exact column order of the matching SQL string from the query getters, so a column change
 * must be made in both places. db_id is an auto-increment key that SQLite assigns on insert and
 * the saver writes back through updateAutoIncrement. Every update, delete and existence check
 * finds the row by db_id alone.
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

public final class EmbedData_Table extends ModelAdapter<EmbedData> {
  public static final Property<Long> last_updated = new Property<Long>(EmbedData.class, "last_updated");

  public static final Property<Long> db_id = new Property<Long>(EmbedData.class, "db_id");

  public static final Property<String> id = new Property<String>(EmbedData.class, "id");

  public static final Property<String> thumbnail_url = new Property<String>(EmbedData.class, "thumbnail_url");

  public static final Property<String> type = new Property<String>(EmbedData.class, "type");

  public static final Property<String> url = new Property<String>(EmbedData.class, "url");

  public static final Property<String> html = new Property<String>(EmbedData.class, "html");

  /**
   * The order follows the column order in getCreationQuery: last_updated, db_id, id,
   * thumbnail_url, type, url, html.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated,db_id,id,thumbnail_url,type,url,html};

  public EmbedData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EmbedData> getModelClass() {
    return EmbedData.class;
  }

  @Override
  public final EmbedData newInstance() {
    return new EmbedData();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names may arrive bare or backticked, and quoting first lets both forms match the same case,
    // so "html" and "`html`" each return html. Any other name falls to the default and throws.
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
      case "`thumbnail_url`": {
        return thumbnail_url;
      }
      case "`type`": {
        return type;
      }
      case "`url`": {
        return url;
      }
      case "`html`": {
        return html;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(EmbedData model, Number id) {
    // Runs after an insert to copy the new row id into the model. The Number is narrowed with
    // longValue, so an Integer 5 is stored as 5L.
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(EmbedData model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is UNIQUE ON CONFLICT REPLACE, so inserting a row with an id already in the table makes
    // SQLite delete the older row and keep the new one, which gets a fresh db_id. AUTOINCREMENT
    // keeps SQLite from reusing the db_id of a deleted row.
    return "CREATE TABLE IF NOT EXISTS `EmbedData`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `thumbnail_url` TEXT, `type` TEXT, `url` TEXT, `html` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EmbedData model,
      int start) {
    // Positions are offset by start. With start 0 this fills the six placeholders of
    // getInsertStatementQuery, where db_id is absent and SQLite assigns it. bindToStatement passes
    // 1, which shifts them to positions 2 through 7 behind db_id.
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.thumbnail_url);
    statement.bindStringOrNull(4 + start, model.type);
    statement.bindStringOrNull(5 + start, model.url);
    statement.bindStringOrNull(6 + start, model.html);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EmbedData model) {
    // Keys carry backticks to match the quoted column names. db_id is left out so an insert lets
    // SQLite choose the key.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`type`", model.type);
    values.put("`url`", model.url);
    values.put("`html`", model.html);
  }

  @Override
  public final void bindToContentValues(ContentValues values, EmbedData model) {
    // db_id is added first and then the six insert columns, giving all seven columns when the key
    // is already known.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EmbedData model) {
    // Fills the seven placeholders of getCompiledStatementQuery: db_id at 1, then the other
    // columns at 2 through 7 through the insert binder.
    statement.bindLong(1, model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EmbedData model) {
    // Placeholders 1 to 7 are the SET values of getUpdateStatementQuery, db_id included, and 8 is
    // the WHERE key. The same db_id is bound at 2 and 8, so the row keeps its key.
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindStringOrNull(4, model.thumbnail_url);
    statement.bindStringOrNull(5, model.type);
    statement.bindStringOrNull(6, model.url);
    statement.bindStringOrNull(7, model.html);
    statement.bindLong(8, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EmbedData model) {
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final boolean exists(EmbedData model, DatabaseWrapper wrapper) {
    // A model whose db_id is 0 or less has never been given a row id, so false is returned and the
    // count query is skipped. Otherwise the row is looked up by db_id.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(EmbedData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EmbedData model) {
    // The OrDefault getters return a default instead of throwing when a column is missing from the
    // cursor or holds NULL, so cursors from partial projections still load.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.type = cursor.getStringOrDefault("type");
    model.url = cursor.getStringOrDefault("url");
    model.html = cursor.getStringOrDefault("html");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EmbedData model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause holds only db_id; the unique `id` text column plays no part in finding a row.
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EmbedData`(`db_id`,`last_updated`,`id`,`thumbnail_url`,`type`,`url`,`html`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EmbedData`(`last_updated`,`id`,`thumbnail_url`,`type`,`url`,`html`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`EmbedData`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EmbedData` SET `last_updated`=?,`db_id`=?,`id`=?,`thumbnail_url`=?,`type`=?,`url`=?,`html`=? WHERE `db_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EmbedData` WHERE `db_id`=?";
  }

  @Override
  public final ModelSaver<EmbedData> createSingleModelSaver() {
    // The auto-increment saver inserts without db_id and then stores the generated key through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<EmbedData>();
  }
}
