/*
 * Collects, once at construction, the package names of every activity that answers the HOME
 * intent. isLauncherPackage then checks names against that fixed set. Launchers installed later
 * are not seen until a new instance is built.
 */
package com.smart.cleaner.appmgr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * all of the Launcher package name, Default, Custom
 *
 */
public class LauncherPackages {

    private Set<String> packageNames = new HashSet<>();

    public LauncherPackages(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        List<ResolveInfo> res;
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            // An Error thrown by the query leaves the set empty rather than failing construction.
            res = packageManager.queryIntentActivities(intent, 0);
        } catch (Error er) {
            res = null;
        }
        if (res == null || res.size() <= 0) {
            return;
        }
        for (ResolveInfo info : res) {
            // Entries with no activity info or an empty package name are skipped. The set keeps
            // one entry per package even when a launcher has several home activities.
            if (info.activityInfo != null
                    && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                if (!packageNames.contains(info.activityInfo.packageName)) {
                    packageNames.add(info.activityInfo.packageName);
                }
            }
        }
    }

    public boolean isLauncherPackage(String packageName) {
        return packageNames.contains(packageName);
    }

}
