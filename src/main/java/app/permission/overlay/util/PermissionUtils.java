package app.permission.overlay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The "display over other apps" (overlay window) permission that the charging lock, the quick
 * boost window and other floating views need: whether it is granted, and opening the system page
 * that grants it.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Granted when the system says so; below Android 6 the permission is granted at install. */
    public static boolean canDrawOverlays() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean hasPermission() {
        return canDrawOverlays();
    }

    public static boolean isGranted() {
        return canDrawOverlays();
    }

    public static boolean isPermissionGranted() {
        return canDrawOverlays();
    }

    public static boolean isPermissionReady() {
        return canDrawOverlays();
    }

    /**
     * Opens the system page where the user grants the overlay permission for this app. With
     * showGuide, a toast with the feature's title (a string resource id, 0 for none) tells the
     * user what to switch on. The entry names the page that asked, for reporting.
     */
    public static void requestPermission(int titleResId, boolean showGuide, String entry) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (entry != null) {
            intent.putExtra("entry", entry);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return;
        }
        if (showGuide && titleResId != 0) {
            try {
                Toast.makeText(context, titleResId, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Switching a feature on that needs the overlay window asks for the permission first when it
     * is missing. Switching it off needs nothing.
     */
    public static void setEnabled(int titleResId, boolean enabled, String entry) {
        if (enabled && !canDrawOverlays()) {
            requestPermission(titleResId, true, entry);
        }
    }
}
