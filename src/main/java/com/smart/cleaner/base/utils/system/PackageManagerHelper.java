/*
 * Wraps PackageManager queries so a failure gives callers an empty list, an empty array, false or
 * a skipped entry instead of an exception. One lazily created instance is shared, and each call
 * fetches the manager from the application context instead of keeping it. Several methods are
 * alternate names for one implementation: getPackageNames calls getInstalledPackageNames, and
 * queryActivities and queryResolveInfos call queryAllActivities. isProtectedPackage builds on
 * isSystemApp to mark this app and every system app.
 */
package com.smart.cleaner.base.utils.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * PackageManager queries that survive the manager's failures (a dead binder answers with an
 * empty list instead of an exception).
 */
public class PackageManagerHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PackageManagerHelper instance;

    private PackageManagerHelper() {
    }

    public static PackageManagerHelper getInstance() {
        if (instance == null) {
            synchronized (PackageManagerHelper.class) {
                if (instance == null) {
                    instance = new PackageManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched anew on each call, so BaseApplication must already have a context before the first
     * query.
     */
    private static PackageManager pm() {
        return BaseApplication.getContext().getPackageManager();
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        // FLAG_UPDATED_SYSTEM_APP is included so a system app that has been updated still counts
        // as system; a null info counts as not system.
        return info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public boolean isSystemApp(String packageName) {
        try {
            return isSystemApp(pm().getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            // An unknown package makes getApplicationInfo throw, so it answers false here.
            return false;
        }
    }

    /** A package a boost must leave alone: this app itself or a system app. */
    public boolean isProtectedPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        // For this app's own package the equals check answers true without asking PackageManager;
        // any other name is checked against the system flags.
        return packageName.equals(BaseApplication.getContext().getPackageName()) || isSystemApp(packageName);
    }

    public List<PackageInfo> getInstalledPackages() {
        try {
            List<PackageInfo> list = pm().getInstalledPackages(0);
            // A null answer becomes a new empty list so callers can iterate without checks; a
            // non-null list is returned as the manager gave it.
            return list == null ? new ArrayList<PackageInfo>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        // Names keep the order of getInstalledPackages; a failed query gives an empty list of
        // names.
        for (PackageInfo info : getInstalledPackages()) {
            names.add(info.packageName);
        }
        return names;
    }

    public List<String> getPackageNames() {
        return getInstalledPackageNames();
    }

    /** The infos of those packages that are installed, in the given order. */
    public List<PackageInfo> getPackageInfos(Collection<String> packageNames) {
        List<PackageInfo> out = new ArrayList<>();
        if (packageNames == null) {
            return out;
        }
        PackageManager pm = pm();
        // Each name that is not installed throws and is skipped, so the result can be shorter than
        // the input and its positions need not match the input's.
        for (String name : packageNames) {
            try {
                out.add(pm.getPackageInfo(name, 0));
            } catch (Exception e) {
                // not installed
            }
        }
        return out;
    }

    /** The launcher activities of all apps. */
    public List<ResolveInfo> queryAllActivities(PackageManager pm) {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities a launcher shows; an app with
        // several such activities appears once for each.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            return list == null ? new ArrayList<ResolveInfo>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<ResolveInfo> queryActivities(PackageManager pm) {
        return queryAllActivities(pm);
    }

    public List<ResolveInfo> queryResolveInfos(PackageManager pm) {
        return queryAllActivities(pm);
    }

    /** The launcher activities of one package. */
    public List<ResolveInfo> queryPackageActivities(String packageName, PackageManager pm) {
        // setPackage limits the match to one package, so a package with no launcher activity, or
        // one not installed, gives an empty list.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        try {
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            return list == null ? new ArrayList<ResolveInfo>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** The content providers the package declares; an empty array when none or not installed. */
    public ProviderInfo[] getProviders(Context context, String packageName) {
        try {
            // GET_PROVIDERS is required: without that flag PackageInfo.providers is not filled in.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
            return info.providers == null ? new ProviderInfo[0] : info.providers;
        } catch (Exception e) {
            return new ProviderInfo[0];
        }
    }

    public List<ApplicationInfo> getInstalledApplications() {
        try {
            return pm().getInstalledApplications(0);
        } catch (Exception e) {
            // On failure this returns Collections.emptyList, which is immutable, unlike the new
            // ArrayLists the other methods return, so callers must not add to it.
            return Collections.emptyList();
        }
    }
}
