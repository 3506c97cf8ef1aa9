/*
 * Opens the junk_route.db SQLite store as one shared helper, creates its five route and language
 * tables, and inserts batches of rows into any table. Both getDatabase and bulkInsert go through
 * getWritableDatabase, which runs onCreate or onUpgrade the first time the file is opened.
 */
package com.smart.cleaner.base.db.route;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Local store of the folder routes learnt by the residual query, with their texts.
 */
public class RouteDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "junk_route.db";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built helper.
     */
    private static volatile RouteDbHelper instance;

    public static RouteDbHelper getInstance() {
        if (instance == null) {
            synchronized (RouteDbHelper.class) {
                if (instance == null) {
                    instance = new RouteDbHelper(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    RouteDbHelper(Context context) {
        // Version 2; a file at a lower version is passed to onUpgrade when it is first opened.
        super(context, DB_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS routeinquery (_id INTEGER PRIMARY KEY AUTOINCREMENT, route TEXT, routeid INTEGER, "
                + "resulttype INTEGER, cleartype INTEGER, filetype INTEGER, media_clean_type INTEGER, debug INTEGER, time INTEGER, "
                + "routes TEXT, subroutes TEXT, packages TEXT, regpackages TEXT, cleartime INTEGER, postfix TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dirlanginquery (_id INTEGER PRIMARY KEY AUTOINCREMENT, routeid TEXT, lan TEXT, "
                + "namedesc TEXT, alertdesc TEXT, desc TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS regexrouteinquery (_id INTEGER PRIMARY KEY AUTOINCREMENT, regexroute TEXT, routeid INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS langnamedesc (_id INTEGER PRIMARY KEY, desc TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS langdesc (_id INTEGER PRIMARY KEY AUTOINCREMENT, routeid INTEGER, lang TEXT, "
                + "time INTEGER, cachetype TEXT, cachedesc TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running the create statements adds only the tables that are missing, since each uses
        // IF NOT EXISTS; tables already there keep their columns and rows.
        onCreate(db);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Inserts all rows in one transaction; returns how many were inserted.
     */
    public int bulkInsert(String table, String nullColumnHack, ContentValues[] rows) {
        return insertAll(getWritableDatabase(), table, nullColumnHack, rows);
    }

    public static int insertAll(SQLiteDatabase db, String table, String nullColumnHack, ContentValues[] rows) {
        // Null or empty input returns 0 before any transaction is opened.
        if (rows == null || rows.length == 0) {
            return 0;
        }
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                // Null rows are skipped and insert returns -1 on failure, so only stored rows
                // count: three rows with one null and one failing insert give 1.
                if (row != null && db.insert(table, nullColumnHack, row) >= 0) {
                    count++;
                }
            }
            // Marked successful even when some inserts failed, so the rows that went in are
            // committed; an exception thrown in the loop skips this line, and endTransaction then
            // rolls every row back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }
}
