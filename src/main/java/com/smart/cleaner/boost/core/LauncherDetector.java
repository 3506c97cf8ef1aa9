/*
 * Works out which home-screen app is in use, checks whether it holds a given home-screen shortcut,
 * and builds the intent those shortcuts launch. getCurrentLauncher caches the package in
 * launcherPkg for 24 hours. updateLauncher first takes the default home activity; if none is set,
 * it picks a running home process by its oom_adj level. hasShortcutFor then picks a launcher
 * content provider authority, falling back to a stock authority chosen by SDK level, and
 * queryShortcut scans that provider's favorites table.
 */
package com.smart.cleaner.boost.core;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.boost.QuickBoostNewActivity;
import com.smart.cleaner.boost.core.CompactSet;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.util.List;
import java.util.Set;

public class LauncherDetector {
    /**
     * findLauncherProvider accepts only providers guarded by one of these read permissions; that
     * lookup serves launchers that isSystemLauncher does not match.
     */
    static final String[] LAUNCHER_READ_PERMISSIONS = {
            "com.android.launcher.permission.READ_SETTINGS",
            "com.android.launcher2.permission.READ_SETTINGS",
            "com.android.launcher3.permission.READ_SETTINGS"};
    private static String TAG = "h";
    private static LauncherDetector sInstance;
    protected final static String TCT_LAUNCHER_PKG = "com.tct.launcher";
    protected final static String JRD_LAUNCHER_PKG = "com.jrdcom.launcher";
    /**
     * Time of the last updateLauncher run in epoch milliseconds; 0 makes the first unforced
     * getCurrentLauncher call refresh.
     */
    private long lastUpdateTime = 0;
    private Context context = BaseApplication.getContext();
    /**
     * Cached result of updateLauncher: a package name, "" when a scan found no launcher, or null
     * before the first refresh.
     */
    private String launcherPkg = null;

