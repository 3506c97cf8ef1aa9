package com.smart.android.browser;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.smart.android.browser.browserinterface.OpenAppWallListener;

/**
 * The browser module's hold on its host application: the context every browser class uses, and
 * the listeners the host sets for the app wall and the privacy dialog.
 */
public final class Browser {

    private static Context sContext;
    private static Application sApplication;
    private static OpenAppWallListener sOpenAppWallListener;
    private static OpenAppWallListener sPrivacyListener;

    private Browser() {
    }

    /** Called from the host's attachBaseContext, before onCreate. */
    public static void attachBaseContext(Context base) {
        if (sContext == null) {
            sContext = base;
        }
    }

    /** Called from the host's onCreate. */
    public static void onCreate(Application application) {
        sApplication = application;
        sContext = application;
    }

    /** The host application (or, before its onCreate, its base context). */
    public static Context getInstance() {
        return sContext;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setOpenAppWallListener(OpenAppWallListener listener) {
        sOpenAppWallListener = listener;
    }

    public static OpenAppWallListener getOpenAppWallListener() {
        return sOpenAppWallListener;
    }

    public static void setPrivacyListener(OpenAppWallListener listener) {
        sPrivacyListener = listener;
    }

    /**
     * Turns the browser's entry activity (and with it the "open links with" choice) of a package
     * on or off.
     */
    public static void setBrowserIntentEnable(String packageName, boolean enable) {
        if (sContext == null) {
            return;
        }
        try {
            sContext.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(packageName, BrowserActivity.class.getName()),
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException | SecurityException e) {
            // component not declared
        }
    }
}
