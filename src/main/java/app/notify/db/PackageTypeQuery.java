/*
 * Looks up the integer type stored for a package name in cc_app_package_hf through
 * PackageTypeDbHelper, which each instance creates once with the application context.
 */
package app.notify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.AppConfig;
import lib.common.log.util.Logger;

public class PackageTypeQuery {
    private PackageTypeDbHelper dbHelper = new PackageTypeDbHelper(BaseApplication.getContext());

    /**
     * Returns the stored type, or 0 when the package has no row or the query throws; the database
     * is closed after each call, so every lookup reopens it.
     */
    public int getPackageType(String pkg) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("cc_app_package_hf", new String[]{"type"}, "package_name=?", new String[]{pkg}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("type"));
            }
        } catch (Exception e) {
            if (AppConfig.isTest()) {
                Logger.logException(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

}
