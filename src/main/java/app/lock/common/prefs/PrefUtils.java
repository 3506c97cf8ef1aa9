/*
 * Typed get and put calls on the private "common_prefs" file, each resolving the preferences
 * afresh and each write committed with apply.
 */
package app.lock.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one shared preferences file for small flags, counters and strings.
 */
public final class PrefUtils {

    public static final String PREFS_NAME = "common_prefs";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Prefers the application context when one exists; the context itself must not be null,
        // since getApplicationContext is called on it first.
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // failed disk write is not reported to the caller.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored under another type throws ClassCastException rather than
        // returning the default.
        return prefs(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned only when the key is absent; a stored empty string comes back as it
        // is.
        return prefs(context).getString(key, defValue);
    }

    /** The stored string, or "" when the key is absent. */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }
}
