/*
 * Gives static access to an app-manager module whose implementation arrives at runtime as an
 * AppManagerDelegate. getInstance creates the single bridge and posts a request to DelegateHub
 * under a module key. When the callback hands back an AppManagerDelegate, the bridge stores it.
 * Every public method forwards to that delegate. While no delegate has been stored, each method
 * instead does nothing, returns null or returns true, so calls made before the callback fires are
 * silently skipped.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateHub;

import java.util.List;

public class AppManagerBridge {
    private static AppManagerBridge instance;
    private AppManagerDelegate delegate;

    /**
     * Synchronized so only one bridge is built. The delegate request is posted only when that
     * first bridge is created, so if the callback never supplies a delegate, the bridge stays a
     * no-op for the rest of the process.
     */
    public static synchronized AppManagerBridge getInstance() {
        if (instance == null) {
            instance = new AppManagerBridge();
            DelegateHub.getInstance().post("com.clean.earth.module.appmgr",
                1, null, new DelegateAction.DelegateCallback() {
                @Override
                public void onResult(Object... objects) {
                    // Only a first result that is an AppManagerDelegate is accepted; an empty,
                    // null or other result leaves delegate null.
                    if (objects != null && objects.length > 0 && (objects[0] instanceof AppManagerDelegate)) {
                        instance.delegate = (AppManagerDelegate) objects[0];
                    }
                }
            }, new Object[0]);
        }

        return instance;
    }

    public AppManagerBridge() {
    }

    public void removeListener(AppListListener listener) {
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    public void addListener(AppListListener listener) {
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }

    /**
     * Forwards to the delegate but returns null in every case, so any receiver the delegate
     * returns is not passed on to the caller.
     */
    public BroadcastReceiver unregisterUninstallReceiver(Activity activity) {
        if (delegate != null) {
            delegate.unregisterUninstallReceiver(activity);
        }

        return null;
    }

    public BroadcastReceiver registerUninstallReceiver(Activity activity) {
        if (delegate != null) {
            return delegate.registerUninstallReceiver(activity);
        }

        return null;
    }

    public void stopMonitoring() {
        if (delegate != null) {
            delegate.stopMonitoring();
        }
    }

    /**
     * With no delegate this reports true, so callers treat usage access as granted until the
     * module is attached.
     */
    public boolean hasUsageAccess() {
        return delegate != null ? delegate.hasUsageAccess() : true;
    }

    /**
     * Like hasUsageAccess, this falls back to true when no delegate is present.
     */
    public boolean canUninstall(String packageName) {
        return delegate != null ? delegate.canUninstall(packageName) : true;
    }

    public void onPackageUninstalled(InstalledPackageInfo packageInfo) {
        if (delegate != null) {
            delegate.onPackageUninstalled(packageInfo);
        }
    }

    public void onPackagesUninstalled(List<InstalledPackageInfo> packageInfoList) {
        if (delegate != null) {
            delegate.onPackagesUninstalled(packageInfoList);
        }
    }

    public void setBatchMode(boolean isBatchMode) {
        if (delegate != null) {
            delegate.setBatchMode(isBatchMode);
        }
    }

    /**
     * Contract the module implementation fulfils. The bridge forwards ten of these methods; the
     * loading, package and media receiver, processing-state and uninstall members are not exposed
     * by the bridge.
     */
    public interface AppManagerDelegate {
        void addListener(AppListListener listener);

        BroadcastReceiver registerUninstallReceiver(Activity activity);

        boolean hasUsageAccess();

        boolean canUninstall(String packageName);

        void onPackageUninstalled(InstalledPackageInfo packageInfo);

        void stopMonitoring();

        void removeListener(AppListListener listener);

        void onPackagesUninstalled(List<InstalledPackageInfo> packageInfoList);

        BroadcastReceiver unregisterUninstallReceiver(Activity activity);

        void setBatchMode(boolean isBatchMode);

        void registerUninstallCallback();

        void loadApps(boolean forceReload);

        BroadcastReceiver registerMediaReceiver(Activity activity);

        BroadcastReceiver registerPackageReceiver(Activity activity);

        boolean isLoadFinished();

        boolean isProcessed(String packageName);

        void uninstall(InstalledPackageInfo app);

        void uninstall(List<InstalledPackageInfo> apps);
    }
}
