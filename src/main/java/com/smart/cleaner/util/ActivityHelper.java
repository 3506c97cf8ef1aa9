/*
 * Applies a saved language choice to an activity's resources: setup does all the work and returns
 * early on a null activity, no saved language, or a locale already in effect. The six other public
 * methods only call setup.
 */
package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Setup every screen gets before super.onCreate: the language the user picked (kept in the
 * "language file" preferences) is applied to the activity's resources, so the first inflation
 * already uses it.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        if (activity == null) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("language file", Context.MODE_PRIVATE);
        // Without a saved "language" key the activity keeps the locale it already has.
        if (!sp.contains("language")) {
            return;
        }
        String language = sp.getString("language", Locale.getDefault().getLanguage());
        // A saved language with no country takes the device's default country; for example "fr" on
        // an en_US device gives fr_US.
        String country = sp.getString("country", Locale.getDefault().getCountry());
        Locale locale = new Locale(language, country == null ? "" : country);
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        // Equal locales skip the updateConfiguration call.
        if (locale.equals(conf.locale)) {
            return;
        }
        conf.setLocale(locale);
        // This must run before layouts inflate, or they would use the previous locale.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static void prepare(Activity activity) {
        setup(activity);
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void beforeCreate(Activity activity) {
        setup(activity);
    }

    public static void onPreCreate(Activity activity) {
        setup(activity);
    }

    public static void applyTheme(Activity activity) {
        setup(activity);
    }

    public static void setupActivity(Activity activity) {
        setup(activity);
    }
}
