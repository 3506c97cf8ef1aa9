package com.smart.cleaner.base.db.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of one table with an autoincrement _id and the given columns: getAllItems gives the create
 * statement, getNames the drop statement, getRange null.
 */
public abstract class TableSchema<T> implements StringPager<T> {
    private final String table;
    private final String[] columns;

    /** columns: name, type, name, type, ... (after the _id column). */
    protected TableSchema(String table, String... columns) {
        this.table = table;
        this.columns = columns;
    }

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", table);
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        for (int i = 0; i < columns.length; i += 2) {
            String end = i + 2 < columns.length ? ", " : ")";
            TextAppender.appendFormatted(sb, "[%s] %s" + end, columns[i], columns[i + 1]);
        }
        list.add(sb.toString());
        return list;
    }

    @Override
    public Collection<String> getRange(int pageItem, int pageOffset) {
        return null;
    }

    @Override
    public Collection<String> getNames() {
        List<String> list = new ArrayList<>();
        list.add("DROP TABLE IF EXISTS " + table);
        return list;
    }
}
