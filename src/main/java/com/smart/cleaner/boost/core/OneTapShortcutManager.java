/*
 * Creates a home-screen shortcut to the quick-boost screen and records in shared preferences that
 * this was done. reportOneTap is the entry point and acts only when the "space_boost_onetab" flag
 * is unset and LauncherDetector finds no shortcut. It then calls enableOneTap, which sets the flag
 * and asks the launcher to install a shortcut through a broadcast. After that, a toast is shown
 * and a ShortCutEvent reports success ("1") or an exception ("2").
 */
package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.ShortCutEvent;
import com.smart.cleaner.boost.BoostActivity;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.DrawableResIds;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class OneTapShortcutManager {
    private static OneTapShortcutManager sInstance = null;
    /**
     * Simple name of BoostActivity; it is the pkgName matched against launcher favorites intents
     * and is reported as the event's package name.
     */
    public final static String TAG = BoostActivity.class.getSimpleName();
    private SharedPreferences prefs = null;

    public static OneTapShortcutManager getInstance() {
        if (sInstance == null) {
            synchronized (OneTapShortcutManager.class) {
                if (sInstance == null) {
                    sInstance = new OneTapShortcutManager();
                }
            }
        }

        return sInstance;
    }

    public static void showToast() {
        String launcher = LauncherDetector.getInstance().getCurrentLauncher(true);
        // The launcher is detected with a forced refresh, and no toast is shown while either of
        // the two launcher packages named in LauncherDetector is current.
        if (!TextUtils.isEmpty(launcher) && ((LauncherDetector.TCT_LAUNCHER_PKG.equalsIgnoreCase(launcher) || LauncherDetector.JRD_LAUNCHER_PKG.equalsIgnoreCase(launcher)))) {
            return;
        }
        Toast.makeText(BaseApplication.getContext(), BoostStrings.boost_toas_onetab_add, Toast.LENGTH_SHORT).show();
    }


    public void init(Context context) {
        if (null == context) {
            return;
        }

        createShortcut(context,
                context.getString(BoostStrings.boost_tag_ProCleaner_name),
                DrawableResIds.boost_tag_onetap_shortcut, true);
    }

    public void enableOneTap() {
        // The shortcut check runs before the flag is written, and a shortcut is requested only
        // when detection finds none.
        boolean hasShort = hasShortcut(TAG);

        setOneTapEnabled(true);

        if (!hasShort) {
            init(BaseApplication.getContext());
        }
    }

    /**
     * @return true 已配置onetab,false 未配置onetab
     */
    public boolean isOneTapEnabled() {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean("space_boost_onetab", false);
    }

    public SharedPreferences getPrefs() {
        // Created on first use; the same instance is kept afterwards.
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences(
                    "space_shortcut_config_sp_name", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    private void createShortcut(Context context, String fileName,
                                int resId, boolean allowRepeat) {
        if (context == null || TextUtils.isEmpty(fileName) || resId <= 0) {
            return;
        }

        Intent shortCut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");

        shortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, fileName);

        // Asks the launcher not to add a copy when a shortcut with this name already exists.
        shortCut.putExtra("duplicate", false);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                resId);

        // If the drawable cannot be decoded into a bitmap, the launcher is given the resource
        // reference to load instead.
        if (icon == null || icon.isRecycled()) {
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(context, resId));
        } else {
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        }

        Intent intent = LauncherDetector.BoostIntentFactory.createIntent(1);
        if (intent != null) {
            // setFlags replaces any flags on the launch intent with FLAG_ACTIVITY_CLEAR_TASK
            // alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            try {
                // A failed broadcast is silent, so the flag set by enableOneTap stays true.
                context.getApplicationContext().sendBroadcast(shortCut);
            } catch (Exception e) {
                // broadcast failures are ignored
            }
        }
    }


    public static boolean hasShortcut(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // The launcher is re-detected with a forced refresh on every call, then passed on so
        // hasShortcutFor does not detect it again.
        String isReadPermissionLauncher = LauncherDetector.getInstance().getCurrentLauncher(true);

        return LauncherDetector.getInstance().hasShortcutFor(isReadPermissionLauncher, pkgName);
    }

    public void reportOneTap() {
        // Once the flag is set or a shortcut is found, later calls return here without reporting.
        if (isOneTapEnabled() || hasShortcut(TAG)) {
            return;
        }
        ShortCutEvent event = new ShortCutEvent();
        event.setName("boost_icon");
        event.setPkgname(TAG);
        try {
            // 第一次触发创建快捷方式
            enableOneTap();
            event.setType("1");
            showToast();
        } catch (Exception e) {
            event.setType("2");
        }

        DataReporter.getInstance().report(event);
    }

    public boolean setOneTapEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("space_boost_onetab", enabled);
        // Written through PreferenceUtil.commitAsync; the method returns its argument, not a write
        // result.
        PreferenceUtil.commitAsync(editor);
        return enabled;
    }
}
