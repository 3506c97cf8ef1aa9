/*
 * Lazily creates one process-wide AuxiliaryCleanDatabase. It is initialised through
 * AbstractAnalyticsManager.init with the application context and a CacheProviderHelper built from
 * that context.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;

import android.content.Context;

import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.mig.commonframework.base.BaseApplication;

public class AuxiliaryCleanDatabase extends AbstractAnalyticsManager {
    private static AuxiliaryCleanDatabase INSTANCE;


    private AuxiliaryCleanDatabase (Context context) {
        super.init(context, CacheProviderHelper.create(context, 14));
    }

    /**
     * Synchronized so that two threads making the first call cannot both see null and create two
     * instances.
     */
    public static synchronized AuxiliaryCleanDatabase getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AuxiliaryCleanDatabase(BaseApplication.getContext());
        }
        return INSTANCE;
    }
}
