/*
 * Checks and requests usage-stats access and overlay drawing. refreshFlags caches both results as
 * bits, which the flag getters and the delayed permit window read, so those reflect the last
 * refresh rather than the live state. ensurePermission prompts for the first missing permission.
 * The open*Settings methods launch the system screens and register an app-op watcher that brings
 * the target activity back once the op becomes allowed.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.lock.core.AppLockHelper;
import app.dialog.UsagePermissionPrompt;
import app.dialog.WindowPermissionPrompt;
import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.window.PermissionGuideManager;
import com.smart.applock.module.ui.window.PermitWindowActivity;
import lib.common.log.util.Logger;
import app.config.CleanerConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionSettings {
    /**
     * Bit 2 records overlay permission and bit 1 usage-stats access. Bits are recomputed on each
     * refreshFlags call, so a revoked permission clears its flag.
     */
    private static int permissionFlags;

    /**
     * Holds at most one watcher per op name. A new watch on the same op first unregisters the old
     * one.
     */
    private static final Map<String, AppOpsManager.OnOpChangedListener> opWatchers = new ConcurrentHashMap<>();

    public static boolean isOverlayFlagSet() {
        return (permissionFlags & 2) == 2;
    }

    public static boolean isUsageAccessFlagSet() {
        return (permissionFlags & 1) == 1;
    }

    public static void refreshFlags(Context context) {
        // Reset before testing, so each call rebuilds both bits. For example, overlay granted with
        // usage denied gives 2, and both granted gives 3.
        permissionFlags = 0;
        if (canDrawOverlays(context)) {
            permissionFlags |= 2;
        }
        if (AppLockHelper.hasUsageStatsAccess(context)) {
            permissionFlags |= 1;
        }
    }

    /**
     * @return  true, 如果拥有获取使用信息权限和悬浮窗口权限 else  false
     */
    public static boolean ensurePermission(BaseActivity context) {
        // isAllGranted refreshes the flags, so the checks below see the current grants.
        if (!isAllGranted(context)) {
            // Usage access is asked for first. If both are missing, only the usage dialog shows
            // and the overlay prompt waits for a later call. The method returns false whenever a
            // permission is missing.
            if (!isUsageAccessFlagSet()) {
                showUsageDialog(context);
            } else if (!isOverlayFlagSet()) {
                showOverlayDialog(context);
            }
            return false;
        }
        return true;
    }

    public static boolean isAllGranted(Context context) {
        refreshFlags(context);
        return isUsageAccessFlagSet() && isOverlayFlagSet();
    }

    public static void showUsageDialog(Activity context) {
        UsagePermissionPrompt usagePermissionPrompt = new UsagePermissionPrompt();
        usagePermissionPrompt.show(context);
    }

    public static void openUsageAccessSettings(Activity context, Class targetClass) {
        try {
            // The action given here is replaced by VIEW below. The explicit component targets the
            // system Settings usage-access screen.
            Intent intent = new Intent("/");
            ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$UsageAccessSettingsActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setComponent(componentName);
            intent.setAction("android.intent.action.VIEW");
            // If that screen is missing, the exception is swallowed and the watcher below is still
            // registered.
            context.startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
        }
        watchAppOp(context, "android:get_usage_stats", targetClass);
    }

    public static void showOverlayDialog(Activity context) {
        WindowPermissionPrompt window = new WindowPermissionPrompt();
        window.show(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void openAccessibilitySettings(Activity context) {
        try {
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
            // Recorded only when startActivity did not throw.
            CleanerConfig.getInstance(context).setAccessSet(true);
            return;
        } catch (ActivityNotFoundException e) {
        }

    }

    /**
     * Watches the given app op and reopens the target activity once it is allowed.
     */
    public static void watchAppOp(Context context, String appOp, final Class targetClass) {
        String appOpsService = Context.APP_OPS_SERVICE;
        final AppOpsManager appOpsManager = (AppOpsManager) context.getApplicationContext().getSystemService(appOpsService);
        // Below KitKat no watcher is registered, so the target activity is never reopened
        // automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Replaces any earlier watcher for this op, so only the newest one can relaunch the
            // target.
            AppOpsManager.OnOpChangedListener previous = opWatchers.remove(appOp);
            if (previous != null) {
                appOpsManager.stopWatchingMode(previous);
            }
            AppOpsManager.OnOpChangedListener watcher = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(String op, String packageName) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The watcher is one-shot: it unregisters on the first change to the op,
                        // even when the new mode is not allowed, and in that case no relaunch
                        // happens.
                        appOpsManager.stopWatchingMode(this);
                        // The two-argument remove drops the entry only if it still maps to this
                        // watcher, so a newer watcher for the same op stays in the map.
                        opWatchers.remove(appOp, this);
                        int mode = appOpsManager.checkOpNoThrow(appOp, Process.myUid(), context.getPackageName());
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            Intent intent = new Intent(context, targetClass);
                            // CLEAR_TOP reuses an existing instance of the target in its task and
                            // finishes the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        }
                    }
                }
            };
            opWatchers.put(appOp, watcher);
            appOpsManager.startWatchingMode(appOp, context.getPackageName(), watcher);
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // A null context counts as not granted. Before Android M overlay drawing needs no runtime
        // grant, so it counts as granted there.
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void openOverlaySettings(final Activity context, final Class targetClass) {
        // Below Android M this does nothing, in line with canDrawOverlays reporting the permission
        // as granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String overlayOp = "android:system_alert_window";
            try {
                // The package URI opens this app's own overlay page. Any launch failure is ignored
                // and the watch is still set.
                context.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())), 4);
            } catch (Exception e) {

            }
            watchAppOp(context, overlayOp, targetClass);
        }
    }

    /**
     * Fragment overload: it behaves like the Activity version, but the result is delivered to the
     * fragment and the watcher uses the fragment's context.
     */
    public static void openUsageAccessSettings(Fragment context, Class targetClass) {
        try {
            Intent intent = new Intent("/");
            ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$UsageAccessSettingsActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setComponent(componentName);
            intent.setAction("android.intent.action.VIEW");
            context.startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
        }
        watchAppOp(context.getContext(), "android:get_usage_stats", targetClass);
    }

    /**
     * Fragment overload of openOverlaySettings with the same Android M check, request code and
     * watcher.
     */
    public static void openOverlaySettings(final Fragment context, final Class targetClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String overlayOp = "android:system_alert_window";
            try {
                context.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getContext().getPackageName())), 4);
            } catch (Exception e) {

            }
            watchAppOp(context.getContext(), overlayOp, targetClass);
        }
    }

    public static void showPermitWindowDelayed(final Context context, final String permitKey) {
        // Runs on the main thread after 800 ms. The flag it reads is the cached one, so a grant
        // made in the meantime only counts if refreshFlags ran since. Without the overlay flag it
        // launches PermitWindowActivity; otherwise it shows the guide, and failures there are only
        // logged.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PermissionSettings.isOverlayFlagSet()) {
                    PermitWindowActivity.Companion.launch(context, permitKey);
                } else {
                    try {
                        PermissionGuideManager.getInstance(context.getApplicationContext()).showPermissionGuide(permitKey);
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

        },  800L);
    }
}
