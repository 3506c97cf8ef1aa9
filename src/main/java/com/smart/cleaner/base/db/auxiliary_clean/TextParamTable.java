/*
 * Builds the CREATE TABLE statement for the text table and returns it as a one-element list. In
 * this table text_id itself is the autoincrement primary key, next to text_value and language
 * columns. The version-range and name queries return null.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TextParamTable implements StringPager<TextParam> {

    public static final String TAG = "h";

    @Override
    public Collection<String> getAllItems() {

        List<String> result = new ArrayList<>();

        // Assembled result: CREATE TABLE if not exists [text] ([text_id] INTEGER PRIMARY KEY
        // AUTOINCREMENT, [text_value] TEXT, [language] TEXT ). It is logged only when the debug
        // flag is on.
        StringBuffer textSql = new StringBuffer();
        TextAppender.sfmt(textSql, "CREATE TABLE if not exists [%s] (", "text");
        TextAppender.sfmt(textSql, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "text_id");
        TextAppender.sfmt(textSql, "[%s] TEXT, ", "text_value");
        TextAppender.sfmt(textSql, "[%s] TEXT ) ", "language");

        result.add(textSql.toString());

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate TextTable sql = %s", textSql.toString());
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
