/*
 * Wires system monitors to the lock window at process level. start and stop toggle one lazily
 * created instance that registers or removes four listeners: screen state, battery percent
 * updates, power state and phone calls. Each listener updates ChargingStatus and then shows,
 * refreshes or closes the window through ScreenLockWindowManager, following the lock preferences.
 * All state is static, so repeated start calls register only once until stop is called.
 */
package com.smart.cleaner.screenlock.lifecycle;

import android.content.Context;

import com.smart.cleaner.screenlock.ChargingStatus;
import com.smart.cleaner.screenlock.ScreenLockActivity;
import com.smart.cleaner.screenlock.ScreenLockWindowManager;
import com.smart.cleaner.screenlock.model.LevelInfo;
import com.smart.cleaner.screenlock.model.ScreenOffEvent;
import com.smart.cleaner.screenlock.monitor.BatteryMonitor;
import com.smart.cleaner.screenlock.monitor.MonitorMarker;
import com.smart.cleaner.screenlock.monitor.PhoneCallMonitor;
import com.smart.cleaner.screenlock.monitor.ScreenStateMonitor;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;

import core.common.device.battery.BatteryInfoDispatcher;
import de.greenrobot.event.EventBus;

public class ScreenLockManager {
    /**
     * Stored on every start and stop call and used as the context for all monitor registration
     * calls.
     */
    private static Context appContext;
    /**
     * Guards start and stop so listeners are registered once and removed once, however often
     * either is called.
     */
    private static boolean started = false;
    private static ScreenLockManager instance = null;

    public ScreenLockManager() {
        new MonitorMarker() {
        };
    }

    public static void start(Context context) {
        // The application context is taken so the static field does not hold an activity.
        appContext = context.getApplicationContext();
        if (!started) {
            getInstance().registerListeners();
            started = true;
        }
    }

    public static void stop(Context context) {
        appContext = context.getApplicationContext();
        if (started) {
            getInstance().unregisterListeners();
            started = false;
        }
    }

    /**
     * Created on first use by start or stop; later calls return the same instance and its listener
     * fields.
     */
    private static ScreenLockManager getInstance() {
        if (instance == null) {
            instance = new ScreenLockManager();
        }
        return instance;
    }


    // for power
    private final BatteryMonitor.BatteryListener powerListener = new BatteryMonitor.BatteryListener() {
        @Override
        public void onPowerStateChanged(int level) {
            // Level 1 counts as charging and any other value as not charging.
            ChargingStatus.getInstance().setCharging(level == 1);
            if (level == 1) {
                // On plugging in with the charge lock enabled, the window is shown and the
                // charging activity launched.
                if (ScreenLockPreferences.getInstance().isChargeLockEnabled()) {
                    ScreenLockWindowManager.getInstance().show(true);
                    ScreenLockActivity.launchSmartCharging(true);
                }
            }
            // Marked changed for every power event, whether or not the charge lock showed.
            ScreenLockPreferences.getInstance().setBatteryStateChanged(true);
        }

        @Override
        public void onBatteryChanged(boolean isIncrement, int difference) {
            ChargingStatus.getInstance().setCharging(isIncrement);
        }
    };
    // for charging state; the dispatcher gives percents, LevelInfo holds the ratio
    private final BatteryInfoDispatcher.SwipeListener swipeListener = new BatteryInfoDispatcher.SwipeListener() {
        @Override
        public void onPowerDisconnected(float level, long interval) {
            ChargingStatus.getInstance().setCharging(false);
            // The dispatcher's 85 becomes LevelInfo 0.85 with state 0 for disconnected; the window
            // gets the raw 85.
            EventBus.getDefault().post(new LevelInfo(level / 100f, 0));
            ScreenLockWindowManager.getInstance().updateBattery(level, 0, interval);
            // With the screen lock off, unplugging keeps the window only if the charge lock is on
            // (show(false)); otherwise it closes with reason 0.
            if (!ScreenLockPreferences.getInstance().isLockEnabled()) {
                if (ScreenLockPreferences.getInstance().isChargeLockEnabled()) {
                    ScreenLockWindowManager.getInstance().show(false);
                } else {
                    ScreenLockWindowManager.getInstance().close(0);
                }
            }
        }

        @Override
        public void onChargingFull(float level, long interval) {
            // State 2 marks a full battery; charging stays true while full.
            EventBus.getDefault().post(new LevelInfo(level / 100f, 2));
            ChargingStatus.getInstance().setCharging(true);
            ScreenLockWindowManager.getInstance().updateBattery(level, 2, interval);
        }

        @Override
        public void onCharging(float level, long interval) {
            // State 1 marks ongoing charging.
            EventBus.getDefault().post(new LevelInfo(level / 100f, 1));
            ChargingStatus.getInstance().setCharging(true);
            ScreenLockWindowManager.getInstance().updateBattery(level, 1, interval);
        }
    };

    // for screen state
    private final ScreenStateMonitor.ScreenStateListener screenStateListener = new ScreenStateMonitor.ScreenStateListener() {
        @Override
        public void onScreenOn() {
            // Refreshed before the branch; the screen-lock branch refreshes again before
            // preparing.
            ScreenLockWindowManager.getInstance().refresh();
            // Charging with the charge lock on takes precedence over the regular screen lock.
            if (ChargingStatus.getInstance().isCharging() && ScreenLockPreferences.getInstance().isChargeLockEnabled()) {
                ScreenLockWindowManager.getInstance().show(true);
                ScreenLockActivity.launchSmartCharging(true);
            } else if (ScreenLockPreferences.getInstance().isLockEnabled()) {
                ScreenLockWindowManager.getInstance().refresh();
                ScreenLockWindowManager.getInstance().prepare();
                ScreenLockActivity.launchScreenLock();
            }
        }

        @Override
        public void onScreenOff() {
            // On screen off the window is paused and reset, and a ScreenOffEvent is posted to
            // subscribers.
            ScreenLockWindowManager.getInstance().pause();
            ScreenLockWindowManager.getInstance().reset();
            EventBus.getDefault().post(new ScreenOffEvent());
        }
    };

    // for phone call state
    private final PhoneCallMonitor.PhoneCallListener phoneCallListener = new PhoneCallMonitor.PhoneCallListener() {
        @Override
        public void onCallRinging() {
            // Ringing and answered calls both close the window with reason 1; going idle does
            // nothing.
            ScreenLockWindowManager.getInstance().close(1);
        }

        @Override
        public void onCallOffhook() {
            ScreenLockWindowManager.getInstance().close(1);
        }

        @Override
        public void onCallIdle() {
        }
    };

    public void registerListeners() {
        // Registration order: screen state, battery percent, power state, then phone calls;
        // unregisterListeners removes them in the same order.
        ScreenStateMonitor.addListener(appContext, screenStateListener);
        BatteryInfoDispatcher.register(appContext, swipeListener);
        BatteryMonitor.addListener(appContext, powerListener);

        PhoneCallMonitor.addListener(appContext, phoneCallListener);


        // A notification check is requested each time listeners are registered.
        LockScreenInfo.requestNotificationCheck();
    }

    public void unregisterListeners() {
        ScreenStateMonitor.removeListener(appContext, screenStateListener);
        BatteryInfoDispatcher.unregister(appContext, swipeListener);
        BatteryMonitor.removeListener(appContext, powerListener);
        PhoneCallMonitor.removeListener(appContext, phoneCallListener);

        // Close the lock window
        ScreenLockWindowManager.getInstance().close(0);
    }
}
