/*
 * Converts Show_Contributor rows, each linking one Show to one Contributor through their db_id
 * values, between model objects and SQLite for DBFlow's ModelAdapter. The save path binds
 * last_updated and the two foreign keys, either positionally for the prepared insert or by name
 * into ContentValues, and bindToContentValues adds the id only when the whole row is written. The
 * load path copies id and last_updated, then runs one query per non-null foreign key to fetch the
 * linked Show and Contributor. The id assigned by SQLite AUTOINCREMENT is kept through
 * updateAutoIncrement and read back by exists and the primary-key where builders.
 */
package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.Contributor;
import com.torderex.sharedcode.Database.Models.Show;

public final class Show_Contributor$Adapter extends ModelAdapter<Show_Contributor> {
    public Class<Show_Contributor> getModelClass() {
        return Show_Contributor.class;
    }

    public String getTableName() {
        return "Show_Contributor";
    }

    /**
     * No id column is inserted, because AUTOINCREMENT supplies it; the order last_updated,
     * show_id, contributor_id sets the positions that bindToStatement binds.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `Show_Contributor` (`LAST_UPDATED`, `show_id`, `contributor_id`) VALUES (?, ?, ?)";
    }

    /**
     * Position 2 takes show_id and position 3 takes contributor_id; a null show or contributor
     * reference stores NULL rather than raising an error.
     */
    public void bindToStatement(SQLiteStatement sqLiteStatement, Show_Contributor show_Contributor) {
        sqLiteStatement.bindLong(1, show_Contributor.last_updated);
        if (show_Contributor.show != null) {
            if (Long.valueOf(show_Contributor.show.db_id) != null) {
                sqLiteStatement.bindLong(2, Long.valueOf(show_Contributor.show.db_id));
            } else {
                sqLiteStatement.bindNull(2);
            }
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (show_Contributor.contributor != null) {
            if (Long.valueOf(show_Contributor.contributor.db_id) != null) {
                sqLiteStatement.bindLong(3, Long.valueOf(show_Contributor.contributor.db_id));
            } else {
                sqLiteStatement.bindNull(3);
            }
        } else {
            sqLiteStatement.bindNull(3);
        }
    }

    /**
     * Puts the id first and then reuses bindToInsertValues, so the two methods write the same
     * non-id columns.
     */
    public void bindToContentValues(ContentValues contentValues, Show_Contributor show_Contributor) {
        contentValues.put("id", Long.valueOf(show_Contributor.id));
        bindToInsertValues(contentValues, show_Contributor);
    }

    public void bindToInsertValues(ContentValues contentValues, Show_Contributor show_Contributor) {
        contentValues.put("last_updated", Long.valueOf(show_Contributor.last_updated));
        if (show_Contributor.show == null || Long.valueOf(show_Contributor.show.db_id) == null) {
            contentValues.putNull("show_id");
        } else {
            contentValues.put("show_id", Long.valueOf(show_Contributor.show.db_id));
        }
        if (show_Contributor.contributor == null || Long.valueOf(show_Contributor.contributor.db_id) == null) {
            contentValues.putNull("contributor_id");
        } else {
            contentValues.put("contributor_id", Long.valueOf(show_Contributor.contributor.db_id));
        }
    }

    /**
     * Only a positive id counts as a stored row, so 0 or a negative id reports false.
     */
    public boolean exists(Show_Contributor show_Contributor) {
        return show_Contributor.id > 0;
    }

    /**
     * Each column index is checked against -1, so a cursor missing a column leaves that field
     * untouched.
     */
    public void loadFromCursor(Cursor cursor, Show_Contributor show_Contributor) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
            show_Contributor.id = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("last_updated");
        if (columnIndex != -1) {
            show_Contributor.last_updated = cursor.getLong(columnIndex);
        }
        // A NULL show_id leaves show unchanged; otherwise the Show with matching db_id is loaded
        // by a separate querySingle, and the same holds for contributor below.
        columnIndex = cursor.getColumnIndex("show_id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            show_Contributor.show = (Show) new Select().from(Show.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
        }
        columnIndex = cursor.getColumnIndex("contributor_id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            show_Contributor.contributor = (Contributor) new Select().from(Contributor.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
        }
    }

    /**
     * Takes the row id SQLite produced for the insert, so exists and getPrimaryModelWhere can find
     * this row afterwards.
     */
    public void updateAutoIncrement(Show_Contributor show_Contributor, long id) {
        show_Contributor.id = id;
    }

    public long getAutoIncrementingId(Show_Contributor show_Contributor) {
        return show_Contributor.id;
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public ConditionQueryBuilder<Show_Contributor> getPrimaryModelWhere(Show_Contributor show_Contributor) {
        return new ConditionQueryBuilder<>(Show_Contributor.class, Condition.column("id").is(show_Contributor.id));
    }

    /**
     * Builds the where clause with a ? placeholder so the id can be bound later.
     */
    public ConditionQueryBuilder<Show_Contributor> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Show_Contributor.class, Condition.column("id").is("?"));
    }

    /**
     * %1s is a width-1 string conversion, not a positional reference, so the arguments are used in
     * order: the Show table name for show_id, then the Contributor table name for contributor_id.
     */
    public String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `Show_Contributor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `show_id` INTEGER,  `contributor_id` INTEGER, FOREIGN KEY(`show_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`contributor_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", new Object[]{FlowManager.getTableName(Show.class), FlowManager.getTableName(Contributor.class)});
    }

    public final Show_Contributor newInstance() {
        return new Show_Contributor();
    }
}
