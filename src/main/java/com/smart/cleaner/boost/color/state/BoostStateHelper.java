package com.smart.cleaner.boost.color.state;

import android.util.SparseArray;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * In-process state of the boost features, per type (1 phone boost, 2 CPU cooler, 4 battery
 * saver): when the last clean ran, whether it took every listed app, whether a scan result was
 * stored, the waiting and boosting flags, and which packages were just cleaned.
 *
 * A clean is "recent" for PROTECT_TIME; during that time the scans of the type show nothing and
 * the screens go straight to their done page when the clean took every app.
 */
public class BoostStateHelper {

    /** How long a clean protects its type from showing the same apps again. */
    public static final long PROTECT_TIME = 3 * 60 * 1000L;

    private static final class State {
        long cleanTime;
        long scanTime;
        boolean allCleaned;
        Object result;
        boolean waiting;
        boolean boosting;
        final Set<String> cleanedPackages = new HashSet<String>();
    }

    private static final SparseArray<State> STATES = new SparseArray<State>();

    private BoostStateHelper() {
    }

    private static State get(int type) {
        synchronized (STATES) {
            State s = STATES.get(type);
            if (s == null) {
                s = new State();
                STATES.put(type, s);
            }
            return s;
        }
    }

    // ---- clean time ----

    /** Records that a clean of the type ran now. */
    public static void recordCleanTime(int type) {
        State s = get(type);
        synchronized (STATES) {
            s.cleanTime = System.currentTimeMillis();
        }
    }

    public static void resetState(int type) {
        recordCleanTime(type);
    }

    public static void clearRecord(int type) {
        recordCleanTime(type);
    }

    /** Records a clean of the given packages. */
    public static void updateState(int type, Collection<String> packages) {
        State s = get(type);
        synchronized (STATES) {
            s.cleanTime = System.currentTimeMillis();
            s.cleanedPackages.clear();
            if (packages != null) {
                s.cleanedPackages.addAll(packages);
            }
        }
    }

    public static long getCleanTime(int type) {
        State s = get(type);
        synchronized (STATES) {
            return s.cleanTime;
        }
    }

    public static boolean isRecentlyCleaned(int type) {
        return isRecent(getCleanTime(type), System.currentTimeMillis());
    }

    /** Whether a clean of the type was recorded, so its scans are protected. */
    public static boolean isCleanProtect(int type) {
        return getCleanTime(type) > 0;
    }

    private static boolean isRecent(long time, long now) {
        return time > 0 && now >= time && now - time < PROTECT_TIME;
    }

    /** Whether a boost at boostTime is recent at now. */
    public static boolean isRecentlyBoosted(long boostTime, long now) {
        return isRecent(boostTime, now);
    }

    /** A click time that is unset or later than now cannot be used. */
    public static boolean shouldSkipBoost(long clickTime, long now) {
        return clickTime <= 0 || clickTime > now;
    }

    // ---- whether the clean took every app ----

    /** Stores or (with null) drops the result of the type. */
    public static void setCleanResult(int type, Object result) {
        State s = get(type);
        synchronized (STATES) {
            s.result = result;
            if (result == null) {
                s.allCleaned = false;
            }
        }
    }

    /** Records whether the last clean took every listed app. */
    public static void setCleanResult(int type, boolean allCleaned) {
        State s = get(type);
        synchronized (STATES) {
            s.allCleaned = allCleaned;
        }
    }

    public static void setAllSelected(int type, boolean allCleaned) {
        setCleanResult(type, allCleaned);
    }

    public static void setAllChecked(int type, boolean allCleaned) {
        setCleanResult(type, allCleaned);
    }

    public static void setScanResult(int type, Object result) {
        setCleanResult(type, result);
    }

    public static void setRecordList(int type, Object result) {
        setCleanResult(type, result);
    }

    /** A recent clean took every app of the type, so there is nothing left to show. */
    public static boolean hasCleanResult(int type) {
        State s = get(type);
        synchronized (STATES) {
            return s.allCleaned && isRecent(s.cleanTime, System.currentTimeMillis());
        }
    }

    public static boolean hasScanResult(int type) {
        return hasCleanResult(type);
    }

    public static boolean hasRecordList(int type) {
        return hasCleanResult(type);
    }

    // ---- scans and flags ----

    public static void markScanned(int type) {
        State s = get(type);
        synchronized (STATES) {
            s.scanTime = System.currentTimeMillis();
        }
    }

    /** Every suggestion of the type was excluded; the screen waits for the user. */
    public static void markWaiting(int type, boolean waiting) {
        State s = get(type);
        synchronized (STATES) {
            s.waiting = waiting;
        }
    }

    public static void clearPending(int type) {
        markWaiting(type, false);
    }

    public static void setBoostState(int type, boolean boosting) {
        State s = get(type);
        synchronized (STATES) {
            s.boosting = boosting;
        }
    }

}
