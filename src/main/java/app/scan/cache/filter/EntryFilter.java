/*
 * Predicate for cache entries: true means the entry is invalid and must not be used.
 */
package app.scan.cache.filter;

import app.scan.cache.CacheStore;

public interface EntryFilter {

    boolean isFiltered(CacheStore.CacheEntry entry, Object... args);

}
