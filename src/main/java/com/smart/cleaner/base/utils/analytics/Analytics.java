package com.smart.cleaner.base.utils.analytics;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names the scan tasks for analytics and formats durations for report fields.
 */
public final class Analytics {

    public enum AnalyticsTaskName {
        RubbishFileScanTask,
        AdvFolderScanTask,
        ThumbnailScanTask,
        ApkScanTask,
        SysFixedFileScanTask,
        SdCardCacheScanTask,
        SysCacheScanTask,
        BoostScanTask,
        AllThumbnailScanTask
    }

    private static final Map<Class<?>, AnalyticsTaskName> TASKS = new ConcurrentHashMap<>();

    private Analytics() {
    }

    /** Registers the analytics name of a task class; a later call for the same class wins. */
    public static void registerTask(Class<?> taskClass, AnalyticsTaskName name) {
        if (taskClass == null || name == null) {
            return;
        }
        TASKS.put(taskClass, name);
    }

    /** The name registered for the task's class or its nearest registered superclass, or null. */
    public static AnalyticsTaskName getTaskName(Class<?> taskClass) {
        for (Class<?> c = taskClass; c != null; c = c.getSuperclass()) {
            AnalyticsTaskName name = TASKS.get(c);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** A duration in milliseconds as seconds with two decimals, e.g. 1530 gives "1.53". */
    public static String formatTime(long millis) {
        return String.format(Locale.US, "%.2f", millis / 1000.0);
    }
}
