/*
 * Logs a message at error level under the GameBox tag, only while DebugFlag is enabled.
 */
package com.smart.cleaner.gamebox.log;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

public class GameBoxLog {

    public static void log(String msg) {
        if (DebugFlag.isEnabled()) {
            Log.e("GameBox", " : " + msg);
        }
    }
}
