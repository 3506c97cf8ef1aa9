/*
 * Device checks used around storage and app settings. It reads the model from a system property,
 * decides whether external storage is emulated, and checks the model against a fixed block list.
 * It also opens an app's system settings page. isBlockedModel depends on
 * hasEmulatedExternalStorage, which in turn uses the Samsung model check and SdCardInfoUtils to
 * look for a physical SD card.
 */
package com.smart.cleaner.appmgr.util;

import com.smart.cleaner.util.StorageInfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;

import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceInfo;

import java.util.List;

import device.SystemProperties;

public class DeviceUtils {

    /**
     * isBlockedModel compares these to DeviceInfo.getModel without regard to case, as whole
     * strings.
     */
    private static final String[] BLOCKED_MODELS = {
        "8030Y",
        "EOS 4G",
        "Alto-4",
        "7045Y",
        "4035X"
    };

    /**
     * Returns "unknown" when the property is absent and "" when the lookup throws.
     */
    public static String getDeviceModel() {
        try {
            return SystemProperties.INSTANCE.getProperty(
                    "ro.product.model", "unknown");
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * False only for Samsung devices whose model contains GT-I95, SM-N9 or SM-G9. For example
     * "SM-G930F" on Samsung gives false, while the same model string from another manufacturer
     * gives true.
     */
    private static boolean isSamsungModelSupported() {
        boolean isSupport = true;
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && (getDeviceModel().contains("GT-I95") || getDeviceModel().contains("SM-N9") || getDeviceModel().contains("SM-G9"))) {
            isSupport = false;
        }
        return isSupport;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean hasEmulatedExternalStorage() {
        // Below Honeycomb, or when storage is not emulated, the method falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Environment.isExternalStorageEmulated()) {
            boolean isSamsungSupported = isSamsungModelSupported();
            // Any device outside the Samsung list counts as emulated as soon as the platform
            // reports emulated storage.
            if (isSamsungSupported) {
                return isSamsungSupported;
            }
            // on the listed Samsung models, a separate SD card means storage is not purely emulated
            StorageInfo externalStorageInfo = SdCardInfoUtils.getSdCardInfo();
            // A non-null result with totalSize above zero means an SD card was found, so storage
            // counts as not emulated. A null result or a zero total keeps it emulated.
            if (externalStorageInfo != null && externalStorageInfo.totalSize > 0) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    public static boolean isBlockedModel() {
        // Emulated storage exempts a device from the block list whatever its model.
        if (hasEmulatedExternalStorage()) {
            return false;
        }
        String deviceModel = DeviceInfo.getModel();
        // A null or empty model can never match, so it is treated as not blocked.
        if (deviceModel == null || deviceModel.isEmpty()) {
            return false;
        }

        for (int i = 0, count = BLOCKED_MODELS.length; i < count; i++) {
            if (deviceModel.equalsIgnoreCase(BLOCKED_MODELS[i])) {
                return true;
            }
        }
        return false;
    }
    

    /**
     * Returns false for a null context or package, when no activity resolves the intent, or when
     * starting it fails.
     */
    public static boolean openAppSettings(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gingerbread and up use the public details-settings action with a package: URI. Older
        // versions target the Settings class directly, passing the package under the extra "pkg"
        // on Froyo and "com.android.settings.ApplicationPkgName" below it.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", packageName, null));
        } else {
            final String appPkgName = (currentApiVersion == android.os.Build.VERSION_CODES.FROYO ? "pkg"
                    : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }

        List<ResolveInfo> activities =
                context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities == null || activities.size() == 0) {
            return false;
        }

        return ActivityUtil.startActivitySafely(context, intent);
    }

}
