/*
 * Scans running processes into per-package models. run gets the process list from the
 * ProcessManager provider, and collectProcesses turns each entry whose uid differs from this app's
 * into a ProcessInfo and passes it through the filter chain. groupRelated and unifyPriorities then
 * give related processes a shared keep level. buildModelMap folds the processes into one
 * ProcessModel per first package name and applies white-list marks and keep infos, after which run
 * adds running-service data. The result is wrapped in a ProcessCache, stored in MemoryInfoCache
 * when the config is enabled, and reported through TaskListener events in a fixed order.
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

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.OomAdjReader;
import com.smart.cleaner.boost.core.ProcessManager;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.engine.data.ProcessModel.KeepInfo;
import com.smart.cleaner.boost.engine.data.ProcessModel.ProcessInfo;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.process.model.filter.ExtraProcessFilter;
import com.smart.cleaner.boost.process.model.filter.ForegroundProcessFilter;
import device.prefs.ProcessFilter;
import com.smart.cleaner.boost.process.model.filter.ServiceProcessFilter;
import com.smart.cleaner.boost.process.model.filter.SystemProcessFilter;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.PackageUtils;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ProcessScanTask extends BaseTask<ProcessTaskConfig> {
    /**
     * Filters run in insertion order on every collected process. Their boolean results are not
     * used by this class.
     */
    private ArrayList<ProcessFilter> tasks = new ArrayList<ProcessFilter>();
    /**
     * Set only when config.enabled is true at construction; persist checks the same flag before
     * using it.
     */
    private MemoryInfoCache store = null;
    /**
     * 需要扫描的进程最大数目 为0表示无限制
     */
    private int maxCount = 0;
    /**
     * Only tested for null in run; the filtering itself is done by the shared instance from
     * UidProcessFilter.getInstance(2).
     */
    private UidProcessFilter uidFilter;

    /**
     * config must not be null, because initialize reads its flags straight away.
     */
    public ProcessScanTask(Context context, ProcessTaskConfig config, UidProcessFilter listener) {
        super(context, config);
        initialize(listener);
    }

    @Override
    public int getType() {
        // The same type value keys the white-list reload and mark lookups in buildModelMap and the
        // MemoryInfoCache slot written by persist.
        return 2;
    }

    /**
     * Events arrive in this order: onStart, onItem for each non-skipped model, onPrepared with the
     * cache, then onComplete after the cache is finished and persisted. Any Throwable is logged
     * and ends the run with no further events.
     */
    @Override
    public void run(TaskListener listener) {
        ArrayList<ProcessModel> procList;
        androidx.collection.ArrayMap<String, ProcessModel> modelMap;
        List<ActivityManager.RunningServiceInfo> sysServiceInfos;
        ActivityManager am;
        List<ActivityManager.RunningAppProcessInfo> sysProcessInfos;
        ArrayList<ProcessInfo> procInfos;
        try {

            am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            sysProcessInfos = ProcessManager.getProvider().getRunningProcesses(context);
            if (uidFilter != null) {
                UidProcessFilter task = UidProcessFilter.getInstance(2);
                task.filter(sysProcessInfos);
            }

            // With no process list, the listener still receives all four events, each with null,
            // so a caller waiting for onComplete is not left waiting.
            if (sysProcessInfos == null) {
                if (listener != null) {
                    listener.onStart();
                    listener.onItem(null);
                    listener.onPrepared(null);
                    listener.onComplete(null);
                    persist(null);
                }
                return;
            }

            if (listener != null) {
                listener.onStart();
            }

            procList = new ArrayList<ProcessModel>();

            // Returns filtered ProcessInfo objects that are already grouped and have unified keep
            // levels.
            procInfos = collectProcesses(sysProcessInfos);

            // Returns null when nothing was collected; the check below treats that like an empty
            // map, so procList stays empty.
            modelMap = buildModelMap(procInfos);

            if (modelMap != null && modelMap.size() > 0) {
                // Services are fetched once, up to 256 entries (the API's maximum-count argument),
                // and shared across all models.
                sysServiceInfos = am.getRunningServices(256);

                for (ProcessModel p : modelMap.values()) {
                    // Skipped models get no service info and no onItem, but the addAll below still
                    // puts them in procList.
                    if (p.skipped) {
                        continue;
                    }
                    // 更新进程的服务信息
                    fillServiceInfo(sysServiceInfos, p);
                    //onItem通知,此处允许为空

                    if (listener != null) {
                        listener.onItem(p);
                    }
                }

                procList.addAll(modelMap.values());
            }

            // The cache wraps procList even when the list is empty.
            ProcessCache cache = new ProcessCache();
            cache.setProcesses(procList);
            if (DebugFlag.isEnabled()) {
                Logger2.info("PeocessScanTask", "start--ord--proList.size:" + procList.size());
            }
            if (listener != null) {
                // onPrepared receives the cache before finish() and persist run; onComplete
                // receives it only after both.
                listener.onPrepared(cache);
            }

            cache.finish();
            persist(cache);

            if (listener != null) {
                listener.onComplete(cache);
            }
        } catch (Throwable t) {
            // Because Throwable is caught here, a failure at any step skips the remaining events
            // and persist.
            Logger2.error(t);
        }

    }

    /**
     * Filter order is system, foreground, service, then the extra filter (only when
     * config.withExtraFilter is true), with the null filter last.
     */
    private void initialize(UidProcessFilter listener) {
        uidFilter = listener;
        tasks.add(new SystemProcessFilter(context));
        tasks.add(new ForegroundProcessFilter(context));
        tasks.add(new ServiceProcessFilter(context));
        if (config.withExtraFilter) {
            tasks.add(new ExtraProcessFilter(context));
        }
        tasks.add(new NullProcessFilter(context));
        // store stays null for a disabled config, which persist relies on by checking
        // config.enabled again.
        if (config.enabled) {
            store = MemoryInfoCache.getInstance();
        }
    }

    /**
     * Decides for each model whether it is skipped or recommended for cleaning, then copies
     * keep-info flags onto it. Once any process of a package sets skipped, it stays set, because
     * this loop never clears it.
     */
    private androidx.collection.ArrayMap<String, ProcessModel> buildModelMap(
            List<ProcessInfo> procInfos) {
        // Null or empty input returns null rather than an empty map.
        if (procInfos == null || procInfos.size() == 0) {
            return null;
        }

        androidx.collection.ArrayMap<String, ProcessModel> modelMap = new androidx.collection.ArrayMap<String, ProcessModel>();
        WhiteListManager blm;
        blm = WhiteListManager.getInstance();
        // 清掉之前的白名单缓存
        blm.reloadCache(getType());

        for (ProcessInfo p : procInfos) {
            // 以第一个包名作为此进程的包名
            ProcessModel model = findOrCreateModel(modelMap, p);
            if (model == null) {
                // 不需要被扫描，即不进入modelMap
                continue;
            }

            // 获取白名单标记，并为每个 Model 进行设值
            int mark = blm.getMark(getType(), model.getPackageName());
            // The white-list can override keep level only when the mark has high bits. An active
            // flag skips the package, a secondary flag forbids recommending it, and a pending or
            // clear flag forces recommending it. Otherwise the keep-level rule applies.
            if (StateFlags.hasHighBits(mark)) {
                if (StateFlags.hasActiveFlag(mark)) {
                    // 含有活动中的标记,则放过
                    model.skipped = true;
                } else {
                    model.setRelatedKeepLevel(p.relatedKeepLevel);
                    if (StateFlags.hasSecondaryFlag(mark)) {
                        model.setRecommendClean(false);
                    } else {
                        if (StateFlags.hasPending(mark) || StateFlags.hasClearFlag(mark)) {
                            model.setRecommendClean(true);
                        } else {
                            if (p.keepLevel == 2) {
                                model.skipped = true;
                            } else {
                                model.setRecommendClean(p.keepLevel == 0);
                            }
                        }
                    }
                }
            } else {
                // Example: a process at keep level 0 is recommended for cleaning, one at level 2
                // is skipped entirely, and one at any other level is listed but not recommended.
                if (p.keepLevel == 2) {
                    model.skipped = true;
                } else {
                    model.setRecommendClean(p.keepLevel == 0);
                    model.setRelatedKeepLevel(p.relatedKeepLevel);
                }
            }

            ArrayList<KeepInfo> keepInfos = p.keepInfos;

            // Types are matched by exact string; entries with an empty type and unknown types are
            // ignored.
            if (keepInfos != null && keepInfos.size() > 0) {
                for (KeepInfo k : p.keepInfos) {
                    if (TextUtils.isEmpty(k.type)) {
                        continue;
                    }

                    if (k.type.equals("Accout")) {
                        if (k.value == 0)
                            model.setAccount(true, k.value);
                        continue;
                    }

                    if (k.type.equals("UnuesdSvc")) {
                        if (k.value == 1) {
                            model.setUnusedService(true);
                        }
                        continue;
                    }

                    if (k.type.equals("AbnormalMem")) {
                        model.setAbnormalMemory(true);
                        continue;
                    }

                    if (k.type.equals("CloudCtrl")) {
                        model.setCloudControl(true);
                        continue;
                    }
                    if (k.type.equals("DefNotClean") || k.type.equals("AdviceKeep")) {
                        // ORs 4 into the local mark (0 becomes 4, 1 becomes 5). The white-list
                        // decision above already used the original mark, so this bit only reaches
                        // setWhiteMark and does not change skip or recommendation here.
                        mark |= 4;
                        if (k.type.equals("AdviceKeep")) {
                            // 建议保留
                            model.setAdviceKeep(k.value);
                        }

                        continue;
                    }

                    if (k.type.equals("SocialProc")) {
                        model.setSocialProcess(1);
                        continue;
                    }

                    // unifyPriorities adds DependUid entries with value 1 to processes it raised
                    // to their group's level, so those processes get true here.
                    if (k.type.equals("DependUid")) {
                        model.setDependUid(k.value == 1);
                    }
                }
            }

            // The stored mark is the white-list mark plus any bit added by the keep infos above.
            model.setWhiteMark(mark);
        }

        return modelMap;
    }

    // 保存扫描结果
    private void persist(ProcessCache cache) {
        // Does nothing for a disabled config. A null cache is handed to the store as is.
        if (config.enabled) {
            store.setMemoryInfo(getType(), cache);
        }
    }

    /**
     * Drops every process sharing this app's uid, reads each remaining process's OOM adjustment by
     * pid, copies its package list, and applies the whole filter chain before grouping.
     */
    private ArrayList<ProcessInfo> collectProcesses(List<ActivityManager.RunningAppProcessInfo> sysProcessInfos) {
        ArrayList<ProcessInfo> procInfos = new ArrayList<ProcessInfo>();

        ActivityManager.RunningAppProcessInfo sysProcInfo;

        int mUid = context.getApplicationInfo().uid;
        for (Iterator<ActivityManager.RunningAppProcessInfo> it = sysProcessInfos
                .iterator(); it.hasNext(); ) {
            sysProcInfo = it.next();
            // 淘汰掉自己的进程
            if (sysProcInfo.uid == mUid) {
                continue;
            }

            // 读取进程信息
            ProcessInfo procInfo = new ProcessInfo();
            procInfo.pid = sysProcInfo.pid;
            procInfo.uid = sysProcInfo.uid;
            procInfo.processName = sysProcInfo.processName;
            procInfo.importance = sysProcInfo.importance;
            procInfo.oomAdj = OomAdjReader.readOomAdj(procInfo.pid);

            if (sysProcInfo.pkgList != null) {
                procInfo.pkgList.addAll(Arrays.asList(sysProcInfo.pkgList));
            }

            // 应用具体的过滤器
            for (ProcessFilter filter : tasks) {
                filter.filter(procInfo);
            }

            procInfos.add(procInfo);

            // A maxCount of 0 means no limit. With 5, the loop stops once the fifth kept process
            // is added, and own-uid entries do not count toward that limit.
            if (maxCount != 0) {
                if (procInfos.size() >= maxCount) {
                    break;
                }
            }
        }

        // 合并相关进程
        groupRelated(procInfos);

        return procInfos;
    }

    /**
     * Each process is merged against a shrinking copy, because mergeRelated removes the process
     * and its relatives from cachedList. Example: if A and B share a package, the first pass
     * groups {A, B}; the pass for B then finds neither and unifies B alone, which leaves it
     * unchanged.
     */
    private void groupRelated(ArrayList<ProcessInfo> procInfos) {
        ArrayList<ProcessInfo> cachedList = new ArrayList<ProcessInfo>(procInfos);

        for (ProcessInfo p : procInfos) {
            mergeRelated(p, cachedList);
        }
    }

    /**
     * A process is related when it shares any package name with procInfo, or has the same uid
     * below API 17. The loop runs backwards so that remove(i) does not shift indexes still to be
     * visited.
     */
    private void mergeRelated(ProcessInfo procInfo, ArrayList<ProcessInfo> procInfos) {
        ProcessInfo temp;
        boolean isRelative;
        boolean byProcess;
        boolean hasPackages;
        ArrayList<ProcessInfo> mergedList = new ArrayList<ProcessInfo>();
        // 低版本系统上同 uid 的进程视为相关进程
        byProcess = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
        hasPackages = procInfo.pkgList.size() > 0;
        mergedList.add(procInfo);

        for (int i = procInfos.size() - 1; i >= 0; i--) {
            temp = procInfos.get(i);
            // Matching on pid removes procInfo's own entry from the shared list without adding it
            // to mergedList a second time.
            if (procInfo.pid == temp.pid) {
                procInfos.remove(i);
                continue;
            }

            isRelative = false;

            if (byProcess && temp.uid == procInfo.uid) {
                isRelative = true;
            }

            if (!isRelative) {
                if (hasPackages) {
                    // The break exits only the inner loop, and isRelative stays true after that.
                    for (String pn : procInfo.pkgList) {
                        for (String pn2 : temp.pkgList) {
                            if (pn.equals(pn2)) {
                                isRelative = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (isRelative) {
                mergedList.add(temp);
                procInfos.remove(i);
            }
        }

        unifyPriorities(mergedList);
    }

    /**
     * Example: a group with keep levels 0, 1 and 2 has a maximum of 2. With unifyPriority, all
     * three become 2, and the two raised processes get a DependUid keep info with value 1. Without
     * it, only the level-0 process changes, getting relatedKeepLevel 1.
     */
    private void unifyPriorities(ArrayList<ProcessInfo> procInfos) {
        // 同组进程统一为组内最高的保留级别
        int procInfosMaxProcValue = 0, procInfosProcValue = 0, procInfosMaxRelatedValue = 0;

        // 取同组进程的最大值
        for (ProcessInfo p : procInfos) {
            procInfosProcValue = p.keepLevel;
            if (procInfosProcValue > procInfosMaxProcValue) {
                procInfosMaxProcValue = procInfosProcValue;
            }

            procInfosMaxRelatedValue = p.relatedKeepLevel > procInfosMaxRelatedValue ? p.relatedKeepLevel : procInfosMaxRelatedValue;
        }


        // Every member also receives the group's highest relatedKeepLevel.
        if (config.unifyPriority) {
            for (ProcessInfo p : procInfos) {
                if (p.keepLevel < procInfosMaxProcValue) {
                    KeepInfo keepInfo = new KeepInfo();
                    keepInfo.type = "DependUid";
                    keepInfo.value = 1;
                    p.keepInfos.add(keepInfo);
                }

                p.keepLevel = procInfosMaxProcValue;
                p.relatedKeepLevel = procInfosMaxRelatedValue;
            }
        } else {
            if (procInfosMaxProcValue > 0) {
                for (ProcessInfo p : procInfos) {
                    if (p.keepLevel == 0) {
                        p.relatedKeepLevel = 1;
                    }
                }
            }
        }
    }

    /**
     * Keys the model by the first package of the process. Returns null, which keeps the process
     * out of the map, when there are no packages, the package is the host or an excluded one, or
     * the package lookup throws. An existing model only gains the pid and OOM adjustment, so a
     * package with three processes yields one model holding three pids.
     */
    private ProcessModel findOrCreateModel(androidx.collection.ArrayMap<String, ProcessModel> modelMap,
                                           ProcessInfo procInfo) {
        PackageManager pm;
        ProcessModel model = null;
        String pkgName = null;

        // 对进程的包名进行限制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (modelMap == null || procInfo == null) {
                return null;
            }

            if (procInfo.pkgList == null || procInfo.pkgList.size() <= 0) {
                return null;
            }
        }

        if (procInfo.pkgList == null || procInfo.pkgList.size() <= 0) {
            return null;
        }

        pkgName = procInfo.pkgList.get(0);
        model = modelMap.get(pkgName);
        if (model == null) {
            model = new ProcessModel();
            model.setPackageName(pkgName);
            model.setUid(procInfo.uid);

            try {
                pm = context.getPackageManager();
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(pkgName, 0);

                if (packageInfo != null) {
                    if (PackageUtils.isHostPackage(packageInfo)) {
                        return null;
                    }
                    if (PackageUtils.isExcludedPackage(packageInfo)) {
                        return null;
                    }

                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    CharSequence labelCS;
                    try {
                        if (appInfo != null) {
                            labelCS = appInfo.loadLabel(pm);
                            if (labelCS != null) {
                                String label = labelCS.toString();
                                model.setAppName(label);

                                // 以包名形式显示的应用名视为无效
                                if (label.startsWith("com.")) {
                                    model.setLabelValid(false);
                                }
                            }
                        }
                        if (appInfo.labelRes == 0) {
                            model.setLabelValid(false);
                        }
                    } catch (Resources.NotFoundException nfe) {
                        // 应用名加载失败时忽略
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                // A package the package manager cannot find keeps this process out of the scan.
                model.setLabelValid(false);
                return null;
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
                return null;
            }

            // Flags come from a separate lookup through PackageUtils. Without an ApplicationInfo,
            // appFlags and appType are not set here.
            ApplicationInfo appinfo = PackageUtils.getApplicationInfo(context, pkgName);

            if (appinfo != null) {
                model.setAppFlags(appinfo.flags);
                // Apps with FLAG_SYSTEM set get appType 4; all others get 2.
                model.appType = (appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 4 : 2;
            }
            // Only accepted packages are cached, so a rejected package is looked up again for each
            // of its processes.
            modelMap.put(pkgName, model);
        }

        model.addPid(procInfo.pid);
        model.addOomAdj(procInfo.oomAdj);
        return model;
    }

    /**
     * Counts running services whose component belongs to the model's package and records the
     * lastActivityTime of the last match in list order. Among foreground services, an exported one
     * with no required permission is recorded as exported; any other sets kill level WITH_ROOT.
     */
    private void fillServiceInfo(List<ActivityManager.RunningServiceInfo> sysServiceInfos, ProcessModel p) {
        // 设置服务的关联属性
        if (sysServiceInfos == null || p == null) {
            return;
        }

        ServiceInfo si;
        int count = 0;
        long timestamp = 0;
        for (ActivityManager.RunningServiceInfo rsi : sysServiceInfos) {
            if (rsi.service.getPackageName().equals(
                    p.getPackageName())) {
                count++;
                timestamp = rsi.lastActivityTime;

                si = null;
                try {
                    // If this throws, si stays null, so the service is counted but not classified.
                    si = context.getPackageManager()
                            .getServiceInfo(rsi.service, 0);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error(e);
                    }
                }

                if (rsi.foreground && si != null) {
                    if (si.exported == true && TextUtils.isEmpty(si.permission)) {
                        p.addExportedService(rsi.service);
                    } else {
                        p.setKillLevel(ProcessModel.KILL_LEVEL.WITH_ROOT);
                    }
                }
            }
        }

        // With no matching service, both the count and the time stay 0.
        p.setServiceCount(count);
        p.setLastServiceActivityTime(timestamp);
    }
}
