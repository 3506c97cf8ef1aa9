/*
 * Builds the SELECT text by plain concatenation, so table and column names go in exactly as given.
 */
package com.smart.cleaner.base.db;

/**
 * SELECT statements over fixed table and column names.
 */
public class SqlHelper {
    public static String buildSelect(String table, String[] columns) {
        StringBuilder sb = new StringBuilder("SELECT ");
        // Null or empty columns select everything; for example ("t", {"a","b"}) gives "SELECT a,b
        // FROM t".
        if (columns == null || columns.length == 0) {
            sb.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(columns[i]);
            }
        }
        return sb.append(" FROM ").append(table).toString();
    }
}
