/*
 * Drives the background virus scan and keeps its findings. startScan registers package and network
 * listeners and calls runScan, which lists every installed package, hands the list to the engine
 * and arms a 35-second timeout. Whichever comes first, the engine's batch or the timeout, ends in
 * finishScan. finishScan drops entries with no risk, merges the rest into results while skipping
 * packages already there, and gives the pending listeners a final onBatch. Single packages scanned
 * on install, or queued while offline and flushed on reconnect, go through addResult into the same
 * list; scanState, results and pendingListeners are shared by all these paths.
 */
package com.smart.antivirus.sdkwrapper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.smart.antivirus.ActivityTracker;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import com.valbetia.antivirus.engine.entry.ScanInfo;
import com.smart.applock.utils.Logger2;
import com.smart.antivirus.sdkwrapper.ScanEngine;
import app.scan.callback.ScanInfoCallback;
import com.smart.antivirus.sdkwrapper.ScanProgressCallback;
import com.smart.applock.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton around ScanEngine. It runs one background scan of the installed packages per process,
 * scans a package on its install broadcast, drops its results on removal, and holds scans back while
 * offline. The state moves from 0 or 3 to 1, then to 2 or -1, and runScan never leaves 2 or -1.
 */
public class AntiVirusScanManager {
    /**
     * Static fields initialise in textual order, so this has to stay above instance: the
     * constructor builds the engine field from appContext and would otherwise see null.
     */
    private static final Context appContext = BaseApplication.getContext();
    /**
     * Created eagerly during class initialisation, before the static block below runs.
     */
    public static final AntiVirusScanManager instance = new AntiVirusScanManager();
    /**
     * Set just before the engine scan starts. finishScan subtracts it to get the duration it
     * reports.
     */
    private long scanStartTime;
    /**
     * Makes startScan one-shot. It is checked and set inside the synchronized method, so two
     * callers cannot both register receivers.
     */
    private volatile boolean started = false;
    /**
     * Callers waiting for the current scan. A terminal event (error or batch) is sent to them and
     * then the list is emptied, so each listener gets at most one terminal callback.
     */
    private final ArrayList<ScanListenerAdapter> pendingListeners = new ArrayList<>(0);
    // 0 idle, 1 scanning, 2 finished, 3 waiting for network, -1 error
    private int scanState = 0;
    // the signature data that the database update downloads (database 7, see AppInfo)
    private final ScanEngine engine = ScanEngine.getInstance(appContext, appContext.getDatabasePath(AppInfo.getInstance().getDatabaseName(7)));
    /**
     * Only entries that passed isValidResult are added here. getResults hands out this live list,
     * so holders see later additions and removals.
     */
    private final ArrayList<ScanInfo> results = new ArrayList<>(0);
    // packages changed while offline, scanned once the network is back
    private final HashMap<String, Long> pendingPackages = new HashMap(0);
    /**
     * Never reset, so only the first finishScan call has any effect. A batch arriving after the
     * timeout, or a timeout after the batch, is ignored.
     */
    private boolean finished = false;
    /**
     * Fires 35 s after runScan posts it. It acts only if the scan is still in state 1, so it does
     * nothing after an error (-1) or a normal finish (2).
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (AntiVirusScanManager.this.scanState == 1) {
                AntiVirusScanManager.this.finishScan(null, true);
                AntiVirusScanManager.this.reportScanTimeout();
            }
        }
    };

    static {
        // Runs after instance is created, because static initialisers run in order.
        ActivityTracker.initialize();
        TimingScanManager.startScheduler();
    }

    private void reportScanTimeout() {
        DataReporter.getInstance().report(AntiVirusEventBuilder.createNewEvent(false).setAction("12").setResult("").setEntry("").setScantime("").setList(null).setType(""));
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "---------杀毒功能后台扫描超时---------");
        }
    }

    /**
     * Scans every package queued while offline. Elapsed time is measured from when each one was
     * queued, and the last flag passed to reportPackageResult is true.
     */
    private void flushPendingScans() {
        if (this.pendingPackages.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, Long>> it = this.pendingPackages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> next = it.next();
            final String key = next.getKey();
            final long queuedAt = next.getValue();
            // An exception from one package is swallowed, so the rest of the queue is still
            // scanned.
            try {
                this.engine.scanPackage(key, new ScanInfoCallback() {
                    @Override
                    public void onScanInfo(ScanInfo scanInfo) {
                        if (AntiVirusScanManager.this.isValidResult(scanInfo)) {
                            AntiVirusScanManager.this.addResult(scanInfo);
                            AntiVirusScanManager.this.reportPackageResult(scanInfo.packageName, false, System.currentTimeMillis() - queuedAt, true);
                        } else {
                            AntiVirusScanManager.this.reportPackageResult(key, true, System.currentTimeMillis() - queuedAt, true);
                        }
                    }
                });
            } catch (Exception unused) {
            }
        }
        // Cleared after the loop rather than inside it, because removing from the map during the
        // entry iteration would break the iterator. Packages whose scan threw are dropped too.
        this.pendingPackages.clear();
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(appContext);
    }

