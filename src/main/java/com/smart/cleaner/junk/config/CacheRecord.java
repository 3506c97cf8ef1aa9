package com.smart.cleaner.junk.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A cache entry cleaned from the cache file page: its rule ids, paths, size, and how much was
 * actually deleted.
 */
public class CacheRecord {
    public int packageId;
    public int cacheTypeId;
    public int cacheSubtypeId;
    public long size;
    public long cleanedSize;
    public List<String> paths = new ArrayList<>();
}
