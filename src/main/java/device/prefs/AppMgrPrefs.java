/*
 * Lazily created singleton that keeps an app count and two names as strings in the private
 * "appmgr_preference" SharedPreferences file. Each setter writes one key and commits it
 * synchronously. Each getter first resolves a package context for the base package name. If that
 * lookup succeeds, the getter reads its key from the same preferences field and returns an empty
 * string when the key is absent. If the lookup fails, it also returns an empty string.
 */
package device.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class AppMgrPrefs {
/**
 * The field is volatile so that the double-checked locking in getInstance publishes a fully
 * constructed instance to other threads.
 */
private static volatile AppMgrPrefs instance;
/**
 * Opened once per instance from the application context; mode 0 is MODE_PRIVATE.
 */
private SharedPreferences prefs =
        BaseApplication.getContext().getSharedPreferences("appmgr_preference", 0);

private AppMgrPrefs() {
}

public static AppMgrPrefs getInstance() {
    if (instance == null) {
        synchronized (AppMgrPrefs.class) {
            if (instance == null) {
                instance = new AppMgrPrefs();
            }
        }
    }

    return instance;
}

public void setAppCount(String value) {
    // commit() writes to disk on the calling thread. Its boolean result is ignored, so a failed
    // write goes unreported.
    prefs.edit()
            .putString("app_count", value)
            .commit();
}

public void setFirstName(String value) {
    prefs.edit()
            .putString("frist_name", value)
            .commit();
}

public void setSecondName(String value) {
    prefs.edit()
            .putString("second_name", value)
            .commit();
}

public String getAppCount() {
    try {
        // split(":")[0] strips any process suffix, so "com.x.y:push" becomes "com.x.y". If no such
        // package exists, the getter returns "" instead of the stored value.
        Context context = BaseApplication.getContext()
                .createPackageContext(
                        BaseApplication.getContext()
                                .getPackageName().split(":")[0], Context.CONTEXT_IGNORE_SECURITY);

        context.getSharedPreferences(
                "appmgr_preference",
                Context.MODE_PRIVATE);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return "";
    }

    return prefs.getString("app_count", "");
}

public String getFirstName() {
    try {
        Context context = BaseApplication.getContext()
                .createPackageContext(
                        BaseApplication.getContext().getPackageName().split(":")[0],
                        Context.CONTEXT_IGNORE_SECURITY);

        context.getSharedPreferences(
                "appmgr_preference",
                Context.MODE_PRIVATE);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return "";
    }

    return prefs.getString("frist_name", "");
}

public String getSecondName() {
    try {
        Context context = BaseApplication.getContext()
                .createPackageContext(
                        BaseApplication.getContext()
                                .getPackageName().split(":")[0], Context.CONTEXT_IGNORE_SECURITY);

        context.getSharedPreferences(
                "appmgr_preference",
                Context.MODE_PRIVATE);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return "";
    }

    return prefs.getString("second_name", "");
}
}
