/*
 * Maps Contribution objects to and from the SQLite `Contribution` table: it supplies the SQL for
 * create, insert, update and delete, binds model fields to the matching statement placeholders,
 * and rebuilds models from cursor rows. A contribution links one contributor, one article and one
 * video by storing each related object's db_id in a foreign key column. Loading a row runs one
 * extra query for each non-null key to fetch that object. db_id is an autoincrement key: inserts
 * leave it out, SQLite assigns it, and updateAutoIncrement writes it back into the model. Every
 * binding method must follow the column order of its matching SQL string.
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

public final class Contribution_Table extends ModelAdapter<Contribution> {
    /**
     * Column references for building typed query conditions, such as db_id.eq(...) in
     * getPrimaryConditionClause.
     */
    public static final Property<Long> last_updated = new Property<>(Contribution.class, "last_updated");

    public static final Property<Long> db_id = new Property<>(Contribution.class, "db_id");

    public static final Property<String> contribution_id = new Property<>(Contribution.class, "contribution_id");

    public static final Property<String> role = new Property<>(Contribution.class, "role");

    public static final Property<Long> contributor_db_id = new Property<>(Contribution.class, "contributor_db_id");

    public static final Property<Long> article_db_id = new Property<>(Contribution.class, "article_db_id");

    public static final Property<Long> video_db_id = new Property<>(Contribution.class, "video_db_id");

    /**
     * Same column order as getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{last_updated, db_id, contribution_id, role, contributor_db_id, article_db_id, video_db_id};

    public Contribution_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Contribution> getModelClass() {
        return Contribution.class;
    }

    @Override
    public final Contribution newInstance() {
        return new Contribution();
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both role and `role` reach the same
        // case; a name not in this table throws instead of returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`last_updated`":
                return last_updated;
            case "`db_id`":
                return db_id;
            case "`contribution_id`":
                return contribution_id;
            case "`role`":
                return role;
            case "`contributor_db_id`":
                return contributor_db_id;
            case "`article_db_id`":
                return article_db_id;
            case "`video_db_id`":
                return video_db_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Contribution model, Number id) {
        // Runs after an insert with the row id SQLite assigned, so the in-memory model gets the
        // db_id that exists, update and delete then match on.
        model.db_id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Contribution model) {
        return model.db_id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the AUTOINCREMENT column declared in getCreationQuery.
        return "db_id";
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final void bindToInsertValues(ContentValues values, Contribution model) {
        // db_id is left out so SQLite assigns it. Each relation is stored as the related object's
        // db_id, and a missing object writes NULL; for example, a contribution with no video gets
        // video_db_id NULL.
        values.put("`last_updated`", model.last_updated);
        values.put("`contribution_id`", model.contribution_id);
        values.put("`role`", model.role);
        if (model.contributor != null) {
            values.put("`contributor_db_id`", model.contributor.db_id);
        } else {
            values.putNull("`contributor_db_id`");
        }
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
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final void bindToContentValues(ContentValues values, Contribution model) {
        // Unlike the insert values, this set carries db_id, so it can address an existing row.
        values.put("`db_id`", model.db_id);
        bindToInsertValues(values, model);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Contribution model, int start) {
        // Positions are shifted by start: with start 0 they fill the six placeholders of
        // getInsertStatementQuery, and with start 1, from bindToStatement, they fill positions 2
        // to 7 of getCompiledStatementQuery.
        sqLiteStatement.bindLong(1 + start, model.last_updated);
        sqLiteStatement.bindStringOrNull(2 + start, model.contribution_id);
        sqLiteStatement.bindStringOrNull(3 + start, model.role);
        if (model.contributor != null) {
            sqLiteStatement.bindLong(4 + start, model.contributor.db_id);
        } else {
            sqLiteStatement.bindNull(4 + start);
        }
        if (model.article != null) {
            sqLiteStatement.bindLong(5 + start, model.article.db_id);
        } else {
            sqLiteStatement.bindNull(5 + start);
        }
        if (model.video != null) {
            sqLiteStatement.bindLong(6 + start, model.video.db_id);
        } else {
            sqLiteStatement.bindNull(6 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, Contribution model) {
        // db_id takes placeholder 1 of getCompiledStatementQuery, which is why the remaining
        // fields are bound with start 1.
        sqLiteStatement.bindLong(1, model.db_id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Contribution model) {
        // Follows getUpdateStatementQuery: positions 1 to 7 are the SET columns in table order,
        // with db_id itself at 2, and position 8 is the WHERE db_id, so the row keeps its key.
        sqLiteStatement.bindLong(1, model.last_updated);
        sqLiteStatement.bindLong(2, model.db_id);
        sqLiteStatement.bindStringOrNull(3, model.contribution_id);
        sqLiteStatement.bindStringOrNull(4, model.role);
        if (model.contributor != null) {
            sqLiteStatement.bindLong(5, model.contributor.db_id);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (model.article != null) {
            sqLiteStatement.bindLong(6, model.article.db_id);
        } else {
            sqLiteStatement.bindNull(6);
        }
        if (model.video != null) {
            sqLiteStatement.bindLong(7, model.video.db_id);
        } else {
            sqLiteStatement.bindNull(7);
        }
        sqLiteStatement.bindLong(8, model.db_id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Contribution model) {
        // The only placeholder of getDeleteStatementQuery, so the row is found by db_id alone.
        sqLiteStatement.bindLong(1, model.db_id);
    }

    @Override
    public final String getCreationQuery() {
        // Because contribution_id is UNIQUE ON CONFLICT REPLACE, inserting a row with an existing
        // contribution_id makes SQLite delete the old row and insert the new one under a fresh
        // autoincrement db_id. The referenced table names are looked up through FlowManager each
        // time this string is built. The foreign keys take no action when referenced rows are
        // updated or deleted.
        return "CREATE TABLE IF NOT EXISTS `Contribution`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contribution_id` TEXT UNIQUE ON CONFLICT REPLACE, `role` TEXT, `contributor_db_id` INTEGER, `article_db_id` INTEGER, `video_db_id` INTEGER, FOREIGN KEY(`contributor_db_id`) REFERENCES " + FlowManager.getTableName(Contributor.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`article_db_id`) REFERENCES " + FlowManager.getTableName(Article.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`video_db_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Contribution model) {
        // The OrDefault getters return a default value instead of throwing when a column is absent
        // or NULL.
        model.last_updated = cursor.getLongOrDefault("last_updated");
        model.db_id = cursor.getLongOrDefault("db_id");
        model.contribution_id = cursor.getStringOrDefault("contribution_id");
        model.role = cursor.getStringOrDefault("role");
        // A relation is loaded only when its column is in the cursor and holds a value. Each
        // relation costs a separate single-row query by db_id, and when no row matches,
        // querySingle leaves the field null.
        int index_contributor_db_id = cursor.getColumnIndex("contributor_db_id");
        if (index_contributor_db_id != -1 && !cursor.isNull(index_contributor_db_id)) {
            model.contributor = SQLite.select()
                    .from(Contributor.class)
                    .where()
                    .and(Contributor_Table.db_id.eq(cursor.getLong(index_contributor_db_id)))
                    .querySingle();
        } else {
            model.contributor = null;
        }
        int index_article_db_id = cursor.getColumnIndex("article_db_id");
        if (index_article_db_id != -1 && !cursor.isNull(index_article_db_id)) {
            model.article = SQLite.select()
                    .from(Article.class)
                    .where()
                    .and(Article_Table.db_id.eq(cursor.getLong(index_article_db_id)))
                    .querySingle();
        } else {
            model.article = null;
        }
        int index_video_db_id = cursor.getColumnIndex("video_db_id");
        if (index_video_db_id != -1 && !cursor.isNull(index_video_db_id)) {
            model.video = SQLite.select()
                    .from(Video.class)
                    .where()
                    .and(Video_Table.db_id.eq(cursor.getLong(index_video_db_id)))
                    .querySingle();
        } else {
            model.video = null;
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final boolean exists(Contribution model, DatabaseWrapper wrapper) {
        // A db_id of 0 or less returns false without querying; otherwise the row exists when a
        // count by primary key returns data.
        return model.db_id > 0 && SQLite.selectCountOf()
                .from(Contribution.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Contribution model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is db_id only; contribution_id, although unique, plays no part in matching rows
        // here.
        clause.and(db_id.eq(model.db_id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out db_id so the autoincrement assigns it; the six placeholders line up with
        // bindToInsertStatement at start 0.
        return "INSERT INTO `Contribution`(`last_updated`,`contribution_id`,`role`,`contributor_db_id`,`article_db_id`,`video_db_id`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Contribution` SET `last_updated`=?,`db_id`=?,`contribution_id`=?,`role`=?,`contributor_db_id`=?,`article_db_id`=?,`video_db_id`=? WHERE `db_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Contribution` WHERE `db_id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert query but with db_id first, for binding a model whose key is already
        // known through bindToStatement.
        return "INSERT INTO `Contribution`(`db_id`,`last_updated`,`contribution_id`,`role`,`contributor_db_id`,`article_db_id`,`video_db_id`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final ModelSaver<Contribution> createSingleModelSaver() {
        // The autoincrement saver works with getAutoIncrementingId and updateAutoIncrement to read
        // and store the model's generated db_id.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted, matching the table name used in the SQL strings above.
        return "`Contribution`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }
}
