/*
 * Stores boolean flags in a private SharedPreferences file; keys never written read as false.
 * Writes use apply. The preferences object is fetched during class initialization, so
 * Browser.getInstance() must already be usable.
 */
package com.smart.android.browser.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.android.browser.Browser;

public class OncePreference {
    private static final String XML_NAME = "browser_once_config_";
    private static final SharedPreferences sp = Browser.getInstance().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);

    public static boolean is(String key) {
        return sp.getBoolean(key, false);
    }

    public static void setFalse(String key) {
        sp.edit().putBoolean(key, false).apply();
    }

    public static void setTrue(String key) {
        sp.edit().putBoolean(key, true).apply();
    }
}
