/*
 * Reads the junk database's ignorelist and systemuserapps tables into JunkIgnoreItem and
 * SystemUserApp objects through one lazily created shared instance. getInstance builds that
 * instance from the application context, and the private constructor calls init with a helper from
 * CacheProviderHelper before any query can run. Both query methods follow one pattern: select
 * every row, map each row's columns onto a new object, and close the cursor in finally.
 */
package com.smart.cleaner.base.e.junkignore;

import android.content.Context;
import android.database.Cursor;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.engine.bean.JunkIgnoreItem;
import com.smart.cleaner.base.e.junkignore.SystemUserApp;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class JunkCacheProvider extends AbstractAnalyticsManager {

    private static final String TAG = "e";
    /**
     * Single shared instance, created and read only within the synchronized getInstance, so
     * concurrent first calls still build just one instance.
     */
    private static JunkCacheProvider instance;

    private JunkCacheProvider(Context context) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "CleanPathCacheProvider onCreate");
        }
        // init supplies the helper that later query calls depend on, so it must run in the
        // constructor.
        init(context, CacheProviderHelper.createHelper(context, 12));
    }

    public static synchronized JunkCacheProvider getInstance() {
        if (instance == null) {
            instance = new JunkCacheProvider(BaseApplication.getContext());
        }
        return instance;
    }


    /**
     * 忽略清单
     */
    public List<JunkIgnoreItem> queryIgnoreList() {
        // The result stays null unless at least one row is read, so a null cursor, an empty table
        // or an exception all give null, and a failure partway returns the rows mapped so far.
        List<JunkIgnoreItem> list = null;
        Cursor cursor = null;
        String sql = "select * from ignorelist";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "queryGenericWhites sql = " + sql);
        }
        try {
            cursor = query(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<JunkIgnoreItem>();
                JunkIgnoreItem item = null;
                while (cursor.moveToNext()) {
                    item = new JunkIgnoreItem();
                    item.type = (cursor.getInt(cursor.getColumnIndex("type")));
                    item.fixPath = (cursor.getString(cursor.getColumnIndex("fixpath")));
                    item.regPath = (cursor.getString(cursor.getColumnIndex("regpath")));
                    int isFile = (cursor.getInt(cursor.getColumnIndex("isfile")));
                    // Only a stored 1 counts as a file: 1 gives true, while 0 or any other value
                    // gives false.
                    item.isFile = (isFile == 1);
                    item.checkType = (cursor.getInt(cursor.getColumnIndex("checktype")));
                    item.displayType = (cursor.getInt(cursor.getColumnIndex("displaytype")));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 系统内置，用户app
     */
    public List<SystemUserApp> querySystemUserApps() {
        // Same null and partial-result rules as queryIgnoreList apply here, and only the type,
        // pkgname and checktype columns are mapped.
        List<SystemUserApp> list = null;
        Cursor cursor = null;
        String sql = "select * from systemuserapps";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "queryGenericWhites sql = " + sql);
        }
        try {
            cursor = query(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<SystemUserApp>();
                SystemUserApp SystemUserApp = null;
                while (cursor.moveToNext()) {
                    SystemUserApp = new SystemUserApp();
                    SystemUserApp.type = (cursor.getInt(cursor.getColumnIndex("type")));
                    SystemUserApp.packageName = (cursor.getString(cursor.getColumnIndex("pkgname")));
                    SystemUserApp.checkType = (cursor.getInt(cursor.getColumnIndex("checktype")));
                    list.add(SystemUserApp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

}
