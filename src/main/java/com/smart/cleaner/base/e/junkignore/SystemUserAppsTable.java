/*
 * Describes the systemuserapps table as SQL strings: getAllItems returns a one-element list
 * holding its CREATE TABLE statement, getNames returns one holding the matching DROP TABLE, and
 * getRange returns null for any range.
 */
package com.smart.cleaner.base.e.junkignore;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.e.junkignore.SystemUserApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SystemUserAppsTable implements StringPager<SystemUserApp> {

    private static final String TAG = "b";
    @Override
    public Collection<String> getAllItems() {
        List<String> list = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        TextAppender.appendFormatted(sb, "CREATE TABLE if not exists [%s] (", "systemuserapps");
        TextAppender.appendFormatted(sb, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        // type and checktype default to 0; pkgname has no default and stays NULL when an insert
        // omits it.
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0), ", "type");
        TextAppender.appendFormatted(sb, "[%s] TEXT, ", "pkgname");
        // This fragment closes the column list, so a new column belongs before it, with a trailing
        // comma.
        TextAppender.appendFormatted(sb, "[%s] INTEGER DEFAULT (0))", "checktype");
        list.add(sb.toString());
        // The finished statement is logged only when the debug flag is enabled.
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate SystemUserAppsTable sql = %s" , sb.toString());
        }
        return list;
    }

    @Override
    public Collection<String> getNames() {
        List<String> list = new ArrayList<String>();
        list.add("DROP TABLE IF EXISTS systemuserapps");
        return list;
    }

    @Override
    public Collection<String> getRange(int from, int to) {
        return null;
    }
}
