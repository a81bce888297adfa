/*
 * Maps Collection objects to and from the `Collection` SQLite table for the DBFlow library. Static
 * Property constants name each column for queries, and fixed SQL strings define the table and its
 * insert, update and delete statements. The bind and load methods move field values between a
 * model and a statement, ContentValues or cursor. The row key is the auto-incremented db_id, which
 * is set back on the model after an insert, while the text id column is unique. Save, insert,
 * update and delete also cascade to the model's CollectionItem list through that class's own
 * adapter.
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

public final class Collection_Table extends ModelAdapter<Collection> {
    /**
     * Each Property ties a column name to Collection so queries such as db_id.eq(5L) can be built
     * with the right value type.
     */
    public final static Property<Long> last_updated = new Property<Long>(Collection.class, "last_updated");

    public final static Property<Long> db_id = new Property<Long>(Collection.class, "db_id");

    public final static Property<String> id = new Property<String>(Collection.class, "id");

    public final static Property<String> title = new Property<String>(Collection.class, "title");

    public final static Property<String> original_id = new Property<String>(Collection.class, "original_id");

    public final static Property<String> slug = new Property<String>(Collection.class, "slug");

    public final static Property<String> publish_date = new Property<String>(Collection.class, "publish_date");

    public final static Property<String> schedule_end_date = new Property<String>(Collection.class, "schedule_end_date");

    public final static Property<String> url = new Property<String>(Collection.class, "url");

    public final static Property<String> dek = new Property<String>(Collection.class, "dek");

    public final static Property<String> summary = new Property<String>(Collection.class, "summary");

    public final static Property<String> thumbnail_url = new Property<String>(Collection.class, "thumbnail_url");

    public final static Property<String> thumbnail_url_2_3 = new Property<String>(Collection.class, "thumbnail_url_2_3");

    public final static Property<String> thumbnail_url_16_9 = new Property<String>(Collection.class, "thumbnail_url_16_9");

    public final static Property<String> thumbnail_url_10_4 = new Property<String>(Collection.class, "thumbnail_url_10_4");

    public final static Property<String> thumbnail_url_10_3 = new Property<String>(Collection.class, "thumbnail_url_10_3");

    public final static Property<String> thumbnail_url_7_10 = new Property<String>(Collection.class, "thumbnail_url_7_10");

    public final static Property<String> thumbnail_url_1_1 = new Property<String>(Collection.class, "thumbnail_url_1_1");

    /**
     * Column order follows the creation query, which lists last_updated before db_id. module_type
     * and indexPosition travel in a Parcel but have no column here, so they are not stored.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {last_updated, db_id, id, title, original_id, slug, publish_date,
            schedule_end_date, url, dek, summary, thumbnail_url, thumbnail_url_2_3, thumbnail_url_16_9, thumbnail_url_10_4, thumbnail_url_10_3,
            thumbnail_url_7_10, thumbnail_url_1_1};

    public Collection_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Collection> getModelClass() {
        return Collection.class;
    }

    @Override
    public final Collection newInstance() {
        return new Collection();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the
        // same case. A name from another table falls to the default branch and throws.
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
            case "`title`": {
                return title;
            }
            case "`original_id`": {
                return original_id;
            }
            case "`slug`": {
                return slug;
            }
            case "`publish_date`": {
                return publish_date;
            }
            case "`schedule_end_date`": {
                return schedule_end_date;
            }
            case "`url`": {
                return url;
            }
            case "`dek`": {
                return dek;
            }
            case "`summary`": {
                return summary;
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
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(Collection model, Number id) {
        // Receives the generated key; longValue converts whatever Number type the caller passes.
        model.db_id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Collection model) {
        // Boxes the primitive db_id so the saver can read the model's current key.
        return model.db_id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    @Override
    public final String getCreationQuery() {
        // id is declared UNIQUE ON CONFLICT REPLACE, so inserting a second row with an existing id
        // makes SQLite drop the older row and keep the new one. When the insert omits db_id, the
        // new row gets a fresh key.
        return "CREATE TABLE IF NOT EXISTS `Collection`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `original_id` TEXT, `slug` TEXT, `publish_date` TEXT, `schedule_end_date` TEXT, `url` TEXT, `dek` TEXT, `summary` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`Collection`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the plain insert below, this form writes db_id explicitly as its first parameter,
        // matching bindToStatement, so a row can be stored under a key the model already holds.
        return "INSERT INTO `Collection`(`db_id`,`last_updated`,`id`,`title`,`original_id`,`slug`,`publish_date`,`schedule_end_date`,`url`,`dek`,`summary`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits db_id so SQLite assigns the next AUTOINCREMENT value. Its 17 placeholders match
        // the 17 values that bindToInsertStatement binds with start 0.
        return "INSERT INTO `Collection`(`last_updated`,`id`,`title`,`original_id`,`slug`,`publish_date`,`schedule_end_date`,`url`,`dek`,`summary`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The 18 SET placeholders follow the creation column order, and a 19th in the WHERE clause
        // picks the row by db_id, as bindToUpdateStatement binds them.
        return "UPDATE `Collection` SET `last_updated`=?,`db_id`=?,`id`=?,`title`=?,`original_id`=?,`slug`=?,`publish_date`=?,`schedule_end_date`=?,`url`=?,`dek`=?,`summary`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=? WHERE `db_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Collection` WHERE `db_id`=?";
    }

    @Override
    public final ModelSaver<Collection> createSingleModelSaver() {
        // Uses DBFlow's saver for auto-increment keys, which works with updateAutoIncrement and
        // getAutoIncrementingId to put the generated db_id onto the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Collection model) {

        // Keys carry backticks to match the quoted column names in the SQL strings. db_id is left
        // out so this insert path lets SQLite assign the key.
        values.put("`last_updated`", Long.valueOf(model.last_updated));
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`original_id`", model.original_id);
        values.put("`slug`", model.slug);
        values.put("`publish_date`", model.publish_date);
        values.put("`schedule_end_date`", model.schedule_end_date);
        values.put("`url`", model.url);
        values.put("`dek`", model.dek);
        values.put("`summary`", model.summary);
        values.put("`thumbnail_url`", model.thumbnail_url);
        values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
        values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
        values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
        values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
        values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
        values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Collection model) {
        // Adds the key first, then reuses the insert mapping, so the two methods cannot disagree
        // on the other 17 columns.
        values.put("`db_id`", Long.valueOf(model.db_id));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Collection model, int start) {
        // start shifts every index. With start 0 (the insert query), last_updated binds to 1 and
        // thumbnail_url_1_1 to 17; with start 1 (the compiled query) they land on 2 and 18, after
        // db_id. bindStringOrNull writes SQL NULL for null fields.
        statement.bindLong(1+start, model.last_updated);
        statement.bindStringOrNull(2+start, model.id);
        statement.bindStringOrNull(3+start, model.title);
        statement.bindStringOrNull(4+start, model.original_id);
        statement.bindStringOrNull(5+start, model.slug);
        statement.bindStringOrNull(6+start, model.publish_date);
        statement.bindStringOrNull(7+start, model.schedule_end_date);
        statement.bindStringOrNull(8+start, model.url);
        statement.bindStringOrNull(9+start, model.dek);
        statement.bindStringOrNull(10+start, model.summary);
        statement.bindStringOrNull(11+start, model.thumbnail_url);
        statement.bindStringOrNull(12+start, model.thumbnail_url_2_3);
        statement.bindStringOrNull(13+start, model.thumbnail_url_16_9);
        statement.bindStringOrNull(14+start, model.thumbnail_url_10_4);
        statement.bindStringOrNull(15+start, model.thumbnail_url_10_3);
        statement.bindStringOrNull(16+start, model.thumbnail_url_7_10);
        statement.bindStringOrNull(17+start, model.thumbnail_url_1_1);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Collection model) {
        // Slot 1 holds db_id because the compiled insert lists it first; the other fields follow
        // through bindToInsertStatement with an offset of 1.
        statement.bindLong(1, model.db_id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Collection model) {
        // Indexes follow the SET list of the update query, which puts db_id second, so the key is
        // written back onto itself.
        statement.bindLong(1, model.last_updated);
        statement.bindLong(2, model.db_id);
        statement.bindStringOrNull(3, model.id);
        statement.bindStringOrNull(4, model.title);
        statement.bindStringOrNull(5, model.original_id);
        statement.bindStringOrNull(6, model.slug);
        statement.bindStringOrNull(7, model.publish_date);
        statement.bindStringOrNull(8, model.schedule_end_date);
        statement.bindStringOrNull(9, model.url);
        statement.bindStringOrNull(10, model.dek);
        statement.bindStringOrNull(11, model.summary);
        statement.bindStringOrNull(12, model.thumbnail_url);
        statement.bindStringOrNull(13, model.thumbnail_url_2_3);
        statement.bindStringOrNull(14, model.thumbnail_url_16_9);
        statement.bindStringOrNull(15, model.thumbnail_url_10_4);
        statement.bindStringOrNull(16, model.thumbnail_url_10_3);
        statement.bindStringOrNull(17, model.thumbnail_url_7_10);
        statement.bindStringOrNull(18, model.thumbnail_url_1_1);
        // The WHERE parameter repeats the key, so the update touches only the row whose db_id the
        // model holds.
        statement.bindLong(19, model.db_id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Collection model) {
        statement.bindLong(1, model.db_id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Collection model) {
        // Reads by column name, so the cursor may hold the columns in any order. A missing or NULL
        // column yields 0 for longs and null for strings instead of throwing.
        model.last_updated = cursor.getLongOrDefault("last_updated");
        model.db_id = cursor.getLongOrDefault("db_id");
        model.id = cursor.getStringOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.original_id = cursor.getStringOrDefault("original_id");
        model.slug = cursor.getStringOrDefault("slug");
        model.publish_date = cursor.getStringOrDefault("publish_date");
        model.schedule_end_date = cursor.getStringOrDefault("schedule_end_date");
        model.url = cursor.getStringOrDefault("url");
        model.dek = cursor.getStringOrDefault("dek");
        model.summary = cursor.getStringOrDefault("summary");
        model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
        model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
        model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
        model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
        model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
        model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
        model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
    }

    @Override
    public final boolean exists(Collection model, DatabaseWrapper wrapper) {
        // A db_id of 0 or below returns false without a query, so an unsaved model counts as
        // absent; otherwise a COUNT over the key clause decides.
        return model.db_id > 0 &&
                SQLite.selectCountOf()
                        .from(Collection.class).where(getPrimaryConditionClause(model))
                        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Collection model) {
        // One condition is enough because db_id alone is the primary key; exists uses this clause
        // to match a single row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(db_id.eq(Long.valueOf(model.db_id)));
        return clause;
    }

    @Override
    public final boolean delete(Collection model) {
        // The parent row is deleted first, then each CollectionItem through its own adapter. The
        // returned flag reflects only the parent delete.
        boolean successful = super.delete(model);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).deleteAll(model.getCollectionItems());
        }
        // The field is cleared even when it was already null, so the model keeps no references to
        // the items just deleted.
        model.collection_items = null;
        return successful;
    }

    @Override
    public final boolean delete(Collection model, DatabaseWrapper wrapper) {
        // Same order as the one-argument delete, but wrapper is passed on so the parent and child
        // deletes use the caller's database connection.
        boolean successful = super.delete(model, wrapper);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).deleteAll(model.getCollectionItems(), wrapper);
        }
        model.collection_items = null;
        return successful;
    }

    @Override
    public final boolean save(Collection model) {
        // Saves the parent before its items. The items' outcome does not change the returned flag.
        boolean successful = super.save(model);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).saveAll(model.getCollectionItems());
        }
        return successful;
    }

    @Override
    public final long insert(Collection model) {
        // Returns the parent's row id from the base insert; the child inserts run afterwards and
        // their ids are not reported.
        long rowId = super.insert(model);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).insertAll(model.getCollectionItems());
        }
        return rowId;
    }

    @Override
    public final boolean update(Collection model) {
        // Parent first, then items; a false result speaks only for the parent update.
        boolean successful = super.update(model);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).updateAll(model.getCollectionItems());
        }
        return successful;
    }

    @Override
    public final boolean save(Collection model, DatabaseWrapper wrapper) {
        // wrapper also goes to the child saveAll, so both writes use the caller's connection.
        boolean successful = super.save(model, wrapper);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).saveAll(model.getCollectionItems(), wrapper);
        }
        return successful;
    }

    @Override
    public final long insert(Collection model, DatabaseWrapper wrapper) {
        // The child insertAll shares the caller's wrapper, and only the parent row id is returned.
        long rowId = super.insert(model, wrapper);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).insertAll(model.getCollectionItems(), wrapper);
        }
        return rowId;
    }

    @Override
    public final boolean update(Collection model, DatabaseWrapper wrapper) {
        // The child updateAll runs on the same wrapper after the parent update.
        boolean successful = super.update(model, wrapper);
        if (model.getCollectionItems() != null) {
            FlowManager.getModelAdapter(CollectionItem.class).updateAll(model.getCollectionItems(), wrapper);
        }
        return successful;
    }
}
