package com.smart.cleaner.util;

import android.os.Environment;
import android.os.StatFs;

import device.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class StorageUtil2 {

    public StorageUtil2() {
    }
    public static com.smart.cleaner.util.StorageInfo getDataDirectoryStats() {
        File dataDir = Environment.getDataDirectory();
        return getPathStats(dataDir);
    }
    /**
     * Data partition free space minus the low-storage threshold, never below zero. E.g. 500 MB
     * free with a 200 MB threshold gives 300 MB; 100 MB free gives 0.
     */
    public static com.smart.cleaner.util.StorageInfo getDataDirectoryAvailableStats() {
        com.smart.cleaner.util.StorageInfo availableStats = getDataDirectoryStats();
        // Failed or zero-size stats are returned unchanged.
        if(availableStats != null && 0L != availableStats.totalBytes) {
            long storageLowThreshold = SystemProperties.INSTANCE.getLongProperty("sys.memory.threshold.low", 0L);
            long cutSize = Math.min(availableStats.availableBytes, storageLowThreshold);
            availableStats.setSizes(availableStats.totalBytes, availableStats.availableBytes - cutSize);
        }
        return availableStats;
    }
    /**
     * Adds up total and free space of every path that can be read and skips the others. A null
     * list, an empty list or no readable path gives null.
     */
    public static com.smart.cleaner.util.StorageInfo getTotalStats(ArrayList<String> paths) {
        com.smart.cleaner.util.StorageInfo totalStats = null;
        if(paths == null) {
            return null;
        } else {
            Iterator<String> iterator = paths.iterator();

            while(iterator.hasNext()) {
                String one = (String)iterator.next();
                com.smart.cleaner.util.StorageInfo stats = getPathStats(new File(one));
                if(stats != null) {
                    if(totalStats != null) {
                        totalStats.setSizes(totalStats.totalBytes + stats.totalBytes, totalStats.availableBytes + stats.availableBytes);
                    } else  {
                        // The first result becomes the running total; each result is a new object,
                        // so no other value changes.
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
            // StatFs throws for paths it cannot read; that path then has no stats.
            try {
                st = new StatFs(path.getPath());
            } catch (Exception ex) {
                return null;
            }
            long availableBlockCount = StatFsCompat.getAvailableBlocks(st);
            long blockCount = StatFsCompat.getBlockCount(st);
            long blockSize = StatFsCompat.getBlockSize(st);
            com.smart.cleaner.util.StorageInfo pathStats = new com.smart.cleaner.util.StorageInfo();
            // E.g. 1000 blocks of 4096 bytes give 4,096,000 bytes.
            pathStats.totalBytes = blockCount * blockSize;
            pathStats.availableBytes = availableBlockCount * blockSize;
            // Keeps free space from ever being reported as more than total space.
            if(pathStats.totalBytes < pathStats.availableBytes) {
                pathStats.availableBytes = pathStats.totalBytes;
            }
            pathStats.setSizes(pathStats.totalBytes, pathStats.availableBytes);

            return pathStats;
        }
    }
}
