package com.smart.cleaner.base.db.store;

import android.database.sqlite.SQLiteDatabase;

import com.smart.cleaner.base.db.route.RouteDbHelper;

/**
 * Access to the route store the residual query reads its regular routes from.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The route database, or null when it cannot be opened.
     */
    public SQLiteDatabase getDatabase() {
        try {
            return RouteDbHelper.getInstance().getDatabase();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
