/*
 * Maps BaseContributionViceModel to its SQLite table for DBFlow. It names the three columns, binds
 * model values into insert, update and delete statements, loads models from cursors and supplies
 * the SQL text. db_id is an auto-increment primary key, so plain inserts leave it out, and the
 * generated id is written back through updateAutoIncrement. Each statement binder must follow the
 * column order of its matching SQL string.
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
 * This is generated code. Please do not modify
 */
public final class BaseContributionViceModel_Table extends ModelAdapter<BaseContributionViceModel> {
  public static final Property<Long> last_updated = new Property<Long>(BaseContributionViceModel.class, "last_updated");

  public static final Property<Long> db_id = new Property<Long>(BaseContributionViceModel.class, "db_id");

  public static final Property<String> contribution_id = new Property<String>(BaseContributionViceModel.class, "contribution_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated,db_id,contribution_id};

  public final Class<BaseContributionViceModel> getModelClass() {
    return BaseContributionViceModel.class;
  }

  public final BaseContributionViceModel newInstance() {
    return new BaseContributionViceModel();
  }

  /**
   * Quotes the name with backticks when needed before matching, so both "db_id" and "`db_id`"
   * resolve; any other name throws IllegalArgumentException.
   */
  public final Property getProperty(String name) {
    name=QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`last_updated`":  {
        return last_updated;
      }
      case "`db_id`":  {
        return db_id;
      }
      case "`contribution_id`":  {
        return contribution_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BaseContributionViceModel model, Number id) {
    model.db_id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseContributionViceModel model) {
    return model.db_id;
  }

  @Override
  public final ModelSaver<BaseContributionViceModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<BaseContributionViceModel>();
  }

  public BaseContributionViceModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves db_id out so SQLite assigns it on insert; bindToContentValues adds it for writes that
   * carry an existing id.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, BaseContributionViceModel model) {
    contentValues.put("`last_updated`", model.last_updated);
    contentValues.put("`contribution_id`", model.contribution_id != null ? model.contribution_id : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaseContributionViceModel model) {
    contentValues.put("`db_id`", model.db_id);
    bindToInsertValues(contentValues,model);
  }

  /**
   * Binds at start+1 and start+2; with start 0 these are the two placeholders of
   * getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, BaseContributionViceModel model, int start) {
    sqLiteStatement.bindLong(1+start, model.last_updated);
    sqLiteStatement.bindStringOrNull(2+start, model.contribution_id != null ? model.contribution_id : null);
  }

  /**
   * Binds db_id to the first placeholder and shifts the rest by one. This gives db_id at 1,
   * last_updated at 2 and contribution_id at 3, matching getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, BaseContributionViceModel model) {
    sqLiteStatement.bindLong(1, model.db_id);
    bindToInsertStatement(sqLiteStatement,model,1);
  }

  /**
   * db_id is bound twice, at 2 for the SET list and at 4 for the WHERE clause, following
   * getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, BaseContributionViceModel model) {
    sqLiteStatement.bindLong(1, model.last_updated);
    sqLiteStatement.bindLong(2, model.db_id);
    sqLiteStatement.bindStringOrNull(3, model.contribution_id != null ? model.contribution_id : null);
    sqLiteStatement.bindLong(4, model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BaseContributionViceModel model) {
    sqLiteStatement.bindLong(1, model.db_id);
  }

  /**
   * Uses the default-returning cursor getters, so a value that is absent falls back to a default
   * instead of failing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseContributionViceModel model) {
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.contribution_id = cursor.getStringOrDefault("contribution_id");
  }

  /**
   * An unsaved model has db_id 0, so the short-circuit returns false without querying; otherwise
   * it checks for a row matching the primary key.
   */
  @Override
  public final boolean exists(BaseContributionViceModel model, DatabaseWrapper wrapper) {
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(BaseContributionViceModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary key is db_id alone, so exists and the delete and update statements all find rows
   * by it.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseContributionViceModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BaseContributionViceModel`(`db_id`,`last_updated`,`contribution_id`) VALUES (?,?,?)";
  }

  /**
   * contribution_id is UNIQUE ON CONFLICT REPLACE. Inserting a row with an existing
   * contribution_id deletes the old row and inserts the new one, which gets a fresh db_id instead
   * of keeping the old one.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseContributionViceModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contribution_id` TEXT UNIQUE ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseContributionViceModel` WHERE `db_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BaseContributionViceModel`(`last_updated`,`contribution_id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BaseContributionViceModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseContributionViceModel` SET `last_updated`=?,`db_id`=?,`contribution_id`=? WHERE `db_id`=?";
  }
}
