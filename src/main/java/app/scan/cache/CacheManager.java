/*
 * Contract for the scan-result cache: fetch an entry that is still valid, store one under a key,
 * or clear everything.
 */
package app.scan.cache;

public interface CacheManager {

    CacheStore.CacheEntry getValidEntry(String key,Object... args);

    void saveEntry(String key,CacheStore.CacheEntry entry);

    void clear();

}
