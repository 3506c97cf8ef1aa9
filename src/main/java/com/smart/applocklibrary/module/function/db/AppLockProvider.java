/*
 * Exposes the app-lock database through a content provider that picks its table from the last path
 * segment of each URI. onCreate opens one writable database, and every later call shares it.
 * Inserts into tb_applock, and deletes from it by package, are also passed to the shared
 * MonitorImpl instance so its lock list follows the stored rows. Query and update go straight to
 * the database.
 */
package com.smart.applocklibrary.module.function.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import com.smart.applocklibrary.module.lock.service.monitor.MonitorImpl;

public class AppLockProvider extends ContentProvider {

    private AppLockDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * A URI ending in /tb_applock yields tb_applock; any other final segment is used as the table
     * name unchanged.
     */
    private String getTableName(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tbName = getTableName(uri);
        if (tbName.equals("tb_applock")) {
            // Only a selection that starts with pkgName, such as the repository's "pkgName = ?",
            // tells the monitor which packages to drop. A selection like " 1 = 1" still deletes
            // rows but leaves the monitor alone.
            if (selection != null && selection.startsWith("pkgName")) {
                for (String pkgName : selectionArgs) {
                    MonitorImpl.getIns().removeLock(pkgName);
                }
            }
        }
        return database.delete(tbName, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        String tbName = getTableName(uri);
        if (tbName.equals("tb_applock")) {
            String pkgName = values.getAsString("pkgName");
            // The monitor is told before the row is written, whatever the outcome of the insert
            // below.
            MonitorImpl.getIns().addLock(pkgName);
        }
        long id = -1;
        // From API 8 onward, a row that clashes on a unique column replaces the old row; in this
        // schema _id is the only unique column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            id = database.insertWithOnConflict(tbName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            id = database.insert(tbName, null, values);
        }
        // A result of -1 means SQLite wrote no row, so null is returned instead of a row URI.
        if (id != -1) {
            resultUri = ContentUris.withAppendedId(uri, id);
        }
        return resultUri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new AppLockDbHelper(getContext());
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tbName = getTableName(uri);
        return database.query(tbName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tbName = getTableName(uri);
        return database.update(tbName, values, selection, selectionArgs);
    }
}
