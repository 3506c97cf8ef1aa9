/*
 * Answers questions about installed packages through the PackageManager and ActivityManager of a
 * given Context, or of BaseApplication's context where none is passed. Lookups go through
 * getPackageInfo and getApplicationInfo, which turn an empty name, a null context or a failed
 * lookup into null, so callers branch on null instead of catching exceptions. Most methods built
 * on them return a fallback (the package name, -1, the current time, a STATE or STATUS code)
 * rather than fail. Actions such as stopping, launching or opening settings report success as a
 * boolean. The class holds no mutable state; its only shared data is the fixed set of core package
 * names.
 */
package com.smart.cleaner.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Questions about installed packages, answered through the PackageManager.
 */
public final class PackageUtils {

    /**
     * Codes returned by getAppState; -1 when the package can't be looked up.
     */
    public static final int STATE_NOT_INSTALLED = -1;
    public static final int STATE_ENABLED = 0;
    public static final int STATE_DISABLED = 1;
    public static final int STATE_STOPPED = 2;

    /**
     * Codes returned by getPackageStatus, a coarser view that ignores the stopped flag.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_NOT_INSTALLED = 1;
    public static final int STATUS_DISABLED = 2;

    /** Packages the system can't run without; never stopped or cleaned. */
    private static final Set<String> CORE_PACKAGES = new HashSet<>(Arrays.asList(
            "android", "com.android.systemui", "com.android.phone", "com.android.settings",
            "com.android.providers.settings", "com.android.providers.telephony",
            "com.android.providers.contacts", "com.android.providers.media",
            "com.android.inputmethod.latin", "com.google.android.gms", "com.android.vending",
            "com.android.launcher", "com.android.launcher3", "com.google.android.inputmethod.latin"));

