/*
 * Produces the one CREATE TABLE statement for the feature table, with an autoincrement _id, an
 * integer rom_id and text key, value and condition columns. The statement is returned as a
 * one-element list, and the version-range and name lookups return null.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TextAppender;
import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeatureParamTable implements StringPager<FeatureParam> {
    public static final String TAG = "d";

    @Override
    public Collection<String> getAllItems() {

        List<String> result = new ArrayList<>();

        // Column names are wrapped in square brackets, which SQLite reads as quoted identifiers,
        // so names such as key and value are taken as column names. Only the condition fragment
        // closes the column list.
        StringBuffer featureSql = new StringBuffer();
        TextAppender.sfmt(featureSql, "CREATE TABLE if not exists [%s] (", "feature");
        TextAppender.sfmt(featureSql, "[%s] INTEGER PRIMARY KEY AUTOINCREMENT, ", "_id");
        TextAppender.sfmt(featureSql, "[%s] INTEGER, ", "rom_id");
        TextAppender.sfmt(featureSql, "[%s] TEXT, ", "key");
        TextAppender.sfmt(featureSql, "[%s] TEXT, ", "value");
        TextAppender.sfmt(featureSql, "[%s] TEXT ) ", "condition");


        result.add(featureSql.toString());

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "crate FeatureTable sql = %s", featureSql.toString());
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
