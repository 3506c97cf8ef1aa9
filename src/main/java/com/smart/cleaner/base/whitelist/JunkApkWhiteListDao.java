/*
 * Stores JunkApkWhiteItem rows in the JunkApkWhiteList table through the shared DbHelper. It works
 * like the cache whitelist DAO, except that the boolean checked flag is written as 1 or 0 and read
 * back as non-zero. Queries bind the process name as an argument and map rows by column name.
 * Errors are swallowed and logged only when DebugFlag is enabled.
 */
package com.smart.cleaner.base.whitelist;

import com.smart.applock.utils.Logger2;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.whitelist.DbHelper;
import com.smart.cleaner.base.data.whitelist.JunkApkWhiteItem;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class JunkApkWhiteListDao  {

    private DbHelper database = null;

    JunkApkWhiteListDao() {
        database = DbHelper.getInstance(BaseApplication.getContext());
    }

    public DbHelper getDatabase() {
        return database;
    }

    /**
     * Returns false when there is no database, when no row matches, or when the query throws. The
     * row count is taken before finally closes the cursor. A null name becomes the literal text
     * "null" through String.valueOf.
     */
    public boolean exists(String processName) {
        DbHelper manager = getDatabase();
        if (manager == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = manager.rawQuery(String.format("select %s from %s where %s = ?"
                            , "process_name"
                            , "JunkApkWhiteList"
                            , "process_name")
                    , new String[]{String.valueOf(processName)});
            return cursor != null && cursor.getCount() != 0;
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) Logger2.log(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    if (DebugFlag.isEnabled()) Logger2.log(ex);
                } catch (Error ex) {
                    if (DebugFlag.isEnabled()) Logger2.log(ex);
                }
            }
        }
        return false;
    }

    protected boolean insert(JunkApkWhiteItem processModel) {

        // Rejects null items and blank names before writing. A positive insert result counts as
        // success.
        return processModel != null
                && !TextUtils.isEmpty(processModel.getProcessName())
                && database.insert("JunkApkWhiteList"
                , null
                , toContentValues(processModel)) > 0;

    }

    protected boolean delete(String processName) {

        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        // Returns true only if some row with exactly this name was deleted.
        return database.delete("JunkApkWhiteList",
                "process_name=?",
                new String[]{processName}) > 0;

    }

    private List<JunkApkWhiteItem> parseCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        List<JunkApkWhiteItem> result = new ArrayList<JunkApkWhiteItem>();

        while (cursor.moveToNext()) {
            JunkApkWhiteItem model = new JunkApkWhiteItem();
            // Columns missing from the result give index -1 and are skipped, leaving the item's
            // defaults.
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
                // Any non-zero value reads as checked: a stored 1 or 2 both give true, and 0 gives
                // false.
                model.setChecked(cursor.getInt(columnIndex) != 0);
            }

            result.add(model);
        }
        // The cursor is closed here as well as in the finally block of queryAll.
        cursor.close();

        return result;
    }

    public List<JunkApkWhiteItem> queryAll() {

        List<JunkApkWhiteItem> result = null;

        Cursor cursor = null;

        String sqls = String.format("select * from %s", "JunkApkWhiteList");

        try {
            cursor = database.rawQuery(sqls, null);
            // A failed query leaves result null, while an empty table yields an empty list.
            result = parseCursor(cursor);
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) Logger2.log(ex);
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return result;


    }

    private ContentValues toContentValues(JunkApkWhiteItem model) {

        // Converts the boolean to 1 or 0 so it round-trips through the != 0 test in parseCursor.
        int checked = 0;
        if(model.isChecked()) {
            checked = 1;
        }

        ContentValues contentValues = new ContentValues();

        contentValues.put("process_name", model.getProcessName());
        contentValues.put("title", model.getTitle());
        contentValues.put("checked", checked);

        return contentValues;
    }

}
