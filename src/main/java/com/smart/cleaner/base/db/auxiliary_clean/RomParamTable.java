/*
 * Builds the CREATE TABLE statement for the rom table, whose rows are read as RuleParam, and
 * returns it as the only element of a list. The table keys rows by an autoincrement _id and holds
 * an integer rom_id and type, plus the rom name, title, intent type, intent action and action ids
 * as text. The debug flag controls logging, and the version and name queries return null.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RomParamTable implements StringPager<RuleParam> {
    public static final String TAG = "g";

    @Override
    public Collection<String> getAllItems() {

        List<String> result = new ArrayList<>();

        // The action_id fragment is last and carries the closing parenthesis, so columns added
        // later go above it.
        StringBuffer romSql = new StringBuffer();
        TextAppender.sfmt(romSql, "CREATE TABLE if not exists [%s] (", "rom");
        TextAppender.sfmt(romSql, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.sfmt(romSql, "[%s] INTEGER, ", "rom_id");
        TextAppender.sfmt(romSql, "[%s] TEXT, ", "rom_name");
        TextAppender.sfmt(romSql, "[%s] TEXT, ", "title");
        TextAppender.sfmt(romSql, "[%s] INTEGER, ", "type");
        TextAppender.sfmt(romSql, "[%s] TEXT, ", "intent_type");
        TextAppender.sfmt(romSql, "[%s] TEXT, ", "intent_action");
        TextAppender.sfmt(romSql, "[%s] TEXT ) ", "action_id");

        result.add(romSql.toString());

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate RomTable sql = %s", romSql.toString());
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
