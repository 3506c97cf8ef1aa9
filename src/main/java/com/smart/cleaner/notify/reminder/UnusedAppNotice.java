/*
 * Builds the list of installed apps that count as long unused for the app-management notice.
 * Package names come from AppUsageClient's unused-app records for the configured day count and are
 * deduplicated. They are then resolved through PackageManagerHelper, built into
 * InstalledPackageInfo objects and kept only when UnusedAppFilter accepts them. AppListClient
 * produces the returned list from the survivors, and getUnusedDaysText formats the matching notice
 * string.
 */
package com.smart.cleaner.notify.reminder;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.push.appunused.AppMgtNotifyConfig;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import app.res.ids.StringIds;

import module.client.AppListClient;
import module.client.AppUsageClient;

import java.util.ArrayList;
import java.util.List;

public class UnusedAppNotice {
    public static final String TAG = BaseNotifyPush.TAG;
    
    public static List<InstalledPackageInfo> getUnusedAppInfos() {
        long startTime = System.currentTimeMillis();
        // AppMgtNotifyConfig's getDay() sets both the record window here and the age threshold in
        // UnusedAppFilter, so both steps use the same day count.
        List<AppUsedInfoRecord> recordList = AppUsageClient.getUnusedAppRecords(AppMgtNotifyConfig.getInstance().getDay());
        ArrayList<String> pkgList = new ArrayList<>();
        // Returns null rather than an empty list when there are no records, no usable package
        // names, or no app that passes the filter.
        if (recordList == null || recordList.size() == 0) {
            return null;
        }
        for (AppUsedInfoRecord record : recordList) {
            AppUsedFreqInfo freqInfo = record.freqInfo;
            if (freqInfo != null) {
                String pkgName = freqInfo.getPackageName();
                // Skips empty names and keeps the first occurrence of each package, so an app with
                // several records is looked up only once.
                if (!TextUtils.isEmpty(pkgName) && !pkgList.contains(pkgName)) {
                    pkgList.add(pkgName);
                }
            }
        }
        if (pkgList.size() == 0) {
            return null;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "pushV2 pkgNames size = %d", pkgList.size());
        }
        ArrayList<InstalledPackageInfo> installedApps = new ArrayList<>();

        List<PackageInfo> packageInfos = PackageManagerHelper.getInstance().getPackageInfos(pkgList);
        UnusedAppFilter filter = new UnusedAppFilter();
        PackageInfo packageInfo;
        InstalledPackageInfo installedPkg;
        if (packageInfos != null && packageInfos.size() > 0) {
            for (int i = 0; i < packageInfos.size(); ++i) {
                packageInfo = packageInfos.get(i);
                installedPkg = PackageInfoUtils.buildInstalledPackageInfo(BaseApplication.getContext(), packageInfo);
                if (filter.isLongUnused(packageInfo, installedPkg)) {
                    installedApps.add(installedPkg);
                }
            }
        }

        if (installedApps.size() == 0) {
            return null;
        }

        AppListClient helper = new AppListClient();
        return helper.getInstalledApps(installedApps);
    }
    
    public interface AppFilter {}
    
    public static class UnusedAppFilter implements AppFilter {
        /**
         * Rejects apps that are not user apps and the current app itself. The rest pass only when
         * lastUsedTime is at least getDay() whole days ago; for example, with 7 days the gap must
         * reach 7 × 86400000 = 604800000 ms.
         */
        public boolean isLongUnused(PackageInfo info, InstalledPackageInfo pkgInfo) {
            if (!PackageInfoUtils.isUserApp(info.applicationInfo)) {
                return false;
            }

            if (PackageInfoUtils.isCurrentApp(info.applicationInfo)) {
                return false;
            }

            long now = System.currentTimeMillis();
            return now - pkgInfo.lastUsedTime >= AppMgtNotifyConfig.getInstance().getDay() * 86400000;
        }
    }
    
    /**
     * Both branches use the same notify_boost_long_unuse template. Zero days formats it with no
     * arguments, and any other count passes the count as a string.
     */
    public static String getUnusedDaysText(int unusedDays) {
        if (unusedDays == 0) {
            String template = ResourceUtil.getStringOrEmpty(StringIds.notify_boost_long_unuse);
            return AppUtils.formatWithArgs(template);
        } else {
            String template = ResourceUtil.getStringOrEmpty(StringIds.notify_boost_long_unuse);
            return AppUtils.formatWithArgs(template, String.valueOf(unusedDays));
        }
    }
}
