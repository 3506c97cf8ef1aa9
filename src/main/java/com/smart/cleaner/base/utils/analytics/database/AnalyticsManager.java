/*
 * Provides one lazily created, process-wide analytics database manager built on the application
 * object.
 */
package com.smart.cleaner.base.utils.analytics.database;

import android.content.Context;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;

/**
 * AnalyticsManager, db manager of analytics
 *
 */
public class AnalyticsManager extends AbstractAnalyticsManager {

    private static AnalyticsManager instance;

    private AnalyticsManager(Context context) {
        final int major = 11;
        // init receives the context together with a cache provider that CacheProviderHelper.create
        // builds from that context and the fixed major number.
        init(context, CacheProviderHelper.create(context, major));
    }

    /**
     * Synchronized so that concurrent first calls construct only one instance.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager(SpaceApplication.getInstance());
        }
        return instance;
    }

}
