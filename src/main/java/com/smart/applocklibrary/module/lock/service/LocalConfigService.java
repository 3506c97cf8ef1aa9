package com.smart.applocklibrary.module.lock.service;

import android.app.Service;

import app.config.CleanerConfig;

/**
 * Base of the lock's long-running service: makes sure the shared config store is bound to the
 * application before the service reads any lock setting.
 */
public abstract class LocalConfigService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        CleanerConfig.getInstance(getApplicationContext());
    }
}
