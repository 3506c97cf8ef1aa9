/*
 * Gives shared access to the whitelist table. The first getInstance opens a writable database that
 * stays open for the object's lifetime. replaceAll swaps the whole table for a package-to-flags
 * map, and contains asks whether a package holds all bits of a given flag value.
 */
package com.smart.cleaner.whitelist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * 白名单dao
 */
public class WhiteListDao {

    private static volatile WhiteListDao instance;
    private WhiteListDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Double-checked locking on the volatile field creates one instance even when threads race.
     */
    public static WhiteListDao getInstance(Context context) {
        if (instance == null) {
            synchronized (WhiteListDao.class) {
                if (instance == null) {
                    instance = new WhiteListDao(context);
                }
            }
        }
        return instance;
    }


    private WhiteListDao(Context context) {
        dbHelper = WhiteListDbHelper.getInstance(context);
        database = dbHelper.getWritableDatabase();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (database != null) {
            database.close();
        }
    }

    /**
     * 更新
     */
    public void replaceAll(Map<String, Integer> packageSet) {
        if (packageSet == null) {
            return;
        }

        // Rows are cleared before inserting, so an empty map empties the table, while a null map
        // leaves it as it was.
        database.execSQL("DELETE  FROM white_list_");

        for (Map.Entry<String, Integer> entry : packageSet.entrySet()) {
            database.execSQL("INSERT INTO white_list_  (pkg_,value_) VALUES ( ? , ? )",
                    new String[]{
                            entry.getKey(), String.valueOf(entry.getValue())
                    });
        }

    }


    /**
     * 是否包含
     */
    public boolean contains(String packageName, int value) {
        try {
            // Bitmask test: a stored 6 with value 2 gives 6 & 2 = 2, a match; with value 1 it
            // gives 0, no match. A value of 0 matches any row for the package.
            String sql = "SELECT * FROM white_list_ WHERE  pkg_ = ? AND value_ & " + value + " = " + value;
            Cursor cursor = database.rawQuery(sql,
                    new String[]{
                            packageName
                    }
            );

            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Throwable ignored) {

        }
        // Query errors are swallowed and read as not whitelisted.
        return false;
    }

}
