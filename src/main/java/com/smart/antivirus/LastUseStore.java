/*
 * Stores one timestamp, the last use time, in the private preferences file "antivirus_preference"
 * through a lazily created singleton. Reads return 0 when nothing was stored.
 */
package com.smart.antivirus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class LastUseStore {

    private static volatile LastUseStore instance;

    private SharedPreferences preferences;

    private LastUseStore() {
        preferences = BaseApplication.getContext().getSharedPreferences("antivirus_preference", Context.MODE_PRIVATE);
    }

    /**
     * The volatile field lets callers skip the lock once the instance exists. The second check
     * inside the lock stops two threads from each creating one.
     */
    public static LastUseStore getInstance() {
        if (instance == null) {
            synchronized (LastUseStore.class) {
                if (instance == null) {
                    instance = new LastUseStore();
                }
            }
        }
        return instance;
    }

    public void setLastUseTime(long time) {
        // commit writes synchronously on the calling thread.
        preferences.edit().putLong("last_use_time", time).commit();
    }

    public long getLastUseTime() {
        try {
            BaseApplication.getContext().createPackageContext(BaseApplication.getContext().getPackageName().split(":")[0], Context.CONTEXT_IGNORE_SECURITY)
                    .getSharedPreferences("antivirus_preference", Context.MODE_PRIVATE);
            // Reads from the preferences opened in the constructor.
            return preferences.getLong("last_use_time", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return 0;
    }
}
