/*
 * Caches directory listings in one process-wide map kept in access order and keyed by lowercased
 * path, so repeated scans of a directory reuse an earlier unfiltered result. enable() sizes the
 * cache from spare heap and must run before anything is cached; until then, or after reset(),
 * listDirFiltered scans straight through DirScanner. A miss scans without a filter and stores a
 * copy behind a soft reference. The caller's filter is applied only to the copy that is returned,
 * so one cached listing can serve any filter. Every read or write of the map happens under
 * cacheLock.
 */
package com.smart.cleaner.util;

import com.smart.cleaner.junk.engine.task.ListingResult;

import com.smart.cleaner.junk.file.listing.DirListing.EntryList;

import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;

import android.app.ActivityManager;
import android.content.Context;

import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.AppConfig;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnableCacheListDir {
    /**
     * -1 means the limit has not been computed yet, and 0 means memory was too low, so nothing is
     * cached.
     */
    private static int maxEntries = -1;
    /**
     * Set by enable() and cleared by reset(). It is checked again before each put, because a reset
     * can happen while a scan runs outside the lock.
     */
    private static boolean cacheEnabled;
    private static Object cacheLock = new Object();

    /**
     * LRU cache of directory listings
     */
    private static Map<String, SoftReference<CachedDirListing>> cache =
            new LinkedHashMap<String, SoftReference<CachedDirListing>>(200, 0.75f, true) {
                // The true flag passed to the constructor makes get() move an entry to the end, so
                // the eldest entry is the least recently read one. This hook runs after every put.
                @Override
                protected boolean removeEldestEntry(
                        Map.Entry<String, SoftReference<CachedDirListing>> eldest) {
                    // The test uses >= after the new entry is already inserted, so a limit of 500
                    // leaves at most 499 listings. Releasing the evicted listing does not touch
                    // callers, because they only ever receive copies.
                    if (size() >= computeMaxEntries()) {
                        SoftReference<CachedDirListing> ref = eldest.getValue();
                        if (ref != null) {
                            CachedDirListing dirListing = ref.get();
                            if (dirListing != null) {
                                dirListing.release();
                            }
                        }
                        return true; // Evict LRU item
                    } else {
                        return false;
                    }
                }
            };

    /**
     * Releases every listing the soft references still hold, then empties the map. Both callers
     * hold cacheLock.
     */
    private static void evictAll() {
        Collection<SoftReference<CachedDirListing>> values = cache.values();
        for (SoftReference<CachedDirListing> value : values) {
            if (value != null) {
                CachedDirListing dirListing = value.get();
                if (dirListing != null) {
                    dirListing.release();
                }
            }
        }
        values.clear();
        cache.clear();
    }

    /**
     * Returns to the initial state, so the next enable() recomputes the limit from the memory in
     * use at that time.
     */
    public static void reset() {
        synchronized (cacheLock) {
            maxEntries = -1;
            cacheEnabled = false;
            evictAll();
        }
    }

    /**
     * Computed once and then reused until reset(). Example: memory class 192 MB with 40 MB in use
     * leaves 152, and (152 - 3) * 20 = 2980 is capped to 500. With 10 MB spare the limit is 7 * 20
     * = 140.
     */
    private static int computeMaxEntries() {
        if (maxEntries == -1) {
            int memClass =
                    ((ActivityManager) BaseApplication.getContext().getSystemService(
                            Context.ACTIVITY_SERVICE))
                            .getMemoryClass();
            int usedMem = (int) (Runtime.getRuntime().totalMemory() / 1024 / 1024);
            int availableMem = memClass - usedMem;
            if (availableMem < 8) {
                // The memory left is too low, disable the cache.
                maxEntries = 0;
            } else {
                // 20 entries per spare MB, at most 500 entries.
                maxEntries = (availableMem - 3) * 20;
                if (maxEntries > 500) {
                    maxEntries = 500;
                }
            }
        }
        return maxEntries;
    }

    /**
     * The unlocked check returns quickly once a limit exists. The check repeated under the lock
     * lets only one caller clear the map and compute the limit.
     */
    public static void enable() {
        if (maxEntries != -1) {
            return;
        }
        synchronized (cacheLock) {
            if (maxEntries == -1) {
                evictAll();
                cacheEnabled = true;
                computeMaxEntries();
            }
        }
    }

    public static ListingResult listDir(String dirPath) {
        return listDirFiltered(dirPath, null);
    }

    public static ListingResult listDirFiltered(
            String dirPath, DirScanFilter scanFilter) {

        // Read without the lock, so a cache that was just reset simply falls back to a direct scan
        // with the caller's filter.
        if (!cacheEnabled || maxEntries <= 0) {
            // Cache is not enabled, do not cache it.
            return DirScanner.scan(dirPath, scanFilter);
        }

        String normalizedDirPath = FileUtil.withTrailingSeparator(dirPath);
        // Paths that differ only in letter case share one cache entry.
        String cacheKey = StringUtils.toLowerCase(normalizedDirPath);

        CachedDirListing dirListing = null;
        synchronized (cacheLock) {
            if (cache.containsKey(cacheKey)) {
                // It is *ok* the soft-ref content is null.
                SoftReference<CachedDirListing> ref = cache.get(cacheKey);
                if (ref != null) {
                    dirListing = ref.get();
                    if (dirListing != null) {
                        // Hands out a copy, so filtering or releasing the result never changes the
                        // cached lists. A reference the collector has cleared leaves dirListing
                        // null and is treated as a miss.
                        dirListing = new CachedDirListing(dirListing);
                    }
                }
            }
        }

        if (dirListing == null) {
            // The scan is unfiltered so that the stored listing stays complete and can later be
            // filtered for any caller.
            ListingResult res = DirScanner.scan(normalizedDirPath, (DirScanFilter) null);
            if (res == null) {
                return null;
            }
            // Listings over 500 entries are never cached. Without a filter the raw result is
            // returned as is. With a filter the directory is scanned again, because res holds no
            // filtering.
            if (res.size() > 500) {
                // Oversized!
                if (scanFilter == null) {
                    return res;
                }
                // Has extra filter, scan again.
                res.release();
                return DirScanner.scan(normalizedDirPath, scanFilter);
            }
            dirListing = new CachedDirListing();
            // copyFrom releases the file and dir lists it read, and the scan result itself is
            // released right after.
            dirListing.copyFrom(res);
            res.release();
            synchronized (cacheLock) {
                if (cacheEnabled) {
                    // Stores a second copy, so the instance that is filtered and returned below is
                    // never the cached one.
                    cache.put(cacheKey, new SoftReference<>(new CachedDirListing(dirListing)));
                }
            }
        }

        // Apply filter and return the listing.
        dirListing.filterEntries(normalizedDirPath, scanFilter);
        return dirListing;
    }

    /**
     * Presents dirs followed by files as one indexed sequence: index i reads dirs while i <
     * dirs.size(), and after that files at i - dirs.size().
     */
    static class DirListing implements EntryList {
        public List<String> dirs = null;
        public List<String> files = null;

        /**
         * The given lists are kept, not copied, and a null list becomes a new empty one.
         */
        public DirListing(List<String> d, List<String> f) {
            if (d != null) {
                dirs = d;
            } else {
                dirs = new ArrayList<>();
            }
            if (f != null) {
                files = f;
            } else {
                files = new ArrayList<>();
            }
        }

        @Override
        public void set(int index, String content) {
            if (dirs.size() > index) {
                // With 3 dirs, set(4, x) writes files[1].
                dirs.set(index, content);
            } else {
                files.set(index - dirs.size(), content);
            }
        }

        @Override
        public void release() {
            // After release both lists are null, so the listing cannot be used again.
            dirs = null;
            files = null;
        }

        public DirListing() {
            dirs = new ArrayList<>();
            files = new ArrayList<>();
        }

        @Override
        public String get(int index) {
            // With 3 dirs and 2 files, get(4) returns files.get(1).
            if (dirs.size() > index) {
                return dirs.get(index);
            } else {
                return files.get(index - dirs.size());
            }
        }

        @Override
        public void truncate(int toSize) {
            // Keeps the first toSize entries of the combined sequence. With 3 dirs and 5 files,
            // truncate(4) keeps all dirs and one file, while truncate(2) keeps two dirs and no
            // files. The kept parts are subList views of the old lists.
            if (dirs.size() > toSize) {
                dirs = dirs.subList(0, toSize);
                files.clear();
            } else {
                files = files.subList(0, toSize - dirs.size());
            }
        }

        @Override
        public Iterator<String> iterator() {
            // Walks get(0) up to get(size() - 1), so dirs come before files.
            return new Iterator<String>() {
                int index = 0;

                @Override
                public boolean hasNext() {
                    return (index < size());
                }

                @Override
                public String next() {
                    return get(index++);
                }

                @Override
                public void remove() {
                    // Removal throws only under the test configuration; otherwise the call leaves
                    // the listing unchanged.
                    if (AppConfig.isTest()) {
                        throw new UnsupportedOperationException();
                    }
                }
            };
        }

        @Override
        public int size() {
            return dirs.size() + files.size();
        }

        /**
         * Clearing before nulling also empties any other DirListing that shares these lists.
         */
        public void clear() {
            dirs.clear();
            dirs = null;
            files.clear();
            files = null;
        }

        /**
         * Copies both lists, so the new listing and the original change independently.
         */
        public DirListing(DirListing o) {
            this.dirs = new ArrayList<String>(o.dirs);
            this.files = new ArrayList<String>(o.files);
        }
    }

    /**
     * The mutable listing held by the cache and returned to callers.
     */
    static class CachedDirListing extends DirListing implements ListingResult {
        public void addEntry(String fullPath, boolean isDir) {
            // Entries are sorted into the dir or file list by the flag; paths are stored as given.
            if (!isDir) {
                files.add(fullPath);
            } else {
                dirs.add(fullPath);
            }
        }

        /**
         * Rejected paths are gathered first and removed after each loop, because removing inside a
         * for-each would throw ConcurrentModificationException. removeAll drops every equal
         * occurrence. Files are tested with isDir false and dirs with isDir true, both against the
         * normalized directory path.
         */
        public CachedDirListing filterEntries(String session, DirScanFilter filter) {
            if (filter == null) {
                return this;
            }
            List<String> toRemove = new ArrayList<String>();
            for (String filePath : files) {
                if (!filter.accept(session, filePath, false)) {
                    toRemove.add(filePath);
                }
            }
            if (!toRemove.isEmpty()) {
                files.removeAll(toRemove);
            }
            toRemove.clear();
            for (String dirPath : dirs) {
                if (!filter.accept(session, dirPath, true)) {
                    toRemove.add(dirPath);
                }
            }
            if (!toRemove.isEmpty()) {
                dirs.removeAll(toRemove);
            }
            return this;
        }

        public void copyFrom(ListingResult result) {
            // Appends the result's files and dirs after any existing entries and releases each
            // list once it has been read.
            EntryList files = result.getFiles();
            EntryList dirs = result.getDirs();
            if (files != null) {
                for (String f : files) {
                    addEntry(f, false);
                }
                files.release();
            }
            if (dirs != null) {
                for (String d : dirs) {
                    addEntry(d, true);
                }
                dirs.release();
            }
        }

        @Override
        public void release() {
            // Empties and nulls both lists, which also affects any views returned by getDirs or
            // getFiles.
            clear();
        }

        @Override
        public EntryList getDirs() {
            // Wraps this listing's own dir list without copying it and pairs it with an empty file
            // list; getFiles does the same for files.
            return new DirListing(this.dirs, null);
        }

        @Override
        public EntryList getFiles() {
            return new DirListing(null, this.files);
        }

        public CachedDirListing() {
            // default constructor, do nothing.
        }

        public CachedDirListing(CachedDirListing other) {
            super(other);
        }
    }
}
