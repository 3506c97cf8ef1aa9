/*
 * Process-wide singleton that starts the lock features once and reacts to charging and to exit
 * broadcasts by launching guide popups. initInProcess checks that the lock screen is active and,
 * only in the process whose name matches, starts the lifecycle manager when any lock is on,
 * registers a battery listener and a local exit receiver, refreshes lock state, schedules a
 * function notice and stores the start time. The charging flag is shared by the battery listener,
 * setCharging and the delayed notice. showPopup applies the never-show setting, the shown-count
 * limit and the remote settings before starting a popup activity; scheduleFunctionNotice starts
 * its notice directly.
 */
package com.smart.cleaner.screenlock;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.screenlock.monitor.BatteryMonitor;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenActivity;
import com.smart.cleaner.screenlock.ui.FunctionNoticeActivity;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.setting.control.bean.CloudControlScreenLockBean;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.List;

public class ScreenLockManager {

    /**
     * initialized is static and set before the process-name check, so a call from a non-matching
     * process still blocks every later initInProcess call in that process.
     */
    private static boolean initialized = false;
    private static final String TAG = "l";
    private static volatile ScreenLockManager instance;
    /**
     * Written by the battery listener and setCharging; read through isCharging by the delayed
     * function notice.
     */
    private boolean charging = false;

    /**
     * Non-null once registered, which keeps registerChargeListener from adding a second listener.
     */
    private BatteryMonitor.BatteryListener chargeListener;

    private ScreenLockManager() {

    }


    /**
     * Stores the current time as the app start-up time; called last in initInProcess.
     */
    private void recordScreenLockTime() {
        ScreenLockPreferences.getInstance().setAppStartup(System.currentTimeMillis());
    }

    /**
     * Registers an anonymous receiver on the in-process local broadcast manager for the two exit
     * actions that ScreenLockNotifier sends for causes 4 and 3.
     */
    private void registerExitReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.clean.earth.screenlock.antivirus.exit");
        filter.addAction("com.clean.earth.screenlock.applock.exit");
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();

                        String conflict;
                        // Any exception while reading the remote settings, such as a missing bean
                        // or exitKillvirusPopup, drops the broadcast with no popup.
                        try {
                            CloudControlScreenLockBean cloudControlScreenLockBean = CloudControlCache.getInstance().getScreenLockBean();
                            conflict = cloudControlScreenLockBean.exitKillvirusPopup.conflict;
                        } catch (Exception e) {
                            return;
                        }

