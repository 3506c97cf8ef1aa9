/*
 * Returns an installed app's label from PackageManager through the application context and caches
 * each label it finds in a process-wide map. Entries are never removed, and a package that is
 * missing, or a call made while there is no context, is not cached, so those lookups are retried
 * on the next call.
 */
package com.smart.cleaner.junk.scan.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Labels of installed apps, cached; null for a package that is not installed.
 */
public class AppNameProvider {
    private static final AppNameProvider INSTANCE = new AppNameProvider();
    private final Map<String, String> names = new ConcurrentHashMap<>();

    public static AppNameProvider getInstance() {
        return INSTANCE;
    }

    public String getAppName(String packageName) {
        if (packageName == null) {
            return null;
        }
        String cached = names.get(packageName);
        if (cached != null) {
            return cached;
        }
        Context context = BaseApplication.getContext();
        // Returning before the cache is touched lets a later call succeed once the context exists.
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            if (label != null) {
                names.put(packageName, label.toString());
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

}
