/*
 * DBFlow adapter mapping BaseViceModel to a table that stores only last_updated, db_id and id;
 * indexPosition and module_type live in memory, JSON and Parcels but not in this table. db_id is
 * an autoincrement primary key that SQLite assigns on insert and updateAutoIncrement writes back.
 * Every update, delete and existence check is keyed on it. Each binder fills placeholders in the
 * order of its matching query string, so a new column has to be added together to the creation
 * query, the query strings, the binders, loadFromCursor and the property list.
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

public final class BaseViceModel_Table extends ModelAdapter<BaseViceModel> {
  public static final Property<Long> last_updated = new Property<>(BaseViceModel.class, "last_updated");

  public static final Property<Long> db_id = new Property<>(BaseViceModel.class, "db_id");

  public static final Property<String> id = new Property<>(BaseViceModel.class, "id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated,db_id,id};

  public BaseViceModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseViceModel> getModelClass() {
    return BaseViceModel.class;
  }

  @Override
  public final BaseViceModel newInstance() {
    return new BaseViceModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` select the same property;
    // any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
      switch (quoted) {
      case "`last_updated`":
        return last_updated;
      case "`db_id`":
        return db_id;
      case "`id`":
        return id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final void updateAutoIncrement(BaseViceModel model, Number id) {
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseViceModel model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final ModelSaver<BaseViceModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<BaseViceModel>();
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on id means inserting a row whose id already exists deletes the
    // old row and inserts a new one, which receives a fresh db_id.
    return "CREATE TABLE IF NOT EXISTS `BaseViceModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE)";
  }

  @Override
  public final String getTableName() {
    return "`BaseViceModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseViceModel model) {
    // db_id is left out so SQLite assigns it through AUTOINCREMENT.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id != null ? model.id : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaseViceModel model) {
    // Full content values add the primary key first, then reuse the insert values for the
    // remaining columns.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseViceModel model,
                            int start) {
    // Positions are offset by start: with start 0 they match the insert query's two placeholders,
    // last_updated at 1 and id at 2.
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaseViceModel model) {
    // The compiled query lists db_id first, so it takes position 1 and start 1 shifts last_updated
    // to 2 and id to 3.
    statement.bindLong(1 , model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseViceModel model) {
    // db_id is bound twice: position 2 rewrites it in the SET list and position 4 selects the row
    // in the WHERE clause.
    statement.bindLong(1 , model.last_updated);
    statement.bindLong(2 , model.db_id);
    statement.bindStringOrNull(3 , model.id);
    statement.bindLong(4 , model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseViceModel model) {
    statement.bindLong(1 , model.db_id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseViceModel model) {
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
  }

  @Override
  public final boolean exists(BaseViceModel model, DatabaseWrapper wrapper) {
    // A db_id of zero or less means the model was never inserted, so the count query is skipped
    // and false is returned.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(BaseViceModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseViceModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BaseViceModel`(`last_updated`,`id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseViceModel` SET `last_updated`=?,`db_id`=?,`id`=? WHERE `db_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BaseViceModel`(`db_id`,`last_updated`,`id`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseViceModel` WHERE `db_id`=?";
  }
}
