/*
 * Maps DisplayModule objects to and from rows of the DisplayModule SQLite table through DBFlow's
 * ModelAdapter. The Property constants name each column for typed queries. The bind methods fill
 * statement placeholders or ContentValues in the exact column order of the SQL strings returned
 * near the end, so a column change must be made to the constants, ALL_COLUMN_PROPERTIES,
 * getProperty, every bind method, the SQL strings and loadFromCursor together. The related
 * article, video, episode, show, collection, carousel item and topic are stored only as their
 * db_id and are re-read with one extra query each when a row is loaded. db_id is the autoincrement
 * primary key that update, delete and exists match on.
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
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem_Table;

/**
 * One adapter serves DisplayModule for the given database definition; it declares no instance
 * fields of its own, so all row data arrives through the method parameters.
 */
public final class DisplayModule_Table extends ModelAdapter<DisplayModule> {
    /**
     * Typed column handles for building queries, for example db_id.eq(5) or slug.eq(value); each
     * is bound to DisplayModule and its column name.
     */
    public static final Property<Long> last_updated = new Property<>(DisplayModule.class, "last_updated");
    public static final Property<Long> db_id = new Property<>(DisplayModule.class, "db_id");
    public static final Property<String> id = new Property<>(DisplayModule.class, "id");
    public static final Property<String> slug = new Property<>(DisplayModule.class, "slug");
    public static final Property<String> module_type = new Property<>(DisplayModule.class, "module_type");
    public static final Property<Integer> position = new Property<>(DisplayModule.class, "position");
    public static final Property<String> title = new Property<>(DisplayModule.class, "title");
    public static final Property<String> subtitle = new Property<>(DisplayModule.class, "subtitle");
    public static final Property<String> dek = new Property<>(DisplayModule.class, "dek");


    /**
     * The seven *_db_id columns hold the db_id of a related row, or NULL when the matching object
     * on the model is null.
     */
    public static final Property<Long> article_db_id = new Property<>(DisplayModule.class, "article_db_id");



    public static final Property<Long> video_db_id = new Property<>(DisplayModule.class, "video_db_id");



    public static final Property<Long> episode_db_id = new Property<>(DisplayModule.class, "episode_db_id");



    public static final Property<Long> show_db_id = new Property<>(DisplayModule.class, "show_db_id");



    public static final Property<Long> collection_db_id = new Property<>(DisplayModule.class, "collection_db_id");



    public static final Property<Long> homepage_carousel_item_db_id = new Property<>(DisplayModule.class, "homepage_carousel_item_db_id");



    public static final Property<Long> topic_db_id = new Property<>(DisplayModule.class, "topic_db_id");


    public static final Property<Long> created_at = new Property<>(DisplayModule.class, "created_at");

    public static final Property<Long> updated_at = new Property<>(DisplayModule.class, "updated_at");

