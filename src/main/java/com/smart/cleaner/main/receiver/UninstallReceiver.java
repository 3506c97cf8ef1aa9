/*
 * Receives package added, replaced and removed broadcasts plus a custom install action, pulls the
 * package name and replacing flag from each intent, and dispatches on the action. Add and replace
 * events are re-sent under app-local action names and refresh push notices and interception state.
 * The custom action hands the package to InstallMonitor. A removal that is not part of an update
 * starts the boost engine and may, on a worker thread, scan for leftover folders and open either
 * the leftover screen or UninstallShowActivity.
 */
package com.smart.cleaner.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.MonitorUninstallActivity;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.view.uninstall.UninstallRemainInfo;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.setting.update.UpdatePushNotifier;
import com.smart.mig.commonframework.base.BaseApplication;

import app.boost.BoostEngineLauncher;
import app.cache.NotificationTrigger;
import app.velvotra.VelvoTraTrigger;
import config.feature.FeatureConfig;
import e.c.g.notify.InterceptionBuilder;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;

public class UninstallReceiver extends BroadcastReceiver {
    private static final String TAG = UninstallReceiver.class.getSimpleName();

    /**
     * Reached only for real uninstalls, since onReceive returns on removals flagged as replacing.
     * A failure in the boost engine is caught so the remaining steps still run.
     */
    public void onPackageRemoved(Context context, String pkg) {
        NotificationTrigger.notifyNotification();
        UpdatePushNotifier.getInstance(context).showPushNotification();

        Intent packageRemoved = new Intent("my_package_removed");
        packageRemoved.putExtra("package_name", pkg);
        context.sendBroadcast(packageRemoved);

        try {
            BoostEngineLauncher.startBoostEngine(pkg);
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(ex);
            }
        }

        // The uninstall dialog is suppressed while the app manager screen is in front. A missing
        // or cleared reference lets the flow continue.
        WeakReference<BaseActivity> baseActivityWeakReference = BaseActivity.getCurrentActivity();
        if (baseActivityWeakReference != null) {
            BaseActivity baseActivity = baseActivityWeakReference.get();
            if (baseActivity != null) {
                if (baseActivity instanceof AppMgrActivity) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "running activity is AppMgrActivity , so return");
                    }
                    return;
                }
            }
        }

        // The dialog needs the feature enabled and no pending clean reminder. For example, with
        // the feature enabled and a reminder needed, no dialog opens.
        boolean needRemindClean = JunkEngineWrapper.getInstance().isNeedRemindClean();
        if (FeatureConfig.getInstance().isUninstallRemindEnabled() && !needRemindClean) {
            launchUninstallDialog(pkg);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null input is ignored. The try block around the rest catches any exception, so onReceive
        // never throws back to the system.
        if (null == intent || null == context) {
            return;
        }

        try {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "action:%s", action);
            }
            String packageName;
            boolean isReplace;
            // The custom install action carries the package name in extras instead of the data uri.
            if (action.equals("com.mcs.cleaner.install.safe")) {
                packageName = intent.getStringExtra("packagename");
                isReplace = intent.getBooleanExtra("isreplace", false);
            } else {
                Uri uri = intent.getData();
                if (null == uri) {
                    return;
                }

                // For the system package actions the data uri has the form package:name, so the
                // scheme-specific part is the package name.
                packageName = uri.getSchemeSpecificPart();
                // EXTRA_REPLACING marks broadcasts that belong to an app update; when it is absent
                // the flag defaults to false.
                isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            }
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "UninstallReceiver onReceive packageName = %s, isReplace = %b", packageName, isReplace);
            }
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (DebugFlag.isEnabled()) {
                    Logger2.info(TAG, "package add:" + packageName);
                }
                Intent packageAdded = new Intent("my_package_added");
                packageAdded.putExtra("package_name", packageName);
                context.sendBroadcast(packageAdded);

                onPackageAddOrReplaced(context, packageName, isReplace);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                if (DebugFlag.isEnabled()) {
                    Logger2.info(TAG, "package replaced:" + packageName);
                }
                Intent packageReplaced = new Intent("my_package_replaced");
                packageReplaced.putExtra("package_name", packageName);
                context.sendBroadcast(packageReplaced);

                onPackageAddOrReplaced(context, packageName, isReplace);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                VelvoTraTrigger.velvoTra(packageName);
                if (DebugFlag.isEnabled()) {
                    Logger2.info(TAG, "package removed:" + packageName);
                }
                // During an update the system sends a removal marked as replacing before the add
                // and replace broadcasts. Returning here keeps an update from being handled as an
                // uninstall.
                if (isReplace) {
                    return;
                }

                onPackageRemoved(context, packageName);
            } else if ("com.mcs.cleaner.install.safe".equals(action)) {
                (new InstallMonitor()).checkRemainAndLaunch(packageName, isReplace);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void launchUninstallDialog(final String pkg) {
        // A removed app whose folders are left on storage gets its leftovers dialog; the scan
        // reads storage, so it runs off the main thread.
        new Thread("UninstallReceiver_scanRemainFile") {
            @Override
            public void run() {
                UninstallRemainInfo remainInfo = new UninstallRemainInfo(pkg, BaseApplication.getContext());
                boolean found = remainInfo.getUninstallRemainInfo();
                // The static recycle call runs before either screen is started, whichever branch
                // follows.
                UninstallRemainInfo.recycle();
                if (found) {
                    MonitorUninstallActivity.start(BaseApplication.getContext(), remainInfo);
                } else {
                    launchUninstallShow(pkg);
                }
            }
        }.start();
    }

    /**
     * Called from a worker thread with the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity. The extra key is the one
     * UninstallShowActivity reads.
     */
    private void launchUninstallShow(String pkg) {
        Intent intent = new Intent();
        intent.putExtra("extra_pacage_name", pkg);
        intent.putExtra("extra_pacage_name", pkg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(BaseApplication.getContext(), UninstallShowActivity.class);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * The update push notice is shown for both installs and updates. The other push is shown only
     * for fresh installs, where isReplace is false. Interception state is refreshed for the
     * package in both cases.
     */
    public void onPackageAddOrReplaced(Context context, String pkg, boolean isReplace) {
        UpdatePushNotifier.getInstance(context).showPushNotification();
        if (!isReplace) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "onPackageAddOrReplaced NotifyPushEngine.showPushOld()");
            }
            NotifyManager.showPush();
        }
        InterceptionBuilder.refreshInterception(pkg);
    }
}
