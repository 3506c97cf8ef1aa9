/*
 * Opens white_list.db through one shared helper built on the application context, and passes raw
 * queries, inserts, deletes and updates straight to the readable or writable database. Tables are
 * created on first open and again on every version change. Every CREATE uses IF NOT EXISTS, so
 * existing tables and their rows are kept.
 */
package com.smart.cleaner.base.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The white-list database: ResidualFileWhiteList, CacheWhiteList and JunkApkWhiteList, each with
 * id, process_name, title and checked; and process_white_list, the boost white list, with pkgname,
 * title, mark and type.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "white_list.db";
    private static final int VERSION = 2;
    /**
     * onCreate gives each of these three tables the same four columns.
     */
    private static final String[] TABLES = {"ResidualFileWhiteList", "CacheWhiteList", "JunkApkWhiteList"};

    /**
     * volatile, so a thread that sees instance non-null in the first, unlocked check also sees a
     * fully built helper.
     */
    private static volatile DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    // Keeps the application context when there is one, so the long-lived singleton
                    // does not hold on to an Activity; the context given on any later call is
                    // ignored.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new DbHelper(app);
                }
            }
        }
        return instance;
    }

    public static DbHelper getInstance() {
        // Uses the context of BaseApplication; whichever overload runs first decides which context
        // the helper keeps.
        return getInstance(BaseApplication.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + t
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, process_name TEXT, title TEXT, checked INTEGER DEFAULT 0)");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS process_white_list"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, pkgname TEXT, title TEXT, mark INTEGER DEFAULT 0, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only creates tables that are missing; columns of existing tables are not
        // changed.
        onCreate(db);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Reads go through the readable database; the caller owns the returned Cursor and must close
     * it.
     */
    public Cursor rawQuery(String sql, String[] args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public int delete(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }
}
