/*
 * Maps HomepageCarouselItem objects to and from the HomepageCarouselItem SQLite table through
 * DBFlow's ModelAdapter contract. Writes use one of three bind paths, and each must match its SQL
 * text placeholder for placeholder. The insert path leaves out db_id so SQLite assigns it, the
 * compiled path puts db_id first, and the update path sets every column and then repeats db_id for
 * the WHERE. The show, video and mobile_hero references are stored only as the db_id of the
 * related row, and reading a row runs one extra query for each non-null reference to rebuild them.
 * The auto-increment hooks copy the generated key back into db_id, which update, delete, exists
 * and the primary condition all key on.
 */
package com.torderex.sharedcode.networking.models;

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
import com.torderex.sharedcode.database.models.BaseViceImageModel;
import com.torderex.sharedcode.database.models.BaseViceImageModel_Table;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Show_Table;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.database.models.Video_Table;

public final class HomepageCarouselItem_Table extends ModelAdapter<HomepageCarouselItem> {

    /**
     * Column handles used to build type-safe queries against this table, in the same way
     * loadFromCursor filters on Show_Table.db_id. Each wraps only a column name, so renaming a
     * column means changing the string here and in every SQL text below.
     */
    public static final Property<Long> last_updated = new Property<>(HomepageCarouselItem.class, "last_updated");
    public static final Property<Long> db_id = new Property<>(HomepageCarouselItem.class, "db_id");
    public static final Property<String> id = new Property<>(HomepageCarouselItem.class, "id");
    public static final Property<String> title = new Property<>(HomepageCarouselItem.class, "title");
    public static final Property<String> label = new Property<>(HomepageCarouselItem.class, "label");
    /**
     * Holds the db_id of the linked Show row, not the Show itself; it is written from show.db_id
     * and resolved back by a query in loadFromCursor.
     */
    public static final Property<Long> show_id = new Property<>(HomepageCarouselItem.class, "show_id");
    public static final Property<String> locale_scope = new Property<>(HomepageCarouselItem.class, "locale_scope");
    public static final Property<String> site_scope = new Property<>(HomepageCarouselItem.class, "site_scope");
    public static final Property<String> distribution_scope = new Property<>(HomepageCarouselItem.class, "distribution_scope");
    /**
     * Holds the db_id of the model's video field, a row in Video's table.
     */
    public static final Property<Long> channel_id = new Property<>(HomepageCarouselItem.class, "channel_id");
    /**
     * Holds mobile_hero.db_id, a row in BaseViceImageModel's table.
     */
    public static final Property<Long> mobile_hero_id = new Property<>(HomepageCarouselItem.class, "mobile_hero_id");
    public static final Property<String> thumbnail_url = new Property<>(HomepageCarouselItem.class, "thumbnail_url");
    public static final Property<String> thumbnail_url_2_3 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_2_3");
    public static final Property<String> thumbnail_url_16_9 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_16_9");
    public static final Property<String> thumbnail_url_10_4 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_10_4");
    public static final Property<String> thumbnail_url_10_3 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_10_3");
    public static final Property<String> thumbnail_url_7_10 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_7_10");
    public static final Property<String> thumbnail_url_1_1 = new Property<>(HomepageCarouselItem.class, "thumbnail_url_1_1");

