/*
 * Produces a one-line HTML tip for a package. It counts the running services that belong to the
 * package, looks up the app's label and system flag, and names the label in bold. loadTip runs
 * buildTip on a new thread for each call and posts the result to the main looper, so the callback
 * runs on the main thread. If a lookup fails, the tip falls back to zero services, the package
 * name as label and a non-system app.
 */
package com.smart.cleaner.base.db.process.tip;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

/**
 * Short explanation of what a running app is doing in the background (HTML), built from its
 * running services; empty when there is nothing to say.
 */
public class ProcessTipProvider {

    public interface ProcessTipCallback {
        void onTipLoaded(String packageName, String tip);
    }

    private static final ProcessTipProvider INSTANCE = new ProcessTipProvider();
    /**
     * Bound to the main looper when the instance is made, so callbacks arrive on the UI thread no
     * matter which thread called loadTip.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ProcessTipProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the tip on a background thread and delivers it on the main thread.
     */
    public void loadTip(final String packageName, final ProcessTipCallback callback) {
        // Without a callback no thread is started, since the result would have nowhere to go.
        if (callback == null) {
            return;
        }
        // Each call starts its own thread and calls are not queued, so callbacks for several
        // packages can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String tip = buildTip(packageName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTipLoaded(packageName, tip);
                    }
                });
            }
        }, "ProcessTip").start();
    }

    String buildTip(String packageName) {
        Context context = BaseApplication.getContext();
        if (context == null || packageName == null) {
            return "";
        }
        int services = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> list = am != null ? am.getRunningServices(200) : null;
            if (list != null) {
                for (ActivityManager.RunningServiceInfo info : list) {
                    // Counts by the package of each service component; for example, three running
                    // services of the package give services = 3.
                    if (info.service != null && packageName.equals(info.service.getPackageName())) {
                        services++;
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        boolean system = false;
        String label = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // When the package is not found, the label stays the package name and system stays
            // false.
            label = String.valueOf(app.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (services == 0) {
            // With no services, a system app gets a short note and any other app gets an empty
            // string.
            return system ? "<b>" + label + "</b> is a system app." : "";
        }
        // Pluralizes the count: 1 gives "1 service", 3 gives "3 services".
        return "<b>" + label + "</b> keeps " + services + " service" + (services == 1 ? "" : "s")
                + " running in the background.";
    }
}
