/*
 * Describes the ignorelist table as SQL strings: getAllItems returns a one-element list holding
 * its CREATE TABLE statement, getNames returns a one-element list holding the matching DROP TABLE
 * statement, and getRange returns null for any range.
 */
package com.smart.cleaner.base.e.junkignore;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.engine.bean.JunkIgnoreItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IgnoreListTable implements StringPager<JunkIgnoreItem> {

    private static final String TAG = "a";

    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "ignorelist");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        // Defaults are type 0, isfile 0, checktype 1 and displaytype 9; fixpath and regpath have
        // no default and stay NULL when an insert omits them.
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0), ", "type");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "fixpath");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "regpath");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0), ", "isfile");
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (1), ", "checktype");
        // Only this last fragment closes the column list, so a new column has to be appended
        // before it, with its own trailing comma.
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (9))", "displaytype");
        list.add(sb.toString());
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate IgnoreListTable sql = %s" , sb.toString());
        }
        return list;
    }

    @Override
    public Collection<String> getNames() {
        List<String> list = new ArrayList<String>();
        list.add("DROP TABLE IF EXISTS ignorelist");
        return list;
    }


    @Override
    public Collection<String> getRange(int from, int to) {
        return null;
    }
}
