package core.common.debug.log;

import android.util.Log;

/**
 * Writes a caught exception, with its stack trace, to the error log.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable e) {
        if (e != null) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
