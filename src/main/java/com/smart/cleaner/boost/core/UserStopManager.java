/*
 * Starts AppSettingsWatcher threads, named "user-stop-mnt", that return to targetActivity from the
 * Settings app.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 监听系统切换到设置页时返回应用的管理类。
 */
public class UserStopManager {

    private Context context = null;
    private Thread watcherThread = null;

    private static UserStopManager instance;

    public static UserStopManager getInstance() {
        if (instance == null) {
            instance = new UserStopManager();
        }
        return instance;
    }

    public UserStopManager() {
        context = BaseApplication.getContext();
    }

    /**
     * 开始监听应用设置页切回事件。
     *
     * @param packageName 目标应用包名
     * @param targetActivity 设置页切回后要跳转的Activity
     * @param listener 退出回调，可为null
     */
    public void startWatching(String packageName, Class<?> targetActivity, AppSettingsWatcher.OnExitListener listener) {
        // These flags ignore the enabled state and wait through the package installer; each call
        // starts a new thread, and the previous one keeps running until it exits on its own.
        watcherThread = new AppSettingsWatcher(context, packageName, true, true, true, true, false, targetActivity,
                listener);
        watcherThread.setName("user-stop-mnt");
        watcherThread.start();
    }
}
