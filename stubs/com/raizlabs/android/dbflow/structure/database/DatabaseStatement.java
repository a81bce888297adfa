// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): DatabaseStatement, a compiled
// android.database.sqlite statement the table adapters bind their values to.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Offers only long, string-or-null and null binds, unlike DBFlow's larger DatabaseStatement
 * interface.
 */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        DatabaseWrapper.bind(statement, index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
