/*
 * Creates notify.db with the notify and interception tables and hands out one shared writable
 * connection guarded by a reference count. acquire and release are synchronized on the class:
 * acquire opens the database on first use and release closes it once every acquire has been
 * matched, so callers must pair them.
 */
package app.notify.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotifyDbHelper extends SQLiteOpenHelper {

    /**
     * Number of outstanding acquire calls; it is reset to 1 when the database is reopened and kept
     * at 0 or above by release.
     */
    private static int openCount;
    private static volatile SQLiteDatabase sharedDatabase;

    private NotifyDbHelper(Context c, String dbName) {
        super(c, dbName, null, 1);
    }

    private static NotifyDbHelper create(Context c, String dbName) {
        return new NotifyDbHelper(c, dbName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notify(_id integer primary key autoincrement,id integer,key text,tag text,packageName text,title text,content text,tickerText text,postTime double)");
        db.execSQL("create table interception(_id integer primary key autoincrement,packageName text,switch integer,appName text)");
        db.execSQL("create unique index ix_interception_key on interception(packageName)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notify");
        db.execSQL("DROP TABLE IF EXISTS interception");
    }

    /**
     * Example: two callers acquire (count 2); the first release leaves 1 and the database open,
     * the second reaches 0, closes it and clears sharedDatabase, so the next acquire reopens it.
     */
    public static synchronized SQLiteDatabase acquire(Context context) {
        openCount++;
        if (sharedDatabase == null) {
            openCount = 1;
            sharedDatabase = create(context, "notify.db").getWritableDatabase();
        }
        return sharedDatabase;
    }

    public static synchronized void release(SQLiteDatabase db) {
        openCount--;
        if (openCount <= 0) {
            openCount = 0;
            if (db != null) {
                db.close();
                sharedDatabase = null;
            }
        }
    }
}
