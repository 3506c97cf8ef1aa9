package lib.common.util.log;

import android.util.Log;

/**
 * Writes a caught exception, with its stack trace, to the warning log.
 */
public final class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        if (e != null) {
            Log.w(TAG, e.toString(), e);
        }
    }
}