    /**
     * Same order as getCreationQuery: db_id is second, after last_updated.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, title, label, show_id, locale_scope, site_scope, distribution_scope, channel_id, mobile_hero_id, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3, thumbnail_url_7_10, thumbnail_url_1_1};

    public HomepageCarouselItem_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<HomepageCarouselItem> getModelClass() {
        return HomepageCarouselItem.class;
    }

    /**
     * Returns the shared static array, not a copy, so changing an element changes the column list
     * for every caller.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final HomepageCarouselItem newInstance() {
        return new HomepageCarouselItem();
    }
    /**
     * Receives the key SQLite generated for an insert; storing it in db_id lets later update,
     * delete and exists calls reach the same row.
     */
    @Override
    public final void updateAutoIncrement(HomepageCarouselItem model, Number id) {
        model.db_id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(HomepageCarouselItem model) {
        return model.db_id;
    }

    /**
     * The auto-increment saver inserts through the statement without db_id so SQLite picks the
     * key, then passes that key to updateAutoIncrement.
     */
    @Override
    public final ModelSaver<HomepageCarouselItem> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Fills ContentValues for an insert without db_id; each key carries the same backquotes as the
     * SQL column names. A null reference puts an explicit NULL in its foreign-key column instead
     * of leaving the key out.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, HomepageCarouselItem homepageCarouselItem) {
        contentValues.put("`last_updated`", homepageCarouselItem.last_updated);
        contentValues.put("`id`", homepageCarouselItem.id);
        contentValues.put("`title`", homepageCarouselItem.title);
        contentValues.put("`label`", homepageCarouselItem.label);
        // Only the related row's key is stored. This adapter does not save the Show, so if the
        // Show has not been inserted yet, its current db_id is what gets written.
        if (homepageCarouselItem.show != null) {
            contentValues.put("`show_id`", homepageCarouselItem.show.db_id);
        } else {
            contentValues.putNull("`show_id`");
        }
        contentValues.put("`locale_scope`", homepageCarouselItem.locale_scope);
        contentValues.put("`site_scope`", homepageCarouselItem.site_scope);
        contentValues.put("`distribution_scope`", homepageCarouselItem.distribution_scope);
        if (homepageCarouselItem.video != null) {
            contentValues.put("`channel_id`", homepageCarouselItem.video.db_id);
        } else {
            contentValues.putNull("`channel_id`");
        }
        if (homepageCarouselItem.mobile_hero != null) {
            contentValues.put("`mobile_hero_id`", homepageCarouselItem.mobile_hero.db_id);
        } else {
            contentValues.putNull("`mobile_hero_id`");
        }
        contentValues.put("`thumbnail_url`", homepageCarouselItem.thumbnail_url);
        contentValues.put("`thumbnail_url_2_3`", homepageCarouselItem.thumbnail_url_2_3);
        contentValues.put("`thumbnail_url_16_9`", homepageCarouselItem.thumbnail_url_16_9);
        contentValues.put("`thumbnail_url_10_4`", homepageCarouselItem.thumbnail_url_10_4);
        contentValues.put("`thumbnail_url_10_3`", homepageCarouselItem.thumbnail_url_10_3);
        contentValues.put("`thumbnail_url_7_10`", homepageCarouselItem.thumbnail_url_7_10);
        contentValues.put("`thumbnail_url_1_1`", homepageCarouselItem.thumbnail_url_1_1);
    }

