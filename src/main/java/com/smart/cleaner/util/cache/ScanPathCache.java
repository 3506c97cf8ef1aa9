package com.smart.cleaner.util.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Folder sizes of one scan; JunkEngineHandler clears it after every scan.
 */
public class ScanPathCache {
    private static final ScanPathCache INSTANCE = new ScanPathCache();

    private final Map<String, Long> sizes = new ConcurrentHashMap<>();

    public static ScanPathCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        sizes.clear();
    }
}
