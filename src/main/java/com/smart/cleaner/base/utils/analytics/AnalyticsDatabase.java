/*
 * Keeps report events waiting for upload in a one-table SQLite database behind a lazily built
 * process-wide helper. Each wrapper opens the readable or writable database on every call and
 * passes the call straight through. bulkInsert groups many rows into one transaction.
 */
package com.smart.cleaner.base.utils.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The local store of report events waiting for upload: one table, analytics_info, holding each
 * event's JSON in event_info with an increasing id.
 */
public class AnalyticsDatabase extends SQLiteOpenHelper {

    public static final String DB_NAME = "analytics.db";
    public static final String TABLE = "analytics_info";
    /**
     * Raising this number runs onUpgrade, which drops the table, so every event not yet uploaded
     * is lost.
     */
    private static final int VERSION = 1;

    private static volatile AnalyticsDatabase instance;

    private AnalyticsDatabase(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static AnalyticsDatabase getInstance() {
        if (instance == null) {
            synchronized (AnalyticsDatabase.class) {
                if (instance == null) {
                    instance = new AnalyticsDatabase(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses one, so reading rows ordered by id
        // returns events in the order they were stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_info TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    /** Inserts all rows in one transaction; returns the id of the last row, or -1. */
    public long bulkInsert(String table, String nullColumnHack, ContentValues[] valuesArray) {
        SQLiteDatabase db = getWritableDatabase();
        long id = -1;
        // If an insert throws, endTransaction runs without setTransactionSuccessful and the whole
        // batch is rolled back, so no partial batch is stored.
        db.beginTransaction();
        try {
            for (ContentValues values : valuesArray) {
                // Only the last id is kept. For three rows given ids 7, 8 and 9 the result is 9.
                // An empty array skips the loop and leaves -1.
                id = db.insert(table, nullColumnHack, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * Returns the number of rows removed.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
