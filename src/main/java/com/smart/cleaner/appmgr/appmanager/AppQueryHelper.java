package com.smart.cleaner.appmgr.appmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.util.DateUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app manager module's usage queries from the stored usage records: when an app was
 * last used, every user app with its usage, and the user apps left unused for some days.
 */
public class AppQueryHelper {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final AppUsageStore store;

    public AppQueryHelper() {
        this(BaseApplication.getContext());
    }

    public AppQueryHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = new AppUsageStore(this.context);
    }

    private Map<String, AppUsedFreqInfo> usageByPackage() {
        Map<String, AppUsedFreqInfo> map = new HashMap<>();
        try {
            for (AppUsedFreqInfo info : store.queryFreqInfos()) {
                map.put(info.getPackageName(), info);
            }
        } catch (Exception e) {
            // an unreadable store counts as no usage
        }
        return map;
    }

    /** When the app was last opened (ms), or -1 when it has no record. */
    public long getAppTime(String packageName) {
        if (packageName == null) {
            return -1;
        }
        AppUsedFreqInfo info = usageByPackage().get(packageName);
        return info == null || info.getLastTime() <= 0 ? -1 : info.getLastTime();
    }

    private List<PackageInfo> userPackages() {
        List<PackageInfo> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> all = pm.getInstalledPackages(0);
        if (all == null) {
            return result;
        }
        for (PackageInfo info : all) {
            if (info.applicationInfo == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            result.add(info);
        }
        return result;
    }

    private static AppUsedInfoRecord toRecord(PackageInfo pkg, AppUsedFreqInfo usage) {
        AppUsedInfoRecord record = AppUsedInfoRecord.createToday(pkg.packageName);
        record.time = System.currentTimeMillis();
        if (usage != null) {
            record.freqInfo.setDuration(usage.getDuration());
            record.freqInfo.setOpenCount(usage.getOpenCount());
            record.freqInfo.setLastTime(usage.getLastTime());
        }
        record.freqInfo.setVersionCode(pkg.versionCode);
        return record;
    }

    /** One record per installed user app, carrying its total usage. */
    public List<AppUsedInfoRecord> getAllApps() {
        Map<String, AppUsedFreqInfo> usage = usageByPackage();
        List<AppUsedInfoRecord> result = new ArrayList<>();
        for (PackageInfo pkg : userPackages()) {
            result.add(toRecord(pkg, usage.get(pkg.packageName)));
        }
        return result;
    }

    /**
     * The installed user apps not opened in the last {@code days} days. An app never opened counts
     * from its install (or last update) time.
     */
    public List<AppUsedInfoRecord> getUnusedApps(int days) {
        Map<String, AppUsedFreqInfo> usage = usageByPackage();
        long now = System.currentTimeMillis();
        long limit = days * DAY_MS;
        List<AppUsedInfoRecord> result = new ArrayList<>();
        for (PackageInfo pkg : userPackages()) {
            AppUsedFreqInfo info = usage.get(pkg.packageName);
            long last = info != null && info.getLastTime() > 0 ? info.getLastTime()
                    : Math.max(pkg.firstInstallTime, pkg.lastUpdateTime);
            if (now - last >= limit) {
                AppUsedInfoRecord record = toRecord(pkg, info);
                record.recordDate = DateUtil.formatDate(new Date(now));
                result.add(record);
            }
        }
        return result;
    }
}
