// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): NameAlias, a column name built with
// NameAlias.builder(name).build().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Keeps only a backtick-quoted name, without DBFlow's aliases or table prefixes.
 */
public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
