package com.smart.cleaner.util.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sizes of folders measured during one scan, so steps that look at the same folder measure it
 * once. Cleared after every scan.
 */
public class ScanPathCache {
    private static final ScanPathCache INSTANCE = new ScanPathCache();

    private final Map<String, Long> sizes = new ConcurrentHashMap<>();

    public static ScanPathCache getInstance() {
        return INSTANCE;
    }

    public Long getSize(String path) {
        return path == null ? null : sizes.get(path);
    }

    public void clear() {
        sizes.clear();
    }
}
