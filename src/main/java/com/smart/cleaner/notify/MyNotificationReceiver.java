/*
 * Handles broadcasts fired from the app's notifications, told apart by the NotifyId and
 * NotifyAction extras. A dismissal updates the matching config's later-reminder state through
 * cancelNotifyAction. Any other action opens the app through openAppWithNotify, which then runs
 * dispatchNotifyAction, and reports a click event plus a start event when one is pending. Both
 * paths then cancel the notification whose id is the NotifyId and collapse the status bar. Types
 * 11 to 18, 104 and 105 each map to one config. Any other value is still cancelled and reported,
 * but changes no config.
 */
package com.smart.cleaner.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.base.utils.analytics.bean.StartEvent;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.push.appunused.AppMgtNotifyConfig;
import com.smart.cleaner.notify.cpu.CpuNotifyConfigManager;
import com.smart.cleaner.notify.cache.push.AppCacheNotifyConfig;
import com.smart.cleaner.notify.cache.push.SystemCacheNotifyConfig;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotifyConfig;
import com.smart.cleaner.notify.junk.oversize.JunkOverSizeNotifyConfig;
import com.smart.cleaner.notify.storage.StorageNotifyConfig;
import com.smart.cleaner.notify.ram.insufficient.RamInsufficientConfig;
import com.smart.cleaner.notify.ram.unused.LongTimeUnusedRamConfig;
import com.smart.cleaner.notify.screenlock.ScreenLockNotifyManager;
import com.smart.cleaner.notify.reminder.ProcessUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;

import app.common.framework.core.notify.NotifyGuard;
import app.deviceinfo.TaskExecutor;
import com.smart.applock.utils.Logger2;
import module.client.NoopClient;

public class MyNotificationReceiver extends BroadcastReceiver {

    public static final String TAG = MyNotificationReceiver.class.getSimpleName();

    /**
     * Assigned on every onReceive before cancelNotification reads it. A call to cancelNotification
     * before that would hit null, and its catch would swallow the error.
     */
    public NotificationManager notificationManager;
    /**
     * Read when first needed, so the BaseApplication context must exist by then (not when the
     * class loads).
     */
    private static String packageName() {
        return BaseApplication.getContext().getPackageName();
    }