    /**
     * Full-row variant: db_id goes in first, then the same columns as the insert form, so the
     * result includes the key.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, HomepageCarouselItem homepageCarouselItem) {
        contentValues.put("`db_id`", homepageCarouselItem.db_id);
        bindToInsertValues(contentValues, homepageCarouselItem);
    }

    /**
     * Binds the 17 non-key columns in getInsertStatementQuery order, starting at 1 + position.
     * With position 0 they fill placeholders 1 to 17 of the insert statement; bindToStatement
     * passes 1, so they land on 2 to 18 after db_id. Reordering these lines without changing both
     * SQL strings puts every value into the wrong column.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, HomepageCarouselItem homepageCarouselItem, int position) {
        databaseStatement.bindLong(1 + position, homepageCarouselItem.last_updated);
        databaseStatement.bindStringOrNull(2 + position, homepageCarouselItem.id);
        databaseStatement.bindStringOrNull(3 + position, homepageCarouselItem.title);
        databaseStatement.bindStringOrNull(4 + position, homepageCarouselItem.label);
        // A missing reference is bound as NULL so the placeholder count stays fixed at 17.
        if (homepageCarouselItem.show != null) {
            databaseStatement.bindLong(5 + position, homepageCarouselItem.show.db_id);
        } else {
            databaseStatement.bindNull(5 + position);
        }
        databaseStatement.bindStringOrNull(6 + position, homepageCarouselItem.locale_scope);
        databaseStatement.bindStringOrNull(7 + position, homepageCarouselItem.site_scope);
        databaseStatement.bindStringOrNull(8 + position, homepageCarouselItem.distribution_scope);
        if (homepageCarouselItem.video != null) {
            databaseStatement.bindLong(9 + position, homepageCarouselItem.video.db_id);
        } else {
            databaseStatement.bindNull(9 + position);
        }
        if (homepageCarouselItem.mobile_hero != null) {
            databaseStatement.bindLong(10 + position, homepageCarouselItem.mobile_hero.db_id);
        } else {
            databaseStatement.bindNull(10 + position);
        }
        databaseStatement.bindStringOrNull(11 + position, homepageCarouselItem.thumbnail_url);
        databaseStatement.bindStringOrNull(12 + position, homepageCarouselItem.thumbnail_url_2_3);
        databaseStatement.bindStringOrNull(13 + position, homepageCarouselItem.thumbnail_url_16_9);
        databaseStatement.bindStringOrNull(14 + position, homepageCarouselItem.thumbnail_url_10_4);
        databaseStatement.bindStringOrNull(15 + position, homepageCarouselItem.thumbnail_url_10_3);
        databaseStatement.bindStringOrNull(16 + position, homepageCarouselItem.thumbnail_url_7_10);
        databaseStatement.bindStringOrNull(17 + position, homepageCarouselItem.thumbnail_url_1_1);
    }

    /**
     * Compiled insert with an explicit key: db_id takes placeholder 1 and the shared binder fills
     * the rest with an offset of 1. For example, last_updated goes to 1 + 1 = 2 and
     * thumbnail_url_1_1 to 17 + 1 = 18, matching the 18 placeholders of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, HomepageCarouselItem homepageCarouselItem) {
        databaseStatement.bindLong(1, homepageCarouselItem.db_id);
        bindToInsertStatement(databaseStatement, homepageCarouselItem, 1);
    }

    /**
     * Binds 19 values: 18 SET placeholders in ALL_COLUMN_PROPERTIES order, with db_id at 2, then
     * db_id again at 19 for the WHERE. The key is set to itself, so the row keeps its identity.
     * The indices are written out here instead of reusing the insert binder because db_id sits
     * second in this statement, not first.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, HomepageCarouselItem homepageCarouselItem) {
        databaseStatement.bindLong(1, homepageCarouselItem.last_updated);
        databaseStatement.bindLong(2, homepageCarouselItem.db_id);
        databaseStatement.bindStringOrNull(3, homepageCarouselItem.id);
        databaseStatement.bindStringOrNull(4, homepageCarouselItem.title);
        databaseStatement.bindStringOrNull(5, homepageCarouselItem.label);
        if (homepageCarouselItem.show != null) {
            databaseStatement.bindLong(6, homepageCarouselItem.show.db_id);
        } else {
            databaseStatement.bindNull(6);
        }
        databaseStatement.bindStringOrNull(7, homepageCarouselItem.locale_scope);
        databaseStatement.bindStringOrNull(8, homepageCarouselItem.site_scope);
        databaseStatement.bindStringOrNull(9, homepageCarouselItem.distribution_scope);
        if (homepageCarouselItem.video != null) {
            databaseStatement.bindLong(10, homepageCarouselItem.video.db_id);
        } else {
            databaseStatement.bindNull(10);
        }
        if (homepageCarouselItem.mobile_hero != null) {
            databaseStatement.bindLong(11, homepageCarouselItem.mobile_hero.db_id);
        } else {
            databaseStatement.bindNull(11);
        }
        databaseStatement.bindStringOrNull(12, homepageCarouselItem.thumbnail_url);
        databaseStatement.bindStringOrNull(13, homepageCarouselItem.thumbnail_url_2_3);
        databaseStatement.bindStringOrNull(14, homepageCarouselItem.thumbnail_url_16_9);
        databaseStatement.bindStringOrNull(15, homepageCarouselItem.thumbnail_url_10_4);
        databaseStatement.bindStringOrNull(16, homepageCarouselItem.thumbnail_url_10_3);
        databaseStatement.bindStringOrNull(17, homepageCarouselItem.thumbnail_url_7_10);
        databaseStatement.bindStringOrNull(18, homepageCarouselItem.thumbnail_url_1_1);
        // Placeholder 19 is the WHERE `db_id`=? of getUpdateStatementQuery; a db_id that matches
        // no row updates nothing.
        databaseStatement.bindLong(19, homepageCarouselItem.db_id);
    }

    /**
     * Fills the one placeholder of getDeleteStatementQuery with the key, so only the row with this
     * db_id is deleted.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, HomepageCarouselItem homepageCarouselItem) {
        databaseStatement.bindLong(1, homepageCarouselItem.db_id);
    }

    /**
     * db_id is the AUTOINCREMENT primary key, so SQLite does not reuse keys of deleted rows. id is
     * UNIQUE ON CONFLICT REPLACE: inserting a second item with the same id deletes the old row and
     * inserts the new one, which gets a fresh db_id because the insert statement omits db_id. Rows
     * whose id is NULL do not conflict with each other. The three foreign keys take their target
     * table names from FlowManager each time this runs, and they use NO ACTION, so no cascade or
     * null-setting reaches items when a referenced row changes.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `HomepageCarouselItem`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, "
                + "`title` TEXT, `label` TEXT, `show_id` INTEGER, `locale_scope` TEXT, `site_scope` TEXT, `distribution_scope` TEXT, `channel_id` INTEGER, "
                + "`mobile_hero_id` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, "
                + "`thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, FOREIGN KEY(`show_id`) REFERENCES "
                + FlowManager.getTableName(Show.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, "
                + "FOREIGN KEY(`channel_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, "
                + "FOREIGN KEY(`mobile_hero_id`) REFERENCES " + FlowManager.getTableName(BaseViceImageModel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Reads columns by name, so a cursor with a partial projection or a different column order
     * still loads. Scalar columns fall back to the cursor's default when they are absent or null.
     * Each non-null foreign key triggers its own select against the related table, so one row can
     * cost up to three further queries, and a key that matches no row leaves the field null from
     * querySingle.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, HomepageCarouselItem homepageCarouselItem) {
        homepageCarouselItem.last_updated = flowCursor.getLongOrDefault("last_updated");
        homepageCarouselItem.db_id = flowCursor.getLongOrDefault("db_id");
        homepageCarouselItem.id = flowCursor.getStringOrDefault("id");
        homepageCarouselItem.title = flowCursor.getStringOrDefault("title");
        homepageCarouselItem.label = flowCursor.getStringOrDefault("label");
        int show_idColumnIndex = flowCursor.getColumnIndex("show_id");
        // getColumnIndex returns -1 when the cursor lacks the column; both that case and SQL NULL
        // leave show null without running a query.
        if (show_idColumnIndex != -1 && !flowCursor.isNull(show_idColumnIndex)) {
            homepageCarouselItem.show = SQLite.select().from(Show.class).where().and(Show_Table.db_id.eq(flowCursor.getLong(show_idColumnIndex))).querySingle();
        } else {
            homepageCarouselItem.show = null;
        }
        homepageCarouselItem.locale_scope = flowCursor.getStringOrDefault("locale_scope");
        homepageCarouselItem.site_scope = flowCursor.getStringOrDefault("site_scope");
        homepageCarouselItem.distribution_scope = flowCursor.getStringOrDefault("distribution_scope");
        int channel_idColumnIndex = flowCursor.getColumnIndex("channel_id");
        if (channel_idColumnIndex != -1 && !flowCursor.isNull(channel_idColumnIndex)) {
            homepageCarouselItem.video = SQLite.select().from(Video.class).where().and(Video_Table.db_id.eq(flowCursor.getLong(channel_idColumnIndex))).querySingle();
        } else {
            homepageCarouselItem.video = null;
        }
        int mobile_hero_idColumnIndex = flowCursor.getColumnIndex("mobile_hero_id");
        if (mobile_hero_idColumnIndex != -1 && !flowCursor.isNull(mobile_hero_idColumnIndex)) {
            homepageCarouselItem.mobile_hero = SQLite.select().from(BaseViceImageModel.class).where().and(BaseViceImageModel_Table.db_id.eq(flowCursor.getLong(mobile_hero_idColumnIndex))).querySingle();
        } else {
            homepageCarouselItem.mobile_hero = null;
        }
        homepageCarouselItem.thumbnail_url = flowCursor.getStringOrDefault("thumbnail_url");
        homepageCarouselItem.thumbnail_url_2_3 = flowCursor.getStringOrDefault("thumbnail_url_2_3");
        homepageCarouselItem.thumbnail_url_16_9 = flowCursor.getStringOrDefault("thumbnail_url_16_9");
        homepageCarouselItem.thumbnail_url_10_4 = flowCursor.getStringOrDefault("thumbnail_url_10_4");
        homepageCarouselItem.thumbnail_url_10_3 = flowCursor.getStringOrDefault("thumbnail_url_10_3");
        homepageCarouselItem.thumbnail_url_7_10 = flowCursor.getStringOrDefault("thumbnail_url_7_10");
        homepageCarouselItem.thumbnail_url_1_1 = flowCursor.getStringOrDefault("thumbnail_url_1_1");
    }

    /**
     * A db_id of 0 or less means the model was never inserted, so this returns false without
     * touching the database. Otherwise it checks for rows matching the primary clause; for
     * example, db_id 42 checks WHERE `db_id`=42.
     */
    @Override
    public final boolean exists(HomepageCarouselItem homepageCarouselItem, DatabaseWrapper databaseWrapper) {
        return homepageCarouselItem.db_id > 0 && SQLite.selectCountOf().from(HomepageCarouselItem.class).where(getPrimaryConditionClause(homepageCarouselItem)).hasData(databaseWrapper);
    }

