package app.scan;

/**
 * The memory cache ScanManager gives its cache manager.
 */
public class CacheBackend extends MemoryCache {
}
