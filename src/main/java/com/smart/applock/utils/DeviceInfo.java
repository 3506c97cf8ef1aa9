package com.smart.applock.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device facts sent with the app lock's password recovery request.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** Settings.Secure.ANDROID_ID, or "" when it cannot be read. */
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The language of the app's current configuration, e.g. "en". */
    public static String getLanguage(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
        } catch (Exception e) {
            return Locale.getDefault().getLanguage();
        }
    }
}
