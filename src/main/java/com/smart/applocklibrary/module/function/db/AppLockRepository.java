/*
 * Wraps the app-lock content provider for callers that work with AppBean objects and package
 * names. Every method builds the same tb_applock URI under this app's own authority and goes
 * through the ContentResolver, so provider-side steps such as updating the monitor run on each add
 * or remove. Methods that reach the provider print exceptions and return false, null or a partial
 * list instead of throwing, except getAllPackages, which rethrows them as AppLockException.
 */
package com.smart.applocklibrary.module.function.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.applocklibrary.module.exception.AppLockException;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class AppLockRepository implements AppLockStore {

    private Context context;
    private ContentResolver resolver;

    public AppLockRepository(Context context) {
        this.context = context;
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    private Uri buildUri(String tb) {
        return Uri.parse("content://" + context.getPackageName() + ".applockprovider" + "/" + tb);
    }

    /**
     * Returns null when the package is already stored and also when the insert fails or throws.
     * The isLocked check is the only guard against duplicates, because the insert itself would add
     * a second row.
     */
    public synchronized Uri addLock(AppBean bean) {
        Uri uri = null;
        try {
            if (this.isLocked(bean.pkgName)) {
                return uri;
            }
            ContentValues values = new ContentValues();
            // Fields that the single-argument AppBean constructor leaves alone go in at their
            // defaults: appType 0, lockTime 0, password "".
            values.put("appType", Integer.valueOf(bean.appType));
            values.put("lockTime", Long.valueOf(bean.lockTime));
            values.put("password", bean.password);
            values.put("pkgName", bean.pkgName);
            uri = resolver.insert(buildUri("tb_applock"), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public Uri getUri() {
        return buildUri("tb_applock");
    }

    /**
     * Returns distinct, non-empty package names in cursor order. Repeated rows are dropped by a
     * contains check, which scans the list once per row.
     */
    public synchronized List<String> getAllPackages() throws AppLockException {
        List<String> result = new ArrayList<String>();
        Cursor c = null;
        try {
            Uri uri = buildUri("tb_applock");
            c = resolver.query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    String pkgName = "";
                    int columnIndex = c.getColumnIndex("pkgName");
                    if (columnIndex != -1) {
                        pkgName = c.getString(columnIndex);
                    }
                    if (!TextUtils.isEmpty(pkgName) && !result.contains(pkgName)) {
                        result.add(pkgName);
                    }

                } while (c.moveToNext());
                c.close();
            }
        } catch (Exception e) {
            throw new AppLockException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns true when at least one row has this package name; a null cursor or any exception
     * gives false.
     */
    public synchronized boolean isLocked(String pkgName) {
        boolean bool = false;
        Cursor c = null;
        try {
            Uri uri = buildUri("tb_applock");
            String[] where = new String[1];
            where[0] = pkgName;
            c = resolver.query(uri, null, "pkgName = ?", where, null);
            if (c != null) {
                bool = c.moveToFirst();
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Builds one AppBean per row from the four stored columns, and the other bean fields keep
     * their defaults. If an exception occurs, the beans collected up to that point are returned.
     */
    public synchronized List<AppBean> getAllApps() {
        List<AppBean> result = new ArrayList<AppBean>();
        Cursor c = null;
        try {
            Uri uri = buildUri("tb_applock");
            c = resolver.query(uri, null, null, null, null);
            if (c != null) {
                c.moveToFirst();
                do {
                    AppBean app = new AppBean();
                    fillBean(c, app);
                    result.add(app);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public synchronized boolean removeLock(String pkgName) {
        try {
            Uri uri = buildUri("tb_applock");
            String[] where = new String[1];
            where[0] = pkgName;
            // Because this selection starts with pkgName, the provider also removes the package
            // from the monitor.
            int count = resolver.delete(uri, "pkgName = ?", where);
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean removeAll() {
        try {
            Uri uri = buildUri("tb_applock");
            // The always-true selection deletes every row. The method returns false both for an
            // empty table and on error.
            int count = resolver.delete(uri, " 1 = 1", null);
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A column is copied only if the cursor has it, so a projection that leaves a column out keeps
     * that field at its default.
     */
    private synchronized void fillBean(Cursor cursor, AppBean bean) {
        int appTypeIndex = cursor.getColumnIndex("appType");
        if (appTypeIndex != -1) {
            bean.appType = cursor.getInt(appTypeIndex);
        }

        int lockTimeIndex = cursor.getColumnIndex("lockTime");
        if (lockTimeIndex != -1) {
            bean.lockTime = cursor.getLong(lockTimeIndex);
        }

        int passwordIndex = cursor.getColumnIndex("password");
        if (passwordIndex != -1) {
            bean.password = cursor.getString(passwordIndex);
        }

        int pkgIndex = cursor.getColumnIndex("pkgName");
        if (pkgIndex != -1) {
            bean.pkgName = cursor.getString(pkgIndex);
        }
    }
}
