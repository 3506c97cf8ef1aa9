/*
 * Configuration for the clean-path database: the file name comes from AppInfo's getDatabaseName
 * with argument 1, and the schema version is fixed at 12.
 */
package com.smart.cleaner.base.e.cleanpath;

import android.content.Context;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.core.AbstractConfig;

public class CleanPathDbHelper extends AbstractConfig {

    public CleanPathDbHelper(Context context) {
        super(context);
    }

    @Override
    public String getDatabaseName() {
        return AppInfo.getInstance().getDatabaseName(1);
    }

    @Override
    public int getVersion() {
        return 12;
    }
}
