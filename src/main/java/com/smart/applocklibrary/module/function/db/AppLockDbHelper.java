/*
 * Opens the app-lock SQLite database at schema version 1 and, when the file is first created,
 * builds one table with a row per locked package holding its type, lock time, password and package
 * name.
 */
package com.smart.applocklibrary.module.function.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppLockDbHelper extends SQLiteOpenHelper {
    public AppLockDbHelper(Context context) {
        super(context, "db_applock.db", null, 1);
    }

    public void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE ").append("tb_applock").append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("appType INTEGER,")
                .append("lockTime INTEGER,")
                .append("password TEXT,")
                .append("pkgName TEXT);");
        // This runs only from onCreate, when no database file exists yet, so the table is created
        // exactly once per database.
        db.execSQL(sql.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
