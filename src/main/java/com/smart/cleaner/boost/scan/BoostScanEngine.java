/*
 * Scans processes, enriches them and groups them by package into cleanable or kept app entries,
 * then reports those entries to a listener and stores them. The process source is either the
 * running processes or, in mode 4 on Android O and later, the installed processes; outside mode 4
 * an optional uid filter gets the list. Each process becomes a ProcessInfo that the enricher chain
 * fills in, and related infos then share their status values. Infos fold into one ProcessModel per
 * first package, where whitelist rules and extras decide skipped and cleanable. Each model then
 * gets service, battery and memory data. setScanMode must come before run, because scanMode picks
 * the source, the whitelist mode and the cache slot.
 */
package com.smart.cleaner.boost.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.batteryinfo.AppBatteryInfo;
import com.android.batteryinfo.BatteryInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.core.OomAdjReader;
import com.smart.cleaner.boost.core.ProcessManager;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.boost.ProcessCache;
import app.delegate.ProcessSetting;
import com.smart.cleaner.boost.process.base.enricher.ExtraEnricher;
import com.smart.cleaner.boost.process.base.enricher.PackageEnricher;
import com.smart.cleaner.boost.process.base.enricher.ProcessEnricher;
import com.smart.cleaner.boost.process.base.enricher.ServiceEnricher;
import com.smart.cleaner.boost.process.base.enricher.UsageEnricher;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import lib.common.log.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Runs one scan per run call and hands the listener onStart, then onItem for each entry, then
 * onPrepared and onComplete.
 */
public class BoostScanEngine extends BaseTask<ProcessSetting> {
    /**
     * The enrichers run in list order on each ProcessInfo. PackageEnricher is always first; the
     * service and usage enrichers, and optionally the extra one, are added only when scanLevel is
     * nonzero.
     */
    private ArrayList<ProcessEnricher> scanners;
    /**
     * Caps how many ProcessInfos buildProcessInfos keeps. It is set only for scanLevel 0, and 0
     * means no cap.
     */
    private int processLimit = 0;
    private boolean useProcessStats = false;
    /**
     * Also returned by getType, so a mode of 4 turns on battery collection in scanInternal.
     */
    private int scanMode = 1;

    /**
     * May be null, and is never applied to the installed-process list of mode 4.
     */
    private UidProcessFilter callback;
    /**
     * Assigned only when useDataManager is set, and saveResult reads it only under that same flag.
     */
    private MemoryInfoCache dataStore;

    public BoostScanEngine(Context context, ProcessSetting config, UidProcessFilter filter) {
        super(context, config);
        scanners = new ArrayList<>();
        this.callback = filter;
        scanners.add(new PackageEnricher(context));
        // A scanLevel of 0 is the light scan: only package enrichment, with the configured
        // processLimit cap.
        if (config.scanLevel != 0) {
            ServiceEnricher serviceEnricher = new ServiceEnricher(context);
            serviceEnricher.setDeepScan(true);
            UsageEnricher usageEnricher = new UsageEnricher(context);
            scanners.add(serviceEnricher);
            scanners.add(usageEnricher);
            if (config.extraScan) {
                scanners.add(new ExtraEnricher(context));
            }
        } else {
            processLimit = config.processLimit;
        }
        if (config.useDataManager) {
            useProcessStats = config.scanMemory;
        }
        // The value that lasts is scanMemory, whatever useDataManager is.
        useProcessStats = config.scanMemory;

        if (config.useDataManager) {
            dataStore = MemoryInfoCache.getInstance();
        }
    }