    public static LauncherDetector getInstance() {
        if (sInstance == null) {
            synchronized (LauncherDetector.class) {
                if (sInstance == null) {
                    sInstance = new LauncherDetector();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns true when any of five Build fields matches one vendor's markers: DISPLAY contains
     * the marker in any case, MODEL, DEVICE or PRODUCT contain a model code, or MANUFACTURER is
     * equal ignoring case. The later checks are independent ifs, so any one match sets the result.
     */
    public static boolean isMiuiDevice() {
        boolean isMiui = false;
        String display = Build.DISPLAY;
        if (display != null && display.toUpperCase().contains("MIUI")) {
            isMiui = true;
        } else if (Build.MODEL != null && Build.MODEL.contains("MI-ONE")) {
            isMiui = true;
        }
        if (Build.DEVICE != null && Build.DEVICE.contains("mione")) {
            isMiui = true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi")) {
            isMiui = true;
        }
        if (Build.PRODUCT != null && Build.PRODUCT.contains("mione")) {
            isMiui = true;
        }
        return isMiui;
    }

    /**
     * @param pkgName 快捷方式b包名
     * @return true 快捷方式存在，false 快捷方式不存在
     */

    public boolean hasShortcutFor(String launcher, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // An empty launcher argument forces a fresh detection, bypassing the 24-hour cache, before
        // the provider is chosen.
        if (TextUtils.isEmpty(launcher)) {
            launcher = getCurrentLauncher(true);
        }

        boolean hasShort;

        // Launchers matching the known prefixes use their package's first content provider; all
        // others must expose a provider with a recognized READ_SETTINGS permission.
        if (isSystemLauncher(launcher)) {
            hasShort = checkShortcutInSystemLauncher(launcher, pkgName);
        } else {
            hasShort = checkShortcutByDefault(launcher, pkgName);
        }

        return hasShort;
    }

    private boolean queryShortcut(Uri uri, String pkgName) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        boolean isInstallShortcut = false;
        // The SQL filter keeps only rows whose intent column mentions this app's own package, and
        // the loop then also requires pkgName, so a row counts only when its intent text contains
        // both strings.
        String selection = "intent like ? ";
        String packageName = context.getPackageName();
        try {
            cursor = resolver
                    .query(uri, null, selection, new String[]{"%"
                            + packageName + "%"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String intent = cursor
                            .getString(cursor.getColumnIndex("intent"));
                    if (!TextUtils.isEmpty(intent) && DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intent=" + intent);
                    }
                    if (!TextUtils.isEmpty(intent) && intent.contains(pkgName)) {
                        isInstallShortcut = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "Exception=" + e.getMessage());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "uri=" + uri.toString());
            Logger2.debug(TAG, "isInstallShortcut=" + String.valueOf(isInstallShortcut));
        }

        return isInstallShortcut;
    }

    /**
     * Prefix match only; a null or empty name is never a system launcher, and the
     * "com.android.launcher" prefix also matches launcher2 and launcher3 packages.
     */
    public static boolean isSystemLauncher(String launcher) {
        return !TextUtils.isEmpty(launcher)
                && (launcher.startsWith("com.sec.android.app.")
                || launcher.startsWith("com.android.launcher2")
                || launcher.startsWith("com.android.launcher")
                || launcher.startsWith("com.miui.home")
                || launcher.startsWith("com.motorola.blur.")
                || launcher.startsWith("com.lge.launcher2")
                || launcher.startsWith("com.miui.mihome2"));
    }

    private boolean checkShortcutInSystemLauncher(String launcher, String pkgName) {
        String authority;
        String uri;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (isSystemLauncher(launcher)) {
            authority = findAuthority(context, launcher);
        } else {
            authority = null;
        }
        if (TextUtils.isEmpty(authority)) {
            if (sdkVersion < Build.VERSION_CODES.FROYO) {
                authority = "com.android.launcher.settings";
            } else if (sdkVersion < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        uri = "content://" + authority + "/favorites?notify=true";
        return queryShortcut(Uri.parse(uri), pkgName);
    }

    private boolean checkShortcutByDefault(String launcher, String pkgName) {
        String authority;
        String uri;
        String checkReadPermissionLauncher = launcher;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Holds the authority of the launcher's recognized provider, or null when there is none;
        // in that case the same SDK-based fallback as for system launchers applies.
        String isReadPermissionLauncher = getAuthorityForPkg(context,
                checkReadPermissionLauncher);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "checkReadPermissionLauncher="
                    + checkReadPermissionLauncher);
            Logger2.debug(TAG, "isReadPermissionLauncher="
                    + isReadPermissionLauncher);
        }
        if (TextUtils.isEmpty(isReadPermissionLauncher)) {
            if (sdkVersion < Build.VERSION_CODES.FROYO) {
                authority = "com.android.launcher.settings";
            } else if (sdkVersion < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        } else {
            authority = isReadPermissionLauncher;
        }
        uri = "content://" + authority + "/favorites?notify=true";
        return queryShortcut(Uri.parse(uri), pkgName);
    }

    private static String getAuthorityForPkg(Context context, String pkg) {
        ProviderInfo[] providers = (PackageManagerHelper.getInstance()).getProviders(context, pkg);
        ProviderInfo info = findLauncherProvider(providers);
        if (info != null) {
            return info.authority;
        }
        return null;
    }

    private void refreshIfNeeded(boolean force) {
        // 1000*60*60*24 is 86,400,000 ms, so an unforced call refreshes only when the last update
        // is more than a day old; while lastUpdateTime is 0 the first unforced call always
        // refreshes.
        if (force || 1000 * 60 * 60 * 24 < System.currentTimeMillis() - lastUpdateTime) {
            updateLauncher();
        }
    }

    /**
     * Collects the packages of every activity that resolves a MAIN/HOME intent; duplicates
     * collapse in the set, and a null context or package manager gives an empty set.
     */
    public static Set<String> getHomeLaunchers(final Context context) {
        Set<String> packageNames = new CompactSet<String>();

        if (null == context) {
            return packageNames;
        }

        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return packageNames;
        }

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final int flag = PackageManager.MATCH_DEFAULT_ONLY;
        final List<ResolveInfo> homeActivities = packageManager.queryIntentActivities(intent, flag);

        if (homeActivities == null || homeActivities.isEmpty()) {
            return packageNames;
        }

        for (final ResolveInfo resolveInfo : homeActivities) {
            if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                packageNames.add(resolveInfo.activityInfo.packageName);
            }
        }
        return packageNames;
    }

    /**
     * Unlike getAuthorityForPkg, this takes the package's first provider regardless of its read
     * permission; a null or empty provider list gives null.
     */
    private String findAuthority(Context context, String launcher) {
        final ProviderInfo[] providers = (PackageManagerHelper.getInstance()).getProviders(context, launcher);

        if (providers != null && providers.length > 0) {
            return providers[0].authority;
        }

        return null;
    }

    private static boolean isReadPermission(String permission) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "isRightPermission=" + permission);
        }
        for (String myPermission : LAUNCHER_READ_PERMISSIONS) {
            if (myPermission.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first provider whose readPermission is in LAUNCHER_READ_PERMISSIONS, or null for
     * a null or empty array or when nothing matches.
     */
    public static ProviderInfo findLauncherProvider(ProviderInfo[] providers) {
        if (providers != null && providers.length > 0) {
            for (int i = 0; i < providers.length; i++) {
                if (!TextUtils.isEmpty(providers[i].readPermission)
                        && isReadPermission(providers[i].readPermission)) {
                    return providers[i];
                }
            }
        }
        return null;
    }

    /**
     * 返回Launcher包名
     *
     * @return 返回当前Launcher
     */
    public String getCurrentLauncher(boolean isForceUpdate) {
        refreshIfNeeded(isForceUpdate);
        return launcherPkg;
    }

    /**
     * 获取当前被锁定的launcher，若没有被锁定，则返回null
     *
     * @param context 容器
     * @return 默认launcher
     */
    public String getLockedLauncherPkg(Context context) {
        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the default home activity; a result in the framework package "android" is
        // treated as no locked launcher.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                if (resolveInfo.activityInfo.packageName.equals("android")) {
                    return null;
                }

                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "getCurrentLockedLauncherPkg=" + resolveInfo.activityInfo.packageName);
                }
                return resolveInfo.activityInfo.packageName;
            }
        }

        return null;
    }

    private void updateLauncher() {

        // The time is recorded before detection, so even an empty result holds for the next 24
        // hours unless a caller forces a refresh.
        lastUpdateTime = System.currentTimeMillis();

        String lockedLauncherPkg = getLockedLauncherPkg(context);
        if (!TextUtils.isEmpty(lockedLauncherPkg)) {
            launcherPkg = lockedLauncherPkg;
            return;
        }

        // findRunningLauncher
        launcherPkg = "";

        Set<String> homeLaunchers = getHomeLaunchers(context);
        int foundIdx = -1;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> procs = null;
        try {
            // Failures here are swallowed, leaving procs null so launcherPkg stays "".
            procs = am.getRunningAppProcesses();
        } catch (Exception e) {
        }
        if (procs != null && procs.size() > 0) {
            int max_lvl = 15; // bigger than all normal levels
            for (int i = 0; i < procs.size(); i++) {
                ActivityManager.RunningAppProcessInfo proc = procs.get(i);
                String[] pkgs = proc.pkgList;
                if (pkgs == null || pkgs.length <= 0)
                    continue;
                // Only a process whose first listed package is a home app is considered.
                if (!homeLaunchers.contains(pkgs[0]))
                    continue;

                // A level of 6 or 7 ends the search at once; otherwise the lowest level below 15
                // wins. For home processes at levels 9, 4 and 11, the one at 4 is chosen; for 9
                // then 6, the one at 6 is taken as soon as it is seen.
                int lvl = OomAdjReader.readOomAdj(proc.pid);
                if (lvl == 6 || lvl == 7) {
                    // found, directly set to homelauncher
                    foundIdx = i;
                    break;
                } else if (lvl < max_lvl) {
                    max_lvl = lvl;
                    foundIdx = i;
                }
            }
            if (foundIdx >= 0)
                launcherPkg = procs.get(foundIdx).pkgList[0];
        }
    }

    /**
     * Boost入口
     */
    public static class BoostIntentFactory {
        static final String[] LAUNCHER_PKGS = {"com.campmobile.launcher",
                "com.teslacoilsw.launcher",};

        public static Intent createIntent(int extra) {
            Intent intent;

            Context context = BaseApplication.getContext().getApplicationContext();
            // Always targets QuickBoostNewActivity; the action is VIEW when isCustomLauncher holds
            // and MAIN otherwise.
            intent = new Intent(context,
                    QuickBoostNewActivity.class);
            if (isCustomLauncher()) {
                intent.setAction(Intent.ACTION_VIEW);
            } else {
                intent.setAction(Intent.ACTION_MAIN);
            }

            // This check runs last, so on a matching device the action is reset to MAIN and the
            // LAUNCHER category is added, whatever the launcher.
            if (LauncherDetector.isMiuiDevice()) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            return intent;
        }

        private static boolean isCustomLauncher() {
            // Uses the cached launcher without forcing a refresh, so it may be up to a day old; an
            // empty result leads to MAIN.
            final String launcher = getInstance().getCurrentLauncher(false);
            if (TextUtils.isEmpty(launcher)) {
                return false;
            }

            // Packages with a system launcher prefix count here too, as do the two packages in
            // LAUNCHER_PKGS.
            if (isSystemLauncher(launcher)) {
                return true;
            }

            for (String sl : LAUNCHER_PKGS) {
                if (sl.equals(launcher)) {
                    return true;
                }
            }

            return false;
        }
    }
}
