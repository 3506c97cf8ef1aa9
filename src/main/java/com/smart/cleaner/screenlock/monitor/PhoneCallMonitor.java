/*
 * Relays telephony call state changes to a static listener list through one PhoneStateListener. It
 * is attached with LISTEN_CALL_STATE on the first add and detached with LISTEN_NONE when the last
 * listener is removed. Besides notifying listeners, the ringing and idle states write an
 * "is_battery_calling" flag into CleanerConfig.
 */
package com.smart.cleaner.screenlock.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.smart.mig.commonframework.base.BaseApplication;
import app.config.CleanerConfig;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;

/**
 * 模块：电话通话状态监听
 */
public class PhoneCallMonitor {

    private static final ArrayList<PhoneCallListener> listeners = new ArrayList<>();
    /**
     * Guards against repeated listen() registrations and against detaching when nothing is
     * attached.
     */
    private static boolean listening = false;

    /**
     * One instance serves all listeners, so the same object can be passed to listen() again to
     * stop it.
     */
    private static final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger2.log("接听。。。");
                    // Set to true on ringing and back to false on idle. Offhook leaves the flag
                    // unchanged, so a call that goes straight from idle to offhook never sets it.
                    CleanerConfig.getInstance(BaseApplication.getContext()).putBoolean("is_battery_calling", true);
                    for (PhoneCallListener listener : listeners) {
                        listener.onCallRinging();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:// 挂断
                    Logger2.log("挂断。。。");
                    CleanerConfig.getInstance(BaseApplication.getContext()).putBoolean("is_battery_calling", false);
                    for (PhoneCallListener listener : listeners) {
                        listener.onCallIdle();
                    }
                    break;
                // Offhook only notifies listeners.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    for (PhoneCallListener listener : listeners) {
                        listener.onCallOffhook();
                    }
                    break;
            }
        }
    };

    public interface PhoneCallListener {
        /**
         * 未在通话，无响铃
         */
        void onCallIdle();

        void onCallOffhook();

        void onCallRinging();
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(Context context, PhoneCallListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && listening) {
            // The service comes from the given context rather than the application context; the
            // listener object is the same one attached in addListener.
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            listening = false;
        }
    }

    /**
     * 添加例子监听器，除首次注册监听事件外，其余均只是将接口加入监听列表
     *
     * @param listener 监听器
     */
    public static void addListener(Context context, PhoneCallListener listener) {
        if (!listening) {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            listening = true;
        }

        // Duplicates are skipped, so each listener hears each state change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
