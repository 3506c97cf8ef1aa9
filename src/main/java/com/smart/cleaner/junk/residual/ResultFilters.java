/*
 * Scans a root directory through DirScanner with one of two filters: negatedFilter accepts only
 * non-directory entries, and identityFilter accepts only directories.
 */
package com.smart.cleaner.junk.residual;

import com.smart.cleaner.junk.file.listing.DirListing;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;

/**
 * 过滤路径
 */
public class ResultFilters {

    public static DirListing.EntryList negatedFilter(String rootDir) {
        return DirScanner.scan(rootDir, new NegatingFilter());
    }
    
    public static DirListing.EntryList identityFilter(String rootDir) {
        return DirScanner.scan(rootDir, new IdentityFilter());
    }

    private static class NegatingFilter implements DirScanFilter {
        @Override
        public boolean accept(String dirpath, String fileName, boolean isDir) {
            // Keeps an entry exactly when it is not a directory; the name and parent path are
            // ignored.
            return !isDir;
        }
    } 
    
    private static class IdentityFilter implements DirScanFilter {
        @Override
        public boolean accept(String dirpath, String fileName, boolean isDir) {
            // Mirror of NegatingFilter: keeps only directories.
            return isDir;
        }
    } 
    
}
