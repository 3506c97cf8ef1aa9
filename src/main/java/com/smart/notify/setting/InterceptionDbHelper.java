/*
 * Opens the interception database, named by AppInfo for index 9 at schema version 12, whose one
 * table lists package names intercepted by default.
 */
package com.smart.notify.setting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.cleaner.base.config.AppInfo;

public class InterceptionDbHelper extends SQLiteOpenHelper {
    final static String DEFAULT_PKG_TABLE_NAME = "default_interception_pkg";

    public InterceptionDbHelper(Context context) {
        super(context, AppInfo.getInstance().getDatabaseName(9), null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists default_interception_pkg "
                + "(_id integer primary key autoincrement, pkgname text not null "
                + ");");
    }

    /**
     * An upgrade from an older version changes nothing, so the existing table and its rows stay as
     * they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
