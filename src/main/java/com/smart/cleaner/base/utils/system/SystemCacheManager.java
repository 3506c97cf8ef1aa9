package com.smart.cleaner.base.utils.system;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The system cache size of each app: what the last scan found (updateCacheSize), refreshed from
 * the system's storage stats when the app may read them.
 */
public class SystemCacheManager {

    public interface SizeCallback {
        void onResult(CacheJunkBean bean);
    }

    /** Uptime of the first junk screen resume; 0 until then. */
    public static volatile long startUptime;
    /** Uptime of the last refresh; 0 until then. */
    public static volatile long lastRefreshUptime;

    private static final Map<String, Long> sizes = new ConcurrentHashMap<>();
    private static volatile SystemCacheManager instance;

    private SystemCacheManager() {
    }

    public static SystemCacheManager getInstance() {
        if (instance == null) {
            synchronized (SystemCacheManager.class) {
                if (instance == null) {
                    instance = new SystemCacheManager();
                }
            }
        }
        return instance;
    }

    public static void updateCacheSize(String packageName, long size) {
        if (packageName != null) {
            sizes.put(packageName, Math.max(0L, size));
        }
    }

    public static long getCacheSize(String packageName) {
        Long v = packageName == null ? null : sizes.get(packageName);
        return v == null ? 0L : v;
    }

    /** Forgets all known sizes and the start time. */
    public static void clear() {
        sizes.clear();
        startUptime = 0L;
    }

    /** Reads the system's cache size of every known package again. */
    public static void refresh() {
        for (String pkg : sizes.keySet()) {
            long size = readSystemCacheSize(pkg);
            if (size >= 0) {
                sizes.put(pkg, size);
            }
        }
    }

    /** The system's cache size of the package, or -1 when it can't be read. */
    static long readSystemCacheSize(String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return -1L;
        }
        try {
            Context context = BaseApplication.getContext();
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            UserHandle user = Process.myUserHandle();
            StorageStats stats = ssm.queryStatsForPackage(ai.storageUuid, packageName, user);
            return stats.getCacheBytes();
        } catch (Exception e) {
            return -1L;
        }
    }

    /** Answers the package's current cache size (system stats when readable, else the last known). */
    public void querySize(String packageName, SizeCallback callback) {
        long size = readSystemCacheSize(packageName);
        if (size < 0) {
            size = getCacheSize(packageName);
        } else {
            updateCacheSize(packageName, size);
        }
        CacheJunkBean bean = new CacheJunkBean();
        bean.setPackageName(packageName);
        bean.setSize(size);
        if (callback != null) {
            callback.onResult(bean);
        }
    }
}