    // Only runs in the app's main process, and only once.
    public synchronized void startScan() {
        String currentProcessName = getCurrentProcessName(BaseApplication.getContext());
        String packageName = SpaceApplication.getInstance().getPackageName();
        // Returns early when the process name cannot be found. It also returns when the name
        // differs from the package name, which is the case in secondary processes like
        // "pkg:remote".
        if (currentProcessName == null || !currentProcessName.equals(packageName) || this.started) {
            return;
        }
        this.started = true;
        AntiVirusIgnoreProvider.removeUninstalledEntries();
        ReceiverRegistry.registerPackageListener(new ReceiverRegistry.PackageChangeListener() {
            @Override
            public void onPackageAdded(String packageName) {
                AntiVirusIgnoreProvider.removeUninstalledEntries();
                AntiVirusScanManager.this.scanPackage(packageName);
            }

            @Override
            public void onPackageRemoved(String packageName) {
                AntiVirusIgnoreProvider.removeUninstalledEntries();
                AntiVirusScanManager.this.removeResultsForPackage(packageName);
            }
        });
        ReceiverRegistry.registerNetworkListener(new ReceiverRegistry.NetworkStateListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onReady() {
                AntiVirusIgnoreProvider.removeUninstalledEntries();
                // If the whole scan was held back for the network (state 3), the full scan covers
                // every installed package, so the per-package queue is discarded. Otherwise only
                // the queued packages are scanned.
                if (AntiVirusScanManager.this.scanState == 3) {
                    AntiVirusScanManager.this.pendingPackages.clear();
                    AntiVirusScanManager.this.runScan();
                } else {
                    AntiVirusScanManager.this.flushPendingScans();
                }
            }
        });
        runScan();
    }

    public void runScan() {
        // Only an idle (0) or network-waiting (3) scan may start. States 1, 2 and -1 return here,
        // so a finished or failed scan is never rerun.
        if (getScanState() != 0 && getScanState() != 3) {
            return;
        }
        // State 3 is what the network onReady handler checks to start this method again.
        if (!isNetworkAvailable()) {
            this.scanState = 3;
            return;
        }
        try {
            // State becomes 1 before the package list is read, so an exception while listing goes
            // to the catch below and ends in -1.
            this.scanState = 1;
            ArrayList arrayList = new ArrayList(1);
            for (PackageInfo packageInfo : appContext.getPackageManager().getInstalledPackages(0)) {
                arrayList.add(packageInfo.packageName);
            }
            this.scanStartTime = System.currentTimeMillis();
            // Posted on the main handler. finishScan removes it, and an engine error leaves it
            // posted, where it then finds state -1 and does nothing.
            SpaceApplication.getInstance().getMainHandler().postDelayed(this.timeoutTask, 35000L);
            this.engine.scanPackages(arrayList, new ScanProgressCallback() {
                @Override
                public void onStateChanged(int i) {
                }

                @Override
                public void onBatch(List<ScanInfo> list) {
                    AntiVirusScanManager.this.finishScan(list, false);
                }

                @Override
                public void onError(final String str) {
                    // Not routed through finishScan, so finished stays false and results are not
                    // touched. The listeners get onError and are then cleared.
                    AntiVirusScanManager.this.scanState = -1;
                    AntiVirusScanManager.this.notifyListeners(new ListenerAction() {
                        @Override
                        public void apply(ScanListenerAdapter scanListenerAdapter) {
                            scanListenerAdapter.onError(str);
                        }
                    }, true);
                }

                @Override
                public void onItem(final int i, final ScanInfo scanInfo) {
                    // Items and counts that arrive after a timeout has already set state 2 are not
                    // forwarded.
                    if (AntiVirusScanManager.this.scanState != 1) {
                        return;
                    }
                    AntiVirusScanManager.this.notifyListeners(new ListenerAction() {
                        @Override
                        public void apply(ScanListenerAdapter scanListenerAdapter) {
                            scanListenerAdapter.onItem(i, scanInfo);
                        }
                    }, false);
                }

                @Override
                public void onCount(final int i) {
                    if (AntiVirusScanManager.this.scanState != 1) {
                        return;
                    }
                    AntiVirusScanManager.this.notifyListeners(new ListenerAction() {
                        @Override
                        public void apply(ScanListenerAdapter scanListenerAdapter) {
                            scanListenerAdapter.onCount(i);
                        }
                    }, false);
                }
            });
        } catch (Exception unused) {
            // Any exception while starting the scan fails it for good: the listeners get
            // onError(null) and are cleared.
            this.scanState = -1;
            notifyListeners(new ListenerAction() {
                @Override
                public void apply(ScanListenerAdapter scanListenerAdapter) {
                    scanListenerAdapter.onError(null);
                }
            }, true);
        }
    }

    public int getScanState() {
        return this.scanState;
    }

    /**
     * Removes only the first result for packageName. The loop breaks right after remove so the
     * iterator is not used after the list changes.
     */
    private void removeResultsForPackage(String packageName) {
        // A null package name or an empty result list returns before iterating.
        if (this.results.isEmpty() || packageName == null) {
            return;
        }
        Iterator<ScanInfo> it = this.results.iterator();
        while (true) {
            if (it.hasNext()) {
                ScanInfo next = it.next();
                if (packageName.equals(next.packageName)) {
                    this.results.remove(next);
                    break;
                }
            } else {
                break;
            }
        }
    }

    private static String getCurrentProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        // "activity" is the ActivityManager system service. getRunningAppProcesses may return
        // null, which is handled below.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == myPid) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }

    private boolean isValidResult(ScanInfo scanInfo) {
        // Rejects null entries and entries whose risk level is RISK_NONE (nothing found).
        return scanInfo != null && scanInfo.riskLevel != ScanInfo.RISK_NONE;
    }

    /**
     * Filters in place, so the caller's list must support clear and addAll. Example: [valid a,
     * none b, null] becomes [valid a].
     */
    private void removeInvalidResults(List<ScanInfo> list) {
        if (list.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (ScanInfo scanInfo : list) {
            if (isValidResult(scanInfo)) {
                arrayList.add(scanInfo);
            }
        }
        list.clear();
        list.addAll(arrayList);
    }

    public List<ScanInfo> getResults() {
        return this.results;
    }

    // Listeners are only taken while the scan has not finished yet.
    public void addListener(ScanListenerAdapter scanListenerAdapter) {
        if (this.pendingListeners.contains(scanListenerAdapter)) {
            return;
        }
        // In state 2 or -1 no terminal event will come, so the listener is silently not added and
        // gets no callback. ScanDispatcher serves state 2 itself.
        if (getScanState() == 0 || getScanState() == 1 || getScanState() == 3) {
            this.pendingListeners.add(scanListenerAdapter);
        }
    }

    /**
     * After a timeout, list is null and listeners first get onCount(100), so progress reaches 100
     * before the batch. In both cases the timeout is cancelled, state becomes 2 and the filtered
     * list is merged. Listeners then receive the whole results list, not just this batch, and are
     * cleared. Finally a duration event and either a "scan over" event with the elapsed
     * milliseconds as a string or a "scan failed" event are reported.
     */
    private void finishScan(List<ScanInfo> list, boolean timedOut) {
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (timedOut) {
            notifyListeners(new ListenerAction() {
                @Override
                public void apply(ScanListenerAdapter scanListenerAdapter) {
                    scanListenerAdapter.onCount(100);
                }
            }, false);
        }
        // Removes the pending timeout after a normal finish, and is harmless when the timeout
        // itself is running.
        SpaceApplication.getInstance().getMainHandler().removeCallbacks(this.timeoutTask);
        this.scanState = 2;
        if (list == null) {
            list = new ArrayList<>(0);
        }
        removeInvalidResults(list);
        mergeResults(list);
        notifyListeners(new ListenerAction() {
            @Override
            public void apply(ScanListenerAdapter scanListenerAdapter) {
                scanListenerAdapter.onBatch(AntiVirusScanManager.this.results);
            }
        }, true);
        reportScanDuration(System.currentTimeMillis() - this.scanStartTime);
        if (!timedOut) {
            FBAntivirusNewEvent.reportBackgroundScanOver((System.currentTimeMillis() - this.scanStartTime) + "");
            return;
        }
        FBAntivirusNewEvent.reportBackgroundScanFailed();
    }

    /**
     * Calls the action on every pending listener in order. When clearAfter is true the list is
     * emptied afterwards, even if it was already empty.
     */
    private void notifyListeners(ListenerAction listenerAction, boolean clearAfter) {
        Iterator<ScanListenerAdapter> it;
        if (this.pendingListeners.isEmpty()) {
            if (!clearAfter) {
                return;
            }
        } else {
            Iterator<ScanListenerAdapter> iterator = this.pendingListeners.iterator();
            while (true) {
                it = iterator;
                if (!it.hasNext()) {
                    break;
                }
                listenerAction.apply(it.next());
                iterator = it;
            }
            if (!clearAfter) {
                return;
            }
        }
        this.pendingListeners.clear();
    }

    /**
     * When offline, the package is queued with the current time. A second change to the same
     * package before reconnecting replaces that time, because it is a HashMap put.
     */
    private void scanPackage(final String packageName) {
        if (packageName == null) {
            return;
        }
        if (!isNetworkAvailable()) {
            this.pendingPackages.put(packageName, System.currentTimeMillis());
            return;
        }
        final long startTime = System.currentTimeMillis();
        // An exception from the engine is swallowed, so the install broadcast is neither reported
        // nor retried.
        try {
            this.engine.scanPackage(packageName, new ScanInfoCallback() {
                @Override
                public void onScanInfo(ScanInfo scanInfo) {
                    if (AntiVirusScanManager.this.isValidResult(scanInfo)) {
                        AntiVirusScanManager.this.addResult(scanInfo);
                        AntiVirusScanManager.this.reportPackageResult(scanInfo.packageName, false, System.currentTimeMillis() - startTime, false);
                    } else {
                        AntiVirusScanManager.this.reportPackageResult(packageName, true, System.currentTimeMillis() - startTime, false);
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    // Adds the entries whose package is not in the results yet.
    private void mergeResults(List<ScanInfo> list) {
        // Mutates list: entries whose package already appears in results are removed from it, and
        // existing entries win. Example: results [a], list [a, b] gives results [a, b] and leaves
        // list as [b]. Entries in list that repeat each other are all added.
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        // When results is empty the whole list is added as is, without the package check below.
        if (this.results.isEmpty()) {
            this.results.addAll(list);
            return;
        }
        ArrayList arrayList = new ArrayList(this.results.size());
        Iterator<ScanInfo> it = this.results.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().packageName);
        }
        ArrayList arrayList2 = new ArrayList(0);
        for (ScanInfo scanInfo : list) {
            if (arrayList.contains(scanInfo.packageName)) {
                arrayList2.add(scanInfo);
            }
        }
        list.removeAll(arrayList2);
        this.results.addAll(list);
    }

    /**
     * Wraps one result so that mergeResults applies the same rule: if the package already has an
     * entry, the new one is dropped. A reinstalled package therefore keeps its old entry unless
     * the remove event ran first.
     */
    private void addResult(ScanInfo scanInfo) {
        ArrayList arrayList = new ArrayList(0);
        arrayList.add(scanInfo);
        mergeResults(arrayList);
    }

    private static void reportScanDuration(long duration) {
        DataReporter.getInstance().report(AntiVirusEventBuilder.createNewEvent(true).setAction("10").setResult("").setEntry("").setScantime(duration + "").setList(null).setType(""));
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "后台扫描完成时间 :" + duration);
        }
    }

    // Tells the install monitor (UninstallReceiver) that the added package has been scanned.
    private void reportPackageResult(String packageName, boolean invalid, long elapsed, boolean deferred) {
        // setPackage limits delivery to this app. isreplace reads the REPLACING flag stored by
        // ReceiverRegistry, and it is false when no flag is stored for the package.
        appContext.sendBroadcast(new Intent("com.mcs.cleaner.install.safe", Uri.parse("package:" + packageName))
                .setPackage(appContext.getPackageName()).putExtra("packagename", packageName)
                .putExtra("isreplace", Boolean.TRUE.equals(ReceiverRegistry.replacingPackages.get(packageName))));
    }

    /**
     * Lets notifyListeners apply one callback to every pending listener without repeating the
     * loop.
     */
    private interface ListenerAction {
        void apply(ScanListenerAdapter scanListenerAdapter);
    }

    /**
     * All callbacks are empty by default. onStateChanged and onItem are final, so a subclass only
     * receives onCount, onError and onBatch, and the onItem forwarding in runScan reaches nothing.
     */
    public static class ScanListenerAdapter implements ScanProgressCallback {
        @Override
        public void onCount(int i) {
        }

        @Override
        public void onError(String str) {
        }

        @Override
        public final void onStateChanged(int i) {
        }

        @Override
        public void onBatch(List<ScanInfo> list) {
        }

        @Override
        public final void onItem(int i, ScanInfo scanInfo) {
        }
    }
}
