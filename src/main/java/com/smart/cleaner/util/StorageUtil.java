/*
 * Reports storage sizes and volumes. The external-storage totals come from StatFs on StoragePaths'
 * storage path, and the path stats come from StatFs on any directory through StatFsCompat. Volumes
 * are listed through reflective StorageManager calls, which getRemovableStoragePath uses to pick
 * the first removable one. getDataDirectoryAvailableStats and getTotalStats build on getPathStats.
 * The external path is resolved once and cached under the class lock.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.smart.mig.commonframework.base.BaseApplication;
import device.StoragePaths;
import device.SystemProperties;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Multi storage path utils.
 * 
 */
public class StorageUtil {

    /**
     * Get total space of storage directory
     * @return byte
     */
    public static long getTotalBytes() {
        if(!FileUtil.isExternalStorageMounted())
            return 0;
        // Both counts start at 0, so an exception from StatFs makes the result 0.
        long blockCount = 0;
        long blockSize = 0;
        try {
            StatFs stat = new StatFs(StoragePaths.Holder.INSTANCE.getStoragePath());
            // The long getters exist from API 18; older devices use the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockCount = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                blockCount = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            }

        } catch (Exception e) {
        }
        return blockCount * blockSize;
    }

    public static long getAvailableBytes() {
        if(!FileUtil.isExternalStorageMounted())
            return 0;
        // Zero on exception, as in getTotalBytes.
        long blockSize = 0;
        long avilBlockCount = 0;
        try {
            StatFs stat = new StatFs(StoragePaths.Holder.INSTANCE.getStoragePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                avilBlockCount = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                avilBlockCount = stat.getAvailableBlocks();
            }
        } catch (Exception e) {
        }
        return blockSize * avilBlockCount;
    }

    public static int getUsedPercent() {
        if (!FileUtil.isExternalStorageMounted()) {
            return 0;
        }
        long blockCount = getTotalBytes();
        // Total and available are read by separate StatFs calls. Example: 64 GiB total with 16 GiB
        // available gives (48/64)*100 = 75. When the total comes back 0, the division is 0/0,
        // giving NaN, and the int cast turns it into 0.
        return (int) (((double)(blockCount - getAvailableBytes())/(double)blockCount) * 100);
    }

