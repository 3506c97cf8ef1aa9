package com.smart.cleaner.junk.config;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

import java.util.EnumSet;
import java.util.Set;

/**
 * Marks that the white lists changed, so cached scan data must be refreshed before use.
 */
public class PendingFlag {
    private static volatile boolean pending = false;
    private static volatile boolean processListChanged = false;
    private static final Set<JunkRequest.EM_JUNK_DATA_TYPE> changedTypes = EnumSet.noneOf(JunkRequest.EM_JUNK_DATA_TYPE.class);

    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    public static void setProcessListChanged(boolean changed) {
        processListChanged = changed;
        if (changed) {
            pending = true;
        }
    }

    public static boolean isProcessListChanged() {
        return processListChanged;
    }

    public static void setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE type) {
        synchronized (changedTypes) {
            if (type != null) {
                changedTypes.add(type);
            }
        }
        pending = true;
    }

    /**
     * Returns and clears whether the type changed.
     */
    public static boolean takeTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE type) {
        synchronized (changedTypes) {
            return changedTypes.remove(type);
        }
    }
}
