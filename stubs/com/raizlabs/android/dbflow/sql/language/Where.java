// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): Where, the conditions of a query (joined by
// AND) and its execution on the table's database: rows are loaded into models by the table's
// adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads rows by running SELECT on the adapter's writable database and filling a new model per row;
 * hasData instead reads column 0 of the first row as a count. DBFlow's ordering, limits and
 * grouping are absent.
 */
public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    private FlowCursor query(DatabaseWrapper wrapper, ModelAdapter<T> adapter, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(from.select.columns)
                .append(" FROM ").append(adapter.getTableName());
        StringBuilder condition = new StringBuilder();
        List<Object> args = new ArrayList<>();
        conditions.appendConditionToQuery(condition, args);
        if (condition.length() > 0) {
            sql.append(" WHERE ").append(condition);
        }
        return wrapper.rawQuery(sql.append(limit).toString(), args);
    }

    private List<T> load(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        ArrayList<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(adapter.getWritableDatabase(), adapter, limit)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public List<T> queryList() {
        return load("");
    }

    public T querySingle() {
        List<T> models = load(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper, FlowManager.getModelAdapter(from.table), "")) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
