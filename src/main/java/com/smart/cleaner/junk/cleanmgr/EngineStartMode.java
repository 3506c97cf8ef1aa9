package com.smart.cleaner.junk.cleanmgr;

import app.deviceinfo.AppConfig;

/**
 * Gives out the mode in which that the engine started, controlled by
 * the callers.
 */
public enum EngineStartMode {

    /**
     * Normal mode.
     */
    MODE_NORMAL,

    /**
     * The deep scanning mode.
     */
    MODE_DEEP,

    /**
     * Auto cleaning mode.
     */
    MODE_AUTO_CLEAN,

    /**
     * 首次安装后的预扫描.
     */
    MODE_PRE_SCAN_FIRST_INSTALL;

    /**
     * Determines whether the engine is able to
     * start in current mode.
     *
     * @return true if beginnable, otherwise false
     */
    public boolean isStartable() {
        // Every mode returns true.
        return true;
    }

    /**
     * 上次清理结束时间与当前时间的间隔。
     */
    private static final int TIME_BETWEEN_LAST_CLEAN_RELEASE = 15 * 60 * 1000;
    /**
     * Milliseconds. Release waits 15 * 60 * 1000 = 900000 ms (15 minutes), and test builds wait 30
     * * 1000 = 30000 ms.
     */
    private static final int TIME_BETWEEN_LAST_CLEAN_TEST = 30 * 1000;

    /**
     * The minimum wait in milliseconds since the last clean ended. The test value is picked when
     * AppConfig.isTest() is true.
     */
    public static long getCleanInterval() {
        if (isDebugMode()) {
            return TIME_BETWEEN_LAST_CLEAN_TEST;
        } else {
            return TIME_BETWEEN_LAST_CLEAN_RELEASE;
        }
    }

    public static boolean isDebugMode() {
        return AppConfig.isTest();
    }
}
