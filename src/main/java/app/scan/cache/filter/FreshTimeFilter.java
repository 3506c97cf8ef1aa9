/*
 * Rejects an entry once ttl plus cloudCacheTime is earlier than the current time in milliseconds.
 */
package app.scan.cache.filter;

import app.scan.cache.CacheStore;

public class FreshTimeFilter implements EntryFilter {

    @Override
    public boolean isFiltered(CacheStore.CacheEntry entry, Object... args) {
        if (entry == null) {
            return true;
        }

        // Example: ttl "1000" and cloudCacheTime "86400000" stay valid while the current time is
        // at most 86401000.
        return !(Long.valueOf(entry.ttl) + Long.valueOf(entry.cloudCacheTime) >= System.currentTimeMillis());
    }
}
