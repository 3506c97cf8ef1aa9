/*
 * Opens the system uninstall screen for one package, or for each package in a list, using a DELETE
 * intent with a package: URI. The calls do not wait for the user: uninstallAll starts one request
 * per entry in list order. uninstall ignores whether the start succeeded.
 */
package com.smart.cleaner.appmgr.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;

import java.util.List;

/**
 *  uninstall help
 *
 */
public class PackageUninstaller {

    public static void uninstallAll(Context context,
                                    List<InstalledPackageInfo> list) {
        int current = 0;
        while (current < list.size()) {
            // Each entry's packageName is used as given, so a null name produces the URI
            // "package:null".
            PackageUninstaller.uninstall(context, list.get(current).packageName);
            ++current;
        }
        return;
    }

    public static void uninstall(Context context, String packageName) {
        // For example, "com.example.app" becomes the URI "package:com.example.app".
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(uri);
        PackageUninstaller.startActivitySafely(context, intent);
    }

    /**
     * Tries the intent unchanged first; on any exception it adds NEW_TASK and tries once more.
     * Returns false only when both attempts fail, and the added flag stays on the caller's intent
     * object.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // retry as a new task, e.g. when started from a non-activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                return false;
            }

        }
        return true;
    }
}
