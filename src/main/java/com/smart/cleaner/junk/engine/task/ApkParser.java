/*
 * Turns an APK file into an APKModel holding its path, size, label, package name and version. It
 * then compares the version with the installed copy of that package. The PackageManager is taken
 * lazily by prepare and dropped by release, and parse calls prepare itself when the manager is
 * missing.
 */
package com.smart.cleaner.junk.engine.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.ApkEntry;

import java.io.File;

/**
 * Reads APK files through the package manager's archive parser and compares each with the
 * installed version of its package.
 */
public class ApkParser {
    private final Context context;
    private PackageManager packageManager;
    private volatile boolean released = false;

    public ApkParser(Context context) {
        this.context = context;
    }

    public void prepare() {
        // Keeps an existing manager, and leaves it null when there is no context.
        if (packageManager == null && context != null) {
            packageManager = context.getPackageManager();
        }
        // A parse after release comes through here, so it also clears the released flag.
        released = false;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        packageManager = null;
    }

    public APKModel parse(ApkEntry entry) {
        if (entry == null) {
            return null;
        }
        APKModel model = parse(entry.getFile());
        // An entry with an ignore item gives a model marked ignored; the file is still parsed in
        // full.
        if (model != null && entry.getIgnoreItem() != null) {
            model.setIgnore(true);
        }
        return model;
    }

    /**
     * Never null for an existing file: an unreadable APK gives a model marked broken, with the
     * file name as its name.
     */
    public APKModel parse(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        if (packageManager == null) {
            prepare();
        }
        APKModel model = new APKModel();
        model.setPath(file.getAbsolutePath());
        model.setFileSize(file.length());
        // The file name is the fallback label; it is replaced only by a non-empty label loaded
        // from the archive.
        model.setAppName(file.getName());
        PackageInfo info = null;
        try {
            if (packageManager != null) {
                info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            }
        } catch (RuntimeException ignored) {
        }
        if (info == null) {
            model.setBroken(true);
            return model;
        }
        model.setPackageName(info.packageName);
        model.setVersionName(info.versionName);
        model.setVersionCode(info.versionCode);
        ApplicationInfo appInfo = info.applicationInfo;
        if (appInfo != null) {
            // An ApplicationInfo read from an archive has no source paths of its own; pointing
            // both at the file lets loadLabel read the label from the APK's resources.
            appInfo.sourceDir = file.getAbsolutePath();
            appInfo.publicSourceDir = file.getAbsolutePath();
            try {
                CharSequence label = appInfo.loadLabel(packageManager);
                if (label != null && label.length() > 0) {
                    model.setAppName(label.toString());
                }
            } catch (RuntimeException ignored) {
            }
        }
        model.setInstallState(installState(info));
        return model;
    }

    private int installState(PackageInfo apk) {
        try {
            PackageInfo installed = packageManager.getPackageInfo(apk.packageName, 0);
            // The state describes the APK relative to the installed app. Example: installed
            // versionCode 20 and APK versionCode 15 give STATE_OLDER; 15 installed against an APK
            // at 20 gives STATE_NEWER.
            if (installed.versionCode > apk.versionCode) {
                return APKModel.STATE_OLDER;
            }
            if (installed.versionCode < apk.versionCode) {
                return APKModel.STATE_NEWER;
            }
            return APKModel.STATE_SAME;
        } catch (PackageManager.NameNotFoundException e) {
            return APKModel.STATE_NOT_INSTALLED;
        } catch (RuntimeException e) {
            return APKModel.STATE_NOT_INSTALLED;
        }
    }
}
