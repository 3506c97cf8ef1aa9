/*
 * Routes uninstall-related UI events to one of two ControllerBackend implementations, chosen once
 * from the device model when the singleton is built. As an AppListListener it forwards only
 * single-package removals to the backend and ignores the other callbacks. A receiver from
 * registerActionReceiver turns the two custom actions and the home-key close-dialogs broadcast
 * into backend calls for hiding the float view and resetting.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.TipWindow;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class AppMgrController implements AppListListener {
    private static final String TAG = "a";
    private static AppMgrController instance;
    private static Object lock = new Object();

    private ControllerBackend backend;

    private AppMgrController() {
        // Devices whose model name starts with "MI" get UninstallFloatWindow, and every other
        // device, including an empty model, gets UninstallFloatController.
        if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.startsWith("MI")) {
            backend = new UninstallFloatWindow();
        } else {
            backend = new UninstallFloatController();
        }
    }

    public static AppMgrController getInstance() {
        // Double-checked under a private lock, so concurrent first calls build at most one
        // controller.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppMgrController();
                }
            }
        }
        return instance;
    }

    public void hideFloatView() {
        backend.hideFloatViewAfter(0);
    }

    /**
     * The returned receiver must be kept and unregistered by the caller on the same context.
     */
    public BroadcastReceiver registerActionReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_hide_float_view");
        filter.addAction("action_correct_uninstall");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ActionReceiver actionReceiver = new ActionReceiver();
        context.registerReceiver(actionReceiver, filter);
        return actionReceiver;
    }

    public void reloadList(ArrayList<String> uninstalledPackages) {
        backend.reloadList(uninstalledPackages, this);
    }

    @Override
    public void onPackageSelected(InstalledPackageInfo appPkg) {
    }

    /**
     * Null packages are ignored; the backend hears about each non-null removal the model reports.
     */
    @Override
    public void onPackageRemoved(InstalledPackageInfo appPkg) {
        LogUtil.logInfo(TAG, "access--onPackageUninstalled");
        if (appPkg != null) {
            backend.onUninstalled(appPkg);
        }
    }

    @Override
    public void onPackagesRemoved(List<InstalledPackageInfo> appPkgList) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
    }

    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("action_hide_float_view".equals(action)) {
                int delay = intent.getIntExtra("delay", 0);
                // Missing or non-positive delays, such as -5, hide the view immediately with delay
                // 0.
                if (delay > 0) {
                    backend.hideFloatViewAfter(delay);
                } else {
                    backend.hideFloatViewAfter(0);
                }
            } else if ("action_correct_uninstall".equals(action)) {
                backend.onReset();
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                // Only the home-key reason hides the view, after 1000, and dismisses the tip
                // window; errors are logged only when debug logging is enabled.
                if ("homekey".equals(reason)) {
                    try {
                        backend.hideFloatViewAfter(1000);

                        TipWindow.getInstance().dismiss();
                    } catch (Exception e) {
                        if (DebugFlag.isEnabled()) {
                            LogUtil.logError(TAG, "access--" + e.toString());
                        }
                    }
                }
            }
        }
    }

    public  interface ControllerBackend {
        public void hideFloatViewAfter(int delay);

        public void reloadList(ArrayList<String> uninstalledPackages, AppListListener instance);

        public void onUninstalled(InstalledPackageInfo appPkg);

        public void onReset();
    }
}
