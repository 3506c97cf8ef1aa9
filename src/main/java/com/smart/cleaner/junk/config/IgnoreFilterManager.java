/*
 * Hands out one shared IgnoreFilter per kind from a process-wide singleton, creating each lazily
 * on first request and caching it for later callers.
 */
package com.smart.cleaner.junk.config;

import android.util.SparseArray;

/**
 * One IgnoreFilter per kind (3 is the residual routes).
 */
public class IgnoreFilterManager {
    private static final IgnoreFilterManager INSTANCE = new IgnoreFilterManager();
    private final SparseArray<IgnoreFilters.IgnoreFilter> filters = new SparseArray<>();

    public static IgnoreFilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for a new kind at once cannot store different filters; a
     * new filter holds no ids until its refresh() runs.
     */
    public synchronized IgnoreFilters.IgnoreFilter getIgnoreFilter(int kind) {
        IgnoreFilters.IgnoreFilter filter = filters.get(kind);
        if (filter == null) {
            filter = new IgnoreFilters.IgnoreFilter(kind);
            filters.put(kind, filter);
        }
        return filter;
    }
}
