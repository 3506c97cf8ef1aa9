/*
 * Reads the cache size in bytes of one installed package through StorageStatsManager, returning 0
 * when anything fails.
 */
package com.smart.cleaner.junk.cache;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;
import android.util.Log;

import com.smart.mig.commonframework.base.BaseApplication;

public class AppCacheReader {

    /**
     * Looks up the package's uid, then queries stats for that uid on the default storage volume.
     */
    static long getCacheSize(String pkgName) {
        try {
            Context context = BaseApplication.getContext();
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.
                    STORAGE_STATS_SERVICE);
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            StorageStats stats = ssm.queryStatsForUid(StorageManager.UUID_DEFAULT, ai.uid);
            Log.e("SystemCache",pkgName + "  ---------  " + stats.getCacheBytes());
            return stats.getCacheBytes();
        }catch (Exception e){
            return 0;
        }
    }
}
