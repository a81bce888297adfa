// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): Operator, one comparison of a column with a
// value (is: =, isNot: !=); the value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias column;
    private String operation;
    private Object value;

    private Operator(NameAlias column) {
        this.column = column;
    }

    public static <T> Operator<T> op(NameAlias column) {
        return new Operator<>(column);
    }

    public Operator<T> is(T value) {
        operation = "=";
        this.value = value;
        return this;
    }

    public Operator<T> isNot(T value) {
        operation = "!=";
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery()).append(operation).append('?');
        args.add(value);
    }
}
