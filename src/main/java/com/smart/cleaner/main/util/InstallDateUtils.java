/*
 * Reads the package's first install time from PackageManager and turns it into a count of install
 * days.
 */
package com.smart.cleaner.main.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.cleaner.base.utils.DebugFlag;

import java.text.SimpleDateFormat;

import com.smart.applock.utils.Logger2;

/**
 * 应用安装时间.
 */
public class InstallDateUtils {
  
  /**
   * 获得app安装包安装日期 (milliseconds since January 1, 1970).
   * @param context Context
   * @return long
   */
  public static long getFirstInstallTime(Context context) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
      if(DebugFlag.isEnabled()) {
        Logger2.debug("MeFragmentUtils", sdf.format(packageInfo.firstInstallTime));
      }
      return packageInfo.firstInstallTime; // 得到app安装包安装日期 (milliseconds since January 1, 1970)
    } catch (Exception e) {
      if(DebugFlag.isEnabled()) {
        Logger2.error("MeFragmentUtils", e);
      }
      // A return of 0 means the install time could not be read; getInstallDays then measures from
      // the epoch.
      return 0;
    }
  }

  /**
   * Installation days.
   *
   * @param context Context
   * @return install days
   */
  public static long getInstallDays(Context context) {
    // Counts days starting at 1. Under 24 hours, including a negative difference, gives 1;
    // otherwise the result is whole days plus one, so 50 hours gives 2 + 1 = 3.
    long createDate = InstallDateUtils.getFirstInstallTime(context);
    long daysLessThanOneDay = System.currentTimeMillis() - createDate;
    long days = 1;
    if (daysLessThanOneDay >= 1000 * 60 * 60 * 24) {
      days = (daysLessThanOneDay / (1000 * 60 * 60 * 24));
      if (days < 0) {
        days = 0;
      }
      days += 1;
    }

    return days;

  }
}
