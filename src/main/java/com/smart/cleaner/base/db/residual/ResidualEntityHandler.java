package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the residual_entity table of the residual file database (ResidualEntity rows).
 */
public class ResidualEntityHandler implements StringPager<ResidualEntity> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "residual_entity");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "pkg_name");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "path");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0))", "type");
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
        list.add("DROP TABLE IF EXISTS residual_entity");
        return list;
    }
}
