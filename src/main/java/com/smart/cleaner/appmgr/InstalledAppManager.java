/*
 * Holds, in one process-wide instance, the installed-app list shown on the uninstall screen and
 * the list of apps queued for uninstall. Both lists and the comparator are created lazily, and
 * clearAll resets them to null for the next screen. Sorting uses a comparator picked from
 * AppComparators by order number. addApp and setApps re-sort the list, setSortOrder only swaps the
 * comparator, and sortList sorts a caller's list and also replaces the stored comparator. The
 * activity reads getApps to build its rows, while the pending list drives its button label and
 * result dialog.
 */
package com.smart.cleaner.appmgr;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.helper.AppComparators;
import com.smart.cleaner.util.DateUtil;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 保存已安装应用列表和待卸载应用列表
 *
 */
public class InstalledAppManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static InstalledAppManager instance;
    /**
     * Null until ensureInitialized runs and set back to null by clearAll; getApps hands out this
     * same list object.
     */
    private ArrayList<InstalledPackageInfo> appInfos;
    private List<InstalledPackageInfo> pendingUninstall;
    private Comparator<InstalledPackageInfo> comparator;
    /**
     * Indexed by tab id 0 to 3; getSortLabel throws ArrayIndexOutOfBoundsException for any other
     * index.
     */
    private int[] sortLabelIds = new int[] {
            AppMgrString.appmgr_uninstall_tab_size,
            AppMgrString.appmgr_date,
            AppMgrString.appmgr_unused,
            AppMgrString.appmgr_movetosd};

    private InstalledAppManager() {}

    public static InstalledAppManager getInstance() {
        if (instance == null) {
            instance = new InstalledAppManager();
        }
        return instance;
    }

    private void ensurePendingList() {
        if(pendingUninstall == null) {
            pendingUninstall = new ArrayList<>(1);
        }
    }

    private void ensureInitialized() {
        if (appInfos == null) {
            appInfos = new ArrayList<InstalledPackageInfo>(10);
        }
        if(comparator == null){
            comparator = AppComparators.getComparator(0);
        }
    }

    public int getSortLabel(int tabId){
        return sortLabelIds[tabId];
    }

    /**
     * Only replaces the comparator; the stored list keeps its order until resortApps, addApp or
     * setApps sorts it.
     */
    public void setSortOrder(int sortOrder) {
        ensureInitialized();
        ensurePendingList();
        comparator = AppComparators.getComparator(sortOrder);
    }

    /**
     * Removes the first entry equal to info, by equals; null input or an empty list is a no-op.
     */
    public void removePending(InstalledPackageInfo info){
        if(pendingUninstall != null && !pendingUninstall.isEmpty() && info != null){
            pendingUninstall.remove(info);
        }
    }

    public void removeApp(InstalledPackageInfo info){
        if(appInfos != null && !appInfos.isEmpty() && info != null){
            appInfos.remove(info);
        }
    }

    /**
     * After this, getApps and getPendingList create fresh empty lists, and ensureInitialized
     * restores the order-0 comparator.
     */
    public void clearAll(){
        if(appInfos != null){
            appInfos.clear();
        }

        if(pendingUninstall != null){
            pendingUninstall.clear();
        }
        appInfos = null;
        pendingUninstall = null;
        comparator = null;
    }

    /**
     * Moves apps unused for 7 or more days, as counted by DateUtil.daysBetween, to the front in
     * their current order. Never-used apps, those with a lastUsedTime below 1, and recently used
     * apps stay behind them in order. Example: A at 10 days, B at 2, C never used and D at 20
     * becomes A, D, B, C. Exceptions are logged and swallowed.
     */
    public void reorderByRecentUse() {
        try {
            List<InstalledPackageInfo> tmpAppInfos = new ArrayList<InstalledPackageInfo>();
            final int count = getAppCount();
            int recentIndex = 0;

            for (int i = 0; i < count; i++) {
                InstalledPackageInfo appInfo = appInfos.get(i);
                if (appInfo.lastUsedTime < 1) {
                    tmpAppInfos.add(appInfo);
                    continue;
                }

                int delay = DateUtil.daysBetween(appInfo.lastUsedTime, System.currentTimeMillis());
                if (delay < 7) {
                    tmpAppInfos.add(appInfo);
                } else {
                    tmpAppInfos.add(recentIndex, appInfo);
                    recentIndex++;
                }
            }

            appInfos.clear();
            appInfos.addAll(tmpAppInfos);

        }catch (Exception ex){
            Logger2.error("AppMgr", ex.getMessage());
        }

    }

    public void resortApps() {
        if (appInfos != null && !appInfos.isEmpty()) {
            Collections.sort(appInfos, comparator);
        }
    }

    /**
     * Sorts the given list in place; exceptions from the sort are swallowed.
     */
    public void sortList(List<InstalledPackageInfo> list, int sortOrder){
        if (list != null && !list.isEmpty()) {
            comparator = AppComparators.getComparator(sortOrder);
            try {
                Collections.sort(list, comparator);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Never returns null, because the list is created on demand.
     */
    public List<InstalledPackageInfo> getPendingList() {
        ensurePendingList();
        return pendingUninstall;
    }

    /**
     * Unlike getApps, this does not create the list, so it returns 0 before initialization or
     * after clearAll.
     */
    public int getAppCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    public void addApp(InstalledPackageInfo appInfo) {
        if (appInfo == null) {
            return;
        }

        ensureInitialized();
        appInfos.add(appInfo);
        try {
            Collections.sort(appInfos, comparator);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Entries already queued for uninstall get systemApp set to true and all others false. The
     * stored list is cleared before the copy, so the argument must not be the list returned by
     * getApps, or it would be emptied first.
     */
    public void setApps(List<InstalledPackageInfo> appInfos) {
        ensureInitialized();
        if (appInfos != null && !appInfos.isEmpty()) {
            for (InstalledPackageInfo pkgInfo : appInfos) {
                if (pendingUninstall != null && pendingUninstall.contains(pkgInfo)) {
                    pkgInfo.systemApp = true;
                } else {
                    pkgInfo.systemApp = false;
                }
            }
        }
        this.appInfos.clear();
        if (appInfos != null) {
            this.appInfos.addAll(appInfos);
        }

        try {
            Collections.sort(this.appInfos, comparator);
        } catch (Exception e) {
            // ignore
        }
    }

    public ArrayList<InstalledPackageInfo> getApps() {
        ensureInitialized();
        return appInfos;
    }

    /**
     * Entries are matched by package name; apps with no entry in the map keep their old last-used
     * time and version code.
     */
    public void applyUsageStats(final Map<String, AppUsedFreqInfo> usageStatsStats) {
        if (appInfos == null || appInfos.isEmpty() || usageStatsStats == null || usageStatsStats.isEmpty()) {
            return;
        }

        for (InstalledPackageInfo appInfo : appInfos) {
            final AppUsedFreqInfo usedInfo = usageStatsStats.get(appInfo.packageName);
            if (usedInfo != null) {
                appInfo.lastUsedTime = usedInfo.getLastTimeUsed();
                appInfo.versionCode = usedInfo.getVersionCode();
            }
        }
    }

    /**
     * Duplicates, judged by equals, are skipped, so each app is queued at most once.
     */
    public void addPending(InstalledPackageInfo info) {
        if(info == null){
            return;
        }
        ensurePendingList();
        if(!pendingUninstall.contains(info)){
            pendingUninstall.add(info);
        }
    }

    /**
     * Empties the list but keeps the object, unlike clearAll.
     */
    public void clearPending(){
        if(pendingUninstall != null){
            pendingUninstall.clear();
        }
    }

}
