package com.valbetia.antivirus.engine.cache.database;

import app.scan.cache.CacheStore.CacheEntry;

import java.util.List;

/**
 * Lasting store of scan results, one entry per package name.
 */
public interface VirusCacheRepository {

    /** Every stored entry; an empty list when there are none. */
    List<CacheEntry> getAllEntries();

    /** The entry stored for a package, or null. */
    CacheEntry getEntry(String packageName);

    /** Stores (or replaces) the entry of a package; returns the entry stored before, or null. */
    CacheEntry putEntry(String packageName, CacheEntry entry);

    /** Removes the entry of a package; returns true when there was one. */
    boolean removeEntry(String packageName);
}
