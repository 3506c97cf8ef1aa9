/*
 * Callbacks for app-list events: loading started and finished, one or several packages removed,
 * and one package selected.
 */
package com.smart.cleaner.appmgr.appmanager;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;

import java.util.List;

public interface AppListListener {
    void onStarted();

    void onPackageRemoved(InstalledPackageInfo packageInfo);

    void onPackagesRemoved(List<InstalledPackageInfo> packageInfoList);

    void onFinished();

    void onPackageSelected(InstalledPackageInfo packageInfo);
}
