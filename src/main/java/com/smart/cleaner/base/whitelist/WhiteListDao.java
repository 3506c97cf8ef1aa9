/*
 * Reads and writes the ResidualFileWhiteList table of the app-wide DbHelper, keyed by
 * process_name. Lookups and full reads catch exceptions, log them only when DebugFlag is on, and
 * close their cursor; inserts and deletes let failures reach the caller. Items become rows through
 * toValues and come back through readEntries. It does no locking or duplicate checks of its own;
 * WhiteListManager adds both around these calls.
 */
package com.smart.cleaner.base.whitelist;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.whitelist.DbHelper;
import com.smart.cleaner.base.db.process.ResidualFileWhiteItem;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class WhiteListDao {

    private DbHelper database = DbHelper.getInstance(BaseApplication.getContext());

    WhiteListDao() {}

    public DbHelper getDatabase() {
        return database;
    }

    /**
     * True when at least one row has this process name; false when the database is missing, the
     * query throws or nothing matches. A null name is bound as the text "null" by String.valueOf.
     */
    public boolean containsProcess(String processname) {
        DbHelper db = getDatabase();
        if (db == null) {
            return false;
        }
        boolean ret = false;
        Cursor cursor = null;
        try {
            String sql = String.format("select %s from %s where %s = ?",
                    "process_name",
                    "ResidualFileWhiteList", "process_name");
            cursor = db.rawQuery(sql,
                    new String[] {
                            String.valueOf(processname)
                    });

            if (cursor != null && cursor.getCount() != 0) {
                ret = true;
            }

        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        } finally {
            // Close failures, even Errors, are swallowed so that the computed result is still
            // returned.
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(e);
                    }
                } catch (Error e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(e);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Rejects null items and empty process names before touching the database; success means
     * insert returned a positive row id.
     */
    protected boolean addEntry(ResidualFileWhiteItem entry) {
        if (entry == null || TextUtils.isEmpty(entry.getProcessName())) {
            return false;
        }
        DbHelper db = getDatabase();
        long rowId = db.insert(
                "ResidualFileWhiteList", null,
                toValues(entry));
        return rowId > 0;
    }

    /**
     * True only if at least one row with this exact name was removed; empty names are refused.
     */
    public boolean deleteByName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String selection = "process_name=?";
        DbHelper db = getDatabase();
        int rowCount = db.delete("ResidualFileWhiteList", selection,
                new String[] {
                        packageName
                });

        return rowCount > 0;
    }

    /**
     * Columns are looked up by name, and a missing column leaves that field at its default, so
     * partial projections still yield items. Returns null for a null cursor, otherwise a list that
     * is empty when there are no rows.
     */
    private List<ResidualFileWhiteItem> readEntries(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<ResidualFileWhiteItem> ret = new ArrayList<ResidualFileWhiteItem>();
        while (cursor.moveToNext()) {
            ResidualFileWhiteItem entry = new ResidualFileWhiteItem();
            int index = cursor.getColumnIndex("id");
            if (index > -1) {
                entry.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("process_name");
            if (index > -1) {
                entry.setProcessName(cursor.getString(index));
            }
            index = cursor.getColumnIndex("title");
            if (index > -1) {
                entry.setTitle(cursor.getString(index));
            }
            index = cursor.getColumnIndex("checked");
            if (index > -1) {
                entry.checked = cursor.getInt(index);
            }
            ret.add(entry);
        }

        // must close the cursor before return
        cursor.close();

        return ret;
    }

    /**
     * The id field is not written; only name, title and checked are stored.
     */
    private ContentValues toValues(ResidualFileWhiteItem entry) {
        ContentValues values = new ContentValues();
        values.put("process_name",
                entry.getProcessName());
        values.put("title", entry.getTitle());
        values.put("checked", Integer.valueOf(entry.checked));
        return values;
    }

    /**
     * Returns null when the query throws or yields no cursor, otherwise one item per row.
     */
    public List<ResidualFileWhiteItem> getAll() {
        String sql = String.format("select * from %s",
                "ResidualFileWhiteList");
        Cursor c = null;
        List<ResidualFileWhiteItem> data = null;
        try {
            c = getDatabase().rawQuery(sql, null);
            data = readEntries(c);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        } finally {
            IoUtils.closeQuietly(c);
        }

        return data;
    }
}
