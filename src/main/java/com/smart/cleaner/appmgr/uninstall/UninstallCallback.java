/*
 * Gets each package found uninstalled, then onEnd when polling stops.
 */
package com.smart.cleaner.appmgr.uninstall;

public interface UninstallCallback {
    public void onPackageRemoved(String packageName);
    
    public void onEnd();
}
