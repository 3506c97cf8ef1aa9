/*
 * Persists one boolean in its own private SharedPreferences file using apply, so writes are
 * asynchronous, and reads false when nothing was stored. ScanPromptRouter treats true as a reason
 * not to prompt.
 */
package com.smart.antivirus.scanprompt;

import com.smart.mig.commonframework.base.BaseApplication;

public class ScanStateStore {
    private static final String KEY_LAST_SCAN_STATE = "antivirus_last_scan_state";
    private static final String KEY_LAST_SCAN_STATE_VALUE = "value";

    public static void setLastScanState(boolean state) {
        BaseApplication.getContext()
                .getSharedPreferences(KEY_LAST_SCAN_STATE, 0)
                .edit()
                .putBoolean(KEY_LAST_SCAN_STATE_VALUE, state)
                .apply();
    }

    public static boolean getLastScanState() {
        return BaseApplication.getContext()
                .getSharedPreferences(KEY_LAST_SCAN_STATE, 0)
                .getBoolean(KEY_LAST_SCAN_STATE_VALUE, false);
    }
}
