/*
 * Reads and writes ProcessWhiteItem rows in the CacheWhiteList table through the shared DbHelper.
 * Writers turn an item into ContentValues and judge success from the insert result or the affected
 * count. Readers run raw queries, map each row by column name, close the cursor and swallow
 * failures, logging them only when DebugFlag is enabled.
 */
package com.smart.cleaner.base.whitelist;

import com.smart.applock.utils.Logger2;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.whitelist.DbHelper;
import com.smart.cleaner.base.data.whitelist.ProcessWhiteItem;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class CacheWhiteListDao {

    private DbHelper database = null;

    CacheWhiteListDao() {
        database = DbHelper.getInstance(BaseApplication.getContext());
    }

    /**
     * These column names must match the ones parseCursor reads back. checked is stored as the item
     * holds it, and no id is written.
     */
    private ContentValues toContentValues(ProcessWhiteItem model) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("process_name", model.getProcessName());
        contentValues.put("title", model.getTitle());
        contentValues.put("checked",
                model.checked);

        return contentValues;
    }

    protected boolean insert(ProcessWhiteItem processModel) {

        // Null items and blank process names return false without touching the database. Otherwise
        // a positive insert result counts as success.
        return processModel != null
                && !TextUtils.isEmpty(processModel.getProcessName())
                && database.insert("CacheWhiteList"
                , null
                , toContentValues(processModel)) > 0;

    }

    protected boolean delete(String processName) {

        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        // True only if at least one row with exactly this process name was removed.
        return database.delete("CacheWhiteList",
                "process_name=?",
                new String[]{processName}) > 0;

    }

    public boolean exists(String processName) {
        if (database == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // The name is bound as an argument instead of being formatted into the SQL.
            // String.valueOf turns a null name into the text "null", which is then matched
            // literally.
            cursor = database.rawQuery(String.format("select %s from %s where %s = ?"
                            , "process_name"
                            , "CacheWhiteList"
                            , "process_name")
                    , new String[]{String.valueOf(processName)});
            // The count is read before finally closes the cursor. Any query error falls through to
            // the false at the end.
            return cursor != null && cursor.getCount() != 0;
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) Logger2.log(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Error ex) {
                    if (DebugFlag.isEnabled()) Logger2.log(ex);
                } catch (Exception ex) {
                    if (DebugFlag.isEnabled()) Logger2.log(ex);
                }
            }
        }
        return false;

    }

    public List<ProcessWhiteItem> queryAll() {

        List<ProcessWhiteItem> result = null;

        Cursor cursor = null;

        String sqls = String.format("select * from %s", "CacheWhiteList");

        try {
            cursor = database.rawQuery(sqls, null);
            // Returns null when the query fails, but an empty list for an empty table.
            result = parseCursor(cursor);
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) Logger2.log(ex);
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return result;

    }

    private List<ProcessWhiteItem> parseCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        List<ProcessWhiteItem> result = new ArrayList<ProcessWhiteItem>();

        while (cursor.moveToNext()) {
            ProcessWhiteItem model = new ProcessWhiteItem();
            // getColumnIndex gives -1 for an absent column, so a missing column leaves that field
            // at its default instead of failing.
            int columnIndex = cursor.getColumnIndex("id");
            if (columnIndex > -1) {
                model.setId(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("process_name");
            if (columnIndex > -1) {
                model.setProcessName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("title");
            if (columnIndex > -1) {
                model.setTitle(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("checked");
            if (columnIndex > -1) {
                model.checked = cursor.getInt(columnIndex);
            }

            result.add(model);
        }
        // parseCursor closes the cursor itself, so the later closeQuietly call in queryAll acts on
        // a cursor that is already closed.
        cursor.close();

        return result;
    }

}
