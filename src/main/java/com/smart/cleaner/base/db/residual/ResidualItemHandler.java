package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the residual_item table of the residual file database (ResidualItem rows).
 */
public class ResidualItemHandler implements StringPager<ResidualItem> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "residual_item");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] INTEGER, ", "entry_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "file");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0))", "clean_type");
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
        list.add("DROP TABLE IF EXISTS residual_item");
        return list;
    }
}
