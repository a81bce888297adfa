// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): SQLOperator, a condition (Operator or
// OperatorGroup) that writes its SQL with '?' placeholders and collects the values to bind.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