    /**
     * Every exception escapes to run, so a failure midway leaves the listener without onComplete
     * and stores nothing.
     */
    private void scanInternal(TaskListener taskListener) {
        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scanInternal==========================00");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long startTime = System.currentTimeMillis();

        List<ActivityManager.RunningAppProcessInfo> processList;
        if (scanMode == 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            processList = ProcessManager.getProvider().getInstalledProcesses(context);
        } else {
            processList = ProcessManager.getProvider().getRunningProcesses(context);
        }

        // The filter sees the raw system list before the scan reads it.
        if (callback !=null && scanMode != 4){
            callback.filter(processList);
        }

        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scanInternal==========================processList：null?"+(processList==null));
        // A null list still gives the listener its full callback sequence, with nulls. saveResult
        // receives null, so the mode is not marked as scanned.
        if (processList == null) {
            if (taskListener != null){
                taskListener.onStart();
                taskListener.onItem(null);
                taskListener.onPrepared(null);
                taskListener.onComplete(null);
            }
            saveResult(null);
            return;
        }

        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scanInternal==========================processList：size====" + processList.size());

        if (taskListener!=null){
            taskListener.onStart();
        }
        ArrayList<ProcessModel> proList = new ArrayList<>();

        // Grouping and status alignment happen inside buildProcessInfos, so the map is built from
        // statuses that are already aligned.
        ArrayList<ProcessModel.ProcessInfo> procInfoList = buildProcessInfos(processList);
        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scanInternal==========================procInfoList：size====" + (procInfoList != null ? procInfoList.size() : null));

        ArrayMap<String, ProcessModel> procMap = buildProcessMap(procInfoList);

        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scanInternal==========================procMap：size====" + (procMap != null ? procMap.size() : null));
        // buildProcessMap returns null for an empty info list. In that case proList stays empty
        // and no services are queried.
        if (procMap != null && procMap.size() > 0) {
            // At most 256 running services are fetched, once, and shared by every model.
            List<ActivityManager.RunningServiceInfo> svcList = am.getRunningServices(256);
            if (DebugFlag.isEnabled())
                Logger.debug("BoostScanEngine", "scanInternal==========================svcList：size====" + (svcList != null ? svcList.size() : null));

            Collection<ProcessModel> values = procMap.values();

            List<AppBatteryInfo> userBatteryInfo = null;
            // Battery usage is gathered only for scan mode 4. Every other mode leaves the model's
            // battery usage untouched.
            if (getType() == 4) {
                BatteryInfo batteryInfo = new BatteryInfo(BaseApplication.getContext());
                userBatteryInfo = batteryInfo.getAppBatteryInfos();
            }

            for (ProcessModel model : values) {
                // Skipped models stay in the map and reach proList, but they get no service
                // marking and no onItem call.
                if (!model.skipped) {
                    markServices(svcList, model);
                    if (taskListener != null) {
                        taskListener.onItem(model);
                    }
                }

                // Entries are matched by package name. If two entries share a package, the later
                // one wins.
                if (userBatteryInfo != null) {
                    for (AppBatteryInfo info : userBatteryInfo) {
                        if (model.getPackageName().equals(info.getPackageName())) {
                            model.setBatteryUsage(info.getUsage());
                        }
                    }
                }

            }
            proList.addAll(procMap.values());
        }

        if (DebugFlag.isEnabled()) {
            Logger.info("PeocessScanTask", "start--ord--proList.size:" + proList.size());
            Logger.infoFormat("PeocessScanTask", "start--ord--isCleanProtect:%s,isUseDataManager:%s", BoostStateHelper.isCleanProtect(scanMode), isEnabled());
        }

        // The loop walks backwards so that removing index i never shifts the indices still to
        // visit; for a size of 3 it visits 2, 1, 0. If the mode was recently cleaned, every model
        // is removed; otherwise only those whose shouldKeep is true.
        if (BoostStateHelper.isCleanProtect(scanMode) && isEnabled()) {
            for (int i = proList.size() - 1; i >= 0; i--) {
                ProcessModel model = proList.get(i);
                if (!BoostStateHelper.isRecentlyCleaned(scanMode)) {
                    if (model.shouldKeep()) {
                        proList.remove(i);
                    }
                } else {
                    proList.remove(i);
                }
            }
        }

        // The cache is handed to onPrepared before memory is filled in; refresh runs only after
        // all memory info has been set.
        ProcessCache cache = new ProcessCache();
        cache.setProcesses(proList);
        if (DebugFlag.isEnabled()) {
            Logger.info("PeocessScanTask", "start--ord--proList.size:" + proList.size());
        }

        if (taskListener != null) {
            taskListener.onPrepared(cache);
        }

        // Skipped models get no memory lookup.
        for (ProcessModel pro : proList) {
            if (!pro.skipped) {
                applyMemoryInfo(am, pro);
            }
        }
        cache.refresh();

        saveResult(cache);
        if (DebugFlag.isEnabled()) {
            Logger.info("PeocessScanTask", "start--ord--proList.size:" + (cache.getProcesses() != null ? cache.getProcesses().size() : 0));
        }

        if (taskListener != null) {
            taskListener.onComplete(cache);
        }
        long endTime = System.currentTimeMillis();
        if (DebugFlag.isEnabled()) {
            Logger.verbose("scanInternal", String.valueOf(endTime - startTime));
        }
    }