    private PackageUtils() {
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        // Any lookup failure, including NameNotFoundException for an unknown package, becomes
        // null.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /** True when packageName is set and installed. */
    public static boolean isExcluded(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && isInstalled(context, packageName);
    }

    /** The app's label, or the package name when it has none or isn't installed. */
    public static String getAppName(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info == null) {
            return packageName;
        }
        // Reached only after the info lookup succeeded, so context is non-null here.
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? packageName : label.toString();
    }

    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // -1 stands for a package that can't be looked up.
        return info == null ? -1 : info.versionCode;
    }

    /** When this app was first installed. */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // Falls back to the current time when this app's own info can't be read, so callers get a
        // timestamp rather than a sentinel.
        return info == null ? System.currentTimeMillis() : info.firstInstallTime;
    }

    /** When this app was last installed or updated. */
    public static long getInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? System.currentTimeMillis() : info.lastUpdateTime;
    }

    /** STATE_NOT_INSTALLED, STATE_DISABLED, STATE_STOPPED or STATE_ENABLED. */
    public static int getAppState(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info == null) {
            return STATE_NOT_INSTALLED;
        }
        // Disabled is tested before the stopped flag: an app that is both disabled and stopped
        // yields STATE_DISABLED (1), not STATE_STOPPED (2).
        if (!info.enabled) {
            return STATE_DISABLED;
        }
        // The system sets FLAG_STOPPED for an app that was force-stopped or never launched, and
        // clears it when the app is started.
        if ((info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
            return STATE_STOPPED;
        }
        return STATE_ENABLED;
    }

    public static int getPackageState(Context context, String packageName) {
        return getAppState(context, packageName);
    }

    /** STATUS_OK, STATUS_NOT_INSTALLED or STATUS_DISABLED. */
    public static int getPackageStatus(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info == null) {
            return STATUS_NOT_INSTALLED;
        }
        return info.enabled ? STATUS_OK : STATUS_DISABLED;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        // A process counts when the package is among the packages it hosts, or when its process
        // name equals the package name, which is an app's default process name.
        for (ActivityManager.RunningAppProcessInfo p : list) {
            if (p.pkgList != null && Arrays.asList(p.pkgList).contains(packageName)) {
                return true;
            }
            if (packageName.equals(p.processName)) {
                return true;
            }
        }
        return false;
    }

    /** This app itself. */
    public static boolean isHostPackage(PackageInfo info) {
        Context context = BaseApplication.getContext();
        // Compares package names only, so any PackageInfo for this app's package matches, whatever
        // flags it was fetched with.
        return info != null && context != null && context.getPackageName().equals(info.packageName);
    }

    public static boolean isCorePackage(PackageInfo info) {
        return info != null && CORE_PACKAGES.contains(info.packageName);
    }

    /** Core packages and persistent system apps, which are never stopped. */
    public static boolean isExcludedPackage(PackageInfo info) {
        // A null info counts as excluded, so callers that skip excluded packages leave unknown
        // entries alone.
        if (info == null) {
            return true;
        }
        if (isCorePackage(info)) {
            return true;
        }
        ApplicationInfo ai = info.applicationInfo;
        // FLAG_PERSISTENT marks system apps the system keeps running; a null applicationInfo
        // counts as not persistent.
        return ai != null && (ai.flags & ApplicationInfo.FLAG_PERSISTENT) != 0;
    }

    /** Kills the package's background processes; false when that isn't possible. */
    public static boolean forceStop(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A package that isn't installed returns false before any kill is tried, so true means
            // the request was sent for an installed package.
            if (am == null || !isInstalled(context, packageName)) {
                return false;
            }
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects
            // only processes the system treats as background; a SecurityException lands in the
            // catch and gives false.
            am.killBackgroundProcesses(packageName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Intent getAppDetailIntent(Context context, String packageName) {
        // Uri.fromParts builds package:<name>, the form the application details settings screen
        // expects.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // NEW_TASK lets the intent be started from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the system page of the package; false when it can't be opened. */
    public static boolean openAppDetails(Context context, String packageName) {
        try {
            context.startActivity(getAppDetailIntent(context, packageName));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher activity or
            // isn't installed, which gives false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    /**
     * The icon of an installed package, or of the apk file when the text is a path; null when
     * neither gives one.
     */
    public static Drawable loadDrawable(String packageOrPath) {
        Context context = BaseApplication.getContext();
        if (context == null || TextUtils.isEmpty(packageOrPath)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // A leading slash marks a file path to an apk; any other text is looked up as an
            // installed package name.
            if (packageOrPath.startsWith("/")) {
                PackageInfo info = pm.getPackageArchiveInfo(packageOrPath, 0);
                if (info == null || info.applicationInfo == null) {
                    return null;
                }
                // Archive info doesn't point at the file, so sourceDir and publicSourceDir are set
                // to it before loadIcon, which reads the icon from those paths.
                info.applicationInfo.sourceDir = packageOrPath;
                info.applicationInfo.publicSourceDir = packageOrPath;
                return info.applicationInfo.loadIcon(pm);
            }
            // getApplicationIcon throws NameNotFoundException for an unknown package, and the
            // catch turns that into null.
            return pm.getApplicationIcon(packageOrPath);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getIcon(String packageOrPath) {
        return loadDrawable(packageOrPath);
    }

    /**
     * Asks the system for the package's storage sizes; the observer (an IPackageStatsObserver)
     * gets the answer. False when the system offers no way to ask.
     */
    public static boolean queryPackageSize(Context context, String packageName, Object observer) {
        if (context == null || observer == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageSizeInfo isn't in the public PackageManager API, so it is found by
            // reflection among the runtime class's public methods, taking the first overload with
            // two parameters (package name, observer).
            for (Method m : pm.getClass().getMethods()) {
                if (m.getName().equals("getPackageSizeInfo") && m.getParameterTypes().length == 2) {
                    // The call only starts the query and the sizes reach the observer later, so
                    // true means the request was made, not that sizes are known.
                    m.invoke(pm, packageName, observer);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        // Reached when no matching method exists on this platform; a failure to invoke one also
        // gives false.
        return false;
    }
}
