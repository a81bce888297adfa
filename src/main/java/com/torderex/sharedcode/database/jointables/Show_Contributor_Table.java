/*
 * Maps Show_Contributor objects to the SQLite table `Show_Contributor` for DBFlow, storing each
 * side of the link as a foreign key to the db_id column of the Show and Contributor tables. On
 * writes, the bind methods take db_id from the attached models and write NULL when a model is
 * missing. On reads, loadFromCursor fills id and last_updated from the row, then runs one extra
 * select per key to load the linked Show and Contributor. Parameter positions in every bind method
 * must match the column order of the SQL strings near the end.
 */
package com.torderex.sharedcode.database.jointables;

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
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Contributor_Table;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;

/**
 * Represents the TableModel for:
 * {@link Show_Contributor}
 */
public final class Show_Contributor_Table extends ModelAdapter<Show_Contributor> {
  /**
   * Typed column handles for queries; show_db_id and contributor_db_id hold the db_id of the
   * linked models, not the models themselves.
   */
  public static final Property<Long> id = new Property<Long>(Show_Contributor.class, "id");

  public static final Property<Long> last_updated = new Property<Long>(Show_Contributor.class, "last_updated");

  public static final Property<Long> show_db_id = new Property<Long>(Show_Contributor.class, "show_db_id");

  public static final Property<Long> contributor_db_id = new Property<Long>(Show_Contributor.class, "contributor_db_id");

  /**
   * The order id, last_updated, show_db_id, contributor_db_id is the order the full-row insert and
   * update bind.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,last_updated,show_db_id,contributor_db_id};

  public Show_Contributor_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Show_Contributor> getModelClass() {
    return Show_Contributor.class;
  }

  @Override
  public final Show_Contributor newInstance() {
    return new Show_Contributor();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick quoting makes bare and quoted names equivalent; a name not in this table throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":
        return id;

      case "`last_updated`":
        return last_updated;

      case "`show_db_id`":
        return show_db_id;

      case "`contributor_db_id`":
        return contributor_db_id;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Show_Contributor model, Number id) {
    // Stores the id the database assigned; exists and getPrimaryConditionClause then match on it.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Show_Contributor model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`Show_Contributor`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<Show_Contributor> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  /**
   * Only the db_id of each linked model is stored. A null show or contributor becomes a NULL key,
   * which the schema allows, so a half-filled link can still be written.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Show_Contributor model) {

    contentValues.put("`last_updated`", model.last_updated);

    if (model.show != null) {
      contentValues.put("`show_db_id`", model.show.db_id);
    } else {
      contentValues.putNull("`show_db_id`");
    }

    if (model.contributor != null) {
      contentValues.put("`contributor_db_id`", model.contributor.db_id);
    } else {
      contentValues.putNull("`contributor_db_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Show_Contributor model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  /**
   * With start 0 the three values go to ?1 to ?3 of getInsertStatementQuery. bindToStatement
   * passes 1 so they shift to ?2 to ?4 after id; for example, contributor lands on 3 + 1 = ?4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Show_Contributor model, int start) {

    databaseStatement.bindLong(1 + start, model.last_updated);

    if (model.show != null) {
      databaseStatement.bindLong(2 + start, model.show.db_id);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.contributor != null) {
      databaseStatement.bindLong(3 + start, model.contributor.db_id);
    } else {
      databaseStatement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Show_Contributor model) {
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Show_Contributor model) {
    // Five placeholders matching getUpdateStatementQuery: id, last_updated, the show key and the
    // contributor key for SET, then id again for WHERE.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.last_updated);

    if (model.show != null) {
      databaseStatement.bindLong(3, model.show.db_id);
    } else {
      databaseStatement.bindNull(3);
    }

    if (model.contributor != null) {
      databaseStatement.bindLong(4, model.contributor.db_id);
    } else {
      databaseStatement.bindNull(4);
    }

    databaseStatement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Show_Contributor model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Show_Contributor model) {
    // A missing or NULL id or last_updated falls back to 0 through getLongOrDefault.
    model.id = cursor.getLongOrDefault("id");
    model.last_updated = cursor.getLongOrDefault("last_updated");
    // The linked Show is loaded only when the key column is in the cursor and not NULL. Each load
    // is its own single-row query, so reading n rows can cost up to 2n extra queries. If no Show
    // has that db_id, querySingle gives null.
    int index_show = cursor.getColumnIndex("show_db_id");
    if(index_show != -1 && !cursor.isNull(index_show)) {
      model.show = SQLite.select()
          .from(Show.class).where()
          .and(Show_Table.db_id.eq(cursor.getLong(index_show))).querySingle();
    } else
    {
      model.show = null;
    }
    // Same pattern for the contributor: an absent column, a NULL key or no matching Contributor
    // all leave the field null.
    int index_contributor = cursor.getColumnIndex("contributor_db_id");
    if(index_contributor != -1 && !cursor.isNull(index_contributor)) {
      model.contributor = SQLite.select()
          .from(Contributor.class).where()
          .and(Contributor_Table.db_id.eq(cursor.getLong(index_contributor))).querySingle();
    } else
    {
      model.contributor = null;
    }
  }

  @Override
  public final boolean exists(Show_Contributor model, DatabaseWrapper wrapper) {
    // A non-positive id means the row was never saved, so no count query runs.
    return model.id > 0
    && SQLite.selectCountOf()
        .from(Show_Contributor.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Show_Contributor model) {
    // Matches on id only; the foreign keys play no part in identity, and nothing in the schema
    // stops two rows from linking the same pair.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists columns without id so SQLite assigns it; the order matches bindToInsertStatement.
    return "INSERT INTO `Show_Contributor`(`last_updated`,`show_db_id`,`contributor_db_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Show_Contributor`(`id`,`last_updated`,`show_db_id`,`contributor_db_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, including id, for the row keyed by the current id.
    return "UPDATE `Show_Contributor` SET `id`=?,`last_updated`=?,`show_db_id`=?,`contributor_db_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Show_Contributor` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names come from FlowManager when this runs. NO ACTION on update and delete
    // means changes to a Show or Contributor never cascade into these join rows. The key columns
    // have no NOT NULL, which lets the bind methods write NULL.
    return "CREATE TABLE IF NOT EXISTS `Show_Contributor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER, `show_db_id` INTEGER, `contributor_db_id` INTEGER, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contributor_db_id`) REFERENCES " + FlowManager.getTableName(Contributor.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }
}
