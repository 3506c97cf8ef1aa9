/*
 * Receives this app's own start and stop broadcasts about foreground packages and decides whether
 * to show game guide UI. The static send methods build package-scoped intents carrying "pkg",
 * register() installs a receiver for both actions, and handleForegroundEvent compares daily
 * counters from GameGuidePreferences with thresholds from the cloud config. A stop matching
 * GameManager's pending package may show GameInstallToast. For packages GameManager contains, a
 * start may show GameLaunchToast and a stop may open GameFinishDialog.
 */
package com.smart.cleaner.gamebox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.gamebox.guide.GameInstallToast;
import com.smart.cleaner.gamebox.guide.GameLaunchToast;
import com.smart.cleaner.gamebox.ui.activity.GameFinishDialog;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.log.GameBoxLog;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.prefs.GameGuidePreferences;
import com.smart.cleaner.setting.control.bean.CloudControlGameBoxBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

public class ForegroundProcessService extends BroadcastReceiver {
    /**
     * Kept per receiver instance, and register() creates a new instance on each call, so the
     * ten-second throttle is not shared across registrations.
     */
    long lastShowTime = 0L;

    /**
     * Static and cleared at the start of every event; it becomes true only for a stop event that
     * gets past the shortcut, null-intent and empty-pkg checks.
     */
    public static boolean homeReturned = false;

    public static void sendStartBroadcast(Context context, String pkg) {
        Intent intent = new Intent("action_start");
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("pkg", pkg);
        context.sendBroadcast(intent);
    }

    public static void sendStopBroadcast(Context context, String pkg) {
        Intent intent = new Intent("action_stop");
        intent.setPackage(context.getPackageName());
        intent.putExtra("pkg", pkg);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleForegroundEvent(intent);
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_start");
        filter.addAction("action_stop");
        // From API 33 the receiver is registered as not exported, matching the package-scoped
        // broadcasts; older levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ForegroundProcessService(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ForegroundProcessService(), filter);
        }
    }

    public void handleForegroundEvent(Intent intent) {
        homeReturned = false;

        GameBoxLog.log("app切换");

        // Without the shortcut flag the event is ignored, though homeReturned has already been
        // reset.
        if (!GameBoxPreferences.getInstance(BaseApplication.getContext().getApplicationContext())
                .hasShortcut()) {
            return;
        }

        if (DebugFlag.isEnabled()) {
            Log.e("Foreground", "onStartCommand: " + intent);
        }

        if (DebugFlag.isEnabled()) {
            Log.e("Foreground", "onHandleIntent: " + intent);
        }
        if (intent == null) {
            return;
        }
        // A missing or empty pkg ends the event, so both actions need a package extra.
        String pkg = intent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // This block does not return, so a stop can both show the install toast here and go on to
        // the finish-dialog logic below.
        if ("action_stop".equals(intent.getAction())) {
            homeReturned = true;
            GameBoxLog.log("切回桌面");
            GameBoxLog.log(" - " + GameManager.getInstance().pendingPackage);
            for (GameInfo game : GameManager.getInstance().getGames()) {
                if (game.getId().equals(GameManager.getInstance().pendingPackage)) {
                    GameBoxLog.log("切回桌面 ：" + GameManager.getInstance().pendingPackage);
                    // Clearing pendingPackage after the first match means one pending package
                    // yields at most one install count and toast check.
                    GameManager.getInstance().pendingPackage = null;
                    GameGuidePreferences.getInstance().incrementTodayCount("game_install");
                    long installCount = GameGuidePreferences.getInstance().getTodayCount("game_install");
                    CloudControlGameBoxBean cloudControlGameBoxBean = CloudControlCache.getInstance().getGameBoxBean();
                    long todayCount = GameGuidePreferences.getInstance().getTodayCount("toast2_show");
                    // Example with toast2_show_on_times 2 and toast2_times_one_day 1: the count is
                    // raised before comparing, so the third counted install today gives
                    // installCount 3, which shows the toast if toast2_show is still 0.
                    if (installCount > cloudControlGameBoxBean.guide.toast2_show_on_times
                            && todayCount < cloudControlGameBoxBean.guide.toast2_times_one_day) {
                        new GameInstallToast(BaseApplication.getContext()).show();
                    }
                    break;
                }
            }
        }
        // 非游戏退出
        if (!GameManager.getInstance().containsPackage(pkg)) {
            return;
        }
        CloudControlGameBoxBean cloudControlGameBoxBean = CloudControlCache.getInstance().getGameBoxBean();
        String action = intent.getAction();
        GameBoxLog.log("foreground  action = " + action);
        switch (action) {
            case "action_start":
                FBPageEvent.reportPV("", "d010");
                // The launch banner is considered only while isFirstUse() returns true.
                if (!GameBoxPreferences.getInstance(BaseApplication.getContext()).isFirstUse()) {
                    return;
                }

                // lastShowTime changes only when a banner is shown, so a second start 4 s after a
                // shown banner returns here without counting game_show.
                if (System.currentTimeMillis() - lastShowTime < 1000 * 10) {
                    return;
                }

                // game_show rises on every start that passes the checks, even when no banner
                // follows; the stop case reads the same counter.
                GameGuidePreferences.getInstance().incrementTodayCount("game_show");
                long gamesShowTodayCount = GameGuidePreferences.getInstance().getTodayCount("game_show");
                if (DebugFlag.isEnabled()) {
                    Log.e("GameBox", "今天打开游戏的次数 : " + gamesShowTodayCount);
                }
                long todayCount = GameGuidePreferences.getInstance().getTodayCount("toast_show");
                if (DebugFlag.isEnabled()) {
                    Log.e("GameBox", "今天Toast的次数 : " + todayCount);
                }
                // With toast_show_on_times 3, the fourth counted start today is the first that can
                // show a banner, and only while fewer than toast_times_one_day banners were shown;
                // GameLaunchToast.show raises toast_show.
                if (gamesShowTodayCount > cloudControlGameBoxBean.guide.toast_show_on_times
                        && todayCount < cloudControlGameBoxBean.guide.toast_times_one_day) {
                    lastShowTime = System.currentTimeMillis();
                    GameLaunchToast toast = new GameLaunchToast(BaseApplication.getContext());
                    toast.show(pkg);
                }
                break;
            case "action_stop":
                // Any banner tap today stops the finish dialog for the rest of the day's counters.
                if (GameGuidePreferences.getInstance().getTodayCount("toast_click") > 0) {
                    return;
                }

                long gameShowCount = GameGuidePreferences.getInstance().getTodayCount("game_show");
                if (DebugFlag.isEnabled()) {
                    Log.e("GameBox", "今天打开游戏的次数 : " + gameShowCount);
                }
                long dialogShowCount = GameGuidePreferences.getInstance().getTodayCount("dialog_show");
                if (DebugFlag.isEnabled()) {
                    Log.e("GameBox", "今天dialog的次数 : " + dialogShowCount);
                }
                // This method reads dialog_show but never increments it.
                if (gameShowCount > cloudControlGameBoxBean.guide.dialog_show_on_times
                        && dialogShowCount < cloudControlGameBoxBean.guide.dialog_times_one_day) {
                    GameFinishDialog.start(BaseApplication.getContext());
                }
                break;
            default:
                break;
        }
    }
}
