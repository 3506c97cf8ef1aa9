/*
 * Defines the GameVerify SQLite database at version 1, holding one table, game_verify_, keyed by
 * id with a last_verify_time integer for each id.
 */
package com.smart.cleaner.gamemgr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameVerifyDbHelper extends SQLiteOpenHelper {
    public GameVerifyDbHelper(Context context) {
        super(context, "GameVerify", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS game_verify_ (id varchar(100) primary key , last_verify_time INTEGER )");
    }

    /**
     * Nothing is migrated here, so raising the version keeps the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
