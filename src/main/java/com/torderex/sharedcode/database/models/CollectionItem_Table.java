/*
 * Maps CollectionItem objects to and from the `CollectionItem` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property constants name each column for query building. The
 * bind methods copy model fields into ContentValues or prepared statements by position, and those
 * positions must line up with the SQL strings at the bottom of the class. loadFromCursor reads a
 * row back and turns each non-null foreign key column into an object by running a separate
 * single-row query. db_id is the autoincrementing primary key: the plain insert paths leave it out
 * so SQLite assigns it, and the AutoIncrementModelSaver created here writes the new value back
 * through updateAutoIncrement.
 */
package com.torderex.sharedcode.database.models;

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

/**
 * Adding or reordering a column means editing the Property constants, ALL_COLUMN_PROPERTIES, every
 * bind method, loadFromCursor and all four SQL strings together, because they depend on one
 * another only through matching names and positions.
 */
public final class CollectionItem_Table extends ModelAdapter<CollectionItem> {

	public static final Property<Long> last_updated = new Property<>(CollectionItem.class, "last_updated");

	public static final Property<Long> db_id = new Property<>(CollectionItem.class, "db_id");

	public static final Property<String> id = new Property<>(CollectionItem.class, "id");

	public static final Property<Integer> position = new Property<>(CollectionItem.class, "position");

	public static final Property<String> display_title = new Property<>(CollectionItem.class, "display_title");

	public static final Property<String> label = new Property<>(CollectionItem.class, "label");

	public static final Property<String> button_text = new Property<>(CollectionItem.class, "button_text");

	public static final Property<Integer> child_selected_item_index = new Property<>(CollectionItem.class, "child_selected_item_index");

	public static final Property<String> thumbnail_url = new Property<>(CollectionItem.class, "thumbnail_url");

	public static final Property<String> thumbnail_url_2_3 = new Property<>(CollectionItem.class, "thumbnail_url_2_3");

	public static final Property<String> thumbnail_url_16_9 = new Property<>(CollectionItem.class, "thumbnail_url_16_9");

	public static final Property<String> thumbnail_url_10_4 = new Property<>(CollectionItem.class, "thumbnail_url_10_4");

	public static final Property<String> thumbnail_url_10_3 = new Property<>(CollectionItem.class, "thumbnail_url_10_3");

	public static final Property<String> thumbnail_url_7_10 = new Property<>(CollectionItem.class, "thumbnail_url_7_10");

	public static final Property<String> thumbnail_url_1_1 = new Property<>(CollectionItem.class, "thumbnail_url_1_1");

	/**
	 * The seven *_db_id columns store the db_id of a referenced row rather than the object itself;
	 * the model keeps the object, and the bind and load methods convert between the two.
	 */
	public static final Property<Long> article_db_id = new Property<>(CollectionItem.class, "article_db_id");

	public static final Property<Long> video_db_id = new Property<>(CollectionItem.class, "video_db_id");

	public static final Property<Long> episode_db_id = new Property<>(CollectionItem.class, "episode_db_id");

	public static final Property<Long> show_db_id = new Property<>(CollectionItem.class, "show_db_id");

	public static final Property<Long> topic_db_id = new Property<>(CollectionItem.class, "topic_db_id");

	public static final Property<Long> collection_db_id = new Property<>(CollectionItem.class, "collection_db_id");

	/**
	 * Points at the Collection table just as collection_db_id does, so one item can hold two
	 * separate Collection references.
	 */
	public static final Property<Long> parentCollection_db_id = new Property<>(CollectionItem.class, "parentCollection_db_id");

