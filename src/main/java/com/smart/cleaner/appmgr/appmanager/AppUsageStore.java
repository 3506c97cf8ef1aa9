package com.smart.cleaner.appmgr.appmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.util.DateUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Per-day app usage records (one row per package and day) in the app's own database. The usage
 * tracker writes them; the app manager reads the per-app totals.
 */
public class AppUsageStore {

    static final String DB_NAME = "app_usage.db";
    static final String TABLE = "app_used_record";
    private static final int DB_VERSION = 1;

    private static final String COL_PKG = "pkg";
    private static final String COL_DATE = "record_date";
    private static final String COL_DURATION = "duration";
    private static final String COL_OPEN_COUNT = "open_count";
    private static final String COL_LAST_TIME = "last_time";
    private static final String COL_TIME = "time";

    private static Helper helper;

    private final Context context;

    public AppUsageStore() {
        this(BaseApplication.getContext());
    }

    public AppUsageStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + COL_PKG + " TEXT NOT NULL, "
                    + COL_DATE + " TEXT NOT NULL, "
                    + COL_DURATION + " INTEGER DEFAULT 0, "
                    + COL_OPEN_COUNT + " INTEGER DEFAULT 0, "
                    + COL_LAST_TIME + " INTEGER DEFAULT 0, "
                    + COL_TIME + " INTEGER DEFAULT 0, "
                    + "PRIMARY KEY (" + COL_PKG + ", " + COL_DATE + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    private SQLiteDatabase db() {
        synchronized (AppUsageStore.class) {
            if (helper == null) {
                helper = new Helper(context);
            }
            return helper.getWritableDatabase();
        }
    }

    /** Writes (or overwrites) each record's row. */
    public void saveRecords(Collection<AppUsedInfoRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (AppUsedInfoRecord record : records) {
                if (record == null || record.freqInfo == null || record.recordDate == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(COL_PKG, record.freqInfo.getPackageName());
                values.put(COL_DATE, record.recordDate);
                values.put(COL_DURATION, record.freqInfo.getDuration());
                values.put(COL_OPEN_COUNT, record.freqInfo.getOpenCount());
                values.put(COL_LAST_TIME, record.freqInfo.getLastTime());
                values.put(COL_TIME, record.time);
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Today's record of the package, or null when it has none yet. */
    public AppUsedInfoRecord loadRecord(String packageName) {
        String today = DateUtil.formatDate(new Date());
        Cursor c = db().query(TABLE, null, COL_PKG + " = ? AND " + COL_DATE + " = ?",
                new String[]{packageName, today}, null, null, null);
        try {
            return c.moveToFirst() ? fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    /** Every stored record, oldest day first. */
    public List<AppUsedInfoRecord> loadAllRecords() {
        List<AppUsedInfoRecord> result = new ArrayList<>();
        Cursor c = db().query(TABLE, null, null, null, null, null, COL_DATE + " ASC");
        try {
            while (c.moveToNext()) {
                result.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return result;
    }

    /** Per-app totals over all days: summed time and openings, latest opening. */
    public List<AppUsedFreqInfo> queryFreqInfos() {
        List<AppUsedFreqInfo> result = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT " + COL_PKG + ", SUM(" + COL_DURATION + "), SUM(" + COL_OPEN_COUNT
                + "), MAX(" + COL_LAST_TIME + ") FROM " + TABLE + " GROUP BY " + COL_PKG, null);
        try {
            while (c.moveToNext()) {
                AppUsedFreqInfo info = new AppUsedFreqInfo(c.getString(0));
                info.setDuration(c.getLong(1));
                info.setOpenCount(c.getInt(2));
                info.setLastTime(c.getLong(3));
                result.add(info);
            }
        } finally {
            c.close();
        }
        return result;
    }

    public int getRecordCount() {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private static AppUsedInfoRecord fromCursor(Cursor c) {
        return AppUsedInfoRecord.create(
                c.getLong(c.getColumnIndexOrThrow(COL_TIME)),
                c.getString(c.getColumnIndexOrThrow(COL_PKG)),
                c.getLong(c.getColumnIndexOrThrow(COL_DURATION)),
                c.getString(c.getColumnIndexOrThrow(COL_DATE)),
                c.getInt(c.getColumnIndexOrThrow(COL_OPEN_COUNT)),
                c.getLong(c.getColumnIndexOrThrow(COL_LAST_TIME)));
    }
}
