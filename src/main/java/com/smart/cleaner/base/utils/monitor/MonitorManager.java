/*
 * Routes a typed value to a chain of monitors kept per type in a concurrent map on one shared
 * instance. triggerMonitor walks the chain for the type in list order, and the first monitor that
 * returns true ends the walk.
 */
package com.smart.cleaner.base.utils.monitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes named values (junk sizes) to the monitors registered for them.
 */
public class MonitorManager {
    /**
     * Type keys passed to triggerMonitor; a type with no list in the map is ignored.
     */
    public static final int JUNK_STD_SIZE = 1;
    public static final int JUNK_APP_CACHE_SIZE = 2;
    public static final int JUNK_SYS_CACHE_SIZE = 3;

    public interface Monitor {
        /**
         * Returns true to stop the value from reaching later monitors.
         */
        boolean onTrigger(int type, Object source, Object value);
    }

    private static final MonitorManager INSTANCE = new MonitorManager();

    private final Map<Integer, List<Monitor>> monitors = new ConcurrentHashMap<>();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void triggerMonitor(int type, Object source, Object value) {
        List<Monitor> list = monitors.get(type);
        if (list == null) {
            return;
        }
        // Example: with monitors A, B and C listed for type 2, if B returns true then C never sees
        // the value; if none returns true, all three see it.
        for (Monitor monitor : list) {
            if (monitor.onTrigger(type, source, value)) {
                break;
            }
        }
    }
}
