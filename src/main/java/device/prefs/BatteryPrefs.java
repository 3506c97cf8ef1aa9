/*
 * Singleton store for a single long, last_use_time, in the private "battery_preference" file. It
 * is built with the same double-checked locking as the other preference singletons.
 */
package device.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class BatteryPrefs {
private static volatile BatteryPrefs instance;
private SharedPreferences prefs =
        BaseApplication.getContext().getSharedPreferences("battery_preference", 0);

private BatteryPrefs() {
}

public static BatteryPrefs getInstance() {
    if (instance == null) {
        synchronized (BatteryPrefs.class) {
            if (instance == null) {
                instance = new BatteryPrefs();
            }
        }
    }

    return instance;
}

public void setLastUseTime(long value) {
    // Synchronous commit whose result is discarded.
    prefs.edit()
            .putLong("last_use_time", value)
            .commit();
}

/**
 * Returns 0L both when the key was never written and when the base package context cannot be
 * created, so callers cannot tell the two cases apart.
 */
public long getLastUseTime() {
    try {
        Context context = BaseApplication.getContext()
                .createPackageContext(
                        BaseApplication.getContext().getPackageName().split(":")[0],
                        Context.CONTEXT_IGNORE_SECURITY);

        context.getSharedPreferences(
                "battery_preference",
                Context.MODE_PRIVATE);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return 0L;
    }

    return prefs.getLong("last_use_time", 0L);
}
}
