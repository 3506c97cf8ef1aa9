package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the name_info table of the residual file database (NameInfo rows).
 */
public class NameInfoHandler implements StringPager<NameInfo> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "name_info");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "value");
        TextAppender.appendFormatted(sb, "[%s] TEXT)", "label");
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
        list.add("DROP TABLE IF EXISTS name_info");
        return list;
    }
}
