package core.common.log.util;

import common.core.log.util.LogUtils;

/** Debug logging with printf-style messages (the same logging as LogUtils, under these names). */
public final class LogHelper {

    private LogHelper() {
    }

    public static void debug(String tag, String msg, Object... args) {
        LogUtils.d(tag, msg, args);
    }

    public static void log(String tag, String msg) {
        LogUtils.logMessage(tag, msg);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        LogUtils.d(tag, msg, args);
    }
}
