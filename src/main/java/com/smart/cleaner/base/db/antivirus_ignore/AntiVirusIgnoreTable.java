/*
 * Supplies the SQL that creates and drops the anti_virus_ignore table read and written by
 * AntiVirusIgnoreProvider. getAllItems builds one CREATE TABLE statement column by column and
 * returns it as a one-element list. getNames returns the matching DROP statement, and getRange
 * returns null.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.support.SqlFormatter;
import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.utils.DebugFlag;

import common.core.log.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AntiVirusIgnoreTable implements StringPager<AntiVirusInfo> {

    public final static String TAG = "d";

    @Override
    public Collection<String> getAllItems() {
        List<String> msgs = new ArrayList<>();

        StringBuffer txt = new StringBuffer();
        // "if not exists" lets the statement run against a database that already holds the table
        // without failing.
        SqlFormatter.appendFormatted(txt,"CREATE TABLE if not exists [%s] (", "anti_virus_ignore");

        // Autoincrementing ids start at 1, which removeIgnoreById relies on when it refuses ids
        // below 1.
        SqlFormatter.appendFormatted(txt,"[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "app_name");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "pkg_name");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "virus_name");
        // Holds the JSON of fileName, fileType, state and riskType that the provider writes and
        // parses.
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "filed_json");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "tmp_filed");
        SqlFormatter.appendFormatted(txt,"[%s] TEXT, ", "suggests");
        // The last column closes the parenthesis, so any new column must be added before this line
        // with a trailing comma.
        SqlFormatter.appendFormatted(txt,"[%s] TEXT ) ", "virus_desc");


        msgs.add(txt.toString());

        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"crate AntiVirusIgnoreListTable sql = %s",txt.toString());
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

        msgs.add("DROP TABLE IF EXISTS anti_virus_ignore");

        return msgs;
    }
}
