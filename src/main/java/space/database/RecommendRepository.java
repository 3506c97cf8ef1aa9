/*
 * Saves and loads one RecommendRecord per package name through the recommend ContentProvider,
 * using the context from BaseApplication. Saving updates any row whose packagename matches and
 * inserts a new row only when none matched. Every exception is caught and printed, so callers see
 * no errors and get null from loadRecord when nothing is found or the read fails.
 */
package space.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.mig.commonframework.base.BaseApplication;

public class RecommendRepository {

    public static void saveRecord(String pkgName, RecommendRecord data) {
        try {
            ContentValues values = toContentValues(data);
            // Update matches on pkgName but writes all three fields from data, including
            // data.packageName. count > 0 means a row already existed, so no insert is needed.
            int count = BaseApplication.getContext().getContentResolver().update(
                    RecommendContract.CONTENT_URI,  values,
                    RecommendContract.Columns.COLUMN_NAME_PACKAGENAME + "=?",
                    new String[]{pkgName});

            if (count > 0) {
                return;
            }

            Uri uri;
            uri = BaseApplication.getContext().getContentResolver().insert(
                    RecommendContract.CONTENT_URI, values);

            String id = uri == null ? null : uri.getLastPathSegment();
            if (!TextUtils.isEmpty(id)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RecommendRecord loadRecord(String pkgName) {
        Cursor cursor = null;
        RecommendRecord item = null;
        try {

            cursor = BaseApplication.getContext().getContentResolver().query(
                    RecommendContract.CONTENT_URI, RecommendContract.Columns.TO_PROJECTION,
                    RecommendContract.Columns.COLUMN_NAME_PACKAGENAME + "=?",
                    new String[]{pkgName},
                    null);

            // Only the first matching row is read. packageName comes from the argument, not from
            // the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                item = new RecommendRecord();
                item.packageName = pkgName;
                item.no = cursor.getInt(cursor.getColumnIndexOrThrow(RecommendContract.Columns.COLUMN_NAME_NO));
                item.time = cursor.getLong(cursor.getColumnIndexOrThrow(RecommendContract.Columns.COLUMN_NAME_TIME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Puts all three fields. A null data throws inside the try, which is caught, and the empty
     * ContentValues is returned.
     */
    private static ContentValues toContentValues(RecommendRecord data) {
        ContentValues values = new ContentValues();
        try {
            values.put(RecommendContract.Columns.COLUMN_NAME_PACKAGENAME, data.packageName);
            values.put(RecommendContract.Columns.COLUMN_NAME_NO, data.no);
            values.put(RecommendContract.Columns.COLUMN_NAME_TIME, data.time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

}
