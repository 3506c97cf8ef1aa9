/*
 * Content provider for saved pages, backed by a single snapshots table in its own database and
 * reached under its own authority. Every operation except getType passes through selection(),
 * which rejects unknown URIs and narrows snapshots/# requests to one _id. Successful writes notify
 * the URI they were made on.
 */
package com.smart.android.browser.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

/**
 * Pages saved for reading offline (database "snapshots.db"): the page's url, title, icons and the
 * saved web view state.
 */
public class SnapshotProvider extends ContentProvider {

    /**
     * Separate from BrowserContract.AUTHORITY, so this provider serves only snapshot URIs.
     */
    public static final String AUTHORITY = "com.smart.phone.cleaner.browser.snapshots";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final class Snapshots implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "snapshots");
        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String FAVICON = "favicon";
        public static final String THUMBNAIL = "thumbnail";
        public static final String DATE_CREATED = "date_created";
        public static final String VIEWSTATE = "view_state";
        public static final String VIEWSTATE_SIZE = "viewstate_size";

        private Snapshots() {
        }
    }

    static final String TABLE = "snapshots";
    private static final int SNAPSHOTS = 1;
    private static final int SNAPSHOTS_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "snapshots", SNAPSHOTS);
        MATCHER.addURI(AUTHORITY, "snapshots/#", SNAPSHOTS_ID);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        // Anonymous helper at version 1 with no upgrade step; the table is created when the file
        // is first opened, not here.
        mHelper = new SQLiteOpenHelper(context, "snapshots.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Holds more columns than Snapshots names, such as background and viewstate_path;
                // clients reach those columns by their literal names.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " title TEXT, url TEXT NOT NULL, date_created INTEGER, favicon BLOB,"
                        + " thumbnail BLOB, background INTEGER, view_state BLOB,"
                        + " viewstate_path TEXT, viewstate_size INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String selection(Uri uri, String selection) {
        if (MATCHER.match(uri) == SNAPSHOTS_ID) {
            String idClause = "_id=" + ContentUris.parseId(uri);
            // snapshots/4 with selection "title=?" becomes "_id=4 AND (title=?)".
            return TextUtils.isEmpty(selection) ? idClause : idClause + " AND (" + selection + ")";
        }
        // Reached for anything other than the two patterns. This is the only check of the URI,
        // since the table is fixed.
        if (MATCHER.match(uri) != SNAPSHOTS) {
            throw new IllegalArgumentException("Unknown uri");
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = mHelper.getReadableDatabase().query(TABLE, projection, selection(uri, selection),
                selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Does not call selection(), so an unknown URI gets the dir type instead of an exception.
        return MATCHER.match(uri) == SNAPSHOTS_ID ? "vnd.android.cursor.item/snapshot"
                : "vnd.android.cursor.dir/snapshot";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Called only for its URI check; an insert has no use for the returned selection.
        selection(uri, null);
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The id is always appended to the snapshots list URI, whichever of the two accepted URIs
        // was used.
        return ContentUris.withAppendedId(Snapshots.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = mHelper.getWritableDatabase().delete(TABLE, selection(uri, selection), selectionArgs);
        if (n > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = mHelper.getWritableDatabase().update(TABLE, values, selection(uri, selection), selectionArgs);
        if (n > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return n;
    }
}
