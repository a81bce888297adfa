// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): OperatorGroup, conditions joined by AND / OR
// in parentheses. A group with no conditions writes nothing.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Each condition follows the AND or OR it was added with; conditions writing no SQL are skipped,
 * and the first one's separator is dropped.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        StringBuilder group = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            StringBuilder condition = new StringBuilder();
            conditions.get(i).appendConditionToQuery(condition, args);
            if (condition.length() > 0) {
                group.append(group.length() > 0 ? separators.get(i) : "").append(condition);
            }
        }
        if (group.length() > 0) {
            query.append('(').append(group).append(')');
        }
    }
}
