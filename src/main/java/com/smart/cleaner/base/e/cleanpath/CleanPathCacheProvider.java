/*
 * Reads the adv_path table into AdvFolder objects through one lazily created shared instance.
 * getInstance builds that instance from the application context, and the private constructor calls
 * init with a helper from CacheProviderHelper before any query can run. queryAdvFolders selects
 * every row and maps each row's columns onto a new AdvFolder.
 */
package com.smart.cleaner.base.e.cleanpath;

import android.content.Context;
import android.database.Cursor;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.e.cleanpath.AdvFolder;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class CleanPathCacheProvider extends AbstractAnalyticsManager {

    /**
     * Holds the one shared instance and is written only inside the synchronized getInstance.
     */
    private static CleanPathCacheProvider instance;

    private static final String TAG = "d";

    private CleanPathCacheProvider(Context context) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "CleanPathCacheProvider onCreate");
        }
        // Later query calls depend on the helper that init supplies, so init has to run here.
        init(context, CacheProviderHelper.createHelper(context, 2));
    }

    public static synchronized CleanPathCacheProvider getInstance() {
        if (instance == null) {
            instance = new CleanPathCacheProvider(BaseApplication.getContext());
        }
        return instance;
    }


    /**
     * Returns null, not an empty list, when the cursor is null, the table has no rows or the query
     * throws; if a read fails partway, the rows mapped so far are returned.
     */
    public List<AdvFolder> queryAdvFolders() {
        List<AdvFolder> list = null;
        Cursor cursor = null;
        String sql = "select * from adv_path";
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "findAllAdvCleanPath sql = " + sql);
        }
        try {
            cursor = query(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<AdvFolder>();
                AdvFolder advFolder = null;
                while (cursor.moveToNext()) {
                    advFolder = new AdvFolder();
                    advFolder._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // The path field is filled from the md5 column, not from a column named path.
                    advFolder.path = cursor.getString(cursor.getColumnIndex("md5"));
                    advFolder.describeinfo = cursor.getString(cursor.getColumnIndex("description"));
                    advFolder.srsid = cursor.getInt(cursor.getColumnIndex("descid"));
                    advFolder.type = cursor.getInt(cursor.getColumnIndex("type"));
                    list.add(advFolder);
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


}
