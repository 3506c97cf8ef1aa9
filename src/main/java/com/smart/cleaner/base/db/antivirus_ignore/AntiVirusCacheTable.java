/*
 * Supplies the SQL that creates and drops the anti_virus_cache table used by
 * AntiVirusCacheProvider. getAllItems returns a one-element list holding the CREATE TABLE
 * statement, getNames returns the DROP statement, and getRange returns null.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import com.smart.cleaner.base.support.SqlFormatter;
import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.utils.DebugFlag;

import common.core.log.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AntiVirusCacheTable implements StringPager<AntiVirusCacheInfo> {

    public final static String TAG = "b";

    @Override
    public Collection<String> getAllItems() {
        List<String> msgs = new ArrayList<>();

        StringBuffer txt = new StringBuffer();
        // Square brackets quote each identifier, so SQLite reads the column called key as a plain
        // name.
        SqlFormatter.appendFormatted(txt,"CREATE TABLE if not exists [%s] (", "anti_virus_cache");

        // SQLite fills _id on insert, and the provider reads it back into AntiVirusCacheInfo.id.
        SqlFormatter.appendFormatted(txt,"[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "key");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT )", "cache");


        msgs.add(txt.toString());

        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"crate AntiVirusCacheTable sql = %s",txt.toString());
        }
        return msgs;
    }

    @Override
    public Collection<String> getRange(int pageItem, int pageOffset) {
        return null;
    }

    @Override
    public Collection<String> getNames() {
        List<String> msgs = new ArrayList<>();

        msgs.add("DROP TABLE IF EXISTS anti_virus_cache");

        return msgs;
    }
}
