/*
 * start registers an observer on the secure setting and applies it once. Each change then runs
 * maybeApplySetting on a background thread. That method compares the setting with the last string
 * applied, which is held in mLastSetting and saved in the default shared preferences under
 * LAST_READ_KEY so the comparison survives restarts. It then posts the set difference as
 * GeolocationPermissions calls to the main thread. stop unregisters the observer.
 */
package com.smart.android.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the web views' geolocation permissions in step with the system list of origins allowed to
 * ask for the location (the secure setting "allowed_geolocation_origins", origins separated by
 * spaces): origins added there are allowed, origins removed are cleared.
 */
public class SystemAllowGeolocationOrigins {

    static final String SETTING = "allowed_geolocation_origins";
    static final String LAST_READ_KEY = "last_read_" + SETTING;

    private final Context mContext;
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            maybeApplySettingAsync();
        }
    };
    /**
     * Null means the last applied value has not yet been read from the preferences.
     */
    private String mLastSetting = null;

    public SystemAllowGeolocationOrigins(Context context) {
        mContext = context.getApplicationContext();
    }

    public void start() {
        Uri uri = Settings.Secure.getUriFor(SETTING);
        try {
            mContext.getContentResolver().registerContentObserver(uri, false, mObserver);
        } catch (SecurityException e) {
            return;
        }
        maybeApplySettingAsync();
    }

    public void stop() {
        mContext.getContentResolver().unregisterContentObserver(mObserver);
    }

    void maybeApplySettingAsync() {
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                maybeApplySetting();
            }
        });
    }

    void maybeApplySetting() {
        String newSetting = Settings.Secure.getString(mContext.getContentResolver(), SETTING);
        if (newSetting == null) {
            newSetting = "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (mLastSetting == null) {
            mLastSetting = prefs.getString(LAST_READ_KEY, "");
        }
        // An unchanged setting does nothing. For example, on a restart where the setting matches
        // the saved string, no permissions are touched.
        if (newSetting.equals(mLastSetting)) {
            return;
        }
        final Set<String> oldOrigins = parse(mLastSetting);
        final Set<String> newOrigins = parse(newSetting);
        mLastSetting = newSetting;
        // The new value is recorded before the permissions are changed on the main thread.
        prefs.edit().putString(LAST_READ_KEY, newSetting).apply();
        BackgroundHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GeolocationPermissions gp = GeolocationPermissions.getInstance();
                // For example, going from "a b" to "b c" clears a and then allows b and c. An
                // origin that is still listed is allowed again, which does no harm.
                for (String origin : oldOrigins) {
                    if (!newOrigins.contains(origin)) {
                        gp.clear(origin);
                    }
                }
                for (String origin : newOrigins) {
                    gp.allow(origin);
                }
            }
        });
    }

    static Set<String> parse(String setting) {
        Set<String> origins = new HashSet<>();
        if (TextUtils.isEmpty(setting)) {
            return origins;
        }
        // Splits on runs of whitespace. Leading whitespace yields an empty first token, which is
        // skipped, so " a  b" becomes {a, b}. Duplicates collapse in the set.
        for (String origin : setting.split("\\s+")) {
            if (!origin.isEmpty()) {
                origins.add(origin);
            }
        }
        return origins;
    }
}
