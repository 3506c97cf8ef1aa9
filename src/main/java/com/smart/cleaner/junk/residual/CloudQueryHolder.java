/*
 * Keeps one process-wide cloud query, built when the class is first loaded, and also offers a way
 * to build a fresh one. createQuery obtains a query from the factory, initializes it, then gives
 * it the current locale tag and storage path. getInstance and getQuery hand back the single shared
 * query, which was built by that same path.
 */
package com.smart.cleaner.junk.residual;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.LocaleUtils;

import device.StoragePaths;
import device.core.cloud.CloudQuery;
import com.smart.applock.utils.Logger2;

import com.smart.cleaner.junk.scan.CloudQueryFactory;

/**
 * 查询的对象初始化
 */
public class CloudQueryHolder {
    public static final String TAG = "b";
    /**
     * Created eagerly during class initialization, so the constructor, and with it createQuery,
     * runs once per class loader.
     */
    private static final CloudQueryHolder INSTANCE = new CloudQueryHolder();
    private CloudQuery query;

    /**
     * Initialize the cloud query
     */
    private CloudQueryHolder() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "KResidualCloudQueryHolder private KResidualCloudQueryHolder()", new Object[0]);
        }

        this.query = createQuery();
    }

    /**
     * Create a new query instance
     */
    public static CloudQuery createQuery() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "KResidualCloudQueryHolder createIKResidualCloudQuery", new Object[0]);
        }
        // 创建一个实例
        CloudQuery query = CloudQueryFactory.create(false);


        String currentLanguage = LocaleUtils.getCurrentLocaleTag();
        String storagePath = StoragePaths.INSTANCE.getStoragePath();

        // Init the interface
        query.initialize();
        // Set language and storage settings
        query.setLanguage(currentLanguage); // 语言
        query.setStoragePath(storagePath); // SD卡路径

        return query;

    }

    /**
     * Get the instance of this holder
     */
    public static CloudQueryHolder getInstance() {
        return INSTANCE;
    }

    public CloudQuery getQuery() {
        return query;
    }
}
