/*
 * Opens one shared SQLite file holding the whitelist table, keyed by package name with an integer
 * flags column.
 */
package com.smart.cleaner.whitelist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Db帮助类
 */
public class WhiteListDbHelper extends SQLiteOpenHelper {

    // 单例
    private static volatile WhiteListDbHelper instance;

    private static final String DB_NAME = "white_list_cloud.db";

    /**
     * Double-checked locking so every caller shares one helper.
     */
    public static WhiteListDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WhiteListDbHelper.class) {
                if (instance == null) {
                    instance = new WhiteListDbHelper(context);
                }
            }
        }
        return instance;
    }

    private WhiteListDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pkg_ is the primary key, so each package has at most one row.
        db.execSQL("CREATE TABLE white_list_ (pkg_ TEXT PRIMARY KEY , value_ INTEGER  )");
    }

    /**
     * Any schema version change drops the table and recreates it empty, discarding stored rows;
     * the current version is 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS white_list_");
        onCreate(db);
    }
}
