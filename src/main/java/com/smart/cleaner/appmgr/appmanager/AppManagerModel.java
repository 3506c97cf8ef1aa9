/*
 * Keeps a shared, in-memory list of installed apps that pass a user-app filter, and drives how
 * that list is loaded, sized, shrunk on uninstall and replayed to registered AppListListener
 * objects. loadAppList either starts a full rescan or replays cached state to listeners, depending
 * on the atomic flags loadRequested, loadDone and scanFinished. A full rescan builds the list on a
 * TaskExecutor task, gives the whole list to listeners, then queues it on a fresh
 * SystemPkgSizeResolver, whose batch callbacks fill in sizes. Uninstalls go through
 * UninstallMonitor callbacks and package broadcasts; both remove entries, notify listeners and
 * send DataReporter events. Listeners must be registered before loadAppList to receive its
 * callbacks.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.appmgr.AppMoveActivity;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.helper.PackageFilter;
import com.smart.cleaner.appmgr.helper.UserAppFilter;
import com.smart.cleaner.appmgr.adapter.AppMoveAdapter;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.appmgr.uninstall.PackageChangeListener;
import com.smart.cleaner.appmgr.uninstall.UninstallCallback;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.appmgr.util.FileSizeUtils;
import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.AppMgrEvent;
import com.smart.cleaner.base.utils.analytics.bean.UninstallEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.deviceinfo.TaskExecutor;

public class AppManagerModel implements PackageChangeListener, AppManagerBridge.AppManagerDelegate {
    private static AppManagerModel instance;
    final PackageFilter appFilter = new UserAppFilter();
    /**
     * Set by a forced load and cleared when the size scan ends; while true, a non-forced load
     * replays the current list instead of rescanning.
     */
    private AtomicBoolean loadRequested = new AtomicBoolean(false);
    /**
     * Becomes true once the enumeration task has filled installedApps, even though sizes may still
     * be arriving.
     */
    private AtomicBoolean loadDone = new AtomicBoolean(false);
    /**
     * Set when the resolver reports every queued package done; a non-forced load then only replays
     * the list.
     */
    private AtomicBoolean scanFinished = new AtomicBoolean(false);
    /**
     * Names removed during the current uninstall run; cleared at the start of each run by
     * processPackages.
     */
    private HashSet<String> processedPackages = new HashSet<>();
    private boolean batchInProgress = false;
    /**
     * A copy-on-write list, so readers on listener or receiver threads can iterate it while the
     * loader task or the size thread updates it.
     */
    private List<InstalledPackageInfo> installedApps = new CopyOnWriteArrayList<>();
    private ArrayList<AppListListener> listeners = new ArrayList<>();
    private SystemPkgSizeResolver resolver;
    private Future refreshFuture;
    private WeakReference<Context> contextRef;
    private AppUsageLoader usageHelper;
    private long firstInstallTime;
    /**
     * Set by package broadcasts and read by the next loadAppList, which turns that call into a
     * forced reload.
     */
    private volatile boolean reloadPending = false;

    /**
     * Reads this app's first install time once here, because getLastOpenTime falls back to it for
     * every package without a usage record.
     */
    private AppManagerModel(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.usageHelper = new AppUsageLoader();
        loadFirstInstallTime(context);
    }

    public static synchronized AppManagerModel getInstance() {
        if (instance == null) {
            instance = new AppManagerModel(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * Order matters: the list and the loadDone and scanFinished flags are reset, then the old
     * resolver is stopped so its late results are dropped, and the running enumeration is
     * cancelled so it cannot refill the cleared list. With no live context it returns before
     * building a resolver, so the field still points at the stopped one.
     */
    private void resetResolver() {
        installedApps.clear();
        loadDone.set(false);
        SystemPkgSizeResolver old = resolver;
        if (old != null) {
            old.stop();
        }
        scanFinished.set(false);
        Future f = refreshFuture;
        if (f != null) {
            f.cancel(true);
        }
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        resolver = new SystemPkgSizeResolver(contextRef.get(), new SystemPkgSizeResolver.StatsListener() {
            @Override
            public void onBatch(List<PackageStats> packageStatsList) {
                // Runs on the resolver's background thread, once per batch of up to 7 results;
                // each PackageStats updates the first list entry with the same package name.
                for (int n = 0; n < packageStatsList.size(); ++n) {
                    applyStats(packageStatsList.get(n));
                }
                // After applying a batch, each listener's onFinished is called once, so listeners
                // are called back as sizes arrive, not only at the end.
                synchronized (AppManagerModel.this) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        AppListListener listener = (AppListListener) it.next();
                        listener.onFinished();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Sets scanFinished and clears loadRequested under the same lock, so a later
                // non-forced load sees a completed scan and takes the replay-only branch.
                synchronized (AppManagerModel.this) {
                    scanFinished.set(true);
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        AppListListener listener = (AppListListener) it.next();
                        listener.onStarted();
                    }
                    loadRequested.set(false);
                }
            }
        });
        resolver.start();
    }

    /**
     * Listeners hear only about entries actually found in the list; a second removal of the same
     * app does nothing.
     */
    private void removeInstalledApp(InstalledPackageInfo app) {
        if (installedApps.contains(app)) {
            installedApps.remove(app);
            for (AppListListener listener : listeners) {
                listener.onPackageRemoved(app);
            }
        }
    }

    public void registerListener(AppListListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void registerCallback() {
        UninstallMonitor.getInstance().setListener(this);
    }

    public void unregisterListener(AppListListener listener) {
        synchronized (this) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Cancels loading, stops the resolver, drops every listener and clears the singleton, so the
     * next getInstance builds a fresh model with empty state.
     */
    public void release() {
        Future f = refreshFuture;
        if (f != null) {
            f.cancel(true);
            refreshFuture = null;
        }
        SystemPkgSizeResolver old = resolver;
        if (old != null) {
            old.stop();
        }
        synchronized (this) {
            listeners.clear();
        }
        instance = null;
    }

    public void requestReload() {
        reloadPending = true;
    }

    /**
     * Worked cases: on the first call with false, all three flags are false, so it calls itself
     * once with true. During a scan it replays what is loaded so far. After a finished scan it
     * replays the list and then calls onStarted.
     */
    public void loadAppList(boolean forceReload) {
        if (reloadPending) {
            reloadPending = false;
            forceReload = true;
        }
        final List<AppUsedInfoRecord> usageRecords = usageHelper.loadRecords();
        if (forceReload) {
            try {
                resetResolver();
            } catch (Exception | Error e) {
                return;
            }
            loadRequested.set(true);
            Future f = refreshFuture;
            // resetResolver has just cancelled any previous task, and a finished one counts as
            // done, so in practice a new enumeration task is submitted on every forced load.
            if (f == null || f.isCancelled() || refreshFuture.isDone()) {
                installedApps.clear();
                refreshFuture = TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (contextRef.get() == null) {
                            return;
                        }
                        List<PackageInfo> packagelist = PackageManagerHelper.getInstance().getInstalledPackages();
                        if (packagelist != null) {
                            int n = packagelist.size();
                            // Checks the interrupt flag on every package, so cancel(true) in
                            // resetResolver or release stops enumeration part-way.
                            for (int idx = 0; idx < n && !Thread.currentThread().isInterrupted(); ++idx) {
                                PackageInfo packageInfo = packagelist.get(idx);
                                if (packageInfo != null && appFilter.accept(packageInfo)) {
                                    final InstalledPackageInfo item = PackageInfoUtils.buildInstalledPackageInfo(contextRef.get(), packageInfo);
                                    if (DebugFlag.isEnabled()) {
                                        Log.d("AppManager", "appinfo:" + (item == null ? "null" : item.appName));
                                    }
                                    item.appSize = getLastOpenTime(item.packageName, usageRecords);
                                    // Duplicate entries returned by the package list are added
                                    // only once, as decided by InstalledPackageInfo equality.
                                    if (!installedApps.contains(item)) {
                                        installedApps.add(item);
                                    }
                                }
                            }
                        }
                        // A cancelled task leaves without notifying listeners or queuing sizes, so
                        // a superseded scan cannot overwrite the newer one.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        // Every listener gets the full list through onPackagesRemoved before sizes
                        // are known; sizes then arrive through the resolver callbacks.
                        synchronized (AppManagerModel.this) {
                            Iterator it = listeners.iterator();
                            while (it.hasNext()) {
                                AppListListener listener = (AppListListener) it.next();
                                listener.onPackagesRemoved(installedApps);
                            }
                        }
                        // loadDone is set before queuing, so a replay request arriving while sizes
                        // load delivers the complete list.
                        loadDone.set(true);
                        if (resolver != null) {
                            resolver.enqueueAll(installedApps);
                        }
                    }
                });
            }
        } else if (loadRequested.get()) {
            // Enumeration is finished: the full list is replayed, and onStarted follows only if
            // the size scan has also ended.
            if (loadDone.get()) {
                synchronized (this) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        AppListListener listener = (AppListListener) it.next();
                        listener.onPackagesRemoved(installedApps);
                    }
                }
                if (scanFinished.get()) {
                    synchronized (this) {
                        Iterator it = listeners.iterator();
                        while (it.hasNext()) {
                            AppListListener listener = (AppListListener) it.next();
                            listener.onStarted();
                        }
                    }
                }
            } else {
                // Enumeration is still running, so listeners receive the list as it stands, which
                // may be partial.
                synchronized (this) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        AppListListener listener = (AppListListener) it.next();
                        listener.onPackagesRemoved(installedApps);
                    }
                }
            }
        } else if (scanFinished.get()) {
            // Each listener gets the list and then onStarted, the same pair the resolver's
            // onFinished path would have delivered.
            synchronized (this) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    AppListListener listener = (AppListListener) it.next();
                    listener.onPackagesRemoved(installedApps);
                    listener.onStarted();
                }
            }
        } else {
            // Nothing has been loaded or requested yet; the forced branch never recurses, so this
            // recursion is at most one level deep.
            loadAppList(true);
        }
    }

    public void deletePackage(InstalledPackageInfo app) {
        deleteApp(app, "", false);
    }

    public void deletePackages(List<InstalledPackageInfo> apps) {
        deleteApps(apps, "", false);
    }

    /**
     * The monitor receives the app objects before monitoring starts, and the uninstall run itself
     * works only with package names.
     */
    public void deleteApps(List<InstalledPackageInfo> apps, String operatorEntry, boolean isBatch) {
        UninstallMonitor.getInstance().updateAppList(apps);
        List<String> packageNames = new ArrayList<>();
        for (InstalledPackageInfo pkg : apps) {
            packageNames.add(pkg.packageName);
        }
        processPackages(packageNames, operatorEntry, isBatch);
    }

    /**
     * The boolean is named deleted but is the caller's batch flag; it only chooses "1" or "2" in
     * the delete report.
     */
    private void processPackages(List<String> packageList, final String entry, final boolean deleted) {
        processedPackages.clear();
        // While true, package-removed broadcasts leave list updates to this callback, and
        // isPackageProcessed answers true for every name.
        batchInProgress = true;
        UninstallMonitor.getInstance().startMonitoring(packageList, new UninstallCallback() {
            @Override
            public void onPackageRemoved(String packageName) {
                try {
                    InstalledPackageInfo app = findInstalled(packageName);
                    if (app != null) {
                        removeInstalledApp(app);
                    }
                    // The name is recorded even when the app was not in the list, and exceptions
                    // are swallowed so one failure does not end the monitor's run.
                    processedPackages.add(packageName);
                    reportDelete(app, entry, deleted ? "1" : "2");
                } catch (Exception e) {
                }
            }

            @Override
            public void onEnd() {
                // Clearing the flag here is what lets broadcast-driven removals update the list
                // again.
                batchInProgress = false;
            }
        });
    }

    public void deleteApp(InstalledPackageInfo app, final String operatorEntry, boolean isBatch) {
        UninstallMonitor.getInstance().setPendingInfo(app);
        List<String> packageNames = new ArrayList<>();
        packageNames.add(app.packageName);
        processPackages(packageNames, operatorEntry, isBatch);
    }

    /**
     * Null lists give 0 and null entries are skipped; for entries of 100, null and 250 bytes the
     * result is 350.
     */
    public long sumSizes(List<InstalledPackageInfo> apps) {
        long total = 0;
        if (apps != null) {
            for (InstalledPackageInfo pkg : apps) {
                if (pkg != null) {
                    total += pkg.totalSize;
                }
            }
        }
        return total;
    }

    public String formatTotalSize(List<InstalledPackageInfo> apps) {
        long total = sumSizes(apps);
        return SizeFormatter.format(total);
    }

    /**
     * True for any name while a batch is running, not only for names already recorded.
     */
    public boolean isPackageProcessed(String packageName) {
        return processedPackages.contains(packageName) || batchInProgress;
    }

    public boolean isScanFinished() {
        return scanFinished.get();
    }

    @Override
    public void onPackageUninstalled(InstalledPackageInfo app) {
        removeInstalledApp(app);
    }

    @Override
    public void removeListener(AppListListener listener) {
        unregisterListener(listener);
    }

    @Override
    public void registerUninstallCallback() {
        registerCallback();
    }

    @Override
    public void loadApps(boolean forceReload) {
        loadAppList(forceReload);
    }

    @Override
    public BroadcastReceiver registerMediaReceiver(Activity activity) {
        return createMediaReceiver(activity);
    }

    @Override
    public void addListener(AppListListener listener) {
        registerListener(listener);
    }

    @Override
    public BroadcastReceiver registerPackageReceiver(Activity activity) {
        if (activity != null) {
            return createPackageReceiver(activity);
        }
        return null;
    }

    @Override
    public boolean isLoadFinished() {
        return isScanFinished();
    }

    @Override
    public boolean isProcessed(String packageName) {
        return isPackageProcessed(packageName);
    }

    @Override
    public void uninstall(InstalledPackageInfo app) {
        deletePackage(app);
    }

    @Override
    public void uninstall(List<InstalledPackageInfo> apps) {
        deletePackages(apps);
    }

    /** UninstallMonitor reports the package it was watching as gone. */
    @Override
    public void onPackageChanged(InstalledPackageInfo info) {
        onPackageUninstalled(info);
    }

    @Override
    public BroadcastReceiver registerUninstallReceiver(Activity activity) {
        return registerPackageReceiver(activity);
    }

    @Override
    public BroadcastReceiver unregisterUninstallReceiver(Activity activity) {
        // The receiver is the one registerUninstallReceiver returned; the caller unregisters it.
        return null;
    }

    @Override
    public boolean hasUsageAccess() {
        Context context = contextRef.get();
        return context == null || device.usage.UsageAccessHelper.INSTANCE.hasUsageStatsPermission(context);
    }

    /** User apps other than this one can be uninstalled. */
    @Override
    public boolean canUninstall(String packageName) {
        Context context = contextRef.get();
        // Rejects an empty name, a lost context and this app's own package before asking the
        // package manager.
        if (TextUtils.isEmpty(packageName) || context == null || packageName.equals(context.getPackageName())) {
            return false;
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Apps carrying the system flag, and packages the manager cannot find, are reported as
            // not removable.
            return (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void stopMonitoring() {
        UninstallMonitor.getInstance().reset();
    }

    @Override
    public void onPackagesUninstalled(List<InstalledPackageInfo> packageInfoList) {
        // A null list is ignored; each entry is removed and announced on its own, through
        // removeInstalledApp.
        if (packageInfoList == null) {
            return;
        }
        for (InstalledPackageInfo info : packageInfoList) {
            removeInstalledApp(info);
        }
    }

    @Override
    public void setBatchMode(boolean isBatchMode) {
        batchInProgress = isBatchMode;
    }

    private void loadFirstInstallTime(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for a package added by broadcast, after it has been put in the list and queued for
     * sizing.
     */
    private void notifyPackageChanged(InstalledPackageInfo appUseInfo) {
        for (AppListListener listener : listeners) {
            listener.onPackageSelected(appUseInfo);
        }
    }

    /**
     * Linear search returning the first entry with the same name, or null when none matches.
     */
    private InstalledPackageInfo findInstalled(String packageName) {
        for (InstalledPackageInfo app : installedApps) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    /**
     * Same rule as sumSizes but over the model's own list, so the total grows as size batches
     * arrive.
     */
    public long getTotalSize() {
        long total = 0;
        if (installedApps != null) {
            for (InstalledPackageInfo pkg : installedApps) {
                if (pkg != null) {
                    total += pkg.totalSize;
                }
            }
        }
        return total;
    }

    public int getAppCount() {
        if (installedApps != null) {
            return installedApps.size();
        }
        return 0;
    }

    /**
     * Listens for this app's own package action strings plus the platform's
     * external-apps-available broadcast. Returns null for a missing or finishing activity, and the
     * caller must unregister the returned receiver.
     */
    public BroadcastReceiver createPackageReceiver(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        PackageReceiver receiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("my_package_removed");
        intentFilter.addAction("my_package_replaced");
        intentFilter.addAction("my_package_added");
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        activity.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public BroadcastReceiver createMediaReceiver(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        MediaReceiver receiver = new MediaReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
        // Media mount broadcasts carry a file: data URI, so without this data scheme the filter
        // would not match them.
        filter.addDataScheme("file");
        activity.registerReceiver(receiver, filter);
        return receiver;
    }

    // Falls back to this app's own first install time when no usage record matches.
    private long getLastOpenTime(String packageName, List<AppUsedInfoRecord> usageRecords) {
        // The first record whose frequency info names the package wins; records without frequency
        // info are skipped.
        if (TextUtils.isEmpty(packageName) || usageRecords == null || usageRecords.isEmpty()) {
            return firstInstallTime;
        }
        for (AppUsedInfoRecord record : usageRecords) {
            if (DebugFlag.isEnabled()) {
                Log.d("AppManager", "-------getLastOpenTime---------" + record.time);
            }
            AppUsedFreqInfo freqInfo = record.freqInfo;
            if (freqInfo != null && packageName.equals(freqInfo.getPackageName())) {
                return freqInfo.getLastUsedTime();
            }
        }
        return firstInstallTime;
    }

    /**
     * Only the first matching entry is updated, and the search stops there, so the cost is one
     * pass at most per result.
     */
    private void applyStats(PackageStats stats) {
        if (stats == null || installedApps == null) {
            return;
        }
        for (int n = 0; n < installedApps.size(); ++n) {
            InstalledPackageInfo app = installedApps.get(n);
            if (stats != null && app != null && app.packageName.equals(stats.packageName)) {
                app.dataSize = stats.cacheSize;
                app.externalCacheSize = stats.dataSize;
                app.cacheSize = stats.codeSize;
                app.totalSize = app.externalCacheSize + app.cacheSize;
                app.extra = FileSizeUtils.formatSize(app.totalSize);
                return;
            }
        }
    }

    private void reportOpen(InstalledPackageInfo pkg, String operatorEntry) {
        AppMgrEvent event = new AppMgrEvent(operatorEntry, pkg.installInSD == 1 ? "2" : "3", "2", 1, pkg.extra, "", AppMgrActivity.selectedPage);
        DataReporter.getInstance().report(event);
    }

    private void reportDelete(InstalledPackageInfo pkg, String operatorEntry, String deleted) {
        // Takes a null app, which happens when the uninstall callback cannot find the package, and
        // reports an empty size string for it.
        AppMgrEvent event = new AppMgrEvent(operatorEntry, "1", "2", 1, pkg != null ? pkg.extra : "", deleted, AppMgrActivity.selectedPage);
        DataReporter.getInstance().report(event);
    }

    private void reportOpenAll(List<InstalledPackageInfo> apkgs, String entry) {
        // Iterates a copy because the receiver clears the shared selectedApps list right after
        // this call.
        List<InstalledPackageInfo> list = new ArrayList(apkgs);
        int n = list.size();
        for (int idx = 0; idx < n; idx++) {
            InstalledPackageInfo item = list.get(idx);
            reportOpen(item, entry);
        }
    }

    private void recordUninstall(Context context, String packageName) {
        // Reads isPackageProcessed at broadcast time, so any removal during a running batch is
        // reported as "1".
        String processed = isPackageProcessed(packageName) ? "1" : "2";
        UninstallEvent event = new UninstallEvent(processed, packageName, "0", "0", "1", "1");
        DataReporter.getInstance().report(event);
    }

    class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)) {
                // Ignore bursts of broadcasts arriving within 200 ms of each other.
                long now = System.currentTimeMillis();
                // The timestamp moves on every event, even ignored ones, so events at 0, 150 and
                // 300 ms trigger only the first; another reload needs a 200 ms gap.
                if (now - lastReceiveTime < 200) {
                    lastReceiveTime = now;
                    return;
                }
                lastReceiveTime = now;
                AppManagerModel.getInstance().loadAppList(true);
                // After a reload from external storage, each app selected on the move screen is
                // reported once, and the selection is cleared.
                if (AppMoveAdapter.selectedApps != null) {
                    Entrys e = EntrysRegistry.getEntrys(AppMoveActivity.class.getName());
                    reportOpenAll(AppMoveAdapter.selectedApps, e.funEntry);
                    AppMoveAdapter.selectedApps.clear();
                }
                return;
            }
            // Only the app's own package broadcasts carry this extra; events without it change
            // nothing and do not request a reload.
            String pkgName = intent.getStringExtra("package_name");
            if (!TextUtils.isEmpty(pkgName)) {
                if (action.equals("my_package_added")) {
                    InstalledPackageInfo pkg = PackageInfoUtils.getInstalledPackageInfo(context, pkgName);
                    // A new package is added once, queued for its size on the current resolver and
                    // announced to listeners through onPackageSelected.
                    if (pkg != null && !installedApps.contains(pkg)) {
                        installedApps.add(pkg);
                        if (resolver != null) {
                            resolver.enqueue(pkg);
                        }
                        notifyPackageChanged(pkg);
                    }
                } else if (action.equals("my_package_removed")) {
                    // During an uninstall run the monitor callback removes the entry, so only
                    // removals outside a run are handled here.
                    if (!batchInProgress) {
                        try {
                            InstalledPackageInfo pkg = findInstalled(pkgName);
                            if (pkg != null) {
                                removeInstalledApp(pkg);
                            }
                        } catch (Exception e) {
                        }
                    }
                    recordUninstall(context, pkgName);
                } else {
                    if (action.equals("my_package_replaced")) {
                    }
                }
                // Every handled package event marks the list stale, so the next loadAppList of any
                // kind performs a full rescan.
                AppManagerModel.getInstance().requestReload();
            }
        }
    }

    /**
     * Static and shared by both receiver types, so a package event and a media event within 200 ms
     * also suppress each other.
     */
    private static volatile long lastReceiveTime = 0;

    class MediaReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(Intent.ACTION_MEDIA_UNMOUNTABLE) || action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                long now = System.currentTimeMillis();
                // Same debounce as PackageReceiver, and sharing the timestamp with it; a surviving
                // mount event triggers a full forced reload.
                if (now - lastReceiveTime < 200) {
                    lastReceiveTime = now;
                    return;
                }
                lastReceiveTime = now;
                AppManagerModel.getInstance().loadAppList(true);
            }
        }
    }
}
