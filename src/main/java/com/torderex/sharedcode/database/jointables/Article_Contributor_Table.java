/*
 * Maps Article_Contributor to the SQLite table Article_Contributor for DBFlow. The table has four
 * columns: an autoincrement id, a timestamp, and two foreign keys holding the db_id of the linked
 * Article and Contributor. On write, each linked model is reduced to its db_id, or to NULL when
 * absent. On read, each non-null key triggers a separate select that loads the whole model. The id
 * column is left out of plain inserts so SQLite assigns it, and AutoIncrementModelSaver stores the
 * new value back through updateAutoIncrement.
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
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Contributor_Table;

public final class Article_Contributor_Table extends ModelAdapter<Article_Contributor> {

	public static final Property<Long> id = new Property<>(Article_Contributor.class, "id");

	public static final Property<Long> last_updated = new Property<>(Article_Contributor.class, "last_updated");

	public static final Property<Long> article_db_id = new Property<>(Article_Contributor.class, "article_db_id");

	public static final Property<Long> contributor_db_id = new Property<>(Article_Contributor.class, "contributor_db_id");

	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, last_updated, article_db_id, contributor_db_id};

	@Override
	public final Class<Article_Contributor> getModelClass() {
		return Article_Contributor.class;
	}

	@Override
	public final Article_Contributor newInstance() {
		return new Article_Contributor();
	}

	@Override
	public final Property getProperty(String name) {
		// Names are quoted first, so both id and `id` resolve to the same property; unknown names
		// throw IllegalArgumentException.
		name = QueryBuilder.quoteIfNeeded(name);
		switch (name) {
			case "`id`":
				return id;
			case "`last_updated`":
				return last_updated;
			case "`article_db_id`":
				return article_db_id;
			case "`contributor_db_id`":
				return contributor_db_id;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are " +
					"calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(Article_Contributor model, Number id) {
		// Receives the row id SQLite generated on insert, so the saved model can later be updated,
		// deleted or checked with exists by that id.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(Article_Contributor model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<Article_Contributor> createSingleModelSaver() {
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final String getTableName() {
		return "`Article_Contributor`";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Article_Contributor model) {
		// The id is not put here; bindToContentValues adds it for full writes, while inserts leave
		// it for the autoincrement.
		values.put("`last_updated`", model.last_updated);
		if (model.article != null) {
			values.put("`article_db_id`", model.article.db_id);
		} else {
			values.putNull("`article_db_id`");
		}
		if (model.contributor != null) {
			values.put("`contributor_db_id`", model.contributor.db_id);
		} else {
			values.putNull("`contributor_db_id`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, Article_Contributor model) {
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Article_Contributor model, int start) {
		// Parameters are offset by start. With start 0 they fill slots 1 to 3 of
		// getInsertStatementQuery; bindToStatement passes 1, so they land in slots 2 to 4 after id
		// in getCompiledStatementQuery.
		statement.bindLong(1 + start, model.last_updated);
		if (model.article != null) {
			statement.bindLong(2 + start, model.article.db_id);
		} else {
			statement.bindNull(2 + start);
		}
		if (model.contributor != null) {
			statement.bindLong(3 + start, model.contributor.db_id);
		} else {
			statement.bindNull(3 + start);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, Article_Contributor model) {
		// The id takes slot 1 because the compiled insert lists it before the other three columns.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Article_Contributor model) {
		// Slots 1 to 4 follow the SET list in getUpdateStatementQuery, and slot 5 is the WHERE id,
		// so model.id is bound twice.
		statement.bindLong(1, model.id);
		statement.bindLong(2, model.last_updated);
		if (model.article != null) {
			statement.bindLong(3, model.article.db_id);
		} else {
			statement.bindNull(3);
		}
		if (model.contributor != null) {
			statement.bindLong(4, model.contributor.db_id);
		} else {
			statement.bindNull(4);
		}
		statement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Article_Contributor model) {
		statement.bindLong(1, model.id);
	}

	@Override
	public final String getCreationQuery() {
		// Referenced table names come from FlowManager when the query is built, and both keys
		// point at the db_id column of those tables.
		return "CREATE TABLE IF NOT EXISTS `Article_Contributor`(`id` INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, `last_updated` INTEGER, `article_db_id` INTEGER, `contributor_db_id`" +
			" INTEGER, FOREIGN KEY(`article_db_id`) REFERENCES " + FlowManager.getTableName
			(Article.class) +
			"(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contributor_db_id`)" +
			" REFERENCES " + FlowManager.getTableName(Contributor.class) + "(`db_id`) ON UPDATE NO" +
			" ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Article_Contributor model) {
		// getLongOrDefault falls back to a default when the column is missing from the cursor or
		// holds NULL.
		model.id = cursor.getLongOrDefault("id");
		model.last_updated = cursor.getLongOrDefault("last_updated");
		int index_article_db_id = cursor.getColumnIndex("article_db_id");
		// A key is followed only when its column is in the cursor and not NULL. Each followed key
		// runs its own select, so loading n rows can issue up to 2n extra queries; if no Article
		// has that db_id, querySingle leaves article null.
		if (index_article_db_id != -1&&!cursor.isNull(index_article_db_id)) {
			model.article = SQLite.select()
			.from(Article.class).where()
			.and(Article_Table.db_id.eq(cursor.getLong(index_article_db_id)))
			.querySingle();
		} else {
			model.article = null;
		}
		int index_contributor_db_id = cursor.getColumnIndex("contributor_db_id");
		if (index_contributor_db_id != -1&&!cursor.isNull(index_contributor_db_id)) {
			model.contributor = SQLite.select()
			.from(Contributor.class).where()
			.and(Contributor_Table.db_id.eq(cursor.getLong(index_contributor_db_id)))
			.querySingle();
		} else {
			model.contributor = null;
		}
	}

	@Override
	public final boolean exists(Article_Contributor model, DatabaseWrapper wrapper) {
		// An id of 0 or less short-circuits to false without querying, which covers a fresh model
		// whose id was never assigned.
		return model.id > 0&&SQLite.selectCountOf()
		.from(Article_Contributor.class)
		.where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Article_Contributor model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getInsertStatementQuery() {
		// The id column is omitted so SQLite assigns it; the three slots match
		// bindToInsertStatement with start 0.
		return "INSERT INTO `Article_Contributor`(`last_updated`,`article_db_id`," +
			"`contributor_db_id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Article_Contributor`(`id`,`last_updated`,`article_db_id`," +
			"`contributor_db_id`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `Article_Contributor` SET `id`=?,`last_updated`=?,`article_db_id`=?," +
			"`contributor_db_id`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Article_Contributor` WHERE `id`=?";
	}

	public Article_Contributor_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}
}
