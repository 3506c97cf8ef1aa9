/*
 * Keeps the app lock settings in one private SharedPreferences file, reached through a single
 * shared instance. prepare fills each missing setting with its default in one editor and marks the
 * file prepared. Stored values are left untouched, so it can run on every start.
 */
package lib.base.applock.config.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app lock's stored settings. prepare() writes the defaults of any setting not stored yet, so
 * the lock screens read complete settings.
 */
public class LockSettings {

    public static final String PREFS = "applock_settings";
    public static final String KEY_PREPARED = "prepared";
    public static final String KEY_LOCK_ENABLED = "lock_enabled";
    public static final String KEY_LOCK_NEW_APPS = "lock_new_apps";
    public static final String KEY_RELOCK_DELAY = "relock_delay_ms";
    public static final String KEY_VIBRATE = "vibrate";

    private static volatile LockSettings instance;
    private final SharedPreferences prefs;

    private LockSettings(Context context) {
        // Using the application context stops the singleton from holding an activity. The given
        // context is used when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: only the first caller's context is used, and any later context is
     * ignored.
     */
    public static LockSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LockSettings.class) {
                if (instance == null) {
                    instance = new LockSettings(context);
                }
            }
        }
        return instance;
    }

    /** Stores the defaults of missing settings; returns this. */
    public synchronized LockSettings prepare() {
        SharedPreferences.Editor e = prefs.edit();
        if (!prefs.contains(KEY_LOCK_ENABLED)) {
            e.putBoolean(KEY_LOCK_ENABLED, true);
        }
        if (!prefs.contains(KEY_LOCK_NEW_APPS)) {
            e.putBoolean(KEY_LOCK_NEW_APPS, false);
        }
        if (!prefs.contains(KEY_RELOCK_DELAY)) {
            e.putLong(KEY_RELOCK_DELAY, 0L);
        }
        if (!prefs.contains(KEY_VIBRATE)) {
            e.putBoolean(KEY_VIBRATE, true);
        }
        // KEY_PREPARED is written on every call. apply commits all the puts in one asynchronous
        // write.
        e.putBoolean(KEY_PREPARED, true).apply();
        return this;
    }
}
