/*
 * Supplies the SQL for the analytics_info table through the StringPager interface: getAllItems
 * returns the statement that creates the table, getNames the statement that drops it, and getRange
 * returns null.
 */
package com.smart.cleaner.base.utils.analytics.database;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the analytics_info table: one stored report event (its JSON) per row.
 */
public class AnalyticsEventSource<T> implements StringPager<T> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        // The three appends build one statement whose %s slots take the table name, then the id
        // column, then the event_info column; "if not exists" lets it run against a database that
        // already has the table.
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "analytics_info");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "id");
        TextAppender.appendFormatted(sb, "[%s] TEXT NOT NULL)", "event_info");
        list.add(sb.toString());
        return list;
    }

    @Override
    public Collection<String> getRange(int pageItem, int pageOffset) {
        // Callers get null here, not an empty collection, so they must check before iterating.
        return null;
    }

    @Override
    public Collection<String> getNames() {
        List<String> list = new ArrayList<>();
        // IF EXISTS keeps the drop from failing when the table was never created.
        list.add("DROP TABLE IF EXISTS analytics_info");
        return list;
    }
}
