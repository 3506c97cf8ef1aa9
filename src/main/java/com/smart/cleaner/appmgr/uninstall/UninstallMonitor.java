/*
 * A process-wide singleton that starts package uninstalls and reports their outcome.
 * setPendingInfo remembers one package and starts its uninstall; a later notifyIfRemoved checks
 * the package manager and tells every registered PackageChangeListener if that package is gone.
 * For several packages, startMonitoring hands the names to an UninstallPoller, which reports
 * through an UninstallCallback, and cancelPolling stops it. The context is held weakly, so
 * uninstall calls and checks become no-ops once it is collected.
 */
package com.smart.cleaner.appmgr.uninstall;

import android.content.Context;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.PackageUninstaller;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UninstallMonitor {
    
    /**
     * Notified in registration order; setListener skips duplicates and nulls.
     */
    public List<PackageChangeListener> listeners = new ArrayList<PackageChangeListener>();
    
    private WeakReference<Context> contextRef;
    
    private UninstallPoller poller;
    
    private InstalledPackageInfo pendingInfo;
    
    private UninstallMonitor(Context context) {
        contextRef = new WeakReference<Context>(context);
    }
    
    private void notifyListeners(InstalledPackageInfo info) {
        for (int i = 0; i < listeners.size(); i++) {
            PackageChangeListener listener = listeners.get(i);
            listener.onPackageChanged(info);
        }
    }

    private static UninstallMonitor sInstance;

    /**
     * Synchronized so concurrent first calls build one instance on the application context.
     */
    public static synchronized UninstallMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new UninstallMonitor(BaseApplication.getContext());
        }
        return sInstance;
    }
    
    /** Adds the listener unless it is already registered. */
    public void setListener(PackageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PackageChangeListener listener) {
        listeners.remove(listener);
    }
    
    public void cancelPolling() {
        if (poller != null) {
            poller.stop();
            poller = null;
        }
    }
    
    /**
     * Starts the uninstall of every package in the list at once, with no pending info kept.
     */
    public void updateAppList(List<InstalledPackageInfo> list) {
        if (contextRef != null && contextRef.get() != null) {
            PackageUninstaller.uninstallAll(contextRef.get(), list);
        }
    }
    
    /**
     * Dropping sInstance makes the next getInstance build a fresh monitor; callers still holding
     * this one keep a monitor with no listeners.
     */
    public void reset() {
        listeners.clear();
        sInstance = null;
        pendingInfo = null;
    }
    
    /**
     * info must be non-null because its packageName is read right away.
     */
    public void setPendingInfo(InstalledPackageInfo info) {
        pendingInfo = info;
        if (contextRef != null && contextRef.get() != null) {
            PackageUninstaller.uninstall(contextRef.get(), info.packageName);
        }
    }
    
    /**
     * Meant for after the uninstall flow returns; listeners hear nothing while the package is
     * still installed or when no info is pending.
     */
    public void notifyIfRemoved() {
        if (pendingInfo != null
                && contextRef != null && contextRef.get() != null) {
            if (!isPackageInstalled(pendingInfo.packageName, contextRef.get())) {
                notifyListeners(pendingInfo);
            }
        }
    }
    
    public boolean isPackageInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // getApplicationInfo throws for a package that is not installed, so any exception here is
        // read as not installed.
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    
    /**
     * Does nothing for a null or empty list or a null callback; otherwise it starts a new poller
     * on its own thread.
     */
    public void startMonitoring(List<String> packages, UninstallCallback callback) {
        if (packages != null && packages.size() > 0
                && callback != null) {
            poller = new UninstallPoller(packages, callback);
            poller.start();
        }
    }
}
