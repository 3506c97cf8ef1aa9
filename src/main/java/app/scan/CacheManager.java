/*
 * Two-level cache of scan results. Reads try MemoryCache first and then VirusCacheRepository, and
 * a FilterChain rejects entries that don't suit the caller's arguments. Writes go to both levels.
 */
package app.scan;

import app.scan.cache.CacheStore.CacheEntry;
import app.scan.cache.CacheStore;
import app.scan.cache.filter.EntryFilter;
import app.scan.cache.filter.FilterChain;
import app.scan.MemoryCache;
import com.valbetia.antivirus.engine.cache.database.VirusCacheRepository;

import java.util.List;

public class CacheManager implements app.scan.cache.CacheManager {

    private final VirusCacheRepository database;
    private final MemoryCache memoryCache;
    private final EntryFilter validator;

    public CacheManager(MemoryCache memory, VirusCacheRepository database) {
        this.database = database;
        this.memoryCache = memory;
        this.validator = new FilterChain();
    }

    /**
     * clear() calls this to copy every stored entry that has a package name into memory, keyed by
     * that name.
     */
    private void loadAll() {
        final List<CacheEntry> all = database.getAllEntries();

        if (all != null && !all.isEmpty()) {
            for (CacheEntry entry : all) {
                if (entry != null && entry.packageName != null) {
                    memoryCache.putEntry(entry.packageName, entry);
                }
            }
        }
    }

    @Override
    public void clear() {
        loadAll();
    }

    @Override
    public CacheEntry getValidEntry(String key, Object... args) {
        CacheEntry entry = memoryCache.getEntry(key);

        if (entry == null) {
            entry = database.getEntry(key);

            // A database hit is copied into memory only if it passes the filter, so a rejected one
            // is read again from the database on each call.
            if (entry != null && !validator.isFiltered(entry, args)) {
                memoryCache.putEntry(key, entry);
                return entry;
            }
        }
        // Memory hits are filtered on every call too. A filtered entry, or a miss at both levels,
        // returns null.
        return entry == null || !validator.isFiltered(entry, args) ? entry : null;
    }

    @Override
    public void saveEntry(String key, CacheEntry entry) {
        memoryCache.putEntry(key, entry);
        database.putEntry(key, entry);
    }
}