                        // With conflict "0" each popup is gated by its pending check in
                        // preferences and the count is saved after showing; with any other value
                        // the matching popup is tried on every broadcast, limited only by
                        // showPopup's own checks.
                        if ("0".equals(conflict)) {
                            if ("com.clean.earth.screenlock.antivirus.exit".equals(action) && ScreenLockPreferences.getInstance().isVirusConflictPending(4)) {
                                showPopup(context, 4);
                                ScreenLockPreferences.getInstance().saveVirusConflictTimes(4);
                            } else if ("com.clean.earth.screenlock.applock.exit".equals(action) && ScreenLockPreferences.getInstance().isVirusConflictPending(3)) {
                                showPopup(context, 3);
                                ScreenLockPreferences.getInstance().saveVirusConflictTimes(3);
                            }
                        } else {
                            if ("com.clean.earth.screenlock.antivirus.exit".equals(action)) {
                                showPopup(context, 4);
                            } else if ("com.clean.earth.screenlock.applock.exit".equals(action)) {
                                showPopup(context, 3);
                            }
                        }
                    }
                }, filter);
    }

    /**
     * Adds at most one battery listener per manager.
     */
    private void registerChargeListener() {
        if (chargeListener != null)
            return;

        chargeListener = new BatteryMonitor.BatteryListener() {
            // newPower 1 counts as charging. On plug-in the charge popup is posted after
            // chargePopup.duration seconds, for example "5" gives a 5000 ms delay; a missing or
            // unparsable value leaves 0 so it is posted at once. Any other value removes a pending
            // popup, so unplugging within the delay shows nothing.
            @Override
            public void onPowerStateChanged(int newPower) {
                charging = (newPower == 1);
                if (charging) {
                    CloudControlScreenLockBean cloudControlScreenLockBean = CloudControlCache.getInstance().getScreenLockBean();
                    long duration = 0;
                    if (cloudControlScreenLockBean != null && cloudControlScreenLockBean.chargePopup != null && cloudControlScreenLockBean.chargePopup.duration != null) {
                        try {
                            duration = Long.parseLong(cloudControlScreenLockBean.chargePopup.duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    handler.postDelayed(showChargingRunnable, duration * 1000);
                } else {
                    handler.removeCallbacks(showChargingRunnable);
                }
            }

            // Only updates the flag; it neither posts nor removes the popup.
            @Override
            public void onBatteryChanged(boolean isCharging, int state) {
                charging = isCharging;
            }
        };

        BatteryMonitor.addListener(BaseApplication.getContext(), chargeListener);
    }

    /**
     * When chargePopup.dayFrequency is zero or more, waits 2 s and then starts function notice
     * type 1 only if the charging lock is off and the device is charging. A missing bean or
     * chargePopup throws inside the try and skips the notice; new Handler() uses the calling
     * thread's looper.
     */
    private void scheduleFunctionNotice() {
        CloudControlScreenLockBean cloudControlScreenLockBean = CloudControlCache.getInstance().getScreenLockBean();
        try {
            if (cloudControlScreenLockBean.chargePopup.dayFrequency >= 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ScreenLockPreferences.getInstance().isChargingLockOn()
                                && ScreenLockManager.getInstance().isCharging()) {
                            FunctionNoticeActivity.launch(BaseApplication.getContext(),
                                    1);
                        }
                    }
                }, 2000);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Double-checked lazy creation on the class lock; instance is volatile so other threads see a
     * fully built object.
     */
    public static ScreenLockManager getInstance() {
        if (instance == null) {
            synchronized (ScreenLockManager.class) {
                if (instance == null)
                    instance = new ScreenLockManager();
            }
        }
        return instance;
    }

    /**
     * Starts the lock features in the process named processName; see initInProcess.
     */
    public void init(String processName) {
        initInProcess(processName);
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; returns null when
     * the list is null or has no match, and initInProcess then stops.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();

        if (null != runningAppProcesses) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }

        return null;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    /**
     * Returns early when the lock screen is not active, without setting initialized, so a later
     * call can still proceed; returns early too once initialized.
     */
    public void initInProcess(String processName) {
        if (!LockScreenInfo.isLockScreenActive()) {
            return;
        }
        if (initialized)
            return;
        Logger2.log(TAG, "screenLockManager init()", new Object[0]);
        initialized = true;
        // 只初始化本进程相同名字的功能
        String currentProcessName = getCurrentProcessName(SpaceApplication.getInstance());
        if (currentProcessName == null || !currentProcessName.equals(processName)) {
            return;
        }
        // The lifecycle ScreenLockManager starts only when some lock is on; the listener, receiver
        // and other steps below run either way.
        if (ScreenLockPreferences.getInstance().isAnyLockOn()) {
            com.smart.cleaner.screenlock.lifecycle.ScreenLockManager.start(SpaceApplication.getInstance());
        }
        registerChargeListener();
        registerExitReceivers();
        ScreenLockPreferences.getInstance().refreshLockState();
        scheduleFunctionNotice();
        recordScreenLockTime();

    }

    /**
     * Created when the singleton is built, so it uses the looper of the thread that first calls
     * getInstance, and the charge popup runs there.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a delay on plug-in and removed on unplug; shows popup type 1.
     */
    private Runnable showChargingRunnable = new Runnable() {
        @Override
        public void run() {
            showPopup(BaseApplication.getContext(), 1);
        }
    };

    /**
     * Stops at once if the user chose never to show notices or there are no remote settings.
     * frequency comes from the block for the type: 4 exitKillvirusPopup.frequency, 1
     * chargePopup.dayFrequency, 3 settingPopup.frequency; a missing block or any other type leaves
     * 0.
     */
    public void showPopup(Context context, int popUpType) {

        Boolean neverShowChargingNotice = ScreenLockPreferences.getInstance().getNeverShowChargingNotice();
        if (neverShowChargingNotice != null && neverShowChargingNotice) {
            return;
        }

        int times = ScreenLockPreferences.getInstance().getFunctionNoticeTimes(popUpType);
        int frequency = 0;

        CloudControlScreenLockBean cloudControlScreenLockBean = CloudControlCache.getInstance().getScreenLockBean();
        if (cloudControlScreenLockBean == null) {
            return;
        }
        switch (popUpType) {
            case 4:
                if (cloudControlScreenLockBean.exitKillvirusPopup != null)
                    frequency = cloudControlScreenLockBean.exitKillvirusPopup.frequency;

                break;
            case 1:
                if (cloudControlScreenLockBean.chargePopup != null)
                    frequency = cloudControlScreenLockBean.chargePopup.dayFrequency;
                break;
            case 3:
                if (cloudControlScreenLockBean.settingPopup != null)
                    frequency = cloudControlScreenLockBean.settingPopup.frequency;
                break;
        }

        // Shows while the stored count is below frequency, or always when frequency is 0; for
        // example frequency 3 with 3 shown skips it. This method does not change the stored count.
        if (times < frequency || frequency == 0) {

            switch (popUpType) {
                // Types 3 and 4 open ChargingLockOpenActivity with guide 1 when guidePage is 0
                // (for type 3 also when chargePopup is missing) and 2 otherwise; type 1 opens
                // FunctionNoticeActivity.
                case 3:
                    if (cloudControlScreenLockBean != null) {
                        ChargingLockOpenActivity.launch(context,
                                (cloudControlScreenLockBean.chargePopup == null || cloudControlScreenLockBean.chargePopup.guidePage == 0 ? 1 : 2),
                                3);
                    }
                    break;
                case 4:
                    if (cloudControlScreenLockBean != null) {
                        ChargingLockOpenActivity.launch(context,
                                (cloudControlScreenLockBean.exitKillvirusPopup.guidePage == 0 ? 1 : 2),
                                4);
                    }
                    break;
                case 1:
                    FunctionNoticeActivity.launch(context,
                            popUpType);
                    break;
            }
        }

    }
}
