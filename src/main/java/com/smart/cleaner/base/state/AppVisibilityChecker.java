package com.smart.cleaner.base.state;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Whether the app is on screen (any of its activities started, as counted by BaseApplication's
 * foreground tracker), and whether the user's region needs the GDPR privacy-policy dialog.
 */
public final class AppVisibilityChecker {

    /** EU and EEA countries plus the UK and Switzerland, as ISO 3166 alpha-2 codes. */
    private static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"));

    /** Region decided on first use; cleared by {@link #onRelaunch(Context)}. */
    private static volatile Boolean gdprNeeded;

    private AppVisibilityChecker() {
    }

    public static boolean isAppVisible(Context context) {
        return BaseApplication.isAppInForeground();
    }

    public static boolean isVisible(Context context) {
        return isAppVisible(context);
    }

    public static boolean isInForeground(Context context) {
        return isAppVisible(context);
    }

    /**
     * True when the SIM country, or else the locale's country, is one where GDPR applies.
     */
    public static boolean isGdprNeeded(Context context) {
        Boolean cached = gdprNeeded;
        if (cached != null) {
            return cached;
        }
        String country = null;
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = tm.getSimCountryIso();
                }
            } catch (Exception e) {
                country = null;
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        boolean needed = !TextUtils.isEmpty(country)
                && GDPR_COUNTRIES.contains(country.toUpperCase(Locale.US));
        gdprNeeded = needed;
        return needed;
    }

    /** The splash shows the privacy-policy dialog instead of the checkbox where GDPR applies. */
    public static boolean shouldShowPolicyDialog(Context context) {
        return isGdprNeeded(context);
    }

    /**
     * Whether a tap on the splash agree checkbox goes on to the agreement flow: only where the
     * policy dialog must be shown, since elsewhere the checkbox state is read when starting.
     */
    public static boolean check(Context context) {
        return shouldShowPolicyDialog(context);
    }

    /** A new launch decides the region again, as the SIM or locale may have changed. */
    public static void onRelaunch(Context context) {
        gdprNeeded = null;
    }
}
