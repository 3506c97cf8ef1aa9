/*
 * Stores boost settings and timestamps in the private "boost_pref" preferences file, using the
 * put/get helpers that come from PrefsHelper. getInstance creates one shared instance lazily, and
 * getPrefs opens the file with the application context on its first call and caches it. Most
 * settings pair a setter and a getter on the same string key, and each getter falls back to a
 * fixed default when nothing is stored. Scan and clean times are kept per scan type by appending
 * the type number to a fixed key prefix.
 */
package com.smart.cleaner.boost;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;

public class BoostPrefs extends PrefsHelper {

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static BoostPrefs instance;
    /**
     * Cached preferences file, null until getPrefs first opens it.
     */
    private SharedPreferences prefs;

    /**
     * The null check runs both outside and inside the lock. Callers after the first skip
     * synchronization, and a second caller that races past the outer check cannot build another
     * instance.
     */
    public static BoostPrefs getInstance() {
        if (instance == null) {
            synchronized (AppUsageInfo.class) {
                if (instance == null) {
                    instance = new BoostPrefs();
                }
            }
        }
        return instance;
    }

    public void setAutoBoostEnabled(boolean value) {
        putBoolean("auto_boost_state", value);
    }

    public boolean isAutoBoostEnabled() {
        // Reads false when the setting was never written.
        return getBoolean("auto_boost_state", false);
    }

    public void setAutoScreenBoostEnabled(boolean value) {
        putBoolean("auto_screen_boost_state", value);

    }

    public void setAutoScreenBoostToastEnabled(boolean value) {
        putBoolean("auto_screen_boost_toast_state", value);
    }

    public boolean isAutoScreenBoostToastEnabled() {
        return getBoolean("auto_screen_boost_toast_state", false);
    }

    public void setHomeKeyTime(long value) {
        this.putLong("home_key", value);
    }


    public void setLastJunkCleanTimeForNotify(long lastTime) {
        putLong("last_junk_clean_time_for_notify", lastTime);
    }

    public long getBoostScreenCleanToastLastTime() {
        // Reads 0 when no toast time was ever stored.
        return getLong("boost_screen_clean_toast_last_time", 0);
    }

    public String getBoostScreenOffCleanRadio() {
        // Reads an empty string when nothing was stored.
        return getString("boost_screen_off_clean_radio", "");
    }

    public long getBoostScreenOffCleanSize() {
        return getLong("boost_screen_off_clean_size", 0);
    }

    public long getHomeKeyTime() {
        // -1 stands for "no home key time recorded"; clearHomeKeyTime writes the same value back.
        return getLong("home_key", -1);
    }

    public long getLastJunkCleanTimeForNotify() {
        return getLong("last_junk_clean_time_for_notify", 0);
    }

    public int getRunningAppCount() {
        return getInt("running_app_count", 0);
    }

    public String getRunningAppsMemorySize() {
        // The key must match setRunningAppsMemorySize character for character, or stored values
        // are not found.
        return getString("running_apps_memmory_size", "");
    }

    public boolean isBoostSupported() {
        // Returns false without reading any stored value.
        return false;
    }

    public void clearHomeKeyTime() {
        // Writes -1, the same default getHomeKeyTime uses, so a cleared time reads exactly like
        // one that was never set.
        putLong("home_key", -1);
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opened once with MODE_PRIVATE through BaseApplication's context; later calls return the
        // cached object.
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences(
                    "boost_pref", Context.MODE_PRIVATE);
        }

        return prefs;
    }

	public long getBoostLastScanTime(int scanType) {
		// The key is the prefix plus the type number, so scanType 1 reads "boost_last_scan_time1".
		// A type that was never scanned reads 0.
		return getLong("boost_last_scan_time" + scanType, 0);

	}

	public boolean isAutoScreenBoostEnabled() {
		return getBoolean("auto_screen_boost_state", false);
	}

	public void setBoostScreenOffCleanSize(long value) {
		putLong("boost_screen_off_clean_size", value);
	}

	public long getAbnormalAppLastClickedTime() {
		return getLong("abnormal_app_last_clicked_time", 0);
	}

	public long getBatterySaverLastSavedTime() {
		return getLong("battery_saver_last_saved_time", 0);
	}

	public void setBoostLastScanTime(int scanType, long lastScanTime) {
		// Must build the key the same way getBoostLastScanTime does, or the pair stops matching.
		putLong("boost_last_scan_time" + scanType, lastScanTime);
	}

	public void setRunningAppCount(int count) {
		putInt("running_app_count", count);
	}

	public void setRunningAppsMemorySize(String value) {
		putString("running_apps_memmory_size", value);

	}

	public void setBoostScreenCleanToastLastTime(long time) {
		putLong("boost_screen_clean_toast_last_time", time);

	}

	public long getBoostLastCleanTime(int scanType) {
		// Same per-type key scheme as the scan time, e.g. type 2 reads "boost_last_clean_time2",
		// with 0 when unset.
		return getLong("boost_last_clean_time" + scanType, 0);

	}

	public void setBatterySaverLastSavedTime(long lastSavedTime) {
		putLong("battery_saver_last_saved_time", lastSavedTime);
	}

	public void setBoostLastCleanTime(int type, long time) {
		putLong("boost_last_clean_time" + type, time);
	}

	public void setBoostScreenOffCleanRadio(String value) {
		putString("boost_screen_off_clean_radio", value);

	}

	public void setAbnormalAppLastClickedTime(long time) {
		putLong("abnormal_app_last_clicked_time", time);

	}


	/**
	 * Number of apps the last battery saver clean stopped.
	 */
	public void setCleanedCount(int count) {
		// Stored under a battery-saver key, yet in this boost preferences file.
		putInt("battery_saver_cleaned_count", count);
	}

	public int getCleanedCount() {
		return getInt("battery_saver_cleaned_count", 0);
	}
}
