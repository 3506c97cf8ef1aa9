/*
 * Actions behind the lock-screen shortcut buttons: reading and toggling WiFi, and launching
 * battery saver, boost, cleaner, CPU cooler, weather, antivirus and camera screens. Activities are
 * resolved by class name at runtime, and boost, cleaner and CPU cooler go through DelegateHub
 * module calls with an intent-flags bundle. Five launchers then call
 * ScreenLockWindowManager.setMode(3) even if the launch failed. The CPU cooler does so only after
 * a successful call, and the camera only 300 ms after a successful start.
 */
package com.smart.cleaner.screenlock.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.screenlock.StringResourceIds;
import com.smart.cleaner.screenlock.ScreenLockWindowManager;
import com.smart.cleaner.util.ToastUtil2;

import java.util.List;

/**
 * 锁屏快捷项动作:开关与跳转。
 */
public class ShortcutActions {

  /** WiFi 当前是否开启。 */
  public static boolean isWifiEnabled(Context context) {
    try {
      WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      return wifiManager.isWifiEnabled();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /** 切换 WiFi,返回切换后的开关状态。 */
  public static boolean toggleWifi(Context context) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // Unlike isWifiEnabled, no exception is caught here, and the returned state is read right
    // after the request.
    wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
    return wifiManager.isWifiEnabled();
  }

  /** 打开省电页面(ComBSaverActivity)。 */
  public static void openBatterySaver(Context context) {
    try {
      // Class.forName resolves the activity at runtime; a missing class lands in the catch, which
      // only prints the stack trace.
      Intent intent = new Intent(context, Class.forName("com.smart.cleaner.batterysaver.ComBSaverActivity"));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs whether or not the activity started, since the catch does not return.
    ScreenLockWindowManager.getInstance().setMode(3);
  }

  /**
   * 加速:经委托到清理模块。
   * 锁屏窗口显示时 action=smartcharge_boost,否则 action=screenlock_boost。
   */
  public static void startBoost(Context context) {
    try {
      Bundle bundle = new Bundle();
      bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // The action string depends on whether the lock-screen window is showing at the moment of
      // the call.
      bundle.putString("action",
          ScreenLockWindowManager.getInstance().isShowing() ? "smartcharge_boost" : "screenlock_boost");
      // Same module and code 101 as startCleaner; only the action string differs.
      DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 101, bundle, context);
    } catch (DelegateException e) {
      e.printStackTrace();
    }
    ScreenLockWindowManager.getInstance().setMode(3);
  }

  /** 相机:有可处理的相机应用时启动,否则提示无相机。 */
  public static void openCamera(Context context) {
    Intent cameraIntent = new Intent();
    cameraIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
    // Launches only when at least one activity resolves INTENT_ACTION_STILL_IMAGE_CAMERA.
    // Otherwise a 3000 ms toast is shown and the mode is left unchanged.
    List<ResolveInfo> appsList = context.getPackageManager().queryIntentActivities(cameraIntent, 0);
    if (appsList != null && appsList.size() > 0) {
      try {
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(cameraIntent);
        // 相机启动后延迟切换锁屏状态。
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ScreenLockWindowManager.getInstance().setMode(3);
          }
        }, 300);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      ToastUtil2.showToast(StringResourceIds.screenlock_no_camera, 3000);
    }
  }

  /** 清理:经委托到清理模块。锁屏窗口显示时 action=smartcharge_clean,否则 screenlock_clean。 */
  public static void startCleaner(Context context) {
    try {
      Bundle bundle = new Bundle();
      bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      bundle.putString("action",
          ScreenLockWindowManager.getInstance().isShowing() ? "smartcharge_clean" : "screenlock_clean");
      DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 101, bundle, context);
    } catch (DelegateException e) {
      e.printStackTrace();
    }
    ScreenLockWindowManager.getInstance().setMode(3);
  }

  /** CPU 降温:经委托到 CPU 模块,成功后切换锁屏状态。 */
  public static void openCpuCooler(Context context) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("extra_entry", "5020");
      bundle.putString("extra_entry_func", "2");
      // Only NEW_TASK is set here, without the CLEAR_TASK used by the other launches.
      bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK);
      bundle.putString("extra_backkey", "screenlock");
      DelegateHub.getInstance().call("com.clean.earth.module.cpu", 100, bundle, context);
      // Placed inside the try, so a DelegateException skips the mode change.
      ScreenLockWindowManager.getInstance().setMode(3);
    } catch (DelegateException e) {
      e.printStackTrace();
    }
  }

  /** 天气:启动 WeatherActivity。 */
  public static void openWeather(Context context) {
    try {
      Intent intent = new Intent(context, Class.forName("com.smart.cleaner.main.weather.WeatherActivity"));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ScreenLockWindowManager.getInstance().setMode(3);
  }

  /** 杀毒:启动 AntivirusActivity。 */
  public static void openAntivirus(Context context, String action) {
    try {
      Intent intent = new Intent(context, Class.forName("com.smart.antivirus.AntivirusActivity"));
      // The caller's action string is set on the intent as given.
      intent.setAction(action);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ScreenLockWindowManager.getInstance().setMode(3);
  }
}
