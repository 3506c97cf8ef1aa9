/*
 * Base for providers backed by one database. The ConfiguredDbHelper is built from getDbConfig on
 * the first getDatabase call rather than in onCreate, and reused afterwards. query, getType,
 * insert, delete and update here return null or 0, so a subclass supplies the behaviour by
 * overriding them and routing URIs through uriMatcher. The helper takes its name and version from
 * the DbConfig, not from getDbName or getDbVersion.
 */
package com.smart.cleaner.base.db.provide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.smart.cleaner.base.db.core.ConfiguredDbHelper;
import com.smart.cleaner.base.db.support.DbConfig;

/**
 * A content provider over one of the app's databases, opened from the subclass's DbConfig.
 * Subclasses add their URIs to uriMatcher in onCreate before calling super.onCreate().
 */
public abstract class BaseContentProvider extends ContentProvider {

    /**
     * NO_MATCH is the code match returns for any URI no subclass has added.
     */
    protected final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    protected String tag = getClass().getSimpleName();
    private ConfiguredDbHelper helper;

    public abstract String getDbName();

    public abstract DbConfig getDbConfig();

    public abstract int getDbVersion();

    @Override
    public boolean onCreate() {
        // Returns true without touching the database; the file is opened on the first getDatabase
        // call.
        return true;
    }

    /**
     * synchronized so that provider calls arriving on several threads build only one helper.
     */
    protected synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new ConfiguredDbHelper(getContext(), getDbConfig());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Returns no cursor unless a subclass overrides it.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** Deletes nothing unless a subclass handles its URIs. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
