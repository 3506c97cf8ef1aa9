package com.smart.cleaner.junk.cache2;

import com.smart.cleaner.junk.settings.JunkSettings;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * @ClassName: CacheSizeProvider
 */
public class CacheSizeProvider {
    private static CacheSizeProvider instance = new CacheSizeProvider();
    private static long cachedTotal = 0L;

    public static CacheSizeProvider getInstance(){
        return instance;
    }

    public long getCacheSize(){
        return JunkSettings.getInstance(BaseApplication.getContext()).getTodayCleanedSize();
    }

    public long getTotalCleanedSize(){
        // Zero means "not loaded yet", so a stored total of zero is re-read on every call, while a
        // nonzero total is kept and never re-read.
        if(cachedTotal == 0l){
            cachedTotal = JunkSettings.getInstance(BaseApplication.getContext()).getTotalCleanedSize();
        }
        return cachedTotal;
    }

    /** Free bytes of the data partition, 0 when it can't be read. */
    public long getFreeSpace(){
        com.smart.cleaner.util.StorageInfo info = com.smart.cleaner.util.StorageUtil.getDataDirectoryStats();
        return info == null ? 0L : info.availableBytes;
    }

    /** Total bytes of the data partition, 0 when it can't be read. */
    public long getTotalSpace(){
        com.smart.cleaner.util.StorageInfo info = com.smart.cleaner.util.StorageUtil.getDataDirectoryStats();
        return info == null ? 0L : info.totalBytes;
    }
}
