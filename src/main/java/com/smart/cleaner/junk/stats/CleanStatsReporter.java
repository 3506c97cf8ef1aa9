package com.smart.cleaner.junk.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the clean outcomes per package: how often each was cleaned and how often it failed.
 */
public class CleanStatsReporter {

    public static class Stat {
        public String appName;
        public int cleaned;
        public int failed;
    }

    private static final Map<String, Stat> stats = new LinkedHashMap<>();

    /**
     * result 0 means cleaned, anything else failed.
     */
    public static synchronized void report(String appName, String packageName, int result) {
        String key = packageName != null ? packageName : String.valueOf(appName);
        Stat stat = stats.get(key);
        if (stat == null) {
            stat = new Stat();
            stats.put(key, stat);
        }
        stat.appName = appName;
        if (result == 0) {
            stat.cleaned++;
        } else {
            stat.failed++;
        }
    }

    public static synchronized Stat get(String packageName) {
        return stats.get(packageName);
    }

    public static synchronized void clear() {
        stats.clear();
    }
}
