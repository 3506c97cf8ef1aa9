/*
 * Handles a newly installed or updated package that is not this app itself, deciding which screen
 * to open for it. A safe flag is derived on the calling thread from the antivirus results. A
 * worker thread then searches for a leftover install file of the package. When a file is found and
 * the stale-file setting is on, the leftover screen opens; otherwise the install info screen opens
 * with the safe flag.
 */
package com.smart.cleaner.main.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.smart.antivirus.AppInstallInfoActivity;
import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.InstallRemainInfo;
import com.smart.cleaner.junk.MonitorInstallRemainActivity;
import com.smart.cleaner.junk.engine.task.ExternalJunkTask;
import com.smart.cleaner.junk.settings.JunkSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import com.smart.applock.utils.Logger2;

public class InstallMonitor {
    public static final String TAG = "a";

    /**
     * Returns early for this app's own package. Everything else is handed to a new thread, so this
     * method returns before any file search finishes.
     */
    public void checkRemainAndLaunch(String packageName, boolean isReplace) {
        final Context context = BaseApplication.getContext();
        if (null != context && !TextUtils.isEmpty(context.getPackageName())
                && context.getPackageName().equals(packageName)) {
            return;
        }

        final InstallRemainInfo remainInfo = new InstallRemainInfo(packageName);
        // The antivirus scan of the new package keeps it in its results only when it found a risk.
        boolean found = false;
        // The |= keeps scanning every result instead of stopping at a match. For example, results
        // naming only two other apps leave found false, so the package is reported safe.
        for (ScanInfo info : AntiVirusScanManager.instance.getResults()) {
            found |= packageName.equals(info.packageName);
        }
        final boolean safe = !found;
        // remainInfo and safe are final so the anonymous thread can capture them; the thread owns
        // remainInfo from here on.
        Thread installMonitorReceiver_scanRemainFile = new Thread("InstallMonitorReceiver_scanRemainFile") {
            @Override
            public void run() {
                // The installed APK is searched for first; the external junk scan is only a
                // fallback. Its path and size are copied into remainInfo so the leftover screen
                // has something to show.
                boolean isSuccess = remainInfo.findInstalledApk();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "onPackageAddOrReplaced scanResult = %b", isSuccess);
                }
                if (false == isSuccess) {
                    ExternalJunkTask externalJunkTask = new ExternalJunkTask();
                    ExternalJunkTask.ScanResult scanResult = externalJunkTask.getResult(remainInfo.packageName);
                    if (null != scanResult) {
                        remainInfo.apkFilePath = scanResult.path;
                        remainInfo.fileSize = scanResult.size;
                        isSuccess = true;
                    }
                }
                if (isSuccess) {
                    // Both branches that skip the leftover screen pass the same safe flag,
                    // computed before the thread started.
                    if (JunkSettings.getInstance(context).isDeleteFileStale()) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.debug(TAG, "onPackageAddOrReplaced remainInfo = %s", remainInfo);
                        }
                        MonitorInstallRemainActivity.startFromApk(remainInfo, isReplace);
                    } else {
                        if (DebugFlag.isEnabled()) {
                            Logger2.info("XY", "scanRemainApkFile-->launch1");
                        }
                        AppInstallInfoActivity.launchInstallInfo(packageName, safe);
                    }
                } else {
                    if (DebugFlag.isEnabled()) {
                        Logger2.info("XY", "scanRemainApkFile-->launch2");
                    }
                    AppInstallInfoActivity.launchInstallInfo(packageName, safe);
                }
            }
        };
        installMonitorReceiver_scanRemainFile.start();
    }
}
