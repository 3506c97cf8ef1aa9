/*
 * Keeps scan cache entries in a thread-safe map from package name to entry for the lifetime of
 * this object.
 */
package app.scan;

import app.scan.cache.CacheStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory level of the scan result cache, keyed by package name.
 */
public class MemoryCache implements CacheStore {
    /**
     * ConcurrentHashMap rejects null keys and values, so both methods screen out nulls first.
     */
    private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    @Override
    public CacheEntry getEntry(String key) {
        // A null key reads as a miss.
        return key == null ? null : entries.get(key);
    }

    @Override
    public Object putEntry(String packageName, CacheEntry entry) {
        if (packageName == null || entry == null) {
            return null;
        }
        // Replaces any earlier entry for the package and returns it, or null when there was none.
        return entries.put(packageName, entry);
    }

}
