/*
 * Gives the AbstractConfig base a fixed database file name and reports schema version 1.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import com.smart.cleaner.base.db.core.AbstractConfig;

import android.content.Context;

import com.smart.cleaner.base.db.core.AbstractConfig;

public class AntiVirusDatabaseHelper extends AbstractConfig {

    public AntiVirusDatabaseHelper(Context context) {
        super(context);
    }

    @Override
    public String getDatabaseName() {
        return "anti_virus_1.0.1.db";
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
