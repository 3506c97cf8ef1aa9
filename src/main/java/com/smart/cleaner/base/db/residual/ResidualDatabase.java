/*
 * One shared ResidualDatabase, built on first request and initialised through the inherited init
 * with CacheProviderHelper's provider for 9.
 */
package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;

import android.content.Context;

import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;

public class ResidualDatabase extends AbstractAnalyticsManager {

    private static ResidualDatabase instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized ResidualDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ResidualDatabase(context);
        }
        return instance;
    }

    private ResidualDatabase(Context context) {
        super();
        init(context, CacheProviderHelper.getProvider(context, 9));
    }
}
