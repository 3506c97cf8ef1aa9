package com.smart.cleaner.boost.engine.data;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.smart.cleaner.boost.core.LauncherDetector;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One running app (package) found by a process scan, with every process of it folded in.
 *
 * The scan engines fill it: identity (package, label, uid, pids, app flags), what the filters and
 * enrichers learnt (keep advice, account, social, cloud control, unused services, abnormal memory),
 * the white list mark and whether cleaning it is recommended. Lists and the clean step then read it
 * and keep the user's check state on it. Memory is in bytes.
 */
public class ProcessModel {

    /** appType of a system app. */
    public static final int APP_TYPE_SYSTEM = 4;
    /** appType of a user app. */
    public static final int APP_TYPE_USER = 2;

    /** How hard the app is to stop. */
    public enum KILL_LEVEL {
        /** Stopped by the normal kill calls. */
        NORMAL,
        /** Holds a foreground service only stoppable with root. */
        WITH_ROOT
    }

    /** One scanned process before processes are folded into models. */
    public static class ProcessInfo {
        public int pid;
        public int uid;
        public String processName;
        public int importance;
        public int oomAdj;
        /** Packages running in the process; pkgList is the same list. */
        public ArrayList<String> packages = new ArrayList<String>();
        public ArrayList<String> pkgList = packages;
        /** 0 clean, 1 keep, 2 leave out of the list; set by the filters of ProcessScanTask. */
        public int keepLevel;
        /** 1 when a related process is kept. */
        public int relatedKeepLevel;
        public ArrayList<KeepInfo> keepInfos = new ArrayList<KeepInfo>();
        /** The same levels as keepLevel / relatedKeepLevel, set by the enrichers of BoostScanEngine. */
        public int highStatus;
        public int lowStatus;
        public ArrayList<ProcessExtra> extras = new ArrayList<ProcessExtra>();
    }

    /** A reason a filter found to keep (or not) a process, e.g. type "Accout" or "AdviceKeep". */
    public static class KeepInfo {
        public String type;
        public int value;
    }

    /** A reason an enricher found, keyed like KeepInfo.type. */
    public static class ProcessExtra {
        public String key;
        public int value;
    }

    // ---- public state read directly by lists and engines ----

    /** Left out of results (an active white list entry or a level-2 process). */
    public boolean skipped;
    /** The user chose to ignore it. */
    public boolean ignored;
    /** Chosen in a white list screen. */
    public boolean selected;
    /** Is on the user's white list. */
    public boolean whiteListed;
    /** True for system apps; follows setFlags. */
    public boolean isSystem;
    /** APP_TYPE_SYSTEM or APP_TYPE_USER, 0 when unknown. */
    public int appType;
    /** The white list mark (StateFlags bits) as last computed for this model. */
    public int killType;
    /** -1 for a section header row in grouped lists. */
    public int sectionType;
    /** Row type for lists that group models. */
    public int type;

    // ---- identity ----

    private String packageName;
    private String appName;
    private boolean labelValid = true;
    private int uid;
    private int flags;
    private final ArrayList<Integer> pids = new ArrayList<Integer>();
    private final ArrayList<Integer> oomAdjs = new ArrayList<Integer>();
    private int oomAdj;

    // ---- what the scan found ----

    private boolean recommended;
    private int lowStatus;
    private boolean account;
    private boolean unusedService;
    private boolean abnormalMemory;
    private boolean cloudControlled;
    private int adviceKeep;
    private int socialLevel;
    private boolean dependUid;
    private KILL_LEVEL killLevel = KILL_LEVEL.NORMAL;
    private final ArrayList<ComponentName> exportedServices = new ArrayList<ComponentName>();
    private int serviceCount;
    private long lastActivityTime;
    private Boolean launcher;

    // ---- figures and user state ----

    private long memorySize;
    private double powerUsage;
    private boolean checked;

    public ProcessModel() {
    }

    // ---- identity ----

    public String getPackageName() {
        return packageName;
    }

    public String getPkgName() {
        return packageName;
    }

    public void setPkgName(String packageName) {
        setPackageName(packageName);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        this.launcher = null;
    }

    /** The label; the package name when no label was loaded. */
    public String getAppName() {
        return appName != null ? appName : packageName;
    }

    public String getLabel() {
        return getAppName();
    }

    public String getTitle() {
        return getAppName();
    }

