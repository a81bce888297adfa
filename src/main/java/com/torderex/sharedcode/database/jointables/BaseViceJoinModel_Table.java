/*
 * Maps BaseViceJoinModel objects to and from the SQLite table `BaseViceJoinModel` for DBFlow. The
 * table holds an auto-incrementing id and a last_updated value. The library calls the bind methods
 * to fill statements or ContentValues, and their parameter order must match the SQL strings
 * returned at the end of the class. Rows are read back through loadFromCursor and found by an
 * id-only primary clause. Inserts leave id out so SQLite assigns it, and updateAutoIncrement
 * copies an assigned id into the model.
 */
package com.torderex.sharedcode.database.jointables;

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
 * Represents the TableModel for:
 * {@link BaseViceJoinModel}
 */
public final class BaseViceJoinModel_Table extends ModelAdapter<BaseViceJoinModel> {
  /**
   * Typed column handle for building queries; its name must match the column name in
   * getCreationQuery.
   */
  public static final Property<Long> id = new Property<Long>(BaseViceJoinModel.class, "id");

  public static final Property<Long> last_updated = new Property<Long>(BaseViceJoinModel.class, "last_updated");

  /**
   * The order is id then last_updated, which is the order the full-row statements bind.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,last_updated};

  public BaseViceJoinModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseViceJoinModel> getModelClass() {
    return BaseViceJoinModel.class;
  }

  @Override
  public final BaseViceJoinModel newInstance() {
    return new BaseViceJoinModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" reach the same case; any
    // other name, including another table's column, throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":
        return id;

      case "`last_updated`":
        return last_updated;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(BaseViceJoinModel model, Number id) {
    // Narrows whatever Number is passed to a long, so the model's id matches the row the database
    // created.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseViceJoinModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`BaseViceJoinModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<BaseViceJoinModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  /**
   * Binds every column except id, so an insert lets AUTOINCREMENT choose the key;
   * bindToContentValues reuses this after adding id itself.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, BaseViceJoinModel model) {

    contentValues.put("`last_updated`", model.last_updated);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaseViceJoinModel model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, BaseViceJoinModel model, int start) {

    // Placeholders are 1-based and shifted by start: the plain insert passes 0 so last_updated
    // lands on ?1, while bindToStatement passes 1 so it lands on ?2 after id.
    databaseStatement.bindLong(1 + start, model.last_updated);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, BaseViceJoinModel model) {
    // Binds id first so the two values line up with the two placeholders of
    // getCompiledStatementQuery.
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BaseViceJoinModel model) {
    // Three placeholders in the order of getUpdateStatementQuery. Id is bound twice, once as the
    // SET value and once for the WHERE match, so with an unchanged id only last_updated really
    // changes.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.last_updated);
    databaseStatement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BaseViceJoinModel model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseViceJoinModel model) {
    // getLongOrDefault yields 0 when the column is absent or NULL, so a partial projection leaves
    // these fields at 0 instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.last_updated = cursor.getLongOrDefault("last_updated");
  }

  @Override
  public final boolean exists(BaseViceJoinModel model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks an unsaved model, so the count query is skipped and false is
    // returned. Otherwise a row with the same id must be present.
    return model.id > 0
    && SQLite.selectCountOf()
        .from(BaseViceJoinModel.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseViceJoinModel model) {
    // The row is identified by id alone, which is what exists uses to find it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out, matching bindToInsertValues, so SQLite assigns it.
    return "INSERT INTO `BaseViceJoinModel`(`last_updated`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, matching the two placeholders bound by bindToStatement.
    return "INSERT INTO `BaseViceJoinModel`(`id`,`last_updated`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseViceJoinModel` SET `id`=?,`last_updated`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseViceJoinModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there; AUTOINCREMENT stops SQLite
    // from reusing ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `BaseViceJoinModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER)";
  }
}
