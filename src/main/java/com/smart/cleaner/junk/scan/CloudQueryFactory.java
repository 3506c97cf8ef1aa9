package com.smart.cleaner.junk.scan;

import android.content.Context;

import com.smart.mig.commonframework.base.BaseApplication;

import device.core.cloud.CloudQuery;

/**
 * Builds residual queries. There is no residual server to ask, so every query is answered from
 * the storage (LocalResidualQuery); useNetwork is kept for the callers.
 */
public class CloudQueryFactory {

    public static CloudQuery create(boolean useNetwork) {
        return new LocalResidualQuery(getContext());
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
