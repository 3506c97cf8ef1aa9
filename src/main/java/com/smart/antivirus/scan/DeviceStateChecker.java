package com.smart.antivirus.scan;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

/**
 * The security state of the device itself: USB debugging on, or no screen lock. check() stores
 * the current state; a warning card shows while there is an issue the user hasn't dismissed, and
 * a dismissal lasts until the state changes again.
 */
public final class DeviceStateChecker {

    private static final String PREFS = "antivirus_device_state";
    /** Bit of an enabled USB debugging. */
    public static final int ISSUE_USB_DEBUG = 1;
    /** Bit of a device without a secure screen lock. */
    public static final int ISSUE_NO_LOCK = 2;

    private DeviceStateChecker() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The issue bits of the device now. */
    public static int currentIssues() {
        Context context = BaseApplication.getContext();
        int issues = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            if (Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0) != 0) {
                issues |= ISSUE_USB_DEBUG;
            }
        } catch (RuntimeException e) {
            // setting not readable
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && !km.isKeyguardSecure()) {
            issues |= ISSUE_NO_LOCK;
        }
        return issues;
    }

    public static boolean isVulnerable() {
        return currentIssues() != 0;
    }

    /** Stores the current state as the last checked one. */
    public static void check() {
        prefs().edit().putInt("checked", currentIssues()).apply();
    }

    /** True when the device state differs from the one stored by the last check(). */
    public static boolean isStateChanged() {
        return prefs().getInt("checked", 0) != currentIssues();
    }

    /** The user closed the warning for the current state. */
    public static void markDismissed() {
        prefs().edit().putInt("dismissed", currentIssues()).apply();
    }

    /** There is an issue the user hasn't dismissed. */
    public static boolean hasIssue() {
        int issues = currentIssues();
        return issues != 0 && issues != prefs().getInt("dismissed", -1);
    }

    /** True while the device has an issue, dismissed or not. */
    public static boolean isEnabled() {
        return isVulnerable();
    }

    /** The warning text of the issues not dismissed, or null. */
    public static String getWarningText() {
        if (!hasIssue()) {
            return null;
        }
        Context context = BaseApplication.getContext();
        int issues = currentIssues();
        StringBuilder sb = new StringBuilder();
        if ((issues & ISSUE_USB_DEBUG) != 0) {
            sb.append(context.getString(R.string.antivirus_device_usb_debug_warning));
        }
        if ((issues & ISSUE_NO_LOCK) != 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(context.getString(R.string.antivirus_device_no_lock_warning));
        }
        return sb.toString();
    }
}
