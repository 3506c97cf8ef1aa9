/*
 * Collects the junk-cleaning entry points in one place. Page launches go through ActivityUtil, and
 * engine control goes through JunkEngineWrapper, JunkScanEngine and the pre-scan task. Storage
 * figures come from FileCleaner, StorageUtil and CacheSizeProvider. getReclaimableMemory combines
 * the data directory stats, the app junk stats and, unless skipped, the system junk stats into one
 * free-byte figure.
 */
package clean.extrasupport;

import com.smart.cleaner.util.StorageInfo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.system.SystemCacheManager;
import com.smart.cleaner.junk.BigFileActivity;
import com.smart.cleaner.junk.BigFileRequestPermissionActivity;
import com.smart.cleaner.junk.JunkActivity;
import com.smart.cleaner.junk.cache2.CacheSizeProvider;
import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.cleanmgr.EngineStartMode;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.config.JunkLogWriter;
import com.smart.cleaner.junk.config.filedeleter.JunkScanFlags;
import com.smart.cleaner.junk.precheck.PreScanInstallTask;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.FileCleaner;

import device.SystemProperties;
import app.deviceinfo.AppConfig;

/**
 * 垃圾清理导航与缓存辅助
 */
public class JunkNavigator {

    /** 打开垃圾清理页 */
    public static void openJunk(Context context, String entry, String from, String routeId) {
        // A null or empty from uses startPage; otherwise startPageWithFun also receives from.
        if (TextUtils.isEmpty(from)) {
            ActivityUtil.startPage(context, JunkActivity.class, entry, routeId);
        } else {
            ActivityUtil.startPageWithFun(context, JunkActivity.class, entry, from, routeId);
        }
    }

    /** 停止垃圾扫描引擎 */
    public static void stopJunkEngine() {
        JunkEngineWrapper.getInstance().stopScan();
    }

    /** 获取扫描日志标签 */
    public static String getJunkTag() {
        return JunkLogWriter.logPath;
    }

    /** 获取缓存信息 */
    public static StorageInfo getCacheInfo() {
        return FileCleaner.getSystemJunkResult();
    }

    /** 获取垃圾信息 */
    public static StorageInfo getJunkSizeInfo() {
        return FileCleaner.getAppJunkResult();
    }

    /** 获取可用空间 */
    public static long getJunkFreeSpace() {
        return CacheSizeProvider.getInstance().getFreeSpace();
    }

    /** 获取总空间 */
    public static long getJunkTotalSpace() {
        return CacheSizeProvider.getInstance().getTotalSpace();
    }

    /** 启动预扫描 */
    public static void startPreScan() {
        try {
            // The pre-scan runs only when the first-install mode is startable and storage
            // permission is held.
            if (EngineStartMode.MODE_PRE_SCAN_FIRST_INSTALL.isStartable() && com.smart.cleaner.util.DeviceChecker.hasStoragePermission()) {
                PreScanInstallTask.create().run();
            }
        } catch (Exception e) {
            // Exceptions are swallowed; only test builds save a crash log through JunkActivity.
            if (AppConfig.isTest()) {
                JunkActivity.saveCrashLog(e);
            }
        }
    }

    /** 汇总各项存储信息，返回总量与已用量之差 */
    public static long getReclaimableMemory() {
        StorageInfo vitualInfo = com.smart.cleaner.util.StorageUtil.getDataDirectoryStats();
        StorageInfo junkInfo = com.smart.cleaner.util.FileCleaner.getAppJunkResult();
        StorageInfo sysCache = null;
        // When skipSystemJunk is set, sysCache stays null and adds nothing to the sums.
        if (!JunkScanFlags.skipSystemJunk) {
            sysCache = com.smart.cleaner.util.FileCleaner.getSystemJunkResult();
        }

        long oldAll = 0;
        long oldUse = 0;
        // A null stat, or one whose total is 0, adds nothing to either sum.
        if (vitualInfo != null && 0 != vitualInfo.total) {
            // 可用量扣除系统低内存阈值
            long lowMemory = SystemProperties.INSTANCE.getLongProperty("sys.memory.threshold.low", 0);
            // With non-negative values, Math.min stops free going below zero. With free 30 and
            // threshold 50, only 30 is removed and free becomes 0. With the property unset, the
            // default of 0 removes nothing.
            long c = Math.min(vitualInfo.free, lowMemory);
            // free is lowered in place on the StorageInfo returned by StorageUtil, so that object
            // keeps the reduced value after this method returns.
            vitualInfo.free -= c;
            oldAll += vitualInfo.total;
            oldUse += vitualInfo.total - vitualInfo.free;
        }
        if (junkInfo != null && 0 != junkInfo.total) {
            oldAll += junkInfo.total;
            oldUse += junkInfo.total - junkInfo.free;
        }
        if (sysCache != null && 0 != sysCache.total) {
            oldAll += sysCache.total;
            oldUse += sysCache.total - sysCache.free;
        }
        // The result equals the sum of each counted free value. Example: data total 100, free 30,
        // threshold 10 gives 100 - 80 = 20. Junk total 50, free 5 adds 5, giving 150 - 125 = 25.
        return oldAll - oldUse;
    }

    /** 刷新系统缓存 */
    public static void refreshSystemCache() {
        // The uptime stamp is set before refresh, so it marks when the refresh began. uptimeMillis
        // does not count deep sleep.
        SystemCacheManager.lastRefreshUptime = SystemClock.uptimeMillis();
        SystemCacheManager.refresh();
    }

    /** 获取可清理大小 */
    public static long getCleanableSize(Context context) {
        return CleanManager.getCleanableSize(context);
    }

    /** 打开大文件（含权限检查） */
    public static void openBigFile(Context ctx, String selectPath) {
        // Without storage permission, the permission page opens instead of BigFileActivity, with
        // the same path and MainActivity name.
        if (!com.smart.cleaner.util.DeviceChecker.hasStoragePermission()) {
            ActivityUtil.startPage(ctx, BigFileRequestPermissionActivity.class, selectPath, MainActivity.class.getName());
        } else {
            ActivityUtil.startPage(ctx, BigFileActivity.class, selectPath, MainActivity.class.getName());
        }
    }

    /** 百分比计算（int 比较，返回比例百分比） */
    public static int compareSizes(long smaller, long bigger) {
        // Passes both sizes to FileCleaner.percent in the same order and returns its int result
        // unchanged.
        return FileCleaner.percent(smaller, bigger);
    }

    /** 清理引擎重置 */
    public static void resetJunkEngine() {
        com.smart.cleaner.junk.engine.junk.JunkScanEngine.reset();
    }

    /** 获取清理记录文件名 */
    public static String getFileDelName() {
        // Fixed file name, the same on each call.
        return "fileDel.txt";
    }
}