    private static String externalStoragePath = "";
    private static boolean externalPathResolved = false;
    public static synchronized String getExternalStoragePath(){
        // Resolved only once per process, even when storage was unmounted at the first call, in
        // which case "" is returned from then on.
        if(!externalPathResolved){
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                externalStoragePath = StoragePaths.Holder.INSTANCE.getExternalPath();
            }
            externalPathResolved = true;
        }
        return externalStoragePath;
    }

    /**
     * Get removable storage directory
     */
    public static String getRemovableStoragePath() {
        // Stays "" when no volume is removable or the lookup throws; the first removable volume
        // wins.
        String removablePath = "";
        try {
            List<StorageInfo> storages = getStorageVolumes(BaseApplication
                    .getContext());
            if (storages != null && storages.size() > 0) {
                for (StorageInfo storage : storages) {
                    if (storage.removable) {
                        removablePath = storage.path;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return removablePath;
    }

    public static long getRemovableStorageBytes() {
        long removableSize = 0;
        String removablePath = getRemovableStoragePath();
        // Zero when there is no removable path or DeviceInfo throws.
        if (!TextUtils.isEmpty(removablePath)) {
            try {
                removableSize = DeviceInfo.getPathTotalSpace(removablePath);
            } catch (Exception e) {
            }
        }
        return removableSize;
    }

    public static boolean isExternalStorageMounted() {
        String sdcardState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(sdcardState);
    }

    /**
     * 获取存储路径集合
     */
    public static List getStorageVolumes(Context context) {
        // Raw list of StorageInfo entries. It is empty when the volume list is null, and holds
        // whatever was collected before any exception stopped the scan.
        ArrayList list = new ArrayList();

        StorageManager mStorageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);

        try {
            // getVolumeList and the volume's getPath and isRemovable are found and called by
            // reflection.
            Method getVolumeList = StorageManager.class
                    .getMethod("getVolumeList");
            getVolumeList.setAccessible(true);

            Object[] mVolumes = (Object[]) getVolumeList.invoke(mStorageManager);
            if (mVolumes == null) {
                return list;
            }

            for (int i = 0; i < mVolumes.length; i++) {
                Object tmpVolume = mVolumes[i];
                String volumePath = (String) tmpVolume.getClass()
                        .getMethod("getPath").invoke(tmpVolume);
                StorageInfo volume = new StorageInfo(volumePath);

                // 如果路径不存在或不能操作，跳过循环
                File tmpPathFile = new File(volume.path);
                // Paths that are missing, not directories or not writable are skipped.
                if (!tmpPathFile.exists() || !tmpPathFile.isDirectory()
                        || !tmpPathFile.canWrite()) {
                    continue;
                }

                // 是否可移除
                Method isRemovable = tmpVolume.getClass().getMethod("isRemovable");
                // A failed state lookup is only printed, leaving volume.state as the constructor
                // set it.
                try {
                    volume.state = (String) StorageManager.class.getMethod(
                            "getVolumeState", String.class).invoke(mStorageManager, volume.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 是否已加载
                if (volume.isMounted()) {
                    volume.removable = (Boolean) isRemovable.invoke(tmpVolume);
                    list.add(volume);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {

        } catch (Error e) {

        }
        list.trimToSize();
        return list;
    }

    public StorageUtil() {
    }
    public static com.smart.cleaner.util.StorageInfo getDataDirectoryStats() {
        File dataDir = Environment.getDataDirectory();
        return getPathStats(dataDir);
    }
    public static com.smart.cleaner.util.StorageInfo getDataDirectoryAvailableStats() {
        com.smart.cleaner.util.StorageInfo availableStats = getDataDirectoryStats();
        if(availableStats != null && 0L != availableStats.totalBytes) {
            // The low-storage system property defaults to 0, which leaves available unchanged.
            long storageLowThreshold = SystemProperties.INSTANCE.getLongProperty("sys.memory.threshold.low", 0L);
            // Available is reduced by the threshold but never below zero. For example, 5 GB
            // available with a 500 MB threshold leaves 4.5 GB, and 300 MB available leaves 0.
            long cutSize = Math.min(availableStats.availableBytes, storageLowThreshold);
            availableStats.setSizes(availableStats.totalBytes, availableStats.availableBytes - cutSize);
        }
        return availableStats;
    }
    /**
     * Sums total and available over every path StatFs accepts, so a duplicated path is counted
     * twice. It returns null for a null list or when no path succeeded.
     */
    public static com.smart.cleaner.util.StorageInfo getTotalStats(ArrayList<String> paths) {
        com.smart.cleaner.util.StorageInfo totalStats = null;
        if(paths == null) {
            return null;
        } else {
            Iterator<String> iterator = paths.iterator();

            while(iterator.hasNext()) {
                String one = iterator.next();
                com.smart.cleaner.util.StorageInfo stats = getPathStats(new File(one));
                if(stats != null) {
                    if(totalStats != null) {
                        totalStats.setSizes(totalStats.totalBytes + stats.totalBytes, totalStats.availableBytes + stats.availableBytes);
                    } else  {
                        // The first successful stats object becomes the accumulator and is changed
                        // in place by later setSizes calls.
                        totalStats = stats;
                    }
                }
            }

            return totalStats;
        }
    }
    public static com.smart.cleaner.util.StorageInfo getPathStats(File path) {
        if(path == null) {
            return null;
        } else {
            StatFs st;
            try {
                // An unusable path makes StatFs throw, and that is reported as null.
                st = new StatFs(path.getPath());
            } catch (Exception ex) {
                return null;
            }
            long availableBlockCount = StatFsCompat.getAvailableBlocks(st);
            long blockCount = StatFsCompat.getBlockCount(st);
            long blockSize = StatFsCompat.getBlockSize(st);
            com.smart.cleaner.util.StorageInfo pathStats = new com.smart.cleaner.util.StorageInfo();
            pathStats.totalBytes = blockCount * blockSize;
            pathStats.availableBytes = availableBlockCount * blockSize;
            // Available is clamped so it never exceeds total.
            if(pathStats.totalBytes < pathStats.availableBytes) {
                pathStats.availableBytes = pathStats.totalBytes;
            }
            pathStats.setSizes(pathStats.totalBytes, pathStats.availableBytes);

            return pathStats;
        }
    }
}
