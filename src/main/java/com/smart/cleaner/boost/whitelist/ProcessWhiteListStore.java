/*
 * Stores per-type package white-list entries in the process_white_list table through DbHelper and
 * mirrors them in an in-memory cache keyed by type and then package name. loadCache fills the
 * cache for one type, after which getMark answers from memory without touching the database.
 * addOrUpdate and removeFromWhiteList write the table, and also the cache when that type is
 * already loaded, while getWhiteList and countByType always query the table. getWhiteList,
 * countByType, loadCache and addOrUpdate catch their errors rather than throwing, so callers get
 * empty, null or zero results instead.
 */
package com.smart.cleaner.boost.whitelist;

import com.smart.cleaner.base.whitelist.DbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.SparseArray;

import com.smart.cleaner.base.whitelist.DbHelper;
import com.smart.cleaner.base.db.support.WhiteListEntry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.util.IoUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.smart.applock.utils.Logger2;

public class ProcessWhiteListStore {

    /**
     * Maps type to (package name to entry); a type has a map only after loadCache has found rows
     * for it.
     */
    private SparseArray<Map<String, WhiteListEntry>> cache = new SparseArray<>();
    private DbHelper dbHelper;


    public ProcessWhiteListStore() {
        dbHelper = DbHelper.getInstance(BaseApplication.getContext());
    }

    public List<WhiteListEntry> getWhiteList(int type) {
        Cursor cursor = null;
        List<WhiteListEntry> result = new ArrayList<WhiteListEntry>();


        // Because type is an int, formatting it into the SQL inserts only digits.
        String sql = String.format("select * from %s where type = %d", "process_white_list", type);

        try {
            cursor = dbHelper.rawQuery(sql, null);
            // No rows returns null, while rows that are all hidden, or a caught failure, return an
            // empty list; callers must handle both.
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            List<WhiteListEntry> items = new ArrayList<WhiteListEntry>();
            while (cursor.moveToNext()) {
                WhiteListEntry item = new WhiteListEntry();
                item.mark = cursor.getInt(cursor.getColumnIndex("mark"));
                item.pkgName = cursor.getString(cursor.getColumnIndex("pkgname"));
                item.title = cursor.getString(cursor.getColumnIndex("title"));
                items.add(item);
            }


            for (WhiteListEntry item : items) {
                // Only entries whose mark StateFlags.isVisible accepts are returned; the rest stay
                // in the table.
                if (StateFlags.isVisible(item.mark)) {
                    result.add(item);
                }
            }

        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } finally {
            IoUtils.close(cursor);
        }
        return result;
    }

    public int countByType(int type) {
        int result = 0;
        // Counts every row of the type, including rows getWhiteList would hide, so the two results
        // can differ.
        String sql = String.format("select %s from %s where type = %d ", "pkgname", "process_white_list", type);
        try {
            Cursor cursor = dbHelper.rawQuery(sql, null);
            if (cursor == null) {
                return result;
            }

            // A caught failure leaves the count at 0.
            result = cursor.getCount();
            IoUtils.close(cursor);

        } catch (Exception e) {
        }

        return result;
    }


    public void loadCache(int type) {
        Cursor cursor = null;
        String sql = String.format("select * from %s where type = %d", "process_white_list", type);

        List<WhiteListEntry> items = new ArrayList<WhiteListEntry>();
        try {
            cursor = dbHelper.rawQuery(sql, null);
            // An empty result returns before the cache is touched, so the cache for that type
            // stays as it was, and a type never loaded keeps reporting mark 0.
            if (cursor == null || cursor.getCount() == 0) {
                return;
            }

            while (cursor.moveToNext()) {
                WhiteListEntry item = new WhiteListEntry();
                item.mark = cursor.getInt(cursor.getColumnIndex("mark"));
                item.pkgName = cursor.getString(cursor.getColumnIndex("pkgname"));
                item.title = cursor.getString(cursor.getColumnIndex("title"));
                items.add(item);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } finally {
            IoUtils.close(cursor);
        }

        // An existing map is reused and only added to, so a package cached earlier but absent from
        // this query stays cached.
        Map<String, WhiteListEntry> typeWhiteList = cache.get(type);
        if (typeWhiteList == null) {
            typeWhiteList = new HashMap<>();
        }
        cache.put(type, typeWhiteList);
        for (WhiteListEntry item : items) {
            typeWhiteList.put(item.getPkgName(), item);
        }
    }



    public int getMark(int type, String pkgName) {
        Map<String, WhiteListEntry> typeWhiteList = cache.get(type);
        if (typeWhiteList != null) {
            WhiteListEntry entry = typeWhiteList.get(pkgName);
            if (entry != null) {
                return entry.mark;
            }
        }

        // 0 covers both an unloaded type and a package without an entry.
        return 0;
    }

    public int removeFromWhiteList(int type, String pkgName) {
        // The cache is updated first; the return value is the deleted row count from
        // DbHelper.delete.
        Map<String, WhiteListEntry> typeWhiteList = cache.get(type);
        if (typeWhiteList != null) {
            typeWhiteList.remove(pkgName);
        }

        return dbHelper.delete("process_white_list", "pkgname = ? and type = ?", new String[]{pkgName, "" + type});
    }

    public void addOrUpdate(int type, String pkgName, String title, int mark) {
        WhiteListEntry item = new WhiteListEntry(mark, pkgName, title);
        Map<String, WhiteListEntry> typeWhiteList = cache.get(type);
        // If the type was never loaded, only the table is written, and getMark keeps returning 0
        // until the next loadCache.
        if (typeWhiteList != null) {
            typeWhiteList.put(pkgName, item);
        }

        Cursor cursor = null;
        String sql = String.format("select %s from %s where %s = ? and type = ?", "pkgname", "process_white_list", "pkgname");

        try {
            // Existence is checked on package and type together, so the same package can hold
            // separate rows for different types.
            cursor = dbHelper.rawQuery(sql, new String[]{pkgName, "" + type});
            ContentValues values = new ContentValues();
            values.put("mark", item.mark);
            values.put("pkgname", item.pkgName);
            values.put("title", item.title);
            values.put("type", type);
            // A matching row is updated in place; otherwise a new row is inserted, so this method
            // creates at most one row per package and type.
            if (cursor != null && cursor.getCount() != 0) {
                dbHelper.update("process_white_list", values, "pkgname = ? and type = ?", new String[]{pkgName, "" + type});
                return;
            }
            dbHelper.insert("process_white_list", null, values);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } finally {
            IoUtils.close(cursor);
        }
    }
}
