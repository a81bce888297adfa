// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): From, the table a query reads.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * queryList reads every row; where joins conditions with AND.
 */
public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
