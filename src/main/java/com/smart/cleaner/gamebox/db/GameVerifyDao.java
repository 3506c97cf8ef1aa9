/*
 * Reads a game's last verification time from the game_verify_ table through one shared instance.
 * getInstance builds that instance once, using double-checked locking on the class. The
 * constructor opens a writable database that the instance keeps until it is finalized.
 */
package com.smart.cleaner.gamebox.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cleaner.gamemgr.db.GameVerifyDbHelper;

public class GameVerifyDao {

    private static volatile GameVerifyDao instance;
    private SQLiteDatabase database;
    private static GameVerifyDbHelper dbHelper;

    public GameVerifyDao(Context context) {
        dbHelper = new GameVerifyDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public static GameVerifyDao getInstance(Context context) {
        if (instance == null) {
            synchronized (GameVerifyDao.class) {
                if (instance == null) {
                    instance = new GameVerifyDao(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        database.close();
    }

    /**
     * Runs a parameterised query by id and returns last_verify_time from the first matching row.
     * With no match it returns 0, which looks the same as a stored zero.
     */
    public long getLastVerifyTime(String id){
        Cursor cursor = database.rawQuery("select * from game_verify_ where id  = ? ", new String[]{id});
        long lastVerifyTime=0;
        if (cursor.moveToNext()) {
           lastVerifyTime = cursor.getLong(cursor.getColumnIndex("last_verify_time"));
        }
        cursor.close();
        return lastVerifyTime;
    }
}
