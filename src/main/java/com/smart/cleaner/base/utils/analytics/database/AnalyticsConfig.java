/*
 * Supplies the analytics database configuration: the server URL is read from the shared AppInfo
 * singleton on each call, and the version is a fixed number.
 */
package com.smart.cleaner.base.utils.analytics.database;

import android.content.Context;

import com.smart.cleaner.base.db.core.AbstractConfig;
import com.smart.cleaner.base.config.AppInfo;

/**
 * AnalyticsConfig
 *
 */
public class AnalyticsConfig extends AbstractConfig {

    public AnalyticsConfig(Context context) {
        super(context);
    }

    @Override
    public String getServerUrl() {
        return AppInfo.getInstance().getServerUrl();
    }

    @Override
    public int getVersion() {
        return 12;
    }
}