    /**
     * Must be called before run, because the mode is read throughout the scan and the save.
     */
    public void setScanMode(int processState) {
        scanMode = processState;
    }

    @Override
    public int getType() {
        return scanMode;
    }

    @Override
    public void run(TaskListener taskListener) {
        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scan==========================00");
        if (BoostStateHelper.isRecentlyCleaned(scanMode) && BoostStateHelper.isCleanProtect(scanMode) && isEnabled()) {
            if (DebugFlag.isEnabled())
                Logger.debug("BoostScanEngine", "scan==========================01");
            if (taskListener != null) {
                taskListener.onStart();
                taskListener.onItem(null);
                taskListener.onPrepared(null);
                taskListener.onComplete(null);
            }
            saveResult(null);
            return;
        }
        if (DebugFlag.isEnabled())
            Logger.debug("BoostScanEngine", "scan==========================02");
        // An exception is logged only in debug builds. Otherwise it is dropped, and the listener
        // may have received only part of its callbacks.
        try {
            scanInternal(taskListener);
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger.logException(e);
        }
    }


    /**
     * Returns a list that is never null, possibly empty, of enriched infos whose status values
     * have already been aligned by groupProcesses.
     */
    public ArrayList<ProcessModel.ProcessInfo> buildProcessInfos(List<ActivityManager.RunningAppProcessInfo> processList) {

        ArrayList<ProcessModel.ProcessInfo> infos = new ArrayList<>();
        int curUid = context.getApplicationInfo().uid;
        for (ActivityManager.RunningAppProcessInfo info : processList) {
            // Processes that share this app's own uid are never included.
            if (info.uid == curUid)
                continue;
            ProcessModel.ProcessInfo process = new ProcessModel.ProcessInfo();
            process.pid = info.pid;
            process.uid = info.uid;
            process.processName = info.processName;
            process.importance = info.importance;
            process.oomAdj = OomAdjReader.readOomAdj(process.pid);
            String[] pkgList = info.pkgList;
            if (pkgList != null) {
                process.packages.addAll(Arrays.asList(pkgList));
            }
            for (ProcessEnricher scanner : scanners) {
                scanner.enrich(process);
            }
            infos.add(process);
            // The limit is checked after adding, so with a limit of 10 the loop stops right after
            // the tenth info.
            if (processLimit != 0 && infos.size() >= processLimit)
                break;
        }
        groupProcesses(infos);
        return infos;
    }

