package com.smart.cleaner.base.utils.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Durations of the scan steps, recorded per step class, for the scan reports.
 */
public class AnalyticsUtil {

    private static final Map<Class<?>, List<Long>> durations = new ConcurrentHashMap<>();

    /**
     * Selects the recorded durations of one or more step classes.
     */
    public static class Query {
        private final List<Class<?>> types = new ArrayList<>();

        public Query forType(Class<?> type) {
            if (type != null) {
                types.add(type);
            }
            return this;
        }

        List<Class<?>> getTypes() {
            return types;
        }
    }

    public static Query newQuery() {
        return new Query();
    }

    public static void record(Class<?> type, long durationMs) {
        if (type == null) {
            return;
        }
        List<Long> list;
        synchronized (durations) {
            list = durations.get(type);
            if (list == null) {
                list = new ArrayList<>();
                durations.put(type, list);
            }
        }
        synchronized (list) {
            list.add(durationMs);
        }
    }

    /**
     * The last recorded duration (ms) of each selected class, added up, as text; "0" when none
     * was recorded.
     */
    public static String summarize(Query query) {
        long total = 0;
        if (query != null) {
            for (Class<?> type : query.getTypes()) {
                List<Long> list = durations.get(type);
                if (list != null) {
                    synchronized (list) {
                        if (!list.isEmpty()) {
                            total += list.get(list.size() - 1);
                        }
                    }
                }
            }
        }
        return Long.toString(total);
    }
}
