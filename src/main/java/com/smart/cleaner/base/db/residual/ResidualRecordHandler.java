package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the residual_record table of the residual file database (ResidualRecord rows).
 */
public class ResidualRecordHandler implements StringPager<ResidualRecord> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "residual_record");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "pkg_name");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0), ", "time");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0))", "size");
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
        list.add("DROP TABLE IF EXISTS residual_record");
        return list;
    }
}
