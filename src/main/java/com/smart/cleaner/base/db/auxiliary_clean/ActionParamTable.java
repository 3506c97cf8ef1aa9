/*
 * Builds the CREATE TABLE statement for the action table and hands it back as a one-element
 * collection through the StringPager contract. The statement is assembled piece by piece in a
 * StringBuffer, logged when the debug flag is on, and returned. The version-range and name queries
 * return null.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActionParamTable implements StringPager<ActionParam> {
    private static final String TAG = "a";

    @Override
    public Collection<String> getAllItems() {

        List<String> result = new ArrayList<>();

        // Fragments are appended in order. Each column except the last ends with a comma, and only
        // the behavior fragment closes the parenthesis, so a new column must go before it and
        // carry its own trailing comma.
        StringBuffer actionSql = new StringBuffer();
        TextAppender.sfmt(actionSql,"CREATE TABLE if not exists [%s] (", "action");
        TextAppender.sfmt(actionSql,"[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "action_id");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "action_desc");
        TextAppender.sfmt(actionSql,"[%s] INTEGER DEFAULT (0), ", "need_wait_window");
        TextAppender.sfmt(actionSql,"[%s] INTEGER DEFAULT (0), ", "need_wait_time");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "scroll_node_class_name");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "locate_node_id_name");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "locate_node_item_index");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "locate_node_string_id");
        TextAppender.sfmt(actionSql,"[%s] TEXT, ", "locate_node_class_name");
        TextAppender.sfmt(actionSql,"[%s] INTEGER )", "behavior");


        result.add(actionSql.toString());

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate ActionTable sql = %s", actionSql.toString());
        }


        return result;
    }

    @Override
    public Collection<String> getRange(int majorVersion, int minorVersion) {
        // Returns null for every version pair.
        return null;
    }

    @Override
    public Collection<String> getNames() {
        return null;
    }


}
