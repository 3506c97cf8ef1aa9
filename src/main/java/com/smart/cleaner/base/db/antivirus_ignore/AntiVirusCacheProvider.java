/*
 * Stores and reads key-to-text entries in the anti_virus_cache table through one lazily created
 * instance. getInstance builds the provider on its first call from the application context. The
 * constructor hands that context and a database helper to the inherited init before any insert,
 * delete or rawQuery call is used. Inserts and deletes report success only when the inherited
 * helper returns a positive result, and queryCacheByKey maps a matching row back into an
 * AntiVirusCacheInfo.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import common.core.log.util.LogUtils;

public class AntiVirusCacheProvider extends AbstractAnalyticsManager{

    private static final String TAG = "a";
    private static AntiVirusCacheProvider instance;

    public static String cacheKeyName = "antiVirusCacheKey";

    private AntiVirusCacheProvider(Context context){

        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"AntiVirusProvider onCreate",new Object[0]);
        }

        init(context, CacheProviderHelper.getDatabaseHelper(context, 13));

    }

    /**
     * Synchronized so that two first calls at the same time cannot each build a provider and run
     * init twice.
     */
    public static synchronized AntiVirusCacheProvider getInstance() {

        if (instance == null) {
            instance = new AntiVirusCacheProvider(BaseApplication.getContext());
        }

        return instance;
    }

    /**
     * Inserts a new cache entry.
     */
    public boolean insertCacheInfo(AntiVirusCacheInfo antiVirusCacheInfo){

        // A null record, or an empty key or cache, returns false without touching the table. No
        // check for an existing key is made, so a second insert with the same key adds another
        // row.
        if (antiVirusCacheInfo == null || TextUtils.isEmpty(antiVirusCacheInfo.key)
                || TextUtils.isEmpty(antiVirusCacheInfo.cache)){
            return false;
        }

        return insert("anti_virus_cache",null, toContentValues(antiVirusCacheInfo)) > 0;

    }

    public boolean deleteCacheByKey(String key){

        if (TextUtils.isEmpty(key)){
            return false;
        }

        // Removes every row with this key and returns true if at least one row went.
        return delete("anti_virus_cache","key=?",new String[]{key}) > 0;
    }

    public AntiVirusCacheInfo queryCacheByKey(String key){

        Cursor cg = null;
        AntiVirusCacheInfo co = null;

        String sql = String.format("select * from %s where %s = ?", "anti_virus_cache","key");
        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"queryCacheByKey sql = "+sql,new Object[0]);
        }
        try {
            cg = rawQuery( sql, new String[]{key});
            // When several rows share the key, each pass replaces co, so the row read last is the
            // one returned.
            if (cg != null && cg.getCount() > 0) {

                while (cg.moveToNext()) {
                    co = new AntiVirusCacheInfo();
                    co.id = cg.getInt(cg.getColumnIndex("_id"));
                    co.cache = cg.getString(cg.getColumnIndex("cache"));
                    co.key = cg.getString(cg.getColumnIndex("key"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cg != null) {
                cg.close();
            }
        }

        // Null when no row matches or when the query throws.
        return co;
    }


    /**
     * _id is left out because SQLite assigns it on insert.
     */
    private ContentValues toContentValues(AntiVirusCacheInfo info) {
        ContentValues values = new ContentValues();

        values.put("key", info.key);
        values.put("cache", info.cache);

        return values;
    }

}
