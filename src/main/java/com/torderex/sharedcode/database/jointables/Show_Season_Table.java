/*
 * Maps Show_Season objects to the Show_Season SQLite table through DBFlow. It names the four
 * columns, creates the table with foreign keys to the Show and Season tables, and binds model
 * fields into insert, update and delete statements. On write, the linked show and season are
 * stored only as their db_id values, or NULL when a link is absent. On read, loadFromCursor turns
 * those ids back into objects by querying each linked table. The id column auto-increments, so a
 * new model is inserted without an id and receives the assigned row id through
 * updateAutoIncrement.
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
import com.torderex.sharedcode.database.models.Season;
import com.torderex.sharedcode.database.models.Season_Table;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;

public final class Show_Season_Table extends ModelAdapter<Show_Season> {

	public static final Property<Long> id = new Property<Long>(Show_Season.class, "id");

	public static final Property<Long> last_updated = new Property<Long>(Show_Season.class, "last_updated");

	public static final Property<Long> show_db_id = new Property<Long>(Show_Season.class, "show_db_id");

	public static final Property<Long> season_db_id = new Property<Long>(Show_Season.class, "season_db_id");

	/**
	 * The order here is the same column order that the creation, compiled insert and update
	 * queries use.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,last_updated,show_db_id,season_db_id};

	public Show_Season_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<Show_Season> getModelClass() {
		return Show_Season.class;
	}

	@Override
	public final Show_Season newInstance() {
		return new Show_Season();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both id and `id` reach the same case. Any name outside these four
		// columns throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`id`":
				return id;
			case "`last_updated`":
				return last_updated;
			case "`show_db_id`":
				return show_db_id;
			case "`season_db_id`":
				return season_db_id;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(Show_Season model, Number id) {
		// Receives the row id the database assigned on insert, so later updates, deletes and
		// exists checks can find the row by id.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(Show_Season model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<Show_Season> createSingleModelSaver() {
		// An auto-increment saver pairs with getInsertStatementQuery, which leaves id out so the
		// database chooses it.
		return new AutoIncrementModelSaver<Show_Season>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Show_Season model) {
		// Writes only the three non-key columns. A linked show or season is stored as its db_id,
		// and a missing link becomes NULL rather than 0.
		values.put("`last_updated`", model.last_updated);
		if (model.show != null) {
			values.put("`show_db_id`", model.show.db_id);
		} else {
			values.putNull("`show_db_id`");
		}
		if (model.season != null) {
			values.put("`season_db_id`", model.season.db_id);
		} else {
			values.putNull("`season_db_id`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, Show_Season model) {
		// Puts the id in first, then the same three values, for use when the row id is already
		// known.
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Show_Season model, int start) {
		// Placeholder positions are shifted by start. With start 0 they fill 1 to 3 of
		// getInsertStatementQuery; bindToStatement passes 1, so they fill 2 to 4 after the id.
		statement.bindLong(start + 1, model.last_updated);
		if (model.show != null) {
			statement.bindLong(start + 2, model.show.db_id);
		} else {
			statement.bindNull(start + 2);
		}
		if (model.season != null) {
			statement.bindLong(start + 3, model.season.db_id);
		} else {
			statement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, Show_Season model) {
		// Binds id to the first placeholder of getCompiledStatementQuery, which is why the other
		// three values move up by one.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Show_Season model) {
		// Five placeholders: the four SET values in column order, then id again at position 5 for
		// the WHERE clause. The id is therefore rewritten with its own value.
		statement.bindLong(1, model.id);
		statement.bindLong(2, model.last_updated);
		if (model.show != null) {
			statement.bindLong(3, model.show.db_id);
		} else {
			statement.bindNull(3);
		}
		if (model.season != null) {
			statement.bindLong(4, model.season.db_id);
		} else {
			statement.bindNull(4);
		}
		statement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Show_Season model) {
		// The id is the only placeholder in getDeleteStatementQuery.
		statement.bindLong(1, model.id);
	}

	@Override
	public final String getCreationQuery() {
		// Referenced table names are looked up through FlowManager when this runs. With NO ACTION,
		// updates or deletes of a show or season are not cascaded into this table.
		return "CREATE TABLE IF NOT EXISTS `Show_Season`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER, `show_db_id` INTEGER, `season_db_id` INTEGER, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`season_db_id`) REFERENCES " + FlowManager.getTableName(Season.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Show_Season model) {
		// If the cursor has no id or last_updated column, the cursor's default is used instead of
		// an error.
		model.id = cursor.getLongOrDefault("id");
		model.last_updated = cursor.getLongOrDefault("last_updated");
		// getColumnIndex gives -1 when the select did not include this column. That case, like a
		// NULL value, leaves show null.
		int index_show_db_id = cursor.getColumnIndex("show_db_id");
		if (index_show_db_id != -1 && !cursor.isNull(index_show_db_id)) {
			// Each row loaded runs this query and one more for the season, so 10 rows can cost 20
			// extra selects. querySingle yields null when no show has that db_id.
			model.show = (Show)SQLite.select().from(Show.class).where().and(Show_Table.db_id.eq(cursor.getLong(index_show_db_id))).querySingle();
		} else {
			model.show = null;
		}
		int index_season_db_id = cursor.getColumnIndex("season_db_id");
		if (index_season_db_id != -1 && !cursor.isNull(index_season_db_id)) {
			model.season = (Season)SQLite.select().from(Season.class).where().and(Season_Table.db_id.eq(cursor.getLong(index_season_db_id))).querySingle();
		} else {
			model.season = null;
		}
	}

	@Override
	public final boolean exists(Show_Season model, DatabaseWrapper wrapper) {
		// A model whose id is 0 or less was never inserted, so the count query is skipped and
		// false is returned.
		return model.id > 0 && SQLite.selectCountOf().from(Show_Season.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Show_Season model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Rows are matched by id alone. The show and season ids play no part.
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getTableName() {
		return "`Show_Season`";
	}

	@Override
	public final String getInsertStatementQuery() {
		// Omitting id lets AUTOINCREMENT assign it. The three placeholders line up with
		// bindToInsertStatement called with start 0.
		return "INSERT INTO `Show_Season`(`last_updated`,`show_db_id`,`season_db_id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Show_Season`(`id`,`last_updated`,`show_db_id`,`season_db_id`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `Show_Season` SET `id`=?,`last_updated`=?,`show_db_id`=?,`season_db_id`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Show_Season` WHERE `id`=?";
	}
}
