package com.smart.cleaner.gamemgr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open helper for a database that ships with the app in assets/databases/NAME. On the first
 * open, and again whenever the helper's version is above the copy's, the asset is copied over the
 * database file; the database is then opened as usual. A missing asset is an SQLiteException.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

    private static final String ASSET_DIR = "databases";

    private final Context context;
    private final String name;
    private final int version;

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.version = version;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        copyIfNeeded();
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        copyIfNeeded();
        return super.getReadableDatabase();
    }

    private void copyIfNeeded() {
        File target = context.getDatabasePath(name);
        if (target.exists() && storedVersion(target) >= version) {
            return;
        }
        copyAsset(target);
    }

    private static int storedVersion(File file) {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            return db.getVersion();
        } catch (SQLiteException e) {
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private void copyAsset(File target) {
        String assetPath = ASSET_DIR + "/" + name;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            throw new SQLiteException("Missing " + assetPath + " in assets, or the database folder is not writable");
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // The copy carries the shipped data at this helper's version, so onUpgrade is not run.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(target.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.setVersion(version);
        } finally {
            db.close();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema and data come from the asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A newer version is handled by copying the asset again.
    }
}
