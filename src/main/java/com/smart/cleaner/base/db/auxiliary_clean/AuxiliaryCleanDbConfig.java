/*
 * Supplies AbstractConfig with the database name, taken from AppInfo.getName(10), and a fixed
 * schema version of 12.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.core.AbstractConfig;

import android.content.Context;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.core.AbstractConfig;

public class AuxiliaryCleanDbConfig extends AbstractConfig {
    public AuxiliaryCleanDbConfig(Context context) {
        super(context);
    }

    /**
     * The name is looked up on each call rather than stored.
     */
    @Override
    public String getDatabaseName() {
        return AppInfo.getInstance().getName(10);
    }

    @Override
    public int getDatabaseVersion() {
        return 12;
    }
}
