package com.smart.cleaner.junk.scan;

import android.content.Context;
import android.os.Build;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Locale;

/**
 * Device and setting checks of the junk pages.
 */
public class DeviceCheck {
    private static final String PREFS = "junk_device_check";
    private static final String KEY_RECOMMEND = "recommend_clean_enabled";

    /**
     * Whether the "recommend clean" window may follow an uninstall clean (on by default).
     */
    public static boolean isEnabled() {
        Context context = BaseApplication.getContext();
        return context == null || context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RECOMMEND, true);
    }

    /**
     * Devices whose ROM keeps its own notification permission page, where the guide overlay
     * would point at the wrong place (Xiaomi, and Android 7.1 and later).
     */
    public static boolean shouldSkipPermissionGuide() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return maker.contains("xiaomi") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
