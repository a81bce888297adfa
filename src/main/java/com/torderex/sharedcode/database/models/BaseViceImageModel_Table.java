/*
 * Maps BaseViceImageModel onto a SQLite table for DBFlow. It supplies typed column properties for
 * queries and the SQL strings for create, insert, update and delete. Its bind methods fill those
 * strings' placeholders in exactly the order the strings list the columns, and loadFromCursor
 * reads rows back by column name. db_id is the auto-increment primary key that update, delete and
 * exists rely on, while id is kept unique by replacing on conflict. indexPosition and module_type,
 * which the parcel helper carries, have no column here and are not stored by this adapter.
 */
package com.torderex.sharedcode.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BaseViceImageModel_Table extends ModelAdapter<BaseViceImageModel> {
  /**
   * Typed column references for building DBFlow queries, such as db_id.eq(...) in
   * getPrimaryConditionClause. Each name matches a column in getCreationQuery.
   */
  public static final Property<Long> last_updated = new Property<Long>(BaseViceImageModel.class, "last_updated");

  public static final Property<Long> db_id = new Property<Long>(BaseViceImageModel.class, "db_id");

  public static final Property<String> id = new Property<String>(BaseViceImageModel.class, "id");

  public static final Property<String> alt_text = new Property<String>(BaseViceImageModel.class, "alt_text");

  public static final Property<String> caption = new Property<String>(BaseViceImageModel.class, "caption");

  public static final Property<String> credit = new Property<String>(BaseViceImageModel.class, "credit");

  public static final Property<String> filename = new Property<String>(BaseViceImageModel.class, "filename");

  public static final Property<String> filesize = new Property<String>(BaseViceImageModel.class, "filesize");

  public static final Property<String> cover_json = new Property<String>(BaseViceImageModel.class, "cover_json");

  public static final Property<String> thumbnail_url = new Property<String>(BaseViceImageModel.class, "thumbnail_url");

  public static final Property<String> thumbnail_url_16_9 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_16_9");

  public static final Property<String> thumbnail_url_1_1 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_1_1");

  public static final Property<String> thumbnail_url_2_3 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_2_3");

  public static final Property<String> thumbnail_url_10_4 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_10_4");

  public static final Property<String> thumbnail_url_10_3 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_10_3");

  public static final Property<String> thumbnail_url_7_10 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_7_10");

  public static final Property<String> thumbnail_url_952_498 = new Property<String>(BaseViceImageModel.class, "thumbnail_url_952_498");

  /**
   * Listed in the same column order as the creation query.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{last_updated,db_id,id,alt_text,caption,credit,filename,filesize,cover_json,thumbnail_url,thumbnail_url_16_9,thumbnail_url_1_1,thumbnail_url_2_3,thumbnail_url_10_4,thumbnail_url_10_3,thumbnail_url_7_10,thumbnail_url_952_498};

  public BaseViceImageModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseViceImageModel> getModelClass() {
    return BaseViceImageModel.class;
  }

  @Override
  public final BaseViceImageModel newInstance() {
    return new BaseViceImageModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "caption" and "`caption`" reach the
    // quoted case labels below.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`last_updated`": {
        return last_updated;
      }
      case "`db_id`": {
        return db_id;
      }
      case "`id`": {
        return id;
      }
      case "`alt_text`": {
        return alt_text;
      }
      case "`caption`": {
        return caption;
      }
      case "`credit`": {
        return credit;
      }
      case "`filename`": {
        return filename;
      }
      case "`filesize`": {
        return filesize;
      }
      case "`cover_json`": {
        return cover_json;
      }
      case "`thumbnail_url`": {
        return thumbnail_url;
      }
      case "`thumbnail_url_16_9`": {
        return thumbnail_url_16_9;
      }
      case "`thumbnail_url_1_1`": {
        return thumbnail_url_1_1;
      }
      case "`thumbnail_url_2_3`": {
        return thumbnail_url_2_3;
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
      case "`thumbnail_url_952_498`": {
        return thumbnail_url_952_498;
      }
      default: {
        // Any name that is not one of the 17 columns ends here, including a name that differs only
        // in letter case, because the string switch is case-sensitive.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void updateAutoIncrement(BaseViceImageModel model, Number id) {
    // Stores the generated row id on the model; db_id is the key that the update, delete and
    // exists methods use.
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseViceImageModel model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the column declared AUTOINCREMENT in getCreationQuery, which is also the field
    // updateAutoIncrement sets.
    return "db_id";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseViceImageModel model) {
    // db_id is left out so that an insert lets SQLite's AUTOINCREMENT assign it. The keys are
    // backtick-quoted like the column names in the SQL strings.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`alt_text`", model.alt_text);
    values.put("`caption`", model.caption);
    values.put("`credit`", model.credit);
    values.put("`filename`", model.filename);
    values.put("`filesize`", model.filesize);
    values.put("`cover_json`", model.cover_json);
    values.put("`thumbnail_url`", model.thumbnail_url);
    values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
    values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
    values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
    values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
    values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
    values.put("`thumbnail_url_952_498`", model.thumbnail_url_952_498);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaseViceImageModel model) {
    // Unlike bindToInsertValues, this variant carries db_id, so the values also hold the row's
    // key.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseViceImageModel model,
      int start) {
    // Positions 1 to 16 plus start follow the column order of getInsertStatementQuery. With start
    // 0, last_updated binds to placeholder 1 and thumbnail_url_952_498 to placeholder 16.
    // bindStringOrNull binds SQL NULL for a null field.
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.alt_text);
    statement.bindStringOrNull(4 + start, model.caption);
    statement.bindStringOrNull(5 + start, model.credit);
    statement.bindStringOrNull(6 + start, model.filename);
    statement.bindStringOrNull(7 + start, model.filesize);
    statement.bindStringOrNull(8 + start, model.cover_json);
    statement.bindStringOrNull(9 + start, model.thumbnail_url);
    statement.bindStringOrNull(10 + start, model.thumbnail_url_16_9);
    statement.bindStringOrNull(11 + start, model.thumbnail_url_1_1);
    statement.bindStringOrNull(12 + start, model.thumbnail_url_2_3);
    statement.bindStringOrNull(13 + start, model.thumbnail_url_10_4);
    statement.bindStringOrNull(14 + start, model.thumbnail_url_10_3);
    statement.bindStringOrNull(15 + start, model.thumbnail_url_7_10);
    statement.bindStringOrNull(16 + start, model.thumbnail_url_952_498);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaseViceImageModel model) {
    // getCompiledStatementQuery lists db_id first, so db_id takes placeholder 1. The shared insert
    // binding then runs with start 1 and fills placeholders 2 to 17.
    statement.bindLong(1 , model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseViceImageModel model) {
    // The 17 SET placeholders follow getUpdateStatementQuery's column order. Placeholder 18 is the
    // WHERE db_id, so db_id is bound twice and the row keeps its key.
    statement.bindLong(1, model.last_updated);
    statement.bindLong(2, model.db_id);
    statement.bindStringOrNull(3, model.id);
    statement.bindStringOrNull(4, model.alt_text);
    statement.bindStringOrNull(5, model.caption);
    statement.bindStringOrNull(6, model.credit);
    statement.bindStringOrNull(7, model.filename);
    statement.bindStringOrNull(8, model.filesize);
    statement.bindStringOrNull(9, model.cover_json);
    statement.bindStringOrNull(10, model.thumbnail_url);
    statement.bindStringOrNull(11, model.thumbnail_url_16_9);
    statement.bindStringOrNull(12, model.thumbnail_url_1_1);
    statement.bindStringOrNull(13, model.thumbnail_url_2_3);
    statement.bindStringOrNull(14, model.thumbnail_url_10_4);
    statement.bindStringOrNull(15, model.thumbnail_url_10_3);
    statement.bindStringOrNull(16, model.thumbnail_url_7_10);
    statement.bindStringOrNull(17, model.thumbnail_url_952_498);
    statement.bindLong(18, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseViceImageModel model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.db_id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseViceImageModel model) {
    // Reads by column name rather than by position, so the column order of the result set does not
    // matter. The OrDefault getters fall back to a default value when a column is absent or null.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.alt_text = cursor.getStringOrDefault("alt_text");
    model.caption = cursor.getStringOrDefault("caption");
    model.credit = cursor.getStringOrDefault("credit");
    model.filename = cursor.getStringOrDefault("filename");
    model.filesize = cursor.getStringOrDefault("filesize");
    model.cover_json = cursor.getStringOrDefault("cover_json");
    model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
    model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
    model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
    model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
    model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
    model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
    model.thumbnail_url_952_498 = cursor.getStringOrDefault("thumbnail_url_952_498");
  }

  @Override
  public final boolean exists(BaseViceImageModel model, DatabaseWrapper wrapper) {
    // A db_id of 0 or below, as on a model that was never saved, returns false without querying.
    // Otherwise the method counts the rows that match the primary-key clause and reports whether
    // any exist.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(BaseViceImageModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseViceImageModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // db_id alone identifies a row; the id column is unique too, but it is not used here.
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing row ids. Because id is UNIQUE ON CONFLICT REPLACE,
    // inserting a row with an id already stored deletes the old row and inserts the new one, which
    // receives a new db_id. Several rows may still have a null id, since NULLs never conflict
    // under UNIQUE in SQLite.
    return "CREATE TABLE IF NOT EXISTS `BaseViceImageModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `alt_text` TEXT, `caption` TEXT, `credit` TEXT, `filename` TEXT, `filesize` TEXT, `cover_json` TEXT, `thumbnail_url` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_1_1` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_952_498` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // 16 columns without db_id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `BaseViceImageModel`(`last_updated`,`id`,`alt_text`,`caption`,`credit`,`filename`,`filesize`,`cover_json`,`thumbnail_url`,`thumbnail_url_16_9`,`thumbnail_url_1_1`,`thumbnail_url_2_3`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_952_498`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with db_id as the first column, giving 17 placeholders, filled by
    // bindToStatement.
    return "INSERT INTO `BaseViceImageModel`(`db_id`,`last_updated`,`id`,`alt_text`,`caption`,`credit`,`filename`,`filesize`,`cover_json`,`thumbnail_url`,`thumbnail_url_16_9`,`thumbnail_url_1_1`,`thumbnail_url_2_3`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_952_498`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 18 placeholders in total, the last one for the WHERE clause; bindToUpdateStatement fills
    // them in this order.
    return "UPDATE `BaseViceImageModel` SET `last_updated`=?,`db_id`=?,`id`=?,`alt_text`=?,`caption`=?,`credit`=?,`filename`=?,`filesize`=?,`cover_json`=?,`thumbnail_url`=?,`thumbnail_url_16_9`=?,`thumbnail_url_1_1`=?,`thumbnail_url_2_3`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_952_498`=? WHERE `db_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseViceImageModel` WHERE `db_id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so that it can be placed in SQL as it is.
    return "`BaseViceImageModel`";
  }

  @Override
  public final ModelSaver<BaseViceImageModel> createSingleModelSaver() {
    // Matches the AUTOINCREMENT db_id column. This saver works with updateAutoIncrement and
    // getAutoIncrementingId to keep the generated key on the model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<BaseViceImageModel>();
  }
}
