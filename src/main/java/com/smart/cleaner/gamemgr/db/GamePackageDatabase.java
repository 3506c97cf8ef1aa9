/*
 * Read-only lookup of package names in a bundled game_package.db, opened through SQLiteAssetHelper
 * at schema version 3 and shared as one instance.
 */
package com.smart.cleaner.gamemgr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cleaner.gamemgr.db.SQLiteAssetHelper;

public class GamePackageDatabase extends SQLiteAssetHelper {

    private static volatile GamePackageDatabase instance;
    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static GamePackageDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GamePackageDatabase.class) {
                if (instance == null) {
                    instance = new GamePackageDatabase(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase database;

    private GamePackageDatabase(Context context) {
        super(context, "game_package.db", null, 3);
        // Opened once here and kept, so each hasPackage call reuses the same connection.
        database = getReadableDatabase();
    }

    public boolean hasPackage(String name) {

        // The name is bound as a parameter; a match on any row returns true, and the cursor is
        // closed on both paths.
        Cursor cursor = database.rawQuery("select * from game_package where package_name = ?", new String[]{
                name
        });

        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();

        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        database.close();
    }
}
