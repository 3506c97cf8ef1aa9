package com.smart.cleaner.base.db.core;

import android.content.Context;
import android.database.DatabaseErrorHandler;

import com.smart.cleaner.base.db.support.DbConfig;
import com.smart.cleaner.base.db.support.StringPager;

/**
 * Settings of one of the app's databases: file name and schema version. Subclasses override the
 * name (getDatabaseName, or getConfigPath for a database kept under a configured path) and the
 * version (getVersion or getDatabaseVersion). CacheProviderHelper pairs the config with the table
 * pagers of its EventHandlerFactory.
 */
public abstract class AbstractConfig implements DbConfig {

    protected final Context context;
    private StringPager[] pagers = new StringPager[0];

    public AbstractConfig(Context context) {
        this.context = context;
    }

    /** The database file name; by default the configured path, else one named after the class. */
    public String getDatabaseName() {
        String path = getConfigPath();
        if (path != null && path.length() > 0) {
            return path;
        }
        return getClass().getSimpleName() + ".db";
    }

    @Override
    public String getDbName() {
        return getDatabaseName();
    }

    @Override
    public int getVersion() {
        return getDatabaseVersion();
    }

    public int getDatabaseVersion() {
        return 1;
    }

    /** The server this database's rows are synced with, if any. */
    public String getServerUrl() {
        return null;
    }

    /** A kind number for configs that describe a task's database. */
    public int getTaskType() {
        return 0;
    }

    /** A configured database path or name; null when the config names its database itself. */
    public String getConfigPath() {
        return null;
    }

    public void setPagers(StringPager[] pagers) {
        this.pagers = pagers == null ? new StringPager[0] : pagers;
    }

    @Override
    public StringPager[] getPagers() {
        return pagers;
    }

    @Override
    public DatabaseErrorHandler getErrorHandler() {
        return null;
    }
}
