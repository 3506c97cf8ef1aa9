/*
 * Receives the info of a pending package once it is found uninstalled.
 */
package com.smart.cleaner.appmgr.uninstall;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;

public interface PackageChangeListener {
    public void onPackageChanged(InstalledPackageInfo info);
}
