/*
 * Maps Show_Topic join rows to the Show_Topic SQLite table through DBFlow, in the same shape as
 * the show–season table. The linked show and topic are persisted only as their db_id keys, with
 * NULL for a missing side, and are turned back into full objects when a row is read. Rows are
 * identified by an auto-incremented id. Every bind method must keep the same column order as its
 * matching SQL string, because values are bound by position.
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
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Topic_Table;

public final class Show_Topic_Table extends ModelAdapter<Show_Topic> {

	public static final Property<Long> id = new Property<Long>(Show_Topic.class, "id");

	public static final Property<Long> last_updated = new Property<Long>(Show_Topic.class, "last_updated");

	public static final Property<Long> show_db_id = new Property<Long>(Show_Topic.class, "show_db_id");

	public static final Property<Long> topic_db_id = new Property<Long>(Show_Topic.class, "topic_db_id");

	/**
	 * This column order is the one that the create, compiled insert and update SQL strings follow.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,last_updated,show_db_id,topic_db_id};

	public Show_Topic_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<Show_Topic> getModelClass() {
		return Show_Topic.class;
	}

	@Override
	public final Show_Topic newInstance() {
		return new Show_Topic();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Backtick-quoting the name first means "topic_db_id" and "`topic_db_id`" resolve the same
		// way. An unknown column throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`id`":
				return id;
			case "`last_updated`":
				return last_updated;
			case "`show_db_id`":
				return show_db_id;
			case "`topic_db_id`":
				return topic_db_id;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(Show_Topic model, Number id) {
		// Stores the id that SQLite generated on insert back into the model.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(Show_Topic model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<Show_Topic> createSingleModelSaver() {
		// Pairs with getInsertStatementQuery, which has no id column, so the id comes from the
		// database and is then passed back through updateAutoIncrement.
		return new AutoIncrementModelSaver<Show_Topic>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Show_Topic model) {
		// Only the non-id columns are set. A null show or topic is written as NULL; otherwise its
		// db_id is written.
		values.put("`last_updated`", model.last_updated);
		if (model.show != null) {
			values.put("`show_db_id`", model.show.db_id);
		} else {
			values.putNull("`show_db_id`");
		}
		if (model.topic != null) {
			values.put("`topic_db_id`", model.topic.db_id);
		} else {
			values.putNull("`topic_db_id`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, Show_Topic model) {
		// Same values as an insert, plus the known id.
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Show_Topic model, int start) {
		// With start 0 these fill placeholders 1 to 3 of the plain insert. bindToStatement passes
		// 1, so they fill 2 to 4 of the compiled insert after the id.
		statement.bindLong(start + 1, model.last_updated);
		if (model.show != null) {
			statement.bindLong(start + 2, model.show.db_id);
		} else {
			statement.bindNull(start + 2);
		}
		if (model.topic != null) {
			statement.bindLong(start + 3, model.topic.db_id);
		} else {
			statement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, Show_Topic model) {
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Show_Topic model) {
		// Positions 1 to 4 are the SET list in column order, and position 5 repeats id for WHERE.
		// Reordering either side breaks the update.
		statement.bindLong(1, model.id);
		statement.bindLong(2, model.last_updated);
		if (model.show != null) {
			statement.bindLong(3, model.show.db_id);
		} else {
			statement.bindNull(3);
		}
		if (model.topic != null) {
			statement.bindLong(4, model.topic.db_id);
		} else {
			statement.bindNull(4);
		}
		statement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Show_Topic model) {
		// Binds the single WHERE placeholder of getDeleteStatementQuery.
		statement.bindLong(1, model.id);
	}

	@Override
	public final String getCreationQuery() {
		// The Show and Topic table names come from FlowManager at call time. NO ACTION means
		// changes to those rows do not cascade here.
		return "CREATE TABLE IF NOT EXISTS `Show_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER, `show_db_id` INTEGER, `topic_db_id` INTEGER, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Show_Topic model) {
		// A column absent from the cursor gives the default value rather than throwing.
		model.id = cursor.getLongOrDefault("id");
		model.last_updated = cursor.getLongOrDefault("last_updated");
		// An index of -1 (column not selected) or a NULL value leaves show null, and no query
		// runs.
		int index_show_db_id = cursor.getColumnIndex("show_db_id");
		if (index_show_db_id != -1 && !cursor.isNull(index_show_db_id)) {
			// Runs a separate select per row for the show, and another below for the topic.
			// querySingle returns null if no row has this db_id.
			model.show = (Show)SQLite.select().from(Show.class).where().and(Show_Table.db_id.eq(cursor.getLong(index_show_db_id))).querySingle();
		} else {
			model.show = null;
		}
		int index_topic_db_id = cursor.getColumnIndex("topic_db_id");
		if (index_topic_db_id != -1 && !cursor.isNull(index_topic_db_id)) {
			model.topic = (Topic)SQLite.select().from(Topic.class).where().and(Topic_Table.db_id.eq(cursor.getLong(index_topic_db_id))).querySingle();
		} else {
			model.topic = null;
		}
	}

	@Override
	public final boolean exists(Show_Topic model, DatabaseWrapper wrapper) {
		// For id 0 or below, the model is treated as unsaved and no count query runs.
		return model.id > 0 && SQLite.selectCountOf().from(Show_Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Show_Topic model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Matches on id only, not on the show or topic keys.
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getTableName() {
		return "`Show_Topic`";
	}

	@Override
	public final String getInsertStatementQuery() {
		// Has no id column, so AUTOINCREMENT picks the value.
		return "INSERT INTO `Show_Topic`(`last_updated`,`show_db_id`,`topic_db_id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Show_Topic`(`id`,`last_updated`,`show_db_id`,`topic_db_id`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `Show_Topic` SET `id`=?,`last_updated`=?,`show_db_id`=?,`topic_db_id`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Show_Topic` WHERE `id`=?";
	}

}
