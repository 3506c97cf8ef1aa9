/*
 * Creates the my_game SQLite database, with a table of id, name and state, and keeps a single
 * helper instance for the process.
 */
package com.smart.cleaner.gamemgr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyGameDbHelper extends SQLiteOpenHelper {

    private static volatile MyGameDbHelper instance;

    /**
     * Only the first call's context and version take effect; later calls return the existing
     * helper unchanged.
     */
    public static MyGameDbHelper getInstance(Context context, int version) {
        if (instance == null) {
            synchronized (MyGameDbHelper.class) {
                if (instance == null) {
                    instance = new MyGameDbHelper(context, "my_game", null, version);
                }
            }
        }
        return instance;
    }

    public MyGameDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        // Direct construction throws once the singleton exists, so every other caller must go
        // through getInstance.
        if (instance != null) {
            throw new RuntimeException("MyGameSQLiteOpenHelper Has been created！");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS my_game (id varchar(100) primary key ,name varchar(100), state integer )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
