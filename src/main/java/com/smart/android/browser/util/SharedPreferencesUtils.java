/*
 * Reads and writes single values in one private preferences file, opened through the browser
 * application instance, so every call needs that instance to exist. put picks the typed editor
 * method from the value's runtime class and applies the change. get reads with the typed getter
 * that matches the default's class.
 */
package com.smart.android.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.android.browser.Browser;

import java.util.Set;

/**
 * The browser's preferences file ("browser_preferences"); values keep the type of the default
 * they are read with.
 */
public final class SharedPreferencesUtils {

    public static final String FILE_NAME = "browser_preferences";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs() {
        return Browser.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            e.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            // Putting null deletes the key, so a later get returns the caller's default.
            e.remove(key);
        } else {
            // Other types are stored as their toString text, so they can only be read back as a
            // String: a Double 2.5 comes back as "2.5".
            e.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the new value is visible to get at once.
        e.apply();
    }

    /** The stored value, read as the default's type; the default when there is none. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
        } catch (ClassCastException e) {
            // A key stored with another type makes the typed getter throw ClassCastException, for
            // example an int read with a String default. The default is returned instead.
            return defaultValue;
        }
        // This is reached for a null default or a type with no typed getter, such as a Set. The
        // raw stored object is returned, whatever its type.
        return sp.contains(key) ? sp.getAll().get(key) : defaultValue;
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
