/*
 * Lists the entry names in one directory. DirScanner runs with a filter that accepts every name,
 * and the entries of its result are returned, or null when the scan yields no result.
 */
package com.smart.cleaner.junk.route.query;

import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;

public class DirListingHelper {
    public static EntryList listEntries(String path) {
        ListingResult listingResult = DirScanner.scan(path, new AcceptAllFilter());
        if (listingResult != null) {
            return listingResult.getEntries();
        }

        return null;
    }

    private static class AcceptAllFilter implements DirScanFilter {
        public AcceptAllFilter() {
        }

        @Override
        public boolean accept(String name, String parent, boolean isDir) {
            return true;
        }
    }
}
