// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): QueryBuilder.quoteIfNeeded, the backtick
// quoting of a column or table name.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return name;
        }
        return "`" + name + "`";
    }
}
