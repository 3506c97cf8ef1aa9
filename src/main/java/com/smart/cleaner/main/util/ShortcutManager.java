/*
 * Keeps a flag for the app shortcut in a private SharedPreferences file and places a launcher
 * shortcut to SplashActivity through the legacy install broadcast. createShortcut sends the
 * broadcast only when LauncherHelper finds no matching shortcut, then reports a ShortCutEvent with
 * result 1 on success or 2 on any exception.
 */
package com.smart.cleaner.main.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.ShortCutEvent;
import com.smart.cleaner.main.SplashActivity;
import com.smart.cleaner.util.LauncherHelper;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.TimingTracker;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

/**
 * Description:创建快捷键工具类
 */

public class ShortcutManager {

    private static ShortcutManager instance;

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static ShortcutManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences;
    private final static String SHARED_NAME = "space_shortcut_config_sp_name";
    private final static String APP_SHORTCUT = "space_app_short"; //快捷方式

    //检测快捷方式
    public boolean isAppShortcutEnabled() {
        // Defaults to false when the flag was never written.
        return getPreferences().getBoolean(APP_SHORTCUT, false);
    }

    /**
     * Opened from the application context on first use and cached in the field.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = BaseApplication.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }


    /**
     * Writes through PreferenceUtil.commitAsync and returns the argument, not the result of the
     * write.
     */
    public boolean setAppShortcutEnabled(boolean isEnable) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(APP_SHORTCUT, isEnable);
        PreferenceUtil.commitAsync(editor);

        return isEnable;
    }

    /**
     * Result code 1 is reported even when the broadcast is skipped because the shortcut already
     * exists.
     */
    public void createShortcut(Context context) {
        ShortCutEvent event;
        try {
            TimingTracker.startTiming("createShortcut");
            // 创建快捷方式的Intent
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 获取当前的应用名称
            String appName = context.getResources().getString(R.string.app_name);
            // 获取快捷键的图标
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
                    CleanApplication.getInstance(), R.mipmap.ic_launcher);
            // 设置启动的程序
            Intent launchIntent = new Intent(context, SplashActivity.class);
            // Action MAIN with category LAUNCHER makes the shortcut start SplashActivity the way
            // the launcher icon does, and this same intent is what hasShortcut compares against.
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            //是否允许重复创建
            shortcutIntent.putExtra("duplicate", false);
            // 设置快捷方式的标题
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
            // 设置快捷方式的图标
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            // 设置快捷方式的对应的程序
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

            // 发送广播
            if (!LauncherHelper.hasShortcut(context,appName, launchIntent)) {
                context.sendBroadcast(shortcutIntent);
            }
            TimingTracker.getElapsedTime("createShortcut");
            event = new ShortCutEvent(AppUtils.getHomeLauncherPackage(), "1");
        } catch (Exception e) {
            e.printStackTrace();
            event = new ShortCutEvent(AppUtils.getHomeLauncherPackage(), "2");
        }
        // Reached on both paths, so every call reports exactly one event.
        DataReporter.getInstance().report(event);
    }
}
