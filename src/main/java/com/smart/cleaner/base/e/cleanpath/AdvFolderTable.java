package com.smart.cleaner.base.e.cleanpath;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schema of the adv_path table that CleanPathCacheProvider reads.
 */
public class AdvFolderTable implements StringPager<AdvFolder> {

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "adv_path");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "md5");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "description");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0), ", "descid");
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
        list.add("DROP TABLE IF EXISTS adv_path");
        return list;
    }
}
