/*
 * Polls the foreground package every 700 ms on its own thread and makes at most one decision to
 * bring the app back. While the system Settings app is in front, it waits until shouldLaunch
 * passes, then starts targetActivity and stops. The package installer keeps it waiting only when
 * skipInstaller is set, and any other package ends the loop. The weakly held listener then gets
 * onExit if it is still alive.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.smart.cleaner.appmgr.util.ForegroundAppDetector;
import com.smart.cleaner.appmgr.util.ReflectUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;

/** 轮询前台应用的线程类：处于设置页时跳转到目标页面，结束时通知回调。 */
public class AppSettingsWatcher extends Thread {

    String packageName = null;
    boolean checkEnabled = true;
    boolean checkUsage = false;
    boolean skipInstaller;
    boolean expectEnabled;
    boolean checkInstalled;

    private WeakReference<OnExitListener> listener = null;

    Context context;
    Class<?> targetActivity;

    /** 应用退出回调接口。 */
    public interface OnExitListener {
        /** 应用退出时回调。 */
        void onExit();
    }

    AppSettingsWatcher(
            Context context,
            String packageName,
            boolean skipInstaller,
            boolean expectEnabled,
            boolean checkInstalled,
            boolean checkUsage,
            boolean checkEnabled,
            Class<?> targetActivity,
            OnExitListener listener) {
        this.packageName = packageName;
        this.context = context;
        this.skipInstaller = skipInstaller;
        this.expectEnabled = expectEnabled;
        this.checkInstalled = checkInstalled;
        this.checkUsage = checkUsage;
        this.checkEnabled = checkEnabled;
        this.targetActivity = targetActivity;
        this.listener = new WeakReference<OnExitListener>(listener);
    }

    private boolean isAppEnabled() {
        int state = getAppEnabledState(context, packageName);
        // With expectEnabled true, this returns true when the state is 0 or -1 (not enabled or
        // unreadable); with false, it returns true only when the state is 1.
        return expectEnabled ? state != 1 : state == 1;
    }

    private boolean shouldLaunch() {
        boolean enabledOk = checkEnabled ? isAppEnabled() : true;

        boolean packageOk = true;
        if (checkUsage) {
            // When checkUsage is on, checkInstalled must also be true and the package must report
            // STATUS_OK, otherwise no launch happens.
            if (!checkInstalled
                    || PackageUtils.getPackageStatus(BaseApplication.getContext(), packageName) != PackageUtils.STATUS_OK) {
                packageOk = false;
            }
        }
        return enabledOk && packageOk;
    }

    @Override
    public void run() {
        ForegroundAppDetector appDetector = new ForegroundAppDetector();
        while (true) {
            try {
                // Sleeping first means the first check happens 700 ms after start; an interrupt is
                // only logged and does not stop the loop.
                Thread.sleep(700L);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }

            String pkg = appDetector.getForegroundPackage(BaseApplication.getContext().getApplicationContext());
            if ("com.android.settings".equals(pkg)) {
                if (!this.shouldLaunch()) {
                    continue;
                }
                Intent intent = new Intent();
                // NEW_TASK is needed because context may be a non-Activity context; CLEAR_TOP
                // closes activities above an existing targetActivity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, targetActivity);
                context.startActivity(intent);
            } else if ("com.android.packageinstaller".equals(pkg) && skipInstaller) {
                continue;
            }
            break;
        }

        if (listener != null) {
            OnExitListener l = listener.get();
            if (l != null) {
                l.onExit();
            }
        }
        if (DebugFlag.isEnabled()) {
            Log.e("bbc", "exit");
        }
    }

    /**
     * 返回0/1/-1，分别表示禁用ban/启用enabled/无效invalid
     */
    public static int getAppEnabledState(Context context, String packageName) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName);
        if (packageInfo == null) {
            return -1; // 未获取到包信息，无效
        }

        // Both fields are read by name through reflection; a null enabled gives -1, and
        // enabledSetting is only consulted when enabled is false.
        Boolean appFlagData = (Boolean) ReflectUtils.getFieldValue(packageInfo.applicationInfo, "enabled");
        Integer flagData = (Integer) ReflectUtils.getFieldValue(packageInfo.applicationInfo, "enabledSetting");
        if (appFlagData == null) {
            return -1;
        }

        // Example: enabled false with enabledSetting COMPONENT_ENABLED_STATE_DISABLED_USER gives
        // 0; enabled false with any other setting gives -1.
        return appFlagData
                ? 1
                : flagData == null
                        ? -1
                        : (flagData == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                                ? 0
                                : -1);
    }
}
