/*
 * Configuration for the junk database: the file name comes from AppInfo's getJunkDatabaseName, and
 * the schema version is fixed at 12.
 */
package com.smart.cleaner.base.e.junkignore;

import android.content.Context;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.core.AbstractConfig;

public class JunkDbHelper extends AbstractConfig {

    public JunkDbHelper(Context context) {
        super(context);
    }

    @Override
    public String getDatabaseName() {
        return AppInfo.getInstance().getJunkDatabaseName();
    }

    @Override
    public int getVersion() {
        return 12;
    }
}