    /**
     * Kept in the same order as the columns of getCreationQuery, with db_id second after
     * last_updated.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, slug, module_type, position, title, subtitle, dek, article_db_id, video_db_id, episode_db_id, show_db_id, collection_db_id, homepage_carousel_item_db_id, topic_db_id, created_at, updated_at};

    public DisplayModule_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DisplayModule> getModelClass() {
        return DisplayModule.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both slug and `slug` reach the backtick-quoted cases below; any name
        // not listed, including a column of another table, throws.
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
            case "`slug`": {
                return slug;
            }
            case "`module_type`": {
                return module_type;
            }
            case "`position`": {
                return position;
            }
            case "`title`": {
                return title;
            }
            case "`subtitle`": {
                return subtitle;
            }
            case "`dek`": {
                return dek;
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
            case "`collection_db_id`": {
                return collection_db_id;
            }
            case "`homepage_carousel_item_db_id`": {
                return homepage_carousel_item_db_id;
            }
            case "`topic_db_id`": {
                return topic_db_id;
            }
            case "`created_at`": {
                return created_at;
            }
            case "`updated_at`": {
                return updated_at;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(DisplayModule model, Number id) {
        // Stores the key SQLite assigned on insert; longValue accepts any Number, so an Integer 7
        // becomes 7L.
        model.db_id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DisplayModule model) {
        return model.db_id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DisplayModule model) {
        // db_id is left out so SQLite assigns it through AUTOINCREMENT; bindToContentValues adds
        // it when the key has to be written too.
        values.put("`last_updated`", model.last_updated);
        values.put("`id`", model.id);
        values.put("`slug`", model.slug);
        values.put("`module_type`", model.module_type);
        values.put("`position`", model.position);
        values.put("`title`", model.title);
        values.put("`subtitle`", model.subtitle);
        values.put("`dek`", model.dek);
        // The related object is not saved here; only its db_id is copied, and a null reference
        // becomes SQL NULL.
        if (model.article != null){values.put("`article_db_id`", model.article.db_id);} else {
            values.putNull("`article_db_id`");
        }

        if (model.video != null){values.put("`video_db_id`", model.video.db_id);} else {
            values.putNull("`video_db_id`");
        }

        if (model.episode != null){values.put("`episode_db_id`", model.episode.db_id);} else {
            values.putNull("`episode_db_id`");
        }

        if (model.show != null){values.put("`show_db_id`", model.show.db_id);} else {
            values.putNull("`show_db_id`");
        }

        if (model.collection != null){values.put("`collection_db_id`", model.collection.db_id);} else {
            values.putNull("`collection_db_id`");
        }

        if (model.homepage_carousel_item != null){values.put("`homepage_carousel_item_db_id`", model.homepage_carousel_item.db_id);} else {
            values.putNull("`homepage_carousel_item_db_id`");
        }

        if (model.topic != null){values.put("`topic_db_id`", model.topic.db_id);} else {
            values.putNull("`topic_db_id`");
        }
        values.put("`created_at`", model.created_at);
        values.put("`updated_at`", model.updated_at);
    }

    @Override
    public final void bindToContentValues(ContentValues values, DisplayModule model) {
        // Puts db_id first and then the same values as an insert, so a full-row write carries the
        // key.
        values.put("`db_id`", model.db_id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DisplayModule model, int start) {
        // Indexes are offset by start so one set of bindings serves two statements: with start 0
        // they fill the 17 placeholders of getInsertStatementQuery, with start 1 they shift to 2
        // through 18 behind db_id in getCompiledStatementQuery.
        statement.bindLong(1 + start, model.last_updated);
        statement.bindStringOrNull(2 + start, model.id);
        statement.bindStringOrNull(3 + start, model.slug);
        statement.bindStringOrNull(4 + start, model.module_type);
        statement.bindLong(5 + start, model.position);
        statement.bindStringOrNull(6 + start, model.title);
        statement.bindStringOrNull(7 + start, model.subtitle);
        statement.bindStringOrNull(8 + start, model.dek);
        // Placeholders 9 to 15 (plus start) are the seven foreign-key columns in table order; each
        // gets the related db_id or NULL.
        if (model.article != null){statement.bindLong(9 + start, model.article.db_id);} else {
            statement.bindNull(9 + start);
        }

        if (model.video != null){statement.bindLong(10 + start, model.video.db_id);} else {
            statement.bindNull(10 + start);
        }

        if (model.episode != null){statement.bindLong(11 + start, model.episode.db_id);} else {
            statement.bindNull(11 + start);
        }

        if (model.show != null){statement.bindLong(12 + start, model.show.db_id);} else {
            statement.bindNull(12 + start);
        }

        if (model.collection != null){statement.bindLong(13 + start, model.collection.db_id);} else {
            statement.bindNull(13 + start);
        }

        if (model.homepage_carousel_item != null){statement.bindLong(14 + start, model.homepage_carousel_item.db_id);} else {
            statement.bindNull(14 + start);
        }

        if (model.topic != null){statement.bindLong(15 + start, model.topic.db_id);} else {
            statement.bindNull(15 + start);
        }
        // The timestamps come last at 16 and 17 (plus start), matching the end of both insert
        // column lists.
        statement.bindLong(16 + start, model.created_at);
        statement.bindLong(17 + start, model.updated_at);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DisplayModule model) {
        // db_id takes placeholder 1, its first position in getCompiledStatementQuery; with start
        // 1, last_updated then lands at 2 and updated_at at 18.
        statement.bindLong(1, model.db_id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DisplayModule model) {
        // Placeholders 1 to 18 follow the SET list of getUpdateStatementQuery, which has db_id at
        // 2 in table order, and 19 is the WHERE key; the row's db_id goes into both, so the key is
        // rewritten with its own value.
        statement.bindLong(1, model.last_updated);
        statement.bindLong(2, model.db_id);
        statement.bindStringOrNull(3, model.id);
        statement.bindStringOrNull(4, model.slug);
        statement.bindStringOrNull(5, model.module_type);
        statement.bindLong(6, model.position);
        statement.bindStringOrNull(7, model.title);
        statement.bindStringOrNull(8, model.subtitle);
        statement.bindStringOrNull(9, model.dek);
        if (model.article != null){statement.bindLong(10, model.article.db_id);} else {
            statement.bindNull(10);
        }

        if (model.video != null){statement.bindLong(11, model.video.db_id);} else {
            statement.bindNull(11);
        }

        if (model.episode != null){statement.bindLong(12, model.episode.db_id);} else {
            statement.bindNull(12);
        }

        if (model.show != null){statement.bindLong(13, model.show.db_id);} else {
            statement.bindNull(13);
        }

        if (model.collection != null){statement.bindLong(14, model.collection.db_id);} else {
            statement.bindNull(14);
        }

        if (model.homepage_carousel_item != null){statement.bindLong(15, model.homepage_carousel_item.db_id);} else {
            statement.bindNull(15);
        }

        if (model.topic != null){statement.bindLong(16, model.topic.db_id);} else {
            statement.bindNull(16);
        }
        statement.bindLong(17, model.created_at);
        statement.bindLong(18, model.updated_at);
        statement.bindLong(19, model.db_id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DisplayModule model) {
        // The single placeholder is the WHERE db_id of getDeleteStatementQuery.
        statement.bindLong(1, model.db_id);
    }

    @Override
    public final boolean exists(DisplayModule model, DatabaseWrapper wrapper) {
        // A db_id of 0 or less counts as never saved and returns false without querying; otherwise
        // a count query on the primary-key clause decides, e.g. db_id 42 exists only if a row with
        // db_id 42 is present.
        return model.db_id > 0 && SQLite.selectCountOf().from(DisplayModule.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DisplayModule model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is db_id alone; update, delete and exists all match on it, not on the id
        // string.
        clause.and(db_id.eq(model.db_id));
        return clause;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelSaver<DisplayModule> createSingleModelSaver() {
        // DBFlow's auto-increment saver, which works with getAutoIncrementingId and
        // updateAutoIncrement to read and store db_id.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`DisplayModule`";
    }

    @Override
    public final String getCreationQuery() {
        // In SQLite, UNIQUE ON CONFLICT REPLACE on id means inserting a row whose id already
        // exists deletes the old row first, and the new row gets a new db_id when SQLite assigns
        // it. The referenced table names are read from FlowManager when the query is built, and NO
        // ACTION means SQLite neither cascades nor nulls these columns when a referenced row is
        // changed or deleted.
        return "CREATE TABLE IF NOT EXISTS `DisplayModule`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `slug` TEXT, `module_type` TEXT, `position` INTEGER, `title` TEXT, `subtitle` TEXT, `dek` TEXT, `article_db_id` INTEGER, `video_db_id` INTEGER, `episode_db_id` INTEGER, `show_db_id` INTEGER, `collection_db_id` INTEGER, `homepage_carousel_item_db_id` INTEGER, `topic_db_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`article_db_id`) REFERENCES " + FlowManager.getTableName(Article.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`video_db_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`episode_db_id`) REFERENCES " + FlowManager.getTableName(Episode.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`show_db_id`) REFERENCES " + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`collection_db_id`) REFERENCES " + FlowManager.getTableName(Collection.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`homepage_carousel_item_db_id`) REFERENCES " + FlowManager.getTableName(HomepageCarouselItem.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DisplayModule model) {
        // The OrDefault getters fall back to the getter's default when the column is absent from
        // the cursor or NULL, so narrow projections still load.
        model.last_updated = cursor.getLongOrDefault("last_updated");
        model.db_id = cursor.getLongOrDefault("db_id");
        model.id = cursor.getStringOrDefault("id");
        model.slug = cursor.getStringOrDefault("slug");
        model.module_type = cursor.getStringOrDefault("module_type");
        model.position = cursor.getIntOrDefault("position");
        model.title = cursor.getStringOrDefault("title");
        model.subtitle = cursor.getStringOrDefault("subtitle");
        model.dek = cursor.getStringOrDefault("dek");
        // A missing column (index -1) or a NULL value leaves the reference null; otherwise a
        // separate single-row query loads the Article, so one DisplayModule row can trigger up to
        // seven extra queries. querySingle yields null when no Article row has that db_id.
        int index_article = cursor.getColumnIndex("article_db_id");
        if (index_article != -1 && !cursor.isNull(index_article)) {
        model.article = SQLite.select()
            .from(Article.class)
            .where(Article_Table.db_id.eq(cursor.getLong(index_article)))
            .querySingle();
        } else {
            model.article = null;
        }
        // Same lookup as for the article, keyed on video_db_id against the Video table.
        int index_video = cursor.getColumnIndex("video_db_id");
        if (index_video != -1 && !cursor.isNull(index_video)) {
        model.video = SQLite.select()
            .from(Video.class)
            .where(Video_Table.db_id.eq(cursor.getLong(index_video)))
            .querySingle();
        } else {
            model.video = null;
        }
        int index_episode = cursor.getColumnIndex("episode_db_id");
        if (index_episode != -1 && !cursor.isNull(index_episode)) {
        model.episode = SQLite.select()
            .from(Episode.class)
            .where(Episode_Table.db_id.eq(cursor.getLong(index_episode)))
            .querySingle();
        } else {
            model.episode = null;
        }
        int index_show = cursor.getColumnIndex("show_db_id");
        if (index_show != -1 && !cursor.isNull(index_show)) {
        model.show = SQLite.select()
            .from(Show.class)
            .where(Show_Table.db_id.eq(cursor.getLong(index_show)))
            .querySingle();
        } else {
            model.show = null;
        }
        int index_collection = cursor.getColumnIndex("collection_db_id");
        if (index_collection != -1 && !cursor.isNull(index_collection)) {
        model.collection = SQLite.select()
            .from(Collection.class)
            .where(Collection_Table.db_id.eq(cursor.getLong(index_collection)))
            .querySingle();
        } else {
            model.collection = null;
        }
        // The carousel item is looked up through HomepageCarouselItem_Table in the networking
        // models package, with the same null and missing-column handling.
        int index_homepage_carousel_item = cursor.getColumnIndex("homepage_carousel_item_db_id");
        if (index_homepage_carousel_item != -1 && !cursor.isNull(index_homepage_carousel_item)) {
        model.homepage_carousel_item = SQLite.select()
            .from(HomepageCarouselItem.class)
            .where(HomepageCarouselItem_Table.db_id.eq(cursor.getLong(index_homepage_carousel_item)))
            .querySingle();
        } else {
            model.homepage_carousel_item = null;
        }
        int index_topic = cursor.getColumnIndex("topic_db_id");
        if (index_topic != -1 && !cursor.isNull(index_topic)) {
        model.topic = SQLite.select()
            .from(Topic.class)
            .where(Topic_Table.db_id.eq(cursor.getLong(index_topic)))
            .querySingle();
        } else {
            model.topic = null;
        }
        // Timestamps are read last, matching their position at the end of the table.
        model.created_at = cursor.getLongOrDefault("created_at");
        model.updated_at = cursor.getLongOrDefault("updated_at");
    }

    @Override
    public final DisplayModule newInstance() {
        // Supplies the empty model that loadFromCursor fills.
        return new DisplayModule();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits db_id, giving the 17 placeholders that bindToInsertStatement fills with start 0.
        return "INSERT INTO `DisplayModule`(`last_updated`,`id`,`slug`,`module_type`,`position`,`title`,`subtitle`,`dek`,`article_db_id`,`video_db_id`,`episode_db_id`,`show_db_id`,`collection_db_id`,`homepage_carousel_item_db_id`,`topic_db_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes db_id first, giving the 18 placeholders that bindToStatement fills.
        return "INSERT INTO `DisplayModule`(`db_id`,`last_updated`,`id`,`slug`,`module_type`,`position`,`title`,`subtitle`,`dek`,`article_db_id`,`video_db_id`,`episode_db_id`,`show_db_id`,`collection_db_id`,`homepage_carousel_item_db_id`,`topic_db_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 18 SET placeholders plus the WHERE key make the 19 bound by bindToUpdateStatement.
        return "UPDATE `DisplayModule` SET `last_updated`=?,`db_id`=?,`id`=?,`slug`=?,`module_type`=?,`position`=?,`title`=?,`subtitle`=?,`dek`=?,`article_db_id`=?,`video_db_id`=?,`episode_db_id`=?,`show_db_id`=?,`collection_db_id`=?,`homepage_carousel_item_db_id`=?,`topic_db_id`=?,`created_at`=?,`updated_at`=? WHERE `db_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DisplayModule` WHERE `db_id`=?";
    }
}
