/*
 * Stores the app's install time in ToastConfigStore under one fixed key, through a lazily created
 * process-wide singleton.
 */
package com.smart.cleaner.notify.action;

import com.smart.cleaner.notify.toast.ToastConfigStore;

public class AppInstallConfig extends ToastConfigStore {

    private static final String TYPE_INSTALL_APP_TIME = "TYPE_INSTALL_APP_TIME";

    private static AppInstallConfig instance;

    private AppInstallConfig() {
    }

    /**
     * Double-checked locking creates the single instance on the first call, and later calls return
     * it without taking the lock.
     */
    public static AppInstallConfig getInstance() {
        if (instance == null) {
            synchronized (AppInstallConfig.class) {
                if (instance == null) {
                    instance = new AppInstallConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 保存APP安装时间
     */
    public void setInstallTime(long installTime) {
        putLong(TYPE_INSTALL_APP_TIME, installTime);
    }

    /**
     * 获取APP安装时间
     */
    public long getInstallTime() {
        // Returns -1 when no install time has been stored, so callers can tell an unset value from
        // a real timestamp.
        return getLong(TYPE_INSTALL_APP_TIME, -1);
    }
}
