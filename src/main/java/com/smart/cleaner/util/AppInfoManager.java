package com.smart.cleaner.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.cleaner.junk.view.uninstall.UninstallAppInfo;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of apps for the uninstall pages: read from the package manager while the app is
 * installed and kept afterwards, so its name is still known once it is gone.
 */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private final Map<String, UninstallAppInfo> infos = new ConcurrentHashMap<>();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app's info, or null when it is neither installed nor known.
     */
    public UninstallAppInfo getAppInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        UninstallAppInfo fresh = load(packageName);
        if (fresh != null) {
            infos.put(packageName, fresh);
            return fresh;
        }
        return infos.get(packageName);
    }

    public void put(UninstallAppInfo info) {
        if (info != null && info.getPackageName() != null) {
            infos.put(info.getPackageName(), info);
        }
    }

    private UninstallAppInfo load(String packageName) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkg = pm.getPackageInfo(packageName, 0);
            ApplicationInfo app = pkg.applicationInfo;
            UninstallAppInfo info = new UninstallAppInfo();
            info.setPackageName(packageName);
            info.setVersionName(pkg.versionName);
            info.setAppName(app != null ? String.valueOf(app.loadLabel(pm)) : packageName);
            info.setInstallTime(pkg.firstInstallTime);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
