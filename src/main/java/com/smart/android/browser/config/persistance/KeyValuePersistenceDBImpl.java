/*
 * Stores string values under string keys, with one SQLite table per instance name in a database
 * shared by every instance. Each public method first calls checkInit, which opens the database on
 * demand and creates this instance's table. If opening fails, the method does nothing or returns
 * false or null rather than throwing.
 */
package com.smart.android.browser.config.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.android.browser.Browser;

import java.util.ArrayList;

class KeyValuePersistenceDBImpl implements IKeyValue {

    private final String tableName;

    /**
     * Single connection shared by all instances; checkInit reopens it if it was closed.
     */
    private static volatile SQLiteDatabase db;

    /**
     * Names of tables already created in this process, so each create statement runs once per
     * name.
     */
    private static final ArrayList<String> createdTableNames = new ArrayList<String>();

    KeyValuePersistenceDBImpl(String name) {

        // For example, "ab" hashes to 3105 and has length 2, giving the table name t_31052.
        tableName = "t_" + Math.abs(name.hashCode()) + name.length();
    }

    private boolean checkInit() {

        // The class lock serializes opening and table creation across instances, since db and
        // createdTableNames are static.
        synchronized (KeyValuePersistenceDBImpl.class) {

        if (db != null && db.isOpen()) {

            createTableIfNeeded();

            return true;
        }

        if (db != null) {

            db.close();
        }

        try {

            // onCreate and onUpgrade do nothing because createTableIfNeeded creates each table
            // lazily.
            db = new SQLiteOpenHelper(Browser.getInstance(), "KeyValuePersistence", null, 1) {

                @Override
                public void onCreate(SQLiteDatabase sqLiteDatabase) {

                }

                @Override
                public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

                }
            }.getWritableDatabase();

            createTableIfNeeded();

            return db != null;

        } catch (Exception e) {

            // With db null, checkInit returns false and every caller returns early.
            db = null;

            return false;
        }
        }
    }

    private void createTableIfNeeded() {

        if (createdTableNames.contains(tableName)) {

            return;
        }
        if (db != null) {

            db.execSQL("create table if not exists ".concat(tableName).concat("(k text,v text)"));

            createdTableNames.add(tableName);
        }
    }

    private interface TransactionTask {

        void run() throws Exception;
    }

    private void doTransaction(TransactionTask task) {

        if (db == null || task == null) {

            return;
        }

        // If the task throws, the transaction is never marked successful, so endTransaction rolls
        // back its changes and the exception is dropped.
        db.beginTransaction();

        try {

            task.run();

            db.setTransactionSuccessful();

        } catch (Exception ignore) {
        }

        db.endTransaction();
    }

    @Override
    public void append(String k, String v) {

        if (!checkInit()) {

            return;
        }

        if (k == null || v == null) {

            return;
        }

        // A missing key counts as empty, so appending "c" stores "c", or "abc" when the old value
        // is "ab".
        String old = get(k);

        put(k, (old == null ? "" : old).concat(v));
    }

    @Override
    public void delete(String k) {

        if (!checkInit()) {

            return;
        }

        if (k == null) {

            return;
        }

        db.delete(tableName, "k=?", new String[]{k});
    }

    @Override
    public boolean existsKey(String k) {

        if (!checkInit()) {

            return false;
        }

        if (k == null) {

            return false;
        }

        // The capacity is exact, since 10 and 8 are the lengths of " where k=?" and " limit 1";
        // only whether a row exists matters here.
        String sql = new StringBuilder("select v from ".concat(tableName).length()
            + 10 + 8)
            .append("select v from ".concat(tableName))
            .append(" where k=?").append(" limit 1")
            .toString();
        Cursor cursor = db.rawQuery(sql, new String[]{k});

        if (cursor == null) {

            return false;
        }

        boolean rs = cursor.moveToNext();

        cursor.close();

        return rs;
    }

    @Override
    public String get(String k) {

        if (!checkInit()) {

            return null;
        }

        if (k == null) {

            return null;
        }

        String sql = new StringBuilder("select v from ".concat(tableName).length()
            + 10 + 8)
            .append("select v from ".concat(tableName)).append(" where k=?")
            .append(" limit 1").toString();
        Cursor cursor = db.rawQuery(sql, new String[]{k});

        if (cursor == null) {

            return null;
        }

        // With no matching row, the cursor is closed here because the finally below only covers
        // the read.
        if (!cursor.moveToNext()) {

            cursor.close();

            return null;
        }

        try {

            // Reads the v column of the first matching row; any read error gives null.
            return cursor.getString(0);

        } catch (Exception e) {

            return null;

        } finally {

            cursor.close();
        }
    }

    @Override
    public void put(final String k, final String v) {

        if (!checkInit()) {

            return;
        }

        if (k == null || v == null) {

            return;
        }

        doTransaction(new TransactionTask() {

            @Override
            public void run() throws Exception {

                // Deleting before inserting keeps one row per key, since the table has no unique
                // constraint on k.
                db.delete(tableName, "k=?", new String[]{k});

                ContentValues cv;

                (cv = new ContentValues()).put("k", k);
                cv.put("v", v);

                db.insert(tableName, null, cv);
            }
        });
    }
}
