/*
 * Exposes the app_open_frequency table through a ContentProvider. Insert, query and update act
 * only on the one URI that onCreate registers with code 1. Writes go to the database supplied by
 * BaseContentProvider and then notify observers on the lazily built base URI. Each operation
 * catches any Throwable, logs it only when DebugFlag is enabled, and then returns null or zero
 * instead.
 */
package com.smart.cleaner.base.db.provide.processlist;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.provide.BaseContentProvider;
import com.smart.cleaner.base.db.support.DbConfig;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.applock.utils.Logger2;

public class MyAppUsedFreqProvider extends BaseContentProvider {
    /**
     * Appended to the package name to form the authority, so each app package that uses this class
     * gets its own authority.
     */
    public static String authoritySuffix = ".base.db.provide.processlist.MyAppUsedFreqProvider";

    private static String authority = "";
    /**
     * Static and cached once per process by buildBaseUri, so every instance shares it, as it does
     * authority.
     */
    private static String baseUri; //ContentProvider地址及表名

    @Override
    public String getDbName() {
        return AppInfo.getInstance().getDbName();
    }

    @Override
    public DbConfig getDbConfig() {
        return CacheProviderHelper.createConfig(getContext(), 10);
    }

    @Override
    public int getDbVersion() {
        return 12;
    }

    private Uri buildBaseUri() throws NullPointerException {
        if (TextUtils.isEmpty(baseUri)) {
            if (TextUtils.isEmpty(authority)) {
                authority = getContext().getPackageName() + authoritySuffix;
            }
            baseUri = "content://" + authority + "/app_open_frequency";
        }
        return Uri.parse(baseUri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri resultUri = null;
        long rowId = -1;

        if (uriMatcher.match(uri) == 1) {
            try {
                // replace inserts the row, or deletes a row with a clashing key and then inserts
                // this one. The row id it returns, say 7, becomes .../app_open_frequency/7 in the
                // returned URI.
                rowId = getDatabase().replace("app_open_frequency", null, contentValues);

                getContext().getContentResolver().notifyChange(buildBaseUri(), null);
                resultUri = ContentUris.withAppendedId(buildBaseUri(), rowId);
            } catch (Throwable t) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(tag, t.getMessage());
                }
            }
        }

        return resultUri;
    }

    @Override
    public boolean onCreate() {
        // Must run before any insert, query or update, because a URI matches only after this
        // registration; until then every call takes the no-match path.
        authority = getContext().getPackageName() + authoritySuffix;
        uriMatcher.addURI(authority, "app_open_frequency", 1);
        return super.onCreate();
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // An unmatched URI, or a failure inside the query, leaves the cursor null for the caller.
        if (uriMatcher.match(uri) == 1) {
            try {
                cursor = getDatabase().query("app_open_frequency", strings, selection, selectionArgs, null, null, sortOrder, null);
            } catch (Throwable t) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(tag, t.getMessage());
                }
            }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        if (uriMatcher.match(uri) == 1) {
            try {
                rowsAffected = getDatabase().update("app_open_frequency", contentValues, selection, selectionArgs);
                // Observers are notified even when the selection matched no rows.
                getContext().getContentResolver().notifyChange(buildBaseUri(), null);
            } catch (Throwable t) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(tag, t.getMessage());
                }
            }
        }

        return rowsAffected;
    }
}
