/*
 * Maps BaseViceJoinModel rows, which hold only an autoincrement id and a last_updated timestamp,
 * to and from SQLite for DBFlow's ModelAdapter. Inserts bind last_updated alone and let SQLite
 * assign the id. updateAutoIncrement then stores that id, and exists and the primary-key where
 * clauses read it.
 */
package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class BaseViceJoinModel$Adapter extends ModelAdapter<BaseViceJoinModel> {
    public Class<BaseViceJoinModel> getModelClass() {
        return BaseViceJoinModel.class;
    }

    public String getTableName() {
        return "BaseViceJoinModel";
    }

    protected final String getInsertStatementQuery() {
        // Only last_updated is inserted; the id comes from AUTOINCREMENT and is passed back
        // through updateAutoIncrement.
        return "INSERT INTO `BaseViceJoinModel` (`LAST_UPDATED`) VALUES (?)";
    }

    public void bindToStatement(SQLiteStatement sqLiteStatement, BaseViceJoinModel baseViceJoinModel) {
        sqLiteStatement.bindLong(1, baseViceJoinModel.last_updated);
    }

    /**
     * Adds the existing id to the insert values so the whole row is written.
     */
    public void bindToContentValues(ContentValues contentValues, BaseViceJoinModel baseViceJoinModel) {
        contentValues.put("id", Long.valueOf(baseViceJoinModel.id));
        bindToInsertValues(contentValues, baseViceJoinModel);
    }

    public void bindToInsertValues(ContentValues contentValues, BaseViceJoinModel baseViceJoinModel) {
        contentValues.put("last_updated", Long.valueOf(baseViceJoinModel.last_updated));
    }

    /**
     * A row with an id of 0 or below is reported as not stored.
     */
    public boolean exists(BaseViceJoinModel baseViceJoinModel) {
        return baseViceJoinModel.id > 0;
    }

    /**
     * Each column is read only if the cursor has it, so fields for absent columns keep their
     * current values.
     */
    public void loadFromCursor(Cursor cursor, BaseViceJoinModel baseViceJoinModel) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
            baseViceJoinModel.id = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("last_updated");
        if (columnIndex != -1) {
            baseViceJoinModel.last_updated = cursor.getLong(columnIndex);
        }
    }

    public void updateAutoIncrement(BaseViceJoinModel baseViceJoinModel, long id) {
        baseViceJoinModel.id = id;
    }

    public long getAutoIncrementingId(BaseViceJoinModel baseViceJoinModel) {
        return baseViceJoinModel.id;
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public ConditionQueryBuilder<BaseViceJoinModel> getPrimaryModelWhere(BaseViceJoinModel baseViceJoinModel) {
        return new ConditionQueryBuilder<>(BaseViceJoinModel.class, Condition.column("id").is(baseViceJoinModel.id));
    }

    public ConditionQueryBuilder<BaseViceJoinModel> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(BaseViceJoinModel.class, Condition.column("id").is("?"));
    }

    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BaseViceJoinModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER);";
    }

    public final BaseViceJoinModel newInstance() {
        return new BaseViceJoinModel();
    }
}
