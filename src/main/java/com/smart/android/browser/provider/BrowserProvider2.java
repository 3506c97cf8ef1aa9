/*
 * Content provider over one SQLite database with four tables. A UriMatcher maps each URI to a
 * table and, for /# paths, to an _id clause that is added to the caller's selection. Query,
 * insert, delete and update all resolve the table through table(), so an unknown URI throws
 * IllegalArgumentException. Writes that change rows notify the URI's observers, and any bookmark
 * change also notifies the bookmarks list URI. Inserts into images and thumbnails replace a row
 * with the same key, and an images update keyed by url_key inserts the row when none exists.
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
 * The browser's bookmarks, history, images and tab thumbnails (database "browser2.db"), served at
 * BrowserContract.AUTHORITY. An update of images without a selection stores the values under the
 * row of their url_key, making the row when needed.
 */
public class BrowserProvider2 extends ContentProvider {

    public static final String DB_NAME = "browser2.db";

    /** Files of saved tab thumbnails, one row per tab id. */
    public static final class Thumbnails implements BaseColumns {
        /**
         * Shares the BrowserContract authority, so these URIs are served by this provider's
         * matcher.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, "thumbnails");
        public static final String THUMBNAIL = "thumbnail";

        private Thumbnails() {
        }
    }

    static final String TABLE_BOOKMARKS = "bookmarks";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_IMAGES = "images";
    static final String TABLE_THUMBNAILS = "thumbnails";

    private static final int BOOKMARKS = 1;
    private static final int BOOKMARKS_ID = 2;
    private static final int HISTORY = 3;
    private static final int HISTORY_ID = 4;
    private static final int IMAGES = 5;
    private static final int THUMBNAILS = 6;
    private static final int THUMBNAILS_ID = 7;

    /**
     * NO_MATCH makes match return -1 for unknown URIs, which table() turns into an exception.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BrowserContract.AUTHORITY, "bookmarks", BOOKMARKS);
        MATCHER.addURI(BrowserContract.AUTHORITY, "bookmarks/#", BOOKMARKS_ID);
        MATCHER.addURI(BrowserContract.AUTHORITY, "history", HISTORY);
        MATCHER.addURI(BrowserContract.AUTHORITY, "history/#", HISTORY_ID);
        MATCHER.addURI(BrowserContract.AUTHORITY, "images", IMAGES);
        MATCHER.addURI(BrowserContract.AUTHORITY, "thumbnails", THUMBNAILS);
        MATCHER.addURI(BrowserContract.AUTHORITY, "thumbnails/#", THUMBNAILS_ID);
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version would leave the tables as
            // they are.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs once, when the database file is first created, so schema changes here
            // do not reach an existing database.
            db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " title TEXT, url TEXT, favicon BLOB, thumbnail BLOB, touch_icon BLOB,"
                    + " created INTEGER, modified INTEGER, folder INTEGER NOT NULL DEFAULT 0,"
                    + " parent INTEGER NOT NULL DEFAULT 1, position INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " title TEXT, url TEXT NOT NULL, created INTEGER, date INTEGER,"
                    + " visits INTEGER NOT NULL DEFAULT 0, favicon BLOB)");
            // url_key is the primary key; this is what makes both the replace-on-conflict insert
            // and the upsert in update work per url.
            db.execSQL("CREATE TABLE " + TABLE_IMAGES + " (url_key TEXT PRIMARY KEY,"
                    + " favicon BLOB, thumbnail BLOB, touch_icon BLOB)");
            // Here _id is supplied by the caller (no AUTOINCREMENT), one row per tab id, and
            // thumbnail holds text rather than a blob.
            db.execSQL("CREATE TABLE " + TABLE_THUMBNAILS + " (_id INTEGER PRIMARY KEY, thumbnail TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private DatabaseHelper mHelper;

    @Override
    public boolean onCreate() {
        // Creating the helper opens nothing; the database is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        mHelper = new DatabaseHelper(getContext());
        return true;
    }

    private static String table(int match) {
        switch (match) {
            case BOOKMARKS:
            case BOOKMARKS_ID:
                return TABLE_BOOKMARKS;
            case HISTORY:
            case HISTORY_ID:
                return TABLE_HISTORY;
            case IMAGES:
                return TABLE_IMAGES;
            case THUMBNAILS:
            case THUMBNAILS_ID:
                return TABLE_THUMBNAILS;
            default:
                throw new IllegalArgumentException("Unknown uri");
        }
    }

    private static boolean isIdUri(int match) {
        return match == BOOKMARKS_ID || match == HISTORY_ID || match == THUMBNAILS_ID;
    }

    private static String withId(Uri uri, int match, String selection) {
        if (!isIdUri(match)) {
            return selection;
        }
        String idClause = "_id=" + ContentUris.parseId(uri);
        // For example, bookmarks/7 with selection "folder=0" becomes "_id=7 AND (folder=0)". The
        // parentheses keep an OR in the caller's selection from widening the match beyond that id.
        return TextUtils.isEmpty(selection) ? idClause : idClause + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = MATCHER.match(uri);
        Cursor c = mHelper.getReadableDatabase().query(table(match), projection,
                withId(uri, match, selection), selectionArgs, null, null, sortOrder);
        // Lets the cursor hear the notifyChange calls that the writes below make for this URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        // bookmarks/3 yields
        // "vnd.android.cursor.item/vnd.com.smart.phone.cleaner.browser.bookmarks"; table() throws
        // for unknown URIs.
        return (isIdUri(match) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/")
                + "vnd." + BrowserContract.AUTHORITY + "." + table(match);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Replace lets a new icon or tab thumbnail overwrite the row with the same url_key or _id.
        // For bookmarks and history, a constraint failure returns -1 instead.
        long id = db.insertWithOnConflict(table(match), null, values,
                match == IMAGES || match == THUMBNAILS ? SQLiteDatabase.CONFLICT_REPLACE
                        : SQLiteDatabase.CONFLICT_NONE);
        // A failed insert returns null and notifies nobody.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // The new id is appended to the URI that was passed in.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int n = mHelper.getWritableDatabase().delete(table(match), withId(uri, match, selection), selectionArgs);
        if (n > 0) {
            notifyChange(uri);
        }
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int n;
        // Taken only for the images table with no selection and a url_key in the values. Any
        // selection, even one that names url_key, goes through the plain update below.
        if (match == IMAGES && TextUtils.isEmpty(selection) && values.containsKey(BrowserContract.Images.URL_KEY)) {
            String key = values.getAsString(BrowserContract.Images.URL_KEY);
            n = db.update(TABLE_IMAGES, values, BrowserContract.Images.URL_KEY + "=?", new String[]{key});
            if (n == 0) {
                // No row had that key, so the values become a new row. Success counts as one
                // changed row and failure as zero, and zero skips the notify.
                n = db.insert(TABLE_IMAGES, null, values) >= 0 ? 1 : 0;
            }
        } else {
            n = db.update(table(match), values, withId(uri, match, selection), selectionArgs);
        }
        if (n > 0) {
            notifyChange(uri);
        }
        return n;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        // When the path starts with bookmarks, the bookmarks list URI is notified too, so list
        // observers hear about changes made through bookmarks/# URIs.
        if (!uri.getPathSegments().isEmpty()) {
            String first = uri.getPathSegments().get(0);
            if (TABLE_BOOKMARKS.equals(first)) {
                getContext().getContentResolver().notifyChange(BrowserContract.Bookmarks.CONTENT_URI, null);
            }
        }
    }
}
