package com.smart.cleaner.junk.config;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

/**
 * Marks that the white lists changed, so cached scan data must be refreshed before use.
 */
public class PendingFlag {
    private static volatile boolean pending = false;

    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    public static void setProcessListChanged(boolean changed) {
        if (changed) {
            pending = true;
        }
    }

    public static void setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE type) {
        pending = true;
    }

}
