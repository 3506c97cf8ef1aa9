/*
 * Implements the result repository over one SQLite table keyed by package_name, so each package
 * has at most one row. Writes use insert-or-replace. Reads map each row back into a CacheEntry by
 * column position. Every public method is synchronized on the helper instance, so putEntry's read
 * of the old row and its write are not interleaved with other calls on the same object. Raising
 * DB_VERSION makes onUpgrade drop the table, losing every cached result.
 */
package com.valbetia.antivirus.engine.cache.database.source;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.scan.cache.CacheStore.CacheEntry;

import com.valbetia.antivirus.engine.cache.database.VirusCacheRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite-backed virus result cache (database "virus_cache.db", table "viruscaches").
 */
public class DatabaseCacheSource extends SQLiteOpenHelper implements VirusCacheRepository {

    public static final String DB_NAME = "virus_cache.db";
    public static final String TABLE = "viruscaches";
    private static final int DB_VERSION = 1;

    /**
     * This order fixes the indexes read() uses, from package_name at 0 to cloud_cache_time at 19;
     * adding or moving a column means changing both, and the CREATE statement in onCreate.
     */
    private static final String[] COLUMNS = {
            "package_name", "cache_key", "app_name", "application_version", "scan_state", "ttl",
            "virus_name", "virus_description", "from_source", "type_int", "type", "risk_level",
            "wcs_hash", "suggest", "description_ids", "public_source_dir", "version_code",
            "wcs_cloud_result", "av_engine_cloud_result", "cloud_cache_time"
    };

    public DatabaseCacheSource(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "package_name TEXT PRIMARY KEY, cache_key TEXT, app_name TEXT, "
                + "application_version TEXT, scan_state INTEGER, ttl TEXT, virus_name TEXT, "
                + "virus_description TEXT, from_source INTEGER, type_int INTEGER, type TEXT, "
                + "risk_level INTEGER, wcs_hash TEXT, suggest TEXT, description_ids TEXT, "
                + "public_source_dir TEXT, version_code INTEGER, wcs_cloud_result INTEGER, "
                + "av_engine_cloud_result INTEGER, cloud_cache_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public synchronized List<CacheEntry> getAllEntries() {
        List<CacheEntry> list = new ArrayList<>();
        // No selection returns every row; with none the list stays empty. The try block closes the
        // cursor even if read() throws.
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    @Override
    public synchronized CacheEntry getEntry(String packageName) {
        if (packageName == null) {
            return null;
        }
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, "package_name=?",
                new String[]{packageName}, null, null, null)) {
            return c.moveToFirst() ? read(c) : null;
        }
    }

    @Override
    public synchronized CacheEntry putEntry(String packageName, CacheEntry entry) {
        if (packageName == null || entry == null) {
            return null;
        }
        // Read first so the replaced entry can be returned; the caller gets null when the package
        // had no row.
        CacheEntry old = getEntry(packageName);
        ContentValues v = new ContentValues();
        // The key is the packageName argument, not entry.packageName; if they differ, the row is
        // stored under the argument.
        v.put("package_name", packageName);
        v.put("cache_key", entry.cacheKey);
        v.put("app_name", entry.appName);
        v.put("application_version", entry.applicationVersion);
        v.put("scan_state", entry.scanState);
        v.put("ttl", entry.ttl);
        v.put("virus_name", entry.virusName);
        v.put("virus_description", entry.virusDescription);
        v.put("from_source", entry.from);
        v.put("type_int", entry.typeInt);
        v.put("type", entry.type);
        v.put("risk_level", entry.riskLevel);
        v.put("wcs_hash", entry.wcsHash);
        v.put("suggest", entry.suggest);
        v.put("description_ids", entry.descriptionIds);
        v.put("public_source_dir", entry.publicSourceDir);
        v.put("version_code", entry.versionCode);
        v.put("wcs_cloud_result", entry.wcsCloudResult);
        v.put("av_engine_cloud_result", entry.avEngineCloudResult);
        v.put("cloud_cache_time", entry.cloudCacheTime);
        // CONFLICT_REPLACE removes an existing row with the same package_name and inserts this
        // one, so fields left null in the entry become NULL in the table rather than keeping old
        // values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return old;
    }

    @Override
    public synchronized boolean removeEntry(String packageName) {
        // A null name deletes nothing; the result is true only when delete reports at least one
        // row removed.
        return packageName != null
                && getWritableDatabase().delete(TABLE, "package_name=?", new String[]{packageName}) > 0;
    }

    /**
     * Reads the cursor's current row by index in COLUMNS order, so the cursor must come from a
     * query with that column array.
     */
    private static CacheEntry read(Cursor c) {
        CacheEntry e = new CacheEntry();
        e.packageName = c.getString(0);
        e.cacheKey = c.getString(1);
        e.appName = c.getString(2);
        e.applicationVersion = c.getString(3);
        e.scanState = c.getInt(4);
        e.ttl = c.getString(5);
        e.virusName = c.getString(6);
        e.virusDescription = c.getString(7);
        e.from = c.getInt(8);
        e.typeInt = c.getInt(9);
        e.type = c.getString(10);
        e.riskLevel = c.getInt(11);
        e.wcsHash = c.getString(12);
        e.suggest = c.getString(13);
        e.descriptionIds = c.getString(14);
        e.publicSourceDir = c.getString(15);
        e.versionCode = c.getInt(16);
        e.wcsCloudResult = c.getInt(17);
        e.avEngineCloudResult = c.getInt(18);
        e.cloudCacheTime = c.getString(19);
        return e;
    }
}
