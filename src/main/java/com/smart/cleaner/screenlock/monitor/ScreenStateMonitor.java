/*
 * Passes screen on and screen off events to a static list of listeners through one receiver. The
 * receiver is registered on the application context by the first addListener and unregistered once
 * removeListener empties the list. These two screen broadcasts are only delivered to receivers
 * registered at runtime, which is why registration happens in code.
 */
package com.smart.cleaner.screenlock.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * 模块：屏幕状态监听
 */
public class ScreenStateMonitor {

    private static final ArrayList<ScreenStateListener> listeners = new ArrayList<>();
    /**
     * Tracks whether the receiver is registered, so add and remove each call the system at most
     * once per cycle.
     */
    private static boolean listening = false;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Events after the last listener has left are ignored.
            if (listeners.isEmpty()) {
                return;
            }

            String action = intent.getAction();

            // Any other action falls through with no callback.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                for (ScreenStateListener listener : listeners) {
                    listener.onScreenOff();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                for (ScreenStateListener listener : listeners) {
                    listener.onScreenOn();
                }
            }
        }
    };

    public interface ScreenStateListener {
        /**
         * 屏幕已关闭
         */
        void onScreenOff();

        /**
         * 屏幕已打开
         */
        void onScreenOn();
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(Context context, ScreenStateListener listener) {
        listeners.remove(listener);
        // Unregisters only on the transition to an empty list while registered.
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
    public static void addListener(Context context, ScreenStateListener listener) {
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Priority only matters for ordered broadcasts.
            filter.setPriority(Integer.MAX_VALUE);
            context.getApplicationContext().registerReceiver(receiver, filter);
            listening = true;
        }

        // Duplicate adds are ignored, so a listener is never called twice for one event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

}
