/*
 * Fans out battery and power broadcasts to a static list of listeners through one receiver.
 * addListener registers the receiver on the application context the first time, and removeListener
 * unregisters it once the list empties, with the listening flag keeping the two in step. Plug and
 * unplug events become onPowerStateChanged calls, and battery changes become onBatteryChanged
 * calls with a charging flag and a 0 to 100 level.
 */
package com.smart.cleaner.screenlock.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;

/**
 * 模块：电池状态监听
 */
public class BatteryMonitor {

    /**
     * Shared by every caller; callbacks run in the order listeners were added.
     */
    private static final ArrayList<BatteryListener> listeners = new ArrayList<>();
    /**
     * True while the receiver is registered. It prevents a second registration and avoids
     * unregistering a receiver that was never registered, which the system rejects with an
     * exception.
     */
    private static boolean listening = false;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive after the last listener has left are dropped early.
            if (listeners.isEmpty()) {
                return;
            }

            String action = intent.getAction();

            // Plug events return right after notifying, so they never reach the battery level
            // code.
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                for (BatteryListener listener : listeners) {
                    listener.onPowerStateChanged(1);
                }
                return;
            }

            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                for (BatteryListener listener : listeners) {
                    listener.onPowerStateChanged(2);
                }
                return;
            }

            if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                return;
            }
            // These defaults stay in place if reading the extras throws; with state -1, isOnline
            // is false.
            float powerRatio = 0;
            int state = -1;

            try {
                state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Level over scale, for example 45 / 100.0 = 0.45, which becomes 45 below; the
                // float cast prevents integer division.
                powerRatio = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            } catch (Throwable ignored) {
            }

            // A full battery counts as online, just as charging does.
            boolean isOnline = state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;

            for (BatteryListener listener : listeners) {
                // The int cast truncates, so a ratio of 0.999 gives 99.
                listener.onBatteryChanged(isOnline, (int) (powerRatio * 100));
            }
        }
    };

    public interface BatteryListener {
        /**
         * 电源状态变化时回调
         *
         * @param state 电源状态， 分别为充电(1)、放电(2)
         */
        void onPowerStateChanged(int state);

        /**
         * 电池状态变化时回调
         *
         * @param isOnline 是否连接着充电器
         * @param level    电池电量（0 - 100）
         */
        void onBatteryChanged(boolean isOnline, int level);
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(Context context, BatteryListener listener) {
        listeners.remove(listener);
        // Unregisters only when the last listener is gone and the receiver is actually registered;
        // removing a listener that is not in the list leaves it unchanged.
        if (listeners.isEmpty() && listening) {
            context.getApplicationContext().unregisterReceiver(receiver);
            listening = false;
        }
    }

    /**
     * 添加例子监听器，除首次注册监听事件外，其余均只是将接口加入监听列表
     *
     * @param listener 监听器
     */
    public static void addListener(Context context, BatteryListener listener) {
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // Priority only affects the order among receivers of ordered broadcasts.
            filter.setPriority(Integer.MAX_VALUE);
            // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery
            // state to the receiver.
            context.getApplicationContext().registerReceiver(receiver, filter);
            listening = true;
        }

        // Adding the same listener twice keeps a single entry, so it is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