    // Groups processes that share a package (or, before API 17, a uid) with the given one.
    private void collectRelatedProcesses(ProcessModel.ProcessInfo process, ArrayList<ProcessModel.ProcessInfo> processList) {

        boolean canUseUidCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
        boolean canUsePkgCheck = process.packages.size() > 0;
        ArrayList<ProcessModel.ProcessInfo> group = new ArrayList<>();
        group.add(process);
        boolean inGroup;
        // The loop walks backwards because it removes entries from the shared working list.
        // Removed entries are no longer offered to later calls.
        for (int i = processList.size() - 1; i >= 0; i--) {
            ProcessModel.ProcessInfo p = processList.get(i);
            // The same pid is the process itself, already in the group, so it is only taken off
            // the working list.
            if (process.pid == p.pid) {
                processList.remove(i);
            } else {
                inGroup = (canUseUidCheck && p.uid == process.uid);
                if (!inGroup && canUsePkgCheck) {
                    // Any single shared package name is enough. The break leaves only the inner
                    // loop, but inGroup stays true.
                    for (String pkgName : process.packages) {
                        for (String pkg : p.packages) {
                            if (pkgName.equals(pkg)) {
                                inGroup = true;
                                break;
                            }

                        }
                    }
                }

                if (inGroup) {
                    group.add(p);
                    processList.remove(i);
                }

            }
        }
        // A group with one member keeps its values unchanged in both branches of
        // propagateDependencies.
        propagateDependencies(group);
    }

    // Aligns the status values of all processes in one group.
    private void propagateDependencies(ArrayList<ProcessModel.ProcessInfo> processes) {
        // The maxima start at 0, so negative statuses never become the shared value.
        int maxHighStatus = 0;
        int maxLowStatus = 0;
        for (ProcessModel.ProcessInfo process : processes) {
            if (process.highStatus > maxHighStatus) {
                maxHighStatus = process.highStatus;
            }
            if (process.lowStatus > maxLowStatus) {
                maxLowStatus = process.lowStatus;
            }
        }

        // Example: highStatus values 0 and 2. With dependUid, the member at 0 gets a DependUid
        // extra of 1 and both members end at 2. Without it, the member at 0 only gets a lowStatus
        // of 1.
        if (config.dependUid) {
            for (ProcessModel.ProcessInfo process : processes) {
                if (process.highStatus < maxHighStatus) {
                    ProcessModel.ProcessExtra threadExtra = new ProcessModel.ProcessExtra();
                    threadExtra.key = "DependUid";
                    threadExtra.value = 1;
                    process.extras.add(threadExtra);
                }

                process.highStatus = maxHighStatus;
                process.lowStatus = maxLowStatus;
            }
        } else {
            if (maxHighStatus > 0) {
                for (ProcessModel.ProcessInfo process : processes) {
                    if (process.highStatus == 0) {
                        process.lowStatus = 1;
                    }
                }
            }
        }
    }

    /**
     * Returns null when a process has no packages, or when its first package is core, excluded,
     * missing or fails to load. Otherwise it returns the one model for that package, adding the
     * pid to it.
     */
    private ProcessModel getOrCreateModel(ArrayMap<String, ProcessModel> procMap, ProcessModel.ProcessInfo procInfo) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (procMap == null || procInfo == null) {
                return null;
            }