    private void syncNotifyState() {
        // Runs on TaskExecutor and discards any exception, so a failure here never reaches
        // onReceive.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NoopClient.placeholder();
                } catch (Exception e) {
                }
            }

        });
    }

    private void reportStartEvent() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Start type "2" is the same value onReceive passes to setStartType. The
                    // pending flag is cleared only after report returns without throwing.
                    StartEvent mStartEvent = new StartEvent("2");
                    //启动数据上报
                    DataReporter.getInstance().report(mStartEvent);
                    DataReportManager.getInstance().setStartReportPending(false);
                } catch (Exception e) {
                }
            }

        });

    }

    /**
     * 通知栏点击后要执行对应得逻辑
     */
    private void dispatchNotifyAction(int type) {
        // Types 11 to 17, 104 and 105 each clear or reset one config's delay. Type 18 also zeroes
        // the screen-lock not-clicked counter, because this path runs on a click.
        if(type == 11) {
            LongUnusedNotifyConfig.getInstance().clearHoursLater();
        } else if (type == 12) {
            JunkOverSizeNotifyConfig.getInstance().clearHoursLater();
        } else if( type == 13 ){
            StorageNotifyConfig.getInstance().resetHoursLater();
        } else if (type == 14) {
            RamInsufficientConfig.getInstance().clearHoursLater();
        } else if(type == 15) {
            LongTimeUnusedRamConfig.getInstance().clearHoursLater();
        } else if (type == 16) {
            AppMgtNotifyConfig.getInstance().resetHoursLater();
        } else if (type == 17) {
            CpuNotifyConfigManager.getInstance().clearOverTemperatureHoursLater();
        } else if (type == 18) {
            ScreenLockNotifyManager.getInstance().resetHoursLater();
            NotifyParamConfigManager.getInstance().setNotClickedCountForScreenLock(0);
        } else if (type == 105) {
            SystemCacheNotifyConfig.getInstance().clearOverSizeHoursLater();
        } else if (type == 104) {
            AppCacheNotifyConfig.getInstance().clearOverSizeHoursLater();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing NotifyId defaults to 0, which matches no config branch but is still passed to
        // cancel.
        int type = intent.getIntExtra("NotifyId", 0);
        String action = intent.getStringExtra("NotifyAction");
        String reportType = intent.getStringExtra("reportType");
        String reportValue = intent.getStringExtra("reportValue");

        // Intents without NotifyAction are ignored entirely: nothing is reported, cancelled or
        // collapsed.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // When NotifyGuard reports notifications as hidden, the broadcast is dropped before any
        // state changes.
        if (NotifyGuard.isNotifyHidden(context) == true) {
            return;
        }

        // dismiss... 没有点击任何按钮
        if ("air_action_cancel".equals(action)) {
            // A dismissal only records the delay. It neither opens the app nor sends the click
            // event.
            cancelNotifyAction(type);
        } else {
            // 进入通知的展示界面，根据type来跳转到不同界面
            openAppWithNotify(context, type);

            // 记录
            DataReporter.setStartType("2");

            // The start event is sent only while a report is pending and the static startReported
            // flag is still false. syncNotifyState is queued alongside it.
            if (DataReportManager.getInstance().isStartReportPending()) {
                if (!DataReportManager.startReported) {
                    // start事件上报
                    reportStartEvent();
                    syncNotifyState();
                }
            }

            if (DebugFlag.isEnabled()) {
                Logger2.log("notifyRecord", "action=3" + "reportType=" + reportType, new Object[0]);
            }

            // Action "3" marks a click. The reportType and reportValue extras are forwarded as
            // they are and may be null.
            NotificationEvent info = new NotificationEvent("3", DateUtils.getCurrentDate(), reportType, reportValue);
            DataReporter.getInstance().report(info);
        }

        // Fetched here because the receiver only gets a Context inside onReceive.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 取消响应的通知
        cancelNotification(type);

        // 取消通知的时候将通知栏收缩
        collapseStatusBar(context);
    }

    /**
     * 通知栏关闭后要执行对应得逻辑
     */
    private void cancelNotifyAction(int type) {
        // Counterpart of dispatchNotifyAction for dismissals: the same type numbers save a
        // later-reminder frequency instead of clearing it.
        if(type == 11) {
            LongUnusedNotifyConfig.getInstance().saveHoursLater();
        } else if (type == 12) {
            JunkOverSizeNotifyConfig.getInstance().saveHoursLater();
        } else if( type == 13) {
            StorageNotifyConfig.getInstance().saveHoursLaterFrequency();
        } else if ( type == 14) {
            RamInsufficientConfig.getInstance().saveHoursLaterFrequency();
        } else if(type == 15) {
            LongTimeUnusedRamConfig.getInstance().saveHoursLaterFrequency();
        } else if (type == 16) {
            AppMgtNotifyConfig.getInstance().setHoursLaterNotifyFrequency();
        } else if (type == 17) {
            CpuNotifyConfigManager.getInstance().saveHoursLaterForCpu();
        } else if (type == 18) {
            ScreenLockNotifyManager.getInstance().saveHoursLaterFrequency();
        } else if (type == 105) {
            SystemCacheNotifyConfig.getInstance().saveHoursLaterFrequency();
        } else if (type == 104) {
            AppCacheNotifyConfig.getInstance().saveHoursLaterFrequency();
        }
    }

    public void cancelNotification(int type) {
        try {
            // The id cancelled is the NotifyId extra, so the notification must have been posted
            // under that same id for this to remove it.
            notificationManager.cancel(type);
        } catch (Exception e) {

        }
    }

    /**
     * 收缩通知栏
     */
    public static void collapseStatusBar(Context context) {
        try {
            // The status bar service is not public API, so the method is found by reflection:
            // collapse on API 16 and below, collapsePanels above. Any failure is caught and
            // printed.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入程序的主界面，并结束当前程序以前的所有界面
     */
    private void openAppWithNotify(Context context, int type) {
        try {
            // Process liveness picks the route: a live process gets a call delegated through
            // DelegateHub, and a dead one gets a fresh launch.
            boolean isRunning = ProcessUtils.isAppRunning(context, packageName());

            if (isRunning == true) {

                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "the app process is alive", new Object[0]);
                }

                Bundle bundle = new Bundle();
                // The receiving side reads the type under the key spelled NotiftId, not NotifyId,
                // so both sides must keep that spelling.
                bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                bundle.putString("action", "com.clean.earth.main.ACTION_NOTIFICATION");
                bundle.putInt("NotiftId", type);
                DelegateHub.getInstance().call("com.clean.earth.module.cleaner"
                        , 101, bundle, context);
            } else {

                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "the app process is dead", new Object[0]);
                }

                Intent launchIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    PackageManager pm = context.getPackageManager();
                    launchIntent = pm.getLaunchIntentForPackage(packageName());
                }

                // NEW_TASK with RESET_TASK_IF_NEEDED starts the app's task or brings it forward,
                // as a launcher tap would.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ActivityUtil.startIntentSafely(context, launchIntent);
            }

            // Runs only if the launch steps above finished without throwing. Otherwise the catch
            // skips it and the config stays unchanged.
            dispatchNotifyAction(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