	/**
	 * The order here matches the column order of the creation query.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {last_updated, db_id, id, position, display_title, label, button_text, child_selected_item_index, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3, thumbnail_url_7_10, thumbnail_url_1_1, article_db_id, video_db_id, episode_db_id, show_db_id, topic_db_id, collection_db_id, parentCollection_db_id};

	public CollectionItem_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<CollectionItem> getModelClass() {
		return CollectionItem.class;
	}

	@Override
	public final CollectionItem newInstance() {
		return new CollectionItem();
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Property getProperty(String columnName) {
		// Wrapping the name in backticks lets callers pass either form, so "db_id" and "`db_id`"
		// both reach the "`db_id`" case.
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
			case "`position`": {
				return position;
			}
			case "`display_title`": {
				return display_title;
			}
			case "`label`": {
				return label;
			}
			case "`button_text`": {
				return button_text;
			}
			case "`child_selected_item_index`": {
				return child_selected_item_index;
			}
			case "`thumbnail_url`": {
				return thumbnail_url;
			}
			case "`thumbnail_url_2_3`": {
				return thumbnail_url_2_3;
			}
			case "`thumbnail_url_16_9`": {
				return thumbnail_url_16_9;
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
			case "`thumbnail_url_1_1`": {
				return thumbnail_url_1_1;
			}
			case "`article_db_id`": {
				return article_db_id;
			}
			case "`video_db_id`": {
				return video_db_id;
			}
			case "`episode_db_id`": {
				return episode_db_id;
			}
			case "`show_db_id`": {
				return show_db_id;
			}
			case "`topic_db_id`": {
				return topic_db_id;
			}
			case "`collection_db_id`": {
				return collection_db_id;
			}
			case "`parentCollection_db_id`": {
				return parentCollection_db_id;
			}
			default:
				// A name from another table, or a misspelled one, ends here rather than returning
				// null, so mistakes surface at the call site.
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(CollectionItem model, Number id) {
		// The saver reports the new row id as a generic Number, so it is narrowed to long before
		// being stored on the model.
		model.db_id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(CollectionItem model) {
		// exists treats a value of zero or below as never inserted, so this number is also how the
		// saver tells new models from stored ones.
		return model.db_id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "db_id";
	}

	@Override
	public final ModelSaver<CollectionItem> createSingleModelSaver() {
		// An auto-increment saver is needed so that inserts use the statement without db_id and
		// copy the generated key back onto the model.
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, CollectionItem model) {
		// db_id is left out here so SQLite assigns it on insert; bindToContentValues adds it when
		// the key must be included.
		values.put("`last_updated`", model.last_updated);
		values.put("`id`", model.id);
		values.put("`position`", model.position);
		values.put("`display_title`", model.display_title);
		values.put("`label`", model.label);
		values.put("`button_text`", model.button_text);
		values.put("`child_selected_item_index`", model.child_selected_item_index);
		values.put("`thumbnail_url`", model.thumbnail_url);
		values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
		values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
		values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
		values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
		values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
		values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
		// Each reference is written as the referenced object's db_id, and a null object becomes
		// SQL NULL. The referenced object's db_id is written as it stands, so it should already
		// hold that row's key.
		if (model.article != null) {
			values.put("`article_db_id`", model.article.db_id);
		} else {
			values.putNull("`article_db_id`");
		}

		if (model.video != null) {
			values.put("`video_db_id`", model.video.db_id);
		} else {
			values.putNull("`video_db_id`");
		}

		if (model.episode != null) {
			values.put("`episode_db_id`", model.episode.db_id);
		} else {
			values.putNull("`episode_db_id`");
		}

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

		if (model.collection != null) {
			values.put("`collection_db_id`", model.collection.db_id);
		} else {
			values.putNull("`collection_db_id`");
		}

		if (model.parentCollection != null) {
			values.put("`parentCollection_db_id`", model.parentCollection.db_id);
		} else {
			values.putNull("`parentCollection_db_id`");
		}

	}

	@Override
	public final void bindToContentValues(ContentValues values, CollectionItem model) {
		// db_id goes in first and the shared insert binding then adds the other 21 columns, so
		// both paths write identical values for those columns.
		values.put("`db_id`", model.db_id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, CollectionItem model, int start) {
		// Positions 1 to 21 follow the column order of getInsertStatementQuery, shifted by start.
		// With start 0, thumbnail_url_1_1 goes to slot 14 and parentCollection_db_id to slot 21.
		// With start 1, as bindToStatement passes, they move to 15 and 22, leaving slot 1 for
		// db_id.
		statement.bindLong(1 + start, model.last_updated);
		statement.bindStringOrNull(2 + start, model.id);
		statement.bindLong(3 + start, model.position);
		statement.bindStringOrNull(4 + start, model.display_title);
		statement.bindStringOrNull(5 + start, model.label);
		statement.bindStringOrNull(6 + start, model.button_text);
		statement.bindLong(7 + start, model.child_selected_item_index);
		statement.bindStringOrNull(8 + start, model.thumbnail_url);
		statement.bindStringOrNull(9 + start, model.thumbnail_url_2_3);
		statement.bindStringOrNull(10 + start, model.thumbnail_url_16_9);
		statement.bindStringOrNull(11 + start, model.thumbnail_url_10_4);
		statement.bindStringOrNull(12 + start, model.thumbnail_url_10_3);
		statement.bindStringOrNull(13 + start, model.thumbnail_url_7_10);
		statement.bindStringOrNull(14 + start, model.thumbnail_url_1_1);
		// When a reference is null its slot gets an explicit NULL instead of being skipped,
		// because a reused prepared statement could otherwise keep a value bound on an earlier
		// run.
		if (model.article != null) {
			statement.bindLong(15 + start, model.article.db_id);
		} else {
			statement.bindNull(15 + start);
		}

		if (model.video != null) {
			statement.bindLong(16 + start, model.video.db_id);
		} else {
			statement.bindNull(16 + start);
		}

		if (model.episode != null) {
			statement.bindLong(17 + start, model.episode.db_id);
		} else {
			statement.bindNull(17 + start);
		}

		if (model.show != null) {
			statement.bindLong(18 + start, model.show.db_id);
		} else {
			statement.bindNull(18 + start);
		}

		if (model.topic != null) {
			statement.bindLong(19 + start, model.topic.db_id);
		} else {
			statement.bindNull(19 + start);
		}

		if (model.collection != null) {
			statement.bindLong(20 + start, model.collection.db_id);
		} else {
			statement.bindNull(20 + start);
		}

		if (model.parentCollection != null) {
			statement.bindLong(21 + start, model.parentCollection.db_id);
		} else {
			statement.bindNull(21 + start);
		}

	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, CollectionItem model) {
		// Slot 1 is db_id because getCompiledStatementQuery lists db_id first. Passing start 1
		// then shifts the remaining 21 columns to slots 2 to 22.
		statement.bindLong(1, model.db_id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, CollectionItem model) {
		// Slots 1 to 22 follow the SET list of getUpdateStatementQuery in table order, including
		// db_id at slot 2. Slot 23 is the WHERE key. This order differs from the insert binding,
		// so the two cannot share code.
		statement.bindLong(1, model.last_updated);
		statement.bindLong(2, model.db_id);
		statement.bindStringOrNull(3, model.id);
		statement.bindLong(4, model.position);
		statement.bindStringOrNull(5, model.display_title);
		statement.bindStringOrNull(6, model.label);
		statement.bindStringOrNull(7, model.button_text);
		statement.bindLong(8, model.child_selected_item_index);
		statement.bindStringOrNull(9, model.thumbnail_url);
		statement.bindStringOrNull(10, model.thumbnail_url_2_3);
		statement.bindStringOrNull(11, model.thumbnail_url_16_9);
		statement.bindStringOrNull(12, model.thumbnail_url_10_4);
		statement.bindStringOrNull(13, model.thumbnail_url_10_3);
		statement.bindStringOrNull(14, model.thumbnail_url_7_10);
		statement.bindStringOrNull(15, model.thumbnail_url_1_1);
		// The reference slots here run from 16 to 22, one above their insert positions, because
		// db_id sits at slot 2 inside the SET list.
		if (model.article != null) {
			statement.bindLong(16, model.article.db_id);
		} else {
			statement.bindNull(16);
		}

		if (model.video != null) {
			statement.bindLong(17, model.video.db_id);
		} else {
			statement.bindNull(17);
		}

		if (model.episode != null) {
			statement.bindLong(18, model.episode.db_id);
		} else {
			statement.bindNull(18);
		}

		if (model.show != null) {
			statement.bindLong(19, model.show.db_id);
		} else {
			statement.bindNull(19);
		}

		if (model.topic != null) {
			statement.bindLong(20, model.topic.db_id);
		} else {
			statement.bindNull(20);
		}

		if (model.collection != null) {
			statement.bindLong(21, model.collection.db_id);
		} else {
			statement.bindNull(21);
		}

		if (model.parentCollection != null) {
			statement.bindLong(22, model.parentCollection.db_id);
		} else {
			statement.bindNull(22);
		}

		// The WHERE placeholder gets the same db_id as slot 2, so an update rewrites the row in
		// place and keeps its key.
		statement.bindLong(23, model.db_id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, CollectionItem model) {
		// Binds the single placeholder of getDeleteStatementQuery, so only the row with this
		// model's db_id is removed.
		statement.bindLong(1, model.db_id);
	}

	@Override
	public final String getCreationQuery() {
		// Because `id` is UNIQUE ON CONFLICT REPLACE, inserting a row whose id already exists
		// makes SQLite delete the old row and insert the new one in its place. Referenced table
		// names come from FlowManager at runtime. Both collection columns reference Collection,
		// and NO ACTION means deleting a referenced row does not cascade here.
		return "CREATE TABLE IF NOT EXISTS `CollectionItem`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `position` INTEGER, `display_title` TEXT, `label` TEXT, `button_text` TEXT, `child_selected_item_index` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `article_db_id` INTEGER, `video_db_id` INTEGER, `episode_db_id` INTEGER, `show_db_id` INTEGER, `topic_db_id` INTEGER, `collection_db_id` INTEGER, `parentCollection_db_id` INTEGER, FOREIGN KEY(`article_db_id`) REFERENCES " + FlowManager.getTableName(Article.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`video_db_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`episode_db_id`) REFERENCES " + FlowManager.getTableName(Episode.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`collection_db_id`) REFERENCES " + FlowManager.getTableName(Collection.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`parentCollection_db_id`) REFERENCES " + FlowManager.getTableName(Collection.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, CollectionItem model) {
		// The OrDefault getters return a default instead of throwing when a column is missing from
		// the cursor or holds NULL, so partial projections still load.
		model.last_updated = cursor.getLongOrDefault("last_updated");
		model.db_id = cursor.getLongOrDefault("db_id");
		model.id = cursor.getStringOrDefault("id");
		model.position = cursor.getIntOrDefault("position");
		model.display_title = cursor.getStringOrDefault("display_title");
		model.label = cursor.getStringOrDefault("label");
		model.button_text = cursor.getStringOrDefault("button_text");
		model.child_selected_item_index = cursor.getIntOrDefault("child_selected_item_index");
		model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
		model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
		model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
		model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
		model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
		model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
		model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
		// An index of -1 means the cursor's projection lacks this column. In that case, or when
		// the value is NULL, the reference is set to null explicitly, so a reused model does not
		// keep an object from an earlier row.
		int index_ArticledbId = cursor.getColumnIndex("article_db_id");
		if (index_ArticledbId != -1 && !cursor.isNull(index_ArticledbId)) {
			// querySingle issues one extra query per non-null reference and yields null if no row
			// with that db_id exists. A row with all seven references set therefore costs seven
			// more queries, and each loaded object may run queries of its own.
			model.article = SQLite.select()
					.from(Article.class).where()
					.and(Article_Table.db_id.eq(cursor.getLong(index_ArticledbId)))
					.querySingle();
		} else {
			model.article = null;
		}

		int index_VideodbId = cursor.getColumnIndex("video_db_id");
		if (index_VideodbId != -1 && !cursor.isNull(index_VideodbId)) {
			model.video = SQLite.select()
					.from(Video.class).where()
					.and(Video_Table.db_id.eq(cursor.getLong(index_VideodbId)))
					.querySingle();
		} else {
			model.video = null;
		}

		int index_EpisodedbId = cursor.getColumnIndex("episode_db_id");
		if (index_EpisodedbId != -1 && !cursor.isNull(index_EpisodedbId)) {
			model.episode = SQLite.select()
					.from(Episode.class).where()
					.and(Episode_Table.db_id.eq(cursor.getLong(index_EpisodedbId)))
					.querySingle();
		} else {
			model.episode = null;
		}

		int index_ShowdbId = cursor.getColumnIndex("show_db_id");
		if (index_ShowdbId != -1 && !cursor.isNull(index_ShowdbId)) {
			model.show = SQLite.select()
					.from(Show.class).where()
					.and(Show_Table.db_id.eq(cursor.getLong(index_ShowdbId)))
					.querySingle();
		} else {
			model.show = null;
		}

		int index_TopicdbId = cursor.getColumnIndex("topic_db_id");
		if (index_TopicdbId != -1 && !cursor.isNull(index_TopicdbId)) {
			model.topic = SQLite.select()
					.from(Topic.class).where()
					.and(Topic_Table.db_id.eq(cursor.getLong(index_TopicdbId)))
					.querySingle();
		} else {
			model.topic = null;
		}

		int index_CollectiondbId = cursor.getColumnIndex("collection_db_id");
		if (index_CollectiondbId != -1 && !cursor.isNull(index_CollectiondbId)) {
			model.collection = SQLite.select()
					.from(Collection.class).where()
					.and(Collection_Table.db_id.eq(cursor.getLong(index_CollectiondbId)))
					.querySingle();
		} else {
			model.collection = null;
		}

		int index_ParentCollectiondbId = cursor.getColumnIndex("parentCollection_db_id");
		if (index_ParentCollectiondbId != -1 && !cursor.isNull(index_ParentCollectiondbId)) {
			// Like the collection reference, this queries the Collection table, so the two
			// references resolve to separate objects even when both hold the same db_id.
			model.parentCollection = SQLite.select()
					.from(Collection.class).where()
					.and(Collection_Table.db_id.eq(cursor.getLong(index_ParentCollectiondbId)))
					.querySingle();
		} else {
			model.parentCollection = null;
		}

	}

	@Override
	public final boolean exists(CollectionItem model, DatabaseWrapper wrapper) {
		// A db_id of zero or below returns false without touching the database; otherwise a count
		// query on the primary key decides whether the row exists.
		return model.db_id > 0 && SQLite.selectCountOf()
				.from(CollectionItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(CollectionItem model) {
		// The model is matched on db_id alone, so exists, update and delete all look rows up by
		// the generated key, not by `id`.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(db_id.eq(model.db_id));
		return clause;
	}

	@Override
	public final String getInsertStatementQuery() {
		// Lists the 21 columns without db_id in the slot order of bindToInsertStatement with start
		// 0, so SQLite generates the key.
		return "INSERT INTO `CollectionItem`(`last_updated`,`id`,`position`,`display_title`,`label`,`button_text`,`child_selected_item_index`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`article_db_id`,`video_db_id`,`episode_db_id`,`show_db_id`,`topic_db_id`,`collection_db_id`,`parentCollection_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// The SET list has 22 placeholders and the WHERE clause adds a 23rd, matching the count
		// that bindToUpdateStatement binds.
		return "UPDATE `CollectionItem` SET `last_updated`=?,`db_id`=?,`id`=?,`position`=?,`display_title`=?,`label`=?,`button_text`=?,`child_selected_item_index`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`article_db_id`=?,`video_db_id`=?,`episode_db_id`=?,`show_db_id`=?,`topic_db_id`=?,`collection_db_id`=?,`parentCollection_db_id`=? WHERE `db_id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		// The one placeholder is filled by bindToDeleteStatement.
		return "DELETE FROM `CollectionItem` WHERE `db_id`=?";
	}

	@Override
	public final String getTableName() {
		// The name is returned already quoted, in the same backtick form the SQL strings use.
		return "`CollectionItem`";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Puts db_id first and the insert columns after it, 22 placeholders in all, to match
		// bindToStatement, where slot 1 carries an explicit key.
		return "INSERT INTO `CollectionItem`(`db_id`,`last_updated`,`id`,`position`,`display_title`,`label`,`button_text`,`child_selected_item_index`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`article_db_id`,`video_db_id`,`episode_db_id`,`show_db_id`,`topic_db_id`,`collection_db_id`,`parentCollection_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
}
