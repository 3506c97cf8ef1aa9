package app.scan;

import com.valbetia.antivirus.engine.cache.database.VirusCacheRepository;

/**
 * The two-level cache (memory, then database) ScanManager uses.
 */
public class DefaultCacheManager extends CacheManager {
    public DefaultCacheManager(MemoryCache memory, VirusCacheRepository database) {
        super(memory, database);
    }
}