            ArrayList<String> pkgList = procInfo.packages;
            if (pkgList == null || pkgList.size() <= 0) {
                return null;
            }
        }
        // This check applies on every API level.
        if (procInfo.packages == null || procInfo.packages.isEmpty()) {
            return null;
        }
        // Only the first package keys the model, so a process listing packages a and b lands under
        // a.
        String pkgName = procInfo.packages.get(0);
        ProcessModel model = procMap.get(pkgName);
        if (model == null) {
            model = new ProcessModel();
            model.setPackageName(pkgName);
            model.setUid(procInfo.uid);
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
                if (packageInfo != null) {
                    // Rejected packages are never put in the map, so each later process of that
                    // package is looked up and rejected again.
                    if (PackageUtils.isCorePackage(packageInfo)) {
                        return null;
                    }
                    if (PackageUtils.isExcludedPackage(packageInfo)) {
                        return null;
                    }

                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    try {
                        if (appInfo != null) {
                            CharSequence label = appInfo.loadLabel(pm);
                            if (label != null) {
                                String appName = label.toString();
                                model.setAppName(appName);
                                // A label starting with "com." is marked not valid, as is an app
                                // whose labelRes is 0.
                                if (appName.startsWith("com.")) {
                                    model.setLabelValid(false);
                                }
                            }
                        }
                        if (appInfo.labelRes == 0) {
                            model.setLabelValid(false);
                        }
                    } catch (Resources.NotFoundException e) {
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                model.setLabelValid(false);
                // An uninstalled package drops the process entirely.
                return null;
            } catch (Exception ignore) {
                if (DebugFlag.isEnabled()) {
                    Logger.logException(ignore);
                }
                return null;
            }

            ApplicationInfo appInfo = PackageUtils.getApplicationInfo(context, pkgName);
            if (appInfo != null) {
                model.setFlags(appInfo.flags);
                // appType is 4 for system apps and 2 for all others.
                model.appType = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 4 : 2;
            }

            // The model is stored only after every check has passed.
            procMap.put(pkgName, model);
        }

        model.addPid(procInfo.pid);
        // The oom adj is overwritten for each process added, so the last process's value stays.
        model.setOomAdj(procInfo.oomAdj);
        return model;
    }

    /**
     * The groups are built from a copy that gets consumed as they form, while status changes land
     * on the shared info objects, so the caller's list sees them.
     */
    private void groupProcesses(ArrayList<ProcessModel.ProcessInfo> processList) {
        ArrayList<ProcessModel.ProcessInfo> data = new ArrayList<>(processList);
        for (ProcessModel.ProcessInfo process : processList) {
            collectRelatedProcesses(process, data);
        }
    }

    /**
     * Returns null for empty input. A model shared by several processes is judged again for each
     * one: skipped is only ever set to true, while cleanable and the status are overwritten by the
     * last process.
     */
    public ArrayMap<String, ProcessModel> buildProcessMap(List<ProcessModel.ProcessInfo> procInfoList) {
        if (procInfoList == null || procInfoList.size() == 0) {
            return null;
        }

        ArrayMap<String, ProcessModel> procMap = new ArrayMap<>();
        WhiteListManager wlManager = WhiteListManager.getInstance();
        wlManager.prepare(scanMode);

        for (ProcessModel.ProcessInfo processInfo : procInfoList) {
            ProcessModel procModel = getOrCreateModel(procMap, processInfo);
            if (procModel == null)
                continue;

            int status = wlManager.getStatus(scanMode, procModel.getPackageName());
            // With a rule, skip wins; keep means not cleanable; clean or force clean means
            // cleanable; any other rule falls back to highStatus. Without a rule, a highStatus of
            // 2 means skipped, 0 means cleanable, and 1 means not cleanable, with lowStatus
            // copied.
            if (StateFlags.hasRule(status)) {
                if (StateFlags.isSkip(status)) {
                    procModel.skipped = true;
                } else {
                    // Here lowStatus is copied before the keep or clean decision. In the branch
                    // with no rule it is copied only when the model is not skipped.
                    procModel.setLowStatus(processInfo.lowStatus);
                    if (StateFlags.isKeep(status)) {
                        procModel.setCleanable(false);
                    } else if (StateFlags.isClean(status) || StateFlags.isForceClean(status)) {
                        procModel.setCleanable(true);
                    } else {
                        if (processInfo.highStatus == 2) {
                            procModel.skipped = true;
                        } else {
                            procModel.setCleanable(processInfo.highStatus == 0);
                        }
                    }
                }
            } else {
                if (processInfo.highStatus == 2) {
                    procModel.skipped = true;
                } else {
                    procModel.setCleanable(processInfo.highStatus == 0);
                    procModel.setLowStatus(processInfo.lowStatus);
                }
            }


            // Keys are matched as exact strings, and unknown keys are ignored.
            ArrayList<ProcessModel.ProcessExtra> threadExtras = processInfo.extras;
            if (threadExtras != null && threadExtras.size() > 0) {
                for (ProcessModel.ProcessExtra threadExtra : processInfo.extras) {
                    if (TextUtils.isEmpty(threadExtra.key)) {
                        continue;
                    }

                    if (threadExtra.key.equals("Accout")) {
                        if (threadExtra.value == 0)
                            procModel.setAccount(true, threadExtra.value);
                    } else if (threadExtra.key.equals("UnuesdSvc")) {
                        if (threadExtra.value == 1)
                            procModel.setUnusedService(true);
                    } else if (threadExtra.key.equals("AbnormalMem")) {
                        procModel.setAbnormalMemory(true);
                    } else if (threadExtra.key.equals("CloudCtrl")) {
                        procModel.setCloudControlled(true);
                    } else if (threadExtra.key.equals("DefNotClean") || threadExtra.key.equals("AdviceKeep")) {
                        // Bit value 4 is added to the local status, which the model stores below
                        // together with the whitelist bits.
                        status |= 4;
                        if (threadExtra.key.equals("AdviceKeep"))
                            procModel.setAdviceKeep(threadExtra.value);
                    } else if (threadExtra.key.equals("SocialProc")) {
                        procModel.setSocialLevel(1);
                    } else if (threadExtra.key.equals("DependUid")) {
                        procModel.setDependUid(threadExtra.value == 1);
                    }
                }

            }
            procModel.setWhiteListStatus(status);
        }

        return procMap;
    }

    /**
     * Counts the running services whose component package equals the model's package.
     * lastActivityTime comes from the last match in list order, not the largest, and with no match
     * both values are 0.
     */
    private void markServices(List<ActivityManager.RunningServiceInfo> svcList, ProcessModel model) {
        if (svcList == null || model == null) {
            return;
        }

        int svcNum = 0;
        long lastActivityTime = 0;
        for (ActivityManager.RunningServiceInfo service : svcList) {
            if (service.service.getPackageName().equals(model.getPackageName())) {
                svcNum++;
                lastActivityTime = service.lastActivityTime;

                ServiceInfo svcInfo = null;
                try {
                    svcInfo = context.getPackageManager().getServiceInfo(service.service, 0);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger.logException(e);
                    }
                }

                // A foreground service that is exported with no permission is recorded as exported
                // and does not change the kill level. Any other foreground service sets WITH_ROOT.
                // A background service, or one whose ServiceInfo lookup failed, is only counted.
                if (service.foreground && svcInfo != null) {
                    boolean noPermissionRequired = TextUtils.isEmpty(svcInfo.permission);
                    if (svcInfo.exported && noPermissionRequired) {
                        model.addExportedService(service.service);
                        continue;
                    }
                    model.setKillLevel(ProcessModel.KILL_LEVEL.WITH_ROOT);
                }
            }
        }
        model.setServiceCount(svcNum);
        model.setLastActivityTime(lastActivityTime);
    }

    /**
     * All pids of the model go into one memory query, and nothing is set unless useProcessStats is
     * on.
     */
    private void applyMemoryInfo(ActivityManager am, ProcessModel model) {
        if (useProcessStats) {
            model.setMemoryInfo(MemoryUtils.getProcessMemoryInfos(am, model.getPids()));
        }
    }

    /**
     * Does nothing without useDataManager. A null result is still stored for the mode, but only a
     * non-null one marks it as scanned.
     */
    private void saveResult(ProcessCache proCache) {
        if (config.useDataManager) {
            dataStore.setMemoryInfo(scanMode, proCache);
            if (proCache != null) {
                BoostStateHelper.markScanned(scanMode);
            }
        }
    }
}
