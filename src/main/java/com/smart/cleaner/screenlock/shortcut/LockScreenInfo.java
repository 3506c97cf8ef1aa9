/*
 * Static lock-screen helpers: navigation-bar detection, the "lockscreen" switch check, a boost
 * result read and a notification event sent through DelegateHub, and time formatting for the clock
 * and for past timestamps. formatTimeOrDays compares days through startOfDayMillis, and both it
 * and bindClock follow the device's default time zone. No state is kept between calls.
 */
package com.smart.cleaner.screenlock.shortcut;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.screenlock.ScreenLockResIds;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lib.common.util.log.ExceptionLogger;

/**
 * 锁屏工具方法:导航栏检测、时间格式化、时钟绑定等。
 */
public class LockScreenInfo {

  /** 是否有虚拟导航条。 */
  public static boolean hasNavigationBar(Context context) {
    // Starts from the framework's config_showNavigationBar resource, which is false if missing.
    // The qemu.hw.mainkeys property then overrides it: "1" gives false, "0" gives true, and any
    // other value keeps the resource result.
    try {
      Resources resources = context.getResources();
      int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
      boolean flag = false;
      if (id > 0) {
        flag = resources.getBoolean(id);
      }

      try {
        // SystemProperties is not in the public SDK, so its static get(String) is found and
        // invoked by reflection.
        Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
        Method m = systemPropertiesClass.getMethod("get", String.class);
        String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
        if ("1".equals(navBarOverride)) {
          flag = false;
        } else if ("0".equals(navBarOverride)) {
          flag = true;
        }
      } catch (Exception ignored) {
        // 由 resources 判断
      }
      return flag;
    } catch (Exception e) {
      return false;
    }
  }

  /** 锁屏是否处于激活状态("lockscreen" 配置开关)。 */
  public static boolean isLockScreenActive() {
    return com.smart.cleaner.GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen");
  }

  /** 加速结果(无结果时返回 0)。 */
  public static int getBoostResult() {
    try {
      // A null bundle, a missing "result" key or a DelegateException all yield 0.
      Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null);
      if (bundle != null && bundle.containsKey("result")) {
        return bundle.getInt("result");
      }
    } catch (DelegateException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /** 同一天内返回具体时间,否则返回相隔天数。 */
  public static String formatTimeOrDays(long timeInMillis) {
    // Both times are cut to local midnight first, so whole calendar days are counted. For example,
    // 23:00 yesterday checked at 08:00 today gives exactly one day, so "1" is returned. The same
    // day, or any later day, gives zero or a negative offset and prints HH:mm.
    long now = System.currentTimeMillis();
    now = startOfDayMillis(now);
    long offset = now - startOfDayMillis(timeInMillis);
    if (offset < 1000 * 60 * 60 * 24) {
      return new SimpleDateFormat("HH:mm").format(timeInMillis);
    } else {
      return String.valueOf((int) (offset / (1000 * 60 * 60 * 24)));
    }
  }

  /** 绑定时钟控件。 */
  public static void bindClock(Context context, TextView hour, TextView minute, TextView date) {
    SimpleDateFormat format = new SimpleDateFormat("HH_mm", Locale.getDefault());
    String[] time = format.format(new Date()).split("_");
    hour.setText(time[0]);
    minute.setText(time[1]);

    // 日期显示
    Calendar c = Calendar.getInstance(Locale.getDefault());
    String month = c.get(Calendar.MONTH) + 1 + "";
    month = month.length() < 2 ? "0" + month : month;
    String day = c.get(Calendar.DATE) + "";
    day = day.length() == 1 ? "0" + day : day;
    int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 2; // 以周一为首日
    // MONDAY:2;TUESDAY:3;WEDNESDAY:4;THURSDAY:5;FRIDAY:6;SATURDAY:7;SUNDAY:1
    if (day_of_week < 0) {
      // Sunday (1) yields -1 and moves to the end, so indices into screenlock_week_array run from
      // Monday 0 to Sunday 6.
      day_of_week = 6;
    }
    String week = context.getResources().getStringArray(ScreenLockResIds.screenlock_week_array)[day_of_week];

    date.setText("");
    date.append(day);
    date.append("/");
    date.append(month);
    date.append("  ");
    date.append(week);
  }

  public static long startOfDayMillis(long timeInMillis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(timeInMillis);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTime().getTime();
  }

  /** 向通知模块发送锁屏事件(4)。 */
  public static void requestNotificationCheck() {
    try {
      // No result is read, and failures are logged only when the debug flag is on.
      DelegateHub.getInstance().call("com.clean.earth.module.notification", 4, null);
    } catch (Exception e) {
      if (DebugFlag.isEnabled())
        ExceptionLogger.log(e);
    }
  }
}
