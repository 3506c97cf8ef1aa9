package com.smart.cleaner.fullDiskCleanUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission and reports the answer.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted(String permission);

        /**
         * forever: the system will not ask again; userDismissed: the user answered no (as opposed
         * to the request being dropped).
         */
        void onDenied(String permission, boolean forever, boolean userDismissed);
    }

    private final Activity activity;
    private final int requestCode;
    private final String permission;
    private final PermissionCallback callback;

    public PermissionHelper(Activity activity, int requestCode, String permission, PermissionCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permission = permission;
        this.callback = callback;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's system settings page, where a permission denied for good can be granted.
     */
    public static void handlePermanentDenial(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Reports at once when the permission is already held, otherwise asks the system.
     */
    public void request() {
        if (hasPermission(activity, permission)) {
            if (callback != null) {
                callback.onGranted(permission);
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode || callback == null) {
            return;
        }
        if (grantResults == null || grantResults.length == 0) {
            // The request was dropped (for example the dialog was interrupted).
            callback.onDenied(permission, false, false);
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(permission);
                } else {
                    boolean forever = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    callback.onDenied(permission, forever, true);
                }
                return;
            }
        }
    }
}
