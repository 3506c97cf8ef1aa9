/*
 * Wraps one SQLiteOpenHelper and forwards each query, insert, replace, update, delete, execSQL and
 * transaction call to its writable database. A subclass must call init before any other method,
 * because every forward goes through the helper set there. A transaction spans several calls:
 * beginTransaction, setTransactionSuccessful and endTransaction each fetch the database again and
 * depend on the helper handing back the same open instance.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the classes that read and write one of the app's databases. Subclasses call
 * init(context, helper) with the helper CacheProviderHelper gives for their database number.
 */
public abstract class AbstractAnalyticsManager {

    protected Context context;
    /**
     * Null until init runs; every forward except close dereferences it without a check.
     */
    private SQLiteOpenHelper helper;

    protected AbstractAnalyticsManager() {
    }

    protected void init(Context context, SQLiteOpenHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The first call opens the file, creating or upgrading it if needed; later calls get the
     * helper's cached database.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    /** Same as rawQuery. */
    public Cursor query(String sql, String[] selectionArgs) {
        return rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        getDatabase().execSQL(sql, bindArgs);
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    /**
     * Rolls back the work unless setTransactionSuccessful ran after the matching beginTransaction.
     */
    public void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * A later forward reopens the database through getWritableDatabase.
     */
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }
}
