/*
 * Config task of type 12 whose config path comes from the shared AppInfo instance; construction
 * and all other behaviour are inherited from AbstractConfig.
 */
package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.core.AbstractConfig;

import android.content.Context;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.core.AbstractConfig;

public class ResidualFileTask extends AbstractConfig {

    public ResidualFileTask(Context context) {
        super(context);
    }

    @Override
    public int getTaskType() {
        return 12;
    }

    @Override
    public String getConfigPath() {
        return AppInfo.getInstance().getPath();
    }

}
