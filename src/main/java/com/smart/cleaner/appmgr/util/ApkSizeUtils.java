/*
 * Reports an app's cache, data and code sizes to one listener held by a shared singleton.
 * queryAppSize picks the path by API level: on Android O and up it queries StorageStatsManager,
 * and below O it calls the hidden getPackageSizeInfo through reflection. Callers must call
 * setListener before querying, and each setListener replaces the listener any earlier caller set.
 * On the O path the listener is called before the query returns, with zeros when stats are
 * unavailable. On the older path it is called from the system observer, and not at all if the
 * reflective call fails.
 */
package com.smart.cleaner.appmgr.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class ApkSizeUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ApkSizeUtils instance;
    
    private ApkSizeUtils() {
        
    }
    
    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from creating two instances.
     */
    public static ApkSizeUtils getInstance() {
        if (instance == null) {
            synchronized (ApkSizeUtils.class) {
                if (instance == null) {
                    instance = new ApkSizeUtils();
                }
            }
        }
        return instance;
    }
    
    /**
     * Every user of the singleton shares this one field, so a result goes to whichever listener is
     * set when the callback runs.
     */
    public SizeListener listener;

    public interface SizeListener {

        void onSizeComputed(long cacheSize, long dataSize, long codeSize);
    }
   
    /**
     * If the method lookup or invoke throws, the exception is only printed and the listener is
     * never called.
     */
    public void queryPackageSize(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // hidden API, only reachable through reflection
            Method getPackageSizeInfoMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            getPackageSizeInfoMethod.invoke(pm, pkgName, new IPackageStatsObserver.Stub() {

                @Override
                public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {

                    if (listener != null) {
                        // Passes PackageStats fields in the interface order: cache, data, code.
                        listener.onSizeComputed(pStats.cacheSize, pStats.dataSize, pStats.codeSize);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    /**
     * Returns -1 when the package is not installed.
     */
    public int getAppUid(final Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Android O is API 26: from there the StorageStatsManager path is used, below it the
     * reflective path.
     */
    public void queryAppSize(final Context context, String pkgName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            queryStorageStats(context, pkgName);
        } else {
            queryPackageSize(context, pkgName);
        }
    }

    /**
     * When the usage-access check fails or queryStatsForUid throws, storageStats stays null and
     * the listener gets 0, 0, 0, so on this path a set listener is always called once.
     */
    public void queryStorageStats(final Context context, String pkgName) {
        StorageStatsManager storageStatsManager = null;
        StorageStats storageStats = null;
        if (hasUsageStatsAccess(context)) {
            storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            int uid = getAppUid(context, pkgName);
            try {
                storageStats = storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            if (storageStats == null) {
                listener.onSizeComputed(0L, 0, 0L);
            } else {
                // getAppBytes is reported in the code-size position.
                listener.onSizeComputed(storageStats.getCacheBytes(), storageStats.getDataBytes(), storageStats.getAppBytes());
            }
        }
    }
    
    /**
     * Usage access is inferred from the data, not a permission check: a non-empty usage list from
     * time 0 to now counts as granted, and a null or empty list counts as denied. Below Lollipop
     * it always returns true.
     */
    private boolean hasUsageStatsAccess(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> list = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                0, System.currentTimeMillis());
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns this so calls can chain, e.g. getInstance().setListener(l).queryAppSize(ctx, pkg).
     */
    public ApkSizeUtils setListener(final SizeListener listener) {
        this.listener = listener;
        return this;
    }
}
