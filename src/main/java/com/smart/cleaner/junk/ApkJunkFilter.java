package com.smart.cleaner.junk;

import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.FileJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.cleaner.whitelist.WhiteListFilter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Filters junk items that might contain an APKModel, CacheJunkBean, or
 * FileJunkBean by checking whether their package is in the white list.
 */
public class ApkJunkFilter extends WhiteListFilter<JunkModel> {

    /**
     * volatile is required for the double-checked locking in getInstance.
     */
    private static volatile ApkJunkFilter INSTANCE;

    /**
     * Check if the package name is in the white list with flag 16.
     *
     * @param pkg The package name
     * @return true if the package is white-listed, false otherwise
     */
    private boolean isApkFlagged(String pkg) {
        // The DAO is fetched and queried on every call, so each accept can make up to three
        // lookups.
        return WhiteListDao.getInstance(BaseApplication.getContext()).contains(pkg, 16);
    }

    /**
     * Singleton method to ensure only one instance of ApkJunkFilter is created
     *
     * @return A new or existing instance of ApkJunkFilter
     */
    public static ApkJunkFilter getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (ApkJunkFilter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApkJunkFilter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param junkModel The JunkModel containing possible APK-related data
     * @return true if any of its APKModel, CacheJunkBean or FileJunkBean is white-listed
     */
    @Override
    public boolean accept(JunkModel junkModel) {
        // If no junk data is provided, we stop here
        if (junkModel == null) {
            return false;
        }

        // Check the APKModel
        APKModel apkModel = junkModel.getApkModel();
        // The checks run in a fixed order and stop at the first white-listed package, so the later
        // lookups are skipped.
        if (apkModel != null && isApkFlagged(apkModel.getPackageName())) {
            return true;
        }

        // Check the CacheJunkBean
        CacheJunkBean cacheInfo = junkModel.getCacheInfo();
        if (cacheInfo != null && isApkFlagged(cacheInfo.getPackageName())) {
            return true;
        }

        // Check the FileJunkBean
        FileJunkBean rootCacheModel = junkModel.getRootCacheInfo();
        // For the root cache bean, its name is what gets checked against the white list as a
        // package name.
        if (rootCacheModel != null && isApkFlagged(rootCacheModel.getName())) {
            return true;
        }

        // None of the above is white-listed
        return false;
    }
}
