package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the residual_entry table of the residual file database (ResidualEntry rows).
 */
public class ResidualEntryHandler implements StringPager<ResidualEntry> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "residual_entry");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] INTEGER, ", "entity_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "path");
        TextAppender.appendFormatted(sb, "[%s] INTEGER)", "name_id");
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
        list.add("DROP TABLE IF EXISTS residual_entry");
        return list;
    }
}
