// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): Property, a typed column of a table whose
// eq / is build an "=" condition.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final NameAlias column;

    public Property(Class<?> table, String columnName) {
        column = NameAlias.builder(columnName).build();
    }

    public Operator<T> eq(T value) {
        return Operator.<T>op(column).is(value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }
}
