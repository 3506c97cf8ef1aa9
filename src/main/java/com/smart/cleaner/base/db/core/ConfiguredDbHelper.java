package com.smart.cleaner.base.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.cleaner.base.db.support.DbConfig;
import com.smart.cleaner.base.db.support.StringPager;

import java.util.Collection;

/**
 * Opens the database a DbConfig describes. On create every pager's CREATE statements run; on
 * upgrade its DROP statements run and the tables are created again.
 */
public class ConfiguredDbHelper extends SQLiteOpenHelper {

    private final DbConfig config;

    public ConfiguredDbHelper(Context context, DbConfig config) {
        super(context, config.getDbName(), null, Math.max(1, config.getVersion()), config.getErrorHandler());
        this.config = config;
    }

    private static void run(SQLiteDatabase db, Collection<String> statements) {
        if (statements == null) {
            return;
        }
        for (String sql : statements) {
            if (sql != null && sql.trim().length() > 0) {
                db.execSQL(sql);
            }
        }
    }

    private void createAll(SQLiteDatabase db) {
        for (StringPager pager : config.getPagers()) {
            if (pager != null) {
                run(db, pager.getAllItems());
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createAll(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // CREATE ... IF NOT EXISTS: adds tables missing from a database file made elsewhere
            createAll(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (StringPager pager : config.getPagers()) {
            if (pager != null) {
                run(db, pager.getNames());
            }
        }
        createAll(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
