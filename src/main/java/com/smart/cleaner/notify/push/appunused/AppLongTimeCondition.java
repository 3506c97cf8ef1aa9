/*
 * Gates the unused-app push on the list of unused apps. The list is loaded in a background thread
 * on the first check, and that check returns false. When the load finishes, the list goes to the
 * AppLongTimeNotify callback and its recheck runs. Later checks need a non-empty list, at least
 * the configured app count, and a total size in whole megabytes at or above the configured
 * threshold.
 */
package com.smart.cleaner.notify.push.appunused;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;
import com.smart.cleaner.notify.reminder.UnusedAppNotice;

import app.permission2.PermissionNode;
import lib.common.log.util.Logger;

import java.util.List;

public class AppLongTimeCondition extends NegatedCondition {
    /**
     * Stays null until the loader returns a non-null list. If the loader yields null, the field
     * stays null and the next check starts another load.
     */
    List<InstalledPackageInfo> installedPackages;
    private AppLongTimeNotify callback;

    public AppLongTimeCondition(PermissionNode condition) {
        super(condition);
    }

    @Override
    public boolean isSatisfied() {
        if (installedPackages == null) {
            // 首次检查时在后台加载应用列表，加载完成后重新触发检查
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    // Runs on the new thread, so the list is read off the calling thread.
                    installedPackages = UnusedAppNotice.getUnusedAppInfos();
                    if (DebugFlag.isEnabled()) {
                        Logger.debug("ABaseNotifyPush", "AppLongTimeThresoldCon installedPackageInfos = %s", installedPackages);
                    }
                    // Only a non-null list is handed over. recheck then triggers the push again,
                    // so the next evaluation takes the loaded branch.
                    if (installedPackages != null) {
                        callback.setPackages(installedPackages);
                        callback.recheck();
                    }
                };
            }.start();
            // Reports not satisfied while the load is pending.
            return false;
        } else {
            if (installedPackages.size() == 0) {
                if (DebugFlag.isEnabled()) {
                    Logger.info("ABaseNotifyPush", "AppLongTimeThresoldCon installedPackageInfos.size() == 0 interurpted");
                }
                return false;
            }
            AppMgtNotifyConfig config = AppMgtNotifyConfig.getInstance();
            int appCount = config.getAppCount();
            // appCount defaults to 1, so any non-empty list passes. With appCount 3 and two
            // packages, the check returns false.
            if (installedPackages.size() < appCount) {
                if (DebugFlag.isEnabled()) {
                    Logger.info("ABaseNotifyPush", "AppLongTimeThresoldCon appCount < %s interurpted", appCount);
                }
                return false;
            }
            // The callback sums dataSize, externalCacheSize and cacheSize in bytes over all
            // packages.
            long appsTotalSizes = callback.getTotalSize(installedPackages);
            int overSize = config.getOverSize();
            if (DebugFlag.isEnabled()) {
                Logger.debug("ABaseNotifyPush", "AppLongTimeThresoldCon app  Size = %d M, thresold size = %d M", (appsTotalSizes / (1024 * 1024)), overSize);
            }
            // Integer division gives whole megabytes: 157,286,400 bytes is 150, so an overSize of
            // 200 returns false. With the default overSize of 0, any size passes.
            if ((appsTotalSizes / (1024 * 1024)) < config.getOverSize()) {
                if (DebugFlag.isEnabled()) {
                    Logger.info("ABaseNotifyPush", "AppLongTimeThresoldCon < thresoldSize interurpted");
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Must be set before the first isSatisfied call, because the loader thread calls the callback.
     */
    public void setCallback(AppLongTimeNotify callback) {
        this.callback = callback;
    }
}
