/*
 * Opens junk_package.db at version 1 through a lazily made singleton on the application context.
 * It creates the packageinquery table, which holds a package id, package name, time and routes
 * text per row. bulkInsert hands a whole batch to RouteDbHelper.insertAll on this helper's
 * writable database.
 */
package com.smart.cleaner.base.db.packages;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.cleaner.base.db.route.RouteDbHelper;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Local store of the package answers of the residual query (package -> its routes).
 */
public class PackageDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "junk_package.db";
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PackageDbHelper instance;

    public static PackageDbHelper getInstance() {
        if (instance == null) {
            synchronized (PackageDbHelper.class) {
                if (instance == null) {
                    instance = new PackageDbHelper(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Package-private so outside code goes through getInstance and shares one helper.
     */
    PackageDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS packageinquery (_id INTEGER PRIMARY KEY AUTOINCREMENT, packageid INTEGER, "
                + "package TEXT, time INTEGER, routes TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns the IF NOT EXISTS create, so existing rows and columns stay as they are.
        onCreate(db);
    }

    /**
     * Inserts all rows in one transaction (as RouteDbHelper does); returns how many were inserted.
     */
    public int bulkInsert(String table, String nullColumnHack, ContentValues[] rows) {
        // A null or empty batch returns 0 without opening the database.
        if (rows == null || rows.length == 0) {
            return 0;
        }
        return RouteDbHelper.insertAll(getWritableDatabase(), table, nullColumnHack, rows);
    }
}
