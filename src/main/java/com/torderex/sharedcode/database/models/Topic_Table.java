/*
 * DBFlow model adapter that maps Topic to the SQLite table Topic. It declares one Property per
 * column, holds the SQL for create, insert, update and delete, and binds Topic fields to those
 * statements, to ContentValues and from cursors. db_id is the auto-increment primary key: inserts
 * without it let SQLite assign one, which updateAutoIncrement copies back into the model. id is
 * unique and replaces an existing row on conflict. Every binder fills positional placeholders, so
 * the column order in each SQL string must match the order of bind calls in its paired method.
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

public final class Topic_Table extends ModelAdapter<Topic> {

    /**
     * Column handles for building typed queries and conditions, each naming one column of the
     * Topic table.
     */
    public static final Property<Long> last_updated = new Property<Long>(Topic.class, "last_updated");

    public static final Property<Long> db_id = new Property<Long>(Topic.class, "db_id");

    public static final Property<String> id = new Property<String>(Topic.class, "id");

    public static final Property<String> name = new Property<String>(Topic.class, "name");

    public static final Property<String> slug = new Property<String>(Topic.class, "slug");

    public static final Property<String> thumbnail_url = new Property<String>(Topic.class, "thumbnail_url");

    public static final Property<String> thumbnail_url_2_3 = new Property<String>(Topic.class, "thumbnail_url_2_3");

    public static final Property<String> thumbnail_url_16_9 = new Property<String>(Topic.class, "thumbnail_url_16_9");

    public static final Property<String> thumbnail_url_10_4 = new Property<String>(Topic.class, "thumbnail_url_10_4");

    public static final Property<String> thumbnail_url_10_3 = new Property<String>(Topic.class, "thumbnail_url_10_3");

    public static final Property<String> thumbnail_url_7_10 = new Property<String>(Topic.class, "thumbnail_url_7_10");

    public static final Property<String> thumbnail_url_1_1 = new Property<String>(Topic.class, "thumbnail_url_1_1");

    public static final Property<Boolean> is_featured = new Property<Boolean>(Topic.class, "is_featured");

    public static final Property<String> display_name = new Property<String>(Topic.class, "display_name");

    /**
     * Fourteen columns, in the same order as CREATE TABLE.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, id, name, slug, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3, thumbnail_url_7_10, thumbnail_url_1_1, is_featured, display_name};

    public Topic_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Lets the saver read the current key. exists treats a db_id of 0 or less as not stored.
     */
    @Override
    public final Number getAutoIncrementingId(Topic model) {
        return model.db_id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    @Override
    public final Class<Topic> getModelClass() {
        return Topic.class;
    }

    @Override
    public final String getTableName() {
        return "`Topic`";
    }

    /**
     * Stores the row id SQLite generated after an insert, narrowing the Number to long.
     */
    @Override
    public final void updateAutoIncrement(Topic model, Number id) {
        model.db_id = id.longValue();
    }

    /**
     * The auto-increment saver works with getAutoIncrementingId and updateAutoIncrement, so a new
     * topic gets its db_id after saving.
     */
    @Override
    public final ModelSaver<Topic> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds 13 values to the slots of getInsertStatementQuery, which omits db_id. start shifts
     * every slot, so with start 0 last_updated goes to slot 1 and display_name to slot 13. The
     * boolean becomes 1 or 0, and null strings bind as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Topic model, int start) {
        statement.bindLong(1 + start, model.last_updated);
        statement.bindStringOrNull(2 + start, model.id);
        statement.bindStringOrNull(3 + start, model.name);
        statement.bindStringOrNull(4 + start, model.slug);
        statement.bindStringOrNull(5 + start, model.thumbnail_url);
        statement.bindStringOrNull(6 + start, model.thumbnail_url_2_3);
        statement.bindStringOrNull(7 + start, model.thumbnail_url_16_9);
        statement.bindStringOrNull(8 + start, model.thumbnail_url_10_4);
        statement.bindStringOrNull(9 + start, model.thumbnail_url_10_3);
        statement.bindStringOrNull(10 + start, model.thumbnail_url_7_10);
        statement.bindStringOrNull(11 + start, model.thumbnail_url_1_1);
        statement.bindLong(12 + start, model.is_featured ? 1L : 0L);
        statement.bindStringOrNull(13 + start, model.display_name);
    }

    /**
     * Puts db_id first, then the same columns as bindToInsertValues.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, Topic model) {
        contentValues.put("`db_id`", model.db_id);
        bindToInsertValues(contentValues, model);
    }

    /**
     * Fills getCompiledStatementQuery, which lists db_id first. db_id takes slot 1, and passing
     * start 1 moves the other 13 values to slots 2 through 14, matching its 14 placeholders.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, Topic model) {
        statement.bindLong(1, model.db_id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Binds the 14 SET values in column order, then db_id again as slot 15 for the WHERE clause.
     * db_id is therefore also written by the update, with the same value it is matched on.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Topic model) {
        statement.bindLong(1, model.last_updated);
        statement.bindLong(2, model.db_id);
        statement.bindStringOrNull(3, model.id);
        statement.bindStringOrNull(4, model.name);
        statement.bindStringOrNull(5, model.slug);
        statement.bindStringOrNull(6, model.thumbnail_url);
        statement.bindStringOrNull(7, model.thumbnail_url_2_3);
        statement.bindStringOrNull(8, model.thumbnail_url_16_9);
        statement.bindStringOrNull(9, model.thumbnail_url_10_4);
        statement.bindStringOrNull(10, model.thumbnail_url_10_3);
        statement.bindStringOrNull(11, model.thumbnail_url_7_10);
        statement.bindStringOrNull(12, model.thumbnail_url_1_1);
        statement.bindLong(13, model.is_featured ? 1L : 0L);
        statement.bindStringOrNull(14, model.display_name);
        statement.bindLong(15, model.db_id);
    }

    /**
     * Only the primary key is bound, matching the single placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Topic model) {
        statement.bindLong(1, model.db_id);
    }

    /**
     * Keys are backtick-quoted like the SQL strings, and is_featured is stored as integer 1 or 0.
     * db_id is left out so SQLite can assign it.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Topic model) {
        contentValues.put("`last_updated`", model.last_updated);
        contentValues.put("`id`", model.id);
        contentValues.put("`name`", model.name);
        contentValues.put("`slug`", model.slug);
        contentValues.put("`thumbnail_url`", model.thumbnail_url);
        contentValues.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
        contentValues.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
        contentValues.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
        contentValues.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
        contentValues.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
        contentValues.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
        contentValues.put("`is_featured`", model.is_featured ? 1 : 0);
        contentValues.put("`display_name`", model.display_name);
    }

    /**
     * Reads each column by name, so column order in the cursor does not matter. Missing or NULL
     * columns fall back to the getter's default. is_featured is checked by hand: an absent column
     * (index -1) or SQL NULL gives false.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Topic model) {
        model.last_updated = cursor.getLongOrDefault("last_updated");
        model.db_id = cursor.getLongOrDefault("db_id");
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.slug = cursor.getStringOrDefault("slug");
        model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
        model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
        model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
        model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
        model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
        model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
        model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
        int index_is_featured = cursor.getColumnIndex("is_featured");
        if (index_is_featured != -1 && !cursor.isNull(index_is_featured)) {
            model.is_featured = cursor.getBoolean(index_is_featured);
        } else {
            model.is_featured = false;
        }
        model.display_name = cursor.getStringOrDefault("display_name");
    }

    /**
     * A db_id of 0 or less returns false without touching the database. Otherwise a count query on
     * the primary key decides.
     */
    @Override
    public final boolean exists(Topic model, DatabaseWrapper wrapper) {
        return model.db_id > 0 && SQLite.selectCountOf().from(Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Rows are identified by db_id alone, not by the unique id column.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Topic model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(db_id.eq(model.db_id));
        return clause;
    }

    /**
     * The name is backtick-quoted unless it already is, so both plain and quoted column names
     * match. An unknown name throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String name) {
        final String quotedName = QueryBuilder.quoteIfNeeded(name);
        switch (quotedName) {
            case"`last_updated`": {
                return last_updated;
            }
            case"`db_id`": {
                return db_id;
            }
            case "`id`": {
                return id;
            }
            // Qualified with the class because the parameter name hides the static column field
            // here.
            case "`name`": {
                return Topic_Table.name;
            }
            case "`slug`": {
                return slug;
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
            case "`is_featured`": {
                return is_featured;
            }
            case "`display_name`": {
                return display_name;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * id is UNIQUE ON CONFLICT REPLACE, so inserting a topic whose id already exists deletes the
     * old row and inserts the new one. When db_id is not supplied, the new row gets a fresh db_id
     * from AUTOINCREMENT, which never reuses values.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Topic`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `slug` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `is_featured` INTEGER, `display_name` TEXT)";
    }

    /**
     * Lists 13 columns and 13 placeholders with db_id omitted, and pairs with
     * bindToInsertStatement.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Topic`(`last_updated`,`id`,`name`,`slug`,`thumbnail_url`,`thumbnail_url_2_3`," + "`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`is_featured`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Same as the insert query but with db_id first and 14 placeholders. It pairs with
     * bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Topic`(`db_id`,`last_updated`,`id`,`name`,`slug`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`is_featured`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The 14 SET placeholders plus the WHERE key make 15, all filled by bindToUpdateStatement.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Topic` SET `last_updated`=?,`db_id`=?,`id`=?,`name`=?,`slug`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`is_featured`=?,`display_name`=? WHERE `db_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Topic` WHERE `db_id`=?";
    }

    /**
     * Gives an empty Topic for loadFromCursor to fill.
     */
    @Override
    public final Topic newInstance() {
        return new Topic();
    }
}
