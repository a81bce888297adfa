/*
 * Maps Article_Topic to the SQLite table Article_Topic for DBFlow. The table has an autoincrement
 * id, a last_updated timestamp, and foreign keys article_db_id and topic_db_id referencing the
 * db_id of each linked model. Writes bind each linked model as its db_id or NULL; reads resolve
 * each non-null key with its own select. Plain inserts omit id so SQLite generates it, and
 * AutoIncrementModelSaver writes that value back through updateAutoIncrement.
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
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Article_Table;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Topic_Table;

public final class Article_Topic_Table extends ModelAdapter<Article_Topic> {

	public static final Property<Long> id = new Property<>(Article_Topic.class, "id");

	public static final Property<Long> last_updated = new Property<>(Article_Topic.class, "last_updated");

	public static final Property<Long> article_db_id = new Property<>(Article_Topic.class, "article_db_id");

	public static final Property<Long> topic_db_id = new Property<>(Article_Topic.class, "topic_db_id");

	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, last_updated, article_db_id, topic_db_id};

	@Override
	public final Class<Article_Topic> getModelClass() {
		return Article_Topic.class;
	}

	@Override
	public final Article_Topic newInstance() {
		return new Article_Topic();
	}

	@Override
	public final Property getProperty(String name) {
		// Quoting first lets both topic_db_id and `topic_db_id` match; any other name throws
		// IllegalArgumentException.
		name = QueryBuilder.quoteIfNeeded(name);
		switch (name) {
			case "`id`":
				return id;
			case "`last_updated`":
				return last_updated;
			case "`article_db_id`":
				return article_db_id;
			case "`topic_db_id`":
				return topic_db_id;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are " +
					"calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(Article_Topic model, Number id) {
		// Stores the id SQLite generated on insert, which later update, delete and exists calls
		// rely on to find the row.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(Article_Topic model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<Article_Topic> createSingleModelSaver() {
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final String getTableName() {
		return "`Article_Topic`";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Article_Topic model) {
		// Leaves id out so inserts get a generated key; bindToContentValues adds id when all four
		// columns are wanted.
		values.put("`last_updated`", model.last_updated);
		if (model.article != null) {
			values.put("`article_db_id`", model.article.db_id);
		} else {
			values.putNull("`article_db_id`");
		}
		if (model.topic != null) {
			values.put("`topic_db_id`", model.topic.db_id);
		} else {
			values.putNull("`topic_db_id`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, Article_Topic model) {
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Article_Topic model,
	                                        int start) {
		// Slots are shifted by start. For example, start 0 gives slots 1, 2, 3 for
		// getInsertStatementQuery, and start 1 from bindToStatement gives 2, 3, 4 after id in
		// getCompiledStatementQuery.
		statement.bindLong(1 + start, model.last_updated);
		if (model.article != null) {
			statement.bindLong(2 + start, model.article.db_id);
		} else {
			statement.bindNull(2 + start);
		}
		if (model.topic != null) {
			statement.bindLong(3 + start, model.topic.db_id);
		} else {
			statement.bindNull(3 + start);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, Article_Topic model) {
		// Slot 1 holds id because the compiled insert lists id first.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Article_Topic model) {
		// Four SET slots and then slot 5 for the WHERE clause, so model.id is bound at both 1 and
		// 5.
		statement.bindLong(1, model.id);
		statement.bindLong(2, model.last_updated);
		if (model.article != null) {
			statement.bindLong(3, model.article.db_id);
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
	public final void bindToDeleteStatement(DatabaseStatement statement, Article_Topic model) {
		statement.bindLong(1, model.id);
	}

	@Override
	public final String getCreationQuery() {
		// Both foreign keys target the db_id column of tables whose names FlowManager supplies
		// when this string is built.
		return "CREATE TABLE IF NOT EXISTS `Article_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT" +
			", `last_updated` INTEGER, `article_db_id` INTEGER, `topic_db_id` INTEGER, FOREIGN KE" +
			"Y(`article_db_id`) REFERENCES " + FlowManager.getTableName(Article.class) + "(`db_id`" +
			") ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_db_id`) REFERENCES " +
			FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO " +
			"ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Article_Topic model) {
		// Missing or NULL id and last_updated columns fall back to a default instead of throwing.
		model.id = cursor.getLongOrDefault("id");
		model.last_updated = cursor.getLongOrDefault("last_updated");
		int index_article_db_id = cursor.getColumnIndex("article_db_id");
		// Only a present, non-NULL key is resolved, each by a separate select, so n rows can cost
		// up to 2n extra queries. An unmatched db_id leaves the field null, because querySingle
		// finds no row.
		if (index_article_db_id != -1&&!cursor.isNull(index_article_db_id)) {
			model.article = SQLite.select()
			.from(Article.class).where()
			.and(Article_Table.db_id.eq(cursor.getLong(index_article_db_id)))
			.querySingle();
		} else {
			model.article = null;
		}
		int index_topic_db_id = cursor.getColumnIndex("topic_db_id");
		if (index_topic_db_id != -1&&!cursor.isNull(index_topic_db_id)) {
			model.topic = SQLite.select()
			.from(Topic.class).where()
			.and(Topic_Table.db_id.eq(cursor.getLong(index_topic_db_id)))
			.querySingle();
		} else {
			model.topic = null;
		}
	}

	@Override
	public final boolean exists(Article_Topic model, DatabaseWrapper wrapper) {
		// Ids of 0 or less return false at once, so a model without an assigned id never reaches
		// the count query.
		return model.id > 0&&SQLite.selectCountOf()
		.from(Article_Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Article_Topic model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getInsertStatementQuery() {
		// No id column here; the three placeholders match bindToInsertStatement called with start
		// 0.
		return "INSERT INTO `Article_Topic`(`last_updated`,`article_db_id`,`topic_db_id`) VALUES " +
			"(?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Article_Topic`(`id`,`last_updated`,`article_db_id`,`topic_db_id`) " +
			"VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `Article_Topic` SET `id`=?,`last_updated`=?,`article_db_id`=?," +
			"`topic_db_id`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Article_Topic` WHERE `id`=?";
	}

	public Article_Topic_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}
}
