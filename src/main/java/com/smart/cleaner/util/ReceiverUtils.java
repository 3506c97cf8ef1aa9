/*
 * Unregisters a broadcast receiver and swallows any exception, such as the one Android throws for
 * a receiver that was never registered. It logs the exception only when DebugFlag is enabled.
 */
package com.smart.cleaner.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class ReceiverUtils {
    public static void unregisterSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
    }
}
