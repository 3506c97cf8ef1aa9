/*
 * Serves the applock_recommend SQLite table through a ContentProvider under the authority
 * com.space.cleaner.applock.recommend. URI_MATCHER gives the collection path code 1 and a path
 * ending in a numeric row id code 2. Every operation switches on that code and throws
 * IllegalArgumentException for any other URI. Database access goes through the shared
 * SpaceDatabaseHelper, whose onOpen creates the table. Each write calls notifyChange, so cursors
 * returned by query learn of changes.
 */
package space.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class ApplockRecommendProvider extends ContentProvider {
    private static final UriMatcher URI_MATCHER;
    /**
     * Lists the four columns a query may return, each under its own name. It is given to
     * SQLiteQueryBuilder, so a null projection selects exactly these columns.
     */
    private static final HashMap<String, String> PROJECTION_MAP;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.space.cleaner.applock.recommend", "applockrecommends", 1);
        URI_MATCHER.addURI("com.space.cleaner.applock.recommend", "applockrecommends/#", 2);

        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(RecommendContract.Columns._ID, RecommendContract.Columns._ID);
        PROJECTION_MAP.put(RecommendContract.Columns.COLUMN_NAME_PACKAGENAME, RecommendContract.Columns.COLUMN_NAME_PACKAGENAME);
        PROJECTION_MAP.put(RecommendContract.Columns.COLUMN_NAME_NO, RecommendContract.Columns.COLUMN_NAME_NO);
        PROJECTION_MAP.put(RecommendContract.Columns.COLUMN_NAME_TIME, RecommendContract.Columns.COLUMN_NAME_TIME);
    }

    private SpaceDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = SpaceDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count = 0;

        switch (URI_MATCHER.match(uri)) {
            case 1:
                count = db.delete("applock_recommend", where, whereArgs);
                break;
            case 2:
                // The second path segment is the row id, so applockrecommends/7 gives "7". Any
                // caller where clause is ANDed after the id test in parentheses, for example
                // "_id=7 AND (packagename=?)". This way at most that one row is affected.
                String id = uri.getPathSegments().get(1);
                count = db.delete("applock_recommend", RecommendContract.Columns._ID + "=" + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the URI are notified even when count is zero.
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The dir type describes the whole collection and the item type describes one row
        // addressed by id.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.space..cleaner.applock.recommend";
            case 2:
                return "vnd.android.cursor.item/vnd.space..cleaner.applock.recommend";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // The caller's values are copied, or an empty set is used when null, so the insert never
        // alters the caller's object.
        ContentValues values = contentValues == null ? new ContentValues() : new ContentValues(contentValues);
        // Only the collection URI accepts inserts. A URI with a row id is rejected.
        if (URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so rowId
        // > 0 marks success. A new row 12 is returned as .../applockrecommends/12, and observers
        // of that row URI are notified.
        long rowId = db.insert("applock_recommend", "", values);
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            if (getContext().getContentResolver() != null) {
                getContext().getContentResolver().notifyChange(insertUri, null);

            }
            return insertUri;
        } else {
            throw new SQLException("Failed to insert into " + uri);
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Both codes read the same table through the same projection map. Code 2 also appends an
        // _id test, which the builder ANDs with the caller's selection.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                qb.setTables("applock_recommend");
                qb.setProjectionMap(PROJECTION_MAP);
                break;
            case 2:
                qb.setTables("applock_recommend");
                qb.setProjectionMap(PROJECTION_MAP);
                qb.appendWhere(RecommendContract.Columns._ID + "=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext().getContentResolver() != null) {
            // Registering the request URI lets notifyChange from delete, insert or update reach
            // this cursor's observers.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                count = db.update("applock_recommend", values, where, whereArgs);
                break;
            // The row id and the caller's where clause combine here exactly as in delete. The
            // returned count is the number of rows changed.
            case 2:
                String id = uri.getPathSegments().get(1);
                count = db.update("applock_recommend", values, RecommendContract.Columns._ID + "=" + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
