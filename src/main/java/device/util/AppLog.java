package device.util;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Debug log of the app: lines are written only while debugging is on.
 */
public class AppLog {
    public static void log(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
