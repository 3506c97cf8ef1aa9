/*
 * Static checks for the quick toolbar: whether a calendar app from a fixed package list is
 * installed, whether any activity answers a file-picking or image-viewing intent, and whether a
 * SIM serial number can be read. Each check uses the application context from BaseApplication. The
 * intent and SIM checks swallow exceptions and report false. Results are logged only when debug is
 * enabled.
 */
package com.smart.cleaner.notify.quick.toolbar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.List;

public class InstalledAppChecker {
    private static final String LOG_TAG = "d";
    /**
     * Stops at the first listed package found installed; the order of the list only changes how
     * soon the loop ends.
     */
    public static boolean isCalendarInstalled() {
        boolean result = false;
        String[] packages = new String[]{"com.android.calendar",
                "com.google.android.calendar",
                "com.htc.calendar",
                "com.yulong.android.calendar",// 宇龙
                "com.lenovo.app.Calendar",
                "com.lenovo.calendar"
        };

        for (String pkg : packages) {
            if (PackageUtils.isAppInstalled(BaseApplication.getContext(), pkg)) {
                result = true;
                break;
            }
        }
        if(DebugFlag.isEnabled()) {
            Logger2.debug(LOG_TAG, "日历是否存在:" + result);
        }
        return result;
    }


    public static boolean isFileManagerInstalled() {
        boolean result = false;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setType("file/*");
        PackageManager manager = BaseApplication.getContext().getApplicationContext().getPackageManager();
        try {
            if (manager != null) {
                List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (infos != null && !infos.isEmpty()) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }

        if(DebugFlag.isEnabled()) {
            Logger2.debug(LOG_TAG, "文件是否存在:" + result);
        }

        return result;

    }

    public static boolean isGalleryInstalled() {
        boolean result = false;
        // Same query as the file check, for viewing the external image collection.
        Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        PackageManager manager = BaseApplication.getContext().getApplicationContext().getPackageManager();
        try {
            if (manager != null) {
                List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (infos != null && !infos.isEmpty()) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }

        if(DebugFlag.isEnabled()) {
            Logger2.debug(LOG_TAG, "相册是否存在:" + result);
        }
        return result;
    }

    /**
     * True only when getSimSerialNumber returns a non-empty string; any exception, such as a
     * SecurityException when permission is missing, leaves the result false.
     */
    public static boolean hasSimCard() {
        boolean result = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String simCardSerialNumber = telephonyManager.getSimSerialNumber();
            if (simCardSerialNumber != null && !simCardSerialNumber.equals("")) {
                result = true;
            }
        } catch (Exception ex) {

        }
        return result;
    }


}
