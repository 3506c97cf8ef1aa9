/*
 * Answers whether a package is absent from the default-interception table, by looking up one row
 * in the database opened by InterceptionDbHelper.
 */
package com.smart.notify.setting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.codec.CodecUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

public class DefaultInterceptionChecker {
    private InterceptionDbHelper dbHelper = new InterceptionDbHelper(BaseApplication.getContext());

    public boolean isNotDefaultInterception(final String pkgname) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = null;
        try {
            // The query matches CodecUtil.encode(pkgname), not the raw name, so rows must hold
            // names in that same encoded form to be found.
            c = db.query(InterceptionDbHelper.DEFAULT_PKG_TABLE_NAME, new String[]{"pkgname"}, "pkgname=?", new String[]{CodecUtil.encode(pkgname)}, null, null, null);
            if (c.moveToFirst()) {// if default interception, then return false
                return false;
            }
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(ex);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // Reached when no row matched and also when the query threw, so a failed lookup counts as
        // not default-intercepted.
        return true;
    }
}
