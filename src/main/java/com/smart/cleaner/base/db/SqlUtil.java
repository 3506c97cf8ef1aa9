package com.smart.cleaner.base.db;

import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SELECT statements and IN lists for batched id lookups. Ids that are not plain numbers are
 * escaped as SQL strings.
 */
public class SqlUtil {

    public static String buildSelect(String table, String[] columns) {
        return SqlHelper.buildSelect(table, columns);
    }

    /**
     * "(a,b,...)" of the batchIndex-th batch of batchSize values, or null when there is none.
     */
    public static String buildInClause(Collection<String> values, int batchSize, int batchIndex) {
        return buildInClauseList(values, batchSize, batchIndex, false);
    }

    public static String buildInClauseList(Collection<String> values, int batchSize, int batchIndex, boolean quote) {
        if (values == null || batchSize <= 0 || batchIndex < 0) {
            return null;
        }
        List<String> list = new ArrayList<>(values);
        int from = batchIndex * batchSize;
        if (from >= list.size()) {
            return null;
        }
        int to = Math.min(list.size(), from + batchSize);
        StringBuilder sb = new StringBuilder("(");
        for (int i = from; i < to; i++) {
            if (i > from) {
                sb.append(',');
            }
            sb.append(literal(list.get(i), quote));
        }
        return sb.append(')').toString();
    }

    private static String literal(String value, boolean quote) {
        if (value == null) {
            return "NULL";
        }
        if (!quote && value.matches("-?\\d+")) {
            return value;
        }
        return DatabaseUtils.sqlEscapeString(value);
    }
}
