/*
 * Returns a new ActivityManager.MemoryInfo that the system fills at the time of the call, with
 * values such as available memory and the low-memory threshold.
 */
package com.smart.cleaner.util;

import android.app.ActivityManager;
import android.content.Context;

import com.smart.mig.commonframework.base.BaseApplication;

public class MemoryUtil {
    public static ActivityManager.MemoryInfo getMemoryInfo(){
        ActivityManager activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

}