    /**
     * The key alone identifies a row; id is left out of the clause even though the table keeps it
     * unique.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(HomepageCarouselItem homepageCarouselItem) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(db_id.eq(homepageCarouselItem.db_id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    /**
     * Paired with bindToStatement: db_id first, then the insert columns, 18 placeholders in all.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `HomepageCarouselItem`(`db_id`,`last_updated`,`id`,`title`,`label`,`show_id`,`locale_scope`,`site_scope`,`distribution_scope`,`channel_id`,`mobile_hero_id`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `HomepageCarouselItem` WHERE `db_id`=?";
    }

    /**
     * Paired with bindToInsertStatement at position 0; db_id is left out so SQLite assigns it.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HomepageCarouselItem`(`last_updated`,`id`,`title`,`label`,`show_id`,`locale_scope`,`site_scope`,`distribution_scope`,`channel_id`,`mobile_hero_id`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`HomepageCarouselItem`";
    }

    /**
     * The SET order must match bindToUpdateStatement's indices 1 to 18, and the last placeholder
     * is the key.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `HomepageCarouselItem` SET `last_updated`=?,`db_id`=?,`id`=?,`title`=?,`label`=?,`show_id`=?,`locale_scope`=?,`site_scope`=?,"
                + "`distribution_scope`=?,`channel_id`=?,`mobile_hero_id`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,"
                + "`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=? WHERE `db_id`=?";
    }

    /**
     * quoteIfNeeded wraps a bare name in backquotes, so both title and `title` map to the title
     * property. Any other name, including a column of another table, throws
     * IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`last_updated`": return last_updated;
            case "`db_id`": return db_id;
            case "`id`": return id;
            case "`title`": return title;
            case "`label`": return label;
            case "`show_id`": return show_id;
            case "`locale_scope`": return locale_scope;
            case "`site_scope`": return site_scope;
            case "`distribution_scope`": return distribution_scope;
            case "`channel_id`": return channel_id;
            case "`mobile_hero_id`": return mobile_hero_id;
            case "`thumbnail_url`": return thumbnail_url;
            case "`thumbnail_url_2_3`": return thumbnail_url_2_3;
            case "`thumbnail_url_16_9`": return thumbnail_url_16_9;
            case "`thumbnail_url_10_4`": return thumbnail_url_10_4;
            case "`thumbnail_url_10_3`": return thumbnail_url_10_3;
            case "`thumbnail_url_7_10`": return thumbnail_url_7_10;
            case "`thumbnail_url_1_1`": return thumbnail_url_1_1;
            default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are "
                    + "calling the correct table's column");
        }
    }
}
