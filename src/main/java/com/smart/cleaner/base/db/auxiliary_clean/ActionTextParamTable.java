/*
 * Builds the single CREATE TABLE statement for action_text, a table of integer action_id and
 * text_id pairs keyed by an autoincrement _id, and returns it in a one-element list. The
 * StringPager version and name queries return null.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActionTextParamTable implements StringPager<ActionTextParam> {
    public static final String TAG = "b";

    @Override
    public Collection<String> getAllItems() {

        List<String> result = new ArrayList<>();

        // Assembled result: CREATE TABLE if not exists [action_text] ([_id] INTEGER PRIMARY KEY
        // AUTOINCREMENT, [action_id] INTEGER, [text_id] INTEGER ). The if-not-exists clause lets
        // the statement run again on a database that already has the table.
        StringBuffer actionTextSql = new StringBuffer();
        TextAppender.sfmt(actionTextSql, "CREATE TABLE if not exists [%s] (", "action_text");
        TextAppender.sfmt(actionTextSql, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.sfmt(actionTextSql, "[%s] INTEGER, ", "action_id");
        TextAppender.sfmt(actionTextSql, "[%s] INTEGER ) ", "text_id");

        result.add(actionTextSql.toString());

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate ActionTextTable sql = %s", actionTextSql.toString());
        }

        return result;
    }

    @Override
    public Collection<String> getRange(int majorVersion, int minorVersion) {
        return null;
    }

    @Override
    public Collection<String> getNames() {
        return null;
    }
}
