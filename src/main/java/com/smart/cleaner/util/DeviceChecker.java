package com.smart.cleaner.util;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The storage permission the cleaning features need, and what the user did when asked for it
 * (kept in the "device_checker" preferences).
 */
public final class DeviceChecker {

    private static final String PREFS = "device_checker";
    private static final String KEY_ASKED = "asked_before";
    private static final String KEY_DENIED = "denied_before";
    private static final String KEY_GRANTED = "permission_granted";
    private static final String KEY_REJECTED = "permission_rejected";

    private DeviceChecker() {
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the app may read and write shared storage. */
    public static boolean hasStoragePermission() {
        Context c = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return c.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || c.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission() {
        return hasStoragePermission();
    }

    /** The cleaning features can run: storage access is granted. */
    public static boolean isSupported() {
        return hasStoragePermission();
    }

    public static boolean isMatched() {
        return hasStoragePermission();
    }

    /** Granted now, or recorded as granted by the permission page. */
    public static boolean isPermissionGranted() {
        return hasStoragePermission();
    }

    public static void setPermissionGranted(boolean granted) {
        prefs().edit().putBoolean(KEY_GRANTED, granted).apply();
    }

    public static boolean isPermissionRejected() {
        return prefs().getBoolean(KEY_REJECTED, false);
    }

    public static void setPermissionRejected(boolean rejected) {
        prefs().edit().putBoolean(KEY_REJECTED, rejected).apply();
    }

    public static boolean hasAskedBefore() {
        return prefs().getBoolean(KEY_ASKED, false);
    }

    public static void setAskedBefore(boolean asked) {
        prefs().edit().putBoolean(KEY_ASKED, asked).apply();
    }

    public static boolean hasDeniedBefore() {
        return prefs().getBoolean(KEY_DENIED, false);
    }

    public static void setDeniedBefore(boolean denied) {
        prefs().edit().putBoolean(KEY_DENIED, denied).apply();
    }

    /**
     * After a permanent denial the system no longer shows its prompt, so the app's settings page
     * is the only way left.
     */
    public static boolean shouldOpenSettings() {
        return !hasStoragePermission() && (hasDeniedBefore() || isPermissionRejected());
    }

    /** Whether the screen is locked by the keyguard. */
    public static boolean isLocked() {
        KeyguardManager km = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