    public void setTitle(String title) {
        this.appName = title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLabelValid(boolean labelValid) {
        this.labelValid = labelValid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** Sets the ApplicationInfo flags of the app (and with them isSystem). */
    public void setFlags(int flags) {
        this.flags = flags;
        this.isSystem = (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public void setAppFlags(int flags) {
        setFlags(flags);
    }

    /** The white list mark (StateFlags bits), which the white list screens read as the flags. */
    public int getFlags() {
        return killType;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public boolean isSystemProcess() {
        return isSystem;
    }

    public void addPid(int pid) {
        if (!pids.contains(pid)) {
            pids.add(pid);
        }
    }

    /** All pids of the app. */
    public int[] getPids() {
        int[] result = new int[pids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pids.get(i);
        }
        return result;
    }

    public int[] getPid() {
        return getPids();
    }

    public void addOomAdj(int oomAdj) {
        oomAdjs.add(oomAdj);
        this.oomAdj = oomAdj;
    }

    public void setOomAdj(int oomAdj) {
        this.oomAdj = oomAdj;
    }

    // ---- scan findings ----

    /** Whether cleaning this app is recommended. */
    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommendClean(boolean recommended) {
        this.recommended = recommended;
    }

    public void setCleanable(boolean cleanable) {
        this.recommended = cleanable;
    }

    public boolean isCleanable() {
        return recommended;
    }

    public boolean isSuggested() {
        return recommended;
    }

    /** Recommended models are shown however they are marked. */
    public boolean isProtected() {
        return recommended;
    }

    public boolean isImportant() {
        return recommended;
    }

    public boolean isAlwaysShown() {
        return recommended;
    }

    /** Not recommended for cleaning: kept by default. */
    public boolean shouldKeep() {
        return !recommended;
    }

    public boolean isExcluded() {
        return !recommended;
    }

    /** Apps without a proper label are not offered in white list screens. */
    public boolean isHidden() {
        return !labelValid;
    }

    public void setRelatedKeepLevel(int level) {
        this.lowStatus = level;
    }

    public void setLowStatus(int level) {
        this.lowStatus = level;
    }

    /** 1 when a related process is kept. */
    public int getPriority() {
        return lowStatus;
    }

    public void setAccount(boolean account, int value) {
        this.account = account;
    }

    /** 1 when the app holds a signed-in account, else 0. */
    public int getLoginType() {
        return account ? 1 : 0;
    }

    public int getKeepType() {
        return getLoginType();
    }

    public void setUnusedService(boolean unusedService) {
        this.unusedService = unusedService;
    }

    public void setAbnormalMemory(boolean abnormalMemory) {
        this.abnormalMemory = abnormalMemory;
    }

    public void setCloudControl(boolean cloudControlled) {
        this.cloudControlled = cloudControlled;
    }

    public void setCloudControlled(boolean cloudControlled) {
        this.cloudControlled = cloudControlled;
    }

    /** Whether the cloud rules name this app. */
    public boolean isMcProcess() {
        return cloudControlled;
    }

    /** Why keeping is advised: 1 library, 2 contacts, 3 clock, 4 weather, 0 none. */
    public void setAdviceKeep(int adviceKeep) {
        this.adviceKeep = adviceKeep;
    }

    public int getBindType() {
        return adviceKeep;
    }

    public int getType() {
        return adviceKeep;
    }

    public void setSocialProcess(int level) {
        this.socialLevel = level;
    }

    public void setSocialLevel(int level) {
        this.socialLevel = level;
    }

    public int getSocialType() {
        return socialLevel;
    }

    public void setDependUid(boolean dependUid) {
        this.dependUid = dependUid;
    }

    /** Raised to the keep level of another process of its group. */
    public boolean isSpecial() {
        return dependUid;
    }

    public void setKillLevel(KILL_LEVEL killLevel) {
        this.killLevel = killLevel;
    }

    /** 0 when the app can be stopped normally, 1 when it needs root. */
    public int getStatus() {
        return killLevel == null ? 0 : killLevel.ordinal();
    }

    public void addExportedService(ComponentName service) {
        if (service != null && !exportedServices.contains(service)) {
            exportedServices.add(service);
        }
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setLastActivityTime(long time) {
        this.lastActivityTime = time;
    }

    public void setLastServiceActivityTime(long time) {
        this.lastActivityTime = time;
    }

    /** Whether the package is a home screen app. */
    public boolean isLauncher() {
        if (launcher == null) {
            boolean result = false;
            if (packageName != null && BaseApplication.getContext() != null) {
                try {
                    result = LauncherDetector.getHomeLaunchers(BaseApplication.getContext()).contains(packageName);
                } catch (Exception ignored) {
                }
            }
            launcher = result;
        }
        return launcher;
    }

    // ---- white list mark ----

    public void setWhiteListStatus(int mark) {
        this.killType = mark;
    }

    public void setWhiteMark(int mark) {
        this.killType = mark;
    }

    public void setMark(int mark) {
        this.killType = mark;
    }

    public int getMark() {
        return killType;
    }

    public void setMarkFlag(int mark) {
        this.killType = mark;
    }

    public void setKillType(int mark) {
        this.killType = mark;
    }

    public int getKillType() {
        return killType;
    }

    public int getState() {
        return killType;
    }

    public boolean isStateIgnored() {
        return ignored;
    }

    public boolean isInWhiteList() {
        return whiteListed || StateFlags.hasActiveFlag(killType);
    }

    // ---- figures ----

    /** Sums the PSS of the given per-process memory infos as bytes. */
    public void setMemoryInfo(Debug.MemoryInfo[] infos) {
        long totalKb = 0;
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                if (info != null) {
                    totalKb += info.getTotalPss();
                }
            }
        }
        this.memorySize = totalKb * 1024;
    }

    public void setMemorySize(long bytes) {
        this.memorySize = bytes;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public double getMemory() {
        return memorySize;
    }

    public long getSize() {
        return memorySize;
    }

    public void setBatteryUsage(double usage) {
        this.powerUsage = usage;
    }

    public double getPowerUsage() {
        return powerUsage;
    }

    // ---- user state ----

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "ProcessModel[" + packageName + ", pids=" + pids + ", memory=" + memorySize
                + ", recommended=" + recommended + ", mark=" + killType + "]";
    }
}
